package com.zenveren.thermalprinter.property;

// ASCII control and character codes used to build printer commands.
public final class ASCIIBytes {
    public static final byte SOH = 0x01;
    public static final byte STX = 0x02;
    public static final byte LINE_FEED = 0x0A;
    public static final byte DLE = 0x10;
    public static final byte DC4 = 0x14;
    public static final byte ESC = 0x1B;
    public static final byte FILE_SEPARATOR = 0x1C;
    public static final byte EXCLAMATION = 0x21;
    public static final byte UPPERCASE_B = 0x42;
    public static final byte UPPERCASE_V = 0x56;
    public static final byte LOWERCASE_a = 0x61;
    public static final byte LOWERCASE_d = 0x64;
    public static final byte LOWERCASE_q = 0x71;
}
