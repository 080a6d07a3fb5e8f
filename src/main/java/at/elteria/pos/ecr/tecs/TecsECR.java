/*
 * Builds a fixed-width request message for a payment terminal from fields set through setters, and
 * turns a reply string into a Response. A caller sets at least msgType, currency, terminal and
 * amount, then calls generate. generate pads each field to a set width, prepends a four-digit
 * total length and returns the string. generate also changes state: it folds the tip into amount,
 * may replace the origin identifier, and writes ecrData when a tip is positive. These changes stay
 * for later calls, and getResponse reads the same fields.
 */
package at.elteria.pos.ecr.tecs;

import at.elteria.helper.StringHelper;
import at.elteria.pos.ecr.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class TecsECR {

    /**
     * Amount in currency units, sent as cents; after generate it includes the tip.
     */
    double amount;
    String currency;
    /**
     * Numeric terminal id, zero-padded to 8 digits in the request but compared as a plain decimal
     * string in getResponse.
     */
    long terminal;
    String paymentReason;
    String receiptNumber;
    String password;
    String srcid;
    String authorizationNumber;
    String ecrData;
    String cardNumber;
    String transactionId;
    String transactionPlace;
    String originalTransactionId;
    Date transactionDate;
    TecsTxOriginIdentifier txoriginidentifier;
    TecsMessageType msgType;
    String language;
    double tip;
    /**
     * Tip already added into amount by the last generate call, so a repeated call can take it out
     * again; setAmount resets it to 0.
     */
    private double tipIncluded;

    public String getSrcid() {
        return srcid;
    }

    public void setSrcid(String srcid) {
        this.srcid = srcid;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The pattern's leading zeros are literal, so the id is "0000" followed by date-time and
     * millisecond digits, all numeric so that generate can parse it as a long.
     */
    public TecsECR() {
        receiptNumber = "";
        ecrData = "";
        SimpleDateFormat sdfTransactionId = new SimpleDateFormat("0000yyyyMMddHHmmssSS");
        transactionDate = new Date();
        transactionId = sdfTransactionId.format(transactionDate);
        paymentReason = "";
        transactionPlace = "";
        authorizationNumber = "";
        srcid = "01";
        txoriginidentifier = TecsTxOriginIdentifier.FACE2FACE;
        language = "EN";
    }

    /**
     * Where the parsed reply has a zero amount or tip, the request's values are used instead. A
     * different terminal id is flagged only when the reply carries a non-empty id that differs as
     * a string: terminal 1234 against a reply "00001234" is flagged, because "1234" is compared
     * without padding.
     */
    public Response getResponse(String message) {
        TecsResponse res = new TecsResponse(message);

        if (res.getAmount() != 0) {

        } else {
            res.setAmount(getAmount());
        }
        if (res.getTipAmount() != 0) {

        } else {
            res.setTipAmount(getTip());
        }
        res.setCurrency(getCurrency());
        res.setTerminal("" + getTerminal());

        if (res.getHardwareTerminalID() == null) {

        } else if (res.getHardwareTerminalID().isEmpty()) {

        } else if (res.getHardwareTerminalID().equals("" + getTerminal())) {

        } else {
            res.setDiagnosisReturnsDifferentTID(true);
        }
        res.setReference(getReceiptNumber());
        res.setClientId(getSrcid());
        res.setLanguage(getLanguage());


        return res;
    }

    /** "TXID" and the original transaction id, right-aligned in 20 places with zeros as the transaction id is sent. */
    private String originalTxid() {
        // For example, an original id "123" becomes "TXID" followed by seventeen zeros and "123".
        return String.format("TXID%1$20s", originalTransactionId).replace(' ', '0');
    }

    /**
     * Any failure, such as an unset msgType or currency or a non-numeric transactionId, is
     * rethrown as IllegalStateException.
     */
    public String generate() {
        String msg = new String();
        try {


            //20 Stellen Txid numerisch rechtsbündig
            msg += String.format("%020d", Long.parseLong(transactionId));

            //2st Kommandocode
            msg += msgType.getCode();
            SimpleDateFormat sdfTxDate = new SimpleDateFormat("yyyyMMddHHmmss");

            //14st Txdatum
            msg += sdfTxDate.format(transactionDate);

            //2 Stellen Clientidentifier numerisch rechtsbündig
            msg += String.format("%02d", Integer.valueOf(getSrcid()));

            //40 Stellen Id Externes Dokument: bei manueller Kartenabwicklung die Karten-Nr., bei Capture, Gratuity,
            //Storno und Gutschrift die Transaktions-Id der Originaltransaktion, sonst nur Leerstellen
            String srcIdentifier = "0";
            boolean dopad = false;

            // A card number takes precedence over the message type. Format "%1$-40s" pads but
            // never cuts, so a value over 40 characters shifts every later field.
            if (!StringHelper.isNullOrEmpty(cardNumber)) {
                msg += String.format("%1$-40s", cardNumber);
                srcIdentifier = "2";
                // This origin identifier stays set after the call, so later generate calls keep it
                // unless another branch replaces it.
                setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);
                dopad = true;

            } else if (msgType.equals(TecsMessageType.CAPTURE)) {
                // Capture sends the original transaction id with source identifier 1.
                msg += String.format("%1$-40s", originalTxid());
                srcIdentifier = "1";
                dopad = true;

            } else if(msgType.equals(TecsMessageType.GRATUITY) || msgType.equals(TecsMessageType.CANCELLATION)) {
                // Gratuity and cancellation send the same field as capture but with source
                // identifier 2.
                msg += String.format("%1$-40s", originalTxid());
                srcIdentifier = "2";
                dopad = true;


            } else if (msgType.equals(TecsMessageType.CREDIT_NOTE) && !StringHelper.isNullOrEmpty(originalTransactionId)) {
                Object[] args = new Object[] {
                        originalTransactionId,
                        srcid,
                        terminal
                };

                // With original id "55", srcid "01" and terminal 1234, this gives "TXID" plus
                // eighteen zeros and "55", then "_01_00001234", which is 36 characters before
                // padding to 40.
                String transactionString = String.format("TXID%1$20s_%2$2s_%3$8s", args);
                transactionString = transactionString.replace(' ', '0');
                msg += String.format("%1$-40s", transactionString);
                // TODO (ZVT): check setting of Source Identifier
                srcIdentifier = "2";
                setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);
                dopad = true;

            } else if (msgType.equals(TecsMessageType.PURCHASE) && getAmount() == 0){
                // A purchase with zero amount writes no document field and is marked AVT.
                setTxOriginIdentifier(TecsTxOriginIdentifier.AVT);
            }


            if (dopad)
                msg += "";
            else
                msg += "                                        ";

            //4 Stellen Anzahl Belege, leer
            msg += "    ";
            // The tip is folded into amount and stored back, so after this call getAmount returns
            // amount plus tip. A second generate call replaces the tip added before instead of adding
            // it again. getResponse reports this total when the reply carries no amount.
            BigDecimal helpAmount = new BigDecimal(amount).subtract(BigDecimal.valueOf(tipIncluded));
            helpAmount = helpAmount.add(BigDecimal.valueOf(tip));
            setAmount(helpAmount.doubleValue());
            // Must come after setAmount, which resets tipIncluded to 0. For amount 10.00 and tip
            // 2.00, the first call gives 12.00. A repeated call gives 12.00 − 2.00 + 2.00 = 12.00
            // again.
            tipIncluded = tip;
            DecimalFormat dfAmount = new DecimalFormat("00000000000");
            // Sent in cents as 11 digits: 12.5 becomes "00000001250".
            msg += dfAmount.format(amount * 100);

            if(getTip() > 0){
                // A tip of 2.5 gives "TIP=250;". With no positive tip, any earlier ecrData is kept
                // unchanged.
                setEcrData("TIP=" + (int) Math.round((getTip() * 100)) + ";");
            }

            //3 Waehrung
            if (3 != currency.length()) {
                throw new Exception("Invalid length for currency field! Must be 3 chars.");
            }
            msg += currency;
            //8 Terminal ID
            DecimalFormat dfTerminal = new DecimalFormat("00000000");
            // Pads to 8 digits; a longer terminal id is not cut and lengthens the message.
            msg += dfTerminal.format(terminal);

            //20 Stellen Belegnummer
            msg += String.format("%-20s", receiptNumber);

            //39 Stellen Verwendungszweck
            msg += String.format("%-39s", paymentReason);

            //13 Stellen Örtlichkeit
            msg += String.format("%-13s", transactionPlace);

            //9st Autorisierungsnr
            msg += String.format("%-9s", authorizationNumber);

            //1st Souce Identifier
            msg += srcIdentifier;

            //8st Password
            msg += String.format("%-8s", password);

            //250st ECRDATA
            msg += String.format("%-250s", ecrData);

            //Programmsprache
            msg += language;

            //3st Waehrungseinheiten
            msg += currency;

            //2st Anzahl Waehrungseinheiten je Währung
            msg += "01";

            //Tx_origin_identifier
            msg += txoriginidentifier.getCode();

            //50st TX_origin
            msg += String.format("%-50s", "");

            //4S Messaelaenge
            DecimalFormat dfMsgLen = new DecimalFormat("0000");
            // The length counts its own four digits: a 600-character body gives the prefix "0604".
            msg = dfMsgLen.format(4 + msg.length()) + msg;

        } catch (Exception ex) {
            ex.printStackTrace();
            // The cause is kept, so callers can see whether a parse, a null field or the currency
            // check failed.
            throw new IllegalStateException("Request message could not be built", ex);
        }
        return msg;
    }

    public TecsMessageType getMsgType() {
        return msgType;
    }

    public void setMsgType(TecsMessageType msgType) {
        this.msgType = msgType;
    }

    public TecsTxOriginIdentifier getTxOriginIdentifier() {
        return txoriginidentifier;
    }

    public void setTxOriginIdentifier(TecsTxOriginIdentifier identifier) {
        txoriginidentifier = identifier;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date txdate) {
        transactionDate = txdate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
        // A new amount counts as a base without tip, so the next generate adds the tip once rather
        // than first subtracting an old one.
        this.tipIncluded = 0;
    }


    public double getTip() {
        return tip;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getTerminal() {
        return terminal;
    }

    public void setTerminal(long terminal) {
        this.terminal = terminal;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptnumber) {
        receiptNumber = receiptnumber;
    }

    public String getPaymentReason() {
        return paymentReason;
    }

    public void setPaymentReason(String paymentreason) {
        paymentReason = paymentreason;
    }

    public String getTransactionPlace() {
        return transactionPlace;
    }

    public void setTransactionPlace(String transactionplace) {
        transactionPlace = transactionplace;
    }

    public String getAuthorizationNumber() {
        return authorizationNumber;
    }

    public void setAuthorizationNumber(String authorizationnumber) {
        authorizationNumber = authorizationnumber;
    }

    public String getEcrData() {
        return ecrData;
    }

    /**
     * generate overwrites this value whenever the tip is positive, so a value set here is only
     * sent when there is no tip.
     */
    protected void setEcrData(String ecrdata) {
        ecrData = ecrdata;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionid) {
        transactionId = transactionid;
    }
    public String getOriginalTransactionId() {
        return originalTransactionId;
    }

    public void setOriginalTransactionId(String transactionid) {
        originalTransactionId = transactionid;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
