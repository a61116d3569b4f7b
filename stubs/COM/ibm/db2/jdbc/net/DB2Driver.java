package COM.ibm.db2.jdbc.net;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stands in for IBM's DB2 net JDBC driver (db2java.zip): jdbc:db2://HOST:PORT/DB goes to
 * the Apache Derby network server at HOST:PORT, database DB.
 */
public class DB2Driver extends COM.ibm.db2.jdbc.app.DB2Driver {

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected String toDerbyUrl(String strUrl) {
		return strUrl.startsWith("jdbc:db2://") ? "jdbc:derby:" + strUrl.substring(9) : null;
	}
}
