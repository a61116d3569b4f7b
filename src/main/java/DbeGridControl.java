/*
 * A grid control that shows the rows of one SQL SELECT and, in edit mode, writes the user's row
 * edits back to the first table named in that SELECT. setSqlSelect parses the text with SqlParse
 * and prepares it. setListItems then fills the grid, either from an explicit string list or by
 * running that statement with parameter values pulled from other controls, and rebuilds the
 * per-column ColumnInfo that all later generated SQL depends on. Row changes are written when the
 * user leaves a row, or in one batch by updateAll. Each write raises the owner form's uncommitted
 * count and leaves commit or rollback to CheckForCommit, while a local transaction log lets a
 * rollback restore the grid rows. LOB cells are edited through files listed in vctLobFiles, and a
 * file counts as changed when its modification time differs from the one recorded for it.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSetMetaData;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DbeGrid calls back into this class through DbeGridCallback (onEnterRow, onLeaveRow,
 * onDoubleClick, onAction). ItemListener lets other list controls make this grid reload when their
 * selection changes.
 */
public class DbeGridControl extends DbeGrid implements DbeAttributes, DbeListAttributes,
   java.awt.event.ItemListener,
   DbeGridCallback
   {
   private int iControlId;
   private String strControlName;
   private String strColumnName;
   private String strShortColName;
   private String strTable;
   private String strOwner;
   private int iColumnDataType;
   private String strColumnTypeName;
   private int iColumnDisplaySize;
   
   /**
    * Selects how setListItems fills the grid. It is compared with localized labels: the
    * explicit-list label uses vctList, the existing-values label builds a SELECT DISTINCT, and any
    * other non-null value runs the prepared select.
    */
   private String strListSource = null;
   /**
    * The raw select text, which may hold refer-back markers such as "[control]"
    * (addLinkedControlsToSelect writes markers in this form). Only the text parsed by SqlParse is
    * prepared.
    */
   private String strSqlSelect = null;
   private String strListOwner;
   private String strListTable;
   /**
    * Parser for strSqlSelect. setListItemsThread reads from it the parameter count and, for each
    * parameter, the control name, column number and row number to fetch.
    */
   private SqlParse sqlParse;
   /**
    * Callable statement prepared from the parsed select. Every load reuses it, and setSqlSelect
    * closes it before preparing a new one.
    */
   private java.sql.CallableStatement sqlStatement = null;
   /**
    * Read-only version of the row-matching select, without FOR UPDATE, used by displayLob to fetch
    * LOB data. It is prepared once, on first use, from the column info of that moment.
    */
   private java.sql.PreparedStatement sqlSelectRow;
   /**
    * Catalog query for foreign keys. A non-null value also caches a true result from isZOS, so the
    * catalog check runs only until it first succeeds.
    */
   private java.sql.PreparedStatement sqlZOS = null;
   private java.sql.Connection sqlConnection = null;
   private String strDbValue;
   /**
    * Values for the explicit-list source: each element becomes one single-column grid row.
    */
   private java.util.Vector vctList;
   /**
    * When true, loads run on a SetListItemsThread instead of the caller's thread.
    */
   private boolean bUseThread = false;
   private int iRefreshFrequency;
   private java.util.Vector vctContentRefreshList;
   private boolean bRefreshListListener = false;
   /**
    * 1-based grid column used by setText and getBoundText. At 0, setText selects nothing and
    * getBoundText returns an empty string.
    */
   private int iBoundColumn;
   private boolean bTabstop = true;
   /**
    * One ColumnInfo per result column, rebuilt on each load. Index i describes grid column i, and
    * all generated SQL takes its column names and types from here.
    */
   private java.util.Vector vctColumnInfo;
   private ColumnInfo columnColumnInfo;
   /**
    * Optional per-column formats, indexed like vctColumnInfo. When present, values are shown
    * through formatText and converted back with parseText before they are bound as SQL parameters.
    */
   private java.util.Vector vctColumnFormat;
   private ColumnFormat columnFormat;
   /**
    * Shared by formatTextDefault, which resets its grouping and fraction digits on every call.
    */
   private java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat();
   private String strDefaultValue;
   private boolean bDefaultRow = false;
   private boolean bIgnoreOnSelect = false;
   private boolean bIgnoreOnUpdateWhere = false;
   private boolean bIgnoreOnUpdateSet = false;
   private boolean bEditGrid = false;
   /**
    * Maximum rows to fetch. At 0 there is no limit and setMaxRows is not called.
    */
   private int iRowLimit;
   private boolean bPrimaryKeyUpdates = true;
   /**
    * Only "SHARE" and "EXCLUSIVE" make setTableLock issue a LOCK TABLE. Null, empty, "NO" or any
    * other value is ignored.
    */
   private String strLockMode;
   /**
    * One DefaultResult per result column, used to build a single row when a load returns no rows.
    */
   private java.util.Vector vctDefaultResults;
   
   // variables used in update mode only
   private java.sql.PreparedStatement sqlSelectForUpdate;
   /**
    * Cursor name set on sqlSelectForUpdate. Every "WHERE CURRENT OF" update and delete refers to
    * it, so those statements only work right after selectForUpdate has placed the cursor on the
    * target row.
    */
   private final static String strCursorName="DB2FGRIDCURSOR";
   /**
    * Column count of the update table. 0 means not yet read; getTableColumnCount fills it and
    * setSqlSelect resets it to 0.
    */
   private int iUpdateTableCols = 0;
   /**
    * Work list of ParameterValue entries, reused by insertRow and getPrimaryKeyValuesFromSelect.
    * Each method clears it before use.
    */
   private java.util.Vector vctParameters;				
   /**
    * DbeGridLog entries for writes not yet committed. performRollback replays them newest first to
    * restore the grid.
    */
   private java.util.Vector vctTransactionLog;				
   /**
    * DbeFile entries, each identified by row identifier and column name, holding the file that
    * stands for a LOB cell and the timestamp recorded for it.
    */
   private java.util.Vector vctLobFiles;				
   /**
    * bReplaceAll, bUpdateAll and bReplace are set only while replaceAll, updateAll or replace
    * runs. They change how the row writers report errors and whether they roll back.
    */
   private boolean bReplaceAll = false;
   private boolean bUpdateAll = false;
   private boolean bReplace = false;
   /**
    * During updateAll, a row writer that fails leaves its message here, and updateAll puts it in
    * the prompt it shows.
    */
   private String strErrorMessage;
   /**
    * Number of rows selectForUpdate counted as matching the saved values. It is counted only when
    * the grid does not hold every table column; otherwise it stays 0.
    */
   private int iRowsAffected = 0;
   /**
    * Rows changed in other tables by primary-key cascades during the current updateAll. It is
    * reported in the confirmation message.
    */
   private int iDependentRowsUpdated = 0;
   /**
    * Set by isPrimaryKeyUpdate: true only when the key path actually wrote the row.
    */
   private boolean bPrimaryKeyUpdated = false;
   /**
    * Set when a fetch fails with error code -952, so the user message says the row is locked
    * rather than changed or deleted.
    */
   private boolean bRowLocked = false;
   /**
    * Values for iProcessOption.
    */
   private static final int DO_NOT_CONTINUE = 0;
   private static final int CONTINUE = 1;
   private static final int CONTINUE_WITH_OPTIONS = 2;
   private static final int COMMIT_AND_RETURN = 3;
   private static final int ROLLBACK_AND_RETURN = 4;
   /**
    * Set by row writers during updateAll to tell the loop what to do after a row fails. It is
    * reset to CONTINUE at the start of each updateAll.
    */
   private int iProcessOption;
   /**
    * Foreign keys that refer to the list table. Each entry is a String[5]: referenced column,
    * referencing schema, referencing table, referencing column, constraint name, all enquoted.
    */
   private java.util.Vector vctFKColumns;
   /**
    * Distinct (schema, table) pairs taken from vctFKColumns.
    */
   private java.util.Vector vctFKTables;
   /**
    * Each entry is a String[2] holding a column of this grid and the name of the refer-back
    * control that filters it.
    */
   private java.util.Vector vctLinkedControls;
   private DB2Forms objDb2forms;

	public DbeGridControl(DB2Forms _objDb2forms)
		{
		objDb2forms = _objDb2forms;
		init();
		}
	/**
	 * Sets the grid's behaviour flags. The clear of vctLinkedControls has an effect only when that
	 * vector already exists.
	 */
	private void init()
		{
		iControlId = 0;
		iRowLimit = 0;
		setSortColumns(false);
		setRowHeaders(false);
		setEditMode(false);

		setColumnSelect(false);

		if(vctLinkedControls != null)
			vctLinkedControls.removeAllElements();
		}
	public DB2Forms getDB2FormsObj()
		{
		return objDb2forms;
		}
	public void setControlId(int _iControlId)
		{
		iControlId = _iControlId;
		}
	public int getControlId()
		{
		return iControlId;
		}
	public void setControlName(String _strControlName)
		{
		strControlName = _strControlName;
		}
	public String getControlName()
		{
		return strControlName;
		}
	/**
	 * The AWT focus-traversal check returns the tab-stop flag, so setTabstop(false) takes the grid
	 * out of keyboard traversal.
	 */
	public boolean isFocusTraversable()
		{
		return bTabstop;
		}
	public void setTabstop(boolean _bTabstop)
		{
		bTabstop = _bTabstop;
		}
	/**
	 * Splits "OWNER.TABLE" at its first dot. A null argument changes nothing. A non-null argument
	 * must contain a dot, otherwise substring(0, -1) throws.
	 */
	public void setOwnerTable(String _str)
		{
		if(_str != null)
			{
			strOwner = _str.substring(0, _str.indexOf('.'));
			strTable = _str.substring(_str.indexOf('.') + 1);
			}
		}
	/**
	 * Splits "OWNER.TABLE.COLUMN": owner is the text before the first dot, table is between the
	 * first and last dot, and the short name follows the last dot. For example "S.T.C" gives owner
	 * S, table T, column C. A non-null name needs at least two dots.
	 */
	public void setColumnName(String _str)
		{
		strColumnName = _str;
		if(strColumnName != null)
			{
			strOwner = _str.substring(0, _str.indexOf('.'));
			strTable = _str.substring(_str.indexOf('.') + 1, _str.lastIndexOf('.'));
			strShortColName = _str.substring(_str.lastIndexOf('.') + 1);
			}
		}
	public String getColumnName()
		{
		return strColumnName;
		}
	public String getShortColName()
		{
		return strShortColName;
		}
	public String[] getColumnNames()
		{
		return getColumnNames(true);
		}
	/**
	 * The returned array always has one slot per grid column. When LOB columns are excluded, their
	 * slots stay null instead of the array getting shorter, so indexes still match grid columns.
	 */
	public String[] getColumnNames(boolean bIncludeLobCols)
		{
		if(getColumnInfo() == null)
			return null;
		int iNumCols = getColCount();
		String[] strColumnNames = new String[iNumCols];
		for (int i = 0; i < iNumCols; i++)
			{
			if(!bIncludeLobCols)
				{
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				if(strDataTypeName.equals("CLOB") || strDataTypeName.equals("BLOB"))
					continue;
				}
			strColumnNames[i] = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
			}
		return strColumnNames;
		}
	/**
	 * Returns the 0-based index of the column whose enquoted name matches exactly, comparing
	 * case-sensitively. It returns -1 when there is no match or the column info is not loaded yet.
	 */
	public int getColumnNumber(String _strColumnName)
		{
		if(getColumnInfo() == null)
			return -1;
		int iNumCols = getColCount();
		String[] strColumnNames = new String[iNumCols];
		for (int i = 0; i < iNumCols; i++)
			{
			if(_strColumnName.compareTo(((ColumnInfo)getColumnInfo().elementAt(i)).getName()) == 0)
				return i;
			}
		return -1;
		}
	public String getTable()
		{
		return strTable;
		}
	public String getOwner()
		{
		return strOwner;
		}
	public void setColumnDataType(int _i)
		{
		iColumnDataType = _i;
		}
	public int getColumnDataType()
		{
		return iColumnDataType;
		}
	public void setColumnTypeName(String _str)
		{
		strColumnTypeName = _str;
		}
	public String getColumnTypeName()
		{
		return strColumnTypeName;
		}
	public void setColumnDisplaySize(int _i)
		{
		iColumnDisplaySize = _i;
		}
	public int getColumnDisplaySize()
		{
		return iColumnDisplaySize;
		}
	public boolean isBound()
		{
		if(strColumnName == null)
			return false;
		return true;
		}
	public String getText()
		{
		return null;
		}
	/**
	 * Clears the selection, then selects the first row whose bound-column value equals the trimmed
	 * argument. Both sides are trimmed, and the cell is passed through its column format first. If
	 * no row matches, nothing stays selected.
	 */
	public void setText(String _str)
		{
		select(-1, -1);
		if(_str != null && iBoundColumn > 0)
			{
			int iSize = getRowCount();
			// Formats are looked up with the 1-based bound column minus one.
			if(vctColumnFormat != null && vctColumnFormat.size() != 0)
				columnFormat = (ColumnFormat)vctColumnFormat.elementAt(iBoundColumn - 1);
			else
				columnFormat = null;
			for (int i = 0; i < iSize; i++)
				{
            String[] strData = getRow(i);
            // Rows shorter than the bound column, and null cells, are skipped.
            if(iBoundColumn <= strData.length)
               {
               if(strData[iBoundColumn - 1] == null)
                  continue;
               String strTest = strData[iBoundColumn - 1].trim();
               if(columnFormat != null)
                  strTest = columnFormat.formatText(strTest);
					if(strTest.equals(_str.trim()) )
						{
						select(i, 0);
						return;
						}
               }
				}
			}
		}
	public void selectAll()
		{
		super.selectAll();
		}
	public String getParsedText()
		{
		return null;
		}
	public String getParsedText(String _strText)
		{
		return null;
		}
	/**
	 * Returns "" instead of null when no row is selected or the bound column is out of range.
	 */
	public String getBoundText()
		{
		String strBoundText = getColumnValue(iBoundColumn);
		if(strBoundText == null)
			strBoundText = "";
		return strBoundText;
		}
	public String getBoundParsedText()
		{
		return getBoundParsedText(getBoundText());
		}
	/**
	 * Runs the text through formatText of the bound column's format. When formats exist,
	 * iBoundColumn must be at least 1.
	 */
	public String getBoundParsedText(String _strText)
		{
		if(vctColumnFormat != null && vctColumnFormat.size() != 0)
			{
			columnFormat = (ColumnFormat)vctColumnFormat.elementAt(iBoundColumn - 1);
			return columnFormat.formatText(_strText);
			}
		return _strText;
		}
	/**
	 * The column is 1-based and a negative row means the selected row. When formats exist, the
	 * stored display text is converted back with parseText, so callers get a value fit for SQL.
	 */
	public String getReferBackValue(int _iColumnNumber, int _iRowNumber)
		{
		if(_iColumnNumber < 1)
			return null;
		// With no selection, getSelectedIndex gives -1, and getRow decides what that returns.
		if(_iRowNumber < 0)
			_iRowNumber = getSelectedIndex();
		String[] strData = getRow(_iRowNumber);
		if(strData == null)
			return null;
		if(_iColumnNumber <= strData.length)
			{
			if(getColumnFormat() != null)
				return ((ColumnFormat)getColumnFormat().elementAt(_iColumnNumber - 1)).parseText(strData[_iColumnNumber - 1]);
			return strData[_iColumnNumber - 1];
			}
		return null;
		}
	/**
	 * Fails if the column is not in this grid's result; validColumnName may run a no-row query to
	 * learn the column names. A successful call records the link and sets the refresh frequency to
	 * CHILD_FORM.
	 */
	public boolean addLinkedControl(String _strColumnName, String _strReferbackControl)
		{
		// check to make sure column exists in the control and populate control data if it has not been
		if(!validColumnName(_strColumnName))
			return false;

		if(vctLinkedControls == null)
			vctLinkedControls = new java.util.Vector();
		String[] strLinkedControls = new String[2];
		strLinkedControls[0] = _strColumnName;
		strLinkedControls[1] = _strReferbackControl;
		vctLinkedControls.addElement(strLinkedControls);
		iRefreshFrequency = DbeRefreshFrequency.CHILD_FORM;
		return true;
		}
	/**
	 * Appends one "column= [control]" condition per link, joined with AND, and prepares the result
	 * again. For links (A,c1) and (B,c2) it adds " WHERE A= [c1] AND B= [c2]", or " AND (A= [c1]
	 * AND B= [c2])" when " WHERE " already occurs. strSqlSelect must be non-null.
	 */
	public void addLinkedControlsToSelect()
		{
		if(vctLinkedControls == null)
			return;
		int iLinks = vctLinkedControls.size();
		String strWhere = "";
		for (int i = 0; i < iLinks; i++)
			{
			String[] strLinkedControls = (String[])vctLinkedControls.elementAt(i);
			if(strWhere.length() != 0)
				strWhere += " AND ";
			// The link markers end up after all other parameters. setListItemsThread relies on
			// this: it takes the last getNumberLinkedControls parameters from the owner form.
			strWhere += strLinkedControls[0] + "= [" + strLinkedControls[1]+ "]";
			}
		if(strWhere.length() > 0)
			{
			String strParse = strSqlSelect.toUpperCase();
			int iPos = strParse.indexOf(" WHERE ");
			if(iPos > -1)
				strSqlSelect += " AND (" + strWhere + ")";
			else
				strSqlSelect += " WHERE " + strWhere;
			}
		setSqlSelect(strSqlSelect);
		}
	/**
	 * When the column info is missing, it briefly switches to the same select with an always-false
	 * condition, loads it to get metadata without rows, and then prepares the original text again.
	 */
	public boolean validColumnName(String _strColumnName)
		{
		if(getColumnInfo() == null)
			{
			// Try to populate column names
			String strSaveSql = strSqlSelect;
			// Add false clause to select statement to avoid fetching data and speed performance
			String strParse = strSqlSelect.toUpperCase();
			int iPos = strParse.indexOf(" WHERE ");
			if(iPos > -1)
				strParse = strSqlSelect + " AND 0=1";
			else
				strParse = strSqlSelect + " WHERE 0=1";
			// setListItems does nothing when strListSource is null, and with bUseThread set the
			// load runs on another thread. In either case the column info may still be null when
			// the check below runs, and the method then returns false.
			setSqlSelect(strParse);
			setListItems();
			setSqlSelect(strSaveSql);
			}
		int iNumCols = getColumnInfo() == null ? 0 : getColumnInfo().size();
		for (int i = 0; i < iNumCols; i++)
			{
			if(_strColumnName.equals(((ColumnInfo)getColumnInfo().elementAt(i)).getName()))
				return true;
			}
		return false;
		}
	private int getNumberLinkedControls()
		{
		if(vctLinkedControls == null)
			return 0;
		return vctLinkedControls.size();
		}
	public String getColumnValue(int _iColumnNumber)
		{
		if(_iColumnNumber < 1)
			return null;
		String[] strData = getSelectedRow();
		if(strData == null)
			return null;
		if(_iColumnNumber <= strData.length)
			return strData[_iColumnNumber - 1];
		return null;
		}
	public String getColumnValue(String _strColumnName)
		{
		if(getColumnInfo() == null)
			return null;
		int iNumCols = getColCount();
		for (int i = 0; i < iNumCols; i++)
			{
			if(_strColumnName.equals(((ColumnInfo)getColumnInfo().elementAt(i)).getName()))
				return getColumnValue(i + 1);
			}
		return null;
		}
	public String getListSource()
		{
		return strListSource;
		}
	/**
	 * For the existing-values label it builds "SELECT DISTINCT column FROM owner.table" from the
	 * parts set by setColumnName. If any part is missing, the select is left as it was.
	 */
	public void setListSource(String _strListSource)
		{
		strListSource = _strListSource;
		if(strListSource == null)
			return;
		if(strListSource.equals(Messages.getString("_Existing_Values"))) // $NON-NLS-1$
			{
			if(strShortColName == null || strOwner == null || strTable == null)
				return;
         String strSql = "SELECT DISTINCT " + strShortColName +  //$NON-NLS-1$
            " FROM " + strOwner + "." + strTable; //$NON-NLS-1$  //$NON-NLS-2$
			setSqlSelect(strSql);
			}
		}		
	public String getSqlSelect()
		{
		return strSqlSelect;
		}
	/**
	 * Stores and parses the text, then prepares it on the form's connection. A null text only
	 * clears the field. If no connection can be had, the form is marked failed and nothing is
	 * prepared.
	 */
	public void setSqlSelect(String _strSqlSelect)
		{
		strSqlSelect = _strSqlSelect;
		if(strSqlSelect == null)
			return;

		if(sqlParse == null)
			sqlParse = new SqlParse();
		sqlParse.setText(strSqlSelect);

		// The connection is taken from the form once and kept; later calls reuse it.
		if(sqlConnection == null)
			{
			sqlConnection = objDb2forms.getConnection();
			if(sqlConnection == null)
				{
				objDb2forms.setConnectionFailed(true);
				return;
				}
			}
		try
			{
			// The previous statement is closed before the new one replaces it.
			if(sqlStatement != null)
				sqlStatement.close();
			// The parsed text is prepared, not strSqlSelect. Its parameters are bound by position
			// in setListItemsThread.
			sqlStatement = sqlConnection.prepareCall(sqlParse.getParsedText());
			// A form timeout of -1 means the driver default is kept. Every statement in this class
			// applies the same check.
			if(objDb2forms.getQueryTimeout() != -1)
				sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout());
			// The first table of the parsed select becomes the target of all updates, inserts,
			// deletes, locks and foreign-key lookups.
			setListTable(sqlParse.getTable());
			// The table may have changed, so the next getAllColumnsIncluded call counts its
			// columns again.
			iUpdateTableCols = 0; // reset table column count

			}
		catch (java.sql.SQLException e)
			{
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.setUseThread(false);
			box.askOkay(box.formatMessage(e.getMessage()));
			return;
			}
		}
	public String getDbValue()
		{
		return strDbValue;
		}
	public void setDbValue(String _strDbValue)
		{
		strDbValue = _strDbValue;
		}
	/**
	 * An explicit list becomes one single-column row per vctList element, with no database access.
	 * Every other source runs the prepared select.
	 */
	public void setListItems()
		{
		if(strListSource == null)
			return;
		if(strListSource.equals(Messages.getString("_Explicit_List"))) // $NON-NLS-1$
			{
			removeAllRows();
			String[] strRow = new String[1];
			int iCount = vctList.size();
			for (int i = 0; i < iCount; i++)
				{
				strRow[0] = (String)vctList.elementAt(i);
				addRow(strRow);
				}
			return;
			}
		setListItemsFromSelect();
		}
	/**
	 * Without a prepared statement the grid keeps its rows. Otherwise rows are cleared first and
	 * the query runs inline or on a new SetListItemsThread.
	 */
	private void setListItemsFromSelect()
		{
		if(sqlStatement == null)
			return;
		removeAllRows();
		if(bUseThread)
			{
			SetListItemsThread threadSetListItems = new SetListItemsThread(this);
			threadSetListItems.start();
			}
		else
			setListItemsThread();
		return;
		}
	/**
	 * A static nested thread that keeps only the control it loads and calls its synchronized
	 * loader.
	 */
	static private class SetListItemsThread extends java.lang.Thread
   	{
		final DbeGridControl control;
		SetListItemsThread(DbeGridControl _control)
			{
			control = _control;
			}
		public void run()
			{
			control.setListItemsThread();
			}
   	}
	// one load at a time: loads share the statement, the column info and the rows
	private synchronized void setListItemsThread()
		{
		removeAllRows(); // rows another load added while this one waited
		try
			{
			java.sql.ResultSet sqlResultSet = null;
			// Binds every parameter by position. A value is used only when it is non-null,
			// non-empty and not the form's display-null text, and it is trimmed before binding.
			int iNumberParameters = sqlParse.getNumberParameters();
			int iNumberLinkedControls = getNumberLinkedControls();
			// Example with 3 parameters and 1 linked control: parameters 0 and 1 are resolved on
			// this form and parameter 2 on the owner form.
			for (int i = 0; i < iNumberParameters; i++)
				{
				DB2Forms objControlOwner;
				// add parameter values from linked controls
				if(i >= iNumberParameters - iNumberLinkedControls)
					objControlOwner = objDb2forms.getDb2FormsOwner();
				else
					objControlOwner = objDb2forms;
				String strValue = objControlOwner.getReferBackValue(sqlParse.getControlName(i), sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
				// When no usable value exists, NULL is bound only if the lookup found the control.
				// Otherwise the parameter keeps whatever value the previous execution bound.
				if(strValue != null && !strValue.equals(objDb2forms.getDisplayNull()) && strValue.length() != 0)
					sqlStatement.setObject(i + 1, strValue.trim());
				else if(objControlOwner.getControlFound())
					sqlStatement.setNull(i + 1, java.sql.Types.CHAR);
				}
			// The driver cap matches the loop's own limit check below.
			if(iRowLimit > 0)
				sqlStatement.setMaxRows(iRowLimit);
			objDb2forms.showStatus(Messages.getString("_Loading_data...")); // $NON-NLS-1$
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			int iRowsAdded = 0;
			// The loading flag is cleared both after a normal finish and in the catch block.
			setLoadingData(true);
			sqlResultSet = sqlStatement.executeQuery();

			java.sql.ResultSetMetaData rsMetaData = sqlResultSet.getMetaData();
			int iColCount = rsMetaData.getColumnCount();
			// One row array is reused for every fetched row.
			String[] strRow = new String[iColCount];

			// populate ColumnInfo vector
			if(vctColumnInfo == null)
				vctColumnInfo = new java.util.Vector();
			else
				vctColumnInfo.removeAllElements();
			// Column names are enquoted with the database's identifier quote string so they can be
			// pasted into generated SQL.
			String strIdentifierDelim = objDb2forms.getIdentifierQuoteString();
			for (int i = 0; i < iColCount; i++)
				{
				ColumnInfo columnInfo = new ColumnInfo();
				columnInfo.setName(DB2Forms.enquoteIdentifier(rsMetaData.getColumnName(i + 1),
					strIdentifierDelim));
				columnInfo.setDataType(rsMetaData.getColumnType(i + 1));
				columnInfo.setDataTypeName(rsMetaData.getColumnTypeName(i + 1));
				columnInfo.setScale(rsMetaData.getScale(i + 1));
				columnInfo.setPrecision(rsMetaData.getPrecision(i + 1));
				columnInfo.setNullable(rsMetaData.isNullable(i + 1));
				columnInfo.setDisplaySize(rsMetaData.getColumnDisplaySize(i + 1));
				vctColumnInfo.addElement(columnInfo);

				// force LOB columns to the protected state
				if(columnInfo.getDataTypeName().equals("CLOB") || columnInfo.getDataTypeName().equals("BLOB"))
					{
					// LOB columns can't be typed into, and displayLob and the write paths find
					// them through the LOB flag.
					setColProtected(i, true);
					setColIsLob(i, true);
					}
				}

			// LOB cells get placeholder text instead of their data. Other values are formatted
			// when formats exist, and SQL NULL becomes the form's display-null text.
			while(sqlResultSet.next())
				{
				for (int i = 0; i < iColCount; i++)
					{
					int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
					if(rsMetaData.getColumnTypeName(i + 1).equals("CLOB"))
						strRow[i] = DB2Forms.CLOBTEXT;
					else if(rsMetaData.getColumnTypeName(i + 1).equals("BLOB"))
						strRow[i] = DB2Forms.BLOBTEXT;
					else if(vctColumnFormat != null && vctColumnFormat.size() != 0)
						{
						columnFormat = (ColumnFormat)vctColumnFormat.elementAt(i);
						strRow[i] = columnFormat.formatText(sqlResultSet.getString(i + 1));
						}
					else
						strRow[i] = sqlResultSet.getString(i + 1);

					if(strRow[i] == null)
						strRow[i] = objDb2forms.getDisplayNull();
					}
				addRow(strRow);
				iRowsAdded++;
				// When the row count reaches a non-zero limit, the load stops and an information
				// box is shown.
				if(iRowLimit != 0 && iRowsAdded >= iRowLimit)
					{
					MessageBox box = new MessageBox();		
					box.useImageCanvas("info.gif"); // $NON-NLS-1$
					box.askOkay(Messages.getString("_The_Maximum_Rows_to_fetch_limit_was_exceeded")); // $NON-NLS-1$
					break;
					}
				}
			// An empty result with default results configured gets one row built from them.
			// vctDefaultResults must then hold at least one entry per result column.
			if(iRowsAdded == 0)
				{
				java.util.Vector vctDefResults = getDefaultResults();
				if(vctDefResults instanceof java.util.Vector && !vctDefResults.isEmpty())
					{
					for (int i = 0; i < iColCount; i++)
						strRow[i] = ((DefaultResult)vctDefResults.elementAt(i)).getValue();
					addRow(strRow);
					iRowsAdded++;
					}
				}
			// Column type flags are set only when at least one row was added. Numeric JDBC types
			// are marked numeric; every other type is marked as character with its display size.
			if(iRowsAdded > 0)
				{
				for (int i = 0; i < iColCount; i++)
					{
					int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
					switch(iDataType)
						{
						case java.sql.Types.DECIMAL:
						case java.sql.Types.NUMERIC:
						case java.sql.Types.SMALLINT:
						case java.sql.Types.INTEGER:
						case java.sql.Types.REAL:
						case java.sql.Types.FLOAT:
						case java.sql.Types.DOUBLE:
						case java.sql.Types.BIGINT:
						case java.sql.Types.TINYINT:
							setColIsNumeric(i, true);
							break;
						default:
							setColIsNumeric(i, false);
							int iDisplaySize = ((ColumnInfo)getColumnInfo().elementAt(i)).getDisplaySize();
							setColIsCharType(i, true);
							setColDisplaySize(i, iDisplaySize);
						}
					
					}
				}
			sqlResultSet.close();
			sqlResultSet = null;
			// The foreign-key check runs metadata queries only on its first successful call, and
			// its result decides whether editing of related tables is allowed.
			setAllowEditRelated(isRelatedTables());	
			// Locks are released and then the configured table lock is taken again, so only the
			// lock chosen by setTableLock remains after a load.
			objDb2forms.releaseLocks(); // release any rollback locks
			setTableLock();
			objDb2forms.showStatus(Messages.getString("_Ready")); // $NON-NLS-1$
			setCursor(java.awt.Cursor.getDefaultCursor());
			setLoadingData(false);
			}
		catch (java.sql.SQLException e)
			{
			objDb2forms.showStatus(Messages.getString("_Ready")); // $NON-NLS-1$
			setCursor(java.awt.Cursor.getDefaultCursor());
			setLoadingData(false);
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.setUseThread(false);
			box.askOkay(box.formatMessage(e.getMessage()));
			return;
			}		
		}
	/**
	 * Issues "LOCK TABLE owner.table IN mode MODE" on the list table. It runs after each load,
	 * commit and rollback in this class. Errors are shown in a box and then ignored.
	 */
	private void setTableLock()
		{
		if(strLockMode == null || strLockMode.length() == 0)
			return;
		if(strLockMode.equals("NO"))
			return;	
		if(!strLockMode.equals("SHARE") && !strLockMode.equals("EXCLUSIVE"))
			return;
		String strLockTable = strListTable;
		if(strLockTable == null)
			return;
		if(strListOwner != null)
			strLockTable = strListOwner + "." + strLockTable;
		try
			{
			java.sql.Statement sqlLockTable = sqlConnection.createStatement();
			if(objDb2forms.getQueryTimeout() != -1)
				sqlLockTable.setQueryTimeout(objDb2forms.getQueryTimeout());
			sqlLockTable.execute("LOCK TABLE " + strLockTable + " IN " + strLockMode + " MODE "); // $NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sqlLockTable.close();
			}
		catch (java.sql.SQLException e)
			{
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage("Error setting table lock.\n" + e.getMessage())); // $NON-NLS-1$
			}
		}
	// Determines if the user has update privileges on the table represented in the Control
	public void setEditModeBasedOnPrivileges()
		{
		// Edit mode starts off and is switched on only if a privilege row for the list table names
		// UPDATE, whoever the grantee is. Metadata errors are swallowed, leaving edit mode off.
		setEditMode(false);

		if(sqlConnection == null)
			{
			sqlConnection = objDb2forms.getConnection();
			if(sqlConnection == null)
				{
				objDb2forms.setConnectionFailed(true);
				return;
				}
			}
		if(strListTable == null || strListOwner == null)
			return;

		try
			{
			java.sql.DatabaseMetaData dbMetaData = sqlConnection.getMetaData();
			java.sql.ResultSet rsTablePrivileges = dbMetaData.getTablePrivileges(null, strListOwner, strListTable);
			while(rsTablePrivileges.next())
				{
				String strPrivilege = rsTablePrivileges.getString("PRIVILEGE");
				String strGrantee = rsTablePrivileges.getString("GRANTEE");
				String strIsGrantable = rsTablePrivileges.getString("IS_GRANTABLE");
				System.out.println("Privilege: " + strPrivilege + " Grantee: " + strGrantee + " is grantable:" + strIsGrantable);
				if(strPrivilege.equals("UPDATE"))
					setEditMode(true);
				}
			rsTablePrivileges.close();
			}
		catch (java.sql.SQLException e)
			{
			}
		}
	/**
	 * Keeps the text before the first comma, then splits at the first dot. For example "S.T1,
	 * S.T2" becomes owner S and table T1. A null argument leaves both fields unchanged; otherwise
	 * a dot is required.
	 */
	private void setListTable(String _strTable)
		{
		if(_strTable != null)
			{
			if(_strTable.indexOf(',') > -1)
				_strTable = _strTable.substring(0, _strTable.indexOf(','));
			strListOwner = _strTable.substring(0, _strTable.indexOf('.'));
			strListTable = _strTable.substring(_strTable.indexOf('.') + 1);
			}
		}
	public String getListOwner()
		{
		return strListOwner;
		}
	public String getListTable()
		{
		return strListTable;
		}
	public java.util.Vector getReplaceValues()
		{
		return null;
		}
	public void setReplaceValues(java.util.Vector _vctReplaceValues)
		{
		}
	public java.util.Vector getDefaultResults()
		{
		return vctDefaultResults;
		}
	/**
	 * Vector.clone copies the list but not its elements. A null argument throws.
	 */
	public void setDefaultResults(java.util.Vector _vctDefaultResults)
		{
		vctDefaultResults = (java.util.Vector)_vctDefaultResults.clone();
		}
	public java.util.Vector getList()
		{
		return vctList;
		}
	public void setList(java.util.Vector _vctList)
		{
		vctList = (java.util.Vector)_vctList.clone();
		}
	public void setRefreshFrequency(int _i)
		{
		iRefreshFrequency = _i;
		}
	public int getRefreshFrequency()
		{
		return iRefreshFrequency;
		}
	public void setBoundColumn(int _i)
		{
		iBoundColumn = _i;
		}
	public int getBoundColumn()
		{
		return iBoundColumn;
		}
	public java.util.Vector getColumnFormat()
		{
		return vctColumnFormat;
		}
	/**
	 * Copies the formats and applies each column's header, width, name, visibility, locked width
	 * and upper-case setting. The number of formats marked locked becomes the grid's locked-column
	 * count; for example, two locked formats give setLockedCols(2).
	 */
	public void setColumnFormat(java.util.Vector _vctColumnFormat)
		{
		vctColumnFormat = (java.util.Vector)_vctColumnFormat.clone();
		int iCols = _vctColumnFormat.size();
		String[] strHeader = new String[iCols];
		for (int i = 0; i < iCols; i++)
			strHeader[i] = ((ColumnFormat)vctColumnFormat.elementAt(i)).getHeader();
		setColHeaders(strHeader);
		int iLocked = 0;
		for (int i = 0; i < iCols; i++)
			{
			setColWidth(i, ((ColumnFormat)vctColumnFormat.elementAt(i)).getWidth());
			setColName(i, ((ColumnFormat)vctColumnFormat.elementAt(i)).getName());
			setColVisible(i, ((ColumnFormat)vctColumnFormat.elementAt(i)).getVisible());
			setColLockedWidth(i, ((ColumnFormat)vctColumnFormat.elementAt(i)).getLockedWidth());
			if(((ColumnFormat)vctColumnFormat.elementAt(i)).getLocked())
				++iLocked;
			setColUpperCase(i, ((ColumnFormat)vctColumnFormat.elementAt(i)).getUpperCase());
			
			}
		setLockedCols(iLocked);
		}
	public java.util.Vector getColumnInfo()
		{
		return vctColumnInfo;
		}
	public boolean getFormatted()
		{
		return false;
		}
	public void setFormatted(boolean _bFormatted)
		{
		}
	public boolean getCurrency()
		{
		return false;
		}
	public void setNegativeAndCurrency(short _iNegative, boolean _bCurrency,
		short _iCurrencyPos, String _strCurrencySymbol)
		{
		}
	public boolean getSeparator()
		{
		return false;
		}
	public void setSeparator(boolean _bSeparator)
		{
		}
	public boolean getPercentage()
		{
		return false;
		}
	public void setPercentage(boolean _bPercentage)
		{
		}
	public boolean getScientific()
		{
		return false;
		}
	public void setScientific(boolean _bScientific)
		{
		}
	public int getDecimalPlaces()
		{
		return 0;
		}
	public void setDecimalPlaces(int _iDecimalPlaces)
		{
		}
	public short getNegative()
		{
		return 0;
		}
	public short getCurrencyPos()
		{
		return 0;
		}
	public String getCurrencySymbol()
		{
		return null;
		}
	public String getDefaultValue()
		{
		return strDefaultValue;
		}
	public void setDefaultValue(String _strDefaultValue)
		{
		strDefaultValue = _strDefaultValue;
		}
	public void setDefaultValue(String _strDefaultValue, boolean _bDefaultRow)
		{
		strDefaultValue = _strDefaultValue;
		bDefaultRow = _bDefaultRow;
		}
	public boolean getDefaultRow()
		{
		return bDefaultRow;
		}
	/**
	 * Treats strDefaultValue as a 1-based row number. "3" on a grid of 5 rows selects index 2.
	 * Non-numeric, zero or too-large values are ignored.
	 */
	public void setDefaultRow()
		{
		try
			{
			int iRow = Integer.parseInt(strDefaultValue);
			if(iRow > 0 && iRow <= getRowCount())
				select(iRow - 1, -1);	
			}
		catch(java.lang.Exception e){}
		}

	public boolean getIgnoreOnSelect()
		{
		return bIgnoreOnSelect;
		}
	public void setIgnoreOnSelect(boolean b)
		{
		bIgnoreOnSelect = b;
		}
	public boolean getIgnoreOnUpdateWhere()
		{
		return bIgnoreOnUpdateWhere;
		}
	public void setIgnoreOnUpdateWhere(boolean b)
		{
		bIgnoreOnUpdateWhere = b;
		}
	public boolean getIgnoreOnUpdateSet()
		{
		return bIgnoreOnUpdateSet;
		}
	public void setIgnoreOnUpdateSet(boolean b)
		{
		bIgnoreOnUpdateSet = b;
		}
	public boolean isMultiColumn()
		{
		return true;
		}
	public void setContentRefreshList(java.util.Vector _vctContentRefreshList)
		{
		vctContentRefreshList = (java.util.Vector)_vctContentRefreshList.clone();
		}
	/**
	 * Each named control that implements DbeListAttributes gets this grid as an item listener, so
	 * a change in its selection reloads this grid through itemStateChanged.
	 */
	public void setControlsToRefresh()
		{
		if(vctContentRefreshList == null)
			return;
		int iCount = vctContentRefreshList.size();
		for (int i = 0; i < iCount; i++)
			{
			DbeAttributes dbeAttributes = objDb2forms.getControlByName((String)vctContentRefreshList.elementAt(i));
			if(dbeAttributes instanceof DbeListAttributes)
				((DbeListAttributes)dbeAttributes).addItemListener(this);
			}
		}
	public void addItemListener(java.awt.event.ItemListener itemListener)
		{
		super.addItemListener(itemListener);
		}
	/**
	 * Any item change from a watched control reloads the grid with the current parameter values.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e)
		{
		setListItems();
		}
	public boolean getUseThread()
		{
		return bUseThread;
		}
	public void setUseThread(boolean _bUseThread)
		{
		bUseThread = _bUseThread;
		}
	public boolean getEditGrid()
		{
		return bEditGrid;
		}
	public void setEditGrid(boolean _bEditGrid)
		{
		bEditGrid = _bEditGrid;
		}

	public void setHexFormat(boolean _bHexFormat)
		{
		}
	public boolean getHexFormat()
		{
		return false;
		}
	public void setLowerCaseHex(boolean _bLowerCaseHex)
		{
		}
	public boolean getLowerCaseHex()
		{
		return false;
		}
	public void setRowLimit(int _iRowLimit)
		{
		iRowLimit = _iRowLimit;
		}
	public int getRowLimit()
		{
		return iRowLimit;
		}
	public void setPrimaryKeyUpdates(boolean _bPrimaryKeyUpdates)
		{
		bPrimaryKeyUpdates = _bPrimaryKeyUpdates;
		}
	public boolean getPrimaryKeyUpdates()
		{
		return bPrimaryKeyUpdates;
		}
	public void setLockMode(String _strLockMode)
		{
		strLockMode = _strLockMode;
		}
	public String getLockMode()
		{
		return strLockMode;
		}
	/**
	 * Replays the grid log: each logged UPDATE, INSERT or DELETE is written through the same row
	 * writers that interactive edits use. Failures are settled by prompting, through
	 * iProcessOption, and at the end one confirmation covers all writes before commit. It returns
	 * false when the user cancels at a confirmation, and also from the branch that commits the
	 * rows done so far and removes the log rows; otherwise it returns true.
	 */
	public boolean updateAll()
		{
		int iUpdates = 0;
		int iDeletes = 0;
		int iInserts = 0;
		boolean bReturn = true;
		String strMessage = "";
		String strChoice;
		// The form's confirmation flags and commit scope are saved here and restored on every exit
		// path.
		boolean bConfirmUpdate = objDb2forms.getConfirmUpdate();
		boolean bConfirmInsert = objDb2forms.getConfirmInsert();
		boolean bConfirmDelete = objDb2forms.getConfirmDelete();
		int iCommitScope = objDb2forms.getCommitScope();

		// bUpdateAll makes the row writers record errors in strErrorMessage and iProcessOption
		// instead of showing dialogs.
		bUpdateAll = true;
		iProcessOption = CONTINUE;
		iDependentRowsUpdated = 0;
		// Per-row confirmations are switched off and the commit scope set to 0 so the writers
		// neither prompt nor settle the transaction row by row; the summary prompt later covers
		// them.
		setUpdateOptions(false, false, false, 0); // turn off all options - controlled by code

		// run through all GridLog rows
		for (int i = 0; i < getGridLog().size(); i++)
			{
			DbeGridLog dbeGridLog = getGridLog().elementAt(i);
			// The logged row number is mapped to the row's current grid index. A negative result
			// means the row is gone, and its entry is skipped.
			int iRowNumber = getGridRowNumber(dbeGridLog.getRowNumber());
			if(iRowNumber >= 0)
				{
				switch(dbeGridLog.getTransactionType())
					{
					case DbeTransactionType.UPDATE:
						// The log's pre-edit data becomes the saved row, because the update and
						// delete paths compare against getSavedRow to find changes and match the
						// database row.
						setSavedRow(dbeGridLog.getRowData());
						bReturn = updateRow(iRowNumber);
						if(bReturn)
							++iUpdates;
						break;
					case DbeTransactionType.INSERT:
						bReturn = insertRow(iRowNumber);
						if(bReturn)
							++iInserts;
						break;
					case DbeTransactionType.DELETE:
						setSavedRow(dbeGridLog.getRowData());
						bReturn = deleteRow(iRowNumber);
						if(bReturn)
							++iDeletes;
						break;
					}
				// check for options after processing an update
				if(!bReturn)
					{
					// A writer that chose DO_NOT_CONTINUE has already handled the situation, for
					// example by reloading, so only the options are restored.
					if(iProcessOption == DO_NOT_CONTINUE)
						{
						// Reset update options and return
						setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
						bUpdateAll = false;
						return true;
						}
					// The prompt is built from the error text and an action-specific line. Its
					// choices are compared with localized labels below.
					if(iProcessOption == CONTINUE_WITH_OPTIONS)
						{
						// re-select current row
						select(iRowNumber, -1);
						MessageBox box = new MessageBox();
						strErrorMessage = box.formatMessage(strErrorMessage, 70);
						strMessage = Messages.getString("_An_error_has_been_encountered_while_saving_your_changes"); // $NON-NLS-1$
						strMessage += strErrorMessage + "\n";
						switch(dbeGridLog.getTransactionType())
							{
							default:
								strMessage += Messages.getString("_This_row_cannot_be_updated");
								break;
							case DbeTransactionType.INSERT:
								strMessage += Messages.getString("_This_row_cannot_be_inserted");
								break;
							case DbeTransactionType.DELETE:
								strMessage += Messages.getString("_This_row_cannot_be_deleted");
								break;
							}
						strMessage += Messages.getString("_Do_you_wish_to"); // $NON-NLS-1$
						// Only on an applet with no frame and browser stop set is the retry
						// choice, with its text, left out.
						if(!objDb2forms.isApplet() || objDb2forms.getShowFrame() || !objDb2forms.getBrowserStop())
							{
							box.addChoice(Messages.getString("_Retry")); // $NON-NLS-1$
							strMessage += Messages.getString("_Commit_changes_if_any,_then_retry_updating_the_selected_row_again"); // $NON-NLS-1$
							strMessage += Messages.getString("_or"); // $NON-NLS-1$
							}
						strMessage += Messages.getString("_Skip_the_selected_row_and_continue"); // $NON-NLS-1$
						strMessage += Messages.getString("_or"); // $NON-NLS-1$
						strMessage += box.formatMessage(Messages.getString("_Undo_all_changes")); // $NON-NLS-1$
						box.useImageCanvas("info.gif"); // $NON-NLS-1$
						box.addChoice(Messages.getString("_Continue")); // $NON-NLS-1$
						box.addChoice(Messages.getString("_Undo_All")); // $NON-NLS-1$
						strChoice = box.ask(strMessage);
						if(strChoice.equals(Messages.getString("_Abort"))) // $NON-NLS-1$
							{
							// This branch rolls back everything, restores the grid from the log
							// and returns true.
							undoAll(false);
							setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
							bUpdateAll = false;
							return true;
							}
						else if(strChoice.equals(Messages.getString("_Change"))) // $NON-NLS-1$
							{
							// Confirm updates
							if(iUpdates + iInserts + iDeletes + iDependentRowsUpdated > 0)
								{
								// This branch first asks about the writes done so far. Cancel
								// rolls them back and re-applies the logged edits to the grid.
								strMessage = formatUpdateMessage(iUpdates, iInserts, iDeletes, iDependentRowsUpdated);
								MessageBox boxConfirm = new MessageBox();
								boxConfirm.useImageCanvas("info.gif"); // $NON-NLS-1$
								boxConfirm.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
								boxConfirm.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
								strChoice = boxConfirm.ask(strMessage);
								if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
									{
									objDb2forms.CheckForCommit(true, false);
									setTableLock();
									redoAllGridLogRows();
									select(-1, -1);
									setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
									bUpdateAll = false;
									return false;
									}
								}
							// Otherwise it keeps the grid data, commits if anything is
							// uncommitted, takes the table lock again and removes the log rows.
							undoEditText(); // reset current row with data in grid
							if(objDb2forms.getNumberOfUncommitted() > 0)
								{
								objDb2forms.Commit(false, true);
								setTableLock();
								}
							removeGridLogRows();
							setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
							bUpdateAll = false;
							return false;
							}
						else if(strChoice.equals(Messages.getString("_Continue"))) // $NON-NLS-1$
							{
							// Continue marks this log entry with the matching error type so the
							// following undo restores only this row's grid data, and the loop
							// moves on.
							switch(dbeGridLog.getTransactionType())
								{
								case DbeTransactionType.UPDATE:
									updateGridLogSavedRow(DbeTransactionType.UPDATE_ERROR, iRowNumber);
									break;
								case DbeTransactionType.INSERT:
									updateGridLogSavedRow(DbeTransactionType.INSERT_ERROR, iRowNumber);
									break;
								case DbeTransactionType.DELETE:
									updateGridLogSavedRow(DbeTransactionType.DELETE_ERROR, iRowNumber);
									break;
								}
							undoGridLogRow(iRowNumber);
							undoEditText();
							}
						}
					}		
				}
			}
		// Handle commit scope
		if(iUpdates + iInserts + iDeletes + iDependentRowsUpdated > 0)
			{
			// With at least one successful write, the summary asks before committing. For example
			// 2 updates and 1 insert list both counts joined by the localized "and".
			strMessage = formatUpdateMessage(iUpdates, iInserts, iDeletes, iDependentRowsUpdated);
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
			box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
			strChoice = box.ask(strMessage);
			if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
				{
				// Cancel rolls back all writes, takes the lock again, re-applies the logged edits
				// to the grid so the user's changes stay visible, and returns false.
				objDb2forms.CheckForCommit(true, false);
				setTableLock();
				redoAllGridLogRows();
				select(-1, -1);
				setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
				bUpdateAll = false;
				return false;
				}
			objDb2forms.Commit(false, true);
			setTableLock();
			}
		// Log rows are removed only when deletes happened. The transaction log is then cleared
		// because the commit above made it unnecessary.
		if(iDeletes > 0)
			removeGridLogRows();
		clearGridTransactionLog();
		select(-1, -1);
		setUpdateOptions(bConfirmUpdate, bConfirmInsert, bConfirmDelete, iCommitScope);
		bUpdateAll = false;
		return true;
		}
	private void setUpdateOptions(boolean bConfirmUpdate, boolean bConfirmInsert, boolean bConfirmDelete, int iCommitScope)
		{
		objDb2forms.setConfirmUpdate(bConfirmUpdate);
		objDb2forms.setConfirmInsert(bConfirmInsert);
		objDb2forms.setConfirmDelete(bConfirmDelete);
		objDb2forms.setCommitScope(iCommitScope);
		}
	/**
	 * Joins the non-zero counts in the order updated, inserted, deleted, dependent, using the
	 * localized "and". For example (2, 0, 1, 3) gives three parts joined twice. ".\n" is added
	 * only when some part exists, so all zeros give "".
	 */
	private String formatUpdateMessage(int iUpdates, int iInserts, int iDeletes, int iDependentRowsUpdated)
		{
		String strMessage = "";
		if(iUpdates > 0)
			strMessage = iUpdates + Messages.getString("_row(s)_in_the_database_will_be_updated"); // $NON-NLS-1$
		if(iInserts > 0)
			{
			if(strMessage.length() != 0)
				strMessage = strMessage + Messages.getString("_and_");
			strMessage = strMessage + iInserts + Messages.getString("_row(s)_will_be_inserted_into_the_database"); // $NON-NLS-1$
			}
		if(iDeletes > 0)
			{
			if(strMessage.length() != 0)
				strMessage = strMessage + Messages.getString("_and_");
			strMessage = strMessage + iDeletes + Messages.getString("_row(s)_will_be_deleted_from_the_database"); // $NON-NLS-1$
			}
		if(iDependentRowsUpdated > 0)
			{
			if(strMessage.length() != 0)
				strMessage = strMessage + Messages.getString("_and_");
			strMessage = strMessage + iDependentRowsUpdated + Messages.getString("_dependent_table_row(s)_in_the_database_will_be_updated"); // $NON-NLS-1$
			}
		if(strMessage.length() != 0)
			strMessage = strMessage + ".\n";
		return strMessage;
		}
	public boolean undoAll(boolean _bConfirmRollback)
		{
		// Handle rollback "undo all" if necessary
		boolean bRollbackDone = objDb2forms.CheckForCommit(true, _bConfirmRollback);
		// CheckForCommit(true, ...) performs the rollback, asking first when requested. Only when
		// it reports a rollback are the log rows undone, the lock taken again, the selection
		// cleared and the temporary LOB files deleted.
		if(bRollbackDone)
			{
			undoAllGridLogRows();
			setTableLock();
			select(-1, -1);
			cleanUpLobFiles();
			return true;
			}
		return false;
		}
	/**
	 * While the base replace runs, bReplace makes updateRow's SQL-error path also restore the grid
	 * with performRollback.
	 */
	public boolean replace(String _strFind, String _strReplace, boolean _bMatchCase, boolean _bShowNotFound)
		{
		bReplace = true;
		boolean bReturn = super.replace(_strFind, _strReplace, _bMatchCase, _bShowNotFound);
		bReplace = false;
		return bReturn;
		}
	public int replaceAll(String _strFind, String _strReplace, boolean _bMatchCase)
		{
		// turn off update confirmation - message will be given after update is complete
		boolean bConfirmUpdate = objDb2forms.getConfirmUpdate();
		int iCommitScope = objDb2forms.getCommitScope();
		// Confirmation and commit scope are switched off during the base replaceAll, so the row
		// writers neither prompt nor commit each row.
		bReplaceAll = true;
		objDb2forms.setConfirmUpdate(false);
		objDb2forms.setCommitScope(0);

		// The base method's count is discarded. The number of uncommitted rows the writers
		// recorded is what gets reported and returned.
		int iRowCount = super.replaceAll(_strFind, _strReplace, _bMatchCase);
		String strMessage = Messages.getString("_1_row_in_the_database_will_be_updated"); // $NON-NLS-1$
		iRowCount = objDb2forms.getNumberOfUncommitted();
		if(iRowCount > 1)
			strMessage = iRowCount + Messages.getString("_rows_in_the_database_will_be_updated"); // $NON-NLS-1$
		// A prompt appears when more than one row changed, or when exactly one changed and update
		// confirmation was on. For 3 rows the text is the plural message starting with 3.
		if(iRowCount > 1 || (bConfirmUpdate && iRowCount > 0))
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
			box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
			String strChoice = box.ask(strMessage);
			if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
				{
				// Cancel rolls back, restores the grid from the log and enters the selected row
				// again to take a new snapshot.
				boolean bRollbackDone = objDb2forms.CheckForCommit(true);
				if(bRollbackDone)
					{
					performRollback(DbeTransactionType.UPDATE, -1);
					undoEditText();
					onEnterRow(getSelectedIndex());
					}
				}
			else
				{
				objDb2forms.Commit(false, true);
				clearTransactionLog();
				}
			}
		// Reset update options and return
		objDb2forms.setConfirmUpdate(bConfirmUpdate);
		objDb2forms.setCommitScope(iCommitScope);
		bReplaceAll = false;
		return iRowCount;
		}
	/**
	 * Triggers the foreign-key lookup the first time it is needed. The result is true only when at
	 * least one table refers to the list table.
	 */
	public boolean isRelatedTables()
		{
		if(vctFKTables == null)
			getForeignKeyTables();
		if(vctFKTables == null || vctFKTables.size() == 0)
			return false;
		return true;
		}
	/**
	 * Removes duplicate tables from the foreign-key rows. Rows for (S,A), (S,A) and (S,B) give two
	 * entries. An empty key list returns null but stays cached, so the metadata is not queried
	 * again.
	 */
	public java.util.Vector getForeignKeyTables()
		{
		if(vctFKColumns == null)
			vctFKColumns = getForeignKeyColumns();
		if(vctFKColumns == null || vctFKColumns.size() == 0)
			return null;
		String[] strFKColumns = new String[5];
		// Cycle through all of the foreign keys and add unique tables to the vector
		if(vctFKTables == null)
			vctFKTables = new java.util.Vector();
		else
			vctFKTables.removeAllElements();
		for (int i = 0; i < vctFKColumns.size(); i++)
			{
			String strFKTableSchema = ((String[])vctFKColumns.elementAt(i))[1];
			String strFKTableName = ((String[])vctFKColumns.elementAt(i))[2];
			// Add table to vector if it is not already there.
			boolean bFound = false;
			// A linear search over the tables collected so far; equality is exact on the enquoted
			// schema and table names.
			for (int j = 0; j < vctFKTables.size(); j++)
				{
				String strTableSchema = ((String[])vctFKTables.elementAt(j))[0];
				String strTableName = ((String[])vctFKTables.elementAt(j))[1];
				if(strFKTableSchema.equals(strTableSchema) && strFKTableName.equals(strTableName) )
					{
					bFound = true;
					break;
					}
				}
			if(!bFound)
				{
				String[] strFKTables = new String[2];
				strFKTables[0] = strFKTableSchema;
				strFKTables[1] = strFKTableName;
				vctFKTables.addElement(strFKTables);
				}
			}
		return vctFKTables;
		}
	/**
	 * Reads the foreign keys that refer to the list table from DatabaseMetaData.getExportedKeys.
	 * The list is cached in vctFKColumns, and on an SQL error the method shows a box and returns
	 * null. The connection must already exist, which setSqlSelect arranges.
	 */
	public java.util.Vector getForeignKeyColumns()
		{
		if(strListOwner == null || strListTable == null)
			return null;

		// When the catalog check passes, the foreign keys come from a catalog query instead of
		// driver metadata.
		if(isZOS())
			return getForeignKeyColumnsZOS();
		// continue with non ZOS
		try
			{
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

			java.sql.DatabaseMetaData dbMetaData = sqlConnection.getMetaData();
			String strIdentifierDelim = objDb2forms.getIdentifierQuoteString();
			String strCatalog = null;
			// The stored owner and table names are turned into lookup values with the identifier
			// delimiter, since the stored names may be quoted identifiers.
			String strSchemaPattern = DB2Forms.toLookupValue(strListOwner, strIdentifierDelim);
			String strTableNamePattern = DB2Forms.toLookupValue(strListTable, strIdentifierDelim);

			// build foreign key table lookup
			if(vctFKColumns == null)
				vctFKColumns = new java.util.Vector();
			else
				vctFKColumns.removeAllElements();
			java.sql.ResultSet rsExportedKeys = null;
			rsExportedKeys = dbMetaData.getExportedKeys(strCatalog, strSchemaPattern, strTableNamePattern);
			while(rsExportedKeys.next())
				{
				String[] strFKColumns = new String[5];
				// JDBC getExportedKeys columns: 4 is PKCOLUMN_NAME, 6 FKTABLE_SCHEM, 7
				// FKTABLE_NAME, 8 FKCOLUMN_NAME and 12 FK_NAME. Each is trimmed and enquoted into
				// the String[5] layout described at vctFKColumns.
				String strPKColumnName = rsExportedKeys.getString(4).trim();
				strFKColumns[0] = DB2Forms.enquoteIdentifier(strPKColumnName, strIdentifierDelim);
				String strFKTableSchema = rsExportedKeys.getString(6).trim();
				strFKColumns[1] = DB2Forms.enquoteIdentifier(strFKTableSchema, strIdentifierDelim);
				String strFKTableName = rsExportedKeys.getString(7).trim();
				strFKColumns[2] = DB2Forms.enquoteIdentifier(strFKTableName, strIdentifierDelim);
				String strFKColumnName = rsExportedKeys.getString(8).trim();
				strFKColumns[3] = DB2Forms.enquoteIdentifier(strFKColumnName, strIdentifierDelim);
				String strFKName = rsExportedKeys.getString(12).trim();
				strFKColumns[4] = DB2Forms.enquoteIdentifier(strFKName, strIdentifierDelim);
				vctFKColumns.addElement(strFKColumns);
				}
			rsExportedKeys.close();

			}
		catch (java.sql.SQLException e)
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return null;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return vctFKColumns;
		}
	/**
	 * Fills vctFKColumns in the same String[5] layout from the catalog statement that isZOS
	 * prepared. That statement returns the five values in the same order.
	 */
	public java.util.Vector getForeignKeyColumnsZOS()
		{
		if(strListOwner == null || strListTable == null)
			return null;
		try
			{
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			// build foreign key table lookup
			if(vctFKColumns == null)
				vctFKColumns = new java.util.Vector();
			else
				vctFKColumns.removeAllElements();

			String strIdentifierDelim = objDb2forms.getIdentifierQuoteString();
			sqlZOS.setString(1, DB2Forms.toLookupValue(strListOwner, strIdentifierDelim));
			sqlZOS.setString(2, DB2Forms.toLookupValue(strListTable, strIdentifierDelim));
			// Runs only after isZOS returned true, which is when sqlZOS is prepared.
			java.sql.ResultSet sqlResultSet = sqlZOS.executeQuery();
			while(sqlResultSet.next())
				{
				String[] strFKColumns = new String[5];
				String strPKColumnName =  sqlResultSet.getString(1).trim();
				strFKColumns[0] = DB2Forms.enquoteIdentifier(strPKColumnName, strIdentifierDelim);
				String strFKTableSchema = sqlResultSet.getString(2).trim();
				strFKColumns[1] = DB2Forms.enquoteIdentifier(strFKTableSchema, strIdentifierDelim);
				String strFKTableName = sqlResultSet.getString(3).trim();
				strFKColumns[2] = DB2Forms.enquoteIdentifier(strFKTableName, strIdentifierDelim);
				String strFKColumnName = sqlResultSet.getString(4).trim();
				strFKColumns[3] = DB2Forms.enquoteIdentifier(strFKColumnName, strIdentifierDelim);
				String strFKName = sqlResultSet.getString(5).trim();
				strFKColumns[4] = DB2Forms.enquoteIdentifier(strFKName, strIdentifierDelim);
				vctFKColumns.addElement(strFKColumns);
				}
			sqlResultSet.close();
			}
		catch (java.sql.SQLException e)
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return null;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return vctFKColumns;
		}

	/**
	 * Decides whether to use the catalog path by asking metadata for the columns of
	 * SYSIBM.SYSTABLES. Exactly two matches among DBNAME and TSNAME make it prepare the
	 * foreign-key query and return true. An SQL error is shown and counts as false, and false
	 * results are not cached.
	 */
	private boolean isZOS()
		{
		if(sqlZOS != null)
			return true;
		try
			{
			java.sql.DatabaseMetaData dbMetaData = sqlConnection.getMetaData();
			String strCatalog = null;
			String strSchemaPattern = "SYSIBM";
			String strTableNamePattern = "SYSTABLES";
			String strColumnNamePattern = null;
			java.sql.ResultSet sqlResultSet = dbMetaData.getColumns(strCatalog, strSchemaPattern,
				strTableNamePattern, strColumnNamePattern);
			int iColumnsFound= 0;
			while(sqlResultSet.next())
				{
				String strColumn = sqlResultSet.getString(4).trim();
				if(strColumn.equals("DBNAME") || strColumn.equals("TSNAME"))
					{
					++iColumnsFound;
					if(iColumnsFound > 1)
						break;
					}
				}
			sqlResultSet.close();
			if(iColumnsFound == 2)
				{
				// The query joins the relationship, foreign-key, index and key catalog tables to
				// pair each column of the table's primary index (UNIQUERULE 'P') with the
				// referencing column at the same key position. Rows are ordered by referencing
				// creator, table and position.
				String strStatement = "SELECT PK.COLNAME, REL.CREATOR, REL.TBNAME, FK.COLNAME, REL.RELNAME " +
					"FROM SYSIBM.SYSRELS REL, SYSIBM.SYSFOREIGNKEYS FK, SYSIBM.SYSINDEXES IDX, " +
					"SYSIBM.SYSKEYS PK WHERE IDX.TBCREATOR=? AND IDX.TBNAME=? AND IDX.UNIQUERULE='P' AND " +
					"PK.IXNAME=IDX.NAME AND PK.IXCREATOR=IDX.TBCREATOR AND REL.REFTBCREATOR=IDX.TBCREATOR AND " +
					"REL.REFTBNAME=IDX.TBNAME AND REL.RELNAME=FK.RELNAME AND " +
					"REL.CREATOR=FK.CREATOR AND REL.TBNAME=FK.TBNAME AND PK.COLSEQ=FK.COLSEQ " +
					"ORDER BY REL.CREATOR, REL.TBNAME, FK.COLSEQ";
				sqlZOS = sqlConnection.prepareStatement(strStatement);
				if(objDb2forms.getQueryTimeout() != -1)
					sqlZOS.setQueryTimeout(objDb2forms.getQueryTimeout());
				return true;
				}
			}
		catch(java.sql.SQLException e)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			}
		return false;
		}
	/**
	 * Writes one edited row. It returns true when nothing changed or the write succeeded, and
	 * false when the write failed or was refused. It goes through the primary-key path, the
	 * isInformix searched update, or a positioned update on the FOR UPDATE cursor.
	 */
	private boolean updateRow(int iRow)
		{
		if(iRow < 0 || iRow > getRowCount())
			return false;

		// On Informix use substitution parameters and where clause update instead of cursor update
		if(objDb2forms.isInformix())
			bPrimaryKeyUpdates = false;

		// Determine if any columns have been updated
		int iNumCols = getColCount();
		int iNumChanges = 0;
		boolean bRowUpdated = false;
		// Counts changed text cells plus LOB cells whose file changed. One edited text cell and
		// one edited LOB file give 2. With no changes, no SQL runs.
		for (int i = 0; i < iNumCols; i++)
			{
			if(!getSavedRow()[i].equals(getCell(iRow, i)))
				++iNumChanges;
			if(getColIsLob(i))
				{
				if(getLobFileUpdated(iRow, i))
					++iNumChanges;
				}
			}
		if(iNumChanges == 0)
			return true;

		if(sqlConnection == null)
			{
			sqlConnection = objDb2forms.getConnection();
			if(sqlConnection == null)
 				{
 				objDb2forms.setConnectionFailed(true);
				iProcessOption = DO_NOT_CONTINUE;
 				return false;
 				}
			}
		// The uncommitted count is taken before the key path, so cascaded rows can be counted from
		// the difference.
		int iUncommitted = objDb2forms.getNumberOfUncommitted();
		// See if a primary key column has been changed and if integrity rules allow it
		if(isPrimaryKeyUpdate(iNumChanges, iRow))
			{
			// Example: 2 uncommitted before and 5 after means 3 rows were written; one is this
			// row, so 2 are counted as dependent.
			iUncommitted = objDb2forms.getNumberOfUncommitted() - iUncommitted;
			if(iUncommitted > 1)
				iDependentRowsUpdated += iUncommitted - 1;
			return bPrimaryKeyUpdated;	
			}

		// Informix uses where clause update
		if(objDb2forms.isInformix())
			return updateRowWhere(iRow);
		// continue with non Informix
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		// The cursor must be placed on the matching row before "WHERE CURRENT OF" can be used.
		// Failures are handled, and possibly prompted, by selectForUpdateError.
		if(!selectForUpdate(iRow))
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			return selectForUpdateError(iRow);
			}
		// When the grid lacks some table columns, the saved values may match several rows, and the
		// user must confirm which one the cursor update should change.
		if(!getAllColumnsIncluded() && iRowsAffected > 1)
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			if(!multipleRowUpdate(iRow))
				return false;
			else
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			}
		String strColumnsAndValues = "";
		java.sql.PreparedStatement sqlUpdate = null;
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			{
			objDb2forms.releaseLocks();
			setCursor(java.awt.Cursor.getDefaultCursor());
			return false;
			}
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;
		try
			{
			// Build set of changed columns for update
			for (int i = 0; i < iNumCols; i++)
				{
				// Only cells whose text differs go into SET. A row with only a LOB change gives an
				// empty list, skips the UPDATE, and its LOB is written later by checkForLobUpdate.
				String strValue = getCell(iRow, i);
				if(!strValue.equals(getSavedRow()[i]) )
					{
					String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
					if(strColumnsAndValues.length() != 0)
						strColumnsAndValues += ",";
					strColumnsAndValues += strColumnName;
					strColumnsAndValues += "=?";
					}
				}
			boolean bRollback = false;
			if(strColumnsAndValues.length() != 0)
				{
				String strSql = "UPDATE " + strUpdateTable + " SET " +
					strColumnsAndValues + " WHERE CURRENT OF " + 
					strCursorName;
				sqlUpdate = sqlConnection.prepareStatement(strSql);
				if(objDb2forms.getQueryTimeout() != -1)
					sqlUpdate.setQueryTimeout(objDb2forms.getQueryTimeout());
			
				// Set values in Prepared Statement
				int iParm = 0;
				// Parameters are numbered by walking the columns again with the same text test, so
				// position n binds the nth column in the SET list.
				for (int i = 0; i < iNumCols; i++)
					{
					// Skip columns whose value has not changed
					String strValue = getCell(iRow, i);
					if(!strValue.equals(getSavedRow()[i]))
						{
						++iParm;
						// The form's enter-null text is sent as SQL NULL, and so is a value that
						// parses to empty.
						if(strValue.equals(objDb2forms.getEnterNull()))
							strValue = null; 	
						int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
					   if(getColumnFormat() != null)
					      strValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strValue);
						if(strValue == null || strValue.length() == 0)
							{
							sqlUpdate.setNull(iParm, iDataType);
							continue;
							}
					   // check for rules problems before updating row		
						if(bUpdateAll)
							{
							// The batch call passes an extra false argument and keeps the rules
							// error for updateAll's prompt. The interactive branch selects the bad
							// cell and releases locks instead.
							if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue, false))
								{
								setCursor(java.awt.Cursor.getDefaultCursor());
								strErrorMessage = objDb2forms.getRulesError();
								iProcessOption = CONTINUE_WITH_OPTIONS;
								select(iRow, i);
								return false;
								}
							}
						else
							{
							if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue))
								{
								setCursor(java.awt.Cursor.getDefaultCursor());
								select(iRow, i);
								objDb2forms.releaseLocks();
								return false;
								}
							}
					   objDb2forms.setParameterValue(sqlUpdate, iDataType, iParm, strValue);
						}
					}
				// The uncommitted count is raised before any confirmation, so CheckForCommit knows
				// this row exists.
				sqlUpdate.executeUpdate();

				// Check for requested commit of single row
				objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
				if(objDb2forms.getConfirmUpdate())
					{
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif"); // $NON-NLS-1$
					box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
					box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
					String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated")); // $NON-NLS-1$

					if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
						bRollback = true;
					}
				}
			// Handle commit scope of W, A, etc...and rollback if necessary
			boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
			// Only a rollback that was both asked for and done restores the grid. If the rollback
			// is asked for but not done, the row is treated as written.
			if(bRollback && bRollbackDone)
				{
				performRollback(DbeTransactionType.UPDATE, iRow);
				}
			else // Add to transaction log
				{
				// Written cells are reformatted and LOB files compared. During updateAll the row's
				// log type is reset to -1 instead of being added to the transaction log.
				formatRowData(iRow);
				for (int i = 0; i < iNumCols; i++)
					{
					if(getColIsLob(i))
						checkForLobUpdate(iRow, i);
					}
				if(bUpdateAll)
					setRowInfoTransactionType(-1, iRow);
				else
					{
					// A count of 0 means CheckForCommit has committed, so there is nothing to roll
					// back and the log is emptied.
					if(objDb2forms.getNumberOfUncommitted() > 0)
						logTransaction(DbeTransactionType.UPDATE, iRow);
					else
						clearTransactionLog();
					}
				}

			// close statements if open
			if(sqlUpdate != null)
				{
				sqlUpdate.close();
				sqlUpdate = null;
				}
			}
		catch (java.sql.SQLException e)
			{
			// Handle commit scope of W, A, etc...and rollback if necessary
			if(!bReplaceAll && !bUpdateAll)
				{
				// Outside updateAll and replaceAll an SQL error always rolls back. The grid row is
				// restored only during a single replace.
				boolean bRollbackDone = objDb2forms.CheckForCommit(true); // always rollback in this case
				if(bRollbackDone && bReplace)
					performRollback(DbeTransactionType.UPDATE, iRow);
				}
			setCursor(java.awt.Cursor.getDefaultCursor());
			try
				{
				if(sqlUpdate != null)
					{
					sqlUpdate.close();
					sqlUpdate = null;
					}
				}
			catch(java.sql.SQLException e1){}

			// During updateAll the error is only recorded; otherwise it is shown and locks are
			// released. In both cases the method returns false.
			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				}
			else
				{
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
				box.useImageCanvas("stop.gif"); // $NON-NLS-1$
				box.askOkay(box.formatMessage(e.getMessage()));
				objDb2forms.releaseLocks();
				}

			return false;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return true;
		}
	/**
	 * Inserts one grid row, listing only the columns that have a value. It returns true when the
	 * insert succeeded or the empty row was discarded, and false when the insert failed or no
	 * insert happened.
	 */
	private boolean insertRow(int iRow)
		{
		if(iRow < 0 || iRow > getRowCount())
			return false;	

		java.sql.PreparedStatement sqlInsert = null;
		String strValueList = "";
		String strColumnList = "";
		int iDataType = 0;
		ParameterValue sqlParm;
		boolean bRollback = false;
		boolean bSqlError = false;
		// Inserts go into the same list table as updates. The insert is not sent through the
		// isInformix searched-SQL path.
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			return false;
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;	
		if(vctParameters == null)
			vctParameters = new java.util.Vector();
		else
			vctParameters.removeAllElements();
		try
			{
			if(sqlConnection == null)
				return false;
			setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			// Populate column list and values list for prepared statement
			int iNumCols = getColCount();
			// Maps each parameter to its grid column, since skipped columns make the two differ.
			// For columns 0 to 3 with column 1 empty, parameters 0, 1 and 2 map to columns 2's
			// neighbours 0, 2 and 3.
			int[] iParmColumns = new int[iNumCols]; // grid column of each parameter
			for (int i = 0; i < iNumCols; i++)
				{
				String strValue = getCell(iRow, i);
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				if(getColumnFormat() != null)
					{
					strValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strValue);
					}
				// The enter-default text leaves the column out so the database applies its
				// default.
				if(strValue.equals(objDb2forms.getEnterDefault()))
					continue;
				// A LOB with a new file gets placeholder text so it is not skipped as empty. Its
				// data is streamed from the file when parameters are bound.
				if(getColIsLob(i) && getLobFileUpdated(iRow, i))
					strValue = Messages.getString("_<LOB>");
				if(strValue.length() == 0)
					{
					continue;
					}
				// Enter-null becomes an explicit NULL parameter, and the type rules are checked
				// only for non-null values.
				if(strValue.equals(objDb2forms.getEnterNull()))
					strValue = null; 	
				// check for rules problems before updating row		
				else if(bUpdateAll)
					{
					if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue, false))
						{
						setCursor(java.awt.Cursor.getDefaultCursor());
						strErrorMessage = objDb2forms.getRulesError();
						iProcessOption = CONTINUE_WITH_OPTIONS;
						select(iRow, i);
						return false;
						}
					}
				else
					{
					if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue))
						{
						setCursor(java.awt.Cursor.getDefaultCursor());
						select(iRow, i);
						return false;
						}
					}
				if(strColumnList.length() != 0)
					{
					strColumnList += ",";
					strValueList += ",";
					}
				strColumnList += strColumnName;
				strValueList += "?";
				sqlParm = new ParameterValue(iDataType, strValue);
				iParmColumns[vctParameters.size()] = i;
				vctParameters.addElement(sqlParm);
				}
			// When every column was skipped, the batch reports an error. Interactively the user is
			// asked: Cancel removes the blank row and returns true, while OK returns false and
			// inserts nothing.
			if(strColumnList.length() == 0)
				{
				// No values to insert - request confirmation
				if(bUpdateAll)
					{
					strErrorMessage = Messages.getString("_No_column_values_specified");
					iProcessOption = CONTINUE_WITH_OPTIONS;
					setCursor(java.awt.Cursor.getDefaultCursor());
					return false;
					}
				setCursor(java.awt.Cursor.getDefaultCursor());
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_No_column_values_specified,_continue_with_insert")); // $NON-NLS-1$
				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					{
					removeRow(iRow); // remove empty added row and don't do any update processing
					setDeletedRow(false);
					return true;
					}
				return false;
				}

			String strStatement = "INSERT INTO " + strUpdateTable + " (" + strColumnList +
				") VALUES (" + strValueList + ")";
			sqlInsert = sqlConnection.prepareStatement(strStatement);
			if(objDb2forms.getQueryTimeout() != -1)
				sqlInsert.setQueryTimeout(objDb2forms.getQueryTimeout());
			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++)
				{
				iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
				String strValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
				// Non-LOB values go through the form's typed setter. LOB parameters are streamed
				// from the row's file, with its available() byte count as the length, and get NULL
				// when there is no file or it can't be opened.
				if(!getColIsLob(iParmColumns[i]))
					objDb2forms.setParameterValue(sqlInsert, iDataType, i + 1, strValue);
				else
					{
					File fileLob = getLobFile(iRow, iParmColumns[i]);
					if(fileLob != null)
						{
						try
							{
							BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(fileLob));
							sqlInsert.setBinaryStream(i + 1, inputStream, inputStream.available());
							}
						catch(Exception e)
							{
							System.out.println(Messages.getString("_Error_inserting_lob_data"));
							sqlInsert.setNull(i + 1, iDataType);
							}
						}
					else
						sqlInsert.setNull(i + 1, iDataType);
					}
				}
			sqlInsert.executeUpdate();

			// The count is raised before the confirmation so CheckForCommit includes this row.
			objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
			if(objDb2forms.getConfirmInsert())
				{
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_1_row_will_be_inserted_into_the_database")); // $NON-NLS-1$

				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					{
					bSqlError = false;
					bRollback = true;
					}
				}
			sqlInsert.close();
			// Recording the files' new timestamps makes getLobFileUpdated report these LOBs as
			// unchanged from now on.
			for (int i = 0; i < iParmCount; i++)
				{
				if(getColIsLob(iParmColumns[i]))	
					{
					DbeFile dbeFile = getDbeFile(iRow, iParmColumns[i]);
					if(dbeFile != null)
						dbeFile.setCreateTimeStamp(dbeFile.getFileLob().lastModified());
					}
				}
			}
		catch (java.sql.SQLException e)
			{
			try
				{
				if(sqlInsert != null)
					sqlInsert.close();
				}
			catch(java.sql.SQLException e1){}
			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				setCursor(java.awt.Cursor.getDefaultCursor());
				return false;
				}

			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));

			// Increment uncommitted count when sql error to ensure proper commit scope processing
			if(objDb2forms.getNumberOfUncommitted() < 1)
				objDb2forms.setNumberOfUncommitted(1);
			// An SQL error outside updateAll is treated as a rollback request, so the commit scope
			// is settled below.
			bRollback = true;
			bSqlError = true;
			}

		// Handle commit scope of W, A, etc...and rollback if necessary
		boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
		// After a rollback, a row the user cancelled is removed and true returned. A row that
		// failed with an SQL error stays in the grid and false is returned.
		if(bRollback && bRollbackDone)
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			performRollback(DbeTransactionType.INSERT, iRow);
			if(!bSqlError) // If no error, remove the inserted row
				{
				removeRow(iRow);
				setDeletedRow(false);
				return true;
				}
			return false;
			}
		else // Add to transaction log if no error
			{
			// Only a successful insert is reformatted and logged. In updateAll the row's log type
			// is reset to -1 instead.
			if(!bSqlError)
				{
				formatRowData(iRow);
				if(bUpdateAll)
					setRowInfoTransactionType(-1, iRow);
				else
					{
					if(objDb2forms.getNumberOfUncommitted() > 0)
						logTransaction(DbeTransactionType.INSERT, iRow);
					else
						clearTransactionLog();
					}
				}
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return true;
		}
	/**
	 * Deletes one grid row, with the isInformix searched delete or a positioned delete on the FOR
	 * UPDATE cursor. It returns true only when the delete was executed and not rolled back.
	 */
	private boolean deleteRow(int iRow)
		{
		if(iRow < 0 || iRow > getRowCount())
			return false;	

		if(objDb2forms.isInformix())
			return deleteRowWhere(iRow);

		// continue with non Informix
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		if(!selectForUpdate(iRow))
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			// iRowsAffected below 1 means no row matched the saved values, and the message names a
			// lock when bRowLocked is set.
			if(iRowsAffected < 1)
				{
				String strReason = Messages.getString("_This_row_has_either_been_changed_or_deleted");
				if(bRowLocked)
					strReason = Messages.getString("_This_row_has_been_locked");
				MessageBox box = new MessageBox();
				box.useImageCanvas("question.gif");
				// In updateAll, Refresh rolls everything back and reloads the grid (or re-applies
				// the edits if no rollback happened) and stops the loop. Continue marks this entry
				// as a failed delete, undoes it and goes on.
				if(bUpdateAll)
					{
					// Row cannot be deleted - allow user to continue or refresh data
					select(iRow, -1);
					box.addChoice(Messages.getString("_Continue"));
					box.addChoice(Messages.getString("_Refresh"));
					strErrorMessage = strReason +
						Messages.getString("_by_another_user_and_cannot_be_deleted_") +
						Messages.getString("_Do_you_wish_to_Continue_to_process_updates_and_not_delete_this_row_or_") +
						Messages.getString("_Refresh_the_data_in_the_grid_and_lose_all_changes");
					String strChoice = box.ask(strErrorMessage);
					if(strChoice.equals(Messages.getString("_Refresh"))) // $NON-NLS-1$
						{
						if(undoAll(false))
							setListItems();
						else
							redoAllGridLogRows();
						iProcessOption = DO_NOT_CONTINUE;
						return false;
						}
					// Change GridLog data to prevent row from being undone and then continue processing updates
					updateGridLogSavedRow(DbeTransactionType.DELETE_ERROR, iRow);
					undoGridLogRow(iRow);
					undoEditText();
					iProcessOption = CONTINUE;
					return false;
					}
				else
					{
					// Interactively, Yes restores the grid from the log and reloads it. Either way
					// the method returns false.
					box.addChoice(Messages.getString("_Yes"));
					box.addChoice(Messages.getString("_No"));
					strErrorMessage = strReason + Messages.getString("_by_another_user_and_cannot_be_deleted._") +
						Messages.getString("_Do_you_wish_to_refresh_the_data_in_the_grid");
					String strChoice = box.ask(strErrorMessage);
					if(strChoice.equals(Messages.getString("_Yes"))) // $NON-NLS-1$
						{
						performRollback(DbeTransactionType.DELETE, iRow);
						setListItems();
						}
					}
				}
			return false;
			}
		// When the grid lacks some table columns and several rows matched, the user must confirm.
		// Cancel in updateAll marks this entry as a failed delete and continues.
		if(!getAllColumnsIncluded() && iRowsAffected > 1)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
			box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
			if(bUpdateAll)
				{
				select(iRow, -1);
				setSavedRow(getGridLogSavedRow(iRow));
				}
			String strChoice = box.ask(Messages.getString("_The_delete_will_affect_one_of_a_set") + // $NON-NLS-1$
			   Messages.getString("_Are_you_sure_that_you_want_to_delete_the_row")); // $NON-NLS-1$

			if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
				{
				if(bUpdateAll)
					{
					updateGridLogSavedRow(DbeTransactionType.DELETE_ERROR, iRow);
					undoGridLogRow(iRow);
					undoEditText();
					iProcessOption = CONTINUE;
					}
				setCursor(java.awt.Cursor.getDefaultCursor());
				return false;
				}
			}
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			{	
			setCursor(java.awt.Cursor.getDefaultCursor());
			return false;
			}
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;
		try
			{
			// The cursor is already on the row, so the delete names only the cursor.
			String strSql = "DELETE FROM " + strUpdateTable + " WHERE CURRENT OF "
				+ strCursorName;
			java.sql.PreparedStatement sqlDelete = sqlConnection.prepareStatement(strSql);
			if(objDb2forms.getQueryTimeout() != -1)
				sqlDelete.setQueryTimeout(objDb2forms.getQueryTimeout());
			sqlDelete.executeUpdate();
			boolean bRollback = false;
			objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
			if(objDb2forms.getConfirmDelete())
				{
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_deleted")); // $NON-NLS-1$
				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					bRollback = true;
				}
			// Handle commit scope of W, A, etc...and rollback if necessary
			boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
			if(bRollback && bRollbackDone)
				{
				performRollback(DbeTransactionType.DELETE, iRow);
				sqlDelete.close();
				setCursor(java.awt.Cursor.getDefaultCursor());
				return false;
				}
			else
				{
				// In updateAll the row is marked DELETE_PROCESSED instead of being logged.
				if(bUpdateAll)
					setRowInfoTransactionType(DbeTransactionType.DELETE_PROCESSED, iRow);
				else
					{
					if(objDb2forms.getNumberOfUncommitted() > 0)
						logTransaction(DbeTransactionType.DELETE, iRow);
					else
						clearTransactionLog();
					}
				}
			sqlDelete.close();
			}
		catch (java.sql.SQLException e)
			{
			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				}
			else
				{
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
				box.useImageCanvas("stop.gif"); // $NON-NLS-1$
				box.askOkay(box.formatMessage(e.getMessage()));
				}
			setCursor(java.awt.Cursor.getDefaultCursor());
			return false;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return true;
		}
	/**
	 * Handles a failed selectForUpdate for updates and LOB writes. It returns true only when the
	 * user chose to revert and reload; every other outcome returns false. Locks are released when
	 * none of the prompts decided the outcome.
	 */
	private boolean selectForUpdateError(int iRow)
		{
		// Overwrite all changes or no row fetched (no where clause match)
		if(iRowsAffected < 1)
			{
			String strReason = Messages.getString("_This_row_has_either_been_changed_or_deleted");
			if(bRowLocked)
				strReason = Messages.getString("_This_row_has_been_locked");
			MessageBox box = new MessageBox();
			box.useImageCanvas("question.gif"); // $NON-NLS-1$
			if(bUpdateAll)
				{
				// An applet with no frame and browser stop set gets no dialog. The reason is
				// recorded for updateAll's own prompt instead.
				if(objDb2forms.isApplet() && !objDb2forms.getShowFrame()
					&& objDb2forms.getBrowserStop())
					{
					strErrorMessage = strReason + Messages.getString("_by_another_user._");
					iProcessOption = CONTINUE_WITH_OPTIONS;
					objDb2forms.releaseLocks();
					return false;
					}
				// Row cannot be updated - allow user to continue or refresh data
				select(iRow, -1);
				// Refresh rolls back, reloads and stops updateAll. Continue marks this entry as a
				// failed update, undoes the row and goes on.
				box.addChoice(Messages.getString("_Continue")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Refresh")); // $NON-NLS-1$
				strErrorMessage = strReason +
					Messages.getString("_by_another_user_and_cannot_be_updated._") +
					Messages.getString("_Do_you_wish_to_Continue_to_process_updates_and_lose_the_changes_made_to_this_row_or_") +
					Messages.getString("_Refresh_the_data_in_the_grid_and_lose_all_changes_");
				String strChoice = box.ask(strErrorMessage);
				if(strChoice.equals(Messages.getString("_Refresh"))) // $NON-NLS-1$
					{
					if(undoAll(false))
						setListItems();
					else
						redoAllGridLogRows();
					iProcessOption = DO_NOT_CONTINUE;
					return false;
					}
				// Change GridLog data to prevent row from being undone and then continue processing updates
				updateGridLogSavedRow(DbeTransactionType.UPDATE_ERROR, iRow);
				undoGridLogRow(iRow);
				undoEditText();
				iProcessOption = CONTINUE;
				return false;
				}
			else
				{
				// Interactively, Yes restores the saved row, reloads the grid, clears the
				// selection and reports success.
				box.addChoice(Messages.getString("_Yes"));
				box.addChoice(Messages.getString("_No"));
				strErrorMessage = strReason + Messages.getString("_by_another_user_and_cannot_be_updated._") +
					Messages.getString("_Do_you_wish_to_revert_your_changes_and_refresh_the_data_in_the_grid_"); // $NON-NLS-1$
				String strChoice = box.ask(strErrorMessage);
				if(strChoice.equals(Messages.getString("_Yes"))) // $NON-NLS-1$
					{
					performRollback(DbeTransactionType.UPDATE, iRow);
					setListItems();
					select(-1, -1);
					return true;
					}
				} // end else interactive update
			}
		objDb2forms.releaseLocks(); // release any rollback locks - errors or not fetched
		return false;
		}
	/**
	 * Asks before a positioned update when the saved values match more than one row. In updateAll
	 * the row is selected and its logged data becomes the saved row so the prompt shows the right
	 * row. Cancel marks the entry as a failed update and releases locks.
	 */
	private boolean multipleRowUpdate(int iRow)
		{
		MessageBox box = new MessageBox();
		box.useImageCanvas("info.gif"); // $NON-NLS-1$
		box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
		box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
		if(bUpdateAll)
			{
			select(iRow, -1);
			setSavedRow(getGridLogSavedRow(iRow));
			}
		String strChoice = box.ask(Messages.getString("_The_update_will_affect_one_of_a_set") + // $NON-NLS-1$
		   Messages.getString("_Are_you_sure_that_you_want_to_update_the_row")); // $NON-NLS-1$

		if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
			{
			if(bUpdateAll)
				{
				updateGridLogSavedRow(DbeTransactionType.UPDATE_ERROR, iRow);
				undoGridLogRow(iRow);
				undoEditText();
				iProcessOption = CONTINUE;
				}
			objDb2forms.releaseLocks(); // release any rollback locks
			return false;
			}
		return true;
		}
	public LobInfo newLobInfo(int iCol)
		{
		LobInfo lobInfo = new LobInfo();
		setColLobInfo(iCol, lobInfo);
		return lobInfo;
		}
	// Display lobs using LobInfo based on rules - user can be prompted for application to use to display lob		
	public boolean displayLob(int iRow, int iColumn)
		{
		// Uses the LobInfo display rules. A LOB that already has a file is shown directly, a new
		// row's LOB is chosen with a file dialog, and any other LOB is fetched by matching the
		// saved row values.
		if(iRow < 0 || iRow > getRowCount())
			return false;
		int iLobDataType = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getDataType();
		String strLobTypeName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getDataTypeName();
		LobInfo lobInfo = getColLobInfo(iColumn);
		if(lobInfo == null)
			return false;
		String strFileExtension = null;
		String strApplication = null;
		int iDisplayType = lobInfo.getDisplayType();
		// FILE_EXTENSION uses the fixed extension and application from LobInfo.
		if(iDisplayType == LobInfo.FILE_EXTENSION)
			{
			strFileExtension = lobInfo.getFileExtension();
			strApplication = lobInfo.getApplication();
			}
		else if(iDisplayType == LobInfo.MAPPING_COLUMN)
			{
			// MAPPING_COLUMN reads this row's value in the mapping column and looks it up in rows
			// of {value, extension, application}. When several rows match, the last one wins.
			int iMapCol = getColumnNumber(lobInfo.getMappingColumn());
			String strMappingValue = getCell(iRow, iMapCol);
			java.util.Vector vctMapping = lobInfo.getMapping();
			if(vctMapping == null)
				return false;
			String[] strList = new String[3];
			for (int i = 0; i < vctMapping.size(); i++)
				{
				strList = (String[])vctMapping.elementAt(i);
				if(strList[0].equals(strMappingValue))
					{
					strFileExtension = strList[1];
					strApplication = strList[2];
					}	
				}
			}
		try
			{
			File fileLob = getLobFile(iRow, iColumn);
			if(fileLob != null)
				return objDb2forms.displayLob(fileLob, iDisplayType, iLobDataType, strApplication);

			// A row counts as new when save-at-end is on and its log type is INSERT, or when
			// save-at-end is off and the grid's inserted-row flag is set. Applets never get the
			// file dialog.
			if((getSaveAtEnd() && getRowInfoTransactionType(iRow) == DbeTransactionType.INSERT) || 
				(!getSaveAtEnd() && getInsertedRow()))
				{
				if(objDb2forms.isApplet())
					return false;
				return displayNewLob(iRow, iColumn, iDisplayType, strApplication);
				}

			// Prepared once without FOR UPDATE and then reused.
			if(sqlSelectRow == null)
				{
				if(!createSelectRow(false))
					return false;
				}
			bRowLocked = false;
			java.sql.ResultSet sqlResultSet = null;
			int iParm = 1;
			int iNumCols = getColCount();
			// Each non-LOB column fills two markers of "(C=? OR (?=1 AND C IS NULL))": the saved
			// value or NULL, then a flag of 0 or 1. A column saved as null binds NULL and 1, which
			// matches rows where it IS NULL.
			for (int i = 0; i < iNumCols; i++)
				{
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				if(strDataTypeName.equals("CLOB") || strDataTypeName.equals("BLOB"))
					continue;
				String strValue = getSavedRow()[i];
				// Reverse display text substitution for parameter
				if(strValue != null && strValue.equals(objDb2forms.getDisplayNull()))
					strValue = null;
				if(getColumnFormat() != null)
					strValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strValue);
				// Parameter has null value
				if(strValue == null || strValue.length() == 0)
					{
					sqlSelectRow.setNull(iParm, iDataType);
					sqlSelectRow.setInt(iParm + 1, 1);
					}
				else
					{
					objDb2forms.setParameterValue(sqlSelectRow, iDataType, iParm, strValue);
					sqlSelectRow.setInt(iParm + 1, 0);
					}
					// The two increments step past the value marker and the flag marker.
					++iParm;
				++iParm;
				}
			if(objDb2forms.getQueryTimeout() != -1)
				sqlSelectRow.setQueryTimeout(objDb2forms.getQueryTimeout());
			sqlResultSet = sqlSelectRow.executeQuery();
			// If no row matches the saved values, nothing is shown and false is returned.
			if(!sqlResultSet.next())
				return false;
			if(strLobTypeName.equals("CLOB") || strLobTypeName.equals("BLOB"))
				{
				// CLOB is read as an ASCII stream and BLOB as a binary stream. The select lists
				// grid columns in order, so iColumn + 1 addresses this column.
				BufferedInputStream inputStream = new BufferedInputStream(strLobTypeName.equals("CLOB") ? sqlResultSet.getAsciiStream(iColumn + 1) : sqlResultSet.getBinaryStream(iColumn + 1));
				// Check availability of stream to see if data is actually there
				try
					{
					// The available() probe tells whether data exists. If it throws, the LOB is
					// handled as new and the user picks a file.
					inputStream.available();
					}
				// if error is found switch to new lob processing since no data is available
				catch(Exception e)
					{
					return displayNewLob(iRow, iColumn, iDisplayType, strApplication);
					}
				// Applets always use internal display
				if(objDb2forms.isApplet())
					iDisplayType = LobInfo.INTERNAL;
				// Applets always use the internal display type.
				return displayLob(iRow, iColumn, iDisplayType, iLobDataType, inputStream, strFileExtension, strApplication);
				}
			return true;
			}
		catch(java.sql.SQLException e)
			{
			if(e.getErrorCode() == -952)
				{
				bRowLocked = true;
				return false;
				}
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
			}
		catch(Exception e)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
			}
		}
	/**
	 * Shows a fetched LOB. The internal display reads the stream directly. An external application
	 * gets a temporary file, which is either kept for save-at-end or checked for edits after the
	 * user clicks OK.
	 */
	private boolean displayLob(int iRow, int iColumn, int iDisplayType, int iDataType, BufferedInputStream inputStream, String strFileExtension, String strApplication)
		{
		if(iDisplayType == LobInfo.INTERNAL)
			return objDb2forms.displayLobInternal(inputStream, iDataType);	
		// If external application then write stream to file and call displayLob(File)
		boolean bReturn = false;
		try
			{
			// The temporary directory depends on isWindowsOs, and the file name comes from
			// getTempFile with the configured extension.
			File fileTempDir = new File("c:\\temp");
			if(!objDb2forms.isWindowsOs())
				fileTempDir = new File("/tmp/");
			File fileTemp = DB2Forms.getTempFile(strFileExtension, fileTempDir);
			if(fileTemp == null)
				return false;	
			String strTempFileName = fileTemp.getCanonicalPath();
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fileTemp));
			byte[] byteBuffer = new byte[1024];
			int iLen;
			// Copies the stream to the file 1024 bytes at a time, then closes both streams before
			// launching the viewer.
			while((iLen = inputStream.read(byteBuffer, 0, 1024)) != -1)
				outputStream.write(byteBuffer, 0, iLen);
			outputStream.close();
			inputStream.close();
			// The timestamp is taken before the viewer opens the file, so any later save changes
			// it.
			long lastModified = fileTemp.lastModified();
			bReturn = objDb2forms.displayLob(fileTemp, iDisplayType, iDataType, strApplication);
			// if files are to be saved at end then add to lobFile vector and return
			if(getSaveAtEnd())
				{
				// With save-at-end, the temporary file is recorded once per row and column and
				// left in place. checkForLobUpdate later writes it if its timestamp changed.
				if(vctLobFiles == null)	
					vctLobFiles = new java.util.Vector();
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getName();
				// see if file has already been added and return
				for (int i = 0; i < vctLobFiles.size(); i++)
					{
					DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
					if(dbeFile.getRowId() == getRowIdentifier(iRow) && dbeFile.getColumnName().equals(strColumnName))
						return bReturn;
					}
				DbeFile dbeFile = new DbeFile();
				dbeFile.setColumnName(strColumnName);
				dbeFile.setRowId(getRowIdentifier(iRow));
				dbeFile.setFileLob(fileTemp);
				dbeFile.setCreateTimeStamp(lastModified);
				dbeFile.setIsTemporary(true);
				vctLobFiles.addElement(dbeFile);	
				return bReturn;
				}

			// Without save-at-end the method waits for the user. OK with a changed file writes it
			// at once through updateLob, and the temporary file is deleted in every case.
			MessageBox boxConfirm = new MessageBox();
			boxConfirm.useImageCanvas("exclam.gif"); // $NON-NLS-1$
			boxConfirm.setBeep(false);
			boxConfirm.addChoice(Messages.getString("__OK__")); // $NON-NLS-1$
			boxConfirm.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
			String strChoice = boxConfirm.ask(Messages.getString("_Click_OK_when_you_have_finished_editing_the_value")); // $NON-NLS-1$
			if(strChoice.equals(Messages.getString("__OK__"))) // $NON-NLS-1$
				{
				// See if data in file has been changed
				if(fileTemp.lastModified() != lastModified)
					bReturn = updateLob(iRow, iColumn, fileTemp);
				else
					{
					fileTemp.delete(); // no changes made
					return bReturn;
					}
				}
			else
				bReturn = false;
			fileTemp.delete();
			}
		catch(IOException e)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif");
			String strMessage;
			// The error text names the application when one is configured, otherwise the file
			// extension.
			if(strApplication != null && strApplication.length() > 0)
				strMessage = Messages.getString("_Error_running_application") + strApplication + ".\n";
			else
				strMessage = Messages.getString("_No_application_found_for") + strFileExtension + ".\n";
			strMessage += e.getMessage();
			box.askOkay(box.formatMessage(strMessage));
			return false;
			}
		return bReturn;
		}
	/**
	 * Lets the user pick a file for a LOB with no database data. The cell gets placeholder text so
	 * the row counts as changed, and the file is recorded so it is written with the row.
	 */
	private boolean displayNewLob(int iRow, int iColumn, int iDisplayType, String strApplication)
		{
		// Display dialog to get user selection of new LOB
		File fileLob;
		try
			{
			java.awt.FileDialog fileDlg = new java.awt.FileDialog(new java.awt.Frame(), Messages.getString("_Browse")); // $NON-NLS-1$
			fileDlg.setFile("*.*"); // $NON-NLS-1$
			fileDlg.setDirectory("."); // $NON-NLS-1$
			fileDlg.setLocation(getLocation());
			fileDlg.show();
			if (fileDlg.getFile() == null)
				return false;
			fileLob = new File(
				fileDlg.getDirectory() + fileDlg.getFile());
			}
		catch(Exception e)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.askOkay(Messages.getString("_Error_selecting_file") + e.getMessage()); // $NON-NLS-1$
			return false;
			}
		int iLobDataType = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getDataType();
		String strLobTypeName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getDataTypeName();
		// Set placeholders so that row will be updated
		if(strLobTypeName.equals("CLOB"))
			{
			// Both the cell and the edit text are set, so the edit field matches the cell.
			setCell(iRow, iColumn, DB2Forms.CLOBTEXT);
			setEditText(DB2Forms.CLOBTEXT);
			}
		else if(strLobTypeName.equals("BLOB"))
			{
			setCell(iRow, iColumn, DB2Forms.BLOBTEXT);
			setEditText(DB2Forms.BLOBTEXT);
			}
		String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getName();
		// add new lob file to the lobFile vector
		DbeFile dbeFile = new DbeFile();
		dbeFile.setColumnName(strColumnName);
		dbeFile.setRowId(getRowIdentifier(iRow));
		dbeFile.setFileLob(fileLob);
		// A timestamp of 0 differs from the chosen file's lastModified (File.lastModified gives 0
		// only for a missing file), so the file reads as changed until it is written. It is not
		// temporary, so cleanup never deletes it.
		dbeFile.setCreateTimeStamp(0L);
		dbeFile.setIsTemporary(false);
		if(vctLobFiles == null)	
			vctLobFiles = new java.util.Vector();
		vctLobFiles.addElement(dbeFile);	
		return objDb2forms.displayLob(fileLob, iDisplayType, iLobDataType, strApplication);				
		}
	// See if the lob file of the given row and column has been changed and
	// call updateLob if changes found
	private boolean checkForLobUpdate(int iRow, int iColumn)
		{
		// Returns true only when a changed file was written. On success the stored timestamp is
		// refreshed so the same file is not sent twice.
		if(vctLobFiles == null)
			return false;
		String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getName();
		for (int i = 0; i < vctLobFiles.size(); i++)
			{
			DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
			if(dbeFile.getRowId() == getRowIdentifier(iRow) && dbeFile.getColumnName().equals(strColumnName))
				{
				if(dbeFile.getCreateTimeStamp() == dbeFile.getFileLob().lastModified())
					return false;
				if(updateLob(iRow, iColumn, dbeFile.getFileLob()))
					{
					dbeFile.setCreateTimeStamp(dbeFile.getFileLob().lastModified());
					return true;
					}
				return false;
				}	
			}
		return false;
		}		
	/**
	 * Writes one LOB column from a file through the positioned cursor, after the same row-matching
	 * and multiple-row checks that updateRow does. Commit scope, rollback and logging follow
	 * updateRow.
	 */
	private boolean updateLob(int iRow, int iColumn, File fileLob)
		{
		if(iRow < 0 || iRow > getRowCount())
			return false;

		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		if(!selectForUpdate(iRow))
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			return selectForUpdateError(iRow);
			}
		if(!getAllColumnsIncluded() && iRowsAffected > 1)
			{
			setCursor(java.awt.Cursor.getDefaultCursor());
			if(!multipleRowUpdate(iRow))
				return false;
			else
				setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			}
		String strColumnsAndValues = "";
		java.sql.PreparedStatement sqlUpdate = null;
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			{
			objDb2forms.releaseLocks();
			setCursor(java.awt.Cursor.getDefaultCursor());
			return false;
			}
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;
		try
			{
		   String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getName();
		   int iDataType = ((ColumnInfo)getColumnInfo().elementAt(iColumn)).getDataType();
			strColumnsAndValues += strColumnName;
			strColumnsAndValues += "=?";
			String strSql = "UPDATE " + strUpdateTable + " SET " +
				strColumnsAndValues + " WHERE CURRENT OF " + 
				strCursorName;
			sqlUpdate = sqlConnection.prepareStatement(strSql);
			if(objDb2forms.getQueryTimeout() != -1)
				sqlUpdate.setQueryTimeout(objDb2forms.getQueryTimeout());
			BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(fileLob));

			// LONGVARBINARY and BLOB are streamed as binary data, and every other type as ASCII.
			// In both cases the available() count is the length.
			if(iDataType == java.sql.Types.LONGVARBINARY || iDataType == java.sql.Types.BLOB)
				sqlUpdate.setBinaryStream(1, inputStream, inputStream.available());
			else
				sqlUpdate.setAsciiStream(1, inputStream, inputStream.available());
			sqlUpdate.executeUpdate();

			// Check for requested commit of single row
			boolean bRollback = false;
			inputStream.close();
			objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
			if(objDb2forms.getConfirmUpdate())
				{
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated")); // $NON-NLS-1$

				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					bRollback = true;
				}

			// Handle commit scope of W, A, etc...and rollback if necessary
			boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
			if(bRollback && bRollbackDone)
				performRollback(DbeTransactionType.UPDATE, iRow);
			else // Add to transaction log
				{
				formatRowData(iRow);
				if(bUpdateAll)
					setRowInfoTransactionType(-1, iRow);
				else
					{
					if(objDb2forms.getNumberOfUncommitted() > 0)
						logTransaction(DbeTransactionType.UPDATE, iRow);
					else
						clearTransactionLog();
					}
				}

			// close statements if open
			if(sqlUpdate != null)
				{
				sqlUpdate.close();
				sqlUpdate = null;
				}
			}
		catch (Exception e)
			{
			// Handle commit scope of W, A, etc...and rollback if necessary
			if(!bReplaceAll && !bUpdateAll)
				{
				// The catch covers any exception, including file errors, and follows updateRow's
				// SQL-error handling.
				boolean bRollbackDone = objDb2forms.CheckForCommit(true); // always rollback in this case
				if(bRollbackDone && bReplace)
					performRollback(DbeTransactionType.UPDATE, iRow);
				}
			setCursor(java.awt.Cursor.getDefaultCursor());
			try
				{
				if(sqlUpdate != null)
					{
					sqlUpdate.close();
					sqlUpdate = null;
					}
				}
			catch(java.sql.SQLException e1){}

			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				}
			else
				{
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
				box.useImageCanvas("stop.gif"); // $NON-NLS-1$
				box.askOkay(box.formatMessage(e.getMessage()));
				objDb2forms.releaseLocks();
				}

			return false;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return true;
		}
	/**
	 * LOB entries are found by row identifier and column name, not by row index.
	 */
	private DbeFile getDbeFile(int iRow, int iCol)
		{
		if(vctLobFiles == null)
			return null;
		String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iCol)).getName();
		for (int i = 0; i < vctLobFiles.size(); i++)
			{
			DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
			if(dbeFile.getRowId() == getRowIdentifier(iRow) && dbeFile.getColumnName().equals(strColumnName))
				return dbeFile;
			}
		return null;
		}
	private File getLobFile(int iRow, int iCol)
		{
		if(vctLobFiles == null)
			return null;
		String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iCol)).getName();
		for (int i = 0; i < vctLobFiles.size(); i++)
			{
			DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
			if(dbeFile.getRowId() == getRowIdentifier(iRow) && dbeFile.getColumnName().equals(strColumnName))
				return dbeFile.getFileLob();
			}
		return null;
		}
	/**
	 * A file counts as changed when its current lastModified differs from the recorded timestamp.
	 */
	private boolean getLobFileUpdated(int iRow, int iCol)
		{
		if(vctLobFiles == null)
			return false;
		String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(iCol)).getName();
		for (int i = 0; i < vctLobFiles.size(); i++)
			{
			DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
			if(dbeFile.getRowId() == getRowIdentifier(iRow) && dbeFile.getColumnName().equals(strColumnName))
				{
				if(dbeFile.getCreateTimeStamp() == dbeFile.getFileLob().lastModified())
					return false;
				return true;
				}
			}
		return false;
		}		
	/**
	 * Returns true when the primary-key path handled the row, whether it succeeded or not, and
	 * bPrimaryKeyUpdated says which. It returns false when updateRow should continue with an
	 * ordinary update. Only a result of 1 from isOkToUpdate takes the key path.
	 */
	private boolean isPrimaryKeyUpdate(int iNumChanges, int iRow)
		{
		// If primary key columns have changed, the system must verify that all necessary updates are done
		// and that the updates are allowed
		String[] arrStrColumns = new String[iNumChanges];
		int iCol = 0;
		// Cleared first so a refused or failed key path reports failure.
		bPrimaryKeyUpdated = false;
		int iNumCols = getColCount();
		// Names of changed text cells, in column order. The array is sized by iNumChanges, which
		// also counts LOB changes, so trailing slots may stay null.
		for (int i = 0; i < iNumCols; i++)
			{
			if(!getSavedRow()[i].equals(getCell(iRow, i)))
				{
				arrStrColumns[iCol] = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				++iCol;
				}
			}
		if(iCol == 0)
			return false;
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			return false;
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;

		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		int iResult = objDb2forms.isOkToUpdate(sqlConnection, strUpdateTable, arrStrColumns);
		if(iResult == 1)
			{
			// Check Form property setting to allow primary key updates
			if(!getPrimaryKeyUpdates())
				{
				// When the form forbids key updates, the row is refused: updateAll records the
				// reason, otherwise a box is shown and the row selected.
				strErrorMessage = Messages.getString("_Updates_not_allowed_for_primary_keys_on_this_form");
				if(bUpdateAll)
					{
					setCursor(java.awt.Cursor.getDefaultCursor());
					iProcessOption = CONTINUE_WITH_OPTIONS;
					return true;
					}
				setCursor(java.awt.Cursor.getDefaultCursor());
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.askOkay(strErrorMessage);
				select(iRow, -1);
				return true;
				}
			// build set of entered values to use when resolving RI
			String[] arrStrEnteredValues = new String[iNumChanges];
			// The form's table of primary-key columns. Changed key columns get their saved values
			// here, and columns still without a String value are filled by getPrimaryKeyValues.
			java.util.Hashtable hsPKColumns = objDb2forms.getHsPKColumns();
			iCol = 0;
			for (int i = 0; i < iNumCols; i++)
				{
				String strValue = getCell(iRow, i);
				// Skip columns that have not changed
				String strDbValue = getSavedRow()[i];
				// Unchanged columns are skipped, so iCol follows arrStrColumns position by
				// position.
				if(strValue.equals(strDbValue))
					continue;
				// Reverse display text substitution for parameter
				if(strValue.equals(objDb2forms.getEnterNull()))
					strValue = null;
			   int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
			   if(getColumnFormat() != null)
					{
					strValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strValue);
					strDbValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strDbValue);
					}
				// Type rules are checked only for non-null, non-empty values, just as updateRow
				// does.
				if(strValue != null && strValue.length() != 0)
					{
					if(bUpdateAll)
						{
						if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue, false))
							{
							setCursor(java.awt.Cursor.getDefaultCursor());
							strErrorMessage = objDb2forms.getRulesError();
							iProcessOption = CONTINUE_WITH_OPTIONS;
							return true;
							}
						}
					else
						{
						if(!objDb2forms.evaluateRuleDataType(0, getCell(iRow, i), iDataType, false, strValue))
							{
							setCursor(java.awt.Cursor.getDefaultCursor());
							select(iRow, i);
							return true;
							}
						}
					}
				arrStrEnteredValues[iCol] = strValue;
				if(hsPKColumns.containsKey(arrStrColumns[iCol]))
					hsPKColumns.put(arrStrColumns[iCol], strDbValue); // add saved primary key values to hash table
				++iCol;
				}

			// check hash table to make sure all primary key values have been entered
			Enumeration e = hsPKColumns.elements();
			// Stops at the first key with no String value. If one exists, the saved row and
			// possibly a select must provide it before the cascade can run.
			while(e.hasMoreElements())
				{
				if(e.nextElement() instanceof String)
					continue;
				// not all values filled
				if(!getPrimaryKeyValues()) // build WHERE clause if not all values filled
					{
					if(bUpdateAll)
						{
						setCursor(java.awt.Cursor.getDefaultCursor());
						strErrorMessage = Messages.getString("_Unable_to_update_because_primary_key_values_are_not_included_on_the_form");
						iProcessOption = CONTINUE_WITH_OPTIONS;
						return true;
						}
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif");
					box.askOkay(Messages.getString("_Unable_to_update_because_primary_key_values_are_not_included_on_the_form"));
					setCursor(java.awt.Cursor.getDefaultCursor());
					return true;
					}
				break;
				}
			if(bUpdateAll) // Do not allow confirmation of update
				{
				// The batch call passes false, and its failures are reported through
				// strErrorMessage. Interactively a refused cascade restores the row.
				if(!objDb2forms.resolveRIAndUpdate(sqlConnection, strUpdateTable, arrStrColumns, arrStrEnteredValues, false))
					{
					strErrorMessage = objDb2forms.getErrorMessage();
					iProcessOption = CONTINUE_WITH_OPTIONS;
					}
				else
					{
					formatRowData(iRow); // Format form data to match saved data if applicable
					setRowInfoTransactionType(-1, iRow);
					bPrimaryKeyUpdated = true;
					}
				}
			else if(!objDb2forms.resolveRIAndUpdate(sqlConnection, strUpdateTable, arrStrColumns, arrStrEnteredValues))
				performRollback(DbeTransactionType.UPDATE, iRow); // update not allowed - RI issues - reset row
			else
				{
				// After a successful key update the cells are reformatted, and the row is logged
				// only while uncommitted work exists.
				formatRowData(iRow); // Format form data to match saved data if applicable
				// Check commit scope of W, A, etc...
				//  if uncommitted data has been previously added to transaction log then add PK change to log
				if(objDb2forms.getNumberOfUncommitted() > 0)
					logTransaction(DbeTransactionType.UPDATE, iRow);
				else
					clearTransactionLog();
				bPrimaryKeyUpdated = true;
				}
			setCursor(java.awt.Cursor.getDefaultCursor());
			return true;
			}
		setCursor(java.awt.Cursor.getDefaultCursor());
		return false;
		}
	/**
	 * Fills the form's key table from the saved row, converted with parseText. It returns true
	 * when every key now has a value, and otherwise asks the database for the missing ones.
	 */
	public boolean getPrimaryKeyValues()
		{
		// build key value hash table from grid metadata - keys will be null if not found
		java.util.Hashtable hsPKColumns = objDb2forms.getHsPKColumns();
		int iNumCols = getColCount();
		for (int i = 0; i < iNumCols; i++)
			{
			String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
			// Reverse display text substitution for parameter
			String strDbValue = getSavedRow()[i];
			if(getColumnFormat() != null)
				{
				strDbValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strDbValue);
				}
			if(hsPKColumns.containsKey(strColumnName))
				hsPKColumns.put(strColumnName, strDbValue);
			}
		// See if all columns are filled
		int iCnt = 0;
		// Stops at the first key with no value, so iCnt is either 0 or 1.
		Enumeration e = hsPKColumns.elements();
		while(e.hasMoreElements())
			{
			if(e.nextElement() instanceof String)
				continue;
			++iCnt;
			break;
			}
		if(iCnt == 0) // all columns filled
			return true;

		return getPrimaryKeyValuesFromSelect(iCnt);
		}

	/**
	 * Selects the key columns that still have no value from the row whose columns match the saved
	 * values. Only the first result row is read, so it fails only when no row matches or SQL
	 * fails.
	 */
	private boolean getPrimaryKeyValuesFromSelect(int iCnt)
		{
		if(sqlConnection == null)
			return false;	
		String strWhereClause = "";
		String[] arrStrNames = new String[iCnt];
		String[] arrStrValues = new String[iCnt];
		int iDataType = 0;
		ParameterValue sqlParm;
		String strUpdateTable = strListTable;
		if(strUpdateTable == null)
			return false;
		if(strListOwner != null)
			strUpdateTable = strListOwner + "." + strUpdateTable;	

		if(vctParameters == null)
			vctParameters = new java.util.Vector();
		else
			vctParameters.removeAllElements();
		// populate column names and where clause - reverse mapping on pre selected values is required
		// build key value hash table from grid metadata - keys will be null if not found
		java.util.Hashtable hsPKColumns = objDb2forms.getHsPKColumns();
		// Key names are collected in the table's enumeration order, and arrStrNames keeps that
		// same order, so result column i is stored under arrStrNames[i].
		String strPrimaryKeys = "";
		int iCol = 0;
		Enumeration e = hsPKColumns.keys();
		while(e.hasMoreElements())
			{
			String strKey = (String)e.nextElement();
			if(hsPKColumns.get(strKey) instanceof String)
				continue;
			if(strPrimaryKeys.length() != 0)
				strPrimaryKeys += ", ";
			strPrimaryKeys += strKey;
			arrStrNames[iCol] = strKey;
			++iCol;
			}
		int iNumCols = getColCount();
		try
			{
			// The WHERE clause covers every grid column: "=?" for a saved value, " LIKE ? " for
			// LONGVARCHAR and " IS NULL " for null. With missing key K it builds, for example,
			// "SELECT K FROM O.T WHERE A=? AND B IS NULL".
			for (int i = 0; i < iNumCols; i++)
				{
				iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				// Reverse display text substitution for parameter
				String strDbValue = getSavedRow()[i];
				if(getColumnFormat() != null)
					{
					strDbValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strDbValue);
					}
				if(hsPKColumns.containsKey(strColumnName))
					hsPKColumns.put(strColumnName, strDbValue);

				if(strWhereClause.length() != 0)
					strWhereClause += " AND ";
				strWhereClause += strColumnName ;
				if(strDbValue != null)
					{
					if(iDataType == java.sql.Types.LONGVARCHAR)
						strWhereClause += " LIKE ? ";
					else
						strWhereClause += "=?";
					sqlParm = new ParameterValue(iDataType, strDbValue);
					vctParameters.addElement(sqlParm);	
					}
				else
					{
					strWhereClause += " IS NULL ";
					continue;
					}				
				}
			String strStatement = "SELECT " + strPrimaryKeys + " FROM " +
				strUpdateTable + " WHERE " +	strWhereClause;
			java.sql.PreparedStatement sqlSelectStatement = sqlConnection.prepareStatement(strStatement);
			if(objDb2forms.getQueryTimeout() != -1)
				sqlSelectStatement.setQueryTimeout(objDb2forms.getQueryTimeout());
			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++)
				{
				iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
				String strDbValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
				objDb2forms.setParameterValue(sqlSelectStatement, iDataType, i + 1, strDbValue);
				}			
			java.sql.ResultSet sqlSelectResultSet = sqlSelectStatement.executeQuery();
			// Primary key values should be unique
			iCol = 0;
			int iRowCount = 0;
			// The count is at most 1, so the check below fails only when no row was found.
			if(sqlSelectResultSet.next()) // should only be one result
				{
				for (int i = 0; i < iCnt; i++)
					arrStrValues[i] = sqlSelectResultSet.getString(i + 1);
				iRowCount++;
				}
			sqlSelectResultSet.close();
			sqlSelectStatement.close();
			if(iRowCount != 1)
				{
				sqlSelectStatement.close();
				return false;
				}
			for (int i = 0; i < iCnt; i++)
				{
				if(hsPKColumns.containsKey(arrStrNames[i]))
					hsPKColumns.put(arrStrNames[i], arrStrValues[i]);
				}
			}
		catch (java.sql.SQLException e1)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e1.getMessage()));
			return false;
			}
		return true;
		}
	/**
	 * Places the FOR UPDATE cursor on the database row that matches the saved values. It returns
	 * true when a row was fetched; on failure bRowLocked or iRowsAffected tells the callers why.
	 * The statement is prepared once from the column info of that moment.
	 */
	private boolean selectForUpdate(int iRow)
		{
		// select row using cursor for update
		bRowLocked = false;

		if(sqlConnection == null)
			return false;
		if(iRow == -1)
			return false;	

		if(sqlSelectForUpdate == null)
			{
			if(!createSelectRow())
				return false;
			}
		try
			{
			int iParm = 1;
			int iNumCols = getColCount();
			for (int i = 0; i < iNumCols; i++)
				{
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				// CLOB, BLOB and LONGVARBINARY are skipped, as in the WHERE clause built by
				// createSelectRow, so parameter positions stay aligned.
				if(strDataTypeName.equals("CLOB") || strDataTypeName.equals("BLOB") || iDataType == java.sql.Types.LONGVARBINARY)
					continue;
				// The display-null text and the format are undone, so the bound value matches the
				// stored one.
				String strValue = getSavedRow()[i];
				// Reverse display text substitution for parameter
				if(strValue != null && strValue.equals(objDb2forms.getDisplayNull()))
					strValue = null;
				if(getColumnFormat() != null)
					strValue = ((ColumnFormat)getColumnFormat().elementAt(i)).parseText(strValue);
				// Each column binds its value and a flag of 0, or NULL and a flag of 1, so "(C=?
				// OR (?=1 AND C IS NULL))" matches nulls too.
				if(strValue != null)
					{
					objDb2forms.setParameterValue(sqlSelectForUpdate, iDataType, iParm, strValue);
					sqlSelectForUpdate.setInt(iParm + 1, 0);
					}
				else
					{
					sqlSelectForUpdate.setNull(iParm, iDataType);
					sqlSelectForUpdate.setInt(iParm + 1, 1);
					}
				++iParm;
				++iParm;
				}
			if(objDb2forms.getQueryTimeout() != -1)
				sqlSelectForUpdate.setQueryTimeout(objDb2forms.getQueryTimeout());
			java.sql.ResultSet sqlResultSet = sqlSelectForUpdate.executeQuery();
			// Reset only after the query runs. An exception thrown by the query leaves the value
			// from the previous call.
			iRowsAffected = 0;
			// When getAllColumnsIncluded is true the count is skipped and iRowsAffected stays 0.
			// Callers read it only when not all columns are included.
			if(!getAllColumnsIncluded())
				{
				while(sqlResultSet.next()) // if more than one row matches show message
					++iRowsAffected;
				// re-run query
				sqlResultSet = sqlSelectForUpdate.executeQuery();
				}
			// The cursor stays open on the first matching row for the following "WHERE CURRENT OF"
			// statement.
			if(sqlResultSet.next())
				return true;
			}
		catch (java.sql.SQLException e)
			{
			if(e.getErrorCode() == -952)
				{
				bRowLocked = true;
				return false;
				}
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
			}
		return false;
		}
	private boolean createSelectRow()
		{
		return createSelectRow(true);
		}
	/**
	 * Builds "SELECT columns FROM owner.table WHERE ..." matching the saved values. For updates it
	 * adds "FOR UPDATE OF" and the shared cursor name; otherwise the statement is stored in
	 * sqlSelectRow. Error -206 gets the multiple-tables message.
	 */
	private boolean createSelectRow(boolean bForUpdate)
		{
		try
			{
			if(sqlConnection == null)
				return false;	
			String strUpdateTable = strListTable;
			if(strUpdateTable == null)
				return false;
			if(strListOwner != null)
				strUpdateTable = strListOwner + "." + strUpdateTable;
			String strSql;
			String strColumnList = new String();
			String strWhereClause = new String();
			int iNumCols = getColCount();
			for (int i = 0; i < iNumCols; i++)
				{
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				// LONGVARBINARY columns are left out of both the select list and the conditions.
				if(iDataType == java.sql.Types.LONGVARBINARY)
					continue;
				if(strColumnList.length() != 0)
					strColumnList += ",";
				strColumnList += strColumnName;

				// CLOB and BLOB stay in the select list so they can be fetched, but are left out
				// of the conditions.
				if(strDataTypeName.equals("CLOB") || strDataTypeName.equals("BLOB"))
					continue;
				if(strWhereClause.length() != 0)
					strWhereClause += " AND ";
				strWhereClause += "(" + strColumnName;
				if(iDataType == java.sql.Types.LONGVARCHAR)
					strWhereClause += " LIKE ?";
				else
					strWhereClause += "=?";
				// For column C this adds "(C=? OR (?=1 AND C IS NULL))", two markers per column
				// bound as value and flag.
				strWhereClause += " OR (?=1 AND ";
				strWhereClause += strColumnName + " IS NULL))";
				}
			strSql = "SELECT " + strColumnList + " FROM " + strUpdateTable;
			if(strWhereClause.length() != 0)
				strSql += " WHERE " + strWhereClause;

			if(bForUpdate)
				{
				// The FOR UPDATE OF list repeats the select list, LOB columns included, so any
				// selected column can be updated through the cursor.
				strSql += " FOR UPDATE OF " + strColumnList;
				if(sqlSelectForUpdate != null)
					sqlSelectForUpdate.close();
				sqlSelectForUpdate = sqlConnection.prepareStatement(strSql);
				sqlSelectForUpdate.setCursorName(strCursorName);
				return true;
				}
			if(sqlSelectRow != null)
				sqlSelectRow.close();
			sqlSelectRow = sqlConnection.prepareStatement(strSql);

			return true;
			}
		catch (java.sql.SQLException e)
			{
			MessageBox box = new MessageBox();
			box.useImageCanvas("exclam.gif"); // $NON-NLS-1$
			String strMessage;
			if(e.getErrorCode() == -206)
				strMessage = Messages.getString("_Editing_is_not_allowed_when_there_are_multiple_tables"); // $NON-NLS-1$
			else
				strMessage = box.formatMessage(e.getMessage());
			box.askOkay(strMessage);
			return false;
			}
		}
	/**
	 * Searched delete used when isInformix is true. Every column is compared with its saved value,
	 * or tested with IS NULL when the saved value is the display-null text. There is no cursor and
	 * no multiple-match check, so every row that matches is deleted.
	 */
	private boolean deleteRowWhere(int iRow)
		{
		Vector vctParameters = new Vector();
		ParameterValue sqlParm;
		vctParameters.removeAllElements();
		try
			{
			if(sqlConnection == null)
				return false;	
			String strDeleteTable = strListTable;
			if(strDeleteTable == null)
				return false;
			if(strListOwner != null)
				strDeleteTable = strListOwner + "." + strDeleteTable;
			String strSql;
			String strColumnList = new String();
			String strWhereClause = new String();
			int iNumCols = getColCount();
			for (int i = 0; i < iNumCols; i++)
				{
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				if(strWhereClause.length() != 0)
					strWhereClause += " AND ";
				String strValue = getSavedRow()[i];
				strWhereClause += strColumnName;
				// a null column shows the display-null text
				if(!strValue.equals(objDb2forms.getDisplayNull()))
					{
					strWhereClause += "=?";
					sqlParm = new ParameterValue(iDataType, strValue);
					vctParameters.addElement(sqlParm);
					}
				else
					strWhereClause += " IS NULL";
				}
			strSql = "DELETE FROM " + strDeleteTable + " WHERE " + strWhereClause;
			java.sql.PreparedStatement sqlDelete = sqlConnection.prepareStatement(strSql);
			// Parameters are bound in the order the "=?" conditions were added.
			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++)
				{
				int iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
				String strValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
				objDb2forms.setParameterValue(sqlDelete, iDataType, i + 1, strValue);
				}
			sqlDelete.executeUpdate();
			// Check for requested commit of single row
			boolean bRollback = false;
			objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
			// Commit-scope handling, rollback and logging follow deleteRow.
			if(objDb2forms.getConfirmDelete())
				{
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_deleted")); // $NON-NLS-1$
				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					bRollback = true;
				}
			// Handle commit scope of W, A, etc...and rollback if necessary
			boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
			if(bRollback && bRollbackDone)
				{
				performRollback(DbeTransactionType.DELETE, iRow);
				sqlDelete.close();
				setCursor(java.awt.Cursor.getDefaultCursor());
				return false;
				}
			if(bUpdateAll)
				setRowInfoTransactionType(DbeTransactionType.DELETE_PROCESSED, iRow);
			else
				{
				if(objDb2forms.getNumberOfUncommitted() > 0)
					logTransaction(DbeTransactionType.DELETE, iRow);
				else
					clearTransactionLog();
				}
			sqlDelete.close();
			}
		catch (java.sql.SQLException e)
			{
			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				}
			else
				{
				// Error -206 gets the multiple-tables message instead of the raw SQL text.
				if(e.getErrorCode() == -206)
					new MessageBox().askOkay(Messages.getString("_Editing_is_not_allowed_when_there_are_multiple_tables")); // $NON-NLS-1$
				else
					{
					MessageBox box = new MessageBox();
					box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
					box.useImageCanvas("stop.gif"); // $NON-NLS-1$
					box.askOkay(box.formatMessage(e.getMessage()));
					}
				}
			return false;
			}
		return true;
		}
	/**
	 * Searched update used when isInformix is true. It sets the changed columns and matches all
	 * saved values in the WHERE clause. With 3 columns where B changed and C is saved empty, it
	 * builds "UPDATE O.T SET B=? WHERE A=? AND B=? AND C IS NULL", with the new B bound at 1, A at
	 * 2 and the old B at 3.
	 */
	private boolean updateRowWhere(int iRow)
		{
		ParameterValue sqlParm;
		Vector vctParameters = new Vector();
		Vector vctSetParameters = new Vector();
		vctSetParameters.removeAllElements();
		vctParameters.removeAllElements();
		try
			{
			if(sqlConnection == null)
				return false;	
			String strUpdateTable = strListTable;
			if(strUpdateTable == null)
				return false;
			if(strListOwner != null)
				strUpdateTable = strListOwner + "." + strUpdateTable;
			String strSql;
			String strColumnList = new String();
			String strWhereClause = new String();
			String strChangedColumn = null;
			int iParm = 0;
			int iNumCols = getColCount();
			for (int i = 0; i < iNumCols; i++)
				{
				String strColumnName = ((ColumnInfo)getColumnInfo().elementAt(i)).getName();
				int iDataType = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataType();
				String strDataTypeName = ((ColumnInfo)getColumnInfo().elementAt(i)).getDataTypeName();
				// Changed columns go to SET clause of update statement
				if(!getSavedRow()[i].equals(getCell(iRow, i)))
					{
					// Changed columns are joined with ", " and each gets "=?". Enter-null text
					// becomes a NULL value.
					if(strChangedColumn == null)
						strChangedColumn = strColumnName;
					else
						strChangedColumn += ", " + strColumnName;
					String strNewValue = getCell(iRow, i);
					if(strNewValue.equals(objDb2forms.getEnterNull()))
						strNewValue = null;
					strChangedColumn += "=?";
					sqlParm = new ParameterValue(iDataType, strNewValue);
					vctSetParameters.addElement(sqlParm);
					}
				// saved values of all columns go into the where clause
				String strValue = getSavedRow()[i];
				if(strWhereClause.length() != 0)
					strWhereClause += " AND ";
				strWhereClause += strColumnName;
				// A saved value that is empty, or equals the display-null text, is matched with IS
				// NULL instead of a parameter.
				if(strValue.length() != 0 && !strValue.equals(objDb2forms.getDisplayNull()))
					{
					strWhereClause += "=?";
					sqlParm = new ParameterValue(iDataType, strValue);
					vctParameters.addElement(sqlParm);
					}
				else
					strWhereClause += " IS NULL";

				}
			strSql = "UPDATE " + strUpdateTable + " SET " +  strChangedColumn + " WHERE " + strWhereClause;
			java.sql.PreparedStatement sqlUpdate = sqlConnection.prepareStatement(strSql);
			// Set SET Parameters in Prepared Statement
			int iSetParmCount = vctSetParameters.size();
			// SET values take positions 1 to n and WHERE values follow from n + 1. Non-null values
			// are trimmed.
			for (int i = 0; i < iSetParmCount; i++)
				{
				int iDataType = ((ParameterValue)vctSetParameters.elementAt(i)).getDataType();
				String strNewValue = ((ParameterValue)vctSetParameters.elementAt(i)).getValue();
				if(strNewValue != null)
					strNewValue = strNewValue.trim();
				objDb2forms.setParameterValue(sqlUpdate, iDataType, i + 1, strNewValue);
				}			
			// Set WHERE Parameters in Prepared Statement
			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++)
				{
				int iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
				String strValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
				strValue = strValue.trim();
				objDb2forms.setParameterValue(sqlUpdate, iDataType, i + 1 + iSetParmCount, strValue);
				}
			// Check for requested commit of single row
			boolean bRollback = false;

			sqlUpdate.executeUpdate();
			objDb2forms.setNumberOfUncommitted(objDb2forms.getNumberOfUncommitted() + 1);
			if(objDb2forms.getConfirmUpdate())
				{
				// Cancel option not available if auto commit in force
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif"); // $NON-NLS-1$
				box.addChoice(Messages.getString("_OK")); // $NON-NLS-1$
				// When the connection is in auto-commit mode, only OK is offered.
				if(!sqlConnection.getAutoCommit())
					box.addChoice(Messages.getString("_Cancel")); // $NON-NLS-1$
				String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated")); // $NON-NLS-1$

				if(strChoice.equals(Messages.getString("_Cancel"))) // $NON-NLS-1$
					bRollback = true;
				}

			// Handle commit scope of W, A, etc...and rollback if necessary
			boolean bRollbackDone = objDb2forms.CheckForCommit(bRollback);
			// Unless a rollback was both asked for and done, the row is kept: reformatted, its LOB
			// files checked, and then logged or marked.
			if(!bRollback || !bRollbackDone)
				{
				formatRowData(iRow);
				for (int i = 0; i < iNumCols; i++)
					{
					if(getColIsLob(i))
						checkForLobUpdate(iRow, i);
					}
				if(bUpdateAll)
					setRowInfoTransactionType(-1, iRow);
				else
					{
					if(objDb2forms.getNumberOfUncommitted() > 0)
						logTransaction(DbeTransactionType.UPDATE, iRow);
					else
						clearTransactionLog();
					}
				}
			else
				performRollback(DbeTransactionType.UPDATE, iRow);

			// close statements if open
			if(sqlUpdate != null)
				{
				sqlUpdate.close();
				sqlUpdate = null;
				}
			}
		catch (java.sql.SQLException e)
			{
			// Handle commit scope of W, A, etc...and rollback if necessary
			if(!bReplaceAll && !bUpdateAll)
				{
				boolean bRollbackDone = objDb2forms.CheckForCommit(true); // always rollback in this case
				if(bRollbackDone && bReplace)
					performRollback(DbeTransactionType.UPDATE, iRow);
				}

			setCursor(java.awt.Cursor.getDefaultCursor());

			if(bUpdateAll)
				{
				strErrorMessage = e.getMessage();
				iProcessOption = CONTINUE_WITH_OPTIONS;
				}
			else
				{
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
				box.useImageCanvas("stop.gif"); // $NON-NLS-1$
				box.askOkay(box.formatMessage(e.getMessage()));
				objDb2forms.releaseLocks();
				}

			return false;
			}
		return true;
		}
	/**
	 * True only when the grid has as many columns as the update table. The table count is read
	 * once and cached, and a failed count makes this false.
	 */
	private boolean getAllColumnsIncluded()
		{
		// Check to see if all columns are included when update is verifying results
		if(iUpdateTableCols == 0)
			{
			if(!getTableColumnCount())
				return false;
			}
		if(iUpdateTableCols == getColCount())
			return true;
		return false;
		}
	private boolean getTableColumnCount()
		{
		try
			{
			// Replaces the stored connection with the form's current connection.
			sqlConnection = objDb2forms.getConnection();
			if(sqlConnection == null)
 				return false;
			String strUpdateTable = strListTable;
			if(strUpdateTable == null)
				return false;	
			if(strListOwner != null)
				strUpdateTable = strListOwner + "." + strUpdateTable;
			java.sql.Statement stmtColumnCount = sqlConnection.createStatement();
			if(objDb2forms.getQueryTimeout() != -1)
				stmtColumnCount.setQueryTimeout(objDb2forms.getQueryTimeout());
			// The always-false condition returns metadata without reading rows.
			java.sql.ResultSet sqlResultSet = stmtColumnCount.executeQuery("SELECT * FROM "
				+ strUpdateTable + " WHERE 0=1");
			ResultSetMetaData rsMetaData = sqlResultSet.getMetaData();
			iUpdateTableCols = rsMetaData.getColumnCount();
			sqlResultSet.close();
			sqlResultSet = null;
			stmtColumnCount.close();
			return true;
			}
		catch (java.sql.SQLException e)
			{
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception")); // $NON-NLS-1$
			box.useImageCanvas("stop.gif"); // $NON-NLS-1$
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
			}
		}
	/**
	 * Restores the grid after a database rollback by replaying the transaction log newest first.
	 * UPDATE entries restore the old data, INSERT entries remove the row and DELETE entries put
	 * the row back at its number. The log is then cleared.
	 */
	private void performRollback(int iType, int iRow)
		{
		if(vctTransactionLog != null)
			{
			int iTransactions = vctTransactionLog.size();
			for (int i = iTransactions - 1; i >= 0; i--)
				{
				DbeGridLog dbeGridLog = (DbeGridLog)vctTransactionLog.elementAt(i);
				switch(dbeGridLog.getTransactionType())
					{
					case DbeTransactionType.UPDATE:
						setRow(dbeGridLog.getRowNumber(), dbeGridLog.getRowData());
						break;
					case DbeTransactionType.INSERT:
						removeRow(dbeGridLog.getRowNumber());
						break;
					case DbeTransactionType.DELETE:
						// This is the grid's two-argument insertRow, which adds a row to the grid,
						// not the private SQL insert.
						insertRow(dbeGridLog.getRowData(), dbeGridLog.getRowNumber());
						break;
					}
				}
			}
		// For an update, the saved values are copied into the row array that getRow returns, so
		// the grid shows the pre-edit data again.
		if(iType == DbeTransactionType.UPDATE && iRow >= 0 && iRow <= getRowCount()) // reset selected row for update that was unable to be executed
			System.arraycopy(getSavedRow(), 0, getRow(iRow), 0, getColCount());
		repaint();
		clearTransactionLog();
		}
	/**
	 * After a write, changed cells get display form: enter-null becomes the display-null text,
	 * formatted columns go through formatText, and columns with scale above 0 get fixed decimals.
	 */
	private void formatRowData(int iRow)
		{
		int iNumCols = getColCount();
		for (int i = 0; i < iNumCols; i++)
			{
			String strValue = getCell(iRow, i);
			if(!getSavedRow()[i].equals(strValue))
				{
				// Revert to display text if null value found
				if(strValue.equals(objDb2forms.getEnterNull()))
					{
					setCell(iRow, i, objDb2forms.getDisplayNull()); 	
					strValue = null;
					}
				else if(getColumnFormat() != null)
					{
					setCell(iRow, i, ((ColumnFormat)getColumnFormat().elementAt(i)).formatText(strValue));
					}
				else if(((ColumnInfo)getColumnInfo().elementAt(i)).getScale() > 0)
					{
					setCell(iRow, i, formatTextDefault(strValue, ((ColumnInfo)getColumnInfo().elementAt(i)).getScale()));	
					}
				}
			}
		repaint();
		}	
	/**
	 * Formats a number with no grouping and exactly iDecimals fraction digits. "1234.5" with 2
	 * gives "1234.50". Text that is not a number comes back unchanged, and null gives "".
	 */
	private String formatTextDefault(String _strValue, int iDecimals)
		{
		if(_strValue == null)
			return "";
		try
			{
         decimalFormat.setGroupingUsed(false);
         decimalFormat.setMaximumFractionDigits(iDecimals);
         decimalFormat.setMinimumFractionDigits(iDecimals);

			double doubleText = Double.valueOf(_strValue).doubleValue();
			return decimalFormat.format(doubleText);
			}
		catch(NumberFormatException e)
			{
			return _strValue;
			}
		}
	/**
	 * Records the saved row as it was before the edit. INSERT entries carry no data because
	 * rollback only removes the row.
	 */
	private void logTransaction(int iTransactionType, int iRow)
		{
		int iNumCols = getColCount();
		DbeGridLog dbeGridLog = new DbeGridLog();
		String[] strData = new String[iNumCols];
		System.arraycopy(getSavedRow(), 0, strData, 0, iNumCols);
		dbeGridLog.setTransactionType(iTransactionType);
		dbeGridLog.setRowNumber(iRow);
		if(iTransactionType != DbeTransactionType.INSERT)
			dbeGridLog.setRowData(strData);
		if(vctTransactionLog == null)
			vctTransactionLog = new java.util.Vector();
		vctTransactionLog.addElement(dbeGridLog);
		}
	private void clearTransactionLog()
		{
		if(vctTransactionLog != null)
			vctTransactionLog.removeAllElements();
		}
	// Determine if any values in selected row have been changed
	public boolean isRowModified(int iRow)
		{
		// Returns true at the first changed text cell or changed LOB file.
		if(iRow < 0 || iRow > getRowCount())
			return false;
		for (int i = 0; i < getColCount(); i++)
			{
			if(!getSavedRow()[i].equals(getCell(iRow, i)))
				return true;
			// Determine if lob has been changed
			if(getColIsLob(i))
				{
				if(getLobFileUpdated(iRow, i))
					return true;
				}
			}
		return false;
		}
	/**
	 * Clears the selection, deletes temporary LOB files and closes the cursor statement. A close
	 * error is ignored.
	 */
	public void cleanUp()
		{
		select(-1, -1);
		try
			{
			cleanUpLobFiles();
			if(sqlSelectForUpdate != null)
				sqlSelectForUpdate.close();
			}
		catch (java.sql.SQLException e)
			{
			}
		}
	/**
	 * Only temporary files are deleted; files the user picked are left on disk. The list is
	 * emptied in both cases.
	 */
	private void cleanUpLobFiles()
		{
		// Here to removed temp files as necessary
		if(vctLobFiles != null)	
			{
			try
				{
				for (int i = 0; i < vctLobFiles.size(); i++)
					{
					DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
					if(dbeFile.getIsTemporary())
						dbeFile.getFileLob().delete();
					}	
				}
			catch(Exception e)
				{
				System.out.println(Messages.getString("_Error_deleting_temporary_file"));
				}
			vctLobFiles.removeAllElements();
			}
		}
	/**
	 * Removes every entry for the row's identifier and deletes it if temporary. i is decremented
	 * because removal shifts the later elements left.
	 */
	private void cleanUpRowLobFiles(int iRow)
		{
		// Here to removed temp files as necessary
		if(vctLobFiles == null)
			return;
		try
			{
			for (int i = 0; i < vctLobFiles.size(); i++)
				{
				DbeFile dbeFile = (DbeFile)vctLobFiles.elementAt(i);
				if(dbeFile.getRowId() == getRowIdentifier(iRow))
					{
					if(dbeFile.getIsTemporary())
						dbeFile.getFileLob().delete();
					vctLobFiles.removeElementAt(i);
					i--;
					}
				}	
			}
		catch(Exception e)
			{
			System.out.println(Messages.getString("_Error_deleting_temporary_file"));
			}
		}	
	/**
	 * Undoing a row in this class only drops the selected row's LOB file entries.
	 */
	private void undoRow()
		{
		cleanUpRowLobFiles(getSelectedIndex());
		}		
	// Overwrite Callback methods
	public void onClick(int iRow, int iCol)
		{
		}
	/**
	 * In edit-grid mode a double-click opens the edit dialog for the selected row. On a LOB column
	 * it opens DlgLob when no LobInfo is set, and otherwise runs displayLob.
	 */
	public void onDoubleClick(int iRow, int iCol)
		{

		if(bEditGrid)
			{
			if(getSelectedIndex() != -1)
				{
				DlgEdit dlgEdit = new DlgEdit();
				dlgEdit.show(this, objDb2forms);
				}
			}
		else if(getColIsLob(iCol))
			{
			LobInfo lobInfo = getColLobInfo(iCol);
			if(lobInfo == null)
				{
				DlgLob dlgLob = new DlgLob();
				if(dlgLob.show(this))
					dlgLob.displayLob(getSelectedIndex(), getSelectedColumn());
				}
			else
				displayLob(iRow, iCol);
			}
		}
	/**
	 * In edit mode, saveRow runs as the row is entered. The write paths compare the grid against
	 * getSavedRow to find edits.
	 */
	public void onEnterRow(int iRow)
		{
		if(getEditMode())
			saveRow(iRow);
		}
	/**
	 * With save-at-end, leaving a row only updates its modified and inserted flags, and updateAll
	 * writes the data later. Otherwise the inserted, deleted or edited row is written at once.
	 */
	public void onLeaveRow(int iRow)
		{
		if(getEditMode())
			{
			if(iRow < 0 || iRow > getRowCount())
				return;
			if(getSaveAtEnd())
				{
				if(!bUpdateAll)
					{
					if(getRowInfoTransactionType(iRow) != DbeTransactionType.INSERT && getRowInfoTransactionType(iRow) != DbeTransactionType.DELETE)
						setRowModified(isRowModified(iRow));
					if(getRowInfoTransactionType(iRow) == DbeTransactionType.INSERT)
						setInsertedRow(true);
					}
				}
			else if(getInsertedRow())
				{
				// A failed write selects the row again and keeps its flags, so the edit stays
				// pending. A successful write clears the flags and drops the row's LOB entries.
				if(!insertRow(iRow))
					{
					if(getSelectedIndex() != iRow)
						select(iRow, -1);
					setRowModified(true);
					setInsertedRow(true);
					}
				else
					{
					setInsertedRow(false);
					setRowModified(false);
					cleanUpRowLobFiles(iRow);
					}
				}
			else if(getDeletedRow())
				{
				if(!deleteRow(iRow))
					setDeletedRow(false);
				}
			else
				{
				if(!updateRow(iRow))
					{
					if(getSelectedIndex() != iRow)
						select(iRow, -1);	
					setRowModified(isRowModified(iRow));
					}
				else
					{
					setRowModified(false);
					cleanUpRowLobFiles(iRow);
					}
				}

			}	
		}
	public void onEnterCell(int iRow, int iCol)
		{
		}
	public void onLeaveCell(int iRow, int iCol)
		{
		}
	public void onExit(int iRow, int iCol)
		{
		objDb2forms.performExit();
		}
	/**
	 * Actions are matched against localized labels.
	 */
	public void onAction(String _strActionCommand)
		{
		if(_strActionCommand.equals(Messages.getString("_Update_All"))) // $NON-NLS-1$
			updateAll();
		else if(_strActionCommand.equals(Messages.getString("_Undo_All"))) // $NON-NLS-1$
			undoAll(true);
		else if(_strActionCommand.equals(Messages.getString("_Undo_Row"))) // $NON-NLS-1$
			undoRow();
		}
	/**
	 * Reads the input four hex digits at a time, each group giving one char code; for example
	 * "0041" becomes 'A'. Groups that are not hex are skipped.
	 */
	private String decodeHex(String _strHex)
		{
		StringBuffer strbufWork = new StringBuffer();
		for (int i = 0; i < _strHex.length(); i += 4)
			{
			try
				{
				strbufWork.append((char)Integer.parseInt(_strHex.substring(i, i + 4), 16));
				}
			catch(NumberFormatException e){}	
			}
		return strbufWork.toString();
		}
	/**
	 * Walks the input two characters at a time and adds one char per pair. Any exception, such as
	 * an odd length running past the end, returns null.
	 */
	private String UnhexifyString(String strHex)
		{
		String strResult = "";
		int iInd2=0;
		byte[] bytes = strHex.getBytes();
		int iLen = bytes.length;
		try
			{
			for (int i = 0; i < iLen; i += 2)
				{
				char cTemp = (char)bytes[i];
				if(cTemp > '9')
					{
					cTemp -= 'A';
					cTemp += 10;
					}
				else
					cTemp -= '0';
				char cTemp2 = (char)(bytes[i] << 4);
				cTemp = (char)bytes[i + 1];
				if(cTemp > '9')
					{
					cTemp -= 'A';
					cTemp += 10;
					}
				else					
					cTemp -= '0';
				cTemp2 += cTemp;
				strResult += cTemp2;
				}
			}
		catch(Exception e)
			{
			return null;
			}
		return strResult;	
		}
	/**
	 * Encodes each byte of the platform-default encoding as lowercase hex. Integer.toHexString
	 * adds no leading zero, so bytes 0x41 and 0x0A give "41a".
	 */
	public String formatHex(String strText)
		{
		String strHexText = "";
		byte[] bytes = strText.getBytes();
		int iSize = bytes.length;
		for (int i = 0; i < iSize; i++)
			{
			int iOneByte = bytes[i] & 0xFF;
			strHexText += Integer.toHexString(iOneByte);
			}
		return strHexText;
		}
	}
