package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * Every instance points at the same static table; the class keeps no per-instance state of its own
 * and only sets fields it inherits.
 */
public class Cp737 extends ByteCharset {

    // Maps each byte value to its Unicode character; index 0 stays NUL.
    private static final char[] lookup = new char[256];

    static {
        // Indices 0x01 through 0x7f are written one by one with their own value, so in this range
        // the byte and the char it yields are numerically equal; for example byte 0x41 gives char
        // 0x41.
        lookup[0x01] = ((char)0x01);
        lookup[0x02] = ((char)0x02);
        lookup[0x03] = ((char)0x03);
        lookup[0x04] = ((char)0x04);
        lookup[0x05] = ((char)0x05);
        lookup[0x06] = ((char)0x06);
        lookup[0x07] = ((char)0x07);
        lookup[0x08] = ((char)0x08);
        lookup[0x09] = ((char)0x09);
        lookup[0x0a] = ((char)0x0a);
        lookup[0x0b] = ((char)0x0b);
        lookup[0x0c] = ((char)0x0c);
        lookup[0x0d] = ((char)0x0d);
        lookup[0x0e] = ((char)0x0e);
        lookup[0x0f] = ((char)0x0f);
        lookup[0x10] = ((char)0x10);
        lookup[0x11] = ((char)0x11);
        lookup[0x12] = ((char)0x12);
        lookup[0x13] = ((char)0x13);
        lookup[0x14] = ((char)0x14);
        lookup[0x15] = ((char)0x15);
        lookup[0x16] = ((char)0x16);
        lookup[0x17] = ((char)0x17);
        lookup[0x18] = ((char)0x18);
        lookup[0x19] = ((char)0x19);
        lookup[0x1a] = ((char)0x1a);
        lookup[0x1b] = ((char)0x1b);
        lookup[0x1c] = ((char)0x1c);
        lookup[0x1d] = ((char)0x1d);
        lookup[0x1e] = ((char)0x1e);
        lookup[0x1f] = ((char)0x1f);
        lookup[0x20] = ((char)0x20);
        lookup[0x21] = ((char)0x21);
        lookup[0x22] = ((char)0x22);
        lookup[0x23] = ((char)0x23);
        lookup[0x24] = ((char)0x24);
        lookup[0x25] = ((char)0x25);
        lookup[0x26] = ((char)0x26);
        lookup[0x27] = ((char)0x27);
        lookup[0x28] = ((char)0x28);
        lookup[0x29] = ((char)0x29);
        lookup[0x2a] = ((char)0x2a);
        lookup[0x2b] = ((char)0x2b);
        lookup[0x2c] = ((char)0x2c);
        lookup[0x2d] = ((char)0x2d);
        lookup[0x2e] = ((char)0x2e);
        lookup[0x2f] = ((char)0x2f);
        lookup[0x30] = ((char)0x30);
        lookup[0x31] = ((char)0x31);
        lookup[0x32] = ((char)0x32);
        lookup[0x33] = ((char)0x33);
        lookup[0x34] = ((char)0x34);
        lookup[0x35] = ((char)0x35);
        lookup[0x36] = ((char)0x36);
        lookup[0x37] = ((char)0x37);
        lookup[0x38] = ((char)0x38);
        lookup[0x39] = ((char)0x39);
        lookup[0x3a] = ((char)0x3a);
        lookup[0x3b] = ((char)0x3b);
        lookup[0x3c] = ((char)0x3c);
        lookup[0x3d] = ((char)0x3d);
        lookup[0x3e] = ((char)0x3e);
        lookup[0x3f] = ((char)0x3f);
        lookup[0x40] = ((char)0x40);
        lookup[0x41] = ((char)0x41);
        lookup[0x42] = ((char)0x42);
        lookup[0x43] = ((char)0x43);
        lookup[0x44] = ((char)0x44);
        lookup[0x45] = ((char)0x45);
        lookup[0x46] = ((char)0x46);
        lookup[0x47] = ((char)0x47);
        lookup[0x48] = ((char)0x48);
        lookup[0x49] = ((char)0x49);
        lookup[0x4a] = ((char)0x4a);
        lookup[0x4b] = ((char)0x4b);
        lookup[0x4c] = ((char)0x4c);
        lookup[0x4d] = ((char)0x4d);
        lookup[0x4e] = ((char)0x4e);
        lookup[0x4f] = ((char)0x4f);
        lookup[0x50] = ((char)0x50);
        lookup[0x51] = ((char)0x51);
        lookup[0x52] = ((char)0x52);
        lookup[0x53] = ((char)0x53);
        lookup[0x54] = ((char)0x54);
        lookup[0x55] = ((char)0x55);
        lookup[0x56] = ((char)0x56);
        lookup[0x57] = ((char)0x57);
        lookup[0x58] = ((char)0x58);
        lookup[0x59] = ((char)0x59);
        lookup[0x5a] = ((char)0x5a);
        lookup[0x5b] = ((char)0x5b);
        lookup[0x5c] = ((char)0x5c);
        lookup[0x5d] = ((char)0x5d);
        lookup[0x5e] = ((char)0x5e);
        lookup[0x5f] = ((char)0x5f);
        lookup[0x60] = ((char)0x60);
        lookup[0x61] = ((char)0x61);
        lookup[0x62] = ((char)0x62);
        lookup[0x63] = ((char)0x63);
        lookup[0x64] = ((char)0x64);
        lookup[0x65] = ((char)0x65);
        lookup[0x66] = ((char)0x66);
        lookup[0x67] = ((char)0x67);
        lookup[0x68] = ((char)0x68);
        lookup[0x69] = ((char)0x69);
        lookup[0x6a] = ((char)0x6a);
        lookup[0x6b] = ((char)0x6b);
        lookup[0x6c] = ((char)0x6c);
        lookup[0x6d] = ((char)0x6d);
        lookup[0x6e] = ((char)0x6e);
        lookup[0x6f] = ((char)0x6f);
        lookup[0x70] = ((char)0x70);
        lookup[0x71] = ((char)0x71);
        lookup[0x72] = ((char)0x72);
        lookup[0x73] = ((char)0x73);
        lookup[0x74] = ((char)0x74);
        lookup[0x75] = ((char)0x75);
        lookup[0x76] = ((char)0x76);
        lookup[0x77] = ((char)0x77);
        lookup[0x78] = ((char)0x78);
        lookup[0x79] = ((char)0x79);
        lookup[0x7a] = ((char)0x7a);
        lookup[0x7b] = ((char)0x7b);
        lookup[0x7c] = ((char)0x7c);
        lookup[0x7d] = ((char)0x7d);
        lookup[0x7e] = ((char)0x7e);
        lookup[0x7f] = ((char)0x7f);
        // From 0x80 upward the char no longer equals the byte: 0x80 gives 0x391, and each byte
        // step adds one to the code point up to 0x90 → 0x3a1, an offset of 0x311. Every stored
        // value is at most 0xffff, so each byte becomes exactly one char and never a surrogate
        // pair.
        lookup[0x80] = ((char)0x391);
        lookup[0x81] = ((char)0x392);
        lookup[0x82] = ((char)0x393);
        lookup[0x83] = ((char)0x394);
        lookup[0x84] = ((char)0x395);
        lookup[0x85] = ((char)0x396);
        lookup[0x86] = ((char)0x397);
        lookup[0x87] = ((char)0x398);
        lookup[0x88] = ((char)0x399);
        lookup[0x89] = ((char)0x39a);
        lookup[0x8a] = ((char)0x39b);
        lookup[0x8b] = ((char)0x39c);
        lookup[0x8c] = ((char)0x39d);
        lookup[0x8d] = ((char)0x39e);
        lookup[0x8e] = ((char)0x39f);
        lookup[0x8f] = ((char)0x3a0);
        lookup[0x90] = ((char)0x3a1);
        // The run breaks here: 0x90 gives 0x3a1 but 0x91 gives 0x3a3, so no byte in this table
        // yields 0x3a2, and from 0x91 to 0x97 the code point is the byte plus 0x312.
        lookup[0x91] = ((char)0x3a3);
        lookup[0x92] = ((char)0x3a4);
        lookup[0x93] = ((char)0x3a5);
        lookup[0x94] = ((char)0x3a6);
        lookup[0x95] = ((char)0x3a7);
        lookup[0x96] = ((char)0x3a8);
        lookup[0x97] = ((char)0x3a9);
        // A second contiguous run starts: 0x98 gives 0x3b1 and each following byte adds one up to
        // 0xa8 → 0x3c1, an offset of 0x319.
        lookup[0x98] = ((char)0x3b1);
        lookup[0x99] = ((char)0x3b2);
        lookup[0x9a] = ((char)0x3b3);
        lookup[0x9b] = ((char)0x3b4);
        lookup[0x9c] = ((char)0x3b5);
        lookup[0x9d] = ((char)0x3b6);
        lookup[0x9e] = ((char)0x3b7);
        lookup[0x9f] = ((char)0x3b8);
        lookup[0xa0] = ((char)0x3b9);
        lookup[0xa1] = ((char)0x3ba);
        lookup[0xa2] = ((char)0x3bb);
        lookup[0xa3] = ((char)0x3bc);
        lookup[0xa4] = ((char)0x3bd);
        lookup[0xa5] = ((char)0x3be);
        lookup[0xa6] = ((char)0x3bf);
        lookup[0xa7] = ((char)0x3c0);
        lookup[0xa8] = ((char)0x3c1);
        // These two entries run against the byte order: 0xa9 gives 0x3c3 while 0xaa gives 0x3c2,
        // after which 0xab–0xaf resume the ascending sequence at 0x3c4–0x3c8.
        lookup[0xa9] = ((char)0x3c3);
        lookup[0xaa] = ((char)0x3c2);
        lookup[0xab] = ((char)0x3c4);
        lookup[0xac] = ((char)0x3c5);
        lookup[0xad] = ((char)0x3c6);
        lookup[0xae] = ((char)0x3c7);
        lookup[0xaf] = ((char)0x3c8);
        // Bytes 0xb0 through 0xdf all map into 0x2500–0x25ff with no arithmetic pattern, so each
        // entry has to be checked individually; 0xb0–0xb4 and 0xd9–0xdf hold the same values as in
        // Cp775.
        lookup[0xb0] = ((char)0x2591);
        lookup[0xb1] = ((char)0x2592);
        lookup[0xb2] = ((char)0x2593);
        lookup[0xb3] = ((char)0x2502);
        lookup[0xb4] = ((char)0x2524);
        lookup[0xb5] = ((char)0x2561);
        lookup[0xb6] = ((char)0x2562);
        lookup[0xb7] = ((char)0x2556);
        lookup[0xb8] = ((char)0x2555);
        lookup[0xb9] = ((char)0x2563);
        lookup[0xba] = ((char)0x2551);
        lookup[0xbb] = ((char)0x2557);
        lookup[0xbc] = ((char)0x255d);
        lookup[0xbd] = ((char)0x255c);
        lookup[0xbe] = ((char)0x255b);
        lookup[0xbf] = ((char)0x2510);
        lookup[0xc0] = ((char)0x2514);
        lookup[0xc1] = ((char)0x2534);
        lookup[0xc2] = ((char)0x252c);
        lookup[0xc3] = ((char)0x251c);
        lookup[0xc4] = ((char)0x2500);
        lookup[0xc5] = ((char)0x253c);
        lookup[0xc6] = ((char)0x255e);
        lookup[0xc7] = ((char)0x255f);
        lookup[0xc8] = ((char)0x255a);
        lookup[0xc9] = ((char)0x2554);
        lookup[0xca] = ((char)0x2569);
        lookup[0xcb] = ((char)0x2566);
        lookup[0xcc] = ((char)0x2560);
        lookup[0xcd] = ((char)0x2550);
        lookup[0xce] = ((char)0x256c);
        lookup[0xcf] = ((char)0x2567);
        lookup[0xd0] = ((char)0x2568);
        lookup[0xd1] = ((char)0x2564);
        lookup[0xd2] = ((char)0x2565);
        lookup[0xd3] = ((char)0x2559);
        lookup[0xd4] = ((char)0x2558);
        lookup[0xd5] = ((char)0x2552);
        lookup[0xd6] = ((char)0x2553);
        lookup[0xd7] = ((char)0x256b);
        lookup[0xd8] = ((char)0x256a);
        lookup[0xd9] = ((char)0x2518);
        lookup[0xda] = ((char)0x250c);
        lookup[0xdb] = ((char)0x2588);
        lookup[0xdc] = ((char)0x2584);
        lookup[0xdd] = ((char)0x258c);
        lookup[0xde] = ((char)0x2590);
        lookup[0xdf] = ((char)0x2580);
        // Bytes 0xe0–0xf0 fall back into 0x386–0x3ce; 0xe0 gives 0x3c9, the value just after 0xaf
        // → 0x3c8 above, but the rest follow no fixed offset.
        lookup[0xe0] = ((char)0x3c9);
        lookup[0xe1] = ((char)0x3ac);
        lookup[0xe2] = ((char)0x3ad);
        lookup[0xe3] = ((char)0x3ae);
        lookup[0xe4] = ((char)0x3ca);
        lookup[0xe5] = ((char)0x3af);
        lookup[0xe6] = ((char)0x3cc);
        lookup[0xe7] = ((char)0x3cd);
        lookup[0xe8] = ((char)0x3cb);
        lookup[0xe9] = ((char)0x3ce);
        lookup[0xea] = ((char)0x386);
        lookup[0xeb] = ((char)0x388);
        lookup[0xec] = ((char)0x389);
        lookup[0xed] = ((char)0x38a);
        lookup[0xee] = ((char)0x38c);
        lookup[0xef] = ((char)0x38e);
        lookup[0xf0] = ((char)0x38f);
        // Bytes 0xf1–0xff are scattered across ranges, including values below 0x100 such as 0xf1 →
        // 0xb1 and 0xf6 → 0xf7; 0xf1, 0xf6, 0xf8–0xfa and 0xfd–0xff give exactly the same chars as
        // in Cp775.
        lookup[0xf1] = ((char)0xb1);
        lookup[0xf2] = ((char)0x2265);
        lookup[0xf3] = ((char)0x2264);
        lookup[0xf4] = ((char)0x3aa);
        lookup[0xf5] = ((char)0x3ab);
        lookup[0xf6] = ((char)0xf7);
        lookup[0xf7] = ((char)0x2248);
        lookup[0xf8] = ((char)0xb0);
        lookup[0xf9] = ((char)0x2219);
        lookup[0xfa] = ((char)0xb7);
        lookup[0xfb] = ((char)0x221a);
        lookup[0xfc] = ((char)0x207f);
        lookup[0xfd] = ((char)0xb2);
        lookup[0xfe] = ((char)0x25a0);
        // With this entry every index from 0x01 to 0xff has been written exactly once, leaving
        // only index 0 at its default value.
        lookup[0xff] = ((char)0xa0);
    }

    /**
     * Only calls the inherited method, so the answer for any argument, null included, is whatever
     * the superclass returns; dropping the override would leave behaviour unchanged.
     */
    @Override
    public boolean contains(Charset charset) {
        return super.contains(charset);
    }

    /**
     * Returns the superclass decoder as is; any use it makes of lookupTable relies on the
     * constructor having already stored this table there.
     */
    @Override
    public CharsetDecoder newDecoder() {
        return super.newDecoder();
    }

    /**
     * Same pure delegation as newDecoder, so encoding rules for chars absent from the table are
     * the superclass's.
     */
    @Override
    public CharsetEncoder newEncoder() {
        return super.newEncoder();
    }
    
    /**
     * Construction is cheap: no table is built here, only a reference to the already filled static
     * array is stored.
     */
    public Cp737() {
        // Passes the canonical name "Cp737" and an empty alias array, so no alternative names are
        // declared for this charset.
        super("Cp737", new String[0]);
        // Assigned after the super call, so code running inside the superclass constructor cannot
        // see this table through lookupTable. The array is shared rather than copied, so a write
        // through lookupTable would change the mapping for every instance.
        lookupTable = lookup;
    }
}
