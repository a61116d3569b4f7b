/*
 * Modal dialog in which the user picks a database type and a server name, and for Informix also a
 * host, port and database name, then learns whether OK was pressed. A caller fills the fields
 * through the setters and calls show, which places every component at fixed pixel positions,
 * registers this object as listener and makes the dialog visible; the values are then read back
 * through the getters. The bInformix flag is shared state: toggleEditBoxes uses it to decide which
 * fields are enabled, and keyReleased uses it to decide which fields must be non-empty before OK
 * is enabled.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * One object serves as the action, key, focus and item listener for its own components, so each
 * handler tells events apart by command string or by event source.
 */
public class DlgServer 
  implements ActionListener, KeyListener, FocusListener, ItemListener {

  private Frame fraDialogFrame    = new Frame();
  /**
   * Owned hidden frame acting as the dialog's parent; actionPerformed disposes both when a button
   * closes the dialog.
   */
  private BaseDialog DlgServer    = new BaseDialog(fraDialogFrame, 
                                                   Messages.getString("_Set_user_information"), 
                                                   true);
  /**
   * Result returned by show: false until OK sets it true, and Cancel sets it back to false.
   */
  private boolean bReturn         = false;

  private TextField txtServer     = new TextField();
  private List      lstServers    = new List();

  private Button btnOk            = new Button(Messages.getString("_OK"));
  private Button btnCancel       = new Button(Messages.getString("_Cancel"));

  private CheckboxGroup chkgDBType = new CheckboxGroup();
  private Checkbox chkDb2          = new Checkbox(Messages.getString("_DB2"),chkgDBType,true),
                   chkInformix     = new Checkbox(Messages.getString("_Informix"),chkgDBType,false);

  private TextField txtHost = new TextField();
  private TextField txtPort = new TextField();
  private TextField txtDatabase = new TextField();

  /**
   * Mirrors the Informix checkbox; true makes host, port and database editable and also required
   * before OK is enabled.
   */
  private boolean bInformix = false;
  
  DB2Forms objDb2forms;

  public DlgServer() {
  }

  Label lblDatabaseType = new Label(Messages.getString("_Specify_the_database_type_"),Label.LEFT); 
  Label lblForServer    = new Label(Messages.getString("_Database_server"),Label.LEFT);

  Label lblHost         = new Label(Messages.getString("_Host_name_or_IP_address_"),Label.LEFT);
  Label lblPort         = new Label(Messages.getString("_Port_number_"),Label.LEFT);
  Label lblDatabase     = new Label(Messages.getString("_Database_name_"),Label.LEFT);

  public boolean show(DB2Forms objDb2forms) {
    
    int iDlgWidth=360, iDlgHeight=460;
    
    // Applet windows get 30 extra pixels of height, so 460 becomes 490.
    if (objDb2forms.isApplet())
       iDlgHeight += 30;

    DlgServer.setSize(iDlgWidth,iDlgHeight);
    DlgServer.setLayout(null);
    DlgServer.setTitle(Messages.getString("_Set_database_server"));

    int iLblWidth=  75, iLblHeight= 22,
        iTxtWidth= 160, iTxtHeight= 22,
                        iLstHeight=100,
        iBtnWidth=  78, iBtnHeight=24,
        iVGap=       8,
        iHGap=      10,
        iBtnGap=     8;

    /*--------------------------*/
    /* OS specific size changes */
    /*--------------------------*/
    if (objDb2forms.isWindowsOs() == false) {
      // Non-Windows platforms add the shared DB2Forms adjustments to text and button heights, and
      // every row position below grows with them.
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


    /*************/
    /* First row */
    /*************/
    DlgServer.add(lblDatabaseType);
    // With the default sizes iCol2 is 10+75+10 = 95 and iCol3 is 95+160+10 = 265; labels span
    // iCol3-iCol1 = 255 pixels, and the text fields and list are 20 pixels narrower, at 235.
    lblDatabaseType.setLocation(iCol1   ,iRowy);
    lblDatabaseType.setSize(iCol3-iCol1,iLblHeight);
    // Each row advances iRowy by its own height plus iVGap; on Windows this label sits at y 30,
    // the checkboxes at 60, and the server label at 60+24+8 = 92.
    iRowy = iRowy + iLblHeight + iVGap;

    DlgServer.add(chkDb2);
    chkDb2.setLocation(iCol1   ,iRowy);
    chkDb2.setSize(iBtnWidth, iBtnHeight);

    DlgServer.add(chkInformix);
    // Informix sits at the second column, 95 pixels in, on the same row as DB2.
    chkInformix.setLocation(iCol2,   iRowy);
    chkInformix.setSize(iBtnWidth, iBtnHeight);

    iRowy = iRowy + iBtnHeight + iVGap;

    /*****************/
    /* Server fields */
    /*****************/
    DlgServer.add(lblForServer);
    lblForServer.setLocation(iCol1   ,iRowy);
    lblForServer.setSize(iCol3-iCol1,iLblHeight);
    iRowy = iRowy + iLblHeight + iVGap;

    DlgServer.add(txtServer);
    txtServer.setLocation(iCol1   ,iRowy);
    txtServer.setSize(iCol3-iCol1-20,iTxtHeight);
    iRowy = iRowy + iTxtHeight + iVGap;

    DlgServer.add(lstServers);
    lstServers.setLocation(iCol1   ,iRowy);
    // On Windows the server field is at y 122 and the list at 152; the 100-pixel list pushes the
    // host label down to 152+100+8 = 260.
    lstServers.setSize(iCol3-iCol1-20,iLstHeight);
    iRowy = iRowy + iLstHeight + iVGap;

    DlgServer.add(lblHost);
    lblHost.setLocation(iCol1   ,iRowy);
    lblHost.setSize(iCol3-iCol1,iLblHeight);
    iRowy = iRowy + iLblHeight + iVGap;

    DlgServer.add(txtHost);
    txtHost.setLocation(iCol1   ,iRowy);
    txtHost.setSize(iCol3-iCol1-20,iTxtHeight);
    iRowy = iRowy + iTxtHeight + iVGap;

    DlgServer.add(lblPort);
    lblPort.setLocation(iCol1   ,iRowy);
    lblPort.setSize(iCol3-iCol1,iLblHeight);
    iRowy = iRowy + iLblHeight + iVGap;

    DlgServer.add(txtPort);
    txtPort.setLocation(iCol1   ,iRowy);
    txtPort.setSize(iCol3-iCol1-20,iTxtHeight);
    iRowy = iRowy + iTxtHeight + iVGap;

    DlgServer.add(lblDatabase);
    lblDatabase.setLocation(iCol1   ,iRowy);
    lblDatabase.setSize(iCol3-iCol1,iLblHeight);
    iRowy = iRowy + iLblHeight + iVGap;

    DlgServer.add(txtDatabase);
    txtDatabase.setLocation(iCol1   ,iRowy);
    // Last field in the column, so iRowy is not advanced after it.
    txtDatabase.setSize(iCol3-iCol1-20,iTxtHeight);


    DlgServer.add(btnOk);
    // OK and Cancel share the third column at x 265 and start at the top row, beside the fields
    // rather than below them; Cancel sits one button height plus iBtnGap lower.
    btnOk.setLocation(iCol3, iStartRow);
    btnOk.setSize(iBtnWidth,iBtnHeight);

    DlgServer.add(btnCancel);
    btnCancel.setLocation(iCol3, iStartRow + iBtnHeight + iBtnGap);
    btnCancel.setSize(iBtnWidth,iBtnHeight);

    // The initial OK state checks only the server text; the stricter Informix rule in keyReleased
    // applies once a key is released or an item changes.
    if (txtServer.getText().length() > 0)
      btnOk.setEnabled(true);
    else
      btnOk.setEnabled(false);

    // Applies any bInformix value set through setInformix before show, so the host, port and
    // database fields open enabled or grayed to match.
    toggleEditBoxes();
    
    /*----------------------*/
    /* Add action listeners */
    /*----------------------*/
    btnOk.addActionListener(this);
    btnCancel.addActionListener(this);
    chkDb2.addItemListener(this);
    chkInformix.addItemListener(this);
    txtServer.addKeyListener(this);
    txtServer.addFocusListener(this);
    lstServers.addItemListener(this);
    txtHost.addKeyListener(this);
    txtHost.addFocusListener(this);
    txtPort.addKeyListener(this);
    txtPort.addFocusListener(this);
    txtDatabase.addKeyListener(this);
    txtDatabase.addFocusListener(this);

    DlgServer.centerDialog();
    DlgServer.setVisible(true);
    // Returns whatever actionPerformed last stored for OK or Cancel.
    return bReturn;
  }

  public void setVisible(boolean bVisible) {
    DlgServer.setVisible(bVisible);
  }


  public void actionPerformed(ActionEvent evt) {
    String command = evt.getActionCommand();

    // A Button's action command defaults to its label, so comparing with the same localized
    // strings identifies OK and Cancel.
    if (command.equals(Messages.getString("_OK"))) {
      bReturn = true;
      DlgServer.setVisible(false);
      // Hides the dialog, then releases both it and its hidden parent frame.
      DlgServer.dispose();
      fraDialogFrame.dispose();
    }
    else if (command.equals(Messages.getString("_Cancel"))) {
      bReturn = false;
      DlgServer.setVisible(false);
      DlgServer.dispose();
      fraDialogFrame.dispose();
    }
  }

  public void focusGained(FocusEvent e) {
  }

  public void focusLost(FocusEvent e) {
    // Whichever field lost focus, only txtServer's selection is collapsed, to position 0.
    txtServer.select(0,0);
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
        // Enter is consumed so the field does not act on it; it moves focus to OK when OK is
        // enabled but does not press the button.
        e.consume();

        if (btnOk.isEnabled() == true)
          btnOk.requestFocus();
      }
  }

  /**
   * Also called with null from itemStateChanged; the event is never read, only the field contents.
   */
  public void keyReleased(KeyEvent e) {
    // DB2 needs only a server name, while Informix also needs host, port and database; for
    // example, Informix with server, host and database filled but an empty port leaves OK
    // disabled.
    if (bInformix == false) {
      if (txtServer.getText().length() > 0) {
        btnOk.setEnabled(true);
      }
      else {
        btnOk.setEnabled(false);
      }
    }
    else {
      if (txtServer.getText().length() > 0 &&
          txtHost.getText().length()   > 0 &&
          txtPort.getText().length()   > 0 &&
          txtDatabase.getText().length() > 0) {
        btnOk.setEnabled(true);
      }
      else {
        btnOk.setEnabled(false);
      }
    }
  }

  public void itemStateChanged(ItemEvent e) {
    // Copying the picked entry into txtServer gives the keyReleased check a server name to test.
    if (e.getSource() == lstServers)          // A server picked from the list
      setServer(lstServers.getSelectedItem());

    // The two checkboxes form one group, so DB2 unchecked means Informix is selected.
    if (chkDb2.getState() == true )
       bInformix = false;
    else 
      bInformix = true;

    toggleEditBoxes();
    keyReleased(null);                        // OK as for typed fields
  }

  private void toggleEditBoxes() {
    // Besides setEnabled, disabled fields get a gray background and enabled ones white.
    if (bInformix == false) {
      lblHost.setEnabled(false);
      txtHost.setEnabled(false);
      txtHost.setBackground(Color.gray);

      lblPort.setEnabled(false);
      txtPort.setEnabled(false);
      txtPort.setBackground(Color.gray);

      lblDatabase.setEnabled(false);
      txtDatabase.setEnabled(false);
      txtDatabase.setBackground(Color.gray);
    }
    else {
      lblHost.setEnabled(true);
      txtHost.setEnabled(true);
      txtHost.setBackground(Color.white);

      lblPort.setEnabled(true);
      txtPort.setEnabled(true);
      txtPort.setBackground(Color.white);

      lblDatabase.setEnabled(true);
      txtDatabase.setEnabled(true);
      txtDatabase.setBackground(Color.white);
    }
  }
  /**
   * Changes only the checkbox; a programmatic setState fires no item event, so bInformix keeps its
   * value until setInformix or a user click updates it.
   */
  public void setDb2(boolean bDb2 ) {
    chkDb2.setState(bDb2);
  }
  
  public boolean getDb2() {
    return chkDb2.getState();
  }
  
  /**
   * Sets both the flag and the checkbox, so toggleEditBoxes and keyReleased follow the same type
   * the dialog shows.
   */
  public void setInformix(boolean bSetInformix ) {
    bInformix = bSetInformix;
    chkInformix.setState(bSetInformix);
  }
  
  public boolean getInformix() {
    return chkInformix.getState();
  }

  /******************/
  /* Server methods */
  /******************/
  public String getServer() {
    return txtServer.getText();
  }

  public void setServer(String strServer) {
    // Null clears the text but leaves any list selection as it was.
    if (strServer != null) {
      txtServer.setText(strServer);

      int iCount = lstServers.getItemCount();

      for (int i=0; i<iCount; i++) {
        // Items are deselected one by one up to the first equal entry, which is selected and ends
        // the method; entries after it keep their selection, and with no match every entry ends
        // deselected.
        lstServers.deselect(i);

        String strTest = lstServers.getItem(i);

        if (strTest.equals(strServer)) {
          lstServers.select(i);
          return;
        }
      }
    }
    else {
      txtServer.setText("");
    }
  }

  /**
   * Appends to whatever the list already holds; each element must be a DbeServer, or the cast
   * throws ClassCastException.
   */
  public void setServerList(Vector vctServers) {
    int iCount=vctServers.size();

    for (int i=0; i<iCount; i++) {
      lstServers.add(((DbeServer)vctServers.elementAt(i)).getServer());
    }
  }
/******************/
  /* Host methods */
  /******************/
  public String getHost() {
    return txtHost.getText();
  }

  public void setHost(String strHost) {
    if (strHost == null) {
      txtHost.setText("");
    }
    else {
      txtHost.setText(strHost);
    }
  }
/******************/
  /* Port methods */
  /******************/
  public String getPort() {
    return txtPort.getText();
  }

  public void setPort(String strPort) {
    if (strPort == null) {
      txtPort.setText("");
    }
    else {
      txtPort.setText(strPort);
    }
  }

/******************/
  /* Database methods */
  /******************/
  public String getDatabase() {
    return txtDatabase.getText();
  }

  public void setDatabase(String strDatabase) {
    if (strDatabase == null) {
      txtDatabase.setText("");
    }
    else {
      txtDatabase.setText(strDatabase);
    }
  }
  
}
