import java.awt.TextArea;
import java.util.Vector;

// The multi-line text control of a form; like DbeTextField for a single
// line it holds the bound column, the database value, formats, replace
// values, ignore flags and tab stop

public class DbeTextArea extends TextArea implements DbeAttributes {
	private int				iControlId;
	private String			strControlName;
	private String			strColumnName;
	private String			strShortColName;
	private String			strTable;
	private String			strOwner;
	private int				iColumnDataType;
	private String			strColumnTypeName;
	private int				iColumnDisplaySize;
	private String			strDbValue;
	private Vector			vctReplaceValues;
	private boolean			bTabstop = true;
	private boolean			bFormatted = false;
	private String			strCurrencySymbol;
	private int				iDecimalPlaces;
	private boolean			bCurrency;
	private boolean			bSeparator;
	private boolean			bPercentage;
	private boolean			bScientific;
	private short			iNegative;
	private short			iCurrencyPos;
	private DbeFormat		dbeFormat;
	private boolean			bHexFormat = false;
	private boolean			bLowerCaseHex = false;
	private String			strDefaultValue;
	// Ignore this textarea on column selection while generating the SQL select statement
	private boolean			bIgnoreOnSelect = false;
	// Ignore this textarea on where clause while generating the SQL update statement
	private boolean			bIgnoreOnUpdateWhere = false;
	// Ignore this textarea on update set while generating the SQL update statement
	private boolean			bIgnoreOnUpdateSet = false;

	/**
	 * Initializes a new text area with text, rows, columns and scrollbars
	 */
	public DbeTextArea(String strText, int iRows, int iColumns, int iScrollbars) {
		super(strText, iRows, iColumns, iScrollbars);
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
	 * Set the text, formatted as the DbeTextArea's format asks
	 */
	public void setText(String strText) {
		// Null and empty text pass through as they are, so neither the format nor the hex encoding
		// ever sees them.
		if (strText == null || strText.length() == 0) {
			super.setText(strText);
		} else if (bFormatted) {
			// The format is checked before hex, so a control with both set is shown formatted.
			// dbeFormat is never null here, since bFormatted only turns true through setFormatted,
			// which creates it.
			super.setText(dbeFormat.formatText(strText, bScientific, bPercentage));
		} else if (bHexFormat) {
			// Each byte as two hexadecimal digits
			StringBuffer strbufHex = new StringBuffer();
			// The bytes come from the platform default charset, and getParsedText rebuilds the
			// string with the same default, so a value only round-trips where both run with one
			// charset.
			byte[] bytes = strText.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				// & binds tighter than |, so this is 0x100 | (byte & 0xFF). The mask stops sign
				// extension, and the 0x100 bit forces three digits, of which the first is cut.
				// Byte 0x0A gives "10a", then "0a"; byte -1 gives "1ff", then "ff".
				strbufHex.append(Integer.toHexString(0x100 | bytes[i] & 0xFF).substring(1));
			}
			super.setText(bLowerCaseHex ? strbufHex.toString() : strbufHex.toString().toUpperCase());
		} else {
			super.setText(strText);
		}
	}

	public String getBoundText() {
		// This is the text as shown, formatted or hex-encoded; getBoundParsedText gives it back
		// parsed.
		return getText();
	}

	public String getBoundParsedText() {
		return getParsedText();
	}

	public String getBoundParsedText(String strText) {
		return getParsedText(strText);
	}

	/**
	 * Parse and return the text associated with DbeTextArea
	 */
	public String getParsedText() {
		return getParsedText(getText());
	}

