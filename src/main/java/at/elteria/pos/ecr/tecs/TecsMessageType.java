package at.elteria.pos.ecr.tecs;

/**
 * TECS message types (4-digit code at offset 24 of every record). CAPTURE shares the purchase code;
 * the origin identifier tells them apart.
 */
public enum TecsMessageType {
	PURCHASE("0001"),
	CAPTURE("0001"),
	TRANSACTION_RESPONSE("0002"),
	GRATUITY("0009"),
	CREDIT_NOTE("0011"),
	CANCELLATION("0013"),
	ABORT("0017"),
	KILL_APPLICATION("0018"),
	RECONCILIATION("0033"),
	CLOSE_BATCH("0050"),
	DIAGNOSIS("0070"),
	SYSTEM_MENU("0080"),
	PURCHASE_WITH_TIP("0907"),
	CONNECTION_STATUS("2667"),
	STATUS_MESSAGE("5747"),
	TERMINAL_STATUS("9043");

	private final String code;

	TecsMessageType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public static TecsMessageType get(String code) {
		for (TecsMessageType type : values()) {
			if (type.code.equals(code)) {
				return type;
			}
		}
		throw new IllegalArgumentException("Unknown message type " + code);
	}
}
