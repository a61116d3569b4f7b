import java.applet.Applet;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener, ItemListener
{

    private String strDriver;
    private Applet app;
    private boolean bInformix;
    private String strServer;
    private String strHostName;
    private String strPort;
    private String strPortNumber;
    private String strDatabaseName;
    private String strHttpServer;
    private String strUserid;
    private String strPassword;
    private String strOwner;
    private boolean bShowFrame = true;
    private String strDisplayNull = "";
    private String strEnterNull = "-";
    private String strEnterDefault = "+";
    private boolean bConfirmDelete = true;
    private boolean bConfirmUpdate = true;
    private boolean bConfirmInsert = true;
    private int iLoginTimeout = 120;
    private int iQueryTimeout = 120;
    private ScrollPane scrPane = new ScrollPane();
    private Label lblStatus = new Label("", Label.LEFT);
    private MenuItem mnuFileOpenFromServer;
    private Menu mnuView;
    private MenuItem mnuViewSetServer;
    private MenuItem mnuViewFormSetServer;
    private MenuItem mnuViewSetUserInformation;
    private MenuItem mnuViewFormSetUserInformation;
    private PopupMenu mnuPopup;
    private int iPopupMenuUsage;
    private int iCommitscope;
    private boolean bSorts;
    private int iFormHeight;
    private int iFormWidth;
    private Vector vctComponents;
    private Vector vctServers;
    private Connection sqlConnection;
    private BufferedResultSet sqlResultSet;
    private DatabaseMetaData dbMetaData = null;
    private boolean bTableLayout = false;
    private boolean bSaveAtEnd = false;
    private boolean bGridLines = true;
    private boolean bTypingReplaces = false;
    private boolean bValidateDataLength = false;
    private DbeDateTime dbeDateTime;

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
        if (!dbeDateTime.setTime(strValue, 0) && !dbeDateTime.setTime(strValue, 1) && !dbeDateTime.setTime(strValue, 2) && !dbeDateTime.setTime(strValue, 4) && !dbeDateTime.setTime(strValue, 3))
            return null;

        return dbeDateTime.getTime(0);
    }
    /**
    Convert a formatted time string to JIS time; returns null if it cannot be parsed.

    @param strValue	A formatted time string.
    */
    public String getJISTime(String strValue)
    {
        if (!dbeDateTime.setTime(strValue, 0) && !dbeDateTime.setTime(strValue, 1) && !dbeDateTime.setTime(strValue, 2) && !dbeDateTime.setTime(strValue, 4) && !dbeDateTime.setTime(strValue, 3))
            return null;

        return dbeDateTime.getTime(3);
    }
    /**
    Convert a formatted date string to ISO date; returns null if it cannot be parsed.

    @param strValue	A formatted date string.
    */
    public String getISODate(String strValue)
    {
        if (!dbeDateTime.setDate(strValue, 0) && !dbeDateTime.setDate(strValue, 1) && !dbeDateTime.setDate(strValue, 2) && !dbeDateTime.setDate(strValue, 4) && !dbeDateTime.setDate(strValue, 3))
            return null;

        return dbeDateTime.getDate(0);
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
        dlgOptions.setQueryTimeout(iQueryTimeout);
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


}
