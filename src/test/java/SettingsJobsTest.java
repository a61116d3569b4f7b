/*
 * Drives the application's settings dialogs, LOB viewers, Print, About and Help Topics with
 * synthetic AWT events, and checks the database rows and the dbejava.ini file they leave behind.
 * The test thread opens menus and presses form buttons. A background thread started by script()
 * waits for each expected dialog by title and runs a step on the event thread. Steps record dialog
 * texts into the shared seen list, which dropIni clears after every test along with the ini file.
 * setUp seeds an employee row and a BLOB table, then starts a Derby network server on a free local
 * port so that Informix-style host and port settings have a server to reach. Help Topics runs
 * through main() in a JVM of its own so that its PATH can put a fake xdg-open first.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.List;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Server and user, options, LOBs, print, help and About. */
public class SettingsJobsTest
{
    /**
     * Started once for the class; the Informix settings in the tests point at it through iPort.
     */
    static NetworkServerControl server;
    /**
     * Port picked by the operating system in setUp; tests put it into typed settings, the expected
     * JDBC URL and the expected ini lines.
     */
    static int iPort;
    /**
     * Texts recorded by the dialog steps, so the script thread and the test thread both touch it;
     * cleared after every test, so indexes count from the start of one test.
     */
    static final java.util.List<String> seen = new ArrayList<String>();
    /**
     * Written on exit when the connection is Informix; deleted before the class and after each
     * test so that no test starts with another's options.
     */
    static final File fileIni = new File("target/testhome/dbejava.ini");

