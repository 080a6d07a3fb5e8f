/*
 * Converts between the text, hex-string and byte forms used to build and read terminal messages.
 * Receipt lines arrive as byte arrays and are joined into one string in code page 437 or
 * ISO-8859-1. The one-argument encodeReceipt picks the code page by searching for marker bytes and
 * writes its choice into the static ZVTResponse.isCodePage437, so that flag is shared with the
 * rest of the program. Length prefixes are built from hex strings, where every two characters
 * count as one byte. Amounts move between doubles, twelve-digit decimal strings and packed BCD
 * bytes.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class Helper {
	
	private static final String LOGTAG = Helper.class.getSimpleName();

	//Method to convert a Hex-String to a ByteArray
	protected static byte[] hexStringToByteArray(String hexstring) {
		
	    // Each pair of characters becomes one byte, e.g. "0A1F" gives {0x0A, 0x1F}; with an odd
	    // length the last character is ignored, and a non-hex pair throws NumberFormatException.
	    int len = hexstring.length();
	    byte[] byteArray = new byte[len / 2];
	    for (int i = 0; i < byteArray.length; i++) {
	       int index = i * 2;
	       int dec = Integer.parseInt(hexstring.substring(index, index + 2), 16);
	       byteArray[i] = (byte) (dec & 0xFF);
	    }   
	    
	    return byteArray;
	}

	/**
	 * convert a byte array with cp437 encoded char to a normal java string
	 */
	protected static String byteArrayToCP437(byte[] data) {
		String tmp = "";

		try {
			// If the platform lacks CP437 the error is logged and the empty string is returned
			// instead.
			tmp = new String(data, "CP437");
		}catch (UnsupportedEncodingException e) {
			Log.e(LOGTAG, e.getMessage());
		}

		return tmp;
	}

	/**
	 * encode receipt and detect whether it is codepage 437 or ISO-8859-1
	 */
	protected static String encodeReceipt(List<byte[]> data) {

		byte[] isoEncodedString = { 0x48, (byte) 0xC4, 0x4E, 0x44, 0x4C, 0x45, 0x52, 0x42, 0x45, 0x4C, 0x45, 0x47 }; //"HÄNDLERBELEG"

		// The scan stops at the first line holding the marker bytes; the shared flag is only ever
		// cleared here, never set back to true, so once cleared it stays cleared for every later
		// call that reads it.
		for (byte[] i : data) {

				if (Contains(i, isoEncodedString)) {
					ZVTResponse.isCodePage437 = false;
					break;
				}

		}

		return encodeReceipt(data, ZVTResponse.isCodePage437);
	}

	/**
	 * encode receipt, define the codepage by hand
	 */
	protected static String encodeReceipt(List<byte[]> data, boolean isCodePage437) {
		String tmp = "";
		String encoding;

		if(isCodePage437){

			encoding = "CP437";
		}
		else{

			encoding = "ISO-8859-1";
		}

		for (byte[] i : data) {

			try {
				// Every line, the last one included, is followed by the platform line separator; a
				// failing encoding discards the lines already joined and yields "".
				tmp = tmp + new String(i, encoding) + System.lineSeparator();
			} catch (UnsupportedEncodingException e) {
				Log.e(LOGTAG, e.getMessage());
				return "";
			}

		}

		return tmp;
	}

	/**
	 * encode normal strings to byte arrays in the given codepage
	 */
	protected static List<byte[]> decodeReceipt(List<String> data, boolean isCodePage437){

		List<byte[]> tmp = new LinkedList<>();

		for (String s : data) {

			// Output keeps the input order, one byte array per string.
			tmp.add(decodeString(s, isCodePage437));
		}

		return tmp;
	}

	protected static byte[] decodeString(String s, boolean isCodePage437){

		String encoding;

		if(isCodePage437){

			encoding = "CP437";
		}
		else{

			encoding = "ISO-8859-1";
		}

		byte[] tmp;

		try {

			tmp = s.getBytes(encoding);
		}catch (UnsupportedEncodingException e){

			Log.e(LOGTAG, e.getMessage());

			// On an unsupported encoding a one-byte array holding zero is returned in place of the
			// text.
			tmp = new byte[1];
		}

		return tmp;
	}

	private static boolean Contains(byte[] src, byte[] pattern) {
		// Number of start positions where the whole pattern still fits; if the pattern is longer
		// than src this is zero or less and nothing is compared. The pattern must not be empty.
		int c = src.length - pattern.length + 1;
		for (int i = 0; i < c; ++i) {
			if (src[i] == pattern[0]) {
				// After the first byte matches, the rest is compared from the last byte backwards;
				// reaching j == 0 means bytes 1 to the end all matched.
				int j = pattern.length - 1;
				while (j >= 1 && src[i + j] == pattern[j])
					--j;
				if (j == 0)
					return true;
			}
		}
		return false;
	}

	protected static String calcAPDULength(String length) {

		String result = "";

		// The input is a hex string, so its byte count is half its length; up to 127 bytes the
		// length is one byte, e.g. 10 characters give "05".
		if(length.length()/2 > 127) {

			result = "FF";
			// Above 127 the count follows "FF" as two bytes, low byte first: 300 characters give
			// 150 = "0096", swapped to "9600", so the result is "FF9600".
			char[] hexDigits = String.format("%04X", length.length()/2).toCharArray();
			char highDigit1;
			highDigit1 = hexDigits[0];
			char highDigit2 = hexDigits[1];
			hexDigits[0] = hexDigits[2];
			hexDigits[1] = hexDigits[3];
			hexDigits[2] = highDigit1;
			hexDigits[3] = highDigit2;

			result += new String(hexDigits);

		}
		else {

			result += String.format("%02X", length.length()/2);
		}

		return result;
	}

	//creates the TLV length: one byte below 128, else "81" LL or "82" LLLL
	protected static String calcTLVLength(String length) {

		String result = "";

		// From 128 to 254 bytes the result is "81" plus one byte, e.g. 200 bytes give "81C8"; from
		// 255 up it is "82" plus two bytes high byte first, so 255 gives "8200FF".
		if(length.length()/2 < 128) {

			result = calcAPDULength(length);
		}
		else {

			if(length.length()/2 <255) {

				result += "81";
				result += String.format("%02X", length.length()/2);

			}
			else {

				result += "82";
				result += String.format("%04X", length.length()/2);
			}
		}

		return result;
	}

	//creates the LLVAR length
	//LL -> length with two digits, the "F" is before each digit
	//e.g.: length = 6 => F0 F6 length
	protected static String calcLLVARLength(String length) {

		// The count must fit two decimal digits (0 to 99); 46 characters give 23 bytes and "F2F3".
		char[] l = String.format("%02d", length.length()/2).toCharArray();
		return "F" + l[0] + "F" + l[1];
	}

	//creates the term -> LLLVAR
	//LLL -> length with three digits
	//the "F" is before each digit
	//e.g.: length = 110 -> F1 F1 F0 length :)
	protected static String calcLLLVARLength(String length) {

		// Same scheme with three digits: 500 characters give 250 bytes and "F2F5F0".
		char[] l = String.format("%03d", length.length()/2).toCharArray();
		return "F" + l[0] + "F" + l[1] + "F" + l[2];
	}

	protected static int getUnsignedByte (byte b) {
		// Masks off sign extension, so byte -1 gives 255.
		return b & 0xff;
	}
	
	//Method to convert a byte-array into a hex-string
	protected static String byteArrayToHex(byte[] a) {
		StringBuilder sb = new StringBuilder();
	    for(byte b: a)
	    	sb.append(String.format("%02x", b & 0xff));
	        
	    return sb.toString().toUpperCase();
	}

	protected static byte[] byteListToByteArray(List<Byte> in) {

		byte[] tmp = new byte[in.size()];

		for (int i = 0; i < tmp.length; i++){

			// Unboxing means a null element throws NullPointerException.
			tmp[i] = in.get(i);
		}

		return tmp;
	}
	
	protected static String hexToASCII(String hex) {
	    StringBuilder output = new StringBuilder();
	    for (int i = 0; i < hex.length(); i+=2) {
	        // Each pair becomes one char with code 0 to 255, e.g. "4142" gives "AB"; an odd length
	        // throws on the last substring.
	        String str = hex.substring(i, i+2);
	        output.append((char)Integer.parseInt(str, 16));
	    }
	    return output.toString();
	}
	
	protected static String getBCDAmount(double input) {
		double tempInput = input;
		// The amount is turned into cents; the pattern has no fraction digits, so DecimalFormat
		// rounds half-even to a whole number, absorbing small binary errors of the multiplication,
		// and pads to at least twelve digits: 12.5 gives "000000001250".
		tempInput = tempInput * 100;
		
		BigDecimal in = BigDecimal.valueOf(tempInput);
		DecimalFormat df = new DecimalFormat("#000000000000");
		df.setDecimalSeparatorAlwaysShown(false);
		
		return df.format(in);
	}

	public static Double bcdAmountToDouble(String input){
		if(input.length() >= 2) {

		} else {

			// A one-character input gets a leading zero so the point can go before the last two
			// digits: "1250" gives 12.5 and "5" gives ".05", i.e. 0.05. An empty string becomes
			// just "0" and the insert throws.
			input = "0" + input;
		}

		StringBuilder sb = new StringBuilder(input);
		sb = sb.insert(sb.length()-2, ".");

		return Double.parseDouble(sb.toString());
	}

	//Methods to convert decimal into its BCD-equivalent
	protected static byte[] DecToBCDArray(long num)
	 {
	     int digits = 0;

	     long temp = num;
	     // Counts the decimal digits; for zero the count is 0 and an empty array is returned.
	     while (temp != 0)
	     {            
	    	 digits++;
	    	 temp /= 10;
	     }

	     int byteLen = digits % 2 == 0 ? digits / 2 : (digits + 1) / 2;
	     boolean isOdd = digits % 2 != 0;

	     byte[] bcd = new byte[byteLen];

	     // Digits are taken least significant first: even positions fill a low nibble and odd ones
	     // the high nibble of the same byte, so 12345 builds {0x45, 0x23, 0x01}.
	     for (int i = 0; i < digits; i++)
	     {
	         byte tmp = (byte) (num % 10);

	         if (i == digits - 1 && isOdd)
	             bcd[i / 2] = tmp;
	         else if (i % 2 == 0)
	             bcd[i / 2] = tmp;            
	         else 
	         {
	             bcd[i / 2] |= (byte) (tmp << 4);
	         }

	         num /= 10;
	     }

	     // Reversing the bytes puts the most significant digit first, giving {0x01, 0x23, 0x45};
	     // an odd digit count thus starts with a zero nibble.
	     for (int i = 0; i < byteLen / 2; i++)
	     {
	         byte tmp = bcd[i];
	         bcd[i] = bcd[byteLen - i - 1];
	         bcd[byteLen - i - 1] = tmp;
	     }

	     return bcd;
	 }

	protected static String BCDtoString(byte num) {
	    StringBuffer sb = new StringBuffer();
	    byte high = (byte)(num & 0xf0);
	    high = (byte)((byte)(high >>>4) & 0x0f);
	    byte low = (byte)(num & 0x0f);
	    // Each nibble is appended as a decimal number, so 0x47 gives "47" while a nibble above 9
	    // takes two characters, e.g. 0x1A gives "110".
	    sb.append(high);
	    sb.append(low);

	    return sb.toString();
	}

	protected static String BCDtoString(byte[] bcd) {

		StringBuffer sb = new StringBuffer();

		for(int i = 0; i < bcd.length; i++) {

			// Bytes are joined in order, so {0x01, 0x23} gives "0123".
			sb.append(BCDtoString(bcd[i]));
		}

		return sb.toString();
	}

	public static Double BCDAmountToDouble(String input){
		if(input.length() >= 2) {

		} else {

			// Behaves exactly like bcdAmountToDouble, including the throw on an empty string.
			input = "0" + input;
		}

		StringBuilder sb = new StringBuilder(input);
		sb = sb.insert(sb.length()-2, ".");

		return Double.parseDouble(sb.toString());
	}

}
