package at.evronix.pos.ecr.tecs;

import at.evronix.helper.StringHelper;
import at.evronix.pos.ecr.ECRBase;
import at.evronix.pos.ecr.ECRCommunicationException;
import at.evronix.pos.ecr.ECRException;
import at.evronix.pos.ecr.Response;
import at.evronix.pos.ecr.TransactionType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import sun.net.www.protocol.http.HttpURLConnection;

/**
 * Class for using TECS-ECR interface
 */
public class TecsClient extends ECRBase {


    private static final String EXCEPTION_MESSAGE_PASSWORD_WRONG = "Password must not be 'null' and exactly 8 characters long!";
    private static final String EXCEPTION_MESSAGE_TID_WRONG = "TID must be 7 or 8 digit and matching the evronix requirements, please check!";
    /**
     * Last purchase request built by this client, kept so that abort can repeat its data. It is
     * null until the first purchase passes the reference check.
     */
    private TecsECR lastPurchase;

    /**
     * Constructor with default parameters
     *
     */
    public TecsClient() {
        // The checks run on the fields set by the superclass. An invalid TID or password makes
        // construction fail with IllegalArgumentException.
        super();
        checkTid(tid);
        checkPassword(password);
        // Only this masked form of the password reaches the log.
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
    }

    /**
     * Constructor with user specific parameters
     *
     * @param Tid      TID
     * @param Password TID password
     */
    public TecsClient(String Tid, String Password) {
        super(Tid, Password);
        checkTid(tid);
        checkPassword(password);
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
    }