    @BeforeClass
    public static void setUp() throws Exception
    {
        // Removes any ini left by an earlier run, so the first connection uses the defaults.
        fileIni.delete();
        Connection conn = TestSupport.connect();
        // Row 990001 is the one the option and LOB tests search for: NOTE holds plain text and
        // RESUME holds the CLOB text the internal viewer must show.
        conn.createStatement().executeUpdate("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, FIRSTNME, LASTNAME, JOB, NOTE, RESUME)"
                + " VALUES ('990001', 'ANN', 'SETTINGS', 'CLERK', 'note', 'first resume')");
        conn.createStatement().executeUpdate("CREATE TABLE DB2ADMIN.SETPHOTO (ID INT NOT NULL PRIMARY KEY, PHOTO BLOB(64K))");
        java.sql.PreparedStatement ps = conn.prepareStatement("INSERT INTO DB2ADMIN.SETPHOTO VALUES (1, ?)");
        // The BLOB holds the bytes of the Dbe.gif resource; the BLOB test later expects this
        // length plus six.
        ps.setBytes(1, SettingsJobsTest.class.getResourceAsStream("Dbe.gif").readAllBytes());
        ps.executeUpdate();
        conn.close();
        // Binding to port 0 makes the operating system choose a free port; the socket is closed at
        // once so that Derby can bind the same port.
        ServerSocket socket = new ServerSocket(0);
        iPort = socket.getLocalPort();
        socket.close();
        server = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), iPort);
        server.start(null);
        // Pings until the server answers, at most 100 times with 100 ms pauses, about 10 seconds;
        // if it never answers the loop just ends and the connecting tests fail later.
        for (int i = 0; i < 100; i++)
        {
            try { server.ping(); break; }
            catch (Exception e) { TestSupport.pause(100); }
        }
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        // Stops the network server that setUp started; the embedded database used by
        // TestSupport.connect is left as it is.
        server.shutdown();
    }

    @After
    public void dropIni()
    {
        fileIni.delete();       // the other test classes start without our settings
        // Entries from one test must not satisfy the index-based assertions of the next.
        seen.clear();
    }

    // ---- helpers: menus and the dialogs a user fills in

    /**
     * In the background, for each pair (dialog title, step): waits for the showing dialog of that
     * title and runs the step on the event thread. Steps press buttons with click().
     */
    static Thread script(final Object... arrSteps)
    {
        // Steps run strictly in the order given; each waits for its own dialog, so the caller can
        // start the script before the menu or press that opens the first dialog.
        Thread thread = new Thread(() -> {
            Dialog dlgLast = null;
            // Arguments come in pairs: an even index holds a dialog title, the next odd index
            // holds the Consumer that acts on that dialog.
            for (int i = 0; i < arrSteps.length; i += 2)
            {
                Dialog dlg = null;
                // Polls up to 400 times with 50 ms pauses, about 20 seconds, for the dialog to
                // show.
                for (int iTry = 0; dlg == null && iTry < 400; iTry++)
                {
                    // Passing the previous step's dialog skips it, so two steps with the same
                    // title, such as a View LOB choice followed by the View LOB viewer, find the
                    // new dialog rather than the old one while it is still closing.
                    dlg = find((String) arrSteps[i], dlgLast);
                    if (dlg == null)
                        TestSupport.pause(50);
                }
                // A dialog that never shows ends the script silently; the test then fails on its
                // own assertions rather than here.
                if (dlg == null)
                    return;
                final Dialog dlgStep = dlg;
                // Unchecked cast; a non-Consumer at an odd index throws ClassCastException on this
                // thread and ends the script.
                final Consumer<Dialog> step = (Consumer<Dialog>) arrSteps[i + 1];
                // Windows present before the step: in the wait below, a next-title dialog found in
                // this list is an old one. find returns null when nothing matches and this list
                // holds no null, so for a step that is not the last, the wait ends at once when no
                // next-title dialog shows, and goes on (up to 200 × 50 ms, 10 s) only while an
                // already existing one is found. The last step waits while its dialog shows.
                java.util.List<Window> listBefore = java.util.Arrays.asList(Window.getWindows());
                // The step runs on the event thread; because click() only queues the press, a
                // press that opens a modal dialog does not block the step.
                TestSupport.onEventThread(() -> step.accept(dlgStep));
                // until it closes, or the next step's dialog shows over it
                for (int iTry = 0; dlgStep.isShowing() && (i + 2 >= arrSteps.length
                        || listBefore.contains(find((String) arrSteps[i + 2], dlgStep))) && iTry < 200; iTry++)
                    TestSupport.pause(50);
                // Remembered so that the next step's search skips this dialog.
                dlgLast = dlgStep;
            }
        });
        // Daemon, so a script still waiting for a dialog never keeps the JVM alive after the
        // tests.
        thread.setDaemon(true);
        thread.start();
        // Returned so that a caller can join it, as the grid test does before checking the
        // database.
        return thread;
    }

    /** The showing dialog of this title, other than the one given. */
    static Dialog find(String strTitle, Dialog dlgNot)
    {
        // Returns the first match in Window.getWindows() order; with dlgNot null no showing window
        // is excluded.
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w != dlgNot && w.isShowing() && strTitle.equals(((Dialog) w).getTitle()))
                return (Dialog) w;
        return null;
    }

    /** A step that records the dialog's texts and presses the button of this label. */
    static Consumer<Dialog> note(final String strLabel)
    {
        // The texts are taken before the press is queued, so they are those of the dialog as it
        // was shown.
        return d -> { seen.add(TestSupport.texts(d)); click(d, strLabel); };
    }

    /** Presses the button of this label later on the event thread (it may open a modal dialog). */
    static void click(Dialog dlg, String strLabel)
    {
        // The button is looked up at once on the caller's thread; only the press waits for the
        // event queue.
        final Button btn = TestSupport.findButton(dlg, strLabel);
        // Dispatching the ActionEvent to the button runs its action listeners as a click would;
        // invokeLater lets the step return first, so a modal dialog opened by the handler cannot
        // hold up the step or the script thread waiting on it.
        EventQueue.invokeLater(() -> btn.dispatchEvent(new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getActionCommand())));
    }

    /** Types the text into the i-th text field of the dialog. */
    static void type(Dialog dlg, int i, String strText)
    {
        // The index counts the dialog's TextFields in the order TestSupport.all returns them; an
        // index past the end throws IndexOutOfBoundsException.
        TextField txt = (TextField) TestSupport.all(dlg, TextField.class).get(i);
        txt.setText(strText);
        // setText alone fires no key events, so a key release follows to reach key listeners as
        // typing would, for example the ones that decide whether OK is enabled.
        txt.dispatchEvent(new KeyEvent(txt, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
    }

    /** Ticks the i-th checkbox of the dialog (or clears it), as a click does. */
    static void tick(Dialog dlg, int i, boolean bState)
    {
        Checkbox chk = (Checkbox) TestSupport.all(dlg, Checkbox.class).get(i);
        // Checkbox.setState fires no ItemEvent in AWT, so the event is dispatched by hand for the
        // dialog's item listeners to react.
        chk.setState(bState);
        chk.dispatchEvent(new ItemEvent(chk, ItemEvent.ITEM_STATE_CHANGED, chk, bState ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    /**
     * Sets the i-th DbeTextField of the form on the event thread, then pauses a fixed 300 ms
     * before the caller goes on; the pause is not tied to any event.
     */
    static void enter(DB2Forms forms, int i, final String strText)
    {
        final DbeTextField txt = (DbeTextField) TestSupport.all(forms, DbeTextField.class).get(i);
        TestSupport.onEventThread(() -> txt.setText(strText));
        TestSupport.pause(300);
    }

    /**
     * Reads the text directly on the caller's thread; index 0 is the EMPNO field in the EMPLOYEE
     * form.
     */
    static String field(DB2Forms forms, int i)
    {
        return ((DbeTextField) TestSupport.all(forms, DbeTextField.class).get(i)).getText();
    }

    /**
     * Looked up once from Messages; dialogs are found by these titles and buttons by these labels,
     * so the tests follow whatever text the message bundle gives. TITLE is the title of the
     * program's message boxes.
     */
    static final String OK = Messages.getString("_OK"), TITLE = Messages.getString("_Title"),
            SERVER = Messages.getString("_Set_database_server"), USER = Messages.getString("_Set_user_information");

    // ---- Set Server, Set User Information

    @Test
    public void setServerAndUserThenConnect() throws Exception
    {
        // Opened as a form; the grid tests pass true as the second argument and find a
        // DbeGridControl instead.
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        // a typed DB2 alias with no database is refused with the driver's message
        script(SERVER, (Consumer<Dialog>) d -> { type(d, 0, "NODB"); click(d, OK); },
               USER, (Consumer<Dialog>) d -> { type(d, 1, "pw"); click(d, OK); },
               TITLE, note(OK));
        // Only Set Server is opened from the menu: the script expects the user dialog to follow
        // its OK, and the Search press to bring up the message box with the driver's error.
        TestSupport.menu(forms, "_Set_Server...");
        TestSupport.press(forms, Messages.getString("_Search"));
        TestSupport.pause(500);
        // The driver's message text ends up in the recorded message box.
        assertTrue(seen.toString(), seen.toString().contains("Database 'NODB' not found"));
        // tried again: SAMPLE picked from the list (the typed name cleared first), and another user given
        final String[] arrOk = new String[2];
        script(SERVER, (Consumer<Dialog>) d -> {
                   type(d, 0, "");
                   // The first list entry is taken as SAMPLE, as the comment above says.
                   List lst = (List) TestSupport.all(d, List.class).get(0);
                   lst.select(0);
                   // List.select fires no ItemEvent, so the event is dispatched by hand.
                   lst.dispatchEvent(new ItemEvent(lst, ItemEvent.ITEM_STATE_CHANGED, lst, ItemEvent.SELECTED));
                   arrOk[0] = "" + TestSupport.findButton(d, OK).isEnabled();
                   click(d, OK); },
               USER, (Consumer<Dialog>) d -> { type(d, 0, "tester"); type(d, 1, "pw2"); click(d, OK); });
        TestSupport.menu(forms, "_Set_Server...");
        // This time the user dialog is opened from its own menu item as well as from the server
        // dialog.
        TestSupport.menu(forms, "_Set_User_Information...");
        TestSupport.press(forms, Messages.getString("_Search"));
        // The comparison ignores case, so the user name matches however the driver reports it.
        assertEquals("TESTER", forms.getConnection().getMetaData().getUserName().toUpperCase());
        // The first form field is EMPNO; it must equal the first value TestSupport.query returns
        // for the same unordered select.
        assertEquals(TestSupport.query("SELECT EMPNO FROM DB2ADMIN.EMPLOYEE"), field(forms, 0).trim());
        // Informix: host, port and database reach the Derby network server (the name typed first stays;
        // OK waits for the fields)
        script(SERVER, (Consumer<Dialog>) d -> { type(d, 0, "ifx"); tick(d, 1, true);
                   // Taken right after Informix is ticked and before host, port and database are
                   // typed, so the expected "ifx false" means the name stays and OK waits for
                   // those fields.
                   arrOk[1] = ((TextField) TestSupport.all(d, TextField.class).get(0)).getText() + " " + TestSupport.findButton(d, OK).isEnabled();
                   type(d, 1, "127.0.0.1");
                   type(d, 2, "" + iPort); type(d, 3, "SAMPLE"); click(d, OK); },
               USER, (Consumer<Dialog>) d -> { type(d, 0, "ifxuser"); type(d, 1, "pw3"); click(d, OK); });
        TestSupport.menu(forms, "_Set_Server...");
        TestSupport.press(forms, Messages.getString("_Search"));
        // Joins both slots: "true" from the list pick and "ifx false" from the Informix switch.
        assertEquals("[true, ifx false]", java.util.Arrays.toString(arrOk));
        // The Derby client URL is built from the typed host, port and database.
        assertEquals("jdbc:derby://127.0.0.1:" + iPort + "/SAMPLE", forms.getConnection().getMetaData().getURL());
        assertEquals("IFXUSER", forms.getConnection().getMetaData().getUserName().toUpperCase());
        assertEquals(TestSupport.query("SELECT EMPNO FROM DB2ADMIN.EMPLOYEE"), field(forms, 0).trim());
        // a refused user, then the right one again: Search connects anew and shows a row
        script(USER, (Consumer<Dialog>) d -> { type(d, 0, "no body"); click(d, OK); }, TITLE, note(OK));
        TestSupport.menu(forms, "_Set_User_Information...");
        TestSupport.press(forms, Messages.getString("_Search"));
        // Index 1, because entry 0 is the NODB message recorded earlier in this test.
        assertTrue(seen.toString(), seen.get(1).startsWith(Messages.getString("_ErrorConnectingToServer")));
        script(USER, (Consumer<Dialog>) d -> { type(d, 0, "ifxuser"); type(d, 1, "pw3"); click(d, OK); });
        TestSupport.menu(forms, "_Set_User_Information...");
        // Clears the EMPNO field so that Search is not restricted to one key.
        enter(forms, 0, "");
        // Queued rather than run and waited on, so a modal message from the press cannot block the
        // test thread.
        EventQueue.invokeLater(() -> TestSupport.press(forms, Messages.getString("_Search")));
        // The empty task runs after the queued press, so this returns once the press is handled or
        // a modal dialog pumps events.
        TestSupport.onEventThread(() -> { });     // done, or showing a message
        assertEquals(TestSupport.query("SELECT EMPNO FROM DB2ADMIN.EMPLOYEE"), field(forms, 0).trim());
        // Closes the form; dropIni deletes whatever ini the exit writes.
        forms.performExit();
    }

    // ---- Options, saved to dbejava.ini on exit (Informix: saveProperties needs it or a licence)

    static void informixIni(String strMore) throws Exception
    {
        // Writes dbejava.ini with an Informix connection to the local Derby server, followed by
        // strMore as given.
        java.nio.file.Files.write(fileIni.toPath(), ("Informix=true\nHostName=127.0.0.1\nPortNumber=" + iPort
                + "\nDatabaseName=SAMPLE\n" + strMore).getBytes());
    }

    @Test
    public void optionsTakeEffectAndAreSavedOnExit() throws Exception
    {
        // The first step sets Enter null and Enter default both to "#", which must be refused; the
        // third step finds the same Options dialog again, since find skips only the message box
        // before it.
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        // Enter null and Enter default alike are refused; the dialog stays for a mend
        script(Messages.getString("_Options"), (Consumer<Dialog>) d -> { type(d, 1, "#"); type(d, 2, "#"); click(d, OK); },
               TITLE, note(OK),
               Messages.getString("_Options"), (Consumer<Dialog>) d -> { type(d, 0, "(null)"); type(d, 2, "*");
                   // Field 0 is Display null, field 1 Enter null (left at "#"), field 2 Enter
                   // default, field 3 Login timeout, and checkbox 1 Confirm update; the ini
                   // assertions below match this order.
                   tick(d, 1, false); type(d, 3, "30"); click(d, OK); });
        TestSupport.menu(forms, "_Options...");
        // The refusal shows in the recorded message box.
        assertTrue(seen.toString().contains("cannot be the same"));
        enter(forms, 0, "990001");
        TestSupport.press(forms, Messages.getString("_Search"));
        // The form's fourth field is WORKDEPT, which is null in the seeded row and shows with the
        // chosen Display null text.
        assertEquals("(null)", field(forms, 3));                 // WORKDEPT is null
        // Field 8 is NOTE; typing the Enter null text "#" makes the update store NULL, checked
        // below.
        enter(forms, 8, "#");
        script(TITLE, note(OK));                                  // after the update the form moves on: no more rows
        TestSupport.press(forms, Messages.getString("_Update"));  // no confirmation asked
        assertNull(TestSupport.query("SELECT NOTE FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '990001'"));
        // saved on exit only for Informix (or a licence): set to Informix, then Exit
        script(SERVER, (Consumer<Dialog>) d -> { tick(d, 1, true); type(d, 0, "ifx"); type(d, 1, "127.0.0.1");
                   type(d, 2, "" + iPort); type(d, 3, "SAMPLE"); click(d, OK); });
        TestSupport.menu(forms, "_Set_Server...");
        TestSupport.menu(forms, "_Exit");
        String strIni = new String(java.nio.file.Files.readAllBytes(fileIni.toPath()));
        // Each setting must appear as a whole line ending in a newline; EnterNull is expected with
        // a backslash before the "#".
        for (String strLine : new String[] { "DisplayNull=(null)", "EnterNull=\\#", "EnterDefault=*", "ConfirmUpdate=false",
                "LoginTimeout=30", "Informix=true", "PortNumber=" + iPort })
            assertTrue(strIni, strIni.contains(strLine + "\n"));
        // the next start reads them back
        forms = TestSupport.openTable("EMPLOYEE", false, false);
        final String[] arrShown = new String[2];
        script(Messages.getString("_Options"), (Consumer<Dialog>) d -> { arrShown[0] = TestSupport.texts(d);
                   arrShown[1] = "" + ((Checkbox) TestSupport.all(d, Checkbox.class).get(1)).getState();
                   click(d, Messages.getString("_Cancel")); });
        TestSupport.menu(forms, "_Options...");
        for (String strValue : new String[] { "(null)", "#", "*", "30", "120" })   // Informix's query timeout -1 shows as 120
            assertTrue(arrShown[0], arrShown[0].contains("\n" + strValue + "\n"));
        // Checkbox 1 is Confirm update, read back as cleared.
        assertEquals("false", arrShown[1]);
        forms.performExit();
    }

    // ---- LOBs

    /** Right-clicks the form field: the popup menu's View/Edit LOB... item, enabled or not. */
    static MenuItem popupLob(final DB2Forms forms, int i) throws Exception
    {
        // The index counts the form's DbeTextFields; 8 is NOTE and 9 is RESUME in the EMPLOYEE
        // form.
        final DbeTextField txt = (DbeTextField) TestSupport.all(forms, DbeTextField.class).get(i);
        java.lang.reflect.Field fld = DB2Forms.class.getDeclaredField("mnuPopupLob");
        // The item is read from a private field by reflection, and setAccessible is needed for a
        // field that is not public.
        fld.setAccessible(true);
        // A right-button press at (5, 5) marked as popup trigger; the item is read only after the
        // event has been handled, so its enabled state is the one set for this field.
        TestSupport.onEventThread(() -> txt.dispatchEvent(new java.awt.event.MouseEvent(txt, java.awt.event.MouseEvent.MOUSE_PRESSED,
                0, java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3)));
        return (MenuItem) fld.get(forms);
    }

    @Test
    public void lobFieldViewedInternallyAndEditedByApplication() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        enter(forms, 0, "990001");
        TestSupport.press(forms, Messages.getString("_Search"));
        // A CLOB field shows the CLOBTEXT placeholder in place of its content.
        assertEquals(DB2Forms.CLOBTEXT, field(forms, 9));
        assertFalse(popupLob(forms, 8).isEnabled());              // NOTE is no LOB
        final MenuItem mi = popupLob(forms, 9);                   // RESUME (the popup used to work on the last field only)
        assertTrue(mi.isEnabled());
        // Records the dialog's texts followed by its count of checkboxes, then cancels.
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { seen.add(TestSupport.texts(d)
                   + TestSupport.all(d, Checkbox.class).size()); click(d, Messages.getString("_Cancel")); });
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
        assertTrue(seen.toString(), seen.toString().endsWith("3]"));   // by extension, by mapping column, internal
        // the internal viewer shows the CLOB's text
        seen.clear();
        // Checkbox 2 chooses the internal viewer; the second View LOB dialog is that viewer, found
        // because the first is skipped.
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 2, true); click(d, OK); },
               Messages.getString("_View_LOB"), note(Messages.getString("_OK__")));
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
        // The first line of the viewer's texts is the CLOB content seeded in setUp.
        assertEquals("first resume", seen.get(0).split("\n")[0]);
        // by file extension and application: the application edits the file, OK updates the database
        File fileEdit = new File("target/fakebin/edit.sh").getAbsoluteFile();
        fileEdit.getParentFile().mkdirs();
        // the program sees the edit by the file's time stamp, which moves in clock ticks: edit a little later
        java.nio.file.Files.write(fileEdit.toPath(), "#!/bin/sh\nsleep 0.2\nprintf 'edited resume' > \"$1\"\n".getBytes());
        fileEdit.setExecutable(true);
        // Checkbox 0 chooses by file extension: field 0 gets "txt" and field 1 the path of the
        // script that rewrites the file.
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 0, true); type(d, 0, "txt");
                   type(d, 1, fileEdit.getPath()); click(d, OK); },
               TITLE, (Consumer<Dialog>) d -> { TestSupport.pause(1500); note(Messages.getString("__OK___")).accept(d); },
               TITLE, note(OK));
        // Unlike the viewing calls, this event carries modifiers 1, which is
        // ActionEvent.SHIFT_MASK.
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand(), 1)));
        // Entry 0 is the viewer text from the step before, entry 1 the message pressed after the
        // pause, and entry 2 the update message.
        assertTrue(seen.toString(), seen.get(2).startsWith(Messages.getString("_1_row_in_the_database_will_be_updated")));
        assertEquals("edited resume", TestSupport.query("SELECT CAST(RESUME AS VARCHAR(100)) FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '990001'"));
        // mapped by JOB, then its mapping column changed to LASTNAME and OK: JOB's mapping is not kept
        LobInfo lobInfo = ((DbeTextField) TestSupport.all(forms, DbeTextField.class).get(9)).getLobInfo(true);
        lobInfo.setDisplayType(LobInfo.MAPPING_COLUMN);
        lobInfo.setMappingColumn("DB2ADMIN.EMPLOYEE.JOB");
        java.util.Vector vctMapping = new java.util.Vector();
        vctMapping.addElement(new String[] { "CLERK", "txt", fileEdit.getPath() });
        lobInfo.setMapping(vctMapping);
        // Choosing LASTNAME in the dialog's first Choice changes the mapping column; the two
        // messages after OK are answered with OK and then Cancel.
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { java.awt.Choice cho = (java.awt.Choice) TestSupport.all(d, java.awt.Choice.class).get(0);
                   cho.select("DB2ADMIN.EMPLOYEE.LASTNAME");
                   cho.dispatchEvent(new ItemEvent(cho, ItemEvent.ITEM_STATE_CHANGED, cho.getSelectedItem(), ItemEvent.SELECTED));
                   click(d, OK); },
               TITLE, note(OK), TITLE, note(Messages.getString("_Cancel")));   // no application for the LOB, then not edited
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand(), 1)));
        assertEquals("DB2ADMIN.EMPLOYEE.LASTNAME", lobInfo.getMappingColumn());
        // After the column change, no entry of the JOB mapping is left.
        assertEquals(0, lobInfo.getMapping().size());
        forms.performExit();
    }

    @Test
    public void blobFieldViewedAsImageAndUpdatedFromFile() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("SETPHOTO", false, false);
        TestSupport.press(forms, Messages.getString("_Search"));
        // A BLOB field shows the BLOBTEXT placeholder.
        assertEquals(DB2Forms.BLOBTEXT, field(forms, 1));
        final MenuItem mi = popupLob(forms, 1);
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 2, true); click(d, OK); },
               Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { seen.add("" + TestSupport.all(d, ImageCanvas.class).size()); click(d, Messages.getString("_OK__")); });
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
        assertEquals("[1]", seen.toString());                      // the image viewer
        File fileEdit = new File("target/fakebin/blob.sh").getAbsoluteFile();
        fileEdit.getParentFile().mkdirs();
        // ">>" appends the 6 characters "GIF89a" to the file given, so the stored BLOB grows by
        // exactly 6 bytes.
        java.nio.file.Files.write(fileEdit.toPath(), "#!/bin/sh\nsleep 0.2\nprintf 'GIF89a' >> \"$1\"\n".getBytes());
        fileEdit.setExecutable(true);
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 0, true); type(d, 0, "gif");
                   type(d, 1, fileEdit.getPath()); click(d, OK); },
               TITLE, (Consumer<Dialog>) d -> { TestSupport.pause(1500); note(Messages.getString("__OK___")).accept(d); },
               TITLE, note(OK));
        TestSupport.onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand(), 1)));
        assertTrue(seen.get(2).startsWith(Messages.getString("_1_row_in_the_database_will_be_updated")));
        // Expected length: the bytes of Dbe.gif stored in setUp plus the 6 appended by the script.
        assertEquals("" + (SettingsJobsTest.class.getResourceAsStream("Dbe.gif").readAllBytes().length + 6),
                TestSupport.query("SELECT LENGTH(PHOTO) FROM DB2ADMIN.SETPHOTO"));
        forms.performExit();
    }

    @Test
    public void lobGridCellsViewedInternally() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("SETPHOTO", true, false);
        final DbeGridControl grid = (DbeGridControl) TestSupport.all(forms, DbeGridControl.class).get(0);
        // Waits up to 100 × 50 ms, 5 seconds, for the grid to fill.
        for (int i = 0; grid.getRowCount() == 0 && i < 100; i++)
            TestSupport.pause(50);
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 2, true); click(d, OK); },
               Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { seen.add("" + TestSupport.all(d, ImageCanvas.class).size()); click(d, Messages.getString("_OK__")); });
        TestSupport.onEventThread(() -> { grid.select(0, 1); grid.onDoubleClick(0, 1); });   // as the grid's double click does
        assertEquals("[1]", seen.toString());                      // the image viewer
        // by mapping column: ID 1 maps to a .gif opened by an application (which leaves it unchanged)
        final File fileRun = new File("target/fakebin/run.txt").getAbsoluteFile(), fileApp = new File("target/fakebin/show.sh").getAbsoluteFile();
        fileApp.getParentFile().mkdirs();
        fileRun.delete();
        java.nio.file.Files.write(fileApp.toPath(), ("#!/bin/sh\necho \"$1\" > " + fileRun + "\n").getBytes());
        fileApp.setExecutable(true);
        // Checkbox 1 chooses by mapping column, and Mapping opens the associations dialog, whose
        // cell (0, 0) is recorded and whose row 0 gets "gif" and the script; the View LOB dialog
        // found after it is the first one, still showing.
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 1, true); click(d, Messages.getString("_Mapping")); },
               Messages.getString("_LOB_Type_Associations"), (Consumer<Dialog>) d -> {
                   DbeGrid lst = (DbeGrid) TestSupport.all(d, DbeGrid.class).get(0);
                   seen.add(lst.getCell(0, 0));
                   lst.setCell(0, 1, "gif");
                   lst.setCell(0, 2, fileApp.getPath());
                   click(d, OK); },
               Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> click(d, OK),
               TITLE, (Consumer<Dialog>) d -> { TestSupport.pause(1000); note(Messages.getString("__OK__")).accept(d); });
        // Column 1's LOB info is set to null before the double click.
        TestSupport.onEventThread(() -> { grid.setColLobInfo(1, null); grid.onDoubleClick(0, 1); });
        // Cell (0, 0) of the mapping lists the value of the only row's ID, 1.
        assertEquals("1", seen.get(1));                           // the mapping lists the column's values
        // The application was handed a file ending in .gif, the extension from the mapping.
        assertTrue(new String(java.nio.file.Files.readAllBytes(fileRun.toPath())).trim().endsWith(".gif"));
        forms.performExit();
        // a NULL BLOB cell filled from a file: written on leaving the row
        Connection conn = TestSupport.connect();
        conn.createStatement().executeUpdate("INSERT INTO DB2ADMIN.SETPHOTO VALUES (2, NULL)");
        forms = TestSupport.openTable("SETPHOTO", true, false);
        final DbeGridControl gridNew = (DbeGridControl) TestSupport.all(forms, DbeGridControl.class).get(0);
        for (int i = 0; gridNew.getRowCount() < 2 && i < 100; i++)
            TestSupport.pause(50);
        // Row order is not fixed: r2 is 0 when the first row's ID is 2, otherwise 1.
        final int r2 = "2".equals(gridNew.getCell(0, 0).trim()) ? 0 : 1;
        // TestSupport.chooseFile is given info.gif before the viewer's dialogs open.
        TestSupport.chooseFile("src/main/resources/info.gif");
        Thread thread = script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 2, true); click(d, OK); },
               Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> click(d, Messages.getString("_OK__")),
               TITLE, note(OK));
        TestSupport.onEventThread(() -> { gridNew.select(r2, 1); gridNew.onDoubleClick(r2, 1); });
        // Selecting the other row, 1 − r2, leaves row r2, which writes the cell to the database.
        EventQueue.invokeLater(() -> gridNew.select(1 - r2, 1));
        // Waits at most 25 seconds for the script to answer its three dialogs.
        thread.join(25000);
        TestSupport.onEventThread(() -> { });     // done, or showing a message
        // The last recorded message is the update notice.
        assertTrue(seen.toString(), seen.get(seen.size() - 1).startsWith(Messages.getString("_1_row_in_the_database_will_be_updated")));
        java.sql.ResultSet rs = conn.createStatement().executeQuery("SELECT PHOTO FROM DB2ADMIN.SETPHOTO WHERE ID = 2");
        rs.next();
        // The stored BLOB must equal the chosen file byte for byte.
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File("src/main/resources/info.gif").toPath()), rs.getBytes(1));
        conn.close();
        forms.performExit();
        seen.clear();
        // a CLOB cell: its text
        forms = TestSupport.openTable("EMPLOYEE", true, false);
        final DbeGridControl gridEmp = (DbeGridControl) TestSupport.all(forms, DbeGridControl.class).get(0);
        for (int i = 0; gridEmp.getRowCount() == 0 && i < 100; i++)
            TestSupport.pause(50);
        script(Messages.getString("_View_LOB"), (Consumer<Dialog>) d -> { tick(d, 2, true); click(d, OK); },
               Messages.getString("_View_LOB"), note(Messages.getString("_OK__")));
        TestSupport.onEventThread(() -> { gridEmp.select(0, 9); gridEmp.onDoubleClick(0, 9); });
        // The expected text comes from the row whose EMPNO the grid shows first, so the check does
        // not depend on row order.
        assertEquals(TestSupport.query("SELECT CAST(RESUME AS VARCHAR(100)) FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '"
                + gridEmp.getCell(0, 0) + "'"), seen.get(0).split("\n")[0]);
        forms.performExit();
    }

    // ---- Print

    @Test
    public void printSendsTheFormToThePrintJob() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        // "Message" is the default title of a JOptionPane dialog; the step records each option
        // pane's message and clicks every Swing button it finds.
        script("Message", (Consumer<Dialog>) d -> {
            for (Component c : TestSupport.all(d, Component.class))
            {
                if (c instanceof javax.swing.JOptionPane)
                    seen.add("" + ((javax.swing.JOptionPane) c).getMessage());
                if (c instanceof javax.swing.JButton)
                    ((javax.swing.JButton) c).doClick();
            } });
        TestSupport.menu(forms, "_Print");
        assertEquals("[No print service found.]", seen.toString());   // no printer under Xvfb: getPrintJob gives null
        // The failed print leaves the form open.
        assertTrue(forms.isShowing());
        forms.performExit();
        assertFalse(fileIni.exists());   // DB2 without a licence: saveProperties saves nothing
    }

    // ---- Help Topics and About

    @Test
    public void aboutShowsProductVersionAndCopyright() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        // The About dialog's title is the About text followed by TITLE.
        String strAbout = Messages.getString("_About") + TITLE;
        // The About OK button's label is OK padded with eight spaces on each side.
        script(strAbout, (Consumer<Dialog>) d -> { seen.add(TestSupport.texts(d)); click(d, "        " + OK + "        "); });
        TestSupport.menu(forms, "_AboutMenu");
        // The version label is followed by a newline in the dialog's texts.
        assertTrue(seen.toString(), seen.toString().contains(Messages.getString("_Version") + "\n"));
        assertTrue(seen.toString().contains(Messages.getString("_Copyright2")));
        forms.performExit();
    }

    /** Help Topics in a JVM of its own, run from the jar's folder, with a fake xdg-open first on PATH. */
    @Test
    public void helpTopicsOpensTheHelpPage() throws Exception
    {
        File fileBin = new File("target/fakebin").getAbsoluteFile(), fileUrl = new File(fileBin, "url.txt");
        fileBin.mkdirs();
        fileUrl.delete();
        File fileOpen = new File(fileBin, "xdg-open");
        // The fake xdg-open writes its first argument, the URL it is given, into url.txt.
        java.nio.file.Files.write(fileOpen.toPath(), ("#!/bin/sh\necho \"$1\" > " + fileUrl + "\n").getBytes());
        fileOpen.setExecutable(true);
        File fileJar = new File("target/db2forms.jar").getAbsoluteFile();
        // With the fake bin first on PATH, an empty result means no dialog was answered and the
        // child printed nothing else.
        assertEquals("", help(fileBin + File.pathSeparator + System.getenv("PATH"), fileJar));
        String strUrl = new String(java.nio.file.Files.readAllBytes(fileUrl.toPath())).trim();
        // The page URL is built from the folder of the jar, which the child also uses as
        // user.home.
        assertEquals("file:" + fileJar.getParent() + "/htmlhelp/dbeuserjava.html", strUrl);
        assertTrue(new File("src/main/htmlhelp/dbeuserjava.html").exists());   // the build copies it there
        // no browser to be found: the program says so
        assertTrue(help("/nonexistent", fileJar).contains(Messages.getString("_Unable_to_Display_Help")));
    }

    /** Runs main() below with this PATH; returns the texts of the dialogs it answered. */
    static String help(String strPath, File fileJar) throws Exception
    {
        // user.home is set to the jar's folder; the class path is Surefire's test class path when
        // set, otherwise java.class.path, with the jar added; SettingsJobsTest is the main class.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + fileJar.getParent(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))
                + File.pathSeparator + fileJar, "SettingsJobsTest");
        pb.environment().put("PATH", strPath);
        // Error output joins standard output, so the returned text and the failure message include
        // anything the child writes to either.
        pb.redirectErrorStream(true);
        Process proc = pb.start();
        // All output is read before waitFor, so a child that fills the pipe cannot block.
        String strOut = new String(proc.getInputStream().readAllBytes());
        // A non-zero exit fails with the child's output as the message; main ends with
        // System.exit(0).
        assertEquals(strOut, 0, proc.waitFor());
        return strOut.trim();
    }

    /** The help run: the plug-in start window, Help > Help Topics. */
    public static void main(String[] args) throws Exception
    {
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, false, false, false, true, null);
        // The answer is set before the menu is used, so a dialog opened by Help Topics gets OK;
        // its texts gather in TestSupport.dialogTexts.
        TestSupport.answer(OK);
        TestSupport.menu(forms, "_Help_Topics");
        // Waits 2 seconds for the help request to run before reporting.
        TestSupport.pause(2000);
        // Prints nothing when no dialog was answered, which is what the first help() assertion
        // expects.
        System.out.print(TestSupport.dialogTexts.isEmpty() ? "" : TestSupport.dialogTexts.toString());
        // System.exit ends the JVM even while AWT threads and the form are still alive.
        System.exit(0);
    }
}
