import java.util.Vector;

/**
 * Holds how a multimedia column is displayed. The display type should be one of the constants
 * below, but the setter accepts any int.
 */
public class LobInfo {

	public static final int	FILE_EXTENSION 	= 0;			// Displays the file extension								
	public static final int	MAPPING_COLUMN 	= 1;			// Displays the mapping column								
	public static final int	INTERNAL 			= 2;			// Displays the internal handler								

	private int    iDisplayType;								// How to display mulitmedia columns					
	private String	strFileExtension;							// File extension										
	private String	strApplication;							// Application									
	private String	strMappingColumn;							// Mapping column										
	private Vector	vctMapping;									// Mapping									

	/*
	 *	setDisplayType
	 */
	public void setDisplayType(int iDisplayType) {
		this.iDisplayType = iDisplayType;
		return; 
	} 

	/*
	 *	getDisplayType
	 */
	public int getDisplayType() { 
		return iDisplayType; 
	} 

	/*
	 *	setFileExtension
	 */
	public void setFileExtension(String strFileExtension) {
		this.strFileExtension = strFileExtension;
		return; 
	} 

	/*
	 *	getFileExtension
	 */
	public String getFileExtension() { 
		return strFileExtension; 
	} 

	/*
	 *	setApplication
	 */
	public void setApplication(String strApplication) {
		this.strApplication = strApplication;
		return; 
	} 

	/*
	 *	getApplication
	 */
	public String getApplication() { 
		return strApplication; 
	} 

	/*
	 *	setMappingColumn
	 */
	public void setMappingColumn(String strMappingColumn) {
		this.strMappingColumn = strMappingColumn;
		return; 
	} 

	/*
	 *	getMappingColumn
	 */
	public String getMappingColumn() { 
		return strMappingColumn; 
	} 

	/*
	 *	getMapping
	 */
	public Vector getMapping() { 
		// Returns the stored vector itself, so changes made through it alter this object.
		return vctMapping;
	} 

	/*
	 *	setMapping
	 *
	 *	Stores a copy of the given vector
	 */
	public void setMapping(Vector vctMapping) {
		// Shallow copy: the elements stay shared with the caller's vector. A null argument throws
		// NullPointerException.
		this.vctMapping = (Vector) vctMapping.clone();
		return; 
	} 

}
