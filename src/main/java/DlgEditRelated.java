/*
 * Runs a dialog that lists the tables related to a DbeGrid through foreign keys and opens a new
 * DB2Forms editor on the chosen table. show fills an inner DbeGrid with owner and name pairs from
 * the parent grid. With no rows it returns after a message. With exactly one row it opens that
 * table without showing the dialog, and otherwise it lays out the list with OK and Cancel. The
 * dialog receives grid callbacks, so a click enables OK and a double-click acts like OK. When the
 * parent grid has a selected row, performOk builds column and value conditions from the
 * foreign-key columns that match the chosen table and passes them to the new editor.
 */
import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

public class DlgEditRelated implements ActionListener, DbeGridCallback
{
    // object declarations
    private Frame fraDialogFrame       = new Frame();
    /**
     * Built with the hidden fraDialogFrame as its owner, so both are disposed together on OK and
     * on Cancel.
     */
    private BaseDialog DlgEditRelated = new BaseDialog(fraDialogFrame, Messages.getString("_Edit_Related"), true);
    private boolean bReturn            = false;
    private Button btnOk               = new Button(Messages.getString("_OK"));
    private Button btnCancel           = new Button(Messages.getString("_Cancel"));
    private Label lblList              = new Label(Messages.getString("_Select_a_related_table_to_edit"), Label.LEFT); 
    /**
     * The inner grid reports clicks back to this object through the DbeGridCallback methods below.
     */
    private DbeGrid lstObjects         = new DbeGrid(this);
    
    private String strOwner, strName;
    private Vector vctTables;

    // class variable declarations
    private DbeGrid objDbeGrid;
    private int iCol1, iCol2, iRowy, iStartRow;
    private int iLblHeight, iLblWidth, iTxtHeight, iTxtWidth, iTxtWidthSmall;
    private int iBtnHeight, iBtnWidth, iLstHeight, iLstWidth;
    private int iVGap, iHGap,iBtnGap;

    // **************************************************************************************
    // show()
    // **************************************************************************************
    public boolean show(DbeGrid objGrid)
    {
        objDbeGrid = objGrid;
        
        String[] strHeader = new String[2];
        strHeader[0] = Messages.getString("_Owner__");
        strHeader[1] = Messages.getString("_Name__");
        // Two columns, owner then name, match the two-element rows added by loadTableList.
        lstObjects.setColHeaders(strHeader);
        lstObjects.setColWidth(0, 150);
        lstObjects.setColWidth(1, 150);

        loadTableList();

        // if no related table, there is nothing to show (loadTableList said so)
        if (lstObjects.getRowCount() < 1)
            return bReturn;

        // if only one related table, open it directly
        if (lstObjects.getRowCount() == 1)
        {
            // Selects the only row, so performOk can read it through getSelectedRow, then returns
            // without the dialog ever appearing.
            lstObjects.select(0,-1);
            performOk();
            return bReturn;
        }
        // make grid sortable
        lstObjects.setSortColumns(true);
        lstObjects.setRowHeaders(false);
        lstObjects.setEditMode(false);
        lstObjects.setGridLines(false);

        // define the Dialog size
        int iDlgWidth = 320;
        int iDlgHeight = 250;
        if (objGrid.isApplet()) iDlgHeight += 30;
        DlgEditRelated.setSize(iDlgWidth, iDlgHeight);

        // turn off the layout manager
        DlgEditRelated.setLayout(null);

        // define the gui object sizes
        iLblWidth = 50;
        iLblHeight = 22;
        iTxtWidth = 300;
        iTxtWidthSmall = 110;
        iTxtHeight = 22;
        iBtnWidth = 78;
        iBtnHeight = 24;
        iLstHeight = 155;
        iLstWidth = 300;
        iVGap = 8;
        iHGap = 10;
        iBtnGap = 8;

        // adjust sizes for non-Windows systems
        if (!objGrid.isWindowsOs())
        {
            iTxtHeight += DB2Forms.TXTADJUST;
            iBtnHeight += DB2Forms.BTNADJUST;
        }

        // define the column locations
        iCol1 = 10;
        // iCol2 = 10 + 300 + 10 = 320, the right edge used to right-align the buttons.
        iCol2 = iCol1 + iLstWidth + iHGap;
        iStartRow = 30;
        iRowy = iStartRow;


        // list of objects
        DlgEditRelated.add(lblList);
        lblList.setLocation(iCol1, iRowy);
        // The label is four label widths wide, 200 pixels.
        lblList.setSize(iLblWidth * 4, iLblHeight);
        iRowy += iLblHeight;

        DlgEditRelated.add(lstObjects);
        lstObjects.setLocation(iCol1, iRowy);
        lstObjects.setSize(iLstWidth, iLstHeight);
        // Buttons sit below the list at y = 30 + 22 + 155 + 10 = 217.
        iRowy += iLstHeight + iHGap;

        // buttons
        DlgEditRelated.add(btnOk);
        // OK x = 320 - 2*(78 + 10) = 144, and Cancel x = 320 - 88 = 232.
        btnOk.setLocation(iCol2-(2 * (iBtnWidth+iHGap)), iRowy);
        btnOk.setSize(iBtnWidth, iBtnHeight);
        // OK starts disabled until onClick sees a selected row.
        btnOk.setEnabled(false);

        DlgEditRelated.add(btnCancel);
        btnCancel.setLocation(iCol2-(iBtnWidth+iHGap), iRowy);
        btnCancel.setSize(iBtnWidth, iBtnHeight);

        // add listeners
        btnOk.addActionListener(this);
        btnCancel.addActionListener(this);

        // position and show the dialog
        DlgEditRelated.centerDialog();
        DlgEditRelated.setVisible(true);

        return bReturn;
    }

