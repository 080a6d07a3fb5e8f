package com.zenveren.thermalprinter.print;

import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;
import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.utility.Command;

import java.nio.ByteBuffer;

/**
 * Bar Code class.
 *
 */
public final class BarCodeManager {

    private static final String TAG = BarCodeManager.class.getSimpleName();
    private static final boolean D = BuildFlags.D;

    /** data index. */
    private static final int INDEX_NUMERIC = 0;

    /** data index. */
    private static final int INDEX_ALPAH_NUMERIC = 1;

    /** data index. */
    private static final int INDEX_BINARY = 2;

    /** validation table. */
    private final static int[][][] VALIDATION_TABLE = {
            {{ 41,  25,   17 }, { 34,  20, 14 }, { 27, 16, 11  }, {  17, 10,  7 }},
            {{ 77,  47,   32 }, { 63,  38, 26 }, { 48, 29, 20  }, {  34, 20, 14 }},
            {{ 127, 77,   53 }, { 101, 61, 42 }, { 77, 47, 32  }, {  58, 35, 24 }},
            {{ 187, 114,  78 }, { 149, 90, 62 }, { 111,67, 46  }, {  82, 50, 34 }},
            {{ 255, 154, 106 }, { 202, 122,84 }, { 144,87, 60  }, { 106, 64, 44 }},
            {{ 322, 195, 134 }, { 255, 154,106}, { 178,108, 74 }, { 139, 84, 58 }},
            {{ 370, 224, 154 }, { 293, 178,122}, { 207,125, 86 }, { 154, 93, 64 }},
            {{ 461, 279, 192 }, { 365, 221,152}, { 259,157,108 }, { 202,122, 84 }},
            {{ 552, 335, 230 }, { 432, 262,180}, { 312,189,130 }, { 235,143, 98 }},
            {{ 652, 395, 271 }, { 513, 311,213}, { 364,221,151 }, { 288,174,119 }},
            {{ 772, 468, 321 }, { 604, 366,251}, { 427,259,177 }, { 331,200,137 }},
            {{ 883, 535, 367 }, { 691, 419,287}, { 489,296,203 }, { 374,227,155 }},
            {{ 1022,619, 425 }, { 796, 483,331}, { 580,352,241 }, { 427,259,177 }},
            {{ 1101,667, 458 }, { 871, 528,362}, { 621,376,258 }, { 468,283,194 }},
            {{ 1250,758, 520 }, { 991, 600,412}, { 703,426,292 }, { 530,321,220 }},
            {{ 1408,854, 586 }, { 1082,656,450}, { 775,470,322 }, { 602,365,250 }},
            {{ 1548,938, 644 }, { 1212,734,504}, { 876,531,364 }, { 674,408,280 }},
            {{ 1725,1046,718 }, { 1346,816,560}, { 948,574,394 }, { 746,452,310 }},
            {{ 1903,1153,792 }, { 1500,909,624}, { 1063,644,422}, { 813,493,338 }},
            {{ 2061,1249,858 }, { 1600,970,666}, { 1159,702,482}, { 919,557,382 }},
            {{ 2232,1352,929 }, { 1708,1035,771},{ 1224,742,509}, { 969,587,403 }},
            {{ 2409,1460,1003}, { 1872,1134,779},{ 1358,823,565}, { 1056,640,439}},
            {{ 2620,1588,1091}, { 2059,1248,857},{ 1468,890,611}, { 1108,672,461}},
            {{ 2812,1704,1171}, { 2188,1326,911},{ 1588,963,661}, { 1228,744,511}},
            {{ 3057,1853,1273}, { 2395,1451,997},{ 1718,1041,715},{ 1286,779,535}},
            {{ 3283,1990,1367}, { 2544,1542,1059},{1804,1094,751},{ 1425,864,593}},
            {{ 3514,2132,1465}, { 2701,1637,1125},{1933,1172,805},{ 1501,910,625}},
            {{ 3669,2223,1528}, { 2857,1732,1190},{2085,1263,868},{ 1581,958,658}},
            {{ 3909,2369,1628}, { 3035,1839,1264},{2181,1322,908},{ 1677,1016,698}},
            {{ 4158,2520,1732}, { 3289,1994,1370},{2358,1429,982},{ 1782,1080,742}},
            {{ 4417,2677,1840}, { 3486,2113,1452},{2473,1499,1030},{ 1897,1150,790}},
            {{ 4686,2840,1952}, { 3693,2238,1538},{2670,1618,1112},{ 2022,1226,842}},
            {{ 4965,3009,2068}, { 3909,2369,1628},{2805,1700,1168},{ 2157,1307,898}},
            {{ 5253,3183,2188}, { 4134,2506,1722},{2949,1787,1228},{ 2301,1394,958}},
            {{ 5529,3351,2303}, { 4343,2632,1809},{3081,1867,1283},{ 2361,1431,983}},
            {{ 5836,3537,2431}, { 4588,2780,1911},{3244,1966,1351},{ 2524,1530,1051}},
            {{ 6153,3729,2563}, { 4775,2894,1989},{3417,2071,1423},{ 2625,1591,1093}},
            {{ 6479,3927,2699}, { 5039,3054,2099},{3599,2181,1499},{ 2735,1658,1139}},
            {{ 6743,4087,2809}, { 5313,3220,2213},{3791,2298,1579},{ 2927,1774,1219}},
            {{ 7089,4296,2953}, { 5596,3391,2331},{3993,2420,1663},{ 3057,1852,1273}}};

