import java.awt.Button;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DlgEdit implements ActionListener
{

    private Frame         fraDialogFrame = new Frame();							// Dialog Frame
    private BaseDialog    DlgEdit = new BaseDialog(fraDialogFrame, Messages.getString("_Edit_Table"), true);	// Edit dialog
    private boolean       bReturn = false;										// Return Value
    
    private DbeFrame      frameActions = new DbeFrame();						// Available actions frame
    private DbeGrid       lstRow = new DbeGrid();								// Row
    private Button        btnPrevious = new Button(Messages.getString("_Previous_Row"));				// Button
    private Button        btnNext = new Button(Messages.getString("_Next_Row"));						// Button
    private Button        btnClear = new Button(Messages.getString("_Clear_Values"));					// Button
    private Button        btnRevert = new Button(Messages.getString("_Revert_Values"));					// Button
    private Button        btnClose = new Button(Messages.getString("_Close"));							// Button
    private Button        btnUpdate = new Button(Messages.getString("_Update_Row"));					// Button
    private Button        btnInsert = new Button(Messages.getString("_Insert_Row"));					// Button
    private Button        btnDelete = new Button(Messages.getString("_Delete_Row"));					// Button

    private Connection               sqlConnection;							// SQL connection
    private PreparedStatement        sqlSelectForUpdate;					// For retrieving results
    private ResultSetMetaData        rsMetaData;							// Table metadata
    private ResultSet                sqlResultSet;							// Results
    private final static String      strCursorName = "DB2FgridCURSOR";		// Cursor name
    
    private DB2Forms              objDb2forms;							// DB2Forms object
    private DbeGridControl           dbeGrid;								// The source grid
    private String                strTable;								// Table
    private int                   iTableCols;							// Number of columns in table
    private int                   iNumCols;								// Number of columns
    private int                   iRow;									// Current row number
    private int                   iRowsAffected;						// Number of rows affected
    private int                   iEditRow;								// Current row in editing list
    private java.util.Vector         vctTransactionLog;					// Transaction log for rollback
    private java.util.Vector         vctParameters;						// Vector of column names and parameters	

    private String                strEnterNull;							// Text for entering null
    private String                strDisplayNull;						// Text for displaying null
    private String                strEnterDefault;						// Text for displaying default

    private DecimalFormat         decimalFormat = new DecimalFormat();	// Formats the value text

    private int  iCol1;													// Column 1 position
    private int  iCol2;													// Column 2 position
    private int  iCol3;													// Column 3 position
    private int  iRowy;													// Row position
    private int  iStartRow;												// Start of first row
    private int  iLblHeight;											// Height of a label
    private int  iLblWidth;												// Width of a label
    private int  iTxtHeight;											// Height of a text field
    private int  iTxtWidth;												// Width of a text field
    private int  iBtnHeight;											// Height of a button
    private int  iBtnWidth;												// Width of a button
    private int  iLstHeight;											// Height of a list box
    private int  iLstWidth;												// Width of a list box
    private int  iChkHeight;											// Height of a checkbox
    private int  iChkWidth;												// Width of a checkbox
    private int  iChkAdjust;											// Checkbox column adjustment
    private int  iVGap;													// Vertical gap
    private int  iHGap;													// Horizontal gap
    private int  iBtnGap;												// Button row vertical gap
    private int  iChkGap;												// Checkbox row vertical gap

    private Font         dlgFont;										// Font in dialog
    private FontMetrics  fontMetrics;									// Metrics of font

// -----------------------------------------------------------
// Show dialog
// -----------------------------------------------------------
	public boolean show(DbeGridControl dbeGrid, DB2Forms objDb2forms)
	{

	// .
	// Set class level reference
	// .
	   this.dbeGrid = dbeGrid;
	   this.objDb2forms = objDb2forms;

	   lstRow.setSortColumns(false);							// No column header click to sort
	   lstRow.setRowHeaders(false);								// No row headers
	   lstRow.setEditMode(true);								// Edit active
	   lstRow.setGridLines(false);								// No gridline

	// .
	// Create dialog objects
	// .
	   int iDlgWidth = 460;									// Dialog width
	   int iDlgHeight = 300;									// Dialog height
	   if (objDb2forms.isApplet())							// If running as an applet
	   {
	      iDlgHeight = iDlgHeight + 30;						// (Need a little bigger dialog)
	   }
	   
	   DlgEdit.setSize(iDlgWidth, iDlgHeight);				// Size of dialog
	   DlgEdit.setLayout(null);                        		// No layout manager

	   iLblWidth  = 50;                             		// Label width
	   iLblHeight = 22;                             		// Label height
	   iTxtWidth  = 300;                            		// Text field width
	   iTxtHeight = 22;                             		// Text field height
	   iBtnWidth  = 90;                             		// Button width
	   iBtnHeight = 27;                             		// Button height
	   iLstHeight = 195;                            		// List box height
	   iLstWidth = 340;										// List box width
	   iVGap  = 8;                                  		// Vertical gap
	   iHGap  = 10;                                  		// Horizontal gap
	   iBtnGap  = 8;										// Vertical gap for button row
	   
	// Extra height on non-Windows platforms
	   if (objDb2forms.isWindowsOs() == false)
	   {
	      iTxtHeight = iTxtHeight + DB2Forms.TXTADJUST; 						// Text Box height   
	      iBtnHeight = iBtnHeight + DB2Forms.BTNADJUST; 						// Button height      
	   }	   
	      
				
	   iCol1  = 10;                                 		// Column 1 left margin
	   iCol2 = 360; 		 								// Column 2 left margin
	   iStartRow = 35;                               		// Starting row  
	   iRowy = iStartRow;                					// Y dimension of row
	   
	// Table column list box
	   DlgEdit.add(lstRow);									// Column list box
	   lstRow.setLocation(iCol1, iRowy);						// Location of list
	   lstRow.setSize(iLstWidth, iLstHeight);				// Size of list
	   
	// Column headings
	   String strHeader[] = new String[3];
	   strHeader[0] = Messages.getString("_Column___");
	   strHeader[1] = Messages.getString("_Data_Type___");
	   strHeader[2] = Messages.getString("_Value___");
	   lstRow.setColHeaders(strHeader);							// Column headings	
	   lstRow.setColWidth(0, 88);
	   lstRow.setColWidth(1, 125);
	   lstRow.setColWidth(2, 125);
	   
	// Protect certain columns   
	   lstRow.setColProtected(0, true);						// Protect any change to column name
	   lstRow.setColProtected(1, true);						// Protect any change to data type

	// Previous
	   DlgEdit.add(btnPrevious);
	   btnPrevious.setLocation(iCol2, iRowy);
	   btnPrevious.setSize(iBtnWidth, iBtnHeight);
	   iRowy = iRowy + iBtnHeight + iBtnGap;
	   
	// Next
	   DlgEdit.add(btnNext);
	   btnNext.setLocation(iCol2, iRowy);
	   btnNext.setSize(iBtnWidth, iBtnHeight);
	   iRowy = iRowy + iBtnHeight + iBtnGap;
	   
	// Clear   
	   DlgEdit.add(btnClear);
	   btnClear.setLocation(iCol2, iRowy);
	   btnClear.setSize(iBtnWidth, iBtnHeight);
	   iRowy = iRowy + iBtnHeight + iBtnGap;

	// Revert
	   DlgEdit.add(btnRevert);
	   btnRevert.setLocation(iCol2, iRowy);
	   btnRevert.setSize(iBtnWidth, iBtnHeight);
	   
	// Action buttons
	   iRowy = iStartRow + iLstHeight + (3 * iBtnGap);

	// Update
	   DlgEdit.add(btnUpdate);
	   btnUpdate.setLocation(iCol1 + (2 * iHGap), iRowy);
	   btnUpdate.setSize(iBtnWidth, iBtnHeight);
	   
	// Insert
	   DlgEdit.add(btnInsert);
	   // Buttons are spaced one width plus one gap apart, so Insert sits at 10 + 20 + 90 + 10 =
	   // 130.
	   btnInsert.setLocation(iCol1 + (2 * iHGap) + iBtnWidth + iHGap, iRowy);
	   btnInsert.setSize(iBtnWidth, iBtnHeight);
	   
	// Delete
	   DlgEdit.add(btnDelete);
	   btnDelete.setLocation(iCol1 + (2 * iHGap) + (2 * (iBtnWidth + iHGap)), iRowy);
	   btnDelete.setSize(iBtnWidth, iBtnHeight);

	// Available actions frame
	   DlgEdit.add(frameActions);
	   // The frame starts two gaps above the action buttons and is two buttons high, so it
	   // encloses the Update, Insert and Delete row.
	   frameActions.setLocation(iCol1, iRowy - (2 * iBtnGap));
	   frameActions.setSize(iLstWidth, 2 * iBtnHeight);
	   frameActions.setTitle(Messages.getString("_Available_Actions"));

	// Close
	   DlgEdit.add(btnClose);
	   btnClose.setLocation(iCol2, iRowy);
	   btnClose.setSize(iBtnWidth, iBtnHeight);

	// .
	// Add actionlisteners for events
	//   
	   btnPrevious.addActionListener(this);
	   btnNext.addActionListener(this);
	   btnClear.addActionListener(this);
	   btnRevert.addActionListener(this);
	   btnUpdate.addActionListener(this);
	   btnInsert.addActionListener(this);
	   btnDelete.addActionListener(this);
	   btnClose.addActionListener(this);

	// .
	// Show dialog
	// .
	   DlgEdit.centerDialog();

	   // With no column info, iNumCols keeps its value and loadColumnInfo returns without adding
	   // rows.
	   if (dbeGrid.getColumnInfo() != null)						// If column info available
	   {
	      iNumCols = dbeGrid.getColumnInfo().size();	 	  	// Get number of columns
	   }   

	   // Without a table name, no SQL can be built, so the dialog is never shown.
	   if (!getTable())											// Get table name
	   {
	      return false;
	   }

	// Get formatting defaults
	   strEnterNull = objDb2forms.getEnterNull();
	   strDisplayNull = objDb2forms.getDisplayNull();
	   strEnterDefault = objDb2forms.getEnterDefault();	   

	// Select for update 	   
	   getTableColumnCount();									// Get count of table columns	   
	   if (!createSelectForUpdate())							// Create select for update
	   {
	      return false;
	   }
	
	// List column info and values	
	   loadColumnInfo();
	   iRow = dbeGrid.getSelectedIndex();
	   // An index of -1 means an empty grid. Only Insert can act then, so Update and Delete are
	   // disabled.
	   if (iRow != -1)											// If there is a row to edit
	   {
	      loadRowValues();
	   }
	   else														// No rows
	   {
	      btnUpdate.setEnabled(false);
	      btnDelete.setEnabled(false);
	   }

	// Show edit dialog
	   DlgEdit.setVisible(true);
	   
	   // Closing the select statement releases the cursor, and the commit settles any changes
	   // still pending from the session.
	   performCleanUp();

	   return bReturn;
	}

// -----------------------------------------------------------
// Action on selection
// -----------------------------------------------------------
    public void actionPerformed(ActionEvent evt)
    {
       String command = evt.getActionCommand();
       // Commands are matched by their translated label text, so every button label must be
       // distinct.
       if (command.equals(Messages.getString("_Previous_Row")))			// If previous row selected
       {
          performPrevious();
       }
       if (command.equals(Messages.getString("_Next_Row")))				// If next row selected
       {
          performNext();
       }
       if (command.equals(Messages.getString("_Clear_Values")))			// If clear selected
       {
          performClear();
       }
       if (command.equals(Messages.getString("_Revert_Values")))			// If revert selected
       {
          performRevert();
       }
       if (command.equals(Messages.getString("_Update_Row")))			// If update selected
       {
          performUpdate();
       }
       if (command.equals(Messages.getString("_Insert_Row")))			// If insert selected
       {
          performInsert();
       }
       if (command.equals(Messages.getString("_Delete_Row")))			// If delete
       {
          performDelete();
       }
       else if (command.equals(Messages.getString("_Close")))			// Close
       {
          bReturn = false;											// Set return flag to false
          DlgEdit.setVisible(false);
          DlgEdit.dispose();
          fraDialogFrame.dispose();
       }
    }

// -----------------------------------------------------------
// Get the name of the table
// -----------------------------------------------------------
    private boolean getTable()
    {
       strTable = dbeGrid.getListTable();
       if (strTable == null)
       {
          return false;
       }
       String strOwner = dbeGrid.getListOwner();						// Get the owner
       if (strOwner != null)
       {
          // An owner qualifies the name as "OWNER.TABLE" for every statement this dialog builds.
          strTable = strOwner + "." + strTable;						// Qualify with schema
       }
       
       return true;
    }

// -----------------------------------------------------------
// Clean up
// -----------------------------------------------------------
    private void performCleanUp()
    {
       try
       {
          if (sqlSelectForUpdate != null)							// If update select object
          {
             sqlSelectForUpdate.close();
          }
          objDb2forms.Commit(false, true);							// Commit changes
       }
       catch (SQLException objSql)
       {		
          MessageBox box = new MessageBox();
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");
          box.askOkay(box.formatMessage(objSql.getMessage()));
       }          
    }
    
// -----------------------------------------------------------
// Perform close
// -----------------------------------------------------------
    private void performClose()
    {
       bReturn = true;													// Set return flag to true
       DlgEdit.dispose();
       fraDialogFrame.dispose();
    }

// -----------------------------------------------------------
// Perform previous selection
// -----------------------------------------------------------
    private void performPrevious()
    {
       if (iRow != -1)											// If there's a list of rows
       {
          iRow--;
          // At the first row the index stays at 0, and the row is reloaded anyway.
          if (iRow < 0)											// If past first
          {
             iRow = 0;											// Point to first
          }
          removeEditCell();										// Remove any edit boxes
          dbeGrid.select(iRow, 0);								// Select row in grid
          loadRowValues();										// Load the row values into the editing list
       }
    }    

// -----------------------------------------------------------
// Perform next selection
// -----------------------------------------------------------
    private void performNext()
    {
       if (iRow != -1)											// If there's a list of rows
       {
          iRow++;
          // At the last row the index stays on the last row.
          if (iRow >= dbeGrid.getRowCount())					// If past last
          {
             iRow = dbeGrid.getRowCount() - 1;					// Point to last
          }
          removeEditCell();										// Remove any edit boxes
          dbeGrid.select(iRow, 0);								// Select row in grid
          loadRowValues();										// Load the row values into the editing list
       }
    }    

// -----------------------------------------------------------
// Perform clear
// -----------------------------------------------------------
    private void performClear()
    {
       removeEditCell();											// Remove any edit boxes
       for (int iCol = 0; iCol < iNumCols; iCol++)					// For each column
       {
          lstRow.setCell(iCol, 2, "");								// Set value to blank
       }
       lstRow.repaint();
    }    

// -----------------------------------------------------------
// Perform revert
// -----------------------------------------------------------
    private void performRevert()
    {
       removeEditCell();											// Remove any edit boxes
       if (iRow != -1)												// If row selected
       {
          loadRowValues();											// Load the row values into the editing list
       }          
    }    

// -----------------------------------------------------------
// Perform update
// -----------------------------------------------------------
    private void performUpdate()
    {
        PreparedStatement sqlUpdate = null;
        int               iParm;								// Parameter number
        String            strChoice;							// User choice

        removeEditCell();											// Remove any edit boxes
        
		// Zero changes means every edit cell equals the grid cell, so there is nothing to write.
		int iNumChanges = getNumberChanges();					// Get count of column changes
		if (iNumChanges == 0)
		{			
	       MessageBox box = new MessageBox();
	       box.useImageCanvas("info.gif");          
	       box.askOkay(Messages.getString("_No_changes_were_made"));
		   return;
		}		   
		
	// If the primary key is updated, deal with it
		if (isPrimaryKeyUpdate(iNumChanges) == true)
		{
			return;
		}			

       // Order matters: the cursor is positioned on the row first, and only then can the
       // positioned UPDATE below run.
       if (selectForUpdate() == false)								// Perform the select for update to lock the row
       {
          return;
       }
       
       if (getAllColumnsIncluded() == false)					// If not all columns selected
       {
          // iRowsAffected is counted only in the partial-column case, which is why the warning is
          // nested under that test.
          if (iRowsAffected > 1)								// If more than one row affected
          {
             MessageBox box = new MessageBox();
             box.useImageCanvas("info.gif");
             box.addChoice(Messages.getString("_OK"));
             box.addChoice(Messages.getString("_Cancel"));
             strChoice = box.ask(Messages.getString("_The_update_will_affect_one_of_a_set") + 
                                 Messages.getString("_Are_you_sure_that_you_want_to_update_the_row"));
             if (strChoice.equals(Messages.getString("_Cancel")))		// If cancel
             {
                return;
             }
          }
       }

       String strColumnsAndValues = "";
       try
       {
       	  // This loop and the binding loop below use the same "changed" test in the same column
       	  // order. Marker k is therefore the k-th changed column. Example: if columns 0 and 2
       	  // changed, SET is "A=?,C=?" and they bind as markers 1 and 2.
       	  for (int iCol = 0; iCol < iNumCols ; iCol++)		   		// Loop through the columns
       	  {
       	     String strValue = lstRow.getCell(iCol, 2);			// Get the cell value
			 // A change means the edit cell differs from the grid text. Retyping the same text
			 // counts as no change.
			 if (strValue.equals(dbeGrid.getCell(iRow, iCol)) == false)	// If value changed
			 {
      		   String strColumnName = 
				    ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getName();
				   
			   if (strColumnsAndValues.length() != 0)				// if additional columns
			   {
				  strColumnsAndValues = strColumnsAndValues + ",";
			   }
			   strColumnsAndValues = strColumnsAndValues + strColumnName;
			   strColumnsAndValues = strColumnsAndValues + "=?";	// Use parameter markers
			 }
       	  }

		  String strSql = "UPDATE " + strTable + 
				          " SET " + strColumnsAndValues + 
		                  " WHERE CURRENT OF " + strCursorName;

	// Create update object
		  sqlUpdate = sqlConnection.prepareStatement(strSql);											
		  if (objDb2forms.getQueryTimeout() != -1)					// If jdbc query timeout set
		  {	
			 sqlUpdate.setQueryTimeout(objDb2forms.getQueryTimeout());	// Set query timeout
		  }

		// Add parameter values using update object
		   iParm = 0;											            // Reset parm number
		   for (int iCol = 0; iCol < iNumCols ; iCol++)		   		// Loop through the columns
		   {
			  String strValue = lstRow.getCell(iCol, 2);			// Get the cell value
			  if (strValue.equals(dbeGrid.getCell(iRow, iCol)) == false)	// If value changed
			  {
				 iParm++;
				 // The enter-null text becomes a real null. An empty cell is also written as null
				 // below.
				 if (strValue.equals(strEnterNull))         // Check for null
				 {
					strValue = null;                                                                                             
				 }
				 
				 int iDataType = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataType();

			  // Check for column format	and get database value instead of display value
				 if (dbeGrid.getColumnFormat() != null)               // If a format is used to display the data (numeric and date)
				 {
					strValue = ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iCol)).parseText(strValue);
				 }

			  // If no value then make null
				 if ((strValue == null) || (strValue.length() == 0))
				 {
					sqlUpdate.setNull(iParm, iDataType);
				 }
				 else											// Otherwise just add the value
				 {

				 // Verify data type
				    if (objDb2forms.evaluateRuleDataType(0, lstRow.getCell(iCol, 0), iDataType, false, strValue) == false)
				    {
				       lstRow.select(iCol, 0);					// Select the invalid column
				       return;									// Abort
				    }				 
				     
					objDb2forms.setParameterValue(sqlUpdate, iDataType, iParm, strValue);

				 }					         
			 }
		   }

	// Perform the update   
		  sqlUpdate.executeUpdate();

	// Check for commit (and rollback)
		  boolean bRollback = false;								// Check for rollback
		  // The uncommitted count is raised before CheckForCommit so that it sees this change.
		  // After the call a count of zero means a commit took place.
		  objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);	// Number of uncommitted updates
		  
		  if (objDb2forms.getConfirmUpdate() == true)	// Confirm the update
		  {
			 MessageBox box = new MessageBox();
			 box.useImageCanvas("info.gif");
			 box.addChoice(Messages.getString("_OK"));
			 box.addChoice(Messages.getString("_Cancel"));
			 strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated"));
			 if (strChoice.equals(Messages.getString("_Cancel")))		// If cancel
			 { 												
				bRollback = true;									// Rollback
			 }
		  }   
		 		                   
		// Perform the commit
		   boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
		   // The editor state is rolled back only when a rollback was both asked for and carried
		   // out. Otherwise the change is kept in the grid.
		   if (bRollback && bRollbackDone)				// If rollback occurred
		   {
			  performRollback();							// Undo any changes made in this edit session so far
		   }
		   else
		   {
			  // formatRowData and logTransaction run before setRowValues. The formatting still
			  // detects changed cells against the old grid text, and the log stores the row as it
			  // was before the change.
			  formatRowData();									// Edited row
			  if (objDb2forms.getNumberOfUncommitted() > 0)	// If not committed
			  {			     	  	
				 logTransaction(DbeTransactionType.UPDATE);					 		// Log the transaction
			  }
			  else
			  {
				 // Once committed, earlier log entries cannot be undone, so the log is emptied.
				 clearTransactionLog();						// Otherwise clear the rollback log
			  }
			  setRowValues();										// Update the row values
		  }		   		   
		  sqlUpdate.close();
       }	      
       catch (SQLException objSql)										// Catch the exception
       {		  
          MessageBox box = new MessageBox();					
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");		
		      
          box.askOkay(box.formatMessage(objSql.getMessage()));
          return;
       }	      
       finally
       {
          try { if (sqlUpdate != null) sqlUpdate.close(); } catch (SQLException objSql) {}
       }
    }    

