/*
 * Converts between the app's code-page numbers and what a thermal printer needs. It encodes text
 * for a chosen code page, picks the command bytes that switch the printer to that page or to a
 * double-byte font, and names the code page that a memory-switch setting stands for. getBytes and
 * getCodePageCommand use the same T_3II constants in the same case order, so a caller who passes
 * one number to both gets text bytes that match the page the command selects. For an unknown page,
 * getBytes falls back to a charset chosen from the default locale, while getCodePageCommand
 * returns null. The two name lookups compare a whole byte array against parallel tables and return
 * the name at the matching index.
 */
package com.zenveren.thermalprinter.property;

import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;
import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.charset.Cp437;
import com.zenveren.thermalprinter.charset.Cp737;
import com.zenveren.thermalprinter.charset.Cp775;
import com.zenveren.thermalprinter.charset.Cp850;
import com.zenveren.thermalprinter.charset.Cp852;
import com.zenveren.thermalprinter.charset.Cp855;
import com.zenveren.thermalprinter.charset.Cp857;
import com.zenveren.thermalprinter.charset.Cp858;
import com.zenveren.thermalprinter.charset.Cp860;
import com.zenveren.thermalprinter.charset.Cp862;
import com.zenveren.thermalprinter.charset.Cp863;
import com.zenveren.thermalprinter.charset.Cp864;
import com.zenveren.thermalprinter.charset.Cp865;
import com.zenveren.thermalprinter.charset.Cp866;
import com.zenveren.thermalprinter.charset.Cp928;
import com.zenveren.thermalprinter.charset.Farsi;
import com.zenveren.thermalprinter.charset.Katakana;
import com.zenveren.thermalprinter.charset.KhmerCambodia;
import com.zenveren.thermalprinter.charset.Thai11;
import com.zenveren.thermalprinter.charset.Thai14;
import com.zenveren.thermalprinter.charset.Thai16;
import com.zenveren.thermalprinter.charset.Thai18;
import com.zenveren.thermalprinter.charset.Thai42;
import com.zenveren.thermalprinter.charset.Windows1250;
import com.zenveren.thermalprinter.charset.Windows1251;
import com.zenveren.thermalprinter.charset.Windows1252;
import com.zenveren.thermalprinter.charset.Windows1253;
import com.zenveren.thermalprinter.charset.Windows1254;
import com.zenveren.thermalprinter.charset.Windows1255;
import com.zenveren.thermalprinter.charset.Windows1256;
import com.zenveren.thermalprinter.charset.Windows1257;
import com.zenveren.thermalprinter.charset.Windows1258;
import com.zenveren.thermalprinter.utility.Command;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Holds only static members; its only state is the lookup tables below, which are read but never
 * written here.
 */
@SuppressWarnings("WeakerAccess")
public final class CodePageManager {

    /**
     * Log tag taken from the class's simple name, so every log line here is labelled with it.
     */
    private static final String TAG = CodePageManager.class.getSimpleName();
    /**
     * Gates every debug log in this class; when false, the log calls and their string building are
     * skipped.
     */
    private static final boolean D = BuildFlags.D;

    /**
     * With isDoubleByteFont true, getCodePageCommand compares codePage against these four values.
     * getBytes has no case for them, so passing one to it reaches the locale fallback.
     */
    public static final byte DOUBLE_BYTE_FONT_KOREAN = (byte) 124;
    public static final byte DOUBLE_BYTE_FONT_CHINESE_BIG5 = (byte) 125;
    public static final byte DOUBLE_BYTE_FONT_CHINESE_GB2312 = (byte) 126;
    public static final byte DOUBLE_BYTE_FONT_JAPANESE = (byte) 127;

    /**
     * Each row is an 8-byte setting. Its index is the index of its name in
     * SINGLE_BYTE_CODE_PAGE_NAME, so row order carries meaning. A new row must go in at the same
     * position as its name, and both tables must stay the same length (33 entries now).
     */
    private static final byte[][] MEMORY_SWITCH2 = {
            {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x30, 0x31, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x30, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x30, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x30, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x31, 0x30, 0x31, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30, 0x30},
            {0x31, 0x31, 0x31, 0x31, 0x31, 0x30, 0x30, 0x30},
            {0x30, 0x30, 0x31, 0x30, 0x30, 0x31, 0x30, 0x30},};

