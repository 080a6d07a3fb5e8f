/*
 * Turns raw APDU byte arrays from a card terminal into the fields of the inherited Response
 * object. parse reads the first two bytes as class and instruction and sends the message to a
 * handler. Completion, status information and print text block messages go to parseAPDU, which
 * walks BMP blocks and maps each one to a setter. A TLV container block goes on to
 * parseTLVContainer, which builds receipt text and card verification details. Intermediate status
 * messages are forwarded to listeners, and error or negative completion messages set the response
 * code from a single byte, while setters keep the message-kind flags consistent with each other.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.TransactionType;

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
 * 
 * Wrapper Class for a response from the card terminal including all
 * business logic to evaluate and define the fields for this object.
 * <p>
 * Call the parse(...) method for a byte-array to parse and define the object fields.
 * 
 */
public class ZVTResponse extends Response {
	private static final String LOGTAG = ZVTResponse.class.getSimpleName();
	/**
	 * Hex string of the RESULT_CODE_AS block; stays null until such a block is parsed.
	 */
	private String resultCodeFromAS;
	/**
	 * Written by both CARD_TYPE and CARD_TYPE_ID blocks, so the one that comes later in the APDU
	 * wins.
	 */
	private String zvtCardType = "";

	/**
	 * Each entry receives one IntermediateStatusInformation per intermediate status APDU, in list
	 * order.
	 */
	private List<IntermediateStatusInformationListener> listeners;
	/**
	 * The message-kind flags are changed only through their setters, and each setter clears the
	 * kinds that exclude it.
	 */
	private boolean isAbortMessage = false;
	private boolean isCompletionMessage = false;
	private boolean isStatusInformation = false;
	private boolean isIntermediateStatusInformation = false;
	/**
	 * Static, so it is shared by every instance; it is handed to Helper.encodeReceipt only when
	 * the customer receipt is built.
	 */
	protected static boolean isCodePage437 = true;

	/**
	 * Defaults hold until parsed data overrides them: ok stays false until a zero result code, and
	 * signature stays true until a card technology or CVM tag clears it.
	 */
	public ZVTResponse(){
		listeners = new ArrayList<IntermediateStatusInformationListener>();
		setOk(false);
		setSignature(true);
		setContactless(false);
		setZVTResponse(true);
	}


	/**
	 * Create a Response with some default values.
	 * @param listeners A list of listeners to get notified about all received intermediate status information APDUs.
	 */
	protected ZVTResponse(List<IntermediateStatusInformationListener> listeners) {
		// this() runs first so the defaults apply, and then the caller's list replaces the empty
		// one; the field keeps the caller's reference.
		this();

		this.listeners = listeners;
	}
	
