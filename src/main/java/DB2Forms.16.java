import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.StringTokenizer;

public class DB2Forms extends Frame
		implements ActionListener, MouseListener, KeyListener, ItemListener {

	private BufferedResultSet sqlResultSet;

	private DatabaseMetaData	dbMetaData = null;

	/**
	 * Get the number of database tables
	 */
	public int getNumberTables(String strSchemaPattern, String strTableNamePattern) {
		int iNumberTables = 0;
		try {
			String strIdentifierDelim = getIdentifierQuoteString();

			String strCatalog = null;
			strSchemaPattern = toLookupValue(strSchemaPattern, strIdentifierDelim);
			strTableNamePattern = toLookupValue(strTableNamePattern, strIdentifierDelim);

			if ("%".equals(strSchemaPattern)) strSchemaPattern = null;
			if ("%".equals(strTableNamePattern)) strTableNamePattern = null;

			ResultSet sqlResultSet = dbMetaData.getTables(strCatalog,
					strSchemaPattern, 
					strTableNamePattern, 
					null);

			while (sqlResultSet.next()) {
				++iNumberTables;
			}

			sqlResultSet.close();

			releaseLocks();

		} catch (SQLException e) {
		}

		return iNumberTables;
	}

	/**
	 * Center window on the screen
	 */
	public static void centerWindow(Window win) {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

		// Ensure that window will be visible on the screen.

		if (screenDim.width < win.getSize().width) {
			win.setSize(screenDim.width, win.getSize().height);
		}

		if (screenDim.height - 20 < win.getSize().height) {
			win.setSize(win.getSize().width, screenDim.height - 20);
		}

		int x = (screenDim.width  - win.getSize().width) / 2;
		int y = (screenDim.height - 20 - win.getSize().height) / 2;

		win.setLocation(x, y);
	}

	/**
	 * Enforce minimum component size
	 */
	public static void enforceMinimumSize(Component comp, int minWidth, int minHeight) {
		if (comp.getSize().width < minWidth) {
			comp.setSize(minWidth, comp.getSize().height);
		}

		if (comp.getSize().height < minHeight) {
			comp.setSize(comp.getSize().width, minHeight);
		}
	}

	/**
	 * Replace ("insert") new text into a text string
	 */
	public static String replaceText(String strSource, String strReplace, 
			int iStartPos, int iEndPos) {
		String strLeft = "";
		String strRight = "";

		strLeft = strSource.substring(0, iStartPos);
		strRight = strSource.substring(iEndPos);
		return strLeft + strReplace + strRight;
	}

	/**
	 * Convert SQL value for use as a metadata lookup value
	 */
	public static String toLookupValue(String strValue, String strDelim) {

		if (strValue == null) return strValue;

		int     iLength = strValue.length();
		int     iDelimLength = strDelim.length();

		if (iLength < 2) {
			return strValue.toUpperCase();
		}

		// Remove identifier quotes or convert to upper case

		if (strValue.startsWith(strDelim)
				&& strValue.endsWith(strDelim)) {
			strValue = strValue.substring(iDelimLength, iLength - iDelimLength);

		} else {
			strValue = strValue.toUpperCase();
		}

		return strValue;
	}

	/**
	 * Enquote identifier, if required
	 */
	public static String enquoteIdentifier(String strName, String strDelim) {

		int iLength = strName.length();
		int iIndex = 0;
		char ch = ' ';

		if (iLength == 0) return strName;

		// Check for quotes requirement
		//
		// 1) Must start with a letter or @ # $
		// 2) Contain only letters, digits, @ # $ underscore
		// 3) Not be a SQL keyword

		String strValidChars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$";
		String strValidNameChars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$0123456789_";

		if (strValidChars.indexOf(strName.charAt(0)) != -1) {

			for (iIndex = 1; iIndex < iLength; iIndex++) {
				ch = strName.charAt(iIndex);
				if (strValidNameChars.indexOf(ch) == -1) break;
			}

			if (iIndex == iLength && isSQLKeyword(strName) == false) {
				return strName;
			}
		}

		int iDelimLength = strDelim.length();

		StringBuffer strbufTemp = new StringBuffer((iLength + iDelimLength) * 2);

		strbufTemp.append(strDelim);

		// Copy identifier and double any embedded delimiters

		for (iIndex = 0; iIndex < iLength; iIndex++) {
			if (strName.regionMatches(false, iIndex, strDelim, 0, iDelimLength)) {
				strbufTemp.append(strDelim);
				strbufTemp.append(strDelim);
				iIndex += iDelimLength - 1;

			} else {
				strbufTemp.append(strName.charAt(iIndex));
			}
		}

		strbufTemp.append(strDelim);

		return strbufTemp.toString();
	}

	/**
	 * Dequote identifier, if required
	 */
	public static String dequoteIdentifier(String strName, String strDelim) {
		int iLength = strName.length();
		int iDelimLength = strDelim.length();

		if (iLength != 0
				&& strName.indexOf(strDelim) == 0 
				&& strName.lastIndexOf(strDelim) == iLength - iDelimLength) {

			return strName.substring(iDelimLength, iLength - iDelimLength);
		}

		return strName;
	}

	/**
	 * De-enquote table name, if required
	 */
	public static String dequoteTableName(String strName) {
		return strName.replace('"', ' ');
	}

	/**
	 * Is a SQL keyword
	 */
	public static boolean isSQLKeyword(String strToken) {
		if (strToken.equalsIgnoreCase("ACQUIRE")
				|| strToken.equalsIgnoreCase("ADD")
				|| strToken.equalsIgnoreCase("ALL")
				|| strToken.equalsIgnoreCase("ALLOCATE")
				|| strToken.equalsIgnoreCase("ALTER")
				|| strToken.equalsIgnoreCase("AND")
				|| strToken.equalsIgnoreCase("ANY")
				|| strToken.equalsIgnoreCase("AS")
				|| strToken.equalsIgnoreCase("ASC")
				|| strToken.equalsIgnoreCase("AUDIT")
				|| strToken.equalsIgnoreCase("AUTHORIZATION")
				|| strToken.equalsIgnoreCase("AVG")
				|| strToken.equalsIgnoreCase("BETWEEN")
				|| strToken.equalsIgnoreCase("BUFFERPOOL")
				|| strToken.equalsIgnoreCase("BY")
				|| strToken.equalsIgnoreCase("CALL")
				|| strToken.equalsIgnoreCase("CAPTURE")
				|| strToken.equalsIgnoreCase("CASE")
				|| strToken.equalsIgnoreCase("CAST")
				|| strToken.equalsIgnoreCase("CCSID")
				|| strToken.equalsIgnoreCase("CHAR")
				|| strToken.equalsIgnoreCase("CHARACTER")
				|| strToken.equalsIgnoreCase("CHECK")
				|| strToken.equalsIgnoreCase("CLUSTER")
				|| strToken.equalsIgnoreCase("COLLECTION")
				|| strToken.equalsIgnoreCase("COLUMN")
				|| strToken.equalsIgnoreCase("COMMENT")
				|| strToken.equalsIgnoreCase("COMMIT")
				|| strToken.equalsIgnoreCase("CONCAT")
				|| strToken.equalsIgnoreCase("CONNECT")
				|| strToken.equalsIgnoreCase("CONNECTION")
				|| strToken.equalsIgnoreCase("CONSTRAINT")
				|| strToken.equalsIgnoreCase("COUNT")
				|| strToken.equalsIgnoreCase("CREATE")
				|| strToken.equalsIgnoreCase("CROSS")
				|| strToken.equalsIgnoreCase("CURRENT")
				|| strToken.equalsIgnoreCase("CURRENT_DATE")
				|| strToken.equalsIgnoreCase("CURRENT_SERVER")
				|| strToken.equalsIgnoreCase("CURRENT_TIME")
				|| strToken.equalsIgnoreCase("CURRENT_TIMESTAMP")
				|| strToken.equalsIgnoreCase("CURRENT_TIMEZONE")
				|| strToken.equalsIgnoreCase("CURRENT_USER")
				|| strToken.equalsIgnoreCase("CURSOR")
				|| strToken.equalsIgnoreCase("DATABASE")
				|| strToken.equalsIgnoreCase("DATE")
				|| strToken.equalsIgnoreCase("DAY")
				|| strToken.equalsIgnoreCase("DAYS")
				|| strToken.equalsIgnoreCase("DBA")
				|| strToken.equalsIgnoreCase("DBSPACE")
				|| strToken.equalsIgnoreCase("DEFAULT")
				|| strToken.equalsIgnoreCase("DELETE")
				|| strToken.equalsIgnoreCase("DESC")
				|| strToken.equalsIgnoreCase("DESCRIPTOR")
				|| strToken.equalsIgnoreCase("DISTINCT")
				|| strToken.equalsIgnoreCase("DOUBLE")
				|| strToken.equalsIgnoreCase("DROP")
				|| strToken.equalsIgnoreCase("EDITPROC")
				|| strToken.equalsIgnoreCase("ELSE")
				|| strToken.equalsIgnoreCase("ERASE")
				|| strToken.equalsIgnoreCase("ESCAPE")
				|| strToken.equalsIgnoreCase("EXCEPT")
				|| strToken.equalsIgnoreCase("EXCEPTION")
				|| strToken.equalsIgnoreCase("EXCLUSIVE")
				|| strToken.equalsIgnoreCase("EXECUTE")
				|| strToken.equalsIgnoreCase("EXISTS")
				|| strToken.equalsIgnoreCase("EXPLAIN")
				|| strToken.equalsIgnoreCase("EXTERNAL")
				|| strToken.equalsIgnoreCase("FETCH")
				|| strToken.equalsIgnoreCase("FIELDPROC")
				|| strToken.equalsIgnoreCase("FOR")
				|| strToken.equalsIgnoreCase("FOREIGN")
				|| strToken.equalsIgnoreCase("FROM")
				|| strToken.equalsIgnoreCase("FULL")
				|| strToken.equalsIgnoreCase("GO")
				|| strToken.equalsIgnoreCase("GOTO")
				|| strToken.equalsIgnoreCase("GRANT")
				|| strToken.equalsIgnoreCase("GRAPHIC")
				|| strToken.equalsIgnoreCase("GROUP")
				|| strToken.equalsIgnoreCase("HAVING")
				|| strToken.equalsIgnoreCase("HOUR")
				|| strToken.equalsIgnoreCase("HOURS")
				|| strToken.equalsIgnoreCase("IDENTIFIED")
				|| strToken.equalsIgnoreCase("IMMEDIATE")
				|| strToken.equalsIgnoreCase("IN")
				|| strToken.equalsIgnoreCase("INDEX")
				|| strToken.equalsIgnoreCase("INDICATOR")
				|| strToken.equalsIgnoreCase("INNER")
				|| strToken.equalsIgnoreCase("INOUT")
				|| strToken.equalsIgnoreCase("INSERT")
				|| strToken.equalsIgnoreCase("INTERSECT")
				|| strToken.equalsIgnoreCase("INTO")
				|| strToken.equalsIgnoreCase("IS")
				|| strToken.equalsIgnoreCase("ISOLATION")
				|| strToken.equalsIgnoreCase("JOIN")
				|| strToken.equalsIgnoreCase("KEY")
				|| strToken.equalsIgnoreCase("LABEL")
				|| strToken.equalsIgnoreCase("LEFT")
				|| strToken.equalsIgnoreCase("LIKE")
				|| strToken.equalsIgnoreCase("LOCK")
				|| strToken.equalsIgnoreCase("LOCKSIZE")
				|| strToken.equalsIgnoreCase("LONG")
				|| strToken.equalsIgnoreCase("MAX")
				|| strToken.equalsIgnoreCase("MICROSECOND")
				|| strToken.equalsIgnoreCase("MICROSECONDS")
				|| strToken.equalsIgnoreCase("MIN")
				|| strToken.equalsIgnoreCase("MINUTE")
				|| strToken.equalsIgnoreCase("MINUTES")
				|| strToken.equalsIgnoreCase("MODE")
				|| strToken.equalsIgnoreCase("MONTH")
				|| strToken.equalsIgnoreCase("MONTHS")
				|| strToken.equalsIgnoreCase("NAMED")
				|| strToken.equalsIgnoreCase("NHEADER")
				|| strToken.equalsIgnoreCase("NOT")
				|| strToken.equalsIgnoreCase("NULL")
				|| strToken.equalsIgnoreCase("NUMPARTS")
				|| strToken.equalsIgnoreCase("OBID")
				|| strToken.equalsIgnoreCase("OF")
				|| strToken.equalsIgnoreCase("ON")
				|| strToken.equalsIgnoreCase("ONLY")
				|| strToken.equalsIgnoreCase("OPTIMIZE")
				|| strToken.equalsIgnoreCase("OPTION")
				|| strToken.equalsIgnoreCase("OR")
				|| strToken.equalsIgnoreCase("ORDER")
				|| strToken.equalsIgnoreCase("OUT")
				|| strToken.equalsIgnoreCase("OUTER")
				|| strToken.equalsIgnoreCase("PACKAGE")
				|| strToken.equalsIgnoreCase("PAGE")
				|| strToken.equalsIgnoreCase("PAGES")
				|| strToken.equalsIgnoreCase("PART")
				|| strToken.equalsIgnoreCase("PCTFREE")
				|| strToken.equalsIgnoreCase("PCTINDEX")
				|| strToken.equalsIgnoreCase("PLAN")
				|| strToken.equalsIgnoreCase("PRECISION")
				|| strToken.equalsIgnoreCase("PRIMARY")
				|| strToken.equalsIgnoreCase("PRIQTY")
				|| strToken.equalsIgnoreCase("PRIVATE")
				|| strToken.equalsIgnoreCase("PRIVILEGES")
				|| strToken.equalsIgnoreCase("PROCEDURE")
				|| strToken.equalsIgnoreCase("PROGRAM")
				|| strToken.equalsIgnoreCase("PUBLIC")
				|| strToken.equalsIgnoreCase("REFERENCES")
				|| strToken.equalsIgnoreCase("RELEASE")
				|| strToken.equalsIgnoreCase("RESET")
				|| strToken.equalsIgnoreCase("RESOURCE")
				|| strToken.equalsIgnoreCase("REVOKE")
				|| strToken.equalsIgnoreCase("RIGHT")
				|| strToken.equalsIgnoreCase("ROLLBACK")
				|| strToken.equalsIgnoreCase("ROW")
				|| strToken.equalsIgnoreCase("ROWS")
				|| strToken.equalsIgnoreCase("RRN")
				|| strToken.equalsIgnoreCase("RUN")
				|| strToken.equalsIgnoreCase("SCHEDULE")
				|| strToken.equalsIgnoreCase("SCHEMA")
				|| strToken.equalsIgnoreCase("SECOND")
				|| strToken.equalsIgnoreCase("SECONDS")
				|| strToken.equalsIgnoreCase("SECQTY")
				|| strToken.equalsIgnoreCase("SELECT")
				|| strToken.equalsIgnoreCase("SET")
				|| strToken.equalsIgnoreCase("SHARE")
				|| strToken.equalsIgnoreCase("SIMPLE")
				|| strToken.equalsIgnoreCase("SOME")
				|| strToken.equalsIgnoreCase("STATISTICS")
				|| strToken.equalsIgnoreCase("STOGROUP")
				|| strToken.equalsIgnoreCase("STORPOOL")
				|| strToken.equalsIgnoreCase("SUBPAGES")
				|| strToken.equalsIgnoreCase("SUBSTRING")
				|| strToken.equalsIgnoreCase("SUM")
				|| strToken.equalsIgnoreCase("SYNONYM")
				|| strToken.equalsIgnoreCase("TABLE")
				|| strToken.equalsIgnoreCase("TABLESPACE")
				|| strToken.equalsIgnoreCase("TO")
				|| strToken.equalsIgnoreCase("TRANSACTION")
				|| strToken.equalsIgnoreCase("TRIM")
				|| strToken.equalsIgnoreCase("UNION")
				|| strToken.equalsIgnoreCase("UNIQUE")
				|| strToken.equalsIgnoreCase("UPDATE")
				|| strToken.equalsIgnoreCase("USER")
				|| strToken.equalsIgnoreCase("USING")
				|| strToken.equalsIgnoreCase("VALIDPROC")
				|| strToken.equalsIgnoreCase("VALUES")
				|| strToken.equalsIgnoreCase("VARIABLE")
				|| strToken.equalsIgnoreCase("VCAT")
				|| strToken.equalsIgnoreCase("VIEW")
				|| strToken.equalsIgnoreCase("VOLUMES")
				|| strToken.equalsIgnoreCase("WHERE")
				|| strToken.equalsIgnoreCase("WITH")
				|| strToken.equalsIgnoreCase("WORK")
				|| strToken.equalsIgnoreCase("YEAR")
				|| strToken.equalsIgnoreCase("YEARS")) {
			return true;
		}

		return false;
	}

	/**
	 * Remove trailing blanks
	 */
	public static String rTrim(String strValue) {
		int iLen = strValue.length();
		while (iLen > 0 && strValue.charAt(iLen - 1) == ' ') {
			strValue = strValue.substring(0, iLen - 1);
			--iLen;
		}
		return strValue;
	}

	/**
	 * Remove character
	 */
	public static String removeChar(String strValue, char chValue) {
		StringBuffer strBuffer = new StringBuffer(strValue.length());

		strBuffer.setLength(strValue.length());
		int iCurrent = 0;
		for (int i = 0; i < strValue.length(); i++) {
			char chCurrent = strValue.charAt(i);
			if (chCurrent != chValue) {
				strBuffer.setCharAt(iCurrent++, chCurrent);
			}
		}

		// Drop the unused tail left by the removed characters
		strBuffer.setLength(iCurrent);

		return strBuffer.toString();
	}

	/**
	 * Split String
	 */
	public static void splitString(String strInput, char chDivider, String[] strOutput) {
		int iLast = 0;
		int iCurrent = 0;
		int i;

		for (i = 0; i < strInput.length(); i++) {
			if (strInput.charAt(i) == chDivider) {
				strOutput[iCurrent++] = strInput.substring(iLast, i);
				iLast = i + 1;
			}
		}

		strOutput[iCurrent++] = strInput.substring(iLast, i);

		while (iCurrent < strOutput.length) {
			strOutput[iCurrent++] = "";
		}
	}

	/**
	 * Get temporary file
	 */
	public static File getTempFile(String strFileExtension, File strFileOrDir) {
		// Create a temporary file and return the path.
		// If the File argument refers to a file, the temporary file is
		// created in the same directory. If it is a directory, it is
		// created in that directory. If the argument is null, it is
		// created in the current directory.

		String strPath = "";
		String strFileName = "";

		try {

			if (strFileOrDir != null) {
				if (strFileOrDir.isFile()) {
					strPath = strFileOrDir.getParent();
				} else if (strFileOrDir.isDirectory()) {
					strPath = strFileOrDir.getPath();
				}
			}

			if (strPath != null && strPath.length() > 0 && !strPath.endsWith(File.separator)) {
				strPath += File.separator;
			}

			// Generate a filename that does not already exist.
			Random    random = new Random();
			File      fileTemp = null;
			do {
				int iUnique = (random.nextInt() & 0x7fffffff) % 9000000 + 1000000;
				strFileName = strPath + "~" + Integer.toString(iUnique);
				if (strFileExtension != null && strFileExtension.length() > 0) {
					strFileName += "." + strFileExtension;
				}
				fileTemp = new File(strFileName);
			} while (fileTemp.exists());
			(new FileOutputStream(fileTemp)).close();

			return (fileTemp);

		} catch (IOException eIO) {

			MessageBox box = new MessageBox();
			box.askOkay(box.formatMessage(Messages.getString("_Error_creating_temporary_file") + eIO.getMessage()));

			return null;
		}
	}

	/**
	 * Get path to application jar file
	 */
	public static String getJarPath(String strJarName) {
		String strPath = "";

		StringTokenizer tokenizer = 
			new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);

		while (tokenizer.hasMoreTokens()) {
			String strElement = tokenizer.nextToken();
			if (strElement.toLowerCase().endsWith(strJarName)) {
				strElement = strElement.substring(0, strElement.indexOf(strJarName));
				strPath = replaceSubString(strElement, " ", "%20");
			}
		} 

		return strPath;
	}

	/**
	 * Replace substring
	 */
	public static String replaceSubString(String strSource, String strOldToken, String strNewToken) { 

		// Test for bad parameter values.

		if (strSource == null || strOldToken == null || strNewToken == null) {
			return strSource;
		}

		// Use recursion to handle multiple substitutions.

		int tokenPos = strSource.indexOf(strOldToken);

		if (tokenPos == -1) {
			return strSource;

		} else {
			String start = strSource.substring(0, tokenPos);
			String end = strSource.substring(tokenPos + strOldToken.length());

			return replaceSubString(start + strNewToken + end, strOldToken, strNewToken);
		}
	}
}
