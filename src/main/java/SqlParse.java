import java.util.Vector;

// Reads SQL text that refers to form controls and turns each reference
// into a ? parameter marker.  A reference is a control name in square
// brackets: [CONTROL], [CONTROL,column] or [CONTROL,column,row]; column
// and row count from 1, by default column 1 of the selected row.
// Text inside quotes ('...' or "...") is never taken as a reference.

public class SqlParse {

	private String strParsedText;								// SQL with ? markers
	private Vector vctControlNames = new Vector();			// Referenced controls
	private Vector vctColumnNumbers = new Vector();			// Their columns (Integer)
	private Vector vctRowNumbers = new Vector();				// Their rows (Integer, -1 = selected)

	/*
	 *	setText - parses the SQL text
	 */
	public void setText(String strText) {
		StringBuffer strbufParsed = new StringBuffer();
		char chQuote = 0;
		int iEnd;

		vctControlNames.removeAllElements();
		vctColumnNumbers.removeAllElements();
		vctRowNumbers.removeAllElements();

		for (int i = 0; i < strText.length(); i++) {
			char ch = strText.charAt(i);
			if (chQuote != 0) {
				if (ch == chQuote)
					chQuote = 0;
			} else if (ch == '\'' || ch == '"') {
				chQuote = ch;
			} else if (ch == '[' && (iEnd = strText.indexOf(']', i)) > i) {
				addReference(strText.substring(i+1, iEnd).split(","));
				strbufParsed.append('?');
				i = iEnd;
				continue;
			}
			strbufParsed.append(ch);
		}
		strParsedText = strbufParsed.toString();
	}

	/*
	 *	addReference - control name, column and row of one reference
	 */
	private void addReference(String[] arrParts) {
		int iColumn = 1;
		int iRow = -1;
		try {
			if (arrParts.length > 1)
				iColumn = Integer.parseInt(arrParts[1].trim());
			if (arrParts.length > 2)
				iRow = Integer.parseInt(arrParts[2].trim()) - 1;
		} catch (NumberFormatException e) {
		}
		vctControlNames.addElement(arrParts.length > 0 ? arrParts[0].trim() : "");
		vctColumnNumbers.addElement(Integer.valueOf(iColumn));
		vctRowNumbers.addElement(Integer.valueOf(iRow));
	}

	/*
	 *	getParsedText
	 */
	public String getParsedText() {
		return strParsedText;
	}

	/*
	 *	getNumberParameters
	 */
	public int getNumberParameters() {
		return vctControlNames.size();
	}

	/*
	 *	getControlName
	 */
	public String getControlName(int iParameter) {
		return (String) vctControlNames.elementAt(iParameter);
	}

	/*
	 *	getColumnNumber
	 */
	public int getColumnNumber(int iParameter) {
		return ((Integer) vctColumnNumbers.elementAt(iParameter)).intValue();
	}

	/*
	 *	getRowNumber - the row index, -1 for the selected row
	 */
	public int getRowNumber(int iParameter) {
		return ((Integer) vctRowNumbers.elementAt(iParameter)).intValue();
	}

	/*
	 *	isStoredProcedureCall - true for a CALL statement
	 */
	public boolean isStoredProcedureCall() {
		return strParsedText.trim().toUpperCase().matches("(?s)\\{?\\s*CALL\\s.*");
	}

	/*
	 *	getTable - the qualified table (OWNER.TABLE) of the FROM clause,
	 *	null if there is none
	 */
	public String getTable() {
		char chQuote = 0;
		int iLength = strParsedText.length();

		for (int i = 0; i < iLength; i++) {
			char ch = strParsedText.charAt(i);
			if (chQuote != 0) {
				if (ch == chQuote)
					chQuote = 0;
			} else if (ch == '\'' || ch == '"') {
				chQuote = ch;
			} else if (strParsedText.regionMatches(true, i, "FROM", 0, 4)
					&& i > 0 && Character.isWhitespace(strParsedText.charAt(i-1))
					&& i+4 < iLength && Character.isWhitespace(strParsedText.charAt(i+4))) {
				// The table name runs to the next blank outside quotes
				int iStart = i+4;
				while (iStart < iLength && Character.isWhitespace(strParsedText.charAt(iStart)))
					iStart++;
				int iEnd = iStart;
				for (chQuote = 0; iEnd < iLength; iEnd++) {
					ch = strParsedText.charAt(iEnd);
					if (ch == '"')
						chQuote = (chQuote == 0) ? ch : 0;
					else if (chQuote == 0 && Character.isWhitespace(ch))
						break;
				}
				String strTable = strParsedText.substring(iStart, iEnd);
				return (strTable.indexOf('.') > 0) ? strTable : null;
			}
		}
		return null;
	}

}
