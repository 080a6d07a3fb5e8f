/*
 * Simulates a payment terminal behind a POS gateway: processInput parses a fixed-length request
 * into a TecsSimulatorTransaction, checks its terminal ID and password against values loaded from
 * a properties file, and returns a length-prefixed, fixed-width response string. Purchases, tip
 * purchases and credit notes choose a test card by card token, by a special amount or at random,
 * then fill in random STAN, RRN, auth code and cryptogram values and record turnover.
 * Cancellations and captures look up an earlier approved transaction in a history list, and a
 * batch close totals the turnover and clears it. Configuration, turnover lists and history are all
 * static, so every instance shares them. In unattended mode, status messages go straight to the
 * output stream before processInput returns.
 */
package at.evronix.pos.ecr.tecs;

import at.evronix.helper.CardTechnology;
import at.evronix.helper.I18n;
import at.evronix.helper.StringHelper;
import at.evronix.helper.TestCards;
import at.evronix.pos.gateway.GatewayProtocolBase;
import at.evronix.pos.gateway.ProtocolType;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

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
 * Gateway protocol that answers requests itself rather than forwarding them. The constructor must
 * run before processInput, because it sets the static logger and loads the configuration.
 */
public class TecsClientSimulator extends GatewayProtocolBase {

    /**
     * Fixed values copied into approved purchase responses and into successful cancel or capture
     * responses. OPERATOR_ID is exactly 12 characters, trailing space included, and SERIAL_NO is
     * exactly 9, which matches the widths generateResponse gives their fields.
     */
    private static final String OPERATOR_ID = "00000542980 ";
    private static final String SERIAL_NO = "00 012 80";
    private static final String VU = "3510000001";
    private static ILogger log;

    /**
     * An empty tid means the configuration has not been loaded yet. The constructor checks this,
     * and resetConfig sets it back to empty.
     */
    private static String tid = "";
    private static String password;
    private static String terminalLanguage;
    private static boolean terminalComputeNoWaitTime = true;
    private static boolean partialCancelAllowed = false;
    private static boolean unattendedMode = false;
    private static boolean useCardToken = false;

    /**
     * turnOverCredit holds approved purchases and captures since the last CLOSE_BATCH, and
     * turnOverDebit holds approved credit notes. transactions keeps every request handled by
     * processInput with its response code, and cancellations and captures search it.
     */
    private static List<TecsSimulatorTransaction> turnOverCredit = new LinkedList<>();
    private static List<TecsSimulatorTransaction> turnOverDebit = new LinkedList<>();
    private static List<TecsSimulatorTransaction> transactions = new ArrayList<>();

    /**
     * in is only stored by setInputStream, while out is where send writes the unattended-mode
     * status messages, so setOutputStream must be called before such a purchase.
     */
    private InputStream in;
    private OutputStream out;


    /**
     * The static logger is assigned first because loadConfig logs through it. The configuration is
     * read only while tid is empty, so later instances reuse the loaded values until resetConfig
     * is called.
     */
    public TecsClientSimulator() {
        log = LogManager.getLogger();
        if(tid.isEmpty()){
            loadConfig();
        }
    }

    /**
     * Reads the properties file from the working directory into the static fields and logs the
     * result with the password masked. On an IOException, which can only come from opening or
     * loading the file, every field keeps its previous value and tid stays empty, so the next
     * constructor tries again.
     */
    private static void loadConfig(){
        try {
            Properties configFile = new Properties();
            try (FileInputStream fr = new FileInputStream(new File("evronix.gateway.properties"))) {
                configFile.load(fr);
            }

            // fetch config params
            tid = StringHelper.padLeft(configFile.getProperty("evronix.tid","00000000"),8).replace(' ','0');
            // The tid above is padded to 8 characters with its spaces turned into zeros, so "1234"
            // becomes "00001234". The password is padded to 8 but keeps its spaces. Both must
            // equal the request's fields exactly.
            password = StringHelper.padLeft(configFile.getProperty("evronix.tecs.password","        "),8);
            // The upper-cased language is also handed to I18n below, which drives the language of
            // its texts.
            terminalLanguage = configFile.getProperty("evronix.terminalLanguage").toUpperCase();
            // Boolean.parseBoolean yields false for a missing key or any text other than "true" in
            // any case. A missing key therefore turns terminalComputeNoWaitTime off, even though
            // the field starts as true.
            terminalComputeNoWaitTime = Boolean.parseBoolean(configFile.getProperty("evronix.terminalComputeNoWaitTime"));
            partialCancelAllowed = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.partialCancelAllowed"));
            unattendedMode = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.unattendedMode"));
            useCardToken = Boolean.parseBoolean(configFile.getProperty("evronix.tecs.useCardToken"));
            I18n.setLanguage(TecsClientSimulator.terminalLanguage);
        } catch (IOException e) {
            log.warn("Can't load zvt config params! " + e.getMessage());
        }
        // Logged after the try block, so it also runs when loading failed and then shows the old
        // or default values.
        log.debug("TECS Client Config");
        log.debug("-----------------");
        log.debug("Terminal ID (TID): " + tid);
        log.debug("Terminal Password: ********");
        log.debug("Terminal Language: " + terminalLanguage);
        log.debug("Unattended Mode: " + unattendedMode);
        log.debug("Partial Cancel allowed: " + partialCancelAllowed);
        log.debug("Use Card Token: " + useCardToken);
        log.debug("No wait time while terminal compute: " + terminalComputeNoWaitTime);
    }

