package at.elteria.pos.ecr.zvt;

import at.elteria.helper.CardTechnology;
import at.elteria.helper.CardholderAuthentication;
import at.elteria.helper.I18n;
import at.elteria.helper.ResponseCodes;
import at.elteria.helper.TestCards;
import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.TransactionType;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the simulator's receipts as print text-block APDUs (06 D3): a TLV container with the
 * receipt type (1F07: 01 merchant, 02 customer, 03 administration), one text line per tag 07 and
 * the end-of-receipt tag 09. The last receipt built is kept as copy.
 */
class ReceiptGenerator {

	private static final SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy        HH:mm:ss");
	private static final DecimalFormat DF = new DecimalFormat("0.00");
	private static String receiptCopy = "";

	private ReceiptGenerator() {
	}

	protected static String getTransactionReceipt(ReceiptHeader header, ZVTSimulatorTransaction tx) {
		List<String> lines = new LinkedList<>();
		boolean ok = tx.getRc() == ResponseCodes.NO_ERROR;
		boolean isShort = header == ReceiptHeader.CUSTOMER && ZVTClientSimulator.isShortCustomerReceipt();
		lines.add(I18n.getHeader(header));
		lines.add(I18n.getType(tx.getTransactionType()));
		if (!isShort) {
			lines.add(SDF.format(tx.getTransactionDate()));
			lines.add("TID " + ZVTClientSimulator.getTid());
			lines.add(I18n.getReceiptNo() + " " + tx.getReceiptNo());
			if (!tx.getTracenumber().isEmpty()) {
				lines.add("Trace " + tx.getTracenumber());
			}
			TestCards card = tx.getCard();
			if (card != null) {
				lines.add(card.getBrand() + (card.getZVTCardTechnology() == CardTechnology.NFC ? " " + I18n.getContactless() : ""));
				lines.add(card.getPan().substring(0, 6) + "******" + card.getPan().substring(card.getPan().length() - 4));
			}
			if (ZVTClientSimulator.isUseReference() && tx.getReference() != null && !tx.getReference().isEmpty()) {
				lines.add(I18n.getReference() + " " + tx.getReference());
			}
		}
		if (tx.getAmount() != null) {
			lines.add(I18n.getAmount() + " EUR " + DF.format(tx.getAmount()));
		}
		lines.add(ok ? I18n.getTxOK() : I18n.getTXError());
		if (ok && header == ReceiptHeader.SALES && tx.getCard() != null && tx.getCard().getZVTCardHolderAuthentication() == CardholderAuthentication.SIGNATURE) {
			lines.add("");
			lines.add("______________________________");
			lines.add(I18n.getSignature());
		}
		if (ZVTClientSimulator.getSeasonsGreetings() != null && !ZVTClientSimulator.getSeasonsGreetings().isEmpty()) {
			lines.add(ZVTClientSimulator.getSeasonsGreetings());
		}
		return toAPDU(lines, header == ReceiptHeader.CUSTOMER ? "02" : "01");
	}

	protected static String getAdministrativeReceipt(ZVTSimulatorAdministrativeTransaction tx, List<ZVTSimulatorTransaction> turnOver) {
		List<String> lines = new LinkedList<>();
		lines.add(I18n.getType(tx.getTransactionType()));
		lines.add(SDF.format(tx.getTransactionDate()));
		lines.add("TID " + ZVTClientSimulator.getTid());
		if (tx.getTransactionType() == TransactionType.CLOSE_BATCH) {
			lines.add("#" + (ZVTClientSimulator.getEndOfDayCount() + 1));
		}
		if (turnOver != null) {
			if (turnOver.isEmpty()) {
				lines.add(I18n.getEmptyCloseBatchMsg());
			} else {
				int refunds = 0;
				for (ZVTSimulatorTransaction t : turnOver) {
					if (t.getTransactionType() == TransactionType.REFUND) {
						refunds++;
					}
				}
				lines.add(I18n.getCreditCount() + " " + (turnOver.size() - refunds));
				lines.add(I18n.getDebitCount() + " " + refunds);
				lines.add(I18n.getBatchTotalsAmount() + " EUR " + DF.format(tx.getAmount()));
			}
		}
		lines.add(I18n.getTxOK());
		return toAPDU(lines, "03");
	}

	protected static String getReceiptCopy() {
		return receiptCopy;
	}

	protected static void deleteReceiptCopy() {
		receiptCopy = "";
	}

	private static String toAPDU(List<String> lines, String receiptType) {
		String tlv = TAG.RECEIPT_TYPE + "01" + receiptType;
		for (String line : lines) {
			String text = Helper.byteArrayToHex(Helper.decodeString(line, ZVTClientSimulator.isCodepage437()));
			tlv += TAG.TEXT_LINES + Helper.calcTLVLength(text) + text;
		}
		tlv += TAG.RECEIPT_END + "00";
		String data = BMP.TLV_CONTAINER + Helper.calcTLVLength(tlv) + tlv;
		receiptCopy = ControlField.PRINT_TEXTBLOCK + Helper.calcAPDULength(data) + data;
		return receiptCopy;
	}
}
