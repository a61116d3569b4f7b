/*
 * Runs whole form jobs end to end: opening a form from a file or from the server's form list,
 * moving through search results, and updating, inserting and deleting rows under the form's
 * confirmation dialogs and rules. The class setup seeds departments and employees with X-prefixed
 * keys. Most tests work on keys reserved for them. Text fields are addressed by their position in
 * the order TestSupport.all returns them. The dialogs a button raises are answered by a thread
 * from TestSupport.answer, started before the press and joined after it. Database checks run on a
 * separate connection and compare trimmed single values.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** Open a form from a file or the server; search, update, insert, delete; rules. */
public class FormJobsTest
{
    /**
     * This is the department form file most tests open. One test copies it with a different commit
     * scope.
     */
    static final String DEPTJOBS = "src/test/resources/forms/deptjobs.dbj";

    @BeforeClass
    public static void setUp() throws Exception
    {
        Connection conn = TestSupport.connect();
        Statement stmt = conn.createStatement();
        // The keys X11 and X12 serve the search test, X21 and X22 the update test, and X41 to X44
        // the delete test. X12 has no location. X22 and X42 each get an employee below, so
        // changing or deleting them touches EMPLOYEE.
        stmt.executeUpdate("INSERT INTO DB2ADMIN.DEPARTMENT VALUES ('X11', 'Search one', 'Lab'), ('X12', 'Search two', NULL),"
                + " ('X21', 'Update me', 'Boston'), ('X22', 'Parent', 'Lab'), ('X41', 'Lab one', 'Lab'),"
                + " ('X42', 'Employer', 'Lab'), ('X43', 'Plain', 'Boston'), ('X44', 'Gone Old', 'Paris')");
        stmt.executeUpdate("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, LASTNAME, WORKDEPT) VALUES ('X22001', 'CHILD', 'X22'),"
                + " ('X42001', 'STAYS', 'X42')");
        conn.close();
    }

    /** The plug-in start, then File > Open of a form file through the file dialog. */
    static DB2Forms openFile(String strFile) throws Exception
    {
        // The form opened on DEPARTMENT only supplies the window whose File menu opens the file.
        DB2Forms forms = TestSupport.openTable("DEPARTMENT", false, false);
        open(forms, strFile);
        return forms;
    }

    /** File > Open of the file, then the answers to the dialogs that follow. */
    static void open(DB2Forms forms, String strFile, final String... arrAnswers) throws Exception
    {
        // The chooser thread picks the file and then answers the dialogs that follow with the
        // given buttons, in order. It is started before the menu choice and waited for up to 20
        // seconds.
        Thread thread = TestSupport.chooseFile(strFile, arrAnswers);
        TestSupport.menu(forms, "_Open...");
        thread.join(20000);
    }

    /** The showing dialog with a button of this bundle key (waits up to 20 s). */
    static Window dialog(String strKey)
    {
        // 400 tries of 50 ms make the 20 s. A window counts only when it is a showing dialog
        // holding a button with the translated label.
        for (int iTry = 0; iTry < 400; iTry++)
        {
            for (Window win : Window.getWindows())
                if (win instanceof java.awt.Dialog && win.isShowing() && TestSupport.findButton(win, Messages.getString(strKey)) != null)
                    return win;
            TestSupport.pause(50);
        }
        throw new AssertionError("no dialog with " + strKey);
    }

    static void click(final Component comp, int x, int y)
    {
        // A left-button press at (x, y), built here and dispatched to the component on the event
        // thread.
        final java.awt.event.MouseEvent evt = new java.awt.event.MouseEvent(comp, java.awt.event.MouseEvent.MOUSE_PRESSED,
                0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1);
        TestSupport.onEventThread(new Runnable() {
            public void run() { comp.dispatchEvent(evt); }
        });
    }

    static TextComponent field(DB2Forms forms, int i)
    {
        // Index i is the i-th text component in TestSupport.all's order, text areas included, so
        // it follows that order and not a control name.
        return (TextComponent) TestSupport.all(forms, TextComponent.class).get(i);
    }

    /** Types the values into the first text fields of the form ("" empties one, null leaves it). */
    static void type(DB2Forms forms, final String... arrValues)
    {
        for (int i = 0; i < arrValues.length; i++)
        {
            final TextComponent txt = field(forms, i);
            final String strValue = arrValues[i];
            if (strValue != null)
                TestSupport.onEventThread(new Runnable() {
                    public void run() { txt.setText(strValue); }
                });
        }
    }

