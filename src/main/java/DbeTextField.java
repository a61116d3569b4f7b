import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Menu;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * Text field bound to one database column by an OWNER.TABLE.COLUMN name. It formats values for
 * display in setText and parses them back in getParsedText. It acts as its own focus and key
 * listener.
 */
public class DbeTextField extends TextField implements DbeAttributes, FocusListener , KeyListener {
	private int	      		iControlId;
	private String	  		strControlName;
	private String          strColumnName;
	private String          strShortColName;
	private String          strTable;
	private String          strOwner;
	private int				iColumnDataType;
	private String			strColumnTypeName;
	private int				iColumnDisplaySize;
	private String			strDbValue;
	private Vector			vctReplaceValues;
	private boolean			bTabstop = true;
	private boolean 		bFormatted = false;
	private String			strCurrencySymbol;
	private int	      		iDecimalPlaces;
	private boolean			bCurrency;
	private boolean			bSeparator;
	private boolean			bPercentage;
	private boolean			bScientific;
	private short			iNegative;
	private short			iCurrencyPos;
	private DbeFormat		dbeFormat;
	private boolean			bHexFormat = false;
	private boolean			bLowerCaseHex = false;
	// Validate textfield data length against the database defined length
	// (if this property is set to 'true' - default is 'false')
	private boolean			bValidateDataLength = false;
	private Menu 			mnuEditForm;
	private boolean 		bHasFocus = false;
	private String			strDefaultValue;
	// Ignore this textfield on column selection while generating the SQL select statement
	private boolean			bIgnoreOnSelect = false;
	// Ignore this textfield on where clause while generating the SQL update statement
	private boolean			bIgnoreOnUpdateWhere = false;
	// Ignore this textfield on update set while generating the SQL update statement
	private boolean			bIgnoreOnUpdateSet = false;
	private int				iAlignment = 0;

	private FontMetrics fontMetrics;

	private LobInfo lobInfo;

	/**
  	 * The default constructor for this class
	 */
	public DbeTextField() {
		super();
		init();
	}

	/**
  	 * This constructor will initialize a new text field with intColumns columns
     * @param intColumns the width of the text field
	 */
	public DbeTextField(int intColumns) {
		super(intColumns);
		init();
	}
	
	/**
  	 * This constructor will initialize a new text field with the specified text
     * @param strText the text to be initialized into the text field
	 */
	public DbeTextField(String strText) {   		
		super(strText);
		init();
	}

	/**
  	 * This constructor will initialize a new text field with the specified text
  	 * and a number of columns
     * @param strText the text to be initialized into the text field
     * @param iShowChars the width of the text field
	 */
	public DbeTextField(String strText, int iShowChars) {   		
		super(strText, iShowChars);
		init();
	}

	/**
  	 * This override function also sets a private fontMetrics object
	 */
	public void setFont(Font font) {   		
		super.setFont(font);
		// Caches the metrics for alignRight. If setFont is never called, alignRight fetches them
		// itself on first use.
		fontMetrics = getFontMetrics(font);
	}

	/**
     * This is a common initialization needed for all variants of
     * the constructors (<code>DbeTextField</code>)
	 */		
	private void init() {
		iControlId		= 0;
		dbeFormat		= null;
		bFormatted		= false;
		bSeparator		= false;
		bCurrency		= false;
		bPercentage		= false;
		bScientific		= false;
		iAlignment		= 0;
		fontMetrics		= null;
		
		// Every constructor runs init, so each instance has exactly one registration of itself as
		// focus and key listener.
		addFocusListener(this);
		addKeyListener(this);	
	}

