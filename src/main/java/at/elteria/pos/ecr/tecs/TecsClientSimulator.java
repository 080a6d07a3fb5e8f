/*
 * Simulates a payment terminal that answers fixed-length request strings. processInput parses one
 * request, picks a response code from the configured TID and password, the message type and the
 * amount or card token, and returns a padded frame built by generateResponse. Three static lists
 * act as the terminal's memory: transactions holds every handled request for later cancellation
 * and capture lookups, and the two turnover lists feed the batch totals and reconciliation data
 * until CLOSE_BATCH replaces them. The first constructor reads the configuration into static
 * fields, which all instances then share until resetConfig forces a reload. In unattended mode,
 * intermediate status frames are written straight to the output stream, so setOutputStream has to
 * be called before such a purchase.
 */
package at.elteria.pos.ecr.tecs;

import at.elteria.helper.CardTechnology;
import at.elteria.helper.I18n;
import at.elteria.helper.StringHelper;
import at.elteria.helper.TestCards;
import at.elteria.pos.gateway.GatewayProtocolBase;
import at.elteria.pos.gateway.ProtocolType;
import at.elteria.pos.logger.ILogger;
import at.elteria.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * All configuration and turnover state is static, so every instance works on one shared simulated
 * terminal and one shared batch.
 */
public class TecsClientSimulator extends GatewayProtocolBase {

    /**
     * These constant values are copied into the operator, serial and VU fields of each approved
     * purchase, cancellation and capture response.
     */
    private static final String OPERATOR_ID = "00000542980 ";
    private static final String SERIAL_NO = "00 012 80";
    private static final String VU = "3510000001";

    /**
     * Assigned by every constructor before loadConfig runs, because loadConfig writes to it.
     */
    private static ILogger log;
    /**
     * An empty value marks the configuration as not loaded. A successful load always leaves it
     * non-empty, because the property defaults to "00000000".
     */
    private static String tid = "";
    private static String password;
    private static String terminalLanguage;
    /**
     * When true, terminalCompute replaces every requested delay with 200 ms.
     */
    private static boolean terminalComputeNoWaitTime = true;
    private static boolean partialCancelAllowed = false;
    private static boolean unattendedMode = false;
    private static boolean useCardToken = false;
    /**
     * Holds approved purchases and captures. CLOSE_BATCH sums it into the batch totals and
     * RECONCILIATION reports it.
     */
    private static List<TecsSimulatorTransaction> turnOverCredit = new LinkedList<TecsSimulatorTransaction>();
    /**
     * Holds credit notes, which are the only entries counted as debit turnover.
     */
    private static List<TecsSimulatorTransaction> turnOverDebit = new LinkedList<TecsSimulatorTransaction>();
    /**
     * processInput appends every request here, rejected ones included, and nothing in this class
     * removes entries. Cancellation and capture lookups only accept entries whose response code is
     * OK.
     */
    private static List<TecsSimulatorTransaction> transactions = new ArrayList<TecsSimulatorTransaction>();

    private InputStream in;
    /**
     * The stream that send writes to. Only unattended purchases use it, and it must be set before
     * they reach send.
     */
    private OutputStream out;

    /**
     * Creates the simulator and loads the configuration file if it is not loaded yet
     */
    public TecsClientSimulator() {
        log = LogManager.getLogger();
        // If loadConfig failed with an IOException, tid stays empty and the next constructor tries
        // again. Once a load succeeds, later instances reuse the static values.
        if (tid.isEmpty()) {
            loadConfig();
        }
    }

