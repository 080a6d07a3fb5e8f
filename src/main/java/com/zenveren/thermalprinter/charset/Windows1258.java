/*
 * Provides a single-byte character set whose decoding is a 256-slot table from unsigned byte value
 * to char, set up once by a static initializer at class load. The constructor registers the
 * canonical name and aliases with ByteCharset, then points the inherited lookupTable field at that
 * table. The three overrides forward directly to ByteCharset, so the charset differs from its
 * siblings only in its names and table contents.
 */
package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class Windows1258 extends ByteCharset {

    /**
     * Holds one char per unsigned byte value 0 to 255. A signed Java byte such as (byte)0xC3,
     * which is -61, must be read as 195 before indexing. The array is static and shared by every
     * instance.
     */
    private static final char[] lookup = new char[256];

    static {
        // Slot 0 is left unassigned and holds Java's default char value of zero. So byte 0 decodes
        // to char 0, in line with slots 1 to 127, each of which stores its own index (lookup[97] =
        // 'a', which is 97).
        lookup[1] = 1;
        lookup[2] = 2;
        lookup[3] = 3;
        lookup[4] = 4;
        lookup[5] = 5;
        lookup[6] = 6;
        lookup[7] = 7;
        lookup[8] = '\b';
        lookup[9] = '\t';
        lookup[10] = '\n';
        lookup[11] = 11;
        lookup[12] = '\f';
        lookup[13] = '\r';
        lookup[14] = 14;
        lookup[15] = 15;
        lookup[16] = 16;
        lookup[17] = 17;
        lookup[18] = 18;
        lookup[19] = 19;
        lookup[20] = 20;
        lookup[21] = 21;
        lookup[22] = 22;
        lookup[23] = 23;
        lookup[24] = 24;
        lookup[25] = 25;
        lookup[26] = 26;
        lookup[27] = 27;
        lookup[28] = 28;
        lookup[29] = 29;
        lookup[30] = 30;
        lookup[31] = 31;
        lookup[32] = ' ';
        lookup[33] = '!';
        lookup[34] = '\"';
        lookup[35] = '#';
        lookup[36] = '$';
        lookup[37] = '%';
        lookup[38] = '&';
        lookup[39] = '\'';
        lookup[40] = '(';
        lookup[41] = ')';
        lookup[42] = '*';
        lookup[43] = '+';
        lookup[44] = ',';
        lookup[45] = '-';
        lookup[46] = '.';
        lookup[47] = '/';
        lookup[48] = '0';
        lookup[49] = '1';
        lookup[50] = '2';
        lookup[51] = '3';
        lookup[52] = '4';
        lookup[53] = '5';
        lookup[54] = '6';
        lookup[55] = '7';
        lookup[56] = '8';
        lookup[57] = '9';
        lookup[58] = ':';
        lookup[59] = ';';
        lookup[60] = '<';
        lookup[61] = '=';
        lookup[62] = '>';
        lookup[63] = '?';
        lookup[64] = '@';
        lookup[65] = 'A';
        lookup[66] = 'B';
        lookup[67] = 'C';
        lookup[68] = 'D';
        lookup[69] = 'E';
        lookup[70] = 'F';
        lookup[71] = 'G';
        lookup[72] = 'H';
        lookup[73] = 'I';
        lookup[74] = 'J';
        lookup[75] = 'K';
        lookup[76] = 'L';
        lookup[77] = 'M';
        lookup[78] = 'N';
        lookup[79] = 'O';
        lookup[80] = 'P';
        lookup[81] = 'Q';
        lookup[82] = 'R';
        lookup[83] = 'S';
        lookup[84] = 'T';
        lookup[85] = 'U';
        lookup[86] = 'V';
        lookup[87] = 'W';
        lookup[88] = 'X';
        lookup[89] = 'Y';
        lookup[90] = 'Z';
        lookup[91] = '[';
        lookup[92] = '\\';
        lookup[93] = ']';
        lookup[94] = '^';
        lookup[95] = '_';
        lookup[96] = '`';
        lookup[97] = 'a';
        lookup[98] = 'b';
        lookup[99] = 'c';
        lookup[100] = 'd';
        lookup[101] = 'e';
        lookup[102] = 'f';
        lookup[103] = 'g';
        lookup[104] = 'h';
        lookup[105] = 'i';
        lookup[106] = 'j';
        lookup[107] = 'k';
        lookup[108] = 'l';
        lookup[109] = 'm';
        lookup[110] = 'n';
        lookup[111] = 'o';
        lookup[112] = 'p';
        lookup[113] = 'q';
        lookup[114] = 'r';
        lookup[115] = 's';
        lookup[116] = 't';
        lookup[117] = 'u';
        lookup[118] = 'v';
        lookup[119] = 'w';
        lookup[120] = 'x';
        lookup[121] = 'y';
        lookup[122] = 'z';
        lookup[123] = '{';
        lookup[124] = '|';
        lookup[125] = '}';
        lookup[126] = '~';
        lookup[127] = 127;
        // Slots 128 to 159 carry values unrelated to their index. For instance, byte 131 gives 402
        // and byte 140 gives 338.
        lookup[128] = 8364;
        // The value 65533 recurs at nine slots (129, 138, 141, 142, 143, 144, 154, 157, 158). Any
        // reverse lookup from char to byte built on this table would find it more than once.
        lookup[129] = 65533;
        lookup[130] = 8218;
        lookup[131] = 402;
        lookup[132] = 8222;
        lookup[133] = 8230;
        lookup[134] = 8224;
        lookup[135] = 8225;
        lookup[136] = 710;
        lookup[137] = 8240;
        lookup[138] = 65533;
        lookup[139] = 8249;
        lookup[140] = 338;
        lookup[141] = 65533;
        lookup[142] = 65533;
        lookup[143] = 65533;
        lookup[144] = 65533;
        lookup[145] = 8216;
        lookup[146] = 8217;
        lookup[147] = 8220;
        lookup[148] = 8221;
        lookup[149] = 8226;
        lookup[150] = 8211;
        lookup[151] = 8212;
        lookup[152] = 732;
        lookup[153] = 8482;
        lookup[154] = 65533;
        lookup[155] = 8250;
        lookup[156] = 339;
        lookup[157] = 65533;
        lookup[158] = 65533;
        lookup[159] = 376;
        // Slots 160 to 255 mostly equal their index. There are fourteen exceptions: 195, 204, 208,
        // 210, 213, 221, 222, 227, 236, 240, 242, 245, 253 and 254. For example, byte 195 gives
        // 258, while byte 196 gives 196.
        lookup[160] = 160;
        lookup[161] = 161;
        lookup[162] = 162;
        lookup[163] = 163;
        lookup[164] = 164;
        lookup[165] = 165;
        lookup[166] = 166;
        lookup[167] = 167;
        lookup[168] = 168;
        lookup[169] = 169;
        lookup[170] = 170;
        lookup[171] = 171;
        lookup[172] = 172;
        lookup[173] = 173;
        lookup[174] = 174;
        lookup[175] = 175;
        lookup[176] = 176;
        lookup[177] = 177;
        lookup[178] = 178;
        lookup[179] = 179;
        lookup[180] = 180;
        lookup[181] = 181;
        lookup[182] = 182;
        lookup[183] = 183;
        lookup[184] = 184;
        lookup[185] = 185;
        lookup[186] = 186;
        lookup[187] = 187;
        lookup[188] = 188;
        lookup[189] = 189;
        lookup[190] = 190;
        lookup[191] = 191;
        lookup[192] = 192;
        lookup[193] = 193;
        lookup[194] = 194;
        lookup[195] = 258;
        lookup[196] = 196;
        lookup[197] = 197;
        lookup[198] = 198;
        lookup[199] = 199;
        lookup[200] = 200;
        lookup[201] = 201;
        lookup[202] = 202;
        lookup[203] = 203;
        // This is one of the exceptions: byte 204 decodes to 768 rather than to 204. A table
        // rebuilt by assuming identity above 159 would get this slot wrong.
        lookup[204] = 768;
        lookup[205] = 205;
        lookup[206] = 206;
        lookup[207] = 207;
        lookup[208] = 272;
        lookup[209] = 209;
        lookup[210] = 777;
        lookup[211] = 211;
        lookup[212] = 212;
        lookup[213] = 416;
        lookup[214] = 214;
        lookup[215] = 215;
        lookup[216] = 216;
        lookup[217] = 217;
        lookup[218] = 218;
        lookup[219] = 219;
        lookup[220] = 220;
        lookup[221] = 431;
        lookup[222] = 771;
        lookup[223] = 223;
        lookup[224] = 224;
        lookup[225] = 225;
        lookup[226] = 226;
        lookup[227] = 259;
        lookup[228] = 228;
        lookup[229] = 229;
        lookup[230] = 230;
        lookup[231] = 231;
        lookup[232] = 232;
        lookup[233] = 233;
        lookup[234] = 234;
        lookup[235] = 235;
        lookup[236] = 769;
        lookup[237] = 237;
        lookup[238] = 238;
        lookup[239] = 239;
        lookup[240] = 273;
        lookup[241] = 241;
        lookup[242] = 803;
        lookup[243] = 243;
        lookup[244] = 244;
        lookup[245] = 417;
        lookup[246] = 246;
        lookup[247] = 247;
        lookup[248] = 248;
        lookup[249] = 249;
        lookup[250] = 250;
        lookup[251] = 251;
        lookup[252] = 252;
        lookup[253] = 432;
        lookup[254] = 8363;
        // The final slot, 255, equals its index. With all 256 slots present, any unsigned byte
        // value has a defined entry.
        lookup[255] = 255;
    }

    public Windows1258() {
        // Hands the canonical name and six aliases to ByteCharset. Class initialization has
        // already run the static block, so the table is complete before this call.
        super("windows-1258", new String[]{"Windows1258", "cp1258", "cp-1258", "cp_1258", "windows1258", "windows_1258"});
        // Only the array reference is stored, so all Windows1258 instances read the same static
        // chars.
        super.lookupTable = lookup;
    }

    /**
     * Returns ByteCharset's answer unchanged.
     */
    @Override
    public boolean contains(Charset cs) {
        return super.contains(cs);
    }

    /**
     * Decoders are created by ByteCharset. They work from the lookupTable set in the constructor.
     */
    @Override
    public CharsetDecoder newDecoder() {
        return super.newDecoder();
    }

    /**
     * Encoders are created by ByteCharset in the same way, against this instance's lookupTable.
     */
    @Override
    public CharsetEncoder newEncoder() {
        return super.newEncoder();
    }
}