	/**
	 * Invoked when a key has been pressed.
	 */
	public void keyPressed(KeyEvent e) {
		// Navigation and editing keys always pass. Any other key is blocked once the text already
		// reaches the column length.
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER : 
			case KeyEvent.VK_CONTROL :
			case KeyEvent.VK_SHIFT :
			case KeyEvent.VK_UP :
			case KeyEvent.VK_DOWN :
			case KeyEvent.VK_LEFT :
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_BACK_SPACE :
			case KeyEvent.VK_ESCAPE :
			case KeyEvent.VK_DELETE :
			case KeyEvent.VK_PAGE_UP :
			case KeyEvent.VK_PAGE_DOWN :
			case KeyEvent.VK_INSERT :
			case KeyEvent.VK_TAB :
				break;
			default :
				if(bValidateDataLength) {
					int tLen = this.getText().length();
					int iDisplaySize;
					if (bHexFormat) {
						// Each byte is shown as two hex digits, so a display size of 10 allows 20
						// characters.
						iDisplaySize = iColumnDisplaySize*2;
					} else {
						iDisplaySize = iColumnDisplaySize;
					}
					// The check uses the current length before the key takes effect. With a limit
					// of 20, text of length 19 still accepts one more key.
					if(tLen >= iDisplaySize) {
						e.consume();
						Toolkit.getDefaultToolkit().beep();
					}
				}   								
			break;
		}		   							
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * For internal use only
	 */
	public void setControlId(int iControlId) {
		this.iControlId = iControlId;
	}

	/**
	 * @return  the internal id for a control
	 */
	public int getControlId() {
		return iControlId;
	}

	/**
	 * The control name is the DbeTextField's ID-String
	 */
	public void setControlName(String strControlName) {
		this.strControlName = strControlName;
	}

	/**
	 * @return  the ID-String for a DbeTextField
	 */
	public String getControlName() {
		return strControlName;
	}

	/**
	 * Stores the alignment of the DbeTextField
	 */
	public void setAlignment(int iAlignment) {
		this.iAlignment = iAlignment;
	}

	/**
	 * @return  the alignment of the DbeTextField
	 */
	public int getAlignment() {
		return iAlignment;
	}
	
	/**
	 * @return  the text associated with DbeTextField
	 */
	public String getText() {   		
		return super.getText();	
	}

	/**
	 * Set the text associated with DbeTextField
	 */
	public void setText(String strText) {
		
		// Check for null text
		if (strText == null) {
			// Null and empty text bypass formatting and are passed on unchanged.
			super.setText(strText);
			return;
		} else if (strText.length() == 0) {
			super.setText(strText);
			return;
		}
		
		// Has a format object been defined?
		if (bFormatted) {
			// Formatting takes precedence over hex mode. dbeFormat is never null here, because
			// bFormatted only becomes true through setFormatted, which creates it.
			super.setText(dbeFormat.formatText(strText, bScientific, bPercentage));
			// Does this object use hexadecimal format?	
		} else if (bHexFormat) {
			super.setText(formatHex(strText));
		} else {
			super.setText(strText);
		}
		
	}

	/**
	 * Format a string to Hex format, returning the string
	 */
	public String formatHex(String strText) {	   		
		String strHexText = "";
		// Encodes with the platform default charset. parseHex decodes with the same charset, so
		// the two round-trip.
		byte[] bytes = strText.getBytes();
		int iSize = bytes.length;
		int iOneByte;
		
		for(int i=0;i<iSize;i++) {
			iOneByte = bytes[i] & 0xFF;
			// OR-ing with 0x100 keeps the leading zero. Byte 0x0A gives "10a", and substring(1)
			// leaves "0a".
			strHexText = strHexText + Integer.toHexString(0x100 | iOneByte).substring(1);
		}
		
		
		if (!bLowerCaseHex) {
			// Convert hex number to upper case
			strHexText = strHexText.toUpperCase();
		}
		
		return strHexText;
	}

	/**
	 * Right align the (formated) text and return it as a string
	 */
	public String alignRight(String strText) {	   		
		
		if (fontMetrics==null) {
			fontMetrics = getFontMetrics(getFont());
		}
			
		// number of blanks fitting into the free width of the component
		int iBlanks = (getSize().width-5-fontMetrics.stringWidth(strText))/fontMetrics.stringWidth(" ");

		// at least one blank needed
		iBlanks--;
		// A narrow or not yet sized component gives zero or fewer blanks, and the text is returned
		// unchanged.
		if(iBlanks<1) {
		 	return strText;
		}
		
		// create blanks string
		StringBuffer strbufTemp = new StringBuffer(iBlanks);
		for(int iIndex=0;iIndex<iBlanks;iIndex++) {
			strbufTemp.append(" ");
		}
		
		// return alignment
		return strbufTemp.toString() + strText;
	}
	
	/**
	 * See getText method
	 */
	public String getBoundText() {
		return getText();
	}

		/**
	 * See getParsedText method
	 */
	public String getBoundParsedText() {
		return getParsedText();
	}

