import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A class to buffer the result set's meta data.
 * <p>
 * Title: BufferedResultSetMetaData.java
 * <p>
 * Description: The BufferedResultSetMetaData class offers the same methods as
 * the ResultSetMetaData interface, however it can be used in a disconnected
 * ResultSet environment. The constructor of this object can have either a
 * Result Set or a ResultSet Meta Data object.
 * <p>
 * However, this class is insensitive to updates to the database.
 * <p>
 * 
 */
public class BufferedResultSetMetaData {
	/**
	 * Every array holds one entry per column at index column - 1. All getters take 1-based JDBC
	 * column numbers, so 0 or a number above getColumnCount throws ArrayIndexOutOfBoundsException.
	 * After the no-argument constructor the arrays are null until setResultSetMetaData runs.
	 */
	protected String[] m_arrstrColumnName = null;
	protected String[] m_arrstrColumnLabel = null;
	protected String[] m_arrstrSchemaName = null;

	protected String[] m_arrstrColumnTypeName = null;
	protected String[] m_arrstrTableName = null;
	protected String[] m_arrstrCatalogName = null;

	protected boolean[] m_arrbIsAutoIncrement = null;
	protected boolean[] m_arrbIsCaseSensitive = null;
	protected boolean[] m_arrbIsCurrency = null;
	protected boolean[] m_arrbIsDefinitelyWritable = null;
	protected boolean[] m_arrbIsReadOnly = null;
	protected boolean[] m_arrbIsSearchable = null;
	protected boolean[] m_arrbIsSigned = null;
	protected boolean[] m_arrbIsWritable = null;

	protected int[] m_arriColumnType = null;
	protected int[] m_iColumnPrecision = null;
	protected int[] m_iColumnDisplaySize = null;
	protected int m_iNumCols = 0;
	protected int[] m_iIsNullable = null;
	protected int[] m_arriScales = null;
	public int columnNoNulls = 0;

	/**
	 * Constructor
	 * 
	 */
	public BufferedResultSetMetaData() {

	}

	/**
	 * <B>Constructor</B>
	 * <P>
	 * The constructor requires a ResultSet object.
	 * 
	 * @param rs
	 *            -- result set that contains the metadata information
	 * @exception SQLException
	 * 
	 */
	public BufferedResultSetMetaData(ResultSet rs) throws SQLException {
		setResultSetMetaData(rs);
	}

	/**
	 * <B>Constructor</B>
	 * <P>
	 * The constructor requires a ResultSetMetaData object.
	 * 
	 * @param rsmd
	 *            -- the meta data object containing the metadata information
	 * @exception SQLException
	 * 
	 */
	public BufferedResultSetMetaData(ResultSetMetaData rsmd)
			throws SQLException {
		setResultSetMetaData(rsmd);
	}

	/**
	 * <B>getCatalogName</B>
	 * <P>
	 * Returns the column's table's catalog name.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column number
	 * @return the catalogname
	 * 
	 */
	public String getCatalogName(int iColumn) {
		return m_arrstrCatalogName[iColumn - 1];
	}

	/**
	 * <B>getColumnCount</B>
	 * <P>
	 * Returns the number of columns currently in the ResultSetMetaData.
	 * 
	 * @return the number of columns
	 * 
	 */
	public int getColumnCount() {
		return m_iNumCols;
	}

	/**
	 * <B>getColumnDisplaySize</B>
	 * <P>
	 * Returns a column's display size. It is only buffered for character and
	 * binary columns; otherwise it is 0.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column number
	 * @return the display size
	 * 
	 */
	public int getColumnDisplaySize(int iColumn) {
		// Only filled for the binary and character types listed in setResultSetMetaData; every
		// other type reads 0.
		return m_iColumnDisplaySize[iColumn - 1];
	}

	/**
	 * <B>getColumnLabel</B>
	 * <P>
	 * Gets the designated column's suggested title for use in printouts and
	 * displays.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column number
	 * @return the suggested column title
	 * 
	 */
	public String getColumnLabel(int iColumn) {
		return m_arrstrColumnLabel[iColumn - 1];
	}

	/**
	 * <B>getColumnName</B>
	 * <P>
	 * Get the designated column's name.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- column number
	 * @return the column name
	 * 
	 */
	public String getColumnName(int iColumn) {
		return m_arrstrColumnName[iColumn - 1];
	}

	/**
	 * <B>getColumnPrecision</B>
	 * <P>
	 * Gets the designated column's number of decimal digits.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- column number
	 * @return the number of decimal digits
	 * 
	 */
	public int getColumnPrecision(int iColumn) {
		// Only filled for DECIMAL and NUMERIC; other types read 0. This reads the same array as
		// getPrecision.
		return m_iColumnPrecision[iColumn - 1];
	}

	/**
	 * <B>getColumnType</B>
	 * <P>
	 * Gets the designated column's SQL type.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- column we are interested in
	 * @return the SQL type
	 * @see java.sql.Types
	 * 
	 */
	public int getColumnType(int iColumn) {
		return m_arriColumnType[iColumn - 1];
	}

