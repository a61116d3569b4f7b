import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The About Box Dialog.
 * <p>
 * A modal dialog showing the product's license, version and copyright
 * information.
 * 
 */

public class AboutBox extends BaseDialog implements ActionListener {

	/**
	 * The title of the AboutBox
	 * 
	 */
	private String title;

	/**
	 * Panel containing the buttons.
	 * 
	 */
	private Panel btnPanel = new Panel();

	/**
	 * Panel containing the images.
	 * 
	 */
	private Panel imgPanel = new Panel();

	/**
	 * Panel containing the version information.
	 * 
	 */
	private Panel txtPanel = new Panel();

	/**
	 * Our canvas for displaying our image.
	 * 
	 */
	private Canvas imgCanvas;
        
        private DB2Forms objDB2Forms;

	/**
	 * Create a new AboutBox dialog.
	 * 
	 */
	public AboutBox(DB2Forms obj) {
		// The owner is a new hidden frame made just for this box. Because the dialog is modal,
		// setVisible(true) below blocks until it closes, and only then is that frame disposed. The
		// empty title is replaced after the labels are built.
		super(new Frame(), "", true);
                
                this.objDB2Forms = obj;
                
		try {
			ImageCanvas imgCanvas = new ImageCanvas(AboutBox.class, "Dbe.gif");

			imgPanel.add(imgCanvas);

			// The spaces around the text widen the button. The command is read from "_Ok", not
			// from the "_OK" label key, and actionPerformed compares against the same "_Ok" key,
			// so those two lookups must stay in step.
			Button btnOk = new Button("        " + Messages.getString("_OK") + "        ");
			btnOk.addActionListener(this);
			btnOk.setActionCommand(Messages.getString("_Ok"));
			btnPanel.add(btnOk);

			String strProductTitle;
			Label lblLine;
			// Zero rows with one column gives one label per line, however many are added.
			txtPanel.setLayout(new GridLayout(0, 1));

			strProductTitle = Messages.getString("_Title");
			if (strProductTitle.equals(Messages.getString("_Title"))) {
				String strLicense[];
				strLicense = objDB2Forms.getLicenseStrings();

				int iLic = 0;
				// Null and empty entries are skipped. Each remaining license gets a space and the
				// "_FixPak" text appended, for example "A" becomes "A " plus that text.
				for (int i = 0; i < strLicense.length; i++) {
					if (strLicense[i] != null && strLicense[i].length() > 0) {
						String strFixPak = " " + Messages.getString("_FixPak");
						String strLicenseFixPak = strLicense[i]
								.concat(strFixPak);
						lblLine = new Label(strLicenseFixPak, Label.LEFT);
						txtPanel.add(lblLine);
						iLic++;
					}
				}
				// With no usable license string, a single version line is shown instead.
				if (iLic == 0) {
					lblLine = new Label(Messages.getString("_Version"),
							Label.LEFT);
					txtPanel.add(lblLine);
				}
			} else {
				lblLine = new Label(Messages.getString("_Version"),
						Label.LEFT);
				txtPanel.add(lblLine);
			}

			/*
			 * create the info for the copyright statement
			 */
			Label lblCopyright1 = new Label(Messages.getString("_Copyright1"),
					Label.LEFT);
			Label lblCopyright2 = new Label(Messages.getString("_Copyright2"),
					Label.LEFT);
			Label lblCopyright3 = new Label(Messages.getString("_Copyright3"),
					Label.LEFT);
			Label lblCopyright4 = new Label(Messages.getString("_Copyright4"),
					Label.LEFT);
			txtPanel.add(lblCopyright1);
			txtPanel.add(lblCopyright2);
			txtPanel.add(lblCopyright3);
			txtPanel.add(lblCopyright4);

			setTitle(Messages.getString("_About") + Messages.getString("_Title"));

			setLayout(new BorderLayout());
			add("West", imgPanel);
			add("Center", txtPanel);
			add("East", btnPanel);
			add("North", new Label(" "));
			add("South", new Label(" "));

			setResizable(false);
			// Pack must run before centering so the dialog already has its final size.
			pack();
			centerDialog();
			setVisible(true);
			getOwner().dispose();	// the hidden owner frame made for this box
		} catch (Exception ex) {
			// Any failure while building is only printed, and the dialog may then never appear.
			ex.printStackTrace();
		}
	}

	/**
	 * Respond to action being performed on our buttons.
	 * 
	 */
	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();

		if (command.equals(Messages.getString("_Ok"))) {
			setVisible(false);
			dispose();
		}
	}
}
