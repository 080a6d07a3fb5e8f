package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.helper.StringHelper;

import java.io.UnsupportedEncodingException;

/**
 * This class covers the application layer of ZVT
 * The registration APDU can be created by this class
 */
class ApplicationLayer {

    /**
     * Sent as the first data field of registration, reversal, refund, end-of-day, turnover totals
     * and repeat receipt; its 6 hex digits are 3 bytes.
     */
    private static final String LOGTAG = ApplicationLayer.class.getSimpleName();
    private static final String PASSWORD = "123456";

    //Currency code
    private static final String CC = "0978";


    ApplicationLayer() {

    }

    /**
     * Layout: control field, length, then password, config byte, currency code and an empty TLV
     * container. The length is computed last so it covers every data field.
     */
    protected static String getRegistrationAPDU() {
        String apdu;
        ControlField controlField = ControlField.REGISTRATION;

        String dataBlock = PASSWORD;

        dataBlock += ConfigByte.getConfigByte();
        Log.i(LOGTAG, "Config byte: 0x" + ConfigByte.getConfigByte());
        dataBlock += CC;

        // empty TLV container
        dataBlock += BMP.TLV_CONTAINER + calcLength("");

        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    // length in bytes of a hex string, as two hex digits
    private static String calcLength(String dataBlock) {
        return String.format("%02X", dataBlock.length() / 2);
    }



    protected static String getLogOffAPDU() {
        String apdu;
        // Log-off carries no data, so the length is fixed at zero.
        String length = "00";

        apdu = ControlField.LOGOFF + length;

        return apdu;
    }



    /**
     * Creates a Authorisation APDU
     * @param amount amount to be authorised
     * @param reference Belegnummer/Reference, converted to CP437 bytes
     * @return the APDU as hex string
     */
    protected static String getAuthorizatonAPDU(double amount, String reference) {
        String apdu;
        ControlField controlField = ControlField.AUTHORIZATION;
        String dataBlock;


        dataBlock = BMP.AMOUNT + Helper.getBCDAmount(amount);
        dataBlock += BMP.CC + CC;


        String ref = "";
        // A null or empty reference adds no TLV container at all.
        if (StringHelper.isNullOrEmpty(reference)){
        } else {
            try {
                // If CP437 is unavailable, ref stays empty and the reference tag is sent with
                // length "00".
                ref = Helper.byteArrayToHex(reference.getBytes("Cp437"));
            } catch (UnsupportedEncodingException ex) {
                Log.w(LOGTAG, "Can't convert ref " + reference + " to CP437");
            }
            String tmp = TAG.REFERENCE + calcLength(ref)+ref;
            // Appended inside the same container, so calcLength(tmp) counts it along with the
            // reference.
            tmp += "1F36020100";

            dataBlock += BMP.TLV_CONTAINER + calcLength(tmp)+ tmp;
        }



        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a Reversal APDU
     * @return the APDU as hex string
     */
    protected static String getReversalAPDU(String receiptNo) {
        String apdu;
        ControlField controlField = ControlField.REVERSAL;
        String dataBlock;


        dataBlock = PASSWORD;

        // Null or empty adds no receipt number; the block is then only the password.
        if (receiptNo== null){
        } else if (receiptNo.isEmpty()){
        } else {
            int tmp;
            try{
                tmp = Integer.parseInt(receiptNo);
            } catch (NumberFormatException ex){
                Log.w(LOGTAG, "ReceiptNo must be a number");
                // A non-numeric value is rejected rather than sent.
                throw new IllegalArgumentException("ReceiptNo must be a number", ex);
            }
            // %04d gives four digits only for 0 to 9999; larger or negative numbers change the
            // field width.
            dataBlock = dataBlock + BMP.RECEIPT_NO + String.format("%04d", tmp);
        }



        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a Refund APDU
     * @param amount amount to be refunded
     * @param reference Belegnummer/Reference, converted to CP437 bytes
     * @return the APDU as hex string
     */
    protected static String getRefundAPDU(double amount, String reference) {
        String apdu;
        ControlField controlField = ControlField.REFUND;
        String dataBlock;


        // Unlike authorisation, refund starts with the password before the amount.
        dataBlock = PASSWORD;

        dataBlock = dataBlock + BMP.AMOUNT + Helper.getBCDAmount(amount);
        dataBlock = dataBlock + BMP.CC + CC;


        String ref = "";
        if (StringHelper.isNullOrEmpty(reference)){
        } else {
            try {
                ref = Helper.byteArrayToHex(reference.getBytes("Cp437"));
            } catch (UnsupportedEncodingException ex) {
                Log.w(LOGTAG, "Can't convert ref " + reference + " to CP437");
            }
            String tmp = TAG.REFERENCE + calcLength(ref)+ref;

            dataBlock = dataBlock + BMP.TLV_CONTAINER + calcLength(tmp)+ tmp;
        }



        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a PreAuthorisation APDU
     * @param amount amount to be pre-authorised
     * @return the APDU as hex string
     */
    protected static String getPreAuthorisationAPDU(double amount) {
        String apdu;
        ControlField controlField = ControlField.PRE_AUTHORISATION;
        String dataBlock;


        dataBlock = BMP.AMOUNT + Helper.getBCDAmount(amount);
        dataBlock += BMP.CC + CC;



        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a Book Total APDU
     * @param amount amount to be booked
     * @return the APDU as hex string
     */
    protected static String getBookTotalAPDU(double amount, String traceNumber) {
        String apdu;
        ControlField controlField = ControlField.BOOK_TOTAL;
        String dataBlock;


        // The receipt number is always sent as 0000 here.
        dataBlock = BMP.RECEIPT_NO + "0000";
        dataBlock += BMP.AMOUNT + Helper.getBCDAmount(amount);
        dataBlock += BMP.CC + CC;




        // traceNumber must not be null; isEmpty is called on it directly.
        if (traceNumber.isEmpty()){
            ;
        } else {
            dataBlock += BMP.TRACE + "000000";
            // traceNumber goes in as given, so it must already be hex; its length is its digit
            // count divided by two.
            String tmp = TAG.TRACE_NUMBER_LONG + calcLength(traceNumber)+traceNumber;
            dataBlock += BMP.TLV_CONTAINER + calcLength(tmp)+ tmp;


        }


        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a Pre Authorisation Reversal APDU
     * @param amount amount to be reversed
     * @return the APDU as hex string
     */
    protected static String getPreAutorisationReversalAPDU(double amount, String traceNumber) {
        String apdu;
        ControlField controlField = ControlField.PRE_AUTHORISATION_REVERSAL;
        String dataBlock;


        dataBlock = BMP.RECEIPT_NO + "0000";
        dataBlock += BMP.AMOUNT + Helper.getBCDAmount(amount);
        dataBlock += BMP.CC + CC;




        // traceNumber must not be null; same layout as book total.
        if (traceNumber.isEmpty()){
            ;
        } else {
            dataBlock += BMP.TRACE + "000000";
            String tmp = TAG.TRACE_NUMBER_LONG + calcLength(traceNumber)+traceNumber;
            dataBlock += BMP.TLV_CONTAINER + calcLength(tmp)+ tmp;


        }


        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }

    /**
     * Creates a Status Enquiry APDU
     * @return the APDU as hex string
     */
    protected static String getStatusEnquiryAPDU() {
        String apdu;
        ControlField controlField = ControlField.STATUS_ENQUIRY;


        // No data block, so the length is "00".
        String length = calcLength("");

        apdu = controlField + length;

        return apdu;
    }

    /**
     * Creates a Diagnosis APDU
     * @return the APDU as hex string
     */
    protected static String getDiagnosisAPDU() {
        String apdu;
        ControlField controlField = ControlField.DIAGNOSIS;


        String length = calcLength("");

        apdu = controlField + length;

        return apdu;
    }
    /**
     * Creates a End of Day APDU
     * @return the APDU as hex string
     */
    protected static String getEndOfDayAPDU() {
        String apdu;
        ControlField controlField = ControlField.END_OF_DAY;
        String dataBlock;


        dataBlock = PASSWORD;
        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }
    /**
     * Creates a Turnover Totals APDU
     * @return the APDU as hex string
     */
    protected static String getTurnoverTotalsAPDU() {
        String apdu;
        ControlField controlField = ControlField.TURNOVER_TOTALS;
        String dataBlock;


        dataBlock = PASSWORD;
        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }
    /**
     * Creates a Repeat Receipt APDU
     * @return the APDU as hex string
     */
    protected static String getRepeatReceiptAPDU() {
        String apdu;
        ControlField controlField = ControlField.REPEAT_RECEIPT;
        String dataBlock;


        dataBlock = PASSWORD;
        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }
    /**
     * Creates a Abort APDU
     * @return the APDU as hex string
     */
    protected static String getAbortAPDU() {
        String apdu;
        ControlField controlField = ControlField.ABORT;
        String dataBlock;

        dataBlock = "";

        String length = calcLength(dataBlock);

        apdu = controlField + length + dataBlock;

        return apdu;
    }


}
