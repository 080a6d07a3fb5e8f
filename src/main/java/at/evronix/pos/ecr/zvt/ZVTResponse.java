/*
 * Turns the byte frames (APDUs) that a ZVT payment terminal sends into the fields of one Response
 * object. parse reads the class and instruction bytes and routes the frame. Completion,
 * status-information and print-text-block frames go through parseAPDU, which walks the BMP fields
 * and hands any TLV container to parseTLVContainer for receipts, card technology, CVM and similar
 * tags. Intermediate-status frames are passed to the registered listeners, and error and
 * negative-completion frames set only the result code. Fields are only ever set, never cleared, so
 * repeated parse calls on one object build up a single result.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.pos.ecr.ECRException;
import at.evronix.pos.ecr.Response;
import at.evronix.pos.ecr.TransactionType;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Response subclass filled in by parse. Until the terminal reports otherwise it starts as not ok,
 * signature required and not contactless.
 */
public class ZVTResponse extends Response {
	/**
	 * Every intermediate status frame is delivered to each listener in this list, in list order.
	 */
	private List<IntermediateStatusInformationListener> listeners;
	
	private String resultCodeFromAS;
	/**
	 * The four message-kind flags are changed only through their setters, and each setter clears
	 * the other kinds whenever it sets its own.
	 */
	private boolean isAbortMessage = false;
	private boolean isCompletionMessage = false;
	private boolean isStatusInformation = false;
	private boolean isIntermediateStatusInformation = false;
	/**
	 * Set from the terminal-id pattern check each time a TERMINAL_ID field is parsed.
	 */
	private boolean isEvronixTerminal = false;
	
	/**
	 * Hex text of the CARD_TYPE field; stays empty if that field never arrives.
	 */
	private String zvtCardType = "";

	/**
	 * Runs the public constructor for the defaults, then keeps the caller's list itself, so
	 * listeners the caller adds to it later are also notified.
	 */
	protected ZVTResponse(List<IntermediateStatusInformationListener> listeners) {
		this();
		this.listeners = listeners;
	}
	
	public ZVTResponse() {
		this.listeners = new ArrayList<IntermediateStatusInformationListener>();
		setOk(false);
		setSignature(true);
		setContactless(false);
		setZVTResponse(true);
	}
	
	/**
	 * @param data is the APDU
	 * @return The current filled response object
	 * @throws ECRException 
	 */
	public ZVTResponse parse(byte[] data) throws ECRException {
		log.debug("APDU: " + Helper.byteArrayToHex(data));
		// Byte 0 is the class and byte 1 the instruction, so data must hold at least two bytes.
		int cl = Helper.getUnsignedByte(data[0]);
		int inst = Helper.getUnsignedByte(data[1]);
		if(cl == ControlField.COMPLETION.CLASS && inst == ControlField.COMPLETION.INSTR) {
			log.debug("Parsing completion 060F");
			parseAPDU(data);
			setCompletionMessage(true);
		}
		if(cl == ControlField.ABORT_MESSAGE.CLASS && inst == ControlField.ABORT_MESSAGE.INSTR) {
			setAbortMessage(true);
		}
		if(cl == ControlField.STATUS_INFORMATION.CLASS && inst == ControlField.STATUS_INFORMATION.INSTR) {
			log.debug("Parsing status information 040F");
			parseAPDU(data);
			setStatusInformation(true);
		}
		if(cl == ControlField.PRINT_TEXTBLOCK.CLASS && inst == ControlField.PRINT_TEXTBLOCK.INSTR) {
			log.debug("Parsing print text block 06D3");
			parseAPDU(data);
		}
		if(cl == ControlField.INTERMEDIATE_STATUS.CLASS && inst == ControlField.INTERMEDIATE_STATUS.INSTR) {
			log.debug("Parsing intermediate status information 04FF");
			parseIntermediateStatus(data);
			setIntermediateStatusInformation(true);
		}
			
		//ERROR message
		if(cl == ControlField.ERROR_MESSAGE.CLASS && inst == ControlField.ERROR_MESSAGE.INSTR) {
			log.debug("Parsing error message");
			// The error code sits after class, instruction and length; a frame of three bytes or
			// fewer leaves the response code untouched.
			if(data.length > 3) parseErrorMessage(Arrays.asList(data[3]));
		}
		// Any instruction above zero counts, and the instruction byte itself is used as the error
		// code.
		if(cl == ControlField.NEGATIVE_COMPLETION.CLASS && inst > 0) {
			log.debug("Parsing negative completion");
			parseErrorMessage(Arrays.asList(data[1]));
			setAbortMessage(true);
		}
		return this;
	}
	
