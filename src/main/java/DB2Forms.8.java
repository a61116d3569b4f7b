import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener, ItemListener {
    private String strAppCaller;
    private Applet app;
    private boolean bInformix;
    private DB2Forms db2FormsOwner = null;
    private String strOwnerId = null;
    private String strEnterNull = "-";
    private String strEnterDefault = "+";
    private boolean bConfirmDelete = true;
    private boolean bConfirmInsert = true;
    private int iQueryTimeout = 120;
    private String strTable;
    private short iTableCount;
    private int iNumberOfUncommitted;
    private String strPrimarytable;
    private boolean bPrevious;
    private boolean bSorts;
    private boolean bPreviousButton;
    private Vector vctComponents;
    private Vector vctParameters;
    private Vector vctUpdateColumnInfo;
    private Connection sqlConnection;
    private BufferedResultSet sqlResultSet;

    private boolean performDelete() {
        String strWhereClause = "";
        int iDataType = 0;
        boolean bNeedColumnWhere = false;
        boolean bRollback = false;
        if (!evaluateRules(3))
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
        if (!evaluateRules(2))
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

}
