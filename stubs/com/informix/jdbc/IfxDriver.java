package com.informix.jdbc;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stands in for the Informix JDBC driver (ifxjdbc.jar):
 * jdbc:informix-sqli:HOST:PORT/DB:INFORMIXSERVER=S;user=U;password=P goes to the Apache Derby
 * network server at HOST:PORT, database DB, as user U.
 */
public class IfxDriver extends COM.ibm.db2.jdbc.app.DB2Driver {

	static {
		try {
			DriverManager.registerDriver(new IfxDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected String toDerbyUrl(String strUrl) {
		return strUrl.startsWith("jdbc:informix-sqli:") ? "jdbc:derby://" + strUrl.substring(19).replaceFirst(":INFORMIXSERVER=[^;]*", "") : null;
	}
}
