/**
* This interface defines the allowed values for the refresh
* content frequency attribute of list box objects.
*
*@see		java.awt.List
**/
public interface DbeRefreshFrequency
{
	/**
	* This value specifies that the content of the 
	* list box will not be periodically refreshed.
	**/
	public static final int     ONCE = 0;
	/**
	* This value specifies that the content of the 
	* list box should be refreshed when the search 
	* button is pressed.
	**/
    	public static final int 	ON_SEARCH = 1;
	/**
	* This value specifies that the content of the 
	* list box should be refreshed when the next 
	* button is pressed.
	**/
	public static final int     ON_NEXT = 2;
	/**
	* This value specifies that the content of the 
	* list box should be refreshed when an item is
	* selected from any of a list box
	* that this list box content depends on is
	* refreshed.
	**/
	public static final int     ON_REFRESH_CONTROLS = 3;
	/**
	* This value specifies that the content of the 
	* list box should be refreshed when a child form is refreshed.
	**/
	public static final int     CHILD_FORM = 4;
}
