package at.elteria.pos.ecr;

import android.util.Log;

import at.elteria.pos.ecr.tecs.TecsClient;
import at.elteria.pos.ecr.zvt.ZVTClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Abstract ECRBase class
 */
public abstract class ECRBase {

    private static final String LOGTAG = ECRBase.class.getSimpleName();

    /**
     * Socket read timeout in milliseconds; 180000 is 3 minutes.
     */
    protected int timeout = 180000;

    protected String host = "127.0.0.1";
    protected int port = 9900;
    protected String transactionId = "";
    protected String password = "";
    protected String tid;

    /**
     * This stays true only if a constructor sets it or loading stops before com.ssl is read.
     */
    protected boolean sslflag = true; // SSL flagged by default as true
    protected String ssl_cert = ""; // SSL keystore
    protected String ssl_password = ""; // SSL keystore password

    protected String currency = "EUR";
    protected String language = "DE";

    protected Properties configFile;
    /**
     * Shared by send(), which assigns it for each connection, and closeCommunication(), which can
     * close it while a send is waiting.
     */
    Socket socket = null;
    private SSLSocketFactory sslSocketFactory;



    public ECRBase() {

        // send() uses this factory only when sslflag is true; setSSLSocketFactory can replace it.
        sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        // Open configuration file
        configFile = new Properties();
        try {
            // getClass() is the runtime subclass, so the resource is resolved through that class's
            // loader from the classpath root.
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream("evronix.properties");
            try {
                configFile.load(inputStream);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }

            tid = configFile.getProperty("tid");
            // Integer.decode also accepts hex and octal forms: 180000, 0x2BF20 and #2BF20 all give
            // 180000 ms. A leading zero selects octal, so 0180000 is rejected with
            // NumberFormatException.
            timeout = Integer.decode(configFile.getProperty("com.timeout", String.valueOf(timeout)));
            host = configFile.getProperty("com.host");
            port = Integer.valueOf(configFile.getProperty("com.port"));
            // Boolean.valueOf gives true only for "true" in any letter case. Once the resource
            // loads, a missing or misspelled com.ssl turns SSL off despite the true initial value.
            sslflag = Boolean.valueOf(configFile.getProperty("com.ssl"));
            ssl_cert = configFile.getProperty("com.ssl.keyStore");
            ssl_password = configFile.getProperty("com.ssl.password");
            password = configFile.getProperty("password");
            // getProperty returns null for a missing key, which overwrites the initial value. A
            // missing currency leaves currency null rather than "EUR"; the same holds for the
            // password and keystore fields.
            currency = configFile.getProperty("currency");

            try {
                // A missing language key throws NullPointerException here. It is caught below, and
                // language keeps its initial value "DE".
                language = configFile.getProperty("language").toUpperCase();
            } catch (NullPointerException e) {
                Log.w(LOGTAG, "Can't parse language property, using EN as default!");
            }

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException escapes the constructor, and NumberFormatException is
            // one. So a com.timeout or com.port value that is not a number fails construction, and
            // so does a missing com.port, because Integer.valueOf(null) throws
            // NumberFormatException.
            throw e;
        } catch (Exception e) {
            // Every other failure ends here. A missing resource fails because load(null) throws
            // NullPointerException; a missing com.timeout keeps the initial timeout instead.
            // Fields assigned before the failing line keep their loaded values and the rest keep
            // their initial values.
            Log.e(LOGTAG, "evronix.properties file not found!");
        }
    }

