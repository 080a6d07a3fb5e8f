package at.elteria.helper;

/**
 * Invented test cards of the simulators (not real card numbers). Expiry is YYMM, the ZVT card type
 * ID and the application ID are hex.
 */
enum CardData {
	MAESTRO("6799990000000013", "2812", "2E", "Maestro", "A0000000043060", "MAESTRO", false, "TESTCARD01"),
	MASTERCARD_DEBIT("5399990000000014", "2811", "06", "Debit Mastercard", "A0000000041010", "DEBIT MASTERCARD", false, "TESTCARD02"),
	VISA("4999990000000011", "2910", "0A", "VISA", "A0000000031010", "VISA CREDIT", true, "TESTCARD03"),
	MASTERCARD("5499990000000012", "2909", "06", "Mastercard", "A0000000041010", "MASTERCARD", true, "TESTCARD04"),
	SVK_PREAUTH("9999990000000015", "2812", null, "SVK", null, null, false, "TESTCARD05");

	private final String pan;
	private final String exp;
	private final String zvtCardTypeID;
	private final String brand;
	private final String appID;
	private final String prefAppName;
	private final boolean creditCard;
	private final String cardReference;

	CardData(String pan, String exp, String zvtCardTypeID, String brand, String appID, String prefAppName, boolean creditCard, String cardReference) {
		this.pan = pan;
		this.exp = exp;
		this.zvtCardTypeID = zvtCardTypeID;
		this.brand = brand;
		this.appID = appID;
		this.prefAppName = prefAppName;
		this.creditCard = creditCard;
		this.cardReference = cardReference;
	}

	String getPan() { return pan; }

	String getExp() { return exp; }

	String getZVTcardTypeID() { return zvtCardTypeID; }

	String getBrand() { return brand; }

	String getAppID() { return appID; }

	String getPrefAppName() { return prefAppName; }

	boolean isCreditCard() { return creditCard; }

	String getCardReference() { return cardReference; }

	String getFirstSixDigits() { return pan.substring(0, 6); }

	String getLastFourDigits() { return pan.substring(pan.length() - 4); }
}
