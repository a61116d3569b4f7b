/*
 * Modal dialog in which the user picks one or more columns to sort on and a direction, then
 * confirms with Add or leaves with Cancel. The caller loads column names with setSortColumns and
 * calls show, which places each component at fixed pixel positions, registers listeners and makes
 * the dialog visible. Afterwards the caller reads the choice through getSortConditions and
 * getAscending. Add is enabled only while the list has at least one selected column, and show
 * returns true only after Add was pressed.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**************************************************************************

 Purpose:

   Sort Conditions dialog.

 Input:

   None.

 Output:

   None.

 **************************************************************************/

public class DlgSortCondition 
  implements ActionListener, ItemListener {

  private Frame fraDialogFrame = new Frame();
  private BaseDialog DlgSortCondition = new BaseDialog(
                                                fraDialogFrame, 
                                                Messages.getString("_Sort_Conditions"), 
                                                true);
  /**
   * Set true by Add and false by Cancel; show returns it.
   */
  private boolean bReturn = false;

  private Label lblSortColumns = 
                                new Label(
                                   Messages.getString("_Select_one_or_more_columns_from_this_list"), 
                                             Label.LEFT);
  private List lstSortColumns = new List();
  /**
   * Titled border drawn around the two direction checkboxes.
   */
  private DbeFrame frameSortDirection = new DbeFrame();
  private CheckboxGroup chkgSortDirection = new CheckboxGroup();
  private Checkbox chkAscending = new Checkbox(Messages.getString("_Ascending"),
                                               chkgSortDirection,
                                               true);
  private Checkbox chkDescending= new Checkbox(Messages.getString("_Descending"),
                                               chkgSortDirection, 
                                               false);
  private Button btnAdd = new Button(Messages.getString("_Add"));
  private Button btnCancel = new Button(Messages.getString("_Cancel"));

  private DB2Forms objDb2forms;

  /**
   * Keeps the DB2Forms reference in a field; within this class only its platform checks in show
   * are used.
   */
  public boolean show(DB2Forms objDb2forms) {

    this.objDb2forms = objDb2forms;

    int iDlgWidth=380, iDlgHeight=365;

    // Applet windows get 30 extra pixels of height, so 365 becomes 395.
    if (objDb2forms.isApplet())
      iDlgHeight += 30;

    DlgSortCondition.setSize(iDlgWidth,iDlgHeight);

    DlgSortCondition.setLayout(null);

    /******************/
    /* Size constants */
    /******************/
    int iLblWidth=  75,
        iLblHeight= 22,
        iTxtWidth= 160,
        iTxtHeight= 22,
        iLstHeight=200,
        iBtnWidth=  78,
        iBtnHeight=24,
        iVGap=       8,
        iHGap=      10,
        iBtnGap=     8;

    /*--------------------------*/
    /* OS specific size changes */
    /*--------------------------*/
    if (objDb2forms.isWindowsOs() == false) {
      // Taller non-Windows text height also enlarges the direction frame, which is two text
      // heights tall.
      iTxtHeight = iTxtHeight + DB2Forms.TXTADJUST;
      iBtnHeight = iBtnHeight + DB2Forms.BTNADJUST;
    }

    /*-----------------*/
    /* Column position */
    /*-----------------*/
    int iCol1 = 10,
        iCol2 = iCol1 + iLblWidth + iHGap,
        iCol3 = iCol2 + iTxtWidth + iHGap;

    /*---------*/
    /* Row tops*/
    /*---------*/
    int iStartRow = 30,
        iRowy = iStartRow;


    /***************************************/
    /* Define all GUI components in dialog */
    /***************************************/
    DlgSortCondition.add(lblSortColumns);
    lblSortColumns.setLocation(iCol1,iRowy);
    // The label and list span the dialog width less a 10-pixel margin on each side: 380 - 20 =
    // 360.
    lblSortColumns.setSize(iDlgWidth - (2 * iCol1),iLblHeight);
    iRowy = iRowy + iLblHeight + iVGap;

    DlgSortCondition.add(lstSortColumns);
    lstSortColumns.setLocation(iCol1,iRowy);
    lstSortColumns.setSize(iDlgWidth - (2 * iCol1),iLstHeight);
    // Multiple mode lets several columns be selected at once, and getSortConditions returns all of
    // them.
    lstSortColumns.setMultipleMode(true);

    // On Windows the list runs from y 60 to 260, so the direction row starts at 268.
    iRowy = iRowy + iLstHeight + iVGap;

    DlgSortCondition.add(chkAscending);
    // The checkboxes sit 10 pixels in and 13 pixels down so they fall inside the titled frame
    // drawn at iRowy; Descending starts one text width, 160 pixels, further right.
    chkAscending.setLocation(iCol1+10,iRowy+13);
    chkAscending.setSize(iTxtWidth,iTxtHeight);

    DlgSortCondition.add(chkDescending);
    chkDescending.setLocation(iCol1+10+iTxtWidth,iRowy+13);
    chkDescending.setSize(iTxtWidth,iTxtHeight);

    // Added after the checkboxes; AWT paints later-added components beneath earlier ones, so the
    // frame stays behind them.
    DlgSortCondition.add(frameSortDirection);
    frameSortDirection.setLocation(iCol1,iRowy);
    frameSortDirection.setSize(iDlgWidth - (2 * iCol1),(2 * iTxtHeight));
    frameSortDirection.setTitle(Messages.getString("_Sort_Direction"));
    // The frame is two text heights tall, 44 on Windows, so the next row starts at 268+44+8 = 320.
    iRowy = iRowy + (2 * iTxtHeight) + iVGap;

    // Windows gets one more iVGap, which puts the buttons at y 328.
    if (objDb2forms.isWindowsOs() == true)
      iRowy = iRowy + iVGap;

    DlgSortCondition.add(btnAdd);
    // The buttons start at the second column: Add at x 95 and Cancel at 95+78+8 = 181.
    btnAdd.setLocation(iCol2, iRowy);
    btnAdd.setSize(iBtnWidth,iBtnHeight);

    DlgSortCondition.add(btnCancel);
    btnCancel.setLocation(iCol2 + iBtnWidth + iBtnGap, iRowy);
    btnCancel.setSize(iBtnWidth,iBtnHeight);

    // A list just filled by setSortColumns has no selection, so Add starts disabled.
    if (lstSortColumns.getSelectedIndexes().length > 0)
      btnAdd.setEnabled(true);
    else
      btnAdd.setEnabled(false);

    /*----------------------*/
    /* Add action listeners */
    /*----------------------*/
    btnAdd.addActionListener(this);
    btnCancel.addActionListener(this);
    lstSortColumns.addItemListener(this);

    DlgSortCondition.centerDialog();
    DlgSortCondition.setVisible(true);

    return bReturn;
  }

  public void setVisible(boolean bVisible) {
    DlgSortCondition.setVisible(bVisible);
  }

  /**************************************************************************

   Purpose:

     Processes all action events.

   Input:

     ActionEvent evt - Event that occurred.

   Output:

     None.

   **************************************************************************/
  public void actionPerformed(ActionEvent evt) {

    String command = evt.getActionCommand();

    // Action commands default to the button labels, so comparing with the same localized strings
    // tells Add from Cancel.
    if (command.equals(Messages.getString("_Add"))) {
      bReturn = true;
      DlgSortCondition.setVisible(false);
      DlgSortCondition.dispose();
      fraDialogFrame.dispose();
    }
    else if (command.equals(Messages.getString("_Cancel"))) {
      bReturn = false;
      DlgSortCondition.setVisible(false);
      DlgSortCondition.dispose();
      fraDialogFrame.dispose();
    }
  }

  /**************************************************************************

    Purpose:

      State change method for the sort column list

    Input:

      ItemEvent e

   Output:

     None.

    **************************************************************************/
  public void itemStateChanged(ItemEvent e) {
   /*----------------------------------------------------*/
   /* The Add button is grayed out unless at least one   */
   /* item is selected in the list                       */
   /*----------------------------------------------------*/

   if (lstSortColumns.getSelectedIndexes().length > 0)
     btnAdd.setEnabled(true);
   else
     btnAdd.setEnabled(false);

  }

  public void setSortColumns(String[] arrStrColumns) {
    int iCols = arrStrColumns.length;
    // Clearing first makes repeated calls replace the column list rather than append to it.
    lstSortColumns.removeAll();


    // Null entries are skipped, so list positions can differ from array indexes; for A, null, C
    // the column C becomes item 1.
    for (int i=0; i<iCols; i++)
      if (arrStrColumns[i] != null)
        lstSortColumns.addItem(arrStrColumns[i]);
  }

  public String[] getSortConditions() {
    // Returns the selected column names in list order, or an empty array when nothing is selected.
    return lstSortColumns.getSelectedItems();
  }

  public boolean getAscending() {
    // The direction checkboxes form one group, so false means Descending is chosen.
    return chkAscending.getState();
  }
}
