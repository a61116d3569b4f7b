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
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuShortcut;
import java.awt.PrintJob;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Random;
import java.util.StringTokenizer;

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



	// ---------------------------------------------------------------
    // prepares an existing connection, 
    // or registers the JDBC driver if there is no connection yet
	// ---------------------------------------------------------------
    private boolean registerDriver()
    {
        if(sqlConnection != null)
			// ---------------------------------------------------------------
			// connection already there. Just set the autocommit
			// and get the metadata
			// ---------------------------------------------------------------
		{
			try
			{
                if(strDriver.equals("com.informix.jdbc.IfxDriver"))
                    iQueryTimeout = -1;
                else
                    sqlConnection.setAutoCommit(false);     
				dbMetaData = sqlConnection.getMetaData();
			    return true;
			}
            catch(SQLException e)
            {
                sqlConnection = null;
                dbMetaData = null;
				System.out.println(Messages.getString("_Title") + 
				                   Messages.getString("_intializationError")
								   + e.getMessage());
                return false; // connection failure
            }
		}

		// ---------------------------------------------------------------
		// driver not registered yet
		// ---------------------------------------------------------------
        try
        {
            if(strDriver != null)
            {
                Class.forName(strDriver).newInstance();
                if(strDriver.equals("COM.ibm.db2.jdbc.app.DB2Driver") ||
                   strDriver.equals("COM.ibm.db2.jdbc.net.DB2Driver"))
                    bDb2DriverRegistered = true;
                else if(strDriver.equals("com.informix.jdbc.IfxDriver"))
                    bInformixDriverRegistered = true;
            }
            return true;
        }
        catch(Exception e) 
        {
            if(strDriver.equals("COM.ibm.db2.jdbc.app.DB2Driver") ||
               strDriver.equals("COM.ibm.db2.jdbc.net.DB2Driver"))
                bDb2DriverRegistered = false;
            else if(strDriver == "com.informix.jdbc.IfxDriver")
                bInformixDriverRegistered = false;

            MessageBox dlg = new MessageBox();

			// ---------------------------------------------------------------
			// unable to register the driver
			// ---------------------------------------------------------------
			{
                String strMessage = Messages.getString("_UnableToRegisterIBM_JDBC_driver") + strDriver + Messages.getString("_ApplicationTerminated");
				dlg.setTitle(Messages.getString("_Error"));
                dlg.useImageCanvas("stop.gif");
                dlg.askOkay(strMessage);
            }
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------
    //
    // make sure Driver is registered before each connect
    //
    // ---------------------------------------------------------------
    private boolean checkForDrivers()
    {
        if( (strDriver.equals("COM.ibm.db2.jdbc.app.DB2Driver") || strDriver.equals("COM.ibm.db2.jdbc.net.DB2Driver")) && bDb2DriverRegistered)
        {
            return true;
        }
        else if( strDriver.equals("com.informix.jdbc.IfxDriver") && bInformixDriverRegistered)
        {
            return true;
        }
        try
        {
            Class.forName(strDriver).newInstance();

            if(strDriver == "COM.ibm.db2.jdbc.app.DB2Driver" || strDriver.equals("COM.ibm.db2.jdbc.net.DB2Driver"))
                bDb2DriverRegistered = true;
            else if(strDriver == "com.informix.jdbc.IfxDriver")
                bInformixDriverRegistered = true;
            return true;
        }
        catch(Exception e) 
        {
            MessageBox dlg = new MessageBox();
            dlg.useImageCanvas("stop.gif");
            String strMessage = Messages.getString("_UnableToRegisterJDBCdriver") + strDriver + Messages.getString("_ApplicationTerminated");
            dlg.askOkay(strMessage);
            e.printStackTrace();
            return false;
        }
    }

    // -------------------------------------------------------------
    // load image as byte array, then create image from byte array
    // -------------------------------------------------------------
    private Image getImageResource(Class i_clsClass, String i_strImageName) 
    {
        try {
            // get the image as a stream
            InputStream imageStream = i_clsClass.getResourceAsStream(i_strImageName);

            // convert the stream into a byte array
            byte[] imageBytes = new byte[imageStream.available()];
            imageStream.read(imageBytes);

            // create an image from that byte array
            return Toolkit.getDefaultToolkit().createImage(imageBytes);
        }
        catch (Exception ex) 
        { 
            System.out.println("getImageResource() - Cannot load '" + 
            i_strImageName + "' with class '" + i_clsClass.getName() + "'.");
            ex.printStackTrace();
            return null;
        }
    }
    /** ------------------------------------------------------------------
     * loads properties from file
     -------------------------------------------------------------------*/
    private boolean loadProperties()
    {
        try
        {
            if (dbePropertiesFile == null)
                if (this.isWindowsOs())
                    dbePropertiesFile = new File("dbejava.ini");
                else
                dbePropertiesFile =
                    new File(System.getProperty("user.home") + System.getProperty("file.separator") + "dbejava.ini");

            if (dbePropertiesFile.exists())
            {
                FileInputStream fileInputStream =
                    new FileInputStream(dbePropertiesFile);
                dbeProperties.load(fileInputStream);
                fileInputStream.close();
            }

            strDisplayNull = dbeProperties.getProperty("DisplayNull", "");
            strEnterNull = dbeProperties.getProperty("EnterNull", "-");
            strEnterDefault = dbeProperties.getProperty("EnterDefault", "+");
            bConfirmDelete = 
                Boolean.valueOf(dbeProperties.getProperty("ConfirmDelete", "true")).booleanValue();
            bConfirmUpdate = 
                Boolean.valueOf(dbeProperties.getProperty("ConfirmUpdate", "true")).booleanValue();
            bConfirmInsert = 
                Boolean.valueOf(dbeProperties.getProperty("ConfirmInsert", "true")).booleanValue();
            iLoginTimeout = 
                Integer.parseInt(dbeProperties.getProperty("LoginTimeout", "120"));
            iQueryTimeout = 
                Integer.parseInt(dbeProperties.getProperty("QueryTimeout", "120"));
            bTableLayout = 
                Boolean.valueOf(dbeProperties.getProperty("TableLayout", "true")).booleanValue();
            bEditGrid = 
                Boolean.valueOf(dbeProperties.getProperty("ReadOnly", "true")).booleanValue();
            bSaveAtEnd = 
                Boolean.valueOf(dbeProperties.getProperty("SaveAtEnd", "false")).booleanValue();
            strLockMode = dbeProperties.getProperty("LockMode","");
            bInformix =
                Boolean.valueOf(dbeProperties.getProperty("Informix", "false")).booleanValue();
            if (bInformix)
            {
                strDriver = "com.informix.jdbc.IfxDriver";
                iQueryTimeout = -1;
            }
            else
                strDriver = "COM.ibm.db2.jdbc.app.DB2Driver"; // default driver for DB2 App driver

            if (strServer == null)
                strServer = dbeProperties.getProperty("DefaultServer", null);
            if (strUserid == null)
                strUserid = dbeProperties.getProperty("DefaultUserid", null);
            if (strOwner == null)
                strOwner = dbeProperties.getProperty("DefaultOwner", null);
            if (strHostName== null)
                strHostName = dbeProperties.getProperty("HostName", null);
            if (strPortNumber== null)
                strPortNumber = dbeProperties.getProperty("PortNumber", null);
            if (strDatabaseName== null)
                strDatabaseName = dbeProperties.getProperty("DatabaseName", null);
            return true;
        }
        catch(Exception e) 
        {
            return false;
        }
    }
    /** ---------------------------------------------------------------------
     * saves properties to disk
     ---------------------------------------------------------------------*/
    private void saveProperties()
    {
        if (strDriver == "com.informix.jdbc.IfxDriver" || bValidLicense)
        {
            try
            {
                dbeProperties.put("DisplayNull", strDisplayNull);
                dbeProperties.put("EnterNull", strEnterNull);
                dbeProperties.put("EnterDefault", strEnterDefault);
                dbeProperties.put("ConfirmDelete", (bConfirmDelete) ? "true" : "false");
                dbeProperties.put("ConfirmUpdate", (bConfirmUpdate) ? "true" : "false");
                dbeProperties.put("ConfirmInsert", (bConfirmInsert) ? "true" : "false");
                dbeProperties.put("LoginTimeout", Integer.toString(iLoginTimeout));
                if (iQueryTimeout == -1)
                    iQueryTimeout = 120;
                dbeProperties.put("QueryTimeout", Integer.toString(iQueryTimeout));
                dbeProperties.put("TableLayout", (bTableLayout) ? "true" : "false");
                dbeProperties.put("ReadOnly", (bEditGrid) ? "true" : "false");
                dbeProperties.put("SaveAtEnd", (bSaveAtEnd) ? "true" : "false");
                dbeProperties.put("LockMode", strLockMode);
                dbeProperties.put("Informix", (bInformix) ? "true" : "false");

                if (bInformix)
                {
                    if (strHostName != null)
                        dbeProperties.put("HostName", strHostName);
                    if (strPortNumber != null)
                        dbeProperties.put("PortNumber", strPortNumber);
                    if (strDatabaseName != null)
                        dbeProperties.put("DatabaseName", strDatabaseName);
                    if (strServer != null)
                        dbeProperties.put("DefaultServer", strServer);
                }
                else
                {
                    dbeProperties.put("ServerType", "Db2");
                    if (strServer != null)
                    {
                        dbeProperties.put("DefaultServer", strServer);
                        strOwner = this.getServerOwner();
                        if (strOwner != null)
                            dbeProperties.put("DefaultOwner", strOwner);
                    }
                }
                if (strUserid != null)
                    dbeProperties.put("DefaultUserid", strUserid);
                
                FileOutputStream fileOutputStream =
                    new FileOutputStream(dbePropertiesFile);
                dbeProperties.save(fileOutputStream, Messages.getString("_Title"));
                fileOutputStream.close();
            }
            catch (Exception e) 
            {
                System.out.println(Messages.getString("_ErrorSavingPropertiesFile"));
            }
        }
    }

	// ---------------------------------------------------------------
    // returns the Java version
	// ---------------------------------------------------------------
    public String getJavaVersion()
    {
        return strJavaVersion;
    }
    public String getOsName()
    {
        return strOsName;
    }
    public boolean isWindowsOs()
    {
        if (strOsName.toUpperCase().startsWith("WINDOWS"))
            return true;
        else
            return false;
    }

	// ---------------------------------------------------------------
	// returns the clipboard
	// ---------------------------------------------------------------
    public Clipboard getClipBoard()
    {
        return clipBoard;
    }
    public boolean getBrowserStop()
    {
        return bBrowserStop;
    }
    public void setBrowserStop(boolean bStop)
    {
        bBrowserStop = bStop;
    }
    public int getQueryTimeout()
    {
        return iQueryTimeout;
    }
    public Connection getConnection()
    {
        if (sqlConnection == null)
            if ((strServer != null) && (strUserid != null) && (strPassword != null))
            {
                if (!connectServer(strServer, strUserid, strPassword))
                {
                    strPassword = null;
                    return null;
                }
            }
            else if (!connectServer())
                return null;
        return sqlConnection;
    }

    /*--------------------------------------------------------------------
     asks for userid and password, then connects
	---------------------------------------------------------------------*/
    private boolean connectServer()
    {
		// set defaults to displayed in dialog
        DlgUser dlg = new DlgUser();

        dlg.setServer(strServer);
        if (strDriver == "COM.ibm.db2.jdbc.net.DB2Driver")
        {
            dlg.setServer(strHttpServer + ": " + strServer);
        }
        dlg.setUserid(strUserid);
        dlg.setPassword(strPassword);    
        if (dlg.show(this))
        {
            strUserid = dlg.getUserid(); 
            strPassword = dlg.getPassword();
            return connectServer(strServer, strUserid, strPassword);
        }
        else
            return false;
    }

    /*-------------------------------------------------------------------
     connects to the given server with the given userid and password
	-------------------------------------------------------------------*/
    private boolean connectServer(String strS, String strU, String strP)
    {
        boolean bRetryWithDialog = false;
        try
        {
			// -----------------------------------------------------------
            // DB2 local and remote drivers
			// -----------------------------------------------------------
            if (strDriver == "COM.ibm.db2.jdbc.app.DB2Driver")
                strDbUrl = "jdbc:db2:" + strS;          /* db2/jdbc.jar */   
            else if (strDriver == "COM.ibm.db2.jdbc.net.DB2Driver")
                strDbUrl = "jdbc:db2://" + strHttpServer + ":" + strPort + "/" + strS;       /* db2jdbc.jar  (NetJDBC driver) */
			// -----------------------------------------------------------
			// Informix
			// -----------------------------------------------------------
            else if (strDriver == "com.informix.jdbc.IfxDriver")
            {
                if (strJdbcUrl != null)
                    strDbUrl = strJdbcUrl + ";" + "user=" + strU + ";password=" + strP;
                else
                    strDbUrl = "jdbc:informix-sqli:" + strHostName + ":" + strPortNumber + "/" + strDatabaseName + ":INFORMIXSERVER=" + strS + ";" + "user=" + strU + ";password=" + strP;
            }

            if (!checkForDrivers())
                return false; 

            this.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

            DriverManager.setLoginTimeout(iLoginTimeout);
            if(strDriver == "com.informix.jdbc.IfxDriver")
            {
                // user and password are part of the Informix url
                sqlConnection = DriverManager.getConnection(strDbUrl);    
                iQueryTimeout  = -1;
            }
            else
            {
                sqlConnection = DriverManager.getConnection(strDbUrl, strU, strP);    
                sqlConnection.setAutoCommit(false);     
            }

            if(sqlConnection.isClosed())
            {
                this.setCursor(Cursor.getDefaultCursor());
                MessageBox dlg = new MessageBox();
                String strMessage = Messages.getString("_UnableToConnectToServer") + strDbUrl;
                dlg.setTitle(Messages.getString("_Error"));
                dlg.useImageCanvas("stop.gif");
                dlg.askOkay(strMessage);
                sqlConnection = null;
                dbMetaData = null;
            }
			// ---------------------------------------------------------------
			// get database version info and check license
			// ---------------------------------------------------------------
            dbMetaData = sqlConnection.getMetaData();
            strDbProductName =  dbMetaData.getDatabaseProductName();
            strDbProductVersion =  dbMetaData.getDatabaseProductVersion();
            if (!checkForValidLicense())
            {
                bRetryWithDialog = false;
                this.closeConnection();
                setCursor(Cursor.getDefaultCursor());
                return false;
            }
        }
        catch(SQLException e)
        {
            showMessage(Messages.getString("_ErrorConnectingToServer")  + e.getMessage());
            if (e.getErrorCode() == -1403) // retry with the dialog on this error code
            {
                setCursor(Cursor.getDefaultCursor());
                bRetryWithDialog  = true;
            }

            sqlConnection = null;
            dbMetaData = null;
        }
        setCursor(Cursor.getDefaultCursor());
        if (bRetryWithDialog)
            connectServer(strDbUrl, strS, strU, strP);
        if (sqlConnection == null)
            return false;

        setServerConnectionInfo();
        return true;
    }

    /*---------------------------------------------------------------
     Rerun Dialog after retry
	---------------------------------------------------------------*/
    private boolean connectServer(String strDbUrlParmControl, String strServerParmControl, String strUseridControl, String strPasswordControl)
    {
		// set defaults to displayed in dialog
        DlgUser dlg = new DlgUser();
        dlg.setServer(strServerParmControl);
        if (strDriver == "COM.ibm.db2.jdbc.net.DB2Driver")
        {
            dlg.setServer(strHttpServer + ": " + strServerParmControl);
        }
        dlg.setUserid(strUseridControl);
        dlg.setPassword(strPasswordControl);
        if (dlg.show(this))
        {
            strUseridControl = dlg.getUserid(); 
            strPasswordControl = dlg.getPassword();
        }
        else
            return false;
		// dialog
        try
        {
            if (!checkForDrivers())
                return false; 

            this.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));

            DriverManager.setLoginTimeout(iLoginTimeout);
            if(strDriver == "com.informix.jdbc.IfxDriver")
            {
                sqlConnection = DriverManager.getConnection(strDbUrlParmControl);    
                iQueryTimeout  = -1;
            }
            else
            {
                sqlConnection = DriverManager.getConnection(strDbUrlParmControl, strUseridControl, strPasswordControl);    
                sqlConnection.setAutoCommit(false);     
            }
            dbMetaData = sqlConnection.getMetaData();
            strDbProductName =  dbMetaData.getDatabaseProductName();
            strDbProductVersion =  dbMetaData.getDatabaseProductVersion();
            if (!checkForValidLicense())
			// ---------------------------------------------------------------
			// check license
			// ---------------------------------------------------------------
            {
                this.closeConnection();
                setCursor(Cursor.getDefaultCursor());
                return false;
            }
        }
        catch(SQLException e)
        {
            setCursor(Cursor.getDefaultCursor());
            String strSQLState = e.getSQLState();
            int iError = e.getErrorCode(); 
            showMessage(Messages.getString("_ErrorConnectingToServer") + e.getMessage());
            sqlConnection = null;
            dbMetaData = null;
            return false;
        }

        strUserid = strUseridControl;
        strPassword = strPasswordControl;
        setCursor(Cursor.getDefaultCursor());
        return true;
    }

	
	/**
	 * Initialize the licenses.
	 */
	public final boolean initLicenses()
	{	
		if ( Messages.getString("_Title").equals(Messages.getString("_RocketForms")) )
			return true;
		
	    String strFileName[] = { "dbehost.lic", "dbework.lic", "dbe400.lic", "dbewrkgp.lic", "dbehost.ecf" };
	    
	    String strProductCheckSum[] = { "77C9B5A31F6EAFFEE477D8AEA5AC23D9", 
	    								"9A10FA465AC8B6E40F94B741EED0600B",
	    								"E4C9C6C6D21E3D17185A358DC8551FB2",
	    								"B261A71348727289B54D2594E2594B07",
	    								"E845FC9BD52711178A5C18E4AD4DDE67" };
	    
	    String strProductName[] = { Messages.getString("_DB2_Table_Editor_for_Z/OS"),
	    							Messages.getString("_DB2_Table_Editor_for_MultiPlat"),
	    							Messages.getString("_DB2_Table_Editor_for_iSeries"),
	    							Messages.getString("_DB2_Table_Editor_for_Wrkgp_Ed"),
	    							Messages.getString("_DB2_Table_Editor_for_Z/OS")
	    						  };															
	    String strProductRealName[] = { Messages.getString("_DB2_Table_Editor_for_z/OS"),
	    								Messages.getString("_DB2_Table_Editor_for_MultiPlatform"),
	    								Messages.getString("_DB2_Table_Editor_for_iSeries"),
	    								Messages.getString("_DB2_Table_Editor_for_Workgroup_Edition"),
	    								Messages.getString("_DB2_Table_Editor_for_z/OS")
	    						  };															
	    
	    String strProductVersion[] = { Messages.getString("_ProdVersion"), 
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion")
	    						     };

	    String strProductID[] = { "542", "1", "84", "5755", "542" };
	    // "542"  -> 5697-G65
	    // "1"    -> 5724-B33
	    // "84"   -> 5697-G84
	    // "5755" -> 5724-E55
	    // "542"  -> 5697-G65

	    String strProductRealID[] = { "5697-G65", "5724-B33", "5697-G84", "5724-E55", "5697-G65" };
	    							
	    String strProductPassword[] = { "PRODUCT_PASSWORD_ZOS",
	    								"PRODUCT_PASSWORD_MULTIPLATFORM",
	    								"PRODUCT_PASSWORD_ISERIES",
	    								"PRODUCT_PASSWORD_WORKGROUP",
	    								"PRODUCT_PASSWORD_TRIAL"
	    								};
	    
	    String strVendorName[] = { Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation") };

	    String strVendorPassword[] = { "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD" };
	    String strVendorID[] = { "6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00", 
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00"};
        
	    String strAnnotation = new String();
	    hashValidLicenses = new Hashtable();	    
	    
	    for (int j = 0; j < strFileName.length; ++j)
	    {
	        Properties propLicense = new Properties();
	        
	        if (app != null)
	        {
	            try
	            {
	                URL urlCodeBase = app.getCodeBase();
	                
	                urlCodeBase = app.getDocumentBase();
	                
	                URL urlLicense = new URL( app.getCodeBase() + "/" + strFileName[j] );
	                
	                BufferedReader br = new BufferedReader(new InputStreamReader(urlLicense.openStream()));
	                
	                String strLine;
	                String strLineparts[] = new String[2];
	                while ((strLine = br.readLine()) != null)
	                {
	                    splitString(strLine, '=', strLineparts);
	                    propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
	                }
	                br.close();
	            }
	            catch (MalformedURLException e) { }
	            catch ( IOException ioe) { }
	        }
	        else
	        {    
		        // Check for license in current directory.
		        try
		        {
		            File licenseFile = new File( strFileName[j] );
		            if ( licenseFile.exists() )
		            {
		                String strLine = null;
		                BufferedReader br= new BufferedReader( new FileReader( licenseFile ));
		                
		                String strLineparts[] = new String[2];
		                while( (strLine = br.readLine()) != null)
		                {
		                    splitString(strLine, '=', strLineparts);
		                    propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
		                }
		                br.close();
		            }
		            else
		            {
		                // Otherwise look in the directory of the jar file found in the class path.
		                if (strJarDirectory == null)
							strJarDirectory = getJarDirectory();
						licenseFile = new File( strJarDirectory + strFileName[j] );
						if (licenseFile.exists())
						{
						    String strLine = null;
							BufferedReader br= new BufferedReader( new FileReader( licenseFile ));
							
							String strLineparts[] = new String[2];
							while( (strLine = br.readLine()) != null)
							{
								splitString(strLine, '=', strLineparts);
								propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
							}
							br.close();
						}
		         	}  	
		        }
		        catch( IOException e ) { }
	        }
	        
	        boolean bValid = false;
	        int i = 0;
	        if (propLicense.get("CheckSum") != null)
	        {
	            for (i = 0; i < strProductCheckSum.length; ++i)
	            {
	                if ( ((String) propLicense.get("CheckSum")).equals(strProductCheckSum[i]) )
	                {
	                    switch( i )
	                    {
	                    	case 0:
	                    		strAnnotation = "zos";
	                    		break;
	                    	case 1:
	                    		strAnnotation = "multiplatform";  
	                    		break;
	                    	case 2:
	                    		strAnnotation = "iseries";
	                    		break;
	                    	case 3:
	                    		strAnnotation = "workgroup edition";
	                    		break;
	                    	case 4:
	                    		strAnnotation = "trial"; 
	                    		break;
	                    }
	                    
	                    bValid = true;
	                    break;
	                }
	            }
	        }
	                        
	        if (bValid)
	        {
	            if (propLicense.get("VendorName") == null || propLicense.get("VendorPassword") == null || propLicense.get("VendorID") == null ||
	            		propLicense.get("ProductName") == null || propLicense.get("ProductID") == null || propLicense.get("ProductVersion") == null ||
	            		propLicense.get("ProductPassword") == null || propLicense.get("LicenseStartDate") == null ||
	            		propLicense.get("LicenseEndDate") == null )
	                bValid = false;
	            if (bValid && !( ((String) propLicense.get("VendorName")).equals(strVendorName[i]) ))
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("VendorPassword")).equals(strVendorPassword[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("VendorID")).equals(strVendorID[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductName")).equals(strProductName[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductID")).equals(strProductID[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductVersion")).equals(strProductVersion[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductPassword")).equals(strProductPassword[i]) ) )
	                bValid = false;
	            
	            if (bValid)
	            {
		            try 
		            {
		                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		                Calendar st = Calendar.getInstance();
		                st.setTime(sdf.parse((String) propLicense.get("LicenseStartDate")));
		                Calendar now = Calendar.getInstance();
		                if (now.before(st) )
		                    bValid = false;
		            }
		            catch (ParseException pex)
		            {
		                bValid = false;
		            }
	            }
	            
	            if (bValid)
	            {
		            try 
		            {
		                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		                Calendar en = Calendar.getInstance();
		                en.setTime(sdf.parse((String) propLicense.get("LicenseEndDate")));
		                Calendar now = Calendar.getInstance();
		                if (now.after(en) )
		                    bValid = false;
		            }
		            catch (ParseException pex)
		            {
		                bValid = false;
		            }
	            }
	                
		        if (bValid)
		        {
		        		// Replace the id and name with the real product values.
		                propLicense.put("ProductID",strProductRealID[i]);
		                propLicense.put("ProductName",strProductRealName[i]);
		        		
		        		Properties propExistingLicense = (Properties)hashValidLicenses.get(strAnnotation);
		        		if ( propExistingLicense == null )
		        			hashValidLicenses.put(strAnnotation, propLicense);
		        }
	        }
	    }
	    
	    if ( hashValidLicenses.size() != 0 )
	    	return true;
	    else
	    	return false;
	}

	/**
	 * Checks the loaded licenses to see if a valid license is available 
	 * for the current database connection.
	 * @return true (valid license) or false (no license)
	 */
	private boolean checkForValidLicense()
	{
		if ( Messages.getString("_Title").equals(Messages.getString("_RocketForms")) )
			return true;
		
		if ( strAppCaller != null && strAppCaller.equals("DB2FormsPlugin") )
			return true;

		if ( "com.informix.jdbc.IfxDriver".equals(strDriver) )
			return true;
		
		if ( hashValidLicenses == null )
			return false;

		bValidLicense = false;
		
		if ( hashValidLicenses.get("trial") != null )
		{
			bValidLicense = true;
		}
		else if ( strDbProductName.equals("DB2/NT") ||
				  	strDbProductName.equals("DB2/WIN") ||
					strDbProductName.equals("DB2/6000") ||
					strDbProductName.equals("DB2/6000 PE") ||
					strDbProductName.equals("DB2/LINUX") ||
					strDbProductName.equals("DB2/HPUX") ||
					strDbProductName.equals("DB2/SNI") ||
					strDbProductName.equals("DB2/SUN") ||
					strDbProductName.equals("DB2/2") ||
					strDbProductName.equals("OS2") ||
					strDbProductName.equals("DB2/PTX") ||
					strDbProductName.equals("DB2/SCO") ||
					strDbProductName.equals("DataJoiner") )
		{
		    if (hashValidLicenses.get("multiplatform") != null)
				bValidLicense = true;
			else if (hashValidLicenses.get("workgroup edition") != null)
				bValidLicense = true;
		}
		else if ( strDbProductName.equals("DB2 UDB for AS/400") ||
				 	strDbProductName.equals("DB2/400") || 
				 	strDbProductName.equals("AS") )
		{
			if ( hashValidLicenses.get("iseries") != null )
				bValidLicense = true;	
		}
		else if ( strDbProductName.startsWith("DSN") ||
					strDbProductName.equals("DB2") ||
				 	strDbProductName.equals("DB2/390") ||
				 	strDbProductName.equals("DB2/MVS") ||
				 	strDbProductName.equals("DB2/LINUX390") )
		{
			if ( hashValidLicenses.get("zos") != null )
				bValidLicense = true;	
		}				

		if ( !bValidLicense )
		{
			showMessage(Messages.getString("_No_license_to_access_this_type_of_database_server_is_available."), "stop.gif");
			return false;
		}		
		return true;
	}
	
	private String getJarDirectory()
    {
        String strClasspath = System.getProperty("java.class.path");
        String strPathSeparator = System.getProperty("path.separator");
        String strFileSeparator = System.getProperty("file.separator");
        if (strClasspath.length() != 0 && strClasspath.indexOf("db2forms.jar") != -1)
        {    
            strJarDirectory = strClasspath.substring(0, strClasspath.indexOf("db2forms.jar"));
    		int iPos = strJarDirectory.lastIndexOf(strPathSeparator);
    		if (iPos != -1)
    		    strJarDirectory = strJarDirectory.substring(iPos + 1);
    		if (!strJarDirectory.endsWith(strFileSeparator))
    		    strJarDirectory += strFileSeparator;
        }
        else
            strJarDirectory = "";
        return strJarDirectory;
    }

    public String[] getLicenseStrings()
	{
		String strLicenses[] = new String[ 5 ];
		int iLic = 0;    
        
		if (hashValidLicenses.get("zos") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("zos");
            if (propLicense != null)
            {
                strLicenses[0] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
	            ++iLic;
            }
        }
		if (hashValidLicenses.get("multiplatform") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("multiplatform");
            if (propLicense != null)
            {
                strLicenses[1] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
	            ++iLic;
            }
        }
		if (hashValidLicenses.get("iseries") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("iseries");
            if (propLicense != null)
		    {
		        strLicenses[2] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
		        ++iLic;
		    }
        }
		
		if (hashValidLicenses.get("workgroup edition") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("workgroup edition");
            if (propLicense != null)
		    {
		        strLicenses[1] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
		        ++iLic;
		    }
        }
        
        if (iLic < 3)
        {
        	if ( hashValidLicenses.get("trial") != null )
        	{
        		Properties propLicense = (Properties)hashValidLicenses.get("trial");
        		if ( propLicense != null )
				{
        			strLicenses[3] = Messages.getString("_Title") + Messages.getString("_Try_and_Buy_-_Version") + (String) propLicense.get("ProductVersion");
				}
        	}
        }
			
		return strLicenses;
	}	

    public void setConnectionFailed(boolean bConnectionFailed)
    {
        this.bConnectionFailed = bConnectionFailed;
    }
    
    public String getIdentifierQuoteString()
    {
        try
        {
        	if ( sqlConnection == null )
        		if ( getConnection() == null )
        			return "";
        	
            if (dbMetaData == null)
                dbMetaData = sqlConnection.getMetaData();
            return dbMetaData.getIdentifierQuoteString();
        }
        catch (SQLException e) { }
        return "";
    }    


   //=========================================================================
   // method makeMenuBars
   //
   // Comments: This method creates the menubars on the panel as it is created.
   //=========================================================================
   protected void makeMenuBars()
   {
      mnuBarStart  = new MenuBar();
      mnuBarForm = new MenuBar();

      // File menu ===========================================================

      mnuFile     = new Menu(Messages.getString("_File"));
      mnuFileForm = new Menu(Messages.getString("_File"));
      if(app==null)
      {
         mnuFileOpen = new MenuItem(Messages.getString("_Open..."), new MenuShortcut(KeyEvent.VK_O));
         mnuFileOpen.addActionListener(new onFileOpen());
         mnuFile.add(mnuFileOpen);
         mnuFileFormOpen = new MenuItem(Messages.getString("_Open..."), new MenuShortcut(KeyEvent.VK_O));
         mnuFileFormOpen.addActionListener(new onFileOpen());
         mnuFileForm.add(mnuFileFormOpen);

         // Make changes if app wants to open a specific form.
         if (strAppCaller.equals("DB2FormsOpenForm"))
         {
            mnuFileOpen.setEnabled(false);
            mnuFileFormOpen.setEnabled(false);
         }
      }

      mnuFileOpenFromServer = new MenuItem(Messages.getString("_Open_From_Server..."));
      mnuFileOpenFromServer.addActionListener(new onFileOpenFromServer());
      mnuFile.add(mnuFileOpenFromServer);

      mnuFileFormOpenFromServer = new MenuItem(Messages.getString("_Open_From_Server..."));
      mnuFileFormOpenFromServer.addActionListener(new onFileOpenFromServer());
      mnuFileForm.add(mnuFileFormOpenFromServer);

      mnuFileFormClose = new MenuItem(Messages.getString("_Close"));
      mnuFileFormClose.addActionListener(new onFileClose());
      mnuFileForm.add(mnuFileFormClose);

      mnuFile.addSeparator();
      mnuFileForm.addSeparator();

      mnuFileEditTable = new MenuItem(Messages.getString("_Edit_Table..."));
      mnuFileEditTable.addActionListener(new onFileEditTable());
      mnuFile.add(mnuFileEditTable);

      mnuFileFormEditTable = new MenuItem(Messages.getString("_Edit_Table..."));
      mnuFileFormEditTable.addActionListener(new onFileEditTable());
      mnuFileForm.add(mnuFileFormEditTable);

      // Make changes if app wants to open a specific form.
      if (strAppCaller.equals("DB2FormsOpenForm"))
      {
         mnuFileOpenFromServer.setEnabled(false);
         mnuFileFormOpenFromServer.setEnabled(false);
         mnuFileEditTable.setEnabled(false);
         mnuFileFormEditTable.setEnabled(false);
      }

      if(app==null)
      {
         if(bInformix) // Informix
         {
            mnuFileOpenFromServer.setEnabled(false);
            mnuFileFormOpenFromServer.setEnabled(false);
         }
         else
         {
            mnuFileOpenFromServer.setEnabled(true);
            mnuFileFormOpenFromServer.setEnabled(true);
         }
      }
      else
      {
         if(bInformix) // Informix
         {
            mnuFileOpenFromServer.setEnabled(false);
            mnuFileFormOpenFromServer.setEnabled(false);
         }
         else
         {
            mnuFileOpenFromServer.setEnabled(true);
            mnuFileFormOpenFromServer.setEnabled(true);
         }
      }

      mnuFile.addSeparator();
      mnuFileForm.addSeparator();
      mnuFileFormPrint = new MenuItem(Messages.getString("_Print"));
      mnuFileFormPrint.addActionListener(new onFilePrint());
      mnuFileForm.add(mnuFileFormPrint);

      mnuFileForm.addSeparator();

      mnuFileExit = new MenuItem(Messages.getString("_Exit"));
      mnuFileExit.addActionListener(new onFileExit());
      mnuFile.add(mnuFileExit);
      mnuFileFormExit = new MenuItem(Messages.getString("_Exit"));
      mnuFileFormExit.addActionListener(new onFileExit());
      mnuFileForm.add(mnuFileFormExit);

      mnuBarStart.add(mnuFile);
      mnuBarForm.add(mnuFileForm);

      // Edit menu ===========================================================

      mnuEditForm = new Menu(Messages.getString("_Edit"));

      mnuEditFormCut = new MenuItem(Messages.getString("_Cut"), new MenuShortcut(KeyEvent.VK_X));
      mnuEditFormCut.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormCut);
      mnuEditFormCut.setEnabled(false);

      mnuEditFormCopy = new MenuItem(Messages.getString("_Copy"), new MenuShortcut(KeyEvent.VK_C));
      mnuEditFormCopy.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormCopy);
      mnuEditFormCopy.setEnabled(false);

      mnuEditFormPaste = new MenuItem(Messages.getString("_Paste"), new MenuShortcut(KeyEvent.VK_V));
      mnuEditFormPaste.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormPaste);
      mnuEditFormPaste.setEnabled(false);

      mnuEditFormZoom = new MenuItem(Messages.getString("_Zoom"), new MenuShortcut(KeyEvent.VK_M));
      mnuEditFormZoom.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormZoom);
      mnuEditFormZoom.setEnabled(false);
      mnuEditForm.addSeparator();

      mnuEditFormLaunch = new MenuItem(Messages.getString("_Launch"), new MenuShortcut(KeyEvent.VK_L));
      mnuEditFormLaunch.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormLaunch);
      mnuEditFormLaunch.setEnabled(false);

      mnuBarForm.add(mnuEditForm);

      // View menu ===========================================================

      mnuView = new Menu(Messages.getString("_View"));
      mnuViewForm = new Menu(Messages.getString("_View"));

      mnuViewSetServer = new MenuItem(Messages.getString("_Set_Server..."));
      mnuViewSetServer.addActionListener(new onSetServer());
      mnuView.add(mnuViewSetServer);
      mnuViewFormSetServer = new MenuItem(Messages.getString("_Set_Server..."));
      mnuViewFormSetServer.addActionListener(new onSetServer());
      mnuViewForm.add(mnuViewFormSetServer);

      mnuViewSetUserInformation = new MenuItem(Messages.getString("_Set_User_Information..."));
      mnuViewSetUserInformation.addActionListener(new onSetUserInformation());
      mnuView.add(mnuViewSetUserInformation);
      mnuViewFormSetUserInformation = new MenuItem(Messages.getString("_Set_User_Information..."));
      mnuViewFormSetUserInformation.addActionListener(new onSetUserInformation());
      mnuViewForm.add(mnuViewFormSetUserInformation);

      mnuViewOptions = new MenuItem(Messages.getString("_Options..."));
      mnuViewOptions.addActionListener(new onOptions());
      mnuView.add(mnuViewOptions);
      mnuViewFormOptions = new MenuItem(Messages.getString("_Options..."));
      mnuViewFormOptions.addActionListener(new onOptions());
      mnuViewForm.add(mnuViewFormOptions);

      mnuViewFormRefresh = new MenuItem(Messages.getString("_Refresh"));
      mnuViewFormRefresh.addActionListener(new onRefresh());

      mnuBarStart.add(mnuView);
      mnuBarForm.add(mnuViewForm);


      mnuHelp = new Menu(Messages.getString("_Help"));
      mnuHelpForm = new Menu(Messages.getString("_Help"));

      mnuHelpTopics = new MenuItem(Messages.getString("_Help_Topics"));
      mnuHelpTopics.addActionListener(new onHelpTopics());
      mnuHelp.add(mnuHelpTopics);
      mnuHelp.addSeparator();
      mnuHelpFormTopics = new MenuItem(Messages.getString("_Help_Topics"));
      mnuHelpFormTopics.addActionListener(new onHelpTopics());
      mnuHelpForm.add(mnuHelpFormTopics);
      mnuHelpForm.addSeparator();

      mnuHelpAbout = new MenuItem(Messages.getString("_AboutMenu"));
      mnuHelpAbout.addActionListener(new onHelpAbout());
      mnuHelp.add(mnuHelpAbout);
      mnuHelpFormAbout = new MenuItem(Messages.getString("_AboutMenu"));
      mnuHelpFormAbout.addActionListener(new onHelpAbout());
      mnuHelpForm.add(mnuHelpFormAbout);

      mnuBarStart.setHelpMenu(mnuHelp);
      mnuBarForm.setHelpMenu(mnuHelpForm);
      mnuBarStart.add(mnuHelp);
      mnuBarForm.add(mnuHelpForm);
   }

   //=========================================================================
   // method setMenuBar
   //
   // Comments: This method sets the proper menubar for the panel.
   //=========================================================================

   protected void setMenuBar(boolean bFormOpen)
   {
      if ((!bShowFrame) || ( !bTableLayout))
          mnuViewForm.remove(mnuViewFormRefresh);
      else
          mnuViewForm.add(mnuViewFormRefresh);

      if (bFormOpen)
         setMenuBar(mnuBarForm);
      else
         setMenuBar(mnuBarStart);
   }
   //=========================================================================
    // method makeMenuPopup
    //
    // Comments: This method creates the popup menus on the panel as it is created.
    //=========================================================================

    protected void makeMenuPopup()
    {
        mnuPopup = new PopupMenu();

        mnuPopupCut = new MenuItem(Messages.getString("_Cut"), new MenuShortcut(KeyEvent.VK_X));
        mnuPopupCut.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupCut);

        mnuPopupCopy = new MenuItem(Messages.getString("_Copy"), new MenuShortcut(KeyEvent.VK_C));
        mnuPopupCopy.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupCopy);

        mnuPopupPaste = new MenuItem(Messages.getString("_Paste"), new MenuShortcut(KeyEvent.VK_V));
        mnuPopupPaste.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupPaste);

        mnuPopupZoom = new MenuItem(Messages.getString("_Zoom"), new MenuShortcut(KeyEvent.VK_M));
        mnuPopupZoom.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupZoom);

        mnuPopup.addSeparator();

        mnuPopupLaunch = new MenuItem(Messages.getString("_Launch"), new MenuShortcut(KeyEvent.VK_L));
        mnuPopupLaunch.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupLaunch);
        mnuPopupLob = new MenuItem(Messages.getString("_View/Edit_LOB..."));
        mnuPopupLob.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupLob);

        iPopupMenuUsage = 0;

    }

   //=========================================================================
   // method actionPerformed
   //
   // Comments: This method interpoolates the action for the DB2Forms frame.
   //           Actions are dispatched here in the event of a button input.
   //=========================================================================
   public void actionPerformed( ActionEvent evt )
   {
      // Get action command as a string.
      String  command = evt.getActionCommand();

      // Do button events.
      if      (command.equals(Messages.getString("_Clear")))
         performClear();
      else if (command.equals(Messages.getString("_Close")))
         closeForm();
      else if (command.equals(Messages.getString("_Delete")))
         performDelete();
      else if (command.equals(Messages.getString("_Exit")))
         performExit();
      else if (command.equals(Messages.getString("_Help")))
         performHelp();
      else if (command.equals(Messages.getString("_Insert")))
         performInsert();
      else if (command.equals(Messages.getString("_Next")))
         performNextRow();
      else if (command.equals(Messages.getString("_Previous")))
         performPreviousRow();
      else if (command.equals(Messages.getString("_OK")))
         performOk();
      else if (command.equals(Messages.getString("_Revert")))
         performRevert();
      else if (command.equals(Messages.getString("_Search")))
         performSearch();
      else if (command.equals(Messages.getString("_Update")))
         performUpdate();

      // Do popup menu events.
      else if ((command.indexOf(Messages.getString("_Launch_"))) != -1)
      {
          if (setLaunchComponent(command.substring(7)))
              performLaunch();
      }
      else if ((command.indexOf(Messages.getString("_Execute"))) != -1)
          performExecute(command.substring(8));
      else if ((command.indexOf(Messages.getString("_Refresh"))) != -1)
          performRefresh(command);
      else if ((command.indexOf(Messages.getString("_RunSQL"))) != -1)
          performRunSQL(command.substring(7));
      else if ((command.indexOf(Messages.getString("_OpenForm"))) != -1)
          performOpenForm(command);

   }
   //=======================================================================
   // class onFileEditTable
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Edit Table function.
   //=======================================================================
    class onFileEditTable implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { editTable(); }
    }

   //=======================================================================
   // class onFilePrint
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the printing of the form.
   //=======================================================================
    class onFilePrint implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { printForm(); }
    }

   //=======================================================================
   // class onFileClose
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the closing of the form.
   //=======================================================================
    class onFileClose implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { closeForm(); }
    }

   //=======================================================================
   // class onFileOpen
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Open dialog box.
   //=======================================================================
    class onFileOpen implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { openForm(); }
    }

   //=======================================================================
   // class onFileOpenFromServer
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Open from server dialog box.
   //=======================================================================
    class onFileOpenFromServer implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { openFromServer(); }
    }

   //=======================================================================
   // class onFileExit
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the exit of the application.
   //=======================================================================
    class onFileExit implements ActionListener
    {
      public void actionPerformed(ActionEvent evt)
      {
        performExit();
      }
    }

   //=======================================================================
   // class onHelpTopics
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Help Topics dialog box.
   //=======================================================================
    class onHelpTopics implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { performHelp(); }
    }

   //=======================================================================
   // class onHelpAbout
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the About dialog box.
   //=======================================================================
    class onHelpAbout implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { performAbout(); }
    }

   //=======================================================================
   // class onSetServer
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the SetServer dialog box.
   //=======================================================================
    class onSetServer implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setServerDialog(); }
    }

   //=======================================================================
   // class onSetUserInformation
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the UserId/UserPassword dialog box.
   //=======================================================================
    class onSetUserInformation implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setUserInformation(); }
    }

   //=======================================================================
   // class onOptions
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Options dialog box.
   //=======================================================================
    class onOptions implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setOptions(); }
    }

   //=======================================================================
   // class onRefresh
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the refresh of the grid.
   //=======================================================================
    class onRefresh implements ActionListener
     {
       public void actionPerformed(ActionEvent evt) { refreshGrid(); }
     }

    //=========================================================================
    // class onEditMenu
    //
    // Comments: This class implements the actionPerformed() method to enable
    //           the execution of the edit menu indicated by label.
    //=========================================================================
     class onEditMenu implements ActionListener
     {
       public void actionPerformed(ActionEvent evt)
       {
           if (setComponentWithFocus())
           {
               MenuItem mnuItem = (MenuItem)evt.getSource();
               dispatchPopupCommand(mnuItem.getActionCommand());
           }
       }
     }

     //=========================================================================
     // class onPopupMenu
     //
     // Comments: This class implements the actionPerformed() method to enable
     //           the execution of the popup menu indicated by label.
     //=========================================================================
      class onPopupMenu implements ActionListener
      {
        public void actionPerformed(ActionEvent evt)
        {

            // Determine if the Shift-Ctrl key was pressed.
            if (evt.getModifiers() == ActionEvent.SHIFT_MASK || evt.getModifiers() == ActionEvent.CTRL_MASK)
                bShiftCtrl = true;
            else
                bShiftCtrl = false;

            dispatchPopupCommand(evt.getActionCommand());
        }
      }

   //=========================================================================
    // method setComponentWithFocus
    //
    // Comments: This method determines the text field that has focus.
    //=========================================================================

    private boolean setComponentWithFocus()
    {
        int iCount = pnlDb.getComponentCount();

        for (int i=0; i<iCount; i++)
        {
            if (pnlDb.getComponent(i) instanceof DbeTextField)
            {
                if (((DbeTextField)pnlDb.getComponent(i)).hasFocus())
                {
                    popupComponent = pnlDb.getComponent(i);
                    return true;
                }
            }
        }
        return false;
    }
    //=========================================================================
    // method setLaunchComponent
    //
    // Comments: This method finds the component that contains the launch control.
    //           This method processes the launch menu.
    //=========================================================================

    private boolean setLaunchComponent(String strLaunchControl)
    {
        int iCount = pnlDb.getComponentCount();

        for (int i=0; i<iCount; i++)
        {
            if ((pnlDb.getComponent(i) instanceof DbeTextField) ||
                (pnlDb.getComponent(i) instanceof DbeChoice) ||
                (pnlDb.getComponent(i) instanceof DbeTextArea) ||
                (pnlDb.getComponent(i) instanceof DbeList) ||
                (pnlDb.getComponent(i) instanceof DbeGridControl))
            {
                if (((DbeAttributes)pnlDb.getComponent(i)).getControlName().
                    equals(strLaunchControl))
                {
                    popupComponent = pnlDb.getComponent(i);
                    return true;
                }
            }
        }
        return false;
    }

    //=========================================================================
    // method dispatchPopupCommand
    //
    // Comments: This method dispatches the popup menu of interest to a
    //           set of routines.
    //=========================================================================

    private void dispatchPopupCommand(String strCommand)
    {
        if (strCommand.equals(Messages.getString("_Cut")))
            performCut();
        else if (strCommand.equals(Messages.getString("_Copy")))
            performCopy();
        else if (strCommand.equals(Messages.getString("_Paste")))
            performPaste();
        else if (strCommand.equals(Messages.getString("_Zoom")))
            performZoom();
        else if (strCommand.equals(Messages.getString("_Launch")))
            performLaunch();
        else if (strCommand.equals(Messages.getString("_View/Edit_LOB...")))
            performDisplayLob();

    }

   //=======================================================================
   // private void performAbout
   //
   // Comments: This method displays the About dialog box.
   //
   // method argument - none
   //
   // returns - none
   //=======================================================================
   private void performAbout()
   {
      // Create and display the about box
      new AboutBox(this);
   }

   //=========================================================================
    // method performCut
    //
    // Comments: Handles the cut command.
    //=========================================================================

    private void performCut()
    {
        // If there is no selection, then just return.
        //
        if (((TextComponent)popupComponent).getSelectionStart() ==
            ((TextComponent)popupComponent).getSelectionEnd())
            return;

        String strText = ((TextComponent)popupComponent).getText();

        // Copy the selected text onto the clip board, then delete
        // the selected text from the popupComponent.
        //
        String strSelection = ((TextComponent)popupComponent).getSelectedText();
        StringSelection clipString = new StringSelection(strSelection);
            clipBoard.setContents(clipString, clipString);

        strText = DB2Forms.replaceText(strText,
                                      "",
                                    ((TextComponent)popupComponent).getSelectionStart(),
                                    ((TextComponent)popupComponent).getSelectionEnd());

        ((TextComponent)popupComponent).setText(strText);
    }

    //=========================================================================
    // method performCopy
    //
    // Comments: Handles the copy command
    //=========================================================================

    private void performCopy()
    {
        // If there is no selection, then just return.
        //
        if (((TextComponent)popupComponent).getSelectionStart() ==
            ((TextComponent)popupComponent).getSelectionEnd())
            return;

        String strSelection = ((TextComponent)popupComponent).getSelectedText();
        StringSelection clipString = new StringSelection(strSelection);
        clipBoard.setContents(clipString, clipString);
    }

    //=========================================================================
    // method performPaste
    //
    // Comments: Handles the paste command.
    //=========================================================================

    private void performPaste()
    {
        Transferable clipData = clipBoard.getContents(this);
        try {
            String clipString = (String) clipData.getTransferData(DataFlavor.stringFlavor);
            String strText = ((TextComponent)popupComponent).getText();
            strText = DB2Forms.replaceText(strText,
                    clipString,
                    ((TextComponent)popupComponent).getSelectionStart(),
                    ((TextComponent)popupComponent).getSelectionEnd());
            ((TextComponent)popupComponent).setText(strText);
        } catch(Exception e){
            showMessage(Messages.getString("_Unsupported_data_type."));
            e.printStackTrace();
        }
    }

    //=========================================================================
    // method performLaunch
    //
    // Comments: Handles the launch command.
    //=========================================================================

    private void performLaunch()
    {

        String strText = null;

        if (popupComponent instanceof DbeAttributes)
        {
            if (popupComponent instanceof DbeGridControl)
                strText = ((DbeGridControl)popupComponent).getBoundText();
            else
                strText = ((DbeAttributes)popupComponent).getText();
        }

        // LOBs are displayed instead of launched.
        //
        if (strText.equals(CLOBTEXT) || strText.equals(BLOBTEXT))
        {
            performDisplayLob();
            return;
        }

        try
        {
            // If this is an applet, attempt to get a document using an
            // appletcontext.
            if (app != null)
            {
                app.getAppletContext().showDocument(
                    new URL(strText), Messages.getString("_blank"));
            }
            else
            {
                // Determine the operating system, then launch the text.
                String osName = System.getProperty("os.name");
                String [] strCmd = new String [3];

                if (osName.equals("Windows NT") || osName.equals("Windows 2000"))
                {
                    // The start command line switch is "/C"
                    strCmd [0] = "cmd.exe";
                    strCmd [1] = "/C";
                    strCmd [2] = strText;
                    Runtime.getRuntime().exec(strCmd);
                }
                else
                {
                    if (osName.equals("Windows 95"))
                    {
                        strCmd [0] = "command.com";
                        strCmd [1] = "/C";
                        strCmd [2] = strText;
                        Runtime.getRuntime().exec(strCmd);
                    }
                    else
                        Runtime.getRuntime().exec(strText);
                }
            }
        } catch (Exception ex)
        {
            showMessage(Messages.getString("_Unable_to_Launch") + strText);
        }
    }


    //---------------------------------------------------------------------
    private void performExecute(String strCommand)
    {
        // Instantiate a parser object.
        SqlParse sqlParse = new SqlParse();

        // Replace ? with refer back values in the text.
        sqlParse.setText(strCommand);
        String strText = sqlParse.getParsedText();
        int iNumberParameters = sqlParse.getNumberParameters();
        for (int i = 0; i < iNumberParameters; i++)
        {
            String strValue = getReferBackValue(sqlParse.getControlName(i),
                                                sqlParse.getColumnNumber(i),
                                                sqlParse.getRowNumber(i));

            // If no value is found, just put in an empty string.
            if (strValue == null)
                strValue = "";
            int iMarker = strText.indexOf("?");
            if (iMarker != -1)
                strText = replaceText(strText, strValue, iMarker, iMarker+1);
        } // for )
        try
        {
            if (app != null)
                app.getAppletContext().showDocument(new URL(strText),
                                                    Messages.getString("_blank"));
            else
                Runtime.getRuntime().exec(strText);
        }
        catch (Exception ex)
        {
            showMessage(Messages.getString("_Unable_to_Execute") + strText);
        }
    } // performExecute()

    //---------------------------------------------------------------------
    private void performRunSQL(String strCommandText)
    {
        // Figure out the length of the message.
        int iDelim = strCommandText.indexOf(":");
        if (iDelim == -1)
            return;

        int iMsgLen = Integer.parseInt(strCommandText.substring(0, iDelim));

        // Get the message and SQL statement.
        String strMessage = strCommandText.substring(iDelim+1, iDelim+1+
                                                     iMsgLen);
        String strSQL = strCommandText.substring(iDelim+iMsgLen+1);

        // If the SQL statement is empty, return.
        if (strSQL == null || strSQL.length() == 0) return;

        // Instantiate a parser object and save the SQL statement.
        SqlParse sqlParse = new SqlParse();
        sqlParse.setText(strSQL);

        // If we don't have a connection, get one.
        if (sqlConnection == null)
        {
            sqlConnection = getConnection();
            if (sqlConnection == null)
            {
                setConnectionFailed(true);
                return;
            } // if
        }

        showStatus(Messages.getString("_Running_SQL_statement..."));
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            int iNumberParameters = sqlParse.getNumberParameters();
            // If the SQL contains a CALL, we have to use a callable statement.
            if (sqlParse.isStoredProcedureCall())
            {
                CallableStatement sqlRunStatement;
                sqlRunStatement = sqlConnection.prepareCall
                                  (sqlParse.getParsedText());

                for (int i = 0; i < iNumberParameters; i++)
                {
                    String strValue;
                    strValue = getReferBackValue(sqlParse.getControlName(i),
                                                 sqlParse.getColumnNumber(i),
                                                 sqlParse.getRowNumber(i));
                    if (strValue == null || strValue.length() == 0)
                    {
                        if (bControlFound)
                            sqlRunStatement.setNull(i+1, Types.CHAR);
                    }
                    else
                    {
                        sqlRunStatement.setObject(i+1, strValue.trim());
                    }
                } // for

                sqlRunStatement.execute();
                sqlRunStatement.close();
            }
            // If the SQL is a ?, we have to use a Statement, rather than a
            // PreparedStatement, because a parameter can't be the entire
            // SQL statement text.
            else if (sqlParse.getParsedText().equals("?"))
            {
                Statement sqlRunStatement;
                sqlRunStatement = sqlConnection.createStatement();
                if (iQueryTimeout != -1)
                    sqlRunStatement.setQueryTimeout(iQueryTimeout);

                String strValue;
                strValue = getReferBackValue(sqlParse.getControlName(0),
                                             sqlParse.getColumnNumber(0),
                                             sqlParse.getRowNumber(0));
                if (strValue != null && strValue.length() != 0)
                {
                    strValue = strValue.trim();

                    // Update the database.
                    int iRowCount;
                    iRowCount = sqlRunStatement.executeUpdate(strValue);
                    iNumberOfUncommitted += iRowCount;
                }

                sqlRunStatement.close();
            }
            // Otherwise, use a prepared statement.
            else
            {
                PreparedStatement sqlRunStatement;
                sqlRunStatement = sqlConnection.prepareStatement
                                  (sqlParse.getParsedText());

                for (int i = 0; i < iNumberParameters; i++)
                {
                    String strValue;
                    strValue = getReferBackValue(sqlParse.getControlName(i),
                                                 sqlParse.getColumnNumber(i),
                                                 sqlParse.getRowNumber(i));
                    if (strValue == null || strValue.length() == 0)
                    {
                        if (bControlFound)
                            sqlRunStatement.setNull(i+1, Types.CHAR);
                    }
                    else
                    {
                        sqlRunStatement.setObject(i+1, strValue.trim());
                    }
                } // for

                // Execute the SQL statement.
                int iRowCount;
                iRowCount = sqlRunStatement.executeUpdate();
                iNumberOfUncommitted += iRowCount;

                sqlRunStatement.close();
            }

            showStatus(Messages.getString("_Ready"));
            setCursor(Cursor.getDefaultCursor());

            boolean bRollback = false;
            if (iMsgLen > 0)
            {
                MessageBox box = new MessageBox();
                box.useImageCanvas("info.gif");
                box.addChoice(Messages.getString("_OK"));
                box.addChoice(Messages.getString("_Cancel"));
                String strChoice = box.ask(strMessage);
                if (strChoice.equals(Messages.getString("_Cancel")))
                    bRollback = true;
            }

            // We need at least 1 row, to commit.  This can happen if we
            // executed a CALL statement.
            if (iNumberOfUncommitted <= 0)
                iNumberOfUncommitted = 1;

            // Attempt to either commit or rollback the transactions
            // performed by this SQL statement.
            Commit(bRollback, true);
        }
        catch (SQLException e)
        {
            showStatus(Messages.getString("_Ready"));
            setCursor(Cursor.getDefaultCursor());
            showMessage(Messages.getString("_An_error_occurred_while_running_the_SQL_statement.") + e.getMessage(), "exclam.gif");
            return;
        }
    } // performRunSQL()

    //-----------------------------------------------------------------------
    // Displays the text from a text component in a dialog.
    //-----------------------------------------------------------------------
    private void performZoom()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        DlgZoom dlgZoom = new DlgZoom(fraMain);
        dlgZoom.setText(((TextComponent)popupComponent).getText());
        dlgZoom.showDialog();
        ((TextComponent)popupComponent).setText(dlgZoom.getText());
        setCursor(Cursor.getDefaultCursor());
    } // performZoom()

    //---------------------------------------------------------------------
    private void performDisplayLob()
    {
        DbeTextField dbeTextField = (DbeTextField) popupComponent;

        if (!dbeTextField.getText().equals(CLOBTEXT)
           && !dbeTextField.getText().equals(BLOBTEXT))
            return;

        //  If we're running in an applet and there isn't a lobinfo
        //  associated with this field then by default we'll default
        //  to size to fit.
        if (isApplet() && dbeTextField.getLobInfo() == null)
        {
            LobInfo lobInfo = dbeTextField.getLobInfo(true);
            lobInfo.setDisplayType(LobInfo.INTERNAL);
        }

        // If lob information has not been set or shift/ctrl was held,
        // show the LOB dialog; otherwise display the LOB using the
        // values saved with this column.
        if (bShiftCtrl || dbeTextField.getLobInfo() == null)
        {
            DlgLob dlgLob = new DlgLob();
            if (dlgLob.show(this, dbeTextField))
            {
                // Save the information in the component.
                dlgLob.saveLobInfo(dbeTextField);

                // Show the LOB information.
                displayLob(dbeTextField);
            }
        }
        else
        {
            displayLob(dbeTextField);
        }
    } // performDisplayLob()

    //---------------------------------------------------------------------
    private boolean displayLob(DbeTextField dbeTextField)
    {
        int iLobDataType = dbeTextField.getColumnDataType();

        LobInfo lobInfo = dbeTextField.getLobInfo();
        if (lobInfo == null) return false;

        // Get the file extension and application path.
        String strFileExtension = null;
        String strApplication = null;
        int iDisplayType = lobInfo.getDisplayType();
        if (iDisplayType == LobInfo.FILE_EXTENSION)
        {
            strFileExtension = lobInfo.getFileExtension();
            strApplication = lobInfo.getApplication();
        }
        else if (iDisplayType == LobInfo.MAPPING_COLUMN)
        {
            // Lookup value of the specified mapping column.
            String strMappingValue;
            strMappingValue = getLobMappingValue(lobInfo.getMappingColumn());

            // Find the extension and application via the mapping vector.
            Vector vctMapping = lobInfo.getMapping();
            if (vctMapping == null) return false;

            String[] strList = new String[3];
            for (int i = 0; i < vctMapping.size(); i++)
            {
                strList = (String[]) vctMapping.elementAt(i);
                if ((strList[0]).equals(strMappingValue))
                {
                    strFileExtension = strList[1];
                    strApplication = strList[2];
                }
            }
        }

        String strWhereClause = "";
        String strAdditionalWhere = "";
        int iDataType = 0;
        try
        {
            String strLobColumn = dbeTextField.getColumnName();
            if (iTableCount == 1)
                strLobColumn = dbeTextField.getShortColName();

            // Join conditions are added to the WHERE clause.
            if (strJoins.length() != 0) strAdditionalWhere = strJoins;

            // Remove any parameters from a previous LOB request.
            vctParameters.removeAllElements();

            // Process all columns in vector for WHERE clause.
            int iCount = vctComponents.size();
            for (int i = 0; i < iCount; i++)
            {
                if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
                {
                    iDataType = ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
                    String strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
                    String strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getDbValue();
                    String strColumnTypeName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnTypeName(); 

                    // Don't use BLOB or CLOB fields in the where clause.
                    if (strColumnTypeName.equals("CLOB") 
                        || strColumnTypeName.equals("BLOB"))
                        {
                        continue;
                    }

                    if (iTableCount == 1)
                        strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();

                    // Without a result set, use the typed value instead of the database value.
                    if (sqlResultSet == null) {
                        strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText();
                        if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
			    strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText();
                        if (strDbValue.length() == 0)
                            continue;
                    }

                    if (strWhereClause.length() != 0)
                        strWhereClause += " AND ";
                    else if (strAdditionalWhere.length() != 0)
                        strWhereClause = "(";

                    strWhereClause += strColumnName + "";

                    if (strDbValue != null)
                    {
                        strWhereClause += "=?";
                        ParameterValue sqlParm = new ParameterValue (iDataType, strDbValue);
                        vctParameters.addElement(sqlParm);
                    }
                    else
                        strWhereClause += " IS NULL ";
                }
            } // for

            if (strAdditionalWhere.length() != 0)
            {
                if (strWhereClause.length() == 0)
                    strWhereClause = strAdditionalWhere;
                else
                {
                    strWhereClause += ")";
                    strWhereClause += " AND ";
                    strWhereClause += "(";
                    strWhereClause += strAdditionalWhere;
                    strWhereClause += ")";
                }
            } // if

            if (strWhereClause.length() == 0) return false;

            // Prepare the statement.
            String strSql;

            strSql = "SELECT "+strLobColumn+" FROM "+strTables+" WHERE "+
                     strWhereClause;

            PreparedStatement sqlLobStatement;
            sqlLobStatement = sqlConnection.prepareStatement(strSql);
            if (iQueryTimeout != -1)
                sqlLobStatement.setQueryTimeout(iQueryTimeout);

            // Add parameters for WHERE predicates.
            int iParmCount = vctParameters.size();
            for (int i = 0; i < iParmCount; i++)
            {
                iDataType = ((ParameterValue) vctParameters.elementAt(i)).getDataType();
                String strValue = ((ParameterValue) vctParameters.elementAt(i)).getValue();
                setParameterValue(sqlLobStatement, iDataType, i+1, strValue);
            } // for

            // Execute the statement.
            ResultSet lobResultSet;
            lobResultSet = sqlLobStatement.executeQuery();

            // Process the result..
            if (lobResultSet.next() == false) return false;

            // Create a buffered input stream for the LOB.
            BufferedInputStream inputStream;
            inputStream = new BufferedInputStream((iLobDataType == Types.CLOB) ? lobResultSet.getAsciiStream(1) : lobResultSet.getBinaryStream(1));

            // If the stream can't be read, let the user pick a new file instead.
            try
            {
                inputStream.available();
            }
            catch (Exception e)
            {
                return displayNewLob(dbeTextField, iDisplayType, strApplication);
            }


            // Applets always display the LOB internally.
            if (isApplet())
                iDisplayType = LobInfo.INTERNAL;

            // Process it..
            return displayLob(dbeTextField, iDisplayType, iLobDataType, inputStream, strFileExtension, strApplication);
        }
        catch (SQLException e)
        {
            MessageBox box = new MessageBox();
            box.setTitle(Messages.getString("_SQL_Exception"));
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return false;
        }
        catch (Exception e)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return false;
        }
    } // displayLob()

    //---------------------------------------------------------------------
    private boolean displayLob(DbeTextField dbeTextField,
            int iDisplayType,
            int iDataType,
            BufferedInputStream inputStream,
            String strFileExtension,
            String strApplication)
    {
        if ( iDisplayType == LobInfo.INTERNAL )
        {
           // Internal Display Only Currently
           return displayLobInternal(inputStream, iDataType);
        }

        // Display it.
        boolean bReturn = false;
        try
        {
            // Use c:\temp (or /tmp) for temporary files.
            File fileTempDir = new File("c:\\temp\\");
            if (!isWindowsOs()) fileTempDir = new File("/tmp/");

            // Get a temporary file with the LOB's extension.
            File fileTemp;
            fileTemp = getTempFile(strFileExtension, fileTempDir);
            fileTemp.getCanonicalPath();

            // Write the image to a temporary file.
            BufferedOutputStream outputStream;

            outputStream = new BufferedOutputStream(
                                   new FileOutputStream(fileTemp));
            int iLen;
            byte[] byteBuffer = new byte[1024];

            while( (iLen = inputStream.read (byteBuffer, 0, 1024)) != -1)
                outputStream.write(byteBuffer, 0, iLen);

            // Close the streams.
            outputStream.close();
            inputStream.close();

            // Save the modification stamp.
            long lastModified = fileTemp.lastModified();

            // Call helper method to display the file.
            bReturn = displayLob(fileTemp, iDisplayType, iDataType, strApplication);

            // Ask to update..
            MessageBox boxConfirm = new MessageBox();
            boxConfirm.useImageCanvas("exclam.gif");
            boxConfirm.setBeep(false);
            boxConfirm.addChoice(Messages.getString("__OK___"));
            boxConfirm.addChoice(Messages.getString("_Cancel"));
            String strChoice = boxConfirm.ask(Messages.getString("_Click_OK_when_you_have_finished_editing_the_value"));

            // If OK, see what to do.
            if (strChoice.equals(Messages.getString("__OK___")))
            {
                // If not modified, don't update database.
                if (fileTemp.lastModified() == lastModified)
                {
                    fileTemp.delete();

                    return bReturn;
                }

                bReturn = updateLob(dbeTextField, fileTemp);
            } // if (strChoice.equals
            else
                bReturn = false;

            // Now delete the temporary file.
            fileTemp.delete();

            return bReturn;
        }
        catch (IOException e)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("stop.gif");
            String strMessage;
            if (strApplication != null
                && strApplication.length() > 0)
                strMessage = Messages.getString("_Error_running_application") + strApplication + ".\n";
            else
                strMessage = Messages.getString("_No_application_found_for") + strFileExtension + ".\n";

            strMessage += e.getMessage();

            box.askOkay(box.formatMessage(strMessage));
            return false;
        }
    } // displayLob()

    //---------------------------------------------------------------------
    public boolean displayLob(File fileLob, int iDisplayType, int iDataType,
                              String strApplication)
    {
        String strFileName = "";
        try
        {
            strFileName = fileLob.getCanonicalPath();

            if ( iDisplayType == LobInfo.INTERNAL )
            {
                return displayLobInternal(fileLob, iDataType);
            }

            // Use the application name if there is one
            if (strApplication == null
                || strApplication.length() < 1)
            {
                // Determine the operating system.
                String osName = System.getProperty("os.name");
                String[] strCmd = new String[3];
                if (osName.equals("Windows NT"))
                {
                    strCmd[0] = "cmd.exe";
                    strCmd[1] = "/C";
                    strCmd[2] = strFileName;
                    Runtime.getRuntime().exec(strCmd);
                }
                else if (osName.equals("Windows 95"))
                {
                    strCmd[0] = "command.com";
                    strCmd[1] = "/C";
                    strCmd[2] = strFileName;
                    Runtime.getRuntime().exec(strCmd);
                }
                else // just try it, assuming an association exists (Unix, etc.)
                    Runtime.getRuntime().exec(strFileName);
            }
            else
            {
                String[] strCmd = new String[2];
                strCmd[0] = strApplication;
                strCmd[1] = strFileName;
                Runtime.getRuntime().exec(strCmd);
            } //if

            return true;
        }
        catch (IOException e)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("stop.gif");
            String strMessage;
            if (strApplication != null
                && strApplication.length() > 0)
                strMessage = Messages.getString("_Error_running_application") + strApplication + ".\n";
            else
                strMessage = Messages.getString("_No_application_found_for") + strFileName + ".\n";

            strMessage += e.getMessage();

            box.askOkay(box.formatMessage(strMessage));
            return false;
        } // try
    } // displayLob()

    //---------------------------------------------------------------------
    // Shows the LOB data in an AWT dialog.
    //---------------------------------------------------------------------
    public boolean displayLobInternal (BufferedInputStream inputStream,
                                       int iLobDataType )
    {

        try
        {
            byte[] byteBuffer;
            byteBuffer = inputStream.readAllBytes();	// available() need not be the whole LOB

            inputStream.close();

            boolean bIsCharacterData = false;
            if (iLobDataType == Types.LONGVARCHAR || iLobDataType == Types.CLOB)
                bIsCharacterData = true;

            // Show dialog containing image
            DlgShowImage dlgShowImage;
            dlgShowImage = new DlgShowImage(new Frame(), byteBuffer, bIsCharacterData);

            if (dlgShowImage.getDataLoaded() == true)
                dlgShowImage.showDialog();
            return true;
        }
        catch (IOException e)
        {
            MessageBox box = new MessageBox();
            box.setTitle("IO Exception");
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return false;
        }

    } // displayLobInternal()


    //---------------------------------------------------------------------
    public boolean displayLobInternal (File fileLob, int iLobDataType)
    {

        try {

            BufferedInputStream inputStream;
            inputStream = new BufferedInputStream(new FileInputStream(fileLob));
            return displayLobInternal( inputStream, iLobDataType );
        }
        catch (Exception e)
        {
            MessageBox box = new MessageBox();
            box.askOkay(box.formatMessage(e.getMessage()));
            return false;
        } // try
    } // displayLobInternal()


    //---------------------------------------------------------------------
    // If there is no lob defined, user can browse for one to insert into db
    //---------------------------------------------------------------------
    private boolean displayNewLob(DbeTextField dbeTextField, int iDisplayType,
                                  String strApplication)
    {
        // Browse for file
        File fileLob;
        try {
            FileDialog fileDlg = new FileDialog(new Frame(),
            Messages.getString("_Browse"));
            fileDlg.setFile("*.*");
            fileDlg.setDirectory(".");
            fileDlg.setLocation(this.getLocation());
            fileDlg.show();
            if (fileDlg.getFile() == null)
                return false;
            fileLob = new File(fileDlg.getDirectory() + fileDlg.getFile());
        }
        catch (Exception e) {
            MessageBox box = new MessageBox();
            box.useImageCanvas("info.gif");
            box.askOkay(Messages.getString("_Error_selecting_file")
                   + e.getMessage());
            return false;
        }

        // Set the default text of the field so that an update can be performed
        int iLobDataType = dbeTextField.getColumnDataType();
        if (iLobDataType == Types.LONGVARCHAR)
            dbeTextField.setText(CLOBTEXT);
        else
            dbeTextField.setText(BLOBTEXT);

        boolean bReturn = displayLob(fileLob, iDisplayType, iLobDataType, strApplication);

        // Ask to update..
        MessageBox boxConfirm = new MessageBox();
        boxConfirm.useImageCanvas("exclam.gif");
        boxConfirm.setBeep(false);
        boxConfirm.addChoice(Messages.getString("__OK___"));
        boxConfirm.addChoice(Messages.getString("_Cancel"));
        String strChoice = boxConfirm.ask(Messages.getString("_Click_OK_when_you_have_finished_editing_the_value"));

        // If OK, see what to do.
        if (strChoice.equals(Messages.getString("__OK___")))
        {
            // Update database.
            bReturn = updateLob(dbeTextField, fileLob);
        } // if (strChoice.equals
        else
            bReturn = false;

        return bReturn;
    } // displayNewLob()


	private boolean updateLob(DbeTextField dbeTextField, File fileLob) {
		LobInfo lobInfo;
		if ((lobInfo = dbeTextField.getLobInfo()) == null) {
			return false;
		}

		showStatus(Messages.getString("_Updating_lob..."));
		String strWhereClause = "";
		String strColumnsAndValues = "";
		int iDataType = 0;
		boolean bRollback = false;
		try {
			String strLobTable = dbeTextField.getOwner() + "." + dbeTextField.getTable();
			String strLobColumn = dbeTextField.getShortColName();
			vctParameters.removeAllElements();
			int iCount = vctComponents.size();

			for (int i = 0; i < iCount; i++) {
				// only fields bound to a column
				if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
					iDataType = ((DbeAttributes) vctComponents.elementAt(i))
							.getColumnDataType();
					String strColumnName = ((DbeAttributes) vctComponents
							.elementAt(i)).getShortColName();
					String strDbValue = ((DbeAttributes) vctComponents
							.elementAt(i)).getDbValue();
					String strColumnTypeName = ((DbeAttributes) vctComponents
							.elementAt(i)).getColumnTypeName();
					if (strColumnTypeName.equals("CLOB")
							|| strColumnTypeName.equals("BLOB")) {
						continue;
					}
					strTable = ((DbeAttributes) vctComponents.elementAt(i))
							.getOwner()
							+ "."
							+ ((DbeAttributes) vctComponents.elementAt(i))
									.getTable();
					// only do fields from same table
					if (strLobTable.equals(strTable)) {

						// concat column name / value pair to where clause
						if (strWhereClause.length() != 0) {
							strWhereClause += " AND ";
						}
						strWhereClause += strColumnName;
						if (strDbValue != null) {
							strWhereClause += "=?";
							ParameterValue sqlParm = new ParameterValue(
									iDataType, strDbValue);
							vctParameters.addElement(sqlParm);
						} else {
							strWhereClause += " IS NULL ";
						}
					}
				}
			}

			strColumnsAndValues += strLobColumn;
			strColumnsAndValues += "=?";

			// build PreparedStatement string
			String strSql = "UPDATE " + strLobTable + " SET "
					+ strColumnsAndValues + " WHERE " + strWhereClause;
			PreparedStatement sqlLobStatement = sqlConnection
					.prepareStatement(strSql);
			if (iQueryTimeout != -1) {
				sqlLobStatement.setQueryTimeout(iQueryTimeout);
			}

			// get the file and set it as a stream
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(fileLob));
			if (dbeTextField.getColumnDataType() == Types.LONGVARBINARY || dbeTextField.getColumnDataType() == Types.BLOB) {
				sqlLobStatement.setBinaryStream(1, in, in.available());
			} else {
				sqlLobStatement.setAsciiStream(1, in, in.available());
			}

			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++) {
				iDataType = ((ParameterValue) vctParameters.elementAt(i))
						.getDataType();
				String strValue = ((ParameterValue) vctParameters.elementAt(i))
						.getValue();
				setParameterValue(sqlLobStatement, iDataType, i + 2, strValue);
			}

			int iRowCount = sqlLobStatement.executeUpdate();
			iNumberOfUncommitted++;
			if (iRowCount > 1) {
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif");
				box.addChoice(Messages.getString("_OK"));
				box.addChoice(Messages.getString("_Cancel"));
				String strChoice = box.ask(""
						+ iRowCount
						+ Messages
								.getString("_rows_in_the_database_will_be_updated."));
				if (strChoice.equals(Messages.getString("_Cancel"))) {
					bRollback = true;
				}
			} else {
				if (bConfirmUpdate) {
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif");
					box.addChoice(Messages.getString("_OK"));
					box.addChoice(Messages.getString("_Cancel"));
					String strChoice = box
							.ask(Messages
									.getString("_1_row_in_the_database_will_be_updated"));
					if (strChoice.equals(Messages.getString("_Cancel"))) {
						bRollback = true;
					}
				}
			}
			sqlLobStatement.close();
		} catch (SQLException e) {
			showStatus(Messages.getString("_Ready"));
			setCursor(Cursor.getDefaultCursor());
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception"));
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		} catch (Exception e) {
			showStatus(Messages.getString("_Ready"));
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		}

		CheckForCommit(bRollback);
		showStatus(Messages.getString("_Ready"));
		return true;
	}

	private void setLobText() {
		int iCount = vctComponents.size();

		for (int i = 0; i < iCount; i++) {
			// only fields bound to a column
			if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
				strTable = ((DbeAttributes) vctComponents.elementAt(i))
						.getOwner()
						+ "."
						+ ((DbeAttributes) vctComponents.elementAt(i))
								.getTable();
				// only do fields from the primary table
				if (strPrimarytable.equals(strTable)) {
					((DbeAttributes) vctComponents.elementAt(i))
							.getColumnDataType();
					String strTypeName = ((DbeAttributes) vctComponents
							.elementAt(i)).getColumnTypeName();
					if ((strTypeName.equals("CLOB") || strTypeName
							.equals("BLOB"))
							&& !((DbeAttributes) vctComponents.elementAt(i))
									.isMultiColumn()) {
						// set text to LOB type
						if (strTypeName.equals("CLOB")) {
							((DbeAttributes) vctComponents.elementAt(i))
									.setText(CLOBTEXT);
						} else {
							((DbeAttributes) vctComponents.elementAt(i))
									.setText(BLOBTEXT);
						}
					}
				}
			}
		}
	}

	private void performRefresh(String strRefreshButton) {
		int iCount = vctRefreshList.size();

		for (int i = 0; i < iCount; i++) {
			String strControlName = (String) vctRefreshList.elementAt(i);
			int iPos = strControlName.indexOf(":");
			if (iPos > -1) {
				// see if from this button
				if (strControlName.substring(0, iPos)
						.equals(strRefreshButton)) {
					// reset control name
					strControlName = strControlName.substring(iPos + 1);
					int iSize = vctComponents.size();
					for (int j = 0; j < iSize; j++) {
						if (((DbeAttributes) vctComponents.elementAt(j))
								.getControlName().equals(strControlName)) {
							if (vctComponents.elementAt(j) instanceof DbeListAttributes) {
								((DbeListAttributes) vctComponents.elementAt(j))
										.setListItems();
							}
						}
					}
				}
			}
		}
	}

	private void performOpenForm(String strButtonName) {
		int iCount = vctOpenForm.size();
		boolean bCloseMe = false;
		for (int i = 0; i < iCount; i++) {
			if (strButtonName.equals(((DbeOpenForm) vctOpenForm.elementAt(i))
					.getButtonName())) {
				// make sure we have not already opened it
				if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() == null) {
					// if opening the form from a server then name must be
					// specified
					String strChildHttpServer = null;
					String strChildPort = null;
					String strChildServer = null;
					String strChildUserid = null;
					String strChildPassword = null;
					String strChildFormOwner = null;
					String strChildFormName = null;

					if (((DbeOpenForm) vctOpenForm.elementAt(i))
							.getOpenFromServer()) {
						strChildFormOwner = ((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormOwner();
						strChildFormName = ((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormName();
						if (strChildFormName == null) {
							showMessage(Messages
									.getString("_Error_opening_form,_form_name_must_be_specified"));
							return;
						}

						strChildHttpServer = strHttpServer;
						strChildPort = strPort;
						strChildServer = strServer;
						strChildUserid = strUserid;
						strChildPassword = strPassword;
						if (!((DbeOpenForm) vctOpenForm.elementAt(i))
								.getFormServer().equalsIgnoreCase(strServer)) {
							// need to find server and password
							strChildServer = ((DbeOpenForm) vctOpenForm
									.elementAt(i)).getFormServer();
							DbeServer childServer = getDbeServer(strChildServer);
							if (childServer != null) {
								strChildHttpServer = childServer.getHttpServer();
								strChildPort = childServer.getJdbcPort();
								strChildUserid = childServer.getUserid();
								strChildPassword = childServer.getPassword();
							}
						}
					} else {
						strChildUserid = strUserid;
						strChildPassword = strPassword;
					}

					// create the new form
					DB2Forms childDb2Forms = new DB2Forms("DB2FormsOpenForm",
							strChildHttpServer, strChildPort, strChildServer,
							strChildUserid, strChildPassword, strChildFormOwner,
							strChildFormName, null, null, null, null, null,
							null, null, null, false, false, false, true, app);
					if (!((DbeOpenForm) vctOpenForm.elementAt(i))
							.getOpenFromServer()) {
						childDb2Forms.openForm(((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormToOpen());
					}
					if (!childDb2Forms.isFormOpen()) {
						// could not be opened
						childDb2Forms.performExit();
						return;
					}
					childDb2Forms.setSelectForUpdate(false);
					if (strChildServer != null && strServer != null
							&& !strChildServer.equalsIgnoreCase(strServer)) {
						addDbeServer(childDb2Forms.getDbeServer());
					}
					((DbeOpenForm) vctOpenForm.elementAt(i))
							.setDb2Forms(childDb2Forms);
					if (!((DbeOpenForm) vctOpenForm.elementAt(i))
							.getCloseMasterForm()) {
						childDb2Forms.setDb2FormsOwner(this, strButtonName);
					} else {
						bCloseMe = true;
					}

					if (app == null) {
						childDb2Forms.setLocation(
								getLocationOnScreen().x + 30,
								getLocationOnScreen().y + 30);
					} else {
						childDb2Forms.setLocation(childDb2Forms.getLocation().x + 1,
								childDb2Forms.getLocation().y + 1);
					}

					initOpenForm(i);
				}

				syncMasterChildForms(i);
				if (bCloseMe) {
					performExit(bCloseMe);
				}
			}
		}
	}

	private void initOpenForm(int iFormIndex) {
		int iLinks = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getLinkedControls().size();
		Vector vctControlsToRefresh = new Vector();

		if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms() == null || iLinks == 0) {
			return;
		}

		for (int i = 0; i < iLinks; i++) {
			String strMasterControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterControl(i);
			String strColumnName = null;
			int iPeriod = strMasterControl.lastIndexOf('.');
			if (iPeriod > -1) {
				strColumnName = strMasterControl.substring(iPeriod + 1);
				strMasterControl = strMasterControl.substring(0, iPeriod);
			}

			if (isValidColumn(strMasterControl, strColumnName)) {
				((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).setMasterMultiColumn(true);
				addItemListener(strMasterControl);
			}

			String strChildControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildControl(i);
			strColumnName = null;
			iPeriod = strChildControl.lastIndexOf('.');
			if (iPeriod > -1) {
				strColumnName = strChildControl.substring(iPeriod + 1);
				strChildControl = strChildControl.substring(0, iPeriod);
			}
			if (strColumnName != null) {
				if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().addLinkedControl(strChildControl,
						strColumnName, strMasterControl)) {

					if (!vctControlsToRefresh.contains(strChildControl)) {
						vctControlsToRefresh.addElement(strChildControl);
					}

					((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).setChildMultiColumn(true);
				}
			}
		}

		for (int i = 0; i < vctControlsToRefresh.size(); i++) {
			((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms()
					.addLinkedControlsToSelect((String) vctControlsToRefresh.elementAt(i));
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().loadLists(DbeRefreshFrequency.ONCE);
	}

	public boolean isValidColumn(String strListControlName, String strColumnName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					return ((DbeGridControl) vctComponents.elementAt(i)).validColumnName(strColumnName);
				}
			}
		}
		return false;
	}

	private boolean isSpawningChild() {
		if (vctOpenForm == null) {
			return false;
		}

		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getCloseMasterForm()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInformix() {
		return bInformix;
	}

	public void addItemListener(String strListControlName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					((DbeGridControl) vctComponents.elementAt(i)).addItemListener(this);
					return;
				}
			}
		}
	}

	public boolean addLinkedControl(String strListControlName, String strColumnName, String strReferbackControl) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					return ((DbeGridControl) vctComponents.elementAt(i)).addLinkedControl(strColumnName,
							strReferbackControl);
				}
			}
		}
		return false;
	}

	public void addLinkedControlsToSelect(String strListControlName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					((DbeGridControl) vctComponents.elementAt(i)).addLinkedControlsToSelect();
				}
			}
		}
	}

	private void syncMasterChildForms(int iFormIndex) {
		int iLinks = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getLinkedControls().size();

		if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms() == null || iLinks == 0) {
			return;
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().performClear();
		for (int i = 0; i < iLinks; i++) {
			String strMasterControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterControl(i);
			String strChildControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildControl(i);
			// set the child control from the master control
			if (!((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildMultiColumn()) {
				// master might have multi-columns
				if (!((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms()
						.setControlValue(strChildControl, getControlValue(strMasterControl, iFormIndex))) {
					showMessage(Messages.getString("_Error_opening_form")
							+ Messages.getString("_Linked_control") + strChildControl
							+ Messages.getString("_not_found."));
				}
			}
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().performSearch(false);
		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().loadLists(DbeRefreshFrequency.CHILD_FORM);
		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().requestFocus();
	}

	public String getControlValue(String strControlName, int iFormIndex) {
		int iSize = vctComponents.size();
		String strColumnName = null;
		String strValue = null;
		for (int i = 0; i < iSize; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterMultiColumn()) {
				// may need to chop off column name
				int iPeriod = strControlName.lastIndexOf('.');
				if (iPeriod > -1) {
					strColumnName = strControlName.substring(iPeriod + 1);
					strControlName = strControlName.substring(0, iPeriod);
				}
			}
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strControlName)) {
				if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterMultiColumn()) {
					if (vctComponents.elementAt(i) instanceof DbeGridControl) {
						strValue = ((DbeGridControl) vctComponents.elementAt(i)).getColumnValue(strColumnName);
					}
				} else {
					strValue = ((DbeAttributes) vctComponents.elementAt(i)).getText();
				}
				if (strValue == null || strValue.length() == 0) {
					strValue = strEnterNull;
				}
				return strValue;
			}
		}
		return null;
	}

	public boolean setControlValue(String strControlName, String strValue) {
		int iSize = vctComponents.size();
		if (iSize == 0) {
			return false;
		}

		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strControlName)) {
				((DbeAttributes) vctComponents.elementAt(i)).setText(strValue);
				return true;
			}
		}
		return false;
	}

	public void resetOpenFormsStatus(String strOwnerId) {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (strOwnerId.equals(((DbeOpenForm) vctOpenForm.elementAt(i)).getButtonName())) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).setDb2Forms(null);
			}
		}
	}

	private void refreshOpenForms() {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getRefreshChildForm()) {
				syncMasterChildForms(i);
			}
		}
	}

	public void closeAllChildForms() {
		if (vctOpenForm == null) {
			return;
		}

		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() != null) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms().performExit();
			}
		}
	}

	// a selection change refreshes the linked child forms
	public void itemStateChanged(ItemEvent e) {
		refreshOpenForms();
	}

	public boolean isFormOpen() {
		return bFormOpen;
	}

	public void setDb2FormsOwner(DB2Forms db2FormsOwner, String strOwnerId) {
		this.db2FormsOwner = db2FormsOwner;
		this.strOwnerId = strOwnerId;
	}

	public DB2Forms getDb2FormsOwner() {
		return db2FormsOwner;
	}

	private void resetChildOpenForms() {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() != null) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms().resetOpenForm();
			}
		}
	}




    
    private void resetOpenForm()
    {
        setDb2FormsOwner(null, null);
        strAppCaller = "DB2Forms";

        if (app == null)
        {
            mnuFileOpen.setEnabled(true);
            mnuFileFormOpen.setEnabled(true);
        }

        mnuFileOpenFromServer.setEnabled(true);
        mnuFileFormOpenFromServer.setEnabled(true);

        mnuFileEditTable.setEnabled(true);
        mnuFileFormEditTable.setEnabled(true);
    }



    
    public void keyTyped(KeyEvent evt)
    {
    }



    
    public void keyReleased(KeyEvent evt)
    {
    }



    
    public void keyPressed(KeyEvent evt)
    {
    }



    
    public void mouseClicked(MouseEvent evt)
    {
    }



    
    public void mouseEntered(MouseEvent evt)
    {
    }



    
    public void mouseExited(MouseEvent evt)
    {
    }



    
    public void mousePressed(MouseEvent evt)
    {
        checkForPopup( evt);
    }



    
    public void mouseReleased(MouseEvent evt)
    {
        checkForPopup( evt);
    }



    
    public void checkForPopup(MouseEvent evt)
    {
        if (evt.isPopupTrigger())
        {
            popupComponent = evt.getComponent();
            if (popupComponent instanceof DbeTextField)
            {
                ((DbeTextField)popupComponent).getColumnDataType();
                
                boolean bValidLobValue = false;
                String strColumnTypeName = String.valueOf(((DbeTextField)popupComponent).getColumnTypeName());	// null for an unbound field
                if (strColumnTypeName.equals("CLOB"))
                {
                    if (((DbeTextField)popupComponent).getText().equals(CLOBTEXT))
                    {
                        bValidLobValue = true;
                    }
                }
                else if (strColumnTypeName.equals("BLOB"))
                {
                    if (((DbeTextField)popupComponent).getText().equals(BLOBTEXT))
                    {
                        bValidLobValue = true;
                    }
                }

                if ( (strColumnTypeName.equals("CLOB"))
                    ||
                     (strColumnTypeName.equals("BLOB"))
                   )
                {
                    // can't cut or copy something that we can't put on the clipboard
                    mnuPopupCut.setEnabled(false);
                    mnuPopupCopy.setEnabled(false);
                    // don't allow paste into a lob
                    mnuPopupPaste.setEnabled(false);
                    // can't zoom on a lob type - doesn't make sense
                    mnuPopupZoom.setEnabled(false);
                    // don't allow launching of lobs
                    mnuPopupLaunch.setEnabled(false);
                    
                    if ((((DbeTextField)popupComponent).getText().equals(CLOBTEXT))
                        ||
                        (((DbeTextField)popupComponent).getText().equals(BLOBTEXT))
                       )
                    {
                        mnuPopupLob.setEnabled(true);
                    }
                    else
                    {
                        // textbox does not contain a lob placeholder value
                        mnuPopupLob.setEnabled(false);
                    }
                }
                else
                {
                    // enable popup options like paste, zoom, launch
                    mnuPopupPaste.setEnabled(true);
                    mnuPopupZoom.setEnabled(true);
                    mnuPopupLaunch.setEnabled(true);

                    mnuPopupLob.setEnabled(false);

                    // based upon whether textbox has selected text, we may enable/disable the copy/cut
                    String strSelectedText = ((TextComponent)popupComponent).getSelectedText();
                    if (strSelectedText.equals(""))
                    {
                        mnuPopupCut.setEnabled(false);
                        mnuPopupCopy.setEnabled(false);
                    }
                    else
                    {
                        mnuPopupCut.setEnabled(true);
                        mnuPopupCopy.setEnabled(true);
                    }
                }

                // a popup menu has one parent: move it to this field
                popupComponent.add(mnuPopup);
                mnuPopup.show(popupComponent, evt.getX(), evt.getY());
                
                evt.consume();
            }
        }
    }



    
    public String[] getColumnNames( boolean bIncludeLobCols)
    {
        int iCount = vctComponents.size();

        String[] strColumnNames = new String[iCount];
        
        for (int i = 0; i < iCount; ++i)
        {
            if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
            {
                if (!bIncludeLobCols)
                {
                    ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
                    String strColumnTypeName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnTypeName();
                    
                    if ( (strColumnTypeName.equals("CLOB"))
                        ||
                        (strColumnTypeName.equals("BLOB"))
                       )
                    {
                        continue;
                    }                
                }
    
                strColumnNames[i] = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
            }
        }

        return strColumnNames;
    }



    
    private boolean performSearch()
    {
        return performSearch(true);
    }



    /**
     * Do a search by constructing a SQL Select statement with where clause containing
     * parameter markers.  Parameter values are saved in a separate vector.
     * The select sql statement is then executed and processed.
     */
    private boolean performSearch(boolean bDisplayNoMoreRows)
    {
        try
        {
            if (sqlConnection == null)
            {
                if (getConnection() == null)
                {
                    return false;
                }
            }

            showStatus(Messages.getString("_Searching_for_matching_rows..."));

            // Close any existing result set.
            if (sqlResultSet != null)
            {
                sqlResultSet.close();
                sqlResultSet = null;
                bPrevious = false;
            }

            String strAdditionalWhere = new String();
            String strEnteredValue = new String();
            String strPredicate = new String("=");
            String strColumnList = new String();
            String strWhereClause = new String();
            int iDataType = 0;
            boolean bNullEntered;

            // check for validation rules
            if (evaluateRules(DbeRuleAction.SEARCH_ACTION) == false)
            {
                showStatus(Messages.getString("_Ready"));
                return false;
            }

            // Initialize the parameter list.
            vctParameters.removeAllElements();

            // Start the where clause with a join condition.
            // This is defined by the Joins attribute.
            if (strJoins.length() != 0)
            {
                strAdditionalWhere = strJoins;
            }

            if ((strRowConditions != null) &&
                (strRowConditions.length() != 0))
            {
                if (strAdditionalWhere.length() != 0)
                {
                    strAdditionalWhere +=
                        " AND (" + strRowConditions + ")";
                }
                else
                {
                    strAdditionalWhere = strRowConditions;
                }
            }

            // Construct the where clause.
            int iCount = vctComponents.size();

            for (int i = 0; i < iCount; ++i)
            {
                if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
                {
                    String strColumnName =
                        ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
                    strEnteredValue =
                        ((DbeAttributes)vctComponents.elementAt(i)).getText();
                    iDataType =
                        ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();

                    String strColumnTypeName =
                        ((DbeAttributes)vctComponents.elementAt(i)).getColumnTypeName();

                    if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
                    {
                        strEnteredValue =
                            ((DbeAttributes)vctComponents.elementAt(i)).getBoundText();
                    }


                    if (iTableCount == 1)
                    {
                        // Only use unqualified column names if it is a
                        // single table query.
                        strColumnName =
                            ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
                    }

                    // Override what the user typed in if there was a
                    // replace condition defined for the search.
                    String strReplaceValue =
                        getReplaceValue( (DbeAttributes)vctComponents.elementAt(i),
                            Messages.getString("_Search"));
                    if ((strReplaceValue != null) &&
                        (strReplaceValue.length() != 0))
                    {
                        strEnteredValue = strReplaceValue;
                    }

                    // Always add the column to the column list so that
                    // a complete result set is obtained.
                    if (strColumnList.length() != 0)
                    {
                        strColumnList += ",";
                    }
                    strColumnList += strColumnName;

                    // Don't add this field to the where clause if
                    // user did not enter any data, or
                    // the column is one of the ignore on select types
                    // or is a LOB datatype
                    if ( (((DbeAttributes)vctComponents.elementAt(i)).getIgnoreOnSelect() == false)
                        &&
                        (!strColumnTypeName.equals("CLOB"))
                        &&
                        (!strColumnTypeName.equals("BLOB"))
                        &&
                        (strEnteredValue != null)
                        &&
                        (strEnteredValue.length() != 0)                        
                       )
                    {
                        // Add an AND if this isn't the first column
                        // specified in the where clause.
                        if (strWhereClause.length() != 0)
                        {
                            strWhereClause += " AND ";
                        }
                        else
                        {
                            // If the join condition is specified, add an
                            // open parenthesis.
                            if (strAdditionalWhere.length() != 0)
                            {
                                strWhereClause += "(";
                            }
                        }

                        // Check for null
                        if (strEnteredValue.equals(strEnterNull))
                        {
                            bNullEntered = true;
                        }
                        else
                        {
                            bNullEntered = false;
                        }
                        // Construct a predicate qualifer if one was entered
                        // and add a parameter marker for the value.
                        boolean bWildcardReplace = true;
                        switch (strEnteredValue.charAt(0))
                        {
                            case '=':
                                {
                                    // Equal.
                                    strPredicate = "=";
                                    strEnteredValue = strEnteredValue.substring(1);
                                    bWildcardReplace = false;
                                    break;
                                }
                            case '<':
                                {
                                    // Less than.
                                    strPredicate = "<";
                                    strEnteredValue = strEnteredValue.substring(1);
                                    break;
                                }
                            case '>':
                                {
                                    // Greater than.
                                    strPredicate = ">";
                                    strEnteredValue = strEnteredValue.substring(1);
                                    break;
                                }
                            case '^':
                                {
                                    // Not equal.
                                    strPredicate = "<>";
                                    strEnteredValue = strEnteredValue.substring(1);
                                    break;
                                }
                            case '[':
                                {
                                    // Begins with.
                                    strPredicate = " LIKE ";
                                    strEnteredValue =
                                        strEnteredValue.substring(1) + "%";
                                    break;
                                }
                            case ']':
                                {
                                    // Ends with.
                                    strPredicate = " LIKE ";
                                    strEnteredValue =
                                        "%" + strEnteredValue.substring(1);
                                    break;
                                }
                            case '~':
                                {
                                    // Contains.
                                    strPredicate = " LIKE ";
                                    strEnteredValue =
                                        strEnteredValue.substring(1);
                                    break;
                                }
                            default:
                                {
                                    // Equal is the default predicate if
                                    // not specified.
                                    strPredicate = "=";
                                    break;
                                }
                        }
                        if (bWildcardReplace)
                        {
                            // Replace any asterisks with percent signs.
                            strEnteredValue =
                                strEnteredValue.replace('*', '%');
    
                            // If wildcards were used, then change the
                            // predicate to LIKE.
                            if (strEnteredValue.indexOf('%') > -1)
                            {
                                strPredicate = " LIKE ";
                            }
                        }

                        // Long character columns (LONGVARCHAR) are always compared with LIKE
                        if (iDataType == Types.LONGVARCHAR)
                        {
                            strPredicate = " LIKE ";
                        }

                        strWhereClause += strColumnName;

                        if (bNullEntered)
                        {
                            strWhereClause += " IS NULL ";
                        }
                        else
                        {
                            strWhereClause += strPredicate + "?";

                            // Save the parameter value and data type for the parameter marker
                            // once the select statement is generated.
                            if ( ((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
                            {
                                strEnteredValue = ((DbeAttributes)
                                    vctComponents.elementAt(i)).getBoundParsedText(strEnteredValue);
                            }
                            else
                            {
                                strEnteredValue = ((DbeAttributes)
                                    vctComponents.elementAt(i)).getParsedText(strEnteredValue);
                            }

                            // right trim any blanks
                            strEnteredValue = rTrim(strEnteredValue);

                            // validate data type of textbox
                            String strControlName =
                                ((DbeAttributes)vctComponents.elementAt(i)).getControlName();
                            int iControlId =
                                ((DbeAttributes)vctComponents.elementAt(i)).getControlId();
                            // is the entered value a hex string?
                            boolean bHexString =
                                ((DbeAttributes)vctComponents.elementAt(i)).getHexFormat();
                                
                            if (evaluateRuleDataType( iControlId, strControlName, iDataType, bHexString, strEnteredValue) == false)
                            {
                                showStatus(Messages.getString("_Ready"));
                                return false;
                            }
                            
                            // now, create a capture of the sql parameter settings (data type and string value) for later parameter setting
                            ParameterValue sqlParm = new ParameterValue(iDataType, strEnteredValue);
                            
                            vctParameters.addElement(sqlParm);
                        }
                    }
                }
            }

            // Finish the where clause with a join condition.  This is
            // defined by the Joins attribute.  The AND was not
            // added because the join condition is defined as an
            // attribute and not entered by the user.
            if (strAdditionalWhere.length() != 0)
            {
                if (strWhereClause.length() == 0)
                {
                    strWhereClause = strAdditionalWhere;
                }
                else
                {
                    // If the join condition was specified, add a
                    // closing parenthesis.
                    strWhereClause += ")";
                    strWhereClause += " AND ";
                    strWhereClause += "(";
                    strWhereClause += strAdditionalWhere;
                    strWhereClause += ")";
                }
            }

            if (strColumnList.length() == 0)
            {
                // Nothing to search for, so do not run the query.
                loadLists(DbeRefreshFrequency.ON_SEARCH);
                showStatus(Messages.getString("_Ready"));
                return false;
            }

            // Construct the select.
            String strSql =
                "SELECT " + strColumnList +
                " FROM " + strTables;
            if (strWhereClause.length() != 0)
            {
                strSql += " WHERE " + strWhereClause;
            }
            if (strOrders.length() != 0)
            {
                strSql += " ORDER BY " + strOrders;
            }

            // Add the select for update clause.
            if ((iTableCount <= 1) &&
                (bSorts == false) &&
                (bFormReadOnly == false) &&
                (bPrevious == false))
            {
                // Only allow updates if the result set will contain a
                // single table, has no sorting order, and the form
                // is not read only.
                strSql += " FOR UPDATE OF " + strColumnList;
            }

            // Execute the select statement.
            if (sqlSelect != null)
            {
                sqlSelect.close();
            }
            sqlSelect = sqlConnection.prepareStatement(strSql);
            sqlSelect.setCursorName("DB2FormsCURSOR");

            if (iQueryTimeout != -1)
            {
                sqlSelect.setQueryTimeout(iQueryTimeout);
            }

            // Set the parameter values using the data type.
            int iParmCount = vctParameters.size();

            for (int i = 0; i < iParmCount; ++i)
            {
                iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
                strEnteredValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();

                // input values from 1-based
                setParameterValue(sqlSelect, iDataType, i + 1, strEnteredValue);
            }

            ResultSet resultSet = sqlSelect.executeQuery();

            // Save the result set.
            sqlResultSet = new BufferedResultSet( resultSet, this);

            // Enable the Set menu options.
            enableSetMenuOptions();

            // Position the cursor on the first row of the result set.
            performNextRow(bDisplayNoMoreRows);
        
            // Load the lists.
            loadLists(DbeRefreshFrequency.ON_SEARCH);

            showStatus(Messages.getString("_Ready"));
            
            return true;
        }
        catch (SQLException e)
        {
            showMessage(Messages.getString("_Error_performing_search")+ e.getMessage());
            showStatus(Messages.getString("_Ready"));
            return false;
        }
        catch (NumberFormatException e)
        {
            showMessage(Messages.getString("_Invalid_data_type"));
            showStatus(Messages.getString("_Ready"));
            return false;
        }
    }



    
    private boolean performNextRow()
    {
        return performNextRow(true);
    }



    /**
     * Get next row in the result set (if there is one) and display the
     * results in the appropriate form controls.
     */
    private boolean performNextRow( boolean bDisplayNoMoreRows)
    {
        try
        {
            if (sqlResultSet == null)
            {
                // tell user he must perform a search first to scroll the result set
                showMessage(Messages.getString("_You_can_only_retrieve_rows_after_performing_a_search."), "info.gif");
                return false;
            }
            showStatus(Messages.getString("_Retrieving_row..."));

            // Get the next row in the result set.
            if (sqlResultSet.next())
            {
                int iCol = 0;

                int iCount = vctComponents.size();
                for (int i = 0; i < iCount; ++i)
                {
                    if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
                    {
                        iCol++;

                        //  set the textbox for this form component
                        ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();

                        String strTypeName = sqlResultSet.getMetaData().getColumnTypeName(iCol);

                        if (strTypeName.equals("CLOB"))
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setDbValue(CLOBTEXT);
                        }
                        else if (strTypeName.equals("BLOB"))
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setDbValue(BLOBTEXT);
                        }
                        else
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).
                                setDbValue(sqlResultSet.getString(iCol));
                        }

                        if (((DbeAttributes)vctComponents.elementAt(i)).getDbValue() == null)
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setText(strDisplayNull);
                        }
                        else
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setText(
                                ((DbeAttributes)vctComponents.elementAt(i)).getDbValue());
                        }
                    }
                }
            }
            else
            {
                // No rows found, so clear fields  ,don't throw exception, just clear all columns
                performClear();
                // Tell user that there are no more rows in the result set.
                if (bDisplayNoMoreRows)
                {
                    showMessage(Messages.getString("_There_are_no_more_rows_matching_the_search_criteria."), "info.gif");
                }
            }
        }
        catch (SQLException e)
        {
            showMessage(Messages.getString("_Error_getting_next_row")+e.getMessage());
            showStatus(Messages.getString("_Ready"));
            return false;
        }

        // Load the lists.
        loadLists(DbeRefreshFrequency.ON_NEXT);

        // Refresh the open forms.
        refreshOpenForms();

        showStatus(Messages.getString("_Ready"));
        
        return true;
    }



    
    private boolean performPreviousRow()
    {
        return performPreviousRow(true);
    }



    /**
     * Get previous row in the result set (if there is one) and display the
     * results in the appropriate form controls.
     */
    private boolean performPreviousRow( boolean bDisplayNoMoreRows)
    {
        try
        {
            if (sqlResultSet == null)
            {
                showMessage(Messages.getString("_You_can_only_retrieve_rows_after_performing_a_search."), "info.gif");
                return false;
            }
            showStatus(Messages.getString("_Retrieving_row..."));

            bPrevious = true;
            if (sqlResultSet.prev())
            {
                int iCol = 0;

                int iCount = vctComponents.size();

                for (int i = 0; i < iCount; ++i)
                {
                    if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
                    {
                        iCol++;

                        //  set the textbox for this form component
                        ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
                        String strTypeName = sqlResultSet.getMetaData().getColumnTypeName(iCol);

                        if (strTypeName.equals("CLOB"))
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setDbValue(CLOBTEXT);
                        }
                        else if (strTypeName.equals("BLOB"))
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setDbValue(BLOBTEXT);
                        }
                        else
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).
                                setDbValue(sqlResultSet.getString(iCol));
                        }

                        if (((DbeAttributes)vctComponents.elementAt(i)).getDbValue() == null)
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setText(strDisplayNull);
                        }
                        else
                        {
                            ((DbeAttributes)vctComponents.elementAt(i)).setText(
                                ((DbeAttributes)vctComponents.elementAt(i)).getDbValue());
                        }
                    }
                }
            }
            else
            {
                // No rows found, so just clear the fields
                performClear();
                // Tell user that there are no more rows in the result set.
                if (bDisplayNoMoreRows)
                {
                    showMessage(Messages.getString("_There_are_no_more_rows_matching_the_search_criteria"), "info.gif");
                }
            }
        }
        catch (SQLException e)
        {
            showMessage(Messages.getString("_Error_getting_previous_row")+ e.getMessage());
            showStatus(Messages.getString("_Ready"));
            return false;
        }

        // Load the lists.
        loadLists(DbeRefreshFrequency.ON_NEXT);

        // Refresh the open forms.
        refreshOpenForms();

        showStatus(Messages.getString("_Ready"));
        
        return true;
    }



    
    private void performClear()
    {
        int iCount = vctComponents.size();
        for (int i = 0; i < iCount; ++i)
        {
            // Reset the list if needed.
            if (vctComponents.elementAt(i) instanceof DbeGridControl)
            {
                int iRefreshFrequency =
                    ((DbeGridControl)vctComponents.elementAt(i)).getRefreshFrequency();
                if ((iRefreshFrequency == DbeRefreshFrequency.ON_NEXT) ||
                    (iRefreshFrequency == DbeRefreshFrequency.ON_REFRESH_CONTROLS))
                {
                    ((DbeGridControl)vctComponents.elementAt(i)).removeAllRows();
                }
            }

            // Clear the value.
            ((DbeAttributes)vctComponents.elementAt(i)).setText("");
        }

        // Refresh the open forms.
        refreshOpenForms();
    }


    private boolean performDelete() {
        String strWhereClause = "";
        int iDataType = 0;
        boolean bNeedColumnWhere = false;
        boolean bRollback = false;
        if (!evaluateRules(DbeRuleAction.DELETE_ACTION))
            return false;
        if (iTableCount > 1 || bSorts || bPrevious || (sqlResultSet == null) || bInformix)
            bNeedColumnWhere = true;
        try {
            if ((sqlConnection == null) && (getConnection() == null))
                return false;
            showStatus(Messages.getString("_Deleting_row..."));
            int iCount = vctComponents.size();
            // A bound column from another table rules out a positioned delete
            for (int i = 0; i < iCount; i++)
                if ((((DbeAttributes) vctComponents.elementAt(i)).isBound()) &&
                    (!strPrimarytable.equals(((DbeAttributes) vctComponents.elementAt(i)).getOwner() + "." +
                    ((DbeAttributes) vctComponents.elementAt(i)).getTable())))
                    bNeedColumnWhere = true;
            PreparedStatement sqlDeleteStatement; 
            if (bNeedColumnWhere) {
                vctParameters.removeAllElements();
                for (int i = 0; i < iCount; i++)
                    if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
                        iDataType = ((DbeAttributes) vctComponents.elementAt(i)).getColumnDataType();
                        String strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName();
                        String strColumnTypeName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnTypeName();
                        String strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getParsedText();
                        if (((DbeAttributes) vctComponents.elementAt(i)).isMultiColumn())
                            strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getBoundParsedText();                        
                        String strDbValue = ((DbeAttributes) vctComponents.elementAt(i)).getDbValue();
                        int iControlId = ((DbeAttributes) vctComponents.elementAt(i)).getControlId();
                        String strControlName = ((DbeAttributes) vctComponents.elementAt(i)).getControlName();
                        boolean bHexString = ((DbeAttributes) vctComponents.elementAt(i)).getHexFormat();
                        if (iTableCount == 1)
                            strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName();
                        String strTable = ((DbeAttributes) vctComponents.elementAt(i)).getOwner() + "." +
                            ((DbeAttributes) vctComponents.elementAt(i)).getTable();
                        if (strPrimarytable.equals(strTable) &&
                            (!(strColumnTypeName.equals("CLOB") || strColumnTypeName.equals("BLOB")))) {
                            String strValue;
                            if (sqlResultSet == null) {
                                if (strEnteredValue.length() == 0)
                                    continue;
                                else if (strEnteredValue.equals(strEnterNull))
                                    strValue = null;
                                else {
                                    if (!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue)) {
                                        showStatus(Messages.getString("_Ready"));
                                        return false;
                                    }
                                    strValue = strEnteredValue;
                                }
                            } else
                                strValue = strDbValue;
                            if (strWhereClause.length() != 0)
                               strWhereClause += " AND ";
                            strWhereClause += strColumnName;
                            if (strValue != null) {                                                                
                                 if (iDataType == Types.LONGVARCHAR) 
                                    strWhereClause += " LIKE ? ";
                                 else
                                    strWhereClause += "=?";
                                ParameterValue sqlParm = new ParameterValue(iDataType, strValue);
                                vctParameters.addElement(sqlParm);
                            } else
                                strWhereClause += " IS NULL ";
                        }
                    }
                String strSql = "DELETE FROM " + strPrimarytable +
                    " WHERE " + strWhereClause;
                sqlDeleteStatement = sqlConnection.prepareStatement(strSql);
                if (iQueryTimeout != -1)
                    sqlDeleteStatement.setQueryTimeout(iQueryTimeout);
                int iParmCount = vctParameters.size();
                for (int i = 0; i < iParmCount; i++) {
                    iDataType = ((ParameterValue) vctParameters.elementAt(i)).getDataType();
                    String strValue = ((ParameterValue) vctParameters.elementAt(i)).getValue();
                    setParameterValue(sqlDeleteStatement, iDataType, i+1, strValue);
                }
            } else {
                String strSql = "DELETE FROM " + strPrimarytable +
                    " WHERE CURRENT OF " + "DB2FormsCURSOR";
                sqlDeleteStatement = sqlConnection.prepareStatement(strSql);
                if (iQueryTimeout != -1)
                    sqlDeleteStatement.setQueryTimeout(iQueryTimeout);
            }
            int iRowCount = sqlDeleteStatement.executeUpdate();
            if (iRowCount == 0) {
                sqlDeleteStatement.close();
                showMessage(Messages.getString("_Unable_to_delete,_row_not_found"), "exclam.gif");
                showStatus(Messages.getString("_Ready"));
                return false;
            } else {
                iNumberOfUncommitted += iRowCount;
                if (iRowCount > 1) {
                    MessageBox box = new MessageBox();
                    box.useImageCanvas("info.gif");
                    box.addChoice(Messages.getString("_OK"));
                    box.addChoice(Messages.getString("_Cancel"));
                    String strChoice = box.ask(iRowCount + Messages.getString("_rows_in_the_database_will_be_deleted"));
                    if (strChoice.equals(Messages.getString("_Cancel")))
                        bRollback = true;
                } else if (bConfirmDelete) {
                    MessageBox box = new MessageBox();
                    box.useImageCanvas("info.gif");
                    box.addChoice(Messages.getString("_OK"));
                    box.addChoice(Messages.getString("_Cancel"));
                    String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_deleted"));
                    if (strChoice.equals(Messages.getString("_Cancel")))
                        bRollback = true;
                }
            }
            sqlDeleteStatement.close();
        } catch (SQLException e) {
            showMessage(e.getMessage());
            e.printStackTrace();
            bRollback = true;
        } catch (NumberFormatException e) {
            showMessage(Messages.getString("_Invalid_data_type"));
            bRollback = true;
        }
        boolean bRollbackDone = CheckForCommit(bRollback);
        if (!bRollback || !bRollbackDone)
            if (bPreviousButton && (sqlResultSet != null))
                    sqlResultSet.deleteRow();
        if ((sqlResultSet != null))           
            performNextRow();
        showStatus(Messages.getString("_Ready"));
        return true;
    }

    /**This method closes the form and its connection.*/
    public void performExit() {
        performExit(false);
    }

    /**This method closes the form and its connection, exiting when run standalone.*/
    public void performExit(boolean bIsSpawningChild) {
        if (!updateGrid())
            return;
        if (bIsSpawningChild) {
            resetChildOpenForms();
        }
        closeForm(true);
        closeConnection();
        setVisible(false);
        dispose();
        if(db2FormsOwner != null)
            db2FormsOwner.resetOpenFormsStatus(strOwnerId);
        if (app == null) {
            saveProperties();
            if (strAppCaller.equals("DB2Forms") && !bIsSpawningChild)
                System.exit(0);
        }
        System.gc();
    }

    private void performHelp() {
        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (app != null) {
                app.getAppletContext().showDocument(new URL(app.getCodeBase() + "htmlhelp/dbeuserjava.html"),
                                                                                                           Messages.getString("_blank"));
                setCursor(Cursor.getDefaultCursor());
            } else {
                String strJarPath = getJarPath("db2forms.jar");
                BrowserLauncher.openURL("file:" + strJarPath + "htmlhelp/dbeuserjava.html");
                setCursor(Cursor.getDefaultCursor());
            }
        }catch(Exception ex) {
            setCursor(Cursor.getDefaultCursor());
            showMessage(Messages.getString("_Unable_to_Display_Help"));
        }
    }

    private boolean performInsert() {
        String strValueList = "";
        String strColumnList = "";
        int iDataType = 0;
        boolean bNeedColumnWhere = false;
        boolean bRollback = false;
        if (!evaluateRules(DbeRuleAction.INSERT_ACTION))
            return false;
        vctParameters.removeAllElements();
        vctUpdateColumnInfo.removeAllElements();
        try {
            if ((sqlConnection == null) && (getConnection() == null))
                return false;
            showStatus(Messages.getString("_Inserting_row..."));
            int iCount = vctComponents.size();
            for (int i = 0; i < iCount; i++) {
                if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
                    iDataType = ((DbeAttributes) vctComponents.elementAt(i)).getColumnDataType();
                    String strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName();
                    String strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getParsedText();
                    if (((DbeAttributes) vctComponents.elementAt(i)).isMultiColumn())
                        strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getBoundParsedText();
                    int iControlId = ((DbeAttributes) vctComponents.elementAt(i)).getControlId();
                    String strControlName = ((DbeAttributes) vctComponents.elementAt(i)).getControlName();
                    boolean bHexString = ((DbeAttributes) vctComponents.elementAt(i)).getHexFormat();
                    if (iTableCount == 1)
                        strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName();
                    String strTable = ((DbeAttributes) vctComponents.elementAt(i)).getOwner() + "." +
                                           ((DbeAttributes) vctComponents.elementAt(i)).getTable();
                    if (strPrimarytable.equals(strTable)) {
                        String strReplaceValue = getReplaceValue(((DbeAttributes) vctComponents.elementAt(i)),
                                                                                                           Messages.getString("_Insert"));
                        if ((strReplaceValue != null) && (strReplaceValue.length() != 0)) {
                            ((DbeAttributes) vctComponents.elementAt(i)).setText(strReplaceValue);
                            strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getParsedText();
                            if (((DbeAttributes) vctComponents.elementAt(i)).isMultiColumn())
                                strEnteredValue = ((DbeAttributes) vctComponents.elementAt(i)).getBoundParsedText();
                        }
                        if (!((strEnteredValue.length() == 0) || strEnteredValue.equals(strEnterDefault))) {
                            if (strEnteredValue.equals(strEnterNull))
                                strEnteredValue = null;
                            else if (!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue)) {
                                showStatus(Messages.getString("_Ready"));
                                return false;
                            }
                            if (strColumnList.length() != 0) {
                                strColumnList += ",";
                                strValueList += ",";
                            }
                            strColumnList += strColumnName;
                            strValueList += "?";
                            ParameterValue sqlParm = new ParameterValue(iDataType, strEnteredValue);
                            vctParameters.addElement(sqlParm);
                            ColumnUpdateInfo colInfo = new  ColumnUpdateInfo(dequoteIdentifier(strColumnName, getIdentifierQuoteString()),
                                                                                                                     null, strEnteredValue);
                            vctUpdateColumnInfo.addElement(colInfo);
                        }
                    }
                }
            }
            if (strColumnList.length() == 0) {
                showMessage(Messages.getString("_No_column_values_specified."));
                showStatus(Messages.getString("_Ready"));
                return false;
            }
            String strStatement = "INSERT INTO " + strPrimarytable +
                                  " (" + strColumnList + ") VALUES (" + strValueList + ")";
            PreparedStatement sqlInsertStatement = sqlConnection.prepareStatement(strStatement);
            if (iQueryTimeout != -1)
                sqlInsertStatement.setQueryTimeout(iQueryTimeout);
            int iParmCount = vctParameters.size();
            for (int i = 0; i < iParmCount; i++) {
                iDataType = ((ParameterValue) vctParameters.elementAt(i)).getDataType();
                String strEnteredValue = ((ParameterValue) vctParameters.elementAt(i)).getValue();
                setParameterValue(sqlInsertStatement, iDataType, i+1, strEnteredValue);
            }
            int iRowCount = sqlInsertStatement.executeUpdate();
            iNumberOfUncommitted++;
            if (bConfirmInsert) {
                MessageBox box = new MessageBox();
                box.useImageCanvas("info.gif");
                box.addChoice(Messages.getString("_OK"));
                box.addChoice(Messages.getString("_Cancel"));
                String strChoice = box.ask(iRowCount + Messages.getString("_row_will_be_inserted_into_the_database"));
                if (strChoice.equals(Messages.getString("_Cancel")))
                    bRollback = true;
            }
            sqlInsertStatement.close();
        } catch (SQLException e) {
            showMessage(e.getMessage());
            if (iNumberOfUncommitted < 1)
                iNumberOfUncommitted = 1;
            bRollback = true;
        } catch (NumberFormatException e) {
            showMessage(Messages.getString("_Invalid_data_type"));
            bRollback = true;
        }
        boolean bRollbackDone = CheckForCommit(bRollback);
        if (!bRollback || !bRollbackDone) {
            setLobText();
            if (bPreviousButton && (sqlResultSet != null))
                try {
                    sqlResultSet.insertRow();
                    int iColCount = vctUpdateColumnInfo.size();
                        for (int i = 0; i < iColCount; i++)
                            sqlResultSet.setBufferedValue(((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getColumnName(),
                            ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getEnteredValue());
                } catch (SQLException e) {
                    showMessage(e.getMessage());
                }
            }
        showStatus(Messages.getString("_Ready"));
        return true;
    }

    private boolean performOk() {
        Commit(false,true);
        return true;
    }

    private void performRevert() {
        try {
            int iCount = vctComponents.size();
            for (int i = 0; i < iCount; i++) {
                if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
                    String strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName();
                    if (iTableCount == 1)
                        strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName();
                    if (sqlResultSet == null)
                        ((DbeAttributes) vctComponents.elementAt(i)).setText(((DbeAttributes) vctComponents.elementAt(i)).getDbValue());
                    else
                        ((DbeAttributes) vctComponents.elementAt(i)).setText(sqlResultSet.getString(strColumnName));
                }
            }
        } catch (SQLException e) {
            showMessage(e.getMessage());
            e.printStackTrace();
        }
    }


	//************************************************************
	//*	performUpdate - update database with user data
	//************************************************************
	private boolean performUpdate()
	{
		String strWhereClause = "";
		String strColumnsAndValues = "";
		String strColumnName;
		String strColumnTypeName;
		String strEnteredValue;
		String strDbValue;
		String strReplaceValue;
		String strValue;
		String strTable;
		String strStatement;
		String strChoice;
		int iDataType = 0;
		int iSetParmCount;
		int iParmCount;
		int iControlId;
		int iRowCount;
		boolean bHexString;
		String strControlName;
		PreparedStatement sqlUpdateStatement;
		boolean bNeedColumnWhere = false;
		boolean bRollback = false;

		if(!evaluateRules(DbeRuleAction.UPDATE_ACTION))
			return(false);

        vctSetParameters.removeAllElements();
       	vctParameters.removeAllElements();
    vctUpdateColumnInfo.removeAllElements();

		//	in these cases the update can't go through the cursor
		if (iTableCount > 1 || bSorts || bPrevious || sqlResultSet == null || bInformix)
			bNeedColumnWhere = true;

		try
		{
            
			// if have no connection try to get one
			if(sqlConnection == null && getConnection() == null) 
				return(false);
			showStatus(Messages.getString("_Updating_row..."));

			int iCount = vctComponents.size();
			for(int i = 0; i < iCount; i++)
			{
				if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
				{
					iDataType = ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
					strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
					strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText();
					if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText();
					strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getDbValue();
                	                iControlId = ((DbeAttributes)vctComponents.elementAt(i)).getControlId();
                	                strControlName = ((DbeAttributes)vctComponents.elementAt(i)).getControlName();
                	                bHexString = ((DbeAttributes)vctComponents.elementAt(i)).getHexFormat();

					if (iTableCount == 1)		// if only one table just use short name
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
					strTable = ((DbeAttributes)vctComponents.elementAt(i)).getOwner() + "." +
						   ((DbeAttributes)vctComponents.elementAt(i)).getTable();
                    if(!strPrimarytable.equals(strTable))
                        bNeedColumnWhere = true;		// may not be able to use cursor
                    else if(!((DbeAttributes)vctComponents.elementAt(i)).getIgnoreOnUpdateSet())		// ok to update this 
					{
						// get value to use in "SET" clause of update statement
                        strReplaceValue = getReplaceValue((DbeAttributes)vctComponents.elementAt(i), Messages.getString("_Update_(Set)"));
	                    if(strReplaceValue != null && strReplaceValue.length() != 0)		// then there is a substitute value specified
							if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
			  					strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText(strReplaceValue);
							else
								strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText(strReplaceValue);

						if ((sqlResultSet == null ||				// inserting so add column
						(!strEnteredValue.equals(strDbValue) && 	// or value has changed
 						  (strDbValue != null || !strEnteredValue.equals(strDisplayNull)))) &&
						   strEnteredValue.length() != 0)	// but not if nothing was entered
						{
				            if(strEnteredValue.equals(strEnterNull))	// then putting a null value in
							        strEnteredValue = null;
			                else if(!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue))
							{
						            showStatus(Messages.getString("_Ready"));
						            return(false);							
						 	}

				            if(strColumnsAndValues.length() != 0)
		                		strColumnsAndValues = strColumnsAndValues + ",";
						    strColumnsAndValues = strColumnsAndValues + strColumnName;
		                	strColumnsAndValues = strColumnsAndValues + "=?";
						    ParameterValue sqlParm = new ParameterValue(iDataType, strEnteredValue); 
						    vctSetParameters.addElement(sqlParm);
                            //building a vector of ColumnUpdateInfo that has dequoted columnnames
                            //so that hsPKColumns.containsKey will return the correct value
                            ColumnUpdateInfo colInfo = new ColumnUpdateInfo(dequoteIdentifier(strColumnName, getIdentifierQuoteString()), strDbValue, strEnteredValue); 
			    		    vctUpdateColumnInfo.addElement(colInfo);
					    }
				    }
				}
			}

			// if no column values have been entered then return
			if(strColumnsAndValues.length() == 0)
			{
			    showMessage(Messages.getString("_No_changes_made"));
			    showStatus(Messages.getString("_Ready"));
			    return(false);
			}

         		// Get the new value(s) and also check that primary key value are present...
     	        		        	
			int iColCount = vctUpdateColumnInfo.size();
     	    		String[] arrStrColumns = new String[iColCount];
         		for (int i=0;i<iColCount;i++)
         		{
         			arrStrColumns[i] = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getColumnName();
			}
         		int iResult = isOkToUpdate(sqlConnection, strPrimarytable, arrStrColumns);
         		// check if update actually affects a primary key
			if (iResult==1)
         			{
	    			if (bPrimaryKeyUpdates==false)
				    {
    					showMessage(Messages.getString("_Updates_not_allowed_for_primary_keys_on_this_form."));
       					return false;
				    } 				
				    // primary key updates are allowed, so go ahead and update the primary key table
 				    // so put those values in place
 				    String[] arrStrEnteredValues = new String[iColCount];
            				for (int i=0;i<iColCount;i++)
            				{
                    				arrStrEnteredValues[i] = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getEnteredValue();
                    				strDbValue = ((ColumnUpdateInfo) vctUpdateColumnInfo.elementAt(i)).getDbValue();
	    				if (hsPKColumns.containsKey(arrStrColumns[i]))
                  				    hsPKColumns.put(arrStrColumns[i], strDbValue);
                   			}
                   			Enumeration e = hsPKColumns.elements();
                   			while(e.hasMoreElements())
                   			{
                  				if (e.nextElement() instanceof String)
	    				    continue;
	    				if(!getPrimaryKeyValues())
	    				{
	    				    showMessage(Messages.getString("_Unable_to_update_because_primary_key_values_are_not_included"));
    	    				    return false;
	    				}
	    				break;
                   			}
		                	if(resolveRIAndUpdate(sqlConnection, strPrimarytable, arrStrColumns,arrStrEnteredValues))	// everything ok?
       		    		{
               					// Put the new values in the buffer
	    				try
	    				{
            					if(bPreviousButton)
            					{
            					    for(int i = 0; i < iColCount; i++)
            					    sqlResultSet.setBufferedValue(((ColumnUpdateInfo)
		                            vctUpdateColumnInfo.elementAt(i)).getColumnName(), ((ColumnUpdateInfo)vctUpdateColumnInfo.elementAt(i)).getEnteredValue());
                    			    }
	    				}
	    				catch(SQLException sqlException)
	    				{
	                            showMessage(sqlException.getMessage());
	    				}
					}
	 				if(sqlResultSet != null) 
						performNextRow(); 
					showStatus(Messages.getString("_Ready"));
					return true;
	    		}
				    
			// check if want to update using current of
			int iParmNumber = 0;
			if (!bNeedColumnWhere)
			{
				strStatement = "UPDATE " + strPrimarytable +
							   " SET " + strColumnsAndValues +
			                                   " WHERE CURRENT OF " + "DB2FormsCURSOR";
				sqlUpdateStatement = sqlConnection.prepareStatement(strStatement);
				if(iQueryTimeout != -1)
				{
  					sqlUpdateStatement.setQueryTimeout(iQueryTimeout);
				}

				iSetParmCount = vctSetParameters.size();
				for(int i = 0; i < iSetParmCount; i++)
				{
                    iDataType = ((ParameterValue)vctSetParameters.elementAt(i)).getDataType();
                    strEnteredValue = ((ParameterValue)vctSetParameters.elementAt(i)).getValue();
                    setParameterValue(sqlUpdateStatement, iDataType, i + 1, strEnteredValue);
				}
				sqlUpdateStatement.executeUpdate();
	            iNumberOfUncommitted = iNumberOfUncommitted + 1;
				if(bConfirmUpdate)
				{
					MessageBox box = new MessageBox();
    				box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
                    	       	box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
			}
			else			// not updating using current of
			{
				iCount = vctComponents.size();
				for(int i = 0; i < iCount; i++)
				{
					if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
					{
						iDataType = ((DbeAttributes)vctComponents.elementAt(i)).getColumnDataType();
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
						strColumnTypeName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnTypeName();
						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText();
						if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
							strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText();
						strDbValue = ((DbeAttributes)vctComponents.elementAt(i)).getDbValue();
                	                	iControlId = ((DbeAttributes)vctComponents.elementAt(i)).getControlId();
                	                	strControlName = ((DbeAttributes)vctComponents.elementAt(i)).getControlName();
                	                	bHexString = ((DbeAttributes)vctComponents.elementAt(i)).getHexFormat();

						if (iTableCount == 1)		// if only one table just use short name
							strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
						strTable = ((DbeAttributes)vctComponents.elementAt(i)).getOwner() + "." +
							   ((DbeAttributes)vctComponents.elementAt(i)).getTable();
                                        	if(strPrimarytable.equals(strTable) && 		// from primary table and
							(sqlResultSet != null ||		// updating the fetched row
							 !((DbeAttributes)vctComponents.elementAt(i)).getIgnoreOnUpdateWhere())	// or can add to WHERE clause
							&& !strColumnTypeName.equals("CLOB")			// but not updating a blob
							&& !strColumnTypeName.equals("BLOB"))
						{
							strReplaceValue = getReplaceValue((DbeAttributes)vctComponents.elementAt(i), Messages.getString("_Update_(Where)"));
	                                		if(strReplaceValue != null && strReplaceValue.length() != 0)		// then there is a substitute value specified
								if (((DbeAttributes)vctComponents.elementAt(i)).isMultiColumn())
			  						strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getBoundParsedText(strReplaceValue);
								else
									strEnteredValue = ((DbeAttributes)vctComponents.elementAt(i)).getParsedText(strReplaceValue);

							if (sqlResultSet == null)			// doing a insert from the form
							{
								// ignore this column if it is blank
								if(strEnteredValue.length() == 0)
									continue;				// not part of WHERE clause
								// value to put into WHERE clause is what was entered
								if(strEnteredValue.equals(strEnterNull))
									strValue = null;
								else if(!evaluateRuleDataType(iControlId, strControlName, iDataType, bHexString, strEnteredValue))
								{
									showStatus(Messages.getString("_Ready"));
									return(false);							
								}
								else			// set the value
									strValue = strEnteredValue;
							}
							else					// doing a update
							{
								// column value to be put in WHERE clause comes from fetched row
								strValue = strDbValue;
							}

							if(strWhereClause.length() != 0)
								strWhereClause = strWhereClause + " AND ";

							strWhereClause = strWhereClause + strColumnName;
							if(strValue != null)
							{
								if(iDataType == Types.LONGVARCHAR)			// for long character fields use LIKE
			    					strWhereClause = strWhereClause + " LIKE ? ";
								else
			    					strWhereClause = strWhereClause + "=?";
								ParameterValue sqlParm = new ParameterValue(iDataType, strValue); 
								vctParameters.addElement(sqlParm);
							}
							else
			    					strWhereClause = strWhereClause + " IS NULL ";
						}
					}
				}

					// create a prepared statement to do the update
					strStatement = "UPDATE " + strPrimarytable +
							   " SET " + strColumnsAndValues +
			                                   " WHERE " + strWhereClause;
					sqlUpdateStatement = sqlConnection.prepareStatement(strStatement);
					if(iQueryTimeout != -1)
					{
  					     sqlUpdateStatement.setQueryTimeout(iQueryTimeout);
					}
					// add the values to use in the "SET" clause
					iSetParmCount = vctSetParameters.size();
					for(int i = 0; i < iSetParmCount; i++)
					{
                         iDataType = ((ParameterValue)vctSetParameters.elementAt(i)).getDataType();
                         strEnteredValue = ((ParameterValue)vctSetParameters.elementAt(i)).getValue();
                         setParameterValue(sqlUpdateStatement, iDataType, i + 1, strEnteredValue);
					}

					// add the values to use in the "WHERE" clause
					iParmCount = vctParameters.size();
					for(int i = 0; i < iParmCount; i++)
					{
                         iDataType = ((ParameterValue)vctParameters.elementAt(i)).getDataType();
                         strValue = ((ParameterValue)vctParameters.elementAt(i)).getValue();
                         setParameterValue(sqlUpdateStatement, iDataType,i + 1 + iSetParmCount, strValue);
					}
        		iRowCount = sqlUpdateStatement.executeUpdate();
	        	iNumberOfUncommitted = iNumberOfUncommitted + 1;
				if(iRowCount > 1)	// updated more than one row
				{
					MessageBox box = new MessageBox();
    				box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
                    	       	box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask( iRowCount + Messages.getString("_rows_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
	        	else if(bConfirmUpdate)		// ask for confirmation if configured
				{
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif");
                    	       	box.addChoice(Messages.getString("_OK"));
					box.addChoice(Messages.getString("_Cancel"));
                    	       	strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated"));
                    	       	if(strChoice.equals(Messages.getString("_Cancel")))
                        	       	bRollback = true;
				}
			}
		}						// end of SQLExceptions
		catch(SQLException e)
		{
			showMessage(e.getMessage());
			e.printStackTrace();
			bRollback = true;
		}
                catch(NumberFormatException e)
                {
                        showMessage(Messages.getString("_Invalid_data_type"));
                        bRollback = true;
		}


    // check if need to commit
	boolean bRollbackDone = CheckForCommit(bRollback);

	// if not rolling back then put the values in the sql result set
	if (!bRollback || !bRollbackDone)
	{
		try
		{
			if(bPreviousButton)
			{
				int iColCount = vctUpdateColumnInfo.size();
				for(int i = 0; i < iColCount; i++)
				    	sqlResultSet.setBufferedValue(((ColumnUpdateInfo)
				    	vctUpdateColumnInfo.elementAt(i)).getColumnName(), ((ColumnUpdateInfo)
				    	vctUpdateColumnInfo.elementAt(i)).getEnteredValue());
			}
		}
		catch(SQLException e)
		{
			showMessage(e.getMessage());
		}
	}

	if(sqlResultSet != null)
		performNextRow();	// move on to the next row
	showStatus(Messages.getString("_Ready"));
		return true;							
	}

	//************************************************************
	//*	getReplaceValue - find out what the replace value should be
	//************************************************************
	private String getReplaceValue(DbeAttributes dbeAttributes, String strAction)
	{
		Vector vctReplaceValues;
		int iNumReplaceActions;
		ReplaceValue replaceValue = null;
		boolean bActionFound;
		String strSQLText;
		String strValue;

		bActionFound = false;
		vctReplaceValues = dbeAttributes.getReplaceValues();
		if(vctReplaceValues == null)
			return("");

		// loop through the replace values until find the one
		// for the action we are currently doing
		iNumReplaceActions = vctReplaceValues.size();
		for(int i = 0; i < iNumReplaceActions; i++)
		{
			replaceValue = (ReplaceValue)vctReplaceValues.elementAt(i);
			if(replaceValue.getAction().equals(strAction))
			{
				bActionFound = true;
				break;
			}
		}

		// if didn't find an action for the one we are doing then return
		if(!bActionFound)
			return("");

		// found it so evaluate the case and return
		strValue = replaceValue.getValue();
		if(strValue == null)
			return("");

		if(strValue.equals(Messages.getString("_Special_register")))
		{
			strSQLText = "SELECT DISTINCT " + replaceValue.getLiteral() + " FROM SYSIBM.SYSDUMMY1";
			return(getReplaceValueFromSelect(strSQLText, strValue));
		}
		if(strValue.equals(Messages.getString("_Current_Date")))
		{
			Date now = new Date();
			dbeDateTime.setDate(now);
			strValue = dbeDateTime.getDate(DbeDateTimeFormats.ISOFORMAT);
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Current_Time")))
		{

			Date now = new Date();
			dbeDateTime.setDate(now);
			strValue = dbeDateTime.getTime(DbeDateTimeFormats.ISOFORMAT);
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Default_Value")))
		{
			return(dbeAttributes.getDefaultValue());
		}
		if(strValue.equals(Messages.getString("_Literal")))
		{
			strValue = replaceValue.getLiteral();
			return(strValue);
		}
		if(strValue.equals(Messages.getString("_Null")))
		{
			return(strEnterNull);
		}
		if(strValue.equals(Messages.getString("_Select_Statement")))
		{
			strSQLText = replaceValue.getLiteral();
			return(getReplaceValueFromSelect(strSQLText, strValue));
		}

		// no known replace type matched so return ""
		return("");
	}

	//************************************************************
	//*	getReplaceValueFromSelect - use SQL to get the replace value
	//************************************************************
	private String getReplaceValueFromSelect(String strSQLText, String strValue)
	{
		ResultSet sqlReplaceValueResultSet;

		String strReturnValue = "";

		try
		{
			// connect if not already connected
			if(sqlConnection == null && getConnection() == null)
				return(strReturnValue);

			// parse the SQL text
			SqlParse sqlParse = new SqlParse();
			sqlParse.setText(strSQLText);
			int iNumberParameters = sqlParse.getNumberParameters();

			if (sqlParse.isStoredProcedureCall())
			{
				CallableStatement sqlReplaceValue = sqlConnection.prepareCall(sqlParse.getParsedText());
				if(iQueryTimeout != -1)
				{
  					sqlReplaceValue.setQueryTimeout(iQueryTimeout);
				}
				// bind the parameters
				for (int i = 0; i < iNumberParameters; i++)	// loop through the parameters
				{
					String strReferBackValue = getReferBackValue(sqlParse.getControlName(i),
						sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
					if (strReferBackValue != null && strReferBackValue.length() != 0)
						sqlReplaceValue.setObject(i+1, strReferBackValue.trim());
					else
					{
						if (bControlFound)		// found control but value is null
							sqlReplaceValue.setNull(i+1, Types.CHAR);
					}
				}

				// execute the select
				sqlReplaceValueResultSet = sqlReplaceValue.executeQuery();

				// get first row, if no row return ""
				if(sqlReplaceValueResultSet.next())
				{
					strReturnValue = sqlReplaceValueResultSet.getString(1);
				}
				else
				{
					strReturnValue = "";
				}
				sqlReplaceValueResultSet.close();
				sqlReplaceValue.close();

				sqlReplaceValue.close();
				return(strReturnValue);
			}
			else
			{
				PreparedStatement sqlReplaceValue = sqlConnection.prepareStatement(sqlParse.getParsedText());
				if(iQueryTimeout != -1)
				{
  					sqlReplaceValue.setQueryTimeout(iQueryTimeout);
				}
				// bind the parameters
				for (int i = 0; i < iNumberParameters; i++)	// loop through the parameters
				{
					String strReferBackValue = getReferBackValue(sqlParse.getControlName(i),
						sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
					if (strReferBackValue != null && strReferBackValue.length() != 0)
						sqlReplaceValue.setObject(i+1, strReferBackValue.trim());
					else
					{
						if (bControlFound)		// found control but value is null
							sqlReplaceValue.setNull(i+1, Types.CHAR);
					}
				}

				// execute the select
				sqlReplaceValueResultSet = sqlReplaceValue.executeQuery();

				// get first row, if no row return ""
				if(sqlReplaceValueResultSet.next())
				{
					strReturnValue = sqlReplaceValueResultSet.getString(1);
				}
				else
				{
					strReturnValue = "";
				}
				sqlReplaceValueResultSet.close();
				// close the statement
				sqlReplaceValue.close();

				// return the value
				return(strReturnValue);
			}
		}				// end of SQL exception handler
		catch (SQLException e)
		{
			showMessage(Messages.getString("_Error_getting_replace_value") + e.getMessage());
			e.printStackTrace();
		}
        
		return(strReturnValue);
	}


    public Vector getMappingValues(String strMappingColumn)
    {
        Vector vctMappingValues = null;

        DbeAttributes dbeAttributes = null;

        // find the control for the specified column
        int iCount = vctComponents.size();
        String[] strColumnNames = new String[iCount];
        for (int i = 0; i < iCount; i++)
        {
            if (((DbeAttributes)vctComponents.elementAt(i)).isBound())
            {
                // see if this is the correct control
                if (((DbeAttributes)vctComponents.elementAt(i)).getColumnName().
                    equals(strMappingColumn))
                {
                    // this is it
                    dbeAttributes = (DbeAttributes)vctComponents.elementAt(i);
                    break; // exit for loop
                }
            }
        }

        // if we didn't find it then we're done
        if (dbeAttributes == null)
        {
            return null;
        }

        // ok...we need to get a list the mapping column values
        try
        {
            // if there isn't a connection then we should try to get one
            if (sqlConnection == null && getConnection() == null)
            {
               // unable to get an connection
               return null;
            }

            // create the select statement
            Statement stmtMappingValues;
            vctMappingValues = new Vector();
            String strSql = "SELECT DISTINCT " + dbeAttributes.getShortColName() + " FROM " +
                dbeAttributes.getOwner() + "." + dbeAttributes.getTable();

            ResultSet sqlResultSet;
            stmtMappingValues = sqlConnection.createStatement();

            if (iQueryTimeout != -1)
            {
                stmtMappingValues.setQueryTimeout(iQueryTimeout);
            }

            // get the values
            sqlResultSet = stmtMappingValues.executeQuery(strSql);
            while (sqlResultSet.next())
            {
                vctMappingValues.addElement(sqlResultSet.getString(1));
            }

            // close the result set and statement
            sqlResultSet.close();
            stmtMappingValues.close();
        }
        catch (SQLException e)
        {
           // handle SQL errors
           showMessage(Messages.getString("_Error_getting_mapping_values") + e.getMessage());
           e.printStackTrace();
           return null;
        }
        return vctMappingValues;
    }

    public void setNumberOfUncommitted(int iNumberOfUncommitted)
    {
        this.iNumberOfUncommitted = iNumberOfUncommitted;
    }

    public int getNumberOfUncommitted()
    {
        return iNumberOfUncommitted;
    }

    // method to perform the commit operation
    public boolean CheckForCommit(boolean bRollback)
    {
        return CheckForCommit(bRollback, true);
    }

    public boolean CheckForCommit(boolean bRollback, boolean bConfirmRollback)
    {
        if (!bRollback)   // commit
        {
            // see if we've hit the commit scope yet
            if (iNumberOfUncommitted <= 0 || iCommitscope == 0
                || iNumberOfUncommitted < iCommitscope)
            {
                return true;
            }    // not ready to commit
        }

        return Commit(bRollback, bConfirmRollback);
    }

    // method to perform the commit operation
    public boolean Commit(boolean bRollback, boolean bConfirmRollback)
    {
        try
        {
            if (iNumberOfUncommitted > 0)
            {
                // check the commit mode
                if (!bRollback)
                {
                    sqlConnection.getTransactionIsolation();
                    if (!sqlConnection.getAutoCommit())
                    {
                        sqlConnection.commit();
                    }
                }
                else
                {
                    // check with the user
                    if (iNumberOfUncommitted > 1 && bConfirmRollback)
                    {
                        MessageBox box = new MessageBox();
                        box.useImageCanvas("info.gif");
                        box.addChoice(Messages.getString("_OK"));
                        box.addChoice(Messages.getString("_Cancel"));
                        String strChoice =
                            box.ask(iNumberOfUncommitted + Messages.getString("_database_changes_will_be_undone"));
                        if (strChoice.equals(Messages.getString("_Cancel")))
                        {
                            return false;    // user canceled
                        }
                    }
                    // roll back the changes
                    sqlConnection.rollback();
                    if (sqlResultSet != null)
                    {
                        sqlResultSet.close();
                        sqlResultSet = null;
                        enableSetMenuOptions();
                    }
                }
                iNumberOfUncommitted = 0;
            }
        }
        catch (SQLException e)
        {
            showMessage(e.getMessage());
            showStatus(Messages.getString("_Ready"));
        }
        return true;
    }


    // method to release the locks by committing when nothing is pending
    public boolean releaseLocks()
    {
        try
        {
            if (iNumberOfUncommitted == 0 && sqlResultSet == null)
            // no pending changes and no open result set
            {
                if (sqlConnection.getAutoCommit()) // don't need to do anything
                {
                }
                else    // commit the transaction
                {
                    sqlConnection.commit();
                }
                return true;
            }
        }
        catch (SQLException e)
        {
            return false;
        }
        return true;
    }

    private boolean createForm()
    {
        if (bFormOpen)
        {
            closeForm();
        }
        else // just remove browser if closeForm wasn't called
        {
            pnlDb.removeAll();
            pnlScroll.remove(pnlDb);
        }

        showStatus(Messages.getString("_Creating_form..."));
        this.repaint();

        iTableCount = 1;
        iCommitscope = 1;

        // tables
        strPrimarytable = strTable;
        strTables = strTable;
        strJoins = "";

        // order by statement
        if (strOrders == null)
        {
            strOrders = "";
        }

        // row limit
        if (strRowConditions == null)
        {
            strRowConditions = "";
        }

        bSorts = true;
        bFormReadOnly = false;

        pnlScroll.setVisible(false);

        int iTop;
        iTop = 20;
        int iVGap = 20;
        int iHGap = 5; // horizontal gap
        int iLeft = iVGap;

        int iLabelHeight = 25;
        int iLabelWidth = 100;

        int iTextHeight = 25;
        int iTextWidth = 160;
        if (!isWindowsOs())
        {
            iTextHeight += TXTADJUST;
        }
        int iBtnHeight = 25;
        int iBtnWidth = 80;

        int iGridHeight = 390;
        int iGridWidth = 640;

        if ((app != null) && (!bShowFrame))
        {
            iGridHeight = app.getSize().height - 90;
            iGridWidth = app.getSize().width - 40;
        }

        enableSetMenuOptions();

        // get number of columns included
        int iCols = arrStrIncludeColumn.length;
        int iIncludeCols = 0;
        for (int i = 0; i < iCols; i++)
        {
            if (arrStrIncludeColumn[i] != null)
            {
                iIncludeCols++;
            }
        }

        // label for table name
        Label lblTitle = new Label(Messages.getString("_Table_") + strTable, Label.CENTER);
        pnlDb.add(lblTitle);
        lblTitle.setLocation(iLeft, iTop);
        lblTitle.setFont(new Font("Dialog", Font.BOLD, 24));
        lblTitle.setBackground(Color.lightGray);
        iTop += iTextHeight + (4 * iHGap);

        String strIdentifierDelim = getIdentifierQuoteString();

        String[] strHeader = null;

        if (bTableLayout) // multiple rows
        {
            lblTitle.setSize(iGridWidth, iLabelHeight);

            // DbeGridControl for multiple rows
            DbeGridControl grid;
            grid = new DbeGridControl(this);
            pnlDb.add(grid);
            grid.setControlId(0);
            grid.setControlName("gridControl");
            grid.setLocation(iLeft, iTop);
            grid.setSize(iGridWidth, iGridHeight);

            iTop += iGridHeight + iHGap;

            // create a SQL select statement based on columns to
            // include
            String strSqlSelect = "";
            strHeader = new String[iIncludeCols];
            int iHeader = 0;
            for (int i = 0; i < iCols; i++)
            {
                if (arrStrIncludeColumn[i] != null)
                {
                    if (strSqlSelect.length() != 0)
                    {
                        strSqlSelect += ",";
                    }
                    else
                    {
                        strSqlSelect += "SELECT ";
                    }
                    strSqlSelect += arrStrIncludeColumn[i];
                    strHeader[iHeader] = dequoteIdentifier(arrStrIncludeColumn[i],
                        strIdentifierDelim);
                    iHeader++;
                }

            }
            strSqlSelect += " FROM " + strTable;

            // conditions
            if (strRowConditions.length() != 0)
            {
                strSqlSelect += " WHERE " + strRowConditions;
            }

            // order by statement
            if (strOrders.length() != 0)
            {
                strSqlSelect += " ORDER BY " + strOrders;
            }

            // set grid properties
            grid.setListSource(Messages.getString("_Select_Statement"));
            grid.setSqlSelect(strSqlSelect);
            grid.setOwnerTable(strTable);
            grid.setColHeaders(strHeader);
            grid.setRowLimit(iRowLimit);
            grid.setSaveAtEnd(bSaveAtEnd);
            grid.setPrimaryKeyUpdates(bPrimaryKeyUpdates);
            grid.setLockMode(strLockMode);
            grid.setRefreshFrequency(DbeRefreshFrequency.ONCE);
            grid.setGridLines(bGridLines);
            grid.setTypingReplaces(bTypingReplaces);
            grid.setValidateDataLength(bValidateDataLength);

            // default settings
            if (bEditGrid)
            {
                grid.setRowHeaders(true);
                grid.setEditMode(true);
                grid.setColumnSelect(true);
                grid.setEditGrid(false);
                grid.setUseThread(true);
                grid.setRowSelectMode(false);
                grid.setColumnPopup(true);
                grid.setRowPopup(true);
                grid.setCellPopup(clipBoard, app);
            }
            else
            {
                grid.setRowHeaders(true);
                grid.setEditMode(false);
                grid.setColumnSelect(true);
                grid.setEditGrid(false);
                grid.setUseThread(true);
                grid.setRowSelectMode(false);
                grid.setColumnPopup(true);
                grid.setRowPopup(true);
                grid.setCellPopup(clipBoard, app);
            }
            grid.setCallback(grid);
            grid.setSortColumns(false);

            // if we have column format defaults then set them
            if (vctColumnFormat.size() > 0)
            {
                grid.setColumnFormat(vctColumnFormat);
            }

            // if we have any LOB columns then set them
            if (vctLobInfo.size() > 0)
            {
                for (int i = 0; i < iCols; i++)
                {
                    grid.setColLobInfo(i, (LobInfo)vctLobInfo.elementAt(i));
                }
            }

            // add the control to the vector
            vctComponents.addElement(grid);

            if ((app != null) && (!bShowFrame))
            {
                iFormHeight = app.getSize().height - 20;
                iFormWidth = app.getSize().width - 20;
            }
            else
            {
                iFormHeight = iGridHeight + 80;
                iFormWidth = iGridWidth + 40;
            }
        }
        else // one row
        {
            lblTitle.setSize(iLabelWidth + iVGap + iTextWidth + iVGap +
                             iBtnWidth, iLabelHeight);
            // text fields
            for (int i = 0; i < iCols; i++)
            {
                if (arrStrIncludeColumn[i] != null)
                {
                    // label
                    Label label = new Label(dequoteIdentifier(arrStrIncludeColumn[i], strIdentifierDelim) + ": ",
                                            Label.RIGHT);
                    pnlDb.add(label);
                    label.setLocation(iLeft, iTop);
                    label.setSize(iLabelWidth, iLabelHeight);
                    label.setBackground(Color.lightGray);

                    // text field
                    DbeTextField txt = new DbeTextField();
                    pnlDb.add(txt);
                    txt.setLocation(iLeft + iLabelWidth + iVGap, iTop);
                    txt.setSize(iTextWidth, iTextHeight);
                    txt.setColumnName(strTable + "." + arrStrIncludeColumn[i]);
                    txt.setControlId(i);
                    txt.setControlName("edt" + arrStrIncludeColumn[i]);
                    txt.setEditFormMenu(mnuEditForm);

                    iTop += (iTextHeight + iHGap);

                    // add field to DB2Forms object list
                    vctComponents.addElement(txt);
                }
            }

            // command buttons
            int iBottom = iTop;
            enableSetMenuOptions();

            // reset iTop to align buttons with the form table
            iTop = 20 + iTextHeight + (4 * iHGap);

            int iBtnLeft = iLeft + iLabelWidth + iVGap + iTextWidth + iVGap;

            Button btn = new Button();
            for (int i = 0; i <= 11; i++)
            {
                if (arrbIncludeButton[i])
                {
                    // command button
                    btn = arrButtons[i];
                    pnlDb.add(btn);
                    btn.setLocation(iBtnLeft, iTop);
                    btn.setSize(iBtnWidth, iBtnHeight);
                    iTop += iBtnHeight + iHGap;
                    if (btn.getActionCommand().equals("Previous"))
                    {
                        bPreviousButton = true;
                    }
                }
            }
            if (iTop > iBottom)
            {
                iBottom = iTop;
            }
            iFormHeight = iBottom + iHGap;
            iFormWidth = iBtnLeft + iBtnWidth + (2 * iVGap);
        }

        // set form properties
        pnlDb.setSize(iFormWidth, iFormHeight);
        pnlDb.setBackground(Color.lightGray);

        if (initializeForm())
        {
            // set title
            setTitle(Messages.getString("_Table_") + strTable);

            // set primary key indicator
            setPrimaryKeyIndicator();

            // load lists and defaults
            loadLists(DbeRefreshFrequency.ONCE);

            pnlScroll.setVisible(true);

            showStatus(Messages.getString("_Ready"));
        }
        else
        {
            showStatus(Messages.getString("_Ready"));
            return false;
        }
        return true;
    }


    // method to set the primary key indicator
    private void setPrimaryKeyIndicator()
    {
        Font font = new Font(getFont().getName(), Font.BOLD, getFont().getSize());

        // look for labels
        int iCount = pnlDb.getComponentCount();
        for (int i = 0; i < iCount; i++)
        {
            if (pnlDb.getComponent(i) instanceof Label)
            {
                String strLabel =
                    ((Label)pnlDb.getComponent(i)).getText();
                int iPos = strLabel.indexOf(":");
                if (iPos > 0)
                {
                    strLabel = strLabel.substring(0, iPos);
                    // check for the column in the list
                    if (vctPKColumns.contains(strLabel))
                    {
                        ((Label)pnlDb.getComponent(i)).setFont(font);
                    }
                }
            }
            else if (pnlDb.getComponent(i) instanceof DbeGridControl)
            {
                // loop thru the headers
                DbeGridControl grid = (DbeGridControl)pnlDb.getComponent(i);
                String[] strHeader = grid.getColHeaders();
                int iCols = strHeader.length;
                for (int j = 0; j < iCols; j++)
                {
                    // check for the column in the list
                    if (vctPKColumns.contains(strHeader[j]))
                    {
                        grid.setColKeyIndicator(j, true);
                    }
                }
            }
        }

    }


    // method to open file from File Open dialog
    private void openForm()
    {
        // save changes to current table
        if (!updateGrid())
        {
            return;
        }

        try
        {
            // show open dialog
            FileDialog fileDlg = new FileDialog(this, Messages.getString("_Open"));
            fileDlg.setFile("*.dbj");
            fileDlg.setDirectory(".");
            fileDlg.setLocation(getLocation());
            fileDlg.show();
            strFileOpen = fileDlg.getFile();

            if (strFileOpen == null) // user cancelled
            {
                return;
            }

            // open form
            String strDirectory = fileDlg.getDirectory();
            openForm(strDirectory + strFileOpen);
        }
        catch (Exception e)
        {
            showMessage(Messages.getString("_Error_opening_File") + e.getMessage());
        }
    }


    // method to open file
    private void openForm(String strFileName)
    {
        // save changes to current table
        if (!updateGrid())
        {
            return;
        }

        try
        {
            // open the file
            FileInputStream is;
            try
            {
                is = new FileInputStream(strFileName);
            }
            catch (FileNotFoundException e)
            {
                showMessage(Messages.getString("_File_not_found") + e.getMessage());
                return;
            }

            // close current form
            if (bFormOpen)
            {
                closeForm();
            }
            else // just remove browser if closeForm wasn't called
            {
                pnlDb.removeAll();
                pnlScroll.remove(pnlDb);
            }

            bUseFormServer = true;

            // let's see if it's in xml format
            if (checkForXml(strFileName))
            {
                openXmlForm(is);
                is.close();
                return;
            }
            // not a xml file
            showMessage(Messages.getString("_Unable_to_open_file") + strFileName + Messages.getString("_is_not_a_valid") + Messages.getString("_Title") + Messages.getString("_form"), "stop.gif");
            return;
        }

        catch (Exception e)
        {
            showMessage(Messages.getString("_Error_opening_File") + e.getMessage());
        }
    }



    // method to check for the xml format
    private boolean checkForXml(String strFileName)
    {
        boolean bReturn = false;

        // open the file
        InputStream is;
        try
        {
            is = new FileInputStream(strFileName);
        }
        catch (FileNotFoundException e)
        {
            return false;
        }

        int iXmlDeclaration = "<?xml version=\"1.0\" standalone=\"yes\"?>".length();
        byte[] bytes;

        try
        {
            // read in first 38 chars
            bytes = new byte[iXmlDeclaration];
            is.read(bytes, 0, iXmlDeclaration);
            String strTest = new String(bytes);
            if (strTest.equals("<?xml version=\"1.0\" standalone=\"yes\"?>"))
            // XML FILE
            {
                bReturn = true;
            }

            // close the file
            is.close();
        }
        catch (IOException e)
        {
            showMessage(Messages.getString("_IO_Error") + e.getMessage());
        }

        return bReturn;
    }


    // method to check for the xml format
    private boolean checkForXml(ByteArrayInputStream bIn)
    {
        int iXmlDeclaration = "<?xml version=\"1.0\" standalone=\"yes\"?>".length();

        boolean bReturn = false;

        byte[] bytes;

        // read in first 38 chars
        bytes = new byte[iXmlDeclaration];
        bIn.read(bytes, 0, iXmlDeclaration);
        String strTest = new String(bytes);
        if (strTest.equals("<?xml version=\"1.0\" standalone=\"yes\"?>"))
        // XML FILE
        {
            bReturn = true;
        }

        return bReturn;
    }


    // method to check for the xml format
    private boolean checkForXml(byte[] bytes)
    {
        int iXmlDeclaration = "<?xml version=\"1.0\" standalone=\"yes\"?>".length();

        boolean bReturn = false;

        // create a string from the first 38 bytes
        String strTest = new String(bytes, 0, iXmlDeclaration);
        if (strTest.equals("<?xml version=\"1.0\" standalone=\"yes\"?>"))
        // XML FILE
        {
            bReturn = true;
        }

        return bReturn;
    }


    // method for creating the xml form
    private boolean openXmlForm(InputStream is)
    {
        DB2FormsXml xmlForm = new DB2FormsXml(this);

        // create the form
        try
        {
            bConnectionFailed = false;

            bFormReadOnly = true;
            bPreviousButton = false;
            vctReplaceValues.removeAllElements();
	    vctDefaultResults.removeAllElements();
            vctList.removeAllElements();
            vctControlRefreshList.removeAllElements();
            vctContentRefreshList.removeAllElements();
            vctColumnFormat.removeAllElements();
            vctLobInfo.removeAllElements();

            /// parse the form
            xmlForm.performParse(is);
        }
        catch (Exception e)
        {
            setCursor(Cursor.getDefaultCursor());
            setVisible(true);
            showMessage(Messages.getString("_Error_creating_form") + e.getMessage());
            return false;
        }
        return true;
    }


    // method to open a form from a server
    private boolean openFromServer()
    {
        // force the DB2 app driver
        strDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
        bInformix = false;

        // validate the drivers
        checkForDrivers();

        // save changes to current table
        if (!updateGrid())
        {
            return false;
        }

        DlgOpen dlgOpen = new DlgOpen();

        // make sure we have a server before we continue
        if (strServer == null)
        {
            // need to get server info
            setServerDialog();
            // did the user cancel out of the set server dialog?
            if (strServer == null)
            {
                return false;
            }
        }
        dlgOpen.setServerList(vctServers);
        dlgOpen.setServer(strServer);

        // do we have an owner?
        DbeServer dbeServer = getDbeServer();
        if (dbeServer != null)
        {
            dlgOpen.setOwner(dbeServer.getOwner());
        }

        if (dlgOpen.getOwner() == null || dlgOpen.getOwner().length() == 0)
        {
            dlgOpen.setOwner(strUserid);
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (!dlgOpen.show(this))
        {
            setCursor(Cursor.getDefaultCursor());
            return false;
        }
        else
        {
            setServer(dlgOpen.getServer());
            setServerOwner(dlgOpen.getOwner());
        }

        // see if we need to get a form list
        if (dlgOpen.requestList())
        {
            DlgList dlgList = new DlgList();

            // set name and owner
            if (dlgOpen.getOwner().length() > 0)
            {
                dlgList.setOwner(dlgOpen.getOwner());
            }
            else
            {
                dlgList.setOwner("%");
            }
            if (dlgOpen.getName().length() > 0)
            {
                dlgList.setName(dlgOpen.getName());
            }
            else
            {
                dlgList.setName("%");
            }

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (!dlgList.show(this))
            {
                setServerOwner(dlgList.getOwner());
                setCursor(Cursor.getDefaultCursor());
                return false;
            }
            else
            {
                setServerOwner(dlgList.getOwner());
                setCursor(Cursor.getDefaultCursor());
                return openFromServer(strServer, dlgList.getOwner(),
                                      dlgList.getName());
            }
        }
        else // owner and name were entered in DlgOpen
        {
            setServerOwner(dlgOpen.getOwner());
            setCursor(Cursor.getDefaultCursor());
            return openFromServer(dlgOpen.getServer(), dlgOpen.getOwner(),
                                  dlgOpen.getName());
        }
    }

	
	//////////////////////////////////////////////////
	///
	///	Open a form stored on the database
	///
	//////////////////////////////////////////////////

	private boolean openFromServer(String strServer,
																	 String strOwner,
																	 String strName){
		
		if ( !updateGrid() )
			return false;
			
		Statement		stmtRead;
		ResultSet 	sqlResultSet;
		boolean bXmlDoc = false;
		
		if ( sqlConnection == null ) { 
			if ( getConnection() == null ) {
				return false;
			}
		}
		
		// Reset screen
		if (bFormOpen)
			closeForm();
		else {
			pnlDb.removeAll();
			pnlScroll.remove(pnlDb);
		}
		bUseFormServer = false;		// no form server condition within Advanced dialog
		String strDelim = getIdentifierQuoteString();
		try {
			stmtRead = sqlConnection.createStatement();
			if (iQueryTimeout != -1)
				stmtRead.setQueryTimeout(iQueryTimeout);
			sqlResultSet = stmtRead.executeQuery(
						"SELECT seq, data, objectlevel FROM DBE.JOBJECT_VIEW" +
						" WHERE OWNER = '" + toLookupValue(strOwner, strDelim) + "'" +
						" AND NAME = '" + toLookupValue(strName, strDelim) + "'" +
						" ORDER BY seq");
					
			ByteArrayOutputStream bOut = new ByteArrayOutputStream(3500);
			byte byteBuffer[] = new byte[3500];
			int iObjectLevel = 0;
			while (sqlResultSet.next()) {
				int iSeq = sqlResultSet.getInt(1);
				byteBuffer = sqlResultSet.getBytes(2);
				iObjectLevel = sqlResultSet.getInt(3);
				bOut.write(byteBuffer, 0, byteBuffer.length);
				if (iSeq == 1 )
					bXmlDoc = checkForXml(byteBuffer);
			}

            // Form was saved with a newer version
            if (iObjectLevel > OBJECT_VERSION) {
				showMessage(Messages.getString("_Unable_to_open_form") +
							strOwner + "." + strName +
							Messages.getString("_has_been_created_with_a_more_recent_version_of") +
							Messages.getString("_Title") + ".",		"stop.gif");
				return false;
			}
			if ( bOut.size() < 1 ) {
				MessageBox box = new MessageBox();
				box.setTitle(Messages.getString("_Form_not_found"));
				box.useImageCanvas("stop.gif");
				box.askOkay(Messages.getString("_The_requested_form_was_not_found_on_the_database"));
				return false;
			}
			sqlResultSet.close();
			sqlResultSet = null;
			stmtRead.close();
			ByteArrayInputStream bIn = new ByteArrayInputStream(bOut.toByteArray());
			if ( bXmlDoc )
				return openXmlForm(bIn);
			else {
				showMessage(Messages.getString("_Unable_to_open_form") +
							strOwner + "." + strName +
							Messages.getString("_is_not_a_valid") +
							Messages.getString("_Title") +
							Messages.getString("_form"),		"stop.gif");
				return false;
			}
		}

		catch (SQLException e)	{
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception"));
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		}
	}

	//////////////////////////////////////////////////
	///
	///	Open a form using DlgList to show available
	///	tables, with options
	///
	//////////////////////////////////////////////////
	private boolean editTable() {
		
		return editTable(1, null, null, null);
	}
	
	private boolean editTable(int iStartStep, String strOwner, String strName, Vector vctRowConditions) {

		if ( !updateGrid() )
			return false;
			
		DlgList dlgList = new DlgList();

		dlgList.setEditTableMode(true);
		dlgList.setStartStepNumber(iStartStep);
		dlgList.setExistingRowConditions(vctRowConditions);

		if (strServer == null) {
			setServerDialog();
			if (strServer == null)
				return false;
		}
		DbeServer dbeServer = getDbeServer();
		if (dbeServer != null) {
			if (strOwner == null && dbeServer.getOwner() != null)
				strOwner = dbeServer.getOwner();
		}
		
		if ( strOwner != null )  {
			dlgList.setOwner(strOwner);
		}	else {
				dlgList.setOwner(strUserid);
		}
		if ( strName == null )
			strName = "%";							// all table names
		
		dlgList.setName(strName);
		dlgList.setDatabase("%");			// all databases
		dlgList.setTablespace("%");		// all tablespaces
		dlgList.setTableLayout(bTableLayout);		// leave current setting
		dlgList.setEditGrid(!bEditGrid);				// reverse setting to match dialog
		dlgList.setSaveAtEnd(bSaveAtEnd);
		dlgList.setLockMode(strLockMode);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if ( !dlgList.show(this)) {
			setCursor(Cursor.getDefaultCursor());
			return false;	// Cancelled
		}
		setServerOwner(dlgList.getOwner());

		strTable = dlgList.getOwner() + "." + dlgList.getName();
		
		if ( strTable == null || strTable.length() == 0 ) {
			setCursor(Cursor.getDefaultCursor());
			return false;
		}

		if ( dlgList.getAdvancedOptions() ) {
			closeForm();
			rsMetaData	= dlgList.getMetaData();
			bTableLayout		= dlgList.getTableLayout();
			bEditGrid				= !dlgList.getEditGrid();				// reverse value back to original
			arrbIncludeButton	= dlgList.getIncludeButtons();
			arrStrIncludeColumn = dlgList.getIncludeColumns();
			strRowConditions		= dlgList.getRowConditions();
			strOrders		= dlgList.getSortConditions();
			iRowLimit		= dlgList.getRowLimit();
			bSaveAtEnd		= dlgList.getSaveAtEnd();
			bPrimaryKeyUpdates	= dlgList.getAllowPrimaryKeyEdit();
			strLockMode		= dlgList.getLockMode();
		} else {
			if ( !setCreateFormDefaultValues() ) {
				setCursor(Cursor.getDefaultCursor());
				return false;
			}
		}

		createForm();
		setCursor(Cursor.getDefaultCursor());
		return true;
	}


	//////////////////////////////////////////////////
	///
	///	Set Create Form Default Values
	///
	///	Uses JDBC Result Set to determine which columns
	///	and buttons should be included when the form
	///	is created.  If table layout, set defaults
	///	for table
	///
	//////////////////////////////////////////////////

	private boolean setCreateFormDefaultValues() {
		return setCreateFormDefaultValues(false);
	}
	
	private boolean setCreateFormDefaultValues(boolean bTableLayout) {
		
		int iCols;
		String strIdentifierDelim;
		Statement	stmtCreateForm;
		ResultSet		sqlResultSet;
		
		this.bTableLayout = bTableLayout;
		if ( !bTableLayout )
			arrbIncludeButton	= arrbDefaultButtons;
		else {
			arrbIncludeButton = null;
			bEditGrid				= true;
		}
			
		try {
			if ( sqlConnection == null ) { 
				if ( getConnection() == null ) {
					return false;
				}
			}
			stmtCreateForm = sqlConnection.createStatement();
			if (iQueryTimeout != -1)
				stmtCreateForm.setQueryTimeout(iQueryTimeout);
			strIdentifierDelim = getIdentifierQuoteString();
			
			sqlResultSet	= stmtCreateForm.executeQuery("SELECT * FROM " + strTable + " WHERE 0=1");
			rsMetaData	= sqlResultSet.getMetaData();
			iCols				= rsMetaData.getColumnCount();
			arrStrIncludeColumn = new String[iCols];			
			for ( int i=0 ; i<iCols; i++ )
				arrStrIncludeColumn[i] = enquoteIdentifier(rsMetaData.getColumnName(i+1), strIdentifierDelim);

			sqlResultSet.close();
			sqlResultSet = null;
			stmtCreateForm.close();
			return true;

		} catch ( SQLException e ) {
			showMessage(e.getMessage(), "stop.gif");
			return false;
		}
	}

	//////////////////////////////////////////////////
	///
	///	Print current form
	///
	//////////////////////////////////////////////////
	private void printForm() {

		Graphics g;
		PrintJob pj;

		try {
			pj = getToolkit().getPrintJob(this, getTitle(), null);
			if (pj != null) {
				g = pj.getGraphics();
				printAll(g);
				pj.end();
			}
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_initiating_Print_Job") + e.getMessage());
			e.printStackTrace();
		}
	}


	
	//////////////////////////////////////////////////
	///
	///	Count the number lines in a string
	///
	//////////////////////////////////////////////////
	private int getNumberLines(String strText) {
		
		int pos = 0, start = 0, i = 0;
		
		while (pos != -1 && start < strText.length()) {
			i++;
			pos = strText.indexOf("\n",start);
			start = pos + 1;
		}
		
		return i;
	}

	//////////////////////////////////////////////////
	///
	///	Perform basic form one-time setup
	///
	//////////////////////////////////////////////////
	private boolean initializeForm() {

		try {
			if ( sqlConnection == null ) {										// OK to proceed? 
				if ( getConnection() == null) {
					return false;
				}
			}

			showStatus(Messages.getString("_Initializing_form..."));
			repaint();

			// Jdbc connection statement and result set (no buffering here)
			if (sqlStatement == null) {
				sqlStatement = sqlConnection.createStatement();
				if (iQueryTimeout != -1)
					sqlStatement.setQueryTimeout(iQueryTimeout);
			}
			if (sqlResultSet != null) {
				sqlResultSet.close();
				sqlResultSet = null;
				enableSetMenuOptions();
			}

			// Make a list of all columns to include
			String strColumnList = new String();
			int iCount = vctComponents.size();
			for (int i = 0; i < iCount; i++) {
				if (((DbeAttributes)vctComponents.elementAt(i)).isBound()) {
					String strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getColumnName();
					if (iTableCount == 1)
						strColumnName = ((DbeAttributes)vctComponents.elementAt(i)).getShortColName();
					if (strColumnList.length() != 0)
						strColumnList += ",";
					strColumnList += strColumnName;
				}
			}
			
			// Get column and table data types and display sizes
			if (strTables != null && strColumnList.length() > 0 ) {
				String strSql = "SELECT " + strColumnList + " FROM " + strTables + " WHERE 0=1";
				ResultSet sqlResultSet = sqlStatement.executeQuery(strSql);
				ResultSetMetaData rsMetaData = sqlResultSet.getMetaData();
				int iCol = 0;
				for (int i = 0; i < iCount; i++) {
					if (((DbeAttributes)vctComponents.elementAt(i)).isBound()) {
						iCol++;
						int iDataType = rsMetaData.getColumnType(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnDataType(iDataType);
						String strTypeName = rsMetaData.getColumnTypeName(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnTypeName(strTypeName);
						// text fields bound to LOB columns are read-only
						if (strTypeName.equals("CLOB") || strTypeName.equals("BLOB"))
							if (vctComponents.elementAt(i) instanceof DbeTextField)
								((TextComponent)vctComponents.elementAt(i)).setEditable(false);
						int iDisplaySize = rsMetaData.getColumnDisplaySize(iCol);
						((DbeAttributes)vctComponents.elementAt(i)).setColumnDisplaySize(iDisplaySize);
					}
				}
				sqlResultSet.close();
				sqlResultSet = null;
			}
			getPrimaryKeyColumns(strPrimarytable);
			showStatus(Messages.getString("_Ready"));
		} catch (SQLException e) {
			showMessage(Messages.getString("_Error_initializing_form") +	e.getMessage());
			showStatus(Messages.getString("_Ready"));
		}

		enableButtonListeners(true, pnlDb);	// enable button actions
		enableMouseListeners(true, pnlDb);	// enable mouse in active dbe buttons and command buttons
		pnlDb.addMouseListener(this);				// clicking away from dbe objects updates database
		pnlScroll.add(pnlDb);
		pnlScroll.setBackground(pnlDb.getBackground());
		pnlMain.setBackground(pnlDb.getBackground());

		if (bShowFrame) {


			if (app != null) {
				setSize(iFormWidth+22, iFormHeight+120);
				if (!isWindowsOs())
					setSize(iFormWidth+25, iFormHeight+115);
			} else {
				if (isWindowsOs()) {
					setSize(iFormWidth+22, iFormHeight+85);
				} else {
					setSize(iFormWidth+25, iFormHeight+75);
				}
			}
			checkFormSize();
			setMenuBar(true);
			// If form is opened from a related form,
			// centering it will cause part to be hidden.
			if ( !strAppCaller.equals("DB2FormsEditRelated") &&
				 !strAppCaller.equals("DB2FormsOpenForm") )
				centerWindow(this);
			
			setVisible(true);
		} else {
			checkAppletSize();			}

		bFormOpen = true;
		repaint();
		return true;
}

	//////////////////////////////////////////////////
	///
	///	Populate all components from form metadata
	///
	//////////////////////////////////////////////////
	public void createFormFromMeta(Hashtable hashForm) {
		
		if ( bConnectionFailed ) {
			closeForm();
			bConnectionFailed = false;
			return;
		}
			
		String strInitialAction;
		String strInitialFocus;
		String strTitle;
		short iBackcolorr;
		short iBackcolorg;
		short iBackcolorb;

		pnlScroll.setVisible(false);

		strRowConditions = "";
		iRowLimit = 0;
		bSaveAtEnd	= false;
		bPrimaryKeyUpdates	= true;
		strLockMode = "";
		
		try {
			if ( bUseFormServer )
				strServer = (String)hashForm.get("SERVER");
			iTableCount = Short.parseShort((String)hashForm.get("TABLECOUNT"));
			iCommitscope = Integer.parseInt((String)hashForm.get("COMMITSCOPE"));
			strPrimarytable = (String)hashForm.get("PRIMARYTABLE");
			strTables = (String)hashForm.get("TABLES");
			strJoins = (String)hashForm.get("JOINS");
			strOrders = (String)hashForm.get("ORDERS");
			strTitle = (String)hashForm.get("TITLE");
			iFormHeight = Integer.parseInt((String)hashForm.get("HEIGHT"));
			iFormWidth = Integer.parseInt((String)hashForm.get("WIDTH"));
			iBackcolorr = Short.parseShort((String)hashForm.get("BACKCOLORR"));
			iBackcolorg = Short.parseShort((String)hashForm.get("BACKCOLORG"));
			iBackcolorb = Short.parseShort((String)hashForm.get("BACKCOLORB"));
			strInitialAction = (String)hashForm.get("INITIALACTION");
			strInitialFocus = (String)hashForm.get("INITIALFOCUS");

			strJdbcUrl = (String)hashForm.get("JDBCURL");
			if (strJdbcUrl != null ) {
				strDriver = "com.informix.jdbc.IfxDriver";
				bInformix = true;
			}  else	{
				strDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
				bInformix = false;
			}
			checkForDrivers();

			strTables = dequoteTableName(strTables);
		} 	catch (Exception e)	{
			showMessage(Messages.getString("_Error_creating_form") + e.getMessage());
			return;
		}

		if (strJoins == null)
			strJoins = "";
		if (strOrders == null || strOrders.length() == 0) {
			strOrders = "";
			bSorts = false;
		} else 
			bSorts = true;

		int iSize = vctBorders.size();
		// Add all borders and buttons to the screen
		for (int i = 0; i < iSize; i++)	{
			pnlDb.add((Canvas)vctBorders.elementAt(i));
		}
		
		// Set display size and colors for pnlDb
		pnlDb.setSize(iFormWidth, iFormHeight);
		Color backColor = new Color(iBackcolorr, iBackcolorg,iBackcolorb);
		pnlDb.setBackground(backColor);
		
		if ( initializeForm() )	{
			setTitle(strTitle);
			
			setControlsToRefresh();
			if ( !strAppCaller.equals("DB2FormsOpenForm") )
				loadLists(DbeRefreshFrequency.ONCE); //initialize main list boxes
			loadDefaultValues();

			if ( strInitialAction != null ) {
				ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, strInitialAction);
				actionPerformed(event);
			}
			if ( strInitialFocus != null ) {
				try {
					setControlFocus(Integer.parseInt(strInitialFocus));
				}	catch (NumberFormatException e) { }
			}
			
			pnlScroll.setVisible(true);
		}
	}


    // Creates form control from property table
    public void createFormControl(Hashtable hashControl) {
        String strControlName;
        int iControlId;
        short iControlType;
        int iHeight;
        int iWidth;
        int iLeft;
        int iTop;
        boolean bEnabled;
        boolean bVisible;
        short iBackcolorr;
        short iBackcolorg;
        short iBackcolorb;
        short iForecolorr;
        short iForecolorg;
        short iForecolorb;
        String strFontname;
        short iFontstyle;
        int iFontsize;
        int iPenwidth;
        String strText;
        boolean bFormatted = false;
        boolean bCurrency = false;
        boolean bSeparator = false;
        boolean bPercentage = false;
        boolean bScientific = false;
        int iDecimalPlaces = 0;
        short iNegative = 0;
        short iCurrencyPos = 0;
        String strCurrencySymbol = null;
        short iAlignment;
        boolean bTabstop;
        boolean bReadonly;
        String strPasswordchar;
        short iButtonaction;
        String strSqlSelect = null;
        String strRefreshFrequency = null;
        int iRefreshFrequency = 0;
        String strBoundColumn = null;
        int iBoundColumn = 1;
        boolean bHorizontalscroll;
        boolean bVerticalscroll;
        String strColumnName;
        boolean bShowGridLines = false;
        boolean bEditGrid = false;
        String strLaunch = null;
        String strDefaultValue = null;
        String strDefaultRow = null;
        boolean bDefaultRow = false;
        String strIgnoreOnSelect = null;
        String strIgnoreOnUpdateWhere = null;
        String strIgnoreOnUpdateSet = null;
        boolean bIgnoreOnSelect = false;
        boolean bIgnoreOnUpdateWhere = false;
        boolean bIgnoreOnUpdateSet = false;
        String strHexFormat = null;
        String strLowerCaseHex = null;
        String strValidateDataLength = null;
        boolean bHexFormat = false;
        boolean bLowerCaseHex = false;
        boolean bValidateDataLength = false;
        String strRunSQL = null;
        String strRunSQLMessage = null;
        boolean bRunSQLMessage = false;
        String strRunSQLMessageText = null;
        String strOpenForm = null;
        boolean bOpenFromServer = false;
        boolean bRefreshControls = false;
        boolean bCloseMasterForm = false;

        // Check if no connection exists
        if (bConnectionFailed) {
            return;
        }

        // Get control property values
        try
        {
            strControlName = (String)hashControl.get("CONTROLNAME");
            iControlId = Integer.parseInt((String)hashControl.get("id"));
            iControlType = Short.parseShort((String)hashControl.get("CONTROLTYPE"));
            iHeight = Integer.parseInt((String)hashControl.get("HEIGHT"));
            iWidth = Integer.parseInt((String)hashControl.get("WIDTH"));
            iLeft = Integer.parseInt((String)hashControl.get("LEFT"));
            iTop = Integer.parseInt((String)hashControl.get("TOP"));
            bEnabled = ((Boolean.valueOf((String)hashControl.get("ENABLED"))).booleanValue());
            bVisible = ((Boolean.valueOf((String)hashControl.get("VISIBLE"))).booleanValue());
            iBackcolorr = Short.parseShort((String)hashControl.get("BACKCOLORR"));
            iBackcolorg = Short.parseShort((String)hashControl.get("BACKCOLORG"));
            iBackcolorb = Short.parseShort((String)hashControl.get("BACKCOLORB"));
            iForecolorr = Short.parseShort((String)hashControl.get("FORECOLORR"));
            iForecolorg = Short.parseShort((String)hashControl.get("FORECOLORG"));
            iForecolorb = Short.parseShort((String)hashControl.get("FORECOLORB"));
            strFontname = (String)hashControl.get("FONTNAME");
            iFontstyle = Short.parseShort((String)hashControl.get("FONTSTYLE"));
            iFontsize = Integer.parseInt((String)hashControl.get("FONTSIZE"));
            iPenwidth = Integer.parseInt((String)hashControl.get("PENWIDTH"));
            strText = (String)hashControl.get("TEXT");
            strSqlSelect = (String)hashControl.get("SQLSELECT");
            strRefreshFrequency = (String)hashControl.get("REFRESHFREQUENCY");
            strBoundColumn = (String)hashControl.get("BOUNDCOLUMN");
            iAlignment = Short.parseShort((String)hashControl.get("ALIGNMENT"));
            bTabstop = ((Boolean.valueOf((String)hashControl.get("TABSTOP"))).booleanValue());
            // Tab order and upper case are only validated here
            Integer.parseInt((String)hashControl.get("TABORDER"));
            bReadonly = ((Boolean.valueOf((String)hashControl.get("READONLY"))).booleanValue());
            (Boolean.valueOf((String)hashControl.get("UPPERCASE"))).booleanValue();
            strPasswordchar = (String)hashControl.get("PASSWORDCHAR");
            iButtonaction = Short.parseShort((String)hashControl.get("BUTTONACTION"));
            strLaunch = (String)hashControl.get("LAUNCH");
            bHorizontalscroll = ((Boolean.valueOf((String)hashControl.get("HSCROLL"))).booleanValue());
            bVerticalscroll = ((Boolean.valueOf((String)hashControl.get("VSCROLL"))).booleanValue());
            strColumnName= (String)hashControl.get("COLUMN");
            strRunSQL = (String)hashControl.get("RUNSQL");
            strRunSQLMessage = (String)hashControl.get("RUNSQLMESSAGE");
            strRunSQLMessageText = (String)hashControl.get("RUNSQLMESSAGETEXT");
            strDefaultValue = (String)hashControl.get("DEFAULTVALUE");
            strDefaultRow = (String)hashControl.get("DEFAULTROW");
            strIgnoreOnSelect = (String)hashControl.get("IGNOREONSELECT");
            strIgnoreOnUpdateWhere = (String)hashControl.get("IGNOREONUPDATEWHERE");
            strIgnoreOnUpdateSet = (String)hashControl.get("IGNOREONUPDATESET");
            strHexFormat = (String)hashControl.get("HEXFORMAT");
            strLowerCaseHex = (String)hashControl.get("LOWERCASEHEX");
            strValidateDataLength = (String)hashControl.get("RESTRICTLENGTH");
            strOpenForm = (String)hashControl.get("OPENFORM");

            // Store format control property values, if it is undefined then catch error and values have an initial value
            bFormatted = Boolean.valueOf((String)hashControl.get("FORMATTED")).booleanValue();
            if (bFormatted) {
                try {
                    iDecimalPlaces = Integer.parseInt((String)hashControl.get("DECIMALS"));
                    iNegative = Short.parseShort((String)hashControl.get("NEGATIVE"));
                    bSeparator = Boolean.valueOf((String)hashControl.get("SEPARATOR")).booleanValue();
                    bPercentage = Boolean.valueOf((String)hashControl.get("PERCENTAGE")).booleanValue();
                    bScientific = Boolean.valueOf((String)hashControl.get("SCIENTIFIC")).booleanValue();
                    bCurrency = Boolean.valueOf((String)hashControl.get("CURRENCY")).booleanValue();
                } catch (Exception e) {
                    bFormatted = false;
                }
                if (bCurrency) {
                    strCurrencySymbol = (String)hashControl.get("CURRENCYSYMBOL");
                    iCurrencyPos = Short.parseShort((String)hashControl.get("CURRENCYPOS"));
                }
            }

           // Store RefreshCycle and BoundColumn values
           if (strRefreshFrequency != null)
               iRefreshFrequency = Integer.parseInt(strRefreshFrequency);
           else
               iRefreshFrequency = DbeRefreshFrequency.ONCE;
           if (strBoundColumn != null)
               iBoundColumn = Integer.parseInt(strBoundColumn);
           else
               iBoundColumn = 1;

            // Get grid data
            if (iControlType == 9) {
                // Control type grid
                bShowGridLines = (Boolean.valueOf((String)hashControl.get("SHOWGRID"))).booleanValue();
                bEditGrid = (Boolean.valueOf((String)hashControl.get("GRIDEDIT"))).booleanValue();
            }

            // Get Use for Filter values only if present in file
            if (strIgnoreOnSelect != null) {
                bIgnoreOnSelect = (Boolean.valueOf(strIgnoreOnSelect)).booleanValue();
            }
            if (strIgnoreOnUpdateWhere != null) {
                bIgnoreOnUpdateWhere = (Boolean.valueOf(strIgnoreOnUpdateWhere)).booleanValue();
            }
            if (strIgnoreOnUpdateSet != null) {
                bIgnoreOnUpdateSet = (Boolean.valueOf(strIgnoreOnUpdateSet)).booleanValue();
            }
            if (strHexFormat != null) {
                bHexFormat = (Boolean.valueOf(strHexFormat)).booleanValue();
            }
            if (strLowerCaseHex != null) {
                bLowerCaseHex = (Boolean.valueOf(strLowerCaseHex)).booleanValue();
            }
            if (strValidateDataLength != null) {
                bValidateDataLength = (Boolean.valueOf(strValidateDataLength)).booleanValue();
            }
            if (strRunSQLMessage != null) {
                bRunSQLMessage = (Boolean.valueOf(strRunSQLMessage)).booleanValue();
            }

            // Get OpenForm properties, if it is undefined then catch error and values have an initial value
            if (strOpenForm != null) {
                try {
                    bOpenFromServer = (Boolean.valueOf((String)hashControl.get("OPENFROMSERVER"))).booleanValue();
                    bRefreshControls = (Boolean.valueOf((String)hashControl.get("REFRESHCONTROLS"))).booleanValue();
                    bCloseMasterForm = (Boolean.valueOf((String)hashControl.get("CLOSEMASTERFORM"))).booleanValue();
                } catch (Exception e) { }
            }

            // parse DefaultRow if present
            if (strDefaultRow != null) {
                bDefaultRow = (Boolean.valueOf(strDefaultRow)).booleanValue();
            }
        } catch (Exception e) {
            showMessage(Messages.getString("_Error_creating_form_control")+e.getMessage());
            return;
        }

        // Set control color
        Color backColor = new Color(iBackcolorr, iBackcolorg, iBackcolorb);
        Color foreColor = new Color(iForecolorr, iForecolorg, iForecolorb);

        // Set control font
        int iStyle = Font.PLAIN;
        switch (iFontstyle) {
            // regular font style equals 1
            case 1:
                iStyle = Font.PLAIN;
                break;
            // italic font style equals 2
            case 2:
                iStyle = Font.ITALIC;
                break;
            // bold font style equals 3
            case 3:
                iStyle = Font.BOLD;
                break;
            // bold italic font style equals 4
            case 4:
                iStyle = Font.BOLD + Font.ITALIC;
                break;
        }
        if (strFontname == null ) {
            strFontname = getFont().getName();
            iFontsize = getFont().getSize();
            iStyle = Font.PLAIN;
        }
        else if (strFontname.equals("MS Sans Serif"))
            strFontname = "SansSerif";
        else if (strFontname.equals("MS Serif"))
            strFontname = "Serif";
        else if (strFontname.equals("Times New Roman"))
            strFontname = "TimesRoman";
        Font font = new Font(strFontname, iStyle, iFontsize);

        // Create control depending on its type
        switch (iControlType) {
            // TEXTBOX
            case 1:
                // identify textbox as Dbe
                DbeTextField txt = new DbeTextField(iWidth);
                // Add the TextField to the panel
                pnlDb.add(txt);

                // Set textfield parameters
                txt.setControlId(iControlId);
                txt.setControlName(strControlName);
                txt.setLocation(iLeft, iTop);
                // Textbox height is enlarged on systems other than windows
                if (!isWindowsOs()) {
                    iHeight += TXTADJUST;
                }
                txt.setSize(iWidth, iHeight);
                txt.setBackground(backColor);
                txt.setForeground(foreColor);
                txt.setText(strText);
                txt.setEditFormMenu(mnuEditForm);
                if (strPasswordchar != null && strPasswordchar.length() != 0 && strPasswordchar.charAt(0) != ' ')
                    txt.setEchoChar(strPasswordchar.charAt(0));
                txt.setFont(font);
                txt.setVisible(bVisible);
                if (!bVisible)
                    txt.setSize(0, 0);
                txt.setEnabled(bEnabled);
                txt.setTabstop(bTabstop);
                txt.setEditable(!bReadonly);
                txt.setColumnName(strColumnName);
                txt.setFormatted(bFormatted);

                if (bFormatted) {
                    txt.setSeparator(bSeparator);
                    txt.setPercentage(bPercentage);
                    txt.setScientific(bScientific);
                    txt.setDecimalPlaces(iDecimalPlaces);
                    txt.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                txt.setHexFormat(bHexFormat);
                txt.setLowerCaseHex(bLowerCaseHex);
                txt.setValidateDataLength(bValidateDataLength);
                txt.setReplaceValues(vctReplaceValues);
                txt.setDefaultValue(strDefaultValue);

                txt.setIgnoreOnSelect(bIgnoreOnSelect);
                txt.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                txt.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                txt.setAlignment(iAlignment);

                vctComponents.addElement(txt);

                break;
            // TEXTAREA
            case 2:
                // Set scroll parameters
                int iScrollBars = DbeTextArea.SCROLLBARS_BOTH;
                if (bHorizontalscroll) {
                    if (bVerticalscroll)
                        iScrollBars = DbeTextArea.SCROLLBARS_BOTH;
                    else
                        iScrollBars = DbeTextArea.SCROLLBARS_HORIZONTAL_ONLY;
                } else {
                    if (bVerticalscroll)
                        iScrollBars = DbeTextArea.SCROLLBARS_VERTICAL_ONLY;
                    else
                        iScrollBars = DbeTextArea.SCROLLBARS_NONE;
                }

                // identify textarea as Dbe
                DbeTextArea txtArea = new DbeTextArea("", 1, 1, iScrollBars);
                // Add to panel
                pnlDb.add(txtArea);

                // Set textarea parameters
                txtArea.setControlId(iControlId);
                txtArea.setControlName(strControlName);
                txtArea.setLocation(iLeft, iTop);
                // Textarea height is enlarged on systems other than windows
                if (!isWindowsOs()) {
                    iHeight += TXTADJUST;
                }
                txtArea.setSize(iWidth, iHeight);
                txtArea.setBackground(backColor);
                txtArea.setForeground(foreColor);
                txtArea.setText(strText);
                txtArea.setColumnName(strColumnName);
                txtArea.setFont(font);
                txtArea.setVisible(bVisible);
                if (!bVisible)
                    txtArea.setSize(0, 0);
                txtArea.setEnabled(bEnabled);
                txtArea.setTabstop(bTabstop);
                txtArea.setEditable(!bReadonly);
                txtArea.setFormatted(bFormatted);

                if (bFormatted) {
                    txtArea.setSeparator(bSeparator);
                    txtArea.setPercentage(bPercentage);
                    txtArea.setScientific(bScientific);
                    txtArea.setDecimalPlaces(iDecimalPlaces);
                    txtArea.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                txtArea.setHexFormat(bHexFormat);
                txtArea.setLowerCaseHex(bLowerCaseHex);
                txtArea.setReplaceValues(vctReplaceValues);
                txtArea.setDefaultValue(strDefaultValue);

                txtArea.setIgnoreOnSelect(bIgnoreOnSelect);
                txtArea.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                txtArea.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);

                vctComponents.addElement(txtArea);

                break;
            // BUTTON
            case 3:

                DbeButton btn = new DbeButton(strControlName);
                // add button to the panel
                pnlDb.add(btn);

                // Set button parameters
                btn.setControlId(iControlId);
                btn.setLocation(iLeft, iTop);
                btn.setSize(iWidth, iHeight);
                btn.setBackground(backColor);
                btn.setForeground(foreColor);
                btn.setLabel(strText);
                btn.setFont(font);
                btn.setVisible(bVisible);
                if (!bVisible)
                    btn.setSize(0, 0);
                btn.setEnabled(bEnabled);
                btn.setTabstop(bTabstop);

                switch (iButtonaction) {
                    // Set actioncommand "" and disable button
                    case 0:
                        btn.setActionCommand("");
                        btn.setEnabled(false);
                        break;
                    // Set actoncommand "Search"
                    case 1:
                        btn.setActionCommand("Search");
                        break;
                    // Set actoncommand "Next"
                    case 2:
                        btn.setActionCommand("Next");
                        break;
                    // Set actoncommand "Insert"
                    case 3:
                        btn.setActionCommand("Insert");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Update"
                    case 4:
                        btn.setActionCommand("Update");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Delete"
                    case 5:
                        btn.setActionCommand("Delete");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Clear"
                    case 6:
                        btn.setActionCommand("Clear");
                        break;
                    // Set actoncommand "Revert"
                    case 7:
                        btn.setActionCommand("Revert");
                        break;
                    // Set actoncommand "OK"
                    case 8:
                        btn.setActionCommand("OK");
                        break;
                    // Set actoncommand "Close"
                    case 9:
                        btn.setActionCommand("Close");
                        break;
                    // Set actoncommand "Help"
                    case 10:
                        btn.setActionCommand("Help");
                        break;
                    // Set actoncommand "Exit"
                    case 11:
                        btn.setActionCommand("Exit");
                        break;
                    // Set actoncommand "Launch:"
                    case 12:
                        btn.setActionCommand("Launch:" + strLaunch);
                        break;
                    // Set action "Refresh"
                    case 13:
                        iNumRefreshBtns++;
                        String strButton = "Refresh" + iNumRefreshBtns;
                        btn.setActionCommand(strButton);
                        // Create refresh list and add to the refresh list collection
                        int iSize = vctControlRefreshList.size();
                        for (int i = 0; i < iSize; i++) {
                            String strRefreshControl = strButton + ":";
                            strRefreshControl += (String)vctControlRefreshList.elementAt(i);
                            vctRefreshList.addElement(strRefreshControl);
                        }
                        break;
                    case 14:
                        btn.setActionCommand("Execute:" + strLaunch);
                        break;
                    case 15:
                        int iMsgLen = 0;
                        if (bRunSQLMessage && strRunSQLMessageText != null)
                            iMsgLen = strRunSQLMessageText.length();
                        else
                            strRunSQLMessageText = "";
                        if (strRunSQL == null)
                            strRunSQL = "";
                        btn.setActionCommand("RunSQL:" + Integer.toString(iMsgLen) + ":" + strRunSQLMessageText + strRunSQL);
                        break;
                    case 16:
                        iNumOpenFormBtns++;
                        String strOpenFormButton = "OpenForm" + iNumOpenFormBtns;
                        btn.setActionCommand(strOpenFormButton);
                        // Set OpenForm properties
                        DbeOpenForm openForm = new DbeOpenForm();
                        // set values
                        openForm.setButtonName(strOpenFormButton);
                        openForm.setFormToOpen(strOpenForm);
                        openForm.setOpenFromServer(bOpenFromServer);
                        openForm.setRefreshChildForm(bRefreshControls);
                        openForm.setCloseMasterForm(bCloseMasterForm);
                        openForm.setLinkedControls(vctList);
                        // add to the OpenForm collection
                        vctOpenForm.addElement(openForm);
                        break;

                    // Set actoncommand "Previous"
                    case 18:
                        btn.setActionCommand("Previous");

                        bPreviousButton = true;

                        break;
                }
                break;
            // COMBOBOX
            case 4:
                // Make choice
                DbeChoice choice = new DbeChoice(this);
                // add to panel
                pnlDb.add(choice);

                // Set choice parameters
                choice.setControlId(iControlId);
                choice.setControlName(strControlName);
                choice.setLocation(iLeft, iTop);
                choice.setSize(iWidth, iHeight);
                choice.setBackground(backColor);
                choice.setForeground(foreColor);
                choice.setColumnName(strColumnName);
                choice.setListSource(strText);
                choice.setSqlSelect(strSqlSelect);
                choice.setList(vctList);
                choice.setRefreshFrequency(iRefreshFrequency);
                choice.setBoundColumn(iBoundColumn);
                choice.setFont(font);
                choice.setVisible(bVisible);
                if (!bVisible)
                    choice.setSize(0, 0);
                choice.setEnabled(bEnabled);
                choice.setTabstop(bTabstop);
                choice.setFormatted(bFormatted);

                if (bFormatted) {
                    choice.setSeparator(bSeparator);
                    choice.setPercentage(bPercentage);
                    choice.setScientific(bScientific);
                    choice.setDecimalPlaces(iDecimalPlaces);
                    choice.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                choice.setHexFormat(bHexFormat);
                choice.setLowerCaseHex(bLowerCaseHex);
                choice.setReplaceValues(vctReplaceValues);
                choice.setDefaultResults(vctDefaultResults);
                choice.setDefaultValue(strDefaultValue, bDefaultRow);

                choice.setIgnoreOnSelect(bIgnoreOnSelect);
                choice.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                choice.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                choice.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(choice);

                break;
            // LISTBOX
            case 5:
                DbeList list = new DbeList(this);
                // add list to the panel
                pnlDb.add(list);

                // Set list parameters
                list.setControlId(iControlId);
                list.setControlName(strControlName);
                list.setLocation(iLeft, iTop);
                list.setSize(iWidth, iHeight);
                list.setBackground(backColor);
                list.setForeground(foreColor);
                list.setColumnName(strColumnName);
                list.setListSource(strText);
                list.setSqlSelect(strSqlSelect);
                list.setList(vctList);
                list.setRefreshFrequency(iRefreshFrequency);
                list.setBoundColumn(iBoundColumn);
                list.setFont(font);
                list.setVisible(bVisible);
                if (!bVisible)
                    list.setSize(0, 0);
                list.setEnabled(bEnabled);
                list.setTabstop(bTabstop);
                list.setFormatted(bFormatted);
                if (bFormatted) {
                    list.setSeparator(bSeparator);
                    list.setPercentage(bPercentage);
                    list.setScientific(bScientific);
                    list.setDecimalPlaces(iDecimalPlaces);
                    list.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }
                list.setHexFormat(bHexFormat);
                list.setLowerCaseHex(bLowerCaseHex);
                list.setDefaultValue(strDefaultValue, bDefaultRow);
                list.setDefaultResults(vctDefaultResults);
                list.setIgnoreOnSelect(bIgnoreOnSelect);
                list.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                list.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                list.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(list);

                break;
            // LABEL
            case 6:
                // if multiline label then create many labels
                if (strText == null)
                    break;

                // get number of lines and calculate area height
                int iLines = getNumberLines(strText);
                int iLineHeight = iHeight / iLines;
                int iLineTop = iTop;
                int iEnd = 0;
                int iStart = 0;

                for (int i = 1; i <= iLines; i++) {
                    // The first label takes the control name, further labels append the line number
                    Label label;
                    if (i == 1) {
                        label = new Label(strControlName);
                        iLineTop = iTop;
                    } else  {
                        label = new Label(strControlName + i);
                        iLineTop += iLineHeight;
                    }

                    // add label to the panel
                    pnlDb.add(label);

                    // Set label parameters
                    label.setLocation(iLeft, iLineTop);
                    label.setSize(iWidth, iLineHeight);
                    label.setBackground(backColor);
                    label.setForeground(foreColor);

                    // if you have more than one line the we must calculate the text for label
                    String strLineText;
                    if (iLines == 1)
                        strLineText = strText;
                    else {
                        iEnd = strText.indexOf("\n", iStart);
                        if (iEnd > iStart) {
                            strLineText = strText.substring(iStart, iEnd);
                            iStart = iEnd + 1;
                        } else
                            strLineText = strText.substring(iStart);
                    }
                    label.setText(strLineText);

                    // set alignment
                    switch (iAlignment) {
                        case 0:
                            label.setAlignment(Label.LEFT);
                            break;
                        case 1:
                            label.setAlignment(Label.CENTER);
                            break;
                        case 2:
                            label.setAlignment(Label.RIGHT);
                            break;
                    }
                    label.setFont(font);
                    label.setVisible(bVisible);
                    if (!bVisible)
                        label.setSize(0, 0);
                    label.setEnabled(bEnabled);
                }
                break;
            // Border
            case 7:
                Canvas canvas = new Canvas();
                canvas.setLocation(iLeft, iTop);
                canvas.setSize(iWidth, iHeight);
                canvas.setBackground(backColor);
                canvas.setForeground(foreColor);
                vctBorders.addElement(canvas);

                break;
            // Line
            case 8:
                DbeLine line = new DbeLine();
                pnlDb.add(line);

                if (iWidth < iPenwidth)
                    iWidth = iPenwidth;
                if (iHeight < iPenwidth)
                    iHeight = iPenwidth;

                // Set line parameters
                line.setLocation(iLeft, iTop);
                line.setSize(iWidth, iHeight);
                line.setColor(foreColor);
                line.setPenWidth(iPenwidth);

                break;
            // GRID
            case 9:
                DbeGridControl grid = new DbeGridControl(this);
                // add grid to the panel
                pnlDb.add(grid);

                // Set grid parameters
                grid.setControlId(iControlId);
                grid.setControlName(strControlName);
                grid.setLocation(iLeft, iTop);
                grid.setSize(iWidth, iHeight);
                grid.setBackground(backColor);
                grid.setForeground(foreColor);
                grid.setColumnName(strColumnName);
                grid.setListSource(strText);
                grid.setSqlSelect(strSqlSelect);
                grid.setList(vctList);
                grid.setRefreshFrequency(iRefreshFrequency);
                grid.setBoundColumn(iBoundColumn);
                grid.setFont(font);
                grid.setVisible(bVisible);
                if (!bVisible)
                    grid.setSize(0, 0);
                grid.setEnabled(bEnabled);
                grid.setTabstop(bTabstop);
                grid.setGridLines(bShowGridLines);
                grid.setEditGrid(bEditGrid);
                if (bEditGrid)
                    grid.setCallback(grid);
                grid.setColumnFormat(vctColumnFormat);
                grid.setDefaultValue(strDefaultValue, bDefaultRow);
                grid.setDefaultResults(vctDefaultResults);

                grid.setIgnoreOnSelect(bIgnoreOnSelect);
                grid.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                grid.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                grid.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(grid);
                break;
        }
        // Reset needed variables
        vctReplaceValues.removeAllElements();
        vctDefaultResults.removeAllElements();
        vctList.removeAllElements();
        vctColumnFormat.removeAllElements();
        vctControlRefreshList.removeAllElements();
        vctContentRefreshList.removeAllElements();
    }


	/**
	* Overrides the server name when the form server is to be used.
	*
	*@param	strServer	Server name.
	*/
	public void setFormServer(String strServer) {
		if (bUseFormServer) {
			this.strServer = strServer;
			setServer(strServer);
		}
	}

	/**
	 * Method createDefaultResult.
	 * Creates a default result and adds it to the vector.
	 */
	public void createDefaultResult(java.util.Hashtable hashDefaultResult) {
		try {
			int iColId= Integer.parseInt((String) hashDefaultResult.get("drid"));
			String strName = (String) hashDefaultResult.get("NAME");
			String strValue= (String) hashDefaultResult.get("VALUE");
			DefaultResult defaultResult = new DefaultResult();
			defaultResult.setColumnId(iColId);
			defaultResult.setColumnName(strName);
			defaultResult.setValue(strValue);
			vctDefaultResults.addElement(defaultResult);
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_default_result") + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Method createReplaceValue.
	 * Creates a ReplaceValue and adds it to the vector.
	 */
	public void createReplaceValue(java.util.Hashtable hashReplaceValue) {
		String strAction= (String) hashReplaceValue.get("action");
		String strValue= (String) hashReplaceValue.get("VALUE");
		String strLiteral = (String) hashReplaceValue.get("LITERAL");
		ReplaceValue replaceValue = new ReplaceValue();
		replaceValue.setAction(strAction);
		replaceValue.setValue(strValue);
		replaceValue.setLiteral(strLiteral);
		vctReplaceValues.addElement(replaceValue);
	}

	/**
	 * Method createRule.
	 * Used to create a rule and add it to the vector, or to the current rule group according to bInRuleGroup.
	 */
	public void createRule(java.util.Hashtable hashRules, java.util.Vector vctRuleStrings, boolean bInRuleGroup) {
		int iControlId;
		int iRuleType;
		String strErrorMessage;
		String strHelpFile;
		int iHelpContextId;
		boolean bOnInsert;
		boolean bOnUpdate;
		boolean bOnDelete;
		boolean bOnSearch;
		String strListSource;
		String strStringSource;
		String strValue;
		String strFirstValue;
		String strSecondValue;
		String strLength;
		try {
			iControlId= Integer.parseInt((String) hashRules.get("controlid"));
			iRuleType= Integer.parseInt((String) hashRules.get("RULETYPE"));
			strErrorMessage = (String) hashRules.get("ERRORMESSAGE");
			strHelpFile = (String) hashRules.get("HELPFILE");
			iHelpContextId = Integer.parseInt((String) hashRules.get("HELPCONTEXTID"));
			bOnInsert = Boolean.valueOf((String) hashRules.get("ONINSERT")).booleanValue();
			bOnUpdate = Boolean.valueOf((String) hashRules.get("ONUPDATE")).booleanValue();
			bOnDelete = Boolean.valueOf((String) hashRules.get("ONDELETE")).booleanValue();
			bOnSearch = Boolean.valueOf((String) hashRules.get("ONSELECT")).booleanValue();
			strListSource = (String) hashRules.get("LISTSOURCE");
			strStringSource = (String) hashRules.get("STRINGSOURCE");
			strValue = (String) hashRules.get("VALUE");
			strFirstValue = (String) hashRules.get("FIRSTVALUE");
			strSecondValue = (String) hashRules.get("SECONDVALUE");
			strLength =  (String) hashRules.get("LENGTH");
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_rules") + e.getMessage());
			e.printStackTrace();
			return;
		}
		DbeRules dbeRule = new DbeRules(this);
		dbeRule.setControlId(iControlId);
		dbeRule.setRuleType(iRuleType);
		dbeRule.setErrorMessage(strErrorMessage);
		dbeRule.setHelpFile(strHelpFile);
		dbeRule.setHelpContextId(iHelpContextId);
		dbeRule.setOnInsert(bOnInsert);
		dbeRule.setOnUpdate(bOnUpdate);
		dbeRule.setOnDelete(bOnDelete);
		dbeRule.setOnSearch(bOnSearch);
		dbeRule.setListSource(strListSource);
		dbeRule.setStringSource(strStringSource);

		if (vctRuleStrings.size() > 0) {
			dbeRule.setStrings(vctRuleStrings);
		}
		dbeRule.setRuleValue(strValue);
		dbeRule.setFirstValue(strFirstValue);
		dbeRule.setSecondValue(strSecondValue);
		if (strLength != null)
			dbeRule.setLength(Integer.parseInt(strLength));

		if (bInRuleGroup)
			ruleGroup.getRules().addElement(dbeRule);
		else
			vctRules.addElement(dbeRule);
	}

	/* Method createRuleGroup()
	   Used to create a rule group	 */
	public void createRuleGroup() {
		ruleGroup = new DbeRuleGroup();
	}

	/** Method addRuleGroup().
	@param iRuleLogic	    The rule logic to apply to the new group.
	Used to add the created rule group to the Vector	 */
	public void addRuleGroup(int iRuleLogic) {
		ruleGroup.setLogic(iRuleLogic);
		vctRules.addElement(ruleGroup);
	}

	/**
	* Stores a copy of the list vector.
	*
	*/
	public void createList(java.util.Vector vctList) {
		this.vctList = (java.util.Vector) vctList.clone();
	}

	/**
	* Method createControlRefreshList.
	* Stores a copy of the control refresh list.
	*/
	public void createControlRefreshList(java.util.Vector vctControlRefreshList) {
		this.vctControlRefreshList = (java.util.Vector) vctControlRefreshList.clone();
	}

	/**
	* Method createContentRefreshList.
	* Stores a copy of the content refresh list.
	*/
	public void createContentRefreshList(java.util.Vector vctContentRefreshList) {
		this.vctContentRefreshList = (java.util.Vector) vctContentRefreshList.clone();
	}

	/**
	 * Method createColumnFormat.
	 * Construct the format style of the column and add it to the vector.
	 */
	public void createColumnFormat(Hashtable hashColumnFormat) {
		boolean bFormatted;
		int iWidth;
		int iAlignment;
		String strHeader = (String) hashColumnFormat.get("GRIDHEADER");
		String strWidth = (String) hashColumnFormat.get("GRIDWIDTH");
		String strName = (String) hashColumnFormat.get("GRIDNAME");
		iWidth = Integer.parseInt(strWidth);
		strWidth = (String) hashColumnFormat.get("GRIDALIGNMENT"); // alignment is a string of an int
		iAlignment = Integer.parseInt(strWidth);
		String strFormatted = (String) hashColumnFormat.get("GRIDFORMATTED");
		strWidth = (String) hashColumnFormat.get("GRIDDECIMALS");
		int iDecimalPlaces = Integer.parseInt(strWidth);
		strWidth = (String) hashColumnFormat.get("GRIDNEGATIVE");
		short iNegative = Short.parseShort(strWidth);
		boolean bSeparator = Boolean.valueOf((String) hashColumnFormat.get("GRIDSEPARATOR")).booleanValue();
		boolean bPercentage = Boolean.valueOf((String) hashColumnFormat.get("GRIDPERCENTAGE")).booleanValue();
		boolean bScientific = Boolean.valueOf((String) hashColumnFormat.get("GRIDSCIENTIFIC")).booleanValue();
		boolean bLocked = false;
		strWidth = (String) hashColumnFormat.get("GRIDLOCKEDPOSITION");
		if (strWidth != null)
			bLocked = Boolean.valueOf(strWidth).booleanValue();
		boolean bCurrency = (Boolean.valueOf((String) hashColumnFormat.get("GRIDCURRENCY")).booleanValue());
		String strCurrencySymbol;
		short iCurrencyPos;
		if (bCurrency) {
			strCurrencySymbol = (String) hashColumnFormat.get("GRIDCURRENCYSYMBOL");
			strWidth = (String) hashColumnFormat.get("GRIDCURRENCYPOS");
			iCurrencyPos = Short.parseShort(strWidth);
		}else {
			strCurrencySymbol = null;
			iCurrencyPos = 0;
		}
		ColumnFormat columnFormat = new ColumnFormat();
		columnFormat.setName(strName);
		columnFormat.setHeader(strHeader);
		columnFormat.setWidth(iWidth);
		columnFormat.setLocked(bLocked);
		columnFormat.setAlignment(iAlignment);
		if (strFormatted != null)
			bFormatted = Boolean.valueOf(strFormatted).booleanValue();
		else
			bFormatted = false;
		if (bFormatted) {
			columnFormat.setFormatted(true);
			columnFormat.setSeparator(bSeparator);
			columnFormat.setPercentage(bPercentage);
			columnFormat.setScientific(bScientific);
			columnFormat.setDecimalPlaces(iDecimalPlaces);
			columnFormat.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
		}else {
			columnFormat.setFormatted(false);
		}
		vctColumnFormat.addElement(columnFormat);
	}

	/**
	* Reads the form settings and creates the form from the column formats collected so far.
	*
	*@param	hashForm	Information from the Form section of the xml file.
	*/
	public void createFseForm(Hashtable hashForm) {
		if(bConnectionFailed) {
			closeForm();
			bConnectionFailed=false;
			return;
		}
		String strTableLayout;
		try {
			if (bUseFormServer)
				strServer = (String) hashForm.get("SERVER");
			strTable = (String) hashForm.get("TABLE");
			strRowConditions = (String) hashForm.get("ROWCONDITIONS");
			strOrders = (String) hashForm.get("ORDERS");
			strTableLayout = (String) hashForm.get("DATAVIEW");
			iRowLimit = Integer.parseInt((String) hashForm.get("ROWLIMIT"));
			String strPkUpdates = (String) hashForm.get("PKUPDATES");
			String strReadOnly = (String) hashForm.get("READONLY");
			strLockMode = (String) hashForm.get("LOCKING");
			String strGridLines = (String) hashForm.get("GRIDSHOW");
			String strTypingReplaces = (String) hashForm.get("TYPINGREPLACES");

			if (strLockMode != null && strLockMode.equals("SHARED")) {
				strLockMode = "SHARE";
			}
			// a commit scope of 0 means save at end, anything else or not set means false
			String strSaveAtEnd = (String) hashForm.get("COMMITSCOPE");
			if (strSaveAtEnd != null)
				if (Integer.parseInt(strSaveAtEnd) == 0)
					bSaveAtEnd = true;
				else
					bSaveAtEnd = false;
			else
				bSaveAtEnd = false;

			bTableLayout=true;
			bEditGrid=false;
			if (strTableLayout.equals("FormLayout")) {
				bTableLayout=false;
			} else {
				if (strTableLayout.equals("GridLayout") && (strReadOnly == null || !strReadOnly.equals("Y")))
					bEditGrid=true;
			}

			if (strPkUpdates != null && !strPkUpdates.equals("Y"))
				bPrimaryKeyUpdates=false;
			else
				bPrimaryKeyUpdates=true;
			if (strGridLines != null && !strGridLines.equals("Y"))
				bGridLines=false;
			else
				bGridLines=true;
			if (strTypingReplaces != null && !strTypingReplaces.equals("N"))
				bTypingReplaces=true;
			else
				bTypingReplaces=false;


		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_form") + e.getMessage());
			return;
		}

		if (strOrders != null) {
			strOrders = strOrders.trim();
			if (strOrders.startsWith("ORDER BY"))
				strOrders = strOrders.substring(8);
		}

		if (strRowConditions != null) {
			strRowConditions = strRowConditions.trim();
			if (strRowConditions.startsWith("WHERE"))
				strRowConditions = strRowConditions.substring(5);
		}
		// create the column list for include columns
		int iCols=vctColumnFormat.size();
		arrStrIncludeColumn = new String[iCols];
		for (int i=0;i<iCols;i++) {
			arrStrIncludeColumn[i] = ((ColumnFormat) vctColumnFormat.elementAt(i)).getName();
		}

		// create the form controls
		createForm();
	}

	/**
	 * Create the column attributes for a FSE table.
	 *
	 *@param	hashColumnFormat	Information obtained from the XML document.
	 */
	public void createFseColumn(Hashtable hashColumnFormat) {
		int iWidth;
		String strHeader = (String) hashColumnFormat.get("COLHEADER");
		String strName = (String) hashColumnFormat.get("COLNAME");

		String strWidth = (String) hashColumnFormat.get("COLWIDTH");
		String strVisible = (String) hashColumnFormat.get("COLVISIBLE");
		String strLocked = (String) hashColumnFormat.get("COLLOCKED");
		String strLockedWidth = (String) hashColumnFormat.get("COLLOCKEDWIDTH");
		String strUpperCase = (String) hashColumnFormat.get("COLUPPERCASE");

		if (strWidth != null) {
			iWidth = Integer.parseInt(strWidth);
		} else {
			iWidth = 100; // set to a default size
		}

		boolean bVisible;
		boolean bLocked;
		boolean bLockedWidth;
		boolean bUpperCase;
		if (strVisible != null)
			bVisible = Boolean.valueOf(strVisible).booleanValue();
		else
			bVisible = true; // defaults to true if not there

		if (strLocked != null)
			bLocked = Boolean.valueOf(strLocked).booleanValue();
		else
			bLocked = false;

		if (strLockedWidth != null)
			bLockedWidth = Boolean.valueOf(strLockedWidth).booleanValue();
		else
			bLockedWidth = false;

		if (strUpperCase != null)
			bUpperCase = Boolean.valueOf(strUpperCase).booleanValue();
		else
			bUpperCase = false;

		ColumnFormat columnFormat = new ColumnFormat();
		columnFormat.setName(strName);
		columnFormat.setHeader(strHeader);
		columnFormat.setWidth(iWidth);
		columnFormat.setVisible(bVisible);
		columnFormat.setLocked(bLocked);
		columnFormat.setLockedWidth(bLockedWidth);
		columnFormat.setUpperCase(bUpperCase);
		columnFormat.setFormatted(false);
		vctColumnFormat.addElement(columnFormat);

		if (iLobDisplayType != -1) {  // for the LOB object
			LobInfo lobInfo = new LobInfo();
			if (iLobDisplayType == LobInfo.FILE_EXTENSION) {
				lobInfo.setDisplayType(LobInfo.FILE_EXTENSION);
				lobInfo.setFileExtension(strLobFileExtension);
				lobInfo.setApplication(strLobApplication);
			} else if (iLobDisplayType == LobInfo.MAPPING_COLUMN) {
				lobInfo.setDisplayType(LobInfo.MAPPING_COLUMN);
				lobInfo.setMappingColumn(strLobMappingColumn);
				lobInfo.setMapping(vctLobMapping);
			} else {
				lobInfo.setDisplayType(LobInfo.INTERNAL);
			}
			vctLobInfo.addElement(lobInfo);
			// set lobDisplaytype value back to default of not set
			iLobDisplayType = -1;
			strLobFileExtension = null;
			strLobApplication = null;
			strLobMappingColumn = null;
			if (vctLobMapping != null) {
				vctLobMapping.removeAllElements();
				vctLobMapping = null;
			}
		} else {  // no LOB information for this column
			vctLobInfo.addElement(null);
		}
	}

	/**
	 * Method createFseLob.
	 * Records the LOB association used by the next column created.
	 *
	 *@param	strLobAssociation	Type of LOB mapping, 'Extension' or 'Values'.
	 *@param	strLobAssociationValue	File extension ('Extension' mapping) or name of the column to link to the values ('Values' mapping).
	 *@param	vctLobMapping	Values of the mapping.
	 */
	public void createFseLob(String strLobAssociation, String strLobAssociationValue, java.util.Vector vctLobMapping) {
		if (strLobAssociation.equals("Extension")) {
			iLobDisplayType=LobInfo.FILE_EXTENSION;
			strLobFileExtension=strLobAssociationValue;
		} else if (strLobAssociation.equals("Values")) {
			iLobDisplayType=LobInfo.MAPPING_COLUMN;
			strLobMappingColumn=strLobAssociationValue;
			this.vctLobMapping=(java.util.Vector)vctLobMapping.clone();
		}
	}
	/**
	 * Method createFseButtons.
	 * Sets which push buttons are included on a FSE form.
	 *
	 *@param	hashButtons	Button settings keyed by button label.
	 */
	public void createFseButtons(java.util.Hashtable hashButtons) {
		int iNumButtons=arrButtons.length;
		arrbIncludeButton = new boolean[iNumButtons];
		String strButtonValue=null;
		for (int i=0;i<iNumButtons;i++) {
			strButtonValue = arrButtons[i].getLabel();
			strButtonValue = (String) hashButtons.get(arrButtons[i].getLabel());
			arrbIncludeButton[i] = Boolean.valueOf((String) hashButtons.get(arrButtons[i].getLabel())).booleanValue();
		}

	}

	/**
	 * Method closeForm.
	 * Closes the form, and exits if this form was opened by DB2FormsOpenForm with an owner.
	 */
	public void closeForm () {
		closeForm(false);
		if(strAppCaller.equals("DB2FormsOpenForm") && db2FormsOwner!=null)
			performExit();
	}

	public void closeForm(boolean bExitRequested) {
		 if(!updateGrid()) //Update controls if necessary
			  return;

		//go through the components of the db panel and close all the db connections
		try {
			performCleanup(pnlDb);

			if (sqlResultSet != null) {
				sqlResultSet.close();
				sqlResultSet = null;
				enableSetMenuOptions();
			}
			if (bTableLayout) {
				bTableLayout = false;
				enableSetMenuOptions();
				bTableLayout = true;
			}

			if (sqlConnection != null && !sqlConnection.isClosed() && !sqlConnection.getAutoCommit()) {
				// commit any pending work
				sqlConnection.commit();
			}
		} catch(SQLException sE) {
			showMessage(sE.getMessage());
		}
		//disable listeners from all the components to be freed
		pnlScroll.setVisible(false);
		setVisible(false);
		enableButtonListeners(false, pnlDb);
		enableMouseListeners(false, pnlDb);
		pnlDb.removeAll();
	     if (bShowFrame && !bExitRequested) {
			setMenuBar(false);
			pnlDb.setSize(0,0);
			setSize(640, 480);
			pnlDb.setBackground(java.awt.Color.white);
			pnlScroll.setBackground(java.awt.Color.white);
			pnlMain.setBackground(java.awt.Color.white);
			pnlStatus.setBackground(java.awt.Color.lightGray);
			setTitle(Messages.getString("_Title"));
			centerWindow(this);
			setVisible(true);
		}
		if (vctComponents != null) {
			vctComponents.removeAllElements();
			vctRules.removeAllElements();
			vctBorders.removeAllElements();
			vctFailingRules.removeAllElements();
			vctControlRefreshList.removeAllElements();
			vctContentRefreshList.removeAllElements();
			vctRefreshList.removeAllElements();
			vctPKColumns.removeAllElements();
			vctOpenForm.removeAllElements();
			vctColumnFormat.removeAllElements();
			vctLobInfo.removeAllElements();
		}
		iNumRefreshBtns=0;
		iNumOpenFormBtns=0;
		strFileOpen = null;
		bFormOpen = false;
		bConnectionFailed=false;
		bPreviousButton=false;
		repaint();
	}
	/**
	 * Method closeConnection.
	 * Commits and closes the connection to DB2.
	 */
	public void closeConnection() {
		 if(!updateGrid()) //Update controls if necessary
			  return;

		try {
			if(sqlConnection !=null) {
				Thread.currentThread();
				Thread.sleep(100);
				if (!sqlConnection.isClosed()) {
					Commit(false, true);
					sqlConnection.close();
				}
				sqlConnection = null;
				dbMetaData = null;
			}
		}catch(Exception e) {
			// drop the exception and the references
			sqlConnection = null;
			dbMetaData = null;
		}
	}

	/**
	  *Method loadDefaultValues
	  *Loads the default row of lists and the default values of the other components that have one
	  */
	private void loadDefaultValues() {
		int iSize=vctComponents.size();
		for (int i=0;i<iSize;i++) {
			if (vctComponents.elementAt(i) instanceof DbeListAttributes && ((DbeListAttributes) vctComponents.elementAt(i)).getDefaultRow()) {
				((DbeListAttributes) vctComponents.elementAt(i)).setDefaultRow();
			} else if (((DbeAttributes) vctComponents.elementAt(i)).getDefaultValue() != null) {
				((DbeAttributes) vctComponents.elementAt(i)).setText(((DbeAttributes) vctComponents.elementAt(i)).getDefaultValue());
			}
		}
	}
	private void loadLists(int iRefreshFrequency) {
		int iCount = pnlDb.getComponentCount();
		for (int i=0; i<iCount;i++)
			if (pnlDb.getComponent(i) instanceof DbeListAttributes && ((DbeListAttributes) pnlDb.getComponent(i)).getRefreshFrequency() == iRefreshFrequency)
				((DbeListAttributes) pnlDb.getComponent(i)).setListItems();

	}

	private void setControlsToRefresh() {
		int iCount = pnlDb.getComponentCount();
		for (int i=0; i<iCount;i++) {
			if (pnlDb.getComponent(i) instanceof DbeListAttributes)
				((DbeListAttributes) pnlDb.getComponent(i)).setControlsToRefresh();
		}
	}

	public String getReferBackValue(String strControlName, int iColumnNumber, int iRowNumber) {
		int iSize=vctComponents.size();
		bControlFound = false;
		for (int i=0;i<iSize;i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equalsIgnoreCase(strControlName)) {
				bControlFound = true;
				if (vctComponents.elementAt(i) instanceof DbeChoice)
					return ((DbeChoice) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else if (vctComponents.elementAt(i) instanceof DbeList)
					return ((DbeList) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else if (vctComponents.elementAt(i) instanceof DbeGridControl)
					return ((DbeGridControl) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else
					return ((DbeAttributes) vctComponents.elementAt(i)).getParsedText();
			}
		}
		return null;
	}

	public boolean getControlFound() {
		return bControlFound;
	}

	public String getLobMappingValue(String strColumnName) {
		int iSize=vctComponents.size();
		for (int i=0;i<iSize;i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getColumnName().equalsIgnoreCase(strColumnName))
				if (((DbeAttributes) vctComponents.elementAt(i)).isMultiColumn())
					return ((DbeAttributes) vctComponents.elementAt(i)).getBoundText();
				else
					return ((DbeAttributes) vctComponents.elementAt(i)).getText();
		}
		return null;
	}


    private void performCleanup(Panel pnlToCleanup)
    {
        int iCount = pnlToCleanup.getComponentCount();

        for (int i = 0; i < iCount; i++)
        {
            if (pnlToCleanup.getComponent(i) instanceof DbeGridControl)
                ((DbeGridControl) pnlToCleanup.getComponent(i)).cleanUp();
        }
    }
    private void enableButtonListeners(boolean bEnable, Panel pnlToEnable)
    {
        int iCount = pnlToEnable.getComponentCount();

        for (int i = 0; i < iCount; i++)
        {
            if (pnlToEnable.getComponent(i) instanceof Button)
            {
                if (bEnable)
                {
                    ((Button) pnlToEnable.getComponent(i)).addActionListener(this);
                    ((Button) pnlToEnable.getComponent(i)).addKeyListener(this);
                }
                else
                {
                    ((Button) pnlToEnable.getComponent(i)).removeActionListener(this);
                    ((Button) pnlToEnable.getComponent(i)).removeKeyListener(this);
                }
            }
        }
    }
    private void enableMouseListeners(boolean bEnable, Panel pnlToEnable)
    {
        int iCount = pnlToEnable.getComponentCount();

        for (int i = 0; i < iCount; i++)
        {
            if (pnlToEnable.getComponent(i) instanceof DbeTextField)
            {
                if (bEnable)
                {
                    ((DbeTextField) pnlToEnable.getComponent(i)).addMouseListener(this);
                    ((DbeTextField) pnlToEnable.getComponent(i)).add(mnuPopup);
                    iPopupMenuUsage++;
                }
                else
                {
                    ((DbeTextField) pnlToEnable.getComponent(i)).removeMouseListener(this);
                    iPopupMenuUsage--;
                    if (iPopupMenuUsage == 0)
                        ((DbeTextField) pnlToEnable.getComponent(i)).remove(mnuPopup);
                } 
            }
        }
    }
    private void enableSetMenuOptions()
    {
        if (!bShowFrame || mnuView == null)
            return;

        if (sqlResultSet == null && !bTableLayout)
        {
            mnuViewSetServer.setEnabled(true);
            mnuViewFormSetServer.setEnabled(true);
            mnuViewSetUserInformation.setEnabled(true);
            mnuViewFormSetUserInformation.setEnabled(true);
        }
        else 
        {
            mnuViewSetServer.setEnabled(false);
            mnuViewFormSetServer.setEnabled(false);
            mnuViewSetUserInformation.setEnabled(false);
            mnuViewFormSetUserInformation.setEnabled(false);
        }
    }

    /**
    Note PreparedStatement parameters numbering starts at 1 and not 0.
    */
    public void setParameterValue(PreparedStatement sqlStmt, int iDataType, int iParmNumber, String strValue)
    {
        try 
        {
            if (strValue == null)
            {
                sqlStmt.setNull(iParmNumber, iDataType);
                return;
            }

            switch (iDataType) 
            {
                case Types.LONGVARBINARY:
                case Types.VARBINARY:
                    sqlStmt.setBytes(iParmNumber, strValue.getBytes());
                    break;

                case Types.BIT:
                    sqlStmt.setBoolean(iParmNumber, Boolean.valueOf(strValue));
                    break;

                case Types.VARCHAR:
                case Types.LONGVARCHAR:
                case Types.CHAR:
                    sqlStmt.setString(iParmNumber, strValue);
                    break;
                
                case Types.TINYINT:
                    sqlStmt.setByte(iParmNumber, Byte.valueOf(strValue));
                    break;

                case Types.NUMERIC:
                case Types.DECIMAL:
                    sqlStmt.setBigDecimal(iParmNumber, new BigDecimal(strValue));
                    break;

                case Types.SMALLINT:
                    sqlStmt.setShort(iParmNumber, Short.parseShort(strValue));
                    break;

                case Types.INTEGER:
                    sqlStmt.setInt(iParmNumber, Integer.parseInt(strValue));
                    break;

                case Types.BIGINT:
                    sqlStmt.setLong(iParmNumber, Long.parseLong(strValue));
                    break;

                case Types.REAL:
                case Types.FLOAT:
                    sqlStmt.setFloat(iParmNumber, Float.valueOf(strValue));
                    break;

                case Types.DOUBLE:
                    sqlStmt.setDouble(iParmNumber, Double.valueOf(strValue));
                    break;

                case Types.DATE:
                    sqlStmt.setDate(iParmNumber, java.sql.Date.valueOf(getISODate(strValue)));
                    break;

                case Types.TIME:
                    sqlStmt.setTime(iParmNumber, Time.valueOf(getJISTime(strValue)));
                    break;

                case Types.TIMESTAMP:
                    sqlStmt.setTimestamp(iParmNumber, Timestamp.valueOf(strValue));
                    break;

                case Types.OTHER:
                    sqlStmt.setObject(iParmNumber, strValue.getBytes());
                    break;

                default:
                    sqlStmt.setObject(iParmNumber, strValue.getBytes());
                    break;
            }
        }	
        catch (NumberFormatException e) 
        {
            showMessage(Messages.getString("_Invalid_number_format"));
        }
        catch (SQLException e) 
        {
            showMessage(e.getMessage());
            e.printStackTrace();
        }
    }
    /**
    Convert a formatted time string to ISO time; returns null if it cannot be parsed.

    @param strValue	A formatted time string.
    */
    public String getISOTime(String strValue)
    {
        if (!dbeDateTime.setTime(strValue, DbeDateTimeFormats.ISOFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.USAFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.EURFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.WINFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.JISFORMAT))
            return null;

        return dbeDateTime.getTime(DbeDateTimeFormats.ISOFORMAT);
    }
    /**
    Convert a formatted time string to JIS time; returns null if it cannot be parsed.

    @param strValue	A formatted time string.
    */
    public String getJISTime(String strValue)
    {
        if (!dbeDateTime.setTime(strValue, DbeDateTimeFormats.ISOFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.USAFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.EURFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.WINFORMAT) && !dbeDateTime.setTime(strValue, DbeDateTimeFormats.JISFORMAT))
            return null;

        return dbeDateTime.getTime(DbeDateTimeFormats.JISFORMAT);
    }
    /**
    Convert a formatted date string to ISO date; returns null if it cannot be parsed.

    @param strValue	A formatted date string.
    */
    public String getISODate(String strValue)
    {
        if (!dbeDateTime.setDate(strValue, DbeDateTimeFormats.ISOFORMAT) && !dbeDateTime.setDate(strValue, DbeDateTimeFormats.USAFORMAT) && !dbeDateTime.setDate(strValue, DbeDateTimeFormats.EURFORMAT) && !dbeDateTime.setDate(strValue, DbeDateTimeFormats.WINFORMAT) && !dbeDateTime.setDate(strValue, DbeDateTimeFormats.JISFORMAT))
            return null;

        return dbeDateTime.getDate(DbeDateTimeFormats.ISOFORMAT);
    }
    public DbeServer getDbeServer()
    {
        int iCount = vctServers.size();

        for (int i = 0; i < iCount; i++)
        {
            if (strServer.equals(((DbeServer) vctServers.elementAt(i)).getServer()))
                return ((DbeServer) vctServers.elementAt(i));
        }

        return null;
    }
    public DbeServer getDbeServer(String strServer)
    {
        int iCount = vctServers.size();

        for (int i = 0; i < iCount; i++)
        {
            if (strServer.equals(((DbeServer) vctServers.elementAt(i)).getServer()))
                return ((DbeServer) vctServers.elementAt(i));
        }

        return null;
    }
    public String[] getUserInfo(String strHttpServer, String strJdbcPort, String strServer)
    {
        int iCount = vctServers.size();

        for (int i = 0; i < iCount; i++)
        {
            if (strHttpServer.equals(((DbeServer) vctServers.elementAt(i)).getHttpServer()) && strJdbcPort.equals(((DbeServer) vctServers.elementAt(i)).getJdbcPort()) && strServer.equals(((DbeServer) vctServers.elementAt(i)).getServer()))
            {
                String[] strUserInfo = new String[2];
                strUserInfo[0] = ((DbeServer) vctServers.elementAt(i)).getUserid();
                strUserInfo[1] = ((DbeServer) vctServers.elementAt(i)).getPassword();

                return strUserInfo;
            }
        }

        return null;
    }
    public void setServer(String strServer)
    {
        this.strServer = strServer;
        int iCount = vctServers.size();

        for (int i = 0; i < iCount; i++)
        {
            if (strServer.equals(((DbeServer) vctServers.elementAt(i)).getServer()))
            {
                sqlConnection = ((DbeServer) vctServers.elementAt(i)).getConnection();
                strUserid = ((DbeServer) vctServers.elementAt(i)).getUserid();
                strPassword = ((DbeServer) vctServers.elementAt(i)).getPassword();

                if (sqlConnection != null)
                {
                    try 
                    {
                        dbMetaData = sqlConnection.getMetaData();
                    }
                    catch (SQLException e) 
                    {
                        dbMetaData = null;
                    }
                }
                return;
            }
        }

        DbeServer dbeServer = new DbeServer(strServer);
        dbeServer.setUserid(strUserid);
        dbeServer.setOwner(strOwner);
        vctServers.addElement(dbeServer);
        sqlConnection = null;
        dbMetaData = null;
        strPassword = null;
    }
    public void setServer(String strServer, String strUserid, String strPassword)
    {
        setServer(strServer);
        DbeServer dbeServer = getDbeServer();
        this.strUserid = strUserid;
        this.strPassword = strPassword;
        dbeServer.setUserid(strUserid);
        dbeServer.setPassword(strPassword);
    }
    public void setServer(Connection connection, String strHttpServer, String strPort, String strServer, String strUserid, String strPassword)
    {
        setServer(strServer);
        DbeServer dbeServer = getDbeServer();
        sqlConnection = connection;
        this.strHttpServer = strHttpServer;
        this.strPort = strPort;
        this.strUserid = strUserid;
        this.strPassword = strPassword;
        dbeServer.setConnection(connection);
        dbeServer.setUserid(strUserid);
        dbeServer.setPassword(strPassword);
        dbeServer.setHttpServer(strHttpServer);
        dbeServer.setJdbcPort(strPort);
    }
    public void setServerDialog()
    {
        if (strServer != null)
            setServer(strServer);

        DlgServer dlgServer = new DlgServer();
                dlgServer.setInformix(bInformix);
        dlgServer.setServerList(vctServers);
        dlgServer.setServer(strServer);
                dlgServer.setHost(strHostName);
                dlgServer.setPort(strPortNumber);
                dlgServer.setDatabase(strDatabaseName);

        if (dlgServer.show(this))
        {
            bInformix=dlgServer.getInformix();

            if(bInformix)
            {
                    strDriver = "com.informix.jdbc.IfxDriver";
                    mnuFileOpenFromServer.setEnabled(false);
            }
            else
            {
                    strDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
                    mnuFileOpenFromServer.setEnabled(true);
            }
            checkForDrivers();
            strServer = dlgServer.getServer();
            setServer(strServer);

                if(bInformix)
                {
                        strHostName=dlgServer.getHost();
                        strPortNumber=dlgServer.getPort();
                        strDatabaseName=dlgServer.getDatabase();
                }
        }
    }
    /**
    Use this routine to ensure the dbeServer instance has the connection information.
    */
    private void setServerConnectionInfo()
    {
        DbeServer dbeServer = getDbeServer();

        if (dbeServer != null)
        {
            dbeServer.setConnection(sqlConnection);
            dbeServer.setUserid(strUserid);
            dbeServer.setPassword(strPassword);
            dbeServer.setHttpServer(strHttpServer);
            dbeServer.setJdbcPort(strPort);
            dbeServer.setOwner(strOwner);
        }
    }
    /**
    Use this method to store an owner name for the current server.
    */
    public void setServerOwner(String strOwner)
    {
        DbeServer dbeServer = getDbeServer();

        if (dbeServer != null)
            dbeServer.setOwner(strOwner);
    }
    /**
    Use this method to return the owner name stored for the current server.
    */
    public String getServerOwner()
    {
        DbeServer dbeServer = getDbeServer();

        if (dbeServer != null)
            return dbeServer.getOwner();

        return null;
    }
    public void setUserInformation()
    {
        DlgUser dlgUser = new DlgUser();
        dlgUser.setServer(strServer);
        
        if (strDriver == "COM.ibm.db2.jdbc.net.DB2Driver")
            dlgUser.setServer(strHttpServer + ": " + strServer);

        dlgUser.setUserid(strUserid);
        dlgUser.setPassword(strPassword);

        if (dlgUser.show(this))
        {
            String strPreviousUserid = strUserid;
            String strPreviousPassword = strPassword;
            strUserid = dlgUser.getUserid();
            strPassword = dlgUser.getPassword();
            setServer(strServer, strUserid, strPassword);
            
            if (sqlConnection != null)
            {
                if (!strUserid.equals(strPreviousUserid) || !strPassword.equals(strPreviousPassword))
                    closeConnection();
            }
        }
    }
    public void addDbeServer(DbeServer dbeServer)
    {
        int iCount = vctServers.size();

        for (int i = 0; i < iCount; i++)
        {
            if (dbeServer.getServer().equals(((DbeServer) vctServers.elementAt(i)).getServer()))
                return;	
        }

        vctServers.addElement(dbeServer);
    }
    public void setOptions()
    {
        DlgOptions dlgOptions = new DlgOptions();
        dlgOptions.setDisplayNull(strDisplayNull);
        dlgOptions.setEnterNull(strEnterNull);
        dlgOptions.setEnterDefault(strEnterDefault);
        dlgOptions.setConfirmDelete(bConfirmDelete);
        dlgOptions.setConfirmUpdate(bConfirmUpdate);
        dlgOptions.setConfirmInsert(bConfirmInsert);
        dlgOptions.setLoginTimeout(iLoginTimeout);
        dlgOptions.setQueryTimeout((iQueryTimeout == -1) ? 120 : iQueryTimeout);	// -1: Informix, no timeout set
        dlgOptions.setShowGridOptions(bTableLayout);
        dlgOptions.setShowGridLines(bGridLines);
        dlgOptions.setTypingReplaces(bTypingReplaces);
        dlgOptions.setValidateDataLength(bValidateDataLength);

        if (dlgOptions.show(this))
        {
            strDisplayNull = dlgOptions.getDisplayNull();
            strEnterNull = dlgOptions.getEnterNull();
            strEnterDefault = dlgOptions.getEnterDefault();
            bConfirmDelete = dlgOptions.getConfirmDelete();
            bConfirmUpdate = dlgOptions.getConfirmUpdate();
            bConfirmInsert = dlgOptions.getConfirmInsert();
            iLoginTimeout = dlgOptions.getLoginTimeout();	
            iQueryTimeout = dlgOptions.getQueryTimeout();

            if (strDriver == "com.informix.jdbc.IfxDriver")
                iQueryTimeout = -1;

            bGridLines = dlgOptions.getShowGridLines();
            bTypingReplaces = dlgOptions.getTypingReplaces();
            bValidateDataLength = dlgOptions.getValidateDataLength();

            if (bTableLayout)
                setGridOptions();
        }
    }
    public boolean updateGrid()
    {
        if (bSaveAtEnd && vctComponents != null)
        {
            int iSize = vctComponents.size();

            for (int i = 0; i < iSize; i++)
            {
                if (vctComponents.elementAt(i) instanceof DbeGridControl)
                {
                    DbeGridControl dbeGridControl = ((DbeGridControl) vctComponents.elementAt(i));

                    if (!dbeGridControl.getSaveAtEnd())
                        return true;

                    if (dbeGridControl.getGridLog() == null || dbeGridControl.getGridLog().size() == 0)
                        return true;

                    dbeGridControl.select(-1, -1);
                    return dbeGridControl.updateAll();
                }
            }
        }

        return true;
    }
    /**
    Use this method to refresh data in a grid without changing the current selected row and column.
    */
    public void refreshGrid()
    {
        if (!updateGrid())
            return;

        int iSize = vctComponents.size();

        for (int i = 0; i < iSize; i++)
        {
            if (vctComponents.elementAt(i) instanceof DbeGridControl)
            {
                int iCurrentRow = ((DbeGridControl) vctComponents.elementAt(i)).getSelectedIndex();
                int iCurrentCol = ((DbeGridControl) vctComponents.elementAt(i)).getSelectedColumn();
                ((DbeGridControl) vctComponents.elementAt(i)).select(iCurrentRow, iCurrentCol);

                if (((DbeGridControl) vctComponents.elementAt(i)).isRowModified(iCurrentRow))
                {
                    ((DbeGridControl) vctComponents.elementAt(i)).select(-1, -1);
                    return;
                }

                ((DbeGridControl) vctComponents.elementAt(i)).select(-1, -1);
                ((DbeGridControl) vctComponents.elementAt(i)).setListItems();
            }
        }
    }
    /**
    Apply the current grid lines, typing and data length options to every grid.
    */
    public void setGridOptions()
    {
        int iSize = vctComponents.size();

        for (int i = 0; i < iSize; i++)
        {
            if (vctComponents.elementAt(i) instanceof DbeGridControl)
            {
                ((DbeGridControl) vctComponents.elementAt(i)).setGridLines(bGridLines);
                ((DbeGridControl) vctComponents.elementAt(i)).setTypingReplaces(bTypingReplaces);
                ((DbeGridControl) vctComponents.elementAt(i)).setValidateDataLength(bValidateDataLength);
            }
        }
    }
    /**
    The string a user enters to mean the null value.
    */
    public void setEnterNull(String strEnterNull)
    {
        this.strEnterNull = strEnterNull;
    }
    public String getEnterNull()
    {
        return strEnterNull;
    }
    /**
    If data is null, use the supplied string for display.
    */
    public void setDisplayNull(String strDisplayNull)
    {
        this.strDisplayNull = strDisplayNull;
    }
    public String getDisplayNull()
    {
        return strDisplayNull;
    }
    /**
    The string a user enters to mean the default value.
    */
    public void setEnterDefault(String strEnterDefault)
    {
        this.strEnterDefault = strEnterDefault;
    }
    public String getEnterDefault()
    {
        return strEnterDefault;
    }
    public void setConfirmUpdate(boolean bConfirmUpdate)
    {
        this.bConfirmUpdate = bConfirmUpdate;
    }
    public boolean getConfirmUpdate()
    {
        return bConfirmUpdate;
    }
    public void setConfirmDelete(boolean bConfirmDelete)
    {
        this.bConfirmDelete = bConfirmDelete;
    }
    public boolean getConfirmDelete()
    {
        return bConfirmDelete;
    }
    public void setConfirmInsert(boolean bConfirmInsert)
    {
        this.bConfirmInsert = bConfirmInsert;
    }
    public boolean getConfirmInsert()
    {
        return bConfirmInsert;
    }
    public void setCommitScope(int iCommitscope)
    {
        this.iCommitscope = iCommitscope;
    }
    public int getCommitScope()
    {
        return iCommitscope;
    }
    public boolean isApplet()
    {
        if (app != null)
            return true;

        return false;
    }
    public Applet getApplet()
    {
        return app;
    }
    public boolean getShowFrame()
    {
        return bShowFrame;
    }
    /**
    Specifies whether the application is displayed in a frame.
    */
    public void setShowFrame(boolean bShowFrame)
    {
        this.bShowFrame = bShowFrame;
    }
    public void setSelectForUpdate(boolean bUseSelectForUpdate)
    {
        bSorts = !bUseSelectForUpdate;
    }
    void showStatusBrowser(String strStatus)
    {
        showStatus(strStatus);
    }
    void showStatus(String strStatus)
    {
        if (app != null)
            app.getAppletContext().showStatus(strStatus);
            lblStatus.setText(strStatus);
    }
    void showMessage(String strMsg)
    {
        MessageBox box = new MessageBox();
        box.useImageCanvas("info.gif");
        box.askOkay(box.formatMessage(strMsg));
    }
    void showMessage(String strMsg, String strImage)
    {
        MessageBox box = new MessageBox();
        box.useImageCanvas(strImage);
        box.askOkay(box.formatMessage(strMsg));
    }
    void showMessageForCopy(String strMsg)
    {
        MessageBox box = new MessageBox();
        box.setScrollText(true);
        box.askOkay(strMsg);
    }
    private void checkFormSize()
    {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameDim = getSize();
        int iWidth = frameDim.width;
        int iHeight = frameDim.height;

        //Ensure that these can always be seen.
        if (iWidth > screenDim.width || iHeight > screenDim.height - 20)
        {
            if (iWidth > screenDim.width)
                iWidth = screenDim.width;

            if (iHeight > (screenDim.height - 20))
                iHeight = screenDim.height - 20;

            setSize(iWidth, iHeight);
        }
    }
    private void checkAppletSize()
    {
        Dimension appletDim = app.getSize();
        int iWidth = iFormWidth + 20;
        int iHeight = iFormHeight + 20;

        if (iWidth > appletDim.width || iHeight > appletDim.height)
        {
            if (iWidth > appletDim.width)
                iWidth = appletDim.width;

            if (iHeight > appletDim.height)
                iHeight = appletDim.height;

            scrPane.setSize((iWidth - 20), (iHeight - 20));
        }
        else
            scrPane.setSize(iFormWidth + 20, iFormHeight + 20);
    }


	/*
	 * Evaluate the rules on this DB2Forms object.
	 */
	private boolean evaluateRules(int iAction)
	{
		int iCount;
		vctFailingRules.removeAllElements();
		iCount = vctRules.size();
		for ( int i = 0; i < iCount; i++ )
			if ( vctRules.elementAt( i ) instanceof DbeRuleGroup )
			{
				if ( !evaluateRuleGroup( (DbeRuleGroup)vctRules.elementAt( i ), iAction ) )
					return false;
			}
			else
			{
				if ( !( (DbeRules)vctRules.elementAt( i ) ).evaluateRule(iAction ) )
				{
					vctFailingRules.addElement( vctRules.elementAt( i ) );
					displayRulesError( vctFailingRules );
					return false;
				}
			}
		return true;
	}

	/*
	 * Checks that a value has a valid format for the given SQL data type.
	 */
	public boolean evaluateRuleDataType( int iControlId, String strControlName, int iDataType,
			boolean bHexString, String strValue )
	{
		return evaluateRuleDataType( iControlId, strControlName, iDataType, bHexString,
				strValue, true );
	}

	public boolean evaluateRuleDataType( int iControlId, String strControlName, int iDataType,
			boolean bHexString, String strValue, boolean bDisplayError )
	{
		if ( strValue == null || strValue.length() == 0 )
		{
			return false;
		}

		switch (iDataType)
		{
			case Types.BIT:
			case Types.TINYINT:
			case Types.OTHER:
				return true;
			case Types.BIGINT:
				typeRule.setRuleType( 29 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_big_integer_format") );
				break;
			case Types.FLOAT:
			case Types.REAL:
				typeRule.setRuleType( 3 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_floating_point_format") );
				break;
			case Types.DOUBLE:
				typeRule.setRuleType( 28 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_double_format") );
				break;
			case Types.DECIMAL:
			case Types.NUMERIC:
				typeRule.setRuleType( 2 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_decimal_format") );
				break;
			case Types.INTEGER:
				typeRule.setRuleType( 1 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_integer_format") );
				break;
			case Types.SMALLINT:
				typeRule.setRuleType( 0 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_small_integer_format") );
				break;
			case Types.DATE:
				typeRule.setRuleType( 4 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_date_format") );
				break;
			case Types.TIME:
				typeRule.setRuleType( 5 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_time_format") );
				break;
			case Types.TIMESTAMP:
				typeRule.setRuleType( 6 );
				typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_timestamp_format") );
				break;
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.LONGVARCHAR:
			case Types.NULL:
			case Types.CHAR:
			case Types.VARCHAR:
				if ( !bHexString )
					return true;
				else
				{
					strValue = getText( iControlId );
					typeRule.setRuleType( 30 );
					typeRule.setErrorMessage( strControlName + Messages.getString("_must_have_a_valid_Hexadecimal_format") );
				}
				break;
			default:
				showMessage( Messages.getString("_Unknown_data_type,_unable_to_continue"), "exclam.gif" );
				setFocus( iControlId );
				return false;
		}
		typeRule.setControlId( iControlId );
		vctFailingRules.removeAllElements();
		if ( typeRule.evaluateRuleDataType( strValue ) == false )
		{
			vctFailingRules.addElement( typeRule );
			if ( bDisplayError )
				displayRulesError( vctFailingRules );
			return false;
		}
		return true;
	}

	/*
	 * Evaluates a rules group an the form data.  Specifies an AND or an OR relationship between rules.
	 */
	private boolean evaluateRuleGroup(DbeRuleGroup ruleGroup, int iAction )
	{
		int iNumChildren, iIndex;
		iNumChildren = ruleGroup.getRules().size();
		if ( iNumChildren == 0 )
			return true;
		if ( ruleGroup.getLogic() == 0 )
		{
			for ( iIndex = 0; iIndex < iNumChildren; iIndex++ )
				if ( ! ( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) ).evaluateRule(iAction ) )
				{
					vctFailingRules.addElement( ruleGroup.getRules().elementAt( iIndex ) );
					displayRulesError( vctFailingRules );
					return false;
				}
			return true;
		}
		else
		{
			for ( iIndex = 0; iIndex < iNumChildren; iIndex++ )
				if ( ( (DbeRules)ruleGroup.getRules().elementAt( iIndex ) ).evaluateRule(iAction ) )
					return true;
				else
					vctFailingRules.addElement( ruleGroup.getRules().elementAt( iIndex ) );
			displayRulesError( vctFailingRules );
			return false;
		}
	}

	/*
	 * Displays rules error dialog box.  Creates dialog box and causes it to wait for user 
	 * to click 'Okay' in response.
	 */
	private void displayRulesError( Vector vctFailingRules )
	{
		String strMessage;
		int iIndex;
		int iNumFailing = vctFailingRules.size();
		if ( iNumFailing != 1 )
		{
			MessageBox box = new MessageBox();
			box.useImageCanvas( "exclam.gif" );
			strMessage = Messages.getString("_At_least_one_of_the_following_rules_must_be_satisfied");
			for ( iIndex = 0; iIndex < iNumFailing; iIndex++ )
			{
				strMessage = strMessage + box.formatMessage( ((DbeRules)vctFailingRules.elementAt( iIndex )).getErrorMessage() );
				if ( iIndex + 1 < iNumFailing )
					strMessage = strMessage + Messages.getString("_OR__");
			}
			box.askOkay(strMessage);
		}
		else
		{
			showMessage( ((DbeRules)vctFailingRules.elementAt ( 0 ) ).getErrorMessage(), "exclam.gif" );
			int iControlId = ((DbeRules)vctFailingRules.elementAt ( 0 ) ).getControlId();
			if ( ! isGridControl( iControlId ) )
				setFocus( iControlId );
		}
	}

	/*
	 * Returns the rules error for the given rules. 
	 */
	public String getRulesError()
	{
		String strMessage;
		int iIndex;
		int iNumFailing = vctFailingRules.size();
		if ( iNumFailing == 1 )
			return ( ( (DbeRules)vctFailingRules.elementAt ( 0 ) ).getErrorMessage() );
		else
		{
			strMessage = Messages.getString("_At_least_one_of_the_following_rules_must_be_satisfied");
			for ( iIndex = 0; iIndex < iNumFailing; iIndex++ )
			{
				strMessage = strMessage + ( (DbeRules)vctFailingRules.elementAt( iIndex )).getErrorMessage();
				if ( iIndex + 1 < iNumFailing )
					strMessage = strMessage + Messages.getString("_OR__");
			}
		}
		return strMessage;
	}

	/*
	 * gets the text from a specific control.
	 */
	private String getText( int iControlId)
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
			return (dbeAttributes.getText() );
		return "";
	}

	/*
	 * places focus on a specific control.
	 */
	private void setFocus( int iControlId )
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
		{
			dbeAttributes.selectAll();
			dbeAttributes.requestFocus();
		}
	}

	/*
	 * Returns true if the specified control is a grid control.
	 */
	public boolean isGridControl(int iControlId )
	{
		int iCount;
		iCount = vctComponents.size();
		for ( int i = 0; i < iCount; i++ )
			if ( ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlId()
					== iControlId ) && vctComponents.elementAt( i ) instanceof DbeGridControl )
				return true;
		                               
		return false;
	}

	/*
	 * Returns specified object from the components list.
	 */
	public DbeAttributes getControlById(int iControlId )
	{
		int i; 
		int iCount = vctComponents.size();
		for ( i = 0; i < iCount; i++ )
			if ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlId() == iControlId )
				return (DbeAttributes)vctComponents.elementAt( i );
		                               
		return null;
	}

	/*
	 * Places focus on the specified (by ID) control.
	 */
	private void setControlFocus(int iControlId)
	{
		DbeAttributes dbeAttributes = getControlById( iControlId );
		if (dbeAttributes != null)
			dbeAttributes.requestFocus();
		else
		{
			int iCount = pnlDb.getComponentCount();
			for (int i = 0; i < iCount; i++ )
			{			   
				if ( pnlDb.getComponent( i ) instanceof DbeButton) 
				{
					if (((DbeButton)(pnlDb.getComponent( i ))).getControlId() == iControlId)
					  ((DbeButton)(pnlDb.getComponent( i ))).requestFocus();
				}
			}
		}
	}

	/*
	 * Returns specified object from the components list.
	 */
	public DbeAttributes getControlByName( String strControlName )
	{
		int iCount;
		iCount = vctComponents.size();
		for ( int i = 0; i < iCount; i++ )
			if ( ( (DbeAttributes)vctComponents.elementAt( i ) ).getControlName().equals( strControlName ) )
				return (DbeAttributes)vctComponents.elementAt( i );
		                               
		return null;
	}

	// Return the name of the primary table for this DB2Forms object.
	public String getPrimaryTable() {
		return strPrimarytable;
	}

	/*
	 * Gets the font for the DB2Forms object.
	 */	
	public Font getFont()
	{
		if ( bShowFrame )
			return (super.getFont());
		else
			return (app.getFont());
	}

	/*
	 * Returns a hashtable of the primary key columns for this DB2Forms object.
	 */
	public Hashtable getHsPKColumns()
	{
		if ( hsPKColumns == null )
			hsPKColumns = new Hashtable();
	
		if ( hsPKColumns.size() != vctPKColumns.size() )
		{
		 Object ob = new Object();

		 hsPKColumns.clear();
		 for ( int i = 0; i < vctPKColumns.size(); i++ )
		 {
		  Object obColumnName = vctPKColumns.elementAt( i );
		  hsPKColumns.put( obColumnName, ob );
		 }
		}
		return ( hsPKColumns );
	}


	/* 
	 * Checks if it is OK to do a RI update given the column names to update.
	 * Returns 0 when the update can be done directly, 1 when the updated columns
	 * touch the primary key and rows of related tables are affected.
	 */
	public int isOkToUpdate(Connection sqlConnection, String strTableName, String[] arrStrColumns )
	{
		boolean bIntersect;
		Object ob;
		int iSize;
		Object obColumnName;
				 
		try
		{                    
		  Hashtable hsColumns = new Hashtable();
		  ob = new Object();
	
		  // Build enumeration of all new values, to check if primary key data changes 
		  for (int i=0;i<arrStrColumns.length;i++)
			hsColumns.put(arrStrColumns[i].toUpperCase().trim(), ob );
				 
		  bIntersect = false; // True if update values intersect with primary key values
				 
		  // Rebuild hsPKColumns from the primary key columns
		  if ( hsPKColumns == null )
			hsPKColumns = new Hashtable();
		  else
			hsPKColumns.clear();
	
		  iSize = vctPKColumns.size();              
						
		  for (int i=0;i<iSize;i++)
		  {
		   obColumnName =   vctPKColumns.elementAt( i );                             
		   hsPKColumns.put( obColumnName, ob );
		   if ( hsColumns.containsKey( obColumnName ) )  // check intersect                             
			bIntersect = true;             
		  }
												
		  if ( bIntersect ) // if intersection with primary key
		  {
		   RIInfo.buildTree( strTableName, hsColumns, dbMetaData, iQueryTimeout, sqlConnection );
		   if ( RIInfo.isSimple() )
		   {
			RIInfo.clearRIInfo();                      
			return ( 0 );                                            
		   }   
		    else
			return( 1 );
		  }   
		  return( 0 );
				
		}
		catch (SQLException e) 
		{
		 RIInfo.clearRIInfo();   
		 showMessage( e.getMessage() );
		 return( 0 );
		}       
	 
	}


	// Resolve referential integrity table(s) rows update to reflect changes in given columns values 
	// Updates and deletes the rows stored in the RI information tree
	public boolean resolveRIAndUpdate(
		Connection sqlConnection,
		String strTableName,
		String[] arrStrColumns,
		Object[] arrObNewValues) {
		return resolveRIAndUpdate(sqlConnection, strTableName, arrStrColumns, arrObNewValues, true);
	}
	public boolean resolveRIAndUpdate(  Connection sqlConnection, String strTableName, String[] arrStrColumns, Object[] arrObNewValues, boolean bConfirmDialog )
	{
	 int iRowCount;
	 String str;              
	 boolean bRollback = false;
  
	 if ( RIInfo.isSimple() )     
	  return(true);       
	 
	 try
	 {               
	  
	  RIInfo.mapWhereValues( hsPKColumns );
  			
	  Hashtable hsNewValues = new Hashtable();         
	  NULL n = new NULL(); 

	  // Fill hashtable of colums name (uppercase) to new values
	  for (int i=0;i<arrStrColumns.length;i++)
	  {
	   str = arrStrColumns[i].toUpperCase();
	   if (arrObNewValues[i] != null )
		hsNewValues.put( str, arrObNewValues[i] );
	   else   
		hsNewValues.put( str, n ); // With NULL 
	  }

	  RIInfo.mapColumnsValues( hsNewValues );
	  RIInfo.updateAll( sqlConnection );
	  RIInfo.deleteAll( sqlConnection );

	  iRowCount =  RIInfo.getTotalCountUpdated();        
	  iNumberOfUncommitted += iRowCount;

	  if ( iRowCount > 1 && bConfirmDialog)
	  {
	   // 1st build the primary key 
	   String strPrimaryKey = "";
	   Enumeration e = hsPKColumns.keys();              
	   while ( e.hasMoreElements() )
	   {
		if (strPrimaryKey.length()!=0)
		{
		 strPrimaryKey += ", ";
		} 
		strPrimaryKey += e.nextElement();              
	   }              
	  
	   MessageBox box = new MessageBox();
	   box.useImageCanvas( "info.gif" );
	   box.addChoice(Messages.getString("_OK"));
	   box.addChoice(Messages.getString("_Cancel"));
	  
	   String params[] = {strPrimaryKey, strTableName, RIInfo.getTreeOfTableNames().trim(), "" + iRowCount };

	   String strChoice = box.ask(Messages.formatResourceString("_RI_prompt", params) );
	   if ( strChoice.equals(Messages.getString("_Cancel")) )
		bRollback = true;	      
	  }
	   else      
	  if ( bConfirmUpdate )
	  {        
	   MessageBox box = new MessageBox();
	   box.useImageCanvas( "info.gif" );
	   box.addChoice(Messages.getString("_OK"));
	   box.addChoice(Messages.getString("_Cancel"));                                           
	   String strChoice = box.ask(Messages.getString("_1_row_in_the_database_will_be_updated") );
	   if ( strChoice.equals(Messages.getString("_Cancel")) )
		bRollback = true;
	  }         
	   
	  RIInfo.clearRIInfo();
	  boolean bRollbackDone = CheckForCommit( bRollback );
	  if (bRollback && bRollbackDone )
	   return( false );
	  else
	   return(true);
	 }
	 catch ( SQLException e )
	 {                              
	  RIInfo.clearRIInfo();  
	  try
	  {       
	   if ( bConfirmDialog )
	   {              
	    showMessage( e.getMessage() );
	    sqlConnection.rollback();       
	   }
	    else
	    strErrorMessage = e.getMessage();
	   return false;              
	  }
	  catch ( SQLException ex )
	  {
	   return false;              
	  }
										 	 
	 }
					
	}


	/* 
	* Get error message
	*/
	public String getErrorMessage()
	{
	 return( strErrorMessage );          
	}


	// Get primary key columns, fills a vector of primary key columns found   
	private boolean getPrimaryKeyColumns( String strTableName )
	{
	 try
	 {
	  if ( strTableName == null || strTableName.length() == 0 )
	   return ( false );
	  int iDotPos = strTableName.indexOf( "." );
	  String strPKTableSchema = strTableName.substring( 0, iDotPos ).toUpperCase().trim();       
	  String strPKTableName = strTableName.substring( iDotPos+1 ).toUpperCase().trim();
	  
	  if ( sqlConnection == null )
	  {                 
	   if ( getConnection() == null )
		return( false );
	  }
	 
	  if ( dbMetaData == null ) 
	   dbMetaData = sqlConnection.getMetaData();
		
	  if ( vctPKColumns == null )
	   vctPKColumns = new Vector();
	  else
	   vctPKColumns.removeAllElements();
	  
	  ResultSet rsPK = dbMetaData.getPrimaryKeys( null, strPKTableSchema, strPKTableName );
		
	  String strPKColumnName;
	  while ( rsPK.next() )
	  {
	   // Get the name of the primary key column.
	   strPKColumnName = rsPK.getString( "COLUMN_NAME" ).toUpperCase().trim();
					
	   vctPKColumns.addElement( strPKColumnName );
	  }
	  rsPK.close();
	  return( true );       
	 }
	 catch ( SQLException e )
	 {
	  showMessage( e.getMessage() );
	  return( false );
	 }
	}



	//Get Primary Key values by using the data or values loaded in the components (from the select or insert).
	// Values not found there are read with a select from the primary table.
	public boolean getPrimaryKeyValues() {

		int iCnt = vctComponents.size();

		for (int i = 0; i < iCnt; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
				String strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName().toUpperCase();
				String strShortColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName().toUpperCase();
				String strDbValue = ((DbeAttributes) vctComponents.elementAt(i)).getDbValue();

				// Currently we deal only with primary table key, so ignore joins 
				//Note: startsWith ensures check in whether primary key of table to be updated  

				if (strColumnName.startsWith(strPrimarytable) && hsPKColumns.containsKey(strShortColumnName))
					hsPKColumns.put(strShortColumnName, strDbValue);
			}
		}

		// Count the primary key columns whose values were not found.

		iCnt = 0; 
		Enumeration e = hsPKColumns.elements();
		while (e.hasMoreElements())
		   if (!(e.nextElement() instanceof String))
		   { 
			iCnt++;
		   }
		if (iCnt == 0)
		 return true; // We found all PK values 
		else
		 return getPrimaryKeyValuesFromSelect(iCnt);                      
	}

	//Get Primary Key values by issuing a select from primary table (into which the insert occured). 
	// The Select is built with equal or like predicates for each bound column of the primary table;
	// it succeeds only if exactly 1 row is found.
	private boolean getPrimaryKeyValuesFromSelect(int iCnt) {
		if (sqlResultSet == null)
			return (false);

		String strWhereClause = "";
		String[] arrStrNames = new String[iCnt];
		String[] arrStrValues = new String[iCnt];
		String strStatement;
		String strColumnName;
		String strShortColumnName;
		String strDbValue;
		String strPrimaryKeys;
		String strKey;
		String strColumnTypeName;
		ParameterValue sqlParm;
		PreparedStatement sqlSelectStatement;
		ResultSet sqlSelectResultSet;
		int iCompCnt;
		int iParmCount;
		int iDataType = 0;
		int iRowCount;
		int iCol; 

		vctParameters.removeAllElements();
		strPrimaryKeys = "";
		iCol = 0; 
		Enumeration e = hsPKColumns.keys();              
		while (e.hasMoreElements()) 
		{                                      
		 strKey = (String) e.nextElement();                                
		 if (!(hsPKColumns.get(strKey) instanceof String)) //disregard key values which are null (not retrievable)
		 { 
		  if (strPrimaryKeys.length() != 0) 
		   strPrimaryKeys += ", ";
		  
		  strPrimaryKeys += strKey; 
		  arrStrNames[iCol++] = strKey;  // to get names and values in same order
		 }                      
		}

		iCompCnt = vctComponents.size();
		try {
			for (int i = 0; i < iCompCnt; i++) {
				if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
					strColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnName().toUpperCase();
					strShortColumnName = ((DbeAttributes) vctComponents.elementAt(i)).getShortColName().toUpperCase();
					strDbValue = ((DbeAttributes) vctComponents.elementAt(i)).getDbValue();

					iDataType = ((DbeAttributes) vctComponents.elementAt(i)).getColumnDataType();
					strColumnTypeName = ((DbeAttributes) vctComponents.elementAt(i)).getColumnTypeName();

					// Currently we deal only with primary table key, so ignore joins 
					//Note: startsWith ensures check in whether primary key of table to be updated  
					// LOB columns are excluded

					if (strColumnName.startsWith(strPrimarytable)
						&& (!strColumnTypeName.equals("CLOB") && !strColumnTypeName.equals("BLOB"))) {
						if (strWhereClause.length() != 0)
							strWhereClause += " AND ";
						strWhereClause += strShortColumnName;

						if (strDbValue != null) {

							if (iDataType == Types.LONGVARCHAR) // use LIKE for long character values
								strWhereClause += " LIKE ? ";
							else
								strWhereClause += "=?";
							sqlParm = new ParameterValue(iDataType, strDbValue);
							vctParameters.addElement(sqlParm);
						} else
							strWhereClause += " IS NULL ";
					}
				}
			}
			strStatement = "SELECT " + strPrimaryKeys + " FROM " + strPrimarytable + " WHERE " + strWhereClause;
			sqlSelectStatement = sqlConnection.prepareStatement(strStatement);
			if (iQueryTimeout != -1)
				sqlSelectStatement.setQueryTimeout(iQueryTimeout);

			int i;
			iParmCount = vctParameters.size();
			for (i = 0; i < iParmCount; i++) {
				iDataType = ((ParameterValue) vctParameters.elementAt(i)).getDataType();
				strDbValue = ((ParameterValue) vctParameters.elementAt(i)).getValue();
				setParameterValue(sqlSelectStatement, iDataType, i + 1, strDbValue);
			}
			sqlSelectResultSet = sqlSelectStatement.executeQuery();

			iCol = 0;
			iRowCount = 0; 
			if (sqlSelectResultSet.next()) 
			{
				for (i = 0; i < iCnt; i++) 	
					arrStrValues[iCol++] = sqlSelectResultSet.getString(i+1);
							
				iRowCount++;                
			}

			sqlSelectResultSet.close();
			sqlSelectStatement.close();

			if (iRowCount != 1)
			{
				sqlSelectStatement.close();
				return(false);
			}
			else 
			{
			  for (i = 0; i < iCnt; i++) 	
			  {
			   if ( hsPKColumns.containsKey( arrStrNames[i] ))
					hsPKColumns.put(arrStrNames[i], arrStrValues[i] );
			  }
			  return(true);												
			}
			

		} catch (SQLException e1) {
			showMessage( e1.getMessage());
			return(false);
		}
	}


	/**
	 * Get the number of database tables
	 */
	public int getNumberTables(String strSchemaPattern, String strTableNamePattern) {
		int iNumberTables = 0;
		try {
			String strIdentifierDelim = getIdentifierQuoteString();

			String strCatalog = null;
			strSchemaPattern = toLookupValue(strSchemaPattern, strIdentifierDelim);
			strTableNamePattern = toLookupValue(strTableNamePattern, strIdentifierDelim);

			if ("%".equals(strSchemaPattern)) strSchemaPattern = null;
			if ("%".equals(strTableNamePattern)) strTableNamePattern = null;

			ResultSet sqlResultSet = dbMetaData.getTables(strCatalog,
					strSchemaPattern, 
					strTableNamePattern, 
					null);

			while (sqlResultSet.next()) {
				++iNumberTables;
			}

			sqlResultSet.close();

			releaseLocks();

		} catch (SQLException e) {
		}

		return iNumberTables;
	}

	/**
	 * Center window on the screen
	 */
	public static void centerWindow(Window win) {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

		// Ensure that window will be visible on the screen.

		if (screenDim.width < win.getSize().width) {
			win.setSize(screenDim.width, win.getSize().height);
		}

		if (screenDim.height - 20 < win.getSize().height) {
			win.setSize(win.getSize().width, screenDim.height - 20);
		}

		int x = (screenDim.width  - win.getSize().width) / 2;
		int y = (screenDim.height - 20 - win.getSize().height) / 2;

		win.setLocation(x, y);
	}

	/**
	 * Enforce minimum component size
	 */
	public static void enforceMinimumSize(Component comp, int minWidth, int minHeight) {
		if (comp.getSize().width < minWidth) {
			comp.setSize(minWidth, comp.getSize().height);
		}

		if (comp.getSize().height < minHeight) {
			comp.setSize(comp.getSize().width, minHeight);
		}
	}

	/**
	 * Replace ("insert") new text into a text string
	 */
	public static String replaceText(String strSource, String strReplace, 
			int iStartPos, int iEndPos) {
		String strLeft = "";
		String strRight = "";

		strLeft = strSource.substring(0, iStartPos);
		strRight = strSource.substring(iEndPos);
		return strLeft + strReplace + strRight;
	}

	/**
	 * Convert SQL value for use as a metadata lookup value
	 */
	public static String toLookupValue(String strValue, String strDelim) {

		if (strValue == null) return strValue;

		int     iLength = strValue.length();
		int     iDelimLength = strDelim.length();

		if (iLength < 2) {
			return strValue.toUpperCase();
		}

		// Remove identifier quotes or convert to upper case

		if (strValue.startsWith(strDelim)
				&& strValue.endsWith(strDelim)) {
			strValue = strValue.substring(iDelimLength, iLength - iDelimLength);

		} else {
			strValue = strValue.toUpperCase();
		}

		return strValue;
	}

	/**
	 * Enquote identifier, if required
	 */
	public static String enquoteIdentifier(String strName, String strDelim) {

		int iLength = strName.length();
		int iIndex = 0;
		char ch = ' ';

		if (iLength == 0) return strName;

		// Check for quotes requirement
		//
		// 1) Must start with a letter or @ # $
		// 2) Contain only letters, digits, @ # $ underscore
		// 3) Not be a SQL keyword

		String strValidChars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$";
		String strValidNameChars = 
			"ABCDEFGHIJKLMNOPQRSTUVWXYZ@#$0123456789_";

		if (strValidChars.indexOf(strName.charAt(0)) != -1) {

			for (iIndex = 1; iIndex < iLength; iIndex++) {
				ch = strName.charAt(iIndex);
				if (strValidNameChars.indexOf(ch) == -1) break;
			}

			if (iIndex == iLength && isSQLKeyword(strName) == false) {
				return strName;
			}
		}

		int iDelimLength = strDelim.length();

		StringBuffer strbufTemp = new StringBuffer((iLength + iDelimLength) * 2);

		strbufTemp.append(strDelim);

		// Copy identifier and double any embedded delimiters

		for (iIndex = 0; iIndex < iLength; iIndex++) {
			if (strName.regionMatches(false, iIndex, strDelim, 0, iDelimLength)) {
				strbufTemp.append(strDelim);
				strbufTemp.append(strDelim);
				iIndex += iDelimLength - 1;

			} else {
				strbufTemp.append(strName.charAt(iIndex));
			}
		}

		strbufTemp.append(strDelim);

		return strbufTemp.toString();
	}

	/**
	 * Dequote identifier, if required
	 */
	public static String dequoteIdentifier(String strName, String strDelim) {
		int iLength = strName.length();
		int iDelimLength = strDelim.length();

		if (iLength != 0
				&& strName.indexOf(strDelim) == 0 
				&& strName.lastIndexOf(strDelim) == iLength - iDelimLength) {

			return strName.substring(iDelimLength, iLength - iDelimLength);
		}

		return strName;
	}

	/**
	 * De-enquote table name, if required
	 */
	public static String dequoteTableName(String strName) {
		return strName.replace('"', ' ');
	}

	/**
	 * Is a SQL keyword
	 */
	public static boolean isSQLKeyword(String strToken) {
		if (strToken.equalsIgnoreCase("ACQUIRE")
				|| strToken.equalsIgnoreCase("ADD")
				|| strToken.equalsIgnoreCase("ALL")
				|| strToken.equalsIgnoreCase("ALLOCATE")
				|| strToken.equalsIgnoreCase("ALTER")
				|| strToken.equalsIgnoreCase("AND")
				|| strToken.equalsIgnoreCase("ANY")
				|| strToken.equalsIgnoreCase("AS")
				|| strToken.equalsIgnoreCase("ASC")
				|| strToken.equalsIgnoreCase("AUDIT")
				|| strToken.equalsIgnoreCase("AUTHORIZATION")
				|| strToken.equalsIgnoreCase("AVG")
				|| strToken.equalsIgnoreCase("BETWEEN")
				|| strToken.equalsIgnoreCase("BUFFERPOOL")
				|| strToken.equalsIgnoreCase("BY")
				|| strToken.equalsIgnoreCase("CALL")
				|| strToken.equalsIgnoreCase("CAPTURE")
				|| strToken.equalsIgnoreCase("CASE")
				|| strToken.equalsIgnoreCase("CAST")
				|| strToken.equalsIgnoreCase("CCSID")
				|| strToken.equalsIgnoreCase("CHAR")
				|| strToken.equalsIgnoreCase("CHARACTER")
				|| strToken.equalsIgnoreCase("CHECK")
				|| strToken.equalsIgnoreCase("CLUSTER")
				|| strToken.equalsIgnoreCase("COLLECTION")
				|| strToken.equalsIgnoreCase("COLUMN")
				|| strToken.equalsIgnoreCase("COMMENT")
				|| strToken.equalsIgnoreCase("COMMIT")
				|| strToken.equalsIgnoreCase("CONCAT")
				|| strToken.equalsIgnoreCase("CONNECT")
				|| strToken.equalsIgnoreCase("CONNECTION")
				|| strToken.equalsIgnoreCase("CONSTRAINT")
				|| strToken.equalsIgnoreCase("COUNT")
				|| strToken.equalsIgnoreCase("CREATE")
				|| strToken.equalsIgnoreCase("CROSS")
				|| strToken.equalsIgnoreCase("CURRENT")
				|| strToken.equalsIgnoreCase("CURRENT_DATE")
				|| strToken.equalsIgnoreCase("CURRENT_SERVER")
				|| strToken.equalsIgnoreCase("CURRENT_TIME")
				|| strToken.equalsIgnoreCase("CURRENT_TIMESTAMP")
				|| strToken.equalsIgnoreCase("CURRENT_TIMEZONE")
				|| strToken.equalsIgnoreCase("CURRENT_USER")
				|| strToken.equalsIgnoreCase("CURSOR")
				|| strToken.equalsIgnoreCase("DATABASE")
				|| strToken.equalsIgnoreCase("DATE")
				|| strToken.equalsIgnoreCase("DAY")
				|| strToken.equalsIgnoreCase("DAYS")
				|| strToken.equalsIgnoreCase("DBA")
				|| strToken.equalsIgnoreCase("DBSPACE")
				|| strToken.equalsIgnoreCase("DEFAULT")
				|| strToken.equalsIgnoreCase("DELETE")
				|| strToken.equalsIgnoreCase("DESC")
				|| strToken.equalsIgnoreCase("DESCRIPTOR")
				|| strToken.equalsIgnoreCase("DISTINCT")
				|| strToken.equalsIgnoreCase("DOUBLE")
				|| strToken.equalsIgnoreCase("DROP")
				|| strToken.equalsIgnoreCase("EDITPROC")
				|| strToken.equalsIgnoreCase("ELSE")
				|| strToken.equalsIgnoreCase("ERASE")
				|| strToken.equalsIgnoreCase("ESCAPE")
				|| strToken.equalsIgnoreCase("EXCEPT")
				|| strToken.equalsIgnoreCase("EXCEPTION")
				|| strToken.equalsIgnoreCase("EXCLUSIVE")
				|| strToken.equalsIgnoreCase("EXECUTE")
				|| strToken.equalsIgnoreCase("EXISTS")
				|| strToken.equalsIgnoreCase("EXPLAIN")
				|| strToken.equalsIgnoreCase("EXTERNAL")
				|| strToken.equalsIgnoreCase("FETCH")
				|| strToken.equalsIgnoreCase("FIELDPROC")
				|| strToken.equalsIgnoreCase("FOR")
				|| strToken.equalsIgnoreCase("FOREIGN")
				|| strToken.equalsIgnoreCase("FROM")
				|| strToken.equalsIgnoreCase("FULL")
				|| strToken.equalsIgnoreCase("GO")
				|| strToken.equalsIgnoreCase("GOTO")
				|| strToken.equalsIgnoreCase("GRANT")
				|| strToken.equalsIgnoreCase("GRAPHIC")
				|| strToken.equalsIgnoreCase("GROUP")
				|| strToken.equalsIgnoreCase("HAVING")
				|| strToken.equalsIgnoreCase("HOUR")
				|| strToken.equalsIgnoreCase("HOURS")
				|| strToken.equalsIgnoreCase("IDENTIFIED")
				|| strToken.equalsIgnoreCase("IMMEDIATE")
				|| strToken.equalsIgnoreCase("IN")
				|| strToken.equalsIgnoreCase("INDEX")
				|| strToken.equalsIgnoreCase("INDICATOR")
				|| strToken.equalsIgnoreCase("INNER")
				|| strToken.equalsIgnoreCase("INOUT")
				|| strToken.equalsIgnoreCase("INSERT")
				|| strToken.equalsIgnoreCase("INTERSECT")
				|| strToken.equalsIgnoreCase("INTO")
				|| strToken.equalsIgnoreCase("IS")
				|| strToken.equalsIgnoreCase("ISOLATION")
				|| strToken.equalsIgnoreCase("JOIN")
				|| strToken.equalsIgnoreCase("KEY")
				|| strToken.equalsIgnoreCase("LABEL")
				|| strToken.equalsIgnoreCase("LEFT")
				|| strToken.equalsIgnoreCase("LIKE")
				|| strToken.equalsIgnoreCase("LOCK")
				|| strToken.equalsIgnoreCase("LOCKSIZE")
				|| strToken.equalsIgnoreCase("LONG")
				|| strToken.equalsIgnoreCase("MAX")
				|| strToken.equalsIgnoreCase("MICROSECOND")
				|| strToken.equalsIgnoreCase("MICROSECONDS")
				|| strToken.equalsIgnoreCase("MIN")
				|| strToken.equalsIgnoreCase("MINUTE")
				|| strToken.equalsIgnoreCase("MINUTES")
				|| strToken.equalsIgnoreCase("MODE")
				|| strToken.equalsIgnoreCase("MONTH")
				|| strToken.equalsIgnoreCase("MONTHS")
				|| strToken.equalsIgnoreCase("NAMED")
				|| strToken.equalsIgnoreCase("NHEADER")
				|| strToken.equalsIgnoreCase("NOT")
				|| strToken.equalsIgnoreCase("NULL")
				|| strToken.equalsIgnoreCase("NUMPARTS")
				|| strToken.equalsIgnoreCase("OBID")
				|| strToken.equalsIgnoreCase("OF")
				|| strToken.equalsIgnoreCase("ON")
				|| strToken.equalsIgnoreCase("ONLY")
				|| strToken.equalsIgnoreCase("OPTIMIZE")
				|| strToken.equalsIgnoreCase("OPTION")
				|| strToken.equalsIgnoreCase("OR")
				|| strToken.equalsIgnoreCase("ORDER")
				|| strToken.equalsIgnoreCase("OUT")
				|| strToken.equalsIgnoreCase("OUTER")
				|| strToken.equalsIgnoreCase("PACKAGE")
				|| strToken.equalsIgnoreCase("PAGE")
				|| strToken.equalsIgnoreCase("PAGES")
				|| strToken.equalsIgnoreCase("PART")
				|| strToken.equalsIgnoreCase("PCTFREE")
				|| strToken.equalsIgnoreCase("PCTINDEX")
				|| strToken.equalsIgnoreCase("PLAN")
				|| strToken.equalsIgnoreCase("PRECISION")
				|| strToken.equalsIgnoreCase("PRIMARY")
				|| strToken.equalsIgnoreCase("PRIQTY")
				|| strToken.equalsIgnoreCase("PRIVATE")
				|| strToken.equalsIgnoreCase("PRIVILEGES")
				|| strToken.equalsIgnoreCase("PROCEDURE")
				|| strToken.equalsIgnoreCase("PROGRAM")
				|| strToken.equalsIgnoreCase("PUBLIC")
				|| strToken.equalsIgnoreCase("REFERENCES")
				|| strToken.equalsIgnoreCase("RELEASE")
				|| strToken.equalsIgnoreCase("RESET")
				|| strToken.equalsIgnoreCase("RESOURCE")
				|| strToken.equalsIgnoreCase("REVOKE")
				|| strToken.equalsIgnoreCase("RIGHT")
				|| strToken.equalsIgnoreCase("ROLLBACK")
				|| strToken.equalsIgnoreCase("ROW")
				|| strToken.equalsIgnoreCase("ROWS")
				|| strToken.equalsIgnoreCase("RRN")
				|| strToken.equalsIgnoreCase("RUN")
				|| strToken.equalsIgnoreCase("SCHEDULE")
				|| strToken.equalsIgnoreCase("SCHEMA")
				|| strToken.equalsIgnoreCase("SECOND")
				|| strToken.equalsIgnoreCase("SECONDS")
				|| strToken.equalsIgnoreCase("SECQTY")
				|| strToken.equalsIgnoreCase("SELECT")
				|| strToken.equalsIgnoreCase("SET")
				|| strToken.equalsIgnoreCase("SHARE")
				|| strToken.equalsIgnoreCase("SIMPLE")
				|| strToken.equalsIgnoreCase("SOME")
				|| strToken.equalsIgnoreCase("STATISTICS")
				|| strToken.equalsIgnoreCase("STOGROUP")
				|| strToken.equalsIgnoreCase("STORPOOL")
				|| strToken.equalsIgnoreCase("SUBPAGES")
				|| strToken.equalsIgnoreCase("SUBSTRING")
				|| strToken.equalsIgnoreCase("SUM")
				|| strToken.equalsIgnoreCase("SYNONYM")
				|| strToken.equalsIgnoreCase("TABLE")
				|| strToken.equalsIgnoreCase("TABLESPACE")
				|| strToken.equalsIgnoreCase("TO")
				|| strToken.equalsIgnoreCase("TRANSACTION")
				|| strToken.equalsIgnoreCase("TRIM")
				|| strToken.equalsIgnoreCase("UNION")
				|| strToken.equalsIgnoreCase("UNIQUE")
				|| strToken.equalsIgnoreCase("UPDATE")
				|| strToken.equalsIgnoreCase("USER")
				|| strToken.equalsIgnoreCase("USING")
				|| strToken.equalsIgnoreCase("VALIDPROC")
				|| strToken.equalsIgnoreCase("VALUES")
				|| strToken.equalsIgnoreCase("VARIABLE")
				|| strToken.equalsIgnoreCase("VCAT")
				|| strToken.equalsIgnoreCase("VIEW")
				|| strToken.equalsIgnoreCase("VOLUMES")
				|| strToken.equalsIgnoreCase("WHERE")
				|| strToken.equalsIgnoreCase("WITH")
				|| strToken.equalsIgnoreCase("WORK")
				|| strToken.equalsIgnoreCase("YEAR")
				|| strToken.equalsIgnoreCase("YEARS")) {
			return true;
		}

		return false;
	}

	/**
	 * Remove trailing blanks
	 */
	public static String rTrim(String strValue) {
		int iLen = strValue.length();
		while (iLen > 0 && strValue.charAt(iLen - 1) == ' ') {
			strValue = strValue.substring(0, iLen - 1);
			--iLen;
		}
		return strValue;
	}

	/**
	 * Remove character
	 */
	public static String removeChar(String strValue, char chValue) {
		StringBuffer strBuffer = new StringBuffer(strValue.length());

		strBuffer.setLength(strValue.length());
		int iCurrent = 0;
		for (int i = 0; i < strValue.length(); i++) {
			char chCurrent = strValue.charAt(i);
			if (chCurrent != chValue) {
				strBuffer.setCharAt(iCurrent++, chCurrent);
			}
		}

		// Drop the unused tail left by the removed characters
		strBuffer.setLength(iCurrent);

		return strBuffer.toString();
	}

	/**
	 * Split String
	 */
	public static void splitString(String strInput, char chDivider, String[] strOutput) {
		int iLast = 0;
		int iCurrent = 0;
		int i;

		for (i = 0; i < strInput.length(); i++) {
			if (strInput.charAt(i) == chDivider) {
				strOutput[iCurrent++] = strInput.substring(iLast, i);
				iLast = i + 1;
			}
		}

		strOutput[iCurrent++] = strInput.substring(iLast, i);

		while (iCurrent < strOutput.length) {
			strOutput[iCurrent++] = "";
		}
	}

	/**
	 * Get temporary file
	 */
	public static File getTempFile(String strFileExtension, File fileOrDir) {
		// Create a temporary file and return the path.
		// If the File argument refers to a file, the temporary file is
		// created in the same directory. If it is a directory, it is
		// created in that directory. If the argument is null, it is
		// created in the current directory.

		String strPath = "";
		String strFileName = "";

		try {

			if (fileOrDir != null) {
				if (fileOrDir.isFile()) {
					strPath = fileOrDir.getParent();
				} else if (fileOrDir.isDirectory()) {
					strPath = fileOrDir.getPath();
				}
			}

			if (strPath != null && strPath.length() > 0 && !strPath.endsWith(File.separator)) {
				strPath += File.separator;
			}

			// Generate a filename that does not already exist.
			Random    random = new Random();
			File      fileTemp = null;
			do {
				int iUnique = (random.nextInt() & 0x7fffffff) % 9000000 + 1000000;
				strFileName = strPath + "~" + Integer.toString(iUnique);
				if (strFileExtension != null && strFileExtension.length() > 0) {
					strFileName += "." + strFileExtension;
				}
				fileTemp = new File(strFileName);
			} while (fileTemp.exists());
			(new FileOutputStream(fileTemp)).close();

			return (fileTemp);

		} catch (IOException eIO) {

			MessageBox box = new MessageBox();
			box.askOkay(box.formatMessage(Messages.getString("_Error_creating_temporary_file") + eIO.getMessage()));

			return null;
		}
	}

	/**
	 * Get path to application jar file
	 */
	public static String getJarPath(String strJarName) {
		String strPath = "";

		StringTokenizer tokenizer = 
			new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator);

		while (tokenizer.hasMoreTokens()) {
			String strElement = tokenizer.nextToken();
			if (strElement.toLowerCase().endsWith(strJarName)) {
				strElement = strElement.substring(0, strElement.indexOf(strJarName));
				strPath = replaceSubString(strElement, " ", "%20");
			}
		} 

		return strPath;
	}

	/**
	 * Replace substring
	 */
	public static String replaceSubString(String strSource, String strOldToken, String strNewToken) { 

		// Test for bad parameter values.

		if (strSource == null || strOldToken == null || strNewToken == null) {
			return strSource;
		}

		// Use recursion to handle multiple substitutions.

		int tokenPos = strSource.indexOf(strOldToken);

		if (tokenPos == -1) {
			return strSource;

		} else {
			String start = strSource.substring(0, tokenPos);
			String end = strSource.substring(tokenPos + strOldToken.length());

			return replaceSubString(start + strNewToken + end, strOldToken, strNewToken);
		}
	}
	} // End of class DB2Forms
