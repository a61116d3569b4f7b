import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// Displays the user information dialog

public class DlgUser implements ActionListener, KeyListener, FocusListener {

	/**
	 * Hidden owner frame for the dialog; OK and Cancel dispose it together with the dialog.
	 */
	private Frame	fraDialogFrame	= new Frame();
	private BaseDialog DlgUser	= new BaseDialog(fraDialogFrame, Messages.getString("_Set_user_information"), true);
	private boolean bReturn = false;
	private String strServer;
	private TextField txtUserid 		= new TextField();
	private TextField txtPassword 	= new TextField();
	private Button btnOk 				= new Button(Messages.getString("_OK"));
	private Button btnCancel 			= new Button(Messages.getString("_Cancel"));
	DB2Forms objDb2forms;

	/**
	 * Builds the layout and listeners, then shows the dialog. Returns true only if OK set the
	 * flag. This relies on setVisible(true) returning only after OK or Cancel has closed the
	 * dialog.
	 */
	public boolean show(DB2Forms objDb2forms) {
		Label lblForServer	= new Label(Messages.getString("_Specify_user_information_for_"), Label.LEFT);
		// The server label reads strServer once here, so setServer must be called before show.
		Label lblServer	= new Label(strServer, Label.LEFT);
		Label lblUserid	= new Label(Messages.getString("_User_ID_"), Label.LEFT);
		Label lblPassword	= new Label(Messages.getString("_Password_"), Label.LEFT);

		// Set the coordinates for this dialog
		int iDlgWidth	= 360;	// Width of the dialog						
		int iDlgHeight	= 150;	// Height of the dialog	

		if (objDb2forms.isApplet()) {
			// Applet windows get 30 extra pixels, giving 180 instead of 150.
			iDlgHeight	+= 30;
		}

		DlgUser.setSize(iDlgWidth, iDlgHeight);
		// With no layout manager, every setLocation and setSize below is an absolute pixel
		// position.
		DlgUser.setLayout(null);
		DlgUser.setTitle(Messages.getString("_Set_user_information"));

		int iLblWidth  = 75;									// Standard label width						
		int iLblHeight	= 22;									// Standard label height						
		int iTxtWidth 	= 160;								// Width of text box						
		int iTxtHeight = 22;									// Height of text box						
		int iBtnWidth 	= 78;									// Width of Button							
		int iBtnHeight = 24;									// Height of Button	 						
		int iVGap 		= 8;									// Gap between objects vertically		
		int iHGap 		= 10;									// Gap between objects horizontally		
		int iBtnGap	   = 8;									// Gap between buttons						

		if (!objDb2forms.isWindowsOs()) {				// If we are not in the Windows o/s	
			// Outside Windows the field and button heights grow by the DB2Forms adjustments. Row
			// spacing still uses iLblHeight.
			iTxtHeight += DB2Forms.TXTADJUST;									// Adjust some of the standard height	
			iBtnHeight += DB2Forms.BTNADJUST;									// sizes for better formatting			
		} 						

		// Set up the coordinates for the text box section of the dialog
		int iCol1			= 10;								// Start of label column	
		// Columns on Windows: iCol2 = 10 + 75 + 10 = 95, iCol3 = 95 + 160 + 10 = 265. The buttons
		// end at 343, inside the 360-wide dialog.
		int iCol2			= iCol1 + iLblWidth  + iHGap;	// Start of text box column
		int iCol3			= iCol2 + iTxtWidth  + iHGap;	// Start of button section				
		int iStartRow 		= 30;								// Top of the dialog contents				
		int iRowy 			= iStartRow;					// Row position variable				

		DlgUser.add(lblForServer);
		lblForServer.setLocation(iCol1, iRowy);	
		// The two heading labels span the label and text columns, 255 pixels wide.
		lblForServer.setSize((iCol3-iCol1), iLblHeight);
		iRowy += iLblHeight;															
		DlgUser.add(lblServer);
		lblServer.setLocation(iCol1, iRowy);	
		lblServer.setSize((iCol3-iCol1), iLblHeight);
		// Rows on Windows: heading at 30 and 52, user ID at 82, password at 112.
		iRowy += iLblHeight + iVGap;															
	 																											
		DlgUser.add(lblUserid);
		lblUserid.setLocation(iCol1, iRowy);	
		lblUserid.setSize(iLblWidth, iLblHeight);
		DlgUser.add(txtUserid);
		txtUserid.setLocation(iCol2, iRowy);	
		txtUserid.setSize(iTxtWidth, iTxtHeight);
		iRowy += iLblHeight + iVGap;										
	 																								
		DlgUser.add(lblPassword);
		lblPassword.setLocation(iCol1, iRowy);	
		lblPassword.setSize(iLblWidth, iLblHeight);
		DlgUser.add(txtPassword);
		txtPassword.setLocation(iCol2, iRowy);	
		txtPassword.setSize(iTxtWidth, iTxtHeight);
		txtPassword.setEchoChar('*');
		iRowy += iLblHeight + iVGap;		

	 	// Draw the buttons along the right side
		DlgUser.add(btnOk);
		// OK lines up with the first heading row. Cancel sits below it at 30 + 24 + 8 = 62 on
		// Windows.
		btnOk.setLocation(iCol3, iStartRow);	
		btnOk.setSize(iBtnWidth, iBtnHeight);
																				
		DlgUser.add(btnCancel);
		btnCancel.setLocation(iCol3, iStartRow+iBtnHeight+iBtnGap);
		btnCancel.setSize(iBtnWidth, iBtnHeight);						
		// Set up our defaults									
		if (txtUserid.getText().length() > 0 && txtPassword.getText().length() > 0) {
			btnOk.setEnabled(true);
		} else {
			btnOk.setEnabled(false);
			// Selecting the text lets the first keystroke replace any preset user ID.
			txtUserid.selectAll();
		}

		//	Set up our listeners														
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		txtUserid.addKeyListener(this);
		txtUserid.addFocusListener(this);
		txtPassword.addKeyListener(this);

		// Centering comes after setSize so the final size is used.
		DlgUser.centerDialog();
		DlgUser.setVisible(true);

		return bReturn;

	}

