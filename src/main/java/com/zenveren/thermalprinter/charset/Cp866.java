package com.zenveren.thermalprinter.charset;

// Code page 866, Cyrillic #2: bytes 0x80 to 0xFF as the JDK's IBM866 decodes them
public class Cp866 extends ByteCharset {
    private static final char[] lookup = tableOf("IBM866");

    public Cp866() {
        super("Cp866", new String[]{"Cp-866"});
        lookupTable = lookup;
    }
}