    /** set barcode align. */
    private static void setAlignment(final ByteBuffer byteBuffer, final int alignment) {
        // Alignment 1 selects centre and 2 selects right. Any other value, including 0 and
        // negatives, falls back to left.
        switch (alignment) {
        case T_3II.ALIGNMENT_CENTER:
            byteBuffer.put(Command.ALIGNMENT_CENTER);
            break;

        case T_3II.ALIGNMENT_RIGHT:
            byteBuffer.put(Command.ALIGNMENT_RIGHT);
            break;

        default:
            byteBuffer.put(Command.ALIGNMENT_LEFT);
            break;
        }
    }

    /** set barcode width. */
    private static void setWidth(final ByteBuffer byteBuffer, int width) {
        // Widths 1 to 6 are kept. Anything outside that range becomes 3.
        if (width < 1) {
            width = 3;
        } else if (width <= 6)  {
            // nothing to do
        } else {
            width = 3;
        }

        byteBuffer.put(Command.BAR_CODE_WIDTH);
        byteBuffer.put((byte) width);
    }

    /** set barcode height. */
    private static void setHeight(final ByteBuffer byteBuffer, int height) {
        // Heights 1 to 255 are kept so the value fits in the single unsigned byte below. Anything
        // outside that range becomes 162.
        if (height < 1) {
            height = 162;
        } else if (height <= 255)  {
            // nothing to do
        } else {
            height = 162;
        }

        byteBuffer.put(Command.BAR_CODE_HEIGHT);
        byteBuffer.put((byte) height);
    }

    /** set barcode print position. */
    private static void setCharacterPosition(final ByteBuffer byteBuffer, final int characterPosition) {
        // Position 1 prints the HRI text above, 2 below and 3 both. Any other value prints no HRI
        // text.
        switch (characterPosition) {
        case T_3II.HRI_CHARACTERS_ABOVE_BAR_CODE:
            byteBuffer.put(Command.HRI_CHARACTERS_ABOVE_BAR_CODE);
            break;

        case T_3II.HRI_CHARACTERS_BELOW_BAR_CODE:
            byteBuffer.put(Command.HRI_CHARACTERS_BELOW_BAR_CODE);
            break;

        case T_3II.HRI_CHARACTERS_ABOVE_AND_BELOW_BAR_CODE:
            byteBuffer.put(Command.HRI_CHARACTERS_ABOVE_AND_BELOW_BAR_CODE);
            break;

        default:
            byteBuffer.put(Command.HRI_CHARACTERS_NOT_PRINTED);
            break;
        }
    }

