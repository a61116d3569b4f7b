/*
 * Modal dialog that shows a LOB's bytes either as an image in a scroll pane or as text in a text
 * area, with an OK button that closes it. The constructor decides which view to build and records
 * success in bDataLoaded; if the image cannot be shown or the text is too large, it shows a stop
 * message box and returns early. showDialog then packs, sizes, centers and displays the dialog.
 * OK, Escape and the window close box each hide and dispose it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DlgShowImage extends Dialog
                          implements WindowListener, KeyListener, ActionListener {

  public static final int AWT_TEXTAREA_LIMIT = 32 * 1024;

  private ImageCanvas imageCanvas;
  private TextArea txtAreaLob;

  public void windowClosing(WindowEvent evt) {
    setVisible(false);
    dispose();
  }
  public void windowClosed(WindowEvent evt) {}
  public void windowDeiconified(WindowEvent evt) {}
  public void windowIconified(WindowEvent evt) {}
  public void windowOpened(WindowEvent evt) {}
  public void windowActivated(WindowEvent evt) {}
  public void windowDeactivated(WindowEvent evt) {}

  /************/
  /* keyboard */
  /************/
  public void keyTyped(KeyEvent evt) {
  }
  public void keyPressed(KeyEvent evt) {
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
      setVisible(false);
      dispose();
    }
  }
  public void keyReleased(KeyEvent evt) {
  }

  private ScrollPane scrPane   = new ScrollPane();
  private Button btnOk         = new Button(Messages.getString("_OK__"));
  private Panel  btnPanel      = new Panel();

  private boolean bDataLoaded = false;

  public DlgShowImage(Frame frmParent, byte[] byteBuffer, boolean bIsCharacterData) {
    super(frmParent,Messages.getString("_View_LOB"),true);

    addWindowListener(this);
    addKeyListener(this);

    setLayout(new BorderLayout());

    // The button's label and its action command are different strings, so the command is set
    // explicitly to the one actionPerformed compares against.
    btnOk.setActionCommand(Messages.getString("_OK"));
    btnPanel.add(btnOk);
    add("East",btnPanel);

    if (bIsCharacterData==false) {
      // The toolkit decodes the image bytes, and the canvas's isError result decides between the
      // stop message and displaying the image.
      imageCanvas = new ImageCanvas(Toolkit.getDefaultToolkit().createImage(byteBuffer));

      if (imageCanvas.isError() == true) {
        MessageBox box = new MessageBox();
        box.useImageCanvas("stop.gif");
        box.askOkay(Messages.getString("_Unsupported_data_format,_unable_to_display_LOB_data"));

        bDataLoaded = false;
        // Returning here skips the border labels and the OK listener, and getDataLoaded reports
        // false.
        return;
      }

      scrPane.add(imageCanvas);
      add("Center",scrPane);
      // The pane is 5 pixels larger than the image in each direction; a 200x100 image gives a
      // 205x105 pane.
      scrPane.setSize(imageCanvas.getSize().width+5,imageCanvas.getSize().height+5);

      bDataLoaded = true;
    }
    else {
       // Large data cannot be displayed reliably in a TextArea,
       // so refuse to display it.
       if (byteBuffer.length > 65536) {
          MessageBox box = new MessageBox();
          box.useImageCanvas("stop.gif");
          box.askOkay(Messages.getString("_Maximum_size_limit_reached,_unable_to_display_LOB_data"));
          bDataLoaded = false;
          return;
       }

      txtAreaLob = new TextArea("",25,75,TextArea.SCROLLBARS_VERTICAL_ONLY);
      // The bytes become a String using the platform default charset.
      txtAreaLob.setText(new String(byteBuffer));
      add("Center",txtAreaLob);

      bDataLoaded = true;
    }

    add("North",new Label(" "));
    add("West",new Label(" "));
    add("South",new Label(" "));

    btnOk.addActionListener(this);
  }

  public  void showDialog() {
    pack();

    // Applied after pack, so the packed size is the one checked against the 200 by 100 minimum.
    DB2Forms.enforceMinimumSize(this,200,100);
    DB2Forms.centerWindow(this);

    setVisible(true);
  }

  public void actionPerformed(ActionEvent evt) {
    String command = evt.getActionCommand();

    if (command.equals(Messages.getString("_OK"))) {
      setVisible(false);
      dispose();
    }
  }

  public boolean getDataLoaded() {
    return bDataLoaded;
  }

  /**
   * txtAreaLob exists only when the dialog was built for character data, so setText and getText
   * need that case.
   */
  public void setText(String strText) {
    txtAreaLob.setText(strText);
  }

  public String getText() {
    return txtAreaLob.getText();
  }
}
