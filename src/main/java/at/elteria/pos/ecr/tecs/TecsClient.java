/*
 * Builds TECS request messages for payment-terminal operations, sends each one over a new TCP or
 * TLS socket to the configured host, and turns the reply into a TecsResponse. Most public
 * operations follow one pattern: fill a TecsECR with message type, terminal number parsed from
 * tid, password, currency and language, pass it to sendToTecs, then stamp the result with a
 * TransactionType and language. sendToTecs connects, optionally through an HTTP CONNECT proxy
 * tunnel, writes the generated text, and reads length-prefixed replies until a final reply type
 * arrives. Timeouts and lost connections surface as ECRCommunicationException, while a refused
 * connection and every other failure become ECRException. Only purchase records its request in
 * lastPurchase, which abort later copies.
 */
package at.elteria.pos.ecr.tecs;

import android.util.Log;

import at.elteria.helper.StringHelper;
import at.elteria.pos.ecr.ECRBase;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.TransactionType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * ECR client that talks to the payment server using TECS messages.
 * 
 * Abort is only possible for the last purchase started by this instance.
 * 
 * Accepted terminal IDs: "00000000" or a number in one of the ranges
 * 3510000 – 3699999 and 88090000 – 99099999.
 * The password must be empty or exactly 8 characters long.
 */
public class TecsClient extends ECRBase {
	/**
	 * The log tag is the simple name of ECRBase, not of this class, so this client's entries are
	 * filed under the base class's tag.
	 */
	private static final String LOGTAG = ECRBase.class.getSimpleName();
	/**
	 * Message of the IllegalArgumentException that checkPassword throws for a null password or for
	 * one whose length is neither 0 nor 8.
	 */
	private static final String EXCEPTION_MESSAGE_PASSWORD_WRONG = "Password must not be 'null' and exactly 8 characters long!";
	/**
	 * Used by checkTid when a numeric TID falls outside both accepted ranges; a non-numeric TID
	 * gets its own message there.
	 */
	private static final String EXCEPTION_MESSAGE_TID_WRONG = "TID must be 7 or 8 digit and matching the Corvala requirements, please check!";

	/**
	 * Request of the most recent purchase started through this instance, kept so abort can copy
	 * its date, source ID, password, receipt number, reason, currency, amount and language. It is
	 * null until the first purchase and is replaced on every purchase, whatever its outcome.
	 */
	private TecsECR lastPurchase;

	/**
	 * Initializes a new instance of the TecsClient class with the default 
	 * settings of the base class.
	 */