    // **************************************************************************************
    // actionPerformed()
    // **************************************************************************************
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand();
        if (command.equals(Messages.getString("_OK")))
        {
            performOk();
        }
        else if (command.equals(Messages.getString("_Cancel")))
        {
            // Cancel opens no editor, and show returns false.
            bReturn = false;
            DlgEditRelated.setVisible(false);
            DlgEditRelated.dispose();
            fraDialogFrame.dispose();
        }
    }


    // **************************************************************************************
    // performOk()
    // **************************************************************************************
    private void performOk()
    {
        // get the selected relationship
        String[] strSelection = lstObjects.getSelectedRow();
        String strTableSchema = null;
        String strTableName = null;
        Vector vctFKColsAndValues = null;

        if (strSelection != null)
        {
            // Row cells 0 and 1 are the owner and table name, trimmed before use. With no
            // selection, both stay null.
            strTableSchema = strSelection[0].trim();
            strTableName   = strSelection[1].trim();
        }


        // get the foreign key cols and corresponding values for this row if a row is selected
        if (objDbeGrid.getSelectedIndex() !=  -1)
            vctFKColsAndValues = getForeignKeyRowConditions(strTableSchema, strTableName);

        // now call db2forms
        DbeServer dbeServer = ((DbeGridControl) objDbeGrid).getDB2FormsObj().getDbeServer();
        // The new editor reuses the parent's server, credentials, applet and ports, and targets
        // the chosen schema and table.
        new DB2Forms("DB2FormsEditRelated", null, dbeServer.getServer(), dbeServer.getUserid(), dbeServer.getPassword(), strTableSchema, strTableName, true, true,
                     vctFKColsAndValues, ((DbeGridControl) objDbeGrid).getDB2FormsObj().getApplet(), dbeServer.getHttpServer(), dbeServer.getJdbcPort());

        // bReturn is set after the editor is constructed, then the dialog and its frame are
        // disposed.
        bReturn = true;
        DlgEditRelated.dispose();
        fraDialogFrame.dispose();
    }

    // **************************************************************************************
    // loadTableList
    // **************************************************************************************
    private void loadTableList()
    {
        // Each element is expected to be a String array of owner and table name. A null result
        // leaves the list empty.
        Vector vctTables =  ((DbeGridControl) objDbeGrid).getForeignKeyTables();
        if (vctTables != null)
        {
            String[] strList = new String[2];
            for (int i = 0; i < vctTables.size(); i++)
            {
                strList = (String[])vctTables.elementAt(i);
                lstObjects.addRow(strList);
            }
        }
        // The empty-list message is shown here, so show can return quietly when there are no rows.
        if( lstObjects.getRowCount() < 1)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("exclam.gif");
            box.askOkay(Messages.getString("_No_related_tables_were_found"));
        }
    }

    // **************************************************************************************
    // getForeignKeyRowConditions(String strTableSchema, String strTableName)
    // **************************************************************************************
    private Vector getForeignKeyRowConditions(String strTableSchema, String strTableName)
    {
        Vector vctFKColumns = ((DbeGridControl) objDbeGrid).getForeignKeyColumns();
        if (vctFKColumns != null)
        {
            ((DbeGridControl) objDbeGrid).getPrimaryKeyValues();
            Hashtable hsPKColumns = ((DbeGridControl) objDbeGrid).getDB2FormsObj().getHsPKColumns();
            String[] strFKColsAndValues;
            String[] strFKColumns = new String[5];
            Vector vctFKColsAndValues = new Vector();

            // Each foreign-key entry is read as [0] primary key column, [1] schema, [2] table, [3]
            // foreign key column. Only entries for the chosen schema and table are kept.
            for (int i = 0; i < vctFKColumns.size(); i++)
            {
                strFKColsAndValues = new String[3];
                strFKColumns = (String[])vctFKColumns.elementAt(i);
                // With a null schema or table name, equals never matches, so an empty vector is
                // returned.
                if ( (strFKColumns[1].equals(strTableSchema)) && (strFKColumns[2].equals(strTableName)) )
                {
                    strFKColsAndValues[0] = strFKColumns[0]; // pk col name
                    strFKColsAndValues[1] = strFKColumns[3]; // fk col name
                    // If the key-value table has no entry for the primary key column, element 2
                    // stays null but the pair is still added.
                    if (hsPKColumns.containsKey(strFKColsAndValues[0]))
                    {
                        strFKColsAndValues[2] = (String)hsPKColumns.get(strFKColsAndValues[0]); //  pk col value
                    }
                    vctFKColsAndValues.addElement(strFKColsAndValues);
                } //end if schema and table name match
            } // end for fks
            return vctFKColsAndValues;
        } //end if fk vec != null
        // Null means the parent grid reported no foreign-key columns, which differs from an empty
        // vector with no matching entries.
        return null;
    }

    // **************************************************************************************
    // onClick()
    // **************************************************************************************
    public void onClick(int iRow, int iCol)
    {
        // Keeps OK enabled only while the inner grid has a selected row.
        if (lstObjects.getSelectedIndex() != -1)
            btnOk.setEnabled(true);
        else
            btnOk.setEnabled(false);
    }

    // **************************************************************************************
    // onDoubleClick()
    // **************************************************************************************
    public void onDoubleClick(int iRow, int iCol)
        {
        // A double-click with no selected row does nothing. Otherwise it opens the editor just as
        // OK does.
        if (lstObjects.getSelectedIndex() == -1)
            return;
        performOk();
    }
    /**
     * The remaining callbacks are required by DbeGridCallback but need no action in this dialog.
     */
    public void onExit(int iRow, int iCol)
        {
    }
    public void onEnterCell(int iRow, int iCol)
        {
    }
    public void onLeaveCell(int iRow, int iCol)
        {
    }
    public void onEnterRow(int iRow)
        {
    }
    public void onLeaveRow(int iRow)
        {
    }
    public void onAction(String strActionCommand)
        {
    }
}
