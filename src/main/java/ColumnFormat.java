/**
 * Holds the display settings of one column (name, header, width, visibility, lock flags, case,
 * alignment) and its numeric formatting options. Each numeric setter (separator, scientific,
 * decimal places, negative and currency) first switches formatting on, which creates a DbeFormat,
 * and then passes its value to that object. formatText and parseText send text through the
 * DbeFormat only while formatting is on and the text is not empty; otherwise they return the text
 * as given.
 */
public class ColumnFormat {
	private String strName;
	private String strHeader;
	private int iWidth;
	private boolean bVisible = true;
	private boolean bLocked = false;
	private boolean bLockedWidth = false;
	private boolean bUpperCase = false;
	private boolean bFormatted = false;

	private int iAlignment;

	private String strCurrencySymbol;
	private int iDecimalPlaces;
	private boolean bCurrency;
	private boolean bSeparator;
	private boolean bPercentage;
	private boolean bScientific;

	private short iNegative;
	private short iCurrencyPos;

	/**
	 * Created lazily by setFormatted, so it is non-null whenever bFormatted is true; once created
	 * it is kept even if formatting is later turned off.
	 */
	private DbeFormat dbeFormat;

	public void setName(String strName) {
		this.strName = strName;
	}

	public String getName() {
		return strName;
	}

	public void setHeader(String strHeader) {
		this.strHeader = strHeader;
	}

	public String getHeader() {
		return strHeader;
	}

	public void setWidth(int iWidth) {
		this.iWidth = iWidth;
	}

	public int getWidth() {
		return iWidth;
	}

	public boolean getVisible() {
		return bVisible;
	}

	public void setVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}

	public boolean getLocked() {
		return bLocked;
	}

	public void setLocked(boolean bLocked) {
		this.bLocked = bLocked;
	}

	public boolean getLockedWidth() {
		return bLockedWidth;
	}

	public void setLockedWidth(boolean bLockedWidth) {
		this.bLockedWidth = bLockedWidth;
	}

	public boolean getUpperCase() {
		return bUpperCase;
	}

	public void setUpperCase(boolean bUpperCase) {
		this.bUpperCase = bUpperCase;
	}

	public void setAlignment(int iAlignment) {
		this.iAlignment = iAlignment;
	}

	public int getAlignment() {
		return iAlignment;
	}

	public boolean getFormatted() {
		return bFormatted;
	}

	public void setFormatted(boolean bFormatted) {
		this.bFormatted = bFormatted;
		// Creates the formatter on every call, whether the flag is true or false, so the setters
		// below can use it right after calling this.
		if (dbeFormat == null)
			dbeFormat = new DbeFormat();
	}

	public boolean getPercentage() {
		return bPercentage;
	}

	/**
	 * Only records the flag: it neither turns formatting on nor reaches dbeFormat here, but is
	 * handed to formatText and parseText on each call.
	 */
	public void setPercentage(boolean bPercentage) {
		this.bPercentage = bPercentage;
	}

	public boolean getSeparator() {
		return bSeparator;
	}

	public void setSeparator(boolean bSeparator) {
		this.bSeparator = bSeparator;

		// Without this step the dbeFormat call below would fail on a fresh column; for example,
		// setSeparator(true) on a new column sets bFormatted, creates the DbeFormat and then
		// enables grouping.
		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setGroupingUsed(bSeparator);
	}

	public boolean getScientific() {
		return bScientific;
	}

	public void setScientific(boolean bScientific) {
		this.bScientific = bScientific;

		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setScientific(bScientific);
	}

	public int getDecimalPlaces() {
		return iDecimalPlaces;
	}

	/**
	 * For example, setDecimalPlaces(2) sets both the maximum and the minimum fraction digits of
	 * the formatter to 2.
	 */
	public void setDecimalPlaces(int iDecimalPlaces) {
		this.iDecimalPlaces = iDecimalPlaces;

		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setMaximumFractionDigits(iDecimalPlaces);
		dbeFormat.setMinimumFractionDigits(iDecimalPlaces);
	}

	public short getNegative() {
		return iNegative;
	}

	public boolean getCurrency() {
		return bCurrency;
	}

	public short getCurrencyPos() {
		return iCurrencyPos;
	}

	public String getCurrencySymbol() {
		return strCurrencySymbol;
	}

	public void setNegativeAndCurrency(short iNegative, boolean bCurrency,
			short iCurrencyPos, String strCurrencySymbol) {
		this.iNegative = iNegative;
		this.bCurrency = bCurrency;
		this.iCurrencyPos = iCurrencyPos;
		this.strCurrencySymbol = strCurrencySymbol;

		if (!bFormatted) {
			setFormatted(true);
		}
		dbeFormat.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos,
				strCurrencySymbol);
	}

	/**
	 * Null and empty text come back unchanged; other text is formatted with the current scientific
	 * and percentage flags.
	 */
	public String formatText(String strText) {
		if (strText == null) {
			return strText;
		}

		if (bFormatted && strText.length() != 0) {
			return dbeFormat.formatText(strText, bScientific, bPercentage);
		} else {
			return strText;
		}
	}

	/**
	 * Null text is returned unchanged whether or not formatting is on.
	 */
	public String parseText(String strText) {
		if (bFormatted && strText != null) {
			/* Empty text is returned unparsed */
			if (strText.length() == 0) {
				return strText;
			} else {
				return dbeFormat.parseText(strText, bScientific, bPercentage);
			}
		} else {
			return strText;
		}
	}
}