    /**
     * Constructor with user specific parameters
     *
     * @param TID      TID
     * @param Password TID password
     * @param Host     Host-System
     * @param Port     Port
     * @param Timeout  Timeout in ms
     * @param SSL      Indicates if secure socket layer is to be used
     */
    public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL) {
        super(TID, Password, Host, Port, Timeout, SSL);
        checkTid(tid);
        checkPassword(password);
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
    }

    /**
     * Constructor with user specific parameters
     *
     * @param TID      TID
     * @param Password TID password
     * @param Host     Host-System
     * @param Port     Port
     * @param Timeout  Timeout in ms
     * @param SSL      Indicates if secure socket layer is to be used
     * @param Language Language
     */
    public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language) {
        super(TID, Password, Host, Port, Timeout, SSL, Language);
        checkTid(tid);
        checkPassword(password);
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
    }

    /**
     * Constructor with user specific parameters
     *
     * @param TID      TID
     * @param Password TID password
     * @param Host     Host-System
     * @param Port     Port
     * @param Timeout  Timeout in ms
     * @param SSL      Indicates if secure socket layer is to be used
     * @param Language Language
     */
    public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency) {
        super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);
        checkTid(tid);
        checkPassword(password);
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language);
    }

    /**
     * Constructor with user specific parameters
     *
     * @param TID      TID
     * @param Password TID password
     * @param Host     Host-System
     * @param Port     Port
     * @param Timeout  Timeout in ms
     * @param SSL      Indicates if secure socket layer is to be used
     * @param Language Language
     */
    public TecsClient(String TID, String Password, String Host, int Port, int Timeout, boolean SSL, String Language, String Currency, String[] MerchantHeader) {
        super(TID, Password, Host, Port, Timeout, SSL, Language, Currency);
        // The merchant header is set statically on Response before the TID and password checks. It
        // therefore stays in effect for all responses even if this constructor throws.
        Response.setMerchantHeader(MerchantHeader);
        // This text is built for the log only. Example: {"A","B"} logs "{A,B,}", and a null array
        // logs "{".
        String tmpHeader = "{";
        if (MerchantHeader != null) {
            for (String h : MerchantHeader) {
                tmpHeader += h + ",";
            }
            tmpHeader += "}";
        }
        checkTid(tid);
        checkPassword(password);
        String pwd = StringHelper.maskString(this.password, 0, 5, '*');
        String version = ECRBase.getImplementationVersion();
        this.log.debug("Initializing TecsClient V" + (version != null ? version : "?"));
        this.log.debug("TID: " + this.tid + ", Password: " + pwd + ", Host: " + this.host + ", Port: " + this.port + ", Timeout: " + this.timeout + ", SSL: " + this.sslflag + ", Language: " + this.language + ", MerchantHeader: " + tmpHeader);
    }

    /**
     * Perform a capture of an authorized transaction, based on TransactionId.
     *
     * @param currency     Defines the currency of the transaction.
     * @param amount       Defines the amount of the transaction.
     * @param txId         A unique number for each transaction.
     * @param originalTxId The transaction id of the authentication transaction
     * @return The corresponding response, includes all data of the TecsResponse.
     * @throws ECRCommunicationException, ECRException
     */
    @Override
    public Response capture(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering capture (currency: {" + currency + "}, amount: {" + amount + "}, txId: {" + txId + "}, originalTxId: {" + originalTxId + "}, client: {" + client + "})");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setTransactionId(txId);
            t.setMsgType(TecsMessageType.CAPTURE);
            try {
                // Long.valueOf drops leading zeros, so the accepted TID "00000000" is sent as
                // terminal 0. Every parse failure is reported with this "empty" message, whatever
                // its cause.
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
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

            r = sendToTecs(t);

            ((TecsResponse) r).setTransactionType(TransactionType.CAPTURE);
            if (r.isOk()) {
                this.log.info("Capture of " + amount + " successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Capture with TransactionID " + r.getTransactionId() + " not successful.");
            }

        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            this.log.error("Capture failed: " + e.getMessage());
            // In every operation, ECRCommunicationException passes through unchanged. Every other
            // exception, including a ConnectException or an unparsable reply from sendToTecs, is
            // wrapped in ECRException.
            throw new ECRException(e);
        }

        this.log.debug("Leaving Capture with OK " + r.isOk());

        // This is reached only when no exception was thrown, so the inherited transactionId keeps
        // its previous value after a failure.
        transactionId = r.getTransactionId();

        return r;
    }

    /**
     * Perform a purchase transaction.
     *
     * @param txId                 A unique number for each transaction.
     * @param currency             Defines the currency of the transaction.
     * @param amount               Defines the amount of the transaction.
     * @param tip                  defines the additional tip amount
     * @param reference            Allows additional references for the transaction, checked by StringHelper.checkReference.
     * @param client               Identifier reference number for the client system that wants to use the ECR.
     * @param forceMotoTransaction To enable MO/TO it is possible to set the field TxOriginIdentifier to MOTO, which indicates the MO/TO transaction.
     * @return The corresponding response, includes all data of the response.
     */
    @Override
    public Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction) throws ECRException, ECRCommunicationException {
        return purchase(txId, currency, amount, tip, reference, client, forceMotoTransaction, null);
    }

    /**
     * Perform a purchase transaction.
     *
     * @param txId                 A unique number for each transaction.
     * @param currency             Defines the currency of the transaction.
     * @param amount               Defines the amount of the transaction.
     * @param tip                  defines the additional tip amount
     * @param reference            Allows additional references for the transaction, checked by StringHelper.checkReference.
     * @param client               Identifier reference number for the client system that wants to use the ECR.
     * @param forceMotoTransaction To enable MO/TO it is possible to set the field TxOriginIdentifier to MOTO, which indicates the MO/TO transaction.
     * @param cardToken            card token
     * @return The corresponding response, includes all data of the response.
     */
    public Response purchase(String txId, String currency, double amount, double tip, String reference, int client, boolean forceMotoTransaction, String cardToken) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering purchase(txId: {" + txId + "}, currency: {" + currency + "}, amount: {" + amount + "}, tip: {" + tip + "}, Reference: {" + reference + "}, Client: {" + client + "}, CardToken: {" + cardToken + "})");
        // The reference is checked before anything is built or sent. A rejected reference leaves
        // lastPurchase and transactionId unchanged.
        if (StringHelper.checkReference(reference)) {
            Response r = new Response();
            try {
                TecsECR t = new TecsECR();

                // Only a positive tip selects the tip message type. A negative tip still sends
                // PURCHASE, with its absolute value as the tip. Example: tip -2.5 sends PURCHASE
                // with tip 2.5.
                if (tip > 0) {
                    t.setMsgType(TecsMessageType.PURCHASE_WITH_TIP);
                } else {
                    t.setMsgType(TecsMessageType.PURCHASE);
                }
                t.setTransactionId(txId);
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    this.log.error("Mandatory property tid is empty!");
                    throw new Exception("Mandatory property tid is empty!");
                }
                t.setSrcid(String.valueOf(client));
                t.setPassword(this.password);
                t.setReceiptNumber(reference);
                t.setPaymentReason("");
                t.setCurrency(currency);
                t.setCardNumber(cardToken);
                // Negative amounts are sent as their absolute value here. Capture, cancel, refund
                // and preauth pass the amount as given.
                t.setAmount(Math.abs(amount));
                t.setTip(Math.abs(tip));
                t.setLanguage(this.language);
                // Without this flag, purchase sets no origin identifier at all.
                if (forceMotoTransaction) {
                    // forces MO/TO Transaction
                    t.setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);
                }


                // This is stored before sending, so abort can still use this purchase when the
                // send below throws.
                lastPurchase = t;

                r = sendToTecs(t);
                // A transaction type already set by the parsed response is kept. PURCHASE is only
                // the fallback for UNKNOWN.
                if (r.getTransactionType() == TransactionType.UNKNOWN) {
                    ((TecsResponse) r).setTransactionType(TransactionType.PURCHASE);
                }

                //Check response
                if (r.isOk()) {
                    // "overridden by ecr" is added only when the caller passed a tip of 0 and the
                    // response still carries a positive tip amount.
                    this.log.info("Purchase of " + currency + " " + r.getAmount() + " (incl. EUR " + r.getTipAmount() + " TIP" + (tip != 0 ? "" : (r.getTipAmount() > 0 ? " overridden by ecr" : "")) + ") successfully completed with TransactionID " + r.getTransactionId() + ".");
                } else {
                    this.log.info("Purchase of " + currency + " " + r.getAmount() + " (incl. EUR " + r.getTipAmount() + " TIP" + (tip != 0 ? "" : (r.getTipAmount() > 0 ? " overridden by ecr" : "")) + ") with TransactionID " + r.getTransactionId() + " not successful. (" + r.getResponseCode() + ") " + r.getResponseText() + ".");
                }

            } catch (ECRCommunicationException e) {
                throw e;
            } catch (Exception e) {
                this.log.error("Error in Purchase: " + e.getMessage());
                throw new ECRException(e);
            }
            transactionId = r.getTransactionId();
            this.log.debug("Leaving Purchase with OK " + r.isOk());
            return r;
        } else {
            this.log.error("reference: " + reference + " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
            throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
        }
    }

    /**
     * Perform a cancellation of an authorized transaction.
     *
     * @param currency     Defines the currency of the transaction.
     * @param amount       Defines the amount of the transaction.
     * @param txId         A unique number for each transaction.
     * @param originalTxId empty or the transaction id of the authentication transaction
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException
     * @throws ECRCommunicationException
     */
    @Override
    public Response cancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering cancel(currency: {" + currency + "}, amount: {" + amount + "}, txId: {" + txId + "}, originalTxId: {" + originalTxId + "}, client: {" + client + "}");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setTransactionId(txId);
            t.setMsgType(TecsMessageType.CANCELLATION);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setSrcid(String.valueOf(client));
            t.setOriginalTransactionId(originalTxId);
            // Cancellation always sends FACE2FACE as the origin, also when it is reached through
            // preauthCancel.
            t.setTxOriginIdentifier(TecsTxOriginIdentifier.FACE2FACE);
            t.setCurrency(currency);
            t.setAmount(amount);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            r.setLanguage(this.language);
            ((TecsResponse) r).setTransactionType(TransactionType.CANCEL);
            // Cancellation responses are always marked as needing no signature, whatever the reply
            // contained.
            r.setSignature(false);

            if (r.isOk()) {
                this.log.info("Cancel of " + currency + " " + amount + " successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Cancel of " + currency + " " + amount + " with TransactionID " + r.getTransactionId() + " not successful.");
            }

        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        transactionId = r.getTransactionId();
        this.log.debug("Leaving cancel with OK " + r.isOk());
        return r;
    }

    /**
     * Perform a refund of a transaction.
     *
     * @param txId           A unique number for each transaction.
     * @param originalTxId   refer to the id of the original transaction
     * @param currency       Defines the currency of the transaction.
     * @param amount         Defines the amount of the transaction.
     * @param reference      Allows additional references for the transaction, checked by StringHelper.checkReference.
     * @param client         Identifier reference number for the client system that wants to use the ECR.
     * @return The corresponding response, includes all data of the response.
     * @throws ECRCommunicationException, ECRException
     */
    @Override
    public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client) throws ECRException, ECRCommunicationException {
        return refund(txId, originalTxId, currency, amount, reference, client, null);
    }

    /**
     * Perform a refund of a transaction.
     *
     * @param txId           A unique number for each transaction.
     * @param originalTxId   refer to the id of the original transaction
     * @param currency       Defines the currency of the transaction.
     * @param amount         Defines the amount of the transaction.
     * @param reference      Allows additional references for the transaction, checked by StringHelper.checkReference.
     * @param client         Identifier reference number for the client system that wants to use the ECR.
     * @param cardToken      card token
     * @return The corresponding response, includes all data of the response.
     * @throws ECRCommunicationException, ECRException
     */
    public Response refund(String txId, String originalTxId, String currency, double amount, String reference, int client, String cardToken) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering refund(txId: {" + txId + "}, originalTxId: {" + originalTxId + "}, currency: {" + currency + "}, amount: {" + amount + "}, reference: {" + reference + "}, client: {" + client + "}, cardToken: {" + cardToken + "})");
        if (StringHelper.checkReference(reference)) {
            Response r = new Response();
            try {
                TecsECR t = new TecsECR();
                // A refund sends CREDIT_NOTE with no origin identifier and the amount exactly as
                // passed.
                t.setMsgType(TecsMessageType.CREDIT_NOTE);
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    this.log.error("Mandatory property tid is empty!");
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
                    this.log.info("Refund of " + amount + " successfully completed with TransactionID " + r.getTransactionId() + ".");
                } else {
                    this.log.info("Refund with TransactionID " + r.getTransactionId() + " not successful.");
                }
            } catch (ECRCommunicationException e) {
                throw e;
            } catch (Exception e) {
                throw new ECRException(e);
            }
            transactionId = r.getTransactionId();
            this.log.debug("Leaving refund with OK " + r.isOk());
            return r;
        } else {
            this.log.error("reference: " + reference + " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
            throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\\\/=?:,;{[]}~<>|");
        }
    }

    /**
     * Opens a new socket for every request and sends one message. It then reads frames until a
     * final response type arrives and closes the socket in every case. It returns the last parsed
     * response.
     */
    private Response sendToTecs(TecsECR t) throws Exception {
        TecsResponse r = null;
        this.log.debug("Generate TECS-ECR Message");
        String message = t.generate();
        Socket connection = null;
        this.log.debug("Sending Message to host");
        try {
            if (this.sslflag) {
                this.log.debug("Open SSL connection to " + this.host + ":" + this.port);
                SSLSocketFactory factory = getSSLSocketFactory();
                String proxyHost = System.getProperty("https.proxyHost");
                String proxyPort = System.getProperty("https.proxyPort");
                // A proxy is used only on the SSL path and only when both https.proxyHost and
                // https.proxyPort are set. With a host but no port, the connection goes direct.
                if (proxyHost == null) {
                    connection = (SSLSocket) factory.createSocket(this.host, this.port);
                } else if (proxyPort != null) {
                    this.log.debug("Using Proxy: " + proxyHost + ":" + proxyPort);
                    // The proxy port must parse as an int. A NumberFormatException is not caught
                    // by the IO handlers below, and the public caller wraps it in ECRException.
                    Socket tunnel = new Socket(proxyHost, Integer.parseInt(proxyPort));
                    try {
                        // The CONNECT exchange must finish on the plain socket before TLS is layered
                        // over it, because the proxy only relays raw bytes after answering 200.
                        doTunnelHandshake(tunnel, this.host, this.port);
                        // With autoClose set to true, closing the SSL socket also closes the tunnel
                        // socket.
                        connection = (SSLSocket) factory.createSocket(tunnel, this.host, this.port, true);
                    } catch (IOException e) {
                        tunnel.close();
                        throw e;
                    }
                } else {
                    connection = (SSLSocket) factory.createSocket(this.host, this.port);
                }
                // The handshake at the first write then checks that the certificate names host.
                SSLParameters sslParameters = ((SSLSocket) connection).getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                ((SSLSocket) connection).setSSLParameters(sslParameters);

            } else {
                this.log.debug("Open Connection to " + this.host + ":" + this.port);
                connection = new Socket(this.host, this.port);
            }

            if (connection.isConnected()) {
                this.log.debug("Host connected.");
                // This is set after the connection exists, so the timeout limits each read and not
                // the connect. Per the Socket API, a value of 0 lets reads wait without limit.
                connection.setSoTimeout(this.timeout);
                // Only the length is logged; the message carries the password and card data.
                this.log.debug("[SEND >>] " + message.length() + " characters");
                InputStream in = connection.getInputStream();
                OutputStream out = connection.getOutputStream();
                // The request is encoded with the platform default charset.
                out.write(message.getBytes());
                out.flush();
                do {
                    String res = receiveResponse(connection.getReceiveBufferSize(), in);
                    this.log.debug("Parsing Response and convert to TecsResponse");
                    // Only the last frame of a read is kept in r. Earlier frames from the same
                    // read are parsed and then discarded.
                    for (String m : getMessages(res)) {
                        r = (TecsResponse) t.getResponse(m);
                    }
                    // The exchange ends on an empty read, or when the last parsed frame is a
                    // transaction response, terminal status, connection status or reconciliation.
                    // Any other message type triggers another read on the same socket. The
                    // emptiness checks come first, so r is not touched when nothing was read.
                    if (res == null || res.trim().isEmpty() || r.getMessageType().equals(TecsMessageType.TRANSACTION_RESPONSE.getCode()) || r.getMessageType().equals(TecsMessageType.TERMINAL_STATUS.getCode()) || r.getMessageType().equals(TecsMessageType.CONNECTION_STATUS.getCode()) || r.getMessageType().equals(TecsMessageType.RECONCILIATION.getCode())) {
                        break;
                    }

                } while (true);
                if (r == null) {
                    throw new IOException("Connection closed by host without response.");
                }
                this.log.debug("Closing in and out stream.");
                out.close();
                in.close();
            }

        } catch (ConnectException e) {
            // ConnectException is a SocketException, so this clause must stay before the
            // SocketException clause. It is rethrown unwrapped, and the public callers then wrap
            // it in ECRException rather than ECRCommunicationException.
            this.log.debug("Can't connect to host.");
            throw e;
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so this clause must stay before the
            // IOException clause.
            this.log.warn("Timeout is set to " + this.timeout + ". Probably too low! Need cleanup of transactions.");
            throw new ECRCommunicationException(e);
        } catch (SocketException e){
            this.log.warn("Socket Exception. Need transaction cleanup. " + e.getMessage());
            e.printStackTrace();
            throw new ECRCommunicationException(e);
        } catch (IOException e) {
            this.log.warn("Connection lost. Need cleanup of transactions.");
            e.printStackTrace();
            throw new ECRCommunicationException(e);

        } finally {
            // connection is still null if opening the socket failed. The resulting
            // NullPointerException is swallowed by the Throwable catch, so the original exception
            // is the one that propagates.
            try {
                this.log.debug("Closing client socket.");
                connection.close();
            } catch (Throwable e) {
                e.printStackTrace();

            }
        }
        // r is null only if the socket reported not connected. Callers then fail on their first
        // call into r, and that failure is wrapped in ECRException.
        return r;
    }

    private String receiveResponse(int receiveBufferSize, InputStream in) throws IOException {
        byte[] b = new byte[receiveBufferSize];
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        String res = "";
        int n;
        // Reads until every frame announced by its length prefix is complete, or the stream ends.
        // NUL characters are stripped before frame parsing.
        while ((n = in.read(b, 0, b.length)) > 0) {
            buf.write(b, 0, n);
            res = new String(buf.toByteArray(), "UTF-8").replace("\0", "");
            if (framesComplete(res)) {
                break;
            }
        }
        this.log.debug("[RECV <<] " + res);
        return res;
    }

    private boolean framesComplete(String s) {
        while (s.length() > 0) {
            if (s.length() < 4) {
                return false;
            }
            int length;
            try {
                length = Integer.parseInt(s.substring(0, 4));
            } catch (NumberFormatException e) {
                return true;
            }
            if (length < 4) {
                return true;
            }
            if (length > s.length()) {
                return false;
            }
            s = s.substring(length);
        }
        return true;
    }

    private String[] getMessages(String tecsMessage) {
        ArrayList<String> messageList = new ArrayList<String>();
        try {
            // Empty input skips the loop and returns an empty array.
            while (tecsMessage.length() > 0) {
                // Each frame starts with a four-digit length that counts the whole frame, prefix
                // included. The frame is cut from index 0 and the rest is parsed as the next
                // frame. Example: "0012ABCDEFGH0008WXYZ" yields "0012ABCDEFGH" and "0008WXYZ".
                int length = Integer.parseInt(tecsMessage.substring(0, 4));
                messageList.add(tecsMessage.substring(0, length));
                tecsMessage = tecsMessage.substring(length);
            }
        } catch (Exception e) {
            // A non-numeric prefix, or a length longer than the remaining text, ends up here. The
            // unparsed remainder is put into the message.
            throw new IllegalArgumentException("Can't parse tecs response: " + tecsMessage);
        }
        return messageList.toArray(new String[messageList.size()]);
    }

    /**
     * Sends an HTTP CONNECT for this client's host and port over the open proxy socket. It returns
     * only when the proxy answers with a 200 status line.
     */
    private void doTunnelHandshake(Socket tunnel, String proxyHost, int proxyPort) throws IOException {
        OutputStream out = tunnel.getOutputStream();
        String msg = "CONNECT " + this.host + ":" + this.port + " HTTP/1.0\n" + "User-Agent: " + HttpURLConnection.userAgent + "\r\n\r\n";
        byte[] b;
        try {
            // Falls back to the platform default charset when this charset name is not available.
            b = msg.getBytes("ASCII7");
        } catch (UnsupportedEncodingException uee) {
            b = msg.getBytes();
        }
        out.write(b);
        out.flush();
        byte[] reply = new byte[200];
        int replyLen = 0;
        int newlinesSeen = 0;
        boolean headerDone = false;
        InputStream in = tunnel.getInputStream();
        // Reads one byte at a time so that nothing after the proxy's header is consumed, because
        // those bytes belong to the TLS handshake. The loop ends at two line feeds in a row, with
        // carriage returns ignored, which is the blank line closing the header. Only the status
        // line before the first line feed is kept, capped at 200 bytes.
        while (newlinesSeen < 2) {
            int i = in.read();
            // End of stream before the blank line counts as a failed tunnel.
            if (i < 0) {
                throw new IOException("Unexpected EOF from proxy");
            }
            if (i == '\n') {
                headerDone = true;
                ++newlinesSeen;
                continue;
            }
            if (i == '\r') continue;
            newlinesSeen = 0;
            if (headerDone) continue;
            if (replyLen >= reply.length) continue;
            reply[replyLen++] = (byte) i;
        }
        String replyStr = null;
        try {
            replyStr = new String(reply, 0, replyLen, "ASCII7");
        } catch (UnsupportedEncodingException uee) {
            replyStr = new String(reply, 0, replyLen);
        }
        // Only a 200 status from HTTP/1.0 or HTTP/1.1 is accepted. Any other reply becomes an
        // IOException, which sendToTecs reports as ECRCommunicationException.
        if (replyStr.startsWith("HTTP/1.0 200") || replyStr.startsWith("HTTP/1.1 200")) {
            return;
        }
        throw new IOException("Unable to tunnel through " + proxyHost + ":" + proxyPort + ".  Proxy returns \"" + replyStr + "\"");
    }

    /**
     * Generate a preauthorization of amount
     *
     * @param txId      the unique transactionID
     * @param currency  currency to be used
     * @param amount    defines the amount of the transaction
     * @param reference a receipt number to identify a transaction
     * @param client    Identifier reference number for the client system that wants to use the ECR
     * @return The corresponding response, includes all data of the response.
     * @throws ECRCommunicationException, ECRException
     */
    @Override
    public Response preauth(String txId, String currency, double amount, String reference, int client) throws ECRCommunicationException, ECRException {
        return preauth(txId, currency, amount, reference, client, null);
    }

    /**
     * Generate a preauthorization of amount
     *
     * @param txId      the unique transactionID
     * @param currency  currency to be used
     * @param amount    defines the amount of the transaction
     * @param reference a receipt number to identify a transaction
     * @param client    Identifier reference number for the client system that wants to use the ECR
     * @param cardToken card token
     * @return The corresponding response, includes all data of the response.
     * @throws ECRCommunicationException, ECRException
     */
    public Response preauth(String txId, String currency, double amount, String reference, int client, String cardToken) throws ECRCommunicationException, ECRException {
        this.log.debug("Entering preauth (txId: {" + txId + "}, currency: {" + currency + "}, amount: {" + amount + "}, reference: {" + reference + "}, Client: {" + client + "}, CardToken: {" + cardToken + "})");
        if (StringHelper.checkReference(reference)) {
            Response r = new Response();
            try {
                TecsECR t = new TecsECR();
                t.setTransactionId(txId);
                t.setMsgType(TecsMessageType.PURCHASE);
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    this.log.error("Mandatory property tid is empty!");
                    throw new Exception("Mandatory property tid is empty!");
                }
                t.setPassword(this.password);
                t.setReceiptNumber(reference);
                t.setPaymentReason("");
                t.setCurrency(currency);
                // A preauthorization is a PURCHASE message, told apart only by the
                // PRE_AUTHORIZATION origin identifier.
                t.setTxOriginIdentifier(TecsTxOriginIdentifier.PRE_AUTHORIZATION);
                t.setAmount(amount);
                t.setCardNumber(cardToken);
                t.setSrcid(String.valueOf(client));
                t.setLanguage(this.language);


                r = sendToTecs(t);
                ((TecsResponse) r).setTransactionType(TransactionType.PREAUTH);
                r.setLanguage(this.language);
                if (r.isOk()) {
                    this.log.info("PreAuthorization of " + amount + " successfully completed with TransactionID " + r.getTransactionId() + ".");
                } else {
                    this.log.info("PreAuthorization with TransactionID " + r.getTransactionId() + " not successful.");
                }

            } catch (ECRCommunicationException e) {
                throw e;
            } catch (Exception e) {
                this.log.error("PreAuthorization failed: " + e.getMessage());
                throw new ECRException(e);
            }
            transactionId = r.getTransactionId();
            this.log.debug("Leaving PreAuthorization with OK " + r.isOk());
            return r;
        } else {
            this.log.error("reference: " + reference + " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\/=?:,;{[]}~<>|");
            throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%!\"$%\\\\/=?:,;{[]}~<>|");
        }
    }

    /**
     * Perform a cancellation of an authorized transaction, based on TransactionId (basic same function as "cancel").
     *
     * @param currency     Defines the currency of the transaction.
     * @param amount       Defines the amount of the transaction.
     * @param txId         A unique number for each transaction.
     * @param originalTxId The transaction id of the authentication transaction.
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException
     * @throws ECRCommunicationException
     */
    @Override
    public Response preauthCancel(String currency, double amount, String txId, String originalTxId, int client) throws ECRException, ECRCommunicationException {
        //Same function as cancellation.
        Response r = this.cancel(currency, amount, txId, originalTxId, client);
        ((TecsResponse) r).setTransactionType(TransactionType.PREAUTH_CANCEL);
        // cancel has already set the transaction type to CANCEL and updated transactionId. The
        // type is overwritten to PREAUTH_CANCEL above.
        r.setLanguage(this.language);
        return r;
    }


    /**
     * Status request
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response status() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering status()");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.TERMINAL_STATUS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.STATUS);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("Status successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Status not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }

        this.log.debug("Leaving status with OK " + r.isOk());
        return r;

    }

    /**
     * Opens the system Menu of the ECR terminal
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response openSystemMenu() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering openSystemMenu()");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.SYSTEM_MENU);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.OPEN_SYSTEM_MENU);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("OpenSystemMenu successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("OpenSystemMenu not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving OpenSystemMenu with OK " + r.isOk());
        return r;
    }

    /**
     * Aborts the last purchase
     *
     * @param txId the unique transactionID
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response abort(String txId) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering abort() witch transaction id " + txId);
        // Abort depends only on lastPurchase, which each purchase attempt overwrites and this
        // class does not clear. Repeated aborts therefore reuse the same purchase data. Without
        // any purchase, nothing is sent and an empty Response is returned.
        if (lastPurchase != null) {
            Response r = new Response();
            try {
                TecsECR t = new TecsECR();
                t.setMsgType(TecsMessageType.ABORT);
                t.setTransactionId(txId);
                t.setTransactionDate(lastPurchase.getTransactionDate());
                t.setSrcid(lastPurchase.getSrcid());
                try {
                    t.setTerminal(Long.valueOf(this.tid));
                } catch (Exception e) {
                    this.log.error("Mandatory property tid is empty!");
                    throw new Exception("Mandatory property tid is empty!");
                }
                // Password, receipt number, currency, amount and language come from the stored
                // purchase, not from the current settings. Only the TID and the given txId are
                // taken fresh. The tip and origin identifier of the purchase are not copied.
                t.setPassword(lastPurchase.getPassword());
                t.setReceiptNumber(lastPurchase.getReceiptNumber());
                t.setPaymentReason(lastPurchase.getPaymentReason());
                t.setCurrency(lastPurchase.getCurrency());
                t.setAmount(lastPurchase.getAmount());
                t.setLanguage(lastPurchase.getLanguage());

                r = sendToTecs(t);
                ((TecsResponse) r).setTransactionType(TransactionType.ABORT);
                r.setLanguage(this.language);

                if (r.isOk()) {
                    this.log.info("Abort of purchase successfully completed with TransactionID " + r.getTransactionId() + ".");
                } else {
                    this.log.info("Abort of purchase was not successful with TransactionID " + r.getTransactionId() + " (" + r.getResponseCode() + ") " + r.getResponseText() + ".");
                }
            } catch (ECRCommunicationException e) {
                throw e;
            } catch (Exception e) {
                throw new ECRException(e);
            }
            // Unlike purchase and the other money operations, abort leaves the inherited
            // transactionId unchanged; so do the status and batch queries.
            this.log.debug("Leaving Abort with OK " + r.isOk());
            return r;
        } else {
            this.log.info("No previous purchase available, can't start abort.");
            return new Response();
        }

    }

    /**
     * Requests the batch totals
     *
     * @param client Identifier reference number for the client system that wants to use the ECR
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response batchTotals(int client) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering batchTotals() witch client id " + client);
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.CLOSE_BATCH);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);
            // This ECR data is the only difference from closeBatch, which sends the same
            // CLOSE_BATCH type without it.
            t.setEcrData("EOD=INFO;");

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.BATCH_TOTALS);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("Batch totals  successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Batch totals not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving Batch totals with OK " + r.isOk());
        return r;
    }

    /**
     * Closes the batch
     *
     * @param client Identifier reference number for the client system that wants to use the ECR
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response closeBatch(int client) throws ECRException, ECRCommunicationException {
        this.log.debug("Entering closeBatch() witch client id " + client);
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            // Same message type as batchTotals, but without "EOD=INFO;".
            t.setMsgType(TecsMessageType.CLOSE_BATCH);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.CLOSE_BATCH);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("Close batch successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Close batch not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving Close batch with OK " + r.isOk());
        return r;
    }

    /**
     * Performs a reconciliation
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    public Response reconciliation() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering reconciliation() witch client id ");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.RECONCILIATION);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.RECONCILIATION);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("Reconciliation successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("Reconciliation not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving Reconciliation with OK " + r.isOk());
        return r;
    }

    /**
     * Retrieve the diagnostic report from the ECR terminal
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response diagnosis() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering diagnosis()");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.DIAGNOSIS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.DIAGNOSIS);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("diagnosis successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("diagnosis not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving diagnosis batch with OK " + r.isOk());
        return r;
    }

    /**
     * Restart the payment application
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response restartPaymentApplication() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering restart payment application");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.KILL_APPLICATION);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.RESTART_APPLICATION);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("restart payment application successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("restart payment application not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving restart payment application batch with OK " + r.isOk());
        return r;
    }

    /**
     * Retrieve the connection status
     *
     * @return The corresponding response, includes all data of the response.
     * @throws ECRException, ECRCommunicationException
     */
    @Override
    public Response connectionStatus() throws ECRException, ECRCommunicationException {
        this.log.debug("Entering connectionStatus()");
        Response r = new Response();
        try {
            TecsECR t = new TecsECR();
            t.setMsgType(TecsMessageType.CONNECTION_STATUS);
            try {
                t.setTerminal(Long.valueOf(this.tid));
            } catch (Exception e) {
                this.log.error("Mandatory property tid is empty!");
                throw new Exception("Mandatory property tid is empty!");
            }
            t.setPassword(this.password);
            t.setCurrency(this.currency);
            t.setLanguage(this.language);

            r = sendToTecs(t);
            ((TecsResponse) r).setTransactionType(TransactionType.CONNECTION_STATUS);
            r.setLanguage(this.language);

            if (r.isOk()) {
                this.log.info("connectionStatus successfully completed with TransactionID " + r.getTransactionId() + ".");
            } else {
                this.log.info("connectionStatus not successful.");
            }
        } catch (ECRCommunicationException e) {
            throw e;
        } catch (Exception e) {
            throw new ECRException(e);
        }
        this.log.debug("Leaving connectionStatus batch with OK " + r.isOk());
        return r;
    }

    /**
     * Check if TID matches the required format
     *
     * @param tid TID
     */
    private void checkTid(String tid) {
        long tmpTID;
        try {
            // A null, empty or non-numeric TID fails here with "TID must be a number!". A leading
            // sign such as "+3510000" parses and then goes through the range check.
            tmpTID = Long.parseLong(tid);
        } catch (Exception e) {
            this.log.error("TID must be a number!");
            throw new IllegalArgumentException("TID must be a number!");
        }

        // Accepted TIDs are the literal "00000000", 3510000–3699999 (seven digits) and
        // 88090000–99099999 (eight digits). The zero TID is compared as text, so "0" or "0000000"
        // parse to 0 but are still rejected.
        if (tid.equals("00000000") || (tmpTID >= 3510000 && tmpTID <= 3699999) || (tmpTID >= 88090000 && tmpTID <= 99099999)) {
            // accepted: terminal 00000000 and the two allowed TID ranges
        } else {
            this.log.error(EXCEPTION_MESSAGE_TID_WRONG);
            throw new IllegalArgumentException(EXCEPTION_MESSAGE_TID_WRONG);
        }
    }

    /**
     * Check if password meets requirements
     *
     * @param password Password
     */
    private void checkPassword(String password) {
        // && binds tighter than ||, so null is rejected, the empty string is accepted, and any
        // other password must be exactly 8 characters long.
        if (password == null || password.length() > 0 && password.length() != 8) {
            this.log.error(EXCEPTION_MESSAGE_PASSWORD_WRONG);
            throw new IllegalArgumentException(EXCEPTION_MESSAGE_PASSWORD_WRONG);
        }
    }


}