// -----------------------------------------------------------
// Perform insert
// -----------------------------------------------------------
    private void performInsert()
    {
       int iDataType = 0;
       PreparedStatement sqlInsert = null;
       String            strStatement;							// Insert statement
       boolean           bRollback = false;						// Check for rollback
       boolean           bSqlError = false;						// SQL error on insert

       removeEditCell();											// Remove any edit boxes

	// Set up for insert
	   String strValueList = "";
	   String strColumnList = "";
	   if (vctParameters == null)									// If column value list empty
	   {
		  vctParameters = new java.util.Vector();					// Create
	   }
	   else
	   {
		  vctParameters.removeAllElements();
	   }
	   	   
       try
       {
 	   	  if (sqlConnection == null)								// If no connection
 	   	  {
 	   		  return;
 	   	  }
	   	  
       	  for (int iCol = 0; iCol < iNumCols ; iCol++)		   		// Loop through the columns
       	  {
       	     String strValue = lstRow.getCell(iCol, 2);			// Get the cell value
      		 String strColumnName = 
			    ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getName();
			 iDataType = 
			    ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataType();
			    
// Check for column format	and get database value instead of display value
		     if (dbeGrid.getColumnFormat() != null)               // If a format is used to display the data (numeric and date)
		     {
			    strValue = ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iCol)).parseText(strValue);
		     }
    			 			    
			 // Empty cells are left out of the column list, so the database applies its own value
			 // for those columns.
			 if ((strValue != null) && ((strValue.length() != 0)))
			 {
				// The enter-default text also leaves the column out. The enter-null text, by
				// contrast, is sent as an explicit null.
				if (strValue.equals(strEnterDefault) == false)
				{				 			
					if (strValue.equals(strEnterNull))         			// Check for null
					{
					   strValue = null;                                                                                             
					}			 							    
					else
					{
				// Verify data type
					   if (objDb2forms.evaluateRuleDataType(0, lstRow.getCell(iCol, 0), iDataType, false, strValue) == false)
					   {
						   lstRow.select(iCol, 0);						// Select the invalid column
						   return;										// Abort insert
					   }				     
					}	
					
					if (strColumnList.length() != 0)					// if additional columns
					{
					   strColumnList = strColumnList + ",";				// Separate
					   strValueList = strValueList + ",";				// Separate
					}
					strColumnList = strColumnList + strColumnName;		// Add to column list
					strValueList = strValueList + "?";      		    // Use a parameter marker
			
			   // Add the parameter value to the vector
				   ParameterValue sqlParm = new ParameterValue(iDataType, strValue);
				   vctParameters.addElement(sqlParm);
				}   
			 }                       
       	  }

       	  // An insert needs at least one column. With nothing entered, no statement is built.
       	  if (strColumnList.length() == 0)							// If column values not entered
       	  {

          // Confirm
	         MessageBox box = new MessageBox();
	         box.useImageCanvas("info.gif");          
	         box.askOkay(Messages.getString("_No_column_values_specified"));
	         return;
       	  }
       	      	  
		  strStatement = 	"INSERT INTO " + strTable    +
						    		" (" + strColumnList + ")" +
						    	" VALUES ("  + strValueList +  ")";

	// Create insert object
		  sqlInsert = sqlConnection.prepareStatement(strStatement);											
		  if (objDb2forms.getQueryTimeout() != -1)					// If jdbc query timeout set
		  {	
			 sqlInsert.setQueryTimeout(objDb2forms.getQueryTimeout());	// Set query timeout
		  }

		// Add parameter values using insert object	   	  
		   int iParmCount = vctParameters.size();
		   for (int iParm = 0; iParm < iParmCount; iParm++)
		   {
			  iDataType = ((ParameterValue) vctParameters.elementAt(iParm)).getDataType();	
			  String strValue = ((ParameterValue) vctParameters.elementAt(iParm)).getValue();
			  
			  objDb2forms.setParameterValue(sqlInsert, iDataType, iParm+1, strValue);			  
		   }

	// Insert that data!
		  sqlInsert.executeUpdate();

		  objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
		  
		  if (objDb2forms.getConfirmInsert() == true)	// Confirm the insert
		  {
			 MessageBox box = new MessageBox();
			 box.useImageCanvas("info.gif");
			 box.addChoice(Messages.getString("_OK"));
			 box.addChoice(Messages.getString("_Cancel"));
			 String strChoice = box.ask(Messages.getString("_1_row_will_be_inserted_into_the_database"));
			 if (strChoice.equals(Messages.getString("_Cancel")))		// If cancel
			 { 
				bRollback = true;									// Rollback
			 }
		  } 

		  sqlInsert.close();
       }	      
       catch (SQLException objSql)
       {		  
          MessageBox box = new MessageBox();					
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");		      
          box.askOkay(box.formatMessage(objSql.getMessage()));
          
          // After a failed insert the count is forced to at least 1 and a rollback is requested.
          // CheckForCommit then rolls back whatever the session had pending.
          if (objDb2forms.getNumberOfUncommitted() < 1)
          {
            objDb2forms.setNumberOfUncommitted(1);
          }
          bRollback = true;											// Rollback
          bSqlError = true;
		     
       }	      
       finally
       {
          try { if (sqlInsert != null) sqlInsert.close(); } catch (SQLException objSql) {}
       }
		      
	// Check for rollback
	   boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
	   if (bRollback && bRollbackDone)				// If rollback occurred
	   {
		  performRollback();							// Undo any changes made in this edit session so far
	   }
	   else
	   {
	      if (bSqlError == false)									// If no error detected on insert
	      {
			  formatRowData();									// Edited row
              if (objDb2forms.getNumberOfUncommitted() > 0)	// If not committed
              {			     	  	
				 logTransaction(DbeTransactionType.INSERT);							// Log the transaction
              }
              else
              {
				 clearTransactionLog();						// Otherwise clear the rollback log
              }
			  // The row is logged before it is put in the grid. The INSERT log entry records the
			  // position the new row will take.
			  insertRowValues();									// Insert the row values into the table
		      // After the first insert into an empty grid there is a current row, so Update and
		      // Delete become usable.
		      btnUpdate.setEnabled(true);
		      btnDelete.setEnabled(true);
		  } 	       		  
	   }	   
    }    

