/*
 * Appends timestamped, tagged text lines to one log file at the root of external storage, and
 * dumps raw bytes into .bin files named by the second. println checks its input and the storage
 * state and creates the file if needed. writeFile then opens the file in append mode, writes the
 * line built by getLog and closes it again on each call.
 */
package com.zenveren.thermalprinter.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLog {
	private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/T_3IILog.txt";

	/**
	 * Returns the log's length in characters on success. It returns -1 for a null or empty log,
	 * unmounted storage, or any create or write failure.
	 */
	public static int println(String tag, String log) {
		if (log == null || log.length() == 0) {
			return -1;
		}

		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return -1;
		}

		File file = new File(PATH);

		if (file.exists()) {
			if (writeFile(file, tag, log)) {
				return log.length();
			} else {
				return -1;
			}
		} else {
			try {
				// Returns false if the file appeared after the exists check, and that case also
				// gives -1.
				if (file.createNewFile()) {
					if (writeFile(file, tag, log)) {
						return log.length();
					} else {
						return -1;
					}
				} else {
					return -1;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	private static byte[] getLog(String tag, String log) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSSZ", Locale.getDefault());

		StringBuffer sb = new StringBuffer(sdf.format(new Date(System.currentTimeMillis())));
		sb.append(": ");
		sb.append(tag);
		sb.append("(");
		sb.append(getCallerLineNumber());
		sb.append("): ");
		sb.append(log);
		sb.append("\n");
		// Encoded with the platform default charset.
		return sb.toString().getBytes();
	}

	private static int getCallerLineNumber() {
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// Scans from the outermost frame inward, so the first FileLog frame found is println and
		// the next one is println's caller. Starting at length - 2 keeps i + 1 in range.
		for (int i = trace.length - 2; i >= 0; i--) {
			if (trace[i].getClassName().equals(FileLog.class.getName())) {
				return trace[i + 1].getLineNumber();
			}
		}
		return -1;
	}

	private static boolean writeFile(File file, String tag, String log) {
		FileOutputStream fos;

		try {
			fos = new FileOutputStream(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}

		try {
			fos.write(getLog(tag, log));
		} catch (IOException e) {
			e.printStackTrace();

			try {
				fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
			return false;
		}

		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static void createBinaryFile(byte[] bytes) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + sdf.format(new Date(System.currentTimeMillis())) + ".bin";
		File file = new File(path);
		FileOutputStream fos;

		try {
			// Append mode means two calls in the same second add to one file, and any error is
			// printed and then dropped.
			fos = new FileOutputStream(file, true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}

		try {
			fos.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();

			try {
				fos.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}
			return;
		}

		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}
}
