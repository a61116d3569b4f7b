import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener, ItemListener
{
	// for internal use only
	private Connection sqlConnection;
	private BufferedResultSet sqlResultSet;
        private boolean bInformix;
	private  String strDisplayNull	 = "";
	private  String strEnterNull	 = "-";
	private  boolean bConfirmUpdate = true;
	private int iQueryTimeout = 120;

	private String strTable;
	private short iTableCount;

	private int iNumberOfUncommitted;

	private String strPrimarytable;
  private boolean bPrevious;
	private boolean bSorts;
	private boolean bPreviousButton;
    	private boolean bControlFound;
	private Vector  vctComponents;
	private Vector  vctParameters;
	private Vector  vctSetParameters;
	private Vector  vctUpdateColumnInfo;

    // primary key column information
	private Hashtable hsPKColumns = null;
	private boolean bPrimaryKeyUpdates = true;

	//used to format date and time strings
	private DbeDateTime dbeDateTime;

	//************************************************************
	//*	performUpdate - update database with user data
	//************************************************************
	private boolean performUpdate()
	{
		String strWhereClause = "";
		String strColumnsAndValues = "";
		String strColumnName;
		String strColumnTypeName;
		String strEnteredValue;
		String strDbValue;
		String strReplaceValue;
		String strValue;
		String strTable;
		String strStatement;
		String strChoice;
		int iDataType = 0;
		int iSetParmCount;
		int iParmCount;
		int iControlId;
		int iRowCount;
		boolean bHexString;
		String strControlName;
		PreparedStatement sqlUpdateStatement;
		boolean bNeedColumnWhere = false;
		boolean bRollback = false;

		if(!evaluateRules(1))
			return(false);

        vctSetParameters.removeAllElements();
       	vctParameters.removeAllElements();
    vctUpdateColumnInfo.removeAllElements();

		//	in these cases the update can't go through the cursor
		if (iTableCount > 1 || bSorts || bPrevious || sqlResultSet == null || bInformix)
			bNeedColumnWhere = true;

		try
		{
            
			// if have no connection try to get one
			if(sqlConnection == null && getConnection() == null) 
				return(false);
			showStatus(Messages.getString("_Updating_row..."));

			int iCount = vctComponents.size();
			for(int i = 0; i < iCount; i++)
			{
				if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
				{
					iDataType = ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
					strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
					strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText();
					if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText();
					strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getDbValue();
                	                iControlId = ((DbeAttributes)vctComponents.elementAt(i)).getControlId();
                	                strControlName = ((DbeAttributes)vctComponents.elementAt(i)).getControlName();
                	                bHexString = ((DbeAttributes)vctComponents.elementAt(i)).getHexFormat();

					if (iTableCount == 1)		// if only one table just use short name
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
					strTable = ((DbeAttributes)vctComponents.elementAt(i)).getOwner() + "." +
						   ((DbeAttributes)vctComponents.elementAt(i)).getTable();
                    if(!strPrimarytable.equals(strTable))
                        bNeedColumnWhere = true;		// may not be able to use cursor
                    else if(!((DbeAttributes)vctComponents.elementAt(i)).getIgnoreOnUpdateSet())		// ok to update this 
					{
						// get value to use in "SET" clause of update statement
                        strReplaceValue = getReplaceValue((DbeAttributes)vctComponents.elementAt(i), Messages.getString("_Update_(Set)"));
	                    if(strReplaceValue != null && strReplaceValue.length() != 0)		// then there is a substitute value specified
							if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
			  					strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText(strReplaceValue);
							else
								strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText(strReplaceValue);

						if ((sqlResultSet == null ||				// inserting so add column
						(!strEnteredValue.equals(strDbValue) && 	// or value has changed
 						  (strDbValue != null || !strEnteredValue.equals(strDisplayNull)))) &&
						   strEnteredValue.length() != 0)	// but not if nothing was entered
						{
				            if(strEnteredValue.equals(strEnterNull))	// then putting a null value in
							        strEnteredValue = null;
			                else if(!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue))
							{
						            showStatus(Messages.getString("_Ready"));
						            return(false);							
						 	}

				            if(strColumnsAndValues.length() != 0)
		                		strColumnsAndValues = strColumnsAndValues + ",";
						    strColumnsAndValues = strColumnsAndValues + strColumnName;
		                	strColumnsAndValues = strColumnsAndValues + "=?";
						    ParameterValue sqlParm = new ParameterValue(iDataType, strEnteredValue); 
						    vctSetParameters.addElement(sqlParm);
                            //building a vector of ColumnUpdateInfo that has dequoted columnnames
                            //so that hsPKColumns.containsKey will return the correct value
                            ColumnUpdateInfo colInfo = new ColumnUpdateInfo(dequoteIdentifier(strColumnName, getIdentifierQuoteString()), strDbValue, strEnteredValue); 
			    		    vctUpdateColumnInfo.addElement(colInfo);
					    }
				    }
				}
			}

			// if no column values have been entered then return
			if(strColumnsAndValues.length() == 0)
			{
			    showMessage(Messages.getString("_No_changes_made"));
			    showStatus(Messages.getString("_Ready"));
			    return(false);
			}

         		// Get the new value(s) and also check that primary key value are present...
     	        		        	
			int iColCount = vctUpdateColumnInfo.size();
     	    		String[] arrStrColumns = new String[iColCount];
         		for (int i=0;i<iColCount;i++)
         		{
         			arrStrColumns[i] = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getColumnName();
			}
         		int iResult = isOkToUpdate(sqlConnection, strPrimarytable, arrStrColumns);
         		// check if update actually affects a primary key
			if (iResult==1)
         			{
	    			if (bPrimaryKeyUpdates==false)
				    {
    					showMessage(Messages.getString("_Updates_not_allowed_for_primary_keys_on_this_form."));
       					return false;
				    } 				
				    // primary key updates are allowed, so go ahead and update the primary key table
 				    // so put those values in place
 				    String[] arrStrEnteredValues = new String[iColCount];
            				for (int i=0;i<iColCount;i++)
            				{
                    				arrStrEnteredValues[i] = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getEnteredValue();
                    				strDbValue = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getDbValue();
	    				if (hsPKColumns.containsKey(arrStrColumns[i]))
                  				    hsPKColumns.put(arrStrColumns[i], strDbValue);
                   			}
                   			Enumeration e = hsPKColumns.elements();
                   			while(e.hasMoreElements())
                   			{
                  				if (e.nextElement() instanceof String)
	    				    continue;
	    				if(!getPrimaryKeyValues())
	    				{
	    				    showMessage(Messages.getString("_Unable_to_update_because_primary_key_values_are_not_included"));
    	    				    return false;
	    				}
	    				break;
                   			}
		                	if(resolveRIAndUpdate(sqlConnection, strPrimarytable, arrStrColumns,arrStrEnteredValues))	// everything ok?
       		    		{
               					// Put the new values in the buffer
	    				try
	    				{
            					if(bPreviousButton)
            					{
            					    for(int i = 0; i < iColCount; i++)
            					    sqlResultSet.setBufferedValue(((ColumnUpdateInfo)
		                            vctUpdateColumnInfo.elementAt(i)).getColumnName(), ((ColumnUpdateInfo)vctUpdateColumnInfo.elementAt(i)).getEnteredValue());
                    			    }
	    				}
	    				catch(SQLException sqlException)
	    				{
	                            showMessage(sqlException.getMessage());
	    				}
					}
	 				if(sqlResultSet != null) 
						performNextRow(); 
					showStatus(Messages.getString("_Ready"));
					return true;
	    		}
				    
			// check if want to update using current of
			int iParmNumber = 0;
			if (!bNeedColumnWhere)
			{
				strStatement = "UPDATE " + strPrimarytable +
							   " SET " + strColumnsAndValues +
			                                   " WHERE CURRENT OF " + "DB2FormsCURSOR";
				sqlUpdateStatement = sqlConnection.prepareStatement(strStatement);
				if(iQueryTimeout != -1)
				{
  					sqlUpdateStatement.setQueryTimeout(iQueryTimeout);
				}

				iSetParmCount = vctSetParameters.size();
				for(int i = 0; i < iSetParmCount; i++)
				{
                    iDataType = ((ParameterValue)vctSetParameters.elementAt(i)).getDataType();
                    strEnteredValue = ((ParameterValue)vctSetParameters.elementAt(i)).getValue();
                    setParameterValue(sqlUpdateStatement, iDataType, i + 1, strEnteredValue);
				}
				sqlUpdateStatement.executeUpdate();
	            iNumberOfUncommitted = iNumberOfUncommitted + 1;
				if(bConfirmUpdate)
				{
					MessageBox box = new MessageBox();
    				box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
                    	       	box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
			}
			else			// not updating using current of
			{
				iCount = vctComponents.size();
				for(int i = 0; i < iCount; i++)
				{
					if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
					{
						iDataType = ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
						strColumnTypeName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnTypeName();
						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText();
						if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
							strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText();
						strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getDbValue();
                	                	iControlId = ((DbeAttributes)vctComponents.elementAt(i)).getControlId();
                	                	strControlName = ((DbeAttributes)vctComponents.elementAt(i)).getControlName();
                	                	bHexString = ((DbeAttributes)vctComponents.elementAt(i)).getHexFormat();

						if (iTableCount == 1)		// if only one table just use short name
							strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
						strTable = ((DbeAttributes)vctComponents.elementAt(i)).getOwner() + "." +
							   ((DbeAttributes)vctComponents.elementAt(i)).getTable();
                                        	if(strPrimarytable.equals(strTable) && 		// from primary table and
							(sqlResultSet != null ||		// updating the fetched row
							 !((DbeAttributes)vctComponents.elementAt(i)).getIgnoreOnUpdateWhere())	// or can add to WHERE clause
							&& !strColumnTypeName.equals("CLOB")			// but not updating a blob
							&& !strColumnTypeName.equals("BLOB"))
						{
							strReplaceValue = getReplaceValue((DbeAttributes)vctComponents.elementAt(i), Messages.getString("_Update_(Where)"));
	                                		if(strReplaceValue != null && strReplaceValue.length() != 0)		// then there is a substitute value specified
								if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
			  						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText(strReplaceValue);
								else
									strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText(strReplaceValue);

							if (sqlResultSet == null)			// doing a insert from the form
							{
								// ignore this column if it is blank
								if(strEnteredValue.length() == 0)
									continue;				// not part of WHERE clause
								// value to put into WHERE clause is what was entered
								if(strEnteredValue.equals(strEnterNull))
									strValue = null;
								else if(!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue))
								{
									showStatus(Messages.getString("_Ready"));
									return(false);							
								}
								else			// set the value
									strValue = strEnteredValue;
							}
							else					// doing a update
							{
								// column value to be put in WHERE clause comes from fetched row
								strValue = strDbValue;
							}

							if(strWhereClause.length() != 0)
								strWhereClause = strWhereClause + " AND ";

							strWhereClause = strWhereClause + strColumnName;
							if(strValue != null)
							{
								if(iDataType == Types.LONGVARCHAR)			// for long character fields use LIKE
			    					strWhereClause = strWhereClause + " LIKE ? ";
								else
			    					strWhereClause = strWhereClause + "=?";
								ParameterValue sqlParm = new ParameterValue(iDataType, strValue); 
								vctParameters.addElement(sqlParm);
							}
							else
			    					strWhereClause = strWhereClause + " IS NULL ";
						}
					}
				}

					// create a prepared statement to do the update
					strStatement = "UPDATE " + strPrimarytable +
							   " SET " + strColumnsAndValues +
			                                   " WHERE " + strWhereClause;
					sqlUpdateStatement = sqlConnection.prepareStatement(strStatement);
					if(iQueryTimeout != -1)
					{
  					     sqlUpdateStatement.setQueryTimeout(iQueryTimeout);
					}
					// add the values to use in the "SET" clause
					iSetParmCount = vctSetParameters.size();
					for(int i = 0; i < iSetParmCount; i++)
					{
                         iDataType = ((ParameterValue)vctSetParameters.elementAt(i)).getDataType();
                         strEnteredValue = ((ParameterValue)vctSetParameters.elementAt(i)).getValue();
                         setParameterValue(sqlUpdateStatement, iDataType, i + 1, strEnteredValue);
					}

					// add the values to use in the "WHERE" clause
					iParmCount = vctParameters.size();
					for(int i = 0; i < iParmCount; i++)
					{
                         iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
                         strValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
                         setParameterValue(sqlUpdateStatement, iDataType,i + 1 + iSetParmCount, strValue);
					}
        		iRowCount = sqlUpdateStatement.executeUpdate();
	        	iNumberOfUncommitted = iNumberOfUncommitted + 1;
				if(iRowCount > 1)	// updated more than one row
				{
					MessageBox box = new MessageBox();
    				box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
                    	       	box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask( iRowCount + Messages.getString("_rows_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
	        	else if(bConfirmUpdate)		// ask for confirmation if configured
				{
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
					box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
			}
		}						// end of SQLExceptions
		catch(SQLException e)
		{
			showMessage(e.getMessage());
			e.printStackTrace();
			bRollback = true;
		}
                catch(NumberFormatException e)
                {
                        showMessage(Messages.getString("_Invalid_data_type"));
                        bRollback = true;
		}


    // check if need to commit
	boolean bRollbackDone = CheckForCommit(bRollback);

	// if not rolling back then put the values in the sql result set
	if (!bRollback || !bRollbackDone)
	{
		try
		{
			if(bPreviousButton)
			{
				int iColCount = vctUpdateColumnInfo.size();
				for(int i = 0; i < iColCount; i++)
				    	sqlResultSet.setBufferedValue(((ColumnUpdateInfo)
				    	vctUpdateColumnInfo.elementAt(i)).getColumnName(), ((ColumnUpdateInfo)
				    	vctUpdateColumnInfo.elementAt(i)).getEnteredValue());
			}
		}
		catch(SQLException e)
		{
			showMessage(e.getMessage());
		}
	}

	if(sqlResultSet != null)
		performNextRow();	// move on to the next row
	showStatus(Messages.getString("_Ready"));
		return true;							
	}

	//************************************************************
	//*	getReplaceValue - find out what the replace value should be
	//************************************************************
	private String getReplaceValue(DbeAttributes iaAttributes, String strAction)
	{
		Vector vctReplaceValues;
		int iNumReplaceActions;
		ReplaceValue replaceValue = null;
		boolean bActionFound;
		String strSQLText;
		String strValue;

		bActionFound = false;
		vctReplaceValues = iaAttributes.getReplaceValues();
		if(vctReplaceValues == null)
			return("");

		// loop through the replace values until find the one
		// for the action we are currently doing
		iNumReplaceActions = vctReplaceValues.size();
		for(int i = 0; i < iNumReplaceActions; i++)
		{
			replaceValue = (ReplaceValue)vctReplaceValues.elementAt(i);
			if(replaceValue.getAction().equals(strAction))
			{
				bActionFound = true;
				break;
			}
		}

		// if didn't find an action for the one we are doing then return
		if(!bActionFound)
			return("");

		// found it so evaluate the case and return
		strValue = replaceValue.getValue();
		if(strValue == null)
			return("");

		if(strValue.equals(Messages.getString("_Special_register")))
		{
			strSQLText = "SELECT DISTINCT " + replaceValue.getLiteral() + " FROM SYSIBM.SYSDUMMY1";
			return(getReplaceValueFromSelect(strSQLText, strValue));
		}
		if(strValue.equals(Messages.getString("_Current_Date")))
		{
			Date now = new Date();
			dbeDateTime.setDate(now);
			strValue = dbeDateTime.getDate(0);
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Current_Time")))
		{

			Date now = new Date();
			dbeDateTime.setDate(now);
			strValue = dbeDateTime.getTime(0);
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Default_Value")))
		{
			return(iaAttributes.getDefaultValue());
		}
		if(strValue.equals(Messages.getString("_Literal")))
		{
			strValue = replaceValue.getLiteral();
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Null")))
		{
			return(strEnterNull);
		}
		if(strValue.equals(Messages.getString("_Select_Statement")))
		{
			strSQLText = replaceValue.getLiteral();
			return(getReplaceValueFromSelect(strSQLText, strValue));
		}

		// no known replace type matched so return ""
		return("");
	}

	//************************************************************
	//*	getReplaceValueFromSelect - use SQL to get the replace value
	//************************************************************
	private String getReplaceValueFromSelect(String strSQLText, String strValue)
	{
		ResultSet sqlReplaceValueResultSet;

		String strReturnValue = "";

		try
		{
			// connect if not already connected
			if(sqlConnection == null && getConnection() == null)
				return(strReturnValue);

			// parse the SQL text
			SqlParse sqlParse = new SqlParse();
			sqlParse.setText(strSQLText);
			int iNumberParameters = sqlParse.getNumberParameters();

			if (sqlParse.isStoredProcedureCall())
			{
				CallableStatement sqlReplaceValue = sqlConnection.prepareCall(sqlParse.getParsedText());
				if(iQueryTimeout != -1)
				{
  					sqlReplaceValue.setQueryTimeout(iQueryTimeout);
				}
				// bind the parameters
				for (int i = 0; i < iNumberParameters; i++)	// loop through the parameters
				{
					String strReferBackValue = getReferBackValue(sqlParse.getControlName(i),
						sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
					if (strReferBackValue != null && strReferBackValue.length() != 0)
						sqlReplaceValue.setObject(i+1, strReferBackValue.trim());
					else
					{
						if (bControlFound)		// found control but value is null
							sqlReplaceValue.setNull(i+1, Types.CHAR);
					}
				}

				// execute the select
				sqlReplaceValueResultSet = sqlReplaceValue.executeQuery();

				// get first row, if no row return ""
				if(sqlReplaceValueResultSet.next())
				{
					strReturnValue = sqlReplaceValueResultSet.getString(1);
				}
				else
				{
					strReturnValue = "";
				}
				sqlReplaceValueResultSet.close();
				sqlReplaceValue.close();

				sqlReplaceValue.close();
				return(strReturnValue);
			}
			else
			{
				PreparedStatement sqlReplaceValue = sqlConnection.prepareStatement(sqlParse.getParsedText());
				if(iQueryTimeout != -1)
				{
  					sqlReplaceValue.setQueryTimeout(iQueryTimeout);
				}
				// bind the parameters
				for (int i = 0; i < iNumberParameters; i++)	// loop through the parameters
				{
					String strReferBackValue = getReferBackValue(sqlParse.getControlName(i),
						sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
					if (strReferBackValue != null && strReferBackValue.length() != 0)
						sqlReplaceValue.setObject(i+1, strReferBackValue.trim());
					else
					{
						if (bControlFound)		// found control but value is null
							sqlReplaceValue.setNull(i+1, Types.CHAR);
					}
				}

				// execute the select
				sqlReplaceValueResultSet = sqlReplaceValue.executeQuery();

				// get first row, if no row return ""
				if(sqlReplaceValueResultSet.next())
				{
					strReturnValue = sqlReplaceValueResultSet.getString(1);
				}
				else
				{
					strReturnValue = "";
				}
				sqlReplaceValueResultSet.close();
				// close the statement
				sqlReplaceValue.close();

				// return the value
				return(strReturnValue);
			}
		}				// end of SQL exception handler
		catch (SQLException e)
		{
			showMessage(Messages.getString("_Error_getting_replace_value") + e.getMessage());
			e.printStackTrace();
		}
        
		return(strReturnValue);
	}

}
