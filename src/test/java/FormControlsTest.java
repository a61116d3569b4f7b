import static org.junit.Assert.*;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.sql.Connection;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 15, 20, 23, 24: lists filled by SQL, the Edit menu and SQL buttons, Close and Exit, formats. */
public class FormControlsTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        Connection conn = TestSupport.connect();
        conn.createStatement().executeUpdate("INSERT INTO DB2ADMIN.EMPLOYEE (EMPNO, LASTNAME, WORKDEPT, SALARY, NOTE) VALUES "
                + "('LT0001', 'LISTER', 'E21', 1000, 'a\tb'), ('LT0002', 'CLOSER', 'E21', 2000, NULL), "
                + "('LT0003', 'EXITER', 'E21', 3000, NULL)");
        conn.close();
    }

    /** File > Open of a form file, answering the file dialog as a user does. */
    static DB2Forms open(DB2Forms forms, String strPath) throws Exception
    {
        if (forms == null)
            forms = TestSupport.openTable("DEPARTMENT", false, false);
        final MenuItem mi = item(forms, Messages.getString("_Open..."));
        EventQueue.invokeLater(new Runnable() {
            public void run() { fire(mi); }
        });
        File file = new File(strPath).getAbsoluteFile();
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
                if (w instanceof FileDialog && w.isShowing())
                {
                    ((FileDialog) w).setDirectory(file.getParent() + File.separator);
                    ((FileDialog) w).setFile(file.getName());
                    w.setVisible(false);
                    i = 1000;
                }
            TestSupport.pause(50);
        }
        TestSupport.onEventThread(new Runnable() { public void run() { } });
        TestSupport.pause(300);
        return forms;
    }

    static MenuItem item(DB2Forms forms, String strLabel)
    {
        MenuBar mb = forms.getMenuBar();
        for (int i = 0; i < mb.getMenuCount(); i++)
            for (int j = 0; j < mb.getMenu(i).getItemCount(); j++)
                if (strLabel.equals(mb.getMenu(i).getItem(j).getLabel()))
                    return mb.getMenu(i).getItem(j);
        throw new AssertionError("no menu item " + strLabel);
    }

    static void fire(MenuItem mi)
    {
        mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand()));
    }

    static void menu(DB2Forms forms, String strLabel)
    {
        final MenuItem mi = item(forms, Messages.getString(strLabel));
        TestSupport.onEventThread(new Runnable() { public void run() { fire(mi); } });
    }

    /** The control of this name on the form. */
    static Component ctl(DB2Forms forms, String strName)
    {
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
                TextField txt = field(forms, strName);
                txt.setText(strText);
                txt.dispatchEvent(new FocusEvent(txt, FocusEvent.FOCUS_GAINED));
            }
        });
    }

    static String items(DB2Forms forms, String strName)
    {
        Component comp = ctl(forms, strName);
        return Arrays.toString(comp instanceof List ? ((List) comp).getItems() : new String[] { ((Choice) comp).getSelectedItem() });
    }

    /** Clears the form, types the employee number and searches. */
    static void find(DB2Forms forms, String strEmpNo)
    {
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
        java.util.List<String> list = new java.util.ArrayList<String>();
        while (rs.next())
            list.add(rs.getString(1));
        conn.close();
        return list.toString();
    }

    static String db(String strColumn, String strEmpNo) throws Exception
    {
        return TestSupport.query("SELECT " + strColumn + " FROM DB2ADMIN.EMPLOYEE WHERE EMPNO = '" + strEmpNo + "'");
    }

    @Test
    public void listsFollowTheControlsTheirSqlNames() throws Exception
    {
        DB2Forms forms = open(null, "examples/employee.dbj");
        // the form's initial search shows the first row and the colleagues of its department
        Choice cbo = (Choice) ctl(forms, "cboDept");
        String strDept = cbo.getSelectedItem();
        assertEquals(db("WORKDEPT", field(forms, "txtEmpNo").getText().trim()), strDept);
        assertEquals(names(strDept), items(forms, "lstColleagues"));
        // lstColleagues follows the search only; its Refresh button brings it up to date after Next
        for (int i = 0; i < 9 && strDept.equals(cbo.getSelectedItem()); i++)
            TestSupport.press(forms, Messages.getString("_Next"));
        assertEquals(names(strDept), items(forms, "lstColleagues"));
        TestSupport.press(forms, Messages.getString("_Refresh"));
        assertEquals(names(cbo.getSelectedItem()), items(forms, "lstColleagues"));
        // choosing a department refreshes the location list ([cboDept,2] is the department name)
        choose(cbo, "C01");
        assertEquals("[Chicago]", items(forms, "lstLocation"));
        forms.performExit();
    }
}