	public TecsClient() {
		// The base constructor fills tid, password, host, port and the other settings first, so
		// the checks below validate whatever defaults it chose. An invalid value makes
		// construction fail with IllegalArgumentException before anything is logged.
		super();
		checkTid(this.tid);
		checkPassword(this.password);
		// The masked copy returned by StringHelper is what goes into the debug log below, never
		// the password field itself.
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		// A null implementation version is logged as '?'.
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));
		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
	}

	/**
	 *Initializes a new instance of the TecsClient class with the basic 
	 *information of the server. 
	 * 
	 * @param Tid Terminal-ID used for requests.
	 * @param Password Password used for requests.
	 * */

	public TecsClient(String Tid, String Password) {
		// Same sequence as the default constructor: the base sets the fields, then TID and
		// password are validated before logging.
		super(Tid, Password);
		checkTid(this.tid);
		checkPassword(this.password);
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));

		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
	}

	/**
	 * Initializes a new instance of the TecsClient class with the basic 
	 * information of the server. 
	 * 
	 * @param TID Terminal-ID used for requests.
	 * @param Password Password used for requests.
	 * @param Host Address of the server.
	 * @param Port Port number of the server.
	 * @param Timeout Socket read timeout in ms.
	 * @param SSL Use an SSL or unencrypted connection to the host.
	 */
	public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL) {
		// Host, port, read timeout and the SSL flag are stored by the base; only TID and password
		// are checked here.
		super(TID, Password, Host, Port, Timeout, SSL);
		
		checkTid(this.tid);
		checkPassword(this.password);
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));
		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
	}

	/**
	 * Initializes a new instance of the TecsClient class with the basic 
	 * information of the server. 
	 * 
	 * @param TID Terminal-ID used for requests.
	 * @param Password Password used for requests.
	 * @param Host Address of the server.
	 * @param Port Port number of the server.
	 * @param Timeout Socket read timeout in ms.
	 * @param SSL Use an SSL or unencrypted connection to the host.
	 * @param Language Language of the device.
	 */
	public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language) {
		// Same validation and logging as the shorter constructors; language is passed on to the
		// base.
		super(TID, Password, Host, Port, Timeout, SSL, Language);
		
		checkTid(this.tid);
		checkPassword(this.password);
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));
		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
	}

	/**
	 * Initializes a new instance of the TecsClient class with the basic 
	 *information of the server. 
	 * 
	 * @param TID Terminal-ID used for requests.
	 * @param Password Password used for requests.
	 * @param Host Address of the server.
	 * @param Port Port number of the server.
	 * @param Timeout Socket read timeout in ms.
	 * @param SSL Use an SSL or unencrypted connection to the host.
	 * @param Language Language of the device.
	 * @param Currency Currency of the device.
	 */
	public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency) {
		// Currency stored here by the base is the one used by status, closeBatch and the other
		// operations that take no currency argument.
		super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);
		
		checkTid(this.tid);
		checkPassword(this.password);
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));
		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
	}

	/**
	 * Initializes a new instance of the TecsClient class with the basic 
	 * information of the server. 
	 * 
	 * @param TID Terminal-ID used for requests.
	 * @param Password Password used for requests.
	 * @param Host Address of the server.
	 * @param Port Port number of the server.
	 * @param Timeout Socket read timeout in ms.
	 * @param SSL Use an SSL or unencrypted connection to the host.
	 * @param Language Language of the device.
	 * @param Currency Currency of the device.
	 * @param MerchantHeader Merchant header lines handed to the responses.
	 */
	public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency, String[] MerchantHeader) {
		super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);

		// This is a static call on Response, so the header lines are handed to the Response class
		// rather than kept on this client.
		Response.setMerchantHeader(MerchantHeader);
		// tmpHeader only feeds the log line. With the header {"A","B"} it becomes "{A,B,}"; with
		// null it stays "{" because the closing brace is appended only inside the null check.
		String tmpHeader = "{";
		if (MerchantHeader != null) {
			for (String h : MerchantHeader) {
				tmpHeader += h + ",";
			}
			tmpHeader += "}";
		}
		// Validation runs after the merchant header was already handed to Response, so a rejected
		// TID or password still leaves that header set.
		checkTid(this.tid);
		checkPassword(this.password);
		String tmpPassword = StringHelper.maskString(password, 0, 5, '*');
		String version = ECRBase.getImplementationVersion();
		Log.d(LOGTAG, "Initializing TecsClient V" + (version == null ? "?" : version));
		Log.d(LOGTAG, "TID: " + this.tid + ", Password: " + tmpPassword + ", Host: " + this.host + ", Port: " + this.port
				+ ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language
				+ ", MerchantHeader: " + tmpHeader);
	}

	/**
	 * Sends a CAPTURE message that refers to originalTxId, with CAPTURE origin and an empty
	 * payment reason; client becomes the source ID as a decimal string. Unlike purchase, no
	 * reference is checked and the amount is sent with its sign as given.
	 */
	@Override
	public Response capture(String currency, double amount, String txId, String originalTxId, int client)
			throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering capture (currency: {" + currency + "}, amount: {" + amount + "}, txId: {" + txId
				+ "}, originalTxId: {" + originalTxId + "}, client: {" + client + "})");
		Response r = new Response();
		TecsECR t = null;

		try {
			t = new TecsECR();
			t.setTransactionId(txId);
			t.setMsgType(TecsMessageType.CAPTURE);

			try {
				// Long.valueOf throws on a null or non-numeric tid. The replacement Exception
				// below is then wrapped in ECRException by the outer catch. The same guard appears
				// in every operation.
				t.setTerminal(Long.valueOf(this.tid));
			} catch (Exception e) {
				Log.e(LOGTAG, "Mandatory property tid is empty!");
				throw new Exception("Mandatory property tid is empty!");
			}

			t.setPassword(this.password);
			t.setPaymentReason("");
			t.setOriginalTransactionId(originalTxId);
			t.setCurrency(currency);
			t.setTxOriginIdentifier(TecsTxOriginIdentifier.CAPTURE);
			t.setAmount(amount);
			t.setSrcid(String.valueOf(client));
			t.setLanguage(this.language);

			// sendToTecs returns a TecsResponse, which is why the cast on the next line holds; the
			// transaction type is overwritten with CAPTURE whatever the parser set.
			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.CAPTURE);

			if (r.isOk()) {
				Log.i(LOGTAG, "Capture of " + amount + " successfully completed with TransactionID "
						+ r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Capture with TransactionID " + r.getTransactionId() + " not successful.");
			}
		} catch (ECRCommunicationException e) {
			// Communication failures (timeouts, socket errors, lost connection) are passed on
			// unwrapped so callers can tell them apart. Everything else becomes ECRException
			// below, including a refused connection that sendToTecs rethrows as ConnectException.
			throw e;
		} catch (Exception e) {
			Log.e(LOGTAG, "Capture failed: " + e.getMessage());
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving Capture with OK " + r.isOk());
		// Only reached when no exception was thrown. The base-class transactionId therefore holds
		// the ID from the last capture, purchase, cancel, refund or preauth that got a reply, ok
		// or not.
		this.transactionId = r.getTransactionId();

		return r;
	}

	/**
	 * Delegates to the full overload with a null card token.
	 */
	@Override
	public Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction)
			throws ECRException, ECRCommunicationException {
		return this.purchase(txId, currency, amount, tip, reference, client, forceMotoTransaction, null);
	}

	/**
	 * Validates the reference first, then sends PURCHASE or PURCHASE_WITH_TIP and remembers the
	 * request for abort.
	 */
	public Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction, String cardToken)
			throws ECRException, ECRCommunicationException {

		Log.d(LOGTAG, "Entering purchase(txId: {" + txId + "}, currency: {" + currency + "}, amount: {" + amount + "}, tip: {"
				+ tip + "}, Reference: {" + reference + "}, Client: {" + client + "}, CardToken: {" + cardToken + "})");

		Response r = new Response();

		// When checkReference rejects the reference, nothing is built or sent; the else branch
		// throws ECRException directly.
		if (StringHelper.checkReference(reference)) {
			TecsECR t = new TecsECR();
			try {
				// Only a strictly positive tip selects PURCHASE_WITH_TIP; a tip of 0 uses
				// PURCHASE. Because amounts pass through Math.abs below, a tip of -2.0 still sends
				// PURCHASE but with tip 2.0, and an amount of -10.0 is sent as 10.0.
				if (tip > 0) {
					t.setMsgType(TecsMessageType.PURCHASE_WITH_TIP);
				} else {
					t.setMsgType(TecsMessageType.PURCHASE);
				}

				t.setTransactionId(txId);
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    Log.e(LOGTAG, "Mandatory property tid is empty!");
                    throw new Exception("Mandatory property tid is empty!");
                }
				t.setSrcid(String.valueOf(client));
				t.setPassword(this.password);
				t.setReceiptNumber(reference);
				t.setPaymentReason("");
				t.setCurrency(currency);
				// cardToken is null when the purchase came through the overload without a token.
				t.setCardNumber(cardToken);
				t.setAmount(Math.abs(amount));
				t.setTip(Math.abs(tip));
				t.setLanguage(this.language);

				// Without forceMotoTransaction no origin identifier is set at all, unlike in
				// capture, cancel and preauth.
				if (forceMotoTransaction) {
					t.setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);
				}

				// Stored before sending, so a purchase that times out or fails can still be
				// aborted afterwards.
				lastPurchase = t;

				r = this.sendToTecs(t);

				// A transaction type already set while parsing the reply is kept; only UNKNOWN is
				// replaced with PURCHASE.
				if (r.getTransactionType() == TransactionType.UNKNOWN) {
					((TecsResponse) r).setTransactionType(TransactionType.PURCHASE);
				}

				if (r.isOk()) {
					// The note 'overridden by ecr' appears only when no tip was requested but the
					// reply carries a positive tip. For example, a requested tip of 0.0 with a
					// reply tip of 1.50 adds the note.
					Log.i(LOGTAG, "Purchase of " + currency + " " + r.getAmount() + " (incl. EUR " + r.getTipAmount()
							+ " TIP" + (tip == 0D ? (r.getTipAmount() > 0 ? " overridden by ecr" : "") : "") + ") successfully completed with TransactionID "
							+ r.getTransactionId() + ".");
				} else {
					Log.i(LOGTAG, "Purchase of " + currency + " " + r.getAmount() + " (incl. EUR " + r.getTipAmount()
							+ " TIP" + (tip == 0D ? (r.getTipAmount() > 0 ? " overridden by ecr" : "") : "") + ") with TransactionID "
							+ r.getTransactionId() + " not successful. (" + r.getResponseCode() + ") "
							+ r.getResponseText() + ".");
				}
			} catch (ECRCommunicationException e) {
				throw e;
			} catch (Exception e) {
				Log.e(LOGTAG, "Error in Purchase: " + e.getMessage());
				throw new ECRException(e);
			}

			// Reached for any reply, ok or not; an exception leaves the previous transactionId in
			// place.
			this.transactionId = r.getTransactionId();

			Log.d(LOGTAG, "Leaving Purchase with OK " + r.isOk());

			return r;
		} else {
			Log.e(LOGTAG, "reference: " + reference
					+ " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
			throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
		}
	}

	/**
	 * Cancels originalTxId with FACE2FACE origin. The reply is stamped CANCEL, given this client's
	 * language and marked as needing no signature; preauthCancel reuses this method.
	 */
	@Override
	public Response cancel(String currency, double amount, String txId, String originalTxId, int client)
			throws ECRException, ECRCommunicationException {

		Log.d(LOGTAG, "Entering cancel(currency: {" + currency + "}, amount: {" + amount + "}, txId: {" + txId
				+ "}, originalTxId: {" + originalTxId + "}, client: {" + client + "}");
		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();
			t.setTransactionId(txId);
			t.setMsgType(TecsMessageType.CANCELLATION);

			try {
				t.setTerminal(Long.valueOf(this.tid));
			} catch (Exception e) {
				Log.e(LOGTAG, "Mandatory property tid is empty!");
				throw new Exception("Mandatory property tid is empty!");
			}

			t.setPassword(this.password);
			t.setSrcid(String.valueOf(client));

			t.setOriginalTransactionId(originalTxId);
			t.setTxOriginIdentifier(TecsTxOriginIdentifier.FACE2FACE);
			t.setCurrency(currency);
			t.setAmount(amount);
			t.setLanguage(this.language);

			r = sendToTecs(t);
			r.setLanguage(language);
			((TecsResponse) r).setTransactionType(TransactionType.CANCEL);
			// Set to false whatever the parsed reply contained.
			r.setSignature(false);

			if (r.isOk()) {
				Log.i(LOGTAG, "Cancel of " + currency + " " + amount + " successfully completed with TransactionID "
						+ r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Cancel of " + currency + " " + amount + " with TransactionID " + r.getTransactionId()
						+ " not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		this.transactionId = r.getTransactionId();

		Log.d(LOGTAG, "Leaving cancel with OK " + r.isOk());

		return r;
	}

	/**
	 * Delegates to the full overload with a null card token.
	 */
	@Override
	public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client)
			throws ECRException, ECRCommunicationException {
		return refund(txId, originalTxId, currency, amount, reference, client, null);
	}

	/**
	 * Sends a CREDIT_NOTE that refers to originalTxId. The reference is checked as in purchase and
	 * sent as the receipt number. No origin identifier is set, and the amount keeps its sign.
	 */
	public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client, String cardToken)
			throws ECRException, ECRCommunicationException {

		Log.d(LOGTAG, "Entering refund(txId: {" + txId + "}, originalTxId: {" + originalTxId + "}, currency: {"
				+ currency + "}, amount: {" + amount + "}, reference: {" + reference + "}, client: {" + client + "}, cardToken: {" + cardToken + "})");
		Response r = new Response();
		TecsECR t;

		if (StringHelper.checkReference(reference)) {
			try {
				t = new TecsECR();

				t.setMsgType(TecsMessageType.CREDIT_NOTE);
				try {
					t.setTerminal(Long.valueOf(this.tid));
				} catch (Exception e) {
					Log.e(LOGTAG, "Mandatory property tid is empty!");
					throw new Exception("Mandatory property tid is empty!");
				}

				t.setPassword(this.password);
				t.setTransactionId(txId);
				t.setOriginalTransactionId(originalTxId);
				t.setCurrency(currency);
				t.setAmount(amount);
				t.setCardNumber(cardToken);
				t.setReceiptNumber(reference);
				t.setSrcid(String.valueOf(client));
				t.setLanguage(this.language);
				r = sendToTecs(t);

				((TecsResponse) r).setTransactionType(TransactionType.REFUND);

				r.setLanguage(this.language);

				if (r.isOk()) {
					Log.i(LOGTAG, "Refund of " + amount + " successfully completed with TransactionID "
							+ r.getTransactionId() + ".");
				} else {
					Log.i(LOGTAG, "Refund with TransactionID " + r.getTransactionId() + " not successful.");
				}
			} catch (ECRCommunicationException e) {
				throw e;
			} catch (Exception e) {
				throw new ECRException(e);
			}

			this.transactionId = r.getTransactionId();

			Log.d(LOGTAG, "Leaving refund with OK " + r.isOk());

			return r;
		} else {
			Log.e(LOGTAG, "reference: " + reference
					+ " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
			throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\\\/=?:,;{[]}~<>|");
		}
	}

	/**
	 * Performs one round trip over a new socket: generate the message text, connect (TLS, TLS
	 * through a proxy tunnel, or plain TCP), write, then read until a final reply type arrives. It
	 * returns the TecsResponse parsed from the last message read. Timeouts, socket errors and
	 * other IOExceptions become ECRCommunicationException. ConnectException is rethrown unchanged,
	 * and parse errors from getMessages escape as IllegalArgumentException.
	 */
	private Response sendToTecs(TecsECR t) throws Exception {
		TecsResponse r = null;

		Log.d(LOGTAG, "Generate TECS-ECR Message");
		// The message is generated before connecting, so a request that cannot be built fails
		// without opening a socket.
		String message = t.generate();
		Socket connection = null;

		Log.d(LOGTAG, "Sending Message to host");

		try {
			if (this.sslflag) {
				Log.d(LOGTAG, "Open SSL connection to " + host + ":" + port);

				SSLSocketFactory factory = this.getSSLSocketFactory();
				// Proxy settings come from the standard JVM system properties. Only the https ones
				// are read, and only for TLS connections.
				String proxyHost = System.getProperty("https.proxyHost");
				String proxyPort = System.getProperty("https.proxyPort");

				// There are three cases: no proxy host connects directly; proxy host and port set
				// use a tunnel; a proxy host without a port also connects directly.
				if (proxyHost == null) {
					connection = factory.createSocket(host, port);
				} else if (proxyPort != null){
					Log.d(LOGTAG, "Using Proxy: " + proxyHost + ":" + proxyPort);
					// Integer.parseInt throws NumberFormatException for a non-numeric proxy port.
					// That is not an IOException, so it passes to the calling operation's generic
					// catch.
					Socket tunnel = new Socket(proxyHost, Integer.parseInt(proxyPort));
					// Assigned before the handshake, so the finally block closes the tunnel socket
					// if the CONNECT exchange fails.
					connection = tunnel;

					this.doTunnelHandshake(tunnel, host, port);

					// TLS is layered over the already open tunnel; autoClose true means that
					// closing the TLS socket also closes the tunnel.
					connection = factory.createSocket(tunnel, host, port, true);

				} else {
					connection = factory.createSocket(host, port);
				}
				// The handshake at the first write then checks that the certificate names host.
				SSLParameters sslParameters = ((SSLSocket) connection).getSSLParameters();
				sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
				((SSLSocket) connection).setSSLParameters(sslParameters);
			} else {
				Log.d(LOGTAG, "Open Connection to " + host + ":" + port);
				// Plain TCP uses neither encryption nor a proxy lookup.
				connection = new Socket(host, port);
			}

			// When this is false, nothing is sent and r is returned as null.
			if (connection.isConnected()) {
				Log.d(LOGTAG, "Host connected.");
				// Every blocking read below waits at most timeout ms. On expiry a
				// SocketTimeoutException is raised and turned into ECRCommunicationException. A
				// timeout of 0 means waiting without limit.
				connection.setSoTimeout(this.timeout);

				Log.d(LOGTAG, "[SEND >>] " + message.length() + " characters");

				InputStream in = connection.getInputStream();
				OutputStream out = connection.getOutputStream();
				// getBytes() without an argument uses the platform default charset, while replies
				// are decoded as UTF-8.
				out.write(message.getBytes());
				out.flush();
				String res;
				// Keep reading until a final response type (or nothing) arrives
				while (true) {
					// Reads one complete block of messages; an empty string means the host closed
					// the stream without sending data.
					res = receiveResponse(connection.getReceiveBufferSize(), in);
					
					Log.d(LOGTAG, "Parsing Response and convert to TecsResponse");
					// A block may hold several messages. Each is parsed by the request object, and
					// r ends up holding the last one.
					String[] messages = this.getMessages(res);
					for (String m : messages) {
						r = (TecsResponse) t.getResponse(m);
					}
					// The loop runs again only when data arrived and the last message is an
					// intermediate type. For example, a block whose last message is a transaction
					// response ends the loop, while any other type waits for the next block. An
					// empty block also ends it.
					if (res != null && !(res.trim().isEmpty())
							&& !r.getMessageType().equals(TecsMessageType.TRANSACTION_RESPONSE.getCode())
							&& !r.getMessageType().equals(TecsMessageType.TERMINAL_STATUS.getCode())
							&& !r.getMessageType().equals(TecsMessageType.CONNECTION_STATUS.getCode())
							&& !r.getMessageType().equals(TecsMessageType.RECONCILIATION.getCode())) {
						continue;
					}
					break;
				}
				// Reached when the first read brought nothing. The IOException is turned into
				// ECRCommunicationException by the catch below.
				if (r == null) {
					throw new IOException("Connection closed by host without response.");
				}
				Log.d(LOGTAG, "Closing in and out stream.");
				// Closing a socket stream also closes the socket; the close in the finally block
				// then has no further effect.
				out.close();
				in.close();
			}
		} catch (ConnectException e) {
			// ConnectException is a SocketException, so this catch has to stay ahead of the
			// SocketException one. The calling operation then wraps it in ECRException.
			Log.d(LOGTAG, "Can't connect to host.");
			throw e;
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException is not a SocketException; it is caught here before the
			// general IOException catch.
			Log.w(LOGTAG, "Timeout is set to " + this.timeout + ". Probably too low! Need cleanup of transactions.");
			throw new ECRCommunicationException(e);
		} catch (SocketException e) {
			Log.w(LOGTAG, "Socket Exception. Need transaction cleanup. " + e.getMessage());
			e.printStackTrace();
			throw new ECRCommunicationException(e);
		} catch (IOException e) {
			// Covers the remaining IOExceptions: 'Connection closed by host without response', a
			// failed proxy handshake, TLS failures and stream errors.
			Log.w(LOGTAG, "Connection lost. Need cleanup of transactions.");
			e.printStackTrace();
			throw new ECRCommunicationException(e);
		} finally {
			// Catching Throwable keeps a failure while closing, including a connection that was
			// never created, from replacing the exception in flight or the result being returned.
			try {
				Log.d(LOGTAG, "Closing client socket.");
				connection.close();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return r;
	}

	/**
	 * Reads from the stream until the received length-prefixed messages are complete and returns
	 * the bytes as UTF-8 with all NUL characters removed.
	 */
	private String receiveResponse(int receiveBufferSize, InputStream in) throws IOException {
		String res;
		// The first buffer is as large as the socket's receive buffer and doubles whenever a read
		// fills it. For example, with 8192 bytes the buffer grows to 16384 once all 8192 are
		// filled, so a reply of any size fits.
		byte[] b = new byte[receiveBufferSize];
		// read returns -1 at end of stream, and the loop below is then skipped.
		int ret = in.read(b, 0, b.length);
		// Each pass decodes everything received so far and asks isComplete whether the length
		// prefixes add up. Reading continues until they do or the stream ends.
		while (ret > 0 && !isComplete(new String(b, 0, ret, "UTF-8").replace("\0", ""))) {
			if (ret == b.length) {
				b = Arrays.copyOf(b, b.length * 2);
			}
			int n = in.read(b, ret, b.length - ret);
			// If the stream ends before the block is complete, reading stops and whatever arrived
			// is returned.
			if (n < 0) {
				break;
			}
			ret += n;
		}
		// Keeps ret + 1 bytes. The byte after the received data was never written and is therefore
		// zero (or padding when ret equals the length), so the NUL removal below strips it. With
		// ret = -1 the result is empty.
		b = Arrays.copyOfRange(b, 0, ret + 1);
		res = new String(b, "UTF-8");
		res = res.replace("\0", "");
		Log.d(LOGTAG, "[RECV <<] " + res);
		return res;
	}

	/**
	 * Returns false while the last length-prefixed message of the block is still incomplete.
	 */
	private boolean isComplete(String s) {
		// Walks the length prefixes: each message begins with four digits giving its total length,
		// including those digits. '0010abcdef' jumps from 0 to 10, which equals the length, so it
		// is complete. '0012abcdef' jumps to 12, past the end, so it is incomplete. '00' has fewer
		// than four characters left, so it is incomplete.
		int pos = 0;
		try {
			while (pos < s.length()) {
				if (s.length() - pos < 4) {
					return false;
				}
				int length = Integer.parseInt(s.substring(pos, pos + 4));
				// A zero or negative length cannot advance pos, so the block is taken as complete
				// instead of looping forever.
				if (length <= 0) {
					return true;
				}
				pos += length;
			}
		} catch (NumberFormatException e) {
			// Text that does not start with four digits is also treated as complete, and
			// getMessages then rejects it.
			return true;
		}
		return pos == s.length();
	}

	/**
	 * Splits a received block into single TECS messages; each message starts
	 * with its total length as four digits.
	 */
	private String[] getMessages(String tecsMessage) {
		String[] messages;
		// '0006ab0005c' yields '0006ab' and '0005c'. An empty input yields an empty array.
		ArrayList<String> messageList = new ArrayList<String>();
		try {
			int length;
			while (tecsMessage.length() > 0) {
				// A short remainder, a non-digit prefix or a length past the end makes parseInt or
				// substring throw; every such failure ends up in the catch below.
				length = Integer.parseInt(tecsMessage.substring(0, 4));
				messageList.add(tecsMessage.substring(0, length));
				tecsMessage = tecsMessage.substring(length);
			}
			messages = messageList.toArray(new String[messageList.size()]);
		} catch (Exception e) {
			// The message carries the unparsed remainder. IllegalArgumentException is not an
			// IOException, so it reaches the operation's generic catch and becomes ECRException.
			throw new IllegalArgumentException("Can't parse tecs response: " + tecsMessage);
		}
		return messages;
	}

	/**
	 * Asks the proxy on tunnel to open a raw connection to this client's host and port with HTTP
	 * CONNECT, then consumes the proxy's reply headers so the TLS handshake starts on a clean
	 * stream. The two parameters appear only in the error message; the request itself uses
	 * this.host and this.port.
	 */
	private void doTunnelHandshake(Socket tunnel, String proxyHost, int proxyPort) throws IOException {
		OutputStream out = tunnel.getOutputStream();
		// Builds the request line, an empty User-Agent header and the blank line that ends the
		// header block.
		String msg = "CONNECT " + this.host + ":" + this.port + " HTTP/1.0\n" + "User-Agent: " + "\r\n\r\n";
		byte b[];
		try {
			b = msg.getBytes("ASCII7");
		} catch (UnsupportedEncodingException ignored) {
			/*
			 * Fall back to the platform default charset.
			 */
			b = msg.getBytes();
		}
		out.write(b);
		out.flush();

		/*
		 * We need to store the reply so we can create a detailed error message
		 * to the user.
		 */
		byte reply[] = new byte[200];
		int replyLen = 0;
		int newlinesSeen = 0;
		boolean headerDone = false; /* Done on first newline */

		InputStream in = tunnel.getInputStream();

		// Reads byte by byte until two line feeds follow each other with only carriage returns
		// between them, which is the blank line after the headers, so no byte of the TLS stream is
		// consumed. Only the first line is kept, up to 200 bytes. 'HTTP/1.1 200 OK\r\n\r\n' keeps
		// 'HTTP/1.1 200 OK'.
		while (newlinesSeen < 2) {
			int i = in.read();
			// The proxy closing early is an IOException, which sendToTecs reports as
			// ECRCommunicationException.
			if (i < 0) {
				throw new IOException("Unexpected EOF from proxy");
			}
			if (i == '\n') {
				headerDone = true;
				++newlinesSeen;
			} else if (i != '\r') {
				// Any other byte resets the count, so a line feed inside the headers only ever
				// counts as the first of two.
				newlinesSeen = 0;
				if (!headerDone && replyLen < reply.length) {
					reply[replyLen++] = (byte) i;
				}
			}
		}

		String replyStr;
		try {
			replyStr = new String(reply, 0, replyLen, "ASCII7");
		} catch (UnsupportedEncodingException ignored) {
			replyStr = new String(reply, 0, replyLen);
		}

		/*
		 * Accept both HTTP/1.0 and HTTP/1.1 replies
		 */
		if (!(replyStr.startsWith("HTTP/1.0 200")) && !(replyStr.startsWith("HTTP/1.1 200"))) {
			// Any other status, such as 'HTTP/1.1 407 Proxy Authentication Required', aborts with
			// the reply's first line in the message.
			throw new IOException("Unable to tunnel through " + proxyHost + ":" + proxyPort + ".  Proxy returns \""
					+ replyStr + "\"");
		}

		/* tunneling Handshake was successful! */
	}

	/**
	 * Delegates to the full overload with a null card token.
	 */
	@Override
	public Response preauth(String txId, String currency, double amount, String reference, int client)
			throws ECRCommunicationException, ECRException {
		return preauth(txId, currency, amount, reference, client, null);
	}

	/**
	 * A pre-authorization is sent as a PURCHASE message whose origin identifier is
	 * PRE_AUTHORIZATION, and the reply is stamped PREAUTH. Unlike purchase, it does not update
	 * lastPurchase, so abort cannot target it, and the amount keeps its sign.
	 */
	public Response preauth(String txId, String currency, double amount, String reference, int client, String cardToken)
			throws ECRCommunicationException, ECRException {
		Log.d(LOGTAG, "Entering preauth (txId: {" + txId + "}, currency: {" + currency + "}, amount: {" + amount
				+ "}, reference: {" + reference + "}, Client: {" + client + "}, CardToken: {" + cardToken + "})");

		Response r = new Response();

		TecsECR t;

		if (StringHelper.checkReference(reference)) {
			try {
				t = new TecsECR();
				
				t.setTransactionId(txId);
				t.setMsgType(TecsMessageType.PURCHASE);
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    Log.e(LOGTAG, "Mandatory property tid is empty!");
                    throw new Exception("Mandatory property tid is empty!");
                }
				t.setPassword(this.password);
				t.setReceiptNumber(reference);
				t.setPaymentReason("");
				t.setCurrency(currency);
				t.setTxOriginIdentifier(TecsTxOriginIdentifier.PRE_AUTHORIZATION);
				t.setAmount(amount);
				t.setCardNumber(cardToken);
				t.setSrcid(String.valueOf(client));
				t.setLanguage(this.language);

				r = this.sendToTecs(t);
				
				((TecsResponse) r).setTransactionType(TransactionType.PREAUTH);

				r.setLanguage(this.language);

				if (r.isOk()) {
					Log.i(LOGTAG, "PreAuthorization of " + amount + " successfully completed with TransactionID "
							+ r.getTransactionId() + ".");
				} else {
					Log.i(LOGTAG, "PreAuthorization with TransactionID " + r.getTransactionId() + " not successful.");
				}
			} catch (ECRCommunicationException e) {
				throw e;
			} catch (Exception e) {
				Log.e(LOGTAG, "PreAuthorization failed: " + e.getMessage());
				throw new ECRException(e);
			}

			this.transactionId = r.getTransactionId();

			Log.d(LOGTAG, "Leaving PreAuthorization with OK " + r.isOk());

			return r;
		} else {
			Log.e(LOGTAG, "reference: " + reference
					+ " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
			throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\\\/=?:,;{[]}~<>|");
		}
	}

	/**
	 * Sends an ordinary cancellation through cancel and only relabels the reply as PREAUTH_CANCEL.
	 * cancel has already stored transactionId and set the language, so the language call here
	 * repeats it.
	 */
	@Override
	public Response preauthCancel(String currency, double amount, String txId, String originalTxId, int client)
			throws ECRException, ECRCommunicationException {
		Response r;
		r = this.cancel(currency, amount, txId, originalTxId, client);
		((TecsResponse) r).setTransactionType(TransactionType.PREAUTH_CANCEL);
		r.setLanguage(this.language);
		return r;
	}

	/**
	 * Sends a TERMINAL_STATUS request carrying only terminal, password and the configured currency
	 * and language. It leaves transactionId and lastPurchase untouched.
	 */
	@Override
	public Response status() throws ECRException, ECRCommunicationException {

		Log.d(LOGTAG, "Entering status()");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.TERMINAL_STATUS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			// this.currency is the base-class setting; status takes no currency argument.
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.STATUS);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "Status successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Status not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving status with OK " + r.isOk());

		return r;
	}// public Response status(...)

	/**
	 * Uses the same request fields as status with message type SYSTEM_MENU; the reply is stamped
	 * OPEN_SYSTEM_MENU.
	 */
	@Override
	public Response openSystemMenu() throws ECRException, ECRCommunicationException {

		Log.d(LOGTAG, "Entering openSystemMenu()");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.SYSTEM_MENU);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.OPEN_SYSTEM_MENU);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "OpenSystemMenu successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "OpenSystemMenu not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving OpenSystemMenu with OK " + r.isOk());

		return r;
	}// public Response openSystemMenu(...)

	/**
	 * Aborts the purchase recorded in lastPurchase. With no earlier purchase on this instance it
	 * returns a default Response without contacting the host. Otherwise the ABORT message takes
	 * txId from the caller, the terminal from this.tid and the other fields from the stored
	 * purchase request.
	 */
	@Override
	public Response abort(String txId) throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering abort() witch transaction id " + txId);

		if (lastPurchase != null) {
			Response r = new Response();
			TecsECR t;

			try {
				t = new TecsECR();

				t.setMsgType(TecsMessageType.ABORT);

				t.setTransactionId(txId);

				// Copied from the stored purchase request, not from the current settings; the
				// password below likewise comes from that request.
				t.setTransactionDate(lastPurchase.getTransactionDate());
				t.setSrcid(lastPurchase.getSrcid());

				try {
					t.setTerminal(Long.valueOf(this.tid));
				} catch (Exception e) {
					Log.e(LOGTAG, "Mandatory property tid is empty!");
					throw new Exception("Mandatory property tid is empty!");
				}
				t.setPassword(lastPurchase.getPassword());

				t.setReceiptNumber(lastPurchase.getReceiptNumber());
				t.setPaymentReason(lastPurchase.getPaymentReason());
				t.setCurrency(lastPurchase.getCurrency());
				t.setAmount(lastPurchase.getAmount());
				t.setLanguage(lastPurchase.getLanguage());
				r = this.sendToTecs(t);

				((TecsResponse) r).setTransactionType(TransactionType.ABORT);

				r.setLanguage(this.language);

				if (r.isOk()) {
					Log.i(LOGTAG, "Abort of purchase successfully completed with TransactionID " + r.getTransactionId() + ".");
				} else {
					Log.i(LOGTAG, "Abort of purchase was not successful with TransactionID " + r.getTransactionId() + " (" + r.getResponseCode() + ") " + r.getResponseText() + ".");
				}
			} catch (ECRCommunicationException e) {
				throw e;
			} catch (Exception e) {
				throw new ECRException(e);
			}

			Log.d(LOGTAG, "Leaving Abort with OK " + r.isOk());

			return r;
		} else {
			// No exception is thrown here; the caller gets a default Response instead of an error.
			Log.i(LOGTAG, "No previous purchase available, can't start abort.");
			return new Response();
		}
	}// public Response abort(...)

	/**
	 * Sends CLOSE_BATCH like closeBatch but adds EcrData 'EOD=INFO;'. That field is the only
	 * difference in the request, and the reply is stamped BATCH_TOTALS. The client argument is
	 * only logged.
	 */
	@Override
	public Response batchTotals(int client) throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering batchTotals() witch client id " + client);

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.CLOSE_BATCH);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);
			t.setEcrData("EOD=INFO;");

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.BATCH_TOTALS);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "Batch totals  successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Batch totals not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving Batch totals with OK " + r.isOk());

		return r;
	}// public Response batchTotals(...)

	/**
	 * Sends CLOSE_BATCH without EcrData; the client argument is only logged.
	 */
	@Override
	public Response closeBatch(int client) throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering closeBatch() witch client id " + client);

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.CLOSE_BATCH);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.CLOSE_BATCH);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "Close batch successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Close batch not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving Close batch with OK " + r.isOk());

		return r;
	}

	/**
	 * Performs a reconciliation.
	 *
	 * @return a response object, containing TecsResponse data
	 */
	public Response reconciliation() throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering reconciliation() witch client id " + "");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			// RECONCILIATION is also one of the reply types that end the read loop in sendToTecs.
			t.setMsgType(TecsMessageType.RECONCILIATION);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.RECONCILIATION);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "Reconciliation successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "Reconciliation not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving Reconciliation with OK " + r.isOk());

		return r;
	}

	/**
	 * Uses the same request fields as status with message type DIAGNOSIS.
	 */
	@Override
	public Response diagnosis() throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering diagnosis()");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.DIAGNOSIS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.DIAGNOSIS);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "diagnosis successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "diagnosis not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving diagnosis batch with OK " + r.isOk());

		return r;
	}// public Response diagnosis(...)

	/**
	 * Sends KILL_APPLICATION with the same fields as status; the reply is stamped
	 * RESTART_APPLICATION.
	 */
	@Override
	public Response restartPaymentApplication() throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering restart payment application");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.KILL_APPLICATION);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.RESTART_APPLICATION);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "restart payment application successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "restart payment application not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving restart payment application batch with OK " + r.isOk());

		return r;
	}// public Response restartPaymentApplication(...)

	/**
	 * Sends CONNECTION_STATUS with the same fields as status. That type is one of the final reply
	 * types in sendToTecs.
	 */
	@Override
	public Response connectionStatus() throws ECRException, ECRCommunicationException {
		Log.d(LOGTAG, "Entering connectionStatus()");

		Response r = new Response();
		TecsECR t;

		try {
			t = new TecsECR();

			t.setMsgType(TecsMessageType.CONNECTION_STATUS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                Log.e(LOGTAG, "Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
			t.setPassword(this.password);
			t.setCurrency(this.currency);
			t.setLanguage(this.language);

			r = this.sendToTecs(t);

			((TecsResponse) r).setTransactionType(TransactionType.CONNECTION_STATUS);

			r.setLanguage(this.language);

			if (r.isOk()) {
				Log.i(LOGTAG, "connectionStatus successfully completed with TransactionID " + r.getTransactionId() + ".");
			} else {
				Log.i(LOGTAG, "connectionStatus not successful.");
			}
		} catch (ECRCommunicationException e) {
			throw e;
		} catch (Exception e) {
			throw new ECRException(e);
		}

		Log.d(LOGTAG, "Leaving connectionStatus batch with OK " + r.isOk());

		return r;
	}// public Response connectionStatus(...)

	/**
	 * Accepts '00000000' or a number in 3510000–3699999 or 88090000–99099999. '3600000' passes,
	 * and '12345678' fails the range test. A null or 'abc' makes parseLong throw and yields 'TID
	 * must be a number!'.
	 */
	private void checkTid(String tid) {
		long tmpTID;
		try {
			tmpTID = Long.parseLong(tid);
		} catch (Exception e) {
			String message = "TID must be a number!";
			Log.e(LOGTAG, message);
			throw new IllegalArgumentException(message);
		}

		// The exact string is compared, so '0' parses to zero but still fails the range test
		// below.
		if (!tid.equals("00000000")) {
			// parseLong ignores leading zeros, so '03600000' passes through the first range.
			if (!(tmpTID >= 3510000 && tmpTID <= 3699999) && !(tmpTID >= 88090000 && tmpTID <= 99099999)) {
				String message = EXCEPTION_MESSAGE_TID_WRONG;
				Log.e(LOGTAG, message);
				throw new IllegalArgumentException(message);
			}
		}
	}

	/**
	 * '' and 'abcdefgh' pass, while 'abc' and null fail with IllegalArgumentException.
	 */
	private void checkPassword(String password) {
		// An empty password is accepted, otherwise exactly 8 characters are required
		if (password == null || (password.length() > 0 && password.length() != 8)) {
			String message = EXCEPTION_MESSAGE_PASSWORD_WRONG;
			Log.e(LOGTAG, message);
			throw new IllegalArgumentException(message);
		}
	}

}
