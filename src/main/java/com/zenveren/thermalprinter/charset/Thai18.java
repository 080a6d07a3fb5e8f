/*
 * Defines a single-byte character set whose decoding table maps each of the 256 byte values to one
 * char, filled once in a static block and then handed to the ByteCharset superclass by the
 * constructor. Bytes 0 to 127 map to themselves, and bytes 128 to 255 map to chars chosen entry by
 * entry, with 0xFFFD, the Unicode replacement character, marking bytes that have no character. The
 * overridden contains, newDecoder and newEncoder methods only delegate to the superclass, so all
 * conversion behaviour comes from ByteCharset working on the table set here.
 */
package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class Thai18 extends ByteCharset {
  /**
   * Indexed by unsigned byte value 0 to 255, holding the char that byte stands for; static, so
   * every Thai18 instance shares this one array.
   */
  private static final char[] lookup = new char[256];
  static {
    // Entry 0 is never assigned and keeps the Java default char 0, so with entries 1 to 127 the
    // whole lower half is an identity mapping.
    lookup[1] = 1;
    lookup[2] = 2;
    lookup[3] = 3;
    lookup[4] = 4;
    lookup[5] = 5;
    lookup[6] = 6;
    lookup[7] = 7;
    lookup[8] = 8;
    lookup[9] = 9;
    lookup[10] = 10;
    lookup[11] = 11;
    lookup[12] = 12;
    lookup[13] = 13;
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
    lookup[32] = 32;
    lookup[33] = 33;
    lookup[34] = 34;
    lookup[35] = 35;
    lookup[36] = 36;
    lookup[37] = 37;
    lookup[38] = 38;
    lookup[39] = 39;
    lookup[40] = 40;
    lookup[41] = 41;
    lookup[42] = 42;
    lookup[43] = 43;
    lookup[44] = 44;
    lookup[45] = 45;
    lookup[46] = 46;
    lookup[47] = 47;
    lookup[48] = 48;
    lookup[49] = 49;
    lookup[50] = 50;
    lookup[51] = 51;
    lookup[52] = 52;
    lookup[53] = 53;
    lookup[54] = 54;
    lookup[55] = 55;
    lookup[56] = 56;
    lookup[57] = 57;
    lookup[58] = 58;
    lookup[59] = 59;
    lookup[60] = 60;
    lookup[61] = 61;
    lookup[62] = 62;
    lookup[63] = 63;
    lookup[64] = 64;
    lookup[65] = 65;
    lookup[66] = 66;
    lookup[67] = 67;
    lookup[68] = 68;
    lookup[69] = 69;
    lookup[70] = 70;
    lookup[71] = 71;
    lookup[72] = 72;
    lookup[73] = 73;
    lookup[74] = 74;
    lookup[75] = 75;
    lookup[76] = 76;
    lookup[77] = 77;
    lookup[78] = 78;
    lookup[79] = 79;
    lookup[80] = 80;
    lookup[81] = 81;
    lookup[82] = 82;
    lookup[83] = 83;
    lookup[84] = 84;
    lookup[85] = 85;
    lookup[86] = 86;
    lookup[87] = 87;
    lookup[88] = 88;
    lookup[89] = 89;
    lookup[90] = 90;
    lookup[91] = 91;
    lookup[92] = 92;
    lookup[93] = 93;
    lookup[94] = 94;
    lookup[95] = 95;
    lookup[96] = 96;
    lookup[97] = 97;
    lookup[98] = 98;
    lookup[99] = 99;
    lookup[100] = 100;
    lookup[101] = 101;
    lookup[102] = 102;
    lookup[103] = 103;
    lookup[104] = 104;
    lookup[105] = 105;
    lookup[106] = 106;
    lookup[107] = 107;
    lookup[108] = 108;
    lookup[109] = 109;
    lookup[110] = 110;
    lookup[111] = 111;
    lookup[112] = 112;
    lookup[113] = 113;
    lookup[114] = 114;
    lookup[115] = 115;
    lookup[116] = 116;
    lookup[117] = 117;
    // Entries 128 to 143 are listed one by one rather than following a formula; Thai42 uses the
    // same sixteen values for these bytes.
    lookup[118] = 118;
    lookup[119] = 119;
    lookup[120] = 120;
    lookup[121] = 121;
    lookup[122] = 122;
    lookup[123] = 123;
    lookup[124] = 124;
    lookup[125] = 125;
    lookup[126] = 126;
    lookup[127] = 127;
    lookup[128] = 0x250f;
    lookup[129] = 0x2513;
    lookup[130] = 0x2517;
    lookup[131] = 0x251b;
    lookup[132] = 0x2503;
    lookup[133] = 0x2501;
    // These two chars reappear at 226 and 227, so the table is not one-to-one and any reverse
    // char-to-byte mapping built from it has two candidate bytes for each of them.
    lookup[134] = 0x2523;
    lookup[135] = 0x252b;
    // Bytes 146 to 158 and byte 160 have no character and decode to the replacement char 0xFFFD.
    lookup[136] = 0x253b;
    lookup[137] = 0x2533;
    lookup[138] = 0x254b;
    lookup[139] = 0x25a0;
    lookup[140] = 0x2190;
    lookup[141] = 0x2191;
    lookup[142] = 0x2192;
    lookup[143] = 0x2193;
    lookup[144] = 0x0E42;
    lookup[145] = 0x0E43;
    lookup[146] = 0xFFFD;
    lookup[147] = 0xFFFD;
    lookup[148] = 0xFFFD;
    // The same char is stored again at 224, another duplicate in the table.
    lookup[149] = 0xFFFD;
    lookup[150] = 0xFFFD;
    // From here to 218 the values rise by one per byte, so byte b maps to 0x0E01 + (b - 161); for
    // example byte 200 gives 0x0E01 + 39 = 0x0E28.
    lookup[151] = 0xFFFD;
    lookup[152] = 0xFFFD;
    lookup[153] = 0xFFFD;
    lookup[154] = 0xFFFD;
    lookup[155] = 0xFFFD;
    lookup[156] = 0xFFFD;
    lookup[157] = 0xFFFD;
    lookup[158] = 0xFFFD;
    lookup[159] = 0x0E40;
    lookup[160] = 0xFFFD;
    lookup[161] = 0x0E01;
    lookup[162] = 0x0E02;
    lookup[163] = 0x0E03;
    lookup[164] = 0x0E04;
    lookup[165] = 0x0E05;
    lookup[166] = 0x0E06;
    lookup[167] = 0x0E07;
    lookup[168] = 0x0E08;
    lookup[169] = 0x0E09;
    lookup[170] = 0x0E0A;
    lookup[171] = 0x0E0B;
    lookup[172] = 0x0E0C;
    lookup[173] = 0x0E0D;
    lookup[174] = 0x0E0E;
    lookup[175] = 0x0E0F;
    lookup[176] = 0x0E10;
    lookup[177] = 0x0E11;
    lookup[178] = 0x0E12;
    lookup[179] = 0x0E13;
    lookup[180] = 0x0E14;
    lookup[181] = 0x0E15;
    lookup[182] = 0x0E16;
    lookup[183] = 0x0E17;
    lookup[184] = 0x0E18;
    lookup[185] = 0x0E19;
    lookup[186] = 0x0E1A;
    lookup[187] = 0x0E1B;
    lookup[188] = 0x0E1C;
    lookup[189] = 0x0E1D;
    lookup[190] = 0x0E1E;
    lookup[191] = 0x0E1F;
    lookup[192] = 0x0E20;
    lookup[193] = 0x0E21;
    lookup[194] = 0x0E22;
    lookup[195] = 0x0E23;
    lookup[196] = 0x0E24;
    lookup[197] = 0x0E25;
    lookup[198] = 0x0E26;
    lookup[199] = 0x0E27;
    lookup[200] = 0x0E28;
    lookup[201] = 0x0E29;
    lookup[202] = 0x0E2A;
    lookup[203] = 0x0E2B;
    lookup[204] = 0x0E2C;
    lookup[205] = 0x0E2D;
    lookup[206] = 0x0E2E;
    lookup[207] = 0x0E2F;
    lookup[208] = 0x0E30;
    // Bytes 219 to 222 are a gap filled with 0xFFFD between the two consecutive runs.
    lookup[209] = 0x0E31;
    lookup[210] = 0x0E32;
    lookup[211] = 0x0E33;
    lookup[212] = 0x0E34;
    // From here to 251 byte b maps to 0x0E3F + (b - 223); for example byte 240 gives 0x0E3F + 17 =
    // 0x0E50.
    lookup[213] = 0x0E35;
    lookup[214] = 0x0E36;
    lookup[215] = 0x0E37;
    lookup[216] = 0x0E38;
    lookup[217] = 0x0E39;
    lookup[218] = 0x0E3A;
    lookup[219] = 0xFFFD;
    lookup[220] = 0xFFFD;
    lookup[221] = 0xFFFD;
    lookup[222] = 0xFFFD;
    lookup[223] = 0x0E3F;
    lookup[224] = 0x0E40;
    lookup[225] = 0x0E41;
    lookup[226] = 0x0E42;
    lookup[227] = 0x0E43;
    lookup[228] = 0x0E44;
    lookup[229] = 0x0E45;
    lookup[230] = 0x0E46;
    lookup[231] = 0x0E47;
    lookup[232] = 0x0E48;
    lookup[233] = 0x0E49;
    lookup[234] = 0x0E4A;
    lookup[235] = 0x0E4B;
    lookup[236] = 0x0E4C;
    lookup[237] = 0x0E4D;
    lookup[238] = 0x0E4E;
    lookup[239] = 0x0E4F;
    lookup[240] = 0x0E50;
    lookup[241] = 0x0E51;
    // The last four bytes, 252 to 255, have no character.
    lookup[242] = 0x0E52;
    lookup[243] = 0x0E53;
    lookup[244] = 0x0E54;
    lookup[245] = 0x0E55;
    lookup[246] = 0x0E56;
    lookup[247] = 0x0E57;
    lookup[248] = 0x0E58;
    lookup[249] = 0x0E59;
    lookup[250] = 0x0E5A;
    lookup[251] = 0x0E5B;
    lookup[252] = 0xFFFD;
    lookup[253] = 0xFFFD;
    lookup[254] = 0xFFFD;
    lookup[255] = 0xFFFD;
  }

  /**
   * Delegates unchanged to ByteCharset, as do the two overrides below.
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

  /**
   * The same string is passed to the superclass as the name and as the only alias.
   */
  public Thai18() {
    super("Thai18", new String[] { "Thai18" });
    // Sets the inherited lookupTable field to the shared static array rather than to a
    // per-instance table.
    lookupTable = lookup;
  }

}
