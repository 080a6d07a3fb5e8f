/*
 * Turns one intermediate-status byte sent by a payment terminal into a fixed English and German
 * text pair for display. All the work happens in the constructor, whose single switch picks both
 * texts from the byte and keeps the raw byte alongside them. After construction the object only
 * hands out those three values through getters and toString. There is no shared state between
 * instances and no call order to respect beyond constructing first, and an unrecognised byte still
 * yields a usable object rather than an exception.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

/**
 * Holds one decoded status: the raw byte plus its two display texts, all fixed by the constructor.
 * Nothing in this class reassigns the fields afterwards, so an instance describes exactly one
 * status for its whole life. The constructor is protected, so only code in the same package or a
 * subclass can build one from a received byte.
 */
public class IntermediateStatusInformation {
    /**
     * Tag for the warning written when the constructor meets a byte that no case covers; derived
     * from the class name, so renaming the class changes the tag seen in the log.
     */
    private static final String LOGTAG = IntermediateStatusInformation.class.getSimpleName();
    /**
     * Raw status byte exactly as passed in, kept signed: a status of 0xC8 is stored as -56.
     * Callers comparing it against constants above 0x7F must widen it the same way the constructor
     * does, or the comparison fails.
     */
    private byte hex;
    /**
     * English display text; may contain CRLF pairs separating lines, so a single-line label will
     * show the control characters or wrap oddly.
     */
    private String messageEN;
    /**
     * German counterpart of messageEN, chosen in the same switch branch so the two always describe
     * the same status.
     */
    private String messageDE;