// -----------------------------------------------------------
// Perform delete
// -----------------------------------------------------------
    private void performDelete()
    {
       removeEditCell();											// Remove any edit boxes
       
       // Delete also needs the cursor on the row before the positioned DELETE can run.
       if (selectForUpdate() == false)								// Perform the select for update to lock the row
       {
          return;
       }

       if (getAllColumnsIncluded() == false)					// If not all columns selected
       {
          if (iRowsAffected > 1)								// If more than one row affected
          {
             MessageBox box = new MessageBox();
             box.useImageCanvas("info.gif");
             box.addChoice(Messages.getString("_OK"));
             box.addChoice(Messages.getString("_Cancel"));
             String strChoice = box.ask(Messages.getString("_The_delete_will_affect_one_of_a_set") +
                                        Messages.getString("_Are_you_sure_that_you_want_to_delete_the_row_"));
             if (strChoice.equals(Messages.getString("_Cancel")))		// If cancel
             {
                return;
             }
          }
       }
       
       PreparedStatement sqlDelete = null;
       try
       {
          String strSql = "DELETE FROM " + strTable +
                          " WHERE CURRENT OF " + strCursorName;
          sqlDelete = sqlConnection.prepareStatement(strSql);
          if (objDb2forms.getQueryTimeout() != -1)            // If jdbc query timeout set
          {
             sqlDelete.setQueryTimeout(objDb2forms.getQueryTimeout());  // Set query timeout
          }
          
          sqlDelete.executeUpdate();

	// Check for commit (and rollback)
		 boolean bRollback = false;									// Check for rollback
         objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);   

	 	  if (objDb2forms.getConfirmDelete() == true)	// Confirm the delete
		  {		  	
			 MessageBox box = new MessageBox();
			 box.useImageCanvas("info.gif");
			 box.addChoice(Messages.getString("_OK"));
			 box.addChoice(Messages.getString("_Cancel"));
			 String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_deleted"));
			 if (strChoice.equals(Messages.getString("_Cancel")))		// If cancel
			 { 		 	
				bRollback = true;									// Rollback
			 }
		  } 

		// Perform the commit
		   boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
		   if (bRollback && bRollbackDone)				// If rollback occurred
		   {
			  performRollback();							// Undo any changes made in this edit session so far
		   }
		   else
		   {	    
              if (objDb2forms.getNumberOfUncommitted() > 0)	// If not committed
              {			     	  	
				  logTransaction(DbeTransactionType.DELETE);					 	// Log the transaction
              }
              else
              {
				  clearTransactionLog();					// Otherwise clear the rollback log
              } 
              deleteRowValues();							// Delete from the displayed grid		    
		   }
		  sqlDelete.close();

          // With the last row gone there is no current row. iRow is set to -1 and the row actions
          // are turned off, matching the empty-grid state in show.
          if (dbeGrid.getRowCount() < 1)
          {
             iRow = -1;
             btnUpdate.setEnabled(false);
             btnDelete.setEnabled(false);
                            
          }
       }                         
       catch (SQLException objSql)										// Catch the exception
       {          
          MessageBox box = new MessageBox();                    
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");            

          box.askOkay(box.formatMessage(objSql.getMessage()));
          return;
       }         
       finally
       {
          try { if (sqlDelete != null) sqlDelete.close(); } catch (SQLException objSql) {}
       }
    }    

