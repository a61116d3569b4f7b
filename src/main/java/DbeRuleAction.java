/**
* This interface defines the set of action names associated with
* requested complying with a detail rule - search, update, delete, insert.
*/
public interface DbeRuleAction 
{
	/**
	 * Codes 0 to 3. Each action needs its own distinct value.
	 */
	public static final int					SEARCH_ACTION = 0;
	public static final int					UPDATE_ACTION = 1;
	public static final int					INSERT_ACTION = 2;
	public static final int					DELETE_ACTION = 3;
}
