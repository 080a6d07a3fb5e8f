/*
 * Models an administrative terminal request (diagnosis, batch totals or close batch) on top of the
 * base transaction, with no card, amount or reference. When a list of transactions is supplied,
 * its amount is their net sum, with refunds counted as negative. Its getReceipts override yields
 * one administrative receipt and its copy, gated by the same configuration flags as payments.
 */
package at.elteria.pos.ecr.zvt;

import at.elteria.helper.ResponseCodes;
import at.elteria.pos.ecr.TransactionType;

import java.util.LinkedList;
import java.util.List;

/**
 *
 * This class represents the administrative transactions for reconciliation.
 *
 * <ul>
 * <li>Diagnosis</li>
 * <li>Batch totals</li>
 * <li>Close batch</li>
 * </ul>
 *
 *
 */
class ZVTSimulatorAdministrativeTransaction extends ZVTSimulatorTransaction {

	/**
	 * Null when the short constructor is used; the amount then stays null as passed to super.
	 */
	private List<ZVTSimulatorTransaction> turnOver;

	public ZVTSimulatorAdministrativeTransaction(final TransactionType transactionType, final int stan, final ResponseCodes rc, int cont) {
		this(transactionType, stan, rc, cont, null);
	}

	public ZVTSimulatorAdministrativeTransaction(final TransactionType transactionType, final int stan, final ResponseCodes rc, int cont,
			final List<ZVTSimulatorTransaction> turnOver) {
		// Card, amount and reference are null, so without a turnover list getAmount returns null.
		super(transactionType, null, null, null, stan, rc, cont);
		this.turnOver = turnOver;
		if (turnOver == null) {
			return;
		}

		// refunds reduce the turnover total
		Double total = 0.0;
		// Example: purchases of 10.0 and 5.0 plus a refund of 3.0 give 12.0; an empty list gives
		// 0.0.
		for (ZVTSimulatorTransaction tx : turnOver) {
			// Each listed transaction needs a non-null amount, since the negation and the sum
			// unbox it.
			Double amount = tx.getAmount();
			if (tx.getTransactionType() == TransactionType.REFUND) {
				amount *= -1.0;
			}
			total += amount;
		}
		setAmount(total);
	}

	@Override
	public List<String> getReceipts() {
		// Both lists are replaced on every call, so lists returned by earlier calls do not change.
		receipts = new LinkedList<>();
		receiptCopy = new LinkedList<>();
		if (getTransactionType() == null) {
			return receipts;
		}
		if (!ConfigByte.isEcrRequestsReceipt()) {
			return receipts;
		}
		if (!receiptByInitalTx) {
			return receipts;
		}
		switch (getTransactionType()) {
		case DIAGNOSIS:
		case CLOSE_BATCH:
		case BATCH_TOTALS:
			if (ConfigByte.isEcrPrintsAdministrativeReceipt()) {
				receipts.add(ReceiptGenerator.getAdministrativeReceipt(this, turnOver));
				// The receipt flag was checked true above, so getReceiptCopy returns the copy list
				// just reset here.
				getReceiptCopy().add(ReceiptGenerator.getReceiptCopy());
			}
			break;
		default:
			break;
		}
		return receipts;
	}
}
