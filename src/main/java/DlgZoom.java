import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// Dialog showing a text value in a larger text area

public class DlgZoom extends Dialog implements WindowListener, KeyListener, ActionListener {
   /**
    * Closing from the title bar keeps the edited text, like OK. Only Cancel restores the saved
    * text.
    */
   public void windowClosing(WindowEvent evt) {
      setVisible(false);
      dispose();
   }
   public void windowClosed(WindowEvent evt) {
   }
   public void windowDeiconified(WindowEvent evt) {
   }
   public void windowIconified(WindowEvent evt) {
   }
   public void windowOpened(WindowEvent evt) {
   }
   public void windowActivated(WindowEvent evt) {
   }
   public void windowDeactivated(WindowEvent evt) {
   }

   // KeyListener methods						
	public void keyTyped(KeyEvent evt) {
	}

	public void keyPressed(KeyEvent evt) {
		// Escape also keeps the edited text rather than restoring it.
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			// Close the dialog
			setVisible(false);
			dispose();
		}
	}

	public void keyReleased(KeyEvent evt) {
	}

	/**
	 * With the null layout, setSize below decides the real size, not the 25 rows and 50 columns.
	 */
	TextArea txtAreaZoom = new TextArea("",25,50,TextArea.SCROLLBARS_VERTICAL_ONLY);
	private Button btnOk = new Button(Messages.getString("_OK"));
	private Button btnCancel = new Button(Messages.getString("_Cancel"));
	private String strSaveText;

	public DlgZoom(Frame frmParent) {

		// The dialog is modal, so setVisible(true) in showDialog blocks until the dialog closes.
		super(frmParent, Messages.getString("_Zoom"), true);
		addWindowListener(this);
		addKeyListener(this);

		int iBtnWidth 	= 80;									// Width of Button												
		int iBtnHeight = 25;									// Height of Button												

		setSize(520, 330);
		setLayout(null);
		add(btnOk);
		// Buttons at x = 430 start just right of the text area, which ends at 20 + 400 = 420.
		btnOk.setLocation(430,50);
		btnOk.setSize(iBtnWidth, iBtnHeight);
		add(btnCancel);
		btnCancel.setLocation(430,80);
		btnCancel.setSize(iBtnWidth, iBtnHeight);						
		add(txtAreaZoom);
		txtAreaZoom.setLocation(20,50);
		txtAreaZoom.setSize(400,250);

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		// Key events go to the focused text area, not the dialog, so Escape needs this listener
		// too.
		txtAreaZoom.addKeyListener(this);					// Escape while editing closes too

	}

   public void showDialog() {
      centerDialog();
      setVisible(true);

   }

  	public String getText() {
		return txtAreaZoom.getText();
	}

	public void setText(String strText) {
		// Cancel puts this copy back, so getText after Cancel returns the text that was passed in.
		strSaveText = strText;   					// Save it just incase the cancel button is pressed				
		txtAreaZoom.setText(strText);
		txtAreaZoom.selectAll();
	}

	public void setEditable(boolean bEditable) {
		txtAreaZoom.setEditable(bEditable);
	}

	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();		// Get the selected item						

		if (command.equals(Messages.getString("_OK"))) {	// If the OK button is selected			

 			// Keep the edited text and close
			setVisible(false);
			dispose();

		} else if (command.equals(Messages.getString("_Cancel"))) {	// If the CANCEL button is selected
	 		// Restore the original text
			txtAreaZoom.setText(strSaveText);
			setVisible(false);
			dispose();
		}
	}

	public void centerDialog() {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// For a 1024x768 screen: x = (1024 - 520) / 2 = 252, y = (768 - 330) / 2 = 219. On a
		// screen smaller than the dialog these go negative.
		int x = (screenDim.width - getSize().width) / 2;
		int y = (screenDim.height - getSize().height) / 2;
		setLocation(x, y);
	}

}