	/**
	 * Create the ZVTResponse-Object from the byte array (raw data from the chip card terminal).
	 * 
	 * @param data byte-array of data from the card terminal.
	 * @return This object with its fields set according to the message.
	 * 
	 * @throws ECRException If a time or date field of the message could not be parsed.
	 */
	public ZVTResponse parse(byte[] data) throws ECRException{
		Log.d(LOGTAG,"APDU: "+Helper.byteArrayToHex(data));
		
		// data[0] and data[1] are read without a length check, so data must hold at least two
		// bytes; the error message branch also needs a fourth byte.
		int cl = Helper.getUnsignedByte(data[0]);
		int inst = Helper.getUnsignedByte(data[1]);
		
		Log.d(LOGTAG,"cl: "+cl+" - inst: "+inst);
		
		// response: Completion 
		if(cl==ControlField.COMPLETION.CLASS && inst==ControlField.COMPLETION.INSTR){
			Log.d(LOGTAG, "Parsing completion 060F");
			parseAPDU(data);
			// The flag is set only after parseAPDU returns, so a parse exception leaves the
			// message unmarked as a completion.
			setCompletionMessage(true);
		}
		// response: Abort Message
		if(cl==ControlField.ABORT_MESSAGE.CLASS && inst==ControlField.ABORT_MESSAGE.INSTR){
			// Only the flags change here; no field content is read from an abort message.
			setAbortMessage(true);
		}
		// response: Status Information
		if(cl==ControlField.STATUS_INFORMATION.CLASS && inst==ControlField.STATUS_INFORMATION.INSTR){
			Log.d(LOGTAG, "Parsing status information 040F");
			parseAPDU(data);
			setStatusInformation(true);
		}
		// response: Print Text Block
		if(cl==ControlField.PRINT_TEXTBLOCK.CLASS && inst==ControlField.PRINT_TEXTBLOCK.INSTR){
			Log.d(LOGTAG, "Parsing print text block 06D3");
			parseAPDU(data);
		}
		// response: Intermediate Status Information
		if(cl==ControlField.INTERMEDIATE_STATUS.CLASS && inst==ControlField.INTERMEDIATE_STATUS.INSTR){
			Log.d(LOGTAG, "Parsing intermediate status information 04FF");
			parseIntermediateStatus(data);
			setIntermediateStatusInformation(true);
		}
		// response: Error message
		if(cl==ControlField.ERROR_MESSAGE.CLASS && inst==ControlField.ERROR_MESSAGE.INSTR){
			Log.d(LOGTAG, "Parsing error message");
			// The result byte follows class, instruction and length at index 3, and it is wrapped
			// in a one-element list for parseErrorMessage.
			parseErrorMessage(Arrays.asList(data[3]));
		}
		// response: Negative Completion
		if(cl==ControlField.NEGATIVE_COMPLETION.CLASS && inst>0){
			Log.d(LOGTAG, "Parsing negative completion");
			parseErrorMessage(Arrays.asList(data[1]));
			setAbortMessage(true);
		}
		
		return this;
	}
	
