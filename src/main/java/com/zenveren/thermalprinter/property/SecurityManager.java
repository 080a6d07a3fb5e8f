/*
 * Builds a random printer security byte sequence: two command prefixes carrying a random code and
 * divisor, then security data split around one of five commands chosen by the remainder.
 */
package com.zenveren.thermalprinter.property;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Random;

public final class SecurityManager {

	private static final byte[] SECURITY_COMMAND1 = { 
		ASCIIBytes.ESC,
		29
	};

	private static final byte[] SECURITY_COMMAND2 = { 
		ASCIIBytes.FILE_SEPARATOR, 
		122
	};

	private static byte[] PRINTMODE_COMMAND = { ASCIIBytes.ESC,
		ASCIIBytes.EXCLAMATION, ASCIIBytes.DLE };

	private static byte[] JUSTIFICATION_COMMAND = { ASCIIBytes.ESC,
		ASCIIBytes.LOWERCASE_a, ASCIIBytes.STX };

	private static byte[] CHARACTERSIZE_COMMAND = { 29,
		ASCIIBytes.EXCLAMATION, ASCIIBytes.DLE };

	private static byte[] CUTTING_COMMAND = { 29,
		ASCIIBytes.UPPERCASE_V, ASCIIBytes.UPPERCASE_B };

	private static byte[] NVDOWNLOAD_COMMAND = { ASCIIBytes.FILE_SEPARATOR,
		ASCIIBytes.LOWERCASE_q, ASCIIBytes.SOH };

	// Placeholder for the printer's 30-byte security data
	private static byte[] SECURITY_DATA = new byte[30];

	/**
	 * Maps a random value below 32767 onto backLimit..upLimit inclusive by modulo.
	 */
	private static int getRandom(int backLimit, int upLimit) {
		Random r = new Random();
		int r1 = r.nextInt(32767);
		if (r1 < 0)
			r1 = -r1;
		int rand = (r1 % (upLimit - backLimit + 1)) + backLimit;
		return rand;
	}

	public static byte[] getSecurityCode() {
		int code;
		int numdata;

		do {
			// Retries until code is at least 81 and below the LOWERCASE_d byte value.
			code = getRandom(0, 300) % 100;
		} while (code < 81 || code >= (0xFF & ASCIIBytes.LOWERCASE_d));

		do {
			// numdata must be 1..29 and not divide code, so the remainder is never zero.
			numdata = getRandom(0, 300) % 30;
		} while (numdata <= 0
				|| numdata >= 30
				|| (code % numdata == 0));

		// Example: code 90, numdata 7 gives remainder 6, opcode 1, selector 1, then opcode 2.
		int remainder = code % numdata;

		int opcode = remainder / 5;
		int selector = remainder % 5;
		opcode = opcode + selector;

		if (opcode < (0xFF & ASCIIBytes.LINE_FEED))
			opcode = (0xFF & ASCIIBytes.DC4) - opcode;
		
		final ByteBuffer buffer = ByteBuffer.allocate(128);
		
		buffer.put(SECURITY_COMMAND1);
		buffer.put((byte) (0xFF & code));
		buffer.put(SECURITY_COMMAND2);
		buffer.put((byte) (0xFF & numdata));

		buffer.put(SECURITY_DATA, 0, 2 + selector);

		switch (selector) {
		case 0:
			buffer.put(PRINTMODE_COMMAND);
			break;
		case 1:
			buffer.put(JUSTIFICATION_COMMAND);
			break;
		case 2:
			buffer.put(CHARACTERSIZE_COMMAND);
			break;
		case 3:
			buffer.put(CUTTING_COMMAND);
			break;
		case 4:
			buffer.put(NVDOWNLOAD_COMMAND);
			break;
		default:
			buffer.put(PRINTMODE_COMMAND);
		}

		// Continues from where the first slice ended; put throws IndexOutOfBoundsException if this
		// length is negative or runs past the 30 data bytes.
		buffer.put(SECURITY_DATA, 2 + selector, opcode - (selector + 5));
		
		// Rewinds and copies only the written bytes, dropping the buffer's unused tail.
		final int length = buffer.position();
		((Buffer) buffer).position(0);
		final byte[] buff = new byte[length];
		buffer.get(buff, 0, length);
				
		return buff;
	}

}