    /**
     * Row index selects the name at the same index in DOUBLE_BYTE_CODE_PAGE_NAME; four rows for
     * four names.
     */
    private static final byte[][] MEMORY_SWITCH12 = {
            {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x31},
            {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x31, 0x30},
            {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x31, 0x30},
            {0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x31, 0x31},};

    /**
     * The page number inside each name is only text. Position alone links a name to its
     * memory-switch row; for example, row 6 of MEMORY_SWITCH2 yields "Page 16 1252 (Latin I)".
     */
    private static final String[] SINGLE_BYTE_CODE_PAGE_NAME = {
            "Page 0 437(USA, standard Europe)",
            "Page 1 Katakana",
            "Page 2 850 (Multilingual)",
            "Page 3 860 (Portuguese)",
            "Page 4 863 (Canadian-French)",
            "Page 5 865 (Nordic)",
            "Page 16 1252 (Latin I)",
            "Page 17 866 (Cyrillic #2)",
            "Page 18 852 (Latin 2)",
            "Page 19 858 (Euro)",
            "Page 21 862 (Hebrew DOS code)",
            "Page 22 864 (Arabic)",
            "Page 23 Thai42",
            "Page 24 1253 (Greek)",
            "Page 25 1254 (Turkish)",
            "Page 26 1257 (Baltic)",
            "Page 27 Farsi",
            "Page 28 1251 (Cyrillic)",
            "Page 29 737 (Greek)",
            "Page 30 775 (Baltic)",
            "Page 31 Thai14",
            "Page 32 Hebrew Old code",
            "Page 33 1255 (Hebrew Newcode)",
            "Page 34 Thai11",
            "Page 35 Thai18",
            "Page 36 855 (Cyrillic)",
            "Page 37 857 (Turkish)",
            "Page 38 928 (Greek)",
            "Page 39 Thai16",
            "Page 40 1256 (ARB)",
            "Page 41 1258 (Vietnam)",
            "Page 42 Khmer (Cambodia)",
            "Page 47 1250 (Czech)",
    };

    /**
     * Index-aligned with MEMORY_SWITCH12. It is listed in the same order as the DOUBLE_BYTE_FONT
     * constants 124 to 127, but nothing here converts one to the other.
     */
    private static String[] DOUBLE_BYTE_CODE_PAGE_NAME = {
            "KS5601",
            "BIG5",
            "GB2312",
            "SHIFT-JIS"};

