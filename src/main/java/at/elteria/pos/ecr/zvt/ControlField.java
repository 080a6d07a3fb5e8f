package at.elteria.pos.ecr.zvt;

/**
 * ZVT command classes and instructions; toString() gives the four hex digits of the APDU head.
 */
enum ControlField {
	REGISTRATION(0x06, 0x00),
	AUTHORIZATION(0x06, 0x01),
	LOGOFF(0x06, 0x02),
	TURNOVER_TOTALS(0x06, 0x10),
	REPEAT_RECEIPT(0x06, 0x20),
	PRE_AUTHORISATION(0x06, 0x22),
	BOOK_TOTAL(0x06, 0x24),
	PRE_AUTHORISATION_REVERSAL(0x06, 0x25),
	REVERSAL(0x06, 0x30),
	REFUND(0x06, 0x31),
	END_OF_DAY(0x06, 0x50),
	DIAGNOSIS(0x06, 0x70),
	ABORT(0x06, 0xB0),
	STATUS_ENQUIRY(0x05, 0x01),
	COMPLETION(0x06, 0x0F),
	ABORT_MESSAGE(0x06, 0x1E),
	ERROR_MESSAGE(0x06, 0x1E),
	PRINT_TEXTBLOCK(0x06, 0xD3),
	STATUS_INFORMATION(0x04, 0x0F),
	INTERMEDIATE_STATUS(0x04, 0xFF),
	NEGATIVE_COMPLETION(0x84, 0x00);

	final int CLASS;
	final int INSTR;

	ControlField(int cl, int instr) {
		this.CLASS = cl;
		this.INSTR = instr;
	}

	@Override
	public String toString() {
		return String.format("%02X%02X", CLASS, INSTR);
	}
}
