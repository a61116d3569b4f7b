/*
 * Drives forms opened from form files through the screen the way a user does, then checks both the
 * controls and, through separate database connections, the stored rows. The class setup inserts
 * four employees, LT0001 to LT0004, which the tests search for and change. Each test opens its own
 * form and ends with performExit. Helpers find controls by their control name, press buttons and
 * menu items, type into fields, and fire item, focus and mouse events on the event thread.
 * TestSupport.answer lines up the buttons that answer the dialogs a press brings up. Lists are
 * compared as bracketed, comma-separated strings, built the same way from the form and from the
 * database.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.sql.Connection;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Lists filled by SQL, the Edit menu and SQL buttons, Close and Exit, formats. */
public class FormControlsTest
{
    /**
     * Runs once before all tests. The rows it inserts are not removed here, so each test can count
     * on its employee number being present.
     */
    @BeforeClass
    public static void setUp() throws Exception
    {
        Connection conn = TestSupport.connect();
        // LT0001 to LT0003 share department E21 and are changed by the Raise, Close and Exit
        // checks. LT0004 carries a tab inside its note, a fractional salary and a hire date for
        // the format checks.
        conn.createStatement().executeUpdate("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, LASTNAME, WORKDEPT, SALARY, NOTE, HIREDATE) VALUES "
                + "('LT0001', 'LISTER', 'E21', 1000, NULL, NULL), ('LT0002', 'CLOSER', 'E21', 2000, NULL, NULL), "
                + "('LT0003', 'EXITER', 'E21', 3000, NULL, NULL), ('LT0004', 'FORMAT', NULL, 1234.5, 'a\tb', '2001-02-03')");
        conn.close();
    }

    /** File > Open of a form file, answering the file dialog as a user does. */
    static DB2Forms open(DB2Forms forms, String strPath) throws Exception
    {
        // With no form given, a form on the DEPARTMENT table is opened first, so there is a window
        // whose File menu can open the file.
        if (forms == null)
            forms = TestSupport.openTable("DEPARTMENT", false, false);
        // The file answer is prepared before the menu item is chosen, so it is ready when the
        // dialog shows. The join waits at most 20 seconds for it.
        Thread thread = TestSupport.chooseFile(strPath);
        TestSupport.menu(forms, "_Open...");
        thread.join(20000);
        return forms;
    }

    static MenuItem item(DB2Forms forms, String strLabel)
    {
        // Walks every item of every menu on the bar and returns the first exact label match.
        // Callers pass labels that are already translated.
        MenuBar mb = forms.getMenuBar();
        for (int i = 0; i < mb.getMenuCount(); i++)
            for (int j = 0; j < mb.getMenu(i).getItemCount(); j++)
                if (strLabel.equals(mb.getMenu(i).getItem(j).getLabel()))
                    return mb.getMenu(i).getItem(j);
        throw new AssertionError("no menu item " + strLabel);
    }

    static void fire(MenuItem mi)
    {
        // Dispatches the action event straight to the item with its action command, so the form's
        // listeners see it as a menu choice. Callers fire it on the event thread or through
        // invokeLater.
        mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
    }

    /** The control of this name on the form. */
    static Component ctl(DB2Forms forms, String strName)
    {
        // Only components implementing DbeAttributes carry a control name. The first one with the
        // given name is returned, and an unknown name fails the test.
        for (Component comp : TestSupport.all(forms, Component.class))
            if (comp instanceof DbeAttributes && strName.equals(((DbeAttributes) comp).getControlName()))
                return comp;
        throw new AssertionError("no control " + strName);
    }

    static TextField field(DB2Forms forms, String strName)
    {
        return (TextField) ctl(forms, strName);
    }

    /** Types the text into a field, as a user does, giving it the focus. */
    static void type(final DB2Forms forms, final String strName, final String strText)
    {
        TestSupport.onEventThread(new Runnable() {
            public void run()
            {
                // The text is set first, then a focus-gained event is sent, so the form treats the
                // field as one the user has entered.
                TextField txt = field(forms, strName);
                txt.setText(strText);
                txt.dispatchEvent(new FocusEvent(txt, FocusEvent.FOCUS_GAINED));
            }
        });
    }

