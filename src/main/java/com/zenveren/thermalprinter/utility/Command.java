package com.zenveren.thermalprinter.utility;

/**
 * ESC/POS command bytes. Alternatives that the callers size their buffers by (alignment, font,
 * underline, HRI position, bar code system, QR model, drawer pin) have equal lengths.
 */
public final class Command {

    private static final byte LF = 0x0A;
    private static final byte FF = 0x0C;
    private static final byte DLE = 0x10;
    private static final byte DC4 = 0x14;
    private static final byte ESC = 0x1B;
    private static final byte FS = 0x1C;
    private static final byte GS = 0x1D;

    public static final byte[] INITIALIZATION = {ESC, '@'};
    public static final byte[] SELF_TEST = {GS, '(', 'A', 2, 0, 0, 2};
    public static final byte[] LINE_FEED = {LF};
    public static final byte[] FORM_FEED = {FF};
    // GS V 66 n: feed n lines, then partial cut (n follows)
    public static final byte[] PARTIAL_CUT = {GS, 'V', 66};
    public static final byte[] PARTIAL_CUT_NO_FEED = {GS, 'V', 1};

    //--- Text
    public static final byte[] ALIGNMENT_LEFT = {ESC, 'a', 0};
    public static final byte[] ALIGNMENT_CENTER = {ESC, 'a', 1};
    public static final byte[] ALIGNMENT_RIGHT = {ESC, 'a', 2};
    public static final byte[] DEVICE_FONT_A = {ESC, 'M', 0};
    public static final byte[] DEVICE_FONT_B = {ESC, 'M', 1};
    public static final byte[] DEVICE_FONT_C = {ESC, 'M', 2};
    public static final byte[] UNDERLINE_OFF = {ESC, '-', 0};
    public static final byte[] UNDERLINE_1DOT_THICK = {ESC, '-', 1};
    public static final byte[] UNDERLINE_2DOT_THICK = {ESC, '-', 2};
    public static final byte[] EMPHASIZED_OFF = {ESC, 'E', 0};
    public static final byte[] EMPHASIZED_ON = {ESC, 'E', 1};
    public static final byte[] REVERSE_OFF = {GS, 'B', 0};
    public static final byte[] REVERSE_ON = {GS, 'B', 1};
    // GS ! n (n follows: width high nibble, height low nibble)
    public static final byte[] CHARACTER_SIZE = {GS, '!'};
    // ESC t n (n follows)
    public static final byte[] CHARACTER_CODE_PAGE = {ESC, 't'};

    //--- Code pages (ESC t n)
    public static final byte[] CODE_PAGE_437_USA = {ESC, 't', 0};
    public static final byte[] CODE_PAGE_KATAKANA = {ESC, 't', 1};
    public static final byte[] CODE_PAGE_850_MULTILINGUAL = {ESC, 't', 2};
    public static final byte[] CODE_PAGE_860_PORTUGUESE = {ESC, 't', 3};
    public static final byte[] CODE_PAGE_863_CCANADIAN_FRENCH = {ESC, 't', 4};
    public static final byte[] CODE_PAGE_865_NORDIC = {ESC, 't', 5};
    public static final byte[] CODE_PAGE_1252_LATIN1 = {ESC, 't', 16};
    public static final byte[] CODE_PAGE_866_CYRILLIC2 = {ESC, 't', 17};
    public static final byte[] CODE_PAGE_852_LATIN2 = {ESC, 't', 18};
    public static final byte[] CODE_PAGE_858_EURO = {ESC, 't', 19};
    public static final byte[] CODE_PAGE_862_HEBREW_DOS_CODE = {ESC, 't', 21};
    public static final byte[] CODE_PAGE_864_ARABIC = {ESC, 't', 22};
    public static final byte[] CODE_PAGE_THAI42 = {ESC, 't', 23};
    public static final byte[] CODE_PAGE_1253_GREEK = {ESC, 't', 24};
    public static final byte[] CODE_PAGE_1254_TURKISH = {ESC, 't', 25};
    public static final byte[] CODE_PAGE_1257_BALTIC = {ESC, 't', 26};
    public static final byte[] CODE_PAGE_FARSI = {ESC, 't', 27};
    public static final byte[] CODE_PAGE_1251_CYRILLIC = {ESC, 't', 28};
    public static final byte[] CODE_PAGE_737_GREEK = {ESC, 't', 29};
    public static final byte[] CODE_PAGE_775_BALTIC = {ESC, 't', 30};
    public static final byte[] CODE_PAGE_THAI14 = {ESC, 't', 31};
    public static final byte[] CODE_PAGE_1255_HEBREW_NEW_CODE = {ESC, 't', 33};
    public static final byte[] CODE_PAGE_THAI11 = {ESC, 't', 34};
    public static final byte[] CODE_PAGE_THAI18 = {ESC, 't', 35};
    public static final byte[] CODE_PAGE_855_CYRILLIC = {ESC, 't', 36};
    public static final byte[] CODE_PAGE_857_TURKISH = {ESC, 't', 37};
    public static final byte[] CODE_PAGE_928_GREEK = {ESC, 't', 38};
    public static final byte[] CODE_PAGE_THAI16 = {ESC, 't', 39};
    public static final byte[] CODE_PAGE_1256_ARB = {ESC, 't', 40};
    public static final byte[] CODE_PAGE_1258_VIETNAM = {ESC, 't', 41};
    public static final byte[] CODE_PAGE_KHMER_CAMBODIA = {ESC, 't', 42};
    public static final byte[] CODE_PAGE_1250_CZECH = {ESC, 't', 47};

