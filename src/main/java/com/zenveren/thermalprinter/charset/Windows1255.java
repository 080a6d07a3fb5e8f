package com.zenveren.thermalprinter.charset;

// Windows CP-1255, Hebrew: bytes 0x80 to 0xFF as the JDK's windows-1255 decodes them
public class Windows1255 extends ByteCharset {
    private static final char[] lookup = tableOf("windows-1255");

    public Windows1255() {
        super("windows-1255", new String[]{"Windows1255", "cp1255", "cp-1255", "cp_1255", "windows1255", "windows_1255"});
        lookupTable = lookup;
    }
}