    static String shown(DB2Forms forms, int iCount)
    {
        // Worked example: fields X11, Search one and Lab with iCount 3 give X11|Search one|Lab|.
        // An empty field adds only the bar.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < iCount; i++)
            sb.append(field(forms, i).getText().trim()).append('|');
        return sb.toString();
    }

    /** Presses a form button that shows dialogs, answering them in turn; returns their texts. */
    static String pressAnswering(DB2Forms forms, String strButton, String... arrAnswers) throws Exception
    {
        // Messages are cleared first, so the result holds only this press's dialogs. The answer
        // thread is started before the press so it is ready for the first dialog.
        TestSupport.dialogTexts.clear();
        Thread thread = TestSupport.answer(arrAnswers);
        TestSupport.press(forms, strButton);
        // The join waits up to 25 seconds, and a thread still running fails the test as an
        // unanswered dialog.
        thread.join(25000);
        assertFalse("unanswered dialog", thread.isAlive());
        return TestSupport.dialogTexts.toString();
    }

    static String db(String strSql) throws Exception
    {
        // A null result means the query found no row, which the delete and key-change checks rely
        // on. Other values are trimmed of CHAR padding.
        String str = TestSupport.query(strSql);
        return str == null ? null : str.trim();
    }

    @Test
    public void openFormFileBuildsControlsAndSearches() throws Exception
    {
        DB2Forms forms = openFile("examples/employee.dbj");
        assertEquals("Employees", forms.getTitle());
        // every control built and placed as the file says; the initial action (Search) ran
        assertEquals(5, TestSupport.all(forms, DbeTextField.class).size());
        assertEquals(2, TestSupport.all(forms, DbeChoice.class).size());
        assertEquals(10, TestSupport.all(forms, DbeButton.class).size());
        assertEquals(1, TestSupport.all(forms, DbeTextArea.class).size());
        assertEquals(2, TestSupport.all(forms, DbeList.class).size());
        assertEquals(1, TestSupport.all(forms, DbeGridControl.class).size());
        assertEquals(1, TestSupport.all(forms, DbeLine.class).size());
        assertEquals(new java.awt.Point(125, 52), field(forms, 0).getLocation());
        assertEquals(new java.awt.Point(360, 196), TestSupport.all(forms, DbeGridControl.class).get(0).getLocation());
        assertTrue(TestSupport.texts(forms).contains("Employees\nEmployee no.\n"));
        // After the initial Search, the first six text fields show the first employee's row, with
        // the salary grouped and given two decimals.
        assertEquals("000010|HAAS|1995-01-01|08:00:00|152,750.00|President|", shown(forms, 6));
        assertTrue(((DbeChoice) TestSupport.all(forms, DbeChoice.class).get(0)).getSelectedItem().contains("A00"));
        assertEquals("HAAS", ((DbeList) TestSupport.all(forms, DbeList.class).get(0)).getItem(0).trim());
        // The grid's row count is compared as text with the table's count, because db returns
        // strings.
        assertEquals(db("SELECT COUNT(*) FROM DB2ADMIN.DEPARTMENT"),
                     "" + ((DbeGridControl) TestSupport.all(forms, DbeGridControl.class).get(0)).getRowCount());
        // a file that is no form
        TestSupport.dialogTexts.clear();
        // The SQL file is refused with a message that the chooser thread answers with OK. The
        // first recorded text names the file, with line breaks turned into blanks before matching.
        open(forms, "examples/sample.sql", "OK");
        assertTrue(TestSupport.dialogTexts.toString(), TestSupport.dialogTexts.get(0).replace('\n', ' ').contains("sample.sql because it is not a valid"));
        forms.performExit();
    }