	/**
	 * Parse an incoming APDU from the card terminal.
	 * 
	 * @param apdu complete APDU including cl, inst and lng.
	 * @throws ECRException 
	 */
	private void parseAPDU(byte[] apdu) throws ECRException{
		// An APDU holding only the three header bytes sets nothing.
		if(apdu.length>3){
			
			int i=3;
			
			List<Byte> content = new LinkedList<Byte>();

			// check if lng has length of two bytes.
			if(Helper.getUnsignedByte(apdu[2])==0xFF){
				i=5;
			}

			// copy only content part.
			for(;i<apdu.length;i++){
				content.add(apdu[i]);
			}
			
			// loop over content until all bmp blocks are parsed.
			while(true){

				if(content.isEmpty()){
					break;
				}

				boolean foundBMP = false;

				// check for matching BMP block
				for(BMP b : BMP.values()){
					if(Helper.getUnsignedByte(content.get(0))==b.BMP){
						foundBMP=true;

						// Length Variable
						if(b.type=="LLVAR"){
							requireBytes(content, 3);
							String tmp = String.format("%X%X", content.get(1), content.get(2));
							content.subList(1, 3).clear();

							tmp=tmp.replace("F", "");

							// The length is written into the enum constant b.length, which the
							// steps below read; fixed-length BMPs use the value already held
							// there.
							b.length = parseVarLength(tmp);

							// Length Variable
						}else if(b.type=="LLLVAR"){
							// The same scheme with three bytes: F0 F1 F2 gives "012", then 12.
							requireBytes(content, 4);
							String tmp = String.format("%X%X%X", content.get(1), content.get(2), content.get(3));
							content.subList(1, 4).clear();

							tmp=tmp.replace("F", "");

							b.length = parseVarLength(tmp);

							// TLV
						}else if(b.type=="TLV"){
							// A first byte below 0x81 is the length itself; 0x81 takes the next
							// byte, and 0x82 takes the next two big-endian, so 82 01 04 gives 260.
							requireBytes(content, 2);
							if(Helper.getUnsignedByte(content.get(1))<0x81){
								b.length = Helper.getUnsignedByte(content.get(1));
								content.subList(1, 2).clear();
							}else if(Helper.getUnsignedByte(content.get(1))==0x81){
								requireBytes(content, 3);
								b.length = Helper.getUnsignedByte(content.get(2));
								content.subList(1, 3).clear();
							}else if(Helper.getUnsignedByte(content.get(1))==0x82){
								requireBytes(content, 4);
								b.length = Helper.getUnsignedByte(content.get(2)) *256 + Helper.getUnsignedByte(content.get(3));
								content.subList(1, 4).clear();
							}

							Log.d(LOGTAG,"TLV-length: "+b.length);
						}

						// Needs the id byte plus the whole value, so a truncated block throws
						// ECRException instead of running past the list.
						requireBytes(content, b.length+1);

						// parse value to hex string
						List<Byte> values = new LinkedList<Byte>(content.subList(1, b.length+1));
						String value = Helper.byteArrayToHex(Helper.byteListToByteArray(values));

						content.subList(0, b.length+1).clear();

						switch(b){
						case RESULT_CODE:
							// The hex string is turned back into a byte so the text can be looked
							// up, and ok is set only when the code is zero.
							String rcText = new ErrorMessages((byte)Integer.parseInt(value, 16)).getDefinition();
							Log.i(LOGTAG, "BMP: " + BMP.RESULT_CODE + ", RC: " + value + " - " + rcText);
							setResponseCode(value);
							setResponseText(rcText);

							if(java.lang.Integer.decode("0x"+value) == 0){
								setOk(true);
							}
							break;
						case AMOUNT:
							double amount = Helper.BCDAmountToDouble(value);
							Log.i(LOGTAG, "BMP: " + BMP.AMOUNT + ", Amount: " + amount);
							setAmount(amount);
							break;
						case TRACE:
							Log.i(LOGTAG,"BMP: " + BMP.TRACE + ", Trace#: " + value);
							setTransactionId(value);
							break;
						case TIME:
							try{
								// Keeps the date already set on this response, or today's date if
								// none, so TIME and DATE blocks can come in either order. For
								// example, "143005" becomes 14:30:05 on that date.
								Date date = getTransactionDate()!=null?getTransactionDate():new Date(); // use an already set date if present

								SimpleDateFormat sdf = new SimpleDateFormat();
								sdf.applyPattern("HHmmss");
								Date time = sdf.parse(value);

								String tmp = String.format("%tH%tM%tS %tm%td%ty", time, time, time, date, date, date);
								sdf.applyPattern("HHmmss MMddyy");
								setTransactionDate(sdf.parse(tmp));

								sdf.applyPattern("HH:mm:ss");
								Log.i(LOGTAG, "BMP: " + BMP.TIME + ", Time: " + sdf.format(getTransactionDate()));
							}catch(ParseException e){
								throw new ECRException(e);
							}

							break;
						case DATE:
							try{
								// Appends the current four-digit year to the month-day value
								// before parsing, then keeps the time of day already set, or the
								// current time.
								Date time = getTransactionDate()!=null?getTransactionDate():new Date(); // use an already set time if present

								SimpleDateFormat sdf = new SimpleDateFormat();
								sdf.applyPattern("MMddyy");
								Date date = sdf.parse(value + Calendar.getInstance().get(Calendar.YEAR));

								// Re-formatting with a two-digit year and parsing again merges the
								// time part from one Date and the date part from the other.
								String tmp = String.format("%tH%tM%tS %tm%td%ty", time, time, time, date, date, date);
								sdf.applyPattern("HHmmss MMddyy");
								setTransactionDate(sdf.parse(tmp));

								sdf.applyPattern("dd.MM.yyyy");
								Log.i(LOGTAG, "BMP: " + BMP.DATE + ", Date: " + sdf.format(getTransactionDate()));
							}catch(ParseException e){
								throw new ECRException(e);
							}
							break;
						case CARD_NAME:
							// The hex string is turned back into ASCII and padding is trimmed.
							String brand = Helper.hexToASCII(value).trim();
							Log.i(LOGTAG, "BMP: "+ BMP.CARD_NAME + ", Cardname: "+ brand);
							setBrand(brand);
							break;
						case CARD_TYPE:
							Log.i(LOGTAG, "BMP: " + BMP.CARD_TYPE + ", Cardtype: " + value);
							setZVTCardType(value);
							break;
						case CARD_TYPE_ID:
							Log.i(LOGTAG, "BMP: " + BMP.CARD_TYPE_ID + ", CARD_TYPE_ID: " + value);
							setZVTCardType(value);
							break;
						case PAN:
							Log.i(LOGTAG, "BMP: " + BMP.PAN);
							setPAN(value);
							break;
						case RECEIPT_NO:
							Log.i(LOGTAG, "BMP: " + BMP.RECEIPT_NO + ", Receipt#: " + value);
							// The receipt number is stored as the STAN.
							setStan(value);
							break;
						case EXPIRE:
							Log.i(LOGTAG, "BMP: " + BMP.EXPIRE + ", EXP: " + value);
							setExpiry(value);
							break;
						case TRACK1:
							Log.i(LOGTAG, "BMP: " + BMP.TRACK1);
							setTrack1(value);
							break;
						case TRACK2:
							Log.i(LOGTAG, "BMP: " + BMP.TRACK2);
							setTrack2(value);
							break;
						case TRACK3:
							Log.i(LOGTAG, "BMP: " + BMP.TRACK3);
							setTrack3(value);
							break;
						case ADDITIONAL_TEXT:
							Log.i(LOGTAG, "BMP: " + BMP.ADDITIONAL_TEXT + ", ADDITIONAL_TEXT: " + value);
							setAdditionalText(value);
							break;
						case TERMINAL_ID:
							setTerminal(value);
							Log.i(LOGTAG, "BMP: " + BMP.TERMINAL_ID + ", TERMINAL ID: " + value);
							break;
						case VU_NUMBER:
							Log.i(LOGTAG, "BMP: " + BMP.VU_NUMBER + ", VU_NUMBER: " + value);
							// Each pair of hex digits becomes one char. For example, "313220"
							// gives "12 ", which is trimmed to "12"; an odd-length value would
							// make substring fail.
							StringBuilder output = new StringBuilder("");
							for(int h=0; h < value.length(); h=h+2) {
								String str = value.substring(h, h+2);
								output.append((char)Integer.parseInt(str, 16));
							}
							setVu(output.toString().trim());
							break;
						case CHIP_DATA:
							Log.i(LOGTAG, "BMP: " + BMP.CHIP_DATA + ", CHIP_DATA: " + value);
							setChipData(value);
							break;
						case ORIGINAL_TRACE:
							setOriginalTrace(value);
							Log.i(LOGTAG, "BMP: " + BMP.ORIGINAL_TRACE + ", ORIGINAL_TRACE: " + value);
							break;
						case CVC:
							setCVC(value);
							Log.i(LOGTAG, "BMP: " + BMP.CVC);
							break;
						case SEQ_NO:
							Log.i(LOGTAG, "BMP: " + BMP.SEQ_NO + ", SEQ_NO: " + value);
							setSeqNo(value);
							break;
						case CC:
							Log.i(LOGTAG, "BMP: " + BMP.CC + ", CC: " + value);
							setCurrency(value);
							break;
						case RESULT_CODE_AS:
							Log.i(LOGTAG, "BMP: " + BMP.RESULT_CODE_AS + ", RC from AS: " + value);
							setResultCodeFromAS(value);
							break;
						case PAYMENT_TYPE:
							Log.i(LOGTAG, "BMP: " + BMP.PAYMENT_TYPE + ", PAYMENT_TYPE: " + value);
							setPaymentTyp(value);
							break;
						case AID_AUTH:
							Log.i(LOGTAG, "BMP: " + BMP.AID_AUTH + ", AID_AUTH: " + value);
							setAID_Auth(value);
							break;
						case GELDKARTE:
							Log.i(LOGTAG, "BMP: " + BMP.GELDKARTE + ", GELDKARTE: " + value);
							break;
						case TLV_CONTAINER:
							// Gets the raw byte list rather than the hex string; parseTLVContainer
							// removes bytes from it as it goes.
							parseTLVContainer(values);
							break;
						// These blocks are only logged, the same as the default case.
						case TIMEOUT:
						case MAX_STATUS_INFO:
						case SERVICE_BYTE:
						case PUMP_NO:
							Log.i(LOGTAG, "Name: " + b.name() + " - BMP: " + b.BMP + " - Typ: " + b.type + " - Value: " + value);
							break;
						default:
							Log.i(LOGTAG, "Name: " + b.name() + " - BMP: " + b.BMP + " - Typ: " + b.type + " - Value: " + value);
							break;
						}

						break;
					}
				}

				// An unknown leading byte may start a status enquiry completion; if that reading
				// uses up everything, parsing ends there.
				if(!foundBMP){
					if(parseCompletionFromStatusEnquiry(content)){
						break;
					}

					Log.w(LOGTAG, "Can't parse all BMPs: " + Helper.byteArrayToHex(Helper.byteListToByteArray(content)));
				}

				// no content left to parse or no matching BMP found -> break.
				if(content.size() <= 0 || !foundBMP){
					break;
				}
			}
		}
	}
	
