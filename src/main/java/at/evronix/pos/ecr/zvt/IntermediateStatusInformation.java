/*
 * Turns a one-byte intermediate status code into a fixed pair of display texts, one English and
 * one German. The protected constructor picks both texts in a single switch over the byte's
 * unsigned value and stores the raw byte beside them. After construction only the getters and
 * toString read the fields, and no method in the class assigns them again. Codes the switch does
 * not list still produce a usable object, with placeholder texts and a logged warning, so no field
 * is left null.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

public class IntermediateStatusInformation {
	/**
	 * Each instance fetches its own logger, but it is only used by the default branch when a code
	 * has no text.
	 */
	private ILogger log = LogManager.getLogger();
	/**
	 * The code exactly as passed in, kept as a signed Java byte even when the switch matched its
	 * unsigned value. So 0xC8 is stored as -56.
	 */
	private byte hex;
	/**
	 * Multi-line texts use "\r\n" between lines, so a caller splitting or measuring these strings
	 * must handle both characters.
	 */
	private String messageEN;
	private String messageDE;

	/**
	 * Every branch below assigns all three fields, including the default. An object built here
	 * therefore always has a code and two non-null texts, whatever byte is given.
	 */
	protected IntermediateStatusInformation(byte hex) {
		// A Java byte ranges from -128 to 127, yet the cases run up to 255. Those above 127, from
		// 199 to 255, can only match because the switch tests the byte read as unsigned: 0xC8
		// reaches case 200, while the raw value -56 would match nothing.
		switch (Helper.getUnsignedByte(hex)) {
		case 0:
			this.hex = hex;
			this.messageEN = "PT is waiting for amount-confirmation";
			this.messageDE = "BZT wartet auf Betragbestätigung";
			break;
		// Codes 1 and 2 yield identical texts in both languages, so getHex is the only way to tell
		// them apart afterward.
		case 1:
			this.hex = hex;
			this.messageEN = "Please watch PIN-Pad";
			this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten";
			break;
		case 2:
			this.hex = hex;
			this.messageEN = "Please watch PIN-Pad";
			this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten";
			break;
		case 3:
			this.hex = hex;
			this.messageEN = "Not accepted";
			this.messageDE = "Vorgang nicht möglich";
			break;
		case 4:
			this.hex = hex;
			this.messageEN = "PT is waiting for response from FEP";
			this.messageDE = "BZT wartet auf Antwort vom FEP";
			break;
		case 5:
			this.hex = hex;
			this.messageEN = "PT is sending auto-reversal";
			this.messageDE = "BZT sendet Autostorno";
			break;
		case 6:
			this.hex = hex;
			this.messageEN = "PT is sending post-bookings";
			this.messageDE = "BZT sendet Nachbuchungen";
			break;
		case 7:
			this.hex = hex;
			this.messageEN = "Card not admitted";
			this.messageDE = "Karte nicht zugelassen";
			break;
		case 8:
			this.hex = hex;
			this.messageEN = "Card unknown / undefined";
			this.messageDE = "Karte unbekannt / undefiniert";
			break;
		case 9:
			this.hex = hex;
			this.messageEN = "Expired card";
			this.messageDE = "Karte verfallen";
			break;
		case 10:
			this.hex = hex;
			this.messageEN = "Insert card";
			this.messageDE = "Karte einstecken";
			break;
		case 11:
			this.hex = hex;
			this.messageEN = "Please remove card!";
			this.messageDE = "Bitte Karte entnehmen!";
			break;
		case 12:
			this.hex = hex;
			this.messageEN = "Card not readable";
			this.messageDE = "Karte nicht lesbar";
			break;
		case 13:
			this.hex = hex;
			this.messageEN = "Processing error";
			this.messageDE = "Vorgang abgebrochen";
			break;
		case 14:
			this.hex = hex;
			this.messageEN = "Please wait...";
			this.messageDE = "Vorgang wird bearbeitet bitte warten...";
			break;
		case 15:
			this.hex = hex;
			this.messageEN = "PT is commencing an automatic end-of-day batch";
			this.messageDE = "BZT leitet einen automatischen Kassenabschluss ein";
			break;
		case 16:
			this.hex = hex;
			this.messageEN = "Invalid card";
			this.messageDE = "Karte ungültig";
			break;
		case 17:
			this.hex = hex;
			this.messageEN = "Balance display";
			this.messageDE = "Guthabenanzeige";
			break;
		case 18:
			this.hex = hex;
			this.messageEN = "System malfunction";
			this.messageDE = "Systemfehler";
			break;
		case 19:
			this.hex = hex;
			this.messageEN = "Payment not possible";
			this.messageDE = "Zahlung nicht möglich";
			break;
		case 20:
			this.hex = hex;
			this.messageEN = "Credit not sufficient";
			this.messageDE = "Guthaben nicht ausreichend";
			break;
		case 21:
			this.hex = hex;
			this.messageEN = "Incorrect PIN";
			this.messageDE = "Geheimzahl falsch";
			break;
		case 22:
			this.hex = hex;
			this.messageEN = "Limit not sufficient";
			this.messageDE = "Limit nicht ausreichend";
			break;
		case 23:
			this.hex = hex;
			this.messageEN = "Please wait...";
			this.messageDE = "Bitte warten...";
			break;
		case 24:
			this.hex = hex;
			this.messageEN = "PIN try limit exceeded";
			this.messageDE = "Geheimzahl zu oft falsch";
			break;
		case 25:
			this.hex = hex;
			this.messageEN = "Card-data incorrect";
			this.messageDE = "Kartendaten falsch";
			break;
		case 26:
			this.hex = hex;
			this.messageEN = "Service-mode";
			this.messageDE = "Servicemodus";
			break;
		case 27:
			this.hex = hex;
			this.messageEN = "Approved. Please fill-up";
			this.messageDE = "Autorisierung erfolgt. Bitte tanken";
			break;
		case 28:
			this.hex = hex;
			this.messageEN = "Approved. Please take goods";
			this.messageDE = "Zahlung erfolgt. Bitte Ware entnehmen";
			break;
		case 29:
			this.hex = hex;
			this.messageEN = "Declined";
			this.messageDE = "Autorisierung nicht möglich";
			break;
		// Codes 30 to 37 have no case, so they reach the default branch.
		case 38:
			this.hex = hex;
			this.messageEN = "PT is waiting for input of the mobilenumber";
			this.messageDE = "BZT wartet auf Eingabe der Mobilfunknummer";
			break;
		case 39:
			this.hex = hex;
			this.messageEN = "PT is waiting for repeat of mobile number";
			this.messageDE = "BZT wartet auf Wiederholung der Mobilfunknummer";
			break;
		case 40:
			this.hex = hex;
			this.messageEN = "Currency selection, please wait...";
			this.messageDE = "Währungsauswahl, bitte warten...";
			break;
		case 41:
			this.hex = hex;
			this.messageEN = "Language selection, please wait...";
			this.messageDE = "Sprachauswahl, bitte warten...";
			break;
		case 42:
			this.hex = hex;
			this.messageEN = "For loading please insert card";
			this.messageDE = "Zum Laden Karte einstecken";
			break;
		case 43:
			this.hex = hex;
			this.messageEN = "Emergency transaction, please wait";
			this.messageDE = "Offline-Notbetrieb, bitte warten";
			break;
		case 44:
			this.hex = hex;
			this.messageEN = "Application selection, please wait";
			this.messageDE = "Auswahl Debit/Kredit, bitte warten";
			break;
		// Codes 65 to 93 mirror codes 1 to 29 plus 64, with "Please remove card!" added as a
		// second line. For example, 0x41 is 65, which is 1 + 64, so its text is code 1's "Please
		// watch PIN-Pad" followed by the removal request. Codes 45 to 64 have no case.
		case 65:
			this.hex = hex;
			this.messageEN = "Please watch PIN-Pad\r\nPlease remove card!";
			this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten\r\nBitte Karte entnehmen!";
			break;
		case 66:
			this.hex = hex;
			this.messageEN = "Please watch PIN-Pad\r\nPlease remove card!";
			this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten\r\nBitte Karte entnehmen!";
			break;
		case 67:
			this.hex = hex;
			this.messageEN = "Not accepted\r\nPlease remove card!";
			this.messageDE = "Vorgang nicht möglich\r\nBitte Karte entnehmen!";
			break;
		case 68:
			this.hex = hex;
			this.messageEN = "PT is waiting for response from FEP\r\nPlease remove card!";
			this.messageDE = "BZT wartet auf Antwort vom FEP\r\nBitte Karte entnehmen!";
			break;
		case 69:
			this.hex = hex;
			this.messageEN = "PT is sending auto-reversal\r\nPlease remove card!";
			this.messageDE = "BZT sendet Autostorno\r\nBitte Karte entnehmen!";
			break;
		case 70:
			this.hex = hex;
			this.messageEN = "PT is sending post-booking\r\nPlease remove card!";
			this.messageDE = "BZT sendet Nachbuchungen\r\nBitte Karte entnehmen!";
			break;
		case 71:
			this.hex = hex;
			this.messageEN = "Card not admitted\r\nPlease remove card!";
			this.messageDE = "Karte nicht zugelassen\r\nBitte Karte entnehmen!";
			break;
		case 72:
			this.hex = hex;
			this.messageEN = "Card unknown / undefined\r\nPlease remove card!";
			this.messageDE = "Karte unbekannt / undefiniert\r\nBitte Karte entnehmen!";
			break;
		case 73:
			this.hex = hex;
			this.messageEN = "Expired card\r\nPlease remove card!";
			this.messageDE = "Karte verfallen\r\nBitte Karte entnehmen!";
			break;
		case 74:
			this.hex = hex;
			this.messageEN = "";
			this.messageDE = "";
			break;
		// Here the pattern does not double the request: 75 is 11 + 64, and code 11 is already
		// "Please remove card!", so the text appears only once.
		case 75:
			this.hex = hex;
			this.messageEN = "Please remove card!";
			this.messageDE = "Bitte Karte entnehmen!";
			break;
		case 76:
			this.hex = hex;
			this.messageEN = "Card not readable\r\nPlease remove card!";
			this.messageDE = "Karte nicht lesbar\r\nBitte Karte entnehmen!";
			break;
		case 77:
			this.hex = hex;
			this.messageEN = "Processing error\r\nPlease remove card!";
			this.messageDE = "Vorgang abgebrochen\r\nBitte Karte entnehmen!";
			break;
		case 78:
			this.hex = hex;
			this.messageEN = "Please wait\r\nPlease remove card!";
			this.messageDE = "Vorgang wird bearbeitet bitte warten...\r\nBitte Karte entnehmen!";
			break;
		case 79:
			this.hex = hex;
			this.messageEN = "PT is commencing an automatic end-ofday\r\nbatch\r\nPlease remove card!";
			this.messageDE = "BZT leitet einen automatischen Kassenabschluss\r\nein\r\nBitte Karte entnehmen!";
			break;
		case 80:
			this.hex = hex;
			this.messageEN = "Invalid card\r\nPlease remove card!";
			this.messageDE = "Karte ungültig\r\nBitte Karte entnehmen!";
			break;
		case 81:
			this.hex = hex;
			this.messageEN = "Balance display\r\nPlease remove card!";
			this.messageDE = "Guthabenanzeige\r\nBitte Karte entnehmen!";
			break;
		case 82:
			this.hex = hex;
			this.messageEN = "System malfunction\r\nPlease remove card!";
			this.messageDE = "Systemfehler\r\nBitte Karte entnehmen";
			break;
		case 83:
			this.hex = hex;
			this.messageEN = "Payment not possible\r\nPlease remove card!";
			this.messageDE = "Zahlung nicht möglich\r\nBitte Karte entnehmen!";
			break;
		case 84:
			this.hex = hex;
			this.messageEN = "Credit not sufficient\r\nPlease remove card!";
			this.messageDE = "Guthaben nicht ausreichend\r\nBitte Karte entnehmen!";
			break;
		case 85:
			this.hex = hex;
			this.messageEN = "Incorrect PIN\r\nPlease remove card!";
			this.messageDE = "Geheimzahl falsch\r\nBitte Karte entnehmen!";
			break;
		case 86:
			this.hex = hex;
			this.messageEN = "Limit not sufficient\r\nPlease remove card!";
			this.messageDE = "Limit nicht ausreichend\r\nBitte Karte entnehmen!";
			break;
		case 87:
			this.hex = hex;
			this.messageEN = "Please wait...\r\nPlease remove card!";
			this.messageDE = "Bitte warten...\r\nBitte Karte entnehmen!";
			break;
		case 88:
			this.hex = hex;
			this.messageEN = "PIN try limit exceeded\r\nPlease remove card!";
			this.messageDE = "Geheimzahl zu oft falsch\r\nBitte Karte entnehmen!";
			break;
		case 89:
			this.hex = hex;
			this.messageEN = "Card-data incorrect\r\nPlease remove card!";
			this.messageDE = "Kartendaten falsch\r\nBitte Karte entnehmen!";
			break;
		case 90:
			this.hex = hex;
			this.messageEN = "Service-mode\r\nPlease remove card!";
			this.messageDE = "Servicemodus\r\nBitte Karte entnehmen!";
			break;
		case 91:
			this.hex = hex;
			this.messageEN = "Approved. Please fill-up\r\nPlease remove card!";
			this.messageDE = "Autorisierung erfolgt. Bitte tanken\r\nBitte Karte entnehmen!";
			break;
		case 92:
			this.hex = hex;
			this.messageEN = "Approved. Please take goods\r\nPlease remove card!";
			this.messageDE = "Zahlung erfolgt. Bitte Ware entnehmen\r\nBitte Karte entnehmen!";
			break;
		case 93:
			this.hex = hex;
			this.messageEN = "Declined\r\nPlease remove card!";
			this.messageDE = "Autorisierung nicht möglich\r\nBitte Karte entnehmen!";
			break;
		// Codes 102 and 103 continue the plus-64 pattern from codes 38 and 39. Codes 94 to 101,
		// which would mirror the unlisted 30 to 37, have no case.
		case 102:
			this.hex = hex;
			this.messageEN = "PT is waiting for input of the mobil-number\r\nPlease remove card!";
			this.messageDE = "BZT wartet auf Eingabe der Mobilfunknummer\r\nBitte Karte entnehmen!";
			break;
		case 103:
			this.hex = hex;
			this.messageEN = "PT is waiting for repeat of the mobilnumber\r\nPlease remove card!";
			this.messageDE = "BZT wartet auf Wiederholung der Mobilfunknummer\r\nBitte Karte entnehmen!";
			break;
		// Codes 104 and 105 break the plus-64 pattern. For example, 104 - 64 is 40, the currency
		// selection text, but 104 reports card insertion with no removal line.
		case 104:
			this.hex = hex;
			this.messageEN = "PT has detected customer card insertion";
			this.messageDE = "BZT hat Einstecken der Kundenkarte erkannt";
			break;
		case 105:
			this.hex = hex;
			this.messageEN = "Please select DCC";
			this.messageDE = "Bitte DCC auswählen";
			break;
		// Codes 106 to 198 have no case and fall to the default.
		case 199:
			this.hex = hex;
			this.messageEN = "PT is waiting for input of the mileage";
			this.messageDE = "BZT wartet auf Eingabe des Kilometerstands";
			break;
		case 200:
			this.hex = hex;
			this.messageEN = "PT is waiting for cashier";
			this.messageDE = "BZT wartet auf Kassierer";
			break;
		case 201:
			this.hex = hex;
			this.messageEN = "PT is commencing an automatic diagnosis";
			this.messageDE = "BZT leitet eine automatische Diagnose ein";
			break;
		case 202:
			this.hex = hex;
			this.messageEN = "PT is commencing an automatic initialisation";
			this.messageDE = "BZT leitet eine automatische Initialisierung\r\nein";
			break;
		case 203:
			this.hex = hex;
			this.messageEN = "Merchant-journal full";
			this.messageDE = "Händlerjournal voll";
			break;
		case 204:
			this.hex = hex;
			this.messageEN = "Debit advice not possible, PIN required";
			this.messageDE = "Lastschrift nicht möglich, PIN notwendig";
			break;
		// Codes 205 to 209 fall to the default, as do 212 to 223 after the next two cases.
		case 210:
			this.hex = hex;
			this.messageEN = "Connecting dial-up";
			this.messageDE = "DFÜ-Verbindung wird hergestellt";
			break;
		case 211:
			this.hex = hex;
			this.messageEN = "Dial-up connection made";
			this.messageDE = "DFÜ-Verbindung besteht";
			break;
		case 224:
			this.hex = hex;
			this.messageEN = "PT is waiting for application-selection";
			this.messageDE = "BZT wartet auf Anwendungsauswahl";
			break;
		case 225:
			this.hex = hex;
			this.messageEN = "PT is waiting for language-selection";
			this.messageDE = "BZT wartet auf Sprachauswahl";
			break;
		case 226:
			this.hex = hex;
			this.messageEN = "PT requests to use the cleaning card";
			this.messageDE = "BZT fordert auf, die Reinungskarte zu\r\nbenutzen";
			break;
		// Codes 241 and 242 share the single text "Offline" in both languages, so only getHex
		// distinguishes them. Codes 227 to 240 have no case.
		case 241:
			this.hex = hex;
			this.messageEN = "Offline";
			this.messageDE = "Offline";
			break;
		case 242:
			this.hex = hex;
			this.messageEN = "Offline";
			this.messageDE = "Offline";
			break;
		case 243:
			this.hex = hex;
			this.messageEN = "Offline transaction";
			this.messageDE = "Offline-Transaktion";
			break;
		// This is the only listed code whose German text is the English sentence unchanged. Codes
		// 244 to 254 fall to the default.
		case 255:
			this.hex = hex;
			this.messageEN = "no appropriate ZVT status code matches\r\nthe status. See TLV tags 24 and 07";
			this.messageDE = "no appropriate ZVT status code matches\r\nthe status. See TLV tags 24 and 07";
			break;
		// Codes without a case, such as 30 or 94, end up here. They still build an object with
		// "???" in both languages, and a warning is logged instead of an exception being thrown.
		default:
			this.hex = hex;
			this.messageEN = "???";
			this.messageDE = "???";
			// The byte is boxed as a Byte, and %02X formats a negative Byte as its unsigned
			// two-digit value. So -98 logs as "0x9E", matching the hex notation a reader would
			// expect for the received code.
			log.warn(String.format("Cant't parse intermediate status information 0x%02X", hex));
			break;
		}
	}

	/**
	 * Gives one line with the code as two hex digits, then the English and German texts. For
	 * example, code 0xC8 prints "C8-PT is waiting for cashier | BZT wartet auf Kassierer". Texts
	 * containing "\r\n" make the result span several lines.
	 */
	@Override
	public String toString() {
		// As in the log message, %02X prints the stored signed byte as its unsigned hex value, so
		// -56 appears as "C8", not with a minus sign.
		String s = String.format("%02X-%s | %s", hex, messageEN, messageDE);
		return s;
	}

	/**
	 * Returns the signed byte, so codes above 127 come back negative: 200 returns -56. A caller
	 * comparing against the unsigned code must mask with 0xFF first, or compare against the byte
	 * literal.
	 */
	public byte getHex() {
		return this.hex;
	}

	/**
	 * The English text, possibly spanning lines separated by "\r\n". Unknown codes return "???".
	 */
	public String getMessageEN() {
		return this.messageEN;
	}

	/**
	 * The German counterpart of getMessageEN, with the same line separators and "???" for unknown
	 * codes.
	 */
	public String getMessageDE() {
		return this.messageDE;
	}

}
