import java.applet.Applet;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener,
		ItemListener {

	private Applet app;
	private boolean bShowFrame = true;
	private boolean bConfirmUpdate = true;
	private int iQueryTimeout = 120;

	private Panel pnlDb = new Panel();

	private int iNumberOfUncommitted; 

	private String strPrimarytable; 

	private Vector vctComponents; 
	private Vector vctRules; 
	private Vector vctFailingRules; 

	private DbeRules typeRule = new DbeRules(this);

	private Vector vctParameters; //vector of ParameterValue objects
	private Connection sqlConnection; //current connection for the DB2Forms object
	private BufferedResultSet sqlResultSet; 

	//RI information 
	private DatabaseMetaData dbMetaData = null;
	private Hashtable hsPKColumns = null;
	private Vector vctPKColumns; // list of primary key columns for the primary table 
	private String strErrorMessage = null;

	/*
	 * Evaluate the rules on this DB2Forms object.
	 */
	private boolean evaluateRules(int iAction)
	{
		int iCount;
		vctFailingRules.removeAllElements();
		iCount = vctRules.size();
		for ( int i = 0; i < iCount; i++ )
			if ( vctRules.elementAt( i ) instanceof DbeRuleGroup )
			{
				if ( !evaluateRuleGroup( (DbeRuleGroup)vctRules.elementAt( i ), iAction ) )
					return false;
			}
			else
			{
				if ( !( (DbeRules)vctRules.elementAt( i ) ).evaluateRule(iAction ) )
				{
					vctFailingRules.addElement( (DbeRules)vctRules.elementAt( i ) );
					displayRulesError( vctFailingRules );
					return false;
				}
			}
		return true;
	}

	/*
	 * Checks that a value has a valid format for the given SQL data type.
	 */
	public boolean evaluateRuleDataType( int iControlId, String strControlName, int iDataType,
			boolean bHexString, String strValue )
	{
		return evaluateRuleDataType( iControlId, strControlName, iDataType, bHexString,
				strValue, true );
	}

	public boolean evaluateRuleDataType( int iControlId, String strControlName, int iDataType,
			boolean bHexString, String strValue, boolean bDisplayError )
	{
		if ( strValue == null || strValue.length() == 0 )
		{
			return false;
		}

		switch (iDataType)
		{
			case Types.BIT:
			case Types.TINYINT:
			case Types.OTHER:
				return true;
			case Types.BIGINT:
				typeRule.setRuleType( 29 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_big_integer_format") );
				break;
			case Types.FLOAT:
			case Types.REAL:
				typeRule.setRuleType( 3 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_floating_point_format") );
				break;
			case Types.DOUBLE:
				typeRule.setRuleType( 28 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_double_format") );
				break;
			case Types.DECIMAL:
			case Types.NUMERIC:
				typeRule.setRuleType( 2 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_decimal_format") );
				break;
			case Types.INTEGER:
				typeRule.setRuleType( 1 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_integer_format") );
				break;
			case Types.SMALLINT:
				typeRule.setRuleType( 0 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_small_integer_format") );
				break;
			case Types.DATE:
				typeRule.setRuleType( 4 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_date_format") );
				break;
			case Types.TIME:
				typeRule.setRuleType( 5 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_time_format") );
				break;
			case Types.TIMESTAMP:
				typeRule.setRuleType( 6 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_timestamp_format") );
				break;
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.LONGVARCHAR:
			case Types.NULL:
			case Types.CHAR:
			case Types.VARCHAR:
				if ( !bHexString )
					return true;
				else
				{
					strValue = getText( iControlId );
					typeRule.setRuleType( 30 );
					typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_Hexadecimal_format") );
				}
				break;
			default:
				showMessage( Messages.getString("_Unknown_data_type,_unable_to_continue"), "exclam.gif" );
				setFocus( iControlId );
				return false;
		}
		typeRule.setControlId( iControlId );
		vctFailingRules.removeAllElements();
		if ( typeRule.evaluateRuleDataType( strValue ) == false )
		{
			vctFailingRules.addElement( typeRule );
			if ( bDisplayError )
				displayRulesError( vctFailingRules );
			return false;
		}
		return true;
	}

	/*
	 * Evaluates a rules group an the form data.  Specifies an AND or an OR relationship between rules.
	 */
	private boolean evaluateRuleGroup(DbeRuleGroup ruleGroup, int iAction )
	{
		int iNumChildren, iIndex;
		iNumChildren = ruleGroup.getRules().size();
		if ( iNumChildren == 0 )
			return true;
		if ( ruleGroup.getLogic() == 0 )
		{
			for ( iIndex = 0; iIndex < iNumChildren; iIndex++ )
				if ( ! ( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) ).evaluateRule(iAction ) )
				{
					vctFailingRules.addElement( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) );
					displayRulesError( vctFailingRules );
					return false;
				}
			return true;
		}
		else
		{
			for ( iIndex = 0; iIndex < iNumChildren; iIndex++ )
				if ( ( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) ).evaluateRule(iAction ) )
					return true;
				else
					vctFailingRules.addElement( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) );
			displayRulesError( vctFailingRules );
			return false;
		}
	}

	/*
	 * Displays rules error dialog box.  Creates dialog box and causes it to wait for user 
	 * to click 'Okay' in response.
	 */
	private void displayRulesError( Vector vctFailingRules )
	{
		String strMessage;
		int iIndex;
		int iNumFailing = vctFailingRules.size();
		if ( iNumFailing != 1 )
		{
			MessageBox box = new MessageBox();
			box.useImageCanvas( "exclam.gif" );
			strMessage = Messages.getString("_At_least_one_of_the_following_rules_must_be_satisfied");
			for ( iIndex = 0; iIndex < iNumFailing; iIndex++ )
			{
				strMessage = strMessage + box.formatMessage( ((DbeRules)vctFailingRules.elementAt( iIndex )).getErrorMessage() );
				if ( iIndex + 1 < iNumFailing )
					strMessage = strMessage + Messages.getString("_OR__");
			}
			box.askOkay(strMessage);
		}
		else
		{
			showMessage( ((DbeRules)vctFailingRules.elementAt ( 0 ) ).getErrorMessage(), "exclam.gif" );
			int iControlId = ((DbeRules)vctFailingRules.elementAt ( 0 ) ).getControlId();
			if ( ! isGridControl( iControlId ) )
				setFocus( iControlId );
		}
	}

	/*
	 * Returns the rules error for the given rules. 
	 */
	public String getRulesError()
	{
		String strMessage;
		int iIndex;
		int iNumFailing = vctFailingRules.size();
		if ( iNumFailing == 1 )
			return ( ( (DbeRules)vctFailingRules.elementAt ( 0 ) ).getErrorMessage() );
		else
		{
			strMessage = Messages.getString("_At_least_one_of_the_following_rules_must_be_satisfied");
			for ( iIndex = 0; iIndex < iNumFailing; iIndex++ )
			{
				strMessage = strMessage + ( (DbeRules)vctFailingRules.elementAt( iIndex )).getErrorMessage();
				if ( iIndex + 1 < iNumFailing )
					strMessage = strMessage + Messages.getString("_OR__");
			}
		}
		return strMessage;
	}

	/*
	 * gets the text from a specific control.
	 */
	private String getText( int iControlId)
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
			return (dbeAttributes.getText() );
		return "";
	}

	/*
	 * places focus on a specific control.
	 */
	private void setFocus( int iControlId )
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
		{
			dbeAttributes.selectAll();
			dbeAttributes.requestFocus();
		}
	}

	/*
	 * Returns true if the specified control is a grid control.
	 */
	public boolean isGridControl(int iControlId )
	{
		int iCount;
		iCount = vctComponents.size();
		for ( int i = 0; i < iCount; i++ )
			if ( ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlId()
					== iControlId ) && vctComponents.elementAt( i ) instanceof DbeGridControl )
				return true;
		                               
		return false;
	}

	/*
	 * Returns specified object from the components list.
	 */
	public DbeAttributes getControlById(int iControlId )
	{
		int i; 
		int iCount = vctComponents.size();
		for ( i = 0; i < iCount; i++ )
			if ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlId() == iControlId )
				return (DbeAttributes)vctComponents.elementAt( i );
		                               
		return null;
	}

	/*
	 * Places focus on the specified (by ID) control.
	 */
	private void setControlFocus(int iControlId)
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
			dbeAttributes.requestFocus();
		else
		{
			int iCount = pnlDb.getComponentCount();
			for (int i = 0; i < iCount; i++ )
			{			   
				if ( pnlDb.getComponent( i ) instanceof DbeButton) 
				{
					if (((DbeButton)(pnlDb.getComponent( i ))).getControlId() == iControlId)
					  ((DbeButton)(pnlDb.getComponent( i ))).requestFocus();
				}
			}
		}
	}

	/*
	 * Returns specified object from the components list.
	 */
	public DbeAttributes getControlByName( String strControlName )
	{
		int iCount;
		iCount = vctComponents.size();
		for ( int i = 0; i < iCount; i++ )
			if ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlName().equals( strControlName ) )
				return (DbeAttributes)vctComponents.elementAt( i );
		                               
		return null;
	}

	// Return the name of the primary table for this DB2Forms object.
	public String getPrimaryTable() {
		return strPrimarytable;
	}

	/*
	 * Gets the font for the DB2Forms object.
	 */	
	public Font getFont()
	{
		if ( bShowFrame )
			return (super.getFont());
		else
			return (app.getFont());
	}

	/*
	 * Returns a hashtable of the primary key columns for this DB2Forms object.
	 */
	public Hashtable getHsPKColumns()
	{
		if ( hsPKColumns == null )
			hsPKColumns = new Hashtable();
	
		if ( hsPKColumns.size() != vctPKColumns.size() )
		{
		 Object ob = new Object();

		 hsPKColumns.clear();
		 for ( int i = 0; i < vctPKColumns.size(); i++ )
		 {
		  Object obColumnName = vctPKColumns.elementAt( i );
		  hsPKColumns.put( obColumnName, ob );
		 }
		}
		return ( hsPKColumns );
	}


	/* 
	 * Checks if it is OK to do a RI update given the column names to update.
	 * Returns 0 when the update can be done directly, 1 when the updated columns
	 * touch the primary key and rows of related tables are affected.
	 */
	public int isOkToUpdate(Connection sqlConnection, String strTableName, String[] arrStrColumns )
	{
		boolean bIntersect;
		Object ob;
		int iSize;
		Object obColumnName;
				 
		try
		{                    
		  Hashtable hsColumns = new Hashtable();
		  ob = new Object();
	
		  // Build enumeration of all new values, to check if primary key data changes 
		  for (int i=0;i<arrStrColumns.length;i++)
			hsColumns.put(arrStrColumns[i].toUpperCase().trim(), ob );
				 
		  bIntersect = false; // True if update values intersect with primary key values
				 
		  // Rebuild hsPKColumns from the primary key columns
		  if ( hsPKColumns == null )
			hsPKColumns = new Hashtable();
		  else
			hsPKColumns.clear();
	
		  iSize = vctPKColumns.size();              
						
		  for (int i=0;i<iSize;i++)
		  {
		   obColumnName =   vctPKColumns.elementAt( i );                             
		   hsPKColumns.put( obColumnName, ob );
		   if ( hsColumns.containsKey( obColumnName ) )  // check intersect                             
			bIntersect = true;             
		  }
												
		  if ( bIntersect ) // if intersection with primary key
		  {
		   RIInfo.buildTree( strTableName, hsColumns, dbMetaData, iQueryTimeout, sqlConnection );
		   if ( RIInfo.isSimple() )
		   {
			RIInfo.clearRIInfo();                      
			return ( 0 );                                            
		   }   
		    else
			return( 1 );
		  }   
		  return( 0 );
				
		}
		catch (SQLException e) 
		{
		 RIInfo.clearRIInfo();   
		 showMessage( e.getMessage() );
		 return( 0 );
		}       
	 
	}


	// Resolve referential integrity table(s) rows update to reflect changes in given columns values 
	// Updates and deletes the rows stored in the RI information tree
	public boolean resolveRIAndUpdate(
		Connection sqlConnection,
		String strTableName,
		String[] arrStrColumns,
		Object[] arrObNewValues) {
		return resolveRIAndUpdate(sqlConnection, strTableName, arrStrColumns, arrObNewValues, true);
	}
	public boolean resolveRIAndUpdate(  Connection sqlConnection, String strTableName, String[] arrStrColumns, Object[] arrObNewValues, boolean bConfirmDialog )
	{
	 int iRowCount;
	 String str;              
	 boolean bRollback = false;
  
	 if ( RIInfo.isSimple() )     
	  return(true);       
	 
	 try
	 {               
	  
	  RIInfo.mapWhereValues( hsPKColumns );
  			
	  Hashtable hsNewValues = new Hashtable();         
	  NULL n = new NULL(); 

	  // Fill hashtable of colums name (uppercase) to new values
	  for (int i=0;i<arrStrColumns.length;i++)
	  {
	   str = arrStrColumns[i].toUpperCase();
	   if (arrObNewValues[i] != null )
		hsNewValues.put( str, arrObNewValues[i] );
	   else   
		hsNewValues.put( str, n ); // With NULL 
	  }

	  RIInfo.mapColumnsValues( hsNewValues );
	  RIInfo.updateAll( sqlConnection );
	  RIInfo.deleteAll( sqlConnection );

	  iRowCount =  RIInfo.getTotalCountUpdated();        
	  iNumberOfUncommitted += iRowCount;

	  if ( iRowCount > 1 && bConfirmDialog)
	  {
	   // 1st build the primary key 
	   String strPrimaryKey = "";
	   Enumeration e = hsPKColumns.keys();              
	   while ( e.hasMoreElements() )
	   {
		if (strPrimaryKey.length()!=0)
		{
		 strPrimaryKey += ", ";
		} 
		strPrimaryKey += e.nextElement();              
	   }              
	  
	   MessageBox box = new MessageBox();
	   box.useImageCanvas( "info.gif" );
	   box.addChoice(Messages.getString("_OK"));
	   box.addChoice(Messages.getString("_Cancel"));
	  
	   String params[] = {strPrimaryKey, strTableName, RIInfo.getTreeOfTableNames().trim(), "" + iRowCount };

	   String strChoice = box.ask(Messages.formatResourceString("_RI_prompt", params) );
	   if ( strChoice.equals(Messages.getString("_Cancel")) )
		bRollback = true;	      
	  }
	   else      
	  if ( bConfirmUpdate )
	  {        
	   MessageBox box = new MessageBox();
	   box.useImageCanvas( "info.gif" );
	   box.addChoice(Messages.getString("_OK"));
	   box.addChoice(Messages.getString("_Cancel"));                                           
	   String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated") );
	   if ( strChoice.equals(Messages.getString("_Cancel")) )
		bRollback = true;
	  }         
	   
	  RIInfo.clearRIInfo();
	  boolean bRollbackDone = CheckForCommit( bRollback );
	  if (bRollback && bRollbackDone )
	   return( false );
	  else
	   return(true);
	 }
	 catch ( SQLException e )
	 {                              
	  RIInfo.clearRIInfo();  
	  try
	  {       
	   if ( bConfirmDialog )
	   {              
	    showMessage( e.getMessage() );
	    sqlConnection.rollback();       
	   }
	    else
	    strErrorMessage = e.getMessage();
	   return false;              
	  }
	  catch ( SQLException ex )
	  {
	   return false;              
	  }
										 	 
	 }
					
	}


	/* 
	* Get error message
	*/
	public String getErrorMessage()
	{
	 return( strErrorMessage );          
	}


	// Get primary key columns, fills a vector of primary key columns found   
	private boolean getPrimaryKeyColumns( String strTableName )
	{
	 try
	 {
	  if ( strTableName == null || strTableName.length() == 0 )
	   return ( false );
	  int iDotPos = strTableName.indexOf( "." );
	  String strPKTableSchema = strTableName.substring( 0, iDotPos ).toUpperCase().trim();       
	  String strPKTableName = strTableName.substring( iDotPos+1 ).toUpperCase().trim();
	  
	  if ( sqlConnection == null )
	  {                 
	   if ( getConnection() == null )
		return( false );
	  }
	 
	  if ( dbMetaData == null ) 
	   dbMetaData = sqlConnection.getMetaData();
		
	  if ( vctPKColumns == null )
	   vctPKColumns = new Vector();
	  else
	   vctPKColumns.removeAllElements();
	  
	  ResultSet rsPK = dbMetaData.getPrimaryKeys( null, strPKTableSchema, strPKTableName );
		
	  String strPKColumnName;
	  while ( rsPK.next() )
	  {
	   // Get the name of the primary key column.
	   strPKColumnName = rsPK.getString( "COLUMN_NAME" ).toUpperCase().trim();
					
	   vctPKColumns.addElement( strPKColumnName );
	  }
	  rsPK.close();
	  return( true );       
	 }
	 catch ( SQLException e )
	 {
	  showMessage( e.getMessage() );
	  return( false );
	 }
	}



	//Get Primary Key values by using the data or values loaded in the components (from the select or insert).
	// Values not found there are read with a select from the primary table.
	public boolean getPrimaryKeyValues() {

		int iCnt = vctComponents.size();

		for (int i = 0; i < iCnt; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
				String strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName().toUpperCase();
				String strShortColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName().toUpperCase();
				String strDbValue = ((DbeAttributes) vctComponents.elementAt(i)).getDbValue();

				// Currently we deal only with primary table key, so ignore joins 
				//Note: startsWith ensures check in whether primary key of table to be updated  

				if (strColumnName.startsWith(strPrimarytable) && hsPKColumns.containsKey(strShortColumnName))
					hsPKColumns.put(strShortColumnName, strDbValue);
			}
		}

		// Count the primary key columns whose values were not found.

		iCnt = 0; 
		Enumeration e = hsPKColumns.elements();
		while (e.hasMoreElements())
		   if (!(e.nextElement() instanceof String))
		   { 
			iCnt++;
		   }
		if (iCnt == 0)
		 return true; // We found all PK values 
		else
		 return getPrimaryKeyValuesFromSelect(iCnt);                      
	}

	//Get Primary Key values by issuing a select from primary table (into which the insert occured). 
	// The Select is built with equal or like predicates for each bound column of the primary table;
	// it succeeds only if exactly 1 row is found.
	private boolean getPrimaryKeyValuesFromSelect(int iCnt) {
		if (sqlResultSet == null)
			return (false);

		String strWhereClause = "";
		String[] arrStrNames = new String[iCnt];
		String[] arrStrValues = new String[iCnt];
		String strStatement;
		String strColumnName;
		String strShortColumnName;
		String strDbValue;
		String strPrimaryKeys;
		String strKey;
		String strColumnTypeName;
		ParameterValue sqlParm;
		PreparedStatement sqlSelectStatement;
		ResultSet sqlSelectResultSet;
		int iCompCnt;
		int iParmCount;
		int iDataType = 0;
		int iRowCount;
		int iCol; 

		vctParameters.removeAllElements();
		strPrimaryKeys = "";
		iCol = 0; 
		Enumeration e = hsPKColumns.keys();              
		while (e.hasMoreElements()) 
		{                                      
		 strKey = (String) e.nextElement();                                
		 if (!(hsPKColumns.get(strKey) instanceof String)) //disregard key values which are null (not retrievable)
		 { 
		  if (strPrimaryKeys.length() != 0) 
		   strPrimaryKeys += ", ";
		  
		  strPrimaryKeys += strKey; 
		  arrStrNames[iCol++] = strKey;  // to get names and values in same order
		 }                      
		}

		iCompCnt = vctComponents.size();
		try {
			for (int i = 0; i < iCompCnt; i++) {
				if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
					strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName().toUpperCase();
					strShortColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName().toUpperCase();
					strDbValue = ((DbeAttributes) vctComponents.elementAt(i)).getDbValue();

					iDataType = ((DbeAttributes) vctComponents.elementAt(i)).getColumnDataType();
					strColumnTypeName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnTypeName();

					// Currently we deal only with primary table key, so ignore joins 
					//Note: startsWith ensures check in whether primary key of table to be updated  
					// LOB columns are excluded

					if (strColumnName.startsWith(strPrimarytable)
						&& (!strColumnTypeName.equals("CLOB") && !strColumnTypeName.equals("BLOB"))) {
						if (strWhereClause.length() != 0)
							strWhereClause += " AND ";
						strWhereClause += strShortColumnName;

						if (strDbValue != null) {

							if (iDataType == Types.LONGVARCHAR) // use LIKE for long character values
								strWhereClause += " LIKE ? ";
							else
								strWhereClause += "=?";
							sqlParm = new ParameterValue(iDataType, strDbValue);
							vctParameters.addElement(sqlParm);
						} else
							strWhereClause += " IS NULL ";
					}
				}
			}
			strStatement = "SELECT " + strPrimaryKeys + " FROM " + strPrimarytable + " WHERE " + strWhereClause;
			sqlSelectStatement = sqlConnection.prepareStatement(strStatement);
			if (iQueryTimeout != -1)
				sqlSelectStatement.setQueryTimeout(iQueryTimeout);

			int i;
			iParmCount = vctParameters.size();
			for (i = 0; i < iParmCount; i++) {
				iDataType = ((ParameterValue) vctParameters.elementAt(i)).getDataType();
				strDbValue = ((ParameterValue) vctParameters.elementAt(i)).getValue();
				setParameterValue(sqlSelectStatement, iDataType, i + 1, strDbValue);
			}
			sqlSelectResultSet = sqlSelectStatement.executeQuery();

			iCol = 0;
			iRowCount = 0; 
			if (sqlSelectResultSet.next()) 
			{
				for (i = 0; i < iCnt; i++) 	
					arrStrValues[iCol++] = sqlSelectResultSet.getString(i+1);
							
				iRowCount++;                
			}

			sqlSelectResultSet.close();
			sqlSelectStatement.close();

			if (iRowCount != 1)
			{
				sqlSelectStatement.close();
				return(false);
			}
			else 
			{
			  for (i = 0; i < iCnt; i++) 	
			  {
			   if ( hsPKColumns.containsKey( arrStrNames[i] ))
					hsPKColumns.put(arrStrNames[i], arrStrValues[i] );
			  }
			  return(true);												
			}
			

		} catch (SQLException e1) {
			showMessage( e1.getMessage());
			return(false);
		}
	}

}