    /** Types the text on the keyboard into the emptied field, as a user does. */
    static void keys(DB2Forms forms, String strName, String strText) throws Exception
    {
        // The field is emptied first, so the keys typed below make up its whole text.
        type(forms, strName, "");
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        // A click five pixels inside the field's on-screen corner gives it the keyboard focus.
        // This needs a real screen, unlike the other helpers.
        Point pt = field(forms, strName).getLocationOnScreen();
        robot.mouseMove(pt.x + 5, pt.y + 5);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        // Each character is pressed and released once with no modifier key, so the texts passed
        // here are lower-case letters and digits. waitForIdle lets the key events reach the field
        // before its text is compared.
        for (char ch : strText.toCharArray())
        {
            robot.keyPress(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(ch));
            robot.keyRelease(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(ch));
        }
        robot.waitForIdle();
        assertEquals(strText, field(forms, strName).getText());
    }

    static String items(DB2Forms forms, String strName)
    {
        Component comp = ctl(forms, strName);
        // A List gives all its items. A Choice gives only its selected item, wrapped in a
        // one-element array, so both print as "[...]" in the same shape as names().
        return Arrays.toString(comp instanceof List ? ((List) comp).getItems() : new String[] { ((Choice) comp).getSelectedItem() });
    }

    /** Clears the form, types the employee number and searches. */
    static void find(DB2Forms forms, String strEmpNo)
    {
        // An empty task run on the event thread lets events queued by earlier steps be handled
        // before Clear is pressed.
        TestSupport.onEventThread(new Runnable() { public void run() { } });
        TestSupport.press(forms, Messages.getString("_Clear"));
        type(forms, "txtEmpNo", strEmpNo);
        TestSupport.press(forms, Messages.getString("_Search"));
    }

    /** Selects the item as a user does (the item event included). */
    static void choose(final ItemSelectable comp, final String strItem)
    {
        TestSupport.onEventThread(new Runnable() {
            public void run()
            {
                // Choice.select changes the selection without sending an item event, so the event
                // is dispatched by hand. For a List only the event is sent, and its selection is
                // left unchanged.
                if (comp instanceof Choice)
                    ((Choice) comp).select(strItem);
                ((Component) comp).dispatchEvent(new ItemEvent(comp, ItemEvent.ITEM_STATE_CHANGED, strItem, ItemEvent.SELECTED));
            }
        });
    }

    /** The last names of a department, as the colleagues list shows them. */
    static String names(String strDept) throws Exception
    {
        Connection conn = TestSupport.connect();
        java.sql.ResultSet rs = conn.createStatement().executeQuery(
                "SELECT LASTNAME FROM DB2ADMIN.EMPLOYEE WHERE WORKDEPT = '" + strDept + "' ORDER BY LASTNAME");
        // The names are sorted by last name and printed by List.toString as "[A, B]", the same
        // shape items() returns for the form's list.
        java.util.List<String> list = new java.util.ArrayList<String>();
        while (rs.next())
            list.add(rs.getString(1));
        conn.close();
        return list.toString();
    }

    static String db(String strColumn, String strEmpNo) throws Exception
    {
        // Returns, as text, the single value of the column for that employee, for example 1100.00
        // for a salary.
        return TestSupport.query("SELECT " + strColumn + " FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '" + strEmpNo + "'");
    }