    //--- Double-byte fonts: FS C n selects the kanji code system, FS & enters double-byte mode
    public static final byte[] KS5601 = {FS, '&'};
    public static final byte[] BIG5_GB2312 = {FS, '&'};
    public static final byte[] SHIFT_JIS = {FS, 'C', 1, FS, '&'};

    //--- 1D bar codes
    public static final byte[] BAR_CODE_WIDTH = {GS, 'w'};
    public static final byte[] BAR_CODE_HEIGHT = {GS, 'h'};
    public static final byte[] HRI_CHARACTERS_NOT_PRINTED = {GS, 'H', 0};
    public static final byte[] HRI_CHARACTERS_ABOVE_BAR_CODE = {GS, 'H', 1};
    public static final byte[] HRI_CHARACTERS_BELOW_BAR_CODE = {GS, 'H', 2};
    public static final byte[] HRI_CHARACTERS_ABOVE_AND_BELOW_BAR_CODE = {GS, 'H', 3};
    // GS k m n d1...dn (n and the data follow)
    public static final byte[] BAR_CODE_UPC_A = {GS, 'k', 65};
    public static final byte[] BAR_CODE_UPC_E = {GS, 'k', 66};
    public static final byte[] BAR_CODE_EAN13 = {GS, 'k', 67};
    public static final byte[] BAR_CODE_EAN8 = {GS, 'k', 68};
    public static final byte[] BAR_CODE_CODE39 = {GS, 'k', 69};
    public static final byte[] BAR_CODE_ITF = {GS, 'k', 70};
    public static final byte[] BAR_CODE_CODABAR = {GS, 'k', 71};
    public static final byte[] BAR_CODE_CODE93 = {GS, 'k', 72};
    public static final byte[] BAR_CODE_CODE128 = {GS, 'k', 73};

    //--- 2D codes: GS ( k pL pH cn fn ..., cn 0x30 PDF417, 0x31 QR, 0x36 DataMatrix
    public static final byte[] PDF417_COLUMN_NUMBER_AUTO = {GS, '(', 'k', 3, 0, 0x30, 0x41, 0};
    public static final byte[] PDF417_ROW_NUMBER_AUTO = {GS, '(', 'k', 3, 0, 0x30, 0x42, 0};
    public static final byte[] PDF417_WIDTH = {GS, '(', 'k', 3, 0, 0x30, 0x43};
    public static final byte[] PDF417_HEIGHT = {GS, '(', 'k', 3, 0, 0x30, 0x44};
    public static final byte[] PDF417_STORE = {GS, '(', 'k'};
    public static final byte[] PDF417_STORE_PARAMETER = {0x30, 0x50, 0x30};
    public static final byte[] PDF417_PRINT = {GS, '(', 'k', 3, 0, 0x30, 0x51, 0x30};

