/**
 * Holds one column's metadata: its name, SQL type code and type name, scale, precision,
 * nullability code and display size. Each value is stored exactly as given to its setter, with no
 * checks.
 */
public class ColumnInfo {
	private String strName;
	private int iDataType;
	private String strDataTypeName;
	private int iScale;
	private int iPrecision;
	private int iNullable;
	private int iDisplaySize;

	public void setName(String strName) {
		this.strName = strName;
	}

	public String getName() {
		return strName;
	}

	public void setDataType(int iDataType) {
		this.iDataType = iDataType;
	}

	public int getDataType() {
		return iDataType;
	}

	public void setDataTypeName(String strDataTypeName) {
		this.strDataTypeName = strDataTypeName;
	}

	public String getDataTypeName() {
		return strDataTypeName;
	}

	public void setDisplaySize(int iDisplaySize) {
		this.iDisplaySize = iDisplaySize;
	}

	public int getDisplaySize() {
		return iDisplaySize;
	}

	public void setScale(int iScale) {
		this.iScale = iScale;
	}

	public int getScale() {
		return iScale;
	}

	public void setPrecision(int iPrecision) {
		this.iPrecision = iPrecision;
	}

	public int getPrecision() {
		return iPrecision;
	}

	public void setNullable(int iNullable) {
		this.iNullable = iNullable;
	}

	public int getNullable() {
		return iNullable;
	}

	/**
	 * Returns true only for ResultSetMetaData.columnNullable, so columnNoNulls and
	 * columnNullableUnknown both give false.
	 */
	public boolean isNullable() {
		if (iNullable == java.sql.ResultSetMetaData.columnNullable) {
			return true;
		} else {
			return false;
		}
	}
}
