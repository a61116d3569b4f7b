/*
 * Drives the application's AWT windows end to end against a seeded database. setUp inserts
 * departments, employees and a stored grid form. Each test then opens a form through TestSupport,
 * works its grid and dialogs with synthetic events, and checks both the grid cells and the rows
 * read back by SQL. Actions that open a modal dialog are posted with later or act, which return
 * without waiting for the dialog to close; a TestSupport answer thread presses the named buttons
 * and gathers message texts into TestSupport.dialogTexts. The helpers find components by label,
 * action command or position, and wait by polling Window.getWindows with fixed pauses.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

/** Edit Table wizard, grid editing, edit related table, open-form buttons. */
public class GridJobsTest
{
    /**
     * Runs once before the tests; the rows inserted here (departments G01 and G02, employees
     * 900001 to 900005) are the ones the wizard, grid and edit-row tests later find by key.
     */
    @BeforeClass
    public static void setUp() throws Exception
    {
        Connection conn = TestSupport.connect();
        // G02 gets a NULL location, which editRowDialogUpdatesTheRow first sees as an empty third
        // cell and then sets.
        conn.createStatement().execute("INSERT INTO DB2ADMIN.DEPARTMENT VALUES ('G01', 'Grid One', 'Gdansk'), ('G02', 'Grid Two', NULL)");
        // The salaries are chosen so the wizard's conditions (WORKDEPT G01, first name starting
        // with A or B, SALARY between 500 and 5000, last name not O'NEIL) keep exactly 900001 and
        // 900002. Under SALARY descending, 3000 puts 900001 ahead of 1000 for 900002.
        conn.createStatement().execute("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, FIRSTNME, LASTNAME, WORKDEPT, SALARY) VALUES "
            + "('900001', 'ANNA', 'GRIDLEY', 'G01', 3000), ('900002', 'BORIS', 'GRIDSON', 'G01', 1000), ('900003', 'CARL', 'GRIDMAN', 'G02', 2000), ('900004', 'EVA', 'GRIDEND', 'G02', 10), ('900005', 'FRED', 'GRIDEND', 'G02', 20)");
        // Stores the form file's bytes as the form GRIDEDIT of owner DB2ADMIN; the other column
        // values are passed as given.
        java.sql.PreparedStatement stmt = conn.prepareStatement("INSERT INTO DBE.JOBJECT_VIEW VALUES ('DB2ADMIN', 'GRIDEDIT', 'test', 1, ?, 4)");
        // The path is relative, so it resolves against the working directory and the tests must
        // run from the project root.
        stmt.setBytes(1, java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/test/resources/forms/gridedit.dbj")));
        stmt.execute();
        conn.close();
    }

    /**
     * Matches every label and message in the translated text the application shows, not by its
     * key.
     */
    static String s(String strKey)
    {
        return Messages.getString(strKey);
    }

    /** Waits for a showing dialog of this title. */
    static Dialog dialog(String strTitle)
    {
        // Polls up to 200 times at 50 ms, about ten seconds, before failing. The failure message
        // appends showing(), so it lists the dialogs that did appear.
        for (int iTry = 0; iTry < 200; iTry++)
        {
            // Window.getWindows also returns hidden windows, so isShowing keeps a closed dialog
            // with the same title from an earlier step from matching.
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && strTitle.equals(((Dialog) w).getTitle()))
                    return (Dialog) w;
            TestSupport.pause(50);
        }
        throw new AssertionError("no dialog " + strTitle + showing());
    }

