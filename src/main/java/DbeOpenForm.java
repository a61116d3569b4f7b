import java.util.Vector;

/**
* Define the details of the form to be opened. Any linked controls
* are the data items (name value pairs) to be passed to the form
* being opened. These could be hard coded values or present screen 
* column values.
*/
public class DbeOpenForm
{
	/**
	* Button used to open another form.
	*/
        private String          			strButtonName;
	/**
	* Name of the form to be opened.
	*/
        private String          			strFormToOpen;
	/**
	* Name of the form server.
	*/
        private String          			strFormServer;
	/**
	* Name of the form owner.
	*/
        private String          			strFormOwner;
	/**
	* Name of the form.
	*/
        private String          			strFormName;
	/**
	* Flag for opening the form from the server rather than locally.
	*/
        private boolean 					bOpenFromServer;
	/**
	* Flag for refreshing the form if opened from a
	* parent form on the same the server.
	*/
        private boolean 					bRefreshChildForm;
	/**
	* Flag for closing the master form when opening
	* another form.
	*/
        private boolean 					bCloseMasterForm;
	/**
	* List of fields in the master form to pass as linked fields
	* to the detail form when it is opened.
	*/
	private Vector           			vctLinkedControls = new Vector();
	/**
	* Flag indicating if linked control can be multi-column.
	*/
	private boolean 					bMasterMultiColumn = false;
	/**
	* Flag indicating if linked control can be multi-column.
	*/
	private boolean 					bChildMultiColumn = false;
	/**
	* Reference to the host form.
	*/
	private DB2Forms 				objDb2Forms;

/**
* Method for returning the host form.
*
* @return 			Return the objDb2forms instance of the Form class.
*/


