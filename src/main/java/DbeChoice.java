/*
 * Implements an AWT drop-down that is bound to a database column and fills its list either from an
 * explicit list of strings or from the rows of a prepared SQL query. setColumnName splits an
 * owner.table.column name. setListSource can turn that name into a SELECT DISTINCT, and
 * setSqlSelect parses the SQL and prepares a statement on a connection taken from the form object.
 * setListItems then rebuilds the items: query parameters are read from other controls, the first
 * result column becomes the visible item, and multi-column rows are kept in vctListData, aligned
 * with item indexes, for the bound-column and refer-back getters. Numeric formatting through
 * DbeFormat is applied when items are shown and removed when text is parsed.
 */
import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class DbeChoice extends Choice implements DbeAttributes, DbeListAttributes, ItemListener {
	private int iControlId;
	private String strControlName;
	private String strColumnName;
	private String strShortColName;
	private String strTable;
	private String strOwner;
	private int iColumnDataType;
	private String strColumnTypeName;
	private int iColumnDisplaySize;
	private String strDbValue;

	/**
	 * One String[] per list item, index-aligned with the items because both start with a blank
	 * entry; filled only when the query returns more than one column.
	 */
	private Vector vctListData;
	private String strListSource = null;
	private String strSqlSelect = null;
	/**
	 * Parser for strSqlSelect; created on first use, then reused and given new text on each
	 * setSqlSelect call.
	 */
	private SqlParse sqlParse;
	/**
	 * Prepared from the parsed SQL; it stays null until setSqlSelect succeeds, and while it is
	 * null setListItemsFromSelect does nothing.
	 */
	private CallableStatement sqlStatement = null;
	/**
	 * Fetched from the form object once and then kept for every later prepare.
	 */
	private Connection sqlConnection = null;
	private Vector vctReplaceValues;
	private Vector vctDefaultResults;
	/**
	 * Items for an explicit-list source, copied in by setList.
	 */
	private Vector vctList;
	private int iRefreshFrequency;
	/**
	 * Names of controls whose item changes make this list reload; see setControlsToRefresh.
	 */
	private Vector vctContentRefreshList;
	/**
	 * 1-based result column whose value is the control's bound value; 1 means the visible item
	 * text itself.
	 */
	private int iBoundColumn;

	private boolean bTabstop = true;
	/**
	 * Only setFormatted sets this, and it creates dbeFormat first, so whenever the flag is true
	 * the formatter exists.
	 */
	private boolean bFormatted = false;

	private String strCurrencySymbol;
	private int iDecimalPlaces;
	private boolean bCurrency;
	private boolean bSeparator;
	private boolean bPercentage;
	private boolean bScientific;
	private short iNegative;
	private short iCurrencyPos;
	private DbeFormat dbeFormat;

	private boolean bHexFormat = false;
	private boolean bLowerCaseHex = false;

	/**
	 * setDefaultRow reads this as a row number.
	 */
	private String strDefaultValue;
	private boolean bDefaultRow = false;

	private boolean bIgnoreOnSelect = false;
	private boolean bIgnoreOnUpdateWhere = false;
	private boolean bIgnoreOnUpdateSet = false;

	private DB2Forms objDb2forms;

/**
 * The form object supplies the connection, the query timeout, refer-back values and control lookup
 * by name.
 */
public DbeChoice(DB2Forms objDb2forms) {
	this.objDb2forms = objDb2forms;
	init();
}
  /**
   * Resets the formatting state; dbeFormat is created later, on demand, by setFormatted.
   */
  private void init() {
	  iControlId = 0;
	  dbeFormat = null;
	  bFormatted = false;
	  bSeparator = false;
	  bCurrency = false;
	  bPercentage = false;
	  bScientific = false;
  }
public void setControlId(int iControlId) {
	this.iControlId = iControlId;
}
public int getControlId() {
	return iControlId;
}
public void setControlName(String strControlName) {
	this.strControlName = strControlName;
}
public String getControlName() {
	return strControlName;
}
/**
 * Overrides the AWT focus check so the tab-stop setting decides whether keyboard focus stops here.
 */
public boolean isFocusTraversable() {
	return bTabstop;
}
public void setTabstop(boolean bTabstop)
{
	this.bTabstop = bTabstop;
}
/**
 * Expects at least two dots, for example "ADMIN.ORDERS.STATUS", which gives owner ADMIN, table
 * ORDERS and short name STATUS. With fewer dots a substring call throws
 * StringIndexOutOfBoundsException.
 */
public void setColumnName(String strColumnName) {
	this.strColumnName = strColumnName;
	if (strColumnName != null) {
		strOwner = strColumnName.substring(0, strColumnName.indexOf('.'));
		strTable = strColumnName.substring(strColumnName.indexOf('.') + 1, strColumnName.lastIndexOf('.'));
		strShortColName = strColumnName.substring(strColumnName.lastIndexOf('.') + 1);
	}
}
public String getColumnName() {
	return strColumnName;
}
public String getShortColName() {
	return strShortColName;
}
public String getTable() {
	return strTable;
}
public String getOwner() {
	return strOwner;
}
public void setColumnDataType(int iColumnDataType) {
	this.iColumnDataType = iColumnDataType;
}
public int getColumnDataType() {
	return iColumnDataType;
}
public void setColumnTypeName(String strColumnTypeName) {
	this.strColumnTypeName = strColumnTypeName;
}
public String getColumnTypeName() {
	return strColumnTypeName;
}
public void setColumnDisplaySize(int iColumnDisplaySize) {
	this.iColumnDisplaySize = iColumnDisplaySize;
}
public int getColumnDisplaySize() {
	return iColumnDisplaySize;
}
public boolean isBound() {
	if (strColumnName == null) {
		return false;
	}

	return true;
}
/**
 * Returns an empty string rather than null when nothing is selected.
 */
public String getText() {
	if (getSelectedItem() == null) {
		return "";
	}
	return getSelectedItem();
}
/**
 * When the bound column is past 1, the incoming text is a bound value. The loop finds the row
 * whose bound column matches after trimming and swaps in that row's first column. Example: bound
 * column 2, row {"Red","R"}, setText("R") selects "Red".
 */
public void setText(String strText) {
	if (strText != null) {
		if (iBoundColumn > 1) {
			int iSize = getItemCount();
			for (int i=0; i < iSize; i++) {
				String[] strData = (String[]) vctListData.elementAt(i);
				if (iBoundColumn <= strData.length && strData[iBoundColumn - 1] != null) {
					String strTest = strData[iBoundColumn - 1].trim();
					if (strTest.equals(strText.trim())) {
						strText = strData[0];
						break;
					}
				}
			}
		}
	}

	// Null becomes "", which matches the blank first item that setListItems always adds.
	if (strText == null) {
		strText = "";
	}
    // Formats before selecting, so the text matches the formatted form in which items were added.
    if (bFormatted && strText.length() != 0) {
        select(dbeFormat.formatText(strText, bScientific, bPercentage));
    }
    else {
    	this.select(strText.trim());
    }
}
public String getParsedText() {
	return (getParsedText(getText()));
}
/**
 * Reverses display formatting; an empty string is returned unparsed.
 */
public String getParsedText(String strText) {
	if (bFormatted && strText != null) {
		if(strText.length() == 0) {
			return strText;
		}
		return dbeFormat.parseText(strText, bScientific, bPercentage);
	}
	else {
		return strText;
	}
}
/**
 * Column 1 gives the parsed visible text; other columns give the stored row value. A null result
 * is turned into "".
 */
public String getBoundText() {
	String strBoundText;

	if (iBoundColumn == 1) {
		strBoundText = getParsedText();
	}
	else {
		strBoundText = getColumnValue(iBoundColumn);
	}

	if (strBoundText == null) {
		strBoundText = "";
	}

	return strBoundText;
}
/**
 * Only column 1 carries display formatting; other columns are stored exactly as getString returned
 * them.
 */
public String getBoundParsedText() {
	if (iBoundColumn != 1) {
		return getBoundText();
	}
	else {
		return getParsedText(getBoundText());
	}
}
public String getBoundParsedText(String strText) {
	if (iBoundColumn != 1) {
		return strText;
	}
	else {
		return getParsedText(strText);
	}
}

/**
 * Column numbers are 1-based and row -1 means the selected row. The result is null for a column
 * below 1, for a row out of range, or when the row array is too short.
 */
public String getReferBackValue(int iColumnNumber, int iRowNumber) {
	if (iColumnNumber < 1) { 
		return null;
	}

	if (iRowNumber == -1) {
		iRowNumber = getSelectedIndex();
	}
	if (iRowNumber >= 0 && iRowNumber < getItemCount()) {
		if (iColumnNumber == 1) {
			return getParsedText(getItem(iRowNumber));
		}
		else if (iRowNumber < vctListData.size()) {
			String[] strData = (String[]) vctListData.elementAt(iRowNumber);
			if (iColumnNumber <= strData.length) {
				return strData[iColumnNumber - 1];
			}
		}
	}

	return null;
}

/**
 * Same lookup as getReferBackValue, but always on the selected row.
 */
public String getColumnValue(int iColumnNumber) {
	if (iColumnNumber == 1) {
		return getParsedText();
	}

	if (iColumnNumber < 1) { 
		return null;
	}

	int iIndex = getSelectedIndex();
	if (iIndex >= 0 && iIndex < vctListData.size()) {
		String[] strData = (String[]) vctListData.elementAt(iIndex);
		if (iColumnNumber <= strData.length) {
			return strData[iColumnNumber - 1];
		}
		else {

			return null;
		}
	}
	else {
		return null;
	}
}
/**
 * A Choice has no text to highlight, so this just re-selects the current item.
 */
public void selectAll() {
	select(getSelectedIndex());
}
public String getDbValue() {
	return strDbValue;
}
public void setDbValue(String strDbValue) {
	this.strDbValue = strDbValue;
}
public String getListSource() {
	return strListSource;
}
/**
 * For the existing-values source this builds a distinct-values query on the bound column, so
 * setColumnName must run first; otherwise only the source name is stored.
 */
public void setListSource(String strListSource) {
	this.strListSource = strListSource;
	if (strListSource == null) {
		return;
	}
	if (strListSource.equals(Messages.getString("_Existing_Values"))) {
		if (strShortColName != null	&& strOwner != null && strTable != null) {
			String strSql = "SELECT DISTINCT " + strShortColName + " FROM " + strOwner + "." + strTable;
			setSqlSelect(strSql);
		}
		else {
			return;
		}
	}
}
public String getSqlSelect() {
	return strSqlSelect;
}
public void setSqlSelect(String strSqlSelect) {
	this.strSqlSelect = strSqlSelect;
	if (strSqlSelect == null) {
		return;
	}

	// The parser rewrites the SQL, and its parameter list drives the binding in
	// setListItemsFromSelect.
	if (sqlParse == null) {
		sqlParse = new SqlParse();
	}
	sqlParse.setText(strSqlSelect);

	if (sqlConnection == null) {
		sqlConnection = objDb2forms.getConnection();
		// Marks the failure on the form object and leaves sqlStatement as it was.
		if (sqlConnection == null) {
			objDb2forms.setConnectionFailed(true);
			return;
		}
	}

	try {
		sqlStatement = sqlConnection.prepareCall(sqlParse.getParsedText());
		// A timeout of -1 means no timeout is applied to the statement.
		if (objDb2forms.getQueryTimeout() != -1) {
			sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout());
		}
	} catch (SQLException e) {
		MessageBox box = new MessageBox();
		box.setTitle(Messages.getString("_SQL_Exception"));
		box.useImageCanvas("stop.gif");
		box.setUseThread(false);
		box.askOkay(box.formatMessage(e.getMessage()));		
	} 
}
/**
 * An explicit list gets a blank first item followed by the vctList entries, so setList must have
 * been called first; any other source is loaded from the query.
 */