	/**
	 * See getParsedText method
	 */
	public String getBoundParsedText(String strText) {
		return getParsedText(strText);
	}

	/**
	 * Parse and return the text associated with DbeTextField
	 */
	public String getParsedText() {
		return getParsedText(getText());
	}

	/**
	 * Mirrors setText: null and empty pass through, formatting wins over hex, and otherwise the
	 * text is returned as is.
	 */
	public String getParsedText(String strText) {
		
		// Check for null text
		if (strText == null) {
			return strText;
		} else if (strText.length() == 0) {
			return strText;
		}
		
		// Has a format object been defined?
		if (bFormatted) {
			return dbeFormat.parseText(strText, bScientific, bPercentage);
		// Does this object use hexadecimal format?	
		} else if (bHexFormat) {
			return parseHex(strText);
		} else {
			return strText;
		}
		
	}

	/**
	 * Parse and return the hexadecimal text associated with DbeTextField
	 */
	public String parseHex(String strText) {
		
		int 	iSize = strText.length();
		byte[]	bytes = new byte[iSize/2];
		
		try {
	
			// Reads two characters per byte, so "4142" becomes bytes 0x41 0x42.
			for(int i=0, iByte=0; i<iSize; i+=2, iByte++){
				bytes[iByte] = (byte) Integer.parseInt(strText.substring(i,i+2), 16);
			}	   		
		
		} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
			// Odd-length or non-hex input is returned unchanged instead of decoded.
			return strText;
		}
	
