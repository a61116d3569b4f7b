import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

public class DB2Forms extends Frame	implements	ActionListener,
																			MouseListener,
																			KeyListener,
																			ItemListener	{

	private String  strAppCaller;
	private String  strDriver;
	private Applet  app;
	private boolean bFormOpen					= false;						// a form has been opened
	private boolean bUseFormServer		= false;						// use form server to execute form
	private boolean bShowFrame				= true;							// open applet in frame
	private boolean bInformix;													// jdbc driver is for Informix
	private boolean bSorts;															// enable sorting if ORDERS exists
	private boolean bEditGrid					= true;
	private boolean bSaveAtEnd				= false;						// save on command
	private boolean bPrimaryKeyUpdates		= true;							// allow primary key to be modified
	private boolean bTableLayout			= false;						// table layout with multi-rows
	private int iQueryTimeout					= 120;							// maximum time to wait for execution of statements
	
	private Panel pnlMain  = new Panel();									// the main panel (Frame)
	private Panel pnlScroll	= new Panel();							// the scroll panel
	private Panel pnlDb		 	= new Panel();								// panel holding the form
	
	private String strUserid;
	private String strJdbcUrl;													// Informix JDBC URL, if any
	private String strServer;														// database server name
	private String strRowConditions;										// advanced row conditions
	private String strOrders;														// advanced sort conditions
	private String strTable;														// table name
	private String strLockMode = "";										// lock mode
	private String strTables;														// primary table and other joined tables
	private String strJoins;
	private String strPrimarytable;
	private Vector vctBorders;
	private Vector vctComponents;
	private int iCommitscope;
	private int iFormHeight;
	private int iFormWidth;
	private int iRowLimit = 0;
	private short iTableCount;
	private ResultSetMetaData rsMetaData;
	private boolean[] arrbDefaultButtons;
	private String[] arrStrIncludeColumn = null;
	private boolean[] arrbIncludeButton = null;
	private BufferedResultSet sqlResultSet;
	private Statement sqlStatement;
	private boolean bConnectionFailed;
	private Connection sqlConnection;									// database connection
	
	//////////////////////////////////////////////////
	///
	///	Open a form stored on the database
	///
	//////////////////////////////////////////////////

	private boolean openFromServer(String strServer,
																	 String strOwner,
																	 String strName){
		
		if ( !updateGrid() )
			return false;
			
		Statement		stmtRead;
		ResultSet 	sqlResultSet;
		boolean bXmlDoc = false;
		
		if ( sqlConnection == null ) { 
			if ( getConnection() == null ) {
				return false;
			}
		}
		
		// Reset screen
		if (bFormOpen)
			closeForm();
		else {
			pnlDb.removeAll();
			pnlScroll.remove(pnlDb);
		}
		bUseFormServer = false;		// no form server condition within Advanced dialog
		String strDelim = getIdentifierQuoteString();
		try {
			stmtRead = sqlConnection.createStatement();
			if (iQueryTimeout != -1)
				stmtRead.setQueryTimeout(iQueryTimeout);
			sqlResultSet = stmtRead.executeQuery(
						"SELECT seq, data, objectlevel FROM DBE.JOBJECT_VIEW" +
						" WHERE OWNER = '" + toLookupValue(strOwner, strDelim) + "'" +
						" AND NAME = '" + toLookupValue(strName, strDelim) + "'" +
						" ORDER BY seq");
					
			ByteArrayOutputStream bOut = new ByteArrayOutputStream(3500);
			byte byteBuffer[] = new byte[3500];
			int iObjectLevel = 0;
			while (sqlResultSet.next()) {
				int iSeq = sqlResultSet.getInt(1);
				byteBuffer = sqlResultSet.getBytes(2);
				iObjectLevel = sqlResultSet.getInt(3);
				bOut.write(byteBuffer, 0, byteBuffer.length);
				if (iSeq == 1 )
					bXmlDoc = checkForXml(byteBuffer);
			}

            // Form was saved with a newer version
            if (iObjectLevel > 4) {
				showMessage(Messages.getString("_Unable_to_open_form") +
							strOwner + "." + strName +
							Messages.getString("_has_been_created_with_a_more_recent_version_of") +
							Messages.getString("_Title") + ".",		"stop.gif");
				return false;
			}
			if ( bOut.size() < 1 ) {
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_Form_not_found"));
				box.useImageCanvas("stop.gif");
				box.askOkay(Messages.getString("_The_requested_form_was_not_found_on_the_database"));
				return false;
			}
			sqlResultSet.close();
			sqlResultSet = null;
			stmtRead.close();
			ByteArrayInputStream bIn = new ByteArrayInputStream(bOut.toByteArray());
			if ( bXmlDoc )
				return openXmlForm(bIn);
			else {
				showMessage(Messages.getString("_Unable_to_open_form") +
							strOwner + "." + strName +
							Messages.getString("_is_not_a_valid") +
							Messages.getString("_Title") +
							Messages.getString("_form"),		"stop.gif");
				return false;
			}
		}

		catch (SQLException e)	{
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception"));
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		}
	}

	//////////////////////////////////////////////////
	///
	///	Open a form using DlgList to show available
	///	tables, with options
	///
	//////////////////////////////////////////////////
	private boolean editTable() {
		
		return editTable(1, null, null, null);
	}
	
	private boolean editTable(int iStartStep, String strOwner, String strName, Vector vctRowConditions) {

		if ( !updateGrid() )
			return false;
			
		DlgList dlgList = new DlgList();

		dlgList.setEditTableMode(true);
		dlgList.setStartStepNumber(iStartStep);
		dlgList.setExistingRowConditions(vctRowConditions);

		if (strServer == null) {
			setServerDialog();
			if (strServer == null)
				return false;
		}
		DbeServer dbeServer = getDbeServer();
		if (dbeServer != null) {
			if (strOwner == null && dbeServer.getOwner() != null)
				strOwner = dbeServer.getOwner();
		}
		
		if ( strOwner != null )  {
			dlgList.setOwner(strOwner);
		}	else {
				dlgList.setOwner(strUserid);
		}
		if ( strName == null )
			strName = "%";							// all table names
		
		dlgList.setName(strName);
		dlgList.setDatabase("%");			// all databases
		dlgList.setTablespace("%");		// all tablespaces
		dlgList.setTableLayout(bTableLayout);		// leave current setting
		dlgList.setEditGrid(!bEditGrid);				// reverse setting to match dialog
		dlgList.setSaveAtEnd(bSaveAtEnd);
		dlgList.setLockMode(strLockMode);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if ( !dlgList.show(this)) {
			setCursor(Cursor.getDefaultCursor());
			return false;	// Cancelled
		}
		setServerOwner(dlgList.getOwner());

		strTable = dlgList.getOwner() + "." + dlgList.getName();
		
		if ( strTable == null || strTable.length() == 0 ) {
			setCursor(Cursor.getDefaultCursor());
			return false;
		}

		if ( dlgList.getAdvancedOptions() ) {
			closeForm();
			rsMetaData	= dlgList.getMetaData();
			bTableLayout		= dlgList.getTableLayout();
			bEditGrid				= !dlgList.getEditGrid();				// reverse value back to original
			arrbIncludeButton	= dlgList.getIncludeButtons();
			arrStrIncludeColumn = dlgList.getIncludeColumns();
			strRowConditions		= dlgList.getRowConditions();
			strOrders		= dlgList.getSortConditions();
			iRowLimit		= dlgList.getRowLimit();
			bSaveAtEnd		= dlgList.getSaveAtEnd();
			bPrimaryKeyUpdates	= dlgList.getAllowPrimaryKeyEdit();
			strLockMode		= dlgList.getLockMode();
		} else {
			if ( !setCreateFormDefaultValues() ) {
				setCursor(Cursor.getDefaultCursor());
				return false;
			}
		}

		createForm();
		setCursor(Cursor.getDefaultCursor());
		return true;
	}


	//////////////////////////////////////////////////
	///
	///	Set Create Form Default Values
	///
	///	Uses JDBC Result Set to determine which columns
	///	and buttons should be included when the form
	///	is created.  If table layout, set defaults
	///	for table
	///
	//////////////////////////////////////////////////

	private boolean setCreateFormDefaultValues() {
		return setCreateFormDefaultValues(false);
	}
	
	private boolean setCreateFormDefaultValues(boolean bTableLayout) {
		
		int iCols;
		String strIdentifierDelim;
		Statement	stmtCreateForm;
		ResultSet		sqlResultSet;
		
		this.bTableLayout = bTableLayout;
		if ( !bTableLayout )
			arrbIncludeButton	= arrbDefaultButtons;
		else {
			arrbIncludeButton = null;
			bEditGrid				= true;
		}
			
		try {
			if ( sqlConnection == null ) { 
				if ( getConnection() == null ) {
					return false;
				}
			}
			stmtCreateForm = sqlConnection.createStatement();
			if (iQueryTimeout != -1)
				stmtCreateForm.setQueryTimeout(iQueryTimeout);
			strIdentifierDelim = getIdentifierQuoteString();
			
			sqlResultSet	= stmtCreateForm.executeQuery("SELECT * FROM " + strTable + " WHERE 0=1");
			rsMetaData	= sqlResultSet.getMetaData();
			iCols				= rsMetaData.getColumnCount();
			arrStrIncludeColumn = new String[iCols];			
			for ( int i=0 ; i<iCols; i++ )
				arrStrIncludeColumn[i] = enquoteIdentifier(rsMetaData.getColumnName(i+1), strIdentifierDelim);

			sqlResultSet.close();
			sqlResultSet = null;
			stmtCreateForm.close();
			return true;

		} catch ( SQLException e ) {
			showMessage(e.getMessage(), "stop.gif");
			return false;
		}
	}

	//////////////////////////////////////////////////
	///
	///	Print current form
	///
	//////////////////////////////////////////////////
	private void printForm() {

		Graphics g;
		PrintJob pj;

		try {
			pj = getToolkit().getPrintJob(this, getTitle(), null);
			if (pj != null) {
				g = pj.getGraphics();
				printAll(g);
				pj.end();
			}
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_initiating_Print_Job") + e.getMessage());
			e.printStackTrace();
		}
	}


	
	//////////////////////////////////////////////////
	///
	///	Count the number lines in a string
	///
	//////////////////////////////////////////////////
	private int getNumberLines(String strText) {
		
		int pos = 0, start = 0, i = 0;
		
		while (pos != -1 && start < strText.length()) {
			i++;
			pos = strText.indexOf("\n",start);
			start = pos + 1;
		}
		
		return i;
	}

	//////////////////////////////////////////////////
	///
	///	Perform basic form one-time setup
	///
	//////////////////////////////////////////////////
	private boolean initializeForm() {

		try {
			if ( sqlConnection == null ) {										// OK to proceed? 
				if ( getConnection() == null) {
					return false;
				}
			}

			showStatus(Messages.getString("_Initializing_form..."));
			repaint();

			// Jdbc connection statement and result set (no buffering here)
			if (sqlStatement == null) {
				sqlStatement = sqlConnection.createStatement();
				if (iQueryTimeout != -1)
					sqlStatement.setQueryTimeout(iQueryTimeout);
			}
			if (sqlResultSet != null) {
				sqlResultSet.close();
				sqlResultSet = null;
				enableSetMenuOptions();
			}

			// Make a list of all columns to include
			String strColumnList = new String();
			int iCount = vctComponents.size();
			for (int i = 0; i < iCount; i++) {
				if (((DbeAttributes)vctComponents.elementAt(i)).isBound()) {
					String strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
					if (iTableCount == 1)
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
					if (strColumnList.length() != 0)
						strColumnList += ",";
					strColumnList += strColumnName;
				}
			}
			
			// Get column and table data types and display sizes
			if (strTables != null && strColumnList.length() > 0 ) {
				String strSql = "SELECT " + strColumnList + " FROM " + strTables + " WHERE 0=1";
				ResultSet sqlResultSet = sqlStatement.executeQuery(strSql);
				ResultSetMetaData rsMetaData = sqlResultSet.getMetaData();
				int iCol = 0;
				for (int i = 0; i < iCount; i++) {
					if (((DbeAttributes)vctComponents.elementAt(i)).isBound()) {
						iCol++;
						int iDataType = rsMetaData.getColumnType(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnDataType(iDataType);
						String strTypeName = rsMetaData.getColumnTypeName(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnTypeName(strTypeName);
						// text fields bound to LOB columns are read-only
						if (strTypeName.equals("CLOB") || strTypeName.equals("BLOB"))
							if (vctComponents.elementAt(i) instanceof DbeTextField)
								((TextComponent)vctComponents.elementAt(i)).setEditable(false);
						int iDisplaySize = rsMetaData.getColumnDisplaySize(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnDisplaySize(iDisplaySize);
					}
				}
				sqlResultSet.close();
				sqlResultSet = null;
			}
			getPrimaryKeyColumns(strPrimarytable);
			showStatus(Messages.getString("_Ready"));
		} catch (SQLException e) {
			showMessage(Messages.getString("_Error_initializing_form") +	e.getMessage());
			showStatus(Messages.getString("_Ready"));
		}

		enableButtonListeners(true, pnlDb);	// enable button actions
		enableMouseListeners(true, pnlDb);	// enable mouse in active dbe buttons and command buttons
		pnlDb.addMouseListener(this);				// clicking away from dbe objects updates database
		pnlScroll.add(pnlDb);
		pnlScroll.setBackground(pnlDb.getBackground());
		pnlMain.setBackground(pnlDb.getBackground());

		if (bShowFrame) {


			if (app != null) {
				setSize(iFormWidth+22, iFormHeight+120);
				if (!isWindowsOs())
					setSize(iFormWidth+25, iFormHeight+115);
			} else {
				if (isWindowsOs()) {
					setSize(iFormWidth+22, iFormHeight+85);
				} else {
					setSize(iFormWidth+25, iFormHeight+75);
				}
			}
			checkFormSize();
			setMenuBar(true);
			// If form is opened from a related form,
			// centering it will cause part to be hidden.
			if ( !strAppCaller.equals("DB2FormsEditRelated") &&
				 !strAppCaller.equals("DB2FormsOpenForm") )
				centerWindow(this);
			
			setVisible(true);
		} else {
			checkAppletSize();			}

		bFormOpen = true;
		repaint();
		return true;
}

	//////////////////////////////////////////////////
	///
	///	Populate all components from form metadata
	///
	//////////////////////////////////////////////////
	public void createFormFromMeta(Hashtable hashForm) {
		
		if ( bConnectionFailed ) {
			closeForm();
			bConnectionFailed = false;
			return;
		}
			
		String strInitialAction;
		String strInitialFocus;
		String strTitle;
		short iBackcolorr;
		short iBackcolorg;
		short iBackcolorb;

		pnlScroll.setVisible(false);

		strRowConditions = "";
		iRowLimit = 0;
		bSaveAtEnd	= false;
		bPrimaryKeyUpdates	= true;
		strLockMode = "";
		
		try {
			if ( bUseFormServer )
				strServer = (String)hashForm.get("SERVER");
			iTableCount = Short.parseShort((String)hashForm.get("TABLECOUNT"));
			iCommitscope = Integer.parseInt((String)hashForm.get("COMMITSCOPE"));
			strPrimarytable = (String)hashForm.get("PRIMARYTABLE");
			strTables = (String)hashForm.get("TABLES");
			strJoins = (String)hashForm.get("JOINS");
			strOrders = (String)hashForm.get("ORDERS");
			strTitle = (String)hashForm.get("TITLE");
			iFormHeight = Integer.parseInt((String)hashForm.get("HEIGHT"));
			iFormWidth = Integer.parseInt((String)hashForm.get("WIDTH"));
			iBackcolorr = Short.parseShort((String)hashForm.get("BACKCOLORR"));
			iBackcolorg = Short.parseShort((String)hashForm.get("BACKCOLORG"));
			iBackcolorb = Short.parseShort((String)hashForm.get("BACKCOLORB"));
			strInitialAction = (String)hashForm.get("INITIALACTION");
			strInitialFocus = (String)hashForm.get("INITIALFOCUS");

			strJdbcUrl = (String)hashForm.get("JDBCURL");
			if (strJdbcUrl != null ) {
				strDriver = "com.informix.jdbc.IfxDriver";
				bInformix = true;
			}  else	{
				strDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
				bInformix = false;
			}
			checkForDrivers();

			strTables = dequoteTableName(strTables);
		} 	catch (Exception e)	{
			showMessage(Messages.getString("_Error_creating_form") + e.getMessage());
			return;
		}

		if (strJoins == null)
			strJoins = "";
		if (strOrders == null || strOrders.length() == 0) {
			strOrders = "";
			bSorts = false;
		} else 
			bSorts = true;

		int iSize = vctBorders.size();
		// Add all borders and buttons to the screen
		for (int i = 0; i < iSize; i++)	{
			pnlDb.add((Canvas)vctBorders.elementAt(i));
		}
		
		// Set display size and colors for pnlDb
		pnlDb.setSize(iFormWidth, iFormHeight);
		Color backColor = new Color(iBackcolorr, iBackcolorg,iBackcolorb);
		pnlDb.setBackground(backColor);
		
		if ( initializeForm() )	{
			setTitle(strTitle);
			
			setControlsToRefresh();
			if ( !strAppCaller.equals("DB2FormsOpenForm") )
				loadLists(0); //initialize main list boxes
			loadDefaultValues();

			if ( strInitialAction != null ) {
				ActionEvent event = new ActionEvent(this, 1001, strInitialAction);
				actionPerformed(event);
			}
			if ( strInitialFocus != null ) {
				try {
					setControlFocus(Integer.parseInt(strInitialFocus));
				}	catch (NumberFormatException e) { }
			}
			
			pnlScroll.setVisible(true);
		}
	}

}
