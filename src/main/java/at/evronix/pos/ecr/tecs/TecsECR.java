package at.evronix.pos.ecr.tecs;

import at.evronix.helper.StringHelper;
import at.evronix.pos.ecr.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * TECS ECR - this class represents the TECS ECR interface.
 * 
 */
class TecsECR {
  TecsMessageType msgType;
  TecsTxOriginIdentifier txoriginidentifier;
  Date transactionDate;
  double amount;
  double tip;
  private double tipIncluded;
  String currency;
  long terminal;
  String password;
  String receiptNumber = "";
  String cardNumber;
  String paymentReason;
  String transactionPlace;
  String authorizationNumber;
  String ecrData = "";
  String transactionId;
  String originalTransactionId;
  String language;
  String srcid;

  public TecsECR() {
    paymentReason = "";
    transactionPlace = "";
    authorizationNumber = "";
    srcid = "01";
    txoriginidentifier = TecsTxOriginIdentifier.FACE2FACE;

    language = "EN";

    // Digits are literal in SimpleDateFormat, so the id is "0000", then the 14-digit timestamp,
    // then the milliseconds. generate parses it as a long, so it must stay all digits.
    Format formatter = new SimpleDateFormat("0000yyyyMMddHHmmssSS");
    transactionDate = new Date();
    transactionId = formatter.format(transactionDate);
  }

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

  public void setPassword(String pwd) {
    this.password = pwd;
  }

  /**
   * Fills gaps in the response from this request. Amount and tip are copied only when the response
   * carries zero. Currency, terminal, reference, client id and language always come from the
   * request. A differing terminal id is flagged only when the response carries a non-empty one.
   * The comparison uses the unpadded decimal, so terminal 42 matches "42" but not "00000042".
   */
  public at.evronix.pos.ecr.Response getResponse(String responseString) {
    TecsResponse res = new TecsResponse(responseString);

    // If amount or tipAmount is 0 in the response, use the values from the request
    if (res.getAmount() == 0) {
      res.setAmount(getAmount());
    }
    if (res.getTipAmount() == 0) {
      res.setTipAmount(getTip());
    }

    // Use Currency from request
    res.setCurrency(getCurrency());

    // Use Terminal ID from request
    res.setTerminal("" + getTerminal());

    // Check if Terminal ID from the response is the same as in the request
    if (res.getHardwareTerminalID() == null) {
      // do nothing
    } else if (res.getHardwareTerminalID().isEmpty()) {
      // do nothing
    } else if (res.getHardwareTerminalID().equals("" + getTerminal())) {
      // do nothing - it's ok
    } else {
      // Hardware Terminal ID is different
      res.setDiagnosisReturnsDifferentTID(true);
    }

    // Use Reference from request
    res.setReference(getReceiptNumber());

    res.setClientId(getSrcid());

    res.setLanguage(getLanguage());

    return res;
  }

