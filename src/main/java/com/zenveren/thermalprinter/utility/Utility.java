/*
 * Byte-array helpers: hex text for display, loading a raw resource or an asset whole into memory,
 * copying a sub-range, and finding a byte pattern. Both getBinary overloads size one buffer from
 * available() and fill it with a single read. They return null on an I/O error or when nothing was
 * read.
 */
package com.zenveren.thermalprinter.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Utility {

	public static String toHexString(byte[] array) {
		return toHexString(array, 0, array == null ? 0 : array.length);
	}

	/**
	 * A null or empty array gives null whatever offset and count are. Otherwise the result is
	 * lower-case digit pairs split by single spaces, so {0x0A, (byte) 0xFF} gives "0a ff" and
	 * count 0 gives "".
	 */
	public static String toHexString(byte[] array, int offset, int count) {
		if (array == null) {
			return null;
		}
		else if (array.length <= 0) {
			return null;
		}

		StringBuffer buffer = new StringBuffer();
		String value;

		for(int i = offset; i < offset + count; i++) {
			// The mask keeps a negative byte at two digits, "80" rather than "ffffff80".
			value = Integer.toHexString(array[i] & 0xff);

			if(value.length() == 1) {
				buffer.append('0');
			}

			buffer.append(value);
			if(i < offset + count - 1){
				buffer.append(' ');
			}
		}

		return buffer.toString();
	}

	public static byte[] getBinary(Context context, int resId) {
		final Resources resource = context.getResources();
		final InputStream imageIn = resource.openRawResource(resId);
		final BufferedInputStream bis = new BufferedInputStream(imageIn);
		int available;

		try {
			available = bis.available();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(bis);
			return null;
		}

		// For an empty resource, available() gives 0, read returns 0 on the empty buffer, and the
		// method returns null.
		byte[] bytes = new byte[available];
		int read = 0;

		try {
			read = bis.read(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(bis);
		}

		if (read > 0) {
			return bytes;
		} else {
			return null;
		}
	}

	private static void closeQuietly(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static byte[] getBinary(Context context, String filename) {
		final AssetManager assetManager = context.getAssets();
		final InputStream imageIn;

		try {
			imageIn = assetManager.open(filename);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		final BufferedInputStream bis = new BufferedInputStream(imageIn);
		int available;

		try {
			available = bis.available();
		} catch (IOException e) {
			e.printStackTrace();

			try {
				bis.close();
			} catch (IOException e1) {
				e1.printStackTrace();

				try {
					imageIn.close();
				} catch (IOException e2) {
					e2.printStackTrace();
					return null;
				}
				return null;
			}

			try {
				imageIn.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return null;
			}
			return null;
		}

		byte[] bytes = new byte[available];
		int read = 0;

		try {
			read = bis.read(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Also runs on the early error return, closing both the buffered wrapper and the asset
			// stream.
			try {
				bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				imageIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (read > 0) {
			return bytes;
		} else {
			return null;
		}
	}

	/**
	 * A to past the end is not padded; the loop throws ArrayIndexOutOfBoundsException instead.
	 * With length 4, from 1 and to 3, the copy holds elements 1 and 2, and from equal to to gives
	 * an empty array.
	 */
	public static byte[] copyOfRange(byte[] original, int from, int to) throws ArrayIndexOutOfBoundsException,  IllegalArgumentException,  NullPointerException{
		if (original == null) {
			throw new NullPointerException();
		}
		if (from < 0 || from > original.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (from > to) {
			throw new IllegalArgumentException();
		}
		byte[] copy = new byte[to - from];
		for (int i = from; i < to; i++) {
			copy[i - from] = original[i];
		}
		return copy;
	}

	public static int linearSearch(byte[] src, byte[] target) {
		if (src == null || target == null || src.length == 0 || target.length == 0 || src.length < target.length) {
			return -1;
		}

		// The bound keeps src[sourceOffset + i] in range. For src {1,2,3,2,3} and target {2,3},
		// the first match is at 1 and is returned.
		for (int sourceOffset = 0; sourceOffset <= src.length - target.length; ++sourceOffset) {
			if (target[0] == src[sourceOffset]) {
				int i = 0;

				for (; i < target.length && target[i] == src[sourceOffset + i]; ++i);
				if (i == target.length) {
					return sourceOffset;
				}
			}
		}

		return -1;
	}
}