	/**
	 * Byte 2 is the length; 0xFF marks an extended length in bytes 3 and 4, so the fields then
	 * start at index 5 instead of 3. The fields are copied into a list that is consumed from the
	 * front.
	 */
	private void parseAPDU (byte[] apdu) throws ECRException {
		if(apdu.length > 3) { //apdu has content
			LinkedList<Byte> content = new LinkedList<>();
			int i = 3;
			if(Helper.getUnsignedByte(apdu[2]) == 255) {
				i = 5;
			}
			for (; i < apdu.length; i++) {
				content.add(apdu[i]);
			}
			
			// Each pass matches the front byte against the BMP values. On a match it strips any
			// length prefix, takes the value, removes what it consumed and flags progress. A pass
			// that matches nothing, or finds a prefix too short, ends the loop.
			while(true) {
				boolean moreContentToParse = false;
				if(content.isEmpty()) break;
				for(BMP b : BMP.values()) {
					if(Helper.getUnsignedByte(content.get(0)) == b.BMP) {
						if(b.type == "LLVAR") {
							if(content.size() < 3) break;
							// LLVAR length is two bytes whose high nibbles are F. For example F1
							// F2 formats as "F1F2", dropping the Fs leaves "12", and the length is
							// 12.
							String tmp = String.format("%X%X", content.get(1), content.get(2));
							content.subList(1, 3).clear();
							tmp = tmp.replaceAll("F", "");
							b.length = parseBCDLength(tmp);
						}
						else if(b.type == "LLLVAR") {
							if(content.size() < 4) break;
							// LLLVAR uses three such bytes: F0 F1 F5 gives "015", which is 15.
							String tmp = String.format("%X%X%X", content.get(1), content.get(2), content.get(3));
							content.subList(1, 4).clear();
							tmp = tmp.replaceAll("F", "");
							b.length = parseBCDLength(tmp);
						} else if (b.type == "TLV") {
							if(content.size() < 2) break;
							// BER-style length: a byte below 0x81 is the length itself, 0x81 means
							// the next byte holds it, and 0x82 means the next two do, big-endian
							// (82 01 2C gives 300). Any other value gives -1, which stops the
							// parse below.
							if(Helper.getUnsignedByte(content.get(1)) < 129) {
								b.length = Helper.getUnsignedByte(content.get(1));
								content.subList(1, 2).clear();
							} else if (Helper.getUnsignedByte(content.get(1)) == 129) {
								if(content.size() < 3) break;
								b.length = Helper.getUnsignedByte(content.get(2));
								content.subList(1, 3).clear();
							} else if (Helper.getUnsignedByte(content.get(1)) == 130) {
								if(content.size() < 4) break;
								b.length = Helper.getUnsignedByte(content.get(2)) * 256 + Helper.getUnsignedByte(content.get(3));
								content.subList(1, 4).clear();
							} else {
								b.length = -1;
							}
							log.debug("TLV-length: " + b.length);
						}
						// Fixed-length BMPs use the length already held by the constant. The BMP
						// byte is still at index 0, so the value fits only when length < size; if
						// it does not, the break leaves moreContentToParse false.
						if(b.length < 0 || b.length >= content.size()) break;
						List<Byte> values = new LinkedList<>(content.subList(1, b.length + 1));
						String value = Helper.byteArrayToHex(Helper.byteListToByteArray(values));
						// Removes the BMP byte together with its value, so the next field starts
						// at index 0 again.
						content.subList(0, b.length + 1).clear();
						moreContentToParse = true;
						switch (b) {
						case TERMINAL_ID:
							setTerminal(value);
							setEvronixTerminal(checkEvronixTerminal(getTerminal()));
							log.info("BMP: " + BMP.TERMINAL_ID +", TERMINAL ID: " + value + " (" + isEvronixTerminal + ")");
							break;
						case AMOUNT:
							// The value is the BCD amount as hex digits, converted to a double by
							// Helper.
							double amount = Helper.BCDAmountToDouble(value);
							log.info("BMP: " + BMP.AMOUNT +", Amount: " + amount);
							setAmount(amount);
							break;
						case CC:
							log.info("BMP: " + BMP.CC +", CC: " + value);
							setCurrency(value);
							break;
						case RESULT_CODE:
							// The hex code is parsed base 16 and narrowed to a byte for the text
							// lookup. Only 00 sets ok, and a nonzero code leaves ok as it was.
							String rcText = new ErrorMessages((byte) Integer.parseInt(value, 16)).getDefinition();									
							log.info("BMP: " + BMP.RESULT_CODE +", RC: "+ value + " - " + rcText);
							setResponseCode(value);
							setResponseText(rcText);
							if(Integer.decode("0x" + value) != 0) break;
							setOk(true);
							break; 
						case DATE:
							try {
								// Keeps the time of day from the date already stored, or from now
								// if none, and takes month, day and year from this field. This
								// lets DATE and TIME arrive in either order and still merge into
								// one timestamp.
								Date time = getTransactionDate() != null ? getTransactionDate() : new Date();
								SimpleDateFormat sdf = new SimpleDateFormat();
								sdf.applyPattern("MMddyy");
								// The field carries only month and day, so the current calendar
								// year is appended before parsing.
								Date date = sdf.parse(value + Calendar.getInstance().get(Calendar.YEAR));
								String tmp = String.format("%tH%tM%tS %tm%td%ty", time, time, time, date, date, date);
								sdf.applyPattern("HHmmss MMddyy");
								setTransactionDate(sdf.parse(tmp));
								sdf.applyPattern("dd.MM.yyyy");
								log.info("BMP: " + BMP.DATE +", Date: " + sdf.format(getTransactionDate()));
							} catch (ParseException e) {
								throw new ECRException(e);
							}
							break;
						case TIME:
							try {	      
								// The mirror of DATE: the HHmmss field supplies the time and the
								// stored date (or today) supplies the day. For example "143005"
								// becomes 14:30:05 on that day.
								Date date = getTransactionDate() != null ? getTransactionDate() : new Date();
								SimpleDateFormat sdf = new SimpleDateFormat();
								sdf.applyPattern("HHmmss");
								Date time = sdf.parse(value);
								String tmp = String.format("%tH%tM%tS %tm%td%ty", time, time, time, date, date, date);
								sdf.applyPattern("HHmmss MMddyy");
								setTransactionDate(sdf.parse(tmp));
								sdf.applyPattern("HH:mm:ss");
								log.info("BMP: " + BMP.TIME +", Time: " + sdf.format(getTransactionDate()));
							} catch (ParseException e) {
								throw new ECRException(e);
							}
							break;
						case EXPIRE:
							log.info("BMP: " + BMP.EXPIRE +", EXP: " + value);
							setExpiry(value);
							break;
						case PAN:
							log.info("BMP: " + BMP.PAN);
							setPAN(value);
							break;
						case RESULT_CODE_AS:		
							log.info("BMP: " + BMP.RESULT_CODE_AS +", RC from AS: " + value);
							setResultCodeFromAS(value);
							break;
						case RECEIPT_NO:
							log.info("BMP: " + BMP.RECEIPT_NO +", Receipt#: " + value);
							setStan(value);
							break;
						case TRACE:
							log.info("BMP: " + BMP.TRACE +", Trace#: " + value);
							setTransactionId(value);
							break;
						case CARD_TYPE:
							log.info("BMP: " + BMP.CARD_TYPE +", Cardtype: " + value);
							setZVTCardType(value);
							break;
						case CARD_NAME:
							// CARD_NAME bytes are ASCII text; surrounding blanks are trimmed
							// before the brand is stored.
							String brand = Helper.hexToASCII(value).trim();
							log.info("BMP: " + BMP.CARD_NAME + ", Cardname: " + brand);				
							setBrand(brand);
							break;
						case TLV_CONTAINER:
							// values is a fresh copy of the field bytes, so the container parser
							// can consume it without touching content.
							parseTLVContainer(values);
							break;
						default:
							break;                    
						} break;
					}
				}
				// When nothing matched, the leftover bytes may still be the tail of a
				// status-enquiry completion; a warning is logged only if that parse fails too.
				if(!moreContentToParse) {
					if(!parseCompletionFromStatusEnquiry(content)) {
						log.warn("Can't parse all BMPs: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
					}
				}
				// Stops once the content is used up or a pass made no progress, so the loop cannot
				// spin.
				if(!(content.size() > 0) || !moreContentToParse) break;
			}
		}
	}

	/**
	 * A digit string that is not a number, such as "1A", yields -1 so the caller's length check
	 * rejects the field.
	 */
	private static int parseBCDLength(String digits) {
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Works on a copy, so the caller's list is not changed. Layout: a three-byte LLL length, that
	 * many bytes of software version in code page 437, then one result-code byte. It returns true
	 * only when nothing follows. A bad length or a too-short list returns false through the
	 * catches.
	 */
	private boolean parseCompletionFromStatusEnquiry(List<Byte> content) {
		try {
			List<Byte> tmpList = new ArrayList<Byte>(content);
			// For example F0 F0 F4 gives length 4, so the next four bytes are the version.
			String tmp = String.format("%X%X%X", tmpList.get(0), tmpList.get(1), tmpList.get(2));
			tmpList.subList(0, 3).clear();
			tmp = tmp.replaceAll("F", "");
			int length = Integer.parseInt(tmp);
			byte[] values = new byte[length];

			for (int i = 0; i < length; i++) {
				values[i] = tmpList.get(i);
			}
			
			try {
				String swVersion = new String(values, "CP437");
				log.info("SW-Version: " + swVersion);
				setSwVersion(swVersion);
			} catch (UnsupportedEncodingException e) {
				log.error(e.getMessage());
			}
			tmpList.subList(0, 0 + length).clear();
			parseErrorMessage(tmpList);
			// Drops the result-code byte just read, so an empty list means the frame was used up
			// exactly.
			tmpList.subList(0, 1).clear();
			if(tmpList.size() == 0) {
				return true;
			}
			return false;
		} catch (NumberFormatException e) {
			return false;
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
	}

	/**
	 * The first byte is the error id and must exist. The response code is unpadded uppercase hex,
	 * so 0x05 becomes "5" and 0x6C becomes "6C". Only id 0 sets ok.
	 */
	private void parseErrorMessage(List<Byte> data) {
		ErrorMessages rcText = new ErrorMessages(data.get(0));
		log.info(String.format("RC: %2X - %s", rcText.getErrorID(), rcText.getDefinition()));
		setResponseCode(String.format("%X", rcText.getErrorID()));
		setResponseText(rcText.getDefinition());
		if(rcText.getErrorID() == 0)  setOk(true);
	}

	/**
	 * Static, so it applies to all instances; it is passed only when the customer receipt is
	 * encoded.
	 */
	protected static boolean isCodePage437 = true;
	 
	/**
	 * Consumes the list as it parses. A constructed tag (bit 0x20) keeps its value bytes in the
	 * list, so its nested tags are read next. A primitive tag removes its value, and the outer
	 * loop moves on until the list is empty. Receipt lines collect in receipt until a RECEIPT_END
	 * tag.
	 */
	private void parseTLVContainer(List<Byte> tlvContainer) {
		log.debug("parsing TLV-container " + Helper.byteArrayToHex(Helper.byteListToByteArray(tlvContainer)));
		boolean customerReceipt = false;
		boolean administraiveReceipt = false;
		List<byte[]> receipt = new LinkedList<byte[]>();
		while(tlvContainer.size() > 0) {
			// a constructed tag keeps its values in the list, so its nested tags are parsed next
			while(true) {
				if(tlvContainer.isEmpty()) break;
				// BitSet.valueOf on a single byte puts bit 0x20 at index 5 and bit 0x80 at index
				// 7.
				BitSet bitMask = BitSet.valueOf(new byte[] {tlvContainer.get(0)});
				boolean isConstructed = bitMask.get(5);
				int pos = 1;
				int tag = tlvContainer.get(0);
				// Low five bits all set mean a multi-byte tag: later bytes are appended while
				// their 0x80 bit is set. For example 1F 10 gives tag 0x1F10.
				if((Helper.getUnsignedByte(tlvContainer.get(0)) & 0x1F) == 0x1F) {
					tag = Helper.getUnsignedByte(tlvContainer.get(0));
					do {
						if(pos >= tlvContainer.size()) {
							log.warn("Incomplete TLV-container");
							return;
						}
						bitMask = BitSet.valueOf(new byte[] {tlvContainer.get(pos)});
						String tmp = String.format("%02X", tag);
						tmp += String.format("%02X", tlvContainer.get(pos));
						tag = Integer.parseInt(tmp, 16);			
						pos++;
					} while (bitMask.get(7)); //check high-order bit
				}	

				tlvContainer.subList(0, pos).clear();
				int len = 0;
				if(tlvContainer.isEmpty()) {
					log.warn("Incomplete TLV-container");
					return;
				}
				// Same short, 0x81 and 0x82 length forms as the TLV case in parseAPDU.
				if(Helper.getUnsignedByte(tlvContainer.get(0)) < 129) {
					len = Helper.getUnsignedByte(tlvContainer.get(0));
					tlvContainer.subList(0, 1).clear();
				} else if (Helper.getUnsignedByte(tlvContainer.get(0)) == 129) {
					if(tlvContainer.size() < 2) {
						log.warn("Incomplete TLV-container");
						return;
					}
					len = Helper.getUnsignedByte(tlvContainer.get(1));
					tlvContainer.subList(0, 2).clear();
				} else if (Helper.getUnsignedByte(tlvContainer.get(0)) == 130) {
					if(tlvContainer.size() < 3) {
						log.warn("Incomplete TLV-container");
						return;
					}
					len = Helper.getUnsignedByte(tlvContainer.get(1)) * 256 + Helper.getUnsignedByte(tlvContainer.get(2));
					tlvContainer.subList(0, 3).clear();
				}
				// A truncated value stops the whole container, and lines not yet closed by
				// RECEIPT_END are not stored.
				if(len > tlvContainer.size()) {
					log.warn("Incomplete TLV-container");
					return;
				}
				byte[] values = new byte[len];
				for (int i = 0; i < len; i++) {
					values[i] = tlvContainer.get(i);
				}
				
				if(!isConstructed) tlvContainer.subList(0, len).clear();
				log.debug("Tag: " + String.format("%02X", tag) + " len: " + len + " Constructed: " + isConstructed + " Values: " + Helper.byteArrayToHex(values));
				if(tag == TAG.TEXT_LINES.TAG) {
					receipt.add(values);
				} else if(tag == TAG.RECEIPT_END.TAG) {
					// Customer takes precedence over administrative. With no receipt type seen,
					// the lines go to the merchant receipt.
					if(customerReceipt) {
						setCustomerReceipt(Helper.encodeReceipt(receipt, isCodePage437));
						log.debug("set customer receipt");
					} else if (administraiveReceipt) {
						setAdministrativeReceipt(Helper.encodeReceipt(receipt));
						log.debug("set administrative receipt");
					} else if (!customerReceipt) {
						setMerchantReceipt(Helper.encodeReceipt(receipt));
						log.debug("set merchant receipt");
					}
				} else if(tag == TAG.RECEIPT_TYPE.TAG && values.length > 0) {
					// Type 01 clears only the customer flag; an administrative flag set earlier
					// stays set.
					if(values[0] == 0x01) { //01 merchant receipt
						customerReceipt = false;
					} else if(values[0] == 0x02) { //02 customer receipt
						customerReceipt = true;
					} else if(values[0] == 0x03) { //03 administration receipt
						administraiveReceipt = true;
					}
				} else if(tag == TAG.REFERENCE.TAG) {
					setReference(Helper.hexToASCII(Helper.byteArrayToHex(values)));
					log.info("Reference: " + getReference());
				} else if (tag == TAG.CARD_TECHNOLOGY.TAG && values.length > 0) {
					// Contactless also drops the signature requirement, while contact (01) leaves
					// it as it was.
					switch (values[0]) {
					case 0x01:
						setContactless(false);
						break;
					case 0x02:
						setContactless(true);
						setSignature(false);
						break;
					default:
						break;
					}
					log.info("CTLS: " + isContactless());
				} else if(tag == TAG.CARDHOLDER_AUTHENTICATION.TAG && values.length > 0) {
					// Each known CVM sets the signature flag by whether a signature is part of it,
					// and unknown values change nothing. Bytes are signed, so -1 is the byte 0xFF.
					switch (values[0]) {
					case 0:
						setCVM("NO CVM");
						setSignature(false);
						break;
					case 1:
						setCVM("SIGNATURE");
						setSignature(true);
						break;
					case 2:
						setCVM("ONLINE PIN");
						setSignature(false);
						break;
					case 3:
						setCVM("OFFLINE ENCRYPTED PIN");
						setSignature(false);
						break;
					case 4:
						setCVM("OFFLINE PIN");
						setSignature(false);
						break;
					case 5:
						setCVM("OFFLINE PIN + SIGNATURE");
						setSignature(true);
						break;
					case 6:
						setCVM("OFFLINE PIN + SIGNATURE");
						setSignature(true);
						break;
					case 7:
						setCVM("ONLINE PIN + SIGNATURE");
						setSignature(true);
						break;
					case -1:
						setCVM("ONLINE PIN");
						setSignature(false);
						break;
					default:
						break;
					}
					log.info("CVM: " + getCVM());
					log.info("SIGNATURE: " + isSignature());
				} else if(tag == TAG.APPLICATION_ID.TAG) {
					setApplicationIdentifier(Helper.byteArrayToHex(values));
					log.info("APP ID: " + getApplicationIdentifier());
				} else if(tag == TAG.APPLICATION_PREFFERED_NAME.TAG) {
					// Written through setApplicationIdentifier, so whichever of this tag and
					// APPLICATION_ID comes later decides the stored value.
					String tmp = Helper.byteArrayToCP437(values);
					log.info("PREF APP NAME: " + tmp);
					setApplicationIdentifier(tmp);
				} else if(tag == TAG.TRACE_NUMBER_LONG.TAG) {
					log.info("Tracenumber long format: " + Helper.byteArrayToHex(values));
					// Overwrites the TRACE field value, or is overwritten by it, depending on
					// which is parsed last.
					setTransactionId(Helper.byteArrayToHex(values));
				}
				if(!isConstructed) break;
			}
		}
	}

	/**
	 * The status byte is at index 3. Each listener gets its own IntermediateStatusInformation
	 * built from it.
	 */
	private void parseIntermediateStatus(byte[] apdu) throws ECRException {
		if(apdu.length < 4) {
			log.warn("Intermediate Status Information without status: " + Helper.byteArrayToHex(apdu));
			return;
		}
		log.debug("Intermediate Status Information: " + apdu[3]);
		for (IntermediateStatusInformationListener listener : this.listeners) {
			listener.intermediateStatusInformation(new IntermediateStatusInformation(apdu[3]));
		}
	}
	
	protected boolean checkEvronixTerminal(String tid) {
		// Eight characters: "00", then 0, 1, 3 or 4, then exactly five digits. "00312345" matches
		// and "00212345" does not.
		String pattern = "[0][0][0134][0-9]{5,5}";
		return tid.matches(pattern);
	}
	
	protected boolean isAbortMessage() {
		return isAbortMessage;
	}
	/**
	 * Setting abort clears the completion and status flags; setting it false turns both on.
	 */
	private void setAbortMessage(boolean isAbortMessage) {
		this.isAbortMessage = isAbortMessage;
		isCompletionMessage = !isAbortMessage;
		isStatusInformation = !isAbortMessage;
	}
	
	protected boolean isCompletionMessage() {
		return isCompletionMessage;
	}
	private void setCompletionMessage(boolean isCompletionMessage) {
		this.isCompletionMessage = isCompletionMessage;
		isAbortMessage = !isCompletionMessage;
		isStatusInformation = !isCompletionMessage;
	}
	
	protected String getResultCodeFromAS() {
		return resultCodeFromAS;
	}
	private void setResultCodeFromAS(String resultCodeFromAS) {
		this.resultCodeFromAS = resultCodeFromAS;
	}
	
	public String getZVTCardType() {
		return zvtCardType;
	}
	private void setZVTCardType(String cardType) {
		zvtCardType = cardType;
	}
	
	protected boolean isStatusInformation() {
		return isStatusInformation;
	}
	private void setStatusInformation(boolean isStatusInformation) {
		this.isStatusInformation = isStatusInformation;
		isAbortMessage = !isStatusInformation;
		isCompletionMessage = !isStatusInformation;
	}
	
	protected boolean isIntermediateStatusInformation() {
		return isIntermediateStatusInformation;
	}
	/**
	 * The only setter that also touches the intermediate flag; the other three setters leave it as
	 * it is.
	 */
	private void setIntermediateStatusInformation(
			boolean isIntermediateStatusInformation) {
		this.isIntermediateStatusInformation = isIntermediateStatusInformation;
		isStatusInformation = !isIntermediateStatusInformation;
		isAbortMessage = !isIntermediateStatusInformation;
		isCompletionMessage = !isIntermediateStatusInformation;
	}
	
	/**
	 * These overrides only delegate to Response, keeping its getters public and its setters
	 * protected; any behaviour lives there.
	 */
	@Override
	public double getAmount() {
		return super.getAmount();
	}

	@Override
	public String getMerchantReceipt() {
		return super.getMerchantReceipt();
	}

	@Override
	public String getCustomerReceipt() {
		return super.getCustomerReceipt();
	}

	@Override
	public String getTerminalID() {
		return super.getTerminalID();
	}

	@Override
	public String getApplicationIdentifier() {
		return super.getApplicationIdentifier();
	}

	@Override
	public String getBrand() {
		return super.getBrand();
	}

	@Override
	public String getCardNumber() {
		return super.getCardNumber();
	}

	@Override
	public String getCurrency() {
		return super.getCurrency();
	}

	@Override
	public String getCVM() {
		return super.getCVM();
	}

	@Override
	public String getExpiry() {
		return super.getExpiry();
	}

	@Override
	public String getPAN() {
		return super.getPAN();
	}

	@Override
	public String getReceiptNo() {
		return super.getReceiptNo();
	}

	@Override
	public String getReference() {
		return super.getReference();
	}

	/**
	 * Called with the ASCII text of the REFERENCE tag.
	 */
	@Override
	protected void setReference(String reference) {
		super.setReference(reference);
	}

	@Override
	public String getResponseCode() {
		return super.getResponseCode();
	}

	@Override
	public String getResponseText() {
		return super.getResponseText();
	}

	@Override
	public String getStan() {
		return super.getStan();
	}

	@Override
	public String getTerminal() {
		return super.getTerminal();
	}

	@Override
	public Date getTransactionDate() {
		return super.getTransactionDate();
	}

	@Override
	public String getTransactionId() {
		return super.getTransactionId();
	}

	protected boolean isEvronixTerminal() {
		return isEvronixTerminal;
	}
	private void setEvronixTerminal(boolean isEvronixTerminal) {
		this.isEvronixTerminal = isEvronixTerminal;
	}

	@Override
	protected void setTransactionType(TransactionType transactionType) {
		super.setTransactionType(transactionType);
	}

	@Override
	protected void setOk(boolean isOk) {
		super.setOk(isOk);
	}

	@Override
	protected void setResponseCode(String responseCode) {
		super.setResponseCode(responseCode);
	}

	@Override
	protected void setResponseText(String responseText) {
		super.setResponseText(responseText);
	}

	@Override
	public String toString() {
		// Shows only the ok flag and the transaction date in the default format pattern, or null
		// when no date is set.
		return "Ok: " + isOk() + " TransactionDate: " + (getTransactionDate() == null ? null : new SimpleDateFormat().format(getTransactionDate()));
	}

	/**
	 * Static, so it is set when the class loads and is ready before any instance parses.
	 */
	private static ILogger log = LogManager.getLogger();

	/**
	 * Holds the version stored when a status-enquiry completion was parsed, otherwise whatever
	 * Response starts with.
	 */
	public String getSWVersion() {
		return super.getSwVersion();
	}
}
