/*
 * Holds one payment-terminal transaction as public string fields plus a private tag, and renders
 * them as indented JSON-like text. Every field starts null and is set directly by callers, and
 * nothing here checks length or format. toString uses the private mask helper to hide the card
 * number, verification code and password. The nested interfaces only supply string constants:
 * message type codes, two sets of single-digit origin codes, and alphabetic currency codes for the
 * currency field.
 */
package at.elteren.smartpos.data;

import java.io.Serializable;

public class Transaction implements Serializable {

	public String ID;										// Transaction ID
	public String terminalNum;								// Terminal number
	public String msgType;									// Message type, see 'MessageType'
	public String sourceID;									// Source ID
	public String cardNum;									// Card number
	public String cvc2;										// Card verification code
	public String amount;									// Transaction amount
	public String currency;									// Currency code, see 'Currency'
	public String receiptNum;								// Receipt number
	public String paymentReason;							// Payment reason
	public String transPlace;								// Transaction place
	public String authorNum;								// Authorization number
	public String originInd;								// Origin indicator
	public String password;									// Password
	public String ecrdata;									// ECR data
	public String langCode;									// Language code
	public String receiptLayout;							// Receipt layout
	public String desCurrency;
	public String txOrigin;									// Transaction origin
	public String personalID;								// Personal ID
	public String dateTime;									// Date and time

	/**
	 * Kept out of toString and not one of the public fields, so it can only be reached through
	 * setTag and getTag.
	 */
	private String tag;
	
	public Transaction() { }

	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getTag() {
		return tag;
	}

	/**
	 * Emits every public field in declaration order as JSON-like text with all values quoted. A
	 * field never set prints as "null" inside quotes, and tag is omitted. Card number, card
	 * verification code and password are masked; only the last four card digits are shown.
	 */
	public String toString() {
		// Only the dateTime entry has no trailing comma, so a new field added after it needs the
		// comma moved. Values are concatenated without escaping, so a value containing a quote or
		// line break is copied into the output unchanged.
		return "{" + "\n" +
				"\t" + "\"id\": \"" + ID + "\"," + "\n" +
				"\t" + "\"terminalNumber\": \"" + terminalNum + "\"," + "\n" +
				"\t" + "\"messageType\": \"" + msgType + "\"," + "\n" +
				"\t" + "\"sourceId\": \"" + sourceID + "\"," + "\n" +
				"\t" + "\"cardNumber\": \"" + mask(cardNum, 4) + "\"," + "\n" +
				"\t" + "\"cvc2\": \"" + mask(cvc2, 0) + "\"," + "\n" +
				"\t" + "\"amount\": \"" + amount + "\"," + "\n" +
				"\t" + "\"currency\": \"" + currency + "\"," + "\n" +
				"\t" + "\"receiptNum\": \"" + receiptNum + "\"," + "\n" +
				"\t" + "\"paymentReason\": \"" + paymentReason + "\"," + "\n" +
				"\t" + "\"transPlace\": \"" + transPlace + "\"," + "\n" +
				"\t" + "\"authorNum\": \"" + authorNum + "\"," + "\n" +
				"\t" + "\"originInd\": \"" + originInd + "\"," + "\n" +
				"\t" + "\"password\": \"" + mask(password, 0) + "\"," + "\n" +
				"\t" + "\"ecrdata\": \"" + ecrdata + "\"," + "\n" +
				"\t" + "\"langCode\": \"" + langCode + "\"," + "\n" +
				"\t" + "\"receiptLayout\": \"" + receiptLayout + "\"," + "\n" +
				"\t" + "\"desCurrency\": \"" + desCurrency + "\"," + "\n" +
				"\t" + "\"txOrigin\": \"" + txOrigin + "\"," + "\n" +
				"\t" + "\"personalID\": \"" + personalID + "\"," + "\n" +
				"\t" + "\"dateTime\": \"" + dateTime + "\"" + "\n" +
				"}";
	}

