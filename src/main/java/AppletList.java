import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The AppletList.
 * <p>
 * Title: AppletList.java
 * 
 */

class AppletList {

	/**
	 * Static reference to a hashtable that contains all of the instances of
	 * Applets.
	 * 
	 */
	private static Hashtable hashApplets = new Hashtable();

	/**
	 * The default name for our applet
	 * 
	 */
	private static final String DB2FORMS_APPLET = Messages
			.getString("_DB2FORMS");

	/**
	 * The number of applets registered so far; it numbers their names
	 * 
	 */
	private static int iAppletCount = 0;

	/**
	 * Registers an applet.
	 * 
	 * @param db2forms
	 *            the DB2Forms object to register
	 * @return the name by which this applet be referenced
	 * 
	 */
	public static synchronized String registerApplet(DB2Forms db2forms) {
		// Names are the default prefix plus a counter that only grows, so the first is prefix +
		// "1" and the next prefix + "2". A removed name is never handed out again.
		String strAppletName = DB2FORMS_APPLET + ++iAppletCount;

		hashApplets.put(strAppletName, db2forms);

		return strAppletName;
	}

	/**
	 * Removes an applet from the hashtable.
	 * 
	 * @param strName
	 *            the name of the applet
	 * 
	 */
	public static void removeApplet(String strName) {
		// Hashtable methods synchronize on their own, so this needs no lock from the class.
		hashApplets.remove(strName);
	}

	/**
	 * Gets a reference to a DB2Forms by name.
	 * 
	 * @param strName
	 *            the name of the applet
	 * 
	 */
	public static DB2Forms getDb2Forms(String strName) {
		// Returns null for a name that was never registered or was removed.
		return (DB2Forms) hashApplets.get(strName);
	}

	/**
	 * Gets an enumeration of the elements in the hashtable.
	 * 
	 */
	public static Enumeration getApplets() {
		return hashApplets.elements();
	}

	/**
	 * Gets the size of the hashtable.
	 * 
	 */
	public static int size() {
		return hashApplets.size();
	}

}