	/**
	 * <B>getColumnTypeName</B>
	 * <P>
	 * Gets the designated column's SQL type name.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- column we are interested in
	 * @return name of the SQL Type
	 * 
	 */
	public String getColumnTypeName(int iColumn) {
		return m_arrstrColumnTypeName[iColumn - 1];
	}

	/**
	 * <B>getPrecision</B>
	 * <P>
	 * Gets the designated column's number of decimal digits.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return the number of decimal digits
	 * 
	 */
	public int getPrecision(int iColumn) {
		return m_iColumnPrecision[iColumn - 1];
	}

	/**
	 * <B>getScale</B>
	 * <P>
	 * Gets the designated column's number of digits to right of the decimal
	 * point.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return the number of digits to right of the decimal
	 * 
	 */
	public int getScale(int iColumn) {
		// Only filled for DECIMAL and NUMERIC; other types read 0.
		return m_arriScales[iColumn - 1];
	}

	/**
	 * <B>getSchemaName</B>
	 * <P>
	 * Gets the designated column's table's schema.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return the Schema Name
	 * 
	 */
	public String getSchemaName(int iColumn) {
		return m_arrstrSchemaName[iColumn - 1];
	}

	/**
	 * <B>getTableName</B>
	 * <P>
	 * Gets the designated column's table name.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return the Table Name
	 * 
	 */
	public String getTableName(int iColumn) {
		return m_arrstrTableName[iColumn - 1];
	}

	/**
	 * <B>isAutoIncrement</B>
	 * <P>
	 * Indicates whether the designated column is automatically numbered, thus
	 * read- only.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether column is autoincrement or not
	 * 
	 */
	public boolean isAutoIncrement(int iColumn) {
		return m_arrbIsAutoIncrement[iColumn - 1];
	}

	/**
	 * <B>isCaseSensitive</B>
	 * <P>
	 * Indicates whether the case of the column characters affects contents
	 * comparison.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether column is case sensitive or not
	 * 
	 */
	public boolean isCaseSensitive(int iColumn) {
		return m_arrbIsCaseSensitive[iColumn - 1];
	}

	/**
	 * <B>isCurrency</B>
	 * <P>
	 * Indicates whether the designated column is a cash value.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether column is a cash value or not
	 * 
	 */
	public boolean isCurrency(int iColumn) {
		return m_arrbIsCurrency[iColumn - 1];
	}

	/**
	 * <B>isDefinitelyWritable</B>
	 * <P>
	 * Indicates whether a write on the designated column will definitely
	 * succeed.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether it is definitely writeable or not
	 * 
	 */
	public boolean isDefinitelyWritable(int iColumn) {
		return m_arrbIsDefinitelyWritable[iColumn - 1];
	}

	/**
	 * <B>isNullable</B>
	 * <P>
	 * Indicates the nullability of values in the designated column.
	 * <UL>
	 * <LI>columnNoNulls - means that a value cannot be null
	 * <LI>columnNullable - means that a value can be null
	 * <LI>columnNullableUnknown - means that the nullability of a value is
	 * unknown
	 * </UL>
	 * <P> Possible return values are
	 * <UL>
	 * <LI>ResultSetMetaData.columnNoNulls
	 * <LI>ResultSetMetaData.columnNullable
	 * <LI>ResultSetMetaData.columnNullableUnknown
	 * </UL>
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether the column is nullable or not
	 * 
	 */
	public int isNullable(int iColumn) {
		// Returns the raw ResultSetMetaData nullability code, not a boolean.
		return m_iIsNullable[iColumn - 1];
	}

	/**
	 * <B>isReadOnly</B>
	 * <P>
	 * Indicates whether the designated column is definitely not writable.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether the column is readonly or not
	 * 
	 */
	public boolean isReadOnly(int iColumn) {
		return m_arrbIsReadOnly[iColumn - 1];
	}

	/**
	 * <B>isSearchable</B>
	 * <P>
	 * Indicates whether the designated column can be used in a where clause.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether the column can be used in a where clause
	 * 
	 */
	public boolean isSearchable(int iColumn) {
		return m_arrbIsSearchable[iColumn - 1];
	}

	/**
	 * <B>isSigned</B>
	 * <P>
	 * Indicates whether values in the designated column are signed numbers.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether the values can be signed numbers
	 * 
	 */
	public boolean isSigned(int iColumn) {
		return m_arrbIsSigned[iColumn - 1];
	}

	/**
	 * <B>isWritable</B>
	 * <P>
	 * Indicates whether it is possible for a write on the designated column to
	 * succeed.
	 * <P>
	 * Column numbers start at 1
	 * 
	 * @param iColumn
	 *            -- the column we are interested in
	 * @return whether the table's can be update by the column or not
	 * 
	 */
	public boolean isWritable(int iColumn) {
		return m_arrbIsWritable[iColumn - 1];
	}

