/*
 * Static text utilities for null or empty checks, fixed-width padding, centering multi-line text,
 * truncation, masking a character range, validating a short reference and building
 * repeated-character dividers. The methods do not call one another. The only state they share is
 * the coverage flag array, which $jacocoInit fetches from JaCoCo on first use and then reuses.
 */
package at.elteria.helper;

import java.util.regex.Pattern;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class StringHelper {
    private static transient boolean[] $jacocoData;

    public StringHelper() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Returns true for null or zero length; a whitespace-only string such as " " counts as
     * non-empty.
     */
    public static boolean isNullOrEmpty(String str) {
        boolean[] $jacocoInit = $jacocoInit();
        if (str == null) {
            $jacocoInit[1] = true;
        } else if (str.length() != 0) {
            $jacocoInit[4] = true;
            $jacocoInit[5] = true;
            return false;
        } else {
            $jacocoInit[2] = true;
        }
        $jacocoInit[3] = true;
        $jacocoInit[5] = true;
        return true;
    }

    public static String padLeft(String strText, int totalStringLength) {
        boolean[] $jacocoInit = $jacocoInit();
        // Builds a format such as "%1$5s", which right-aligns, so padLeft("ab", 5) gives "   ab";
        // longer text is returned unchanged and null text prints as "null".
        String paddedString = String.format("%1$" + totalStringLength + "s", strText);
        $jacocoInit[6] = true;
        return paddedString;
    }

    public static String padRight(String strText, int totalStringLength) {
        boolean[] $jacocoInit = $jacocoInit();
        // The minus flag left-aligns, so padRight("ab", 5) gives "ab   ".
        String paddedString = String.format("%1$-" + totalStringLength + "s", strText);
        $jacocoInit[7] = true;
        return paddedString;
    }

    public static String centerString(String inputString, int lineWidth) {
        boolean[] $jacocoInit = $jacocoInit();
        // Splits on both LF and CRLF line endings; trailing empty lines are dropped by split.
        String[] lines = inputString.split("\\r?\\n");
        String textBlock = "";
        int length = lines.length;
        $jacocoInit[8] = true;
        int i = 0;
        while (i < length) {
            String line = lines[i];
            $jacocoInit[9] = true;
            String padding = new String();
            $jacocoInit[10] = true;
            int j = 0;
            $jacocoInit[11] = true;
            // Uses integer halves: width 10 and line "abc" give 5 - 1 = 4 leading spaces; a line
            // wider than lineWidth gets none, and no trailing padding is ever added.
            while (j < (lineWidth / 2) - (line.length() / 2)) {
                $jacocoInit[12] = true;
                padding = padding + " ";
                j++;
                $jacocoInit[13] = true;
            }
            StringBuilder block = new StringBuilder().append(textBlock).append(padding).append(line);
            String lineEnd;
            // With more than one line, a platform separator follows every line including the last;
            // single-line input gets none.
            if (lines.length > 1) {
                $jacocoInit[14] = true;
                lineEnd = System.lineSeparator();
            } else {
                $jacocoInit[15] = true;
                lineEnd = "";
            }
            textBlock = block.append(lineEnd).toString();
            i++;
            $jacocoInit[16] = true;
        }
        $jacocoInit[17] = true;
        return textBlock;
    }

    public static String truncate(String strText, int length) {
        boolean[] $jacocoInit = $jacocoInit();
        if (strText == null) {
            $jacocoInit[18] = true;
            return null;
        }
        // Math.min keeps the cut inside short strings; a negative length makes substring throw
        // StringIndexOutOfBoundsException.
        String truncated = strText.substring(0, Math.min(length, strText.length()));
        $jacocoInit[19] = true;
        return truncated;
    }

    /**
     * Null or empty text yields "". Start is clamped up to 0 and end down to the text length, so
     * maskString("12345678", 2, 6, '*') gives "12****78".
     */
    public static String maskString(String strText, int start, int end, char maskChar) {
        boolean[] $jacocoInit = $jacocoInit();
        if (strText == null) {
            $jacocoInit[20] = true;
        } else if (!strText.equals("")) {
            if (start >= 0) {
                $jacocoInit[23] = true;
            } else {
                start = 0;
                $jacocoInit[24] = true;
            }
            if (end <= strText.length()) {
                $jacocoInit[25] = true;
            } else {
                $jacocoInit[26] = true;
                end = strText.length();
                $jacocoInit[27] = true;
            }
            // Reached also when end is negative, since start is already at least 0.
            if (start > end) {
                $jacocoInit[28] = true;
                return "";
            }
            int maskLength = end - start;
            if (maskLength == 0) {
                $jacocoInit[29] = true;
                return strText;
            }
            StringBuilder sbMaskString = new StringBuilder(maskLength);
            int i = 0;
            $jacocoInit[30] = true;
            while (i < maskLength) {
                $jacocoInit[31] = true;
                sbMaskString.append(maskChar);
                i++;
                $jacocoInit[32] = true;
            }
            // Keeps the text before start, the mask, and everything from the original end onward.
            String maskString = strText.substring(0, start) + sbMaskString.toString() + strText.substring(start + maskLength);
            $jacocoInit[33] = true;
            return maskString;
        } else {
            $jacocoInit[21] = true;
        }
        $jacocoInit[22] = true;
        return "";
    }

    public static boolean checkReference(String reference) {
        boolean[] $jacocoInit = $jacocoInit();
        // Accepts 0 to 20 letters, digits, spaces or listed punctuation, so the empty string
        // matches; a null reference makes Pattern.matches throw NullPointerException.
        boolean matches = Pattern.matches("[a-zA-Z0-9\\-_+*#.()/%!\"$\\\\/=?:,;\\{\\[\\]}~<>| ]{0,20}", reference);
        $jacocoInit[34] = true;
        return matches;
    }

    public static String writeDivider(char dividerSymbol, int length) {
        boolean[] $jacocoInit = $jacocoInit();
        // A new char array is filled with '\0', which replace turns into the symbol; length 0
        // gives "" and a negative length throws NegativeArraySizeException.
        String divider = new String(new char[length]).replace('\0', dividerSymbol);
        $jacocoInit[35] = true;
        return divider;
    }

    /**
     * Fetches the 36-flag array once, stores it in $jacocoData and returns the cached array on
     * later calls.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            $jacocoInit = Offline.getProbes(-8355939758462430756L, "at/elteria/helper/StringHelper", 36);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }
}
