package com.zenveren.thermalprinter.charset;

// Code page 855, Cyrillic: bytes 0x80 to 0xFF as the JDK's IBM855 decodes them
public class Cp855 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM855");

    public Cp855() {
        super("Cp855", new String[]{"Cp-855"});
        lookupTable = lookup;
    }
}
