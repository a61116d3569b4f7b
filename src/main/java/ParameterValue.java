/**
 * Pairs an int data type code with a string value. The constructor sets both, and each can be read
 * or replaced later without any checking or conversion.
 */
public class ParameterValue {

	/**
	 * The code is stored as given and nothing here interprets it.
	 */
	private int    iDataType;
	private String strValue;

	// Constructor
	public ParameterValue(int iDataType, String strValue) {
		this.iDataType = iDataType;
		this.strValue = strValue;
	}

	/*
	 *	setDataType
	 */
	public void setDataType(int iDataType) {
		this.iDataType = iDataType;
		return; 
	} 

	/*
	 *	getDataType
	 */
	public int getDataType() { 
		return iDataType; 
	} 

	/*
	 *	setValue
	 */
	public void setValue(String strValue) {
		this.strValue = strValue;
		return; 
	} 

	/*
	 *	getValue
	 */
	public String getValue() { 
		return strValue; 
	} 

}
