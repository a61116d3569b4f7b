/**
 * Holds three independent strings: an action, a value and a literal. Each is set and read through
 * its own setter and getter, with no validation or link between them.
 */
public class ReplaceValue {
	/**
	 * With no constructor, all three fields stay null until their setters are called.
	 */
	private String strAction;
	private String strValue;
	private String strLiteral;

	/*
	 *	setAction
	 */
	public void setAction(String strAction) {
		this.strAction = strAction;
		return; 
	} 

	/*
	 *	getAction
	 */
	public String getAction() { 
		return strAction; 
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

	/*
	 *	setLiteral
	 */
	public void setLiteral(String strLiteral) {
		this.strLiteral = strLiteral;
		return; 
	} 

	/*
	 *	getLiteral
	 */
	public String getLiteral() { 
		return strLiteral; 
	} 

}