    /**
     * Load the configuration for the TECS Client
     */
    private static void loadConfig() {
        try {

            Properties configFile = new Properties();
            // The file name is relative, so the file is looked up in the process working
            // directory. Try-with-resources closes the stream even if load throws.
            try (FileInputStream configStream = new FileInputStream(new File("evronix.gateway.properties"))) {
                configFile.load(configStream);
            }
            tid = configFile.getProperty("evronix.tid", "00000000");
            // The TID is padded to 8 characters and its spaces become '0', so the equals check in
            // processInput compares against this normalised form.
            tid = StringHelper.padLeft(tid, 8).replace(' ', '0');
            password = configFile.getProperty("evronix.tecs.password", "        ");
            // The password keeps space padding, so a request must carry the same 8-character
            // padded value to pass the check.
            password = StringHelper.padLeft(password, 8);
            // The language key has no default and is upper-cased before it is handed to I18n.
            terminalLanguage = configFile.getProperty("evronix.terminalLanguage").toUpperCase();
            // Boolean.parseBoolean returns false for a missing key or any value other than "true".
            // A successful load therefore turns off the no-wait default unless the file says true.
            terminalComputeNoWaitTime = Boolean.parseBoolean(configFile.getProperty("evronix.terminalComputeNoWaitTime"));
            partialCancelAllowed = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.partialCancelAllowed"));
            unattendedMode = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.unattendedMode"));
            useCardToken = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.useCardToken"));
            I18n.setLanguage(terminalLanguage);

        } catch (IOException e) {
            // On failure, every field keeps its previous value and tid stays empty, so the log
            // lines below show the old or initial values.
            log.warn("Can't load zvt config params! " + e.getMessage());
        }

        log.debug("TECS Client Config");
        log.debug("-----------------");
        log.debug("Terminal ID (TID): " + tid);
        log.debug("Terminal Password: " + password);
        log.debug("Terminal Language: " + terminalLanguage);
        log.debug("Unattended Mode: " + unattendedMode);
        log.debug("Partial Cancel allowed: " + partialCancelAllowed);
        log.debug("Use Card Token: " + useCardToken);
        log.debug("No wait time while terminal compute: "+terminalComputeNoWaitTime);
    }

    /**
     * These getters expose the loaded values to other classes in the package and to subclasses.
     * They return null or empty values before a successful load.
     */
    protected static String getTid() {
        return tid;
    }

    protected static String getPassword() {
        return password;
    }

    protected static String getTerminalLanguage() {
        return terminalLanguage;
    }

    /**
     * Only the TID is cleared. The next constructor sees the empty marker and reloads every field
     * from the file.
     */
    public static void resetConfig() {
        tid = "";
    }

    /**
     * Converts an amount to a whole-cent string for the batch and reconciliation fields. For
     * example, 15.5 becomes 1550.0 and is printed as "1550". The "#" pattern prints no decimals or
     * grouping and rounds the product, so 1998.9999999999998 becomes "1999".
     */
    private static String getBCDAmount(double amount) {
        double tempInput = amount;
        tempInput = tempInput * 100;
        BigDecimal output = BigDecimal.valueOf(tempInput);
        DecimalFormat format = new DecimalFormat("#");
        format.setDecimalSeparatorAlwaysShown(false);
        return format.format(output);
    }

