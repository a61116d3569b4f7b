/*
 * Runs RocketFormsApplet as a standalone program. main creates the applet, installs an AppletHost
 * as both its stub and its context, and places the applet in a Frame. It calls init and then start
 * only after the frame is shown. Command-line arguments become the values the applet reads through
 * getParameter. Closing the window stops and destroys the applet, then disposes the frame. Most
 * context services return nothing: no audio, no sibling applets, no streams.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The browser's part of the applet start: shows RocketFormsApplet in a Frame with the applet
 * parameters given as NAME=VALUE on the command line (hostname, port, rdbname, userid, password,
 * formowner, formname, tableowner, tablename, list, showformin, formtype, savemode, useThread ...).
 *
 * java -cp "target/db2forms.jar:target/lib/*" examples/AppletHost.java hostname=127.0.0.1 port=1527 rdbname=SAMPLE
 */
public class AppletHost implements AppletStub, AppletContext
{
    /**
     * Parameter name to value, filled once from the command line; a name repeated later on the
     * line overwrites the earlier value.
     */
    private final Hashtable hashParameters = new Hashtable();
    private final Applet applet;

    AppletHost(Applet applet, String[] args)
    {
        this.applet = applet;
        for (int i = 0; i < args.length; i++)
            hashParameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    }

    public static void main(String[] args)
    {
        final Applet applet = new RocketFormsApplet();
        applet.setStub(new AppletHost(applet, args));
        final Frame frame = new Frame("RocketFormsApplet");
        frame.add(applet);
        frame.setSize(640, 480);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
        applet.init();
        applet.start();
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return getCodeBase(); }
    public URL getCodeBase()
    {
        // Both bases resolve to the local target directory; the result is null if the URL cannot
        // be built.
        try { return new File("target").toURI().toURL(); }
        catch (Exception e) { return null; }
    }
    /**
     * Names not given on the command line yield null.
     */
    public String getParameter(String strName) { return (String) hashParameters.get(strName); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int iWidth, int iHeight) { }

    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return applet.getToolkit().getImage(url); }
    public Applet getApplet(String strName) { return null; }
    public Enumeration getApplets() { return new Vector().elements(); }
    public void showDocument(URL url) { showDocument(url, null); }
    public void showDocument(URL url, String strTarget)
    {
        // If the browser cannot be opened, the URL is printed to standard output instead.
        try { BrowserLauncher.openURL(url.toString()); }
        catch (Exception e) { System.out.println(url); }
    }
    public void showStatus(String strStatus) { System.out.println(strStatus); }
    public void setStream(String strKey, InputStream stream) { }
    public InputStream getStream(String strKey) { return null; }
    public Iterator getStreamKeys() { return new Vector().iterator(); }
}