public void setListItems() {
	if (strListSource == null) {
		return;
	}
	if (strListSource.equals(Messages.getString("_Explicit_List"))) {
		this.removeAll();
		this.addItem("");
		int iCount = vctList.size();
		for (int i = 0; i < iCount; i++) {
			this.addItem((String) vctList.elementAt(i));
		}
		return;
	}

	setListItemsFromSelect();
}
/**
 * Rebuilds the items from the prepared query. It binds each parameter, runs the query, adds one
 * item per row from column 1, and falls back to the default results when no rows come back.
 */
private void setListItemsFromSelect() {
	try {
		if (sqlStatement == null) {
			return;
		}
		ResultSet sqlResultSet = null;

		this.removeAll();
		this.addItem("");
		int iNumberParameters = sqlParse.getNumberParameters();
		// Each parameter is filled from the refer-back value of the control, column and row that
		// the parser recorded for it.
		for (int i = 0; i < iNumberParameters; i++) {
			String strValue = objDb2forms.getReferBackValue(
				sqlParse.getControlName(i),
				sqlParse.getColumnNumber(i),
				sqlParse.getRowNumber(i));
			// Null, empty and the form's display-null text bind as SQL NULL, but only when the
			// form found the control; otherwise this parameter is left untouched here.
			if (strValue == null
				|| strValue.equals(objDb2forms.getDisplayNull())
				|| strValue.length() == 0) {
				if (objDb2forms.getControlFound()) {
					sqlStatement.setNull(i + 1, Types.CHAR);
				}
			}
			else {
				sqlStatement.setObject(i + 1, strValue.trim());
			}
				
		}

		sqlResultSet = sqlStatement.executeQuery();
		int iColCount = sqlResultSet.getMetaData().getColumnCount();
		// Reused as a buffer for every row, which is why each row is copied into a fresh array
		// before being stored.
		String[] strData = new String[iColCount];
		// The blank row keeps vctListData indexes equal to item indexes, because item 0 is the
		// blank entry.
		if (iColCount > 1) {
			if (vctListData == null) {
				vctListData = new Vector();
			}
			else {
				vctListData.removeAllElements();
			}
			// save blank row data
			String strListData[] = new String[strData.length];
			for (int i = 0; i < iColCount; i++) {
				strListData[i] = "";
			}
			vctListData.addElement(strListData);
		}
		int iRowCount = 0;
		while (sqlResultSet.next()) {
			for (int i = 0; i < iColCount; i++) {
				strData[i] = sqlResultSet.getString(i + 1);
			}
			if (iColCount > 1) {
				String strListData[] = new String[strData.length];
				for (int i = 0; i < iColCount; i++) {
					strListData[i] = strData[i];
				}
				vctListData.addElement(strListData);
			}
			// A null first column adds no visible item.
			if (strData[0] != null) {
				String strValue = strData[0].trim();
				if (bFormatted) {
					strValue = dbeFormat.formatText(strValue, bScientific, bPercentage); 
				}
				this.addItem(strValue);
			}
			iRowCount++;
		}
		sqlResultSet.close();
		sqlResultSet = null;

		// With no rows, one row is built from the default results, the i-th default filling the
		// i-th column. Example: 3 columns and 2 defaults leave the third column null.
		if (iRowCount == 0) {
			Vector vctDefResults = getDefaultResults();
			if (vctDefResults instanceof Vector) {
				if (!vctDefResults.isEmpty()) {
					String strListData[] = new String[strData.length];
					for (int i = 0; i < iColCount && i < vctDefResults.size(); i++) {
						strListData[i] = 
							((DefaultResult) vctDefResults.elementAt(i)).getValue();
					}
					if (iColCount > 1) {
						vctListData.addElement(strListData);
					}
					if (strListData[0] != null) {
						String strValue = strListData[0].trim();
						if (bFormatted) {
							strValue = dbeFormat.formatText(strValue, bScientific, bPercentage); 
						}
						this.addItem(strValue);
					}
				}
			}
		}

		return;
	} catch (SQLException e) {
		MessageBox box = new MessageBox();
		box.setTitle(Messages.getString("_SQL_Exception"));
		box.useImageCanvas("stop.gif");
		box.setUseThread(false);
		box.askOkay(box.formatMessage(e.getMessage()));
		return;
	}
}
public Vector getReplaceValues() {
	return vctReplaceValues;
}
public void setReplaceValues(Vector vctReplaceValues) {
	// Keeps a shallow copy, so later changes to the caller's Vector do not alter this list; the
	// argument must not be null.
	this.vctReplaceValues = (Vector) vctReplaceValues.clone();
}
public Vector getDefaultResults() {
	return vctDefaultResults;
}
public void setDefaultResults(Vector vctDefaultResults) {
	this.vctDefaultResults = (Vector) vctDefaultResults.clone();
}
public Vector getList() {
	return vctList;
}
public void setList(Vector vctList) {
	this.vctList = (Vector) vctList.clone();
}
public void setRefreshFrequency(int iRefreshFrequency) {
	this.iRefreshFrequency = iRefreshFrequency;
}
public int getRefreshFrequency() {
	return iRefreshFrequency;
}
public void setBoundColumn(int iBoundColumn) {
	this.iBoundColumn = iBoundColumn;
}
public int getBoundColumn() {
	return iBoundColumn;
}
public boolean getFormatted() {
	return bFormatted;
}
/**
 * The formatter is created on the first call even when the flag is false, so the setters below can
 * configure it.
 */