    /**
     * Handles one request. It parses the request, checks the terminal credentials, runs the
     * type-specific handling, stores the result in transactions and returns the final frame. For
     * unattended purchases, extra status frames are sent during processing.
     */
    @Override
    public String processInput(String req) {
        // log request
        log.debug("TecsClientSimulator started...");
        log.debug("[REQ >>] " + req);

        //parse incomming request, send out errors on invalid fields!
        log.debug("Evaluate request string for consistency...");
        TecsSimulatorTransaction request;
        try {
            // The parsing constructor rejects malformed input with IllegalArgumentException.
            request = new TecsSimulatorTransaction(req);
        } catch (IllegalArgumentException e) {
            log.warn(e.getMessage());
            // A rejected parse is answered under transaction id "0" as a transaction response. It
            // returns before the request would be stored in transactions.
            return generateResponse(new TecsSimulatorTransaction("0", TecsMessageType.TRANSACTION_RESPONSE), ResponseCodes.INVALID_MESSAGE);
        }

        //Check terminal data
        ResponseCodes responseCode = ResponseCodes.OK;
        // The switch below may overwrite this code. TERMINAL_STATUS, CLOSE_BATCH, DIAGNOSIS and
        // KILL_APPLICATION always replace it; a valid card token does not clear INVALID_TERMINAL.
        if (!request.getPassword().equals(password) || !request.getTid().equals(tid)) {
            responseCode = ResponseCodes.INVALID_TERMINAL;
            log.warn("Terminal ID (TID) or Password not match! Expected TID " + tid + " got from request: " + request.getTid() + ", expected password: " + password + " got from request: " + request.getPassword());
        }

        // The case decides the response code and fills the fields that generateResponse later
        // copies into the frame. Cancellation and capture may replace request with a copy of the
        // original transaction.
        switch (request.getMessageType()) {

            case TERMINAL_STATUS:
                terminalCompute(500);
                responseCode = ResponseCodes.PINPAD_READY;
                break;

            case PURCHASE:
            case PURCHASE_WITH_TIP:
            case CREDIT_NOTE:

                // A random card is the default. It is replaced only when a card token or a special
                // test amount selects another one.
                TestCards testCard = TestCards.getRandomTestCard();

                // With tokens enabled and a card number present, the amount rules below are
                // skipped entirely.
                if (useCardToken && !StringHelper.isNullOrEmpty(request.getCardNumber())) {
                    // Only the part before the first underscore is checked. For example,
                    // "ab12_0325" becomes the reference "AB12".
                    String cardReference = request.getCardNumber().toUpperCase().split("_")[0];
                    if (TestCards.checkCardReference(cardReference)) {
                        responseCode = (responseCode == ResponseCodes.INVALID_TERMINAL) ? responseCode : ResponseCodes.OK;
                        testCard = TestCards.getTestCardByCardReference(cardReference);
                    } else {
                        // An unknown card reference rejects the purchase here. The check at the
                        // response-code test below then stops further processing.
                        responseCode = ResponseCodes.INVALID_MESSAGE;
                    }
                } else {
                    //CARD ERRORS
                    if (request.getAmount() == 99.00) { //cancel transaction
                        responseCode = ResponseCodes.TRANSACTION_CANCELLED;
                    } else if (request.getAmount() == 9.9) { //cancel transaction
                        responseCode = ResponseCodes.TRANSACTION_CANCELLED;
                    } else if (request.getAmount() == 99.10) { //pinpad device error
                        responseCode = ResponseCodes.PINPAD_DEVICE_ERROR;
                    } else if (request.getAmount() == 9.1) { //pinpad device error
                        responseCode = ResponseCodes.PINPAD_DEVICE_ERROR;
                    } else if (request.getAmount() == 98.00) { //test credit card
                        testCard = TestCards.getCreditCard();
                    } else if (request.getAmount() == 8.0) { //test credit card
                        testCard = TestCards.getCreditCard();
                    } else if (request.getAmount() == 98.10) { //test master card
                        testCard = TestCards.getMasterCard();
                    } else if (request.getAmount() == 8.1) { //test master card
                        testCard = TestCards.getMasterCard();
                    } else if (request.getAmount() == 98.20) { //test visa card
                        testCard = TestCards.getVisa();
                    } else if (request.getAmount() == 8.2) { //test visa card
                        testCard = TestCards.getVisa();
                    } else if (request.getAmount() == 98.30) { //test signature based credit card
                        testCard = TestCards.getSignatureBasedCreditCard();
                    } else if (request.getAmount() == 8.3) { //test signature based credit card
                        testCard = TestCards.getSignatureBasedCreditCard();
                    } else if (request.getAmount() == 97.00) { //test debit / pin debit card
                        testCard = TestCards.getDebitCard();
                    } else if (request.getAmount() == 7.0) { //test debit / pin debit card
                        testCard = TestCards.getDebitCard();
                    } else if (request.getAmount() == 97.10) { //test maestro pin base card
                        testCard = TestCards.getMaestro();
                    } else if (request.getAmount() == 7.1) { //test maestro pin base card
                        testCard = TestCards.getMaestro();
                    } else if (request.getAmount() == 97.20) { //test master debit pin base card
                        testCard = TestCards.getMasterCardDebit();
                    } else if (request.getAmount() == 7.2) { //test master debit pin base card
                        testCard = TestCards.getMasterCardDebit();
                    } else if (request.getAmount() == 97.30) { //test maestro Contactless NO CVM Card
                        testCard = TestCards.getMaestroCtlsNoCVM();
                    } else if (request.getAmount() == 7.3) { //test maestro Contactless NO CVM Card
                        testCard = TestCards.getMaestroCtlsNoCVM();
                    } else if (request.getAmount() == 97.40) { //test maestro Contactless PIN Card
                        testCard = TestCards.getMaestroCtlsPin();
                    } else if (request.getAmount() == 7.4) { //test maestro Contactless PIN Card
                        testCard = TestCards.getMaestroCtlsPin();
                    } else if (request.getAmount() == 97.50) { //test maestro chip PIN card
                        testCard = TestCards.getMaestroChipPin();
                    } else if (request.getAmount() == 7.5) { //test maestro chip PIN card
                        testCard = TestCards.getMaestroChipPin();
                    }
                }

                // This check runs on both the token and the amount path, so an unattended credit
                // note is refused whichever card was chosen.
                if (unattendedMode) {
                    if (request.getMessageType().equals(TecsMessageType.CREDIT_NOTE)) {
                        //credit notes are not allowed in unattended mode
                        responseCode = ResponseCodes.INVALID_MESSAGE_TYPE;
                    }
                }

                // Any non-OK code ends the case here. The purchase then gets no card data and no
                // turnover entry, but it is still stored in transactions with that code.
                if (responseCode != ResponseCodes.OK) {
                    break;
                }

                if (unattendedMode) {

                    // Status frames reuse the request's transaction id and carry an all-zero auth
                    // code. Because the message type is STATUS_MESSAGE, the frame header uses that
                    // code.
                    TecsSimulatorTransaction statusUpdate = new TecsSimulatorTransaction(request.getTransactionId(), TecsMessageType.STATUS_MESSAGE);
                    statusUpdate.setAuthCode("000000000");

                    // card inserted to terminal, status update
                    terminalCompute(3000);
                    log.info("Card inserted by customer");
                    // Each send writes a complete frame before processInput returns the final one.
                    // The client sees TX_INITIALSE, TX_IN_PROGRESS, STATUS_MESSAGE_SALE,
                    // DATA_EXCHANGE_START and DATA_EXCHANGE_END in that order.
                    send(generateResponse(statusUpdate, ResponseCodes.TX_INITIALSE));
                    terminalCompute(500);
                    send(generateResponse(statusUpdate, ResponseCodes.TX_IN_PROGRESS));
                    terminalCompute(500);

                    // Tx process running, send status update to client
                    send(generateResponse(statusUpdate, ResponseCodes.STATUS_MESSAGE_SALE));
                    terminalCompute(500);

                    // send data exchange related status messages
                    send(generateResponse(statusUpdate, ResponseCodes.DATA_EXCHANGE_START));
                    terminalCompute(1000);
                    send(generateResponse(statusUpdate, ResponseCodes.DATA_EXCHANGE_END));

                } else {
                    //simulate costumer process with card...
                    terminalCompute(5000);
                }

                // Purchases (with or without tip) other than pre-authorizations count as credit
                // turnover, and only credit notes count as debit turnover.
                if ((request.getMessageType() == TecsMessageType.PURCHASE || request.getMessageType() == TecsMessageType.PURCHASE_WITH_TIP)
                        && request.getTransactionOriginIdentifier() != TecsTxOriginIdentifier.PRE_AUTHORIZATION) {
                    turnOverCredit.add(request);
                }

                // "1" is the type written for every approved purchase or credit note. Approved
                // cancellations and captures are given "N" further down.
                String txType = "1";

                if (request.getMessageType() == TecsMessageType.CREDIT_NOTE) {
                    turnOverDebit.add(request);
                }

                //Fill in response data for the receipt to be printed at the POS
                request.setTxType(txType);
                // With tokens, the card's long reference is echoed back. Otherwise the PAN and
                // expiry are joined by an underscore.
                if (useCardToken) {
                    request.setCardNumber(testCard.getCardReferenceLongFormat());
                } else {
                    request.setCardNumber(testCard.getPan() + "_" + testCard.getExp());
                }
                request.setCardIssuer("PAYCO UPC" + ";" + testCard.getBrand());
                request.setEcrData(";");

                // For MOTO transactions, the card's own cardholder-authentication text is replaced
                // by NO CVM and a MOTO footer.
                if (request.getTransactionOriginIdentifier() == TecsTxOriginIdentifier.MOTO) {
                    request.setCardHolderAuthentication("NO CVM");
                    request.setReceiptFooter("MOTO" + ";");
                } else {
                    request.setCardHolderAuthentication(testCard.getZVTCardHolderAuthentication().getCardHolderAuthenticationText());
                }
                request.setAid(testCard.getAppID());
                // These values are generated fresh for each approval. The AC has 16 and the CVM 6
                // hex characters; the RRN has 12 digits and the auth code 6 digits.
                request.setAc(getCrypto());
                request.setCvm(getCVM());
                request.setRrn(getRRN());
                request.setStan(getStan());
                request.setAuthCode(getAuthCode());
                request.setSerialNo(SERIAL_NO);
                request.setOeratorId(OPERATOR_ID);
                request.setVu(VU);
                // The contactless flag is true only when the chosen test card reports NFC
                // technology.
                request.setCtls(testCard.getZVTCardTechnology() == CardTechnology.NFC);
                request.setAuthCode(getAuthCode());

                break;

            case CANCELLATION:
            case CAPTURE:

                // A credential failure stops here, so the transaction list is not searched and no
                // original is marked processed.
                if (responseCode != ResponseCodes.OK) {
                    break;
                }

                TecsSimulatorTransaction transactionToProcess = null;
                boolean transactionToProcessIsPurchase = false;
                boolean transactionToProcessIsPreAuth = false;

                boolean requestIsCancel = false;
                // Only a FACE2FACE cancellation counts as a cancel. Any other cancellation matches
                // none of the accepted cases below and ends as INVALID_TRANSACTION.
                if (request.getMessageType().equals(TecsMessageType.CANCELLATION)) {
                    if (request.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.FACE2FACE)) {
                        requestIsCancel = true;
                    }
                }

                boolean requestIsCapture = false;
                // Likewise, only a CAPTURE message with CAPTURE origin counts as a capture.
                if (request.getMessageType().equals(TecsMessageType.CAPTURE)) {
                    if (request.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.CAPTURE)) {
                        requestIsCapture = true;
                    }
                }