    /**
     * Encodes text with the charset class that matches codePage, building a fresh charset object
     * on each call. The single-byte cases mirror those in getCodePageCommand one for one. text
     * must be non-null, because every branch calls getBytes on it. The result is non-null on
     * return, since every path assigns it or throws.
     */
    public static byte[] getBytes(String text, int codePage) {
        // Starts as null only as a placeholder; every case and both paths of the default branch
        // overwrite it before it is read.
        byte[] result = null;
        switch (codePage) {
            case T_3II.CODE_PAGE_437_USA:
                // String.getBytes(Charset) replaces characters the charset cannot map with its
                // replacement bytes instead of throwing. Text outside the page still prints, just
                // with substitutes.
                result = text.getBytes(new Cp437());
                break;
            case T_3II.CODE_PAGE_KATAKANA:
                result = text.getBytes(new Katakana());
                break;
            case T_3II.CODE_PAGE_850_MULTILINGUAL:
                result = text.getBytes(new Cp850());
                break;
            case T_3II.CODE_PAGE_860_PORTUGUESE:
                result = text.getBytes(new Cp860());
                break;
            case T_3II.CODE_PAGE_863_CANADIAN_FRENCH:
                result = text.getBytes(new Cp863());
                break;
            case T_3II.CODE_PAGE_865_NORDIC:
                result = text.getBytes(new Cp865());
                break;
            case T_3II.CODE_PAGE_1252_LATIN1:
                result = text.getBytes(new Windows1252());
                break;
            case T_3II.CODE_PAGE_866_CYRILLIC2:
                result = text.getBytes(new Cp866());
                break;
            case T_3II.CODE_PAGE_852_LATIN2:
                result = text.getBytes(new Cp852());
                break;
            case T_3II.CODE_PAGE_858_EURO:
                result = text.getBytes(new Cp858());
                break;
            case T_3II.CODE_PAGE_862_HEBREW_DOS_CODE:
                result = text.getBytes(new Cp862());
                break;
            case T_3II.CODE_PAGE_864_ARABIC:
                result = text.getBytes(new Cp864());
                break;
            case T_3II.CODE_PAGE_THAI42:
                result = text.getBytes(new Thai42());
                break;
            case T_3II.CODE_PAGE_1253_GREEK:
                result = text.getBytes(new Windows1253());
                break;
            case T_3II.CODE_PAGE_1254_TURKISH:
                result = text.getBytes(new Windows1254());
                break;
            case T_3II.CODE_PAGE_1257_BALTIC:
                result = text.getBytes(new Windows1257());
                break;
            case T_3II.CODE_PAGE_FARSI:
                result = text.getBytes(new Farsi());
                break;
            case T_3II.CODE_PAGE_1251_CYRILLIC:
                result = text.getBytes(new Windows1251());
                break;
            case T_3II.CODE_PAGE_737_GREEK:
                result = text.getBytes(new Cp737());
                break;
            case T_3II.CODE_PAGE_775_BALTIC:
                result = text.getBytes(new Cp775());
                break;
            case T_3II.CODE_PAGE_THAI14:
                result = text.getBytes(new Thai14());
                break;
            case T_3II.CODE_PAGE_1255_HEBREW_NEW_CODE:
                result = text.getBytes(new Windows1255());
                break;
            case T_3II.CODE_PAGE_THAI11:
                result = text.getBytes(new Thai11());
                break;
            case T_3II.CODE_PAGE_THAI18:
                result = text.getBytes(new Thai18());
                break;
            case T_3II.CODE_PAGE_855_CYRILLIC:
                result = text.getBytes(new Cp855());
                break;
            case T_3II.CODE_PAGE_857_TURKISH:
                result = text.getBytes(new Cp857());
                break;
            case T_3II.CODE_PAGE_928_GREEK:
                result = text.getBytes(new Cp928());
                break;
            case T_3II.CODE_PAGE_THAI16:
                result = text.getBytes(new Thai16());
                break;
            case T_3II.CODE_PAGE_1256_ARABIC:
                result = text.getBytes(new Windows1256());
                break;
            case T_3II.CODE_PAGE_1258_VIETNAM:
                result = text.getBytes(new Windows1258());
                break;
            case T_3II.CODE_PAGE_KHMER_CAMBODIA:
                result = text.getBytes(new KhmerCambodia());
                break;
            case T_3II.CODE_PAGE_1250_CZECH:
                result = text.getBytes(new Windows1250());
                break;
            default:
                // Unknown code page: encode with the double-byte charset of the default locale
                Locale locale = Locale.getDefault();
                // Language and country alone decide the fallback charset; variant and script are
                // ignored.
                String language = locale.getLanguage();
                String country = locale.getCountry();

                try {
                    if (D)
                        Log.d(TAG, "Default Locale: " + locale + ", Language: " + language + ", Country: " + country);
                    // Compares with the language of a Locale built from "ko" rather than a
                    // literal, so both sides go through the same Locale normalization of language
                    // codes.
                    if (language.equals(new Locale("ko").getLanguage())) {
                        // getBytes(String) names the charset by string, which is why this branch
                        // can throw UnsupportedEncodingException when the runtime lacks it.
                        result = text.getBytes("EUC_KR");
                        // The decode here exists only to show in the log that the bytes
                        // round-trip. It runs a second conversion, and only when D is set.
                        if (D)
                            Log.d(TAG, "EUC_KR: " + new String(result, "EUC_KR"));
                    } else if (language.equals(new Locale("ja").getLanguage())) {
                        result = text.getBytes("SHIFT_JIS");
                        if (D)
                            Log.d(TAG, "SHIFT_JIS: " + new String(result, "SHIFT_JIS"));
                    } else if (language.equals(new Locale("zh").getLanguage())) {
                        // For example, zh_CN gives EUC_CN, while zh_TW, zh_HK or plain zh with an
                        // empty country all go to BIG5.
                        if (country.equals("CN")) {
                            result = text.getBytes("EUC_CN");
                            if (D)
                                Log.d(TAG, "EUC_CN: " + new String(result, "EUC_CN"));
                        } else {
                            result = text.getBytes("BIG5");
                            if (D)
                                Log.d(TAG, "BIG5: " + new String(result, "BIG5"));
                        }
                    } else
                        result = text.getBytes();
                } catch (UnsupportedEncodingException e) {
                    // If a named charset is missing, the trace is printed and the platform default
                    // is used, so the method still returns bytes instead of failing.
                    e.printStackTrace();
                    result = text.getBytes();
                }
                break;
        }
        // Debug only. Character count and byte count differ whenever a double-byte or multi-byte
        // charset was used; "한국", for instance, is 2 characters and 4 bytes in EUC_KR.
        if (D && text != null)
            Log.d(TAG, "Text length: " + text.length() + ", Bytes Length: " + result.length);
        return result;
    }