public void setFormatted(boolean bFormatted) {
	this.bFormatted = bFormatted;
	if (dbeFormat == null)
		dbeFormat = new DbeFormat();
}
public boolean getCurrency() {
	return bCurrency;
}
public void setNegativeAndCurrency(
	short iNegative,
	boolean bCurrency,
	short iCurrencyPos,
	String strCurrencySymbol) {
	this.iNegative = iNegative;
	this.bCurrency = bCurrency;
	this.iCurrencyPos = iCurrencyPos;
	this.strCurrencySymbol = strCurrencySymbol;
	// Any currency or negative setting turns formatting on.
	if (!this.bFormatted) {
		this.setFormatted(true);
	}
	this.dbeFormat.setNegativeAndCurrency(
		iNegative,
		bCurrency,
		iCurrencyPos,
		strCurrencySymbol);
}
public boolean getSeparator() {
	return bSeparator;
}
public void setSeparator(boolean bSeparator) {
	this.bSeparator = bSeparator;
	if (!bFormatted) {
		this.setFormatted(true);
	}
	this.dbeFormat.setGroupingUsed(bSeparator);
}
public boolean getPercentage() {
	return bPercentage;
}
/**
 * Only the flag is stored; it is passed to formatText and parseText on each call and does not turn
 * formatting on.
 */
