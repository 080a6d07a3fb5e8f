/*
 * Decodes single bytes to Java chars through a fixed 256-entry table, one entry for each unsigned
 * byte value 0–255. The static block fills that table once, when the class is initialized. Each
 * new instance points the inherited lookupTable field at the same static array, so all instances
 * share one table. Containment checks, decoders and encoders come from ByteCharset, and the
 * overrides here only call through to it.
 */
package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

// Windows CP-1253, Greek
public class Windows1253 extends ByteCharset {

    /**
     * Calls ByteCharset unchanged and adds no containment rule of its own.
     */
    @Override
    public boolean contains(Charset cs) {
        return super.contains(cs);
    }

    /**
     * Indexed by unsigned byte value, so byte 193 reads lookup[193] and each entry is one UTF-16
     * code unit. Being static and final, one array serves every instance, and only the static
     * block below writes to it.
     */
    private static final char[] lookup = new char[256];

    /**
     * Returns exactly what ByteCharset builds, with no change of behaviour.
     */
    @Override
    public CharsetDecoder newDecoder() {
        return super.newDecoder();
    }

    /**
     * Also calls through to ByteCharset unchanged.
     */
    @Override
    public CharsetEncoder newEncoder() {
        return super.newEncoder();
    }

    public Windows1253() {
        // Passes the canonical name and six aliases to ByteCharset. A new alias array is built for
        // each instance.
        super("windows-1253", new String[]{"Windows1253", "cp1253", "cp-1253", "cp_1253", "windows1253", "windows_1253"});
        // The table is already full when it is assigned here, because class initialization,
        // including the static block, finishes before any constructor runs.
        this.lookupTable = lookup;
    }

    static {
        // The ASCII range maps to itself
        for (int i = 0; i < 128; i++) {
            // Identity mapping for 0–127, so byte 65 becomes char 65.
            lookup[i] = (char) i;
        }
        // Undefined code points map to U+FFFD
        lookup[128] = (char) 8364;
        // 65533 is U+FFFD, the replacement character. Bytes given this value, such as 129 here or
        // 170, 210 and 255 further down, decode to it instead of to a real character.
        lookup[129] = (char) 65533;
        lookup[130] = (char) 8218;
        lookup[131] = (char) 402;
        lookup[132] = (char) 8222;
        lookup[133] = (char) 8230;
        lookup[134] = (char) 8224;
        lookup[135] = (char) 8225;
        lookup[136] = (char) 65533;
        lookup[137] = (char) 8240;
        lookup[138] = (char) 65533;
        lookup[139] = (char) 8249;
        lookup[140] = (char) 65533;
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
        lookup[152] = (char) 65533;
        lookup[153] = (char) 8482;
        lookup[154] = (char) 65533;
        lookup[155] = (char) 8250;
        lookup[156] = (char) 65533;
        lookup[157] = (char) 65533;
        lookup[158] = (char) 65533;
        lookup[159] = (char) 65533;
        lookup[160] = (char) 160;
        // Between 160 and 189 the entries mix identity values, such as 163 to 163, with shifted
        // ones, such as 161 to 901, so this range cannot be computed by a formula.
        lookup[161] = (char) 901;
        lookup[162] = (char) 902;
        lookup[163] = (char) 163;
        lookup[164] = (char) 164;
        lookup[165] = (char) 165;
        lookup[166] = (char) 166;
        lookup[167] = (char) 167;
        lookup[168] = (char) 168;
        lookup[169] = (char) 169;
        lookup[170] = (char) 65533;
        lookup[171] = (char) 171;
        lookup[172] = (char) 172;
        lookup[173] = (char) 173;
        lookup[174] = (char) 174;
        lookup[175] = (char) 8213;
        lookup[176] = (char) 176;
        lookup[177] = (char) 177;
        lookup[178] = (char) 178;
        lookup[179] = (char) 179;
        lookup[180] = (char) 900;
        lookup[181] = (char) 181;
        lookup[182] = (char) 182;
        lookup[183] = (char) 183;
        lookup[184] = (char) 904;
        lookup[185] = (char) 905;
        lookup[186] = (char) 906;
        lookup[187] = (char) 187;
        lookup[188] = (char) 908;
        lookup[189] = (char) 189;
        // From 190 to 254 every entry except 210 equals the byte plus 720. For example, byte 193
        // gives 913, 225 gives 945 and 254 gives 974.
        lookup[190] = (char) 910;
        lookup[191] = (char) 911;
        lookup[192] = (char) 912;
        lookup[193] = (char) 913;
        lookup[194] = (char) 914;
        lookup[195] = (char) 915;
        lookup[196] = (char) 916;
        lookup[197] = (char) 917;
        lookup[198] = (char) 918;
        lookup[199] = (char) 919;
        lookup[200] = (char) 920;
        lookup[201] = (char) 921;
        lookup[202] = (char) 922;
        lookup[203] = (char) 923;
        lookup[204] = (char) 924;
        lookup[205] = (char) 925;
        lookup[206] = (char) 926;
        lookup[207] = (char) 927;
        lookup[208] = (char) 928;
        lookup[209] = (char) 929;
        lookup[210] = (char) 65533;
        lookup[211] = (char) 931;
        lookup[212] = (char) 932;
        lookup[213] = (char) 933;
        lookup[214] = (char) 934;
        lookup[215] = (char) 935;
        lookup[216] = (char) 936;
        lookup[217] = (char) 937;
        lookup[218] = (char) 938;
        lookup[219] = (char) 939;
        lookup[220] = (char) 940;
        lookup[221] = (char) 941;
        lookup[222] = (char) 942;
        lookup[223] = (char) 943;
        lookup[224] = (char) 944;
        lookup[225] = (char) 945;
        lookup[226] = (char) 946;
        lookup[227] = (char) 947;
        lookup[228] = (char) 948;
        lookup[229] = (char) 949;
        lookup[230] = (char) 950;
        lookup[231] = (char) 951;
        lookup[232] = (char) 952;
        lookup[233] = (char) 953;
        lookup[234] = (char) 954;
        lookup[235] = (char) 955;
        lookup[236] = (char) 956;
        lookup[237] = (char) 957;
        lookup[238] = (char) 958;
        lookup[239] = (char) 959;
        lookup[240] = (char) 960;
        lookup[241] = (char) 961;
        lookup[242] = (char) 962;
        lookup[243] = (char) 963;
        lookup[244] = (char) 964;
        lookup[245] = (char) 965;
        lookup[246] = (char) 966;
        lookup[247] = (char) 967;
        lookup[248] = (char) 968;
        lookup[249] = (char) 969;
        lookup[250] = (char) 970;
        lookup[251] = (char) 971;
        lookup[252] = (char) 972;
        lookup[253] = (char) 973;
        lookup[254] = (char) 974;
        // With this last entry, indexes 128–255 are each assigned exactly once. Together with the
        // loop, no slot keeps Java's default zero char.
        lookup[255] = (char) 65533;
    }
}