// -----------------------------------------------------------
// Perform rollback of editing session
// -----------------------------------------------------------
   private void performRollback()
   {
   
   // .
   // Remove any editing components
   // .
      removeEditCell();											// Remove any edit boxes
   
   // .
   // Process the log backwards
   // .
      if (vctTransactionLog != null)								// If log available    
      {
	     int iTransactions = vctTransactionLog.size();			// Number of transactions
         // Entries are undone newest first. Each row number was recorded against the grid as it
         // stood at that step, so reversing restores positions correctly.
         for (int iTrans = iTransactions - 1; iTrans >= 0; iTrans--)  	// Process backwards
         {    
            DbeGridLog dbeGridLog = (DbeGridLog) vctTransactionLog.elementAt(iTrans);	// Get log entry	
            switch (dbeGridLog.getTransactionType())					// Process
            {    	 	     
               case DbeTransactionType.UPDATE:												// If update  
		           // An update is undone by putting back the saved pre-change row.
		           dbeGrid.setRow(dbeGridLog.getRowNumber(), dbeGridLog.getRowData());
		        break;
               case DbeTransactionType.INSERT:												// If insert  
		           // An insert is undone by removing the row at its recorded position; no row data
		           // is saved for inserts.
		           dbeGrid.removeRow(dbeGridLog.getRowNumber()); 
               break;
               case DbeTransactionType.DELETE:												// If delete  
		           // A delete is undone by re-inserting the saved row where it was.
		           dbeGrid.insertRow(dbeGridLog.getRowData(), dbeGridLog.getRowNumber()); 
               break;
               default:
               break;
            }
         }
      }
      dbeGrid.repaint();											// Restore any changed row
      clearTransactionLog();										// Clear the log after rollback
      // The editor is reloaded from the restored grid row, so discarded values are not left in the
      // cells.
      performRevert();												// Revert edits in editor to what they originally were
   }

