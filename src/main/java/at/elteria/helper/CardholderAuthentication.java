package at.elteria.helper;

/**
 * ZVT cardholder authentication (TLV tag 1F10); toString() gives the one-byte value as hex, the
 * text is the CVM keyword of a TECS receipt footer.
 */
public enum CardholderAuthentication {
	NO_CARDHOLDER_AUTHENTICATION("00", "NO CVM"), SIGNATURE("01", "SIGNATURE"), ONLINE_PIN("02", "PIN"), OFFLINE_PIN("04", "PIN");

	private final String value;
	private final String text;

	CardholderAuthentication(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getCardHolderAuthenticationText() {
		return text;
	}

	@Override
	public String toString() {
		return value;
	}
}
