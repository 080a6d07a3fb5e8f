/*
 * Builds ZVT command messages as hex strings, each made of the control field from ControlField, a
 * one-byte length from calcLength and then the data block. Data blocks are joined from BMP tags
 * and their values, the fixed PASSWORD and CC, and for some commands a TLV container whose own
 * length is worked out the same way. Nested lengths are therefore computed innermost first, before
 * the outer length is added. Registration reads the current ConfigByte flags at call time, so
 * those must be set before the message is built.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.helper.StringHelper;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.UnsupportedEncodingException;

/**
 * Builds the ZVT application protocol data units (APDUs) as hex strings:
 * control field, length byte and data block.
 */
class ApplicationLayer {

  /**
   * Sent after BMP.CC in the amount-based commands and directly after the config byte in
   * registration.
   */
  private static final String CC = "0978"; // currency code
  private static final String PASSWORD = "123456";

  private static ILogger log = LogManager.getLogger();

  protected ApplicationLayer() {
  }

  /**
   * Registrierung
   */
  protected static String getRegistrationAPDU() {
    // Data is password, then config byte, then currency code, then a TLV container with length
    // "00", i.e. an empty container.
    String APDU = ControlField.REGISTRATION.toString();

    String data = PASSWORD;
    data = data + ConfigByte.getConfigByte();
    log.info("Config byte: 0x" + ConfigByte.getConfigByte());

    data = data + CC;
    data = data + BMP.TLV_CONTAINER + calcLength("");

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  /**
   * Writes "00" directly instead of calling calcLength, which gives the same zero length as for an
   * empty data block.
   */
  protected static String getLogOffAPDU() {
    String APDU = ControlField.LOGOFF.toString();

    APDU = APDU + "00";

    return APDU;
  }

  // length in bytes of a hex string, as two hex digits
  private static String calcLength(String APDU) {
    // Halves the character count because two hex digits make one byte, e.g. "0978" gives 4 / 2 =
    // 2, written "02". An empty string gives "00", which is how the empty TLV container and the
    // commands without data get their zero length.
    return String.format("%02X", APDU.length() / 2);
  }

  protected static String getAuthorizatonAPDU(double amount, String ref) {
    String APDU = ControlField.AUTHORIZATION.toString();

    String data = BMP.AMOUNT + Helper.getBCDAmount(amount);
    data = data + BMP.CC + CC;

    // The reference is added only when ref is neither null nor empty; otherwise the message ends
    // after the currency code.
    if (!StringHelper.isNullOrEmpty(ref)) {
      String refHex = "";
      try {
        // The text is encoded in code page 437 and then turned into hex. If that encoding is
        // unavailable, refHex stays empty and the tag is still sent, with length "00".
        refHex = Helper.byteArrayToHex(ref.getBytes("Cp437"));
      } catch (UnsupportedEncodingException e) {
        log.warn("Can't convert ref " + ref + " to CP437");
      }

      // Reference tag, then its byte length, then the bytes, e.g. a two-character ref gives length
      // "02".
      String refField = TAG.REFERENCE + calcLength(refHex) + refHex;

      refField = refField + "1F360201"+"00";
      // The container length counts the whole refField, including the bytes appended just above,
      // so they must be added before this length is computed.
      data = data + BMP.TLV_CONTAINER + calcLength(refField) + refField;
    }
    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getReversalAPDU(String receiptNo) {
    String APDU = ControlField.REVERSAL.toString();

    String data = PASSWORD;

    if (receiptNo != null && !receiptNo.isEmpty()) {
      int rNum = 0;
      try {
        // A non-numeric receipt number is rejected rather than sent. "42" becomes "0042",
        // while values above 9999 give more than four digits.
        rNum = Integer.parseInt(receiptNo);
      } catch (NumberFormatException ex) {
        log.warn("ReceiptNo must be a number");
        throw new IllegalArgumentException("ReceiptNo must be a number", ex);
      }
      data = data + BMP.RECEIPT_NO + String.format("%04d", rNum);
    }

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  /**
   * Same layout as authorization, but with the password at the front and no extra bytes after the
   * reference.
   */
  protected static String getRefundAPDU(double amount, String ref) {
    String APDU = ControlField.REFUND.toString();

    String data = PASSWORD;
    data = data + BMP.AMOUNT + Helper.getBCDAmount(amount);
    data = data + BMP.CC + CC;

    if (!StringHelper.isNullOrEmpty(ref)) {
      String refHex = "";
      try {
        refHex = Helper.byteArrayToHex(ref.getBytes("Cp437"));
      } catch (UnsupportedEncodingException e) {
        log.warn("Can't convert ref " + ref + " to CP437");
      }

      String refField = TAG.REFERENCE + calcLength(refHex) + refHex;

      data = data + BMP.TLV_CONTAINER + calcLength(refField) + refField;
    }

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getPreAuthorisationAPDU(double amount) {
    String APDU = ControlField.PRE_AUTHORISATION.toString();

    String data = BMP.AMOUNT + Helper.getBCDAmount(amount);
    data = data + BMP.CC + CC;

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getBookTotalAPDU(double amount, String ref) {
    String APDU = ControlField.BOOK_TOTAL.toString();

    String data = BMP.RECEIPT_NO + "0000";
    data = data + BMP.AMOUNT + Helper.getBCDAmount(amount);
    data = data + BMP.CC + CC;

    // ref is used as it stands and is halved by calcLength, so it is expected to already be hex.
    // It must not be null here, because isEmpty is called on it directly.
    if (!ref.isEmpty()) {
      data = data + BMP.TRACE + "000000";
      // The trace BMP carries fixed zeros, and the actual value travels in the TLV container.
      String refField = TAG.TRACE_NUMBER_LONG + calcLength(ref) + ref;
      data = data + BMP.TLV_CONTAINER + calcLength(refField) + refField;
    }

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  /**
   * Same layout as the book-total message; only the control field differs.
   */
  protected static String getPreAutorisationReversalAPDU(double amount, String ref) {
    String APDU = ControlField.PRE_AUTHORISATION_REVERSAL.toString();

    String data = BMP.RECEIPT_NO + "0000";
    data = data + BMP.AMOUNT + Helper.getBCDAmount(amount);
    data = data + BMP.CC + CC;

    if (!ref.isEmpty()) {
      data = data + BMP.TRACE + "000000";
      String refField = TAG.TRACE_NUMBER_LONG + calcLength(ref) + ref;
      data = data + BMP.TLV_CONTAINER + calcLength(refField) + refField;
    }

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  /**
   * With no data, the message is just the control field followed by "00".
   */
  protected static String getStatusEnquiryAPDU() {
    String APDU = ControlField.STATUS_ENQUIRY.toString();

    String data = "";

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getDiagnosisAPDU() {
    String APDU = ControlField.DIAGNOSIS.toString();

    String data = "";

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getEndOfDayAPDU() {
    String APDU = ControlField.END_OF_DAY.toString();

    String data = PASSWORD;

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getTurnoverTotalsAPDU() {
    String APDU = ControlField.TURNOVER_TOTALS.toString();

    String data = "123456";

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getRepeatReceiptAPDU() {
    String APDU = ControlField.REPEAT_RECEIPT.toString();

    String data = "123456";

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

  protected static String getAbortAPDU() {
    String APDU = ControlField.ABORT.toString();

    String data = "";

    APDU = APDU + calcLength(data);
    APDU = APDU + data;

    return APDU;
  }

}
