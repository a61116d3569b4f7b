import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener, ItemListener
	{
	
	/******************************************************************************
	* DB2Forms - Constants                                                        *
	******************************************************************************/
	private static final String IBM_JDBC_NET_DRIVER = "COM.ibm.db2.jdbc.net.DB2Driver";
	private static final String IBM_JDBC_APP_DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";
	private static final String INFORMIX_JDBC_DRIVER = "com.informix.jdbc.IfxDriver";
	public static final String MB_INFORMATION = "info.gif";
	public static final String MB_QUESTION = "question.gif";
	public static final String MB_STOP = "stop.gif";
	public static final String MB_EXCLAMATION = "exclam.gif";
	private static final String XML_DECLARATION = "<?xml version=\"1.0\" standalone=\"yes\"?>";

	// strNormalIdentifierChars is a list of chars that are always permitted in table and column identifiers.
	private static final String strNormalIdentifierChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$0123456789_";

	// strNormalIdentifierFirstChars is a list of chars that are always permitted as the first character in table and column identifiers.
	private static final String strNormalIdentifierFirstChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$";

	public static final int OBJECT_VERSION = 4;
	public static final String OBJECTTABLESCHEMA = "DBE";
	public static final String OBJECTTABLENAME = "JOBJECT_VIEW";
	public static final String DB2FORMS_APPNAME = "DB2Forms"; // Used to distinguish when DB2Forms is running as an application or plugin
	public static final String DB2FORMS_PLUGIN = "DB2FormsPlugin"; // Used to distinguish when DB2Forms is running as an application or plugin
	public static final String CLOBTEXT = Messages.getString("_CharLOB");
	public static final String BLOBTEXT = Messages.getString("_BinLOB");
	public static final int TXTADJUST = 7; //px for text field compensate
	public static final int BTNADJUST = 3; //px for button
	private String strJavaVersion;
	private String strOsName;
	private String strDbProductName;
	private String strDbProductVersion;
	public static final String MULTI = "multiplatform";
	public static final String ISERIES = "iseries";
	public static final String ZOS = "zos";
	public static final String WRKGP = "workgroup edition";
	public static final String TRIAL = "trial";
	private Hashtable hashValidLicenses;
	private boolean bValidLicense = false;
	private String strJarDirectory;
	private String strAppCaller; // 'DB2Forms' or 'DB2FormsPlugin' depending on whether DB2Forms is running as an application or plugin 

	private String strDriver;
	private int iDriverMajorVersion;
	private int iDriverMinorVersion;
	private Applet app;
	private boolean bInformix;
	private String strJdbcUrl;
	private String strServer;
	private String strHostName;
	private String strPort;
	private String strPortNumber;
	private String strDatabaseName;
	private String strHttpServer;
	private String strConfigFileURL;
	private String strDbUrl;
	private String strUserid;
	private String strPassword;
	private boolean bFormOpen = false;
	private boolean bUseFormServer = false;
	private boolean bDesignMode = false;
	private String strOwner;
	private boolean bBrowserStop = false;
	private Frame fraMain = this;

	private boolean bShowFrame = true;
	private Clipboard clipBoard = null;
	private boolean bDb2DriverRegistered = false;
	private boolean bDb2NetDriverRegistered = false;
	private boolean bInformixDriverRegistered = false;
	private DB2Forms db2FormsOwner = null;
	private String strOwnerId = null;

	// File open variables.
	private String strFileOpen;

	// General Form Options
	private String strDisplayNull = "";
	private String strEnterNull = "-";
	private String strEnterDefault = "+";
	private boolean bConfirmDelete = true;
	private boolean bConfirmUpdate = true;
	private boolean bConfirmInsert = true;
	private int iLoginTimeout = 120; // default=120
	private int iQueryTimeout = 120; // default=120

	// Initialization options and the file holding them
	private Properties dbeProperties = new Properties();
	private File dbePropertiesFile;
	private Panel pnlMain = new Panel();
	private ScrollPane scrPane = new ScrollPane();
	private Panel pnlScroll = new Panel();
	private Panel pnlStatus = new Panel();
	private Label lblStatus = new Label("", Label.LEFT);
	private Panel pnlDb = new Panel();

	// Class Level Menubar/Menu Variables 
	private MenuBar mnuBarStart;
	private MenuBar mnuBarForm;
	private Menu mnuFile;
	private Menu mnuFileForm;
	private MenuItem mnuFileOpen;
	private MenuItem mnuFileFormOpen;
	private MenuItem mnuFileOpenFromServer;
	private MenuItem mnuFileFormOpenFromServer;
	private MenuItem mnuFileFormClose;
	private MenuItem mnuFileEditTable;
	private MenuItem mnuFileFormEditTable;
	private MenuItem mnuFileFormPrint;
	private MenuItem mnuFileExit;
	private MenuItem mnuFileFormExit;
	private Menu mnuEditForm;
	private MenuItem mnuEditFormCut;
	private MenuItem mnuEditFormCopy;
	private MenuItem mnuEditFormPaste;
	private MenuItem mnuEditFormZoom;
	private MenuItem mnuEditFormLaunch;
	private Menu mnuView;
	private Menu mnuViewForm;
	private MenuItem mnuViewSetServer;
	private MenuItem mnuViewFormSetServer;
	private MenuItem mnuViewSetUserInformation;
	private MenuItem mnuViewFormSetUserInformation;
	private MenuItem mnuViewOptions;
	private MenuItem mnuViewFormOptions;
	private MenuItem mnuViewFormRefresh;
	private Menu mnuHelp;
	private Menu mnuHelpForm;
	private MenuItem mnuHelpTopics;
	private MenuItem mnuHelpFormTopics;
	private MenuItem mnuHelpAbout;
	private MenuItem mnuHelpFormAbout;

	// Class Level popup menu
	private PopupMenu mnuPopup;
	private MenuItem mnuPopupCut;
	private MenuItem mnuPopupCopy;
	private MenuItem mnuPopupPaste;
	private MenuItem mnuPopupZoom;
	private MenuItem mnuPopupLaunch;
	private MenuItem mnuPopupLob;
	private int iPopupMenuUsage; // there are several different situations where DBE launches the popup menu, need to know which
	private Component popupComponent;

	// Class Level keyboard status variables
	private boolean bShiftCtrl = false;

	// Working variables
	private int iMinWidth = 320;
	private int iMinHeight = 240;
	private int iFieldWidth = 150;
	private int iFieldHeight = 20;
	private int iLabelHeight = 15;
	private int iLabelWidth = 100;

	private String strTable;
	private short iTableCount;
	private int iCommitscope;
	private int iNumberOfUncommitted;
	private String strPrimarytable;
	private String strTables;
	private String strJoins;
	private String strOrders;
	private String strRowConditions;
	private boolean bPrevious;
	private boolean bSorts;
	private boolean bFormReadOnly;
	private boolean bPreviousButton;
	private int iFormHeight;
	private int iFormWidth;
	private int iLastMouseClickX;
	private int iLastMouseClickY;
	private boolean bControlFound;
	private Vector vctComponents;
	private Vector vctList; // Column names....
	private Vector vctServers;
	private Vector vctRefreshList; // Buttons containing refresh table values...
	private Vector vctControlRefreshList;
	private int iNumRefreshBtns;
	private Vector vctOpenForm; // Buttons containing open form values... 
	private int iNumOpenFormBtns;
	private Vector vctContentRefreshList; // Mapping refresh fields

	// Manage values of refresh-list
	private Vector vctReplaceValues;
	private Vector vctDefaultResults;
	private Vector vctColumnFormat;
	private Vector vctRules;
	private Vector vctBorders;
	private Vector vctFailingRules;
	private DbeRuleGroup ruleGroup;
	private DbeRules typeRule = new DbeRules(this);
	private Vector vctParameters;
	private Vector vctSetParameters;
	private Vector vctUpdateColumnInfo;

	// Working Variables for SQL
    private Connection sqlConnection;
	private PreparedStatement sqlSelect = null;
	private Statement sqlStatement;
	private BufferedResultSet sqlResultSet;
	private ResultSetMetaData rsMetaData;

	// Cursor name used in dynamic SQL statements
	private static final String strCursorName = "DB2FormsCURSOR";

	private DatabaseMetaData dbMetaData = null;
	private Hashtable hsPKColumns = null;
	private Vector vctPKColumns;

	// strErrorMessage is used as a means to pass error messages to the method call chain
	private String strErrorMessage = null;

	// LOBInfo is used to track information about each column containing LOBS
	private Vector vctLobInfo;

	// Holds LOB mappings used in "Refresh Without Requery" button mappings
	// May eventually be used to hold other lob colmapvalue mappings
	private Vector vctLobMapping;

	// The extensions of files containing LOBS when COLMAPVALUE is set to a colname.LOB
	private String strLobFileExtension;

	// The verb of application used to display LOBS when COLMAPVALUE is set to a colname.LOB
	private String strLobApplication;

	// The colname mapped to a LOB in a "Refresh Without Requery" button
	private String strLobMappingColumn;

	private int iLobDisplayType = -1;

	// vars for the interactive report step
	private boolean bTableLayout = false;
	private boolean bEditGrid = true;
	private int iRowLimit = 0;
	private boolean bSaveAtEnd = false;

	private boolean bPrimaryKeyUpdates = true;

	private boolean bGridLines = true;
	private boolean bTypingReplaces = false;
	private boolean bValidateDataLength = false;
	private String strLockMode = "";
	private String[] arrStrIncludeColumn = null;
	private boolean[] arrbIncludeButton = null;
	private Button[] arrButtons = {new Button(Messages.getString("_Search")),
			new Button(Messages.getString("_Next")),
			new Button(Messages.getString("_Previous")),
			new Button(Messages.getString("_Update")),
			new Button(Messages.getString("_Insert")),
			new Button(Messages.getString("_Delete")),
			new Button(Messages.getString("_Clear")),
			new Button(Messages.getString("_Revert")),
			new Button(Messages.getString("_OK")),
			new Button(Messages.getString("_Help")),
			new Button(Messages.getString("_Close")),
			new Button(Messages.getString("_Exit"))};

	private boolean[] arrbDefaultButtons = {true, true, false, true, true, true, true, false, false, false, true, false};

	private boolean bConnectionFailed = false;

	// Date, time and timestamp helper
	private DbeDateTime dbeDateTime = new DbeDateTime();

	// Working variables for time
	private java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat();

	/**
	* Launches DB2Forms as a standalone application.
	*/
	public DB2Forms()
		{
		strAppCaller = DB2FORMS_APPNAME;
		initApp();
		} // End of DB2Forms()

	/**
	* Creates an uninitialized instance; the URL is not used.
	*/
	public DB2Forms(String strUrl)
		{
		} // End of DB2Forms(String strUrl)  

	/**
	* Launches hybrid java applet, bShowFrame=true results in a java
	* application else Java Applet.
	*/
	public DB2Forms(String strApp, String strHostName, String strPort, String strRDBName, String strUserid,
			String strPassword, String strFormOwner, String strFormName, String strTableOwner, String strTableName,
			String strList, String strIfxHost, String strIfxPort, String strIfxDatabase, String strIfxServer,
			String strJdbcUrl, boolean bGridLayout, boolean bSaveAtEnd, boolean bStartInWizard,
			boolean bShowFrame, Applet applet)
		{
		strAppCaller = strApp;
		app = applet;

		if (strIfxServer != null)
			strServer = strIfxServer; // Informix
		else
			strServer = strRDBName;
		strHttpServer = strHostName;
		this.strPort = strPort;
		this.strUserid = strUserid;
		this.strPassword = strPassword;

		// Informix specific connection information
		this.strHostName = strIfxHost;
		this.strPortNumber = strIfxPort;
		this.strDatabaseName = strIfxDatabase;
		this.strJdbcUrl = strJdbcUrl;

		this.bShowFrame = bShowFrame;
		this.bSaveAtEnd = bSaveAtEnd;

		bBrowserStop = false;
		bPrimaryKeyUpdates = true;

		// Application path or applet path depending on user input 
		if (app != null)
			strDriver = IBM_JDBC_NET_DRIVER;
		else
			strDriver = IBM_JDBC_APP_DRIVER;

		// If an Informix JDBC connection url or hostname, port and database name values were specified, change driver specified to Informix
		if ((strJdbcUrl != null) || ((strIfxHost != null) && (strIfxPort != null) && (strIfxDatabase != null)))
			{
			strDriver = INFORMIX_JDBC_DRIVER;
			bInformix = true;
			}

		// Register the database driver
		if (!initApp())
			return;

		// Set the server owner from the form owner, or else from the table owner
		if (strServer != null)
			{
			if (strFormOwner != null)
				// Passed a form owner
				setServerOwner(strFormOwner);
			else if (strTableOwner != null)
				// Passed a table owner
				setServerOwner(strTableOwner);
			}

		// If a form name was specified, bypass the rest
		if (strFormName != null)
			{
			// Show the wait cursor until the form has been opened.
			bFormOpen = false;
			setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

			openFromServer(strServer, strFormOwner, strFormName);

			// The following code is to support calling openFromServer with the same instance of the applet
			if (!bShowFrame)
				{
				// Add it to the initial applet
				app.add(pnlMain);
				app.repaint();
				}

			setCursor(Cursor.getDefaultCursor());
			}
		// Else if a table name was specified, figure out the rest
		else if (strTableName != null)
			{
			setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

			// Save Table name to be used in creating the form.
			strTable = strTableOwner + "." + strTableName;

			if (!setCreateFormDefaultValues(bGridLayout))
				{
				setCursor(Cursor.getDefaultCursor());
				return;
				}

			if (bStartInWizard)
				editTable(2, strTableOwner, strTableName, null);
			else
				createForm();

			// The following code is to support calling editTable or createForm with the same instance of the applet
			if (!bShowFrame)
				{
				// Add it to the initial applet
				app.add(pnlMain);
				app.repaint();
				}

			setCursor(Cursor.getDefaultCursor());
			}
		// Else if a list parameter was passed, figure out what is meant by that
		else if (strList != null)
			{
			// Case insensitive search on word "Tables"
			if (strList.equalsIgnoreCase(Messages.getString("_Tables")))
				{
				// Tables can be from any owner.
				if (strTableOwner != null)
					// Passed a table owner
					strOwner = strTableOwner;
				else if (strFormOwner != null)
					// Passed a form owner if table owner was not specified
					strOwner = strFormOwner;

				if (editTable())
					{
					if (!bShowFrame)
						{
						// The following code is to support calling editTable with the same instance of the applet
						// Add it to the initial applet
						app.add(pnlMain);
						app.repaint();
						}
					} // End of If Edit Table() was called from html
				} // End of 'if we are doing 'Tables'

			// Case insensitive search on word "Forms"
			if (strList.equalsIgnoreCase(Messages.getString("_Forms")))
				{
				DlgList dlgList = new DlgList();
				if (strFormOwner != null)
					// Passed a form owner
					dlgList.setOwner(strFormOwner);
				else if (strTableOwner != null)
					// Passed a table owner if form owner was not specified
					dlgList.setOwner(strTableOwner);
				else
					// Form owner and table owner were not specified, try current Userid
					dlgList.setOwner(strUserid);
				dlgList.setName("%");
				// Show the wait cursor until the form has been opened.
				setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
				if (dlgList.show(this))
					{
					strFormOwner = dlgList.getOwner();
					strFormName = dlgList.getName();
					bFormOpen = false;

					// Show the wait cursor until the form has been opened.
					setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
					openFromServer(strServer, strFormOwner, strFormName);

					// The following code is to support calling openFromServer with the same instance of the applet
					if (!bShowFrame)
						{
						// Add it to the initial applet
						app.add(pnlMain);
						app.repaint();
						}
					}
				setCursor(Cursor.getDefaultCursor());
				} // End of 'if we are doing 'Forms' List
			} // End of 'If list parameter was passed, determine parameter'		
		}

	// Creates a form on an existing connection
	public DB2Forms(String strApp, Connection ccConnection, String strDbAlias, String strUserid, String strPassword,
			String strTableOwner, String strTableName, boolean bGridLayout, boolean bStartInWizard, Vector vctRowConditions, Applet applet, String strHttpServer, String strPort)
		{
		strAppCaller = strApp;
		app = applet;

		// Use the connection passed in
		sqlConnection = ccConnection;

		// Set the private values needed for initApp() to operate
		strServer = strDbAlias;
		this.strUserid = strUserid;
		this.strPassword = strPassword;

		this.strHttpServer = strHttpServer;
		this.strPort = strPort;

		bShowFrame = true;
		bPrimaryKeyUpdates = true;

		// Application path or applet path depending on user input 
		if (app != null)
			{
			strDriver = IBM_JDBC_NET_DRIVER;
			}
		else
			{
			strDriver = IBM_JDBC_APP_DRIVER;
			bInformix = false;
			}

		// Register the database driver
		if (!initApp())
			return;

		// If a table name was specified, figure out the rest
		if (strTableName != null)
			{
			setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

			// Save Table name to be used in creating the form.
			strTable = strTableOwner + "." + strTableName;

			if (!setCreateFormDefaultValues(bGridLayout))
				{
				setCursor(Cursor.getDefaultCursor());
				return;
				}

			if (bStartInWizard)
				{
				editTable(2, strTableOwner, strTableName, vctRowConditions);
				}
			else
				{
				createForm();
				}
			setCursor(Cursor.getDefaultCursor());
			}
		else
			{
			System.out.println(Messages.getString("_Title") + Messages.getString("_intializationErrorNoTable"));
			}

		}

	/**
	* Launches a java application.
	*/
	public static void main(String[] args)
		{
		DB2Forms db2Forms = new DB2Forms();
		db2Forms.startApplication(args);
		}

	public void startApplication(String[] args)
		{
		int i, iArgCount;
		String strFormName, strFileName;
		strFormName = strFileName = null;

		// get any arguments
		iArgCount = args.length;
		for (i = 0; i < iArgCount; i++)
			{
			if (args[i].substring(0, 9).equals(Messages.getString("_IServer")))
				strServer = args[i].substring(9);
			else if (args[i].substring(0, 9).equals(Messages.getString("_IUserID")))
				strUserid = args[i].substring(9);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IPassword")))
				strPassword = args[i].substring(11);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IFormName")))
				strFormName = args[i].substring(11);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IFormFile")))
				strFileName = args[i].substring(11);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IHost")))
				strHostName = args[i].substring(11);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IPort")))
				strPortNumber = args[i].substring(11);
			else if (args[i].substring(0, 11).equals(Messages.getString("_IDababase")))
				strDatabaseName = args[i].substring(11);
			} // end of 'for'

		// set the server
		if (strServer != null)
			{
			setServer(strServer, strUserid, strPassword);
			}

		// "init" has now been completed.  Check for user passed in parms.
		if ((strServer != null) && (strFormName != null))
			{ // open the form
			String strOwner = strFormName.substring(0, strFormName.indexOf('.'));
			String strName = strFormName.substring(strFormName.lastIndexOf('.') + 1);
			bFormOpen = false;

			openFromServer(strServer, strOwner, strName);
			}
		else if (strFileName != null)
			{
			openForm(strFileName);
			}
		}

	/**
	* Picks up environment information, registers the driver, initializes
	* the Clipboard and builds the main window.
	*/
	public boolean initApp()
		{
		// pick up environment information
		try
			{
			strJavaVersion = System.getProperty("java.version");
			strOsName = System.getProperty("os.name");
			}
		catch (Exception ignore)
			{
			strJavaVersion = Messages.getString("_Unknown");
			strOsName = Messages.getString("_Unknown");
			}

		// We cannot proceed without a registered database driver.
		if (!registerDriver())
			{
			performExit();
			return false;
			}

		// Fall back to a private clipboard if the system clipboard is unavailable
		try
			{
			this.clipBoard = this.getToolkit().getSystemClipboard();
			}
		catch (Exception ignore)
			{
			this.clipBoard = new Clipboard(Messages.getString("_DB2Forms"));
			}

		// Properties are only loaded when not running as an applet
		if (app == null)
			loadProperties();

		// Without a valid license, every caller except the plugin is stopped.
		if (!initLicenses())
			{
			if (strAppCaller == null || !strAppCaller.equals(DB2FORMS_PLUGIN))
				{
				showMessage(Messages.getString("_NoLicense"), MB_STOP);
				performExit();
				return false;
				}
			}
		// If a valid license was found, see we we need to inform the user.
		else if (hashValidLicenses != null)
			{
			if (hashValidLicenses.get(TRIAL) != null)
				{
				// Only a trial license: show its message
				if (hashValidLicenses.size() == 1)
					{
					String[] strLicense = getLicenseStrings();
					if (strLicense[3] != null)
						showMessage(strLicense[3]);
					}
				}
			}

		sqlStatement = null;
		sqlResultSet = null;
		pnlMain.setLayout(new BorderLayout());

		// if called as an applet we don't need the frame
		if (bShowFrame)
			{
			setTitle(Messages.getString("_Title"));

			setIconImage(getImageResource(DB2Forms.class, "Dbe.gif"));

			pnlStatus.setLayout(new GridLayout(1, 0));
			lblStatus.setText(Messages.getString("_Ready"));
			pnlStatus.add(lblStatus);
			pnlStatus.setBackground(Color.lightGray);

			addWindowListener(new DB2FormsClosure(this));

			// Create Menubar objects
			makeMenuBars();

			setMenuBar(mnuBarStart);

			pnlMain.add("South", pnlStatus);
			}

		makeMenuPopup();
		pnlDb.setLayout(null); // absolute positioning of the form controls
		pnlScroll.add(pnlDb);
		scrPane.add(pnlScroll);

		pnlMain.add("Center", scrPane);

		pnlMain.addMouseListener(this);

		vctComponents = new Vector();
		vctServers = new Vector();
		vctReplaceValues = new Vector();
		vctDefaultResults = new Vector();
		vctBorders = new Vector();
		vctColumnFormat = new Vector();
		vctList = new Vector();
		vctControlRefreshList = new Vector();
		vctContentRefreshList = new Vector();
		iNumRefreshBtns = 0;
		vctRefreshList = new Vector();

		vctRules = new Vector();
		vctFailingRules = new Vector();
		vctParameters = new Vector();
		vctSetParameters = new Vector();
		vctUpdateColumnInfo = new Vector();
		vctPKColumns = new Vector();

		iNumOpenFormBtns = 0;
		vctOpenForm = new Vector();

		// Create a vector for holding LOBINFO for form
		vctLobInfo = new Vector();

		// Connect to the database using database alias and user information fields
		if (strServer != null)
			{
			if (sqlConnection != null)
				{
				// Connect via an existing connection
				setServer(sqlConnection, strHttpServer, strPort, strServer, strUserid, strPassword);
				}
			else
				{
				// Connect via a normal application driven SQL connection
				setServer(strServer, strUserid, strPassword);
				}
			}

		// Handle the frame and windows events if being called as an application
		if (bShowFrame)
			{
			add("Center", pnlMain);
			setSize(640, 480); // Do not allow default setup of this java application to be so small
			DB2Forms.centerWindow(this);
			bFormOpen = false;
			this.setVisible(true);
			}

		return true;
		} // end of initApp

	} // End of class DB2Forms