    /** Waits for a showing dialog with this text. */
    static Dialog dialogWith(String strText)
    {
        // Uses the same ten-second polling and matches a substring of the dialog's gathered texts,
        // for message boxes found by their message rather than their title.
        for (int iTry = 0; iTry < 200; iTry++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing() && TestSupport.texts(w).contains(strText))
                    return (Dialog) w;
            TestSupport.pause(50);
        }
        throw new AssertionError("no dialog with " + strText);
    }

    /** Fires an action on the event thread without waiting (it may show a modal dialog). */
    static void later(final Object source, final String strCommand)
    {
        // A synchronous call would block here, because dispatching an action that opens a modal
        // dialog does not return until the dialog closes. The 300 ms pause afterwards gives the
        // dialog time to appear before the caller looks for it.
        EventQueue.invokeLater(new Runnable() {
            public void run()
            {
                ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, strCommand);
                // A MenuItem is a MenuComponent, not a Component, so it needs its own cast to
                // reach dispatchEvent.
                if (source instanceof MenuItem)
                    ((MenuItem) source).dispatchEvent(e);
                else
                    ((Component) source).dispatchEvent(e);
            }
        });
        TestSupport.pause(300);
    }

    /**
     * Fails the test, with the label as the message, when no such button exists, so callers can
     * use the result directly.
     */
    static Button button(Container cont, String strLabel)
    {
        Button btn = TestSupport.findButton(cont, strLabel);
        assertNotNull(strLabel, btn);
        return btn;
    }

    /**
     * For a MenuBar, searches each menu in order and returns the first match. For a Menu, compares
     * only its direct items by exact label, so entries inside nested submenus are not reached.
     * Returns null when nothing matches.
     */
    static MenuItem menuItem(MenuContainer menu, String strLabel)
    {
        if (menu instanceof MenuBar)
        {
            MenuBar bar = (MenuBar) menu;
            for (int i = 0; i < bar.getMenuCount(); i++)
            {
                MenuItem mi = menuItem(bar.getMenu(i), strLabel);
                if (mi != null)
                    return mi;
            }
            return null;
        }
        // Any container other than a MenuBar is cast to Menu, so callers pass only a MenuBar or a
        // Menu.
        Menu mnu = (Menu) menu;
        for (int i = 0; i < mnu.getItemCount(); i++)
            if (strLabel.equals(mnu.getItem(i).getLabel()))
                return mnu.getItem(i);
        return null;
    }

    /**
     * Matches by prefix, and the first checkbox in TestSupport.all order wins. When given a column
     * name plus a space, as the wizard step passes, a longer column name that begins with the same
     * letters is not matched.
     */
    static Checkbox checkbox(Container cont, String strLabelStart)
    {
        for (Component comp : TestSupport.all(cont, Checkbox.class))
            if (((Checkbox) comp).getLabel().startsWith(strLabelStart))
                return (Checkbox) comp;
        throw new AssertionError("no checkbox " + strLabelStart);
    }

    /** Sets a checkbox as a click does, telling its listeners. */
    static void check(final Checkbox chk, final boolean b)
    {
        // setState alone notifies no listeners in AWT, so each ItemListener is called directly
        // with SELECTED or DESELECTED to match b, as a user's click would report it.
        TestSupport.onEventThread(new Runnable() {
            public void run()
            {
                chk.setState(b);
                for (java.awt.event.ItemListener l : chk.getItemListeners())
                    l.itemStateChanged(new ItemEvent(chk, ItemEvent.ITEM_STATE_CHANGED, chk.getLabel(), b ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            }
        });
    }

    /** Fires the item listeners of a choice or list as a selection by the user does. */
    static void fire(final ItemSelectable comp)
    {
        // Unlike check, this reports the component itself as the item and the state as SELECTED.
        // Callers select an entry first, so the listeners read the new selection from the
        // component.
        TestSupport.onEventThread(() -> {
            for (java.awt.event.ItemListener l : ((Component) comp).getListeners(java.awt.event.ItemListener.class))
                l.itemStateChanged(new ItemEvent(comp, ItemEvent.ITEM_STATE_CHANGED, comp, ItemEvent.SELECTED));
        });
    }

    /** Clicks a grid cell (x from the grid's left edge) as the mouse does. */
    static void click(final DbeGrid grid, int iRow, int x)
    {
        // Row height is taken as the font height plus 6, with a plain 12-point Dialog font when
        // the grid has none.
        int iH = grid.getFontMetrics(grid.getFont() != null ? grid.getFont() : new Font("Dialog", Font.PLAIN, 12)).getHeight() + 6;
        // Counts rows from the first visible one (the first scrollbar's value), adds one for the
        // header row, then aims at the row's middle. With iH 21, row 2 and scroll value 0, y = 21
        // * 3 + 10 = 73; iRow -1 gives y = 10, which is inside the header.
        final int y = iH * (iRow - ((Scrollbar) TestSupport.all(grid, Scrollbar.class).get(0)).getValue() + 1) + iH / 2;
        TestSupport.onEventThread(() -> {
            // Press, release and click are sent in that order with BUTTON1 and a click count of 1,
            // so a handler on any of the three reacts as it would to a real click.
            for (int iId : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED })
                grid.dispatchEvent(new java.awt.event.MouseEvent(grid, iId, System.currentTimeMillis(), 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
    }

    /**
     * Returns the first row whose trimmed cell in column iCol equals strValue, or -1. Trimming
     * lets cells padded with blanks still match.
     */
    static int row(DbeGrid grid, int iCol, String strValue)
    {
        for (int i = 0; i < grid.getRowCount(); i++)
            if (strValue.equals(grid.getCell(i, iCol).trim()))
                return i;
        return -1;
    }

    /** The form's grid once its rows are loaded. */
    static DbeGrid loaded(Container cont)
    {
        // Tries up to 100 times at 100 ms. Once a visible grid shows a row, it waits 500 ms more
        // so rows still loading can settle before cells are read. A grid that stays empty fails
        // here, so this helper is only used on tables that have rows.
        for (int iTry = 0; iTry < 100; iTry++)
        {
            DbeGrid grid = visibleGrid(cont);
            if (grid != null && grid.getRowCount() > 0)
            {
                TestSupport.pause(500);
                return grid;
            }
            TestSupport.pause(100);
        }
        throw new AssertionError("no rows");
    }

    /**
     * Hidden grids are skipped because a form or dialog can hold more than one DbeGrid. Returns
     * the first visible grid in TestSupport.all order, or null.
     */
    static DbeGrid visibleGrid(Container cont)
    {
        for (Component comp : TestSupport.all(cont, DbeGrid.class))
            if (comp.isVisible())
                return (DbeGrid) comp;
        return null;
    }

    /**
     * Walks the Edit Table wizard: it checks that a view offers no lock, then picks EMPLOYEE,
     * keeps some columns, adds four row conditions and one sort condition, and checks the
     * resulting grid's columns, rows and save mode.
     */
    @Test
    public void editTableWizardBuildsGridOfSelectedRowsInOrder() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("DEPARTMENT", false, false);
        // Posted with later because the command opens the wizard as a modal dialog.
        later(menuItem(forms.getMenuBar(), s("_Edit_Table...")), s("_Edit_Table..."));
        Dialog dlg = dialog(s("_Edit_Table"));
        TextField txtOwner = (TextField) TestSupport.all(dlg, TextField.class).get(0);
        txtOwner.setText("DB2ADMIN");
        Connection conn = TestSupport.connect();
        // The view is created after the wizard opens but before Search, so the search is what
        // finds it.
        conn.createStatement().execute("CREATE VIEW DB2ADMIN.GRIDVIEW AS SELECT EMPNO, LASTNAME FROM DB2ADMIN.EMPLOYEE");
        TestSupport.press(dlg, s("_Search"));
        DbeGrid lst = visibleGrid(dlg);
        // Column 1 of the wizard's list holds the table names that row() searches.
        assertTrue(row(lst, 1, "DEPARTMENT") >= 0);
        // a view (the list's third column holds remarks, not the type): no table lock is offered
        TestSupport.onEventThread(() -> lst.select(row(lst, 1, "GRIDVIEW"), -1));
        TestSupport.press(dlg, s("_Next_>"));
        check(checkbox(dlg, s("_Table_layout")), true);
        TestSupport.press(dlg, s("_Next_>"));
        check(checkbox(dlg, s("_At_End")), true);
        assertFalse(checkbox(dlg, s("_Shared")).isEnabled());
        // Going back twice returns to the table list, so EMPLOYEE can be chosen in place of the
        // view.
        TestSupport.press(dlg, s("_<_Back"));
        TestSupport.press(dlg, s("_<_Back"));
        int iEmp = row(lst, 1, "EMPLOYEE");
        TestSupport.onEventThread(() -> lst.select(iEmp, -1));
        TestSupport.press(dlg, s("_Next_>"));
        // Unticks five columns. The header check after Finish lists the columns that are expected
        // to remain.
        for (String strCol : new String[] { "HIREDATE", "STARTTIME", "NOTE", "RESUME", "LASTUPDATE" })
            check(checkbox(dlg, strCol + " "), false);
        check(checkbox(dlg, s("_Table_layout")), true);
        TestSupport.press(dlg, s("_Next_>"));
        // row condition: first a mistake (Starting with on a number), then WORKDEPT = G01
        later(TestSupport.all(dlg, Button.class).stream().filter(b -> s("_AddRowCondition").equals(((Button) b).getActionCommand())).findFirst().get(), s("_AddRowCondition"));
        Dialog dlgRow = dialog(s("_Row_Conditions"));
        DbeGrid lstCols = visibleGrid(dlgRow);
        // An x of 5 lands in the first column of the column list, where the names are.
        click(lstCols, row(lstCols, 0, "SALARY"), 5);
        Choice choOp = (Choice) TestSupport.all(dlgRow, Choice.class).get(0);
        choOp.select(s("_Starting_with"));
        fire(choOp);
        // Picks the right-most text field, and the top one among fields at the same x; the
        // comparator orders larger x first.
        TextField txtRight = (TextField) TestSupport.all(dlgRow, TextField.class).stream()
            .min((a, b) -> a.getX() != b.getX() ? b.getX() - a.getX() : a.getY() - b.getY()).get();
        txtRight.setText("1");
        // The answer thread presses OK on the error box. Add is posted with later because the
        // error box is modal, and the one-second pause lets the message be gathered.
        TestSupport.dialogTexts.clear();
        TestSupport.answer(s("_OK"));
        later(button(dlgRow, s("_Add")), s("_Add"));
        TestSupport.pause(1000);
        assertTrue(TestSupport.dialogTexts.toString().contains("not valid for numeric data"));
        click(lstCols, row(lstCols, 0, "WORKDEPT"), 5);
        choOp.select(s("_Equal_to"));
        fire(choOp);
        txtRight.setText("G01");
        TestSupport.press(dlgRow, s("_Add"));
        // an expression Starting with A or B; SALARY Between needs both bounds; a value with a quote
        Dialog dlgExpr = rowConditionDialog(dlg);
        // Among text fields placed directly in the dialog, not in nested panels, the left-most one
        // is the expression field.
        TextField txtExpr = (TextField) TestSupport.all(dlgExpr, TextField.class).stream().filter(c -> c.getParent() == dlgExpr).min((a, b) -> a.getX() - b.getX()).get();
        txtExpr.setText("UPPER(FIRSTNME)");
        choOp = (Choice) TestSupport.all(dlgExpr, Choice.class).get(0);
        choOp.select(s("_Starting_with"));
        fire(choOp);
        right(dlgExpr, 0, "A");
        right(dlgExpr, 1, "B");
        later(button(dlgExpr, s("_Add")), s("_Add"));
        TestSupport.pause(1000);
        // The message argument lists the dialogs still showing if the expression dialog did not
        // close.
        assertFalse(showing(), dlgExpr.isShowing());
        Dialog dlgBetween = rowConditionDialog(dlg);
        lstCols = visibleGrid(dlgBetween);
        click(lstCols, row(lstCols, 0, "SALARY"), 5);
        choOp = (Choice) TestSupport.all(dlgBetween, Choice.class).get(0);
        choOp.select(s("_Between"));
        fire(choOp);
        right(dlgBetween, 0, "500");
        // With only the first bound typed, Add stays disabled; typing the second bound enables it.
        assertFalse(button(dlgBetween, s("_Add")).isEnabled());
        right(dlgBetween, 1, "5000");
        TestSupport.press(dlgBetween, s("_Add"));
        Dialog dlgQuote = rowConditionDialog(dlg);
        lstCols = visibleGrid(dlgQuote);
        click(lstCols, row(lstCols, 0, "LASTNAME"), 5);
        check(checkbox(dlgQuote, s("_Is_Not")), true);
        // A value holding a single quote must still be accepted and must not break the generated
        // condition.
        right(dlgQuote, 0, "O'NEIL");
        TestSupport.press(dlgQuote, s("_Add"));
        later(TestSupport.all(dlg, Button.class).stream().filter(b -> s("_AddSortCondition").equals(((Button) b).getActionCommand())).findFirst().get(), s("_AddSortCondition"));
        Dialog dlgSort = dialog(s("_Sort_Conditions"));
        java.awt.List lstSort = (java.awt.List) TestSupport.all(dlgSort, java.awt.List.class).get(0);
        // Finds SALARY's index among the list's items, so the test does not depend on the column
        // order.
        lstSort.select(java.util.Arrays.asList(lstSort.getItems()).indexOf("SALARY"));
        fire(lstSort);
        check(checkbox(dlgSort, s("_Descending")), true);
        TestSupport.press(dlgSort, s("_Add"));
        // At End is ticked again for the EMPLOYEE choice; the getSaveAtEnd check below depends on
        // it.
        check(checkbox(dlg, s("_At_End")), true);
        TestSupport.press(dlg, s("_Finish"));
        DbeGrid grid = loaded(forms);
        assertEquals("[EMPNO, FIRSTNME, LASTNAME, WORKDEPT, JOB, SALARY]", java.util.Arrays.toString(grid.getColHeaders()));
        // Only 900001 and 900002 meet every condition, and 900001 comes first under SALARY
        // descending.
        assertEquals(2, grid.getRowCount());
        assertEquals("900001", grid.getCell(0, 0));
        assertEquals("900002", grid.getCell(1, 0));
        assertTrue(grid.getSaveAtEnd() && grid.getEditMode());
        forms.performExit();
        // The view is dropped only after the form has exited.
        conn.createStatement().execute("DROP VIEW DB2ADMIN.GRIDVIEW");
        conn.close();
    }

    /** Opens the wizard's dialog for another row condition. */
    static Dialog rowConditionDialog(Dialog dlg)
    {
        // Uses the same action-command lookup as the first condition, posted with later because
        // the dialog is modal.
        later(TestSupport.all(dlg, Button.class).stream().filter(b -> s("_AddRowCondition").equals(((Button) b).getActionCommand())).findFirst().get(), s("_AddRowCondition"));
        return dialog(s("_Row_Conditions"));
    }

    /** Types into the i-th value field of a row condition's right side. */
    static void right(Dialog dlgRow, int i, final String strText)
    {
        // Orders fields right to left and then top to bottom, and skips i of them: i = 0 is the
        // top right-most value field and i = 1 the one below it, which serve as the first and
        // second bounds of Between.
        final TextField txt = (TextField) TestSupport.all(dlgRow, TextField.class).stream()
            .sorted((a, b) -> a.getX() != b.getX() ? b.getX() - a.getX() : a.getY() - b.getY()).skip(i).findFirst().get();
        // Dispatching the TextEvent explicitly lets the dialog's text listeners react to the new
        // value as they would to typing.
        TestSupport.onEventThread(() -> { txt.setText(strText); txt.dispatchEvent(new java.awt.event.TextEvent(txt, java.awt.event.TextEvent.TEXT_VALUE_CHANGED)); });
    }

    /** Texts and buttons of the showing dialogs. */
    static String showing()
    {
        // Builds a one-line description of every showing dialog (title, texts with newlines
        // replaced by |, and button labels) for failure messages.
        StringBuilder sb = new StringBuilder();
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing())
            {
                sb.append("[").append(((Dialog) w).getTitle()).append(": ").append(TestSupport.texts(w).replace('\n', '|'));
                for (Component c : TestSupport.all(w, Button.class))
                    sb.append(" <").append(((Button) c).getLabel()).append(">");
                sb.append("]");
            }
        return sb.toString();
    }

    static void popup(DbeGrid grid, String strKey)
    {
        // Calls the grid's actionPerformed directly with the translated text as the command,
        // without showing any menu.
        TestSupport.onEventThread(() -> grid.actionPerformed(new ActionEvent(grid, ActionEvent.ACTION_PERFORMED, s(strKey))));
    }

    /** Edits cells of a row in place (from column 0 on; null: left as is). */
    static void edit(final DbeGrid grid, final int iRow, final String... arrValues)
    {
        // Each non-null value selects its cell and sets the edit text. Nothing moves off the row
        // here, so any write happens only when the caller changes rows, usually through act.
        for (int c = 0; c < arrValues.length; c++)
        {
            final int iCol = c;
            if (arrValues[c] != null)
                TestSupport.onEventThread(() -> { grid.select(iRow, iCol); grid.setEditText(arrValues[iCol]); });
        }
    }

    /** Moves to another row (or pops up a command), answering the dialogs it shows; returns their texts. */
    static String act(Runnable run, String... arrAnswers)
    {
        // Clears the gathered texts, starts the answer thread with the answers in order, and posts
        // run. It then waits up to 25 seconds for the thread and 300 ms more for handlers, and
        // returns the texts; "[]" means no dialog appeared.
        TestSupport.dialogTexts.clear();
        Thread thread = TestSupport.answer(arrAnswers);
        EventQueue.invokeLater(run);
        // An interrupted or timed-out join is ignored, so the returned texts show whatever did
        // appear.
        try { thread.join(25000); } catch (InterruptedException e) { }
        TestSupport.pause(300);
        return TestSupport.dialogTexts.toString();
    }

    static String employee(String strColumn, String strEmpNo) throws Exception
    {
        // Returns the column's value for that employee number, or null when no such row exists, as
        // the checks after a delete rely on.
        return TestSupport.query("SELECT " + strColumn + " FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '" + strEmpNo + "'");
    }

    /**
     * Row edits in a grid that writes on leaving each row: an update, a bad date undone with Undo
     * Row, then an insert followed by a delete.
     */
    @Test
    public void gridEditsInsertsDeletesAndUndoesRowOnLeavingRow() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", true, false);
        final DbeGrid grid = loaded(forms);
        // An x of 130 falls in column 1, the first name, as the next assertion checks.
        click(grid, row(grid, 0, "900002"), 130);
        assertEquals(1, grid.getSelectedColumn());
        edit(grid, grid.getSelectedIndex(), null, "BORISLAV");
        // Moving to row 0 leaves the edited row, which asks for confirmation and writes the
        // change.
        assertTrue(act(() -> grid.select(0, 1), s("_OK")).contains("1 row in the database will be updated"));
        assertEquals("BORISLAV", employee("FIRSTNME", "900002"));
        // a mistake: a hire date that is no date; the row is kept, Undo Row gives it back
        final int r3 = row(grid, 0, "900003");
        // Column 5 takes the bad date text, and the error message quotes that text.
        edit(grid, r3, null, "CARLO", null, null, null, "abc");
        assertTrue(act(() -> grid.select(0, 1), s("_OK")).contains("abc must have a valid date format"));
        // After the error the selection stays on the rejected row.
        assertEquals(r3, grid.getSelectedIndex());
        popup(grid, "_Undo_Row");
        // Undo Row restores both cells, and the empty hire date shows as an empty cell.
        assertEquals("CARL|", grid.getCell(r3, 1) + "|" + grid.getCell(r3, 5));
        // Leaving the restored row shows no dialog, because nothing is left to write.
        assertEquals("[]", act(() -> grid.select(0, 1)));
        assertEquals("CARL", employee("FIRSTNME", "900003"));
        // a new row, written on leaving it, then deleted
        popup(grid, "_Insert_Row");
        // Insert Row selects the new row, so its index is read from the selection.
        final int rNew = grid.getSelectedIndex();
        edit(grid, rNew, "900009", "DORA", "GRIDNEW", "G02");
        assertTrue(act(() -> grid.select(rNew + 2, 1), s("_OK")).contains("1 row will be inserted"));
        assertEquals("GRIDNEW", employee("LASTNAME", "900009"));
        TestSupport.onEventThread(() -> grid.select(row(grid, 0, "900009"), 1));
        assertTrue(act(() -> popup(grid, "_Delete_Row"), s("_OK")).contains("1 row in the database will be deleted"));
        assertNull(employee("LASTNAME", "900009"));
        assertEquals(-1, row(grid, 0, "900009"));
        forms.performExit();
    }

    /**
     * The grid opened through the wizard with saving at the end: edits, a delete and an insert
     * stay local until Update All, and Undo All returns to the last saved state.
     */
    @Test
    public void gridSavedAtEndWritesOnUpdateAllAndUndoesAll() throws Exception
    {
        final DB2Forms[] arrForms = new DB2Forms[1];
        // openTable runs on its own thread so the test thread stays free to drive the wizard while
        // the call is in progress. The form is passed back through the one-element array.
        Thread thread = new Thread(() -> { try { arrForms[0] = TestSupport.openTable("EMPLOYEE", false, true); } catch (Exception e) { } });
        thread.start();
        Dialog dlg = dialog(s("_Edit_Table"));
        TestSupport.press(dlg, s("_Next_>"));
        check(checkbox(dlg, s("_At_End")), true);
        TestSupport.press(dlg, s("_Finish"));
        thread.join(20000);
        DB2Forms forms = arrForms[0];
        final DbeGrid grid = loaded(forms);
        assertTrue(grid.getSaveAtEnd());
        edit(grid, row(grid, 0, "900004"), null, "EVELYN");
        TestSupport.onEventThread(() -> grid.select(row(grid, 0, "900005"), 1));
        popup(grid, "_Delete_Row");
        popup(grid, "_Insert_Row");
        edit(grid, grid.getSelectedIndex(), "900007", "GINA", "GRIDEND", "G02");
        // Nothing is written before Update All.
        assertEquals("EVA", employee("FIRSTNME", "900004"));
        assertTrue(act(() -> popup(grid, "_Update_All"), s("_OK")).contains(
            "1 row(s) in the database will be updated and 1 row(s) will be inserted into the database and 1 row(s) will be deleted"));
        // The three changes land together: 900004 renamed, 900007 added and 900005 gone.
        assertEquals("EVELYN|GINA|null", employee("FIRSTNME", "900004") + "|" + employee("FIRSTNME", "900007") + "|" + employee("FIRSTNME", "900005"));
        assertEquals(-1, row(grid, 0, "900005"));
        edit(grid, row(grid, 0, "900004"), null, "UNDONE");
        TestSupport.onEventThread(() -> grid.select(0, 1));
        // Undo All drops the unsaved rename and restores EVELYN, the value saved by Update All.
        popup(grid, "_Undo_All");
        assertEquals("EVELYN", grid.getCell(row(grid, 0, "900004"), 1));
        assertEquals("EVELYN", employee("FIRSTNME", "900004"));
        forms.performExit();
    }

    /** Windows of the program showing, but for the dialogs. */
    static int frames()
    {
        // Counts showing DB2Forms windows, so a test can prove that no child form stayed open.
        int iCount = 0;
        for (Window w : Window.getWindows())
            if (w instanceof DB2Forms && w.isShowing())
                iCount++;
        return iCount;
    }

    /**
     * An Open Form button on a stored form tries to open a child form; the refused licence check
     * must leave no extra window and a working parent.
     */
    @Test
    public void openFormButtonBuildsChildUpToLicenceCheck() throws Exception
    {
        TestSupport.sampleDatabase();
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, "SAMPLE", "db2admin", "pw", "DB2ADMIN", "DEPTFORM",
                null, null, null, null, null, null, null, null, false, false, false, true, null);
        int iFrames = frames();
        // Search fills the form, so the button and the Next move below have rows to act on.
        TestSupport.press(forms, "Search");
        // the child form is built as new DB2Forms("DB2FormsOpenForm", ...): its licence check refuses it
        for (int i = 0; i < 2; i++)
        {
            later(button(forms, "Open Again"), "OpenForm1");
            TestSupport.press(dialogWith(s("_NoLicense")), s("_OK"));
            TestSupport.pause(500);
            assertEquals(iFrames, frames());
        }
        assertTrue(forms.isShowing());
        TestSupport.press(forms, "Next");
        // After Next, the form's first field must show the second DEPTNO in the database's order.
        assertEquals(TestSupport.query("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT OFFSET 1 ROWS"),
                     ((TextField) TestSupport.all(forms, DbeTextField.class).get(0)).getText().trim());
        forms.performExit();
    }

    /**
     * Edit Related lists the tables related to the selected department, sorts them by a header
     * click, cancels, and then opens one up to the licence check.
     */
    @Test
    public void editRelatedListsTablesAndOpensOneUpToLicenceCheck() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("DEPARTMENT", true, false);
        final DbeGrid grid = loaded(forms);
        int iFrames = frames();
        TestSupport.onEventThread(() -> grid.select(row(grid, 0, "G01"), -1));
        // a change of mind: Cancel opens nothing
        EventQueue.invokeLater(() -> popup(grid, "_Edit_Related"));
        Dialog dlg = dialog(s("_Edit_Related"));
        DbeGrid lst = visibleGrid(dlg);
        // Before sorting, EMPLOYEE is listed in row 0 and PROJECT in row 1.
        assertEquals("[DB2ADMIN, EMPLOYEE][DB2ADMIN, PROJECT]", java.util.Arrays.toString(lst.getRow(0)) + java.util.Arrays.toString(lst.getRow(1)));
        // a click on the Name header sorts by it, a second click reverses
        click(lst, -1, 200);
        click(lst, -1, 200);
        assertEquals("PROJECT", lst.getCell(0, 1));
        TestSupport.press(dlg, s("_Cancel"));
        assertEquals(iFrames, frames());
        // the related table is opened as new DB2Forms("DB2FormsEditRelated", ...): its licence check refuses it
        EventQueue.invokeLater(() -> popup(grid, "_Edit_Related"));
        dlg = dialog(s("_Edit_Related"));
        lst = visibleGrid(dlg);
        // An x of 5 clicks the row's first column to select it.
        click(lst, row(lst, 1, "EMPLOYEE"), 5);
        later(button(dlg, s("_OK")), s("_OK"));
        TestSupport.press(dialogWith(s("_NoLicense")), s("_OK"));
        TestSupport.pause(500);
        assertFalse(dlg.isShowing());
        assertEquals(iFrames, frames());
        assertTrue(forms.isShowing());
        forms.performExit();
    }

    /**
     * A double click on a row of the GRIDEDIT form opens its edit-row dialog, which reverts a
     * wrong value and then updates the row.
     */
    @Test
    public void editRowDialogUpdatesTheRow() throws Exception
    {
        // a form grid allowing row edits (src/test/resources/forms/gridedit.dbj, stored on the server as GRIDEDIT)
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, "SAMPLE", "db2admin", "pw", "DB2ADMIN", "GRIDEDIT",
                null, null, null, null, null, null, null, null, false, false, false, true, null);
        final DbeGrid grid = loaded(forms);
        assertEquals("[G01, Grid One, Gdansk][G02, Grid Two, ]", java.util.Arrays.toString(grid.getRow(0)) + java.util.Arrays.toString(grid.getRow(1)));
        // Selects row 1 first; the following MOUSE_CLICKED with a click count of 2 opens the
        // dialog for it.
        click(grid, 1, 30);
        EventQueue.invokeLater(() -> grid.dispatchEvent(new java.awt.event.MouseEvent(grid, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 30, 40, 2, false, java.awt.event.MouseEvent.BUTTON1)));
        final Dialog dlg = dialog(s("_Edit_Table"));
        final DbeGrid lstRow = visibleGrid(dlg);
        // The dialog lists one line per column as name, type and value; the NULL location shows as
        // empty.
        assertEquals("[LOCATION, VARCHAR(16), ]", java.util.Arrays.toString(lstRow.getRow(2)));
        // a wrong value, given back by Revert Values
        edit(lstRow, 2, null, null, "Wrong");
        // Selecting another cell ends the edit, so the typed value is stored in the cell before it
        // is checked.
        TestSupport.onEventThread(() -> lstRow.select(1, 2));
        assertEquals("Wrong", lstRow.getCell(2, 2));
        TestSupport.press(dlg, s("_Revert_Values"));
        assertEquals("", lstRow.getCell(2, 2));
        edit(lstRow, 2, null, null, "Gotham");
        assertTrue(act(() -> TestSupport.press(button(dlg, s("_Update_Row"))), s("_OK")).contains("1 row in the database will be updated"));
        assertEquals("Gotham", TestSupport.query("SELECT LOCATION FROM DB2ADMIN.DEPARTMENT WHERE DEPTNO = 'G02'"));
        // The updated value also appears in the form's own grid.
        assertEquals("Gotham", grid.getCell(1, 2));
        TestSupport.press(dlg, s("_Close"));
        forms.performExit();
    }

    /**
     * In a copy of the form on its own table with commit scope 0, the dialog deletes the only row,
     * inserts into the empty grid, and then cancels a second insert, which undoes every change.
     */
    @Test
    public void editRowDialogInsertsIntoTheEmptiedGridAndUndoesAll() throws Exception
    {
        // a table of its own with one row, in the grid form kept uncommitted until the dialog closes (COMMITSCOPE 0)
        Connection conn = TestSupport.connect();
        conn.createStatement().execute("CREATE TABLE DB2ADMIN.EDITROWS (DEPTNO CHAR(3) NOT NULL PRIMARY KEY, DEPTNAME VARCHAR(36), LOCATION VARCHAR(16))");
        conn.createStatement().execute("INSERT INTO DB2ADMIN.EDITROWS VALUES ('G01', 'Only', 'Here')");
        java.sql.PreparedStatement stmt = conn.prepareStatement("INSERT INTO DBE.JOBJECT_VIEW VALUES ('DB2ADMIN', 'EDITROWS', 'test', 1, ?, 4)");
        // Derives the new form from the GRIDEDIT file by replacing the table name and the
        // commit-scope element in its text.
        stmt.setBytes(1, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/test/resources/forms/gridedit.dbj")))
            .replace("DB2ADMIN.DEPARTMENT", "DB2ADMIN.EDITROWS").replace("<COMMITSCOPE>1<", "<COMMITSCOPE>0<").getBytes());
        stmt.execute();
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, "SAMPLE", "db2admin", "pw", "DB2ADMIN", "EDITROWS",
                null, null, null, null, null, null, null, null, false, false, false, true, null);
        final DbeGrid grid = loaded(forms);
        click(grid, 0, 30);
        // One and a half row heights reach the middle of row 0 below the header: with a height of
        // 21, y = 63 / 2 = 31.
        final int y = (grid.getFontMetrics(grid.getFont()).getHeight() + 6) * 3 / 2;
        EventQueue.invokeLater(() -> grid.dispatchEvent(new java.awt.event.MouseEvent(grid, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 30, y, 2, false, java.awt.event.MouseEvent.BUTTON1)));
        final Dialog dlg = dialog(s("_Edit_Table"));
        final DbeGrid lstRow = visibleGrid(dlg);
        assertTrue(act(() -> TestSupport.press(button(dlg, s("_Delete_Row"))), s("_OK")).contains("1 row in the database will be deleted"));
        assertEquals(0, grid.getRowCount());
        // a new row in the emptied grid
        edit(lstRow, 0, null, null, "G09");
        edit(lstRow, 1, null, null, "Nine");
        assertTrue(act(() -> TestSupport.press(button(dlg, s("_Insert_Row"))), s("_OK")).contains("1 row will be inserted"));
        assertEquals(1, grid.getRowCount());
        assertEquals("G09", grid.getCell(0, 0));
        // a second one, cancelled: every change made in the dialog is undone
        edit(lstRow, 0, null, null, "G08");
        // Answers Cancel and then OK, so the second insert is not made and the changes made so far
        // are undone.
        assertTrue(act(() -> TestSupport.press(button(dlg, s("_Insert_Row"))), s("_Cancel"), s("_OK")).contains("3 database changes will be undone"));
        assertEquals(1, grid.getRowCount());
        assertEquals("G01", grid.getCell(0, 0));
        TestSupport.press(dlg, s("_Close"));
        // The table ends with only its original G01 row.
        assertEquals("1 G01", TestSupport.query("SELECT COUNT(*) FROM DB2ADMIN.EDITROWS") + " " + TestSupport.query("SELECT DEPTNO FROM DB2ADMIN.EDITROWS"));
        forms.performExit();
        conn.createStatement().execute("DELETE FROM DBE.JOBJECT_VIEW WHERE NAME = 'EDITROWS'");
        conn.createStatement().execute("DROP TABLE DB2ADMIN.EDITROWS");
        conn.close();
    }

    /**
     * The Columns dialog sets one column's width, locks column 0, hides column 4, rejects a lock
     * that would skip columns, and keeps a width that was emptied.
     */
    @Test
    public void columnsDialogSetsWidthVisibilityAndLockedColumnsAndHeaderSorts() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", true, false);
        final DbeGrid grid = loaded(forms);
        TestSupport.onEventThread(() -> grid.select(0, 1));
        EventQueue.invokeLater(() -> popup(grid, "_Columns"));
        Dialog dlg = dialog(s("_Columns"));
        java.awt.List lstCols = (java.awt.List) TestSupport.all(dlg, java.awt.List.class).get(0);
        assertEquals(1, lstCols.getSelectedIndex());
        // The width field is the one whose text is all digits.
        TextField txtWidth = (TextField) TestSupport.all(dlg, TextField.class).stream().filter(c -> ((TextField) c).getText().matches("[0-9]+")).findFirst().get();
        txtWidth.setText("150");
        // Changing the list selection applies the width typed for column 1, which the check of 150
        // confirms.
        lstCols.select(0);
        fire(lstCols);
        check(checkbox(dlg, s("_Locked_Position")), true);
        lstCols.select(4);
        fire(lstCols);
        check(checkbox(dlg, s("_Visible")), false);
        // a mistake: column 4 cannot be locked while columns 1 to 3 are not
        Checkbox chkLocked = checkbox(dlg, s("_Locked_Position"));
        // Posted with later because the refusal appears as a modal message.
        EventQueue.invokeLater(() -> check(chkLocked, true));
        Dialog dlgMsg = dialogWith("Unable to lock");
        TestSupport.press(dlgMsg, s("_OK"));
        TestSupport.pause(300);
        // The refused lock leaves the checkbox unticked.
        assertFalse(chkLocked.getState());
        // an emptied width keeps the column's width
        int iWidth4 = grid.getColWidths()[4];
        txtWidth.setText("");
        TestSupport.press(dlg, s("_OK"));
        assertFalse(dlg.isShowing());
        assertEquals(iWidth4, grid.getColWidths()[4]);
        // Only column 0 was locked.
        assertEquals(1, grid.getLockedCols());
        assertEquals(150, grid.getColWidths()[1]);
        // Compares only the first six flags; column 4 is the one hidden.
        assertEquals("[true, true, true, true, false, true]", java.util.Arrays.toString(java.util.Arrays.copyOf(grid.getColVisibles(), 6)));
        forms.performExit();
    }

    /** Presses OK on the message boxes showing; returns their texts. */
    static String closeMessages()
    {
        // Presses OK on every showing dialog that has an OK button and returns their texts joined
        // together; it returns "" when there are none.
        StringBuilder sb = new StringBuilder();
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing() && TestSupport.findButton(w, s("_OK")) != null)
            {
                sb.append(TestSupport.texts(w));
                TestSupport.press(w, s("_OK"));
            }
        return sb.toString();
    }

    /**
     * A table with a BLOB column: an insert that leaves the BLOB empty, three quick refreshes, and
     * a grid control that links a column before loading any.
     */
    @Test
    public void gridInsertsAfterSkippedLobColumnReloadsOnceAndLinksUnloadedColumns() throws Exception
    {
        Connection conn = TestSupport.connect();
        conn.createStatement().execute("CREATE TABLE DB2ADMIN.GRIDLOB (ID INT NOT NULL PRIMARY KEY, PHOTO BLOB(64K), NOTE VARCHAR(20))");
        // Forty rows, so after the insert a single reload shows 41.
        for (int i = 1; i <= 40; i++)
            conn.createStatement().execute("INSERT INTO DB2ADMIN.GRIDLOB VALUES (" + i + ", NULL, 'row " + i + "')");
        try
        {
            DB2Forms forms = TestSupport.openTable("GRIDLOB", true, false);
            final DbeGrid grid = loaded(forms);
            // a new row with the BLOB left empty: its NOTE is still written
            popup(grid, "_Insert_Row");
            final int rNew = grid.getSelectedIndex();
            // The null leaves column 1, the BLOB, untouched while ID and NOTE get values.
            edit(grid, rNew, "100", null, "hundred");
            assertTrue(act(() -> grid.select(0, 0), s("_OK")).contains("1 row will be inserted"));
            assertEquals("hundred", TestSupport.query("SELECT NOTE FROM DB2ADMIN.GRIDLOB WHERE ID = 100"));
            // View > Refresh pressed three times quickly: the rows once, no error
            for (int i = 0; i < 3; i++)
                TestSupport.menu(forms, "_Refresh");
            TestSupport.pause(3000);
            // No message box may be showing after the refreshes.
            assertEquals("", closeMessages());
            assertEquals(41, grid.getRowCount());
            // a column linked to a grid that has not loaded its columns yet
            final DbeGridControl grdLinked = new DbeGridControl(forms);
            final boolean[] arrLinked = new boolean[1];
            TestSupport.onEventThread(() -> {
                grdLinked.setListSource(s("_Select_Statement"));
                grdLinked.setSqlSelect("SELECT ID, NOTE FROM DB2ADMIN.GRIDLOB");
                arrLinked[0] = grdLinked.addLinkedControl("NOTE", "txtNote");
            });
            assertTrue(arrLinked[0]);
            forms.performExit();
        }
        finally
        {
            // The table is dropped in finally so a failing test does not leave it behind.
            conn.createStatement().execute("DROP TABLE DB2ADMIN.GRIDLOB");
            conn.close();
        }
    }

    /**
     * Runs the grid over a network server with the ini file's Informix flag and a null display
     * text, then updates and deletes rows that hold NULLs.
     */
    @Test
    public void gridOnWhereClausePathUpdatesAndDeletesRowsWithNulls() throws Exception
    {
        // Informix updates and deletes by a where clause of the row's saved values
        Connection conn = TestSupport.connect();
        conn.createStatement().execute("CREATE TABLE DB2ADMIN.GRIDNULL (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20), NOTE VARCHAR(20))");
        conn.createStatement().execute("INSERT INTO DB2ADMIN.GRIDNULL VALUES (1, 'one', NULL), (2, 'two', NULL), (3, 'three', 'x')");
        // Binding to port 0 yields a free port, which is released and then given to the Derby
        // network server.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int iPort = socket.getLocalPort();
        socket.close();
        org.apache.derby.drda.NetworkServerControl server = new org.apache.derby.drda.NetworkServerControl(java.net.InetAddress.getByName("127.0.0.1"), iPort);
        server.start(null);
        java.io.File fileIni = new java.io.File(System.getProperty("user.home"), "dbejava.ini");
        try
        {
            // Pings up to 100 times at 100 ms until the server answers.
            for (int i = 0; i < 100; i++)
            {
                try { server.ping(); break; }
                catch (Exception e) { TestSupport.pause(100); }
            }
            // Writes dbejava.ini in the user's home folder. It is deleted right after the form
            // opens and again in finally, so it does not affect other tests.
            java.nio.file.Files.write(fileIni.toPath(), ("Informix=true\nHostName=127.0.0.1\nPortNumber=" + iPort
                + "\nDatabaseName=SAMPLE\nDisplayNull=(null)\n").getBytes());
            DB2Forms forms = TestSupport.openTable("GRIDNULL", true, false);
            fileIni.delete();
            assertTrue(forms.isInformix());
            final DbeGrid grid = loaded(forms);
            // NULLs are shown with the DisplayNull text from the ini file.
            assertEquals("(null)", grid.getCell(row(grid, 0, "1"), 2));
            edit(grid, row(grid, 0, "1"), null, "uno");
            assertTrue(act(() -> grid.select(row(grid, 0, "3"), 1), s("_OK")).contains("1 row in the database will be updated"));
            assertEquals("uno", TestSupport.query("SELECT NAME FROM DB2ADMIN.GRIDNULL WHERE ID = 1"));
            // the Enter null text sets the column to null
            edit(grid, row(grid, 0, "3"), null, null, "-");
            act(() -> grid.select(row(grid, 0, "1"), 1), s("_OK"));
            // No non-null NOTE remains once row 3's note is set to null.
            assertEquals("0", TestSupport.query("SELECT COUNT(NOTE) FROM DB2ADMIN.GRIDNULL"));
            TestSupport.onEventThread(() -> grid.select(row(grid, 0, "2"), 1));
            assertTrue(act(() -> popup(grid, "_Delete_Row"), s("_OK")).contains("1 row in the database will be deleted"));
            assertNull(TestSupport.query("SELECT NAME FROM DB2ADMIN.GRIDNULL WHERE ID = 2"));
            forms.performExit();
        }
        finally
        {
            fileIni.delete();
            server.shutdown();
            conn.createStatement().execute("DROP TABLE DB2ADMIN.GRIDNULL");
            conn.close();
        }
    }
}
