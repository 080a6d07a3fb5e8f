/*
 * Turns a fixed-width 508-character request string into the fields of one payment transaction, and
 * holds them. Setters let other code fill in result data, and getters read it back. A transaction
 * can be built three ways: by parsing the request, by copying another transaction, or from just an
 * id and a message type. The parser walks the string by a running offset, keeps only some fields,
 * and logs the rest as unprocessed. getReceiptFooter composes its text from the processed flag,
 * the ac, cvm and rrn values, and the message type, so those must be set before it is called.
 */
package at.evronix.pos.ecr.tecs;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Most String fields start as empty strings, so their getters return "" until set. rc,
 * transactionOriginIdentifier, messageType, transactionDateTime and cardHolderAuthentication stay
 * null unless a constructor or setter fills them.
 */
class TecsSimulatorTransaction 
{
  /**
   * Static, so all instances share one logger. Only the request-parsing constructor assigns it,
   * and it does so every time it runs.
   */
  private static ILogger log;
  private ResponseCodes rc;
  private String        language            = "";
  /**
   * Each instance, copies included, gets its own formatter from this initializer. Its 14-digit
   * pattern, year first down to seconds, matches the date field of the request, so parsing and
   * getFormattedTransactionDateTime use the same form.
   */
  private SimpleDateFormat sdf           = new SimpleDateFormat("yyyyMMddHHmmss");
  private String        transactionId       = "";
  private String        originalTransactionId = ""; // Only used for cancellation
  private String        authorizationNumber = "";
  private String        transactionSourceId = "";
  /**
   * Held in currency units, not cents, because the parsing constructor divides the cent field by
   * 100.
   */
  private Double        amount              = 0.0;
  private String        currency            = "";
  private String        tid                 = "";
  private String        receiptNo           = "";
  private String        transactionOriginIndicator = "";
  private String        password            = "";
  /**
   * Starts as six zeros rather than empty, like originalStan.
   */
  private String        stan                = "000000";
  private String        operatorId          = "";
  private String        txType              = "";
  private String        authCode            = "";
  private String        originalStan        = "000000";
  private String        cardNumber          = "";
  private String        cardIssuer          = "";
  private String        vu                  = "";
  private String        serialNo            = "";
  /**
   * Defaults to a single semicolon rather than an empty string.
   */
  private String        ecrData             = ";";
  private String        aid                 = "";
  private String        ac                  = "";
  private String        cvm                 = "";
  private String        rrn                 = "";
  private boolean       ctls                = false;
  private String        receiptHeader       = "";
  private String        receiptFooter       = "";
  private String        bonusPoints         = "";
  /**
   * Read by getReceiptFooter; when true, the footer reduces to the RRN entry alone.
   */
  private boolean       isProcessed         = false;
  private String        extras              = "";
  private TecsTxOriginIdentifier transactionOriginIdentifier;
  private TecsMessageType messageType;
  private Date          transactionDateTime;
  private String        cardHolderAuthentication;

