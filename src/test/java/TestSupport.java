import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the sample database (examples/sample.sql, built once under target/testdb),
 * the plug-in start, the form's buttons, and answers to the modal dialogs the program shows.
 */
public class TestSupport
{
    /** Text of every dialog answered by answer(), in order. */
    public static final List<String> dialogTexts = new ArrayList<String>();

    /**
     * Read and written only inside the synchronized sampleDatabase(). It is set only after a build
     * succeeds, so a failed build is wiped and tried again on the next call.
     */
    private static boolean bBuilt = false;

    /** Builds the sample database once; the program's settings go to target/testhome. */
    public static synchronized void sampleDatabase() throws Exception
    {
        if (bBuilt)
            return;
        File fileHome = new File("target/testdb").getAbsoluteFile();
        // The build always starts from an empty directory, whatever an earlier run left there.
        deleteAll(fileHome);
        fileHome.mkdirs();
        new File("target/testhome").mkdirs();
        System.setProperty("user.home", new File("target/testhome").getAbsolutePath());
        // Derby reads this when its engine boots, so it must be set before ij starts. Relative
        // names such as SAMPLE resolve under it.
        System.setProperty("derby.system.home", fileHome.getPath());
        PrintStream out = System.out;
        // The script's echo goes to ij.log instead of the test output. The finally below restores
        // System.out even when ij throws.
        System.setOut(new PrintStream(new FileOutputStream(new File(fileHome, "ij.log"))));
        try
        {
            // The script path is resolved against the working directory, so tests must run from
            // the project root.
            org.apache.derby.tools.ij.main(new String[] { "examples/sample.sql" });
        }
        finally
        {
            System.setOut(out);
        }
        // ij shuts Derby down at its end; boot the embedded driver again
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
        bBuilt = true;
    }

    private static void deleteAll(File file)
    {
        File[] arrFiles = file.listFiles();
        // listFiles gives null for a plain file, which ends the recursion.
        for (int i = 0; arrFiles != null && i < arrFiles.length; i++)
            deleteAll(arrFiles[i]);
        // This runs after the children are gone, because File.delete removes only an empty
        // directory.
        file.delete();
    }

    /** A connection of the test's own to the sample database. */
    public static Connection connect() throws Exception
    {
        sampleDatabase();
        // Every call opens a new connection, and the caller closes it.
        return DriverManager.getConnection("jdbc:derby:SAMPLE", "db2admin", "pw");
    }