    /**
     * Returns the Command byte sequence that switches the printer to codePage. isDoubleByteFont
     * picks which set codePage is read against: the four DOUBLE_BYTE_FONT values, or the T_3II
     * single-byte pages. A value with no case in the chosen set returns null, so callers must
     * check before sending. For example, (125, true) and (126, true) both give BIG5_GB2312.
     */
    public static byte[] getCodePageCommand(int codePage, boolean isDoubleByteFont) {

        if (isDoubleByteFont) {
            switch (codePage) {
                // The byte constants widen to int for the comparison, so codePage must be 124 to
                // 127 to match any case in this switch.
                case DOUBLE_BYTE_FONT_KOREAN:
                    return Command.KS5601;
                case DOUBLE_BYTE_FONT_CHINESE_BIG5:
                // Big5 and GB2312 share one command, so this method returns the same bytes for
                // either value.
                case DOUBLE_BYTE_FONT_CHINESE_GB2312:
                    return Command.BIG5_GB2312;
                case DOUBLE_BYTE_FONT_JAPANESE:
                    return Command.SHIFT_JIS;
            }
        } else {
            // Case order and constants match those in getBytes. A page added there needs a
            // matching case here, or its text would be sent without a page switch.
            switch (codePage) {
                case T_3II.CODE_PAGE_437_USA:
                    return Command.CODE_PAGE_437_USA;
                case T_3II.CODE_PAGE_KATAKANA:
                    return Command.CODE_PAGE_KATAKANA;
                case T_3II.CODE_PAGE_850_MULTILINGUAL:
                    return Command.CODE_PAGE_850_MULTILINGUAL;
                case T_3II.CODE_PAGE_860_PORTUGUESE:
                    return Command.CODE_PAGE_860_PORTUGUESE;
                case T_3II.CODE_PAGE_863_CANADIAN_FRENCH:
                    return Command.CODE_PAGE_863_CCANADIAN_FRENCH;
                case T_3II.CODE_PAGE_865_NORDIC:
                    return Command.CODE_PAGE_865_NORDIC;
                case T_3II.CODE_PAGE_1252_LATIN1:
                    return Command.CODE_PAGE_1252_LATIN1;
                case T_3II.CODE_PAGE_866_CYRILLIC2:
                    return Command.CODE_PAGE_866_CYRILLIC2;
                case T_3II.CODE_PAGE_852_LATIN2:
                    return Command.CODE_PAGE_852_LATIN2;
                case T_3II.CODE_PAGE_858_EURO:
                    return Command.CODE_PAGE_858_EURO;
                case T_3II.CODE_PAGE_862_HEBREW_DOS_CODE:
                    return Command.CODE_PAGE_862_HEBREW_DOS_CODE;
                case T_3II.CODE_PAGE_864_ARABIC:
                    return Command.CODE_PAGE_864_ARABIC;
                case T_3II.CODE_PAGE_THAI42:
                    return Command.CODE_PAGE_THAI42;
                case T_3II.CODE_PAGE_1253_GREEK:
                    return Command.CODE_PAGE_1253_GREEK;
                case T_3II.CODE_PAGE_1254_TURKISH:
                    return Command.CODE_PAGE_1254_TURKISH;
                case T_3II.CODE_PAGE_1257_BALTIC:
                    return Command.CODE_PAGE_1257_BALTIC;
                case T_3II.CODE_PAGE_FARSI:
                    return Command.CODE_PAGE_FARSI;
                case T_3II.CODE_PAGE_1251_CYRILLIC:
                    return Command.CODE_PAGE_1251_CYRILLIC;
                case T_3II.CODE_PAGE_737_GREEK:
                    return Command.CODE_PAGE_737_GREEK;
                case T_3II.CODE_PAGE_775_BALTIC:
                    return Command.CODE_PAGE_775_BALTIC;
                case T_3II.CODE_PAGE_THAI14:
                    return Command.CODE_PAGE_THAI14;
                case T_3II.CODE_PAGE_1255_HEBREW_NEW_CODE:
                    return Command.CODE_PAGE_1255_HEBREW_NEW_CODE;
                case T_3II.CODE_PAGE_THAI11:
                    return Command.CODE_PAGE_THAI11;
                case T_3II.CODE_PAGE_THAI18:
                    return Command.CODE_PAGE_THAI18;
                case T_3II.CODE_PAGE_855_CYRILLIC:
                    return Command.CODE_PAGE_855_CYRILLIC;
                case T_3II.CODE_PAGE_857_TURKISH:
                    return Command.CODE_PAGE_857_TURKISH;
                case T_3II.CODE_PAGE_928_GREEK:
                    return Command.CODE_PAGE_928_GREEK;
                case T_3II.CODE_PAGE_THAI16:
                    return Command.CODE_PAGE_THAI16;
                case T_3II.CODE_PAGE_1256_ARABIC:
                    return Command.CODE_PAGE_1256_ARB;
                case T_3II.CODE_PAGE_1258_VIETNAM:
                    return Command.CODE_PAGE_1258_VIETNAM;
                case T_3II.CODE_PAGE_KHMER_CAMBODIA:
                    return Command.CODE_PAGE_KHMER_CAMBODIA;
                case T_3II.CODE_PAGE_1250_CZECH:
                    return Command.CODE_PAGE_1250_CZECH;
            }
        }
        // Reached when neither switch returned. null means no command was found for this codePage
        // and flag pair.
        return null;
    }