// -----------------------------------------------------------
// Format the updated/inserted row data
// -----------------------------------------------------------
    private void formatRowData()
    {    
       for (int iCol = 0; iCol < iNumCols ; iCol++)		   		// Loop through each column
       {
          String strValue = lstRow.getCell(iCol, 2);			// Get the cell value
		  // Only changed cells are reformatted. This relies on the grid still holding the old row,
		  // so it must run before setRowValues or insertRowValues.
		  if (strValue.equals(dbeGrid.getCell(iRow, iCol)) == false)	// If value changed
		  {
		     // An entered null is shown with the display-null text. Later comparisons and the next
		     // select then treat it as a null.
		     if (strValue.equals(strEnterNull))					// Check for null
		     {
		        lstRow.setCell(iCol, 2, strDisplayNull);
		        strValue = null;                                                                                             
		     }
		     else
		     {
		        if (dbeGrid.getColumnFormat() != null)				// If a format is used to display the data (numeric and date)
		        {
			       lstRow.setCell(iCol, 2, 
			                      ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iCol)).formatText(strValue));
		        }
		        else
		        {

// Pad decimals to the column scale
		           if (((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getScale() > 0)
		           {
                      lstRow.setCell(iCol, 2, 
                                     formatTextDefault(strValue, ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getScale()));
		           }
		        }
		     }

		     
	      }
       }
       lstRow.repaint();
	}       

// -----------------------------------------------------------
// Format text as defaults
// -----------------------------------------------------------
	private String formatTextDefault(String strValue, int iDecimals)
	{   
	   // A null value formats as empty text.
	   if (strValue == null)
	   {
		   return "";
	   }
	   
	   try
	   {
		   // Grouping is turned off so that 1234.5 formats as "1234.50", not "1,234.50". The
		   // separators follow the default locale.
		   decimalFormat.setGroupingUsed(false);				// No comma
		   decimalFormat.setMaximumFractionDigits(iDecimals);	// Add fixed decimal digits (max)
		   decimalFormat.setMinimumFractionDigits(iDecimals);	// (min)

	   // Change string to an double for formatting
		   double doubleText = Double.valueOf(strValue).doubleValue();	
		   return decimalFormat.format(doubleText);
	   }	   		              
	   catch (NumberFormatException objNum)
	   {
		  // Text that does not parse as a number is returned unchanged.
		  return strValue;
	   }
	}

