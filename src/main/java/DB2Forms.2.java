import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

// ----------------------------------------------------------------------------
/**
  *  Application to update data in DB2 and Informix databases.
*/
//-----------------------------------------------------------------------------
public class DB2Forms extends Frame 
                        implements ActionListener, MouseListener,  
                                   KeyListener, ItemListener
{
    private String strJavaVersion;
    private String strOsName;

    private String strDbProductName;
    private String strDbProductVersion;

    private boolean bValidLicense = false;

    private String strDriver;
    private boolean bInformix;
    private String strJdbcUrl;
    private String strServer;
    private String strHostName;
    private String strPort;
    private String strPortNumber;
    private String strDatabaseName;

    private String strHttpServer;
    private String strDbUrl;
    private String strUserid;
    private String strPassword;
    private String strOwner;
    private boolean bBrowserStop = false;
    private Clipboard clipBoard = null;

    private boolean bDb2DriverRegistered = false;
    private boolean bInformixDriverRegistered = false;

    private String strDisplayNull = "";
    private String strEnterNull = "-";
    private String strEnterDefault = "+";
    private boolean bConfirmDelete = true;
    private boolean bConfirmUpdate = true;
    private boolean bConfirmInsert = true;
    private int iLoginTimeout = 120;
    private int iQueryTimeout = 120;

    private Properties dbeProperties = new Properties();
    private File dbePropertiesFile;

    private Connection sqlConnection; 
    private DatabaseMetaData dbMetaData = null;

    private boolean bTableLayout = false;
    private boolean bEditGrid = true;        // initially SetupMemu/EditGrid is checked = true = read only
    private boolean bSaveAtEnd = false;
    private String strLockMode = "";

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
            Image image = Toolkit.getDefaultToolkit().createImage(imageBytes);
            return image;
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
}
