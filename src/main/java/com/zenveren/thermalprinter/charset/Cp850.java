package com.zenveren.thermalprinter.charset;

// Code page 850, Multilingual: bytes 0x80 to 0xFF as the JDK's IBM850 decodes them
public class Cp850 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM850");

    public Cp850() {
        super("Cp850", new String[]{"Cp-850"});
        lookupTable = lookup;
    }
}
