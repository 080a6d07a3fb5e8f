package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class Thai11 extends ByteCharset {

    private static final char[] lookup;

    static {
        char[] lup = new char[256];

        lup[1] = '\u0001';
        lup[0x02] = '\u0002';
        lup[0x03] = '\u0003';
        lup[0x04] = '\u0004';
        lup[0x05] = '\u0005';
        lup[0x06] = '\u0006';
        lup[0x07] = '\u0007';
        lup[8] = '\b';
        lup[9] = '\t';
        lup[0x0a] = '\n';
        lup[0x0b] = '\u000b';
        lup[0x0c] = '\f';
        lup[0x0d] = '\r';
        lup[0x0e] = '\u000e';
        lup[0x0f] = '\u000f';
        lup[0x10] = '\u0010';
        lup[0x11] = '\u0011';
        lup[0x12] = '\u0012';
        lup[0x13] = '\u0013';
        lup[0x14] = '\u0014';
        lup[0x15] = '\u0015';
        lup[0x16] = '\u0016';
        lup[0x17] = '\u0017';
        lup[0x18] = '\u0018';
        lup[0x19] = '\u0019';
        lup[0x1a] = '\u001a';
        lup[0x1b] = '\u001b';
        lup[0x1c] = '\u001c';
        lup[0x1d] = '\u001d';
        lup[0x1e] = '\u001e';
        lup[0x1f] = '\u001f';
        lup[0x20] = ' ';
        lup[0x21] = '!';
        lup[0x22] = '"';
        lup[0x23] = '#';
        lup[0x24] = '$';
        lup[0x25] = '%';
        lup[0x26] = '&';
        lup[0x27] = '\'';
        lup[0x28] = '(';
        lup[0x29] = ')';
        lup[0x2a] = '*';
        lup[0x2b] = '+';
        lup[0x2c] = ',';
        lup[0x2d] = '-';
        lup[0x2e] = '.';
        lup[0x2f] = '/';
        lup[0x30] = '0';
        lup[0x31] = '1';
        lup[0x32] = '2';
        lup[0x33] = '3';
        lup[0x34] = '4';
        lup[0x35] = '5';
        lup[0x36] = '6';
        lup[0x37] = '7';
        lup[0x38] = '8';
        lup[0x39] = '9';
        lup[0x3a] = ':';
        lup[0x3b] = ';';
        lup[0x3c] = '<';
        lup[0x3d] = '=';
        lup[0x3e] = '>';
        lup[0x3f] = '?';
        lup[0x40] = '@';
        lup[0x41] = 'A';
        lup[0x42] = 'B';
        lup[0x43] = 'C';
        lup[0x44] = 'D';
        lup[0x45] = 'E';
        lup[0x46] = 'F';
        lup[0x47] = 'G';
        lup[0x48] = 'H';
        lup[0x49] = 'I';
        lup[0x4a] = 'J';
        lup[0x4b] = 'K';
        lup[0x4c] = 'L';
        lup[0x4d] = 'M';
        lup[0x4e] = 'N';
        lup[0x4f] = 'O';
        lup[0x50] = 'P';
        lup[0x51] = 'Q';
        lup[0x52] = 'R';
        lup[0x53] = 'S';
        lup[0x54] = 'T';
        lup[0x55] = 'U';
        lup[0x56] = 'V';
        lup[0x57] = 'W';
        lup[0x58] = 'X';
        lup[0x59] = 'Y';
        lup[0x5a] = 'Z';
        lup[0x5b] = '[';
        lup[0x5c] = '\\';
        lup[0x5d] = ']';
        lup[0x5e] = '^';
        lup[0x5f] = '_';
        lup[0x60] = '`';
        lup[0x61] = 'a';
        lup[0x62] = 'b';
        lup[0x63] = 'c';
        lup[0x64] = 'd';
        lup[0x65] = 'e';
        lup[0x66] = 'f';
        lup[0x67] = 'g';
        lup[0x68] = 'h';
        lup[0x69] = 'i';
        lup[0x6a] = 'j';
        lup[0x6b] = 'k';
        lup[0x6c] = 'l';
        lup[0x6d] = 'm';
        lup[0x6e] = 'n';
        lup[0x6f] = 'o';
        lup[0x70] = 'p';
        lup[0x71] = 'q';
        lup[0x72] = 'r';
        lup[0x73] = 's';
        lup[0x74] = 't';
        lup[0x75] = 'u';
        lup[0x76] = 'v';
        lup[0x77] = 'w';
        lup[0x78] = 'x';
        lup[0x79] = 'y';
        lup[0x7a] = 'z';
        lup[0x7b] = '{';
        lup[0x7c] = '|';
        lup[0x7d] = '}';
        lup[0x7e] = '~';
        lup[0x7f] = 0x7f;
        lup[0x80] = '\ufffd';
        lup[0x81] = '\ufffd';
        lup[0x82] = '\ufffd';
        lup[0x83] = '\ufffd';
        lup[0x84] = '\ufffd';
        lup[0x85] = '\ufffd';
        lup[134] = '\ufffd';
        lup[0x87] = '\ufffd';
        lup[0x88] = '\ufffd';
        lup[0x89] = '\ufffd';
        lup[0x8a] = '\ufffd';
        lup[0x8b] = '\ufffd';
        lup[0x8c] = '\ufffd';
        lup[0x8d] = '\ufffd';
        lup[0x8e] = '\ufffd';
        lup[0x8f] = '\ufffd';
        lup[0x90] = '\ufffd';
        lup[0x91] = '\ufffd';
        lup[0x92] = '\ufffd';
        lup[0x93] = '\ufffd';
        lup[0x94] = '\ufffd';
        lup[0x95] = '\ufffd';
        lup[150] = '\ufffd';
        lup[0x97] = '\ufffd';
        lup[0x98] = '\ufffd';
        lup[0x99] = '\u250f';
        lup[0x9a] = '\u2513';
        lup[0x9b] = '\u2517';
        lup[0x9c] = '\u251b';
        lup[0x9d] = '\u2503';
        lup[0x9e] = '\u2523';
        lup[0x9f] = '\u252b';
        lup[0xa0] = '\u0e40';
        lup[0xa1] = '\u0e01';
        lup[0xa2] = '\u0e02';
        lup[0xa3] = '\u0e03';
        lup[0xa4] = '\u0e04';
        lup[0xa5] = '\u0e05';
        lup[166] = '\u0e06';
        lup[0xa7] = '\u0e07';
        lup[0xa8] = '\u0e08';
        lup[0xa9] = '\u0e09';
        lup[0xaa] = '\u0e0a';
        lup[0xab] = '\u0e0b';
        lup[0xac] = '\u0e0c';
        lup[0xad] = '\u0e0d';
        lup[0xae] = '\u0e0e';
        lup[0xaf] = '\u0e0f';
        lup[0xb0] = '\u0e10';
        lup[0xb1] = '\u0e11';
        lup[0xb2] = '\u0e12';
        lup[0xb3] = '\u0e13';
        lup[0xb4] = '\u0e14';
        lup[0xb5] = '\u0e15';
        lup[0xb6] = '\u0e16';
        lup[0xb7] = '\u0e17';
        lup[0xb8] = '\u0e18';
        lup[0xb9] = '\u0e19';
        lup[0xba] = '\u0e1a';
        lup[0xbb] = '\u0e1b';
        lup[188] = '\u0e1c';
        lup[0xbd] = '\u0e1d';
        lup[0xbe] = '\u0e1e';
        lup[0xbf] = '\u0e1f';
        lup[0xc0] = '\u0e20';
        lup[0xc1] = '\u0e21';
        lup[0xc2] = '\u0e22';
        lup[0xc3] = '\u0e23';
        lup[0xc4] = '\u0e24';
        lup[0xc5] = '\u0e25';
        lup[198] = '\u0e26';
        lup[0xc7] = '\u0e27';
        lup[200] = '\u0e28';
        lup[0xc9] = '\u0e29';
        lup[0xca] = '\u0e2a';
        lup[0xcb] = '\u0e2b';
        lup[0xcc] = '\u0e2c';
        lup[0xcd] = '\u0e2d';
        lup[0xce] = '\u0e2e';
        lup[0xcf] = '\u0e2f';
        lup[0xd0] = '\u0e30';
        lup[0xd1] = '\u0e31';
        lup[210] = '\u0e32';
        lup[0xd3] = '\u0e33';
        lup[212] = '\u0e34';
        lup[0xd5] = '\u0e35';
        lup[0xd6] = '\u0e36';
        lup[0xd7] = '\u0e37';
        lup[0xd8] = '\u0e38';
        lup[0xd9] = '\u0e39';
        lup[218] = '\u0e3a';
        lup[0xdb] = '\u2501';
        lup[220] = '\u253b';
        lup[0xdd] = '\u2533';
        lup[222] = '\u254b';
        lup[0xdf] = '\u0e3f';
        lup[224] = '\u0e40';
        lup[225] = '\u0e41';
        lup[226] = '\u0e42';
        lup[227] = '\u0e43';
        lup[228] = '\u0e44';
        lup[229] = '\u0e45';
        lup[230] = '\u0e46';
        lup[231] = '\u0e47';
        lup[232] = '\u0e48';
        lup[233] = '\u0e49';
        lup[234] = '\u0e4a';
        lup[235] = '\u0e4b';
        lup[236] = '\u0e4c';
        lup[237] = '\u0e4d';
        lup[238] = '\u0e4e';
        lup[239] = '\u0e4f';
        lup[240] = '\u0e50';
        lup[241] = '\u0e51';
        lup[242] = '\u0e52';
        lup[243] = '\u0e53';
        lup[244] = '\u0e54';
        lup[245] = '\u0e55';
        lup[246] = '\u0e56';
        lup[247] = '\u0e57';
        lup[248] = '\u0e58';
        lup[249] = '\u0e59';
        lup[250] = '\u0e5a';
        lup[251] = '\u0e5b';
        lup[252] = '\u0e42';
        lup[253] = '\u0e43';
        lup[254] = '\u0e44';
        lup[255] = '\ufffd';

        lookup = lup;
    }

    public Thai11() {
        super("Thai11", new String[]{"Thai11"});

        this.lookupTable = lookup;
    }


    /**
     * Tells whether this charset is a superset of the given charset.
     *
     * @param cs the charset to check
     * @return <tt>true</tt> if, and only if, this charset is a superset of the
     * given charset; <tt>false</tt> otherwise
     */
    @Override
    public boolean contains(Charset cs) {
        return super.contains(cs);
    }

    @Override
    public CharsetDecoder newDecoder() {
        return super.newDecoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return super.newEncoder();
    }
}