  /**
   * Copies the fields one by one. The Date and the other objects are shared, not cloned.
   */
  public TecsSimulatorTransaction(TecsSimulatorTransaction transaction) {
    // Reads every field through its getter except receiptFooter, so the copy holds what the
    // source's getters return. The static logger is not touched here.
    language                 = transaction.getLanguage();
    transactionOriginIdentifier    = transaction.getTransactionOriginIdentifier();
    transactionId            = transaction.getTransactionId();
    originalTransactionId    = transaction.getOriginalTransactionId();
    messageType              = transaction.getMessageType();
    transactionDateTime      = transaction.getTransactionDateTime();
    authorizationNumber      = transaction.getAuthorizationNumber();
    transactionSourceId      = transaction.getTransactionSourceId();
    amount                   = transaction.getAmount();
    currency                 = transaction.getCurrency();
    tid                      = transaction.getTid();
    receiptNo                = transaction.getReceiptNo();
    transactionOriginIndicator     = transaction.getTransactionOriginIndicator();
    password                 = transaction.getPassword();
    stan                     = transaction.getStan();
    txType                   = transaction.getTxType();
    authCode                 = transaction.getAuthCode();
    originalStan             = transaction.getOriginalStan(); 
    isProcessed              = transaction.isProcessed();
    cardNumber               = transaction.getCardNumber();
    cardIssuer               = transaction.getCardIssuer();
    vu                       = transaction.getVu();
    serialNo                 = transaction.getSerialNo();
    ecrData                  = transaction.getEcrData();
    cardHolderAuthentication = transaction.getCardHolderAuthentication();
    aid                      = transaction.getAid();
    ac                       = transaction.getAc();
    cvm                      = transaction.getCvm();
    rrn                      = transaction.getRrn();
    ctls                     = transaction.isCtls();
    operatorId               = transaction.getOperatorId();
    extras                   = transaction.getExtras();
    rc                       = transaction.getRc();
    receiptHeader            = transaction.getReceiptHeader();
    // Reads the field directly: getReceiptFooter computes a footer from other fields, so calling
    // it would copy the computed text instead of the stored value.
    receiptFooter            = transaction.receiptFooter;
    bonusPoints              = transaction.getBonusPoints();
  }