	/**
	 * Throws unless at least count bytes remain; a negative count is rejected as well.
	 */
	private static void requireBytes(List<Byte> content, int count) throws ECRException{
		if(count < 0 || content.size() < count){
			throw new ECRException(new ParseException("Incomplete BMP block: " + count + " bytes expected, " + content.size() + " available", 0));
		}
	}

	/**
	 * An empty string, for example when every nibble was F, or leftover hex letters A to E, throws
	 * ECRException.
	 */
	private static int parseVarLength(String digits) throws ECRException{
		try{
			return Integer.parseInt(digits);
		}catch(NumberFormatException e){
			throw new ECRException(new ParseException("Invalid length field: " + digits, 0));
		}
	}

	/**
	 * Logs and returns false instead of throwing, so parseTLVContainer stops and keeps the fields
	 * set so far.
	 */
	private static boolean hasBytes(List<Byte> data, int count){
		if(data.size() < count){
			Log.w(LOGTAG, "Incomplete TLV data: " + count + " bytes expected, " + data.size() + " available");
			return false;
		}
		return true;
	}

	/**
	 * Works on a copy, so content is unchanged for the caller. The expected layout is three length
	 * bytes as in LLLVAR, then that many CP437 software version bytes, then one result byte. It
	 * returns true only when nothing follows; the version and result code are still set when it
	 * returns false afterwards.
	 */
	private boolean parseCompletionFromStatusEnquiry(List<Byte> content){
		List<Byte> tmpList = new ArrayList<Byte>(content);
		try{
			String tmp = String.format("%X%X%X", tmpList.get(0), tmpList.get(1), tmpList.get(2));

			tmpList.subList(0, 3).clear();
			tmp=tmp.replace("F", "");
			
			// Hex letters left after removing F raise NumberFormatException, which marks the bytes
			// as not being this layout.
			int len = Integer.parseInt(tmp);
			
			// build array
			byte[] values = new byte[len];
			for(int i=0;i<len;i++){
				values[i]=tmpList.get(i);
			}
			
			// decode
			try {
				String swVersion = new String(values, "CP437");
				Log.i(LOGTAG, "SW-Version: " + swVersion);
				setSwVersion(swVersion);
			} catch (UnsupportedEncodingException e) {
				Log.e(LOGTAG,e.getMessage());
			}
			
			// remove block from byte list
			tmpList.subList(0, 0+len).clear();
			
			// parse rc/tlv-info
			parseErrorMessage(tmpList);
			// remove rc/tlv-info block from byte list
			tmpList.subList(0, 0+1).clear();
		}catch(NumberFormatException e){
			return false;
		}catch(IndexOutOfBoundsException e){
			return false;
		}
		
		if(tmpList.size()==0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Only the first byte is read. The code is formatted as uppercase hex without padding, so 0x05
	 * gives "5", and ok is set for zero but never cleared here.
	 */
	private void parseErrorMessage(List<Byte> data){
		ErrorMessages rcText = new ErrorMessages(data.get(0));

		Log.i(LOGTAG, String.format("RC: %2X - %s", rcText.getErrorID() , rcText.getDefinition()));
		
		setResponseCode(String.format("%X", rcText.getErrorID()));
		setResponseText(rcText.getDefinition());

		if(rcText.getErrorID()==0x00) setOk(true);
	}
	
	/**
	 * Consumes the list. TEXT_LINES values are collected until a RECEIPT_END tag, and then the
	 * collected lines are encoded into the receipt that the RECEIPT_TYPE flags select.
	 */
	private void parseTLVContainer(List<Byte> tlvContainer){
		Log.d(LOGTAG, "parsing TLV-container "+Helper.byteArrayToHex(Helper.byteListToByteArray(tlvContainer)));
		
		boolean customerReceipt = false;
		boolean administraiveReceipt = false;
		
		List<byte[]> receipt = new LinkedList<byte[]>();
		
		while(tlvContainer.size()>0){
			boolean isConstructed;
			// the content of a constructed TLV is parsed right away as nested TLVs
			do{
				if(!hasBytes(tlvContainer, 1)){
					return;
				}
				// parse tag
				isConstructed = BitSet.valueOf(new byte[]{tlvContainer.get(0)}).get(5);
				int tag = Helper.getUnsignedByte(tlvContainer.get(0));
				
				int i=1;
				
				// If XXXXb = "11111" more than one byte is available for the Tag-Number
				if((tag & 0x1F)==0x1F){
					// "1" in Extension-Bit means that there is another byte for the Tag-Number 
					while(i < tlvContainer.size() && BitSet.valueOf(new byte[]{tlvContainer.get(i)}).get(7)){
						tag = Integer.parseInt(String.format("%02X", tag)+String.format("%02X", tlvContainer.get(i)),16);
						i++;
					}
					if(!hasBytes(tlvContainer, i+1)){
						return;
					}
					tag = Integer.parseInt(String.format("%02X", tag)+String.format("%02X", tlvContainer.get(i)),16);
					i++;
				}
				
				tlvContainer.subList(0, i).clear();
				
				int len=0;
				// parse length
				if(!hasBytes(tlvContainer, 1)){
					return;
				}
				// Same length encoding as the TLV BMP: a single byte, 0x81 plus one byte, or 0x82
				// plus two bytes.
				if(Helper.getUnsignedByte(tlvContainer.get(0))<0x81){
					len = Helper.getUnsignedByte(tlvContainer.get(0));
					tlvContainer.subList(0, 1).clear();
				}else if(Helper.getUnsignedByte(tlvContainer.get(0))==0x81){
					if(!hasBytes(tlvContainer, 2)){
						return;
					}
					len = Helper.getUnsignedByte(tlvContainer.get(1));
					tlvContainer.subList(0, 2).clear();
				}else if(Helper.getUnsignedByte(tlvContainer.get(0))==0x82){
					if(!hasBytes(tlvContainer, 3)){
						return;
					}
					len = Helper.getUnsignedByte(tlvContainer.get(1)) *256 + Helper.getUnsignedByte(tlvContainer.get(2));
					tlvContainer.subList(0, 3).clear();
				}
				
				// The full value must be present before it is copied; otherwise the container is
				// abandoned.
				if(!hasBytes(tlvContainer, len)){
					return;
				}
				
				// build array
				byte[] values = new byte[len];
				for(int b=0;b<len;b++){
					values[b]=tlvContainer.get(b);
				}
				
				// remove parsed fragment
				if(!isConstructed){
					tlvContainer.subList(0, len).clear();
				}
				
				Log.d(LOGTAG, "Tag: "+String.format("%02X", tag)+" len: "+len+" Constructed: "+isConstructed+" Values: "+Helper.byteArrayToHex(values));
				
				// process tags
				if(tag==TAG.TEXT_LINES.TAG){
					// store line-block in list
					receipt.add(values);
				}else if(tag==TAG.RECEIPT_END.TAG){
					// The customer flag is checked first, then administrative, and anything else
					// becomes the merchant receipt; only the customer receipt gets the code page
					// setting.
					if(customerReceipt){
						setCustomerReceipt(Helper.encodeReceipt(receipt, isCodePage437));
						Log.d(LOGTAG, "set customer receipt");
					}else if(administraiveReceipt){
						setAdministrativeReceipt(Helper.encodeReceipt(receipt));
						Log.d(LOGTAG, "set administrative receipt");
					}else if(customerReceipt) {

					}else{
						setMerchantReceipt(Helper.encodeReceipt(receipt));
						Log.d(LOGTAG, "set merchant receipt");
					}
					
				}else if(tag==TAG.RECEIPT_TYPE.TAG && values.length>0){
					// Type 1 clears the customer flag, 2 sets it and 3 sets the administrative
					// flag; no value clears the administrative flag here.
					if(values[0]==1){
						customerReceipt=false;
					}else if(values[0]==2){
						customerReceipt=true;
					}else if(values[0]==3){
						administraiveReceipt=true;
					}
					
				}else if(tag==TAG.REFERENCE.TAG){
					// The bytes go through hex and back to ASCII text.
					setReference(Helper.hexToASCII(Helper.byteArrayToHex(values)));
					Log.i(LOGTAG, "Reference: "+getReference());
				}else if(tag==TAG.CARD_TECHNOLOGY.TAG && values.length>0){
					// 0x02 marks contactless and drops the signature; 0x01 only clears
					// contactless, and other values change nothing.
					switch(values[0]){
						case (byte)0x01:
							setContactless(false);
							break;
						case (byte)0x02:
							setContactless(true);
							setSignature(false);
							break;
					}
					Log.i(LOGTAG, "CTLS: "+isContactless());
				}else if(tag==TAG.CARDHOLDER_AUTHENTICATION.TAG && values.length>0){

					// Maps the CVM byte to a label and a signature flag; unlisted bytes leave both
					// as they were.
					switch(values[0]){
						case (byte)0x00:
							setCVM("NO CVM");
							setSignature(false);
							break;
						case (byte)0x01:
							setCVM("SIGNATURE");
							setSignature(true);
							break;
						case (byte)0x02:
							setCVM("ONLINE PIN");
							setSignature(false);
							break;
						case (byte)0x03:
							setCVM("OFFLINE ENCRYPTED PIN");
							setSignature(false);
							break;
						case (byte)0x04:
							setCVM("OFFLINE PIN");
							setSignature(false);
							break;
						case (byte)0x05:
							setCVM("OFFLINE PIN + SIGNATURE");
							setSignature(true);
							break;
						case (byte)0x06:
							setCVM("OFFLINE PIN + SIGNATURE");
							setSignature(true);
							break;
						case (byte)0x07:
							setCVM("ONLINE PIN + SIGNATURE");
							setSignature(true);
							break;
						case (byte)0xFF:
							setCVM("ONLINE PIN");
							setSignature(false);
							break;
					}
					Log.i(LOGTAG, "CVM: "+getCVM());
					Log.i(LOGTAG, "SIGNATURE: "+isSignature());
					
				}else if(tag==TAG.APPLICATION_ID.TAG){
					setApplicationIdentifier(Helper.byteArrayToHex(values));
					Log.i(LOGTAG, "APP ID: "+getApplicationIdentifier());
				}else if(tag==TAG.APPLICATION_PREFFERED_NAME.TAG){
					String tmp = Helper.byteArrayToCP437(values);
					Log.i(LOGTAG, "PREF APP NAME: "+tmp);
					// Overwrites any value from an APPLICATION_ID tag, so whichever tag comes
					// later wins.
					setApplicationIdentifier(tmp);
				}else if(tag==TAG.TRACE_NUMBER_LONG.TAG){
					Log.i(LOGTAG, "Tracenumber long format: "+Helper.byteArrayToHex(values));
					// Overwrites any trace number set earlier from the TRACE BMP.
					setTransactionId(Helper.byteArrayToHex(values));
				}
			}while(isConstructed);
		}
	}
	
	/**
	 * Notify all registered listeners about a received intermediate status information APDU.
	 * 
	 * @param apdu complete APDU, the status byte is at index 3.
	 */
	private void parseIntermediateStatus(byte[] apdu) throws ECRException{
		// The status byte sits at index 3, so the APDU needs at least four bytes; a new status
		// object is created for each listener.
		Log.d(LOGTAG,"Intermediate Status Information: "+apdu[3]);
		
		for(IntermediateStatusInformationListener l : listeners){
			l.intermediateStatusInformation(new IntermediateStatusInformation(apdu[3]));
		}
	}

	protected boolean isAbortMessage(){
		return isAbortMessage;
	}

	/**
	 * The flags are set as complements: passing true clears completion and status, and the
	 * intermediate flag is left unchanged.
	 */
	private void setAbortMessage(boolean abort){
		isAbortMessage=abort;
		isCompletionMessage=!abort;
		isStatusInformation=!abort;
	}

	protected boolean isCompletionMessage(){
		return isCompletionMessage;
	}

	/**
	 * Same pattern: completion excludes abort and status information.
	 */
	private void setCompletionMessage(boolean completion){
		isCompletionMessage=completion;
		isAbortMessage=!completion;
		isStatusInformation=!completion;
	}

	protected String getResultCodeFromAS() {
		return resultCodeFromAS;
	}

	private void setResultCodeFromAS(String resultCodeFromAS) {
		this.resultCodeFromAS = resultCodeFromAS;
	}

	/**
	 * Get the card type as sent by the card terminal.
	 *
	 * @return cardtype
	 */
	public String getZVTCardType() {
		return zvtCardType;
	}

	private void setZVTCardType(String cardType) {
		zvtCardType = cardType;
	}

	protected boolean isStatusInformation(){
		return isStatusInformation;
	}

	/**
	 * Same pattern: status information excludes abort and completion.
	 */
	private void setStatusInformation(boolean statusInformation){
		isStatusInformation=statusInformation;
		isAbortMessage=!statusInformation;
		isCompletionMessage=!statusInformation;
	}

	protected boolean isIntermediateStatusInformation(){
		return isIntermediateStatusInformation;
	}

	/**
	 * The only setter that touches all four flags; it clears the other three.
	 */
	private void setIntermediateStatusInformation(boolean intermediateStatusInformation){
		isIntermediateStatusInformation=intermediateStatusInformation;
		isStatusInformation=!intermediateStatusInformation;
		isAbortMessage=!intermediateStatusInformation;
		isCompletionMessage=!intermediateStatusInformation;
	}

	/**
	 * Returns the inherited software version, which only parseCompletionFromStatusEnquiry sets.
	 */
	public String getSWVersion(){
		return getSwVersion();
	}

	/**
	 * This and the following overrides pass straight through to Response.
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

	@Override
	protected void setTransactionType(TransactionType type) {
		super.setTransactionType(type);
	}

	@Override
	protected void setOk(boolean ok) {
		super.setOk(ok);
	}

	@Override
	protected void setResponseCode(String code) {
		super.setResponseCode(code);
	}

	@Override
	protected void setResponseText(String text) {
		super.setResponseText(text);
	}

	@Override
	public String toString() {
		// Shows only the ok flag and the transaction date in SimpleDateFormat's default pattern,
		// or "null" when no date is set.
		return "Ok: "+isOk()+" TransactionDate: "+(getTransactionDate()!=null ? new SimpleDateFormat().format(getTransactionDate()) : null);
	}
}
