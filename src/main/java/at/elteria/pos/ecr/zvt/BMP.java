package at.elteria.pos.ecr.zvt;

/**
 * ZVT bitmaps (data fields of an APDU): tag byte, coding ("FIX", "LLVAR", "LLLVAR" or "TLV") and,
 * for fixed fields, the length in bytes. Variable lengths are stored here while a field is parsed.
 */
enum BMP {
	TIMEOUT(0x01, "FIX", 1),
	MAX_STATUS_INFO(0x02, "FIX", 1),
	SERVICE_BYTE(0x03, "FIX", 1),
	AMOUNT(0x04, "FIX", 6),
	PUMP_NO(0x05, "FIX", 1),
	TLV_CONTAINER(0x06, "TLV", 0),
	TRACE(0x0B, "FIX", 3),
	TIME(0x0C, "FIX", 3),
	DATE(0x0D, "FIX", 2),
	EXPIRE(0x0E, "FIX", 2),
	SEQ_NO(0x17, "FIX", 2),
	PAYMENT_TYPE(0x19, "FIX", 1),
	PAN(0x22, "LLVAR", 0),
	TRACK2(0x23, "LLVAR", 0),
	TRACK3(0x24, "LLLVAR", 0),
	RESULT_CODE(0x27, "FIX", 1),
	TERMINAL_ID(0x29, "FIX", 4),
	VU_NUMBER(0x2A, "FIX", 15),
	TRACK1(0x2D, "LLVAR", 0),
	ORIGINAL_TRACE(0x37, "FIX", 3),
	CVC(0x3A, "FIX", 2),
	AID_AUTH(0x3B, "FIX", 8),
	ADDITIONAL_TEXT(0x3C, "LLLVAR", 0),
	CC(0x49, "FIX", 2),
	RECEIPT_NO(0x87, "FIX", 2),
	CARD_TYPE(0x8A, "FIX", 1),
	CARD_NAME(0x8B, "LLVAR", 0),
	CARD_TYPE_ID(0x8C, "FIX", 1),
	CHIP_DATA(0x92, "LLLVAR", 0),
	GELDKARTE(0x9A, "LLLVAR", 0),
	RESULT_CODE_AS(0xA0, "FIX", 1);

	final int BMP;
	final String type;
	int length;

	BMP(int bmp, String type, int length) {
		this.BMP = bmp;
		this.type = type;
		this.length = length;
	}

	@Override
	public String toString() {
		return String.format("%02X", BMP);
	}
}
