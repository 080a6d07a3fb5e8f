package com.zenveren.thermalprinter.charset;

// Farsi: bytes 0x80 to 0xFF as the JDK's x-IBM1098 decodes them
public class Farsi extends ByteCharset {
    private static final char[] lookup = tableOf("x-IBM1098");

    public Farsi() {
        super("Farsi", new String[]{"Farsi"});
        lookupTable = lookup;
    }
}
