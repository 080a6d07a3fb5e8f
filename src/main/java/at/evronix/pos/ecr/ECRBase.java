package at.evronix.pos.ecr;

import at.evronix.pos.ecr.tecs.TecsClient;
import at.evronix.pos.ecr.zvt.ZVTClient;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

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
 * Base for the terminal clients. Only cancel(5 args) and purchase(7 args) are abstract. Every
 * other operation throws UnsupportedOperationException unless a subclass overrides it. The many
 * final overloads only fill in defaults: configured currency, client 1, empty reference, tip 0 or
 * a freshly generated txId. They all funnel into a few overridable methods.
 */
public abstract class ECRBase {
	protected ILogger log = LogManager.getLogger();
	/**
	 * The value is in milliseconds and is applied as the socket read timeout in send().
	 */
	protected int timeout = 3 * 60 * 1000; // 3 minutes
	protected String host = "127.0.0.1";
	protected int port = 9900;
	protected String tid;
	protected String transactionId = "";
	protected String password = "";
	protected boolean sslflag = true;
	protected String ssl_cert = "";
	protected String ssl_password = "";
	protected String currency = "EUR";
	protected String language = "EN";
	/**
	 * This is the socket opened by the latest send(). It is shared with closeCommunication(), so a
	 * close from another thread can interrupt a blocked read.
	 */
	Socket t = null;
	/**
	 * By default this is the JVM-wide TLS factory, so key and trust material come from the JVM's
	 * default SSL settings.
	 */
	private SSLSocketFactory sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
	
	protected Properties configFile;