    /**
     * Create 1D barcode print data.
     *
     * @param data barcode data.
     * @param barCodeSystem barcode system.
     * @param alignment barcode align.
     * @param width barcode width.
     * @param height barcode height.
     * @param characterPosition barcode print position.
     * @return print data
     */
    public static byte[] get1DBarCode(final byte[] data, final int barCodeSystem, final int alignment, final int width, final int height, final int characterPosition) {
        /** set align size. */
        int size = Command.ALIGNMENT_LEFT.length;

        /** set bar width size. */
        size += Command.BAR_CODE_WIDTH.length + 1;

        /** set bar height size. */
        size += Command.BAR_CODE_HEIGHT.length + 1;

        /** set hri character size. */
        size += Command.HRI_CHARACTERS_NOT_PRINTED.length;

        /** set command size. */
        size += Command.BAR_CODE_UPC_A.length + 1;

        /** set data size. */
        size += data.length;

        /** add room for the CODE128 code set prefix. */
        switch(barCodeSystem) {
        // For CODE128, empty data reserves the prefix room here and is rejected by the length
        // check further down. Data not starting with '{' gets a two-byte "{A" prefix, so room is
        // reserved for it.
        case T_3II.BAR_CODE_CODE128:
            if (data.length > 0 && data[0] == '{') {
                // nothing to do
            } else {
                size += 2;
            }
            break;

        default:
            // nothing to do
            break;
        }

        /** create command data. */
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);

        /** set barcode align. */
        setAlignment(byteBuffer, alignment);

        /** set barcode width. */
        setWidth(byteBuffer, width);

        /** set barcode height. */
        setHeight(byteBuffer, height);

        /** set barcode print position. */
        setCharacterPosition(byteBuffer, characterPosition);

        // The buffer was sized with the lengths of ALIGNMENT_LEFT, HRI_CHARACTERS_NOT_PRINTED and
        // BAR_CODE_UPC_A. Every alignment, HRI and symbology command put here must therefore have
        // those same lengths. A null return drops the settings already written to the buffer.
        switch(barCodeSystem) {
        case T_3II.BAR_CODE_UPC_A:
            // UPC-A takes 11 or 12 ASCII digits.
            if (data.length < 11 || data.length > 12) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                if (data[i] < '0' || data[i] > '9') {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_UPC_A);
            // The count is a single byte, which is why the variable-length systems below cap data
            // at 255 bytes.
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_UPC_E:
            if (data.length < 11 || data.length > 12) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                // UPC-E additionally requires the first digit to be '0'.
                if (i != 0) {
                    // nothing to do
                } else if(data[i] != '0') {
                    return null;
                }

                if (data[i] < '0' || data[i] > '9') {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_UPC_E);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_EAN13:
            // EAN13 takes 12 or 13 digits.
            if (data.length < 12 || data.length > 13) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                if (data[i] < '0' || data[i] > '9') {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_EAN13);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);

            return byteBuffer.array();

        case T_3II.BAR_CODE_EAN8:
            // EAN8 takes 7 or 8 digits.
            if (data.length < 7 || data.length > 8) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                if (data[i] < '0' || data[i] > '9') {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_EAN8);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_CODE39:
            // There is no lower bound, so empty data passes and is sent with a count of 0.
            if (data.length > 255) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                // CODE39 accepts only upper-case letters, digits and the eight listed symbols.
                // Lower case is rejected.
                if (data[i] == ' '
                || data[i] == '$'
                || data[i] == '%'
                || data[i] == '*'
                || data[i] == '+'
                || data[i] == '-'
                || data[i] == '.'
                || data[i] == '/') {
                    // OK
                } else if (data[i] >= '0' && data[i] <= '9') {
                    // OK
                } else if (data[i] >= 'A' && data[i] <= 'Z') {
                    // OK
                } else {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_CODE39);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_ITF:
            if (data.length > 255) {
                return null;
            }

            // ITF needs an even number of digits. A zero length passes this test.
            if (data.length % 2 != 0) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                if (data[i] < '0' || data[i] > '9') {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_ITF);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_CODABAR:
            if (data.length > 255) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                // The first character must be a start character from 'A' to 'D'. The later
                // characters may also be 'A' to 'D'.
                if (i == 0) {
                    if (data[i] < 'A' || data[i] > 'D') {
                        return null;
                    }
                }

                if (data[i] >= '0' && data[i] <= '9') {
                    // OK
                } else if (data[i] == '$'
                        || data[i] == '+'
                        || data[i] == '-'
                        || data[i] == '.'
                        || data[i] == '/'
                        || data[i] == ':'
                        || data[i] == 'A'
                        || data[i] == 'B'
                        || data[i] == 'C'
                        || data[i] == 'D') {
                    // OK
                } else {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_CODABAR);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_CODE93:
            if (data.length > 255) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                // Java bytes are signed, so the "> 127" test never fires. The "< 0" test is what
                // rejects bytes 0x80 to 0xFF, which leaves 0x00 to 0x7F.
                if (data[i] < 0 || data[i] > 127) {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_CODE93);
            byteBuffer.put((byte) data.length);
            byteBuffer.put(data);
            return byteBuffer.array();