    @Test
    public void listsFollowTheControlsTheirSqlNames() throws Exception
    {
        DB2Forms forms = open(null, "examples/employee.dbj");
        // the form's initial search shows the first row and the colleagues of its department
        Choice cbo = (Choice) ctl(forms, "cboDept");
        String strDept = cbo.getSelectedItem();
        // The shown employee number is trimmed before the lookup, so padding in the field does not
        // spoil the match.
        assertEquals(db("WORKDEPT", field(forms, "txtEmpNo").getText().trim()), strDept);
        assertEquals(names(strDept), items(forms, "lstColleagues"));
        // lstColleagues follows the search only; its Refresh button brings it up to date after Next
        for (int i = 0; i < 9 && strDept.equals(cbo.getSelectedItem()); i++)
            TestSupport.press(forms, Messages.getString("_Next"));
        // The Next presses stop as soon as the shown department differs, or after nine. The list
        // must still equal the first department's names.
        assertEquals(names(strDept), items(forms, "lstColleagues"));
        TestSupport.press(forms, Messages.getString("_Refresh"));
        // After Refresh the list matches the department now selected, read from the Choice itself.
        assertEquals(names(cbo.getSelectedItem()), items(forms, "lstColleagues"));
        // choosing a department refreshes the location list ([cboDept,2] is the department name)
        choose(cbo, "C01");
        // Choosing C01 fires the item event that reloads the location list, which then holds a
        // single location.
        assertEquals("[Chicago]", items(forms, "lstLocation"));
        forms.performExit();
    }

