import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

// A modal message dialog: an optional image beside the text, and a button
// for each choice; ask() returns the label of the button pressed

public class MessageBox implements ActionListener {

	private Frame	fraDialogFrame = new Frame();
	private Dialog	dlgBox;
	private String	strTitle = Messages.getString("_Title");
	private String	strImage;									// Image resource shown beside the text
	private Vector	vctChoices = new Vector();					// Button labels
	private String	strChoice;									// Label of the button pressed
	private boolean	bBeep = true;
	private boolean	bScrollText = false;						// Show the text in a scrolling area
	private boolean	bUseThread = true;							// Show the dialog through the event thread

	public void setTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	/*
	 *	useImageCanvas - shows the named image resource beside the text
	 */
	public void useImageCanvas(String strImage) {
		this.strImage = strImage;
	}

	public void setBeep(boolean bBeep) {
		this.bBeep = bBeep;
	}

	public void setScrollText(boolean bScrollText) {
		this.bScrollText = bScrollText;
	}

	public void setUseThread(boolean bUseThread) {
		this.bUseThread = bUseThread;
	}

	/*
	 *	addChoice - adds a button with this label
	 */
	public void addChoice(String strLabel) {
		vctChoices.addElement(strLabel);
	}

	/*
	 *	askOkay - shows the text with an OK button and waits until it is closed
	 */
	public void askOkay(String strText) {
		// OK is added only once, however often askOkay is called on this box.
		if (!vctChoices.contains(Messages.getString("_OK")))
			addChoice(Messages.getString("_OK"));
		ask(strText);
	}

	/*
	 *	ask - shows the text with the choices and returns the label pressed;
	 *	closing the window counts as the last choice
	 */
	public String ask(String strText) {
		// Each call builds a new dialog, reusing the choices added so far.
		dlgBox = new Dialog(fraDialogFrame, strTitle, true);
		dlgBox.setLayout(new BorderLayout(10, 10));

		if (strImage != null) {
			Panel imgPanel = new Panel();
			imgPanel.add(new ImageCanvas(getClass(), strImage));
			dlgBox.add("West", imgPanel);
		}

		if (bScrollText) {
			TextArea txtArea = new TextArea(strText, 15, 70, TextArea.SCROLLBARS_BOTH);
			txtArea.setEditable(false);
			dlgBox.add("Center", txtArea);
		} else {
			// One label for each line
			Panel txtPanel = new Panel(new GridLayout(0, 1));
			// The limit -1 keeps trailing empty lines, and "\r?\n" splits both LF and CRLF text.
			// "a\r\n\nb\n" gives four labels: "a", "", "b" and "".
			String[] arrLines = strText.split("\r?\n", -1);
			for (int i = 0; i < arrLines.length; i++) {
				txtPanel.add(new Label(arrLines[i]));
			}
			dlgBox.add("Center", txtPanel);
		}

		Panel btnPanel = new Panel();
		for (int i = 0; i < vctChoices.size(); i++) {
			Button btnChoice = new Button((String) vctChoices.elementAt(i));
			// The label is also the action command, so ask returns the exact label pressed.
			btnChoice.setActionCommand((String) vctChoices.elementAt(i));
			btnChoice.addActionListener(this);
			btnPanel.add(btnChoice);
		}
		dlgBox.add("South", btnPanel);
		dlgBox.add("North", new Label(" "));
		dlgBox.add("East", new Label(" "));

		// Closing the window keeps this default: the last choice, or "" when none were added.
		strChoice = vctChoices.isEmpty() ? "" : (String) vctChoices.lastElement();
		dlgBox.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				close();
			}
		});

		dlgBox.pack();
		DB2Forms.centerWindow(dlgBox);
		if (bBeep)
			Toolkit.getDefaultToolkit().beep();

		// Off the event thread the modal dialog is shown through invokeAndWait, so the caller
		// waits until it closes and reads strChoice afterwards. A failed or interrupted wait is
		// ignored, and the choice set so far is returned.
		if (bUseThread && !EventQueue.isDispatchThread()) {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					public void run() {
						dlgBox.setVisible(true);
					}
				});
			} catch (Exception e) {
			}
		} else {
			dlgBox.setVisible(true);
		}
		return strChoice;
	}

	public void actionPerformed(ActionEvent evt) {
		strChoice = evt.getActionCommand();
		close();
	}

	private void close() {
		dlgBox.setVisible(false);
		dlgBox.dispose();
		fraDialogFrame.dispose();
	}

	/*
	 *	formatMessage - breaks the text into lines of about 60 characters
	 */
	public String formatMessage(String strText) {
		return formatMessage(strText, 60);
	}

	/*
	 *	formatMessage - breaks the text into lines of at most iWidth characters
	 *	(a longer word stands alone on its line)
	 */
	public String formatMessage(String strText, int iWidth) {
		// Null text gives an empty string rather than an exception.
		if (strText == null)
			return "";
		StringBuffer strbufText = new StringBuffer();
		String[] arrLines = strText.split("\r?\n", -1);
		for (int i = 0; i < arrLines.length; i++) {
			if (i > 0)
				strbufText.append('\n');
			int iLineLength = 0;
			// Runs of spaces and tabs collapse into one space; the text's own line breaks are
			// kept.
			StringTokenizer stWords = new StringTokenizer(arrLines[i], " \t");
			while (stWords.hasMoreTokens()) {
				String strWord = stWords.nextToken();
				// A word that does not fit starts a new line. The first word of a line is always
				// placed, so a longer word stands alone. With width 10, "aaaa bbbb cc" gives "aaaa
				// bbbb", then "cc".
				if (iLineLength > 0 && iLineLength + 1 + strWord.length() > iWidth) {
					strbufText.append('\n');
					iLineLength = 0;
				} else if (iLineLength > 0) {
					strbufText.append(' ');
					iLineLength++;
				}
				strbufText.append(strWord);
				iLineLength += strWord.length();
			}
		}
		return strbufText.toString();
	}

}
