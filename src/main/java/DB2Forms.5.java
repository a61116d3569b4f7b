import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * The main frame of the DB2 Forms program.
 */
public class DB2Forms extends Frame implements ActionListener, MouseListener,
           KeyListener, ItemListener
    {
    
    //---------------------------------------------------------------------
    public static final String CLOBTEXT = Messages.getString("_CharLOB");
    public static final String BLOBTEXT = Messages.getString("_BinLOB");
    //---------------------------------------------------------------------
    private Connection sqlConnection;
    private BufferedResultSet sqlResultSet;
    private Applet app;
    private Frame fraMain = this;
    private boolean bControlFound;

    //-----------------------------------------------------------------------
    private int iQueryTimeout = 120;

    //---------------------------------------------------------------------
    private Component popupComponent; // Saves the component that has the menu.

    //---------------------------------------------------------------------
    private boolean bShiftCtrl = false;

    //---------------------------------------------------------------------
    private String strTables;         // List of used tables (FROM clause)
    private String strJoins;
    private short iTableCount;        // Count of tables in the FROM clause

    //---------------------------------------------------------------------
    private Vector vctComponents;   // Vector of form components
    private Vector vctParameters;   // Vector of ParameterValue objects.

    //---------------------------------------------------------------------
    // Number of rows changed but not yet committed.
    //---------------------------------------------------------------------
    private int iNumberOfUncommitted;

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
            lobInfo.setDisplayType(2);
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
        if (iDisplayType == 0)
        {
            strFileExtension = lobInfo.getFileExtension();
            strApplication = lobInfo.getApplication();
        }
        else if (iDisplayType == 1)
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
            inputStream = new BufferedInputStream(lobResultSet.getBinaryStream(1));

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
                iDisplayType = 2;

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
        if ( iDisplayType == 2 )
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

            if ( iDisplayType == 2 )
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
            byteBuffer = new byte[inputStream.available()];
            inputStream.read( byteBuffer );

            inputStream.close();

            boolean bIsCharacterData = false;
            if (iLobDataType == Types.LONGVARCHAR)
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

}