    // Maps the ZVT intermediate status byte to English and German display texts
    protected IntermediateStatusInformation(byte hex) {
        // The byte is widened through Helper.getUnsignedByte before matching because several case
        // labels (0xc7 up to 0xff) exceed 127; a signed byte such as (byte) 0xC8 equals -56 and
        // could never match the label 200. Every branch, default included, assigns all three
        // fields, so after construction none of them is left null.
        switch (Helper.getUnsignedByte(hex)) {
            // Codes 0x00 to 0x1D form the base set of plain messages; most codes from 0x41 upward
            // reuse a base text with an extra remove-card line, as traced below.
            case 0x00:
                this.hex = hex;
                this.messageEN = "PT is waiting for amount-confirmation";
                this.messageDE = "BZT wartet auf Betragbestätigung";
                break;
            // 0x01 and 0x02 deliberately produce identical texts, so a caller that needs to tell
            // them apart must look at getHex, not the message.
            case 0x01:
                this.hex = hex;
                this.messageEN = "Please watch PIN-Pad";
                this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten";
                break;
            case 0x02:
                this.hex = hex;
                this.messageEN = "Please watch PIN-Pad";
                this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten";
                break;
            case 0x03:
                this.hex = hex;
                this.messageEN = "Not accepted";
                this.messageDE = "Vorgang nicht möglich";
                break;
            case 0x04:
                this.hex = hex;
                this.messageEN = "PT is waiting for response from FEP";
                this.messageDE = "BZT wartet auf Antwort vom FEP";
                break;
            case 0x05:
                this.hex = hex;
                this.messageEN = "PT is sending auto-reversal";
                this.messageDE = "BZT sendet Autostorno";
                break;
            case 0x06:
                this.hex = hex;
                this.messageEN = "PT is sending post-bookings";
                this.messageDE = "BZT sendet Nachbuchungen";
                break;
            case 0x07:
                this.hex = hex;
                this.messageEN = "Card not admitted";
                this.messageDE = "Karte nicht zugelassen";
                break;
            case 0x08:
                this.hex = hex;
                this.messageEN = "Card unknown / undefined";
                this.messageDE = "Karte unbekannt / undefiniert";
                break;
            case 0x09:
                this.hex = hex;
                this.messageEN = "Expired card";
                this.messageDE = "Karte verfallen";
                break;
            case 0x0a:
                this.hex = hex;
                this.messageEN = "Insert card";
                this.messageDE = "Karte einstecken";
                break;
            case 0x0b:
                this.hex = hex;
                this.messageEN = "Please remove card!";
                this.messageDE = "Bitte Karte entnehmen!";
                break;
            case 0x0c:
                this.hex = hex;
                this.messageEN = "Card not readable";
                this.messageDE = "Karte nicht lesbar";
                break;
            case 0x0d:
                this.hex = hex;
                this.messageEN = "Processing error";
                this.messageDE = "Vorgang abgebrochen";
                break;
            // 0x0e and 0x17 share the English "Please wait..." but differ in German, so English
            // text alone cannot be used to recover the code.
            case 0x0e:
                this.hex = hex;
                this.messageEN = "Please wait...";
                this.messageDE = "Vorgang wird bearbeitet bitte warten...";
                break;
            case 0x0f:
                this.hex = hex;
                this.messageEN = "PT is commencing an automatic end-of-day batch";
                this.messageDE = "BZT leitet einen automatischen Kassenabschluss ein";
                break;
            case 0x10:
                this.hex = hex;
                this.messageEN = "Invalid card";
                this.messageDE = "Karte ungültig";
                break;
            case 0x11:
                this.hex = hex;
                this.messageEN = "Balance display";
                this.messageDE = "Guthabenanzeige";
                break;
            case 0x12:
                this.hex = hex;
                this.messageEN = "System malfunction";
                this.messageDE = "Systemfehler";
                break;
            case 0x13:
                this.hex = hex;
                this.messageEN = "Payment not possible";
                this.messageDE = "Zahlung nicht möglich";
                break;
            case 0x14:
                this.hex = hex;
                this.messageEN = "Credit not sufficient";
                this.messageDE = "Guthaben nicht ausreichend";
                break;
            case 0x15:
                this.hex = hex;
                this.messageEN = "Incorrect PIN";
                this.messageDE = "Geheimzahl falsch";
                break;
            case 0x16:
                this.hex = hex;
                this.messageEN = "Limit not sufficient";
                this.messageDE = "Limit nicht ausreichend";
                break;
            // Second wait message; compare with 0x0e above, where the German wording is longer.
            case 0x17:
                this.hex = hex;
                this.messageEN = "Please wait...";
                this.messageDE = "Bitte warten...";
                break;
            case 0x18:
                this.hex = hex;
                this.messageEN = "PIN try limit exceeded";
                this.messageDE = "Geheimzahl zu oft falsch";
                break;
            case 0x19:
                this.hex = hex;
                this.messageEN = "Card-data incorrect";
                this.messageDE = "Kartendaten falsch";
                break;
            case 0x1A:
                this.hex = hex;
                this.messageEN = "Service-mode";
                this.messageDE = "Servicemodus";
                break;
            case 0x1B:
                this.hex = hex;
                this.messageEN = "Approved. Please fill-up";
                this.messageDE = "Autorisierung erfolgt. Bitte tanken";
                break;
            case 0x1C:
                this.hex = hex;
                this.messageEN = "Approved. Please take goods";
                this.messageDE = "Zahlung erfolgt. Bitte Ware entnehmen";
                break;
            case 0x1D:
                this.hex = hex;
                this.messageEN = "Declined";
                this.messageDE = "Autorisierung nicht möglich";
                break;
            // Codes 0x1E to 0x25 have no case here and fall through to the default branch,
            // producing the "???" texts and a warning.
            case 0x26:
                this.hex = hex;
                this.messageEN = "PT is waiting for input of the mobilenumber";
                this.messageDE = "BZT wartet auf Eingabe der Mobilfunknummer";
                break;
            case 0x27:
                this.hex = hex;
                this.messageEN = "PT is waiting for repeat of mobile number";
                this.messageDE = "BZT wartet auf Wiederholung der Mobilfunknummer";
                break;
            case 0x28:
                this.hex = hex;
                this.messageEN = "Currency selection, please wait...";
                this.messageDE = "Wbitte warten...";
                break;
            case 0x29:
                this.hex = hex;
                this.messageEN = "Language selection, please wait...";
                this.messageDE = "Sprachauswahl, bitte warten...";
                break;
            case 0x2A:
                this.hex = hex;
                this.messageEN = "For loading please insert card";
                this.messageDE = "Zum Laden Karte einstecken";
                break;
            case 0x2B:
                this.hex = hex;
                this.messageEN = "Emergency transaction, please wait";
                this.messageDE = "Offline-Notbetrieb, bitte warten";
                break;
            case 0x2C:
                this.hex = hex;
                this.messageEN = "Application selection, please wait";
                this.messageDE = "Auswahl Debit/Kredit, bitte warten";
                break;
            // From here, each code is mostly its base code plus 0x40 with a "Please remove card!"
            // line appended after CRLF. Example: 0x55 is 0x15 + 0x40, and 0x15 reads "Incorrect
            // PIN", so 0x55 reads "Incorrect PIN\r\nPlease remove card!". Changing a base text
            // therefore means editing its 0x40 twin too.
            case 0x41:
                this.hex = hex;
                this.messageEN = "Please watch PIN-Pad\r\nPlease remove card!";
                this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten\r\nBitte Karte entnehmen!";
                break;
            case 0x42:
                this.hex = hex;
                this.messageEN = "Please watch PIN-Pad\r\nPlease remove card!";
                this.messageDE = "Bitte Anzeigen auf dem PIN-Pad beachten\r\nBitte Karte entnehmen!";
                break;
            case 0x43:
                this.hex = hex;
                this.messageEN = "Not accepted\r\nPlease remove card!";
                this.messageDE = "Vorgang nicht m\r\nBitte Karte entnehmen!";
                break;
            case 0x44:
                this.hex = hex;
                this.messageEN = "PT is waiting for response from FEP\r\nPlease remove card!";
                this.messageDE = "BZT wartet auf Antwort vom FEP\r\nBitte Karte entnehmen!";
                break;
            case 0x45:
                this.hex = hex;
                this.messageEN = "PT is sending auto-reversal\r\nPlease remove card!";
                this.messageDE = "BZT sendet Autostorno\r\nBitte Karte entnehmen!";
                break;
            case 0x46:
                this.hex = hex;
                this.messageEN = "PT is sending post-booking\r\nPlease remove card!";
                this.messageDE = "BZT sendet Nachbuchungen\r\nBitte Karte entnehmen!";
                break;
            case 0x47:
                this.hex = hex;
                this.messageEN = "Card not admitted\r\nPlease remove card!";
                this.messageDE = "Karte nicht zugelassen\r\nBitte Karte entnehmen!";
                break;
            case 0x48:
                this.hex = hex;
                this.messageEN = "Card unknown / undefined\r\nPlease remove card!";
                this.messageDE = "Karte unbekannt / undefiniert\r\nBitte Karte entnehmen!";
                break;
            case 0x49:
                this.hex = hex;
                this.messageEN = "Expired card\r\nPlease remove card!";
                this.messageDE = "Karte verfallen\r\nBitte Karte entnehmen!";
                break;
            case 0x4a:
                this.hex = hex;
                this.messageEN = "";
                this.messageDE = "";
                break;
            // 0x4b is 0x0b + 0x40, but since 0x0b already asks for the card to be removed, its
            // text is not doubled.
            case 0x4b:
                this.hex = hex;
                this.messageEN = "Please remove card!";
                this.messageDE = "Bitte Karte entnehmen!";
                break;
            case 0x4c:
                this.hex = hex;
                this.messageEN = "Card not readable\r\nPlease remove card!";
                this.messageDE = "Karte nicht lesbar\r\nBitte Karte entnehmen!";
                break;
            case 0x4d:
                this.hex = hex;
                this.messageEN = "Processing error\r\nPlease remove card!";
                this.messageDE = "Vorgang abgebrochen\r\nBitte Karte entnehmen!";
                break;
            case 0x4e:
                this.hex = hex;
                this.messageEN = "Please wait\r\nPlease remove card!";
                this.messageDE = "Vorgang wird bearbeitet bitte warten...\r\nBitte Karte entnehmen!";
                break;
            // Unlike most twins, this text also splits the base message itself across CRLF, giving
            // three lines instead of two.
            case 0x4f:
                this.hex = hex;
                this.messageEN = "PT is commencing an automatic end-ofday\r\nbatch\r\nPlease remove card!";
                this.messageDE = "BZT leitet einen automatischen Kassenabschluss\r\nein\r\nBitte Karte entnehmen!";
                break;
            case 0x50:
                this.hex = hex;
                this.messageEN = "Invalid card\r\nPlease remove card!";
                this.messageDE = "Karte ung\r\nBitte Karte entnehmen!";
                break;
            case 0x51:
                this.hex = hex;
                this.messageEN = "Balance display\r\nPlease remove card!";
                this.messageDE = "Guthabenanzeige\r\nBitte Karte entnehmen!";
                break;
            case 0x52:
                this.hex = hex;
                this.messageEN = "System malfunction\r\nPlease remove card!";
                this.messageDE = "Systemfehler\r\nBitte Karte entnehmen";
                break;
            case 0x53:
                this.hex = hex;
                this.messageEN = "Payment not possible\r\nPlease remove card!";
                this.messageDE = "Zahlung nicht m\r\nBitte Karte entnehmen!";
                break;
            case 0x54:
                this.hex = hex;
                this.messageEN = "Credit not sufficient\r\nPlease remove card!";
                this.messageDE = "Guthaben nicht ausreichend\r\nBitte Karte entnehmen!";
                break;
            case 0x55:
                this.hex = hex;
                this.messageEN = "Incorrect PIN\r\nPlease remove card!";
                this.messageDE = "Geheimzahl falsch\r\nBitte Karte entnehmen!";
                break;
            case 0x56:
                this.hex = hex;
                this.messageEN = "Limit not sufficient\r\nPlease remove card!";
                this.messageDE = "Limit nicht ausreichend\r\nBitte Karte entnehmen!";
                break;
            case 0x57:
                this.hex = hex;
                this.messageEN = "Please wait...\r\nPlease remove card!";
                this.messageDE = "Bitte warten...\r\nBitte Karte entnehmen!";
                break;
            case 0x58:
                this.hex = hex;
                this.messageEN = "PIN try limit exceeded\r\nPlease remove card!";
                this.messageDE = "Geheimzahl zu oft falsch\r\nBitte Karte entnehmen!";
                break;
            case 0x59:
                this.hex = hex;
                this.messageEN = "Card-data incorrect\r\nPlease remove card!";
                this.messageDE = "Kartendaten falsch\r\nBitte Karte entnehmen!";
                break;
            case 0x5a:
                this.hex = hex;
                this.messageEN = "Service-mode\r\nPlease remove card!";
                this.messageDE = "Servicemodus\r\nBitte Karte entnehmen!";
                break;
            case 0x5b:
                this.hex = hex;
                this.messageEN = "Approved. Please fill-up\r\nPlease remove card!";
                this.messageDE = "Autorisierung erfolgt. Bitte tanken\r\nBitte Karte entnehmen!";
                break;
            case 0x5c:
                this.hex = hex;
                this.messageEN = "Approved. Please take goods\r\nPlease remove card!";
                this.messageDE = "Zahlung erfolgt. Bitte Ware entnehmen\r\nBitte Karte entnehmen!";
                break;
            case 0x5d:
                this.hex = hex;
                this.messageEN = "Declined\r\nPlease remove card!";
                this.messageDE = "Autorisierung nicht m\r\nBitte Karte entnehmen!";
                break;
            // 0x66 and 0x67 continue the +0x40 pattern from 0x26 and 0x27; 0x5E to 0x65 have no
            // case and reach the default branch.
            case 0x66:
                this.hex = hex;
                this.messageEN = "PT is waiting for input of the mobil-number\r\nPlease remove card!";
                this.messageDE = "BZT wartet auf Eingabe der Mobilfunknummer\r\nBitte Karte entnehmen!";
                break;
            case 0x67:
                this.hex = hex;
                this.messageEN = "PT is waiting for repeat of the mobilnumber\r\nPlease remove card!";
                this.messageDE = "BZT wartet auf Wiederholung der Mobilfunknummer\r\nBitte Karte entnehmen!";
                break;
            // 0x68 and 0x69 sit inside the +0x40 range numerically but carry no remove-card line,
            // so the pattern cannot be applied blindly to every code above 0x40.
            case 0x68:
                this.hex = hex;
                this.messageEN = "PT has detected customer card insertion";
                this.messageDE = "BZT hat Einstecken der Kundenkarte erkannt";
                break;
            case 0x69:
                this.hex = hex;
                this.messageEN = "Please select DCC";
                this.messageDE = "Bitte DCC auswählen";
                break;
            // Labels from here are above 127 and only match because the switch value was widened;
            // in the stored signed field, 0xc7 reads as -57.
            case 0xc7:
                this.hex = hex;
                this.messageEN = "PT is waiting for input of the mileage";
                this.messageDE = "BZT wartet auf Eingabe des Kilometerstands";
                break;
            case 0xc8:
                this.hex = hex;
                this.messageEN = "PT is waiting for cashier";
                this.messageDE = "BZT wartet auf Kassierer";
                break;
            case 0xc9:
                this.hex = hex;
                this.messageEN = "PT is commencing an automatic diagnosis";
                this.messageDE = "BZT leitet eine automatische Diagnose ein";
                break;
            // Here only the German text carries a CRLF break, so the two languages may render with
            // different line counts.
            case 0xca:
                this.hex = hex;
                this.messageEN = "PT is commencing an automatic initialisation";
                this.messageDE = "BZT leitet eine automatische Initialisierung\r\nein";
                break;
            case 0xcb:
                this.hex = hex;
                this.messageEN = "Merchant-journal full";
                this.messageDE = "Hvoll";
                break;
            case 0xCC:
                this.hex = hex;
                this.messageEN = "Debit advice not possible, PIN required";
                this.messageDE = "Lastschrift nicht mPIN notwendig";
                break;
            // 0xD2 and 0xD3 are a connecting/connected pair for a dial-up link.
            case 0xD2:
                this.hex = hex;
                this.messageEN = "Connecting dial-up";
                this.messageDE = "DFwird hergestellt";
                break;
            case 0xD3:
                this.hex = hex;
                this.messageEN = "Dial-up connection made";
                this.messageDE = "DFbesteht";
                break;
            case 0xE0:
                this.hex = hex;
                this.messageEN = "PT is waiting for application-selection";
                this.messageDE = "BZT wartet auf Anwendungsauswahl";
                break;
            case 0xE1:
                this.hex = hex;
                this.messageEN = "PT is waiting for language-selection";
                this.messageDE = "BZT wartet auf Sprachauswahl";
                break;
            case 0xE2:
                this.hex = hex;
                this.messageEN = "PT requests to use the cleaning card";
                this.messageDE = "BZT fordert auf, die Reinungskarte zu\r\nbenutzen";
                break;
            // 0xf1 and 0xf2 give the same "Offline" text in both languages; getHex is the only way
            // to distinguish them.
            case 0xf1:
                this.hex = hex;
                this.messageEN = "Offline";
                this.messageDE = "Offline";
                break;
            case 0xf2:
                this.hex = hex;
                this.messageEN = "Offline";
                this.messageDE = "Offline";
                break;
            case 0xf3:
                this.hex = hex;
                this.messageEN = "Offline transaction";
                this.messageDE = "Offline-Transaktion";
                break;
            // The text itself directs the reader to TLV tags 24 and 07 of the same message for the
            // real status, since this byte carries no meaning of its own.
            case 0xff:
                this.hex = hex;
                this.messageEN = "no appropriate ZVT status code matches\r\nthe status. See TLV tags 24 and 07";
                this.messageDE = "no appropriate ZVT status code matches\r\nthe status. See TLV tags 24 and 07";
                break;
            // Fallback for every byte without a case: the object is still built, with both texts
            // set to "???", so callers never get an exception or a null from decoding; only the
            // log shows the miss.
            default:
                this.hex = hex;
                this.messageEN = "???";
                this.messageDE = "???";
                // %02X on a Byte prints its unsigned two-digit form, so (byte) 0x9A is logged as
                // 0x9A rather than a negative number.
                Log.w(LOGTAG, String.format("Cant't parse intermediate status information 0x%02X", hex));
                break;
        }
    }

    /**
     * Renders code, English and German in one string. Example: byte 0x15 gives "15-Incorrect PIN |
     * Geheimzahl falsch". For a negative byte such as (byte) 0xC8, %02X still prints "C8".
     * Multi-line messages keep their CRLF pairs, so the result may span several lines.
     */
    @Override
    public String toString() {
        return String.format("%02X-%s | %s", hex, messageEN, messageDE);
    }

    /**
     * Returns the signed byte as received; mask with 0xFF before comparing against hex constants
     * above 0x7F.
     */
    public byte getHex() {
        return hex;
    }

    /**
     * Returns the English text picked by the constructor, "???" for unrecognised codes.
     */
    public String getMessageEN() {
        return messageEN;
    }

    /**
     * Returns the German text from the same branch as getMessageEN, "???" for unrecognised codes.
     */
    public String getMessageDE() {
        return messageDE;
    }
}
