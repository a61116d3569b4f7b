import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.TextComponent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Form to permit browsing, entering, and updating of a row of a table,
 * and perform operations on LOB data within the table.
 * 
 */

public class DB2Forms
    extends Frame 
    implements ActionListener, MouseListener, KeyListener, ItemListener
{
    public static final String CLOBTEXT = Messages.getString("_CharLOB");
    public static final String BLOBTEXT = Messages.getString("_BinLOB");

    private String strAppCaller;
    private Applet app;

    private String strDisplayNull     = "";
    private String strEnterNull       = "-";
    private int    iQueryTimeout = 120;


    
    private MenuItem mnuFileOpen;
    private MenuItem mnuFileFormOpen;
    private MenuItem mnuFileOpenFromServer;
    private MenuItem mnuFileFormOpenFromServer;
    private MenuItem mnuFileEditTable;
    private MenuItem mnuFileFormEditTable;
    
    private PopupMenu mnuPopup;
    private MenuItem mnuPopupCut;
    private MenuItem mnuPopupCopy;
    private MenuItem mnuPopupPaste;
    private MenuItem mnuPopupZoom;
    private MenuItem mnuPopupLaunch;
    private MenuItem mnuPopupLob;
    private Component popupComponent;

    private short iTableCount;

    private String strTables;
    private String strJoins;
    private String strOrders;
    private String strRowConditions;

    private boolean bPrevious;
    private boolean bSorts;
    private boolean bFormReadOnly;

    private Vector vctComponents;
    private Vector vctParameters;

    private Connection sqlConnection;
    private PreparedStatement sqlSelect = null;

    private BufferedResultSet sqlResultSet;



    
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
            popupComponent = (Component)evt.getComponent();
            if (popupComponent instanceof DbeTextField)
            {
                ((DbeTextField)popupComponent).getColumnDataType();
                
                boolean bValidLobValue = false;
                String strColumnTypeName = ((DbeTextField)popupComponent).getColumnTypeName();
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
            if (evaluateRules(0) == false)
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
                        if (iDataType == -1)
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
                loadLists(1);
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
            loadLists(1);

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
        loadLists(2);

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
        loadLists(2);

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
                if ((iRefreshFrequency == 2) ||
                    (iRefreshFrequency == 3))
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



    
}
