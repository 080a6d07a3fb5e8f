package at.elteria.pos.ecr.zvt;

/**
 * Tags used in the ZVT TLV container (BMP 06); toString() gives the tag as hex.
 */
enum TAG {
	TEXT_LINES(0x07),
	RECEIPT_END(0x09),
	PAYMENT_TYPE(0x2F),
	APPLICATION(0x60),
	APPLICATION_ID(0x43),
	APPLICATION_PREFFERED_NAME(0x44),
	RECEIPT_TYPE(0x1F07),
	CARDHOLDER_AUTHENTICATION(0x1F10),
	CARD_TECHNOLOGY(0x1F12),
	TRACE_NUMBER_LONG(0x1F2B),
	REFERENCE(0x1F37);

	final int TAG;

	TAG(int tag) {
		this.TAG = tag;
	}

	@Override
	public String toString() {
		return String.format("%02X", TAG);
	}
}
