package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class KhmerCambodia extends ByteCharset {

    private static final char[] lookup;

    static {
        char[] lup = new char[256];

        lup[1] = 0x01;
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
        lup[0x80] = '\u1780';
        lup[0x81] = '\u1781';
        lup[0x82] = '\u1782';
        lup[0x83] = '\u1783';
        lup[0x84] = '\u1784';
        lup[0x85] = '\u1785';
        lup[134] = '\u1786';
        lup[0x87] = '\u1787';
        lup[0x88] = '\u1788';
        lup[0x89] = '\u1789';
        lup[0x8a] = '\u178a';
        lup[0x8b] = '\u178b';
        lup[0x8c] = '\u178c';
        lup[0x8d] = '\u178d';
        lup[0x8e] = '\u178e';
        lup[0x8f] = '\u178f';
        lup[0x90] = '\u1790';
        lup[0x91] = '\u1791';
        lup[0x92] = '\u1792';
        lup[0x93] = '\u1793';
        lup[0x94] = '\u1794';
        lup[0x95] = '\u1795';
        lup[150] = '\u1796';
        lup[0x97] = '\u1797';
        lup[0x98] = '\u1798';
        lup[0x99] = '\u1799';
        lup[0x9a] = '\u179a';
        lup[0x9b] = '\u179b';
        lup[0x9c] = '\u179c';
        lup[0x9d] = '\u179d';
        lup[0x9e] = '\u179e';
        lup[0x9f] = '\u179f';
        lup[0xa0] = '\u17a0';
        lup[0xa1] = '\u17a1';
        lup[0xa2] = '\u17a2';
        lup[0xa3] = '\u17a3';
        lup[0xa4] = '\u17a4';
        lup[0xa5] = '\u17a5';
        lup[166] = '\u17a6';
        lup[0xa7] = '\u17a7';
        lup[0xa8] = '\u17a8';
        lup[0xa9] = '\u17a9';
        lup[0xaa] = '\u17aa';
        lup[0xab] = '\u17ab';
        lup[0xac] = '\u17ac';
        lup[0xad] = '\u17ad';
        lup[0xae] = '\u17ae';
        lup[0xaf] = '\u17af';
        lup[0xb0] = '\u17b0';
        lup[0xb1] = '\u17b1';
        lup[0xb2] = '\u17b2';
        lup[0xb3] = '\u17b3';
        lup[0xb4] = '\u17b4';
        lup[0xb5] = '\u17b5';
        lup[0xb6] = '\u17b6';
        lup[0xb7] = '\u17b7';
        lup[0xb8] = '\u17b8';
        lup[0xb9] = '\u17b9';
        lup[0xba] = '\u17ba';
        lup[0xbb] = '\u17bb';
        lup[188] = '\u17bc';
        lup[0xbd] = '\u17bd';
        lup[0xbe] = '\u17be';
        lup[0xbf] = '\u17bf';
        lup[0xc0] = '\u17c0';
        lup[0xc1] = '\u17c1';
        lup[0xc2] = '\u17c2';
        lup[0xc3] = '\u17c3';
        lup[0xc4] = '\u17c4';
        lup[0xc5] = '\u17c5';
        lup[198] = '\u17c6';
        lup[0xc7] = '\u17c7';
        lup[200] = '\u17c8';
        lup[0xc9] = '\u17c9';
        lup[0xca] = '\u17ca';
        lup[0xcb] = '\u17cb';
        lup[0xcc] = '\u17cc';
        lup[0xcd] = '\u17cd';
        lup[0xce] = '\u17ce';
        lup[0xcf] = '\u17cf';
        lup[0xd0] = '\u17d0';
        lup[0xd1] = '\u17d1';
        lup[210] = '\u17d2';
        lup[0xd3] = '\u17d3';
        lup[212] = '\u17d4';
        lup[0xd5] = '\u17d5';
        lup[0xd6] = '\u17d6';
        lup[0xd7] = '\u17d7';
        lup[0xd8] = '\u17d8';
        lup[0xd9] = '\u17d9';
        lup[218] = '\u17da';
        lup[0xdb] = '\u17db';
        lup[220] = '\u17dc';
        lup[0xdd] = '\u17dd';
        lup[222] = '\u17de';
        lup[0xdf] = '\u17df';
        lup[224] = '\u17e0';
        lup[225] = '\u17e1';
        lup[226] = '\u17e2';
        lup[227] = '\u17e3';
        lup[228] = '\u17e4';
        lup[229] = '\u17e5';
        lup[230] = '\u17e6';
        lup[231] = '\u17e7';
        lup[232] = '\u17e8';
        lup[233] = '\u17e9';
        lup[234] = '\ufffd';
        lup[235] = '\ufffd';
        lup[236] = '\ufffd';
        lup[237] = '\ufffd';
        lup[238] = '\ufffd';
        lup[239] = '\ufffd';
        lup[240] = '\u17f0';
        lup[241] = '\u17f1';
        lup[242] = '\u17f2';
        lup[243] = '\u17f3';
        lup[244] = '\u17f4';
        lup[245] = '\u17f5';
        lup[246] = '\u17f6';
        lup[247] = '\u17f7';
        lup[248] = '\u17f8';
        lup[249] = '\u17f9';
        lup[250] = '\ufffd';
        lup[251] = '\ufffd';
        lup[252] = '\ufffd';
        lup[253] = '\ufffd';
        lup[254] = '\ufffd';
        lup[255] = '\ufffd';

        lookup = lup;
    }

    public KhmerCambodia() {
        super("KhmerCambodia", new String[]{"KhmerCambodia", "Khmer", "KHMER", "Cambodia"});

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
