import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Vector;

/**
 * The host program's part of the plug-in start: opens the DB2Forms main window as a plug-in.
 *
 * java -cp "target/db2forms.jar:target/lib/*" examples/PluginHost.java ALIAS USER PASSWORD MODE ...
 *   form  OWNER NAME            a form stored on the server
 *   table OWNER NAME [grid|wizard]  a table as a form, a grid or in the Edit Table wizard
 *   list  Tables|Forms [OWNER]  the list of tables or forms
 *   connection OWNER NAME [wizard [COLUMN=VALUE]]  a table over the host's own JDBC connection,
 *                               in the wizard with a row condition
 */
public class PluginHost
{
    public static void main(String[] args) throws Exception
    {
        String strMode = args.length > 3 ? args[3] : "";
        String strArg1 = args.length > 4 ? args[4] : null;
        String strArg2 = args.length > 5 ? args[5] : null;
        String strArg3 = args.length > 6 ? args[6] : "";
        if (strMode.equals("connection"))
        {
            Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
            Connection conn = DriverManager.getConnection("jdbc:db2:" + args[0], args[1], args[2]);
            Vector vctRowConditions = new Vector();
            if (args.length > 7)
                vctRowConditions.addElement(new String[] { strArg2, args[7].substring(0, args[7].indexOf('=')),
                                                           args[7].substring(args[7].indexOf('=') + 1) });
            new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, conn, args[0], args[1], args[2], strArg1, strArg2,
                    false, strArg3.equals("wizard"), vctRowConditions, null, null, null);
            return;
        }
        new DB2Forms(DB2Forms.DB2FORMS_PLUGIN, null, null, args[0], args[1], args[2],
                strMode.equals("form") ? strArg1 : null, strMode.equals("form") ? strArg2 : null,
                strMode.equals("table") ? strArg1 : (strMode.equals("list") ? strArg2 : null),
                strMode.equals("table") ? strArg2 : null,
                strMode.equals("list") ? strArg1 : null, null, null, null, null, null,
                strArg3.equals("grid"), false, strArg3.equals("wizard"), true, null);
    }
}
