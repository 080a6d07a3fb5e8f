package com.zenveren.thermalprinter.charset;

// Windows CP-1252, Latin 1: bytes 0x80 to 0xFF as the JDK's windows-1252 decodes them
public class Windows1252 extends ByteCharset {
    private static final char[] lookup = tableOf("windows-1252");

    public Windows1252() {
        super("windows-1252", new String[]{"Windows1252", "cp1252", "cp-1252", "cp_1252", "windows1252", "windows_1252"});
        lookupTable = lookup;
    }
}
