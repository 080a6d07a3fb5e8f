/*
 * Maps each byte value 0–255 to one Java char through a static 256-entry table that is filled once
 * at class initialization. Every instance shares this table by storing it in the lookupTable field
 * inherited from ByteCharset. Decoding, encoding and containment checks are all left to
 * ByteCharset, and the overrides below just pass through to it.
 */
package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

// Windows CP-1254, Turkish
public class Windows1254 extends ByteCharset {

    /**
     * Calls ByteCharset unchanged and adds no special rule.
     */
    @Override
    public boolean contains(Charset cs) {
        return super.contains(cs);
    }

    /**
     * One slot for each unsigned byte value, holding the char that byte decodes to. The array is
     * shared by all instances and written only in the static block.
     */
    private static final char[] lookup = new char[256];

    /**
     * Returns the ByteCharset decoder as it is.
     */
    @Override
    public CharsetDecoder newDecoder() {
        return super.newDecoder();
    }

    /**
     * Returns the ByteCharset encoder as it is.
     */
    @Override
    public CharsetEncoder newEncoder() {
        return super.newEncoder();
    }

    public Windows1254() {
        // Gives ByteCharset the canonical name and six alternative spellings of it.
        super("windows-1254", new String[]{"Windows1254", "cp1254", "cp-1254", "cp_1254", "windows1254", "windows_1254"});
        // Safe to share without copying, because the static block has finished filling the array
        // before any instance exists.
        this.lookupTable = lookup;
    }

    static {
        // The ASCII range maps to itself
        for (int i = 0; i < 128; i++) {
            // Bytes 0–127 decode to the same numeric value, so byte 10 becomes char 10.
            lookup[i] = (char) i;
        }
        // Undefined code points map to U+FFFD
        lookup[128] = (char) 8364;
        // 65533 is U+FFFD. Unlike the Greek table, only 129, 141–144, 157 and 158 get it here, and
        // every byte from 159 up has a defined value.
        lookup[129] = (char) 65533;
        lookup[130] = (char) 8218;
        lookup[131] = (char) 402;
        lookup[132] = (char) 8222;
        lookup[133] = (char) 8230;
        lookup[134] = (char) 8224;
        lookup[135] = (char) 8225;
        // Several bytes in 128–159 that the Greek table leaves as 65533 are defined here, for
        // example 136 to 710 and 138 to 352.
        lookup[136] = (char) 710;
        lookup[137] = (char) 8240;
        lookup[138] = (char) 352;
        lookup[139] = (char) 8249;
        lookup[140] = (char) 338;
        lookup[141] = (char) 65533;
        lookup[142] = (char) 65533;
        lookup[143] = (char) 65533;
        lookup[144] = (char) 65533;
        lookup[145] = (char) 8216;
        lookup[146] = (char) 8217;
        lookup[147] = (char) 8220;
        lookup[148] = (char) 8221;
        lookup[149] = (char) 8226;
        lookup[150] = (char) 8211;
        lookup[151] = (char) 8212;
        lookup[152] = (char) 732;
        lookup[153] = (char) 8482;
        lookup[154] = (char) 353;
        lookup[155] = (char) 8250;
        lookup[156] = (char) 339;
        lookup[157] = (char) 65533;
        lookup[158] = (char) 65533;
        lookup[159] = (char) 376;
        // From 160 to 255 every entry is the byte itself, except six: 208, 221, 222, 240, 253 and
        // 254.
        lookup[160] = (char) 160;
        lookup[161] = (char) 161;
        lookup[162] = (char) 162;
        lookup[163] = (char) 163;
        lookup[164] = (char) 164;
        lookup[165] = (char) 165;
        lookup[166] = (char) 166;
        lookup[167] = (char) 167;
        lookup[168] = (char) 168;
        lookup[169] = (char) 169;
        lookup[170] = (char) 170;
        lookup[171] = (char) 171;
        lookup[172] = (char) 172;
        lookup[173] = (char) 173;
        lookup[174] = (char) 174;
        lookup[175] = (char) 175;
        lookup[176] = (char) 176;
        lookup[177] = (char) 177;
        lookup[178] = (char) 178;
        lookup[179] = (char) 179;
        lookup[180] = (char) 180;
        lookup[181] = (char) 181;
        lookup[182] = (char) 182;
        lookup[183] = (char) 183;
        lookup[184] = (char) 184;
        lookup[185] = (char) 185;
        lookup[186] = (char) 186;
        lookup[187] = (char) 187;
        lookup[188] = (char) 188;
        lookup[189] = (char) 189;
        lookup[190] = (char) 190;
        lookup[191] = (char) 191;
        lookup[192] = (char) 192;
        lookup[193] = (char) 193;
        lookup[194] = (char) 194;
        lookup[195] = (char) 195;
        lookup[196] = (char) 196;
        lookup[197] = (char) 197;
        lookup[198] = (char) 198;
        lookup[199] = (char) 199;
        lookup[200] = (char) 200;
        lookup[201] = (char) 201;
        lookup[202] = (char) 202;
        lookup[203] = (char) 203;
        lookup[204] = (char) 204;
        lookup[205] = (char) 205;
        lookup[206] = (char) 206;
        lookup[207] = (char) 207;
        // The first exception: 208 decodes to 286 rather than to 208.
        lookup[208] = (char) 286;
        lookup[209] = (char) 209;
        lookup[210] = (char) 210;
        lookup[211] = (char) 211;
        lookup[212] = (char) 212;
        lookup[213] = (char) 213;
        lookup[214] = (char) 214;
        lookup[215] = (char) 215;
        lookup[216] = (char) 216;
        lookup[217] = (char) 217;
        lookup[218] = (char) 218;
        lookup[219] = (char) 219;
        lookup[220] = (char) 220;
        // Two adjacent exceptions, where 221 gives 304 and 222 gives 350.
        lookup[221] = (char) 304;
        lookup[222] = (char) 350;
        lookup[223] = (char) 223;
        lookup[224] = (char) 224;
        lookup[225] = (char) 225;
        lookup[226] = (char) 226;
        lookup[227] = (char) 227;
        lookup[228] = (char) 228;
        lookup[229] = (char) 229;
        lookup[230] = (char) 230;
        lookup[231] = (char) 231;
        lookup[232] = (char) 232;
        lookup[233] = (char) 233;
        lookup[234] = (char) 234;
        lookup[235] = (char) 235;
        lookup[236] = (char) 236;
        lookup[237] = (char) 237;
        lookup[238] = (char) 238;
        lookup[239] = (char) 239;
        // Another exception, where 240 gives 287.
        lookup[240] = (char) 287;
        lookup[241] = (char) 241;
        lookup[242] = (char) 242;
        lookup[243] = (char) 243;
        lookup[244] = (char) 244;
        lookup[245] = (char) 245;
        lookup[246] = (char) 246;
        lookup[247] = (char) 247;
        lookup[248] = (char) 248;
        lookup[249] = (char) 249;
        lookup[250] = (char) 250;
        lookup[251] = (char) 251;
        lookup[252] = (char) 252;
        // The last two exceptions, where 253 gives 305 and 254 gives 351.
        lookup[253] = (char) 305;
        lookup[254] = (char) 351;
        // Byte 255 returns to identity, so every index 0–255 has been assigned exactly once and no
        // slot keeps its default zero char.
        lookup[255] = (char) 255;
    }
}
