import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;

public class DB2FormsApplet extends Applet {
	DB2Forms db2Forms;
	private String strServer;
	private String strPort;
	private String strRDBName;
	private String strUserid;
	private String strPassword;
	private String strFormOwner;
	private String strFormName;
	private String strTableOwner;
	private String strTableName;
	private String strList;
	private String strBackColor;
	private String strShowFormIn;
	private String strFormType;
	private String strSaveMode;
	private String strUseThread;
	private String strIfxHost;
	private String strIfxPort;
	private String strIfxDatabase;
	private String strIfxServer;
	private String strJdbcUrl;
	private Color bgcolor;
	private boolean bShowFrame;
	private boolean bGridLayout;
	private boolean bSaveAtEnd;
	private boolean bStartInWizard;
	private String strAppletName;
	private Thread stopThread;
	private Thread runThread;

public void init() {
	// extract parameters from the <appletTag>
	strBackColor = getParameter("bgColor");
	if (strBackColor != null) {
		// An HTML colour may start with a hash sign
		if (strBackColor.startsWith("#"))
			strBackColor = strBackColor.substring(1);
		try {
			// Parsed as hexadecimal RGB, so "#FF8000" or "FF8000" both give 0xFF8000: red 255,
			// green 128, blue 0.
			bgcolor = new Color((Integer.valueOf(strBackColor, 16)).intValue());
			setBackground(bgcolor);
		}
		catch (NumberFormatException e) {} // not a colour: keep the default background
	}

	strServer     = getParameter("hostname");
	strPort      = getParameter("port");
	strRDBName    = getParameter("rdbname");
	strFormOwner  = getParameter("formowner");
	strFormName   = getParameter("formname");
	strTableOwner = getParameter("tableowner");
	strTableName  = getParameter("tablename");
	strList       = getParameter("list");
	strUserid     = getParameter("userid");
	strPassword   = getParameter("password");
	strShowFormIn = getParameter("showformin");
	strFormType   = getParameter("formtype");
	strSaveMode   = getParameter("savemode");
	strUseThread  = getParameter("useThread");
	strIfxHost    = getParameter("informix_host");
	strIfxPort    = getParameter("informix_port");
	strIfxDatabase = getParameter("informix_database");
	strIfxServer   = getParameter("informix_server");
	strJdbcUrl   = getParameter("JdbcUrl");
	
	// Parameter values are compared case-sensitively, so "frame" does not count; the same holds
	// for GRID, WIZARD, ATEND and TRUE.
	if (strShowFormIn != null && strShowFormIn.equals("FRAME"))
		bShowFrame = true;
	else
		bShowFrame = false;

	// If no form specified, then bottom (Form List) frame is required.
	if (strFormName == null && strTableName == null && strList == null)
		bShowFrame = true;

	if (strFormType != null && strFormType.equals("GRID"))
		bGridLayout = true;
	else
		bGridLayout = false;

	if (strFormType != null && strFormType.equals("WIZARD"))
		bStartInWizard = true;
	else
		bStartInWizard = false;

	if (strSaveMode != null && strSaveMode.equals("ATEND"))
		bSaveAtEnd  = true;
	else
		bSaveAtEnd  = false;
}

/**
 * Synchronized with stop and with the check in WaitForStart, so a pending stop is either cancelled
 * here or has already finished, in which case the forms are started again.
 */
public synchronized void start() {

	// If stop is called, a WaitForStart thread is started, which at
	// the end calls db2FormsStop. If start is called within 50 mSecs,
	// that thread is told so and db2FormsStop is not called. If the
	// applet hasn't died, no need to start again
	
	if (stopThread != null) {
		// Interrupting ends the sleep early. If the sleep has already ended, clearing stopThread
		// still makes the identity test in WaitForStart fail.
		stopThread.interrupt();
		stopThread = null;
	}
	else
		db2FormsStart();
}

/**
 * A second stop before the first check replaces stopThread, so only the newest WaitForStart can
 * stop the forms.
 */
public synchronized void stop() {

	// Start another thread to deal with the fact that the start
	// method may be called right afterwards.
	
	stopThread = new WaitForStart(this, this);
	stopThread.start();
}

public void db2FormsStart()
{	
	// Get password based on other connections to servers
	if (strPassword == null)
        findConnectionInfo();

	// Only here is creation deferred to a separate thread, and db2Forms and strAppletName stay
	// null until that thread finishes.
	if (strUseThread != null && strUseThread.equals("TRUE")) {
		runThread = new RunDb2FormsThread(this);
		runThread.start();
	}
	else {
		db2Forms = new DB2Forms("DB2Forms", strServer, strPort, strRDBName,
				strUserid, strPassword,
				strFormOwner, strFormName, strTableOwner, strTableName,
				strList, strIfxHost, strIfxPort, strIfxDatabase, strIfxServer,
                strJdbcUrl,
				bGridLayout, bSaveAtEnd, bStartInWizard, bShowFrame, this);
		strAppletName = AppletList.registerApplet(db2Forms);
	}
}

/**
 * Called from WaitForStart while it holds the applet lock, so start and stop block until this
 * returns.
 */
public void db2FormsStop()
{
	// Wait until the creation thread has made the DB2Forms object
	if (runThread != null)
		try {runThread.join();}
		catch (InterruptedException e) {}

	db2Forms.setBrowserStop(true);

	// If the form is not shown in a separate frame...
	if (!bShowFrame) {
		// In frame mode the forms and their connection stay open after the page stops; only the
		// registration is removed.
		db2Forms.closeAllChildForms();
		db2Forms.closeConnection();
	}
	
	// Unregistering keeps the findConnectionInfo of later applets from borrowing credentials from
	// this instance.
	AppletList.removeApplet(strAppletName);
}	

public void destroy() {

	recursiveRemoveAll(this);
}

/**
 * Recursively calls removeAll on the given container and on all
 * containers nested in it. Synchronizes on each container during
 * the operation.
 *
 * @param cont The container to empty.
 *
 **/
private static void recursiveRemoveAll(Container cont) {
    // Locks are taken on the outer container first, then on each nested one while it is emptied.
    synchronized(cont) {
	for(int i = 0;  i < cont.getComponentCount(); i++) {
	    Component comp = cont.getComponent(i);
	
	    // Recursively remove nested containers.
	    if (comp instanceof Container)
		recursiveRemoveAll((Container)comp);
	}
	// After removing all of the nested components, remove all
	cont.removeAll();
    }
}

// Creates the DB2Forms object in a separate thread.
//
private static class RunDb2FormsThread extends Thread {

