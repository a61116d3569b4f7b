/*
* The DefaultResult holds the information about the return value of a function.
* It holds the return value, the column identification and the column name.
*/
public class DefaultResult {

	/**
	 * The column is identified both by id and by name. The setters neither check nor link the two.
	 */
	private int		iColumnId;
	private String	strColumnName;
	private String	strValue;

	public void setColumnId(int iColumnId) {
		this.iColumnId = iColumnId;
	}

	public int getColumnId() {
		return iColumnId;
	}

	public void setColumnName(String strColumnName) {
		this.strColumnName = strColumnName;
	}

	public String getColumnName() {
		return strColumnName;
	}

	public void setValue(String strValue) {
		this.strValue = strValue;
	}

	public String getValue() {
		return strValue;
	}
}
