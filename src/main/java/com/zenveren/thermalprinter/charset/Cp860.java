package com.zenveren.thermalprinter.charset;

// Code page 860, Portuguese: bytes 0x80 to 0xFF as the JDK's IBM860 decodes them
public class Cp860 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM860");

    public Cp860() {
        super("Cp860", new String[]{"Cp-860"});
        lookupTable = lookup;
    }
}
