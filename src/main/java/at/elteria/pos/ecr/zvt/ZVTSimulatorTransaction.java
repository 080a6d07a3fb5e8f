/*
 * Holds the state of one simulated terminal payment: type, card, amount, reference, response code,
 * date, currency and receipt counter. The constructor creates a random trace number whose length
 * follows the stan value and, for pre-authorisations, a reservation number that getTracenumber
 * appends. getReceipts rebuilds the receipt and receipt-copy lists on each call. It is gated by
 * ConfigByte flags and by receiptByInitalTx, which resetReceiptByInitialTx sets from
 * configuration. getReceiptCopy reflects only the latest getReceipts call, since only that call
 * fills the copies.
 */
package at.elteria.pos.ecr.zvt;

import at.elteria.helper.ResponseCodes;
import at.elteria.helper.TestCards;
import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.TransactionType;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

class ZVTSimulatorTransaction {

	private TransactionType transactionType;
	private TransactionType originalTransactionType;
	private TestCards card;
	private Double amount;
	private String reference;
	private String tracenumber;
	/**
	 * Stores the stan argument: 0 gives an empty trace number, 1 gives eight digits, and any other
	 * value gives six.
	 */
	private int tracenumberFormat;
	/** ZVT response code. */
	private ResponseCodes rc;
	private Date transactionDate;
	private String reservationNumber;
	/** Currency code, "0978" (EUR) by default. */
	private String currency;
	private int receiptNo;
	protected List<String> receipts;
	protected List<String> receiptCopy;
	/**
	 * Set by the constructor through resetReceiptByInitialTx; getReceipts unboxes it.
	 */
	protected Boolean receiptByInitalTx = null;

		public ZVTSimulatorTransaction(int stan, ResponseCodes rc) {
			// Type, card, amount, reference and currency stay null, so getReceipts returns an
			// empty list for such a transaction.
			this(null, null, null, null, stan, new Date(), rc, null, 0);
			
		}

	public ZVTSimulatorTransaction(TransactionType transactionType, TestCards card, Double amount, String reference, int stan, ResponseCodes rc, int cont) {
		this(transactionType, card, amount, reference, stan, new Date(), rc, "0978", cont);
	}

	public ZVTSimulatorTransaction(TransactionType transactionType, TestCards card, Double amount, String reference, int stan, Date saleDate, ResponseCodes rc,
			String currency, int cont) {
		this.receipts = new LinkedList<>();
		this.receiptCopy = new LinkedList<>();
		this.reservationNumber = "";
		// The currency argument assigned below replaces this value, so a null argument leaves
		// currency null.
		this.currency = "0978";

		this.transactionType = transactionType;
		this.card = card;
		this.amount = amount;
		this.reference = reference;
		this.tracenumberFormat = stan;
		this.transactionDate = saleDate;
		this.rc = rc;
		this.currency = currency;
		this.receiptNo = cont;
		
		// Runs after rc and tracenumberFormat are assigned, because createNewTracenumber reads
		// both.
		resetReceiptByInitialTx();
		createNewTracenumber();
		if (this.transactionType == TransactionType.PREAUTH) {
			// Eleven random digits plus a trailing "0" make twelve characters; with stan 2,
			// getTracenumber then returns 6 + 12 = 18 digits.
			reservationNumber = createTraceNumber(11) + "0";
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
		// Outside pre-authorisations, reservationNumber is the empty string, so only the trace
		// number is returned.
		return tracenumber + reservationNumber;
	}

	/**
	 * Trace-number: number which differentiates between different transactions.
	 * Its length depends on the trace number format; ABORTKEY_OR_TIMEOUT gets a fixed one.
	 */
	public void createNewTracenumber() {
		// A timed-out or aborted transaction gets this fixed value whatever the format.
		if (rc == ResponseCodes.ABORTKEY_OR_TIMEOUT) {
			this.tracenumber = "10000000";
			return;
		}
		int length;
		switch (tracenumberFormat) {
			case 0:
				length = 0;
				break;
			case 1:
				length = 8;
				break;
			default:
				length = 6;
				break;
		}
		this.tracenumber = createTraceNumber(length);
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

	/**
	 * Creates a random traceNumber of decimal digits.
	 *
	 * @param length: number of digits
	 * @return the newly created tracenumber with given length
	 */
	private String createTraceNumber(int length) {
		String numbers = "0123456789";
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Math.random is in [0, 1), so ten times it, truncated, is an index from 0 to 9.
			int character = (int) (numbers.length() * Math.random());
			builder.append(numbers.charAt(character));
		}

		return builder.toString();
	}

	public TransactionType getOriginalTransactionType() {
		return originalTransactionType;
	}

	public void setOriginalTransactionType(TransactionType originalTransactionType) {
		this.originalTransactionType = originalTransactionType;
	}

	public void setReceiptByInitalTx(boolean receipt) {
		this.receiptByInitalTx = receipt;
	}

	public void resetReceiptByInitialTx() {
		// This is the default from configuration; setReceiptByInitalTx can override it per
		// transaction.
		if (ConfigByte.isEcrRequestsReceipt()) {
			this.receiptByInitalTx = true;
		} else {
			this.receiptByInitalTx = false;
		}
	}

	public List<String> getReceipts() {
		// Both lists are replaced on every call, so receipts from earlier calls are not carried
		// over.
		receipts = new LinkedList<>();
		receiptCopy = new LinkedList<>();
		if (transactionType == null) {
			return receipts;
		}
		if (!ConfigByte.isEcrRequestsReceipt()) {
			return receipts;
		}
		// Reached only when the ECR requests receipts but this transaction was marked not to print
		// one.
		if (!receiptByInitalTx) {
			return receipts;
		}
		switch (transactionType) {
		case PURCHASE:
		case CANCEL:
		case REFUND:
		case PREAUTH:
		case PREAUTH_CANCEL:
		case CAPTURE:
			if (ConfigByte.isEcrPrintsPaymentReceipt()) {
				// The sales receipt comes first and the customer receipt second, each followed by
				// its copy, so the two lists line up by index.
				receipts.add(ReceiptGenerator.getTransactionReceipt(ReceiptHeader.SALES, this));
				receiptCopy.add(ReceiptGenerator.getReceiptCopy());
				receipts.add(ReceiptGenerator.getTransactionReceipt(ReceiptHeader.CUSTOMER, this));
				receiptCopy.add(ReceiptGenerator.getReceiptCopy());
			}
			break;
		default:
			break;
		}
		return receipts;
	}

	/**
	 * Returns the receipt copies.
	 * Only if {@link ConfigByte#isEcrRequestsReceipt()} there are copies, else an empty list.
	 * @return copy
	 */
	public List<String> getReceiptCopy() {
		// When the flag is off, a fresh empty list is returned, so anything added to it is not
		// kept.
		if (ConfigByte.isEcrRequestsReceipt()) {
			return receiptCopy;
		} else {
			return new LinkedList<>();
		}
	}
}
