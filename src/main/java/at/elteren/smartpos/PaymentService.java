package at.elteren.smartpos;

import at.elteren.smartpos.connector.ConnectionListener;
import at.elteren.smartpos.connector.MessageBuilder;
import at.elteren.smartpos.connector.ResponseListener;
import at.elteren.smartpos.data.Transaction;
import at.elteren.smartpos.exception.TransactionFieldException;
import at.elteren.smartpos.log.Log;
import at.elteren.smartpos.log.LogLevel;
import at.elteren.smartpos.log.Logger;

import java.io.IOException;
import java.io.Serializable;

/**
 * Builds Transaction messages and sends them through one Postman. Each public request method fills
 * a fresh Transaction and sets msgType to choose the operation.
 */
public class PaymentService implements Serializable {
    private final Postman postman;

    /**
     * Uses a TCP connection unless another iConnection is passed in.
     */
    public PaymentService(){
        postman=new Postman(new TCP());
    }

    public PaymentService(iConnection c){
        postman=new Postman(c);

    }

    public void setLogger(Logger l, LogLevel level){
        Log.LOG().setLogger(l,level);
    }

    public void connect(ConnectionListener listener) {
        postman.connect(listener);
    }

    public boolean isConnected(){
        return postman.isConnected();
    }

    public void listen(ResponseListener responseListener){
        postman.startListening(responseListener);
    }

    public void disconnect() throws IOException {
        postman.disconnect();
    }

    /**
     * Any TransactionFieldException from MessageBuilder is thrown before anything is sent.
     */
    public void sendTransaction(Transaction t) throws TransactionFieldException{
        postman.sendMessage(MessageBuilder.buildMessage(t));
    }


