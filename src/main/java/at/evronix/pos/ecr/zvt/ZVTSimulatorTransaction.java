/*
 * Holds the state of one simulated payment terminal transaction: type, test card, amount, response
 * code, currency, receipt number and a random trace number created at construction. Receipt output
 * depends on the static ConfigByte flags twice: when the object is built, through
 * resetReceiptByInitialTx, and on each call to getReceipts. Each getReceipts call rebuilds the
 * receipt and receipt-copy lists from ReceiptGenerator. Callers should read copies only after
 * getReceipts, since that call repopulates the list getReceiptCopy returns.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.helper.ResponseCodes;
import at.evronix.helper.TestCards;
import at.evronix.pos.ecr.ReceiptHeader;
import at.evronix.pos.ecr.TransactionType;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

class ZVTSimulatorTransaction {

	private TestCards card;
	private ResponseCodes rc;
	private TransactionType transactionType;
	private TransactionType originalTransactionType;
	private String tracenumber;
	private Date transactionDate;
	private int tracenumberFormat;
	private String reference;
	private Double amount;
	private String reservationNumber = "";
	private int receiptNo;
	/**
	 * Boxed flag that the constructor sets through resetReceiptByInitialTx, so getReceipts can
	 * unbox it.
	 */
	protected Boolean receiptByInitalTx = null;
	protected List<String> receipts = new LinkedList<String>();
	protected List<String> receiptCopy = new LinkedList<String>();
	private String currency = "0978";// EUR

	public ZVTSimulatorTransaction(int tracenumberFormat, ResponseCodes rc) {
		// Transaction without type, card or amount, stamped with the current time; currency is
		// passed as null here instead of the field's default.
		this(null, null, null, null, tracenumberFormat, new Date(), rc, null, 0);
	}

	public ZVTSimulatorTransaction(TransactionType transactionType, TestCards card, Double amount, String reference, int tracenumberFormat, ResponseCodes rc, int receiptNo) {
		this(transactionType, card, amount, reference, tracenumberFormat, new Date(), rc, "0978", receiptNo);
	}
	
	public ZVTSimulatorTransaction(TransactionType transactionType, TestCards card, Double amount, String reference, int tracenumberFormat,
			Date transactionDate, ResponseCodes rc ,String currency, int receiptNo) {
		this.transactionType = transactionType;
		this.card = card;
		this.amount = amount;
		this.reference = reference;
		this.tracenumberFormat = tracenumberFormat;
		this.transactionDate = transactionDate;
		this.rc = rc;
		this.currency = currency;
		this.receiptNo = receiptNo;
		// Both calls read state set above: the receipt flag comes from the current ConfigByte
		// setting, and the trace number depends on rc and tracenumberFormat, so they must follow
		// the assignments.
		resetReceiptByInitialTx();
		createNewTracenumber();
		if (this.transactionType==TransactionType.PREAUTH) {
			// A pre-authorisation gets a 12-character reservation number, made of 11 random digits
			// and a trailing 0, which getTracenumber appends to the trace number.
			reservationNumber = createTraceNumber(11)+"0";
		}
	}

	public TestCards getCard() {
		return card;
	}

	public void setCard(TestCards card) {
		this.card = card;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getTracenumber() {
		// With format 1 and a pre-authorisation this yields 8 + 12 = 20 characters. Format 0
		// yields only the reservation suffix, or an empty string for other types.
		return tracenumber+reservationNumber;
	}

	public void createNewTracenumber() {
		int digits = 0;
		if (rc!=null) {
			// Bei abgebrochenen Transaktionen wird als Traennummer eine "1" vom Terminal vergeben
			if (rc==ResponseCodes.ABORTKEY_OR_TIMEOUT) {
				tracenumber = "10000000";
				return;
			}
		}
		
		// Format 0 gives an empty trace number, 1 gives 8 digits and any other value gives 6.
		switch (tracenumberFormat) {
		case 0:
			digits = 0;
			break;
		case 1:
			digits = 8;
			break;
		default:
			digits = 6;
			break;
		}
		tracenumber = createTraceNumber(digits);
	}

	public String getReservationNumber() {
		return reservationNumber;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public ResponseCodes getRc() {
		return rc;
	}

	public void setRc(ResponseCodes rc) {
		this.rc = rc;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	public int getReceiptNo() {
		return receiptNo;
	}
	
	public void setReceiptNo(int receiptNo) {
		this.receiptNo = receiptNo;
	}

	private String createTraceNumber(int digits) {
		String letters = "0123456789";

		StringBuilder traceNumber = new StringBuilder(digits);
		for (int i = 0; i < digits; i++)
			traceNumber.append(letters.charAt((int) (letters.length() * Math.random())));
		return traceNumber.toString();
	}
	
	public TransactionType getOriginalTransactionType() {
		return originalTransactionType;
	}

	public void setOriginalTransactionType(TransactionType originalTransactionType) {
		this.originalTransactionType = originalTransactionType;
	}

	
	public void setReceiptByInitalTx(boolean receiptByInitalTx) {
		this.receiptByInitalTx  = receiptByInitalTx;
	}
	
	public void resetReceiptByInitialTx() {
		if (ConfigByte.isEcrRequestsReceipt()) {
			this.receiptByInitalTx = true;
		} else {
			this.receiptByInitalTx = false;
		}
	}
	
	public List<String> getReceipts() {
		// Both lists are replaced on every call, so receipts returned earlier are not extended.
		receipts = new LinkedList<String>();
		receiptCopy = new LinkedList<String>();
		if (transactionType==null) {
			// do nothing
		} else if (!ConfigByte.isEcrRequestsReceipt()) {
			// do nothing
		}  else if (!receiptByInitalTx) {
			// do nothing
		}  else {
			switch (transactionType) {
			case PURCHASE:
			case REFUND:
			case PREAUTH:
			case CAPTURE:
			case CANCEL:
			case PREAUTH_CANCEL: {
				if (!ConfigByte.isEcrPrintsPaymentReceipt()) {
					break;
				}
				// Merchant and customer receipts are added in that order, each followed by its
				// copy, so both lists stay index-aligned.
				receipts.add(ReceiptGenerator.getTransactionReceipt(ReceiptHeader.SALES,this));
				receiptCopy.add(ReceiptGenerator.getReceiptCopy());
				receipts.add(ReceiptGenerator.getTransactionReceipt(ReceiptHeader.CUSTOMER, this));
				receiptCopy.add(ReceiptGenerator.getReceiptCopy());
			}
			default:
				// do nothing
			}
		}
		return receipts;
	}

	public List<String> getReceiptCopy() {
		// When the ECR does not request receipts, a fresh empty list is returned and the stored
		// copies are not exposed.
		if (ConfigByte.isEcrRequestsReceipt()) {
			return receiptCopy;
		}
		return new LinkedList<String>();
	}


}
