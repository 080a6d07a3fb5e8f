package com.zenveren.thermalprinter.charset;

// Windows CP-1251, Cyrillic: bytes 0x80 to 0xFF as the JDK's windows-1251 decodes them
public class Windows1251 extends ByteCharset {
    private static final char[] lookup = tableOf("windows-1251");

    public Windows1251() {
        super("windows-1251", new String[]{"Windows1251", "cp1251", "cp-1251", "cp_1251", "windows1251", "windows_1251"});
        lookupTable = lookup;
    }
}