public void setPercentage(boolean bPercentage) {
	this.bPercentage = bPercentage;
}
public boolean getScientific() {
	return bScientific;
}
public void setScientific(boolean bScientific) {
	this.bScientific = bScientific;
	if (!bFormatted) {
		this.setFormatted(true);
	}
	this.dbeFormat.setScientific(bScientific);
}
public int getDecimalPlaces() {
	return iDecimalPlaces;
}
public void setDecimalPlaces(int iDecimalPlaces) {
	this.iDecimalPlaces = iDecimalPlaces;
	if (!bFormatted) {
		this.setFormatted(true);
	}
	// Equal minimum and maximum fix the number of fraction digits at iDecimalPlaces.
	this.dbeFormat.setMaximumFractionDigits(iDecimalPlaces);
	this.dbeFormat.setMinimumFractionDigits(iDecimalPlaces);
}
public short getNegative() {
	return iNegative;
}
public short getCurrencyPos() {
	return iCurrencyPos;
}
public String getCurrencySymbol() {
	return strCurrencySymbol;
}
public String getDefaultValue() {
	return strDefaultValue;
}
public void setDefaultValue(String strDefaultValue) {
	this.strDefaultValue = strDefaultValue;
}
public void setDefaultValue(String strDefaultValue, boolean bDefaultRow) {
	this.strDefaultValue = strDefaultValue;
	this.bDefaultRow = bDefaultRow;
}
public boolean getDefaultRow() {
	return bDefaultRow;
}
/**
 * Reads strDefaultValue as a 0-based item index, where index 0 is the blank item. Non-numeric or
 * out-of-range values are ignored without error.
 */
