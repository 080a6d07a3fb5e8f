package at.elteria.pos.ecr.tecs;

/**
 * Response codes of the TECS simulator (4 digits plus text). The client takes 0000, 8018, 8019
 * and 8020 as success; status messages use the codes of the terminal's status records.
 */
enum ResponseCodes {
	OK("0000", "Genehmigt"),
	KEEPALIVE_SUCCESSFULLY("0000", "KEEPALIVE SUCCESSFULLY"),
	KILL_APP("0000", "PAYMENT APPLICATION RESTARTED"),
	TECS_EOD_OK("8018", "END OF DAY OK"),
	TECS_EOD_EMPTY("8019", "END OF DAY EMPTY"),
	PINPAD_READY("8020", "PINPAD READY"),
	STATUS_MESSAGE_SALE("0100", "SALE"),
	TX_IN_PROGRESS("0701", "TX_IN_PROGRESS"),
	TX_INITIALSE("0704", "TX_INITIALIZE"),
	DATA_EXCHANGE_START("3001", "DATA_EXCHANGE_START"),
	DATA_EXCHANGE_END("3002", "DATA_EXCHANGE_END"),
	TRANSACTION_CANCELLED("1001", "TRANSACTION CANCELLED"),
	PINPAD_DEVICE_ERROR("1002", "PINPAD DEVICE ERROR"),
	INVALID_TERMINAL("2001", "INVALID TERMINAL"),
	INVALID_MESSAGE("2002", "INVALID MESSAGE"),
	INVALID_MESSAGE_TYPE("2003", "INVALID MESSAGE TYPE"),
	INVALID_TRANSACTION("2004", "INVALID TRANSACTION"),
	TRANSACTION_ALREADY_CANCELLED("2005", "TRANSACTION ALREADY CANCELLED"),
	AMOUT_TO_HIGH("2006", "AMOUNT TOO HIGH");

	private final String rc;
	private final String text;

	ResponseCodes(String rc, String text) {
		this.rc = rc;
		this.text = text;
	}

	public String getRC() {
		return rc;
	}

	public String getResponseText() {
		return text;
	}
}