  /**
   * Builds the fixed-width request with a four-digit length prefix. Any exception is printed and
   * rethrown as IllegalStateException. Causes include a null message
   * type, a non-numeric srcid or transactionId, or a currency that is not three chars long.
   */
  public String generate() {
    String msg = new String();
    try {
      msg = "";
      /* MessageID = 20 Byte = 0xspaces0-9 */
      msg = msg + String.format("%020d", Long.parseLong(transactionId));
      /* MessageTypIdentifier = 4 Byte = 0-9 */
      msg = msg + msgType.getCode();
      /* Date = 14 Byte = YYYYMMDDHHMMSS */
      Format formatter = new SimpleDateFormat("yyyyMMddHHmmss");
      msg = msg + formatter.format(transactionDate);

      /* SourceID = 2 Byte = 00-99 */
      msg = msg + String.format("%02d", Integer.valueOf(this.getSrcid()));
      /* SecondaryIdentification = 1 Byte = 0-9 */

      // Used to Store The SecondaryIdentification into the message
      String imsg = "0";
      // Used to indicate if the SecondaryIdentification was already set
      // If not it will be added just before the "packed" is set
      boolean msgset = false;

      // Here we determine The right SecondaryIdentification
      if (!StringHelper.isNullOrEmpty(cardNumber)) {
        // 2 is read, because A card number is set
        imsg = "2";
        // A card number takes precedence over every message type: it sets code 2 and forces MOTO,
        // replacing any origin set before.
        msg = msg + String.format("%1$-40s", cardNumber);

        // Set MOTO by default if a card number is used
        this.setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);
        msgset = true;
      } else {
        if (msgType.equals(TecsMessageType.CAPTURE)) {
          // 1 is read, because original Transaction id is set, and is a capture
          imsg = "1";
          msg = msg + String.format("%1$-40s", "TXID" + originalTransactionId);
          msgset = true;
        } else if (msgType.equals(TecsMessageType.GRATUITY) || msgType.equals(TecsMessageType.CANCELLATION)) {
          // 2 is read, because original Transaction id is set, and is a gratuity or cancellation
          imsg = "2";
          msg = msg + String.format("%1$-40s", "TXID" + originalTransactionId);
          msgset = true;
        } else if (msgType.equals(TecsMessageType.CREDIT_NOTE)) {
          if (!StringHelper.isNullOrEmpty(originalTransactionId)) {
            // 2 is read, because original Transaction id is set, and is a chargeback
            imsg = "2";
            // We need to build an MOTO transaction Id here for the
            // ChargeBack Transaction
            String dmsg = String.format("TXID%1$20s_%2$2s_%3$8s", originalTransactionId, this.srcid, terminal);
            // Padding spaces become zeros. For example, original id "123", srcid "01" and terminal
            // 42 give "TXID00000000000000000123_01_00000042", which is 36 chars and is padded to
            // 40.
            dmsg = dmsg.replace(' ', '0');
            msg = msg + String.format("%1$-40s", dmsg);
            msgset = true;
            // Set MOTO by default for the ChargeBack
            this.setTxOriginIdentifier(TecsTxOriginIdentifier.MOTO);

          } else {
            if (msgType.equals(TecsMessageType.PURCHASE)) {
              // If no card number is set, use txoriginidentifier for AVT transaction - if
              // amount is 0
              if (this.getAmount() == 0) {
                this.setTxOriginIdentifier(TecsTxOriginIdentifier.AVT);
              }
            }
          }
        } else {
          if (msgType.equals(TecsMessageType.PURCHASE)) {
            // If no card number is set, use txoriginidentifier for AVT transaction - if
            // amount is 0
            if (this.getAmount() == 0) {
              // Only a cardless purchase of zero becomes AVT. This must run before the origin code
              // is appended near the end.
              this.setTxOriginIdentifier(TecsTxOriginIdentifier.AVT);
            }
          }
        }
      }
      // PAN or TrackData | previous TransactionRef = 40 Byte = 0-9, ASCII
      msg = msg + (msgset ? "" : "                                        ");
      // Reserved = 4 Byte = Space
      msg = msg + "    ";
      // Amount = 11 Byte = 0-9
      BigDecimal camount = new BigDecimal(amount).subtract(BigDecimal.valueOf(tipIncluded));
      BigDecimal tamount = camount.add(BigDecimal.valueOf(tip));
      // The tip is folded into amount, so afterwards getAmount returns the sum, e.g. 10.00 and
      // 1.50 give 11.50 and the field "00000001150". A second call replaces the tip added before.
      setAmount(tamount.doubleValue());
      tipIncluded = tip;

      Format decformat = new DecimalFormat("00000000000");
      msg = msg + decformat.format(amount * 100);

      if (getTip() > 0) {
        // The tip is also sent in cents, 1.50 giving "TIP=150;". This replaces any earlier ecrData
        // and must precede the ECRData field.
        setEcrData("TIP=" + (int) Math.round(getTip() * 100) + ";");
      }

      // Currency = 3 Byte = ISO 4217, alpha
      if (3 != currency.length())
        throw new Exception("Invalid length for currency field! Must be 3 chars.");

      msg = msg + currency;

      // Terminal = 8 Byte = 0-9
      decformat = new DecimalFormat("00000000");
      msg = msg + decformat.format(terminal);

      // ReceiptNumber = 20 Byte = AN
      msg = msg + String.format("%-20s", receiptNumber);

      // PaymentReason = 39 Byte = AN
      msg = msg + String.format("%-39s", paymentReason);

      // TransactionPlace = 13 Byte = AN
      msg = msg + String.format("%-13s", transactionPlace);

      // AuthorizationID = 9 Byte = AN
      msg = msg + String.format("%-9s", authorizationNumber);

      // SecondaryIdentification = 1 Byte = 0-9
      msg = msg + imsg; // Value that was read before...!

      // Password = 8 Byte = AN
      msg = msg + String.format("%-8s", password);

      // ECRData = 250 Byte = AN
      msg = msg + String.format("%-250s", ecrData);

      // xLanguageCode = 2 Byte = AN
      msg = msg + language;
      // Group1Currency = 3 Byte = ISO 4217 alpha
      msg = msg + currency;
      // Group2TransactionType = 2 Byte = 0-9
      msg = msg + "01";
      // Group3TransactionIdentifier = 1 Byte = 0-9
      msg = msg + txoriginidentifier.getCode();
      // ThirdPartyData = 50 Byte = AN
      msg = msg + String.format("%-50s", "");

      // Length of total message + length of header
      formatter = new DecimalFormat("0000");
      // The four header digits count themselves. With every field at its nominal width and a
      // four-char type code, the body is 504 chars, so the prefix is "0508". Padding never
      // truncates, so a longer value shifts every later field.
      msg = formatter.format(msg.length() + 4) + msg;
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalStateException("Request message could not be built", e);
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

  public void setTxOriginIdentifier(TecsTxOriginIdentifier txoriginidentifier) {
    this.txoriginidentifier = txoriginidentifier;
  }

  public java.util.Date getTransactionDate() {
    return transactionDate;
  }

  public void setTransactionDate(java.util.Date transactionDate) {
    this.transactionDate = transactionDate;
  }

  public double getAmount() {
    return amount;
  }

  public void setAmount(double amount) {
    this.amount = amount;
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

  public void setReceiptNumber(String receiptNumber) {
    this.receiptNumber = receiptNumber;
  }

  public String getPaymentReason() {
    return paymentReason;
  }

  public void setPaymentReason(String paymentReason) {
    this.paymentReason = paymentReason;
  }

  public String getTransactionPlace() {
    return transactionPlace;
  }

  public void setTransactionPlace(String transactionPlace) {
    this.transactionPlace = transactionPlace;
  }

  public String getAuthorizationNumber() {
    return authorizationNumber;
  }

  public void setAuthorizationNumber(String authorizationNumber) {
    this.authorizationNumber = authorizationNumber;
  }

  public String getEcrData() {
    return ecrData;
  }

  protected void setEcrData(String edata) {
    this.ecrData = edata;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getOriginalTransactionId() {
    return originalTransactionId;
  }

  public void setOriginalTransactionId(String originalTransactionId) {
    this.originalTransactionId = originalTransactionId;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
