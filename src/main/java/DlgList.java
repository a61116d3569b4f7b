/*
 * Lets the user pick a database object by owner and name and, in edit-table mode, walks through up
 * to three pages: pick a table, pick its columns, layout and form buttons, then set row
 * conditions, sort order, row limit, save mode and lock mode. show builds the controls with
 * absolute pixel positions, gets the JDBC connection from the DB2Forms parent, prepares the
 * catalog statements and loads the first list. The pages are swapped by toggling visibility and
 * size in showFirstPage, showSecondPage and showThirdPage, and iStepNumber records which page is
 * current. The listener methods and grid callbacks drive the page changes and keep button
 * enablement consistent with the selections. Setters such as setEditTableMode, setStartStepNumber
 * and setExistingRowConditions must be called before show, and the caller reads the results
 * through the public getters after show returns.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Acts as the listener for its own buttons, checkboxes and row-limit field, and as the
 * DbeGridCallback of lstObjects, so grid clicks arrive in onClick and onDoubleClick. All dialog
 * state is kept in instance fields, which the page methods and the getters share.
 */
public class DlgList
        implements ActionListener, ItemListener, TextListener, 
                    DbeGridCallback
{
    /**
     * Hidden owner frame for the dialog. It is disposed together with the dialog on Cancel, in
     * performOk, and when show finds no connection.
     */
    private Frame fraDialogFrame    = new Frame();      
    /**
     * This field has the same name as the class. Every DlgList.xxx call in this file resolves to
     * this dialog instance, because a variable name takes precedence over a type name.
     */
    private BaseDialog DlgList      = new BaseDialog(fraDialogFrame, Messages.getString("_Object_List"), true);

    /**
     * Value that show returns once the dialog is closed. Only performOk sets it to true, and the
     * Cancel branch sets it back to false.
     */
    private boolean bReturn         = false;            /* Return status       */

    /**
     * In edit-table mode show relabels this button to the Finish message. actionPerformed matches
     * either label and calls performOk for both.
     */
    private Button btnOk            = new Button(Messages.getString("_OK"));
    private Button btnCancel        = new Button(Messages.getString("_Cancel"));
    private Button btnHelp          = new Button(Messages.getString("_Help"));
    /**
     * Back and Next are added to the dialog only in edit-table mode, so the Back and Next branches
     * of actionPerformed can only fire there.
     */
    private Button btnBack          = new Button(Messages.getString("_<_Back"));
    private Button btnNext          = new Button(Messages.getString("_Next_>"));

    private Label  lblList          = new Label(Messages.getString("_List_"), Label.LEFT);            
    private Label  lblOwner         = new Label(Messages.getString("_Owner_"), Label.LEFT);           
    private Label  lblName          = new Label(Messages.getString("_Name_"), Label.LEFT);
    private Label  lblDatabase      = new Label(Messages.getString("_Database_"), Label.LEFT);           
    private Label  lblTablespace    = new Label(Messages.getString("_Tablespace_"), Label.LEFT);
    private Label  lblType          = new Label(Messages.getString("_Type_"), Label.LEFT);           

    /**
     * The owner and name fields serve as search patterns, passed through DB2Forms.toLookupValue.
     * After performOk they hold the chosen row's quoted owner and name, which getOwner and getName
     * then return to the caller.
     */
    private TextField txtOwner      = new TextField();           
    private TextField txtName       = new TextField();           
    /**
     * The database, tablespace and type controls are placed on the dialog only when edit-table
     * mode runs against a catalog that has DBNAME and TSNAME columns (see isOs390).
     */
    private TextField txtDatabase   = new TextField();           
    private TextField txtTablespace = new TextField();           
    /**
     * The item order added in show (table, view, alias, all) must match the index switch in
     * loadTableListEx, which maps the four indexes to the type patterns T, V, A and %.
     */
    private Choice choType          = new Choice();           

    /**
     * lstObjects shows three columns in the plain case and six in the extended catalog case. In
     * both, column 0 holds the owner and column 1 holds the name, which performOk and
     * getAvailableColumns read.
     */
    private DbeGrid lstObjects          = new DbeGrid(this);

    /**
     * In edit-table mode this button is relabelled Search. Because actionPerformed dispatches on
     * the label, Refresh reloads the object-view list and Search reloads the table list.
     */
    private Button btnRefresh       = new Button(Messages.getString("_Refresh"));

    private Label lblButtons        = new Label(Messages.getString("_Available_buttons_"), Label.LEFT);

    private DbeFrame frameDataView          = new DbeFrame();
    /**
     * Radio pair that picks form or table layout. chkEditGrid is a separate checkbox that
     * itemStateChanged enables only while the table layout is chosen.
     */
    private CheckboxGroup chkgDataView      = new CheckboxGroup();
    private Checkbox chkFormLayout          = new Checkbox(Messages.getString("_Form_layout"), chkgDataView, true);
    private Checkbox chkTableLayout         = new Checkbox(Messages.getString("_Table_layout"), chkgDataView, false);
    private Checkbox chkEditGrid            = new Checkbox(Messages.getString("_Read_Only"), false);

    /**
     * pnlColumns uses a null layout and is refilled by getAvailableColumns with one DbeCheckbox
     * per column. All the column getters read back from these checkboxes.
     */
    private ScrollPane scrColumns           = new ScrollPane();
    private Panel      pnlColumns           = new Panel();

    /**
     * Scrollbars are never shown here, so pnlButtons is sized in show just large enough for its
     * stacked checkboxes.
     */
    private ScrollPane scrButtons           = new ScrollPane(ScrollPane.SCROLLBARS_NEVER);
    private Panel      pnlButtons           = new Panel();

    /**
     * The initial states of these checkboxes set which form buttons are included by default.
     * getIncludeButtons reads them back in its own fixed index order, which differs from their
     * stacking order in pnlButtons.
     */
    private Checkbox chkClearButton         = new Checkbox(Messages.getString("_Clear_all_displayed_values"), true);
    private Checkbox chkCloseButton         = new Checkbox(Messages.getString("_Close_the_form"), true);
    private Checkbox chkCommitButton        = new Checkbox(Messages.getString("_Commit_pending_transactions"), false);
    private Checkbox chkDeleteButton        = new Checkbox(Messages.getString("_Delete_the_current_row"), true);
    private Checkbox chkHelpButton          = new Checkbox(Messages.getString("_Display_help"), false);
    private Checkbox chkExitButton          = new Checkbox(Messages.getString("_Exit_the_application"), false);
    private Checkbox chkInsertButton        = new Checkbox(Messages.getString("_Insert_a_row"), true);
    private Checkbox chkNextButton          = new Checkbox(Messages.getString("_Retrieve_the_next_row"), true);
    private Checkbox chkPreviousButton      = new Checkbox(Messages.getString("_Retrieve_the_previous_row"), false);
    private Checkbox chkRevertButton        = new Checkbox(Messages.getString("_Revert_to_the_original_values"), false);
    private Checkbox chkSearchButton        = new Checkbox(Messages.getString("_Search_for_matching_rows"), true);
    private Checkbox chkUpdateButton        = new Checkbox(Messages.getString("_Update_the_current_row"), true);

    /**
     * Length of the array that getIncludeButtons returns. It must stay equal to the twelve indexes
     * filled there, or that method would write past the end of the array.
     */
    private int iNumButtons = 12;

    /**
     * Holds the table whose columns are currently in pnlColumns, as schema.name in quoted form.
     * getAvailableColumns uses it as a cache key, and setting it to null forces a reload.
     */
    private String strColumnsTable;

    private Label  lblRowConditions     = new Label(Messages.getString("_Row_Conditions_"), Label.LEFT);
    private Label  lblSortConditions    = new Label(Messages.getString("_Sort_Conditions_"), Label.LEFT);
    private Label  lblRowLimit          = new Label(Messages.getString("_Row_Limit_"), Label.LEFT);
    /**
     * The display list of row conditions runs parallel, index by index, to vctWhereClause. When no
     * condition is set, it holds only the all-rows placeholder item, and the vector is then empty.
     */
    private List   lstRowConditions     = new List();
    private List   lstSortConditions    = new List();
    /**
     * The row limit starts at "0", which means all rows. It is enabled only while the table layout
     * is selected, and each edit is checked by textValueChanged.
     */
    private TextField txtRowLimit       = new TextField();
    private Button btnAddRowConditions  = new Button(Messages.getString("_Add"));
    private Button btnDeleteRowConditions = new Button(Messages.getString("_Delete"));
    private Button btnAddSortConditions = new Button(Messages.getString("_Add"));
    private Button btnDeleteSortConditions = new Button(Messages.getString("_Delete"));
    private Checkbox chkPrimaryKeyEdit  = new Checkbox(Messages.getString("_Allow_Primary_Key_Updates"), true);


    /**
     * Save-mode and lock-mode radio groups are shown on the third page. The lock choices are
     * enabled only for the table layout, with the at-end save mode, on an object that is not a
     * view.
     */
    private DbeFrame frameSaveMode          = new DbeFrame();
    private CheckboxGroup chkgSaveMode      = new CheckboxGroup();
    private Checkbox chkOnLeaveRow          = new Checkbox(Messages.getString("_On_Leave_Row"), chkgSaveMode, true);
    private Checkbox chkAtEnd               = new Checkbox(Messages.getString("_At_End"), chkgSaveMode, false);

    private DbeFrame frameLockTable         = new DbeFrame();
    private CheckboxGroup chkgLockTable     = new CheckboxGroup();
    private Checkbox chkNoLock              = new Checkbox(Messages.getString("_No"), chkgLockTable, true);;
    private Checkbox chkShareLock           = new Checkbox(Messages.getString("_Shared"), chkgLockTable, false);;
    private Checkbox chkExclusiveLock       = new Checkbox(Messages.getString("_Exclusive"), chkgLockTable, false);;

    /**
     * Holds the table for which the third-page conditions were built. showThirdPage compares it
     * with strColumnsTable and clears the conditions when the user has switched to another table.
     */
    private String strConditionsTable;

    /**
     * SQL fragments that getRowConditions joins into a where clause. The first entry never starts
     * with a connector; each later entry begins with the AND or OR text.
     */
    private Vector vctWhereClause = new Vector();           /* Row conditions */
    /**
     * Caller-supplied conditions. Each element is a String[] whose element 1 is a column name and
     * element 2 a value, where null means IS NULL. setRowConditions converts them into list items
     * and where fragments.
     */
    private Vector vctRowConditions;

    private String strObjectTable;

    /**
     * The connection comes from the parent in show. sqlStatement is prepared in show, and the
     * other three statements are prepared in isOs390. show closes whichever were created after the
     * dialog is hidden.
     */
    private Connection sqlConnection            = null;
    private PreparedStatement sqlStatement      = null;
    private PreparedStatement sqlListTables     = null;
    private Statement  sqlSetSQLID              = null;
    private PreparedStatement sqlGetSQLID       = null;
    /**
     * Metadata from the zero-row column query of the last table loaded. getMetaData returns it,
     * and it stays null until columns have been loaded.
     */
    private ResultSetMetaData rsMetaData        = null;

    private DatabaseMetaData dbMetaData     = null;
    /**
     * Quote string from the parent, passed to every toLookupValue and enquoteIdentifier call so
     * that grid values and lookup patterns use the same quoting.
     */
    private String strIdentifierDelim;

    /**
     * bAdvancedOptions becomes true on pages 2 and 3 and selects the help page. iStepNumber is the
     * current page, from 1 to 3. iStartStepNumber lets show jump ahead when exactly one table
     * matches.
     */
    private boolean bEditTableMode      = false;
    private boolean bAdvancedOptions    = false;
    private int iStepNumber             = 1;
    private int iStartStepNumber        = 1;

    private DB2Forms objDb2forms;
    
    /**
     * Pixel coordinates and sizes computed in show. iRowy is a running vertical cursor that is
     * reused by show, getAvailableColumns and the button-panel layout.
     */
    private int iCol1, iCol2, iCol3;
    private int iCol2a, iCol3a;                  // Used for small cols
    private int iRowy, iStartRow;
    private int iLblHeight, iLblWidth;
    private int iTxtHeight, iTxtWidth, iTxtWidthSmall;
    private int iBtnHeight, iBtnWidth;
    private int iLstHeight, iLstWidth;
    private int iChkHeight, iChkWidth, iChkAdjust, iChkWidthSmall;
    private int iVGap, iHGap, iBtnGap, iChkGap;

    /**
     * Scratch width computed from the font metrics, used to size each checkbox to fit its label.
     */
    private int iFontWidth;
    private Font dlgFont;
    private FontMetrics fontMetrics;

    /**
     * Set by isOs390. It switches the grid headers, the extra first-page fields and the route that
     * loadTableList takes.
     */
    private boolean bTableModeEx = false;
    /**
     * Set by getAvailableColumns. It is "V" for views, which keeps the lock choices disabled;
     * otherwise it is "T" or the catalog TYPE code.
     */
    private String strObjectType;

    /* Show the object list dialog.                                         */
    /************************************************************************/
    public boolean show(DB2Forms objDb2forms)        
    { 
    	
        this.objDb2forms = objDb2forms;         // Save parent for later use

        // The wait cursor covers the getConnection call. If no connection is returned, the dialog
        // and its owner frame are disposed before any control is added, and show returns false.
        DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        sqlConnection = objDb2forms.getConnection();
        DlgList.setCursor(Cursor.getDefaultCursor());
        if (sqlConnection == null)       
        {
            DlgList.setVisible(false);
            DlgList.dispose();
            fraDialogFrame.dispose();
            return false;
        }

        // Holds the metadata view that the non-edit query reads from. loadObjectList checks that
        // this view exists before querying it.
        strObjectTable = "DBE.JOBJECT_VIEW";
        strIdentifierDelim = objDb2forms.getIdentifierQuoteString();

        // Relabelling changes behaviour as well as text, because actionPerformed compares the
        // action command (the label) against message strings: Refresh becomes Search, and OK
        // becomes Finish.
        if (bEditTableMode)
        {
            DlgList.setTitle(Messages.getString("_Edit_Table"));
            btnRefresh.setLabel(Messages.getString("_Search"));
            btnOk.setLabel(Messages.getString("_Finish"));
            lblList.setText(Messages.getString("_Select_a_table_for_the_form_"));
        }

        // The object grid is read-only, has no row headers or grid lines, and can be sorted by
        // column.
        lstObjects.setSortColumns(true);
        lstObjects.setRowHeaders(false);
        lstObjects.setEditMode(false);
        lstObjects.setGridLines(false);

        // With these numbers the dialog is 470 by 378 pixels, or 470 by 408 when running as an
        // applet.
        int iDlgWidth = 470;
        int iDlgHeight = 378;
        if (objDb2forms.isApplet())
        {
            iDlgHeight += 30;
        }
        DlgList.setSize(iDlgWidth, iDlgHeight);
        // With a null layout, every control is positioned by explicit setLocation and setSize
        // calls. Controls for later pages start at size 0 and hidden until their page sizes them.
        DlgList.setLayout(null);


        /* Set font sizes and gaps                                          */
        /********************************************************************/
        dlgFont = objDb2forms.getFont();

        // These metrics measure checkbox labels so that each checkbox gets a width equal to its
        // text width plus iChkAdjust.
        fontMetrics = DlgList.getFontMetrics(dlgFont);

        iLblWidth = 50;
        iLblHeight = 22;
        iTxtWidth = 300;
        iTxtWidthSmall = 110;
        iTxtHeight = 22;
        iBtnWidth = 78;
        iBtnHeight = 24; 
        iLstHeight = 205;

        iChkHeight = 18;
        iChkWidth = 200;
        iChkWidthSmall = 95;

        iVGap = 8;
        iHGap = 10;
        iBtnGap = 8;
        iChkGap = 3;
        iChkAdjust = 30;

        // On systems other than Windows, text fields and buttons grow by the parent's adjustment
        // constants. Row positions below that use iTxtHeight or iBtnHeight shift as a result.
        if (!objDb2forms.isWindowsOs())
        {
            iTxtHeight += DB2Forms.TXTADJUST;
            iBtnHeight += DB2Forms.BTNADJUST;
        }


        /* Define row and column coordinates - measured from dialog borders */
        /********************************************************************/
        iCol1 = 10;
        // Worked values: iCol1 10, iCol2 70 (10+50+10), iCol3 380 (70+300+10). For the narrow
        // layout, iCol2a is 190 (70+110+10) and iCol3a is 260 (190+50+20).
        iCol2 = iCol1 + iLblWidth + iHGap;
        iCol3 = iCol2 + iTxtWidth + iHGap;

        iCol2a = iCol2 + iTxtWidthSmall + iHGap;    // For small cols
        iCol3a = iCol2a + iLblWidth + iHGap * 2;

        // The owner row sits at y=30 and the name row at y=60 (30+22+8).
        iStartRow = 30;
        iRowy = iStartRow;


        /* Form label and text box for dialog table owner                   */
        /********************************************************************/
        DlgList.add(lblOwner);
        lblOwner.setLocation(iCol1, iRowy);
        lblOwner.setSize(iLblWidth, iLblHeight);

        DlgList.add(txtOwner);
        txtOwner.setLocation(iCol2, iRowy);
        txtOwner.setSize(iTxtWidth, iTxtHeight);


        /* Form label and text box for dialog table name                    */
        /********************************************************************/
        iRowy += iLblHeight + iVGap;

        DlgList.add(lblName);
        lblName.setLocation(iCol1, iRowy);
        lblName.setSize(iLblWidth, iLblHeight);

        DlgList.add(txtName);
        txtName.setLocation(iCol2, iRowy);
        txtName.setSize(iTxtWidth, iTxtHeight);


        /* If we are in edit table mode and on zOS then add additional      */
        /* criteria fields                                                  */
        /********************************************************************/
        if (bEditTableMode)
        {
            // isOs390 also prepares the extended catalog statements and sets bTableModeEx. It must
            // run before the header choice further down, which reads bTableModeEx. Outside
            // edit-table mode the flag stays false.
            if (isOs390() )
            {
                // Owner and name are narrowed to 110 pixels so that a second column of fields can
                // sit to their right, starting at iCol2a.
                txtOwner.setSize(iTxtWidthSmall, iTxtHeight);
                txtName.setSize(iTxtWidthSmall, iTxtHeight);

                // Backs the cursor up one row so that database aligns with owner at y=30,
                // tablespace with name at y=60 and type at y=90. The cursor is then restored to
                // the name row, so the list below keeps its usual position.
                iRowy -= iLblHeight + iVGap;
                DlgList.add(lblDatabase);
                lblDatabase.setLocation(iCol2a, iRowy);
                lblDatabase.setSize(iLblWidth + iHGap, iLblHeight);

                DlgList.add(txtDatabase);
                txtDatabase.setLocation(iCol3a, iRowy);
                txtDatabase.setSize(iTxtWidthSmall, iTxtHeight);


                /* Form label and text box for dialog table tablespace      */
                /************************************************************/
                iRowy += iLblHeight + iVGap;
                DlgList.add(lblTablespace);
                lblTablespace.setLocation(iCol2a, iRowy);
                lblTablespace.setSize(iLblWidth + iHGap, iLblHeight);

                DlgList.add(txtTablespace);
                txtTablespace.setLocation(iCol3a, iRowy);
                txtTablespace.setSize(iTxtWidthSmall, iTxtHeight);


                /* Form label and text box for dialog table type            */
                /************************************************************/
                iRowy += iLblHeight + iVGap;
                DlgList.add(lblType);
                lblType.setLocation(iCol2a, iRowy);
                lblType.setSize(iLblWidth + iHGap, iLblHeight);

                DlgList.add(choType);
                choType.setLocation(iCol3a, iRowy);
                choType.setSize(iTxtWidthSmall, iTxtHeight);
                // These indexes are decoded in loadTableListEx: 0 to T, 1 to V, 2 to A and 3 to
                // the % wildcard.
                choType.addItem(Messages.getString("_Table"));
                choType.addItem(Messages.getString("_View"));
                choType.addItem(Messages.getString("_Alias"));
                choType.addItem(Messages.getString("_All"));

                iRowy -= iLblHeight + iVGap;

            }
        }
            
        
        // The list label lands at y=106 (60+22+24) and the grid at y=128 below it, whether or not
        // the extra zOS fields were added.
        iRowy += iLblHeight + iVGap * 3;
        
        DlgList.add(lblList);
        lblList.setLocation(iCol1, iRowy);
        lblList.setSize(iLblWidth * 4, iLblHeight);


        iRowy += iLblHeight;

        // 448 pixels (50+10+300+10+78), spanning from the label column to the right edge of the
        // Refresh button. The later pages reuse this width and split it into two halves.
        iLstWidth = iLblWidth + iHGap + iTxtWidth + iHGap + iBtnWidth;

        DlgList.add(lstObjects);
        lstObjects.setLocation(iCol1, iRowy);
        lstObjects.setSize(iLstWidth, iLstHeight);

        // The six headers match the order in which loadTableListEx fills each row: owner, name,
        // type, database, tablespace and remarks.
        if (bTableModeEx)
        {
            String[] strHeader = new String[6];    
            strHeader[0] = Messages.getString("_Owner");    
            strHeader[1] = Messages.getString("_Name");     
            strHeader[2] = Messages.getString("_Type");     
            strHeader[3] = Messages.getString("_Database");     
            strHeader[4] = Messages.getString("_Tablespace");     
            strHeader[5] = Messages.getString("_Remarks");     

            lstObjects.setColHeaders(strHeader);
            lstObjects.setColWidth(0, 100);
            lstObjects.setColWidth(1, 120);
            lstObjects.setColWidth(2, 30);
            lstObjects.setColWidth(3, 80);
            lstObjects.setColWidth(4, 80);
            lstObjects.setColWidth(5, 400);
        }
        else
        {
            String[] strHeader = new String[3];           
            strHeader[0] = Messages.getString("_Owner__");    
            strHeader[1] = Messages.getString("_Name__");     
            strHeader[2] = Messages.getString("_Remarks__");

            lstObjects.setColHeaders(strHeader);
            lstObjects.setColWidth(0, 100);
            lstObjects.setColWidth(1, 150);
            lstObjects.setColWidth(2, 400);
        }
        
        DlgList.add(btnRefresh);
        btnRefresh.setLocation(iCol3, iStartRow);
        btnRefresh.setSize(iBtnWidth, iBtnHeight);

        // The button row is at y=343 (128+205+10). The horizontal gap constant also serves as the
        // vertical spacing here.
        iRowy += iLstHeight + iHGap;
        
        DlgList.add(btnOk);
        // OK sits at x=204 (380-2*88), Cancel at x=292 and Help at x=380, right-aligned under the
        // Refresh button.
        btnOk.setLocation(iCol3 - 2 * (iBtnWidth + iHGap), iRowy);
        btnOk.setSize(iBtnWidth, iBtnHeight);
        btnOk.setEnabled(false);                    // Enabled on selection

        DlgList.add(btnCancel);
        btnCancel.setLocation(iCol3 - iBtnWidth - iHGap, iRowy);
        btnCancel.setSize(iBtnWidth, iBtnHeight);

        DlgList.add(btnHelp);
        btnHelp.setLocation(iCol3, iRowy);
        btnHelp.setSize(iBtnWidth, iBtnHeight);
        

        /* Form next and back buttons if in edit table mode                 */
        /********************************************************************/
        btnOk.addActionListener(this);
        // All four buttons report to actionPerformed, which tells them apart only by their action
        // command text.
        btnCancel.addActionListener(this);
        btnRefresh.addActionListener(this);
        btnHelp.addActionListener(this);
        // Back and Next sit at x=10 and x=88. Both start disabled: onClick enables Next once a row
        // is selected, and showSecondPage enables Back.
        if (bEditTableMode)
        {
            DlgList.add(btnBack);
            btnBack.setLocation(iCol1, iRowy);
            btnBack.setSize(iBtnWidth, iBtnHeight);
            btnBack.addActionListener(this);
            btnBack.setEnabled(false);
            DlgList.add(btnNext);
            btnNext.setLocation(iCol1 + iBtnWidth, iRowy);
            btnNext.setSize(iBtnWidth, iBtnHeight);
            btnNext.addActionListener(this);
            btnNext.setEnabled(false);


            /* Define the data view options                                 */
            /****************************************************************/
            iRowy = iStartRow + iVGap + iChkGap;
     
            // The second- and third-page controls are added once here, hidden and at zero size.
            // showSecondPage and showThirdPage later give them real sizes and make them visible.
            DlgList.add(chkFormLayout);
            chkFormLayout.setLocation(iCol1 + 5, iRowy);
            chkFormLayout.setSize(0, 0);
            chkFormLayout.setVisible(false);
            chkFormLayout.addItemListener(this);

            // The table-layout radio sits one row lower, at y=72 (41+22+9).
            iRowy += iLblHeight + iChkGap * 3;

            DlgList.add(chkTableLayout);
            chkTableLayout.setLocation(iCol1 + 5, iRowy);
            chkTableLayout.setSize(0, 0);
            chkTableLayout.setVisible(false);
            chkTableLayout.addItemListener(this);

            iLstWidth = iLblWidth + iHGap + iTxtWidth + iHGap + iBtnWidth;

            DlgList.add(chkEditGrid);
            // Placed at x=234, in the right half of the frame on the same row as the table-layout
            // radio.
            chkEditGrid.setLocation(iCol1 + iLstWidth / 2, iRowy);
            chkEditGrid.setSize(0, 0);
            chkEditGrid.setEnabled(false);
            chkEditGrid.setVisible(false);

            // The titled frame surrounds the two layout radios: 448 wide and 73 tall (2*22+8+21),
            // starting at y=30.
            DlgList.add(frameDataView);
            frameDataView.setLocation(iCol1 - 3, iStartRow);
            frameDataView.setSize(iLstWidth,
                                  2 * iLblHeight + iVGap + iChkGap * 7);
            frameDataView.setTitle(Messages.getString("_Data_View"));
            frameDataView.setVisible(false);


            /* Define the lists for displaying columns and buttons          */
            /****************************************************************/
            DlgList.add(lblButtons);
            // Uses the list label's y and the right half's x (239) so that it reads as the heading
            // for the button panel.
            lblButtons.setLocation(iCol1 + iLstWidth / 2 + 5, lblList.getLocation().y);
            lblButtons.setSize(0, 0);
            lblButtons.setVisible(false);


            // The column panel takes the left half (219 pixels) at the grid's y, overlaying
            // lstObjects, which showSecondPage hides.
            DlgList.add(scrColumns);
            scrColumns.setBackground(Color.white);
            scrColumns.setLocation(iCol1, lstObjects.getLocation().y);
            scrColumns.setSize(iLstWidth / 2 - 5, iLstHeight);
            scrColumns.add(pnlColumns);
            scrColumns.setVisible(false);

            pnlColumns.setLayout(null);


            // The button panel mirrors the column panel in the right half, starting at x=239.
            DlgList.add(scrButtons);
            scrButtons.setBackground(Color.white);
            scrButtons.setLocation(iCol1 + iLstWidth / 2 + 5, lstObjects.getLocation().y);
            scrButtons.setSize(iLstWidth / 2 - 5, iLstHeight);
            scrButtons.add(pnlButtons);
            scrButtons.setVisible(false);

            pnlButtons.setLayout(null);
            // Eleven checkboxes are stacked 18 pixels apart, starting at y=2. Each width is the
            // label width plus 30, so the box and its text fit without clipping.
            iRowy = 2;
            pnlButtons.removeAll();
            pnlButtons.add(chkClearButton);
                         chkClearButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkClearButton.getLabel()) + iChkAdjust;
                         chkClearButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkCloseButton);
                         chkCloseButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkCloseButton.getLabel()) + iChkAdjust;
                         chkCloseButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkDeleteButton);
                         chkDeleteButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkDeleteButton.getLabel()) + iChkAdjust;
                         chkDeleteButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkHelpButton);
                         chkHelpButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkHelpButton.getLabel()) + iChkAdjust;
                         chkHelpButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkExitButton);
                         chkExitButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkExitButton.getLabel()) + iChkAdjust;
                         chkExitButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkInsertButton);
                         chkInsertButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkInsertButton.getLabel()) + iChkAdjust;
                         chkInsertButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkNextButton);
                         chkNextButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkNextButton.getLabel()) + iChkAdjust;
                         chkNextButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkPreviousButton);
                         chkPreviousButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkPreviousButton.getLabel()) + iChkAdjust;
                         chkPreviousButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkRevertButton);
                         chkRevertButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkRevertButton.getLabel()) + iChkAdjust;
                         chkRevertButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkSearchButton);
                         chkSearchButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkSearchButton.getLabel()) + iChkAdjust;
                         chkSearchButton.setSize(iFontWidth, iChkHeight);
                         iRowy += iChkHeight;
            pnlButtons.add(chkUpdateButton);
                         chkUpdateButton.setLocation(2, iRowy);
                         iFontWidth = fontMetrics.stringWidth(chkUpdateButton.getLabel()) + iChkAdjust;
                         chkUpdateButton.setSize(iFontWidth, iChkHeight);
    
            // The panel is 194 pixels wide (448/2-30) and 200 tall: the last checkbox sits at
            // y=182 and gets one more row of 18.
            pnlButtons.setSize(iLstWidth / 2 - 30, iRowy + iChkHeight);


            /* Define row and column coordinates for step 3                 */
            /****************************************************************/
            iRowy = iStartRow;

            // Third-page layout on Windows: row-conditions label at y=30, its list at y=52, Add at
            // y=60, Delete at y=92, sort label at y=130, sort list at y=152, and the row-limit row
            // at y=238.
            DlgList.add(lblRowConditions);
            lblRowConditions.setLocation(iCol1, iRowy);
            lblRowConditions.setSize(0, 0);
            lblRowConditions.setVisible(false);

            iRowy += iLblHeight;

            DlgList.add(lstRowConditions);
            lstRowConditions.setLocation(iCol1, iRowy);
            lstRowConditions.setSize(0, 0);
            lstRowConditions.setVisible(false);
            lstRowConditions.addItemListener(this);

            // A freshly built list is empty, so getExistingRowConditions returns false and the
            // placeholder is added. This keeps the rule that the list is never empty.
            if (!getExistingRowConditions())
            {                                               // New table
                lstRowConditions.addItem(Messages.getString("_<all_rows>"));
            }


            iRowy += iVGap;

            DlgList.add(btnAddRowConditions);
            btnAddRowConditions.setLocation(iCol3, iRowy);
            btnAddRowConditions.setSize(0, 0);
            btnAddRowConditions.setVisible(false);
            // Both Add buttons, and both Delete buttons, share the same label. The distinct action
            // commands let actionPerformed tell the row-condition buttons from the sort-condition
            // buttons.
            btnAddRowConditions.setActionCommand(Messages.getString("_AddRowCondition"));
            btnAddRowConditions.addActionListener(this);

            iRowy  += iBtnHeight + iBtnGap;

            DlgList.add(btnDeleteRowConditions);
            btnDeleteRowConditions.setLocation(iCol3, iRowy);
            btnDeleteRowConditions.setSize(0, 0);
            btnDeleteRowConditions.setVisible(false);
            btnDeleteRowConditions.setActionCommand(Messages.getString("_DeleteRowCondition"));
            btnDeleteRowConditions.addActionListener(this);


            iRowy += iLblHeight + iVGap * 2;

            DlgList.add(lblSortConditions);
            lblSortConditions.setLocation(iCol1, iRowy);
            lblSortConditions.setSize(0, 0);
            lblSortConditions.setVisible(false);

            iRowy += iLblHeight;

            DlgList.add(lstSortConditions);
            lstSortConditions.setLocation(iCol1, iRowy);
            lstSortConditions.setSize(0, 0);
            lstSortConditions.setVisible(false);
            lstSortConditions.addItemListener(this);

            iRowy += iVGap;

            DlgList.add(btnAddSortConditions);
            btnAddSortConditions.setLocation(iCol3, iRowy);
            btnAddSortConditions.setSize(0, 0);
            btnAddSortConditions.setVisible(false);
            btnAddSortConditions.setActionCommand(Messages.getString("_AddSortCondition"));
            btnAddSortConditions.addActionListener(this);

            iRowy += iBtnHeight + iBtnGap;

            DlgList.add(btnDeleteSortConditions);
            btnDeleteSortConditions.setLocation(iCol3, iRowy);
            btnDeleteSortConditions.setSize(0, 0);
            btnDeleteSortConditions.setVisible(false);
            btnDeleteSortConditions.setActionCommand(Messages.getString("_DeleteSortCondition"));
            btnDeleteSortConditions.addActionListener(this);

            iRowy += iLblHeight + iVGap * 3;

            DlgList.add(lblRowLimit);
            lblRowLimit.setLocation(iCol1, iRowy);
            lblRowLimit.setSize(0, 0);
            lblRowLimit.setVisible(false);

            DlgList.add(txtRowLimit);
            txtRowLimit.setLocation(iCol1 + iLblWidth + iHGap * 2, iRowy);
            txtRowLimit.setSize(0, 0);
            txtRowLimit.setVisible(false);
            // The field starts at "0", meaning no limit. It stays disabled until the table layout
            // is chosen, and the text listener validates each change.
            txtRowLimit.setText("0");
            txtRowLimit.setEnabled(false);
            txtRowLimit.addTextListener(this);

            DlgList.add(chkPrimaryKeyEdit);
            // The checkbox sits on the row-limit row at x=210 (10+50+40+110), to the right of the
            // narrow row-limit field.
            chkPrimaryKeyEdit.setLocation(
                    iCol1 + iLblWidth + iHGap * 4 + iTxtWidthSmall, iRowy);
            chkPrimaryKeyEdit.setSize(iChkWidth, iTxtHeight);
            chkPrimaryKeyEdit.setVisible(false);




            // Moves down to the save/lock row, at y=268 on Windows after the extra gap below.
            iRowy += iTxtHeight + iVGap;

            // ******************************************************************
            // Adjust positioning for windows
            // ******************************************************************
            if (objDb2forms.isWindowsOs())
            {
                iRowy += iVGap;
            }

            DlgList.add(chkOnLeaveRow);
            // The radios sit 13 pixels below the frame's top edge so that they fall inside the
            // titled frame, which is two text heights tall.
            chkOnLeaveRow.setLocation(iCol1 + 15, iRowy + 13);
            chkOnLeaveRow.setSize(iChkWidthSmall + 8, iTxtHeight);
            chkOnLeaveRow.setVisible(false);
            chkOnLeaveRow.addItemListener(this);

            DlgList.add(chkAtEnd);
            chkAtEnd.setLocation(iCol1 + 35 + iChkWidthSmall, iRowy + 13);
            chkAtEnd.setSize(iChkWidthSmall - 10, iTxtHeight);
            chkAtEnd.setVisible(false);
            chkAtEnd.addItemListener(this);

            DlgList.add(frameSaveMode);
            frameSaveMode.setLocation(iCol1, iRowy);
            frameSaveMode.setSize(iLstWidth / 2 - 5, iTxtHeight * 2);
            frameSaveMode.setTitle(Messages.getString("_Save_Mode"));
            frameSaveMode.setVisible(false);

            DlgList.add(chkNoLock);
            // The three lock radios are spread across the right half at x offsets 20, 70 and 140
            // from the half's start, inside frameLockTable.
            chkNoLock.setLocation(iCol1 + iLstWidth / 2 + 20, iRowy + 13);
            chkNoLock.setSize(40, iTxtHeight);
            chkNoLock.setVisible(false);

            DlgList.add(chkShareLock);
            chkShareLock.setLocation(iCol1 + iLstWidth / 2 + 70, iRowy + 13);
            chkShareLock.setSize(iChkWidthSmall - 30, iTxtHeight);
            chkShareLock.setVisible(false);

            DlgList.add(chkExclusiveLock);
            chkExclusiveLock.setLocation(iCol1 + iLstWidth / 2 + iChkWidthSmall + 45, iRowy + 13);
            chkExclusiveLock.setSize(iChkWidthSmall - 20, iTxtHeight);
            chkExclusiveLock.setVisible(false);

            DlgList.add(frameLockTable);
            frameLockTable.setLocation(iCol1 + iLstWidth / 2 + 5, iRowy);
            frameLockTable.setSize(iLstWidth / 2 - 5, iTxtHeight * 2);
            frameLockTable.setTitle(Messages.getString("_Lock_Table"));
            frameLockTable.setVisible(false);
        }
            
        // Centring happens only after setSize, so it uses the final dialog dimensions.
        DlgList.centerDialog();


        /* Prepare the statement to return a list of valid tables           */
        /********************************************************************/
        if (!bEditTableMode)
        {
            try
            {
                // The two LIKE parameters are bound in loadObjectList. Only rows with seq = 1, and
                // with an objectlevel no higher than the parent's OBJECT_VERSION constant, are
                // listed, ordered by owner and name.
                sqlStatement = sqlConnection.prepareStatement(
                                "SELECT owner, name, remarks FROM " + strObjectTable +
                                " WHERE owner LIKE ?" +
                                " AND name LIKE ?" +
                                " AND seq = 1 " +       //Level 1, primary objects only
                                " AND objectlevel <= " + DB2Forms.OBJECT_VERSION +
                                " ORDER BY owner, name");
                // A query timeout of -1 from the parent means that no timeout is applied to the
                // statement.
                if (objDb2forms.getQueryTimeout() != -1) 
                { 
                    sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout()); 
                } 
            }
            catch (SQLException e)
            {
                MessageBox box = new MessageBox();
                box.setTitle(Messages.getString("_Error_retrieving_list_of_forms"));
                box.useImageCanvas("stop.gif");
                box.askOkay(box.formatMessage(e.getMessage()));
                // If preparation fails, the error is shown and show returns false before the
                // dialog is ever made visible.
                return false;
            }

            // Outside edit-table mode, the list loads at once using whatever owner and name
            // patterns the caller set.
            loadObjectList();                               // Display all by default
        }


        /* Skip ahead to the requested starting step if a single table      */
        /* matches                                                          */
        /********************************************************************/
        if (iStartStepNumber > 1)
        {
            // Skip-ahead runs the table search with the preset owner and name. It jumps pages only
            // when exactly one row matches; otherwise the dialog opens normally on page 1.
            loadTableList();                                // Load the table list
            int iRows = lstObjects.getRowCount();
            if (iRows == 1)
            {
                // The only row is selected so that getAvailableColumns finds a selection. The
                // table layout is forced on, and OK is enabled as if the user had clicked the row.
                lstObjects.select(0, -1);
                chkTableLayout.setState(true);
                chkEditGrid.setState(false);
                btnOk.setEnabled(true);
                // This moves to page 2 only if the columns load. On failure iStepNumber stays 1,
                // and the synthetic item event that follows does nothing.
                performNext();                              // Select the columns
                // This call will kick off the event to show the buttons
                itemStateChanged(new ItemEvent(chkTableLayout, 
                                               ItemEvent.ITEM_STATE_CHANGED, 
                                               null, 
                                               ItemEvent.SELECTED)); 

                // setRowConditions must run after the columns are loaded, because it uses
                // getColumnDataType to decide on quoting. This skip-ahead is the only place where
                // caller-supplied conditions are applied.
                setRowConditions();
                // A start step of 3 or higher also moves on to page 3. The page methods go no
                // further than 3.
                if (iStartStepNumber > 2)
                {
                    performNext();                          // Select the buttons
                }
            }
        }

        // This repeats the table-layout enablement for the case where the layout was set before
        // show, either by setTableLayout or by the skip-ahead path above.
        if (chkTableLayout.getState())
        {
            chkEditGrid.setEnabled(true);
            txtRowLimit.setEnabled(true);
        }

        // bReturn is read only after this call returns. By then performOk or the Cancel branch has
        // set it.
        DlgList.setVisible(true);

        try                                                 // Dialog closed: close the statements
        {
            // Each statement is checked for null because some are prepared only on particular
            // paths: sqlStatement outside edit mode, and the other three only when isOs390 detects
            // the extended catalog.
            if (sqlStatement != null) sqlStatement.close();
            if (sqlListTables != null) sqlListTables.close();
            if (sqlSetSQLID != null) sqlSetSQLID.close();
            if (sqlGetSQLID != null) sqlGetSQLID.close();
        }
        catch (SQLException e) { }
        return(bReturn);
    }


    /* This is where user has changed selection for data view or button     */
    /* interactions                                                         */
    /************************************************************************/
    public void itemStateChanged(ItemEvent e)    
    { 
        // On page 2 the form-button checkboxes apply only to the form layout. For example,
        // choosing the table layout disables every checkbox in pnlButtons and enables chkEditGrid
        // and the row limit.
        if (iStepNumber == 2)
        {
            boolean bEnable;
            if (chkTableLayout.getState())
            {
                bEnable = false;
                chkEditGrid.setEnabled(true);
                txtRowLimit.setEnabled(true);
            }
            else
            {
                bEnable = true;
                chkEditGrid.setEnabled(false);
                txtRowLimit.setEnabled(false);
            }
            int iCount = pnlButtons.getComponentCount();
            // The cast holds because show adds only Checkbox components to pnlButtons.
            for (int i = 0; i < iCount; i++)
            {
                ((Checkbox)pnlButtons.getComponent(i)).setEnabled(bEnable);
            }
            return;
        }


        // On page 3, each event recomputes the Delete buttons and the lock radios from the current
        // selections and save mode.
        if (iStepNumber == 3)                           // On third step
        {
            if (lstRowConditions.getSelectedIndex() == -1)
            {
                btnDeleteRowConditions.setEnabled(false);
            }
            else
            {
                // The all-rows placeholder can be selected but never deleted, so Delete stays
                // disabled while it is the selected item.
                if (!(lstRowConditions.getSelectedItem()).equals(Messages.getString("_<all_rows>")))
                {
                    btnDeleteRowConditions.setEnabled(true);
                }
                else
                {
                    btnDeleteRowConditions.setEnabled(false);
                }
            }

            if (lstSortConditions.getSelectedIndex() == -1)
            {
                btnDeleteSortConditions.setEnabled(false);
            }
            else
            {
                btnDeleteSortConditions.setEnabled(true);
            }

            // Locks are allowed only when the at-end save mode is both enabled and chosen, and the
            // object is not a view. strObjectType is always set by getAvailableColumns before page
            // 3 can be reached.
            if (chkAtEnd.isEnabled() && chkAtEnd.getState() && !strObjectType.equals("V"))
            {
                chkNoLock.setEnabled(true);
                chkShareLock.setEnabled(true);
                chkExclusiveLock.setEnabled(true);
            }
            else
            {
                chkNoLock.setEnabled(false);
                chkShareLock.setEnabled(false);
                chkExclusiveLock.setEnabled(false);
            }

        }
    }


    /* This is where user has changed the value of a text column            */
    /************************************************************************/
    public void textValueChanged(TextEvent e)    
    { 
       
        // Each change is checked so that the user is warned as soon as a non-digit is typed. The
        // boolean result is not otherwise used.
        if (!isValidRowLimit())
        {
            return;
        }
    }


    /* Determine if the user has entered an invalid character in the row    */
    /* limit - if invalid alert the user.                                   */
    /************************************************************************/
    private boolean isValidRowLimit()
    {
        /* Loop through each char to see if it is numeric                   */
        /********************************************************************/
        int iChars = txtRowLimit.getText().length();

        // An empty field counts as valid. getRowLimit later turns an empty text into 0, meaning
        // all rows.
        if (iChars < 1 )        // There are no characters present
        {
            return true;
        }

        // Each character must be a digit. For example, "12a" fails at its third character and "-5"
        // fails at once; the text is then selected, focused and explained in a message box.
        for (int i = 0; i < iChars; i++)
        { 
            if (!Character.isDigit(txtRowLimit.getText().charAt(i)))
            {
                txtRowLimit.selectAll();                // Select the object
                txtRowLimit.requestFocus();             // Set focus to object
                MessageBox box = new MessageBox();
                box.useImageCanvas("info.gif");
                String strMessage = Messages.getString("_The_specified_row_limit_is_invalid,_it_must_be_a_numeric_value._");
                strMessage += Messages.getString("_Please_specify_the_maximum_number_of_rows_to_retrieve,_0_for_all");
                box.askOkay(strMessage);
                return false;
            }
        }
        return true;
    }


    /* Define actions for dialog object list dialog.                        */
    /************************************************************************/
    public void actionPerformed(ActionEvent evt)
    {
        // Buttons without an explicit action command report their label, so this dispatch compares
        // against the same message strings used as labels. The first three checks are separate
        // ifs; the rest form one else-if chain.
        String command = evt.getActionCommand();

    	if (command.equals(Messages.getString("_OK")))
        {
             performOk();
        }

    	if (command.equals(Messages.getString("_Finish")))
        {
               performOk();
        }

        
        if (command.equals(Messages.getString("_Next_>")))
        {
            performNext();
        }

        if (command.equals(Messages.getString("_<_Back")))
        {
            performBack();
        }
        else if (command.equals(Messages.getString("_Cancel")))
        {
            // Cancel hides and disposes both the dialog and its owner frame, so show returns
            // false.
            bReturn = false;                                // Return to caller
            DlgList.setVisible(false);
            DlgList.dispose();
            fraDialogFrame.dispose();
        }
        else if (command.equals(Messages.getString("_Refresh")))
        {
            // Refresh exists only outside edit mode. It clears the grid and reruns the prepared
            // object-view query with the current patterns.
            lstObjects.removeAllRows();                         // Clear the list
            loadObjectList();                                   // Display the objects
        }
        else if (command.equals(Messages.getString("_Search")))
        {
            // The search clears the selection along with the rows, so OK and Next are disabled
            // until onClick sees a new selection.
            lstObjects.removeAllRows();                         // Clear the list
            btnOk.setEnabled(false);
            btnNext.setEnabled(false);
            loadTableList();                                    // Display the objects
        }
        else if (command.equals(Messages.getString("_AddRowCondition")))
        {
            // The row-condition dialog gets this instance, presumably to read columns. On OK, the
            // placeholder is removed first, then the display text and the where fragment are
            // appended at the same index.
            DlgRowCondition dlgRowCondition = new DlgRowCondition(this);
            if (dlgRowCondition.show(objDb2forms))              // User OK'd dialog?
            {
                if ((lstRowConditions.getItem(0)).equals(Messages.getString("_<all_rows>")))
                {                                               // First row condition?
                    lstRowConditions.remove(0);
                }
                lstRowConditions.addItem(dlgRowCondition.getRowCondition());
                vctWhereClause.addElement(dlgRowCondition.getWhereClause());
            }
        }
        else if (command.equals(Messages.getString("_DeleteRowCondition")))
        {
            // With no selection, or with the placeholder selected, nothing is removed.
            int iIndex = lstRowConditions.getSelectedIndex();

            if (iIndex == -1)                                   // Nothing selected?
            {
                return;
            }

            String strText = lstRowConditions.getItem(iIndex);
            if (strText.equals(Messages.getString("_<all_rows>")))
            {
                return;
            }

            // Removing the same index from both lists keeps the display items and the where
            // fragments aligned.
            lstRowConditions.remove(iIndex);                    // Remove selection
            vctWhereClause.removeElementAt(iIndex);
            // After a deletion, the new first entry must not start with a connector. The display
            // text loses its leading connector and gets the "If" prefix, and the SQL fragment
            // drops its leading AND or OR.
            if (getExistingRowConditions())                     // If any row conditions
            {
                strText = lstRowConditions.getItem(0);
                if (strText.startsWith(Messages.getString("_And_")))
                {
                    strText = Messages.getString("_If") + strText.substring(3);
                    lstRowConditions.replaceItem(strText, 0);   // New first row item
                }
                else if (strText.startsWith(Messages.getString("_Or_")))
                {
                    strText = Messages.getString("_If") + strText.substring(2);
                    lstRowConditions.replaceItem(strText, 0);   // New first row item
                }
                strText = (String)vctWhereClause.elementAt(0); // New first where clause
                if (strText.startsWith(Messages.getString("_AND_")))
                {
                    strText = strText.substring(4);
                    vctWhereClause.setElementAt(strText, 0);
                }
                else if (strText.startsWith(Messages.getString("_OR_")))
                {
                    strText = strText.substring(3);
                    vctWhereClause.setElementAt(strText, 0);
                }
            }
            btnDeleteRowConditions.setEnabled(false);
            // Restores the placeholder when the last condition is deleted, so the list is never
            // left empty.
            if (lstRowConditions.getItemCount() == 0)
            {
                lstRowConditions.addItem(Messages.getString("_<all_rows>"));
            }
        }
        else if (command.equals(Messages.getString("_AddSortCondition")))
        {
            // The sort dialog receives the included-column array, in which unchecked columns
            // appear as null entries.
            DlgSortCondition dlgSortCondition = new DlgSortCondition();

            dlgSortCondition.setSortColumns(getIncludeColumns());

            if (dlgSortCondition.show(objDb2forms))
            {
                String strDirection;
                if (dlgSortCondition.getAscending())
                {
                    strDirection = Messages.getString("_ASC");
                }
                else
                {
                    strDirection = Messages.getString("_DESC");
                }

                // Each chosen column becomes one list item with the ascending or descending text
                // appended. For example, two columns chosen as descending add two items, each
                // ending in the DESC text.
                String[] arrStrSorts = dlgSortCondition.getSortConditions();

                int iSorts = arrStrSorts.length;
                for (int i = 0; i < iSorts; i++)
                {
                    lstSortConditions.addItem(arrStrSorts[i] + strDirection);
                }
            }
        }
        else if (command.equals(Messages.getString("_DeleteSortCondition")))
        {
            if (lstSortConditions.getSelectedIndex() != -1)
            {                                                       // Have selection
                lstSortConditions.remove(lstSortConditions.getSelectedIndex());
                btnDeleteSortConditions.setEnabled(false);
            }
        }
        else if (command.equals(Messages.getString("_Help")))
        {
            // The plain object list gets the object-list page. Page 2 gets the advanced-options
            // page, and page 3 gets the conditions page.
            String strUrl;

            if (!bAdvancedOptions)                              // Basic options
            {                                                   
                strUrl = "htmlhelp/dbeuserdialogs/hidd_object_list.html";
            }
            else                                                // Advanced options
            {
                if (iStepNumber == 2)
                {
                    strUrl = "htmlhelp/dbeuserdialogs/hidd_advanced_options.html";
                }
                else
                {
                    strUrl = "htmlhelp/dbeuserdialogs/hidd_conditions.html";
                }
            }
            displayHelp(strUrl);
        }
    }


    /* User has indicated they want to return the current selection.        */
    /************************************************************************/
    private void performOk()
    {

        // When a row is selected, its trimmed, quoted owner and name are written back into the
        // text fields for the getters. With no selection, the fields keep their typed patterns.
        String[] strSelection = lstObjects.getSelectedRow();
        if (strSelection != null)
        {
            String strTableSchema = strSelection[0].trim();
            String strTableName = strSelection[1].trim();

            setOwner(strTableSchema);
            setName(strTableName);
        }

        // bReturn is set before dispose, so show returns true on both OK and double-click.
        bReturn = true;
        DlgList.dispose();
        fraDialogFrame.dispose();
    }


    /* Load the list of available objects from the meta data table.         */
    /************************************************************************/
    private void loadObjectList()
    {
        // The object view must be found exactly once. Otherwise a message is shown and the grid is
        // left unchanged.
        if (objDb2forms.getNumberTables("DBE", "JOBJECT_VIEW") != 1)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(Messages.getString("_Title") + Messages.getString("_object_table_not_found")));
            return;
        }

        try
        {
            DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String strList[] = new String[3];           

            // Binds the owner and name text, converted by toLookupValue, into the two LIKE
            // parameters prepared in show.
            sqlStatement.setString(1, DB2Forms.toLookupValue(getOwner(), strIdentifierDelim));
            sqlStatement.setString(2, DB2Forms.toLookupValue(getName(), strIdentifierDelim));

            ResultSet sqlResultSet = sqlStatement.executeQuery();

            while (sqlResultSet.next()) 
            {
                // Owner and name are trimmed and then quoted for display. The remarks column is
                // added exactly as the driver returns it.
                String strOwner = sqlResultSet.getString(1).trim();
                strList[0] = DB2Forms.enquoteIdentifier(strOwner, strIdentifierDelim);
                String strName = sqlResultSet.getString(2).trim();
                strList[1] = DB2Forms.enquoteIdentifier(strName, strIdentifierDelim);
                strList[2] = sqlResultSet.getString(3);
                lstObjects.addRow(strList);             
            }
            sqlResultSet.close();

        }
        catch (SQLException e)
        {
            // The cursor is restored before the modal message, so it does not stay as a wait
            // cursor while the message is shown.
            DlgList.setCursor(Cursor.getDefaultCursor());
            MessageBox box = new MessageBox();
            box.setTitle(Messages.getString("_Error_retrieving_list"));
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return;
        }

        DlgList.setCursor(Cursor.getDefaultCursor());


        /* Did we find any matching objects                                 */
        /********************************************************************/
        if (lstObjects.getRowCount() < 1)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("exclam.gif");
            box.askOkay(Messages.getString("_No_matching_forms_were_found"));
        }
    }


    /* Is DSN running on zOS?  Determine if we are likely to be on zOS by   */
    /* looking at the SYSTABLES view.  On zOS it will have DBNAME and       */
    /* TSNAME columns.                                                      */
    /************************************************************************/
    private boolean isOs390()
    {
         try
         {
            // The database metadata is fetched lazily and shared with loadTableList,
            // loadTableListEx and getAvailableColumns.
            if (dbMetaData == null) 
            {              
                dbMetaData = sqlConnection.getMetaData();   // Obtain db metadata
            }

            String strCatalog = null;
            String strSchemaPattern = "SYSIBM";
            String strTableNamePattern = "SYSTABLES";
            String strColumnNamePattern = null;

            // Lists all columns of SYSIBM.SYSTABLES. Result column 4 is COLUMN_NAME in the
            // standard JDBC getColumns layout.
            ResultSet sqlResultSet = 
                dbMetaData.getColumns(strCatalog, strSchemaPattern, 
                                      strTableNamePattern, strColumnNamePattern);

            int iColumnsFound = 0;
            while (sqlResultSet.next())             // Any available rows?
            {
                String strColumn = sqlResultSet.getString(4).trim();

                // A count of 2, normally meaning both DBNAME and TSNAME were seen, selects the
                // extended path. The loop stops early once that count is reached.
                if (strColumn.equals("DBNAME") || strColumn.equals("TSNAME"))
                {
                    iColumnsFound += 1;

                    if (iColumnsFound > 1)
                    {
                        break;
                    }
                }
            }
            sqlResultSet.close();

            /* Both columns found - prepare the zOS catalog statements      */
            /****************************************************************/
            if (iColumnsFound == 2)
            {
                // Ten result columns are selected, but loadTableListEx reads only columns 1, 2, 4,
                // 8, 9 and 10. The five LIKE parameters are creator, name, type, database and
                // tablespace.
                String strSelect = "SELECT DISTINCT A.CREATOR, A.NAME, 'TABLE', A.TYPE, 0, 'Y', ' ', A.REMARKS, A.DBNAME, A.TSNAME ";
                strSelect += "FROM SYSIBM.SYSTABLES A ";
                strSelect += "WHERE (A.CREATOR LIKE ? AND A.NAME LIKE ? AND A.TYPE LIKE ? ";
                strSelect += "AND  A.DBNAME LIKE ? AND A.TSNAME LIKE ?) ";
                strSelect += "ORDER BY A.CREATOR, A.NAME, A.DBNAME, A.TSNAME";

                sqlListTables = sqlConnection.prepareStatement(strSelect);
    
                if (objDb2forms.getQueryTimeout() != -1) 
                { 
                    sqlListTables.setQueryTimeout(objDb2forms.getQueryTimeout()); 
                } 
    
                // A plain Statement is used here because setSQLID builds the SET CURRENT SQLID
                // text by concatenation rather than binding a parameter.
                sqlSetSQLID = sqlConnection.createStatement();
    
                if (objDb2forms.getQueryTimeout() != -1) 
                { 
                    sqlSetSQLID.setQueryTimeout(objDb2forms.getQueryTimeout()); 
                } 
    
                // Reads the current SQLID so that loadTableListEx can restore it after temporarily
                // switching to the owner.
                sqlGetSQLID = sqlConnection.prepareStatement("SELECT CURRENT SQLID FROM SYSIBM.SYSDUMMY1");
    
                if (objDb2forms.getQueryTimeout() != -1) 
                { 
                    sqlGetSQLID.setQueryTimeout(objDb2forms.getQueryTimeout()); 
                } 

                bTableModeEx = true;
                return true;
            }
        }
        catch (SQLException e)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("info.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
        }
        bTableModeEx = false;
        return false;
    }


    /* Load a list of available tables from the database metadata.  The    */
    /* user can subsequently select the desired table(s) to create the      */
    /* form for.                                                            */
    /************************************************************************/
    private void loadTableList()
    {
        // In extended mode the catalog query, with its type, database and tablespace filters,
        // replaces the metadata lookup.
        if (bTableModeEx)                               // On zOS?
        {
            loadTableListEx();
            return;
        }

        try
        {
            DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (dbMetaData == null) 
            {              
                dbMetaData = sqlConnection.getMetaData();   // Obtain db metadata
            }

            String strCatalog = null;
            // Patterns come from the text fields through toLookupValue. A bare % wildcard is
            // replaced by null just below, meaning no filter to getTables.
            String strSchemaPattern = DB2Forms.toLookupValue(getOwner(), strIdentifierDelim);
            String strTableNamePattern = DB2Forms.toLookupValue(getName(), strIdentifierDelim);

            // Set to null if wildcard
            if (strSchemaPattern == "%") 
            { 
                strSchemaPattern = null; 
            }

            if (strTableNamePattern == "%") 
            { 
                strTableNamePattern = null; 
            }


            // A null types argument asks for every table type. In the standard getTables layout,
            // columns 2, 3 and 5 are schema, name and remarks.
            ResultSet sqlResultSet = 
                dbMetaData.getTables(strCatalog, strSchemaPattern, 
                                     strTableNamePattern, null);

            String strList[] = new String[3];           
            while (sqlResultSet.next())             // Any available rows?
            {
                String strOwner = sqlResultSet.getString(2).trim();
                strList[0] = DB2Forms.enquoteIdentifier(strOwner, strIdentifierDelim);
                String strName = sqlResultSet.getString(3).trim();
                strList[1] = DB2Forms.enquoteIdentifier(strName, strIdentifierDelim);

                /* Place the table remarks in the remarks column            */
                /************************************************************/
                strList[2] = sqlResultSet.getString(5);
                lstObjects.addRow(strList);
            }
            sqlResultSet.close();

            // The parent's releaseLocks is called once the catalog result set has been read and
            // closed.
            objDb2forms.releaseLocks();
        }
        catch (SQLException e)
        {
            DlgList.setCursor(Cursor.getDefaultCursor());

            MessageBox box = new MessageBox();
            box.setTitle(Messages.getString("_Error_retrieving_list"));
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return;
        }

        DlgList.setCursor(Cursor.getDefaultCursor());


        /* Did we find any matching names                                   */
        /********************************************************************/
        if (lstObjects.getRowCount() < 1)
        {
            MessageBox box = new MessageBox();
            box.useImageCanvas("exclam.gif");
            box.askOkay(Messages.getString("_No_matching_tables_were_found"));
        }
    }


    /* Load a list of available tables from the system catalog table.       */
    /* Optionally include the database name and tablespace name if the user */
    /* has provided it.  The user can subsequently select the desired       */
    /* table(s) to create the form for.                                     */
    /************************************************************************/
    private void loadTableListEx()
    {
        // bSQLIDset records whether the SQLID was actually switched, so that the old value is
        // restored only in that case, on both the success and the failure paths.
        String strSaveSQLID = "";
        boolean bSQLIDset = false;
        String strType;

        try
        {
            DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (dbMetaData == null) 
            {              
                dbMetaData = sqlConnection.getMetaData();   // Obtain db metadata
            }

            String strOwner = DB2Forms.toLookupValue(getOwner(), strIdentifierDelim);
            // The SQLID is switched only for an exact owner. A pattern containing % leaves the
            // current SQLID unchanged.
            if (strOwner.indexOf('%') == -1)            // No wildcard
            {
                strSaveSQLID = getSQLID();
                bSQLIDset = setSQLID(DB2Forms.toLookupValue(getOwner(), strIdentifierDelim));
            }

            // Owner, database and tablespace are padded by padString to eight characters; the name
            // is bound as it is.
            sqlListTables.setString(1, padString(DB2Forms.toLookupValue(getOwner(), strIdentifierDelim)));
            sqlListTables.setString(2, DB2Forms.toLookupValue(getName(), strIdentifierDelim));

            // Maps the type choice index to the catalog TYPE pattern. Any unexpected index,
            // including -1 for no selection, falls back to % so that all types match.
            switch (choType.getSelectedIndex())
            {
            case 0:
                strType = "T";
                break;

            case 1:
                strType = "V";
                break;

            case 2:
                strType = "A";
                break;

            case 3:
                strType = "%";
                break;

            default:
                strType = "%";
                break;
            }
            sqlListTables.setString(3, strType);
            sqlListTables.setString(4, padString(DB2Forms.toLookupValue(getDatabase(), strIdentifierDelim)));
            sqlListTables.setString(5, padString(DB2Forms.toLookupValue(getTablespace(), strIdentifierDelim)));

            // Maps the catalog row into the six grid columns: creator, name, type code, database
            // name, tablespace name, then remarks (result column 8).
            ResultSet sqlResultSet = sqlListTables.executeQuery();
            String strList[] = new String[6];           
            while (sqlResultSet.next())             // Any available rows?
            {
                strOwner = sqlResultSet.getString(1).trim();
                strList[0] = DB2Forms.enquoteIdentifier(strOwner, strIdentifierDelim);
                String strName = sqlResultSet.getString(2).trim();
                strList[1] = DB2Forms.enquoteIdentifier(strName, strIdentifierDelim);
                strList[2] = sqlResultSet.getString(4);
                strList[3] = sqlResultSet.getString(9);
                strList[4] = sqlResultSet.getString(10);
                strList[5] = sqlResultSet.getString(8);
                lstObjects.addRow(strList);
            }
            sqlResultSet.close();

            objDb2forms.releaseLocks();
        }
        catch (SQLException e)
        {
            // Restores the saved SQLID before reporting the error, so the connection does not keep
            // the owner's SQLID.
            if (bSQLIDset)                              // Old SQLID set?
            {
                setSQLID(strSaveSQLID);
            }
            DlgList.setCursor(Cursor.getDefaultCursor());
            MessageBox box = new MessageBox();
            box.setTitle(Messages.getString("_Error_retrieving_list"));
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return;
        }

        if (bSQLIDset)                                  // Old SQLID set?
        {
            setSQLID(strSaveSQLID);
        }
        DlgList.setCursor(Cursor.getDefaultCursor());


        /* Did we find any matching names                                   */
        /********************************************************************/
        if (lstObjects.getRowCount() < 1)
        {
            /********************************************************************/
            /* Determine what we were looking for dependant upon what object    */
            /* type the user selected.                                          */
            /********************************************************************/
            MessageBox box = new MessageBox();
            box.useImageCanvas("exclam.gif");
            // strType always holds one of the four literals assigned in the switch, so exactly one
            // of these messages is shown.
            if (strType == "T")                         // Looking for tables
            {
                box.askOkay(Messages.getString("_No_matching_tables_were_found"));
            }
            else if (strType == "V")                    // Looking for views
            {
                box.askOkay(Messages.getString("_No_matching_views_were_found"));
            }
            else if (strType == "A")                    // Looking for aliases
            {
                box.askOkay(Messages.getString("_No_matching_aliases_were_found"));
            }
            else if (strType == "%")                    // Looking for all
            {
                box.askOkay(Messages.getString("_No_matching_objects_were_found"));
            }
        }
    }


    /* Pad or truncate the string given to 8 characters unless it contains  */
    /* a wildcard.                                                          */
    /************************************************************************/
    private String padString(String strValue)
    {
        // A null value becomes eight spaces. Values without % are padded or truncated to eight
        // characters: "ABC" becomes "ABC" followed by five spaces, and "ABCDEFGHIJ" becomes
        // "ABCDEFGH". Values containing % pass through unchanged.
        if (strValue == null)
        {
            return "        ";
        }
        else if (strValue.indexOf('%') == -1)
        {
            strValue += "        ";
            strValue = strValue.substring(0, 8);
        }

        return strValue;
    }


    /* Retrieve the current sql id being used by the driver.                */
    /************************************************************************/
    private String getSQLID()
    {
        String strSQLID;

        try
        {
            // The dummy table returns a single row holding the current SQLID. Any SQL failure
            // yields an empty string.
            ResultSet sqlResultSet = sqlGetSQLID.executeQuery();
            sqlResultSet.next();
            strSQLID = sqlResultSet.getString(1).trim();
            sqlResultSet.close();
            return strSQLID;
        }

        catch (SQLException e)
        {
            return "";
        }
    }

        
    /* Set the sql id being used by the driver.                             */
    /************************************************************************/
    private boolean setSQLID(String strSQLID)
    {
        try
        {
            // Double any quotes so the value stays a single string literal
            String strEscaped = (strSQLID == null) ? null : strSQLID.replace("'", "''");
            // The value is embedded as a quoted literal with its single quotes doubled; for
            // example, AB'C is sent as 'AB''C'. Any SQLException returns false, which tells
            // loadTableListEx not to restore the SQLID later.
            sqlSetSQLID.executeUpdate("SET CURRENT SQLID = '" +  strEscaped + "'");
            return true;
        }

        catch (SQLException e)
        {
            return false;
        }
    }


    /* User has indicated they want to progress to the next step.           */
    /************************************************************************/
    private void performNext()
    {
        DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Page 1 goes to page 2 and page 2 goes to page 3. On page 3 Next does nothing.
        switch (iStepNumber)
        {
        case 1:
            showSecondPage();
            break;

        case 2:
            showThirdPage();
            break;

        default:
            break;
        }
        DlgList.setCursor(Cursor.getDefaultCursor());
    }


    /* User has indicated they want to return to a previous step.           */
    /************************************************************************/
    private void performBack()
    {
        DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Page 2 returns to page 1 and page 3 returns to page 2. On page 1 Back does nothing.
        switch (iStepNumber)
        {
        case 2:
            showFirstPage();
            break;

        case 3:
            showSecondPage();
            break;

        default:
            break;
        }
        DlgList.setCursor(Cursor.getDefaultCursor());
    }


    /* Display the first page of the object list dialog.                    */
    /************************************************************************/
    private void showFirstPage()
    {
        lblOwner.setVisible(true);
        lblName.setVisible(true);

        // The database, tablespace and type fields reappear only in extended catalog mode.
        if (bTableModeEx)
        {
            lblDatabase.setVisible(true);
            lblTablespace.setVisible(true);
            lblType.setVisible(true);
            txtDatabase.setVisible(true);
            txtTablespace.setVisible(true);
            choType.setVisible(true);
        }
        else
        {
            lblDatabase.setVisible(false);
            lblTablespace.setVisible(false);
            lblType.setVisible(false);
            txtDatabase.setVisible(false);
            txtTablespace.setVisible(false);
            choType.setVisible(false);
        }

        txtOwner.setVisible(true);
        txtName.setVisible(true);
        btnRefresh.setVisible(true);
        lstObjects.setVisible(true);

        frameDataView.setVisible(false);
        chkFormLayout.setVisible(false);
        chkTableLayout.setVisible(false);
        chkEditGrid.setVisible(false);
        lblList.setText(Messages.getString("_Select_a_table_for_the_form"));
        lblList.setSize(iLblWidth * 4, iLblHeight);
        lblButtons.setVisible(false);
        scrColumns.setVisible(false);
        scrButtons.setVisible(false);
        // Calling onClick recomputes OK and Next from the grid's current selection, since the grid
        // still holds the earlier search results.
        onClick(0, 0);                                  // Set button state
        btnBack.setEnabled(false);
        bAdvancedOptions = false;
        iStepNumber = 1;
    }


    /* Display the second page of the object list dialog.                   */
    /************************************************************************/
    private void showSecondPage()
    {
        // If the columns fail to load, the cache key is cleared so the next attempt reloads. From
        // page 1, performBack does nothing and the user stays on page 1.
        if (!getAvailableColumns())                         // Error?
        {
            strColumnsTable = null;
            performBack();
            return;
        }

        // Every page 1 and page 3 control is hidden before the page 2 controls are given their
        // sizes.
        lblOwner.setVisible(false);
        lblName.setVisible(false);
        txtOwner.setVisible(false);
        txtName.setVisible(false);
        btnRefresh.setVisible(false);
        lstObjects.setVisible(false);
        lblDatabase.setVisible(false);
        lblTablespace.setVisible(false);
        lblType.setVisible(false);
        txtDatabase.setVisible(false);
        txtTablespace.setVisible(false);
        choType.setVisible(false);
        lblRowConditions.setVisible(false);
        lstRowConditions.setVisible(false);
        lblSortConditions.setVisible(false);
        lstSortConditions.setVisible(false);
        lblRowLimit.setVisible(false);
        txtRowLimit.setVisible(false);
        chkPrimaryKeyEdit.setVisible(false);
        btnAddRowConditions.setVisible(false);
        btnDeleteRowConditions.setVisible(false);
        btnAddSortConditions.setVisible(false);
        btnDeleteSortConditions.setVisible(false);
        chkOnLeaveRow.setVisible(false);
        chkAtEnd.setVisible(false);
        frameSaveMode.setVisible(false);
        chkNoLock.setVisible(false);
        chkShareLock.setVisible(false);
        chkExclusiveLock.setVisible(false);
        frameLockTable.setVisible(false);
        

        chkFormLayout.setSize(iChkWidth, iTxtHeight);
        chkFormLayout.setVisible(true);
        chkTableLayout.setSize(iChkWidth, iTxtHeight);
        chkTableLayout.setVisible(true);
        chkEditGrid.setSize(iChkWidth, iTxtHeight);
        chkEditGrid.setVisible(true);
        frameDataView.setVisible(true);

        lblList.setText(Messages.getString("_Available_columns_"));
        lblList.setVisible(true);

        lblButtons.setSize(iLblWidth * 3, iLblHeight);
        lblButtons.setVisible(true);

        scrColumns.setVisible(true);

        // The button pane is laid out again before it becomes visible, so it picks up the panel
        // size that was set in show.
        scrButtons.doLayout();
        scrButtons.setVisible(true);

        // Next is enabled on entry to page 2, because page 3 needs no further selection on this
        // page.
        btnNext.setEnabled(true);
        btnBack.setEnabled(true);
        bAdvancedOptions = true;
        iStepNumber = 2;
    }


    /* Display the third page of the object list dialog.                    */
    /************************************************************************/
    private void showThirdPage()
    {
        // iStepNumber is set to 3 at the start as well as at the end. Anything during setup that
        // consults the step therefore already sees page 3.
        iStepNumber = 3;

        chkFormLayout.setVisible(false);
        chkTableLayout.setVisible(false);
        chkEditGrid.setVisible(false);
        frameDataView.setVisible(false);
        lblList.setVisible(false);
        lblButtons.setVisible(false);
        scrColumns.setVisible(false);
        scrButtons.setVisible(false);

        lblRowConditions.setSize(iLblWidth * 3, iLblHeight);
        lblRowConditions.setVisible(true);
        // Both condition lists are 350 pixels wide (300+50) and three text rows tall.
        lstRowConditions.setSize(iTxtWidth + iLblWidth, iTxtHeight * 3);
        lstRowConditions.setVisible(true);
        lblSortConditions.setSize(iLblWidth * 3, iLblHeight);
        lblSortConditions.setVisible(true);
        lstSortConditions.setSize(iTxtWidth + iLblWidth, iTxtHeight * 3);
        lstSortConditions.setVisible(true);

        lblRowLimit.setSize(iLblWidth + iHGap, iLblHeight);
        lblRowLimit.setVisible(true);
        txtRowLimit.setSize(iTxtWidthSmall, iTxtHeight);
        txtRowLimit.setVisible(true);
        chkPrimaryKeyEdit.setVisible(true);
        // Primary-key editing is offered only when chkEditGrid is unchecked and at least one
        // checked column is a primary key, which getAvailableColumns marks in red.
        if (!chkEditGrid.getState() && getPrimaryKeysIncluded())
        {
            chkPrimaryKeyEdit.setEnabled(true);
        }
        else
        {
            chkPrimaryKeyEdit.setEnabled(false);
        }


        btnAddRowConditions.setSize(iBtnWidth, iBtnHeight);
        btnAddRowConditions.setVisible(true);
        btnDeleteRowConditions.setSize(iBtnWidth, iBtnHeight);
        btnDeleteRowConditions.setVisible(true);

        // On the first visit strConditionsTable is null, so conditions loaded by setRowConditions
        // survive. Switching to a different table clears the conditions, the where fragments, the
        // sort items and the row limit.
        if (strConditionsTable != null && !strConditionsTable.equals(strColumnsTable))
        {                                                   // Reset the rows
            lstRowConditions.removeAll();
            lstRowConditions.addItem(Messages.getString("_<all_rows>"));
            vctWhereClause.removeAllElements();            // Drop where clauses
            lstSortConditions.removeAll();
            txtRowLimit.setText("0");                      // Reset row limit
        }

        if (lstRowConditions.getSelectedIndex() == -1)
        {
            btnDeleteRowConditions.setEnabled(false);
        }
        else
        {
            if (!(lstRowConditions.getSelectedItem()).equals(Messages.getString("_<all_rows>")))
            {
                 btnDeleteRowConditions.setEnabled(true);
            }
            else
            {
                btnDeleteRowConditions.setEnabled(false);
            }
        }

        btnAddSortConditions.setSize(iBtnWidth, iBtnHeight);
        btnAddSortConditions.setVisible(true);
        btnDeleteSortConditions.setSize(iBtnWidth, iBtnHeight);
        btnDeleteSortConditions.setVisible(true);

        if (lstSortConditions.getSelectedIndex() == -1)
        {
            btnDeleteSortConditions.setEnabled(false);
        }
        else
        {
            btnDeleteSortConditions.setEnabled(true);
        }

        chkOnLeaveRow.setVisible(true);
        chkAtEnd.setVisible(true);
        frameSaveMode.setVisible(true);
        // The save-mode radios are enabled only for the table layout with chkEditGrid unchecked.
        if (chkTableLayout.getState() && !chkEditGrid.getState())
        {
            chkOnLeaveRow.setEnabled(true);
            chkAtEnd.setEnabled(true);
        }
        else
        {
            chkOnLeaveRow.setEnabled(false);
            chkAtEnd.setEnabled(false);
        }

        chkNoLock.setVisible(true);
        chkShareLock.setVisible(true);
        chkExclusiveLock.setVisible(true);
        frameLockTable.setVisible(true);

        if (chkTableLayout.getState() && !chkEditGrid.getState() && chkAtEnd.getState() && !strObjectType.equals("V"))
        {
            chkNoLock.setEnabled(true);
            chkShareLock.setEnabled(true);
            chkExclusiveLock.setEnabled(true);
        }
        else
        {
            chkNoLock.setEnabled(false);
            chkShareLock.setEnabled(false);
            chkExclusiveLock.setEnabled(false);
        }

        btnNext.setEnabled(false);
        btnBack.setEnabled(true);
        // Records which table these conditions were built for, so that the next visit to page 3
        // can detect a change of table.
        strConditionsTable = strColumnsTable;
        bAdvancedOptions = true;
        iStepNumber = 3;
    }


    /* Fill the grid which displays the names of the columns in the given   */
    /* tables.                                                              */
    /************************************************************************/
    private boolean getAvailableColumns()
    {
        Statement stmtColumnList = null;
        try
        {
            // Returns false with no selection. showSecondPage then clears the cache key and stays
            // on the current page.
            String[] strSelection = lstObjects.getSelectedRow();

            if (strSelection == null)                       // Nothing selected?
            {
                return false;
            }

            if (dbMetaData == null) 
            {              
                dbMetaData = sqlConnection.getMetaData();   // Obtain db metadata
            }

            String strTableSchema = strSelection[0].trim();
            String strTableName = strSelection[1].trim();
            // In extended mode, grid column 2 holds the catalog type code. In the plain grid it
            // holds remarks, so the type is looked up from the metadata instead.
            if (bTableModeEx)                               // zOS list: third column is the type
            {
                strObjectType = strSelection[2].trim();
            }
            else                                            // Else it is the remarks: ask the catalog
            {
                // The grid values are quoted for display, so they pass through toLookupValue to
                // become lookup patterns. Result column 4 is TABLE_TYPE in the standard getTables
                // layout.
                ResultSet rsType = dbMetaData.getTables(null, DB2Forms.toLookupValue(strTableSchema, strIdentifierDelim),
                                                        DB2Forms.toLookupValue(strTableName, strIdentifierDelim), null);
                // A first row whose type is "VIEW" gives "V". Any other type, or no row at all,
                // gives "T".
                strObjectType = (rsType.next() && "VIEW".equals(rsType.getString(4))) ? "V" : "T";
                rsType.close();
            }

            String strTable = strTableSchema + "." + strTableName;
            // Reselecting the same table returns at once, which keeps the user's column checkboxes
            // as they were rather than rebuilding them.
            if (strColumnsTable != null && strTable.equals(strColumnsTable))
            {                                               // Not changed
                return true;
            }

            DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The key is set before loading. If loading fails, showSecondPage resets it to null so
            // the next try reloads.
            strColumnsTable = strTable;

            Vector vctPKColumns = new Vector();

            ResultSet rsPK = dbMetaData.getPrimaryKeys(null, strTableSchema, strTableName);
            while (rsPK.next())                             // Has primary keys?
            {
                String strPKColumnName = rsPK.getString("COLUMN_NAME");
                // Primary-key names are quoted the same way as the column names below, so that the
                // contains test can match them.
                strPKColumnName = DB2Forms.enquoteIdentifier(strPKColumnName, strIdentifierDelim);
                vctPKColumns.addElement(strPKColumnName);
            }
            rsPK.close();                                   // Close the result set


            stmtColumnList = sqlConnection.createStatement();        
            if (objDb2forms.getQueryTimeout() != -1) 
            { 
                stmtColumnList.setQueryTimeout(objDb2forms.getQueryTimeout()); 
            } 


            // The condition 0=1 returns no rows. The query is run only to obtain the result-set
            // metadata for every column of the table.
            String strColumnStatement = "SELECT * FROM " + strTable + " WHERE 0=1";

            ResultSet sqlResultSet = stmtColumnList.executeQuery(strColumnStatement);

            rsMetaData = sqlResultSet.getMetaData();
            int iCols = rsMetaData.getColumnCount();


            /* Add columns to the scrolling columns panel                   */
            /********************************************************************/
            iRowy = 2;
            pnlColumns.removeAll();
            // The column panel is at least 194 pixels wide (448/2-30) and widens to fit its
            // longest label.
            int iMaxWidth = iLstWidth / 2 - 30;

            for (int i = 1; i <= iCols; i++)
            {
                String strColumnName = rsMetaData.getColumnName(i);
                strColumnName = DB2Forms.enquoteIdentifier(strColumnName, strIdentifierDelim);
                int iDataType = rsMetaData.getColumnType(i);
                String strDataType = rsMetaData.getColumnTypeName(i);
                strDataType = strDataType.toLowerCase();
                String strDisplaySize = Integer.toString(rsMetaData.getColumnDisplaySize(i));
                String strPrecision = Integer.toString(rsMetaData.getPrecision(i));
                String strScale = Integer.toString(rsMetaData.getScale(i));

                /* Using the data type, determine if we need to display the */
                /* column size data                                         */
                /************************************************************/
                switch (iDataType)
                {
                // Character and binary data
                //
                case java.sql.Types.LONGVARBINARY:
                // Sized types get a length suffix. For example, a VARCHAR column with display size
                // 20 becomes "varchar(20)", and a DECIMAL column with precision 9 and scale 2
                // becomes "decimal(9,2)".
                case java.sql.Types.VARBINARY:
                case java.sql.Types.LONGVARCHAR:
                case java.sql.Types.CHAR:
                case java.sql.Types.VARCHAR:

                    strDataType = strDataType + "(" + strDisplaySize + ")";
                    break;

                // Numeric data
                //
                case java.sql.Types.NUMERIC:
                case java.sql.Types.DECIMAL:

                    strDataType = strDataType + "(" + strPrecision + "," + strScale + ")";
                    break;

                default:
                    break;
                }

                /* Now determine if we need to indicate if this column      */
                /* is not null                                              */
                /************************************************************/
                if (rsMetaData.isNullable(i) != java.sql.ResultSetMetaData.columnNullable)
                {
                     // Any column not reported as nullable, including one whose nullability is
                     // unknown, gets a "not null" suffix. For example, "decimal(9,2) not null".
                     strDataType += " not null";
                }

                DbeCheckbox chk;

                // The checkbox label shows the column name and its type. The stored column name
                // adds the table prefix, and the JDBC type code and type text back the data-type
                // getters.
                chk = new DbeCheckbox(strColumnName + "   " + strDataType, true);
                chk.setColumnName(strTable + "." + strColumnName); 
                chk.setColumnDataType(iDataType); 
                chk.setColumnDataTypeName(strDataType); 

                pnlColumns.add(chk);
                chk.setLocation(2, iRowy);
                iFontWidth = fontMetrics.stringWidth(chk.getLabel()) + iChkAdjust;
                chk.setSize(iFontWidth, iChkHeight);
                if (iFontWidth > iMaxWidth)
                {
                    iMaxWidth = iFontWidth;
                }
                // Primary-key columns are drawn in red. getPrimaryKeysIncluded relies on this
                // colour as its only marker for key columns.
                if (vctPKColumns.contains(strColumnName))
                {
                    chk.setForeground(Color.red);
                }
                iRowy += iChkHeight;
            }
            // The panel grows to the widest label and the stacked height, so the scroll pane can
            // scroll in both directions.
            pnlColumns.setSize(iMaxWidth, iRowy + iChkHeight);
            scrColumns.doLayout();

            sqlResultSet.close();
            stmtColumnList.close();

            objDb2forms.releaseLocks();
        }
        catch (SQLException e)
        {
            // On failure, only the statement is closed; closing a Statement also closes its
            // current result set.
            try                                             // Close the statement and its result set
            {
                if (stmtColumnList != null) stmtColumnList.close();
            }
            catch (SQLException eClose) { }
            DlgList.setCursor(Cursor.getDefaultCursor());
            MessageBox box = new MessageBox();
            box.setTitle(Messages.getString("_Error_retrieving_available_columns_list"));
            box.useImageCanvas("stop.gif");
            box.askOkay(box.formatMessage(e.getMessage()));
            return false;
        }
        DlgList.setCursor(Cursor.getDefaultCursor());
        return true;
    }


    /* Display HTML help file in a browser window                           */
    /************************************************************************/
    private void displayHelp(String strUrl)
    {
        try
        {
            DlgList.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // In an applet, the help path is resolved against the applet's code base and opened
            // through the applet context. Otherwise a relative file: URL is passed to
            // BrowserLauncher.
            if (objDb2forms.isApplet())
            {
                (objDb2forms.getApplet()).getAppletContext().showDocument(new URL((objDb2forms.getApplet()).getCodeBase() + strUrl), Messages.getString("_blank"));
	            DlgList.setCursor(Cursor.getDefaultCursor());
            }
            else
            {
	           	BrowserLauncher.openURL("file:" + strUrl);
	            DlgList.setCursor(Cursor.getDefaultCursor());
			}
        }
        catch (Exception ex)
        {
            DlgList.setCursor(Cursor.getDefaultCursor());
            objDb2forms.showMessage(Messages.getString("_Unable_to_Display_Help"));
        }
	}


    /* Simple getters and setters which allow the user to specify the       */
    /* table owner and name to display upon.                                */
    /************************************************************************/
    public boolean getEditTableMode()
    {
        return bEditTableMode; 
    }     

    /**
     * Must be set before show, which reads it to decide on relabelling, the extra fields and the
     * whole multi-page layout.
     */
    public void setEditTableMode(boolean bEditTableMode)
    { 
        this.bEditTableMode = bEditTableMode; 
    }


    public String getOwner()
    {
        return txtOwner.getText(); 
    }     

    /**
     * A null owner becomes %, which matches every owner once it is turned into a lookup pattern.
     * The same rule applies to name, database and tablespace.
     */
    public void setOwner(String strOwner)
    { 
        if (strOwner == null)
        {
            txtOwner.setText("%"); 
        }
        else
        {
            txtOwner.setText(strOwner); 
        }
    }


    public String getName()
    {
        return txtName.getText(); 
    }     

    public void setName(String strName)
    { 
        if (strName == null)
        {
            txtName.setText("%"); 
        }
        else
        {
            txtName.setText(strName); 
        }
    }


    public String getDatabase()
    {
        return txtDatabase.getText(); 
    }     

    public void setDatabase(String strDatabase)
    { 
        if (strDatabase == null)
        {
            txtDatabase.setText("%"); 
        }
        else
        {
            txtDatabase.setText(strDatabase); 
        }
    }


    public String getTablespace()
    {
        return txtTablespace.getText(); 
    }     

    public void setTablespace(String strTablespace)
    { 
        if (strTablespace == null)
        {
            txtTablespace.setText("%"); 
        }
        else
        {
            txtTablespace.setText(strTablespace); 
        }
    }


    /* Return whether the user has selected to display the advanced         */
    /* options for allowing them to tailor the form.                        */
    /************************************************************************/
    public boolean getAdvancedOptions()
    {
        return bAdvancedOptions; 
    }     


    /**
     * Returns the metadata of the last table whose columns were loaded, or null if columns have
     * not been loaded yet.
     */
    public ResultSetMetaData getMetaData()
    {
        return rsMetaData; 
    }     


    /* Indicate whether the user wishes to use the traditional form layout, */
    /* or the table data grid layout.                                       */
    /************************************************************************/
    public void setTableLayout(boolean bTableLayout)
    { 
        // chkEditGrid is enabled only together with the table layout, which mirrors what
        // itemStateChanged does on page 2.
        chkTableLayout.setState(bTableLayout);
        if (bTableLayout)
        {
            chkEditGrid.setEnabled(true);
        }
        else
        {
            chkEditGrid.setEnabled(false);
        }
    }     

    public boolean getTableLayout()
    {
        return chkTableLayout.getState(); 
    }     


    /* Indicate whether the user wishes to use the grid in edit mode.       */
    /************************************************************************/
    public void setEditGrid(boolean bEditGrid)
    { 
        chkEditGrid.setState(bEditGrid);
    }     

    public boolean getEditGrid()
    {
        return chkEditGrid.getState(); 
    }     


    /* Indicate whether the user wishes to include a particular button (or  */
    /* buttons).                                                            */
    /************************************************************************/
    public boolean[] getIncludeButtons()
    {
        // Fixed index order: search, next, previous, update, insert, delete, clear, revert,
        // commit, help, close, exit. Callers depend on these positions, not on the stacking order
        // in the panel.
        boolean[] arrbIncludeButton = new boolean[iNumButtons];
        arrbIncludeButton[0] = chkSearchButton.getState();
        arrbIncludeButton[1] = chkNextButton.getState();
        arrbIncludeButton[2] = chkPreviousButton.getState();
        arrbIncludeButton[3] = chkUpdateButton.getState();
        arrbIncludeButton[4] = chkInsertButton.getState();
        arrbIncludeButton[5] = chkDeleteButton.getState();
        arrbIncludeButton[6] = chkClearButton.getState();
        arrbIncludeButton[7] = chkRevertButton.getState();
        arrbIncludeButton[8] = chkCommitButton.getState();
        arrbIncludeButton[9] = chkHelpButton.getState();
        arrbIncludeButton[10] = chkCloseButton.getState();
        arrbIncludeButton[11] = chkExitButton.getState();
        return arrbIncludeButton; 
    }     


    /* Indicate whether the user wishes to include a particular column.     */
    /************************************************************************/
    public String[] getIncludeColumns()
    {
        return getIncludeColumns(false);           // All columns?
    }     

    /**
     * The array has one slot per column checkbox. Unchecked columns give null unless bGetAll is
     * true; for example, three columns with the second unchecked give [A, null, C].
     */
    public String[] getIncludeColumns(boolean bGetAll)
    {
        int iCount = pnlColumns.getComponentCount();
        String[] arrStrIncludeColumn = new String[iCount];
        for (int i = 0; i < iCount; i++)
        {
            if (!((Checkbox)(pnlColumns.getComponent(i))).getState() &&
                !(bGetAll))
            {
                arrStrIncludeColumn[i] = null;
            }
            else
            {
                arrStrIncludeColumn[i] = 
                    ((DbeCheckbox)(pnlColumns.getComponent(i))).getShortColName();
            } 
        }
        return arrStrIncludeColumn; 
    }     


    /* Return the data type of the given column name.                       */
    /************************************************************************/
    public int getColumnDataType(String strColumnName)
    {
        // Matches on the short column name. An unknown name returns Types.OTHER, which
        // setRowConditions treats as unquoted.
        for (int i = 0; i < pnlColumns.getComponentCount(); i++)
        {
            if (((DbeCheckbox)(pnlColumns.getComponent(i))).getShortColName().equals(strColumnName))
            {
                return ((DbeCheckbox)(pnlColumns.getComponent(i))).getColumnDataType();
            }
        }
        return java.sql.Types.OTHER;
    }


    /* Return the data types of the included columns.                       */
    /************************************************************************/
    public int[] getColumnDataTypes()
    {
        return getColumnDataTypes(false);
    }

    /**
     * Parallel to getIncludeColumns. An unchecked column gives 0 unless bGetAll is true.
     */
    public int[] getColumnDataTypes(boolean bGetAll)
    {
        int iCount = pnlColumns.getComponentCount();
        int[] arrIntColumnType = new int[iCount];

        for (int i = 0; i < iCount; i++)
        {
            if (!((Checkbox)(pnlColumns.getComponent(i))).getState() &&
                !(bGetAll))
            {
                arrIntColumnType[i] = 0;   // We do not want the column
            }
            else
            {
                arrIntColumnType[i] = ((DbeCheckbox)(pnlColumns.getComponent(i))).getColumnDataType(); 
            } 
        }
        return arrIntColumnType; 
    }     


    /* Return the data type names of the included columns.                  */
    /************************************************************************/
    public String[] getColumnDataTypeNames()
    {
        return getColumnDataTypeNames(false);
    }

    /**
     * Parallel to getIncludeColumns. The type text is the formatted label part, such as
     * "varchar(20) not null"; unchecked columns give null.
     */
    public String[] getColumnDataTypeNames(boolean bGetAll)
    {
        int iCount = pnlColumns.getComponentCount();
        String[] arrStrColumnType = new String[iCount];
        for (int i = 0; i < iCount; i++)
        {
            if (!((Checkbox)(pnlColumns.getComponent(i))).getState() &&
                !(bGetAll))
            {
                arrStrColumnType[i] = null;
            }
            else
            {
                arrStrColumnType[i] = 
                    ((DbeCheckbox)(pnlColumns.getComponent(i))).getColumnDataTypeName();
            } 
        }
        return arrStrColumnType; 
    }     


    /* Iterate the list of columns and determine whether there are any      */
    /* primary key columns in the list.                                     */
    /************************************************************************/
    private boolean getPrimaryKeysIncluded()
    {
        // Counts only checked columns. The red foreground set in getAvailableColumns is the sole
        // primary-key marker, so changing that colour would break this test.
        int iCount = pnlColumns.getComponentCount();
        for (int i = 0; i < iCount; i++)
        {
            if (((Checkbox)pnlColumns.getComponent(i)).getState() &&
                ((Checkbox)pnlColumns.getComponent(i)).getForeground() == Color.red)
            {
                return true;
            }
        }
        return false;
    }


    /* Indicate whether the primary key field is enabled for editing.       */
    /************************************************************************/
    public boolean getAllowPrimaryKeyEdit()
    {
        return chkPrimaryKeyEdit.getState(); 
    }     


    /* Return the name of the table used to display the last list of        */
    /* available columns.                                                   */
    /************************************************************************/
    public String getColumnsTable()
    {
        return strColumnsTable;
    }


    /* Determine if we have any existing row conditions.  The first item    */
    /* in the list is specified as '<all rows>' indicating that no          */
    /* conditions have been specified.                                      */
    /************************************************************************/
    public boolean getExistingRowConditions()
    {
        // The placeholder counts as no conditions. An empty list also returns false, although the
        // list is kept from becoming empty.
        if ((lstRowConditions.getItemCount() > 0 ) && 
            (!lstRowConditions.getItem(0).equals(Messages.getString("_<all_rows>"))))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /* Save the row conditions passed in; they are moved into the list      */
    /* which displays them by setRowConditions.                             */
    /************************************************************************/
    public void setExistingRowConditions(Vector vctRowConditions)
    {
        // The conditions are only stored here. setRowConditions applies them during show, and only
        // on the skip-ahead path.
        this.vctRowConditions = vctRowConditions;
    }


    /* Move the given conditions into the list which displays them.         */
    /************************************************************************/
    private void setRowConditions()
    {
        // A null or empty vector leaves the current list, with its placeholder, untouched.
        if ((vctRowConditions == null) ||
            (vctRowConditions.size() == 0))
        {
            return;
        }

        String strRowCondition;                             // For display
        String strWhereClause;                              // For where clause

        lstRowConditions.removeAll();
        vctWhereClause.removeAllElements();

        for (int i = 0; i < vctRowConditions.size(); i++)
        {
            strRowCondition = ""; 
            strWhereClause = ""; 

            // The first condition gets the "If" display prefix and no SQL connector. Each later
            // one gets "And" for display and the AND text in its where fragment.
            if (i == 0)
            {
                strRowCondition = Messages.getString("_If_");
            }
            else
            {
                strRowCondition = Messages.getString("_And");  
                strWhereClause = Messages.getString("_AND");  
            }

            String strLeft;
            String strRight;

            // Character, binary, date and time columns get quoted values. Numeric types, and any
            // type not listed, including the OTHER returned for unknown columns, get bare values.
            switch (getColumnDataType(
                                ((String[]) vctRowConditions.elementAt(i))[1]))
            {
            case java.sql.Types.CHAR:       
            case java.sql.Types.LONGVARBINARY:
            case java.sql.Types.LONGVARCHAR:
            case java.sql.Types.VARBINARY:  
            case java.sql.Types.VARCHAR:    
            case java.sql.Types.DATE:       
            case java.sql.Types.TIME:       
            case java.sql.Types.TIMESTAMP:  
                strLeft = " '";
                strRight = "' ";
                break;

            case java.sql.Types.BIGINT:     
            case java.sql.Types.DECIMAL:    
            case java.sql.Types.DOUBLE:     
            case java.sql.Types.FLOAT:      
            case java.sql.Types.INTEGER:    
            case java.sql.Types.REAL:       
            case java.sql.Types.SMALLINT:   
            case java.sql.Types.TINYINT:    
            default:
                strLeft = " ";
                strRight = " ";
                break;
            }

            strRowCondition += ((String[]) vctRowConditions.elementAt(i))[1];
            strRowCondition += Messages.getString("_Is_Equal_to");
            strRowCondition += strLeft + ((String[]) vctRowConditions.elementAt(i))[2] + strRight;

            strWhereClause += ((String[]) vctRowConditions.elementAt(i))[1];
            // For example, column NAME of type CHAR with the value AB'C produces the fragment
            // "NAME = 'AB''C' ", while a null value produces NAME followed by the is-NULL text.
            if (((String[]) vctRowConditions.elementAt(i))[2] == null)
            {
                strWhereClause += Messages.getString("_is_NULL");
            }
            else
            {
                String strValue = ((String[]) vctRowConditions.elementAt(i))[2];
                if (strLeft.equals(" '"))
                {
                    // Double any quotes so the value stays a single string literal
                    strValue = strValue.replace("'", "''");
                }
                strWhereClause += " =";
                strWhereClause += strLeft + strValue + strRight;
            }
            addRowCondition(strRowCondition, strWhereClause);
        }
    }


    /* Add a new row condition to the list                                  */
    /************************************************************************/
    private void addRowCondition(String strRowCondition, String strWhereClause)
    {
        lstRowConditions.addItem(strRowCondition);
        vctWhereClause.addElement(strWhereClause);
    }


    /* Stuff all of the where clause entries from the vector into a single  */
    /* string.                                                              */
    /************************************************************************/
    public String getRowConditions()
    {
        // Each fragment is followed by one space. For example, "A = 1" and "AND B = 2" join as "A
        // = 1 AND B = 2 ". An empty vector gives an empty string.
        String strWhereClause = "";

        int iCount = vctWhereClause.size();
        for (int i = 0; i < iCount; i++)
        {
            strWhereClause += (String) vctWhereClause.elementAt(i) + " ";
        }
        return strWhereClause;
    }


    /* Stuff all of the order by clause entries from the list into a single */
    /* string.                                                              */
    /************************************************************************/
    public String getSortConditions()
    {
        // The sort items are joined with ", ". For example, items X and Y give "X, Y". An empty
        // list gives an empty string.
        String strOrderByClause = "";

        int iCount = lstSortConditions.getItemCount();
        for (int i = 0; i < iCount; i++)
        {
            if (strOrderByClause.length() != 0)
            {
                strOrderByClause += ", ";
            }
            strOrderByClause += lstSortConditions.getItem(i);
        }
        return strOrderByClause;
    }


    /* Return the user-specified row limit - 0 indicates all rows           */
    /************************************************************************/
    public int getRowLimit()
    {
        // Empty text, non-digits, or a value beyond the int range all raise NumberFormatException
        // and give 0, meaning no limit.
        int iRowLimit;

        try
        {
            iRowLimit = Integer. parseInt(txtRowLimit.getText().trim());
        }
        catch (NumberFormatException e)
        {
            iRowLimit = 0;
        }
        return iRowLimit;
    }


    /* Indicate whether the user wishes to save at end or on leave row.     */
    /************************************************************************/
    public void setSaveAtEnd(boolean bSaveAtEnd)
    { 
        chkAtEnd.setState(bSaveAtEnd);
    }     

    public boolean getSaveAtEnd()
    {
        return chkAtEnd.getState(); 
    }     


    /* Indicate whether the user wishes to vary the lock mode.              */
    /************************************************************************/
    public void setLockMode(String strLockMode)
    { 
        // No lock is selected first, so a null or unrecognised mode leaves No chosen. The radio
        // group makes any later setState the single selection.
        chkNoLock.setState(true);
        if (strLockMode == null)
        {
            return;
        }

        if (strLockMode.equals(Messages.getString("_SHARE")))
        {
            chkShareLock.setState(true);
        }
        else if (strLockMode.equals(Messages.getString("_EXCLUSIVE")))
        {
            chkExclusiveLock.setState(true);
        }
    }     

    public String getLockMode()
    {
        // A disabled radio is ignored even when it is checked. As a result, a view or the
        // on-leave-row save mode always yields the empty string.
        if (chkShareLock.isEnabled() && chkShareLock.getState())
        {
            return Messages.getString("_SHARE");
        }
        else if (chkExclusiveLock.isEnabled() && chkExclusiveLock.getState())
        {
            return Messages.getString("_EXCLUSIVE");
        }
        else
        {
            return "";
        }
    }     


    /* The step the dialog starts at when shown.                            */
    /************************************************************************/
    public int getStartStepNumber()
    {
        return iStartStepNumber;
    }     

    /**
     * Must be set before show. Values of 2 or more trigger the skip-ahead, and 3 or more also
     * moves on to page 3.
     */
    public void setStartStepNumber(int iStart)
    {
        iStartStepNumber = iStart;
    }     


    /* Grid callback handlers.                                              */
    /************************************************************************/
    public void onClick(int iRow, int iCol)
    {
        // OK and Next follow the grid's selection. The clicked row and column arguments are not
        // used.
        if (lstObjects.getSelectedIndex() != -1)
        {                                               // Something selected
            btnOk.setEnabled(true);
            btnNext.setEnabled(true);
        }
        else
        {
            btnOk.setEnabled(false);
            btnNext.setEnabled(false);
        }
    }

    /**
     * A double-click on a selected row behaves like OK, including writing the owner and name back
     * into the text fields.
     */
    public void onDoubleClick(int iRow, int iCol)
    {
        if (lstObjects.getSelectedIndex() == -1)        // No selection
        {
            return;
        }

        performOk();
    }

    /**
     * The remaining grid callbacks are empty; they exist only to satisfy the DbeGridCallback
     * interface.
     */
    public void onEnterRow(int iRow)
    {
    }

    public void onLeaveRow(int iRow)
    {
    }

    public void onEnterCell(int iRow, int iCol)
    {
    }

    public void onLeaveCell(int iRow, int iCol)
    {
    }

    public void onExit(int iRow, int iCol)
    {
    }

    public void onAction(String strActionCommand)
    {
    }
}
