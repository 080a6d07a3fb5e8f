package at.evronix.pos.ecr.data;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class TerminalDatabase implements InterfaceTerminal {
	private String driver;
	private String connString;
	private Connection con;
	
	String table_name;
	String tid_field;
	String password_field;
			
	String headers_prefix;
	
	/**
	 * Anzahl der Headers, standardmäßig auf 3 gesetzt
	 */
	private int ANZHEADERS = 3;
	
	protected ILogger log;
	
	/**
	 * Constructor for class TerminalDatabase
	 * Tries to find a password to a given terminalID from a Database and returns it with getPassword().
	 * Gets Driver, ConnectionString, table-name, terminalID-field-name, password-field-name,
	 * headers-prefix and headers-count from the given property-file
	 * Expects the headers in a database-table ordered from 1-[headers-count]
	 * 
	 * For password:
	 * SQL-Statement: select [password-field-name] from [table-name] where [tid_field]=[tid];
	 * 
	 * For headers:
	 * SQL-Statement: select [headers-prefix]+1, [headers-prefix]+2,..., [headers-prefix]+[headers-count] from [table-name] where [tid_field]=[tid];
	 * 
	 * @param filepath		Path of property-file
	 * @throws IOException	If an error in reading the properties occour
	 */
	public TerminalDatabase(String filepath) throws IOException{
		log = LogManager.getLogger();
		getSettings(filepath);
	}
	
	/**
	 * Constructor for class TerminalDatabase
	 * Tries to find a password to a given terminalID from a Database and returns it with getPassword().
	 * Gets Driver, ConnectionString, table-name, terminalID-field-name, password-field-name
	 * and headers-prefix from the given property-file
	 * Assumes that the headers are ordered from 1-[headerscount] in the database-table
	 * 
	 * For password:
	 * SQL-Statement: select [password-field-name] from [table-name] where [tid_field]=[tid];
	 * 
	 * For headers (headerscount):
	 * SQL-Statement: select [headers-prefix]+1, [headers-prefix]+2,..., [headers-prefix]+[headerscount] from [table-name] where [tid_field]=[tid];
	 * 
	 * @param filepath		Path of property-file
	 * @param headerscount	Count of headers. Must be bigger than 0.
	 * @throws IOException	If an error in reading the properties occour
	 * @throws IllegalArgumentException If headerscount is smaller than 1
	 */
	public TerminalDatabase(String filepath, int headerscount) throws IOException{
		log = LogManager.getLogger();
		
		if (headerscount < 1){
			IllegalArgumentException e = new IllegalArgumentException("Headerscount must be bigger than 0");
			throw e;
		}
		getSettings(filepath);
		// Set after getSettings, which has already read headers_count from the file, so the
		// argument overrides the file value.
		ANZHEADERS = headerscount ;
		
		log.info("Created class TerminalProperties with connection String: " + connString);
	}
	/**
	 * Reads the settings from the property-file and connects with the driver and the connection-string to the database-server
	 * @throws IOException	If an error in reading the properties occour
	 */
	private void getSettings(String classpath) throws IOException{
		
		try {
			Properties prop = new Properties();
			try (FileInputStream in = new FileInputStream( new File(classpath) )) {
				prop.load(in);
			}
			
			this.driver = prop.getProperty("evronix.gateway.data.driver");
			this.connString = prop.getProperty("evronix.gateway.data.connectionString");
			this.table_name = prop.getProperty("evronix.gateway.data.table");
			this.tid_field = prop.getProperty("evronix.gateway.data.tid_field");
			this.password_field = prop.getProperty("evronix.gateway.data.password_field");
			this.headers_prefix = prop.getProperty("evronix.gateway.data.header_prefix");
			// A missing headers_count keeps the current count; parseInt throws NumberFormatException
			// if it is not a number. It is not caught below, so construction fails.
			this.ANZHEADERS = Integer.parseInt(prop.getProperty("evronix.gateway.data.headers_count", String.valueOf(ANZHEADERS)));
			
			// Loads the JDBC driver class by name so it is available to DriverManager before
			// connecting.
			Class.forName(driver);
			log.debug("Driver loaded");
			
			this.con = DriverManager.getConnection (connString);
			log.debug("Connected to Server");
			
		} catch (SQLException e) {
			// Driver and connection failures are only logged, so con is not set in that case.
			log.error("Cant connect to Server " + connString, e);
			
		} catch (ClassNotFoundException e) {
			log.error("Can't find driver " + driver, e);
		}
	}
    /**
     * Getting a password from the database by a given TID
     * @param tid 			ID of the terminal
     * @return String		The password to the TID or null if the TID isn't in the table
     * @throws SQLException
     */
	@Override
	public String getPassword(String tid) throws SQLException {
		if (con == null) throw new SQLException("No connection to Server " + connString);
		// Column and table names are taken from the property file as they stand; only the tid
		// value is bound as a parameter.
		try (PreparedStatement stmt = con.prepareStatement("select " + password_field + " from " + table_name + " where " + tid_field + "=?;")) {
			stmt.setString(1, tid);
			ResultSet rs = stmt.executeQuery();
			log.debug("Executed Statement");
			
			// Only the first matching row is read. With no row the method falls through and
			// returns null.
			if (rs.next()){
				String result = rs.getString(password_field);
				log.info("Found Password");
				return result;
			}
		} catch (SQLException e) {
			log.error("Can't execute SQL-Statement. Maybe a Table/Collumn is missing or incorrect.", e);
			// Rethrown after logging so the caller still sees the failure.
			throw(e);
		}
		
		return null;
	}
    /**
     * Getting one header-row from the database by a given TID
     * @param tid 			ID of the terminal
     * @return String[]		The headers to the TID or null if the TID isn't in the table
     * @throws SQLException
     */
	@Override
	public String[] getHeaders(String tid) throws SQLException {
		if (con == null) throw new SQLException("No connection to Server " + connString);
		try (PreparedStatement stmt = con.prepareStatement(createStmt())) {
			stmt.setString(1, tid);
			ResultSet rs = stmt.executeQuery();
			log.debug("Executed Statement");
			
			// Allocated before the row check, but null is returned instead when no row matches.
			String[] result = new String[ANZHEADERS];
			
			if (rs.next()) {
				for (int i = 0; i < ANZHEADERS; i++){
					// Columns are read by name, using the prefix plus a 1-based index. Prefix "h"
					// gives h1 to hN.
					result[i] = rs.getString(headers_prefix +(i+1));
				}
				log.info("Found Headers");
			} else return null;
			
			return result;
		} catch (SQLException e) {
			log.error("Can't execute SQL-Statement. Maybe a Table is missing or incorrect.", e);
			throw(e);
		}
	}
	/**
	 * Creates a SQL-Statement to select Headers out of a Table,
	 * with a parameter for the terminalId
	 * @return Statement as String
	 */
	private String createStmt(){
		String stmt ="select ";
		for (int i = 1; i <= ANZHEADERS; i++) stmt += headers_prefix + (i) + ", ";
		// Cuts the ", " after the last column. With ANZHEADERS 3 and prefix "h" the result is
		// "select h1, h2, h3 from ...".
		stmt = stmt.substring(0, stmt.length()-2);
		log.debug("Statement created");
		return stmt + " from " + table_name + " where " + tid_field + "=?;";
	}
}