// -----------------------------------------------------------
// Log transaction for rollback
// -----------------------------------------------------------
	private void logTransaction(int iTransactionType)
	{
	// Create a log object	
	   DbeGridLog dbeGridLog = new DbeGridLog();
	   
	// Clone the array for the row (none when the grid has no rows)
	   String[] strData = new String[iNumCols];
	   if (iRow != -1)
	   {
	      // The row is copied into a new array before the grid is changed. The log entry then
	      // holds the old values.
	      System.arraycopy(dbeGrid.getRow(iRow), 0, strData, 0, iNumCols);
	   }

	// Set the properties   
	   dbeGridLog.setTransactionType(iTransactionType);	
	   // With no current row, an insert goes to row zero (see insertRowValues), so zero is logged.
	   dbeGridLog.setRowNumber((iRow == -1) ? 0 : iRow);			// (The first row inserted goes to row zero)
	   // Inserts keep only their position; undoing them needs no row data.
	   if (iTransactionType != DbeTransactionType.INSERT)								// For update and delete save row
	   {
		   dbeGridLog.setRowData(strData);
	   }
	   
	// Add to Vector list
	   if (vctTransactionLog == null)							// If no log list							
	   {
		  vctTransactionLog = new java.util.Vector();
	   }
	   vctTransactionLog.addElement(dbeGridLog);
	}   
	
// -----------------------------------------------------------
// Clear the transaction log
// -----------------------------------------------------------
	private void clearTransactionLog()
	{
	   if (vctTransactionLog != null)							// If log exists						
	   {
		  vctTransactionLog.removeAllElements();
	   }
	}   
	
// -----------------------------------------------------------
// Remove any edit boxes
// -----------------------------------------------------------
    private void removeEditCell()
    {
       iEditRow = lstRow.getSelectedIndex();							// Get selected row
       if (iEditRow != -1)											// If table
       {
          // Selecting the row at the protected name column takes editing off the value column. The
          // typed value then sits in the cell before it is read.
          lstRow.select(iEditRow, 0);								// Set selected to no edit column
       }
    }    