    public static final byte[] QR_CODE_MODEL1 = {GS, '(', 'k', 4, 0, 0x31, 0x41, 0x31, 0};
    public static final byte[] QR_CODE_MODEL2 = {GS, '(', 'k', 4, 0, 0x31, 0x41, 0x32, 0};
    public static final byte[] QR_CODE_VERSION = {GS, '(', 'k', 3, 0, 0x31, 0x42};
    public static final byte[] QR_CODE_SIZE = {GS, '(', 'k', 3, 0, 0x31, 0x43};
    public static final byte[] QR_CODE_ERROR_CORRECTION_LEVEL = {GS, '(', 'k', 3, 0, 0x31, 0x45};
    public static final byte[] QR_CODE_STORE = {GS, '(', 'k'};
    public static final byte[] QR_CODE_STORE_PARAMETER = {0x31, 0x50, 0x30};
    public static final byte[] QR_CODE_PRINT = {GS, '(', 'k', 3, 0, 0x31, 0x51, 0x30};

    public static final byte[] DATA_MATRIX_SIZE = {GS, '(', 'k', 3, 0, 0x36, 0x43};
    public static final byte[] DATA_MATRIX_STORE = {GS, '(', 'k'};
    public static final byte[] DATA_MATRIX_STORE_PARAMETER = {0x36, 0x50, 0x30};
    public static final byte[] DATA_MATRIX_PRINT = {GS, '(', 'k', 3, 0, 0x36, 0x51, 0x30};

    //--- Images: GS v 0 m (xL xH yL yH and the raster follow), NV graphics GS ( L pL pH m fn ...
    public static final byte[] RASTER_BIT_IMAGE_NORMAL = {GS, 'v', '0', 0};
    public static final byte[] NV_IMAGE_DEFINITION = {GS, '(', 'L'};
    public static final byte[] NV_IMAGE_DEFINITION_FUNCTION = {0x30, 0x43, 0x30};
    public static final byte[] NV_IMAGE_PRINT = {GS, '(', 'L', 6, 0, 0x30, 0x45};
    public static final byte[] NV_IMAGE_PRINT_FOOTER = {1, 1};
    public static final byte[] NV_IMAGE_REMOVAL = {GS, '(', 'L', 4, 0, 0x30, 0x42};
    public static final byte[] NV_IMAGE_ALL_REMOVAL = {GS, '(', 'L', 5, 0, 0x30, 0x41, 'C', 'L', 'R'};
    public static final byte[] NV_IMAGE_KEY_CODE_LIST = {GS, '(', 'L', 4, 0, 0x30, 0x40, 'K', 'C'};

    //--- Page mode
    public static final byte[] PAGE_MODE = {ESC, 'L'};
    public static final byte[] STANDARD_MODE = {ESC, 'S'};
    public static final byte[] PRINT_AREA = {ESC, 'W'};
    public static final byte[] PRINT_DIRECION_LEFT_TO_RIGHT = {ESC, 'T', 0};
    public static final byte[] PRINT_DIRECION_BOTTOM_TO_TOP = {ESC, 'T', 1};
    public static final byte[] PRINT_DIRECION_RIGHT_TO_LEFT = {ESC, 'T', 2};
    public static final byte[] PRINT_DIRECION_TOP_TO_BOTTOM = {ESC, 'T', 3};
    public static final byte[] ABSOLUTE_POSITION = {ESC, '$'};
    public static final byte[] ABSOLUTE_VERTICAL_POSITION = {GS, '$'};

    //--- Status and IDs: replies to GS I 65..69 are 0x5F, text, NUL
    public static final byte[] REAL_TIME_OFF_LINE_STATUS = {DLE, 0x04, 2};
    public static final byte[] REAL_TIME_PAPER_ROLL_SENSOR_STATUS = {DLE, 0x04, 4};
    public static final byte[] ENABLE_ASB = {GS, 'a', 0x0F};
    public static final byte[] DISABLE_ASB = {GS, 'a', 0};
    public static final byte[] PRINTER_ID_MODEL_ID = {GS, 'I', 1};
    public static final byte[] PRINTER_ID_FIRMWARE_VERSION = {GS, 'I', 65};
    public static final byte[] PRINTER_ID_MANUFACTURER = {GS, 'I', 66};
    public static final byte[] PRINTER_ID_PRINTER_MODEL = {GS, 'I', 67};
    public static final byte[] PRINTER_ID_CODE_PAGE = {GS, 'I', 69};

    //--- Drawer: DLE DC4 1 m t, pulse of t x 100 ms on pin m (t follows)
    public static final byte[] DRAWER_CONNECTOR_PIN2 = {DLE, DC4, 1, 0};
    public static final byte[] DRAWER_CONNECTOR_PIN5 = {DLE, DC4, 1, 1};
}