    /**
     * initiates a card scan on the payment terminal
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void scan(int terminalNum, String transactionID, String dateTime) throws TransactionFieldException {
        // Only amount, ID, dateTime, terminalNum and msgType are set. Every other field keeps its
        // Transaction default.
        Transaction t = new Transaction();
        // The scan carries no amount, so an empty string is sent.
        t.amount = "";
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        t.msgType = Transaction.MessageType.SCANNER;
        sendTransaction(t);
    }

    /**
     * initiates a card scan on the payment terminal with the internal camera module
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void scanCamera(int terminalNum, String transactionID, String dateTime) throws TransactionFieldException {
        Transaction t = new Transaction();
        t.amount = "";
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        // Differs from scan only in msgType 7364 instead of 7363.
        t.msgType = Transaction.MessageType.SCANNER_CAMERA;
        sendTransaction(t);
    }

    /**
     * initiates the sale on the payment terminal
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @param amount the new sales transaction amount without TIP added
     * @param currency the desired currency for the transaction (EUR, USD, ...)
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void sale(int terminalNum, String transactionID, String dateTime, int amount, String currency) throws TransactionFieldException {
        Transaction t = new Transaction();
        t.amount = String.valueOf(amount);
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        // A plain sale without tip uses msgType 0001, while the tip variant uses 0907.
        t.msgType = Transaction.MessageType.SALE;
        t.sourceID = "1";
        t.cardNum = "";
        t.cvc2 = "";
        t.currency = currency;
        t.receiptNum = "1";
        t.paymentReason = "";
        t.transPlace = "";
        t.authorNum = "";
        t.originInd = "0";
        t.password = "";
        t.ecrdata = "";
        t.langCode = "";
        t.desCurrency = "";
        t.receiptLayout = "";
        t.txOrigin = "1";
        t.personalID = "";

        sendTransaction(t);
    }

    /**
     * initiates the sale on the payment terminal, adds the tip to the amount
     * and writes it to the ECRDATA field (TIP=X; where X is the tip)
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @param amount the new sales transaction amount without TIP added
     * @param tip tip which will be added to the transaction
     * @param currency the desired currency for the transaction (EUR, USD, ...)
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void sale(int terminalNum, String transactionID, String dateTime, int amount, int tip, String currency) throws TransactionFieldException {
        Transaction t = new Transaction();
        // The tip is already included in the amount. With amount 1000 and tip 150, amount is
        // "1150".
        t.amount = String.valueOf(amount + tip);
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        t.msgType = Transaction.MessageType.TIP_SALE;
        t.sourceID = "1";
        t.cardNum = "";
        t.cvc2 = "";
        t.currency = currency;
        t.receiptNum = "1";
        t.paymentReason = "";
        t.transPlace = "";
        t.authorNum = "";
        t.originInd = "0";
        t.password = "";
        // The tip is also reported on its own, so the terminal can split the total. A tip of 150
        // gives "TIP=150;".
        t.ecrdata = "TIP=" + tip + ";";
        t.langCode = "";
        t.desCurrency = "";
        t.receiptLayout = "";
        t.txOrigin = "1";
        t.personalID = "";
        sendTransaction(t);
    }

    /**
     * refund a given amount to a credit card
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @param amount the amount that will be refunded
     * @param currency the desired currency for the transaction (EUR, USD, ...)
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void refund(int terminalNum, String transactionID, String dateTime, int amount, String currency) throws TransactionFieldException {
        Transaction t = new Transaction();
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        t.msgType = Transaction.MessageType.CREDIT_NOTE;
        t.sourceID = "1";
        t.cardNum = "";
        t.cvc2 = "";
        t.amount = String.valueOf(amount);
        t.currency = currency;
        t.receiptNum = "1";
        t.paymentReason = "";
        t.transPlace = "";
        t.authorNum = "";
        t.originInd = "0";
        t.password = "";
        t.ecrdata = "";
        t.langCode = "";
        t.desCurrency = "";
        t.receiptLayout = "";
        t.txOrigin = "1";
        t.personalID = "";

        sendTransaction(t);
    }

    /**
     * cancels the transaction
     * @param terminalNum local terminal number
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @param targetID transaction ID from the transaction that will be cancelled
     * @param amount the amount that will be cancelled
     * @param currency the desired currency for the transaction (EUR, USD, ...)
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void cancellation(int terminalNum, String transactionID, String dateTime, String targetID, int amount, String currency) throws TransactionFieldException {
        Transaction t = new Transaction();
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.terminalNum = String.valueOf(terminalNum);
        t.msgType = Transaction.MessageType.CANCEL;
        t.sourceID = "1";
        // For a cancellation the cardNum field carries the ID of the transaction being cancelled,
        // not a card number.
        t.cardNum = targetID;
        t.cvc2 = "";
        t.amount = String.valueOf(amount);
        t.currency = currency;
        t.receiptNum = "1";
        t.paymentReason = "";
        t.transPlace = "";
        t.authorNum = "";
        // Cancellation sends 2 in both originInd and txOrigin, where sale and refund send 0 and 1.
        t.originInd = "2";
        t.password = "";
        t.ecrdata = "";
        t.langCode = "";
        t.desCurrency = "";
        t.receiptLayout = "";
        t.txOrigin = "2";
        t.personalID = "";

        sendTransaction(t);
    }

    /**
     * abort  is used to abort a counter booking
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void abort(String transactionID, String dateTime) throws TransactionFieldException {
        // No terminal number is set, so terminalNum keeps its Transaction default.
        Transaction t = new Transaction();
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.msgType = Transaction.MessageType.ABORT;
        t.sourceID = "1";
        t.cardNum = "";
        t.cvc2 = "";
        // Abort sends a fixed amount of 1 in EUR whatever the booking was.
        t.amount = "1";
        t.currency = "EUR";
        t.receiptNum = "1";
        t.originInd = "0";
        t.paymentReason = "";
        t.transPlace = "";
        t.authorNum = "";
        t.password = "";
        t.ecrdata = "";
        t.langCode = "";
        t.desCurrency = "";
        t.receiptLayout = "";
        // txOrigin is empty here, unlike the other requests, which send 1 or 2.
        t.txOrigin = "";
        t.personalID = "";
        sendTransaction(t);

    }

    /**
     * checks the current network connection
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void connectionStatus(String transactionID, String dateTime) throws TransactionFieldException {
        // Only ID, dateTime and msgType 2667 are set. No terminal number or amount is sent.
        Transaction t = new Transaction();
        t.ID = transactionID;
        t.dateTime = dateTime;
        t.msgType = Transaction.MessageType.CONNECTION_STATUS;
        sendTransaction(t);

    }

    /**
     * requests reconciliation to be forwarded to network
     * @param transactionID transaction ID from the last reservation transaction (reservation transaction is "fake")
     * @param dateTime date and time from the last reservation transaction (reservation transaction is "fake")
     * @throws TransactionFieldException if something went wrong while generating the message
     */
    @SuppressWarnings("deprecation")
    public void requestReconciliation(String transactionID, String dateTime) throws TransactionFieldException {
        Transaction t = new Transaction();
        t.ID = transactionID;
        t.dateTime = dateTime;
        // Like connectionStatus, only ID, dateTime and msgType are filled in.
        t.msgType = Transaction.MessageType.RECONCILIATION_REQUEST;
        sendTransaction(t);
    }

    @SuppressWarnings("deprecation")
    public String getPort(){
        return postman.getPort();
    }

    @SuppressWarnings("deprecation")
    public void setPort(int port){
        // The port is passed to Postman as a decimal string, so 8080 becomes "8080". getPort
        // returns that string form.
        postman.setPort(String.valueOf(port));
    }

    public void setHostname(String hostname) {
        postman.setHostname(hostname);
    }

    public String getHostname() { return postman.getHostname(); }

}
