import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DB2Forms extends Frame
    implements ActionListener, MouseListener, KeyListener, ItemListener
{
	// hosting applet
    private Applet app;

    private String strFileOpen;
    private String strServer;
    private String strUserid;

    private boolean bFormOpen = false;
    private boolean bUseFormServer = false;
    private boolean bShowFrame = true;
    private Clipboard clipBoard = null;
    private int iQueryTimeout = 120;

    private Panel pnlScroll = new Panel();
    private Panel pnlDb = new Panel();
    private Menu mnuEditForm;

    private boolean bPreviousButton;

    private short iTableCount;              // number of tables
    private int iCommitscope;
    private int iNumberOfUncommitted;
    private String strTable;                // selected table or view
    private String strPrimarytable;			// primary table for updates
    private String strTables;				// table list, comma delimited
    private String strJoins;				// where clause
    private String strOrders;
    private String strRowConditions;
    private boolean bSorts;

    private boolean bFormReadOnly;

    private String strDriver;
    private boolean bInformix;

    private int iFormHeight;
    private int iFormWidth;

    private Vector vctComponents; // DB2Form object list.
    private Vector vctServers;
    private Vector vctColumnFormat;
    private Vector vctPKColumns;
    private Vector vctLobInfo;

    private boolean bTableLayout   = false; // true shows the rows in a grid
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
    private boolean bConnectionFailed;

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
            String strSql = new StringBuffer("SELECT DISTINCT ").
                append(dbeAttributes.getShortColName()).
                append(" FROM ").
                append(dbeAttributes.getOwner()).
                append(".").
                append(dbeAttributes.getTable()).toString();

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
           showMessage(new StringBuffer(String.valueOf(Messages.getString("_Error_getting_mapping_values"))).append(e.getMessage()).toString());
           e.printStackTrace();
           return null;
        }
        return vctMappingValues;
    }

    // Variable to hold the various List Values
    // source information
    private Vector vctList;

    // Vector of ControlRefreshList objects
    private Vector vctControlRefreshList;
    // Vector of ContentRefreshList objects
    private Vector vctContentRefreshList;
    // Vector of default replace values objects
    private Vector vctReplaceValues;
    // Results of the default replace select
    private Vector vctDefaultResults;
    // Database connection variables
    private Connection sqlConnection;
    private BufferedResultSet sqlResultSet;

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
                            box.ask(new StringBuffer(String.valueOf(iNumberOfUncommitted)).append(Messages.getString("_database_changes_will_be_undone")).toString());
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
            iTextHeight += 7;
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
        Label lblTitle = new Label(new StringBuffer(String.valueOf(Messages.getString("_Table_"))).
                                   append(strTable).toString(), Label.CENTER);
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
                        strSqlSelect =
                            new StringBuffer(String.valueOf(strSqlSelect)).
                            append(",").toString();
                    }
                    else
                    {
                        strSqlSelect =
                            new StringBuffer(String.valueOf(strSqlSelect)).
                            append("SELECT ").toString();
                    }
                    strSqlSelect =
                        new StringBuffer(String.valueOf(strSqlSelect)).
                        append(arrStrIncludeColumn[i]).toString();
                    strHeader[iHeader] = dequoteIdentifier(arrStrIncludeColumn[i],
                        strIdentifierDelim);
                    iHeader++;
                }

            }
            strSqlSelect =
                new StringBuffer(String.valueOf(strSqlSelect)).append(" FROM ").
                append(strTable).toString();

            // conditions
            if (strRowConditions.length() != 0)
            {
                strSqlSelect =
                    new StringBuffer(String.valueOf(strSqlSelect)).
                    append(" WHERE ").append(strRowConditions).
                    toString();
            }

            // order by statement
            if (strOrders.length() != 0)
            {
                strSqlSelect =
                    new StringBuffer(String.valueOf(strSqlSelect)).
                    append(" ORDER BY ").append(strOrders).toString();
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
            grid.setRefreshFrequency(0);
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
                    Label label = new Label(new StringBuffer(String.valueOf(
                        dequoteIdentifier(arrStrIncludeColumn[i], strIdentifierDelim))).
                                            append(": ").toString(),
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
                    txt.setColumnName(new StringBuffer(String.valueOf(strTable)).append(".").append(arrStrIncludeColumn[i]).toString());
                    txt.setControlId(i);
                    txt.setControlName(new StringBuffer("edt").append(arrStrIncludeColumn[i]).toString());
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
            setTitle(new StringBuffer(String.valueOf(Messages.getString("_Table_"))).append(strTable).toString());

            // set primary key indicator
            setPrimaryKeyIndicator();

            // load lists and defaults
            loadLists(0);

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
            openForm(new StringBuffer(String.valueOf(strDirectory)).append(strFileOpen).toString());
        }
        catch (Exception e)
        {
            showMessage(new StringBuffer(String.valueOf(Messages.getString("_Error_opening_File"))).append(e.getMessage()).toString());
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
                showMessage(new StringBuffer(String.valueOf(Messages.getString("_File_not_found"))).append(e.getMessage()).toString());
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
            showMessage(new StringBuffer(String.valueOf(Messages.getString("_Unable_to_open_file"))).append(strFileName).append(Messages.getString("_is_not_a_valid")).append(Messages.getString("_Title")).append(Messages.getString("_form")).toString(), "stop.gif");
            return;
        }

        catch (Exception e)
        {
            showMessage(new StringBuffer(String.valueOf(Messages.getString("_Error_opening_File"))).append(e.getMessage()).toString());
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
            showMessage(new StringBuffer(String.valueOf(Messages.getString("_IO_Error"))).append(e.getMessage()).toString());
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
            showMessage(new StringBuffer(String.valueOf(Messages.getString("_Error_creating_form"))).append(e.getMessage()).toString());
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
}