        case T_3II.BAR_CODE_CODE128:
            // CODE128 needs at least two bytes.
            if (data.length < 2 || data.length > 255) {
                return null;
            }

            /** check invalidate data. */
            for (int i = 0;i < data.length;++i) {
                if (data[i] < 0 || data[i] > 127) {
                    return null;
                }
            }

            byteBuffer.put(Command.BAR_CODE_CODE128);
            // Data that already starts with '{' is sent as given. Otherwise "{A" is prepended and
            // the count includes it. For example, 10 data bytes give a count byte of 12.
            if (data[0] == '{') {
                byteBuffer.put((byte) data.length);
            } else {
                byteBuffer.put((byte) (data.length + 2));
                byteBuffer.put((byte) '{');
                byteBuffer.put((byte) 'A');
            }
            byteBuffer.put(data);
            return byteBuffer.array();

        default:
            return null;
        }
    }

    /**
     * Create pdf417 print data.
     *
     * @param data barcode data.
     * @param width pdf417 width.
     * @param height pdf417 height.
     * @return print data
     */
    public static byte[] getPdf417(final byte[] data, int width, int height) {
        // Widths 2 and 3 are kept. Anything else, for example 1 or 4, becomes 3.
        if (width < 2) {
            width = 3;
        } else if (width > 3) {
            width = 3;
        }

        // Heights 2 to 8 are kept. Anything else becomes 3.
        if (height < 2) {
            height = 3;
        } else if (height > 8) {
            height = 3;
        }

        /** set barcode size. */
        int barcodeSize = 0;

        /** set column number. */
        barcodeSize += Command.PDF417_COLUMN_NUMBER_AUTO.length;

        /** set row number. */
        barcodeSize += Command.PDF417_ROW_NUMBER_AUTO.length;

        /** set width size. */
        barcodeSize += Command.PDF417_WIDTH.length + 1;

        /** height size. */
        barcodeSize += Command.PDF417_HEIGHT.length + 1;

        /** store. */
        barcodeSize += Command.PDF417_STORE.length + 2;

        /** set store command. */
        barcodeSize += Command.PDF417_STORE_PARAMETER.length;

        /** set data size. */
        barcodeSize += data.length;

        /** set print command. */
        barcodeSize += Command.PDF417_PRINT.length;

        /** create byte buffer. */
        final ByteBuffer byteBuffer = ByteBuffer.allocate(barcodeSize);

        /** set column number. */
        byteBuffer.put(Command.PDF417_COLUMN_NUMBER_AUTO);

        /** set row number. */
        byteBuffer.put(Command.PDF417_ROW_NUMBER_AUTO);

        /** set pdf417 width. */
        byteBuffer.put(Command.PDF417_WIDTH);
        byteBuffer.put((byte) width);

        /** set pdf417 height. */
        byteBuffer.put(Command.PDF417_HEIGHT);
        byteBuffer.put((byte) height);

        /** set data size. */
        byteBuffer.put(Command.PDF417_STORE);
        // The store length is data.length + 3, written low byte first. For example, 300 data bytes
        // give 303, which is written as 47 then 1.
        byteBuffer.put((byte) ((data.length + 3) % 256));
        byteBuffer.put((byte) ((data.length + 3) / 256));

        /** set store mark. */
        byteBuffer.put(Command.PDF417_STORE_PARAMETER);

        /** set print data. */
        byteBuffer.put(data);

        /** set print command. */
        byteBuffer.put(Command.PDF417_PRINT);

        return byteBuffer.array();
    }

    /**
     * This static flag is shared by every caller and is overwritten by each getQrCode call.
     */
    private static boolean mIsOverFlow = false;

    public static boolean isOverFlow () {
        return mIsOverFlow;
    }

    /**
     * Create qr code print data.
     *
     * @param data barcode data.
     * @param model qr code model.
     * @param size qr code size.
     * @param errorCorrectionLevel qr code error correction level.
     * @param version qr code version.
     * @return print data
     */
    public static byte[] getQrCode(byte[] data, final int model, int size, final int errorCorrectionLevel, final int version) {
        if (D)Log.d(TAG, "getQrCode(" + new String(data) + ", " + model + ", " + size + ", " + errorCorrectionLevel + ", " + version + ")");
        // The flag is cleared before any early return, so a call that returns null leaves
        // isOverFlow() false.
        mIsOverFlow = false;
        // Module sizes 1 to 8 are kept. Anything else becomes 3.
        if (size <= 0) {
            size = 3;
        } else if (size < 9) {
            // nothing to do
        } else {
            size = 3;
        }

        if (D)Log.d(TAG, "data length: " + data.length);
        if (data == null) {
            return null;
        } else if (data.length == 0) {
            return null;
        }

        // The model is given as the character '1' (49) or '2' (50).
        if (model == T_3II.QR_CODE_MODEL1) {
            // OK
        } else if (model == T_3II.QR_CODE_MODEL2) {
            // OK
        } else {
            return null;
        }

        /** validate error correction level. */
        if (errorCorrectionLevel < '0') {
            // Levels are the characters '0' to '3'. The same value later indexes VALIDATION_TABLE
            // as errorCorrectionLevel - '0'.
            return null;
        } else if (errorCorrectionLevel > '3') {
            return null;
        }

        /** set qr code barcode size. */
        int qrCodeSize = 0;

        /** set model size. */
        qrCodeSize += Command.QR_CODE_MODEL2.length;

        /** set qr code size. */
        qrCodeSize += Command.QR_CODE_SIZE.length + 1;

        /** set qr code error correction level. */
        qrCodeSize += Command.QR_CODE_ERROR_CORRECTION_LEVEL.length + 1;

        /** set store command. */
        qrCodeSize += Command.QR_CODE_STORE.length + 2;

        /** set store mark. */
        qrCodeSize += Command.QR_CODE_STORE_PARAMETER.length;

        /** set data size. */
        qrCodeSize += data.length;

        /** set print command. */
        qrCodeSize += Command.QR_CODE_PRINT.length;

        // A version of 0 or less sends no version command, skips the capacity check and leaves the
        // flag false. The size computed so far excludes QR_CODE_VERSION in that case.
        if (version > 0) {
            /**
             * version
             * 1 - 40
             */
            if (version < 1) {
                return null;
            } else if (version > 40) {
                return null;
            }

            // The type starts as numeric, and digits never change it. Any upper-case letter or
            // one of the nine symbols moves it to alphanumeric. The first other byte makes it
            // binary and ends the scan. For example, "0123" is numeric, "AB-12" is alphanumeric
            // and "A_1" or "ab" is binary.
            int type = INDEX_NUMERIC;

            for (int i = 0;i < data.length;++i) {
                // Masking makes bytes 0x80 to 0xFF compare as 128 to 255, so they fall through to
                // binary.
                int character = data[i] & 0xFF;

                if (character >= 'A' && character <= 'Z') {
                    // OK
                    type = INDEX_ALPAH_NUMERIC;
                    continue;
                } else if (character >= 'a' && character <= 'z') {
                    type = INDEX_BINARY;
                    break;
                } else if (character == ' '
                        || character == '$'
                        || character == '%'
                        || character == '*'
                        || character == '+'
                        || character == '-'
                        || character == '.'
                        || character == '/'
                        || character == ':') {
                    // OK
                    type = INDEX_ALPAH_NUMERIC;
                    continue;
                } else if (character >= '0' && character <= '9') {
                    // OK
                    continue;
                } else {
                    type = INDEX_BINARY;
                    break;
                }
            }

            if (D) Log.d(TAG, "version: " + version + ", errorCorrectionLevel: " + errorCorrectionLevel + ", type: " + type + ", data.length: " + data.length);
            // VALIDATION_TABLE is indexed by row version - 1 (0 to 39), then level 0 to 3, then
            // data type 0 to 2. For example, version 1, level '0' and numeric data give a capacity
            // of 41.
            int capacity = VALIDATION_TABLE[version-1][errorCorrectionLevel - '0'][type];
            mIsOverFlow = (data.length > capacity) ? true : false;
            if (mIsOverFlow) {
                /** INVALIDATE */
                if (D) Log.d(TAG, "INVALIDATE" );
                // Overflowing data is cut to its first capacity bytes and is still printed. For
                // example, 50 bytes against a capacity of 41 send 41. Callers detect this through
                // isOverFlow().
                ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
                byteBuffer.put(data, 0, capacity);
                data = byteBuffer.array();
                // The size is rebuilt from scratch because data.length changed. It includes the
                // version command and its byte.
                qrCodeSize = Command.QR_CODE_VERSION.length + 1 + Command.QR_CODE_MODEL2.length + Command.QR_CODE_SIZE.length + 1 + Command.QR_CODE_ERROR_CORRECTION_LEVEL.length + 1 + Command.QR_CODE_STORE.length + 2 + Command.QR_CODE_STORE_PARAMETER.length + data.length + Command.QR_CODE_PRINT.length;
            } else {
                /** VALIDATE */
                if (D) Log.d(TAG, "VALIDATE" );
                // Adds room for the version command and its one-byte value written below.
                qrCodeSize += Command.QR_CODE_VERSION.length + 1;
            }
        }

        /** create byte buffer. */
        final ByteBuffer byteBuffer = ByteBuffer.allocate(qrCodeSize);

        /** set version size. */
        if (version > 0) {
            byteBuffer.put(Command.QR_CODE_VERSION);
            byteBuffer.put((byte)version);
        }

        /** set model size. */
        if (model == T_3II.QR_CODE_MODEL1) {
            // The buffer was sized with QR_CODE_MODEL2's length, so QR_CODE_MODEL1 must be the
            // same length.
            byteBuffer.put(Command.QR_CODE_MODEL1);
        } else {
            byteBuffer.put(Command.QR_CODE_MODEL2);
        }

        /** set qr code size. */
        byteBuffer.put(Command.QR_CODE_SIZE);
        byteBuffer.put((byte)size);

        /** set error correction level. */
        byteBuffer.put(Command.QR_CODE_ERROR_CORRECTION_LEVEL);
        byteBuffer.put((byte)errorCorrectionLevel);

        /** set qr code data size. */
        byteBuffer.put(Command.QR_CODE_STORE);
        // Uses the same little-endian length + 3 encoding as PDF417. After truncation, this
        // reflects the shortened data.
        byteBuffer.put((byte) ((data.length + 3) % 256));
        byteBuffer.put((byte) ((data.length + 3) / 256));

        /** set qr code store parameter. */
        byteBuffer.put(Command.QR_CODE_STORE_PARAMETER);

        /** set qr code data. */
        byteBuffer.put(data);

        /** set qr code print command size. */
        byteBuffer.put(Command.QR_CODE_PRINT);

        return byteBuffer.array();
    }

    /**
     * Create DataMatrix print data.
     *
     * @param data barcode data.
     * @param size data matrix size.
     * @return print data
     */
    public static byte[] getDataMatrix(final byte[] data, int size) {
        // Sizes 2 and 3 are kept. Anything else becomes 3.
        if (size < 2) {
            size = 3;
        } else if (size > 3) {
            size = 3;
        }

        /** set barcode size. */
        int barcodeSize = 0;

        /** set size. */
        barcodeSize += Command.DATA_MATRIX_SIZE.length + 1;

        /** store. */
        barcodeSize += Command.DATA_MATRIX_STORE.length + 2;

        /** set store command. */
        barcodeSize += Command.DATA_MATRIX_STORE_PARAMETER.length;

        /** set data size. */
        barcodeSize += data.length;

        /** set print command. */
        barcodeSize += Command.DATA_MATRIX_PRINT.length;

        /** create byte buffer. */
        final ByteBuffer byteBuffer = ByteBuffer.allocate(barcodeSize);

        /** set size. */
        byteBuffer.put(Command.DATA_MATRIX_SIZE);
        byteBuffer.put((byte) size);

        /** set data size. */
        byteBuffer.put(Command.DATA_MATRIX_STORE);
        // Uses the same little-endian data.length + 3 encoding as the other two-dimensional codes.
        byteBuffer.put((byte) ((data.length + 3) % 256));
        byteBuffer.put((byte) ((data.length + 3) / 256));

        /** set store mark. */
        byteBuffer.put(Command.DATA_MATRIX_STORE_PARAMETER);

        /** set print data. */
        byteBuffer.put(data);

        /** set print command. */
        byteBuffer.put(Command.DATA_MATRIX_PRINT);

        return byteBuffer.array();
    }
}
