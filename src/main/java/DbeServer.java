import java.sql.Connection;

// One database server the user has connected to: its alias, http server,
// JDBC port, user information, owner and connection

public class DbeServer {

	private String     strServer;
	private String     strHttpServer;
	private String     strJdbcPort;
	private String     strUserid;
	private String     strPassword;
	private String     strOwner;
	private Connection connection;

	// Constructor
	public DbeServer(String strServer) {
		this.strServer = strServer;
	}

	/*
	 *	getServer
	 */
	public String getServer() {
		return strServer;
	}

	/*
	 *	setHttpServer
	 */
	public void setHttpServer(String strHttpServer) {
		this.strHttpServer = strHttpServer;
	}

	/*
	 *	getHttpServer
	 */
	public String getHttpServer() {
		return strHttpServer;
	}

	/*
	 *	setJdbcPort
	 */
	public void setJdbcPort(String strJdbcPort) {
		this.strJdbcPort = strJdbcPort;
	}

	/*
	 *	getJdbcPort
	 */
	public String getJdbcPort() {
		return strJdbcPort;
	}

	/*
	 *	setUserid
	 */
	public void setUserid(String strUserid) {
		this.strUserid = strUserid;
	}

	/*
	 *	getUserid
	 */
	public String getUserid() {
		return strUserid;
	}

	/*
	 *	setPassword
	 */
	public void setPassword(String strPassword) {
		this.strPassword = strPassword;
	}

	/*
	 *	getPassword
	 */
	public String getPassword() {
		return strPassword;
	}

	/*
	 *	setOwner
	 */
	public void setOwner(String strOwner) {
		this.strOwner = strOwner;
	}

	/*
	 *	getOwner
	 */
	public String getOwner() {
		return strOwner;
	}

	/*
	 *	setConnection
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/*
	 *	getConnection
	 */
	public Connection getConnection() {
		return connection;
	}

}