  public TecsSimulatorTransaction(String clientRequest
      /* length                                        4N,
         special transaction id                       20AN,
         message type                                  4N,
         date and time                                14N yyyyMMddHHmmss,
         id of the transaction source                  2N,
         card no. for MOTO or ref. to the transaction 40AN,
         CVV                                           4N,
         amount incl. VAT in cents                    11N,
         currency                                      3A,
         actual Terminal ID                            8AN,
         last receipt no.                             20AN,
         payment reason                               39AN,
         transaction place                            13AN,
         authorization no.                             9N,
         transaction origin ID                         1A,
         Passwort                                      8AN,
         ECR data                                    250AN,
         language                                      2A,
         printcurrency EUR                             3A,
         receipt layout                                2AN,
         transaction origin ID                         1A,
         personal id number                           50AN,
      */
  ) {
    // Assigns the shared static logger, so any instance logs through the logger obtained by the
    // most recent parse.
    log = LogManager.getLogger();
    log.debug("Parsing TecsClient request");
    int msgLength;
    int expectedLength = 0;
    try {
      // The first four characters must be a decimal number, for example "0508" giving 508;
      // anything else ends in the IllegalArgumentException below.
      msgLength = Integer.parseInt(clientRequest.substring(0,4)); 
      expectedLength = clientRequest.length();
      // One trailing NUL is not counted, so a 509-character string ending in '\0' with length
      // field "0508" passes both checks.
      if ( clientRequest.charAt(clientRequest.length()-1) == '\0' ) {
        expectedLength--;
      }
    } catch (NumberFormatException e) {
      // only the length field is reported, the request carries the password
      log.warn("Error during parsing length field for request: "+clientRequest.substring(0,4));
      throw new IllegalArgumentException("Error during parsing length field for request: "+clientRequest.substring(0,4));
    }
    // A declared length that differs from the actual one is rejected, as is anything but 508.
    if ( msgLength != expectedLength) {
      log.warn("Message length field is wrong! - expected legth: "+expectedLength+" message length: "+msgLength);
      throw new IllegalArgumentException("Message length field is wrong! - expected legth: "+expectedLength+" message length: "+msgLength);
    } else if ( msgLength != 508 ) {
      log.warn("According to the specification message length has to be 508!");
      throw new IllegalArgumentException("According to the specification message length has to be 508!");
    }
    // Each substring advances nextPos by the field width, giving these offsets: id 4, type 24,
    // date 28, source 42, card or reference 44, CVV 84, amount 88, currency 99, terminal 102,
    // receipt 110, reason 130, place 169, authorization 182, origin indicator 191, password 192,
    // ECR data 200, language 450, print currency 452, layout 455, origin ID 457, personal id 458,
    // ending at 508.
    int nextPos = 4;
    transactionId = clientRequest.substring(nextPos, nextPos+=20);
    String msgType = clientRequest.substring(nextPos, nextPos+=4);
    // The 4-character code is kept untrimmed and handed to TecsMessageType.get; the 40-character
    // field further down is read according to the type it returns.
    messageType = TecsMessageType.get(msgType);
    String tmp;
    try {
      // A bad date rejects the request.
      tmp = clientRequest.substring(nextPos, nextPos+=14);
      // SimpleDateFormat is lenient by default, so a field that fits the pattern but has
      // out-of-range parts rolls over into a later date instead of throwing.
      transactionDateTime = sdf.parse(tmp);
    } catch (ParseException e) {
      log.info("Try formatting transaction date: " + e.getMessage());
      throw new IllegalArgumentException("Error during parsing transaction date: " + e.getMessage());
    }
    transactionSourceId = clientRequest.substring(nextPos, nextPos+=2);
    // This 40-character field is read against the message type from the header, before any
    // override by the origin identifier.
    tmp = clientRequest.substring(nextPos, nextPos+=40);
    if (messageType == TecsMessageType.CANCELLATION) {
      if (tmp.substring(0,4).equals("TXID")) {
        // The four-letter prefix is dropped and the padding trimmed, so "TXID12345" followed by 31
        // spaces yields "12345".
        originalTransactionId = tmp.substring(4).trim();
      } else {
        throw new IllegalArgumentException("For cancel original transaction id is required in this format -> TXID{origninalTxID} 40AN!");
      }
    } else if (messageType == TecsMessageType.PURCHASE || messageType == TecsMessageType.CREDIT_NOTE) {
      if (tmp.substring(0,3).equals("REF")) {
        // The whole trimmed field is kept, including its "REF" prefix; without that prefix
        // cardNumber stays empty.
        cardNumber = tmp.trim();
      }
    }
    // Logs whenever the field is not blank, whatever the message type and whether or not it was
    // used above.
    if (!tmp.trim().isEmpty()) {
      log.info("Cardnumber is not processed!");
    }

    tmp = clientRequest.substring(nextPos, nextPos+=4);
    if (!tmp.trim().isEmpty()) {
      log.info("CVC is not processed!");
    }
    // Eleven digits of cents are turned into units, so "00000001250" gives 12.5. A non-numeric
    // field throws NumberFormatException, which is itself an IllegalArgumentException and is not
    // caught here.
    amount = Double.parseDouble(clientRequest.substring(nextPos, nextPos+=11)) / 100.0;
    currency = clientRequest.substring(nextPos, nextPos+=3);
    tid = clientRequest.substring(nextPos, nextPos+=8);
    receiptNo = clientRequest.substring(nextPos, nextPos+=20);
    tmp = clientRequest.substring(nextPos, nextPos+=39);
    if (!tmp.trim().isEmpty()) {
      log.info("payment reason is not processed!");
    }
    tmp = clientRequest.substring(nextPos, nextPos+=13);
    if (!tmp.trim().isEmpty()) {
      log.info("transaction place is not processed!");
    }
    // The authorization number, origin indicator and password are kept untrimmed, with their
    // padding.
    authorizationNumber = clientRequest.substring(nextPos, nextPos+=9);
    transactionOriginIndicator = clientRequest.substring(nextPos, nextPos+=1);
    password = clientRequest.substring(nextPos, nextPos+=8);
    tmp = clientRequest.substring(nextPos, nextPos+=250);
    if (!tmp.trim().isEmpty()) {
      log.info("ECR data is not processed!");
    }
    // The language is kept as its two raw characters, without validation.
    language = clientRequest.substring(nextPos, nextPos+=2);
    tmp = clientRequest.substring(nextPos, nextPos+=3);
    // Only compared with the currency field read earlier: a difference is logged and the request
    // is still accepted.
    if (!tmp.equals(currency)) {
      log.info("Only EUR can be processed!");
    }
    tmp = clientRequest.substring(nextPos, nextPos+=2);
    if (!tmp.trim().isEmpty()) {
      log.info("receipt layout is not processed!");
    }
    tmp = clientRequest.substring(nextPos, nextPos+=1);
    // When the single-character identifier maps to CAPTURE, it replaces the message type from the
    // header. This happens after the 40-character field has already been read under the header's
    // type.
    transactionOriginIdentifier = TecsTxOriginIdentifier.get(tmp);
    if (transactionOriginIdentifier.equals(TecsTxOriginIdentifier.CAPTURE)) {
      setMessageType(TecsMessageType.CAPTURE);
    }
    // The last field ends exactly at offset 508, which matches the length enforced above.
    tmp = clientRequest.substring(nextPos, nextPos+=50);
    if (!tmp.trim().isEmpty()) {
      log.info("personal id is not processed!");
    }
  }