    /** The first column of the first row of a query, as a string (null when no row). */
    public static String query(String strSql) throws Exception
    {
        Connection conn = connect();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery(strSql);
            // Only the first row's first column counts; further rows are ignored.
            return rs.next() ? rs.getString(1) : null;
        }
        finally
        {
            conn.close();
        }
    }

    /** The plug-in start on a table of the sample database: a form, a grid or the wizard. */
    public static DB2Forms openTable(String strTable, boolean bGrid, boolean bWizard) throws Exception
    {
        sampleDatabase();
        return new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, "SAMPLE", "db2admin", "pw", null, null,
                "DB2ADMIN", strTable, null, null, null, null, null, null, bGrid, false, bWizard, true, null);
    }

    /**
     * Answers the next modal dialogs in the background: for each label, waits for a showing
     * dialog with a button of that label, records the dialog's text and presses the button.
     */
    public static Thread answer(final String... arrLabels)
    {
        Thread thread = new Thread() {
            public void run()
            {
                for (int i = 0; i < arrLabels.length; i++)
                {
                    Button btn = null;
                    // 400 tries of 50 ms each wait up to about 20 s for each dialog.
                    for (int iTry = 0; btn == null && iTry < 400; iTry++)
                    {
                        btn = findDialogButton(arrLabels[i]);
                        if (btn == null)
                            pause(50);
                    }
                    // Giving up leaves the later labels unanswered, so dialogTexts ends up shorter
                    // than arrLabels.
                    if (btn == null)
                        return;
                    // The test thread reads this list too, so it should lock it while reading.
                    synchronized (dialogTexts)
                    {
                        // The button's grandparent is taken as the dialog's content; text outside
                        // that container is not recorded.
                        dialogTexts.add(texts(btn.getParent().getParent()));
                    }
                    press(btn);
                    // Without this pause, a dialog still showing after the press could be answered
                    // twice when a label repeats.
                    pause(300);
                }
            }
        };
        // A thread still waiting must not keep the JVM alive after the tests end.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * Answers the next file dialog in the background with this file, as a user's choice does,
     * then the dialogs that follow with answer().
     */
    public static Thread chooseFile(String strPath, final String... arrAnswers)
    {
        // Making the path absolute keeps getParent from being null for a bare name: "a.sql" alone
        // has no parent.
        final File file = new File(strPath).getAbsoluteFile();
        Thread thread = new Thread() {
            public void run()
            {
                for (int iTry = 0; iTry < 400; iTry++)
                {
                    for (Window win : Window.getWindows())
                    {
                        if (win instanceof FileDialog && win.isShowing())
                        {
                            ((FileDialog) win).setDirectory(file.getParent() + File.separator);
                            ((FileDialog) win).setFile(file.getName());
                            // Hiding the modal dialog lets the code that showed it go on and read
                            // the directory and file set above.
                            win.setVisible(false);
                            // The answers run on a thread of their own, so joining this thread
                            // does not wait for them.
                            answer(arrAnswers);
                            return;
                        }
                    }
                    pause(50);
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static Button findDialogButton(String strLabel)
    {
        Window[] arrWindows = Window.getWindows();
        for (int i = 0; i < arrWindows.length; i++)
        {
            if (arrWindows[i] instanceof Dialog && arrWindows[i].isShowing())
            {
                Button btn = findButton(arrWindows[i], strLabel);
                // A hidden button inside a showing dialog is skipped.
                if (btn != null && btn.isShowing())
                    return btn;
            }
        }
        return null;
    }

    /** The button of this label inside the container, or null. */
    public static Button findButton(Container cont, String strLabel)
    {
        // strLabel must not be null. The first match in depth-first order wins.
        for (Component comp : all(cont, Button.class))
            if (strLabel.equals(((Button) comp).getLabel()))
                return (Button) comp;
        return null;
    }

    /** Every component of this class inside the container, in order. */
    public static List<Component> all(Container cont, Class cls)
    {
        List<Component> list = new ArrayList<Component>();
        Component[] arrComps = cont.getComponents();
        for (int i = 0; i < arrComps.length; i++)
        {
            // A matching container is both added and searched. The container passed in is never
            // part of the result.
            if (cls.isInstance(arrComps[i]))
                list.add(arrComps[i]);
            if (arrComps[i] instanceof Container)
                list.addAll(all((Container) arrComps[i], cls));
        }
        return list;
    }

    /** The texts of the labels and text components inside the container. */
    public static String texts(Container cont)
    {
        StringBuilder sb = new StringBuilder();
        for (Component comp : all(cont, Component.class))
        {
            // Components other than labels and text components add nothing, and every text ends
            // with '\n'.
            if (comp instanceof Label)
                sb.append(((Label) comp).getText()).append('\n');
            else if (comp instanceof TextComponent)
                sb.append(((TextComponent) comp).getText()).append('\n');
        }
        return sb.toString();
    }

    /** Presses a button on the event thread, as a click does, and returns when it has run. */
    public static void press(final Button btn)
    {
        // invokeAndWait returns only when the action is done, including any modal dialog it shows.
        // That dialog must therefore be answered by an answer() thread started before the press.
        onEventThread(new Runnable() {
            public void run()
            {
                btn.dispatchEvent(new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getActionCommand()));
            }
        });
    }

    /** Presses the button of this label in the window. */
    public static void press(Container cont, String strLabel)
    {
        Button btn = findButton(cont, strLabel);
        if (btn == null)
            throw new AssertionError("no button " + strLabel);
        press(btn);
    }

    /** Fires the menu item whose label is this bundle key's text, as a click does, and waits for it. */
    public static void menu(DB2Forms forms, String strKey)
    {
        MenuBar bar = forms.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            for (int j = 0; j < bar.getMenu(i).getItemCount(); j++)
            {
                final MenuItem mi = bar.getMenu(i).getItem(j);
                // Only the direct items of each menu are compared; items of submenus are not
                // searched.
                if (mi.getLabel().equals(Messages.getString(strKey)))
                {
                    onEventThread(new Runnable() {
                        public void run()
                        {
                            mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
                        }
                    });
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + strKey);
    }

    /** Runs the code on the event thread and waits for it. */
    public static void onEventThread(Runnable run)
    {
        try
        {
            // invokeAndWait throws when called on the dispatch thread itself, so the code runs
            // directly there.
            if (EventQueue.isDispatchThread())
                run.run();
            else
                EventQueue.invokeAndWait(run);
        }
        catch (Exception e)
        {
            // An exception from code run through invokeAndWait arrives as an
            // InvocationTargetException inside this one.
            throw new RuntimeException(e);
        }
    }

    public static void pause(long lMillis)
    {
        try
        {
            // An interrupt only ends the sleep early; it is swallowed and the interrupt flag stays
            // cleared.
            Thread.sleep(lMillis);
        }
        catch (InterruptedException e)
        {
        }
    }
}
