package COM.ibm.db2.jdbc.app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stands in for IBM's DB2 app JDBC driver (db2java.zip): jdbc:db2:ALIAS opens the existing
 * embedded Apache Derby database ALIAS (under derby.system.home).
 */
public class DB2Driver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Returns the Derby URL for a URL of this driver, else null. */
	protected String toDerbyUrl(String strUrl) {
		return strUrl.startsWith("jdbc:db2:") && !strUrl.startsWith("jdbc:db2://") ? "jdbc:derby:" + strUrl.substring(9) : null;
	}

	/** Connects to Derby, folding cursor names to upper case as DB2 does. */
	public Connection connect(String strUrl, Properties info) throws SQLException {
		String strDerbyUrl = toDerbyUrl(strUrl);
		return strDerbyUrl == null ? null : (Connection) fold(DriverManager.getConnection(strDerbyUrl, info), Connection.class);
	}

	/** Wraps a connection or statement so that setCursorName gets the name in upper case. */
	private static Object fold(Object objTarget, Class clsInterface) {
		return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class[] { clsInterface }, (objProxy, method, arrArgs) -> {
			if (method.getName().equals("setCursorName"))
				arrArgs[0] = ((String) arrArgs[0]).toUpperCase();
			try {
				Object objResult = method.invoke(objTarget, arrArgs);
				return Statement.class.isAssignableFrom(method.getReturnType()) ? fold(objResult, method.getReturnType()) : objResult;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public boolean acceptsURL(String strUrl) {
		return toDerbyUrl(strUrl) != null;
	}

	public DriverPropertyInfo[] getPropertyInfo(String strUrl, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