		// retrun converted string	   		
		return new String(bytes);
		
	}
	
	/**
	 * This base method indicates if a particular object is to be 
	 * focus traversed. DbeTextField uses this property.
	 */
	public boolean isFocusTraversable() {
		// The tab stop flag alone decides focus traversal.
		return bTabstop;
	}

	/**
	 * Set whether this DbeTextField is to be focus traversable, or not
	 */
	public void setTabstop(boolean bTabstop) {
		this.bTabstop = bTabstop;
	}

	/**
	 * Ths ColumnName is a concatenated string composed of 
	 * OWNER.TABLE.COLUMNNAME
	 */
	public void setColumnName(String strColumnName) {
		this.strColumnName = strColumnName;
		if (strColumnName != null) {
			// Requires at least two dots, otherwise substring throws. The owner runs up to the
			// first dot and the column follows the last dot. For "O.T.X.C" the table is "T.X". A
			// null name leaves owner, table and short name at their previous values.
			strOwner = strColumnName.substring(0,strColumnName.indexOf('.'));
			strTable = strColumnName.substring(strColumnName.indexOf('.')+1,strColumnName.lastIndexOf('.'));
			strShortColName = strColumnName.substring(strColumnName.lastIndexOf('.')+1);
		}
	}


	/**
	 * @return  the column name of the DbeTextField
	 */
	public String getColumnName() {
		return strColumnName;
	}

	/**
	 * @return  the short column name (without table name prefix) of the DbeTextField
	 */
	public String getShortColName() {
		return strShortColName;
	}

	/**
	 * @return  the column table name of a DbeTextField
	 */
	public String getTable() {
		return strTable;
	}

	/**
	 * @return  the owner of the column's table
	 */
	public String getOwner() {
		return strOwner;
	}

	/**
	 * For internal use only
	 */
	public void setColumnDataType(int iColumnDataType) {
		this.iColumnDataType = iColumnDataType;
	}

	/**
	 * @return  the database Column data type
	 */
	public int getColumnDataType() {
		return iColumnDataType;
	}

	/**
	 * For internal use only
	 */
	public void setColumnTypeName(String strColumnTypeName) {
		this.strColumnTypeName = strColumnTypeName;
	}

	/**
	 * @return  the database Column data type name
	 */
	public String getColumnTypeName() {
		return strColumnTypeName;
	}

	/**
	 * For internal use only
	 */
	public void setColumnDisplaySize(int iColumnDisplaySize) {
		this.iColumnDisplaySize = iColumnDisplaySize;
	}

	/**
	 * @return  the column length
	 */
	public int getColumnDisplaySize() {
		return iColumnDisplaySize;
	}

	/**
	 * A DbeTextField is either linked to a database column, or it is not. The linked fields
	 * have a Column name, the others have not. This methos checks if a given DbeTextField
	 * is part of the database or not.
	 */
	public boolean isBound() {
		// Bound means only that a column name is set.
		if (strColumnName==null) {
			return false;
		} else {
			return true;
		}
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
		// Stores a shallow copy, so later changes to the caller's Vector are not seen. A null
		// argument throws NullPointerException.
		this.vctReplaceValues = (Vector) vctReplaceValues.clone();
	}

	public boolean getFormatted() {
		return bFormatted;
	}

	public void setFormatted(boolean bFormatted) {
		this.bFormatted = bFormatted;
		// The format object is created once and kept when formatting is switched off, so turning
		// it back on restores earlier settings.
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
		// The objects is implicitly formatted by defining negative 
		// information
		if (!bFormatted) {
			// Must run before dbeFormat is used below, since dbeFormat may still be null.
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
		// Does not switch formatting on. The flag only matters in setText and getParsedText while
		// formatting is active.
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
		// The objects is implicitly formatted by defining decimal place information
		if (!bFormatted) {
			setFormatted(true);
		}
		// Minimum and maximum are set to the same count, so the number of fraction digits is
		// fixed.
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

	public Menu getEditFormMenu() {
		return mnuEditForm;
	}

	public void setEditFormMenu(Menu mnuEditForm) {
		this.mnuEditForm = mnuEditForm;
	}

	/**
	 * Get information on wether a control does have the focus or not
	 */
	public boolean hasFocus() {
		// Reports the flag kept by focusGained and focusLost, not the component's own focus state.
		return bHasFocus;
	}

	/**
	 * Listener method, telling this control to redefine the behaviour
	 * of the editform menu
	 */	
    public void focusGained(FocusEvent evt) {
		bHasFocus = true;
		// The edit form menu is enabled only while this field holds the focus.
		if (mnuEditForm != null) {
			// Enable all items of the editform menu
			int iCount = mnuEditForm.getItemCount();
			for(int i=0 ; i<iCount ; i++) {
				mnuEditForm.getItem(i).setEnabled(true);
			}
		}
    }

	/**
	 * Listener method, telling this control to redefine the behaviour
	 * of the editform menu
	 */	
    public void focusLost(FocusEvent evt) {
		bHasFocus = false;
		if (mnuEditForm != null) {
			// Disable all items of the editform menu
			int iCount = mnuEditForm.getItemCount();
			for(int i=0 ; i<iCount ; i++) {
				mnuEditForm.getItem(i).setEnabled(false);
			}
		}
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
	 * This control is no multi column component, so if has to return always false
	 */
	public boolean isMultiColumn() {
		return false;
	}

	/**
	 * Set hexadecimal mode of this control 
	 * default = false
	 */
	public void setHexFormat(boolean bHexFormat) {
		this.bHexFormat = bHexFormat;
	}
	
	/**
	 * Get hexadecimal mode of this control 
	 * default = false
	 */
	public boolean getHexFormat() {
		return bHexFormat;
	}

	/**
	 * Set hexadecimal mode of this control to lower case 
	 * default = false
	 */
	public void setLowerCaseHex(boolean bLowerCaseHex) {
		this.bLowerCaseHex = bLowerCaseHex;
	}
	
	/**
	 * Get hexadecimal mode of this control 
	 * default = false
	 */
	public boolean getLowerCaseHex() {
		return bLowerCaseHex;
	}

	/**
	 * Set data integrity mode of this control to validate the length of the database column 
	 * default = false
	 */
	public void setValidateDataLength(boolean bValidateDataLength) {
		this.bValidateDataLength = bValidateDataLength;
	}
	
	/**
	 * Get data integrity mode of this control 
	 * default = false
	 */
	public boolean getValidateDataLength() {
		return bValidateDataLength;
	}


   /**
	* Set the LobInfo object
	*/
	public void setLobInfo(LobInfo lobInfo){
		this.lobInfo = lobInfo;
	}

	/**
	* Get the LobInfo object
	*/
	public LobInfo getLobInfo(){
		return lobInfo;
	}

	/**
	* Get or Create the LobInfo object
	*/
	public LobInfo getLobInfo(boolean bCreate){
		// Only creates the object when asked, so the call with false may return null.
		if (bCreate && (lobInfo == null)) lobInfo = new LobInfo();
		return lobInfo;
	}

}
