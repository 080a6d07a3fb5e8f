package at.elteria.pos.ecr.tecs;

/**
 * TECS transaction origin identifier (1 character near the end of a request).
 */
public enum TecsTxOriginIdentifier {
	FACE2FACE("1"),
	MOTO("2"),
	CAPTURE("4"),
	PRE_AUTHORIZATION("5"),
	AVT("6");

	private final String code;

	TecsTxOriginIdentifier(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public static TecsTxOriginIdentifier get(String code) {
		for (TecsTxOriginIdentifier id : values()) {
			if (id.code.equals(code)) {
				return id;
			}
		}
		throw new IllegalArgumentException("Unknown transaction origin identifier " + code);
	}
}
