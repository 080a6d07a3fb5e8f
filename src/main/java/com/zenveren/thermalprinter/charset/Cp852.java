package com.zenveren.thermalprinter.charset;

// Code page 852, Latin 2: bytes 0x80 to 0xFF as the JDK's IBM852 decodes them
public class Cp852 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM852");

    public Cp852() {
        super("Cp852", new String[]{"Cp-852"});
        lookupTable = lookup;
    }
}
