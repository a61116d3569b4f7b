import java.awt.event.ItemListener;
import java.util.Vector;

/**
* This interface defines the common public methods that list objects
* must expose to the run-time and design-time environments.
*
*@see		java.awt.List
*/
public interface DbeListAttributes
{

	/**
	* Returns a string describing the column at the given index
	* for the given row.
	*
 	* @param  iColumnNumber	  the column number you want information about.
 	* @param  iRowNumber	  the row number you want information about
 	*
	* @return String -- String representing the value of the column number for the row.
	*/
	public String getReferBackValue(  int iColumnNumber, int iRowNumber );
	/**
	*Returns the value of the column at the given index for the selected row.
	*
 	* @param iColumnNumber		the column number you want information about.
 	*
	* @return String - String describing the column value.
	*/
	public String getColumnValue( int iColumnNumber );
	/**
	*Sets the list source property value.
	*this value tells where the list gets its values.
	*
	*@param strListSource	list source for the list.
	*/
	public void setListSource( String strListSource );
	/**
	*Returns the list source property value.
	*this value tells where the list gets its property values from.
	*
	*@return	the list source property.
	*/
	public String getListSource();
	/**
	*Sets the Sql select property value.
	*
	*@param strSqlSelect	sql select for the list.
	*/
	public void setSqlSelect( String strSqlSelect );
	/**
	*Returns the sql select property value.
	*
	*@return	the sql select property.
	*/
	public String getSqlSelect();
	/**
	*Sets the list items.
	*/
	public void setListItems();
	/**
	*Sets the Vector object containing the displayed list.
	*
	*@param vctList	vector containing the displayed list items.
	*/
	public void setList( Vector vctList );
	/**
	* Set the refresh frequency property.
	*
	*@param iRefreshFrequency - indicates when the list should be refreshed.
	*/
	public void setRefreshFrequency( int iRefreshFrequency );
	/**
	* Returns the refresh frequency property.
	*
	*@return	Refersh frequency property.
	*/
	public int getRefreshFrequency();
	/**
	* Sets the column number of the column bound to the list.
	*
	*@param iBoundColumn	number of the bound column.
	*/
	public void setBoundColumn( int iBoundColumn );
	/**
	*Returns the column number of the bound column.
	*
	*@return	returns the column number of the bound column.
	*/
	public int getBoundColumn();
	/**
	* Set the contents for the list.
	*
	* @param Vector vctContentRefreshList - ref to Vector of controls to be refreshed once a choice
	* has been made.
	*/
	public void setContentRefreshList( Vector vctContentRefreshList );
	/**
	* Set up the list of controls to be refreshed when this list changes values.
	*/
	public void setControlsToRefresh(); 
	/**
	*Sets the default value and default row property.
	*
	*@param strDefaultValue	Default value for the list.
	*@param bDefaultRow Default row value for the list.
	*/
	public void setDefaultValue( String strDefaultValue, boolean bDefaultRow );
	/**
	*Sets the list to display the default row.
	*/
	public void setDefaultRow();
	/**
	*Returns the default row property.
	*
	*@return	the default row flag for the list.
	*/
	public boolean getDefaultRow();
	/**
	* Adds an item listener that is notified when the selection of the list changes.
	*/
	public void addItemListener( ItemListener listener );
}