	/**
	 * Only shows or hides the dialog; the result flag is left unchanged.
	 */
	public void setVisible(boolean bVisible) {
		DlgUser.setVisible(bVisible);
		return;
	}

	/**
	 * Commands are compared with the localized button labels, which AWT uses as the default action
	 * command. The labels and these strings must stay identical.
	 */
	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();								
	 	// OK button is enabled and user selected it
		if (command.equals(Messages.getString("_OK"))) {	
			bReturn = true;
			DlgUser.setVisible(false);		
			DlgUser.dispose();
			fraDialogFrame.dispose();
			// CANCEL button selected									
		} else if (command.equals(Messages.getString("_Cancel"))) {
			bReturn = false;
			DlgUser.setVisible(false);		
			DlgUser.dispose();
			fraDialogFrame.dispose();
		}
	}

	// FocusListener Methods				
	public void focusGained (FocusEvent e) {	
	}

	public void focusLost (FocusEvent e) {	
		// Collapses the user ID selection when the field loses focus.
		txtUserid.select(0,0);
	}

	// KeyListener Methods							
	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// Enter is swallowed and only moves focus to OK when OK is enabled. It never presses the
		// button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			e.consume();													// Ate the key						
			if (btnOk.isEnabled()) {									// If it is enabled			
				btnOk.requestFocus();									// Give it the focus			
			}
		}
	}

	public void keyReleased(KeyEvent e) {
    	// Runs after each key released in either text field, so OK tracks the field contents.
    	if (txtUserid.getText().length() > 0 && txtPassword.getText().length() > 0) {
    		btnOk.setEnabled(true);
	    		} else {
    		btnOk.setEnabled(false);
    	}
  	 }

   public String getServer() {
     return strServer;
	}	

   public void setServer(String strServer) {
     this.strServer	= strServer;
	}	

   public String getUserid() {
    	// Returns the current field text whether OK or Cancel closed the dialog. Check the result
    	// of show.
    	return txtUserid.getText();
   }

   public void setUserid(String strUserid) {
		// Null becomes an empty field, which leaves OK disabled.
		if (strUserid == null) {
			txtUserid.setText("");
 		} else {
     		txtUserid.setText(strUserid);
		}
   }

   public String getPassword() {
    	return txtPassword.getText();
   }

   public void setPassword(String strPassword) {
		if (strPassword == null) {
     		txtPassword.setText("");
		} else {
     		txtPassword.setText(strPassword);
		}
   }

}
