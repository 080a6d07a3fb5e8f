/*
 * Maps a one-byte terminal result code to a fixed English text. The constructor first gives every
 * non-zero code the placeholder "-". A switch on the unsigned value then replaces the text for the
 * codes it lists. The code is kept as a signed byte and read back unsigned. getErrorID,
 * getDefinition and toString only read the two fields set in the constructor.
 */
package at.evronix.pos.ecr.zvt;

class ErrorMessages {

	/**
	 * Holds the raw byte, so codes 128 to 255 sit here as negative values; getErrorID and toString
	 * turn them back into 0 to 255.
	 */
	private byte errorID;
	/**
	 * For code 0 and each listed code this is the switch text, for any other code "-".
	 */
	private String definition;

	/**
	 * Trace: byte 0x6C (108) takes the second branch, then case 108 overwrites the placeholder;
	 * byte 0x69 (105) also takes it but has no case and keeps "-".
	 */
	protected ErrorMessages(byte errorID) {
		
		// Codes 1 to 255 get the placeholder text "-" here. Code 0 and codes 100 to 255 fall
		// through to the switch, which sets their own text where it has a case.
		if(Helper.getUnsignedByte(errorID) <=0) {
		}
		else if(Helper.getUnsignedByte(errorID) >= 100 ) {
			// Both non-zero branches store the same pair, and together they cover every code from
			// 1 to 255.
			this.errorID = errorID;
			this.definition = "-";
		}
		else {
			this.errorID = errorID;
			this.definition = "-";
		}
		
		// The switch runs for every code, but no case lies between 1 and 99, so it never replaces
		// the placeholder for those codes.
		switch(Helper.getUnsignedByte(errorID)) {
			// Case values are unsigned because of getUnsignedByte, so byte -1 matches 255 and byte
			// -100 matches 156. Code 0 gets its fields only here, since its branch above is empty.
			case 0:
				// Each case stores errorID again with the value the branches above already set;
				// only for code 0 is this the first assignment.
				this.errorID = errorID;
				this.definition = "no error";
				break;
			// The cases run upward with gaps: 105, 109, 112 and 116 to 118, for example, have no
			// case and keep "-".
			case 100:
				this.errorID = errorID;
				this.definition = "card not readable (LRC-/parity-error)";
				break;
			case 101:
				this.errorID = errorID;
				this.definition = "card-data not present (neither track-data nor chip found)";
				break;
			case 102:
				this.errorID = errorID;
				this.definition = "processing-error (also for problems with card-reader mechanism)";
				break;
			case 103:
				this.errorID = errorID;
				this.definition = "function not permitted for ec- and Maestro-cards";
				break;
			case 104:
				this.errorID = errorID;
				this.definition = "function not permitted for credit- and tank-cards";
				break;
			case 106:
				this.errorID = errorID;
				this.definition = "turnover-file full";
				break;
			case 107:
				this.errorID = errorID;
				this.definition = "function deactivated (PT not registered)";
				break;
			case 108:
				this.errorID = errorID;
				this.definition = "abort via timeout or abort-key";
				break;
			case 110:
				this.errorID = errorID;
				this.definition = "card in blocked-list (response to command 06 E4)";
				break;
			case 111:
				this.errorID = errorID;
				this.definition = "wrong currency";
				break;
			case 113:
				this.errorID = errorID;
				this.definition = "credit not sufficient (chip-card)";
				break;
			case 114:
				this.errorID = errorID;
				this.definition = "chip error";
				break;
			case 115:
				this.errorID = errorID;
				this.definition = "card-data incorrect (e.g. country-key check, checksum-error)";
				break;
			case 119:
				this.errorID = errorID;
				this.definition = "end-of-day batch not possible";
				break;
			case 120:
				this.errorID = errorID;
				this.definition = "card expired";
				break;
			case 121:
				this.errorID = errorID;
				this.definition = "card not yet valid";
				break;
			case 122:
				this.errorID = errorID;
				this.definition = "card unknown";
				break;
			case 123:
				this.errorID = errorID;
				this.definition = "fallback to magnetic stripe for girocard not possible";
				break;
			case 124:
				this.errorID = errorID;
				this.definition = "fallback to magnetic stripe not possible (used for non girocard cards)";
				break;
			case 125:
				this.errorID = errorID;
				this.definition = "communication error (communication module does not answer or is not present)";
				break;
			case 126:
				this.errorID = errorID;
				this.definition = "fallback to magnetic stripe not possible, debit advice possible (used only for girocard)";
				break;
			case 131:
				this.errorID = errorID;
				this.definition = "function not possible";
				break;
			case 133:
				this.errorID = errorID;
				this.definition = "key missing";
				break;
			// Codes 137 and 237 carry the same text, so the definition alone cannot tell them
			// apart.
			case 137:
				this.errorID = errorID;
				this.definition = "PIN-pad defective";
				break;
			case 154:
				this.errorID = errorID;
				this.definition = "ZVT protocol error. e. g. parsing error, mandatory message element missing";
				break;
			case 155:
				this.errorID = errorID;
				this.definition = "error from dial-up/communication fault";
				break;
			case 156:
				this.errorID = errorID;
				this.definition = "please wait";
				break;
			case 160:
				this.errorID = errorID;
				this.definition = "receiver not ready";
				break;
			case 161:
				this.errorID = errorID;
				this.definition = "remote station does not respond";
				break;
			case 163:
				this.errorID = errorID;
				this.definition = "no connection";
				break;
			case 164:
				this.errorID = errorID;
				this.definition = "submission of Geldkarte not possible";
				break;
			case 177:
				this.errorID = errorID;
				this.definition = "memory full";
				break;
			case 178:
				this.errorID = errorID;
				this.definition = "merchant-journal full";
				break;
			case 180:
				this.errorID = errorID;
				this.definition = "already reversed";
				break;
			case 181:
				this.errorID = errorID;
				this.definition = "reversal not possible";
				break;
			case 183:
				this.errorID = errorID;
				this.definition = "pre-authorisation incorrect (amount too high) or amount wrong";
				break;
			case 184:
				this.errorID = errorID;
				this.definition = "error pre-authorisation";
				break;
			case 191:
				this.errorID = errorID;
				this.definition = "voltage supply to low (external power supply)";
				break;
			case 192:
				this.errorID = errorID;
				this.definition = "card locking mechanism defective";
				break;
			case 193:
				this.errorID = errorID;
				this.definition = "merchant-card locked";
				break;
			case 194:
				this.errorID = errorID;
				this.definition = "diagnosis required";
				break;
			case 195:
				this.errorID = errorID;
				this.definition = "maximum amount exceeded";
				break;
			case 196:
				this.errorID = errorID;
				this.definition = "card-profile invalid. New card-profiles must be loaded.";
				break;
			case 197:
				this.errorID = errorID;
				this.definition = "payment method not supported";
				break;
			case 198:
				this.errorID = errorID;
				this.definition = "currency not applicable";
				break;
			case 200:
				this.errorID = errorID;
				this.definition = "amount too small";
				break;
			case 201:
				this.errorID = errorID;
				this.definition = "max. transaction-amount too small";
				break;
			case 203:
				this.errorID = errorID;
				this.definition = "function only allowed in EURO";
				break;
			case 204:
				this.errorID = errorID;
				this.definition = "printer not ready";
				break;
			case 205:
				this.errorID = errorID;
				this.definition = "Cashback not possible";
				break;
			case 210:
				this.errorID = errorID;
				this.definition = "function not permitted for service-cards/bank-customer-cards";
				break;
			case 220:
				this.errorID = errorID;
				this.definition = "card inserted";
				break;
			case 221:
				this.errorID = errorID;
				this.definition = "error during card-eject (for motor-insertion reader)";
				break;
			case 222:
				this.errorID = errorID;
				this.definition = "error during card-insertion (for motor-insertion reader)";
				break;
			case 224:
				this.errorID = errorID;
				this.definition = "remote-maintenance activated";
				break;
			case 226:
				this.errorID = errorID;
				this.definition = "card-reader does not answer / card-reader defective";
				break;
			case 227:
				this.errorID = errorID;
				this.definition = "shutter closed";
				break;
			case 228:
				this.errorID = errorID;
				this.definition = "Terminal activation required";
				break;
			case 231:
				this.errorID = errorID;
				this.definition = "min. one goods-group not found";
				break;
			case 232:
				this.errorID = errorID;
				this.definition = "no goods-groups-table loaded";
				break;
			case 233:
				this.errorID = errorID;
				this.definition = "restriction-code not permitted";
				break;
			case 234:
				this.errorID = errorID;
				this.definition = "card-code not permitted (e.g. card not activated via Diagnosis)";
				break;
			case 235:
				this.errorID = errorID;
				this.definition = "function not executable (PIN-algorithm unknown)";
				break;
			case 236:
				this.errorID = errorID;
				this.definition = "PIN-processing not possible";
				break;
			// Same text as code 137.
			case 237:
				this.errorID = errorID;
				this.definition = "PIN-pad defective";
				break;
			case 240:
				this.errorID = errorID;
				this.definition = "open end-of-day batch present";
				break;
			case 241:
				this.errorID = errorID;
				this.definition = "ec-cash/Maestro offline error";
				break;
			case 245:
				this.errorID = errorID;
				this.definition = "OPT-error";
				break;
			case 246:
				this.errorID = errorID;
				this.definition = "OPT-data not available (= OPT personalisation required)";
				break;
			case 250:
				this.errorID = errorID;
				this.definition = "error transmitting offline-transactions (clearing error)";
				break;
			case 251:
				this.errorID = errorID;
				this.definition = "turnover data-set defective";
				break;
			case 252:
				this.errorID = errorID;
				this.definition = "necessary device not present or defective";
				break;
			case 253:
				this.errorID = errorID;
				this.definition = "baudrate not supported";
				break;
			case 254:
				this.errorID = errorID;
				this.definition = "register unknown";
				break;
			// The text refers to TLV tags 1F16 and 1F17 for details; this class holds only the
			// one-byte code and does not read them.
			case 255:
				this.errorID = errorID;
				this.definition = "system error (= other/unknown error), See TLV tags 1F16 and 1F17";
				break;
		}
	}
	
	protected int getErrorID() {
		// Returns 0 to 255, e.g. 255 when the field holds -1, so callers can compare with the case
		// values above.
		return Helper.getUnsignedByte(this.errorID);
	}
	
	protected String getDefinition () {
		// "-" for a non-zero code without a case; for code 0 and each listed code, that case's
		// text.
		return this.definition;
	}
	
	@Override
	public String toString() {
		// Formatter treats a negative Byte under %X as unsigned, so 255 prints "FF"; case values
		// are decimal but show here in hex, e.g. 108 prints "6C - abort via timeout or abort-key".
		String errorcode = String.format("%02X - %s", errorID, definition);

        return errorcode;
	}

}