	public DB2Forms getDb2Forms( )
	{
		return this.objDb2Forms;
	}
/**
* Sets the <code>DB2Forms</code> property.
*
* @param 	objDb2Forms	  Host form object.
*/
   public void setDb2Forms( DB2Forms objDb2Forms )
   {
		this.objDb2Forms = objDb2Forms;
   }
/**
* Return the button name to be used to open another form.
*
* @return 			Return the name of the button to be used to open another form.
*/
	public String getButtonName()
	{
		return strButtonName;
	}
/**
* Sets the value of the button property to use to open another form.
*
* @param 		strName	  name to set the button property to..
*/
	 public void setButtonName( String strName )
	 {
		this.strButtonName = strName;
	 }
/**
* Return the name of the form to be opened.
*
* @return 			Return the name of the form to be opened.
*/
	public String getFormToOpen()
	{
		// Check whether the file to open is local or not.
		if ( bOpenFromServer == false ) {
			// It is a local file so check to see if the filename has a 
			// .dbe extension. If so then we will need to substitute
			// the .dbe extension with the .dbj.
			int iExtension = strFormToOpen.lastIndexOf( ".dbe" );
			if ( iExtension > -1 ) {
				// Only local forms get the extension swap. lastIndexOf finds the final ".dbe" even
				// if it is not at the end, and iExtension + 4 spans its four characters, so
				// "a.dbe" becomes "a.dbj".
				return DB2Forms.replaceText( strFormToOpen, ".dbj", 
								iExtension, iExtension + 4 );
			}
		}
		// Forms opened from the server are returned unchanged.
		return strFormToOpen;
	}
/**
* Sets the value of the detail form (fully qualified form name) to
* be opened.
*
* @param 		strName 	name of the detail form.
*/
	 public void setFormToOpen( String strName )
	 {
		// The full name is stored as given, even when the parsing below fails.
		this.strFormToOpen = strName;
		if ( strName != null ) {
			try {
				// Expects "server: owner.name". With no ':' the substring end is -1 and throws, so
				// server, owner and name all keep their previous values.
				strFormServer = strName.substring( 0, strName.indexOf( ':' ) );
				// The +2 skips the colon and one more character, so "SRV: OWN.FORM" gives owner
				// text "OWN.FORM".
				String strOwnerName = strName.substring( strName.indexOf( ':' ) + 2 );
				if ( strOwnerName != null ) {
					// With no '.' this throws after the server has already been updated, leaving
					// owner and name from the previous call. The name is everything after the
					// first '.'.
					strFormOwner = strOwnerName.substring( 0, strOwnerName.indexOf( '.' ) );
					strFormName = strOwnerName.substring( strOwnerName.indexOf( '.' ) + 1 );
				}
			} catch ( Exception e ) {
			}
		}
	 }
/**
* Returns the value of the form server portion of the fully
* qualified detail form to be opened.
*
* @return 		String	server portion of the form to be opened.
*/
	 public String getFormServer()
	 {
		return this.strFormServer;
	 }
/**
* Returns the value of the form owner portion of the fully
* qualified detail form to be opened.
*
* @return 		String	owner portion of the form to be opened.
*/
	 public String getFormOwner()
	 {
		return this.strFormOwner;
	 }
/**
* Returns the value of the form name portion of the fully
* qualified detail form to be opened.
*
* @return 		String	name portion of the form to be opened.
*/
	 public String getFormName()
	 {
		return this.strFormName;
	 }

/**
* Return the flag for opening a form from the host server as
* opposed to a local or remote file.
*
* @return 			Returns the flag indicating where to get the form from.
*/
	public boolean getOpenFromServer()
	{
		return bOpenFromServer;
	}
/**
* Sets the flag for opening a form from the host server.
*
* @param 		bOpenFromServer	flag value to set the property to.
*/
	 public void setOpenFromServer( boolean bOpenFromServer )
	 {
		this.bOpenFromServer = bOpenFromServer;
	 }
/**
* Return the flag for refreshing the form when the open
* button is pressed.
*
* @return 			Returns the flag indicating refreshing the form.
*/
	public boolean getRefreshChildForm()
	{
		return bRefreshChildForm;
	}
/**
* Sets the flag for refreshing the form when the open button is pressed.
*
* @param 		bRefreshChildForm	flag value to set the property to.
*/
	 public void setRefreshChildForm( boolean bRefreshChildForm )
	 {
		this.bRefreshChildForm = bRefreshChildForm;
	 }
/**
* Return the flag for closing the master form when the open
* button is pressed, and the child form opened.
*
* @return 			Returns the flag indicating closing the form.
*/
	public boolean getCloseMasterForm()
	{
		return bCloseMasterForm;
	}
/**
* Sets the flag for closing the master form when the child form is opened.
*
* @param 		bCloseMasterForm	flag value to set the property to.
*/
	 public void setCloseMasterForm( boolean bCloseMasterForm )
	 {
		this.bCloseMasterForm = bCloseMasterForm;
	 }
	 /**
	 * <code>getLinkedControls</code> returns the linked controls vector
	 * for the buttons.
	 *
 	 * @return 			vector containing the referenced similarly named
	 * elements in the 'from' form and the 'to' form.
 	 */
 	public Vector getLinkedControls( )
	{
		// Returns the live vector, so changes made by the caller alter this object's links.
		return vctLinkedControls;
	}
	 /**
	 * <code>setLinkedControls</code> sets the reference to the vector
	 * of similarly named elements in the 'from' form and the
	 * 'to' form.
	 *
 	 * @param 			a vector contains the similarly named
	 * elements in the 'from' form and the 'to' form..
 	 */
 	public void setLinkedControls( Vector vctLinkedControls )
	{
		// The copy is shallow: later adds or removes on the caller's vector do not reach this one,
		// but the String[] pairs are shared.
		this.vctLinkedControls = (Vector)vctLinkedControls.clone();
	}
	 /**
	 * <code>addLinkedControl</code> adds a similarly names element to
	 * the vector of similarly named elements in the 'from' form and the
	 * 'to' form.
	 *
 	 * @param 				String[] - string array containing name of the
	 *                      name of the master control and the corresponding child control
	 *                      to pass as linked fields for this detail form.
 	 */
 	public void addLinkedControl( String[] strLinkedControls )
	{
		// Each element must be a String[] with the master control at index 0 and the child control
		// at index 1. The getters cast on that basis.
		vctLinkedControls.addElement( strLinkedControls );
	}
/**
* Return the name of the master control name based upon the index.
*
* @param iLink	index to a the control name.
*
* @return String --  name of the master control at the desired index.
*/
	public String getMasterControl( int iLink )
	{
		// An out-of-range index returns null instead of throwing.
		if ( iLink >= 0 && iLink < vctLinkedControls.size() ) {
			String[] strLinkedControls = (String[])vctLinkedControls.elementAt( iLink );
			return strLinkedControls[0];
		} else {
			return null;
		}    
	}
/**
* Return the name of the child control name based upon the index.
*
* @param iLink	index to a the control name.
*
* @return String --  name of the child control at the desired index.
*/
	public String getChildControl( int iLink )
	{
		// Same bounds rule as getMasterControl, but reads index 1 of the pair.
		if ( iLink >= 0 && iLink < vctLinkedControls.size() ) {
			String[] strLinkedControls = (String[])vctLinkedControls.elementAt( iLink );
			return strLinkedControls[1];
		} else {
			return null;
		}    
	}
/**
* Return the flag indicating if the master can be multi-column or not.
*
* @return 			Returns the flag indicating if the master can be multi-column or not.
*/
	public boolean getMasterMultiColumn()
	{
		return bMasterMultiColumn;
	}
/**
* Sets the flag indicating if the master can be multi-column or not.
*
* @param 		bMasterMultiColumn	flag value to set the property to.
*/
	 public void setMasterMultiColumn( boolean bMasterMultiColumn )
	 {
		this.bMasterMultiColumn = bMasterMultiColumn;
	 }
/**
* Return the flag indicating if the child can be multi-column or not.
*
* @return 			Returns the flag indicating if the child can be multi-column or not.
*/
	public boolean getChildMultiColumn()
	{
		return bChildMultiColumn;
	}
/**
* Sets the flag indicating if the child can be multi-column or not.
*
* @param 		bChildMultiColumn	flag value to set the property to.
*/
	 public void setChildMultiColumn( boolean bChildMultiColumn )
	 {
		this.bChildMultiColumn = bChildMultiColumn;
	 }
}