    /**
     * Constructor with explicit parameters, bypassing the properties file
     *
     * @param TID
     * @param Password
     * @param Host
     * @param Port
     * @param Timeout
     * @param SSL
     * @param Language
     * @param Currency
     */
    public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency) {
        // This constructor never reads the properties resource. ssl_cert, ssl_password and
        // transactionId keep their initial values.
        sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.tid = TID;
        this.password = Password;
        this.host = Host;
        this.port = Port;
        this.sslflag = SSL;
        this.timeout = Timeout;
        // A null or empty Language becomes "EN"; anything else is upper-cased, so "de" becomes
        // "DE". Currency is stored as given, null included.
        this.language = (Language == null) ? "EN" : (!Language.isEmpty()) ? Language.toUpperCase() : "EN";
        this.currency = Currency;
    }

    /**
     * Constructor with explicit parameters and default values for remaining.
     *
     * @param TID
     * @param Password
     */
    public ECRBase(String TID, String Password) {
        // this() reads the properties resource first and can throw. The arguments then override
        // the loaded tid and password, while host, port, timeout, SSL, language and currency come
        // from the resource or the initial values.
        this();
        this.tid = TID;
        this.password = Password;
    }

    /**
     * Constructor with explicit parameters and default values for remaining.
     *
     * @param TID
     * @param Password
     * @param Host
     * @param Port
     */
    public ECRBase(String TID, String Password, String Host, int Port) {
        // As above, this() loads the resource first; only tid, password, host and port are
        // overridden afterwards.
        this();
        this.tid = TID;
        this.password = Password;
        this.host = Host;
        this.port = Port;
    }

    /**
     * Constructor with explicit parameters and default Language & Currency.
     *
     * @param TID
     * @param Password
     * @param Host
     * @param Port
     * @param Timeout
     * @param SSL
     */
    public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL) {
        // this() loads the resource first; language and currency stay as loaded or at "DE" and
        // "EUR".
        this();
        this.tid = TID;
        this.password = Password;
        this.host = Host;
        this.port = Port;
        this.sslflag = SSL;
        this.timeout = Timeout;
    }

    /**
     * Constructor with explicit parameters and default Currency.
     *
     * @param TID
     * @param Password
     * @param Host
     * @param Port
     * @param Timeout
     * @param SSL
     * @param Language
     */
    public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language) {
        this();
        this.tid = TID;
        this.password = Password;
        this.host = Host;
        this.port = Port;
        this.sslflag = SSL;
        this.timeout = Timeout;
        // A null or empty Language gives "EN" here, whereas the initial value, which a missing
        // language key also leaves in place, is "DE".
        this.language = (Language == null) ? "EN" : (!Language.isEmpty()) ? Language.toUpperCase() : "EN";
    }

    /**
     * Factory method to create and return an ECRBase implementation for TecsClient communication.
     */
    public static ECRBase getTecsClient() {

        // Each call returns a new instance with its own stored transactionId and socket.
        return new TecsClient();
    }

    /**
     * Factory method to create and return an ECRBase implementation for the ZVT interface.
     */
    public static ECRBase getZVTClient() {
        return new ZVTClient();
    }


    /**
     * Returns the implementation version of this library. Can be used for display in application menu.
     *
     * @return Version Number
     */
    protected static String getImplementationVersion() {
        return "1.6.8";
    }

    /**
     * Send log on command to server (login to payment system)
     *
     * @return {@link Response} object with terminal response.
     */
    public Response logon() {
        // Subclasses override the operations they support. Calling one that is not overridden
        // throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Send log off command to server (log out from payment system)
     *
     * @return {@link Response} object with terminal response.
     */
    public Response logoff() {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Open / connect to configured host (control application is connecting to payment terminal)
     */
    public void openCommunication() {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Close connection / Clear and close TCP sockets
     */
    public void closeCommunication() {

        try {
            // A null or already closed socket makes this a no-op. Because send() closes its socket
            // in finally, there is only something to close while a send is in progress.
            if (socket != null && !socket.isClosed()) {
                Log.d(LOGTAG, "Closing socket forced by operations.");
                // Closing from another thread while send() waits in readLine makes that read fail
                // with a SocketException, which send() wraps in ECRCommunicationException. An
                // exception from any step here is swallowed, and the remaining steps are then
                // skipped.
                socket.shutdownOutput();
                socket.shutdownInput();
                socket.close();
                Log.d(LOGTAG, "Socket closed!");
            }
        } catch (Exception e) {
            // Ignore errors while closing
        }
    }

    /**
     * Start a (c)TLS / Mifare card read process
     *
     * @param readTimeout Read timeout in seconds. When card is not read within this amount of seconds, the reading process is aborted.
     */
    public void startCTLSCardRead(int readTimeout) {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Start a (c)TLS / Mifare card read process
     *
     * @param readTimeout       Read timeout in seconds. When card is not read within this amount of seconds, the reading process is aborted.
     * @param authenticationKey Authentication key
     * @param blockNumber       Block number
     */
    public void startCTLSCardRead(int readTimeout, byte[] authenticationKey, byte blockNumber) {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Stop a (c)TLS card read process which has been started by {@link #startCTLSCardRead(int)}
     */
    public void stopCTLSCardRead() {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /*
    //////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////                              UTILITIES                                   ////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    */

    /**
     * Generates a new transaction id. This method is also called internally during new payment transactions,
     * if no explicit transactionId is provided. (see {@link #purchase(double, double, String)})
     * <BR><B>Warning:</B> Do not call this function if you provide your own transactionId, there is no need to do so!
     *
     * @return the newly generated transactionId
     */
    public String newTransactionId() {

        // Digits are not pattern letters, so "0000" is copied literally. Then come year, month,
        // day, hour (00-23), minute and second in the default time zone, then the milliseconds
        // with at least two digits. The id is 20 characters when the millisecond value is below
        // 100 and 21 otherwise: 7 ms ends in "07", 345 ms ends in "345". Two calls in the same
        // millisecond return the same id.
        Format format_date = new SimpleDateFormat("0000yyyyMMddHHmmssSS");
        // This overwrites the stored id. Overloads that generate an id update it, but overloads
        // that take a caller's txId leave it alone. So abort() targets the last generated id, not
        // one the caller supplied.
        transactionId = format_date.format(new Date());
        Log.d(LOGTAG, "Generated new transactionId {" + transactionId + "}");
        return transactionId;
    }

    /**
     * Return last autogenerated transactionId. (see {@link #abort()})
     *
     * @return transactionId of last / recent transaction referenced by this {@link #transactionId} object.
     */
    public String getLastTransactionId() {
        // Returns "" until newTransactionId has run on this instance.
        return transactionId;
    }

    /**
     * Set language of ECR to send to the terminal
     *
     * @param language language code, for example <U>de</U> or <U>en</U>; null or empty selects EN
     */
    public void setLanguage(String language) {
        // A null or empty argument selects "EN"; other codes are upper-cased, so "en" becomes
        // "EN".
        this.language = (language == null) ? "EN" : (!language.isEmpty()) ? language.toUpperCase() : "EN";
    }

    /**
     * Get currently in ECR configured currency.
     *
     * @return currency code
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Get the sslSocketFactory currently in use for SSL connections. If there is no explicit one
     * configured, a default socketfactory will be returned
     *
     * @return a sslSocketFactory instance
     */
    protected SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    /**
     * Set an explicit SSLSocketFactory for SSL connections
     * If no explicit factory is configured the default of the jvm will be used
     *
     * @param sslSocketFactory sslSocketFactory instance to be used for creating ssl sockets
     */
    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        // A null argument throws NullPointerException here, before the assignment, so this setter
        // never leaves the factory null.
        Log.d(LOGTAG, "Set custom SSLSocketFactory: " + sslSocketFactory.toString());
        this.sslSocketFactory = sslSocketFactory;
    }

    /*
    //////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////                              APPLICATION                                 ////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    */

    /**
     * Open system menu of payment terminal (if available)
     *
     * @return {@link Response} object with terminal response.
     */
    public Response openSystemMenu() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Get status of current ecr/terminal combination and currently open transaction(s)
     *
     * @return {@link Response} object with terminal response.
     */
    public Response connectionStatus() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Restart payment application of terminal
     *
     * @return {@link Response} object with terminal response.
     */
    public Response restartPaymentApplication() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Print diagnosis of a terminal
     *
     * @return {@link Response} object with terminal response.
     */
    public Response diagnosis() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Retrieve status of ECR
     *
     * @return {@link Response} object with terminal response.
     */
    public Response status() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Start batch closure on payment terminal
     *
     * @return {@link Response} object with terminal response.
     */
    public final Response closeBatch() throws ECRException, ECRCommunicationException {

        // Client number 1 is the default for every overload that does not take a client.
        return closeBatch(1);
    }

    /**
     * Start batch closure on payment terminal
     *
     * @param client client number
     * @return {@link Response} object with terminal response.
     */
    public Response closeBatch(int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Print open batch totals on terminal
     *
     * @return {@link Response} object with terminal response.
     */
    public final Response batchTotals() throws ECRException, ECRCommunicationException {
        // Client number 1 is used here as well.
        return batchTotals(1);
    }

    /**
     * Print batch totals on terminal
     *
     * @param client client number
     * @return {@link Response} object with terminal response.
     */
    public Response batchTotals(int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Repeat / Reprint last transaction receipt
     *
     * @return {@link Response} object with terminal response.
     */
    public Response repeatReceipt() throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /*
    //////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////                              TRANSACTIONS                                ////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    */

    /**
     * Abort running transaction.
     *
     * @return {@link Response} object with terminal response.
     */
    public Response abort() throws ECRException, ECRCommunicationException {

        // Before any id has been generated this passes "". After a purchase with a caller-supplied
        // txId it still passes the older generated id.
        return abort(getLastTransactionId());
    }

    /**
     * Abort running transaction with given transactionId
     *
     * @param txId transaction id
     * @return {@link Response} object with terminal response.
     */
    public Response abort(String txId) throws ECRException, ECRCommunicationException {
        Log.e(LOGTAG, "Abort is not implemented/supported!");
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Capture a previous transaction with the given amount
     *
     * @param amount
     * @param originalTxId
     */
    public final Response capture(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        // Uses the currency field, which can be null if the properties resource had no currency
        // key.
        return capture(currency, amount, originalTxId);
    }

    /**
     * Capture a previous transaction with the given currency and amount
     *
     * @param currency
     * @param amount
     * @param originalTxId
     */
    public final Response capture(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        return capture(currency, amount, originalTxId, 1);
    }

    /**
     * Capture a previous transaction with the given amount
     *
     * @param amount
     * @param originalTxId
     * @param client       client number
     */
    public final Response capture(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        return capture(currency, amount, originalTxId, client);
    }

    /**
     * Capture a previous transaction using an explicit transactionId
     *
     * @param currency
     * @param amount
     * @param txId
     * @param originalTxId
     * @param client       client number
     */
    public Response capture(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Capture a previous transaction. A new txId is generated internally.
     *
     * @param currency
     * @param amount
     * @param originalTxId
     * @param client       client number
     */
    public Response capture(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {

        // The id is generated before the call, so getLastTransactionId afterwards returns the
        // capture's own id.
        return capture(currency, amount, newTransactionId(), originalTxId, client);
    }

    /**
     * Start a cancellation transaction in payment terminal.
     *
     * @param amount
     * @param originalTxId
     * @return {@link Response} object with terminal response.
     */
    public Response cancel(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        return cancel(currency, amount, originalTxId, 1);
    }

    /**
     * Start a cancellation transaction in payment terminal.
     *
     * @param amount
     * @param originalTxId
     * @param client       client number
     * @return {@link Response} object with terminal response.
     */
    public Response cancel(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        return cancel(currency, amount, originalTxId, client);
    }

    /**
     * Start a cancellation transaction in payment terminal with explicit currency code specified for transaction.
     *
     * @param currency
     * @param amount
     * @param originalTxId
     * @return {@link Response} object with terminal response.
     */
    public Response cancel(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        return cancel(currency, amount, originalTxId, 1);
    }

    /**
     * Start a cancellation transaction in payment terminal with explicit currency code specified for transaction.
     *
     * @param currency
     * @param amount
     * @param originalTxId
     * @param client       client number
     * @return {@link Response} object with terminal response.
     */
    public Response cancel(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {

        String newTxId = newTransactionId();

        // newTxId is generated and stored before delegating, so abort() afterwards targets this
        // cancellation.
        return cancel(currency, amount, newTxId, originalTxId, client);
    }

    /**
     * Start a cancellation transaction in payment terminal with explicit currency code and
     * transactionId specified for transaction.
     *
     * @param currency
     * @param amount
     * @param txId
     * @param originalTxId
     * @param client       client number
     * @return {@link Response} object with terminal response.
     */
    public abstract Response cancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException;

    /**
     * Refunds the tranaction with the given amount
     *
     * @param amount    Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @param reference reference of the refund
     * @return {@link Response} object with terminal response.
     */
    public final Response refund(double amount, String reference) throws ECRException, ECRCommunicationException {
        return refund(currency, amount, reference);
    }

    /**
     * Send a refund transaction to terminal (with default currency as set in ecr configuration).
     *
     * @param amount  Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response refund(double amount) throws ECRException, ECRCommunicationException {
        // The reference is "" and the client is 1. A new id is generated, and originalTxId is
        // passed as "".
        return refund(currency, amount, "");
    }

    /**
     * Refunds the tranaction with the given amount
     *
     * @param amount    Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @param reference reference of the refund
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response refund(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        // originalTxId is always "" from these refund overloads; only the six-argument refund
        // takes one.
        return refund(txId, "", currency, amount, reference, client);
    }

    /**
     * Refunds the tranaction with the given amount
     *
     * @param currency
     * @param amount    Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @param reference reference of the refund
     * @return {@link Response} object with terminal response.
     */
    public final Response refund(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return refund(txId, currency, amount, reference);
    }

    /**
     * Refunds the tranaction with the given transactionId and amount
     *
     * @param txId      TransactionId of your own system
     * @param currency
     * @param amount    Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @param reference reference of the refund
     * @return {@link Response} object with terminal response.
     */
    public final Response refund(String txId, String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
        // The caller's txId is used as given and the stored transactionId is left unchanged.
        return refund(txId, "", currency, amount, reference, 1);
    }

    /**
     * Refunds the tranaction with the given transactionId
     *
     * @param txId
     * @param originalTxId
     * @param currency
     * @param amount    Amount of transaction that has to be refunded in currency units with decimal values. Example: 20.51
     * @param reference reference of the refund
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Send a default pre auth (with default currency as set in ecr configuration).
     *
     * @param amount  Amount of transaction in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response preauth(double amount) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        // The reference is "" and the client is 1, with a freshly generated id.
        return preauth(txId, currency, amount, "", 1);
    }

    /**
     * Send a pre auth with the given currency, amount and reference.
     *
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response preauth(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return preauth(txId, currency, amount, reference, 1);
    }

    /**
     * Send a pre auth with the given amount and reference (with default currency as set in ecr configuration).
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response preauth(double amount, String reference) throws ECRException, ECRCommunicationException {
        return preauth(currency, amount, reference);
    }

    /**
     * Starts a pre auth transaction in the payment terminal with the given amount. (currency as set in ecr configuration).
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response preauth(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return preauth(txId, currency, amount, reference, client);
    }

    /**
     * Starts a pre auth transaction in the payment terminal with the given transactionId, amount and currency
     *
     * @param txId      TransactionId of your own system
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public Response preauth(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Cancels a pre auth transaction in the payment terminal with the given amount and originalTxId
     *
     * @param amount
     * @param originalTxId
     */
    public final Response preauthCancel(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        return preauthCancel(currency, amount, originalTxId, 1);
    }

    /**
     * Cancels a pre auth transaction in the payment terminal with the given amount and originalTxId
     *
     * @param amount
     * @param originalTxId
     * @param client       client number
     */
    public final Response preauthCancel(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        return preauthCancel(currency, amount, originalTxId, client);
    }

    /**
     * Cancels a pre auth transaction in the payment terminal with the given currency, amount and originalTxId. A new txId is generated internaly
     *
     * @param currency
     * @param amount
     * @param originalTxId
     */
    public final Response preauthCancel(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
        return preauthCancel(currency, amount, originalTxId, 1);
    }

    /**
     * Cancels a pre auth transaction in the payment terminal with the given currency, amount and originalTxId. A new txId is generated internaly
     *
     * @param currency
     * @param amount
     * @param originalTxId
     * @param client       client number
     */
    public Response preauthCancel(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        // A fresh id is generated and stored before delegating.
        return preauthCancel(currency, amount, newTransactionId(), originalTxId, client);
    }

    /**
     * Cancels a pre auth transaction in the payment terminal with the given currency, amount, txId and originalTxId.
     *
     * @param currency
     * @param amount
     * @param txId
     * @param originalTxId
     * @param client       client number
     */
    public Response preauthCancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        throw new UnsupportedOperationException("Not implemented/supported!");
    }

    /**
     * Send a mail order purchase (transaction without a card present) amount with the currency as set in ecr configuration.
     *
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(double amount) throws ECRException, ECRCommunicationException {
        return moto(amount, "");
    }

    /**
     * Send a mail order purchase (transaction without a card present) with the transactionId, amount with the currency as set in ecr configuration.
     *
     * @param txId   TransactionId of your own system
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(String txId, double amount) throws ECRException, ECRCommunicationException {
        // The caller's txId is used as given, so the stored transactionId is left unchanged.
        return moto(txId, currency, amount, "", 1);
    }

    /**
     * Send a mail order purchase (transaction without a card present) with a reference and amount with the currency as set in ecr configuration.
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(double amount, String reference) throws ECRException, ECRCommunicationException {
        return moto(currency, amount, reference);
    }

    /**
     * Send a mail order purchase (transaction without a card present) with a currency, amount and reference
     *
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
        return moto(currency, amount, reference, 1);
    }

    /**
     * Send a mail order purchase (transaction without a card present) with a reference, amount and client with the currency as set in ecr configuration.
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        return moto(currency, amount, reference, client);
    }

    /**
     * Send a mail order purchase (transaction without a card present) with a currency, reference, amount and client.
     *
     * @param currency  Currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return moto(txId, currency, amount, reference, client);
    }

    /**
     * Send a mail order purchase (transaction without a card present) with a transactionId, reference and amount and currency, as set in parameter.
     *
     * @param txId      TransactionId of your own system
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response moto(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        // MOTO is a purchase with forceMotoTransaction true and, through the overload below, a tip
        // of 0.0.
        return purchase(txId, currency, amount, reference, client, true);
    }

    /**
     * Send default purchase transaction (with default currency as set in ecr configuration).
     *
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(double amount) throws ECRException, ECRCommunicationException {
        // Chain example: purchase(20.51) becomes tip 0.0, reference "", the configured currency
        // and client 1. A new id is generated, and the call ends in the abstract purchase with
        // forceMotoTransaction false.
        return purchase(amount, 0.0);
    }

    /**
     * Send default purchase transaction (with default currency as set in ecr configuration).
     *
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip    The tip money
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(double amount, double tip) throws ECRException, ECRCommunicationException {
        return purchase(amount, tip, "");
    }

    /**
     * Send purchase transaction with defined transactionId and amount. Currency set to default as defined in ecr configuration.
     *
     * @param txId   TransactionId of your own system
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String txId, double amount) throws ECRException, ECRCommunicationException {
        // Argument order selects the overload. purchase("42", 5.0) uses "42" as the txId, while
        // purchase(5.0, "42") uses it as the reference and generates a new id.
        return purchase(txId, currency, amount, "", 1);
    }

    /**
     * Send purchase transaction with defined transactionId and amount. Currency set to default as defined in ecr configuration.
     *
     * @param txId   TransactionId of your own system
     * @param amount Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip    The tip money
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String txId, double amount, double tip) throws ECRException, ECRCommunicationException {
        return purchase(txId, currency, amount, tip, "", 1);
    }

    /**
     * Send purchase transaction using the amount and reference provided. Currency set to default as defined in ecr configuration
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(double amount, String reference) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, reference);
    }

    /**
     * Send purchase transaction using the amount, tip and reference provided. Currency set to default as defined in ecr configuration
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip       The tip money
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(double amount, double tip, String reference) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, tip, reference);
    }

    /**
     * Send purchase transaction using the currency, amount and reference provided
     *
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */

    public final Response purchase(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, reference, 1);
    }

    /**
     * Send purchase transaction using the currency, amount, tip and reference provided
     *
     * @param currency
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip       The tip money
     * @param reference reference of the transaction
     * @return {@link Response} object with terminal response.
     */

    public final Response purchase(String currency, double amount, double tip, String reference) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, tip, reference, 1);
    }

    /**
     * Send purchase transaction using the amount, reference and client provided
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */

    public final Response purchase(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, reference, client);
    }

    /**
     * Send purchase transaction using the amount, tip, reference and client provided
     *
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip       The tip money
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */

    public final Response purchase(double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
        return purchase(currency, amount, tip, reference, client);
    }

    /**
     * Send purchase transaction using the currency, amount, reference and client provided. Generates a new transactionId internally.
     *
     * @param currency  currency code
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return purchase(txId, currency, amount, reference, client);
    }

    /**
     * Send purchase transaction using the currency, amount, reference, tip and client provided. Generates a new transactionId internally.
     *
     * @param currency  currency code
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip       The tip money
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String currency, double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
        String txId = newTransactionId();
        return purchase(txId, currency, amount, tip, reference, client);
    }

    /**
     * Send a purchase transaction to the terminal with transactionId, currency, reference and amount.
     *
     * @param txId      TransactionId of your own system
     * @param currency  The currency of transaction
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        return purchase(txId, currency, amount, reference, client, false);
    }

    /**
     * Send a purchase transaction to the terminal with transactionId, currency, reference and amount.
     *
     * @param txId      TransactionId of your own system
     * @param currency  The currency of transaction
     * @param amount    Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip       The tip money
     * @param reference reference of the transaction
     * @param client    client number
     * @return {@link Response} object with terminal response.
     */
    public final Response purchase(String txId, String currency, double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
        return purchase(txId, currency, amount, tip, reference, client, false);
    }

    /**
     * Send a purchase transaction to the terminal with transactionId, currency, reference, amount and boolean flag for MOTO transactions.
     *
     * @param txId                 TransactionId of your own system
     * @param currency             The currency of transaction
     * @param amount               Amount of transaction in currency units with decimal values. Example: 20.51
     * @param reference            reference of the transaction
     * @param client               client number
     * @param forceMotoTransaction Set true to force transaction handling as MOTO rather than Purchase
     * @return {@link Response} object with terminal response.
     */
    public Response purchase(String txId, String currency, double amount, String reference, int client, boolean forceMotoTransaction) throws ECRException, ECRCommunicationException {
        // The tip is fixed at 0.0 for every overload without a tip parameter.
        return purchase(txId, currency, amount, 0.0, reference, client, forceMotoTransaction);
    }

    /**
     * Send a purchase transaction to the terminal with transactionId, currency, reference, amount and boolean flag for MOTO transactions.
     *
     * @param txId                 TransactionId of your own system
     * @param currency             The currency of transaction
     * @param amount               Amount of transaction in currency units with decimal values. Example: 20.51
     * @param tip                  The tip money
     * @param reference            reference of the transaction
     * @param client               client number
     * @param forceMotoTransaction Set true to force transaction handling as MOTO rather than Purchase
     * @return {@link Response} object with terminal response.
     */
    public abstract Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction) throws ECRException, ECRCommunicationException;

    /**
     * Send string data to terminal, using ip address and port specified in ECR configuration
     *
     * @param message socket send message
     * @return socket receive message
     * @throws java.net.UnknownHostException, java.io.IOException, ECRCommunicationException {@link ECRCommunicationException}
     */
    protected String send(String message) throws UnknownHostException, IOException, ECRCommunicationException {
        return send(message, host, port);
    }

    /**
     * Send string data to the given host and port
     *
     * @param message socket send message
     * @param host    address of service provider
     * @param port    port of service provider
     * @return socket receive message
     * @throws java.net.UnknownHostException, java.io.IOException, ECRCommunicationException {@link ECRCommunicationException}
     */
    protected String send(String message, String host, int port) throws UnknownHostException, IOException, ECRCommunicationException {


        // This stays empty only when the connected check fails.
        String retString = new String();
        try {

            // The factory is fetched at call time, so setSSLSocketFactory takes effect from the
            // next send onward.
            if (sslflag == true) {
                Log.d(LOGTAG, "Open SSL connection to " + host + ":" + port);
                SSLSocketFactory factory = this.getSSLSocketFactory();
                // Both branches connect inside the create call, before setSoTimeout runs, so the
                // wait for the connection itself is not bounded by timeout.
                SSLSocket sslSocket = (SSLSocket) factory.createSocket(host, port);
                socket = sslSocket;
                // The handshake at the first write then checks that the certificate names host.
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
            } else {
                Log.d(LOGTAG, "Open Connection to " + host + ":" + port);
                socket = new Socket(host, port);
            }

            // Both creation calls either connect or throw, so this test passes after them. If it
            // failed, the method would return the empty string without writing anything.
            if (socket.isConnected()) {
                Log.d(LOGTAG, "Host connected.");

                // timeout bounds each blocking read in milliseconds; the default 180000 is 3
                // minutes. 0 waits forever. A negative value throws IllegalArgumentException,
                // which none of the handlers below catch, so it propagates after the finally block
                // runs.
                socket.setSoTimeout(timeout);
                Log.d(LOGTAG, "[SEND >>] " + message);

                BufferedReader rein = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                OutputStream raus = socket.getOutputStream();
                // The message is written exactly as given, encoded with the platform default
                // charset. No line terminator is appended.
                raus.write(message.getBytes());
                raus.flush();

                // Only one line is read. readLine waits for \n, \r or \r\n, or the end of stream,
                // and strips the terminator. Anything the peer sends after that line is dropped
                // when the socket closes.
                retString = rein.readLine();

                Log.d(LOGTAG, "[RECV <<] " + retString);
                // null means the peer closed before sending a line. The IOException thrown here is
                // caught by the IOException handler below and rethrown as
                // ECRCommunicationException.
                if (retString == null) {
                    throw new IOException("Invalid response or connection lost.");
                }
                // Closing a socket stream closes the socket itself; the close in finally then
                // repeats it, which has no further effect.
                raus.close();
                rein.close();
            }

        } catch (java.net.ConnectException e) {
            // ConnectException is a SocketException, so this handler must stay above the
            // SocketException one. It is the only failure rethrown unwrapped.
            Log.d(LOGTAG, "Can't connect to host.");
            throw e;
        } catch (java.net.SocketTimeoutException e) {
            // SocketTimeoutException is not a SocketException. It means no complete line arrived
            // within timeout milliseconds.
            Log.d(LOGTAG, "Timeout is set to " + timeout + ". Probably too low! Need cleanup of transactions.");
            throw new ECRCommunicationException(e);
        } catch (java.net.SocketException e) {
            Log.d(LOGTAG, "Socket Exception. Need transaction cleanup. " + e.getMessage());
            e.printStackTrace();
            throw new ECRCommunicationException(e);
        } catch (java.io.IOException e) {
            // UnknownHostException is an IOException, so an unresolvable host also lands here and
            // reaches the caller wrapped in ECRCommunicationException.
            Log.d(LOGTAG, "Connection lost. Need cleanup of transactions.");
            e.printStackTrace();
            throw new ECRCommunicationException(e);
        } finally {
            try {
                Log.d(LOGTAG, "Closing client socket.");
                // Each send uses its own connection and closes it here, so socket is always closed
                // once send returns. If creating the socket threw, socket still holds null or the
                // previous, already closed socket; the Throwable catch absorbs the resulting
                // error.
                socket.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return retString;
    }

}
