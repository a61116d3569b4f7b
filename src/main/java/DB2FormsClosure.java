/*
 * Window listener that calls performExit on the DB2Forms it was given when its window is closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DB2FormsClosure extends WindowAdapter {
    
    final DB2Forms db2Forms;
    
    DB2FormsClosure (DB2Forms forms) {
        this.db2Forms = forms;
    }
    
    public void windowClosing(WindowEvent e) {
        db2Forms.performExit();
    }
    
}