// -----------------------------------------------------------
// Load column names and type into edit table
// -----------------------------------------------------------
    private boolean loadColumnInfo()
    {
       if (dbeGrid.getColumnInfo() == null)				// If no column info detected
       {
          return false;
       }
       if (iNumCols < 1)
       {
          return false;
       }
       
       String strType;                              		// Data type
       String strScale;                     			    // Number of digits after decimal point
       String strPrecision;                 			    // Number of digits

       String strList[] = new String[3];                // Track row info
       
       for (int iCol = 0; iCol < iNumCols ; iCol++)
       {
		// Column 1 - Column name
          strList[0] = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getName();
          
		// Column 2 - Data type
          int iDataType  = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataType();
          strType = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataTypeName().toUpperCase();
          strPrecision = Integer.toString(((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getPrecision());
          strScale = Integer.toString(((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getScale());
          switch (iDataType)
          {
				case Types.LONGVARBINARY:				// LONG VARCHAR FOR BIT DATA
				case Types.VARBINARY:					// VARCHAR FOR BIT DATA
				case Types.LONGVARCHAR:					// LONG VARCHAR
				case Types.CHAR:						// CHAR
				case Types.VARCHAR:						// VARCHAR
					// Character and binary types show their length, for example "VARCHAR(20)".
					strType = strType + "(" + strPrecision + ")";	// Add length
					break;
				case Types.NUMERIC:						// NUMERIC data type
				case Types.DECIMAL:						// DECIMAL
				case Types.FLOAT:						// FLOAT
				case Types.REAL:				        // REAL
				case Types.DOUBLE:						// DOUBLE
					// Numeric types show precision and scale, for example "DECIMAL(7,2)". A " NOT
					// NULL" suffix is added below where the column does not allow nulls.
					strType = strType + "(" + strPrecision
			                          + ","  + strScale + ")";	    
                    break;
				default:
					break;
          }			     

	// Column 2 - Not null suffix
          if (((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).isNullable() == false)				
          {
             strType = strType + " NOT NULL";
          }
          strList[1] = strType;
    
	// Column 3 - Value
          strList[2] = "";
		 	
	// Save row
          lstRow.addRow(strList);								// Add row to row list                    
       }
       
       return true;
    }   

// -----------------------------------------------------------
// Load the row values
// -----------------------------------------------------------
    private void loadRowValues()
    {
       for (int iCol = 0; iCol < iNumCols ; iCol++)
       {
		  // A null grid cell is shown as an empty value cell.
		  if (dbeGrid.getCell(iRow, iCol) != null)           	// If value available
		  {   
             lstRow.setCell(iCol, 2, dbeGrid.getCell(iRow, iCol)); 
		  } 
		  else
		  {
			 lstRow.setCell(iCol, 2, "");   	 			  	// No value
		  }	     
       }
       lstRow.repaint();
    }   

// -----------------------------------------------------------
// Set the row values
// -----------------------------------------------------------
    private void setRowValues()
    {
       for (int iCol = 0; iCol < iNumCols ; iCol++)
       {
		  dbeGrid.setCell(iRow, iCol, lstRow.getCell(iCol, 2));		// Update value
       }
       dbeGrid.repaint();											// Update table
    }

// -----------------------------------------------------------
// Insert the row values
// -----------------------------------------------------------
    private void insertRowValues()
    {
	   String[] strData = new String[iNumCols];
       for (int iCol = 0; iCol < iNumCols ; iCol++)
       {
		  strData[iCol] =  lstRow.getCell(iCol, 2);								// Get value
       }

       if (iRow == -1)							// If first row inserted
       {
          iRow = 0;								// Set row to zero
       }
       // The new row is inserted at the current index, ahead of the row that was current, and
       // becomes the selected row.
       dbeGrid.insertRow(strData, iRow);	    // Insert row
       dbeGrid.repaint();						// Update table
       dbeGrid.select(iRow, 0);					// Move selected row
    }

// -----------------------------------------------------------
// Delete the row values
// -----------------------------------------------------------
    private void deleteRowValues()
    {
       dbeGrid.setDeletedRow(true);								// Set deleted row flag
       dbeGrid.removeRow(iRow);									// Delete row
       // After removal, the same index selects the row that followed the deleted one, and its
       // values are loaded into the editor.
       dbeGrid.select(iRow, 0);									// Move to next row
       loadRowValues();											// Load the values   
    }

// -----------------------------------------------------------
// Get total columns in table
// -----------------------------------------------------------
    private boolean getTableColumnCount()
    {
       try
       {
       // Show wait cursor while connecting
          DlgEdit.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));      
          // getConnection may return null. Callers check sqlConnection before any SQL is run.
          sqlConnection = objDb2forms.getConnection(); 
          DlgEdit.setCursor(Cursor.getDefaultCursor());
      
          if (sqlConnection == null)								// If connection not available
          {
             return false;
          }
             
          Statement stmtColumnCount = sqlConnection.createStatement();					
          if (objDb2forms.getQueryTimeout() != -1)					// If jdbc query timeout set
          {	
             stmtColumnCount.setQueryTimeout(objDb2forms.getQueryTimeout());	// Set query timeout
          }

          // WHERE 0=1 matches no rows, so only the metadata comes back. It gives the table's full
          // column count to compare with the grid's.
          sqlResultSet = stmtColumnCount.executeQuery("SELECT * FROM " + strTable
                                                         + " WHERE 0=1");          // Select no data (returns metadata)

          rsMetaData = sqlResultSet.getMetaData();					// Get table metadata
          iTableCols = rsMetaData.getColumnCount();					// Count of table columns

          sqlResultSet.close();
          sqlResultSet = null;
          stmtColumnCount.close();
           return true;
       }                         
       catch (SQLException objSql)
       {          
          MessageBox box = new MessageBox();                                    
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");                            

          box.askOkay(box.formatMessage(objSql.getMessage()));
          return false;
       }         
    }

// -----------------------------------------------------------
// Check that number of columns selected equals number in table
// -----------------------------------------------------------
    private boolean getAllColumnsIncluded()
    {
       // Equal counts mean the grid shows every table column. The select then matches by all
       // values, so no multi-row warning is needed.
       if (iTableCols == iNumCols)								// If number of columns displayed equal to table columns
       {
          return true;
       }
       return false;
    }
    
// -----------------------------------------------------------
// Create select for update
// -----------------------------------------------------------
    private boolean createSelectForUpdate()
    {
       try
       {
          if (sqlConnection == null)								// If no connection
          {
             return false;
          }

          String strColumnList = new String();                      // Column list for SELECT FOR UPDATE
          String strWhereClause = new String();                     // Where clause (values from row)
          
          for (int iCol = 0; iCol < iNumCols ; iCol++)   			// Go through every column info object
          {
             String strColumnName = 
                ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getName(); 
             int iDataType  = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataType();   
		     
             if (strColumnList.length() != 0)						// if additional columns
             {
                strColumnList = strColumnList + ",";
             }
             strColumnList = strColumnList + strColumnName;
             if (strWhereClause.length() != 0)						// if additional columns
             {
                strWhereClause = strWhereClause + " AND ";
             }
             // Every displayed column goes into the WHERE clause, so the row is found by all its
             // shown values rather than by a key. For two columns A and B the clause is "(A=? OR
             // (?=1 AND A IS NULL)) AND (B=? OR (?=1 AND B IS NULL))", with four markers.
             strWhereClause = strWhereClause + "(" + strColumnName;
             // LONG VARCHAR columns are matched with LIKE instead of "=". The marker count stays
             // the same, so the binding in selectForUpdate does not depend on the type.
             if (iDataType == Types.LONGVARCHAR)					// If a LONG VARCHAR
             {
		         strWhereClause = strWhereClause + " LIKE ?";   	// Use java.sql.PreparedStatement to retrieve value
             }
             else
             {
		         strWhereClause = strWhereClause + "=?";     		// Use java.sql.PreparedStatement to retrieve value
             }
             // Each column adds two markers, the value and a flag, giving "(C=? OR (?=1 AND C IS
             // NULL))". A flag of 1 lets a row with a null in that column match, since "=" on a
             // null is never true.
             strWhereClause = strWhereClause + " OR (?=1 AND ";		// For NULL use IS on SELECT FOR UPDATE

             strWhereClause = strWhereClause + strColumnName + " IS NULL))";     		
          }

// Create select for update
          String strSql = "SELECT " + strColumnList +
                          " FROM " + strTable;
          if (strWhereClause.length() != 0)						    // If where clause available
          {
       	     strSql = strSql + " WHERE " + strWhereClause;
          }			
          // FOR UPDATE OF names the same column list, so every displayed column may be changed
          // through the cursor.
          strSql = strSql + " FOR UPDATE OF " + strColumnList;
          
	      // Any earlier statement is closed before it is replaced, so only one statement holds the
	      // cursor name.
	      if (sqlSelectForUpdate != null)								// If update select object
	      {
	         sqlSelectForUpdate.close();
	      }
          sqlSelectForUpdate = sqlConnection.prepareStatement(strSql);					
          if (objDb2forms.getQueryTimeout() != -1)                    	// If jdbc query timeout set
          {
             sqlSelectForUpdate.setQueryTimeout(objDb2forms.getQueryTimeout());  // Set query timeout
          }

          // The UPDATE and DELETE statements use "WHERE CURRENT OF" this name. They act on the row
          // where this statement's open result set is positioned, so the name must match
          // strCursorName.
          sqlSelectForUpdate.setCursorName(strCursorName);
          return true;
       }                         
       catch (SQLException objSql)                                      // Catch the exception
       {          
          MessageBox box = new MessageBox();                                    
          box.useImageCanvas("exclam.gif");
		  
          String strMessage;
	      // Error code -206 is shown as the multiple-tables message; any other error shows the
	      // driver text.
	      if (objSql.getErrorCode() == -206)
	      {		
			 strMessage = Messages.getString("_Editing_is_not_allowed_when_there_are_multiple_tables");
	      }	  
	      else
	      {
             strMessage = box.formatMessage(objSql.getMessage());
	      }
          box.askOkay(strMessage);
          return false;
       }         
    }

// -----------------------------------------------------------
// Perform select for update (to lock the row)
// -----------------------------------------------------------
    private boolean selectForUpdate()
    {
       if (sqlConnection == null)								// If no connection
       {
          return false;
       }
	   if (iRow == -1)                     								// If no row data available
	   {
		  return false;
	   }	   
	   if (sqlSelectForUpdate == null)								// If no update select
	   {
		  return false;
	   }   
       try
       {
          // The previous result set is closed before rebinding, so the cursor is positioned again
          // from scratch for the current row.
          if (sqlResultSet != null)
          {
          	 sqlResultSet.close();
          	 sqlResultSet = null;
          }

	   // Add parameter values using update object
	      int iParm = 1;
	      for (int iCol = 0; iCol < iNumCols ; iCol++)				// For each column
	      {
		     String strValue = dbeGrid.getCell(iRow, iCol);			// Get value
		     // Cells showing the display-null text stand for a database null, not for that literal
		     // text.
		     if ((strValue != null) && 								// If value available
			     (strValue.equals(strDisplayNull) == true))			// And it shows null
		     {
			    strValue = null;									// No value
		     }
			 
			 int iDataType = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iCol)).getDataType();

		  // Check for column format	and get database value instead of display value
			 if (dbeGrid.getColumnFormat() != null)               	// If a format is used to display the data (numeric and date)
			 {
			    // The grid holds formatted text, so numbers and dates are parsed back before
			    // binding; otherwise the WHERE clause would compare display text.
			    strValue = ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iCol)).parseText(strValue);
			 }

	     // If no value then make null
			 if ((strValue == null) || (strValue.length() == 0))
			 {
				// A null or empty cell binds a typed null and sets the flag to 1, so only the IS
				// NULL branch can match.
				sqlSelectForUpdate.setNull(iParm, iDataType);			// Set parm to null
				sqlSelectForUpdate.setInt(iParm + 1, 1);				// Flag selects the IS NULL branch
			 }
			 else													// Otherwise just add the value
			 {    
				objDb2forms.setParameterValue(sqlSelectForUpdate, iDataType, iParm, strValue);
				sqlSelectForUpdate.setInt(iParm + 1, 0);				// Flag disables the IS NULL branch
			 }
			 
			 // Two markers per column, value then flag. Column n (from 0) uses markers 2n+1 and
			 // 2n+2, matching the pairs built in createSelectForUpdate.
			 iParm = iParm + 2;
		  }   
		  		 
	// Retrieve results   
		  sqlResultSet = sqlSelectForUpdate.executeQuery();
		 
	// If partial row selected check for multiple rows affected
		  iRowsAffected = 0;
		  // When the grid shows fewer columns than the table has, several rows can match. They are
		  // counted so the caller can warn before changing one of them.
		  if (getAllColumnsIncluded() == false)					// If not all columns selected
		  {	 
			 while (sqlResultSet.next())
			 {
				iRowsAffected++;								// Check for multiple rows
			 }
			 // Counting reads the result set to the end, so the query is run again to put the
			 // cursor back at the first match.
			 sqlResultSet = sqlSelectForUpdate.executeQuery();	// Re-run the select for this row	
		  }   
		  
	// Retrieve top row
		  if (sqlResultSet.next() == false)						// If row not available
		  {
			 return false;
		  }
		  // sqlResultSet is left open on purpose; the positioned UPDATE or DELETE runs against it
		  // next.
		  return true;
       }                         
       catch (SQLException objSql)								// Catch the exception
       {          
          MessageBox box = new MessageBox();  
          box.setTitle(Messages.getString("_SQL_Exception"));
          box.useImageCanvas("stop.gif");                  
          box.askOkay(box.formatMessage(objSql.getMessage()));
          
          return false;
       }         
    }

