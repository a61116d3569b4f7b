import java.util.Vector;

/**
 * Common contract of the data-bound controls: identity, the bound column and its type, text and
 * database values, and number formatting.
 */
public interface DbeAttributes {
	
	// control ID
	public void    setControlId(int iId);
	public int     getControlId();
	// Link to md element
	public String  getControlName();
	public void    setControlName(String strControlName);
	// column name
	public String  getColumnName();
	public void    setColumnName(String strColumnName);
	/**
	 * Parts of the qualified column name given to setColumnName.
	 */
	public String  getShortColName();
	public String  getTable();
	public String  getOwner();
	// column data type
	public void    setColumnDataType(int iColumnDataType);
	public int     getColumnDataType();
	// column data type name
	public void    setColumnTypeName(String strColumnTypeName);
	public String  getColumnTypeName();
	// column display size
	public void    setColumnDisplaySize(int iColumnDisplaySize);
	public int     getColumnDisplaySize();
	// get value of the Text Component in the dbe{} object
	public String  getText();
	public String  getParsedText();
	public String  getParsedText(String strServer);
	public void    setText(String strText);
	// dbvalue holds formatted data as saved directly from the database
	// it may be needed for return to the database or to compare actual change to the text control value
	public String  getDbValue();
	public void    setDbValue(String strDbValue);
	
	/**
	 * Whether the control is tied to a column.
	 */
	public boolean isBound();
	public Vector  getReplaceValues();
	public void    setReplaceValues(Vector vctReplaceValues);
	public void    setTabstop(boolean bTabstop);
	public boolean isFocusTraversable();
	public void    requestFocus();
	public void    selectAll();

	// TextFormat
	
	// Format method type 1
	// whether to use any of the following special format options
	public boolean getFormatted();
	public void    setFormatted(boolean formatted);

	// Format method type 2
	// Negative, currency, and separator options are valid only if
	// formatted is set to true.  They are mutually exclusive with
	// the next two options (percentage and scientific)
	//
	// for currency: whether to use 3 digit separators, currency
	// symbol, type of negative, and currency position
	public boolean getCurrency();
	// for currency: whether to use negative numbers and if so, in what currency position
	public void    setNegativeAndCurrency(short negative, boolean currency, short currencyPos, String currencySymbol);
	
	// Format method types 3 and 4
	// for currency: separator is meaningless
	public boolean   getSeparator();
	// only if separator
	public void      setSeparator(boolean separator);
	// whether to use percentages
	public boolean   getPercentage();
	public void      setPercentage(boolean percentage);
	// whether to use scientific notation
	public boolean   getScientific();
	public void      setScientific(boolean scientific);
	
	// Applies to all types, except when getScientific returns true
	public int     getDecimalPlaces();
	public void    setDecimalPlaces(int decimalPlaces);
	
	// Only applies to Currency format
	// Valid values are 0 = none; 1 = use accounting format (parenthesis)
	//                  2 = use sign on left size of number
	public short   getNegative();
	/**
	 * Position and symbol as last passed to setNegativeAndCurrency.
	 */
	public short   getCurrencyPos();
	public String  getCurrencySymbol();
	public void    setHexFormat(boolean hexFormat);
	public boolean getHexFormat();
	public void    setLowerCaseHex(boolean lowerCase);
	public boolean getLowerCaseHex();
	public String  getDefaultValue();
	public void    setDefaultValue(String strDefaultValue);
	/**
	 * These flags leave this control out of the SELECT, out of the WHERE clause of an UPDATE, or
	 * out of its SET clause.
	 */
	public boolean getIgnoreOnSelect();
	public void    setIgnoreOnSelect(boolean bIgnoreOnSelect);
	public boolean getIgnoreOnUpdateWhere();
	public void    setIgnoreOnUpdateWhere(boolean bIgnoreOnUpdateWhere);
	public boolean getIgnoreOnUpdateSet();
	public void    setIgnoreOnUpdateSet(boolean bIgnoreOnUpdateSet);

	/**
	 * Bound variants of getText and getParsedText.
	 */
	public boolean isMultiColumn();
	public String getBoundText();
	public String getBoundParsedText();
	public String getBoundParsedText(String strServer);
}
