import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// The dialog every Dlg* class is built on: it can centre itself on the
// screen, and closing its window hides it as the dialogs' Cancel does

public class BaseDialog extends Dialog {

	public BaseDialog(Frame frmParent, String strTitle, boolean bModal) {
		super(frmParent, strTitle, bModal);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				setVisible(false);
				dispose();
			}
		});
	}

	/*
	 *	centerDialog
	 */
	public void centerDialog() {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (screenDim.width - getSize().width) / 2;
		int y = (screenDim.height - getSize().height) / 2;
		setLocation(x, y);
	}

}
