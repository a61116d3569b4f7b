/*
 * Drives the program through each of its starts against the sample Derby database, which setUp
 * builds once: the command-line main, the plug-in constructor with and without the caller's
 * connection, the wizard with row conditions, and the applet lifecycle. Modal dialogs are answered
 * by TestSupport.answer on a background thread that is started before the call that shows them.
 * The texts of those dialogs, recorded in TestSupport.dialogTexts, are checked afterwards. Applets
 * get a stub whose parameters come from a map.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;
import java.security.Permission;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The starts of the program: java -jar, the plug-in, an existing connection, the applet. */
public class StartTest
{
    @BeforeClass
    public static void setUp() throws Exception
    {
        // TestSupport keeps a flag, so calls after the first return at once; the first call also
        // points user.home at target/testhome.
        TestSupport.sampleDatabase();
    }

    /** The text fields of a form, in the order the form placed them. */
    static List fields(DB2Forms forms)
    {
        // TestSupport.all walks the container depth-first, so index 0 is the first text field in
        // that walk.
        return TestSupport.all(forms, DbeTextField.class);
    }

    @Test
    public void applicationStartShowsNoLicenceAndEnds() throws Exception
    {
        final int[] arriExit = { -1 };
        // The manager allows every permission but turns System.exit into a SecurityException after
        // recording its status, so the JVM keeps running and the test can check the code.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) { }
            public void checkExit(int iStatus)
            {
                arriExit[0] = iStatus;
                throw new SecurityException("exit");
            }
        });
        try
        {
            // The answerer must be running before main, so that it can find and press OK once the
            // licence dialog shows.
            TestSupport.answer(Messages.getString("_OK"));
            RocketForms.main(new String[] { "/IServer=SAMPLE" });
            // Reaching this line means main returned without calling System.exit.
            fail("the program went on without a licence");
        }
        catch (SecurityException e)
        {
            assertEquals(0, arriExit[0]);
        }
        finally
        {
            // The manager is removed in finally so that later tests and the runner can exit
            // normally.
            System.setSecurityManager(null);
        }
        assertTrue(TestSupport.dialogTexts.toString().contains("No valid license"));
    }

    @Test
    public void pluginStartOpensTableFormAndSearches() throws Exception
    {
        DB2Forms forms = TestSupport.openTable("EMPLOYEE", false, false);
        assertTrue(forms.isShowing());
        assertNotNull(forms.getMenuBar());
        TestSupport.press(forms, Messages.getString("_Search"));
        // Search fills the form from the first row, so the first field must equal the first EMPNO
        // the query returns.
        assertEquals(TestSupport.query("SELECT EMPNO FROM DB2ADMIN.EMPLOYEE"),
                     ((DbeTextField) fields(forms).get(0)).getText().trim());
        forms.performExit();
    }

    @Test
    public void existingConnectionStartOpensTableForm() throws Exception
    {
        Connection conn = TestSupport.connect();
        // A connection passed in takes the place of the database name, user and password being
        // used to connect.
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, conn, "SAMPLE", "db2admin", "pw",
                "DB2ADMIN", "DEPARTMENT", false, false, null, null, null, null);
        TestSupport.press(forms, Messages.getString("_Search"));
        assertEquals(TestSupport.query("SELECT DEPTNO FROM DB2ADMIN.DEPARTMENT"),
                     ((DbeTextField) fields(forms).get(0)).getText().trim());
        forms.performExit();
    }

    @Test
    public void existingConnectionWizardKeepsRowConditions() throws Exception
    {
        Vector vctRowConditions = new Vector();
        vctRowConditions.addElement(new String[] { "EMPLOYEE", "WORKDEPT", "D11" });
        // Finish is queued before the constructor runs, because the wizard dialog opens during
        // construction.
        TestSupport.answer(Messages.getString("_Finish"));
        DB2Forms forms = new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, TestSupport.connect(), "SAMPLE", "db2admin", "pw",
                "DB2ADMIN", "EMPLOYEE", false, true, vctRowConditions, null, null, null);
        DbeGridControl grid = (DbeGridControl) TestSupport.all(forms, DbeGridControl.class).get(0);
        // The grid must hold exactly the rows with WORKDEPT D11, so the row condition reached the
        // query.
        assertEquals(TestSupport.query("SELECT COUNT(*) FROM DB2ADMIN.EMPLOYEE WHERE WORKDEPT = 'D11'"),
                     String.valueOf(grid.getRowCount()));
        for (int i = 0; i < grid.getRowCount(); i++)
            assertEquals("D11", grid.getCell(i, 3).trim());
        forms.performExit();
    }

    @Test
    public void appletStartRunsLicenceCheck() throws Exception
    {
        final Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("hostname", "127.0.0.1");
        mapParams.put("port", "1527");
        mapParams.put("rdbname", "SAMPLE");
        mapParams.put("userid", "db2admin");
        mapParams.put("password", "pw");
        mapParams.put("tableowner", "DB2ADMIN");
        mapParams.put("tablename", "DEPARTMENT");
        // once on the browser's thread, once on a thread of its own
        for (String strUseThread : new String[] { null, "TRUE" })
        {
            // A null value makes getParameter return null, the same as a missing parameter.
            mapParams.put("useThread", strUseThread);
            RocketFormsApplet applet = newApplet(mapParams);
            // Cleared so that this round's check sees only its own dialogs.
            TestSupport.dialogTexts.clear();
            Thread threadAnswer = TestSupport.answer(Messages.getString("_OK"));
            applet.init();
            applet.start();
            // join returns after OK is pressed, or after about 20 seconds (400 tries of 50 ms)
            // without a dialog.
            threadAnswer.join();
            assertTrue(TestSupport.dialogTexts.toString().contains("No valid license"));
            applet.stop();
            applet.destroy();
        }
    }

    @Test
    public void appletsOnTheirThreadKeepInformixSettingsAndTheirNames() throws Exception
    {
        final Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("informix_host", "127.0.0.1");
        mapParams.put("informix_port", "1527");
        mapParams.put("informix_database", "SAMPLE");
        mapParams.put("informix_server", "ol_sample");
        mapParams.put("userid", "db2admin");
        mapParams.put("password", "pw");
        mapParams.put("tableowner", "DB2ADMIN");
        mapParams.put("tablename", "DEPARTMENT");
        mapParams.put("useThread", "TRUE");
        // two applets; the first stops; a third starts: each applet stays registered under its own name
        RocketFormsApplet[] arrApplets = new RocketFormsApplet[3];
        for (int i = 0; i < 3; i++)
        {
            if (i == 2)
            {
                arrApplets[0].stop();
                // Polls for up to 5 seconds (100 × 50 ms) until the stopped applet's form has left
                // AppletList.
                for (int iTry = 0; iTry < 100 && Collections.list(AppletList.getApplets()).contains(arrApplets[0].db2Forms); iTry++)
                    TestSupport.pause(50);
            }
            arrApplets[i] = newApplet(mapParams);
            Thread threadAnswer = TestSupport.answer(Messages.getString("_OK"));
            arrApplets[i].init();
            arrApplets[i].start();
            threadAnswer.join();
            // With useThread the form is built on another thread, so registration is awaited the
            // same way.
            for (int iTry = 0; iTry < 100 && !Collections.list(AppletList.getApplets()).contains(arrApplets[i].db2Forms); iTry++)
                TestSupport.pause(50);
            assertTrue(arrApplets[i].db2Forms.isInformix());
        }
        List listApplets = Collections.list(AppletList.getApplets());
        assertFalse(listApplets.contains(arrApplets[0].db2Forms));
        assertTrue(listApplets.contains(arrApplets[1].db2Forms));
        assertTrue(listApplets.contains(arrApplets[2].db2Forms));
        for (int i = 1; i < 3; i++)
        {
            arrApplets[i].stop();
            arrApplets[i].destroy();
        }
        // Applet 0 was already stopped, so it only needs destroy.
        arrApplets[0].destroy();
    }

    private static RocketFormsApplet newApplet(final Map<String, String> mapParams)
    {
        RocketFormsApplet applet = new RocketFormsApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            // The document base is the code base, the target directory as a file URL.
            public URL getDocumentBase() { return getCodeBase(); }
            public URL getCodeBase()
            {
                try { return new File("target").toURI().toURL(); }
                catch (Exception e) { return null; }
            }
            public String getParameter(String strName) { return mapParams.get(strName); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int iWidth, int iHeight) { }
        });
        return applet;
    }
}