	public String getParsedText(String strText) {
		if (strText == null || strText.length() == 0) {
			return strText;
		} else if (bFormatted) {
			return dbeFormat.parseText(strText, bScientific, bPercentage);
		} else if (bHexFormat) {
			// Two hexadecimal digits for each byte
			byte[] bytes = new byte[strText.length()/2];
			try {
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] = (byte) Integer.parseInt(strText.substring(2*i, 2*i+2), 16);
				}
			} catch (NumberFormatException e) {
				// One pair that is not hexadecimal returns the whole text unchanged, never a
				// partly decoded value.
				return strText;
			}
			return new String(bytes);
		} else {
			return strText;
		}
	}

	/**
	 * The DbeTextArea is focus traversed only if it is a tab stop
	 */
	public boolean isFocusTraversable() {
		// False keeps focus traversal, such as the Tab key, from stopping here.
		return bTabstop;
	}

	public void setTabstop(boolean bTabstop) {
		this.bTabstop = bTabstop;
	}

	/**
	 * The ColumnName is a concatenated string composed of
	 * OWNER.TABLE.COLUMNNAME
	 */
	public void setColumnName(String strColumnName) {
		this.strColumnName = strColumnName;
		if (strColumnName != null) {
			// The name must hold at least two dots, or substring throws. "A.B.C" splits into owner
			// A, table B and column C; with more dots, as in "A.B.C.D", the middle part "B.C"
			// becomes the table. A null name keeps the earlier owner, table and short name.
			strOwner = strColumnName.substring(0,strColumnName.indexOf('.'));
			strTable = strColumnName.substring(strColumnName.indexOf('.')+1,strColumnName.lastIndexOf('.'));
			strShortColName = strColumnName.substring(strColumnName.lastIndexOf('.')+1);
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

	/**
	 * A DbeTextArea with a column name is linked to the database
	 */
	public boolean isBound() {
		return strColumnName != null;
	}

	public String getDbValue() {
		return strDbValue;
	}

	public void setDbValue(String strDbValue) {
		this.strDbValue = strDbValue;
	}

	public Vector getReplaceValues() {
		return vctReplaceValues;
	}

	public void setReplaceValues(Vector vctReplaceValues) {
		// This is a shallow copy: later changes to the caller's Vector do not reach this control,
		// though the elements are shared. A null argument throws.
		this.vctReplaceValues = (Vector) vctReplaceValues.clone();
	}

	public boolean getFormatted() {
		return bFormatted;
	}

	public void setFormatted(boolean bFormatted) {
		this.bFormatted = bFormatted;
		// Turning formatting off keeps the existing DbeFormat and its settings, so turning it on
		// again restores them.
		if (dbeFormat == null)
			dbeFormat = new DbeFormat();
	}

	public boolean getCurrency() {
		return bCurrency;
	}

	public void setNegativeAndCurrency(short iNegative,
										boolean bCurrency,
										short iCurrencyPos,
										String strCurrencySymbol) {
		this.iNegative = iNegative;
		this.bCurrency = bCurrency;
		this.iCurrencyPos = iCurrencyPos;
		this.strCurrencySymbol = strCurrencySymbol;
		// The object is implicitly formatted by defining negative information
		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setNegativeAndCurrency(iNegative,
										bCurrency,
										iCurrencyPos,
										strCurrencySymbol);
	}

	public boolean getSeparator() {
		return bSeparator;
	}

	public void setSeparator(boolean bSeparator) {
		this.bSeparator = bSeparator;
		// The object is implicitly formatted by defining separator information
		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setGroupingUsed(bSeparator);
	}

	public boolean getPercentage() {
		return bPercentage;
	}

	public void setPercentage(boolean bPercentage) {
		// Unlike the other format setters, this one does not turn formatting on; the flag only
		// counts once the control is formatted.
		this.bPercentage = bPercentage;
	}

	public boolean getScientific() {
		return bScientific;
	}

	public void setScientific(boolean bScientific) {
		this.bScientific = bScientific;
		// The object is implicitly formatted by defining scientific information
		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setScientific(bScientific);
	}

	public int getDecimalPlaces() {
		return iDecimalPlaces;
	}

	public void setDecimalPlaces(int iDecimalPlaces) {
		this.iDecimalPlaces = iDecimalPlaces;
		// The object is implicitly formatted by defining decimal place information
		if (!bFormatted) {
			setFormatted(true);
		}
		// Equal maximum and minimum keep the fraction at exactly iDecimalPlaces digits.
		dbeFormat.setMaximumFractionDigits(iDecimalPlaces);
		dbeFormat.setMinimumFractionDigits(iDecimalPlaces);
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

	public void setHexFormat(boolean bHexFormat) {
		this.bHexFormat = bHexFormat;
	}

	public boolean getHexFormat() {
		return bHexFormat;
	}

	public void setLowerCaseHex(boolean bLowerCaseHex) {
		this.bLowerCaseHex = bLowerCaseHex;
	}

	public boolean getLowerCaseHex() {
		return bLowerCaseHex;
	}

	public String getDefaultValue() {
		return strDefaultValue;
	}

	public void setDefaultValue(String strDefaultValue) {
		this.strDefaultValue = strDefaultValue;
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

	/**
	 * This control is no multi column component
	 */
	public boolean isMultiColumn() {
		return false;
	}

}