    /** The item of the form's popup menu, shown as a right click on the field shows it. */
    static MenuItem popup(final DB2Forms forms, final String strName, String strLabel) throws Exception
    {
        TestSupport.onEventThread(new Runnable() {
            public void run()
            {
                // A right-button press with the popup-trigger flag set, five pixels into the
                // control, makes the form show its popup menu for that control.
                Component txt = ctl(forms, strName);
                txt.dispatchEvent(new java.awt.event.MouseEvent(txt, java.awt.event.MouseEvent.MOUSE_PRESSED,
                        0, 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
            }
        });
        // The popup menu is held in a private field and read by reflection. Its items are matched
        // on the translated label.
        java.lang.reflect.Field fld = DB2Forms.class.getDeclaredField("mnuPopup");
        fld.setAccessible(true);
        PopupMenu pm = (PopupMenu) fld.get(forms);
        for (int i = 0; i < pm.getItemCount(); i++)
            if (Messages.getString(strLabel).equals(pm.getItem(i).getLabel()))
                return pm.getItem(i);
        throw new AssertionError(strLabel);
    }

    static void select(final TextField txt, final int iStart, final int iEnd)
    {
        // The selection runs from iStart up to, but not including, iEnd. Cut, Paste and Copy act
        // on it.
        TestSupport.onEventThread(new Runnable() { public void run() { txt.select(iStart, iEnd); } });
    }

    @Test
    public void editMenuPopupAndSqlButtons() throws Exception
    {
        DB2Forms forms = open(null, "examples/employee.dbj");
        find(forms, "LT0001");
        type(forms, "txtLastName", "LISTER");
        TextField txt = field(forms, "txtLastName");
        Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Worked through: with LISTER and 0 to 2 selected, Cut removes LI and leaves STER. An
        // empty selection at 4 pastes LI at the end, giving STERLI. Selecting 1 to 3 then gives TE
        // for Copy.
        select(txt, 0, 2);
        TestSupport.menu(forms, "_Cut");
        assertEquals("STER", txt.getText());
        assertEquals("LI", clip.getData(DataFlavor.stringFlavor));
        select(txt, 4, 4);
        TestSupport.menu(forms, "_Paste");
        assertEquals("STERLI", txt.getText());
        select(txt, 1, 3);
        final MenuItem miCopy = popup(forms, "txtLastName", "_Copy");
        // The popup's Copy item is fired on the event thread, as a click on it would be.
        TestSupport.onEventThread(new Runnable() { public void run() { fire(miCopy); } });
        assertEquals("TE", clip.getData(DataFlavor.stringFlavor));
        // Zoom shows the text in a dialog where it is edited
        final MenuItem miZoom = item(forms, Messages.getString("_Zoom"));
        // Zoom is fired through invokeLater so the test thread keeps running while the dialog is
        // up. The loop below looks for a showing DlgZoom every 50 ms, up to 100 times.
        EventQueue.invokeLater(new Runnable() { public void run() { fire(miZoom); } });
        Dialog dlg = null;
        for (int i = 0; dlg == null && i < 100; i++, TestSupport.pause(50))
            for (Window w : Window.getWindows())
                if (w instanceof DlgZoom && w.isShowing())
                    dlg = (Dialog) w;
        // The dialog's first text area holds the field's text, and OK writes the edited text back.
        TextArea txa = (TextArea) TestSupport.all(dlg, TextArea.class).get(0);
        assertEquals("STERLI", txa.getText());
        txa.setText("ZOOMED");
        TestSupport.press(dlg, Messages.getString("_OK"));
        // The pause and the empty event-thread task let the dialog close and its text reach the
        // field before the field is read.
        TestSupport.pause(300);
        TestSupport.onEventThread(new Runnable() { public void run() { } });
        assertEquals("ZOOMED", txt.getText());
        // Raise runs its SQL with the employee number; OK commits, Cancel rolls back
        TestSupport.answer(Messages.getString("_OK"));
        TestSupport.press(forms, "Raise");
        assertEquals("1100.00", db("SALARY", "LT0001"));
        TestSupport.answer(Messages.getString("_Cancel"));
        TestSupport.press(forms, "Raise");
        assertEquals("1100.00", db("SALARY", "LT0001"));
        // Launch and Execute run commands named by a field or built from the form's values
        open(forms, "src/test/resources/forms/controls.dbj");
        find(forms, "LT0001");
        File dir = new File("target/launched"), dirExec = new File("target/exec-LT0001");
        // Both directories are deleted first, so the check below sees only directories made by
        // this run. File.delete removes only empty directories.
        dir.delete();
        dirExec.delete();
        // The Execute button is expected to create a directory named after the searched employee
        // number, target/exec-LT0001.
        type(forms, "txtCmd", "mkdir " + dir.getPath());
        final MenuItem miLaunch = popup(forms, "txtCmd", "_Launch");
        TestSupport.onEventThread(new Runnable() { public void run() { fire(miLaunch); } });
        TestSupport.press(forms, "Execute");
        // A one-second pause gives the started commands time to finish before the directories are
        // checked.
        TestSupport.pause(1000);
        assertTrue(dir.isDirectory() && dirExec.isDirectory());
        forms.performExit();
    }

    @Test
    public void formatsShownAndParsed() throws Exception
    {
        DB2Forms forms = open(null, "src/test/resources/forms/controls.dbj");
        find(forms, "LT0004");
        // The note shows in hexadecimal, the salary of 1234.5 in scientific form, and the hire
        // date in ISO form.
        assertEquals("610962", field(forms, "txtNote").getText());
        assertEquals("1.2345E3", field(forms, "txtSalary").getText());
        assertEquals("2001-02-03", field(forms, "txtHireDate").getText());
        // a value that is no number is refused with the rule's message
        type(forms, "txtSalary", "abc");
        // The message list is cleared so the assertion below sees only the dialogs of this Update.
        TestSupport.dialogTexts.clear();
        TestSupport.answer(Messages.getString("_OK"));
        TestSupport.press(forms, Messages.getString("_Update"));
        assertTrue(TestSupport.dialogTexts.toString(),
                TestSupport.dialogTexts.toString().contains(Messages.getString("_must_have_a_valid_decimal_format").trim()));
        // scientific number, USA date and ISO time are stored as the database's values; the hex note is kept
        type(forms, "txtSalary", "2.5E3");
        type(forms, "txtHireDate", "12/24/2020");
        type(forms, "txtStartTime", "07.45.00");
        // Two OKs answer the two dialogs this Update shows. Commit then lets the query's own
        // connection read the change.
        TestSupport.answer(Messages.getString("_OK"), Messages.getString("_OK"));
        TestSupport.press(forms, Messages.getString("_Update"));
        TestSupport.press(forms, "Commit");
        // Worked through: 2.5E3 is stored as 2500.00, 12/24/2020 as 2020-12-24 and 07.45.00 as
        // 07:45:00. TRIM drops the padding of the CHAR(10) cast, and the note keeps its tab.
        assertEquals("2500.00 2020-12-24 07:45:00 a\tb", TestSupport.query("SELECT TRIM(CAST(SALARY AS CHAR(10))) || ' ' || CHAR(HIREDATE) || ' ' "
                + "|| CHAR(STARTTIME) || ' ' || NOTE FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = 'LT0004'"));
        forms.performExit();
    }

    @Test
    public void closeAndExitCommitAndCloseTheConnection() throws Exception
    {
        // the form commits every third change: Close commits the pending one
        DB2Forms forms = open(null, "src/test/resources/forms/controls.dbj");
        find(forms, "LT0002");
        type(forms, "txtLastName", "CLOSED");
        TestSupport.answer(Messages.getString("_OK"), Messages.getString("_OK"));
        TestSupport.press(forms, Messages.getString("_Update"));
        // One update is pending, so when another connection then reads CLOSED, it must have been
        // the Close button that committed it.
        assertEquals(1, forms.getNumberOfUncommitted());
        TestSupport.press(forms, Messages.getString("_Close"));
        assertFalse(forms.isFormOpen());
        assertEquals("CLOSED", db("LASTNAME", "LT0002"));
        // File > Exit commits and closes the connection
        open(forms, "src/test/resources/forms/controls.dbj");
        find(forms, "LT0003");
        type(forms, "txtLastName", "EXITED");
        TestSupport.answer(Messages.getString("_OK"), Messages.getString("_OK"));
        TestSupport.press(forms, Messages.getString("_Update"));
        // The connection is fetched before Exit so isClosed can be checked on it once the window
        // is gone.
        Connection conn = forms.getConnection();
        TestSupport.menu(forms, "_Exit");
        assertFalse(forms.isShowing());
        assertTrue(conn.isClosed());
        assertEquals("EXITED", db("LASTNAME", "LT0003"));
    }

    @Test
    public void referencesAndMistakesTheCodeChecks() throws Exception
    {
        DB2Forms forms = open(null, "src/test/resources/forms/controls.dbj");
        // [lstDepts,2,2]: column 2 of row 2 (B01, Planning); text in quotes is no reference
        assertEquals("[Boston]", items(forms, "lstSecond"));
        find(forms, "LT0004");
        TestSupport.dialogTexts.clear();
        // Each row gives the field, the bad text typed on the keyboard, and the bundle key of the
        // message the Update must show.
        String[][] arrMistakes = { { "txtNote", "4x", "_must_have_a_valid_Hexadecimal_format" },
                                   { "txtNote", "abc", "_must_have_a_valid_Hexadecimal_format" },
                                   { "txtHireDate", "someday", "_must_have_a_valid_date_format" },
                                   { "txtStartTime", "noon", "_must_have_a_valid_time_format" } };
        for (String[] arr : arrMistakes)
        {
            // The old text is saved and put back after each check, so only one field is wrong at a
            // time.
            String strOld = field(forms, arr[0]).getText();
            keys(forms, arr[0], arr[1]);
            // A single OK answers the refusal message.
            TestSupport.answer(Messages.getString("_OK"));
            TestSupport.press(forms, Messages.getString("_Update"));
            assertTrue(arr[1] + TestSupport.dialogTexts, TestSupport.dialogTexts.toString().contains(Messages.getString(arr[2]).trim()));
            type(forms, arr[0], strOld);
        }
        // a command that cannot be run is reported
        type(forms, "txtCmd", "no-such-program-lt");
        // An OK answers the failure message, which holds the bundle text followed by the command.
        TestSupport.answer(Messages.getString("_OK"));
        TestSupport.press(forms, "Launch");
        assertTrue(TestSupport.dialogTexts.toString().contains(Messages.getString("_Unable_to_Launch") + "no-such-program-lt"));
        // LT0004's last name still being FORMAT shows that none of the refused updates reached the
        // database.
        assertEquals("FORMAT", db("LASTNAME", "LT0004"));
        forms.performExit();
    }
}