	/**
	 * Create ECR client with individual values. No configuration file will be loaded.
	 *
	 * @param TID The TID of the ECR
	 * @param Password ECR Password
	 * @param Host Host address to the ECR (but it won't use already set in ECRBase)
	 * @param Port Port of the ECR (but it won't use already set in ECRBase)
	 * @param Timeout Socket timeout
	 * @param SSL Should SSL be used or not
	 * @param Language Language which can be used by terminals to show additional language specific information
	 * @param Currency Currency of operations (EUR, USD, ...)
	 */
	public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency) {
		// This is the only constructor that does not read the properties resource. It leaves
		// configFile null and ssl_cert and ssl_password empty. Language is normalized, while
		// currency is stored exactly as given, including null.
		tid = TID;
		password = Password;
		host = Host;
		port = Port;
		sslflag = SSL;
		timeout = Timeout;
		// A null or empty language falls back to "EN". Any other value is only upper-cased, not
		// validated.
		language = Language==null ? "EN" : Language.isEmpty() ? "EN" : Language.toUpperCase();
		currency = Currency;
	}

	/**
	 * Empty constructor. Try to load "evronix.properties" file.
	 */
	public ECRBase() {
		configFile = new Properties();
		try {
			// getResourceAsStream returns null when the resource is missing from the classpath.
			// Properties.load(null) then throws a NullPointerException, which the generic handler
			// below reports as "file not found".
			try (InputStream fr = getClass().getClassLoader().getResourceAsStream("evronix.properties")) {
				configFile.load(fr);
			}

			// Read out the configuration file
			tid = configFile.getProperty("tid");
			// Integer.decode accepts hex ("0x2BF20") and treats a leading zero as octal, so "010"
			// is 8 ms. A missing key keeps the initial timeout. Malformed text throws a
			// NumberFormatException, which escapes unchanged.
			timeout = Integer.decode(configFile.getProperty("com.timeout", String.valueOf(timeout)));
			host = configFile.getProperty("com.host"); // host
			// Unlike com.timeout, the port is parsed as decimal only. A missing or malformed value
			// throws a NumberFormatException, which propagates as is.
			port = Integer.valueOf(configFile.getProperty("com.port")); // Port

			// Boolean.valueOf yields true only for "true" in any case. A missing key or any other
			// text turns SSL off.
			sslflag = Boolean.valueOf(configFile.getProperty("com.ssl")); // SSL
			// Key store
			ssl_cert = configFile.getProperty("com.ssl.keyStore");
			ssl_password = configFile.getProperty("com.ssl.password");

			password = configFile.getProperty("password"); // Password
			currency = configFile.getProperty("currency");
			// Not mandatory
			try {
				// A missing key makes getProperty return null. The resulting NullPointerException
				// is caught, leaving the field initializer's "EN". An empty value stays empty
				// here, unlike in the other constructors and setLanguage.
				language = configFile.getProperty("language").toUpperCase();
			} catch (NullPointerException e) {
				log.warn("Can't parse language property, using EN as default!");
			}
		} catch(IllegalArgumentException e){
			throw e;
		} catch (Exception e) {
			log.fatal("evronix.properties file not found!");
			throw new IllegalArgumentException("evronix.properties file not found!");
		}
	}

	/**
	 * Given TID and Password. All the other values will be loaded from the "evronix.properties" file.
	 *
	 * @param TID The TID of the ECR
	 * @param Password ECR Password
	 */
	public ECRBase(String TID, String Password){
		// this() loads the properties resource first, and the arguments then overwrite tid and
		// password. If the resource is missing, this constructor throws before the arguments are
		// applied. The same holds for the other constructors that call this().
		this();
		tid = TID;
		password = Password;
	}

	/**
	 * Given TID, Password, Host and Port. Rest will be loaded from "evronix.properties" file.
	 *
	 * @param TID The TID of the ECR
	 * @param Password ECR Password
	 * @param Host Host address to the ECR (but it won't use already set in ECRBase)
	 * @param Port Port of the ECR (but it won't use already set in ECRBase)
	 */
	public ECRBase(String TID, String Password, String Host, int Port){
		this();
		tid = TID;
		password = Password;
		host = Host;
		port = Port;
	}


	/**
	 * Given TID, Password, Host, port, timeout and SSL-yes/no. Rest will be loaded from "evronix.properties" file.
	 *
	 * @param TID The TID of the ECR
	 * @param Password ECR Password
	 * @param Host Host address to the ECR (but it won't use already set in ECRBase)
	 * @param Port Port of the ECR (but it won't use already set in ECRBase)
	 * @param Timeout Socket timeout
	 * @param SSL Should SSL be used or not
	 */
	public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL){
		this();
		tid = TID;
		password = Password;
		host = Host;
		port = Port;
		sslflag = SSL;
		timeout = Timeout;
	}

	/**
	 * Given TID, Password, Host, port, timeout, SSL-yes/no and Language. Rest will be loaded from "evronix.properties" file.
	 *
	 * @param TID The TID of the ECR
	 * @param Password ECR Password
	 * @param Host Host address to the ECR (but it won't use already set in ECRBase)
	 * @param Port Port of the ECR (but it won't use already set in ECRBase)
	 * @param Timeout Socket timeout
	 * @param SSL Should SSL be used or not
	 * @param Language Language which can be used by terminals to show additional language specific values
	 */
	public ECRBase(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language) {
		this();
		tid = TID;
		password = Password;
		host = Host;
		port = Port;
		sslflag = SSL;
		timeout = Timeout;
		language = Language==null ? "EN" : Language.isEmpty() ? "EN" : Language.toUpperCase();
	}

    /**
     * Factory function that will return a TecsClient.
     *
     * @return A TecsClient object.
     */
    public static ECRBase getTecsClient() {
    	// The declared type is the base class. Callers get the TECS behaviour only through the
    	// overridden methods.
    	return new TecsClient();
    }

	/**
	 * Factory function that will return a ZVTClient.
	 *
	 * @return A ZVTClient object.
	 */
	public static ECRBase getZVTClient() {
		return new ZVTClient();
	}


	protected static String getImplementationVersion(){
		return "1.6.8";
	}

	/**
	 * Send TECS/ZVT login request.
	 *
	 * @return Response object which belongs to this transaction
	 */
	public Response logon() {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT logoff request.
	 *
	 * @return Response object which belongs to this transaction
	 */
	public Response logoff() {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Closes transport layer communication (Socket, Port, Connection, ...)
	 */
	public void closeCommunication() {
		// A socket closed by send()'s finally block returns early here. Any exception while
		// shutting down or closing is swallowed, so callers never see a failure from this method.
		// Closing while send() is blocked in readLine makes that read fail with a SocketException,
		// which send() reports as ECRCommunicationException.
		try {
			if (t == null) {
				return;
			}
			if (t.isClosed()) {
				return;
			}
			log.debug("Closing socket forced by operations.");
			t.shutdownOutput();
			t.shutdownInput();
			t.close();
			log.debug("Socket closed!");
		} catch (Exception e) {
			// Errors while closing are ignored
		}
	}

	/**
	 * Open transport layer communication (Socket, Port, Connection, ...)
	 */
	public void openCommunication(){
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Get the configured currency.
	 *
	 * @return The configured currency
	 */
	public String getCurrency() {
		return currency;
	}


	/**
	 * Generate a new transaction id (paramless).
	 */
	public String newTransactionId(){
		// Digits are not pattern letters in SimpleDateFormat, so "0000" is emitted literally. It
		// is followed by year, month, day, hour, minute and second, each zero-padded. SS is
		// milliseconds padded to at least two digits: 7 gives "07" and 345 gives "345". The id is
		// therefore 20 or 21 characters. Two calls within the same millisecond produce the same
		// id.
		Format formatter = new SimpleDateFormat("0000yyyyMMddHHmmssSS");
		// This stores the id as the last transaction id. Overloads that accept a caller-supplied
		// txId never pass through here, so getLastTransactionId() and abort() still refer to the
		// previously generated id.
		transactionId = formatter.format(new Date());
		log.debug("Generated new transactionId {" + transactionId +"}");
		return transactionId;
	}


	/**
	 * Get tha last transactionId which was generated for a command.
	 * @return transactionId of the last command
	 */
	public String getLastTransactionId(){
		return transactionId;
	}

	/**
	 * Set the language which the terminal should show for specific language dependant values. Default is EN.
	 * A null or empty language falls back to EN.
	 *
	 * @param language Language
	 */
	public void setLanguage(String language){
		// This applies the same normalization as the constructors. Null or empty becomes "EN", and
		// anything else is upper-cased.
		this.language = language==null ? "EN" : language.isEmpty() ? "EN" : language.toUpperCase();
	}

	/**
	 * Send TECS/ZVT capture (2nd leg) command. will shoot the configured default currency.
	 *
	 * @param amount Amount of money to capture.
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response capture(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return capture(currency, amount, originalTxId);
	}

	/**
	 * Send TECS/ZVT capture (2nd leg) command. Will pay for everything imidiately to 1.
	 *
	 * @param currency Currency to capture (USD)
	 * @param amount Amount of money to capture.
	 * @param originalTxId TxId just got earlier in preauth command
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response capture(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return capture(currency, amount, originalTxId, 1);
	}

	/**
	 * Send TECS/ZVT capture (2nd leg) command. will shoot the configured default currency.
	 *
	 * @param amount Amount of money to capture.
	 * @param originalTxId TxId just got earlier in preauth command
	 * @param client Number of cashiers
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response capture(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		return capture(currency, amount, originalTxId, client);
	}

	/**
	 * All capture overloads end here, so a subclass supports capture by overriding this method.
	 */
	public Response capture(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}


	/**
	 * Send TECS/ZVT capture (2nd leg) command. will shoot the configured default currency.
	 *
	 * @param currency Currency to capture (USD)
	 * @param amount Amount of money to capture.
	 * @param originalTxId TxId just got earlier in preauth command
	 * @param client Number of cashiers
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response capture(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		// A new transaction id is generated for every capture, separate from originalTxId, which
		// names the preauth being completed.
		return capture(currency, amount, newTransactionId(), originalTxId, client);
	}

	/**
	 * Send TECS/ZVT status command.
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response status() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Sends the TECS/ZVT open system menu command.
	 *
	 * @return Response object which belongs to this transaction.
	 * @throws ECRCommunicationException
	 */
	public Response openSystemMenu() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT connection status (CTLS) command.
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response connectionStatus() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT restart payment application command.
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response restartPaymentApplication() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * TECS/ZVT Diagnosis (Health) command.
	 *
	 * Response object doesn't make sense.
	 * @throws ECRCommunicationException
	 */
	public Response diagnosis() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT close batch (EOD) to cashier number 1
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response closeBatch() throws ECRException, ECRCommunicationException {
		// This defaults to cashier number 1. Overriding closeBatch(int) covers both overloads.
		return closeBatch(1);
	}

	/**
	 * Send TECS/ZVT close batch (EOD) to cashier number client
	 *
	 * @param client Cashier number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response closeBatch(int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT request totals (Batch Totals) command to Cashier number 1
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response batchTotals() throws ECRException, ECRCommunicationException {
		// This defaults to cashier number 1. Overriding batchTotals(int) covers both overloads.
		return batchTotals(1);
	}

	/**
	 * Send TECS/ZVT request totals (Batch Totals) command to Cashier number client
	 *
	 * @param client Cashier number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response batchTotals(int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT repeat receipt command.
	 *
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response repeatReceipt() throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Main cancel operation. Cancel can be issued on redemption and completion level.
	 *
	 * @param currency Currency to cancel (USD)
	 * @param amount Amount to cancel
	 * @param txId TxId which should be used in the ongoing operation
	 * @param originalTxId TxId to cancel (from a payment operation)
	 * @param client Client count (1)
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public abstract Response cancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException;

	/**
	 * Send TECS/ZVT cancel (Storno)
	 *
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId of the payment transaction
	 * @param client Cashier number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response cancel(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		// This generates the id of the cancel operation itself. originalTxId names the payment
		// being cancelled.
		return cancel(currency, amount, newTransactionId(), originalTxId, client);
	}

	/**
	 * Send TECS/ZVT cancel, will send the configured currency with to cashier number 1
	 *
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId of the payment transaction
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response cancel(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return cancel(currency, amount, originalTxId, 1);
	}

	/**
	 * Send TECS/ZVT cancel, will send the configured currency
	 *
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId of the payment transaction
	 * @param client Cashier number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response cancel(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		return cancel(currency, amount, originalTxId, client);
	}

	/**
	 * Send TECS/ZVT cancel, will send as Cashier number 1
	 *
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId of the payment transaction
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response cancel(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return cancel(currency, amount, originalTxId, 1);
	}


	/**
	 *	Send TECS/ZVT refund (E308) , will pay for everything imidiately to 1, will send no reference number, will send configured currency.
	 *
	 * @param amount Amount of money to refund
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response refund(double amount) throws ECRException, ECRCommunicationException {
		return refund(currency, amount, "");
	}

	/** Send TECS/ZVT refund (E308) , will pay for everything imidiately to 1, will send configured currency.
	 *
	 *
	 * @param amount Amount of money to refund
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response refund(double amount, String reference) throws ECRException, ECRCommunicationException {
		return refund(currency, amount, reference);
	}

	/**
	 * Send TECS/ZVT refund (E308) , will pay for everything imidiately to 1
	 *
	 * @param amount Amount of money to refund
	 * @param reference Reference number
	 * @param client Cashier number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response refund(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		// originalTxId is passed as an empty string. Unlike the other final refund overloads, this
		// one keeps the caller's client number.
		return refund(newTransactionId(),"", currency, amount, reference, client);
	}

	/**
	 * Send TECS/ZVT refund (E308) , will pay for everything imidiately to 1
	 *
	 * @param currency Currency of the refund (USD)
	 * @param amount Amount of money to refund
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response refund(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
		// This resolves to the four-argument overload, which adds an empty originalTxId and client
		// 1.
		return refund(newTransactionId(), currency, amount, reference);
	}

	/**
	 * Send TECS/ZVT refund (E308) , will pay for everything imidiately to 1
	 *
	 * @param txId TxId associated with this operation
	 * @param currency Currency of the refund (USD)
	 * @param amount Amount of money to refund
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response refund(String txId, String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
		// The txId comes first, and txId and currency are both Strings. Swapping them still
		// compiles and sends the currency as the id.
		return refund(txId, "", currency, amount, reference, 1);
	}

	/**
	 * Send TECS/ZVT refund (E308)
	 *
	 * @param txId TxId associated with this operation
	 * @param currency Currency of the refund (USD)
	 * @param amount Amount of money to refund
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT preauth , will pay for everything immediately to 1, will send no reference number, will send configured currency.
	 *
	 * @param amount Amount of money to operate
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauth(double amount) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return preauth(txId, currency, amount, "", 1);
	}

	/**
	 * Send TECS/ZVT preauth , will pay for everything immediately to 1, will send configured currency.
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauth(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return preauth(txId, currency, amount, reference, 1);
	}

	/**
	 * Send TECS/ZVT preauth
	 *
	 * @param txId TxId associated with this operation
	 * @param currency Currency of the refund (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response preauth(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Send TECS/ZVT preauth , will pay for everything immediately to 1, will send no reference number
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauth(double amount, String reference) throws ECRException, ECRCommunicationException {
		return preauth(currency, amount, reference);
	}

	/**
	 * Send TECS/ZVT preauth , will pay for everything immediately to 1, will send no reference number
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauth(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return preauth(txId, currency, amount, reference, client);
	}

	/**
	 * Preauthorization cancel. Refund transaction.
	 *
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId from a payment operation
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response preauthCancel(String currency, double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		// A fresh id is generated for the cancel operation itself. originalTxId identifies the
		// preauthorization.
		return preauthCancel(currency, amount, newTransactionId(), originalTxId, client);
	}

	/**
	 * Preauthorization cancel. Refund transaction.
	 *
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to cancel
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param originalTxId TxId from a payment operation
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response preauthCancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Preauthorization cancel. Refund transaction.
	 *
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId from a payment operation
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauthCancel(double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return preauthCancel(currency, amount, originalTxId, 1);
	}

	/**
	 * Preauthorization cancel. Refund transaction.
	 *
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId from a payment operation
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauthCancel(double amount, String originalTxId, int client) throws ECRException, ECRCommunicationException {
		return preauthCancel(currency, amount, originalTxId, client);
	}

	/**
	 * Preauthorization cancel. Refund transaction.
	 *
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to cancel
	 * @param originalTxId TxId from a payment operation
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response preauthCancel(String currency, double amount, String originalTxId) throws ECRException, ECRCommunicationException {
		return preauthCancel(currency, amount, originalTxId, 1);
	}


	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1, will send no reference number, will send configured currency
	 *
	 * @param amount Amount of money to operate
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(double amount) throws ECRException, ECRCommunicationException {
		return moto(amount, "");
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1, will send configured currency
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param amount Amount of money to operate
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(String txId, double amount) throws ECRException, ECRCommunicationException {
		// The caller's txId is used unchanged, so the last transaction id is not updated.
		return moto(txId, currency, amount, "", 1);
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1, will send configured currency
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(double amount, String reference) throws ECRException, ECRCommunicationException {
		return moto(currency, amount, reference);
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
		return moto(currency, amount, reference, 1);
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1, will send configured currency
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		return moto(currency, amount, reference, client);
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return moto(txId, currency, amount, reference, client);
	}

	/**
	 * Send TECS/ZVT Mail order, will pay for everything immediately to 1
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response moto(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		// A MOTO transaction is a purchase with forceMotoTransaction set. No separate protocol
		// method exists in this class.
		return purchase(txId, currency, amount, reference, client, true);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send no reference number, will send configured currency
	 *
	 * @param amount Amount of money to operate
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount) throws ECRException, ECRCommunicationException {
		// The literal 0. selects the (double, double) tip overload.
		return purchase(amount, 0.);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send no reference number, will send configured currency
	 *
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount, double tip) throws ECRException, ECRCommunicationException {
		return purchase(amount, tip, "");
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send configured currency
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param amount Amount of money to operate
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String txId, double amount) throws ECRException, ECRCommunicationException {
		// Overload choice depends on argument order. purchase("x", 10.0) treats "x" as a txId,
		// while purchase(10.0, "x") treats it as a reference.
		return purchase(txId, currency, amount, "", 1);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send configured currency
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String txId, double amount, double tip) throws ECRException, ECRCommunicationException {
		return purchase(txId, currency, amount, tip, "", 1);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send no reference number.
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount, String reference) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, reference);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1, will send no reference number.
	 *
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount, double tip, String reference) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, tip, reference);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything imidiately to 1
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String currency, double amount, String reference) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, reference, 1);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String currency, double amount, double tip, String reference) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, tip, reference, 1);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1, will send configured currency
	 *
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, reference, client);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1, will send configured currency
	 *
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
		return purchase(currency, amount, tip, reference, client);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1.
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return purchase(txId, currency, amount, reference, client);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1.
	 *
	 * @param currency Currency (USD)
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String currency, double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
		String txId = newTransactionId();
		return purchase(txId, currency, amount, tip, reference, client);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String txId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
		// Every non-MOTO purchase overload passes false here.
		return purchase(txId, currency, amount, reference, client, false);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @param client Number of clients
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public final Response purchase(String txId, String currency, double amount, double tip, String reference, int client) throws ECRException, ECRCommunicationException {
		return purchase(txId, currency, amount, tip, reference, client, false);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to operate
	 * @param reference Reference number
	 * @param client Number of clients
	 * @param forceMotoTransaction Force a MOTO transaction
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public Response purchase(String txId, String currency, double amount, String reference, int client, boolean forceMotoTransaction) throws ECRException, ECRCommunicationException {
		// Purchases without a tip reach the abstract method with a tip of 0.
		return purchase(txId, currency, amount, 0., reference, client, forceMotoTransaction);
	}

	/**
	 * Send TECS/ZVT purchase, will pay for everything immediately to 1
	 *
	 * @param txId Unique TxId mainly to being used in Send/Receive operations, Verification, Restart,...
	 * @param currency Currency of the transaction (USD)
	 * @param amount Amount of money to operate (without tip)
	 * @param tip Amount of money as tip (incl. in amount)
	 * @param reference Reference number
	 * @param client Number of clients
	 * @param forceMotoTransaction Force a MOTO transaction
	 * @return Response object which belongs to this transaction
	 * @throws ECRCommunicationException
	 */
	public abstract Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction) throws ECRException, ECRCommunicationException;

	/**
	 * Sending the data to default configured endpoint.
	 *
	 * @param data data that should be send to the payment terminal.
	 * @return response data string from the data send to the default configured endpoint.
	 *
	 * @throws UnknownHostException if the target host specified by the default host is not reachable
	 * @throws IOException in case of an IO error during send process
	 * @throws ECRCommunicationException in case of an unexpected exception
	 */
	protected String send(String data) throws UnknownHostException, IOException, ECRCommunicationException {
		// This uses the host and port fixed at construction time.
		return send(data, host, port);
	}

	/**
	 * Start CTLS card read.
	 * NOT SUPPORTED - NEVER IMPLEMENTED !
	 *
	 * @param readTimeout ReadTimeout
	 */
	public void startCTLSCardRead(int readTimeout){
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Start CTLS card read.
	 * NOT SUPPORTED - NEVER IMPLEMENTED !
	 *
	 * @param readTimeout ReadTimeout
	 * @param authenticationKey The authentication key used for secure FeliCa commands
	 * @param block Block bit
	 */
	public void startCTLSCardRead(int readTimeout, byte[] authenticationKey, byte block){
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Stop CTLS card read.
	 * NOT SUPPORTED - NEVER IMPLEMENTED !
	 */
	public void stopCTLSCardRead(){
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	public Response abort() throws ECRException, ECRCommunicationException {
		// This aborts the last id produced by newTransactionId(). Before any id has been
		// generated, it passes the empty string the field starts with.
		return abort(getLastTransactionId());
	}

	public Response abort(String txId) throws ECRException, ECRCommunicationException {
		// The base implementation logs and throws. A subclass must override abort(String) for
		// either abort overload to work.
		log.error("Abort is not implemented/supported!");
		throw new UnsupportedOperationException("Not implemented/supported!");
	}

	/**
	 * Sending the data to a custom endpoint.
	 *
	 * @param data Data to send to ECR
	 * @param dataHost Hostname or IP
	 * @param dataPort TCP Port Number
	 * @return Received data from the ECRBase
	 * @throws UnknownHostException if the target host specified by the dataHost parameter is not reachable
	 * @throws IOException in case of an IO error during send process
	 * @throws ECRCommunicationException in case of an unexpected exception
	 */
	protected String send(String data, String dataHost, int dataPort) throws UnknownHostException, IOException, ECRCommunicationException {
		// This method opens a new socket for every request, sends once, reads one line and closes.
		// No connection is reused between calls.
		String retString = new String();
		try {
			if (this.sslflag) {
				log.debug("Open SSL connection to " + dataHost + ":" + dataPort);
				// Establish TLS connection
				SSLSocketFactory factory = getSSLSocketFactory();

				// For TLS, the handshake starts on the first write rather than here. Certificate
				// or protocol failures therefore surface from raus.write() as IOExceptions.
				t = (SSLSocket) factory.createSocket(dataHost, dataPort);
				// The handshake then also checks that the certificate names dataHost.
				SSLParameters sslParameters = ((SSLSocket) t).getSSLParameters();
				sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
				((SSLSocket) t).setSSLParameters(sslParameters);
			} else {
				log.debug("Open Connection to " + dataHost + ":" + dataPort);
				t = new Socket(dataHost, dataPort);
			}
			// If the socket reports not connected, nothing is sent and the empty retString is
			// returned instead of an exception.
			if (t.isConnected()) {
				log.debug("Host connected.");
				// The timeout is in milliseconds and bounds only each blocking read, not the
				// connect. The default of 3 * 60 * 1000 is 180000 ms. A value of 0 means wait
				// forever.
				t.setSoTimeout(timeout);
				log.debug("[SEND >>] " + data);

				// Read Input and Output Stream
				BufferedReader rein = new BufferedReader(new InputStreamReader(t.getInputStream()));
				OutputStream raus = t.getOutputStream();

				// Send to PaymentTerminal
				raus.write(data.getBytes());
				raus.flush();

				// Receive from PaymentTerminal
				retString = rein.readLine();

				log.debug("[RECV <<] " + retString);

				// A null from readLine() is turned into an IOException. It is thrown inside the
				// try, so the IOException handler below catches it and the caller receives an
				// ECRCommunicationException.
				if (retString != null) {
				} else {
					throw new IOException("Invalid response or connection lost.");
				}
				// Close Stream
				raus.close();
				rein.close();

			}
		} catch (java.net.ConnectException e) {
			log.debug("Can't connect to host.");
			throw e;
		} catch (java.net.SocketTimeoutException e) {
			log.warn("Timeout is set to " + this.timeout + ". Probably too low! Need cleanup of transactions.");
			throw new ECRCommunicationException(e);
		} catch (java.net.SocketException e) {
			log.warn("Socket Exception. Need transaction cleanup. " + e.getMessage());
			e.printStackTrace();
			throw new ECRCommunicationException(e);
		} catch (java.io.IOException e) {
			log.warn("Connection lost. Need cleanup of transactions.");
			e.printStackTrace();
			throw new ECRCommunicationException(e);
		} finally {
			// This runs on every path. If socket creation threw, t still holds the socket from an
			// earlier call, or null. Catching Throwable absorbs the resulting NullPointerException
			// or a second close.
			try {
				log.debug("Closing client socket.");
				t.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// return response
		return retString;
	}

	/**
	 * send() obtains the factory through this method on each TLS connection, so a subclass can
	 * supply a different one by overriding it.
	 */
	protected SSLSocketFactory getSSLSocketFactory() {
	    return sslSocketFactory;
    }

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
		// toString() is called before the assignment, so passing null throws a
		// NullPointerException and leaves the current factory unchanged.
		log.debug("Set custom SSLSocketFactory: "+sslSocketFactory.toString());
        this.sslSocketFactory = sslSocketFactory;
    }
}