// -----------------------------------------------------------
// Get the number of column changes
// -----------------------------------------------------------
	private int getNumberChanges()
	{
		int iChanges = 0;											// Number of changes
		for (int iCol = 0; iCol < iNumCols ; iCol++)				// Loop through the columns
		{
		   String strValue = lstRow.getCell(iCol, 2);				// Get the cell value
		   if (strValue.equals(dbeGrid.getCell(iRow, iCol)) == false)	// If value changed
		   {
			iChanges++;
		   }
		}	
		return iChanges;
	}
	
// -----------------------------------------------------------
// Check for primary key update
// Returns true if the update was handled here or aborted
// -----------------------------------------------------------
	private boolean isPrimaryKeyUpdate(int iNumChanges)
	{
		// The array is sized by the change count from getNumberChanges. The same "changed" test
		// fills it, so its entries are the changed column names in column order.
		String arrStrColumns[] = new String[iNumChanges];

// Create a list of the columns to be updated		
		String strValue;
		String strColumn;
		int iCol = 0;
		for (int iLstCol = 0; iLstCol < iNumCols; iLstCol++)	// Loop through the columns
		{
			strValue = lstRow.getCell(iLstCol, 2);				// Get the cell value
			if (strValue.equals(dbeGrid.getCell(iRow, iLstCol)) == false)	// If value changed
			{
				strColumn = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iLstCol)).getName();
				arrStrColumns[iCol] = strColumn;
				iCol++;
			}
		}

// Check if primary key updated
		int iResult = objDb2forms.isOkToUpdate(sqlConnection, strTable, arrStrColumns);
		// Only a result of 1 takes the primary-key path. Any other result returns false, and the
		// plain positioned update proceeds.
		if (iResult == 1)										// Is primary key
		{
// Get values for update   
			String arrStrEnteredValues[] = new String[iNumChanges];
			String strDbValue;
			
			Hashtable hsPKColumns = objDb2forms.getHsPKColumns();
			iCol = 0;
			for (int iLstCol = 0; iLstCol < iNumCols; iLstCol++)	// Loop through the columns
			{
				strValue = lstRow.getCell(iLstCol, 2);			// Get the cell value
				strDbValue = dbeGrid.getCell(iRow, iLstCol);	// Get the original DB value (could be formatted)
				
				if (strValue.equals(strDbValue) == false)		// If value changed
				{
					if (strValue.equals(strEnterNull))	         // Check for null
					{
						strValue = null;                                                                                             
					}			 							    
	
		 			int iDataType  = ((ColumnInfo) dbeGrid.getColumnInfo().elementAt(iLstCol)).getDataType();
	
		  // Check for column format	and get database value instead of display value
		  			if (dbeGrid.getColumnFormat() != null)          // If a format is used to display the data (numeric and date)
		  			{
		     			strValue = ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iLstCol)).parseText(strValue);
		     			// The original grid value is also parsed back, so the old key value stored
		     			// below is the database form rather than the display text.
		     			strDbValue = ((ColumnFormat) dbeGrid.getColumnFormat().elementAt(iLstCol)).parseText(strDbValue);
		  			}

		// Verify data type
					if ((strValue != null) && (strValue.length() != 0))		// Ignore empty values
					{
					   if (objDb2forms.evaluateRuleDataType(0, lstRow.getCell(iLstCol, 0), iDataType, false, strValue) == false)
					   {
						   lstRow.select(iLstCol, 0);				// Select the invalid column
						   return true;								// Abort update
					   }				     
					}	

                    // arrStrEnteredValues is indexed with iCol, which advances only on changed
                    // columns. It therefore lines up with arrStrColumns.
                    arrStrEnteredValues[iCol] = strValue;			// The entered value

               	// If the column is a primary key for the updated table,
               	// set the old value in the PK column hashtable
               		if (hsPKColumns.containsKey(arrStrColumns[iCol]))	// PK column being updated?
               		{
						// For each changed key column, the hashtable entry is replaced with its
						// old value as a String.
						hsPKColumns.put(arrStrColumns[iCol], strDbValue);
               		}
               		iCol++;										// Only deal with columns being updated
				}
			}	

// If the update involves parent columns get the values from the parent			
			Enumeration e = hsPKColumns.elements();
			while (e.hasMoreElements())
			{
				Object objValue = e.nextElement();
				// Entries that are Strings are already filled in. Any other entry means some key
				// values must still be taken from the grid.
				if (objValue instanceof String) continue;		// Skip String objects
	
				// The edited row is saved to the grid before the key values are looked up, and the
				// loop stops after the first unfilled entry.
				dbeGrid.saveRow(iRow);							// Put the updated data back in to the table

		        if (dbeGrid.getPrimaryKeyValues() == false)		// If the primary key values not found
		        {
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif"); 		 
					box.askOkay(Messages.getString("_Unable_to_update_because_primary_key_values_are_not_included_on_the_form"));
					// When key values are missing, the update is abandoned with a message and
					// nothing is changed.
					return true;   
	            }
                break;	
			}	
		
			if (objDb2forms.resolveRIAndUpdate(sqlConnection, strTable, 
											  arrStrColumns, 
			                                  arrStrEnteredValues) == false)	// Unable to update children
			{
        		// If the dependent rows cannot be updated, every grid change from this session is
        		// undone.
        		performRollback();							// Undo any changes made in this edit session so far
        	}
        	else
        	{
        		formatRowData();							// Set the edited row data
        		if (objDb2forms.getNumberOfUncommitted() > 0)	// If not committed
	  			{			     	  	
		 			logTransaction(DbeTransactionType.UPDATE);						// Log the transaction
	  			}
	  			else
	  			{
		 			clearTransactionLog();					// Otherwise clear the rollback log
	  			}
	  			
	  			setRowValues();								// Set the updated row values
			}

			return true;
		}

		return false;											// Not PK or error
	}

} // Class Edit
