/*
 * Parses and holds one fixed-width request: the string constructor reads a 508-character message
 * by moving a cursor across consecutive fields, rejecting it on a bad length field, an unparseable
 * date or a malformed cancellation reference. The copy constructor duplicates another instance
 * field by field. The two-argument constructor builds a minimal one stamped with the current time.
 * Setters then hold the response data (stan, rrn, aid, ac, cvm, response code), and
 * getReceiptFooter builds a footer from it. One shared date pattern both parses the request date
 * and formats it back.
 */
package at.elteria.pos.ecr.tecs;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TecsSimulatorTransaction {
	
	private final static String LOGTAG = TecsSimulatorTransaction.class.getSimpleName();
	
	private String language = "";
	private TecsTxOriginIdentifier transactionOriginIdentifier;
	/**
	 * The 14-character pattern matches the 14N date field, so parsing and
	 * getFormattedTransactionDateTime round-trip. SimpleDateFormat is lenient by default, so an
	 * out-of-range part such as month 13 rolls over rather than failing.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	private String transactionId = "";
	private String originalTransactionId = "";
	private TecsMessageType messageType;
	private Date transactionDateTime;
	private String authorizationNumber = "";
	private String transactionSourceId = "";
	/**
	 * Held in main currency units, not cents: the string constructor divides the 11-digit field by
	 * 100, so "00000012345" becomes 123.45.
	 */
	private Double amount = 0.0D;
	private String currency = "";
	private String tid = "";
	private String receiptNo = "";
	private String transactionOriginIndicator = "";
	private String password = "";
	private String stan = "000000";
	private String operatorId = "";
	private String txType = "";
	private String authCode = "";
	private String originalStan = "000000";
	/**
	 * Chooses the first branch of getReceiptFooter, which then prints only the RRN.
	 */
	private boolean isProcessed;
	private String cardNumber = "";
	private String cardIssuer = "";
	private String vu = "";
	private String serialNo = "";
	/**
	 * The string constructor reads the ECR data field into a local of the same name, so this field
	 * keeps this default on that path.
	 */
	private String ecrData = ";";
	/**
	 * Unlike most string fields this has no default and starts null until set or copied.
	 */
	private String cardHolderAuthentication;
	private String aid = "";
	private String ac = "";
	private String cvm = "";
	private String rrn = ""; 
	private boolean ctls = false; 
	private String receiptHeader = "";
	private String receiptFooter = "";
	/**
	 * Null until setRc is called; the string constructor never sets it.
	 */
	private ResponseCodes rc;
	private String bonusPoints = "";
	private String extras = "";

	/**
	 * Create a new object and copy the attributes with a reference transaction into the new one. 
	 * @param validatedTransaction
	 */
	public TecsSimulatorTransaction(TecsSimulatorTransaction validatedTransaction) {
		// Each field is taken from the source's getters. The Date assigned below is the same
		// instance the source holds, because getTransactionDateTime returns the field itself. The
		// date formatter is not copied; this object gets its own from the field initializer.
		this.language = validatedTransaction.getLanguage();
		this.transactionOriginIdentifier = validatedTransaction.getTransactionOriginIdentifier();
		this.transactionId = validatedTransaction.getTransactionId();
		this.originalTransactionId = validatedTransaction.getOriginalTransactionId();
		this.messageType = validatedTransaction.getMessageType();
		this.transactionDateTime = validatedTransaction.getTransactionDateTime();
		this.authorizationNumber = validatedTransaction.getAuthorizationNumber();
		this.transactionSourceId = validatedTransaction.getTransactionSourceId();
		this.amount = validatedTransaction.getAmount();
		this.currency = validatedTransaction.getCurrency();
		this.tid = validatedTransaction.getTid();
		this.receiptNo = validatedTransaction.getReceiptNo();
		this.transactionOriginIndicator = validatedTransaction.getTransactionOriginIndicator();
		this.password = validatedTransaction.getPassword();
		this.stan = validatedTransaction.getStan();
		this.txType = validatedTransaction.getTxType();
		this.authCode = validatedTransaction.getAuthCode();
		this.originalStan = validatedTransaction.getOriginalStan();
		this.isProcessed = validatedTransaction.isProcessed();
		this.cardNumber = validatedTransaction.getCardNumber();
		this.cardIssuer = validatedTransaction.getCardIssuer();
		this.vu = validatedTransaction.getVu();
		this.serialNo = validatedTransaction.getSerialNo();
		this.ecrData = validatedTransaction.getEcrData();
		this.cardHolderAuthentication = validatedTransaction.getCardHolderAuthentication();
		this.aid = validatedTransaction.getAid();
		this.ac = validatedTransaction.getAc();
		this.cvm = validatedTransaction.getCvm();
		this.rrn = validatedTransaction.getRrn();
		this.ctls = validatedTransaction.isCtls();
		this.operatorId = validatedTransaction.getOperatorId();
		this.extras = validatedTransaction.getExtras();
		this.rc = validatedTransaction.getRc();
		this.receiptHeader = validatedTransaction.getReceiptHeader();
		// Reads the field directly because getReceiptFooter returns a composed status string, not
		// the stored footer.
		this.receiptFooter = validatedTransaction.receiptFooter;
		this.bonusPoints = validatedTransaction.getBonusPoints();
	}

	/**
	 * Parse the message string and validate it.
	 * Then the values are copied into the object.
	 * Make a new object.
	 * @param message the request string to transform into object.
	 * @throws IllegalArgumentException if the length field, the date or the cancellation reference is invalid.
	 */
	public TecsSimulatorTransaction(String message) {
		Log.d(LOGTAG, "Parsing TecsClient request");
		int messageLength;
		// check message length
		int originalLength;
		try {
			// The first four characters must be a decimal length. A message shorter than four
			// characters throws StringIndexOutOfBoundsException from substring, which this catch
			// does not handle, and a null message throws NullPointerException.
			messageLength = Integer.parseInt(message.substring(0, 4));
			originalLength = message.length();
		} catch(NumberFormatException e) {
			Log.w(LOGTAG, "Error during parsing length field for request: " + message);
			throw new IllegalArgumentException("Error during parsing length field for request: " + message);
		}

		// A mismatch between the length field and the real length rejects the request, as does
		// any length other than 508.
		if(messageLength != originalLength) {
			Log.w(LOGTAG, "Message length field is wrong! - expected legth: " + originalLength + " message length: " + messageLength);
			throw new IllegalArgumentException("Message length field is wrong! - expected legth: " + originalLength + " message length: " + messageLength);
		} else if (messageLength != 508) {
			Log.w(LOGTAG, "According to the specification message length has to be 508!");
			throw new IllegalArgumentException("According to the specification message length has to be 508!");
		}
		// Offsets used below, each starting where the previous field ends: transaction id 4,
		// message type 24, date 28, source id 44, reference 44, CVC 84, amount 88, currency 99,
		// TID 102, receipt number 110, payment reason 130, place 169, authorization number 182,
		// origin indicator 191, password 192, ECR data 200, language 450, second currency 452,
		// layout 455, origin identifier 457, personal id 458 to 508.
		int startPosition = 4;
		// transaction ID 20N
		this.transactionId = message.substring(startPosition, startPosition+20);
		startPosition += 20;
		// Message type 4N 
		String msgTypeString = message.substring(startPosition, startPosition+4);
		this.messageType = TecsMessageType.get(msgTypeString);
		startPosition += 4;
		// date and time 14N
		try {
			String formattedTransactionDateTime = message.substring(startPosition, startPosition+14);
			// A parse failure rejects the request.
			this.transactionDateTime = sdf.parse(formattedTransactionDateTime);
		} catch(ParseException e) {
			Log.i(LOGTAG, "Try formatting transaction date: " + e.getMessage());
			throw new IllegalArgumentException("Error during parsing transaction date: " + e.getMessage());
		}
		startPosition += 14;
		// transaction source ID 2N
		this.transactionSourceId = message.substring(startPosition, startPosition+2);
		startPosition += 2;
		// reference 40AN
		String reference = message.substring(startPosition, startPosition+40);
		// A cancellation needs "TXID" followed by the original id, padded to 40 characters. For
		// example "TXID12345" plus spaces stores "12345". Any other prefix throws.
		if (messageType == TecsMessageType.CANCELLATION) {
			if(reference.substring(0, 4).equals("TXID")) {
				this.originalTransactionId = reference.substring(4).trim();
			} else {
				throw new IllegalArgumentException("For cancel original transaction id is required in this format -> TXID{origninalTxID} 40AN!");
			}
		} else if (messageType == TecsMessageType.PURCHASE || messageType == TecsMessageType.CREDIT_NOTE) {
			if(reference.substring(0, 3).equals("REF")) {
				// The whole trimmed reference, including the "REF" prefix, is stored as the card
				// number.
				this.cardNumber = reference.trim();
			} else if (messageType == TecsMessageType.PURCHASE && reference.startsWith("TXID")) {
				// a capture (code 0001 as well, told apart by its origin id below) names the pre-authorisation
				this.originalTransactionId = reference.substring(4).trim();
			} else {
				// only identify the message, because it can be exist without REF
			}
		}
		// The empty branches here and below only decide whether to log; these fields are never
		// stored.
		if (reference.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "Cardnumber is not processed!");
		}
		startPosition += 40;

		// CVC 4N
		String cvcEntered = message.substring(startPosition, startPosition+4);
		if (cvcEntered.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "CVC is not processed!");
		}
		startPosition += 4;
		// amount 11N
		this.amount = Double.parseDouble(message.substring(startPosition, startPosition+11)) / 100.0D;
		startPosition += 11;
		// currency 3N
		this.currency = message.substring(startPosition, startPosition+3);
		startPosition += 3;
		// TID 8N
		this.tid = message.substring(startPosition, startPosition+8);
		startPosition += 8;
		// Receipt No. 20N
		this.receiptNo = message.substring(startPosition, startPosition+20);
		startPosition += 20;
		// Payment reason 39AN, currently not processed
		String paymentReason = message.substring(startPosition, startPosition+39);
		if (paymentReason.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "payment reason is not processed!");
		}
		startPosition += 39;
		// Transaction place 13AN, currently not processed
		String transactionPlace = message.substring(startPosition, startPosition+13);
		if (transactionPlace.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "transaction place is not processed!");
		}
		startPosition += 13;
		// Authorization number 9AN
		this.authorizationNumber = message.substring(startPosition, startPosition+9);
		startPosition += 9;
		// Transaction origin indicator
		this.transactionOriginIndicator = message.substring(startPosition, startPosition+1);
		startPosition += 1;
		// password 8N
		this.password = message.substring(startPosition, startPosition+8);
		startPosition += 8;
		// ECR data 250AN, currently not processed
		String ecrData = message.substring(startPosition, startPosition+250);
		if (ecrData.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "ECR data is not processed!");
		}
		startPosition += 250;
		// Language 2AN
		this.language = message.substring(startPosition, startPosition+2);
		startPosition +=2; 
		// Currency 3N
		String currency = message.substring(startPosition, startPosition+3);
		// The second currency field is only compared with the first; a mismatch is logged and the
		// request is still accepted.
		if (currency.equals(this.currency)) {
		} else {
			Log.i(LOGTAG, "Only EUR can be processed!");
		}
		startPosition += 3;
		// Receipt layout 2AN
		String receiptLayout = message.substring(startPosition, startPosition+2);
		if (receiptLayout.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "receipt layout is not processed!");
		}
		startPosition += 2;
		// Transaction origin identifier
		String transactionOriginIdentifier = message.substring(startPosition, startPosition+1);
		this.transactionOriginIdentifier = TecsTxOriginIdentifier.get(transactionOriginIdentifier);
		// A CAPTURE origin overrides the message type read at offset 24.
		if (this.transactionOriginIdentifier.equals(TecsTxOriginIdentifier.CAPTURE)) {
			// This runs after the reference branch, so a PURCHASE that carried a TXID reference
			// has originalTransactionId set and is now typed CAPTURE.
			setMessageType(TecsMessageType.CAPTURE);
		}
		startPosition += 1;
		// Personal ID, currently not processed
		String personalId = message.substring(startPosition, startPosition+50);
		if (personalId.trim().isEmpty()) {
		} else {
			Log.i(LOGTAG, "personal id is not processed!");
		}
	}

	/**
	 * Create a new object with minimal required parameters.
	 * @param transactionId
	 * @param messageType
	 */
	public TecsSimulatorTransaction(String transactionId, TecsMessageType messageType) {
		// Only the id, the type and the current time are set. Other fields keep their defaults,
		// and the origin identifier, response code and cardholder authentication stay null.
		this.transactionId = transactionId;
		this.messageType = messageType;
		this.transactionDateTime = new Date();
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public TecsTxOriginIdentifier getTransactionOriginIdentifier() {
		return transactionOriginIdentifier;
	}

	public void setTransactionOriginIdentifier(TecsTxOriginIdentifier transactionOriginIdentifier) {
		this.transactionOriginIdentifier = transactionOriginIdentifier;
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

	public TecsMessageType getMessageType() {
		return messageType;
	}

	public void setMessageType(TecsMessageType messageType) {
		this.messageType = messageType;
	}

	public Date getTransactionDateTime() {
		return transactionDateTime;
	}

	public void setTransactionDateTime(Date transactionDateTime) {
		this.transactionDateTime = transactionDateTime;
	}
	
	/**
	 * Uses the same pattern as the parse, so a date read from a request formats back to the same
	 * 14 digits.
	 */
	public String getFormattedTransactionDateTime() {
		return sdf.format(transactionDateTime);
	}

	public String getAuthorizationNumber() {
		return authorizationNumber;
	}

	public void setAuthorizationNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}

	public String getTransactionSourceId() {
		return transactionSourceId;
	}

	public void setTransactionSourceId(String transactionSourceId) {
		this.transactionSourceId = transactionSourceId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public String getTransactionOriginIndicator() {
		return transactionOriginIndicator;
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

	public void setProcessed(boolean isProcessed) {
		this.isProcessed = isProcessed;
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

	/**
	 * Builds its result from live fields instead of returning the stored footer, with three cases.
	 * A processed transaction gives "RRN,<rrn>;". If it is unprocessed and ac or cvm is empty, the
	 * stored footer is returned only for DIAGNOSIS, and otherwise the empty string. In every other
	 * case all EMV values are listed: with aid "A1", ac "B2", cvm "C3", rrn "R4" and ctls true it
	 * returns "<auth>;AID: A1;AC: B2;CVM: C3;RRN,R4;CTLS;".
	 */
	public String getReceiptFooter() {
		String status = "";
		if (isProcessed()) {
			status = "RRN" + "," + getRrn() + ";";
		} else if (getAc().isEmpty() || getCvm().isEmpty()) {
			if (messageType == TecsMessageType.DIAGNOSIS) {
				return this.receiptFooter;
			}
		} else {
			status = getCardHolderAuthentication()+ ";" + "AID: " + getAid() + ";" + "AC: " + getAc() + ";" +
					"CVM: " + getCvm() + ";" + "RRN" + "," + getRrn() + ";" + (isCtls() ? "CTLS;" : "");
		}
		return status;
	}
	
	/**
	 * The value set here is returned by getReceiptFooter only in its DIAGNOSIS case, though the
	 * copy constructor always carries it over.
	 */
	public void setReceiptFooter(String receiptFooter) {
        this.receiptFooter = receiptFooter;
    }

    /**
     * The only setter for operatorId; the copy constructor reads the value back through
     * getOperatorId.
     */
    public void setOeratorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public ResponseCodes getRc() {
		return this.rc;
	}

	public void setRc(ResponseCodes responseCode) {
		this.rc = responseCode;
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

	public String getExtras() {
		return extras;
	}

	public void setExtras(String extras) {
		this.extras = extras;
	}
	
}
