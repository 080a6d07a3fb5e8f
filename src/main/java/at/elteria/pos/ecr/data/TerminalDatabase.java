package at.elteria.pos.ecr.data;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Reads the TID and Passwort of Every Terminal from a Database.<br>
 * You have to write your own .properties-File to make this run.<br>
 * Most important are:<br><br>
 * {@code evronix.gateway.data.driver=***} - the jdbc-driver<br>
 * {@code evronix.gateway.data.connectionString=jdbc:****} the connectionstring of your database<br>
 * {@code evronix.gateway.data.table=***} - the name of your Table<br>
 * {@code evronix.gateway.data.tid_field=***} - the name of your tid-field<br>
 * {@code evronix.gateway.data.password_field=***} - the name of your password-field<br>
 * {@code evronix.gateway.data.header_prefix=***} - The prefix of each header Column<br>
 * {@code evronix.gateway.data.headers_count=***} The amount of Header-Columns<br>
 * @see InterfaceTerminal
 */
public class TerminalDatabase implements InterfaceTerminal {
    private static final String LOGTAG = TerminalDatabase.class.getSimpleName();
    String table_name;
    String tid_field;
    String password_field;
    String headers_prefix;
    private int ANZHEADERS = 3;
    private String connString;
    private String driver;
    private Connection con;

    /**
     * Creates the TerminalDatabase-Object
     *
     * @param filepath {@code String} - the file with the required settings
     * @throws FileNotFoundException {@code IOException} The Chosen File does not Exist
     * @throws IOException           {@code IOException} The Chosen File is incorrect
     */
    public TerminalDatabase(String filepath) throws IOException {
        super();
        getSettings(filepath);
    }

    /**
     * Creates the TerminalDatabase-Object
     *
     * @param filepath     {@code String} - the file with the required settings
     * @param headerscount {@code int} - the amount of Headers the terminal provides
     * @throws FileNotFoundException    {@code IOException} The Chosen File does not Exist
     * @throws IOException              {@code IOException} The Chosen File is incorrect
     * @throws IllegalArgumentException {@code IllegalArgumentException} if headerscount < 1
     */
    public TerminalDatabase(String filepath, int headerscount) throws IOException {
        super();
        if (headerscount < 1)
            throw new IllegalArgumentException("Headerscount must be bigger than 0");
        // This is assigned after getSettings, so headerscount overrides the headers_count value
        // read from the file.
        getSettings(filepath);
        this.ANZHEADERS = headerscount;
        // the connection string may carry credentials, so it is not logged
        Log.i(LOGTAG, "Created class TerminalProperties with connection String");
    }

    private void getSettings(String filepath) throws IOException {
        // Only driver and connection errors are caught and logged here; file read errors and
        // number parsing errors reach the caller.
        try {

            Properties p = new Properties();
            try (FileInputStream in = new FileInputStream(new File(filepath))) {
                p.load(in);
            }

            driver = p.getProperty("evronix.gateway.data.driver");
            connString = p.getProperty("evronix.gateway.data.connectionString");
            table_name = p.getProperty("evronix.gateway.data.table");
            tid_field = p.getProperty("evronix.gateway.data.tid_field");
            password_field = p.getProperty("evronix.gateway.data.password_field");
            headers_prefix = p.getProperty("evronix.gateway.data.header_prefix");
            // A missing headers_count keeps the current count; a value that is not numeric throws
            // NumberFormatException, which is not caught here.
            ANZHEADERS = Integer.parseInt(p.getProperty("evronix.gateway.data.headers_count", String.valueOf(ANZHEADERS)));

            // Loading the driver class first lets it register with DriverManager before
            // getConnection is asked for connString.
            Class.forName(driver);
            Log.d(LOGTAG, "Driver loaded");
            con = DriverManager.getConnection(connString);
            Log.d(LOGTAG, "Connected to Server");

        } catch (SQLException e) {
            Log.e(LOGTAG, "Cant connect to Server", e);
        } catch (ClassNotFoundException e) {
            Log.e(LOGTAG, "Can't find driver " + driver, e);
        }
    }

    @Override
    public String getPassword(String tid) throws SQLException {
        // Table and column names come from the settings file and are joined into the SQL text;
        // only the TID is a bound parameter.
        if (con == null) throw new SQLException("No connection to Server");
        try (PreparedStatement stmt = con.prepareStatement("select " + password_field + " from " + table_name
                + " where " + tid_field + "=?;")) {
            stmt.setString(1, tid);
            ResultSet rs = stmt.executeQuery();
            Log.d(LOGTAG, "Executed Statement");
            // Only the first matching row is read; no matching row gives null rather than an
            // exception.
            if (rs.next()) {
                String value = rs.getString(password_field);
                Log.i(LOGTAG, "Found Password");
                return value;
            } else {
                return null;
            }
        } catch (SQLException e) {
            Log.e(LOGTAG, "Can't execute SQL-Statement. Maybe a Table/Collumn is missing or incorrect.", e);
            throw (e);
        }
    }

    @Override
    public String[] getHeaders(String tid) throws SQLException {
        if (con == null) throw new SQLException("No connection to Server");
        try (PreparedStatement stmt = con.prepareStatement(createStmt())) {
            stmt.setString(1, tid);
            ResultSet rs = stmt.executeQuery();
            Log.d(LOGTAG, "Executed Statement");
            // Columns are read by the names headers_prefix + 1 up to ANZHEADERS, so prefix "h"
            // with 3 headers reads h1, h2 and h3 into values[0..2].
            String[] values = new String[ANZHEADERS];
            if (rs.next()) {
                for (int i = 0; i < ANZHEADERS; i++)
                    values[i] = rs.getString(headers_prefix + (i + 1));
                Log.i(LOGTAG, "Found Headers");
            } else {
                // No row for this TID gives null, not an array of nulls.
                return null;
            }
            return values;
        } catch (SQLException e) {
            Log.e(LOGTAG, "Can't execute SQL-Statement. Maybe a Table is missing or incorrect.", e);
            throw (e);
        }
    }

    // builds the header query; the TID is bound as the only parameter
    private String createStmt() {
        // For example, prefix "h", 3 headers, table "t" and TID field "tid" give "select h1, h2,
        // h3 from t where tid=?;".
        String c = "select ";
        for (int i = 1; i <= ANZHEADERS; i++) {
            c += headers_prefix + i + ", ";
        }
        // Drops the trailing ", " the loop leaves after the last column.
        c = c.substring(0, c.length() - 2);
        Log.d(LOGTAG, "Statement created");
        return c + " from " + table_name + " where " + tid_field + "=?;";
    }
}
