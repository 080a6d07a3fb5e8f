/*
 * Turns a one-byte result code from the payment terminal into readable text. The constructor
 * stores the raw byte and chooses its text once. After that, the two getters and toString only
 * read those two fields. There are no setters, so an instance keeps the code and text it was built
 * with. Callers get the code back as an int through getErrorID, or as two hex digits plus text
 * through toString.
 */
package at.elteria.pos.ecr.zvt;

class ErrorMessages {
	/**
	 * Raw signed byte as passed in, so codes 0x80-0xFF sit here as negative Java values.
	 * getErrorID converts it with Helper.getUnsignedByte before returning it, and toString relies
	 * on %X printing a negative byte in its unsigned two-digit form.
	 */
	private byte errorID;
	/**
	 * Text chosen once in the constructor, with "-" for a code that has no entry of its own. Both
	 * the range check and every switch branch, default included, assign it, so it is set for any
	 * input byte.
	 */
	private String definition;
	/**
	 * Fields are set for 0, for 1-99, and for the codes listed in the switch. Any other value
	 * keeps its code and gets "-" as definition, like codes 1-99.
	 */
	protected ErrorMessages(byte errorID){
		// codes 1-99 carry no specific definition
		if( Helper.getUnsignedByte(errorID) >0 && Helper.getUnsignedByte(errorID) <100){
			// Byte 0 fails the > 0 test and is handled by case 0x00 below.
			this.errorID = errorID;
			this.definition = "-";
		}
		// Runs after the range check whatever its outcome. The lowest non-zero case is 0x64 (100),
		// so a value from 1 to 99 matches no case and reaches default, which assigns the same code
		// and "-" again. Case constants go up to 0xff, so the switched value must be in the 0-255
		// range; a plain signed byte would widen 0xff to -1, and no case above 0x7f could match.
		switch (Helper.getUnsignedByte(errorID)) {
		case 0x00: this.errorID = errorID; this.definition = "no error"; break;
		case 0x64: this.errorID = errorID; this.definition = "card not readable (LRC-/parity-error)"; break;
		case 0x65: this.errorID = errorID; this.definition = "card-data not present (neither track-data nor chip found)"; break;
		case 0x66: this.errorID = errorID; this.definition = "processing-error (also for problems with card-reader mechanism)"; break;
		case 0x67: this.errorID = errorID; this.definition = "function not permitted for ec- and Maestro-cards"; break;
		case 0x68: this.errorID = errorID; this.definition = "function not permitted for credit- and tank-cards"; break;
		case 0x6a: this.errorID = errorID; this.definition = "turnover-file full"; break;
		case 0x6b: this.errorID = errorID; this.definition = "function deactivated (PT not registered)"; break;
		case 0x6c: this.errorID = errorID; this.definition = "abort via timeout or abort-key"; break;
		case 0x6e: this.errorID = errorID; this.definition = "card in blocked-list (response to command 06 E4)"; break;
		case 0x6f: this.errorID = errorID; this.definition = "wrong currency"; break;
		case 0x71: this.errorID = errorID; this.definition = "credit not sufficient (chip-card)"; break;
		case 0x72: this.errorID = errorID; this.definition = "chip error"; break;
		case 0x73: this.errorID = errorID; this.definition = "card-data incorrect (e.g. country-key check, checksum-error)"; break;
		case 0x77: this.errorID = errorID; this.definition = "end-of-day batch not possible"; break;
		
		case 0x78: this.errorID = errorID; this.definition = "card expired"; break;
		case 0x79: this.errorID = errorID; this.definition = "card not yet valid"; break;
		case 0x7a: this.errorID = errorID; this.definition = "card unknown"; break;
		case 0x7b: this.errorID = errorID; this.definition = "fallback to magnetic stripe for girocard not possible"; break;
		case 0x7c: this.errorID = errorID; this.definition = "fallback to magnetic stripe not possible (used for non girocard cards)"; break;
		case 0x7d: this.errorID = errorID; this.definition = "communication error (communication module does not answer or is not present)"; break;
		case 0x7e: this.errorID = errorID; this.definition = "fallback to magnetic stripe not possible, debit advice possible (used only for girocard)"; break;		
		case 0x83: this.errorID = errorID; this.definition = "function not possible"; break;
		case 0x85: this.errorID = errorID; this.definition = "key missing"; break;
		// 0x89 and 0xed both yield "PIN-pad defective", so the definition alone does not tell
		// these two codes apart; getErrorID does.
		case 0x89: this.errorID = errorID; this.definition = "PIN-pad defective"; break;
		case 0x9a: this.errorID = errorID; this.definition = "ZVT protocol error. e. g. parsing error, mandatory message element missing"; break;
		case 0x9b: this.errorID = errorID; this.definition = "error from dial-up/communication fault"; break;
		case 0x9c: this.errorID = errorID; this.definition = "please wait"; break;
		case 0xa0: this.errorID = errorID; this.definition = "receiver not ready"; break;
		case 0xa1: this.errorID = errorID; this.definition = "remote station does not respond"; break;
		case 0xa3: this.errorID = errorID; this.definition = "no connection"; break;
		case 0xa4: this.errorID = errorID; this.definition = "submission of Geldkarte not possible"; break;
		case 0xb1: this.errorID = errorID; this.definition = "memory full"; break;
		case 0xb2: this.errorID = errorID; this.definition = "merchant-journal full"; break;	
		case 0xb4: this.errorID = errorID; this.definition = "already reversed"; break;
		case 0xb5: this.errorID = errorID; this.definition = "reversal not possible"; break;
		case 0xb7: this.errorID = errorID; this.definition = "pre-authorisation incorrect (amount too high) or amount wrong"; break;
		case 0xb8: this.errorID = errorID; this.definition = "error pre-authorisation"; break;
		case 0xbf: this.errorID = errorID; this.definition = "voltage supply to low (external power supply)"; break;
		case 0xc0: this.errorID = errorID; this.definition = "card locking mechanism defective"; break;
		case 0xc1: this.errorID = errorID; this.definition = "merchant-card locked"; break;
		case 0xc2: this.errorID = errorID; this.definition = "diagnosis required"; break;
		case 0xc3: this.errorID = errorID; this.definition = "maximum amount exceeded"; break;
		case 0xc4: this.errorID = errorID; this.definition = "card-profile invalid. New card-profiles must be loaded."; break;
		case 0xc5: this.errorID = errorID; this.definition = "payment method not supported"; break;
		case 0xc6: this.errorID = errorID; this.definition = "currency not applicable"; break;
		case 0xc8: this.errorID = errorID; this.definition = "amount too small"; break;
		case 0xc9: this.errorID = errorID; this.definition = "max. transaction-amount too small"; break;
		case 0xcb: this.errorID = errorID; this.definition = "function only allowed in EURO"; break;
		case 0xcc: this.errorID = errorID; this.definition = "printer not ready"; break;
		case 0xcd: this.errorID = errorID; this.definition = "Cashback not possible"; break;
		case 0xd2: this.errorID = errorID; this.definition = "function not permitted for service-cards/bank-customer-cards"; break;
		case 0xdc: this.errorID = errorID; this.definition = "card inserted"; break;
		case 0xdd: this.errorID = errorID; this.definition = "error during card-eject (for motor-insertion reader)"; break;
		case 0xde: this.errorID = errorID; this.definition = "error during card-insertion (for motor-insertion reader)"; break;
		case 0xe0: this.errorID = errorID; this.definition = "remote-maintenance activated"; break;
		case 0xe2: this.errorID = errorID; this.definition = "card-reader does not answer / card-reader defective"; break;
		case 0xe3: this.errorID = errorID; this.definition = "shutter closed"; break;
		case 0xe4: this.errorID = errorID; this.definition = "Terminal activation required"; break;
		case 0xe7: this.errorID = errorID; this.definition = "min. one goods-group not found"; break;
		case 0xe8: this.errorID = errorID; this.definition = "no goods-groups-table loaded"; break;
		case 0xe9: this.errorID = errorID; this.definition = "restriction-code not permitted"; break;
		case 0xea: this.errorID = errorID; this.definition = "card-code not permitted (e.g. card not activated via Diagnosis)"; break;
		case 0xeb: this.errorID = errorID; this.definition = "function not executable (PIN-algorithm unknown)"; break;
		case 0xec: this.errorID = errorID; this.definition = "PIN-processing not possible"; break;
		case 0xed: this.errorID = errorID; this.definition = "PIN-pad defective"; break;
		
		case 0xf0: this.errorID = errorID; this.definition = "open end-of-day batch present"; break;
		case 0xf1: this.errorID = errorID; this.definition = "ec-cash/Maestro offline error"; break;
		case 0xf5: this.errorID = errorID; this.definition = "OPT-error"; break;
		case 0xf6: this.errorID = errorID; this.definition = "OPT-data not available (= OPT personalisation required)"; break;
		case 0xfa: this.errorID = errorID; this.definition = "error transmitting offline-transactions (clearing error)"; break;
		case 0xfb: this.errorID = errorID; this.definition = "turnover data-set defective"; break;
		case 0xfc: this.errorID = errorID; this.definition = "necessary device not present or defective"; break;
		case 0xfd: this.errorID = errorID; this.definition = "baudrate not supported"; break;
		case 0xfe: this.errorID = errorID; this.definition = "register unknown"; break;
		// Example: byte -1 read unsigned is 255 = 0xff and lands here. The text points to TLV tags
		// 1F16 and 1F17 for details, which this class does not read.
		case 0xff: this.errorID = errorID; this.definition = "system error (= other/unknown error), See TLV tags 1F16 and 1F17"; break;
		// Any unsigned value from 100 to 255 with no case of its own lands here with "-". Examples
		// are 0x69 and 0x70, which fall between listed cases.
		default: this.errorID = errorID; this.definition = "-"; break;
		
		
		}
	}

	/**
	 * Returns the code as an int instead of the stored byte, so a caller comparing against a value
	 * such as 0xff (255) gets a match rather than seeing -1.
	 */
	protected int getErrorID(){
		return Helper.getUnsignedByte(errorID);
	}
	
	/**
	 * "-" here means the code has no entry of its own, not that the lookup failed.
	 */
	protected String getDefinition(){
		return definition;
	}
	
	@Override
	public String toString(){
		// %02X formats the byte field, and Java's Formatter prints a negative byte as its unsigned
		// value. So byte -1 gives "FF - system error ..." and 0x6c gives "6C - abort via timeout
		// or abort-key". Values under 0x10 are zero-padded, so 0 gives "00 - no error".
		return String.format("%02X - %s", errorID, definition);
	}
}
