/*
 * Runs a dialog for editing the per-column settings of a DbeGrid: header text, width, visibility,
 * locked position, locked width and upper case. show reads the grid's column arrays into fields,
 * places AWT components at fixed pixel positions and selects the grid's current column. While the
 * dialog is open, edits go into those arrays. Each change of list selection saves the fields into
 * the arrays at iSaveCol and then loads the newly selected column. performOk pushes every column
 * back through the grid's setters and makes show return true. Cancel closes without calling any
 * grid setter.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class DlgColumns
    implements ActionListener, ItemListener, TextListener
{
    // object declarations
  private Frame fraDialogFrame           = new Frame();
  /**
   * Built with the hidden fraDialogFrame as its owner, so both are disposed on OK and on Cancel.
   */
  private BaseDialog DlgColumns = new BaseDialog(fraDialogFrame, Messages.getString("_Columns"), true);
  /**
   * Result handed back by show; only performOk sets it to true.
   */
  private boolean bReturn            = false;
  private Button  btnOk              = new Button(Messages.getString("_OK"));
  private Button  btnCancel          = new Button(Messages.getString("_Cancel"));
  private Label lblName              = new Label(Messages.getString("_Name"), Label.LEFT); 
  private Label lblWidth             = new Label(Messages.getString("_Width"), Label.LEFT); 
  private TextField txtWidth         = new TextField();
  private TextField txtName          = new TextField();
  private List lstColumns            = new List(); 
  private DbeFrame frameColumnInfo   = new DbeFrame();
  private Checkbox chkVisible        = new Checkbox(Messages.getString("_Visible"), true);
  private Checkbox chkLockedPosition = new Checkbox(Messages.getString("_Locked_Position"), false);
  private Checkbox chkLockedWidth    = new Checkbox(Messages.getString("_Locked_Width"), false);
  private Checkbox chkUpperCase      = new Checkbox(Messages.getString("_Uppercase"), false);


  // class variable declarations
  private DbeGrid objDbeGrid;  
  /**
   * Layout cursors: iCol1 and iCol2 are the x positions of the list and the detail column, and
   * iRowy is the y position, advanced as each component is placed.
   */
  private int iCol1, iCol2, iRowy, iStartRow;
  private int iLblHeight, iLblWidth, iTxtHeight, iTxtWidth, iTxtWidthSmall;
  private int iBtnHeight, iBtnWidth; 
  private int iLstHeight, iLstWidth;
  private int iChkHeight, iChkWidth;
  private int iChkAdjust;
  /**
   * iSaveCol is the index of the column whose values are currently shown in the detail fields.
   * getColumnInfoValues writes the fields back to this index.
   */
  private int iVGap, iHGap,iBtnGap, iChkGap, iSaveCol;

  private int iColCount, iLockedCols;
  /**
   * Parallel arrays indexed by column position, each expected to hold iColCount entries.
   * strColNames fills the list, while strColHeaders is what the name field edits.
   */
  private String[] strColNames, strColHeaders;
  private int[] iColWidths;
  /**
   * bColLocked is built here rather than read from the grid. Locked columns must stay a contiguous
   * prefix starting at column 0, and itemStateChanged enforces that.
   */
  private boolean[] bColLocked, bColVisible, bColLockedWidth, bColUpperCase;




  // **************************************************************************************
  // show()
  // **************************************************************************************
  public boolean show(DbeGrid objGrid)
  {
    int iDlgWidth, iDlgHeight;

    objDbeGrid = objGrid;

    // define the size
    iDlgWidth  = 435;
    iDlgHeight = 315;
    // Applet hosting gets 30 extra pixels of height, so the dialog is 435 x 345 instead of 435 x
    // 315.
    if (objGrid.isApplet()) iDlgHeight += 30;
    DlgColumns.setSize(iDlgWidth, iDlgHeight);

    // turn off the layout manager
    DlgColumns.setLayout(null);

    // define the gui object sizes
    iLblWidth         = 150;
    iLblHeight        = 22;
    iTxtWidth         = 180;
    iTxtWidthSmall    = 110;
    iTxtHeight        = 22;
    iBtnWidth         = 78;
    iBtnHeight        = 24;
    iLstHeight        = 230;
    iLstWidth         = 200;
    iChkHeight        = 18;
    iChkWidth         = 175;
    iVGap             = 8;
    iHGap             = 10;
    iBtnGap           = 8;
    iChkGap           = 3;
    iChkAdjust        = 30;


    // adjust sizes for non-Windows systems
    if (!objGrid.isWindowsOs())
    {
      iTxtHeight  += DB2Forms.TXTADJUST;
      iBtnHeight  += DB2Forms.BTNADJUST;
    }

    // define the column locations
    iCol1 = 10;
    // Detail column x = 10 + 200 + 2*10 = 230, leaving a double gap after the list.
    iCol2 = iCol1 + iLstWidth + (2*iHGap);
    iStartRow = 30;
    iRowy = iStartRow;


    // available column list box
    DlgColumns.add(lstColumns);
    lstColumns.setLocation(iCol1, iRowy);
    lstColumns.setSize(iLstWidth, iLstHeight);
    // The detail fields start 16 pixels below the list's top, leaving room inside the group box
    // for its title.
    iRowy += 2*iVGap;

    // column name
    DlgColumns.add(lblName);
    lblName.setLocation(iCol2, iRowy);
    lblName.setSize(iLblWidth, iLblHeight);
    iRowy += iLblHeight;
    DlgColumns.add(txtName);
    txtName.setLocation(iCol2, iRowy);
    txtName.setSize(iTxtWidth, iTxtHeight);
    iRowy += iTxtHeight + iVGap;

    // column width
    DlgColumns.add(lblWidth);
    lblWidth.setLocation(iCol2, iRowy);
    lblWidth.setSize(iLblWidth, iLblHeight);
    iRowy += iLblHeight;
    DlgColumns.add(txtWidth);
    txtWidth.setLocation(iCol2, iRowy);
    txtWidth.setSize(iTxtWidth, iTxtHeight);
    iRowy += iTxtHeight + (2*iVGap);

    // visible property
    DlgColumns.add(chkVisible);
    chkVisible.setLocation(iCol2, iRowy);
    chkVisible.setSize(iChkWidth, iChkHeight);
    iRowy += iChkHeight + iVGap;

    // locked position property
    DlgColumns.add(chkLockedPosition);
    chkLockedPosition.setLocation(iCol2, iRowy);
    chkLockedPosition.setSize(iChkWidth, iChkHeight);
    iRowy += iChkHeight + iVGap;

    // locked width property
    DlgColumns.add(chkLockedWidth);
    chkLockedWidth.setLocation(iCol2, iRowy);
    chkLockedWidth.setSize(iChkWidth, iChkHeight);
    iRowy += iChkHeight + iVGap;

    // upper case property
    DlgColumns.add(chkUpperCase);
    chkUpperCase.setLocation(iCol2, iRowy);
    chkUpperCase.setSize(iChkWidth, iChkHeight);


    // draw a group box around the column info
    DlgColumns.add(frameColumnInfo);
    // The group box is shifted 8 pixels left of the detail fields and sized like the list. Its top
    // edge is the same as the list's.
    frameColumnInfo.setLocation(iCol2-8, iStartRow);
    frameColumnInfo.setSize(iLstWidth, iLstHeight);
    frameColumnInfo.setTitle(Messages.getString("_Column_Info"));


    // Ok and Cancel buttons
    iRowy = iStartRow + iLstHeight + (2*iVGap);
    DlgColumns.add(btnOk);
    btnOk.setLocation(iCol2+iHGap, iRowy);
    btnOk.setSize(iBtnWidth, iBtnHeight);
    btnOk.setEnabled(true);

    DlgColumns.add(btnCancel);
    // Cancel sits one button width plus a gap to the right of OK: OK at x 240, Cancel at x 230 +
    // 20 + 78 = 328.
    btnCancel.setLocation(iCol2 + (2*iHGap) + iBtnWidth, iRowy);
    btnCancel.setSize(iBtnWidth, iBtnHeight);

    // add listeners
    txtWidth.addTextListener(this);
    btnOk.addActionListener(this);
    btnCancel.addActionListener(this);
    lstColumns.addItemListener(this);
    chkLockedPosition.addItemListener(this);


    // populate the gui objects list and select the grid's current column
    iColCount         = objGrid.getColCount();
    iLockedCols       = objGrid.getLockedCols();
    strColNames       = objGrid.getColNames();
    strColHeaders     = objGrid.getColHeaders();
    iColWidths        = objGrid.getColWidths();
    bColVisible       = objGrid.getColVisibles();
    bColLockedWidth   = objGrid.getColLockedWidths();
    // Locked state is derived from the grid's locked-column count. With iLockedCols = 2, columns 0
    // and 1 start locked and the rest start unlocked.
    bColLocked        = new boolean[iColCount];
    bColUpperCase     = objGrid.getColUpperCases();

    for (int i=0; i<iColCount; i++)
    {
      lstColumns.add(strColNames[i]);

      if (i < iLockedCols)
        bColLocked[i] = true;
      else
        bColLocked[i] = false;
    }
    // iSaveCol is set before the first load, so the first save writes to the grid's selected
    // column. The fields are then filled from whatever index the list actually selected.
    iSaveCol = objGrid.getSelectedColumn();
    lstColumns.select(iSaveCol);
    setColumnInfoValues(lstColumns.getSelectedIndex());


    // position and show the dialog
    DlgColumns.centerDialog();
    DlgColumns.setVisible(true);

    return bReturn;
  }

  // **************************************************************************************
  // itemStateChanged()
  // **************************************************************************************
  public void itemStateChanged(ItemEvent e)
  {
    // A list ItemEvent carries the row index, while a checkbox event carries its label. Comparing
    // against the locked-position label therefore tells a checkbox toggle apart from a list
    // selection change.
    if (e.getItem().toString().equals(Messages.getString("_Locked_Position")))
    {
      if (chkLockedPosition.getState())
      {
        // Locking column k needs every column left of it already locked. For example, with columns
        // 0 and 1 locked, checking column 3 finds column 2 unlocked, so the checkbox is reset and
        // the change is refused.
        for (int i=lstColumns.getSelectedIndex()-1; i>=0; i--)
        {
          if (!bColLocked[i])
          {
            MessageBox box = new MessageBox();
            box.useImageCanvas("info.gif");
            String strMessage = Messages.getString("_Unable_to_lock_column,_all_locked_columns_must_be_on_the_left_side_of_the_grid._");
            box.askOkay(strMessage);
            chkLockedPosition.setState(false);
            return;
          }
        }
      }
      else
      {
        // Unlocking column k needs every column right of it unlocked. This keeps the locked
        // columns a prefix.
        for (int i=lstColumns.getSelectedIndex()+1; i<iColCount; i++)
        {
          if (bColLocked[i])
          {
            MessageBox box = new MessageBox();
            box.useImageCanvas("info.gif");
            String strMessage = Messages.getString("_Unable_to_unlock_column,_all_columns_to_the_right_must_be_unlocked_first._");
            box.askOkay(strMessage);
            chkLockedPosition.setState(true);
            return;
          }
        }
      }
    }
    else
    {
      // The save has to come before the load. Saving writes the fields to the old column held in
      // iSaveCol and moves iSaveCol to the new index. Loading first would overwrite the unsaved
      // edits.
      getColumnInfoValues(lstColumns.getSelectedIndex());
      setColumnInfoValues(lstColumns.getSelectedIndex());
    }
  }


  // **************************************************************************************
  // getColumnInfoValues()
  // **************************************************************************************
  private void getColumnInfoValues(int iCol)
  {
    // ignore out-of-range selections
    if ((iCol < 0) || (iCol > iColCount))
      return;

    // Values go to iSaveCol, the column the fields were showing, not to iCol, which is the newly
    // selected column.
    strColHeaders[iSaveCol]   = txtName.getText();
    try
    {
      // Surrounding blanks are trimmed before parsing. A field like "12a", already reported by
      // isValidWidth, or an empty field leaves the stored width unchanged.
      iColWidths[iSaveCol]    = Integer.parseInt(txtWidth.getText().trim());
    }
    catch (NumberFormatException e)
    {
      // an empty or non-numeric width keeps the column's width
    }
    bColLocked[iSaveCol]      = chkLockedPosition.getState();
    bColVisible[iSaveCol]     = chkVisible.getState();
    bColLockedWidth[iSaveCol] = chkLockedWidth.getState();
    bColUpperCase[iSaveCol]   = chkUpperCase.getState();

    // From here on, the fields are treated as belonging to the new selection. setColumnInfoValues
    // must follow to actually load them.
    iSaveCol = iCol;
  }


  // **************************************************************************************
  // setColumnInfoValues()
  // **************************************************************************************
  private void setColumnInfoValues(int iCol)
  {
    // clear the fields for out-of-range selections
    if ((iCol < 0) || (iCol > iColCount))
    {
      // An index of -1, meaning no list selection, blanks the name and width fields and unchecks
      // all four boxes.
      txtName.setText("");
      txtWidth.setText("");
      chkVisible.setState(false);
      chkLockedPosition.setState(false);
      chkLockedWidth.setState(false);
      chkUpperCase.setState(false);
    }
    else
    {
      // Fills every detail field from the arrays at iCol, including the locked state that
      // itemStateChanged checks against.
      txtName.setText(strColHeaders[iCol]);
      txtWidth.setText(Integer.toString(iColWidths[iCol]));
      chkLockedPosition.setState(bColLocked[iCol]);
      chkVisible.setState(bColVisible[iCol]);
      chkLockedWidth.setState(bColLockedWidth[iCol]);
      chkUpperCase.setState(bColUpperCase[iCol]);
    }
  }



  // **************************************************************************************
  // textValueChanged() verify width is valid
  // **************************************************************************************
  public void textValueChanged(TextEvent e)
  {
    isValidWidth();
  }

  // **************************************************************************************
  // isValidWidth() verify width is valid
  // **************************************************************************************
  private boolean isValidWidth()
  {
    // Checks the width as the user types. Only ASCII-style digit characters pass, so a minus sign
    // or decimal point is rejected.
    int iChars = txtWidth.getText().length();

    // An empty field counts as valid, so clearing the field before typing a new number brings up
    // no message.
    if (iChars < 1)
      return true;

    for (int i=0; i<iChars; i++)
    {
      // The first non-digit stops the scan. The text is selected and focused so the user can
      // retype it, and false is returned after the message.
      if (!Character.isDigit(txtWidth.getText().charAt(i)))
      {
        txtWidth.selectAll();
        txtWidth.requestFocus();

        MessageBox box = new MessageBox();
        box.useImageCanvas("info.gif");

        // The specified width is invalid, it must be a numeric value.
        String strMessage = Messages.getString("_The_specified_width_is_invalid,_it_must_be_a_numeric_value._");
        box.askOkay(strMessage);
        return false;
      }
    }

    return true;
  }


  // **************************************************************************************
  // actionPerformed()
  // **************************************************************************************
  public void actionPerformed(ActionEvent evt)
  {
    String command = evt.getActionCommand();

 
    // Action commands default to the button labels, so the same localized strings identify which
    // button was pressed.
    if (command.equals(Messages.getString("_OK")))
    {
      performOk();
    }
    else if (command.equals(Messages.getString("_Cancel")))
    {
      // Cancel never calls the grid's setters. show then returns false.
      bReturn = false;
      DlgColumns.setVisible(false);
      DlgColumns.dispose();
      fraDialogFrame.dispose();
    }
  }


  // **************************************************************************************
  // performOk() update the grid from dialog selections
  // **************************************************************************************
  private void performOk()
  {
    // update column info entered
    getColumnInfoValues(lstColumns.getSelectedIndex());

    // The locked count is rebuilt from bColLocked. Because locked columns form a prefix, {true,
    // true, false} yields 2, matching the first two columns.
    iLockedCols = 0;
    for (int i=0; i<iColCount; i++)
    {
      // update the grid
      objDbeGrid.setLockedCols(iLockedCols);
      objDbeGrid.setColHeader   (i, strColHeaders[i]);
      objDbeGrid.setColWidth    (i, iColWidths[i]);
      objDbeGrid.setColVisible  (i, bColVisible[i]);
      objDbeGrid.setColLockedWidth(i, bColLockedWidth[i]);
      objDbeGrid.setColUpperCase(i, bColUpperCase[i]);

      // Counts locked columns after the column's other settings have been applied.
      if (bColLocked[i])
        iLockedCols++;
    }

    // The final count is set only after every column has been processed.
    objDbeGrid.setLockedCols(iLockedCols);

    // Marks success before disposing, so show returns true.
    bReturn = true;
    DlgColumns.dispose();
    fraDialogFrame.dispose();
  }


  // **************************************************************************************
  // getWidth()
  // **************************************************************************************
  public String getWidth()
  {
    // Returns the raw field text, which may be empty or non-numeric.
    return txtWidth.getText();
  }


  // **************************************************************************************
  // setWidth()
  // **************************************************************************************
  public void setWidth(String strWidth)
  {
    // A null argument puts a localized default text into the width field instead of clearing it.
    if (strWidth == null)
      txtWidth.setText(Messages.getString("0_19"));
    else
      txtWidth.setText(strWidth);
  }


  // **************************************************************************************
  // getName()
  // **************************************************************************************
  public String getName()
  {
    // Returns the header text being edited, not the column's name from the list.
    return txtName.getText();
  }


  // **************************************************************************************
  // setName()
  // **************************************************************************************
  public void setName(String strName)
  {
    txtName.setText(strName);
  }


  // **************************************************************************************
  // selectCol() 
  // **************************************************************************************
  public void selectCol(int iCol)
  {
    // Only changes the list selection. It does not save the current fields or reload them.
    lstColumns.select(iCol);
  }


}
