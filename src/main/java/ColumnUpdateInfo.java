/**
 * Holds a column name together with the value read from the database and the value that was
 * entered for it. The constructor sets all three, and each setter can replace one of them on its
 * own.
 */
public class ColumnUpdateInfo {
	private String strColumnName;
	private String strDbValue;
	private String strEnteredValue;

	public ColumnUpdateInfo(String strColumnName, String strDbValue,
			String strEnteredValue) {
		this.strColumnName = strColumnName;
		this.strDbValue = strDbValue;
		this.strEnteredValue = strEnteredValue;
	}

	public void setColumnName(String strColumnName) {
		this.strColumnName = strColumnName;
	}

	public String getColumnName() {
		return strColumnName;
	}

	public void setDbValue(String strDbValue) {
		this.strDbValue = strDbValue;
	}

	public String getDbValue() {
		return strDbValue;
	}

	public void setEnteredValue(String strEnteredValue) {
		this.strEnteredValue = strEnteredValue;
	}

	public String getEnteredValue() {
		return strEnteredValue;
	}
}