    @Test
    public void openFormFromServerThroughFormList() throws Exception
    {
        final DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        // The menu choice runs on its own thread because it returns only once a form is opened.
        // The test thread meanwhile drives the dialogs.
        Thread thread = new Thread() {
            public void run() { TestSupport.menu(forms, "_Open_From_Server..."); }
        };
        thread.start();
        TestSupport.press(dialog("_List"), Messages.getString("_List"));
        Window dlg = dialog("_Refresh");
        DbeGrid grid = (DbeGrid) TestSupport.all(dlg, DbeGrid.class).get(0);
        // The grid fills once the list is fetched. The loop waits up to 200 times 50 ms for its
        // first row.
        for (int iTry = 0; iTry < 200 && grid.getRowCount() == 0; iTry++)
            TestSupport.pause(50);
        assertEquals("DB2ADMIN|DEPTFORM", grid.getCell(0, 0) + "|" + grid.getCell(0, 1));
        // Clicks go down the grid in 4-pixel steps from y = 2 and stop once a row is selected.
        for (int y = 2; y < 80 && grid.getSelectedIndex() < 0; y += 4)   // the user clicks the form's row
            click(grid, 20, y);
        TestSupport.press(dlg, Messages.getString("_OK"));
        thread.join(20000);
        assertEquals("Department", forms.getTitle());
        assertTrue(TestSupport.texts(forms).contains("Department\nName\nLocation\n"));
        assertEquals(3, TestSupport.all(forms, DbeTextField.class).size());
        // This form has three text fields, and the second sits at (115, 52).
        assertEquals(new java.awt.Point(115, 52), field(forms, 1).getLocation());
        TestSupport.press(forms, "Search");
        // With no criteria, Search shows the same first department a plain query returns.
        assertEquals(db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT"), field(forms, 0).getText().trim());
        // a form name that is not on the server, typed into DlgOpen
        thread = new Thread() {
            public void run() { TestSupport.menu(forms, "_Open_From_Server..."); }
        };
        thread.start();
        dlg = dialog("_List");
        // The dialog's second text field takes the form name. The key-released event lets the
        // dialog react to the name as if it had been keyed in.
        final TextField txt = (TextField) TestSupport.all(dlg, TextField.class).get(1);
        TestSupport.onEventThread(new Runnable() {
            public void run()
            {
                txt.setText("NOFORM");
                txt.dispatchEvent(new java.awt.event.KeyEvent(txt, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                                  java.awt.event.KeyEvent.VK_M, 'M'));
            }
        });
        TestSupport.dialogTexts.clear();
        // The first OK closes the open dialog and the second answers the not-found message, which
        // is therefore the second recorded text.
        TestSupport.answer("OK", "OK");
        thread.join(25000);
        assertTrue(TestSupport.dialogTexts.get(1).contains("The requested form was not found"));
        forms.performExit();
    }

    @Test
    public void searchNextPreviousClearRevert() throws Exception
    {
        DB2Forms forms = openFile(DEPTJOBS);
        // Before any search, the three fields show empty, empty and the location default Remote.
        assertEquals("||Remote|", shown(forms, 3));   // the default value
        // X1* with an empty name and location finds X11 first, then X12 after Next.
        type(forms, "X1*", "", "");
        TestSupport.press(forms, "Search");
        assertEquals("X11|Search one|Lab|", shown(forms, 3));
        DbeList lst = (DbeList) TestSupport.all(forms, DbeList.class).get(0);
        // The employee list shows its default entry because X11 has no employees.
        assertEquals("(none)", lst.getItem(0).trim());   // the default result
        TestSupport.press(forms, "Next");
        assertEquals("X12|Search two||", shown(forms, 3));
        TestSupport.press(forms, "Previous");
        assertEquals("X11|Search one|Lab|", shown(forms, 3));
        // Passing null keeps the key and changes only the name. Revert brings back the stored row.
        type(forms, null, "Typo");
        TestSupport.press(forms, "Revert");
        assertEquals("X11|Search one|Lab|", shown(forms, 3));
        // After X12 there is no further row. The message is answered and all fields are emptied.
        TestSupport.press(forms, "Next");
        assertTrue(pressAnswering(forms, "Next", "OK").contains("There are no more rows"));
        assertEquals("|||", shown(forms, 3));
        // A key containing a blank fails the rule on Search. The typed key stays and the other
        // fields are empty.
        type(forms, "X 1");
        assertTrue(pressAnswering(forms, "Search", "OK").contains("The department has no blanks."));
        assertEquals("X 1||", shown(forms, 2));
        TestSupport.press(forms, "Clear");
        assertEquals("|||", shown(forms, 3));
        // An empty Search finds all departments, and the list then holds the shown department's
        // employees, sorted by last name.
        TestSupport.press(forms, "Search");
        assertEquals(db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT"), field(forms, 0).getText().trim());
        assertEquals(db("SELECT LASTNAME FROM DB2ADMIN.EMPLOYEE WHERE WORKDEPT = '" + field(forms, 0).getText().trim()
                        + "' ORDER BY LASTNAME"), lst.getItem(0).trim());
        forms.performExit();
    }

    @Test
    public void updateRowWithConfirmationReplaceValueAndKeyChange() throws Exception
    {
        DB2Forms forms = openFile(DEPTJOBS);
        type(forms, "X21", "", "");
        TestSupport.press(forms, "Search");
        type(forms, null, "Updated");
        // Two OKs answer the confirmation and the result. The location becomes Moved in the
        // database, though only the name was typed.
        assertTrue(pressAnswering(forms, "Update", "OK", "OK").contains("1 row in the database will be updated."));
        assertEquals("Updated", db("SELECT DEPTNAME FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X21'"));
        assertEquals("Moved", db("SELECT LOCATION FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X21'"));
        // too short a name: the rule refuses it
        type(forms, "=X21", "", "");
        TestSupport.press(forms, "Search");
        type(forms, null, "AB");
        assertTrue(pressAnswering(forms, "Update", "OK").contains("The name needs 3 characters or more."));
        assertEquals("Updated", db("SELECT DEPTNAME FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X21'"));
        // a new key for a department with an employee: RIInfo carries the employee over
        type(forms, "X22", "", "");
        TestSupport.press(forms, "Search");
        // Only the key is typed, X22 becoming X23. The confirmation lists EMPLOYEE with one
        // dependent row, which follows to X23 while X22 disappears.
        type(forms, "X23");
        assertTrue(pressAnswering(forms, "Update", "OK", "OK").contains("dependent tables:\nDB2ADMIN.EMPLOYEE (1 row(s))"));
        assertEquals("X23", db("SELECT WORKDEPT FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = 'X22001'"));
        assertNull(db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X22'"));
        forms.performExit();
    }

    @Test
    public void insertRowWithDefaultValue() throws Exception
    {
        DB2Forms forms = openFile(DEPTJOBS);
        // Only the key and name are typed. The location field keeps its default Remote, which is
        // stored.
        type(forms, "X31", "Inserted");
        assertTrue(pressAnswering(forms, "Insert", "OK").contains("1 row will be inserted into the database."));
        assertEquals("Inserted|Remote", db("SELECT DEPTNAME || '|' || LOCATION FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X31'"));
        // the same key again: the database refuses, nothing more is inserted
        type(forms, "X31", "Twice");
        // The second X31 is refused by the database with its duplicate-key message, and the count
        // stays 1.
        String str = pressAnswering(forms, "Insert", "OK");
        assertTrue(str, str.contains("duplicate key"));
        assertEquals("1", db("SELECT COUNT(*) FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X31'"));
        TestSupport.press(forms, "Clear");
        // After Clear, the empty name fails the three-character rule before any insert is tried.
        assertTrue(pressAnswering(forms, "Insert", "OK").contains("The name needs 3 characters or more."));
        // after a search that found no row, the inserted row becomes the form's current row
        type(forms, "X3Z", "", "");
        // X3Z finds nothing. X32 is then inserted, and Revert restoring it after the typo is what
        // proves it is the current row.
        assertTrue(pressAnswering(forms, "Search", "OK").contains("There are no more rows"));
        type(forms, "X32", "After none");
        pressAnswering(forms, "Insert", "OK");
        type(forms, null, "Typo");
        TestSupport.press(forms, "Revert");
        assertEquals("X32|After none|", shown(forms, 2));
        forms.performExit();
    }

    @Test
    public void deleteRowWithConfirmationRulesAndDependents() throws Exception
    {
        DB2Forms forms = openFile(DEPTJOBS);
        type(forms, "X41", "", "");
        TestSupport.press(forms, "Search");
        // Two OKs answer the confirmation and the result of the delete.
        assertTrue(pressAnswering(forms, "Delete", "OK", "OK").contains("1 row in the database will be deleted."));
        assertNull(db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X41'"));
        // neither rule of the group holds: refused with both messages
        type(forms, "X43", "", "");
        TestSupport.press(forms, "Search");
        String str = pressAnswering(forms, "Delete", "OK");
        assertTrue(str, str.contains("The location is a lab.") && str.contains("The name says Old."));
        assertEquals("X43", db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X43'"));
        // one rule of the group holds
        type(forms, "X44", "", "");
        TestSupport.press(forms, "Search");
        pressAnswering(forms, "Delete", "OK", "OK");
        assertNull(db("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X44'"));
        // a department with an employee: the database refuses
        type(forms, "X42", "", "");
        TestSupport.press(forms, "Search");
        assertTrue(pressAnswering(forms, "Delete", "OK", "OK").contains("'FK_WORKDEPT'"));
        forms.performExit();
        // the refused delete leaves no lock behind: the rows can be read
        assertEquals("X42|X42", db("SELECT D.DEPTNO || '|' || E.WORKDEPT FROM DB2ADMIN.DEPARTMENT D, DB2ADMIN.EMPLOYEE E"
                                   + " WHERE D.DEPTNO = E.WORKDEPT AND E.EMPNO = 'X42001'"));
    }

    @Test
    public void listStringAndValueRulesOnBlankPaddedNullAndBadValues() throws Exception
    {
        // a number shorter than its CHAR(6) column; an employee with no department
        Connection conn = TestSupport.connect();
        // RU01 has four characters in its padded key column and RU02 has a NULL department. The
        // finally block removes both rows.
        conn.createStatement().executeUpdate("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, LASTNAME, WORKDEPT, LASTUPDATE) VALUES"
                + " ('RU01', 'RULES', 'D11', '2024-05-06 07:08:09'), ('RU02', 'NODEPT', NULL, NULL)");
        DB2Forms forms = null;
        try
        {
            forms = openFile("src/test/resources/forms/rules.dbj");
            type(forms, "RU01", "", "");
            TestSupport.press(forms, "Search");
            // the typed number is in the padded existing values; the NULL department is no list or string entry
            type(forms, "RU01");
            // Typing the unpadded RU01 back into the key passes the rule listing the existing
            // values, and the update is confirmed.
            assertTrue(pressAnswering(forms, "Update", "OK", "OK").contains("1 row in the database will be updated."));
            // a last update that is no timestamp fails its value rule
            type(forms, "RU01", "", "");
            TestSupport.press(forms, "Search");
            // Only the third field, the last update, is changed, to a text that is not a
            // timestamp.
            type(forms, null, null, "tomorrow");
            String str = pressAnswering(forms, "Update", "OK");
            assertTrue(str, str.contains("The last update is after 2000."));
            // The stored value is unchanged. The trailing .0 is how a timestamp prints as text.
            assertEquals("2024-05-06 07:08:09.0", db("SELECT LASTUPDATE FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = 'RU01'"));
        }
        finally
        {
            // The cleanup runs even when an assertion fails, so a later run can insert RU01 and
            // RU02 again without a duplicate key.
            if (forms != null)
                forms.performExit();
            conn.createStatement().executeUpdate("DELETE FROM DB2ADMIN.EMPLOYEE WHERE EMPNO IN ('RU01', 'RU02')");
            conn.close();
        }
    }

    @Test
    public void dataTypesReplaceValuesCommitScopeAndCancel() throws Exception
    {
        // employee.dbj: a salary of the wrong type; its rule (greater than 0); CURRENT DATE replaces the hire date
        DB2Forms forms = openFile("examples/employee.dbj");
        TestSupport.press(forms, "Clear");
        type(forms, null, null, null, null, "abc");
        // The salary is the fifth text field. abc is refused at Search by its data type, and -5 at
        // Insert by the salary rule.
        assertTrue(pressAnswering(forms, "Search", "OK").contains("txtSalary must have a valid decimal format."));
        type(forms, "X00099", "NEWMAN", "", "", "-5");
        assertTrue(pressAnswering(forms, "Insert", "OK").contains("The salary must be greater than 0."));
        type(forms, null, null, null, null, "100");
        pressAnswering(forms, "Insert", "OK");
        // The hire date is filled in by the database, so it is compared with today's date from
        // java.time. The salary 100 prints as 100.00.
        assertEquals("NEWMAN|100.00|" + java.time.LocalDate.now(), db("SELECT LASTNAME || '|' || TRIM(CAST(SALARY AS CHAR(12)))"
                + " || '|' || CAST(HIREDATE AS CHAR(10)) FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = 'X00099'"));
        forms.performExit();
        // commit scope 0: changes wait for the OK button; Cancel at the confirmation rolls back
        File file = new File("target/deptjobs0.dbj");
        // A copy of the department form, with its commit scope changed from 1 to 0, is written
        // under target and opened.
        java.nio.file.Files.write(file.toPath(), new String(java.nio.file.Files.readAllBytes(new File(DEPTJOBS).toPath()))
                .replace("<COMMITSCOPE>1", "<COMMITSCOPE>0").getBytes());
        forms = openFile(file.getPath());
        type(forms, "X51", "Scope zero");
        pressAnswering(forms, "Insert", "OK");
        type(forms, "X52", "Scope zero");
        pressAnswering(forms, "Insert", "OK");
        // The form's OK button commits both inserts, so the other connection then counts 2.
        TestSupport.press(forms, "OK");
        assertEquals("2", db("SELECT COUNT(*) FROM DB2ADMIN.DEPARTMENT WHERE DEPTNAME = 'Scope zero'"));
        // The name field gets [Scope as search text, and the first match is X51 with its default
        // location.
        type(forms, "", "[Scope", "");
        TestSupport.press(forms, "Search");
        assertEquals("X51|Scope zero|Remote|", shown(forms, 3));
        type(forms, null, "Cancelled");
        // The location still being Remote after Cancel shows that the cancelled update stored
        // nothing.
        pressAnswering(forms, "Update", "Cancel");
        assertEquals("Remote", db("SELECT LOCATION FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'X51'"));
        forms.performExit();
    }
}