	/**
	 * Replaces all but the last keep characters with asterisks, so the result is as long as the
	 * input. For example, a 16-digit card number with keep 4 gives cut 12, which yields 12
	 * asterisks followed by the last four digits.
	 */
	private static String mask(String value, int keep) {
		// Null passes through, and the concatenation in toString then prints it as null inside the
		// quotes.
		if (value == null) return null;
		// A value no longer than keep is starred in full: "1234" with keep 4 gives cut 4 and
		// "****". With keep 0 every character is starred, and an empty string gives cut 0 and
		// comes back empty.
		int cut = value.length() > keep ? value.length() - keep : value.length();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cut; i++) sb.append('*');
		// substring(cut) is the unmasked tail, and it is empty whenever cut equals the length.
		return sb.append(value.substring(cut)).toString();
	}

	/**
	 * Codes are zero-padded four-character strings, so msgType must be compared with equals
	 * against these constants, not parsed and compared as numbers.
	 */
	public interface MessageType {

		// Purchase/Sale.
		String SALE								= "0001";

		// Pre-Authorization.
		String PRE_AUTHORIZATION				= "0001";

		// Card to Card Transfer.
		String CARD_TO_CARD_TRANSFER			= "0029";

		// Gratuity.
		String GRATUITY							= "0009";

		// Credit Note.
		String CREDIT_NOTE						= "0011";

		// Voucher Generation.
		String VOUCHER_GENERATION				= "0027";

		// Cancel.
		String CANCEL							= "0013";

		// Pre-Paid.
		String PRE_PAID							= "0015";

		// Abort.
		String ABORT							= "0017";

		// Balance Enquiry.
		String BALANCE							= "0001";

		// Reconciliation Request.
		String RECONCILIATION_REQUEST			= "0033";

		// Tip Sale.
		String TIP_SALE							= "0907";

		// Connection Status.
		String CONNECTION_STATUS				= "2667";

		// Scanner.
		String SCANNER							= "7363";

		// Scanner Camera.
		String SCANNER_CAMERA					= "7364";

		// Purchase with Authorization Number.
		String PURCHASE_WITH_AUTHORIZATION_NUM	= "0005";

		// External reader device restart command.
		String EXTERNAL_READER_DEVICE_RESTART_COMMAND	= "0018";

		// Get Terminal Status Request.
		String GET_TERMINAL_STATUS				= "9043";

		// Initiate CTLS tap event Simulator.
		String INITIATE_CTLS_TAP_EVENT_SIMULATOR = "9999";
	}

	/**
	 * These are single-digit string codes. "1" is FACE_TO_FACE both here and in
	 * TransactionOriginIdentifier, but "2" is MAIL_ORDER here and MOTO there, so a code is read
	 * only against the set it belongs to.
	 */
	public interface TransactionOriginIndicator {

		String PIN_PAD				 		= "0";

		String FACE_TO_FACE 		 		= "1";

		String MAIL_ORDER			 		= "2";
	}

	/**
	 * Values are not contiguous: 0, 3 and 6 have no constant, so a range check cannot replace
	 * comparing against each constant.
	 */
	public interface TransactionOriginIdentifier {

		String FACE_TO_FACE			 		= "1";

		String MOTO					 		= "2";

		String CAPTURE				 		= "4";

		String PRE_AUTHORIZATION	 		= "5";

		String BALANCE				 		= "7";
	}

	/**
	 * Alphabetic ISO 4217 currency codes, each constant's value equal to its own name, so a code
	 * string can be stored in currency directly without a lookup.
	 */
	public interface Currency {

		String AED 						 = "AED";

		String AFN 						 = "AFN";

		String ALL 						 = "ALL";

		String AMD 						 = "AMD";

		String ANG 						 = "ANG";

		String AOA 						 = "AOA";

		String ARS 						 = "ARS";

		String AUD 						 = "AUD";

		String AWG 						 = "AWG";

		String AZN 						 = "AZN";

		String BAM 						 = "BAM";

		String BBD 						 = "BBD";

		String BDT 						 = "BDT";

		String BGN 						 = "BGN";

		String BHD 						 = "BHD";

		String BIF 						 = "BIF";

		String BMD 						 = "BMD";

		String BND 						 = "BND";

		String BOB 						 = "BOB";

		String BOV 						 = "BOV";

		String BRL 						 = "BRL";

		String BSD 						 = "BSD";

		String BTN 						 = "BTN";

		String BWP 						 = "BWP";

		String BYN 						 = "BYN";

		String BZD 						 = "BZD";

		String CAD 						 = "CAD";

		String CDF 						 = "CDF";

		String CHE 						 = "CHE";

		String CHF 						 = "CHF";

		String CHW 						 = "CHW";

		String CLF 						 = "CLF";

		String CLP 						 = "CLP";

		String CNY 						 = "CNY";

		String COP 						 = "COP";

		String COU 						 = "COU";

		String CRC 						 = "CRC";

		String CUC 						 = "CUC";

		String CUP 						 = "CUP";

		String CVE 						 = "CVE";

		String CZK 						 = "CZK";

		String DJF 						 = "DJF";

		String DKK 						 = "DKK";

		String DOP 						 = "DOP";

		String DZD 						 = "DZD";

		String EGP 						 = "EGP";

		String ERN 						 = "ERN";

		String ETB 						 = "ETB";

		String EUR 						 = "EUR";

		String FJD 						 = "FJD";

		String FKP 						 = "FKP";

		String GBP 						 = "GBP";

		String GEL 						 = "GEL";

		String GHS 						 = "GHS";

		String GIP 						 = "GIP";

		String GMD 						 = "GMD";

		String GNF 						 = "GNF";

		String GTQ 						 = "GTQ";

		String GYD 						 = "GYD";

		String HKD 						 = "HKD";

		String HNL 						 = "HNL";

		String HRK 						 = "HRK";

		String HTG 						 = "HTG";

		String HUF 						 = "HUF";

		String IDR 						 = "IDR";

		String ILS 						 = "ILS";

		String INR 						 = "INR";

		String IQD 						 = "IQD";

		String IRR 						 = "IRR";

		String ISK 						 = "ISK";

		String JMD 						 = "JMD";

		String JOD 						 = "JOD";

		String JPY 						 = "JPY";

		String KES 						 = "KES";

		String KGS 						 = "KGS";

		String KHR 						 = "KHR";

		String KMF 						 = "KMF";

		String KPW 						 = "KPW";

		String KRW 						 = "KRW";

		String KWD 						 = "KWD";

		String KYD 						 = "KYD";

		String KZT 						 = "KZT";

		String LAK 						 = "LAK";

		String LBP 						 = "LBP";

		String LKR 						 = "LKR";

		String LRD 						 = "LRD";

		String LSL 						 = "LSL";

		String LYD 						 = "LYD";

		String MAD 						 = "MAD";

		String MDL 						 = "MDL";

		String MGA 						 = "MGA";

		String MKD 						 = "MKD";

		String MMK 						 = "MMK";

		String MNT 						 = "MNT";

		String MOP 						 = "MOP";

		String MRU 						 = "MRU";

		String MUR 						 = "MUR";

		String MVR 						 = "MVR";

		String MWK 						 = "MWK";

		String MXN 						 = "MXN";

		String MXV 						 = "MXV";

		String MYR 						 = "MYR";

		String MZN 						 = "MZN";

		String NAD 						 = "NAD";

		String NGN 						 = "NGN";

		String NIO 						 = "NIO";

		String NOK 						 = "NOK";

		String NPR 						 = "NPR";

		String NZD 						 = "NZD";

		String OMR 						 = "OMR";

		String PAB 						 = "PAB";

		String PEN 						 = "PEN";

		String PGK 						 = "PGK";

		String PHP 						 = "PHP";

		String PKR 						 = "PKR";

		String PLN 						 = "PLN";

		String PYG 						 = "PYG";

		String QAR 						 = "QAR";

		String RON 						 = "RON";

		String RSD 						 = "RSD";

		String RUB 						 = "RUB";

		String RWF 						 = "RWF";

		String SAR 						 = "SAR";

		String SBD 						 = "SBD";

		String SCR 						 = "SCR";

		String SDG 						 = "SDG";

		String SEK 						 = "SEK";

		String SGD 						 = "SGD";

		String SHP 						 = "SHP";

		String SLL 						 = "SLL";

		String SOS 						 = "SOS";

		String SRD 						 = "SRD";

		String SSP 						 = "SSP";

		String STN 						 = "STN";

		String SVC 						 = "SVC";

		String SYP 						 = "SYP";

		String SZL 						 = "SZL";

		String THB 						 = "THB";

		String TJS 						 = "TJS";

		String TMT 						 = "TMT";

		String TND 						 = "TND";

		String TOP 						 = "TOP";

		String TRY 						 = "TRY";

		String TTD 						 = "TTD";

		String TWD 						 = "TWD";

		String TZS 						 = "TZS";

		String UAH 						 = "UAH";

		String UGX 						 = "UGX";

		String USD 						 = "USD";

		String USN 						 = "USN";

		String UYI 						 = "UYI";

		String UYU 						 = "UYU";

		String UYW 						 = "UYW";

		String UZS 						 = "UZS";

		String VES 						 = "VES";

		String VND 						 = "VND";

		String VUV 						 = "VUV";

		String WST 						 = "WST";

		String XAF 						 = "XAF";

		String XAG 						 = "XAG";

		String XAU 						 = "XAU";

		String XBA 						 = "XBA";

		String XBB 						 = "XBB";

		String XBC 						 = "XBC";

		String XBD 						 = "XBD";

		String XCD 						 = "XCD";

		String XDR 						 = "XDR";

		String XOF 						 = "XOF";

		String XPD 						 = "XPD";

		String XPF 						 = "XPF";

		String XPT 						 = "XPT";

		String XSU 						 = "XSU";

		String XTS 						 = "XTS";

		String XUA 						 = "XUA";

		String YER 						 = "YER";

		String ZAR 						 = "ZAR";

		String ZMW 						 = "ZMW";

		String ZWL 						 = "ZWL";
	}
}
