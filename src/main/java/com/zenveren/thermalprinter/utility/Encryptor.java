/*
 * Encrypts and decrypts byte arrays with Triple DES (DESede) in ECB mode with PKCS5 padding, using
 * a 24-byte key held in the class. Each call builds a new Cipher and passes the key to hex and
 * back before wrapping it. Every checked failure prints a stack trace and yields null, so callers
 * must check for null.
 */
package com.zenveren.thermalprinter.utility;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class Encryptor {
	private final static String ALGORITHM = "DESede";
	private final static String TRANSFORMATION = ALGORITHM + "/ECB/PKCS5Padding";
	private final static byte KEY[] = {80, 76, 65, 67, 69, 72, 79, 76, 68, 69, 82, 95, 75, 69, 89, 95, 50, 52, 95, 66, 89, 84, 69, 83};

	// Parses hex digits, skipping whitespace; every two digits form one byte.
	private static byte[] hexToBytes(String string) {
		final char[] digits = string.toCharArray();
		// Sized for input with no whitespace; whitespace gives fewer bytes, so only the filled
		// prefix is copied out at the end.
		final byte[] temp = new byte[digits.length / 2];
		byte b = 0;

		int i = 0;
		for (char c:digits) {
			if (Character.isWhitespace(c)) {
				continue;
			}
			int n = Character.digit(c, 16);
			if (n == -1) {
				throw new RuntimeException("invalid digit");
			}
			// An odd digit count completes a byte with the held high nibble: in "0A 1", '0' is
			// held, 'A' gives 0x0A, and '1' is held but never completed.
			if ((i&0x01) != 0) {
				temp[i / 2] = (byte) ((b << 4) | n);
				b = 0;
			} else {
				b = (byte) n;
			}
			++i;
		}
		// i counts digits only, so i / 2 drops a trailing odd digit; "0A 1" yields one byte.
		final byte[] result = new byte[i / 2];
		System.arraycopy(temp, 0, result, 0, result.length);
		return result;
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);

		// %02X prints a byte unsigned in two upper-case digits, so {10, -1} becomes "0AFF", twice
		// the array length.
		for (int i = 0; i < bytes.length; i++)
			sb.append(String.format("%02X", bytes[i]));

		return sb.toString();
	}

	public static byte[] encrypt(byte[] input) {
		Cipher cipher;

		try {
			cipher = Cipher.getInstance(TRANSFORMATION);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			return null;
		}

		final String keyStr = bytesToHex(KEY);
		byte[] keyBytes;
		try {
			keyBytes = hexToBytes(keyStr);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
		final SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);

		try {
			cipher.init(Cipher.ENCRYPT_MODE, key);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return null;
		}

		byte[] encrypt = null;

		try {
			// Padding rounds the input up to a multiple of 8 bytes and adds a full block when it
			// is already aligned: 5 bytes give 8, and 8 bytes give 16.
			encrypt = cipher.doFinal(input);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return encrypt;
	}

	public static byte[] decrypt(byte[] input) {
		Cipher cipher;

		try {
			cipher = Cipher.getInstance(TRANSFORMATION);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
			return null;
		}

		final String keyStr = bytesToHex(KEY);
		byte[] keyBytes;
		try {
			keyBytes = hexToBytes(keyStr);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
		final SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);

		try {
			cipher.init(Cipher.DECRYPT_MODE, key);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			return null;
		}

		byte[] decrypt = null;

		try {
			// Input whose length is not a multiple of 8, or whose padding does not check out after
			// decryption, ends in a caught exception and a null result.
			decrypt = cipher.doFinal(input);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return decrypt;
	}
}
