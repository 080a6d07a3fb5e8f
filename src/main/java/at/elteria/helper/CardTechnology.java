package at.elteria.helper;

/**
 * ZVT card technology (TLV tag 1F12); toString() gives the one-byte value as hex.
 */
public enum CardTechnology {
	MAGNETIC_STRIPE("00"), CHIP("01"), NFC("02");

	private final String value;

	CardTechnology(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
