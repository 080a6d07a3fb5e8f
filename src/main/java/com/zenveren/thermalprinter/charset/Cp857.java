package com.zenveren.thermalprinter.charset;

// Code page 857, Turkish: bytes 0x80 to 0xFF as the JDK's IBM857 decodes them
public class Cp857 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM857");

    public Cp857() {
        super("Cp857", new String[]{"Cp-857"});
        lookupTable = lookup;
    }
}
