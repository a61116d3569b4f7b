/*
 * Runs a dialog that shows LOB type associations in a three-column grid (mapping value, file
 * extension and program to open with) and hands the edited rows back to the caller. A caller may
 * seed rows with setMapping and name a source column with setMappingColumn, then calls a show
 * overload. show lays out the components, fills the grid through loadMappingValues and returns
 * whether OK closed the dialog. Button and grid events come back to this object through
 * actionPerformed and itemStateChanged. After show returns, getMapping copies the grid rows into
 * the stored Vector.
 */
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class DlgLobMapping implements ActionListener, ItemListener
{
    private Frame  fraDialogFrame   = new Frame();
    /**
     * Dialog owned by the hidden fraDialogFrame. The OK and Cancel handlers dispose both, and show
     * reads bReturn as soon as setVisible(true) on this dialog returns.
     */
    private BaseDialog DlgLobMapping     = new BaseDialog(fraDialogFrame,
                                                          Messages.getString("_Mapping"), 
                                                          true);
    /**
     * Result of show: the OK handler sets it true and the Cancel handler sets it false; otherwise
     * it keeps its initial false.
     */
    private boolean bReturn         = false;

    private Label   lblMapping       =
        new Label(Messages.getString("_Mapping_Table_"), Label.LEFT);
    private DbeGrid listCtrl        = new DbeGrid();
    private Button  btnOk           = new Button(Messages.getString("_OK"));
    private Button  btnCancel       = new Button(Messages.getString("_Cancel"));
    private Button  btnBrowse       = new Button(Messages.getString("_Browse..."));
    private Button  btnAdd          = new Button(Messages.getString("_Add"));
    private Button  btnDelete       = new Button(Messages.getString("_Delete"));
    private DbeFrame  frameDirection = new DbeFrame();
    /**
     * show and loadMappingValues look at objDbeGrid first and fall back to objDB2Forms, so the
     * no-argument show needs one of the two already set.
     */
    private DB2Forms  objDB2Forms;
    private DbeGrid   objDbeGrid;
    
    private boolean   bIsApplet;
    private boolean   bIsWindows;
    
    private String    strMappingColumn;
    /**
     * Rows as three-cell String arrays. When non-null, loadMappingValues copies these rows instead
     * of asking the owner, and getMapping refills this same Vector from the grid.
     */
    private Vector    vctMapping;
    
    public DlgLobMapping()
    {
    
    }
    

    public boolean show(DB2Forms objDB2Forms)
    {
        this.objDB2Forms = objDB2Forms;
        return show();
    }
    
    public boolean show(DbeGrid objDbeGrid)
    {
        this.objDbeGrid = objDbeGrid;
        return show();
    }
    
    /**
     * The window starts at 460 by 350; an applet gets 30 more pixels of height, giving 380.
     */
    public boolean show()
    {
        int iDlgWidth  = 460;
        int iDlgHeight = 350;
        
        // Adjust dialog height for Applet
        if(objDbeGrid != null)
        {
            bIsApplet  = objDbeGrid.isApplet();
            bIsWindows = objDbeGrid.isWindowsOs();
        }
        else
        {
            // Reached only when objDbeGrid is null, so objDB2Forms must have been set by
            // show(DB2Forms) or an earlier call, or this throws a NullPointerException.
            bIsApplet  = objDB2Forms.isApplet();
            bIsWindows = objDB2Forms.isWindowsOs();
        }
            

        if (bIsApplet)
            iDlgHeight += 30;

        DlgLobMapping.setTitle(Messages.getString("_LOB_Type_Associations"));
        DlgLobMapping.setSize(iDlgWidth, iDlgHeight);
        DlgLobMapping.setLayout(null);
        DlgLobMapping.setSize(iDlgWidth, iDlgHeight);
        DlgLobMapping.setLayout(null);

        listCtrl.setSortColumns(false);
        listCtrl.setRowHeaders(false);
        listCtrl.setEditMode(true);
        listCtrl.setGridLines(false);

        int iLblWidth  = 100;
        int iLblHeight = 22;
        int iBtnWidth  = 78;
        int iBtnHeight = 24;

        int iLstHeight = 280;
        int iLstWidth  = 350;

        int iVGap      = 8;
        int iHGap      = 10;
        int iBtnGap    = 8;

        // Off Windows, button height grows by DB2Forms.BTNADJUST. Each later button row adds
        // iBtnHeight plus the gap, so the whole button column shifts down.
        if (!bIsWindows)
        {
            iBtnHeight += DB2Forms.BTNADJUST;
        }

        // No layout manager is used, so every position is computed here. iCol2 at 370 is iCol1
        // plus the 350-pixel list plus the 10-pixel gap. On Windows the label sits at y 30, the
        // list and OK at 60, then Cancel at 92, Browse at 124, Add at 156 and Delete at 188, each
        // 32 apart.
        int iCol1 = 10;
        int iCol2 = 370;
        int iStartRow = 30;
        int iRowy = iStartRow;
        DlgLobMapping.add(lblMapping);
        lblMapping.setLocation(iCol1, iRowy);
        lblMapping.setSize(iLblWidth, iLblHeight);
        
        iRowy += iLblHeight + iVGap;
        DlgLobMapping.add(listCtrl);
        listCtrl.setLocation(iCol1, iRowy);
        listCtrl.setSize(iLstWidth, iLstHeight);
        
        DlgLobMapping.add(btnOk);
        btnOk.setLocation(iCol2, iRowy);
        btnOk.setSize(iBtnWidth, iBtnHeight);
        
        iRowy += iBtnHeight + iBtnGap;
        DlgLobMapping.add(btnCancel);
        btnCancel.setLocation(iCol2, iRowy);
        btnCancel.setSize(iBtnWidth, iBtnHeight);
        
        iRowy += iBtnHeight + iBtnGap;
        DlgLobMapping.add(btnBrowse);
        btnBrowse.setLocation(iCol2, iRowy);
        btnBrowse.setSize(iBtnWidth, iBtnHeight);
        // Browse and Delete both act on the selected row, so they start disabled until
        // itemStateChanged sees a selection.
        btnBrowse.setEnabled(false);
        
        iRowy += iBtnHeight + iBtnGap;
        DlgLobMapping.add(btnAdd);
        btnAdd.setLocation(iCol2, iRowy);
        btnAdd.setSize(iBtnWidth, iBtnHeight);
        
        iRowy += iBtnHeight + iBtnGap;
        DlgLobMapping.add(btnDelete);
        btnDelete.setLocation(iCol2, iRowy);
        btnDelete.setSize(iBtnWidth, iBtnHeight);
        btnDelete.setEnabled(false);

        String[] strHeader = new String[3];
        strHeader[0]       = Messages.getString("_Mapping_Value__");
        strHeader[1]       = Messages.getString("_File_Extension__");
        strHeader[2]       = Messages.getString("_Opens_With__");
        listCtrl.setColHeaders(strHeader); 
        listCtrl.setColWidth(0, 100);
        listCtrl.setColWidth(1, 100);
        listCtrl.setColWidth(2, 150);
        // Column 0 holds the mapping value and is marked protected, while edit mode stays on for
        // the grid as a whole.
        listCtrl.setColProtected(0, true);

        btnOk.addActionListener(this);
        btnCancel.addActionListener(this);
        btnBrowse.addActionListener(this);
        btnAdd.addActionListener(this);
        btnDelete.addActionListener(this);
        listCtrl.addItemListener(this);
        
        // Load Mapping values
        loadMappingValues();

        // Rows are loaded before the dialog is shown, because show reads bReturn right after
        // setVisible(true) returns.
        DlgLobMapping.centerDialog();
        DlgLobMapping.setVisible(true);

        return bReturn;
    }
    

    // Sets the column in the grid that is used for mapping
    public void setMappingColumn(String strMappingColumn)
    {
        this.strMappingColumn = strMappingColumn;
    }

    /**
     * Clears the grid, then fills it from the first available of three sources. First is the
     * Vector given to setMapping, copied row for row. Next are the values of strMappingColumn in
     * the owning grid. Last is the list objDB2Forms returns for that column. Rows from the last
     * two sources get the localized LOB text as the extension and an empty program cell.
     */
    private void loadMappingValues()
    {
        listCtrl.removeAllRows();
        
        if(vctMapping != null)
        {
            String[] strList  = new String[3];
            for(int i=0; i<vctMapping.size(); i++)
            {
                strList = (String[])vctMapping.elementAt(i);
                listCtrl.addRow(strList);
            }
            // A stored mapping takes precedence, and the owner is not consulted at all.
            return;
        }
        
        
        if(objDbeGrid != null)
        {
            int iCol  = ((DbeGridControl)objDbeGrid).getColumnNumber(strMappingColumn);
            // -1 means the column name was not found, which leaves the grid empty after the
            // earlier removeAllRows.
            if(iCol == -1)
                return;

            int iNumRows = ((DbeGridControl)objDbeGrid).getRowCount();
            
            String[] strList  = new String[3];
            strList[1] = Messages.getString("_LOB");
            strList[2] = "";
            
            for(int iRow=0; iRow<iNumRows; iRow++)
            {
               strList[0] = ((DbeGridControl)objDbeGrid).getCell(iRow, iCol);               
               // Rows are added through addRowUnique with column 0, the mapping value, as its
               // column argument, unlike the plain addRow used for stored rows.
               listCtrl.addRowUnique(strList,0);
            }
        }
        else
        {
            // Get Mapping values
            Vector vctMappingValues = objDB2Forms.getMappingValues(strMappingColumn);
            // A null list leaves the grid empty.
            if(vctMappingValues == null)
                return;
           
            int iNumRows = vctMappingValues.size();
            
            String[] strList  = new String[3];
            strList[1] = Messages.getString("_LOB");
            strList[2] = "";
            
            for(int iRow=0; iRow<iNumRows; iRow++)
            {
               strList[0] = (String)vctMappingValues.elementAt(iRow);               
               listCtrl.addRowUnique(strList, 0);
            }
        }
    }

    /**
     * A null argument is ignored, which keeps any earlier mapping. The Vector is cloned, so
     * getMapping refilling vctMapping does not change the caller's Vector. The clone is shallow,
     * so the row arrays inside are still shared.
     */
    public void setMapping(Vector vctMapping)
    {
        if(vctMapping != null)
            this.vctMapping = (Vector)vctMapping.clone();
    }

    /**
     * Clears the grid selection, then either creates vctMapping or empties it, and appends each
     * row as returned by getRow. The same Vector object is returned on every call, so a result
     * kept from an earlier call is overwritten by the next call.
     */
    public Vector getMapping()
    {
        listCtrl.select(-1,-1);
        
        int    iNumRows = listCtrl.getRowCount();
        String[] strData;
        
        if(vctMapping == null)
            vctMapping = new Vector();
        else
            vctMapping.removeAllElements();
        
        for(int iRow=0; iRow<iNumRows; iRow++)
        {
            strData = listCtrl.getRow(iRow);
            vctMapping.addElement(strData);
        }
        
        return vctMapping;
    }
    
    /**
     * Dispatches on the action command, which for an AWT Button defaults to its label. The labels
     * and the compared strings come from the same Messages keys, so they match.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand(); 
        if (command.equals(Messages.getString("_OK"))) 
        {
            // OK and Cancel differ only in bReturn. Both hide and dispose the dialog and its owner
            // frame, which lets show return.
            bReturn = true;
            DlgLobMapping.setVisible(false);
            DlgLobMapping.dispose();
            fraDialogFrame.dispose();
        } 
        else if (command.equals(Messages.getString("_Cancel"))) 
        {
            bReturn = false;
            DlgLobMapping.setVisible(false);
            DlgLobMapping.dispose();
            fraDialogFrame.dispose();
        } 
        else if (command.equals(Messages.getString("_Browse...")))
        {
            try
            {
                FileDialog fileDlg = 
                    new FileDialog(fraDialogFrame,Messages.getString("_Browse"));
                fileDlg.setFile("*.*");
                     fileDlg.setDirectory(".");
                fileDlg.setLocation(DlgLobMapping.getLocation());
                fileDlg.show();
                
                // getFile is null when the file dialog is cancelled, and the row is then left
                // untouched. Otherwise the selected row's column 2 and the active edit text both
                // receive directory plus file name; for example, directory /usr/bin/ and file
                // viewer give /usr/bin/viewer.
                if(fileDlg.getFile() != null)
                {
                    listCtrl.select(listCtrl.getSelectedIndex(),2);
                    listCtrl.setCell(listCtrl.getSelectedIndex(),
                                                    2, 
                                                    fileDlg.getDirectory() + 
                                                    fileDlg.getFile());
                    
                    listCtrl.setEditText(fileDlg.getDirectory() + 
                                        fileDlg.getFile());
                    
                }
            }
            catch(Exception e)
            {
                MessageBox box = new MessageBox();
                box.useImageCanvas("info.gif");
                box.askOkay(Messages.getString("_Error_selecting_file_") + 
                            e.getMessage());
            }            
        }
        else if(command.equals(Messages.getString("_Add")))
        {
            String[] strList = new String[3];
            // A new row starts with the localized LOB text in both the value and the extension
            // cells and an empty program cell, so its column 0 does not come from any source
            // column.
            strList[0] = Messages.getString("_LOB");
            strList[1] = Messages.getString("_LOB");
            strList[2] = "";
            listCtrl.addRow(strList);
        } 
        else if(command.equals(Messages.getString("_Delete")))
        {  
            // Removes the row at the current selection index. Delete is enabled only after
            // itemStateChanged has seen a non-negative index.
            listCtrl.removeRow(listCtrl.getSelectedIndex());
        } 
    }

    /**
     * Enables Browse and Delete when the grid reports a selection index of zero or more, and
     * disables both when the index is negative.
     */
    public void itemStateChanged (ItemEvent e) 
    {
        
        if(listCtrl.getSelectedIndex() >= 0 &&
           listCtrl.getSelectedIndex() <= listCtrl.getRowCount())
        {
            btnBrowse.setEnabled(true);
            btnDelete.setEnabled(true);
        }
        else
        {
            btnBrowse.setEnabled(false);
            btnDelete.setEnabled(false);
        }
    }

    /**
     * Passes straight through to the dialog; unlike the OK and Cancel paths, it neither disposes
     * anything nor changes bReturn.
     */
    public void setVisible(boolean bVisible){
        DlgLobMapping.setVisible(bVisible);
    }
}
