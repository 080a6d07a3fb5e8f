package com.zenveren.thermalprinter.charset;

// Code page 928, Greek (ELOT 928): bytes 0x80 to 0xFF as the JDK's ISO-8859-7 decodes them
public class Cp928 extends ByteCharset {
    private static final char[] lookup = tableOf("ISO-8859-7");

    public Cp928() {
        super("Cp928", new String[]{"Cp-928"});
        lookupTable = lookup;
    }
}
