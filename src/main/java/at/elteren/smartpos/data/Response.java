/*
 * Holds the fields of one terminal response and the extra data cut out of marked blocks in a reply
 * text. setExtraData checks the text for each known marker on its own. It hands RECON_DATA and
 * EOD_DATA to the two parsers and cuts the receipt, scan and signature blocks out with regexes,
 * and the results are read through getters. The public fields and the raw response string are not
 * touched by setExtraData; they are set by direct assignment or through setResponse.
 */
package at.elteren.smartpos.data;

import at.elteren.smartpos.log.Log;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Response implements Serializable {

    /**
     * The interface serves only as a holder for int constants; fields declared in an interface are
     * implicitly public static final.
     */
    public interface Code {
        int TX_WAITING_FOR_CARD = 700;
        int TX_IN_PROGRESS = 701;
        int TX_NOT_IN_PROGRESS = 702;
        int TX_WAITING_FOR_REMOVE_CARD = 703;
        int TX_INITIALIZE = 704;
        int TX_FC_WAITING_FOR_CARD = 705;
        int TX_WAS_SENT_WAIT_ON_REMOVE_CARD = 706;
        int TX_CANCELED_WAIT_ON_REMOVE_CARD = 707;
        int DATA_EXCHANGE_START = 3001;
        int DATA_EXCHANGE_END = 3002;
        int DATA_EXCHANGE_FAILED = 3003;
        int SALE = 100;
        int VOID = 110;
    }

    /**
     * Message types are kept as four-character strings with leading zeros, so compare them with
     * equals rather than as numbers.
     */
    public interface MessageType {
        String TRANSACTION_RESP = "0002";
        String STATUS_MESSAGE = "5747";
        String TERMINAL_STATUS = "9043";
    }


    public String msgType;
    public String cardNum;
    public String transactionType;
    public String transactionDateTime;
    public String authorNum;
    public String stan;
    public String origStan;
    public String operatorID;
    public String merchantName;
    public String merchantAddress;
    public String transID;
    public String svc;
    public String bonusPoints;
    public String foreignTXAmount;
    public String exchangeRate;
    public String exFee;
    public String balanceAmount;
    public String VUNum;
    public String creditCardIssuer;
    public String responseCode;
    public String responseText;
    public String origTXID;
    public String receiptHeader;
    public String receiptFooter;
    public String serienNR;
    public String length;
    public String ecrData;

    // what we look for => SIGNATURE={...}
    private String signature;

    // what we look for => SCAN=
    private String scanData;

    // MERCHANT_RECEIPT=
    private String merchantReceipt;
    // CUSTOMER_RECEIPT=
    private String customerReceipt;

    // parsed from RECON_DATA=
    private String reconciliationResponse;

    // parsed from EOD_DATA=
    private String endOfDayResponse;

    /**
     * Raw reply text, set through setResponse and separate from the values filled by setExtraData.
     */
    private String response;

    public String getReconciliationResponse() {
        return reconciliationResponse;
    }

    public String getEndOfDayResponse() {
        return endOfDayResponse;
    }

    public String getMerchantReceipt() {
        return merchantReceipt;
    }

    public String getCustomerReceipt() {
        return customerReceipt;
    }

    public String getScanData() {
        return scanData;
    }

    public String getSignature() {
        return signature;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * extra must not be null. One text may carry several markers, and each one found sets its own
     * field. Fields whose markers are absent keep their previous values, while a RECON_DATA or
     * EOD_DATA block that fails to parse overwrites its field with null.
     */
    public void setExtraData(String extra) {
        if (extra.contains("RECON_DATA=")) {
            reconciliationResponse = ReconciliationParser.parse(extra);
        }

        if (extra.contains("EOD_DATA=")) {
            endOfDayResponse = EndOfDayParser.parse(extra);
        }

        if (extra.contains("MERCHANT_RECEIPT=")) {
            // Since . does not match line breaks, the group repeats runs of characters, each
            // followed by an optional \r\n, so the receipt text can span several lines before a
            // closing brace. If there is no match, merchantReceipt is left unchanged.
            Pattern pattern = Pattern.compile("MERCHANT_RECEIPT=\\{((?:.*?\\r?\\n?)*)\\}", Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(extra);
            if (matcher.find())
                merchantReceipt = matcher.group(1);
        }

        if (extra.contains("CUSTOMER_RECEIPT=")) {
            Pattern pattern = Pattern.compile("CUSTOMER_RECEIPT=\\{((?:.*?\\r?\\n?)*)\\}", Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(extra);
            if (matcher.find())
                customerReceipt = matcher.group(1);
        }

        if (extra.contains("SCAN=")) {
            Pattern pattern = Pattern.compile("SCAN=\\{((?:.*?\\r?\\n?)*)\\}", Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(extra);
            if (matcher.find())
                scanData = matcher.group(1);
        }

        if (extra.contains("SIGNATURE=")) {
            Log.LOG().debug("It contains SIGNATURE");
            // Uses the same multi-line capture as the receipt patterns. The debug lines show
            // separately whether the marker was seen and whether a full braced match was found.
            Pattern pattern = Pattern.compile("SIGNATURE=\\{((?:.*?\\r?\\n?)*)\\}", Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(extra);
            if (matcher.find()) {
                Log.LOG().debug("SIGNATURE was found!");
                signature = matcher.group(1);
            }
        }
    }
}
