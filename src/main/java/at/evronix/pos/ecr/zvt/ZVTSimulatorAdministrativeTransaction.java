/*
 * Models a simulated administrative terminal transaction such as a diagnosis or batch closing,
 * reusing the payment transaction state but with no card, reference or own amount. When a turnover
 * list is given, its amounts are netted into this transaction's amount. Receipt generation is
 * replaced by a single administrative receipt built from that list.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.helper.ResponseCodes;
import at.evronix.pos.ecr.TransactionType;

import java.util.LinkedList;
import java.util.List;

class ZVTSimulatorAdministrativeTransaction extends ZVTSimulatorTransaction {
	private List<ZVTSimulatorTransaction> turnOver;

	public ZVTSimulatorAdministrativeTransaction(TransactionType transactionType, int tracenumberFormat, ResponseCodes rc, int receiptNo) {
		this(transactionType, tracenumberFormat, rc, receiptNo, null);		
	}	

	public ZVTSimulatorAdministrativeTransaction(TransactionType transactionType, int tracenumberFormat, ResponseCodes rc, int receiptNo, List<ZVTSimulatorTransaction> turnOver) {
		super(transactionType, null, null, null, tracenumberFormat, rc, receiptNo);
		this.turnOver = turnOver;
		// Without a turnover list the amount stays null, as passed to the superclass.
		if (turnOver==null) {
			return;
		}
		// Refunds count negatively, so purchases of 10.0 and 5.0 plus a refund of 3.0 give 12.0.
		double sum = 0;
		for (ZVTSimulatorTransaction tx: turnOver) {
			Double amount = tx.getAmount();
			if (tx.getTransactionType()==TransactionType.REFUND) {
				amount = amount*(-1);
			}
			sum += amount;
		}		
		setAmount(sum);
	}
	
	@Override
	public List<String> getReceipts() {
		receipts = new LinkedList<String>();
		receiptCopy = new LinkedList<String>();
		if (getTransactionType()==null) {
			// do nothing
		} else if (!ConfigByte.isEcrRequestsReceipt()) {
			// do nothing
		}  else if (!receiptByInitalTx) {
			// do nothing
		}  else {
			switch (getTransactionType()) {
			case DIAGNOSIS:
			case BATCH_TOTALS:
			case CLOSE_BATCH: {
				if (!ConfigByte.isEcrPrintsAdministrativeReceipt()) {
					break;
				}
				// The receipt and its copy are added at matching positions. getReceiptCopy returns
				// the stored list here because the receipt request was already checked above.
				receipts.add(ReceiptGenerator.getAdministrativeReceipt(this, turnOver));
				getReceiptCopy().add(ReceiptGenerator.getReceiptCopy());
			}
			break;
			default:
				// do nothing
			}
		}
		return receipts;
	}

}