  /**
   * Stamps the transaction with the current time. Every other field keeps its default, so
   * messageType and the id are the only request data it holds.
   */
  public TecsSimulatorTransaction(String transactionId, TecsMessageType messageType) {
    this.transactionId = transactionId;
    this.messageType = messageType;
    this.transactionDateTime = new Date();
  }

  public String getLanguage() {
    return this.language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public TecsTxOriginIdentifier getTransactionOriginIdentifier() {
    return this.transactionOriginIdentifier;
  }

  public void setTransactionOriginIdentifier(TecsTxOriginIdentifier transactionOriginIdentifier) {
    this.transactionOriginIdentifier = transactionOriginIdentifier;
  }

  public String getTransactionId() {
    return this.transactionId;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public String getOriginalTransactionId() {
    return this.originalTransactionId;
  }

  public void setOriginalTransactionId(String originalTransactionId) {
    this.originalTransactionId = originalTransactionId;
  }

  public TecsMessageType getMessageType() {
    return this.messageType;
  }

  public void setMessageType(TecsMessageType messageType) {
    this.messageType = messageType;
  }

  public Date getTransactionDateTime() {
    return this.transactionDateTime;
  }

  public void setTransactionDateTime(Date transactionDateTime) {
    this.transactionDateTime = transactionDateTime;
  }

  /**
   * Produces the same 14-digit form that the parsing constructor accepts, using this instance's
   * formatter.
   */
  public String getFormattedTransactionDateTime() {
    return sdf.format(transactionDateTime);
  }

  public String getAuthorizationNumber() {
    return this.authorizationNumber;
  }

  public void setAuthorizationNumber(String authorizationNumber) {
    this.authorizationNumber = authorizationNumber;
  }

  public String getTransactionSourceId() {
    return this.transactionSourceId;
  }

  public void setTransactionSourceId(String transactionSourceId) {
    this.transactionSourceId = transactionSourceId;
  }

  public Double getAmount() {
    return this.amount;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public String getCurrency() {
    return this.currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getTid() {
    return this.tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  public String getReceiptNo() {
    return this.receiptNo;
  }

  public void setReceiptNo(String receiptNo) {
    this.receiptNo = receiptNo;
  }

  public String getTransactionOriginIndicator() {
    return this.transactionOriginIndicator;
  }

  public void setTransactionOriginIndicator(String transactionOriginIndicator) {
    this.transactionOriginIndicator = transactionOriginIndicator;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getStan() {
    return stan;
  }

  public void setStan(String stan) {
    this.stan = stan;
  }

  public String getTxType() {
    return txType;
  }

  public void setTxType(String txType) {
    this.txType = txType;
  }

  public String getAuthCode() {
    return authCode;
  }

  public void setAuthCode(String authCode) {
    this.authCode = authCode;
  }

  public String getOriginalStan() {
    return originalStan;
  }

  public void setOriginalStan(String originalStan) {
    this.originalStan = originalStan;
  }

  public boolean isProcessed() {
    return isProcessed;
  }

  public void setProcessed(boolean processed) {
    isProcessed = processed;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public String getCardIssuer() {
    return cardIssuer;
  }

  public void setCardIssuer(String cardIssuer) {
    this.cardIssuer = cardIssuer;
  }

  public String getVu() {
    return vu;
  }

  public void setVu(String vu) {
    this.vu = vu;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public String getEcrData() {
    return ecrData;
  }

  public void setEcrData(String ecrData) {
    this.ecrData = ecrData;
  }

  public String getCardHolderAuthentication() {
    return cardHolderAuthentication;
  }

  public void setCardHolderAuthentication(String cardHolderAuthentication) {
    this.cardHolderAuthentication = cardHolderAuthentication;
  }

  public String getAid() {
    return aid;
  }

  public void setAid(String aid) {
    this.aid = aid;
  }

  public String getAc() {
    return ac;
  }

  public void setAc(String ac) {
    this.ac = ac;
  }

  public String getCvm() {
    return cvm;
  }

  public void setCvm(String cvm) {
    this.cvm = cvm;
  }

  public String getRrn() {
    return rrn;
  }

  public void setRrn(String rrn) {
    this.rrn = rrn;
  }

  public boolean isCtls() {
    return ctls;
  }

  public void setCtls(boolean ctls) {
    this.ctls = ctls;
  }

  public String getReceiptFooter() {
    // Chooses the first case that applies. If the transaction is processed, the footer is
    // "RRN,<rrn>;". Otherwise, if ac and cvm are both non-empty, it is the full EMV block.
    // Otherwise, for a DIAGNOSIS message, the stored receiptFooter is returned as is. In every
    // other case the footer is empty.
    String footer = "";
    if (isProcessed()) {
      footer = "RRN,"+getRrn()+";";
    } else if (!getAc().isEmpty() && !getCvm().isEmpty()) {
      // With aid "A1", ac "B2", cvm "C3", rrn "77" and ctls true, the result is "<auth>;AID:
      // A1;AC: B2;CVM: C3;RRN,77;CTLS;". A null cardHolderAuthentication is concatenated as the
      // text "null".
      footer = getCardHolderAuthentication()+";"
              +"AID: "+getAid()+";"
              +"AC: "+getAc()+";"
              +"CVM: " + getCvm()+";"
              +"RRN," + getRrn() + ";"
              +( isCtls() ? "CTLS;" : "");
    } else if (messageType == TecsMessageType.DIAGNOSIS) {
      // The only path that returns the value set by setReceiptFooter. For other message types,
      // that value reaches callers only through the copy constructor.
      return receiptFooter;
    }
    return footer;
  }

  public void setReceiptFooter(String receiptFooter) {
    this.receiptFooter = receiptFooter;
  }

  /**
   * Stores the value that getOperatorId returns; the copy constructor carries it over through that
   * getter.
   */
  public void setOeratorId(String operatorId) {
    this.operatorId = operatorId;
  }

  public String getOperatorId() {
    return operatorId;
  }

  /**
   * Stays null unless set here or copied from another transaction; no constructor derives it from
   * the request.
   */
  public ResponseCodes getRc() {
    return rc;
  }

  public void setRc(ResponseCodes rc) {
    this.rc = rc;
  }

  public String getReceiptHeader() {
    return receiptHeader;
  }

  public void setReceiptHeader(String receiptHeader) {
    this.receiptHeader = receiptHeader;
  }

  public String getBonusPoints() {
    return bonusPoints;
  }

  public void setBonusPoints(String bonusPoints) {
    this.bonusPoints = bonusPoints;
  }

  /**
   * Starts empty, is never filled by parsing, and changes only through setExtras or a copy.
   */
  public String getExtras() {
    return this.extras;
  }

  public void setExtras(String extras) {
    this.extras = extras;
  }
}
