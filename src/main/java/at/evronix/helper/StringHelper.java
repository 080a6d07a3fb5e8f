package at.evronix.helper;

import java.util.regex.Pattern;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class StringHelper {

	public StringHelper() {
		boolean[] $jacocoInit = $jacocoInit();
		$jacocoInit[0] = true;
	}

	/**
	 * Helferfunktion um Nullstrings oder leere Strings zu testen
	 *
	 * @param str - String der zu testen ist
	 * @return Wahr, wenn String null oder leer ist, ansonsten falsch
	 */
	public static boolean isNullOrEmpty(String str) {
		// Whitespace-only strings count as non-empty.
		boolean[] $jacocoInit = $jacocoInit();
		boolean z;
		if (str == null) {
			$jacocoInit[1] = true;
			z = true;
			$jacocoInit[3] = true;
		} else if (str.length() == 0) {
			$jacocoInit[2] = true;
			z = true;
			$jacocoInit[3] = true;
		} else {
			z = false;
			$jacocoInit[4] = true;
		}
		$jacocoInit[5] = true;
		return z;
	}

	public static String padLeft(String text, int length) {
		boolean[] $jacocoInit = $jacocoInit();
		// Pads to at least length characters. Longer text is returned whole, and null prints as
		// "null".
		String padLeft1 = String.format("%1$" + length + "s", text);
		$jacocoInit[6] = true;
		return padLeft1;
	}

	public static String padRight(String text, int length) {
		boolean[] $jacocoInit = $jacocoInit();
		String format = String.format("%1$-" + length + "s", text);
		$jacocoInit[7] = true;
		return format;
	}

	/**
	 * @param inputString - String, welcher zentriert werden soll
	 * @param width       - gesamte Breite des Strings (Breite des Receipts)
	 * @return zentrierter String
	 */
	public static String centerString(String inputString, int width) {
		boolean[] $jacocoInit = $jacocoInit();
		// Splits on \n or \r\n. Empty input yields one empty line, so the result is width/2
		// spaces.
		String[] split = inputString.split("\\r?\\n");
		String str = "";
		int length = split.length;
		$jacocoInit[8] = true;
		for (int i = 0; i < length; i++) {
			String str2 = split[i];
			$jacocoInit[9] = true;
			String str3 = new String();
			$jacocoInit[10] = true;
			int i2 = 0;
			$jacocoInit[11] = true;
			// Left padding is width/2 minus length/2, using integer division. For example, width
			// 40 and an 11-character line give 20 - 5 = 15 spaces. Lines at least as wide as width
			// get no padding.
			for (; i2 < (width / 2) - (str2.length() / 2); i2 = i2 + 1) {
				$jacocoInit[12] = true;
				str3 = str3 + " ";
				$jacocoInit[13] = true;
			}
			StringBuilder sb = new StringBuilder();
			sb.append(str);
			sb.append(str3);
			sb.append(str2);
			// Multi-line input gets the platform line separator after every line, including the
			// last. A single line gets none.
			if (split.length > 1) {
				$jacocoInit[14] = true;
				str2 = System.lineSeparator();
			} else {
				$jacocoInit[15] = true;
				str2 = "";
			}
			sb.append(str2);
			str = sb.toString();
			$jacocoInit[16] = true;
		}
		$jacocoInit[17] = true;
		return str;
	}

	/**
	 * Cuts off the end of the String if it is longer than maxNumberOfCharacters
	 *
	 * @param str                 - String that should be shortened
	 * @param maxNumberOfCharacters - maximum number of characters
	 * @return String
	 */
	public static String truncate(String str, int maxNumberOfCharacters) {
		boolean[] $jacocoInit = $jacocoInit();
		if (str == null) {
			$jacocoInit[18] = true;
			return null;
		}
		// A negative maximum makes substring throw. Null input is returned as null.
		String substring = str.substring(0, Math.min(maxNumberOfCharacters, str.length()));
		$jacocoInit[19] = true;
		return substring;
	}

	/**
	 * @param strText    - zu maskierender String
	 * @param start      - Startposition ab der maskiert werden soll
	 * @param end        - Endposition bis zu der maskiert werden soll
	 * @param maskChar - Symbol, das für die Maskierung genutzt werden soll
	 * @return maskierter String
	 */
	public static String maskString(String strText, int start, int end, char maskChar) {
		boolean[] $jacocoInit = $jacocoInit();
		if (strText == null) {
			$jacocoInit[20] = true;
		} else if (strText.equals("")) {
			$jacocoInit[21] = true;
		} else {
			// Out-of-range bounds are clamped to the string instead of throwing.
			if (start >= 0) {
				$jacocoInit[23] = true;
			} else {
				start = 0;
				$jacocoInit[24] = true;
			}
			if (end > strText.length()) {
				$jacocoInit[26] = true;
				end = strText.length();
				$jacocoInit[27] = true;
			} else {
				$jacocoInit[25] = true;
			}
			if (start > end) {
				$jacocoInit[28] = true;
				return "";
			}
			int iMaskLength = end - start;
			if (iMaskLength == 0) {
				$jacocoInit[29] = true;
				return strText;
			}
			StringBuilder sbMaskString = new StringBuilder(iMaskLength);
			int i = 0;
			$jacocoInit[30] = true;
			while (i < iMaskLength) {
				$jacocoInit[31] = true;
				sbMaskString.append(maskChar);
				i++;
				$jacocoInit[32] = true;
			}
			// For example, "4111222233334444", 4, 12 and '*' give "4111********4444", since end is
			// exclusive.
			String replace = strText.substring(0, start) + sbMaskString.toString() + strText.substring(iMaskLength + start);
			$jacocoInit[33] = true;
			return replace;
		}
		$jacocoInit[22] = true;
		return "";
	}

	/**
	 * @param reference - Prüfet Reference String ob er den Erlaubten Zeichen entspricht, true if valid
	 * @return true/false
	 */
	public static boolean checkReference(String reference) {
		boolean[] $jacocoInit = $jacocoInit();
		// The whole reference must match: 0 to 20 characters from this set, so an empty reference
		// is valid.
		boolean matches = Pattern.matches("[a-zA-Z0-9\\-_+*#.()/%!\"$\\\\/=?:,;\\{\\[\\]}~<>| ]{0,20}", reference);
		$jacocoInit[34] = true;
		return matches;
	}

	/**
	 * Erstellet eine Abtrennung mit anzupassender Länge und Zeichen
	 *
	 * @param character anpassbares Zeichen für die Abtrennung
	 * @param size      anpassbare größe für die Abtrennung
	 * @return String
	 */
	public static String writeDivider(char character, int size) {
		boolean[] $jacocoInit = $jacocoInit();
		// A new char array holds only (char) 0, which replace turns into the divider character.
		// Size 0 gives an empty string, and a negative size throws.
		String replace = new String(new char[size]).replace((char) 0, character);
		$jacocoInit[35] = true;
		return replace;
	}

	private static transient boolean[] $jacocoData;

	private static boolean[] $jacocoInit() {
		boolean[] $jacocoProbes = StringHelper.$jacocoData;
		if ($jacocoProbes != null) {
			return $jacocoProbes;
		}
		$jacocoProbes = Offline.getProbes(-5098986650424084278L, "at/evronix/helper/StringHelper", 36);
		StringHelper.$jacocoData = $jacocoProbes;
		return $jacocoProbes;
	}
}
