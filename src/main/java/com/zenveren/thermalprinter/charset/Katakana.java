package com.zenveren.thermalprinter.charset;

// Katakana (JIS X 0201): bytes 0x80 to 0xFF as the JDK's JIS_X0201 decodes them
public class Katakana extends ByteCharset {
    private static final char[] lookup = tableOf("JIS_X0201");

    public Katakana() {
        super("Katakana", new String[]{"Katakana"});
        lookupTable = lookup;
    }
}