    /**
     * Read-only access to the shared configuration for code in the same package or in subclasses.
     */
    protected static String getTid() { return TecsClientSimulator.tid; }

    protected static String getPassword() { return TecsClientSimulator.password; }

    protected static String getTerminalLanguage() { return TecsClientSimulator.terminalLanguage; }

    /**
     * Only tid is cleared, and the other fields keep their values until the next constructor
     * reloads the file.
     */
    public static void resetConfig(){
        tid = "";
    }

    /**
     * Hilfsmethode die einen double in einen string (für die BCD-Codierung) umwandelt
     *
     * @param amount amount
     * @return formatted Amount
     */
    private static String getBCDAmount(double amount){
        double tempInput = amount;
        // Converts to cents, and the "#" pattern prints no fraction digits, rounding half-even.
        // For example 12.5 becomes 1250.0 and then "1250", which CLOSE_BATCH uses for its totals.
        tempInput *= 100.0;
        BigDecimal output = BigDecimal.valueOf(tempInput);
        DecimalFormat format = new DecimalFormat("#");
        format.setDecimalSeparatorAlwaysShown(false);
        return format.format(output);
    }

    /**
     * Handles one request string and returns the whole response. It may block for the simulated
     * terminal delays.
     */
    @Override
    public String processInput(String req) {
        TecsSimulatorTransaction request;
        log.debug("TecsClientSimulator started...");

        // 1. request verarbeiten
        log.debug("[REQ >>] " + req);
        log.debug("Evaluate request string for consistency...");

        try {
            // The parsing constructor throws IllegalArgumentException for an inconsistent request
            // string, which is caught just below.
            request = new TecsSimulatorTransaction(req);
        } catch (IllegalArgumentException e) {
            log.warn(e.getMessage());
            // A request that cannot be parsed is answered with a transaction ID of "0" and
            // INVALID_MESSAGE, and it is never added to the history.
            return generateResponse(new TecsSimulatorTransaction("0", TecsMessageType.TRANSACTION_RESPONSE), ResponseCodes.INVALID_MESSAGE);
        }
        ResponseCodes responseCode = ResponseCodes.OK;
        // A mismatch does not stop processing. INVALID_TERMINAL blocks approval and the cancel or
        // capture lookup, but the purchase branch may still overwrite it, and the batch close,
        // diagnosis, kill and status branches always replace it.
        if (!request.getPassword().equals(TecsClientSimulator.password) ||
                !request.getTid().equals(TecsClientSimulator.tid)) {
            responseCode = ResponseCodes.INVALID_TERMINAL;
            log.warn("Terminal ID (TID) or Password not match! " +
                    "Expected TID " + TecsClientSimulator.tid + " got from request: "+ request.getTid() +
                    ", password match: " + request.getPassword().equals(TecsClientSimulator.password));
        }

        // 2. antwort eines verarbeiteten requests generieren
        switch (request.getMessageType()) {
            case PURCHASE:
            case PURCHASE_WITH_TIP:
            case CREDIT_NOTE:{
                // A random card is the default, and it is replaced below only when a token or a
                // special amount selects one.
                TestCards testCard = TestCards.getRandomTestCard();

                // Card-token mode is used only when the request carries a card number. Otherwise
                // the special-amount table below applies, even when tokens are enabled.
                if (TecsClientSimulator.useCardToken && !StringHelper.isNullOrEmpty(request.getCardNumber())) {
                    // The text before the first underscore, upper-cased, is the card reference.
                    // For example "ab12_x" gives "AB12".
                    String cardReference = request.getCardNumber().toUpperCase().split("_")[0];
                    if (TestCards.checkCardReference(cardReference)) {
                        // A known reference gives OK, but an earlier INVALID_TERMINAL is kept.
                        responseCode = (responseCode == ResponseCodes.INVALID_TERMINAL) ? responseCode : ResponseCodes.OK;
                        testCard = TestCards.getTestCardByCardReference(cardReference);
                    } else {
                        // An unknown reference rejects the request, and the random card drawn
                        // above is not used.
                        responseCode = ResponseCodes.INVALID_MESSAGE;
                    }
                } else {
                    // Amounts are compared exactly as doubles, and each outcome is reached by a
                    // pair of amounts. 99.0 and 9.9 cancel the transaction, 99.1 and 9.1 give a
                    // pinpad error, 98.0 to 98.3 and 8.0 to 8.3 pick credit test cards, and 97.0
                    // to 97.5 and 7.0 to 7.5 pick debit test cards. The two error codes replace
                    // even INVALID_TERMINAL, and any other amount keeps the random card.
                    if(request.getAmount() == 99.0){
                        // transaction cancelled
                        responseCode = ResponseCodes.TRANSACTION_CANCELLED;
                    }else if(request.getAmount() == 9.9){
                        // transaction cancelled
                        responseCode = ResponseCodes.TRANSACTION_CANCELLED;
                    }else if(request.getAmount() == 99.1){
                        // pinpad device error
                        responseCode = ResponseCodes.PINPAD_DEVICE_ERROR;
                    }else if(request.getAmount() == 9.1) {
                        // pinpad device error
                        responseCode = ResponseCodes.PINPAD_DEVICE_ERROR;
                    }else if(request.getAmount() == 98.0){
                        testCard = TestCards.getCreditCard();
                    }else if(request.getAmount() == 8.0){
                        testCard = TestCards.getCreditCard();
                    }else if(request.getAmount() == 98.1){
                        testCard = TestCards.getMasterCard();
                    }else if(request.getAmount() == 8.1){
                        testCard = TestCards.getMasterCard();
                    }else if(request.getAmount() == 98.2){
                        testCard = TestCards.getVisa();
                    }else if(request.getAmount() == 8.2){
                        testCard = TestCards.getVisa();
                    }else if(request.getAmount() == 98.3){
                        testCard = TestCards.getSignatureBasedCreditCard();
                    }else if(request.getAmount() == 8.3){
                        testCard = TestCards.getSignatureBasedCreditCard();
                    }else if(request.getAmount() == 97.0){
                        testCard = TestCards.getDebitCard();
                    }else if(request.getAmount() == 7.0){
                        testCard = TestCards.getDebitCard();
                    }else if(request.getAmount() == 97.1){
                        testCard = TestCards.getMaestro();
                    }else if(request.getAmount() == 7.1){
                        testCard = TestCards.getMaestro();
                    }else if(request.getAmount() == 97.2){
                        testCard = TestCards.getMasterCardDebit();
                    }else if(request.getAmount() == 7.2){
                        testCard = TestCards.getMasterCardDebit();
                    }else if(request.getAmount() == 97.3){
                        // Dies ist hier eine Maestro-Karte ohne Pin Eingabe
                        testCard = TestCards.getMaestroCtlsNoCVM();
                    }else if(request.getAmount() == 7.3){
                        testCard = TestCards.getMaestroCtlsNoCVM();
                    }else if(request.getAmount() == 97.4){
                        // Dies ist hier eine Maestro-Karte mit Pin Eingabe
                        testCard = TestCards.getMaestroCtlsPin();
                    }else if(request.getAmount() == 7.4){
                        testCard = TestCards.getMaestroCtlsPin();
                    }else if(request.getAmount() == 97.5) {
                        // Dies ist hier eine Maestro-Chip-Karte mit Pin Eingabe
                        testCard = TestCards.getMaestroChipPin();
                    } else if(request.getAmount() == 7.5) {
                            //  Maestro-Chip-Karte mit Pin Eingabe
                            testCard = TestCards.getMaestroChipPin();
                    }
                }

                // In unattended mode a credit note is refused, and this replaces whatever code was
                // set above.
                if(TecsClientSimulator.unattendedMode){
                    if(request.getMessageType().equals(TecsMessageType.CREDIT_NOTE)){
                        responseCode = ResponseCodes.INVALID_MESSAGE_TYPE;
                    }
                }

                // process payment only when transaction succeeded
                if(responseCode == ResponseCodes.OK){
                    // if unattended mode send some status messages
                    if(TecsClientSimulator.unattendedMode){
                        // init transaction
                        TecsSimulatorTransaction statusMessage = new TecsSimulatorTransaction(request.getTransactionId(), TecsMessageType.STATUS_MESSAGE);
                        // The status message reuses the request's transaction ID and carries an
                        // all-zero auth code.
                        statusMessage.setAuthCode("000000000");

                        // Five status messages are written in a fixed order, with delays between
                        // them. Each is a complete length-prefixed response on its own, sent
                        // before the final answer is returned. With terminalComputeNoWaitTime set,
                        // every delay is 200 ms.
                        terminalCompute(3000);
                        log.info("Card inserted by customer");
                        send(generateResponse(statusMessage, ResponseCodes.TX_INITIALSE));
                        terminalCompute(500);
                        send(generateResponse(statusMessage, ResponseCodes.TX_IN_PROGRESS));
                        terminalCompute(500);
                        send(generateResponse(statusMessage, ResponseCodes.STATUS_MESSAGE_SALE));
                        terminalCompute(500);
                        send(generateResponse(statusMessage, ResponseCodes.DATA_EXCHANGE_START));
                        terminalCompute(1000);
                        send(generateResponse(statusMessage, ResponseCodes.DATA_EXCHANGE_END));
                    }else{
                        // payment compute by terminal
                        terminalCompute(5000);
                    }

                    // payment process
                    String txType;
                    // Face-to-face and pre-authorization transactions get type "L", MOTO gets "O",
                    // and every other origin gets "N".
                    switch (request.getTransactionOriginIdentifier()){
                        case PRE_AUTHORIZATION:
                        case FACE2FACE:{
                            txType = "L";
                            break;
                        }
                        case MOTO:{
                            txType = "O";
                            break;
                        }
                        default:{
                            txType = "N";
                            break;
                        }
                    }

                    // save turnover
                    if(request.getMessageType() == TecsMessageType.PURCHASE) {
                        // no preauth capture
                        if (request.getTransactionOriginIdentifier() != TecsTxOriginIdentifier.PRE_AUTHORIZATION) {
                            // no preauth
                            turnOverCredit.add(request);
                        }
                    }

                    // Purchases other than pre-authorizations were added to turnOverCredit just
                    // above, while PURCHASE_WITH_TIP is added to neither list. Credit notes go to
                    // turnOverDebit, and CLOSE_BATCH totals both lists.
                    if(request.getMessageType() == TecsMessageType.CREDIT_NOTE) {
                        // refund
                        turnOverDebit.add(request);
                    }

                    request.setTxType(txType);
                    if (TecsClientSimulator.useCardToken) {
                        // In token mode the card number field carries the card's reference, and
                        // otherwise the PAN and expiry joined by an underscore.
                        request.setCardNumber(testCard.getCardReferenceLongFormat());
                    } else {
                        request.setCardNumber(testCard.getPan() + "_" + testCard.getExp());
                    }

                    // The issuer field is a fixed prefix, a semicolon, then the test card's brand.
                    request.setCardIssuer("PAYCO UPC;" + testCard.getBrand());
                    request.setEcrData(";");
                    // MOTO transactions always report no cardholder verification and get a fixed
                    // receipt footer. All others take the verification text from the chosen card.
                    if(request.getTransactionOriginIdentifier() == TecsTxOriginIdentifier.MOTO){
                        request.setCardHolderAuthentication("NO CVM");
                        request.setReceiptFooter("MOTO;");
                    }else{
                        request.setCardHolderAuthentication(testCard.getZVTCardHolderAuthentication().getCardHolderAuthenticationText());
                    }
                    request.setAid(testCard.getAppID());
                    // Cryptogram and CVM are random hex-style strings, while RRN, STAN and auth
                    // code are random digit strings. None of them is checked for uniqueness.
                    request.setAc(getCrypto());
                    request.setCvm(getCVM());
                    request.setRrn(getRRN());
                    request.setStan(getStan());
                    request.setAuthCode(getAuthCode());
                    request.setSerialNo(TecsClientSimulator.SERIAL_NO);
                    request.setOeratorId(TecsClientSimulator.OPERATOR_ID);
                    request.setVu(TecsClientSimulator.VU);
                    // The contactless flag is set only for cards whose technology is NFC.
                    request.setCtls(testCard.getZVTCardTechnology() == CardTechnology.NFC);
                    request.setAuthCode(getAuthCode());
                }
                    break;
                }
            // Cancellations and captures both refer to an earlier transaction through the
            // request's original transaction ID.
            case CANCELLATION:
            case CAPTURE: {
                TecsSimulatorTransaction transactionToProcess = null;
                // The lookup runs only for a valid terminal, and an INVALID_TERMINAL request is
                // answered without any lookup or delay.
                if (responseCode == ResponseCodes.OK) {
                    boolean transactionToProcessIsPurchase = false;
                    boolean transactionToProcessIsPreAuth = false;
                    // A cancel counts only with the FACE2FACE origin and a capture only with the
                    // CAPTURE origin. Any other combination ends in INVALID_TRANSACTION below.
                    boolean requestIsCancel = request.getMessageType().equals(TecsMessageType.CANCELLATION) && request.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.FACE2FACE);
                    boolean requestIsCapture = request.getMessageType().equals(TecsMessageType.CAPTURE) && request.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.CAPTURE);

                    // Takes the first approved face-to-face purchase, pre-authorization or credit
                    // note whose ID matches. The two flags keep the values from the loop's last
                    // pass, so after a break they describe the matched transaction.
                    for (TecsSimulatorTransaction t : transactions) {
                        transactionToProcessIsPurchase = t.getMessageType().equals(TecsMessageType.PURCHASE) && t.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.FACE2FACE);
                        transactionToProcessIsPreAuth = t.getMessageType().equals(TecsMessageType.PURCHASE) && t.getTransactionOriginIdentifier().equals(TecsTxOriginIdentifier.PRE_AUTHORIZATION);

                        if (transactionToProcessIsPurchase || transactionToProcessIsPreAuth || t.getMessageType().equals(TecsMessageType.CREDIT_NOTE)) {
                            if (t.getTransactionId().equals(request.getOriginalTransactionId())) {
                                if (t.getRc().getRC().equals(ResponseCodes.OK.getRC())) {
                                    transactionToProcess = t;
                                    break;
                                }
                            }
                        }
                    }
                    // No approved match was found, so the answer carries empty ECR data and an
                    // all-zero auth code.
                    if (transactionToProcess == null) {
                        responseCode = ResponseCodes.INVALID_TRANSACTION;
                        request.setEcrData(";");
                        request.setAuthCode("000000000");
                    } else {
                        // already processed
                        if (transactionToProcess.isProcessed() && (transactionToProcessIsPurchase || transactionToProcess.getMessageType().equals(TecsMessageType.CREDIT_NOTE)) && requestIsCancel) {
                            // already processed
                            responseCode = ResponseCodes.TRANSACTION_ALREADY_CANCELLED;
                            // A purchase or credit note already marked processed cannot be
                            // cancelled again. The answer repeats the original STAN and RRN. A
                            // processed pre-authorization is not caught here.
                            request.setProcessed(true);
                            request.setOriginalStan(transactionToProcess.getStan());
                            request.setRrn(transactionToProcess.getRrn());
                        } else {
                            // check amounts -> TecsClientSimulator.partialCancelAllowed
                            boolean cancelValid = transactionToProcess.getTransactionSourceId().equals(request.getTransactionSourceId()) &&
                                    (transactionToProcessIsPurchase || transactionToProcessIsPreAuth) && requestIsCancel &&
                                    (TecsClientSimulator.partialCancelAllowed && request.getAmount() <= transactionToProcess.getAmount() ||
                                            transactionToProcess.getAmount().equals(request.getAmount()));
                            // A credit note matches only a cancel of an equal amount.
                            boolean refundValid = requestIsCancel && transactionToProcess.getMessageType().equals(TecsMessageType.CREDIT_NOTE) &&
                                    transactionToProcess.getAmount().equals(request.getAmount());
                            // The cancel rule above needs the same source ID, a purchase or
                            // pre-auth original, and either an equal amount or, when partial
                            // cancel is allowed, an amount no larger; && binds before ||. For
                            // example, cancelling 4.00 of a 10.00 purchase is valid only with
                            // partial cancel allowed. A capture may take up to the pre-authorized
                            // amount.
                            boolean captureValid = transactionToProcessIsPreAuth && requestIsCapture &&
                                    request.getAmount() <= transactionToProcess.getAmount();
                            // The request fits none of the three rules, so it gets a specific code
                            // and none of the turnover lists are touched.
                            if (!cancelValid && !refundValid && !captureValid) {
                                // A capture above the pre-authorized amount, such as 60.00 against
                                // 50.00, is answered with AMOUT_TO_HIGH and the original STAN and
                                // RRN.
                                if (transactionToProcessIsPreAuth && requestIsCapture && request.getAmount() > transactionToProcess.getAmount()) {
                                    // capture higher than the preauth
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
                            } else {
                                // The old flag is read before the original is marked processed, so
                                // a second cancel or capture of the same original can be detected.
                                boolean wasProcessed = transactionToProcess.isProcessed();
                                transactionToProcess.setProcessed(true);

                                if (requestIsCancel) {
                                    if (transactionToProcessIsPreAuth) {
                                        // A pre-authorization that was already captured can still
                                        // be cancelled. This is only logged and processing goes
                                        // on.
                                        if (wasProcessed) {
                                                // Cancel the former preauth
                                                log.error("Do not try to cancel a capture transaction! - Cancel the former preAuth!");
                                        }
                                    }
                                }

                                // The answer is a new transaction built from the original. It
                                // keeps the request's own transaction ID and gets a fresh STAN,
                                // and the original's ID and STAN are recorded. Fields not set here
                                // are whatever that constructor takes from the original.
                                String tmpTxId = request.getTransactionId();
                                TecsSimulatorTransaction capturedRequest = request;
                                request = new TecsSimulatorTransaction(transactionToProcess);
                                request.setTransactionId(tmpTxId);
                                request.setTxType("N");
                                request.setOriginalTransactionId(transactionToProcess.getTransactionId());
                                request.setOriginalStan(transactionToProcess.getStan());
                                request.setStan(getStan());
                                request.setSerialNo(TecsClientSimulator.SERIAL_NO);
                                request.setOeratorId(TecsClientSimulator.OPERATOR_ID);
                                request.setVu(TecsClientSimulator.VU);

                                // cancel/refund
                                if (requestIsCancel) {
                                    // A cancel removes the original from both turnover lists. A
                                    // capture instead adds the incoming capture request, so its
                                    // amount, such as 30.00 of a 50.00 pre-auth, is what the batch
                                    // total counts.
                                    TecsSimulatorTransaction txToRemove = null;
                                    for (TecsSimulatorTransaction tx : turnOverCredit) {
                                        if (tx.getTransactionId().equals(request.getOriginalTransactionId())) {
                                            txToRemove = tx;
                                        }
                                    }
                                    // If nothing matched, txToRemove is null, and remove returns
                                    // false with the list left unchanged.
                                    turnOverCredit.remove(txToRemove);

                                    for (TecsSimulatorTransaction tx : turnOverDebit) {
                                        if (tx.getTransactionId().equals(request.getOriginalTransactionId())) {
                                            txToRemove = tx;
                                        }
                                    }
                                    turnOverDebit.remove(txToRemove);

                                } else {
                                    // capture
                                    turnOverCredit.add(capturedRequest);
                                }
                            }
                        }
                    }
                    // The delay is applied only when the lookup ran.
                    terminalCompute(1000);
                }
                break;
            }
            // This always answers with a batch result, whatever the terminal check gave.
            case CLOSE_BATCH:{
                responseCode = ResponseCodes.TECS_EOD_OK;
                // The amounts are summed as doubles and converted to whole cents only when
                // formatted.
                double creditAmount = 0;
                int creditTxCount = 0;
                for(TecsSimulatorTransaction tx : turnOverCredit){
                    creditAmount += tx.getAmount();
                    creditTxCount++;
                }
                double debitAmount = 0;
                int debitTxCount = 0;
                for(TecsSimulatorTransaction tx : turnOverDebit){
                    debitAmount += tx.getAmount();
                    debitTxCount++;
                }

                // An empty batch is reported as TECS_EOD_EMPTY, though the totals string is still
                // filled in with zeros.
                if(debitTxCount == 0 && creditTxCount == 0){
                    responseCode = ResponseCodes.TECS_EOD_EMPTY;
                }

                // Counts and cent totals are joined by colons. For example, purchases of 10.00 and
                // 5.50 and one refund of 2.00 give "EOD=TOTAL:2:1550:1:200;".
                request.setEcrData(
                        "EOD=TOTAL" +
                        ':' + creditTxCount +
                        ':' + getBCDAmount(creditAmount) +
                        ':' + debitTxCount +
                        ':' + getBCDAmount(debitAmount) + ';'
                );

                // Fresh lists start the next batch. The history list is not cleared, so earlier
                // transactions can still be cancelled or captured.
                turnOverDebit = new LinkedList<>();
                turnOverCredit = new LinkedList<>();
                break;
            }
            // Diagnosis answers with fixed terminal details.
            case DIAGNOSIS:{
                responseCode = ResponseCodes.KEEPALIVE_SUCCESSFULLY;
                // A zero is put in front of the configured 8-character tid.
                request.setEcrData(
                        "TID=0" + TecsClientSimulator.tid + ";" +
                        "HOST=tca.payco.example;" +
                        "PORT=23443;" +
                        "MEDIA=WIFI;" +
                        "NAT=1.30.0;" +
                        "APP=5.254.0;" +
                        "EMV=EMV Version 001;" +
                        "PKG=1.15.0;" +
                        "SWNAME=SUNMI_ANDROID_TC_AT_1111_1100T;"
                );
                // The receipt header, receipt footer and bonus points fields are reused to carry
                // more key=value diagnosis data.
                request.setReceiptHeader(
                        "IP=192.168.100.120;" +
                        "SM=255.255.255.0;" +
                        "GW=192.168.100.1;" +
                        "MAC=0C:25:76:4F:D3:C2;"
                );
                request.setReceiptFooter(
                        "DNS1=192.168.100.1;" +
                        "DNS2=10.0.0.1;"
                );
                request.setBonusPoints(
                        "SN=P211199V00034;" +
                        "HW=1.00;" +
                        "FW=1.5.3;" +
                        "BOOT=1.01;" +
                        "SDK=2.03;"
                );
                break;
            }
            case KILL_APPLICATION:{
                responseCode = ResponseCodes.KILL_APP;
                break;
            }
            // The status request waits briefly and then always reports the pinpad as ready.
            case TERMINAL_STATUS:{
                terminalCompute(500);
                responseCode = ResponseCodes.PINPAD_READY;
                break;
            }
            default:{
                responseCode = ResponseCodes.INVALID_MESSAGE_TYPE;
                break;
            }
        }

        // Every parsed request is stored with its final code, including failures and the rebuilt
        // cancel or capture answer. Only those stored with OK can be found again by the lookup
        // above.
        request.setRc(responseCode);
        transactions.add(request);

        // test switches for simulating faulty or combined responses
        boolean testBug76 = false;
        // The flags are checked in order below, and the first one that is true decides what is
        // returned. finalMessage is returned only when all of them are false.
        boolean testBug76withCorrupt2ndMessage = false;
        boolean testBugXXMessage = true;
        boolean testCorruptMessage = false;
        boolean testWhitespaceMessage = false;
        boolean testEmptyMessage = false;
        // Builds a separate DATA_EXCHANGE_END status message, used only by the combined-response
        // switches.
        TecsSimulatorTransaction statusMessage = new TecsSimulatorTransaction(request.getTransactionId(), TecsMessageType.STATUS_MESSAGE);
        statusMessage.setAuthCode("000000000");

        String firstMessage = generateResponse(statusMessage, ResponseCodes.DATA_EXCHANGE_END);
        // This overload uses the code stored by setRc above, so setRc must run first.
        String finalMessage = generateResponse(request);

        // A fixed literal that is returned as it stands when testBugXXMessage is set, without
        // going through generateResponse.
        String bugXXMessage = "0993000202301261117123205747202301261117120000000000701TX_IN_PROGRESS                                                                                                                                                                                        00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000000100SALE                                                                                                                                                                                                  00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000003001DATA_EXCHANGE_START                                                                                                                                                                                   00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             000000000000000000000993000202301261117123205747202301261117120000000003002DATA_EXCHANGE_END                                                                                                                                                                                     00000000000000000000000000000000000                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             00000000000000000000099300020230126111712320000220230126111728895784   0000Genehmigt                                                                       L 491520******3410_3006                   PAYCO UPC VI;Visa Debit                 00000035112541200000542980 00 000 0200000000000000000000554234000000000;OTS=20230126111712;                                                                                                                                                                                                                                                                                                                                                                                                                                                                                 NO CVM;AID: A0000000031010;AC: BCA4488CEC02D6D6;RRN,302611554234;CTLS;                                                                                                                                  0                   ";

        // Returns the status message and the final response joined into one string.
        if(testBug76){
            return firstMessage + finalMessage;
        }

        // Returns the final response followed by a cut-off piece of the status message.
        if(testBug76withCorrupt2ndMessage){
            return finalMessage + firstMessage.substring(0,finalMessage.length() - 10);
        }

        // Drops the last 10 characters, so the length prefix no longer matches the text.
        if(testCorruptMessage) {
            return finalMessage.substring(0,finalMessage.length() - 10);
        }

        // A string made only of spaces.
        if(testWhitespaceMessage) {
            return "                                  ";
        }

        if(testEmptyMessage){
            // A single NUL character.
            return "\0";
        }

        if(testBugXXMessage){
            return bugXXMessage;
        }


        return finalMessage;

    }

    /**
     * Einfache Rückgabe einen Status-Response für einen verarbeitetn Request
     *
     * @param request request
     * @return response
     */
    private String generateResponse(TecsSimulatorTransaction request){
        // Uses the response code already stored on the transaction by setRc.
        return generateResponse(request, request.getRc());
    }

    /**
     * Builds the fixed-length response string, prefixed with its total length.
     *
     * @param request request
     * @param responseCode app. ResponseCode
     * @return response
     */
    private String generateResponse(TecsSimulatorTransaction request, ResponseCodes responseCode) {
        // The fields are joined in a fixed order. Each "%-N.Ns" format pads with spaces on the
        // right and cuts to N characters, so every field has a constant width whatever its
        // content. For example, auth code "123456" becomes "123456" followed by three spaces.
        String response = "";
        response += request.getTransactionId();

        // Terminal status and status messages keep their own type code, and all other types are
        // answered with the transaction response code.
        switch (request.getMessageType()) {
            case TERMINAL_STATUS: {
                response += TecsMessageType.TERMINAL_STATUS.getCode();
                break;
            }
            case STATUS_MESSAGE: {
                response += TecsMessageType.STATUS_MESSAGE.getCode();
                break;
            }
            default: {
                response += TecsMessageType.TRANSACTION_RESPONSE.getCode();
                break;
            }
        }
        response += request.getFormattedTransactionDateTime();
        response += String.format("%-9.9s", request.getAuthCode());
        response += String.format("%-4.4s", responseCode.getRC());
        response += String.format("%-80.80s", responseCode.getResponseText());
        response += String.format("%-2.2s", request.getTxType());
        response += String.format("%-40.40s", request.getCardNumber());
        response += String.format("%-40.40s", request.getCardIssuer());
        // An empty VU becomes 15 spaces. Otherwise it is padded to 15 with zeros, so "3510000001"
        // becomes "000003510000001".
        response += request.getVu().isEmpty() ?
                String.format("%-15.15s", "") :
                StringHelper.padLeft(request.getVu(),15).replace(' ', '0');
        response += String.format("%-12.12s", request.getOperatorId());
        response += String.format("%-9.9s", request.getSerialNo());
        // The original transaction ID is zero-padded to 20 characters, so "42" becomes eighteen
        // zeros followed by "42".
        response += StringHelper.padLeft(request.getOriginalTransactionId(), 20).replace(' ', '0');
        response += String.format("%-6.6s", request.getStan());
        response += String.format("%-6.6s", request.getOriginalStan());

        // Fixed filler and blank fields keep the later fields at their fixed offsets.
        response += "000";
        response += String.format("%-250.250s", request.getEcrData());
        response += String.format("%-20.20s", "");

        response += String.format("%-20.20s","");
        response += String.format("%-20.20s","");
        response += String.format("%-25.25s","");
        response += String.format("%-50.50s","");

        // Diagnosis uses these three 100-character fields for extra data, and MOTO purchases use
        // the footer.
        response += String.format("%-100.100s",request.getReceiptHeader());
        response += String.format("%-100.100s",request.getReceiptFooter());
        response += String.format("%-100.100s",request.getBonusPoints());

        response += "00000000000000000000";

        // The 4-digit prefix counts itself as well, so a 1200-character body gets "1204". The
        // format cannot keep to 4 digits once the total goes above 9999.
        response =  String.format("%04d",response.length() + 4) + response;

        return response;
    }

    private void terminalCompute(long millis){
        try {
            // With the no-wait option, every requested delay becomes 200 ms.
            if (terminalComputeNoWaitTime) {
                millis = 200;
            }
            Thread.sleep(millis);
        }catch (InterruptedException e){
            // The interrupt flag is set again so callers can still see it after the error is
            // logged.
            log.error(e.getMessage());
            Thread.currentThread().interrupt();
        }catch (Exception e){
            log.error(e.getMessage());
        }
    }

    /**
     * The STAN is 6 random digits, the width of its response field.
     */
    private String getStan(){
        return getRandomAlphanumeric(6, true);
    }

    private String getAuthCode(){
        return getRandomAlphanumeric(6, true);
    }

    /**
     * 6 characters drawn from the digits and A to F.
     */
    private String getCVM(){
        return getRandomAlphanumeric(6, false);
    }
    
    private String getCrypto(){
        return getRandomAlphanumeric(16, false);
    }

    private String getRRN(){
        return getRandomAlphanumeric(12, true);
    }

    /**
     * Draws each character independently from the digits, or from the digits plus A to F when
     * onlyNumbers is false. Math.random is below 1, so the index stays within 0 and the set's size
     * minus 1.
     */
    private String getRandomAlphanumeric(int length, boolean onlyNumbers) {
        String alphaNumericString = "0123456789";

        if (!onlyNumbers) {
            alphaNumericString += "ABCDEF";
        }

        //create the StringBuilder
        StringBuilder sb = new StringBuilder(length);

        // For example, length 12 with onlyNumbers gives 12 digits, as getRRN uses.
        for (int i = 0; i < length; i++) {
            //generate a random number between
            //0 to AlphaNumericString variable length

            int index = (int)(alphaNumericString.length() * Math.random());

            //add Character one by one in end of sb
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
        // Must be set before an unattended purchase, since send writes the status messages to this
        // stream.
        this.out = out;
    }

    @Override
    public ProtocolType getProtocolType(){
        return ProtocolType.FIXED_LENGTH;
    }

    @Override
    public int getLengthField(){
        return 508;
    }

    /**
     * Writes one message using the platform's default charset and flushes it. An IOException is
     * only printed, so the transaction goes on and the final response is still returned.
     */
    private void send(String message) {
        try {
            log.debug("[SEND >>] " + message);
            out.write(message.getBytes());
            out.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