	final DB2FormsApplet applet;

	RunDb2FormsThread(DB2FormsApplet applet) {
		this.applet = applet;
	}
	
	public void run() {
		applet.runDb2FormsThread();
	}
}

private void runDb2FormsThread()
{
	db2Forms = new DB2Forms("DB2Forms", strServer, strPort, strRDBName,
			strUserid, strPassword,
			strFormOwner, strFormName, strTableOwner, strTableName,
			strList, strIfxHost, strIfxPort, strIfxDatabase, strIfxServer,
			strJdbcUrl, bGridLayout,
			bSaveAtEnd, bStartInWizard, bShowFrame, this);
	strAppletName = AppletList.registerApplet(db2Forms);
}

/**
 * Fills in a missing password from the first registered DB2Forms that reports user info for the
 * same server, port and database. It also fills in the user id when none was given. With nothing
 * registered or no match, both stay as they were.
 */
private void findConnectionInfo()
{
	
	if (AppletList.size() == 0)
		return;
	
	Enumeration otherApplets = AppletList.getApplets();
	DB2Forms otherDb2Forms;
	String[] userInfo;
	
    while ( otherApplets.hasMoreElements() ) {
		otherDb2Forms = (DB2Forms)otherApplets.nextElement();
		userInfo = otherDb2Forms.getUserInfo(strServer, strPort, strRDBName);
		if (userInfo != null) {
			
			// If user passed userId, make sure the values match
			if (strUserid != null) {
				// User ids match ignoring case. A different user is skipped and the search goes
				// on.
				if (strUserid.equalsIgnoreCase(userInfo[0])) {
					strPassword = userInfo[1];
					break;
				}
			}
			else {
				strUserid   = userInfo[0];
				strPassword = userInfo[1];
				break;
			}
		}
    }
}


/**
 * Delays the stop by 50 ms so that a start arriving right after stop can cancel it.
 */
private static class WaitForStart extends Thread {

	DB2FormsApplet db2FormsApplet;
	final DB2FormsApplet parentApplet;
	
	WaitForStart(DB2FormsApplet parentApplet, DB2FormsApplet db2FormsApplet) {
		this.parentApplet = parentApplet;
		this.db2FormsApplet = db2FormsApplet;
	}
	
	public void run() {

		try {Thread.sleep(50);}
		catch (InterruptedException e) {return;}

		// Stop unless start came in the meantime (it clears stopThread)
		synchronized (db2FormsApplet) {
			// Identity test. Start sets stopThread to null and a later stop replaces it; either
			// case means this thread must do nothing.
			if (db2FormsApplet.stopThread == this) {
				db2FormsApplet.db2FormsStop();
				db2FormsApplet.stopThread = null;
			}
		}
	}
}


}