    /**
     * Scans MEMORY_SWITCH2 for a row equal in length and content to memorySwitch, and returns the
     * name at the same index in SINGLE_BYTE_CODE_PAGE_NAME. The first matching row decides. A null
     * or unmatched array returns null, since Arrays.equals finds null unequal to every non-null
     * row.
     */
    public static String getSingleByteCodePageName(byte[] memorySwitch) {
        for (int i = 0; i < MEMORY_SWITCH2.length; i++) {
            if (Arrays.equals(memorySwitch, MEMORY_SWITCH2[i])) {
                return SINGLE_BYTE_CODE_PAGE_NAME[i];
            }
        }
        return null;
    }

    /**
     * Same lookup over MEMORY_SWITCH12 and DOUBLE_BYTE_CODE_PAGE_NAME. The scan stops at the first
     * equal row, so row order decides which name comes back. An array of the wrong length, or
     * null, matches nothing and returns null.
     */
    public static String getDoubleByteCodePageName(byte[] memorySwitch) {
        for (int i = 0; i < MEMORY_SWITCH12.length; i++) {
            if (Arrays.equals(memorySwitch, MEMORY_SWITCH12[i])) {
                return DOUBLE_BYTE_CODE_PAGE_NAME[i];
            }
        }
        return null;
    }
}
