package com.zenveren.thermalprinter.charset;

// Code page 858, Multilingual with Euro: bytes 0x80 to 0xFF as the JDK's IBM00858 decodes them
public class Cp858 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM00858");

    public Cp858() {
        super("Cp858", new String[]{"Cp-858"});
        lookupTable = lookup;
    }
}
