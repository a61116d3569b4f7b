import java.util.Vector;

/**
* A group of detail rules combined with a common logic.
*/
public class DbeRuleGroup 
{
	/**
	 * 0 means the rules are combined with and, 1 with or. setLogic stores any int without checking
	 * it.
	 */
	private int         							iLogic;						//	logic and - 0 or - 1.
	private Vector 									vctRules = new Vector();
/**
* Method for returning the vector containing the detail rules.
*
* @return 			Returns a vector containing the detail rules.
*/
	public Vector getRules()
	{
		// Live vector, so callers adding to it change this group.
		return vctRules;
	}
/**
* Method for setting the vector containing the detail rules.
*
* @param 			vctRules		vector containing the detail rules.
*/
	 public void setRules( Vector vctRules )
	 {
		// Shallow copy: the vector is new but the rule objects are shared.
		this.vctRules = (Vector)vctRules.clone();
	 }
/**
* Method for adding a detail rule to the vector.
*
* @param 			dbeRule		detail rule to be added to the vector.
*/
	 public void addRule( DbeRules dbeRule )
	 {
		this.vctRules.addElement( dbeRule );
	 }
/**
* Method for returning the logic combining the rules of the group.
*
* @return 			Returns the logic and - 0 or - 1.
*/
	public int getLogic()
	{
		return iLogic;
	}
/**
* Set the logic - and - 0 or - 1.
*
* @param 		iLogic	detail rule logic and - 0 or - 1.
*/
	 public void setLogic( int iLogic )
	 {
		this.iLogic = iLogic;
	 }
}