public void setDefaultRow() {
	try {
		int iRow = Integer.parseInt(strDefaultValue);
		if (iRow >= 0 && iRow < this.getItemCount()) {
			this.select(iRow);
		}
	} catch (Exception e) {
	}
}
public boolean getIgnoreOnSelect() {
	return bIgnoreOnSelect;
}
public void setIgnoreOnSelect(boolean bIgnoreOnSelect) {
	this.bIgnoreOnSelect = bIgnoreOnSelect;
}
public boolean getIgnoreOnUpdateWhere() {
	return bIgnoreOnUpdateWhere;
}
public void setIgnoreOnUpdateWhere(boolean bIgnoreOnUpdateWhere) {
	this.bIgnoreOnUpdateWhere = bIgnoreOnUpdateWhere;
}
public boolean getIgnoreOnUpdateSet() {
	return bIgnoreOnUpdateSet;
}
public void setIgnoreOnUpdateSet(boolean bIgnoreOnUpdateSet) {
	this.bIgnoreOnUpdateSet = bIgnoreOnUpdateSet;
}
public boolean isMultiColumn() {
	return true;
}
public void setContentRefreshList(Vector vctContentRefreshList) {
	this.vctContentRefreshList = (Vector) vctContentRefreshList.clone();
}
/**
 * Each named control that is a list control gets this object as an item listener. Names that are
 * not found give null, which fails instanceof and is skipped.
 */
public void setControlsToRefresh() {
	if (this.vctContentRefreshList == null) {
		return;
	}
	int iCount = vctContentRefreshList.size();
	for (int i = 0; i < iCount; i++) {
		DbeAttributes dbeAttributes = objDb2forms
			.getControlByName((String) vctContentRefreshList.elementAt(i));
		if (dbeAttributes instanceof DbeListAttributes) {
			((DbeListAttributes) dbeAttributes).addItemListener(this);
		}
	}
}

/**
 * Reloading the list also re-reads the refer-back parameters, so the new selection in the source
 * control takes effect.
 */
public void itemStateChanged(ItemEvent e) {
	this.setListItems();
}

public void setHexFormat(boolean bHexFormat) {
	this.bHexFormat = bHexFormat;
}
public boolean getHexFormat() {
	return this.bHexFormat;
}
public void setLowerCaseHex(boolean bLowerCaseHex) {
	this.bLowerCaseHex = bLowerCaseHex;
}
public boolean getLowerCaseHex() {
	return this.bLowerCaseHex;
}
}