                // Searches in insertion order and the first match wins. The two flags are reset on
                // each pass, so after the break they describe the matched transaction.
                for (TecsSimulatorTransaction tmpTx : transactions) {

                    transactionToProcessIsPurchase = false;
                    if (tmpTx.getMessageType().equals(TecsMessageType.PURCHASE)) {
                        if (tmpTx.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.FACE2FACE)) {
                            transactionToProcessIsPurchase = true;
                        }
                    }

                    transactionToProcessIsPreAuth = false;
                    if (tmpTx.getMessageType().equals(TecsMessageType.PURCHASE)) {
                        if (tmpTx.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.PRE_AUTHORIZATION)) {
                            transactionToProcessIsPreAuth = true;
                        }
                    }

                    // Only face-to-face purchases, pre-authorizations and credit notes can be the
                    // target of a cancellation or capture.
                    if (transactionToProcessIsPurchase
                            || transactionToProcessIsPreAuth
                            || tmpTx.getMessageType().equals(TecsMessageType.CREDIT_NOTE)) {
                        if (tmpTx.getTransactionId().equals(request.getOriginalTransactionId())) {
                            // Only approved originals qualify. A rejected attempt stored under the
                            // same id is skipped.
                            if (tmpTx.getRc().getRC().equals(ResponseCodes.OK.getRC())) {
                                transactionToProcess = tmpTx;
                                break;
                            }
                        }
                    }
                }

                if (transactionToProcess == null) {
                    //transaction not found!
                    responseCode = ResponseCodes.INVALID_TRANSACTION;
                    request.setEcrData(";");
                    request.setAuthCode("000000000");
                } else if (transactionToProcess.isProcessed()
                        && (transactionToProcessIsPurchase || transactionToProcess.getMessageType().equals(TecsMessageType.CREDIT_NOTE))
                        && requestIsCancel
                ) {
                    responseCode = ResponseCodes.TRANSACTION_ALREADY_CANCELLED;
                    request.setProcessed(true);
                    request.setOriginalStan(transactionToProcess.getStan());
                    request.setRrn(transactionToProcess.getRrn());
                } else if ((transactionToProcess.getTransactionSourceId().equals(request.getTransactionSourceId())
                                && (transactionToProcessIsPurchase || transactionToProcessIsPreAuth) && requestIsCancel
                                && ((partialCancelAllowed && request.getAmount() <= transactionToProcess.getAmount())
                                    || transactionToProcess.getAmount().equals(request.getAmount())))
                        || (requestIsCancel && transactionToProcess.getMessageType().equals(TecsMessageType.CREDIT_NOTE) && transactionToProcess.getAmount().equals(request.getAmount()))
                        || (transactionToProcessIsPreAuth && requestIsCapture && request.getAmount() <= transactionToProcess.getAmount())
                ) {

                    // The earlier state is read before marking, so a cancel aimed at an already
                    // captured pre-auth can be logged.
                    boolean wasProcessed = transactionToProcess.isProcessed();
                    transactionToProcess.setProcessed(true);

                    if (requestIsCancel
                            && transactionToProcessIsPreAuth
                            && wasProcessed
                    ) {
                        log.error("Do not try to cancel a capture transaction! - Cancel the former preAuth!");
                    }

                    // The new request's transaction id and the incoming request are saved before
                    // request is replaced. The capture turnover below needs the caller's own
                    // request and amount.
                    String tmpTxId = request.getTransactionId();
                    TecsSimulatorTransaction capturedRequest = request;
                    // The response is a copy built from the original transaction, so its card and
                    // receipt data are echoed back. It is linked to the original through its id
                    // and STAN.
                    request = new TecsSimulatorTransaction(transactionToProcess);
                    request.setTransactionId(tmpTxId);
                    request.setTxType("N");
                    request.setOriginalTransactionId(transactionToProcess.getTransactionId());
                    request.setOriginalStan(transactionToProcess.getStan());

                    //Create new "created" values
                    request.setStan(getStan());
                    request.setSerialNo(SERIAL_NO);
                    request.setOeratorId(OPERATOR_ID);
                    request.setVu(VU);

                    //clear turnover!
                    if (requestIsCancel) {
                        TecsSimulatorTransaction tmpTxn = null;
                        for (TecsSimulatorTransaction tx : turnOverCredit) {
                            if (tx.getTransactionId().equals(request.getOriginalTransactionId())) {
                                tmpTxn = tx;
                            }
                        }
                        turnOverCredit.remove(tmpTxn);

                        tmpTxn = null;
                        for (TecsSimulatorTransaction tx : turnOverDebit) {
                            if (tx.getTransactionId().equals(request.getOriginalTransactionId())) {
                                tmpTxn = tx;
                            }
                        }
                        turnOverDebit.remove(tmpTxn);
                    } else {
                        // The capture's requested amount enters credit turnover. The pre-auth
                        // itself was kept out of turnover when it was approved.
                        turnOverCredit.add(capturedRequest);
                    }
                } else if (transactionToProcessIsPreAuth && requestIsCapture && request.getAmount() > transactionToProcess.getAmount()) {
                    //capture amount exceeds the pre-authorized amount
                    responseCode = ResponseCodes.AMOUT_TO_HIGH;
                    request.setProcessed(true);
                    request.setEcrData(";");
                    request.setAuthCode("000000000");
                    request.setOriginalStan(transactionToProcess.getStan());
                    request.setRrn(transactionToProcess.getRrn());
                } else {
                    responseCode = ResponseCodes.INVALID_TRANSACTION;
                    request.setEcrData(";");
                    request.setAuthCode("000000000");
                }

                terminalCompute(1000);
                break;

            case CLOSE_BATCH:

                // Credentials are not checked for batch closing. Both lists are summed, and the
                // result is EOD_EMPTY when neither has entries.
                responseCode = ResponseCodes.TECS_EOD_OK;
                double creditAmount = 0;
                int creditTxCount = 0;
                for (TecsSimulatorTransaction tx : turnOverCredit) {
                    creditAmount += tx.getAmount();
                    creditTxCount++;
                }

                double debitAmount = 0;
                int debitTxCount = 0;
                for (TecsSimulatorTransaction tx : turnOverDebit) {
                    debitAmount += tx.getAmount();
                    debitTxCount++;
                }

                if (debitTxCount == 0 && creditTxCount == 0) {
                    responseCode = ResponseCodes.TECS_EOD_EMPTY;
                }
                // Example: credits of 10.00 and 5.50 and one 3.00 credit note give
                // "EOD=TOTAL:2:1550:1:300;".
                request.setEcrData("EOD=TOTAL:" + creditTxCount + ":" + getBCDAmount(creditAmount) + ":" + debitTxCount + ":" + getBCDAmount(debitAmount) + ";");

                // New lists start the next batch. transactions is untouched, so a later cancel
                // still finds its original but finds nothing to remove from turnover.
                turnOverDebit = new LinkedList<TecsSimulatorTransaction>();
                turnOverCredit = new LinkedList<TecsSimulatorTransaction>();

                break;

            case DIAGNOSIS:

                // Fixed diagnostic text is spread over the ECR data, header, footer and
                // bonus-points fields. Only the TID, prefixed with "0", comes from the
                // configuration.
                responseCode = ResponseCodes.KEEPALIVE_SUCCESSFULLY;
                request.setEcrData("TID=0" + tid + ";HOST=tca.payco.example;PORT=23443;MEDIA=WIFI;NAT=1.30.0;APP=5.254.0;EMV=EMV Version 001;PKG=1.15.0;SWNAME=SUNMI_ANDROID_TC_AT_1111_1100T;");
                request.setReceiptHeader("IP=192.168.100.120;SM=255.255.255.0;GW=192.168.100.1;MAC=0C:25:76:4F:D3:C2;");
                request.setReceiptFooter("DNS1=192.168.100.1;DNS2=10.0.0.1;");
                request.setBonusPoints("SN=P211199V00034;HW=1.00;FW=1.5.3;BOOT=1.01;SDK=2.03;");

                break;

            case KILL_APPLICATION:
                responseCode = ResponseCodes.KILL_APP;
                break;

            case RECONCILIATION:
                // the open batch goes back as RECON_DATA in the extended part (generateResponse)
                break;

            default:
                // Any type without a case, including STATUS_MESSAGE and TRANSACTION_RESPONSE, is
                // refused.
                responseCode = ResponseCodes.INVALID_MESSAGE_TYPE;
                break;
        }

        // The code is stored on the response object because generateResponse(request) reads it
        // back from there.
        request.setRc(responseCode);

        // After an approved cancel or capture, the stored object is the copy, not the incoming
        // request.
        transactions.add(request);

        // With every flag false, the method returns finalMessage. The other payloads exist for
        // exercising client parsing of combined, truncated, blank or fixed frames.
        boolean testStatusAndFinalMessage = false;
        boolean testFinalAndCorruptStatusMessage = false;
        boolean testCannedPurchaseMessage = false;
        boolean testCorruptMessage = false;
        boolean testWhitespaceMessage = false;
        boolean testEmptyMessage = false;

        //Add processing update for the app!
        TecsSimulatorTransaction statusMessage = new TecsSimulatorTransaction(request.getTransactionId(), TecsMessageType.STATUS_MESSAGE);
        statusMessage.setAuthCode("000000000");
        // A DATA_EXCHANGE_END status frame is prepared for the flag that sends a status frame
        // ahead of the final one.
        String firstMessage = generateResponse(statusMessage, ResponseCodes.DATA_EXCHANGE_END);
        String finalMessage = generateResponse(request);

        // A literal response sequence, returned verbatim only when its flag is set.
        String cannedPurchaseMessage = "0993000202301261117123205747202301261117120000000000701TX_IN_PROGRESS                                                                                                                                                                                        00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000000100SALE                                                                                                                                                                                                  00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000003001DATA_EXCHANGE_START                                                                                                                                                                                   00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000003002DATA_EXCHANGE_END                                                                                                                                                                                     00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             00000000000000000000099300020230126111712320000220230126111728895784   0000Genehmigt                                                                       L 491520******3410_3006                   PAYCO UPC VI;Visa Debit                 00000035112541200000542980 00 000 0200000000000000000000554234000000000;OTS=20230126111712;                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 NO CVM;AID: A0000000031010;AC: BCA4488CEC02D6D6;RRN,302611554234;CTLS;                                                                                                                                  0                   ";

        // Only the first true flag decides the payload. With all flags off, finalMessage is sent.
        if (testStatusAndFinalMessage) {
            return firstMessage + finalMessage;
        } else if (testFinalAndCorruptStatusMessage) {
            return finalMessage + firstMessage.substring(0, finalMessage.length() - 10);
        } else if (testCorruptMessage) {
            return finalMessage.substring(0, finalMessage.length() - 10);
        } else if (testWhitespaceMessage) {
            return "                                  ";
        } else if (testEmptyMessage) {
            return "\0";
        } else if (testCannedPurchaseMessage) {
            return cannedPurchaseMessage;
        }

        return finalMessage;
    }

    /**
     * Uses the response code already stored on the transaction.
     */
    private String generateResponse(TecsSimulatorTransaction request) {
        return generateResponse(request, request.getRc());
    }

    /**
     * Builds one frame by appending fields in a fixed order. It then prepends the total length, so
     * the field order and widths must match what the client parses.
     */
    private String generateResponse(TecsSimulatorTransaction request, ResponseCodes responseCode) {

        String response = "";

        response += request.getTransactionId();
        // Only terminal status and status messages keep their own type code. Every other request
        // is answered as a transaction response.
        switch (request.getMessageType()) {
            case TERMINAL_STATUS:
                response += TecsMessageType.TERMINAL_STATUS.getCode();
                break;
            case STATUS_MESSAGE:
                response += TecsMessageType.STATUS_MESSAGE.getCode();
                break;
            default:
                response += TecsMessageType.TRANSACTION_RESPONSE.getCode();
                break;
        }

        response += request.getFormattedTransactionDateTime();
        // "%-n.ns" pads with spaces on the right and cuts longer values to n characters, which
        // keeps each field at its fixed width.
        response += String.format("%-9.9s", request.getAuthCode());
        response += String.format("%-4.4s", responseCode.getRC());
        response += String.format("%-80.80s", responseCode.getResponseText());
        response += String.format("%-2.2s", request.getTxType());
        response += String.format("%-40.40s", request.getCardNumber());
        response += String.format("%-40.40s", request.getCardIssuer());
        // An empty VU becomes 15 spaces. Any other value is padded with StringHelper.padLeft to
        // 15, and its spaces become zeros.
        response += (request.getVu().isEmpty() ? String.format("%-15.15s", "") : StringHelper.padLeft(request.getVu(), 15).replace(' ', '0'));
        response += String.format("%-12.12s", request.getOperatorId());
        response += String.format("%-9.9s", request.getSerialNo());
        // The original transaction id is padded the same way and its spaces become zeros.
        response += StringHelper.padLeft(request.getOriginalTransactionId(), 20).replace(' ', '0');
        response += String.format("%-6.6s", request.getStan());
        response += String.format("%-6.6s", request.getOriginalStan());
        response += "000";
        response += String.format("%-250.250s", request.getEcrData());
        // These five fields are always blank: 20, 20, 20, 25 and 50 spaces.
        response += String.format("%-20.20s", "");
        response += String.format("%-20.20s", "");
        response += String.format("%-20.20s", "");
        response += String.format("%-25.25s", "");
        response += String.format("%-50.50s", "");
        response += String.format("%-100.100s", request.getReceiptHeader());
        response += String.format("%-100.100s", request.getReceiptFooter());
        response += String.format("%-100.100s", request.getBonusPoints());
        response += "00000000000000000000";
        // The block is added only when a reconciliation got code OK, so a TID or password mismatch
        // returns the plain frame.
        if (request.getMessageType() == TecsMessageType.RECONCILIATION && responseCode == ResponseCodes.OK) {
            // sales count as debits, credit notes as credits; amounts in cents
            String recon = "RECON_DATA={\"DCS\":" + turnOverCredit.size() + ",\"DAS\":" + getBCDAmount(total(turnOverCredit))
                    + ",\"CCS\":" + turnOverDebit.size() + ",\"CTS\":" + getBCDAmount(total(turnOverDebit)) + ",\"CUR\":\"EUR\"}";
            // The block carries its own 4-digit length, which counts those four digits. For
            // example, a 60-character block is prefixed with "0064".
            response += String.format("%04d", recon.length() + 4) + recon;
        }

        // The total length also counts its own four digits. For example, a 1000-character body is
        // sent as "1004" followed by the body.
        response = String.format("%04d", response.length() + 4) + response;

        return response;
    }

    /**
     * Sums the amounts of a turnover list. An empty list gives 0.
     */
    private static double total(List<TecsSimulatorTransaction> turnOver) {
        double sum = 0;
        for (TecsSimulatorTransaction tx : turnOver) {
            sum += tx.getAmount();
        }
        return sum;
    }

    /**
     * Blocks the calling thread to imitate terminal work. With no-wait enabled, every call sleeps
     * 200 ms whatever the requested time.
     */
    private void terminalCompute(long millis) {
        try {
            if (terminalComputeNoWaitTime) {
                millis = 200;
            }
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            log.error(e.getMessage());
            // Restoring the interrupt flag lets the caller still see the interruption after the
            // log entry.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }

    /**
     * The STAN, auth code and RRN use digits only. The CVM and AC add the letters A–F.
     */
    private String getStan() {
        return getRandomAlphanumeric(6, true);
    }

    private String getAuthCode() {
        return getRandomAlphanumeric(6, true);
    }

    private String getCVM() {
        return getRandomAlphanumeric(6, false);
    }

    private String getCrypto() {
        return getRandomAlphanumeric(16, false);
    }

    private String getRRN() {
        return getRandomAlphanumeric(12, true);
    }

    /**
     * Picks each character independently from the digit set, or from digits plus A–F.
     */
    private String getRandomAlphanumeric(int length, boolean onlyNumbers) {
        String alphaNumericString = "0123456789";

        if (!onlyNumbers) {
            //add hex letters for alphanumeric strings
            alphaNumericString += "ABCDEF";
        }

        StringBuilder sb = new StringBuilder(length);

        // Math.random() is below 1, so the index always stays inside the set. For example, with 16
        // characters a value of 0.99 gives index 15, which is 'F'.
        for (int i = 0; i < length; i++) {
            // generate a random number between 0 to alphaNumericString variable length
            int index = (int) (alphaNumericString.length() * Math.random());

            // add random character to the final string
            sb.append(alphaNumericString.charAt(index));
        }

        return sb.toString();
    }

    @Override
    public void setInputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * The base class is told that frames have a fixed length. getLengthField supplies the value
     * used with it.
     */
    @Override
    public ProtocolType getProtocolType() {
        return ProtocolType.FIXED_LENGTH;
    }

    @Override
    public int getLengthField() {
        return 508;
    }

    /**
     * Writes one frame immediately and flushes it, so the client can read status frames before the
     * final response.
     */
    private void send(String msg) {
        try {
            log.debug("[SEND >>] " + msg);
            // getBytes uses the platform default charset. An IOException is only printed and
            // processing continues, and a null stream throws NullPointerException here.
            out.write(msg.getBytes());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
