/*
 * Shows a dialog for choosing a server, owner and name, with OK, Cancel and List buttons, and
 * reports the choice through getters after show returns. The caller fills the server Choice with
 * setServerList and may preselect or prefill with setServer, setOwner and setName before calling
 * show. show lays out the components and returns bReturn once a button handler hides the dialog.
 * OK is enabled only while both text fields hold text, which is checked on each key release. List
 * also returns true, so the caller needs requestList to tell List from OK.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

public class DlgOpen implements ActionListener, KeyListener
{
    /**
     * Hidden frame that owns the dialog; the OK, Cancel and List handlers dispose both.
     */
    private Frame  fraDialogFrame   = new Frame();
    private BaseDialog DlgOpen      = new BaseDialog(fraDialogFrame,
                                                          Messages.getString("_Open_Form"), 
                                                          true);
    private boolean bReturn         = false;
    private Choice  choServer       =  new Choice();
    private TextField txtOwner      = new TextField();
    private TextField txtName       = new TextField();
    private Button  btnOk           = new Button(Messages.getString("_OK"));
    private Button  btnCancel       = new Button(Messages.getString("_Cancel"));
    private Button  btnList         = new Button(Messages.getString("_List"));
    private String  strObjectTable;
    DB2Forms objDb2forms;
    
    /**
     * Set only by the List handler; it lets a caller tell List from OK, since both make show
     * return true.
     */
    private boolean bRequestList = false;

    public DlgOpen()
    {
    }
    
    
    /**
     * Height is 135, or 165 for an applet. iCol2 is 10+45+10=65 for the fields, and iCol3 is
     * 65+210+10=285 for the buttons. The buttons stack from y 30 in steps of iBtnHeight+iBtnGap,
     * which is 32 on Windows, giving 30, 62 and 94.
     */
    public boolean show(DB2Forms objDb2forms)
    {
        this.objDb2forms = objDb2forms;
        this.strObjectTable = "DBE.DBE";
        
        Label lblServer     =  new Label(Messages.getString("_Server_"), Label.LEFT);
        Label lblOwner      =  new Label(Messages.getString("_Owner_"), Label.LEFT);        
        Label lblName       =  new Label(Messages.getString("_Name_"), Label.LEFT);        
        int iDlgWidth  = 375;
        int iDlgHeight = 135;
        
        // Adjust dialog height for Applet
        if (objDb2forms.isApplet())
            iDlgHeight+=30;
        
        DlgOpen.setSize(iDlgWidth, iDlgHeight);
        DlgOpen.setLayout(null);
        DlgOpen.setTitle(Messages.getString("_Open_From_Server"));
        
        int iLblWidth  = 45;
        int iLblHeight = 22;

        int iTxtWidth  = 210;
        int iTxtHeight = 22;

        int iBtnWidth  = 78;
        int iBtnHeight = 24;

        int iVGap      = 8;
        int iHGap      = 10;
        int iBtnGap    = 8;
        
        // Off Windows, text and button heights grow by the DB2Forms adjustments. Row spacing uses
        // iLblHeight, so the field rows keep their positions.
        if (!objDb2forms.isWindowsOs())
        {
            iTxtHeight += DB2Forms.TXTADJUST;
            iBtnHeight += DB2Forms.BTNADJUST;
        }
        
        int iCol1 = 10;
        int iCol2 = iCol1 + iLblWidth + iHGap;
        int iCol3 = iCol2 + iTxtWidth + iHGap;
        int iStartRow = 30;
        int iRowy = iStartRow;
        DlgOpen.add(lblServer);
        lblServer.setLocation(iCol1, iRowy);
        lblServer.setSize(iLblWidth, iLblHeight);
        DlgOpen.add(choServer);
        choServer.setLocation(iCol2, iRowy);
        choServer.setSize(iTxtWidth, iTxtHeight);
        
        iRowy += iLblHeight + iVGap;
        DlgOpen.add(lblOwner);
        lblOwner.setLocation(iCol1, iRowy);
        lblOwner.setSize(iLblWidth, iLblHeight);
        DlgOpen.add(txtOwner);
        txtOwner.setLocation(iCol2, iRowy);
        txtOwner.setSize(iTxtWidth, iTxtHeight);

        iRowy += iLblHeight + iVGap;
        DlgOpen.add(lblName);
        lblName.setLocation(iCol1, iRowy);
        lblName.setSize(iLblWidth, iLblHeight);
        DlgOpen.add(txtName);
        txtName.setLocation(iCol2, iRowy);
        txtName.setSize(iTxtWidth, iTxtHeight);
        
        iRowy += iLblHeight + iVGap;
        DlgOpen.add(btnOk);
        btnOk.setLocation(iCol3, iStartRow);
        btnOk.setSize(iBtnWidth, iBtnHeight);
        DlgOpen.add(btnCancel);
        btnCancel.setLocation(iCol3, iStartRow + iBtnHeight + iBtnGap);
        btnCancel.setSize(iBtnWidth, iBtnHeight);
        DlgOpen.add(btnList);
        btnList.setLocation(iCol3, iStartRow + (iBtnHeight + iBtnGap)*2);
        btnList.setSize(iBtnWidth, iBtnHeight);
        
        //Disable OK button until user enters a name and owner
        btnOk.setEnabled(false);
        btnOk.addActionListener(this);
        btnCancel.addActionListener(this);
        btnList.addActionListener(this);
        
        // Only the two text fields are watched. Text put in through setOwner or setName fires no
        // key events, so OK stays disabled until a key is released in one of the fields.
        txtOwner.addKeyListener(this);
        txtName.addKeyListener(this);
        
        DlgOpen.centerDialog();
        
        DlgOpen.setVisible(true);
        return bReturn;
    }    
    
    /**
     * Compares the action command, which by default is each Button's label, with the same
     * localized strings the buttons were built from.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand(); 
        if (command.equals(Messages.getString("_OK"))) 
        {
            bReturn = true;
            DlgOpen.setVisible(false);
            DlgOpen.dispose();
            fraDialogFrame.dispose();
        } 
        else if (command.equals(Messages.getString("_Cancel"))) 
        {
            bReturn = false;
            DlgOpen.setVisible(false);
            DlgOpen.dispose();
            fraDialogFrame.dispose();
        } 
        else if (command.equals(Messages.getString("_List"))) 
        {
            // List closes the dialog like OK, with bReturn true, and also sets bRequestList.
            bRequestList = true;
            bReturn = true;
            DlgOpen.setVisible(false);
            DlgOpen.dispose();
            fraDialogFrame.dispose();
        } 
       
    }
    
    public void keyTyped(KeyEvent e) 
    {    
    }
    public void keyPressed(KeyEvent e) 
    {  
    }
    /**
     * Checked after every key release in either field, so clearing one field from the keyboard
     * disables OK again.
     */
    public void keyReleased(KeyEvent e) 
    {
        if ((txtName.getText().length()>0) &&(txtOwner.getText().length()>0))
            btnOk.setEnabled(true);
        else
            btnOk.setEnabled(false);
    }
    
    /**
     * Choice.getSelectedItem returns null when the list is empty.
     */
    public String getServer()
    {
        return choServer.getSelectedItem();
    }    
    
    /**
     * Selects the item equal to Server, so setServerList must run first for a match to exist.
     */
    public void setServer(String Server)
    {
        choServer.select(Server);
    }    
 
    /**
     * Appends one entry per DbeServer, using its getServer text. Items are not cleared, so calling
     * this twice lists each server twice. Every element must be a DbeServer, or the cast throws.
     */
    public void setServerList(Vector vctServers)
    {
        int iCount = vctServers.size();
        for (int i=0; i<iCount; i++){
            choServer.add(((DbeServer)vctServers.elementAt(i)).getServer());
        }
  
    }    
    
    public String getOwner()
    {
        return txtOwner.getText();
    }    
    
    public void setOwner(String Owner)
    {
         txtOwner.setText(Owner);
    }  
    
    public String getName()
    {
        return txtName.getText();
    }    
    
    public void setName(String Name)
    {
         txtName.setText(Name);
    }    
   
    public boolean requestList()
    {
        return bRequestList ;
    }    
}