	/**
	 * <B>setResultSetMetaData</B>
	 * <P>
	 * Sets the ResultSetMetaData given a ResultSet
	 * 
	 * @param rs
	 *            --the result set containing the info
	 * @exception SQLException
	 * 
	 */
	public void setResultSetMetaData(ResultSet rs) throws SQLException {
		// Every value is read into arrays in the overload below and the metadata object is not
		// kept. The buffer therefore stays readable after the result set is closed.
		ResultSetMetaData rsmd = rs.getMetaData();
		setResultSetMetaData(rsmd);
	}

	/**
	 * <B>setResultSetMetaData</B>
	 * <P>
	 * Sets the ResultSetMetaData given a ResultSetMetaData
	 * 
	 * @param rsmd
	 *            --the meta data containing the info
	 * @exception SQLException
	 * 
	 */
	public void setResultSetMetaData(ResultSetMetaData rsmd)
			throws SQLException {
		// Each load replaces all arrays, sized by this count, so nothing from an earlier load
		// survives. With zero columns the arrays are empty and every getter throws. If a driver
		// call fails partway, the count is already set and later columns keep their zero or null
		// defaults.
		m_iNumCols = rsmd.getColumnCount();

		m_arrstrColumnName = new String[m_iNumCols];
		m_arrstrColumnLabel = new String[m_iNumCols];
		m_arrstrSchemaName = new String[m_iNumCols];
		m_arriColumnType = new int[m_iNumCols];
		m_iColumnDisplaySize = new int[m_iNumCols];
		m_arriScales = new int[m_iNumCols];
		m_iColumnPrecision = new int[m_iNumCols];
		m_iIsNullable = new int[m_iNumCols];

		m_iColumnDisplaySize = new int[m_iNumCols];
		columnNoNulls = 0;

		m_arrstrColumnTypeName = new String[m_iNumCols];
		m_arrstrTableName = new String[m_iNumCols];
		m_arrbIsAutoIncrement = new boolean[m_iNumCols];
		m_arrbIsCaseSensitive = new boolean[m_iNumCols];
		m_arrbIsCurrency = new boolean[m_iNumCols];

		m_arrbIsDefinitelyWritable = new boolean[m_iNumCols];
		m_arrbIsReadOnly = new boolean[m_iNumCols];
		m_arrbIsSearchable = new boolean[m_iNumCols];
		m_arrbIsSigned = new boolean[m_iNumCols];
		m_arrbIsWritable = new boolean[m_iNumCols];
		m_arrstrCatalogName = new String[m_iNumCols];

		// JDBC numbers columns from 1; each value is stored one slot lower.
		for (int iIndex = 1; iIndex <= m_iNumCols; iIndex++) {
			m_arriColumnType[iIndex - 1] = rsmd.getColumnType(iIndex);
			m_arrstrColumnName[iIndex - 1] = rsmd.getColumnName(iIndex);
			m_arrstrColumnLabel[iIndex - 1] = rsmd.getColumnLabel(iIndex);
			m_arrstrSchemaName[iIndex - 1] = rsmd.getSchemaName(iIndex);
			m_arrstrColumnTypeName[iIndex - 1] = rsmd.getColumnTypeName(iIndex);

			m_arrstrTableName[iIndex - 1] = rsmd.getTableName(iIndex);
			m_arrbIsAutoIncrement[iIndex - 1] = rsmd.isAutoIncrement(iIndex);

			m_arrbIsCaseSensitive[iIndex - 1] = rsmd.isCaseSensitive(iIndex);
			m_arrbIsCurrency[iIndex - 1] = rsmd.isCurrency(iIndex);
			m_arrbIsDefinitelyWritable[iIndex - 1] = rsmd
					.isDefinitelyWritable(iIndex);
			m_arrbIsReadOnly[iIndex - 1] = rsmd.isReadOnly(iIndex);

			m_arrbIsSearchable[iIndex - 1] = rsmd.isSearchable(iIndex);
			m_arrbIsSigned[iIndex - 1] = rsmd.isSigned(iIndex);
			m_arrbIsWritable[iIndex - 1] = rsmd.isWritable(iIndex);
			m_arrstrCatalogName[iIndex - 1] = rsmd.getCatalogName(iIndex);

			// There is no default branch. Other types keep display size, precision and scale at 0,
			// which the fresh arrays guarantee even on a reload.
			switch (m_arriColumnType[iIndex - 1]) {
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.VARCHAR: {
				m_iColumnDisplaySize[iIndex - 1] = rsmd
						.getColumnDisplaySize(iIndex);
				break;
			}

			case Types.DECIMAL:
			case Types.NUMERIC: {
				m_iColumnPrecision[iIndex - 1] = rsmd.getPrecision(iIndex);
				m_arriScales[iIndex - 1] = rsmd.getScale(iIndex);
				break;
			}
			}

			// Read for every column, whatever its type.
			m_iIsNullable[iIndex - 1] = rsmd.isNullable(iIndex);

		}
	} // END - setResultSetMetaData

} // END - BufferedResultSetMetaData
