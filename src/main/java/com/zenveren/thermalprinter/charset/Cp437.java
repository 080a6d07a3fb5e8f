package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * Single-byte charset where every byte value from 0x00 to 0xFF has exactly one entry in the static
 * table below. The table is indexed by the unsigned byte value. A Java byte such as (byte) 0x82 is
 * -126 and only lands at index 0x82 once masked to the range 0 to 255.
 */
public class Cp437 extends ByteCharset {
  /**
   * Maps each CP437 byte value to its Unicode character.
   */
  private static final char[] lookup;

  static {
    // Java zero-fills a new char array, so slot 0x00, which is never assigned below, decodes to
    // U+0000. That keeps it in line with the identity mapping of the rest of the ASCII range.
    lookup = new char[256];
    // Bytes 0x01 to 0x7F map to the same code point, so ASCII text and control bytes such as 0x0A
    // or 0x1B come through unchanged. Changing any of these alters plain ASCII output.
    lookup[0x01] = 0x0001;
    lookup[0x02] = 0x0002;
    lookup[0x03] = 0x0003;
    lookup[0x04] = 0x0004;
    lookup[0x05] = 0x0005;
    lookup[0x06] = 0x0006;
    lookup[0x07] = 0x0007;
    lookup[0x08] = 0x0008;
    lookup[0x09] = 0x0009;
    lookup[0x0A] = 0x000a;
    lookup[0x0B] = 0x000b;
    lookup[0x0C] = 0x000c;
    lookup[0x0D] = 0x000d;
    lookup[0x0E] = 0x000e;
    lookup[0x0F] = 0x000f;
    lookup[0x10] = 0x0010;
    lookup[0x11] = 0x0011;
    lookup[0x12] = 0x0012;
    lookup[0x13] = 0x0013;
    lookup[0x14] = 0x0014;
    lookup[0x15] = 0x0015;
    lookup[0x16] = 0x0016;
    lookup[0x17] = 0x0017;
    lookup[0x18] = 0x0018;
    lookup[0x19] = 0x0019;
    lookup[0x1A] = 0x001a;
    lookup[0x1B] = 0x001b;
    lookup[0x1C] = 0x001c;
    lookup[0x1D] = 0x001d;
    lookup[0x1E] = 0x001e;
    lookup[0x1F] = 0x001f;
    lookup[0x20] = 0x0020;
    lookup[0x21] = 0x0021;
    lookup[0x22] = 0x0022;
    lookup[0x23] = 0x0023;
    lookup[0x24] = 0x0024;
    lookup[0x25] = 0x0025;
    lookup[0x26] = 0x0026;
    lookup[0x27] = 0x0027;
    lookup[0x28] = 0x0028;
    lookup[0x29] = 0x0029;
    lookup[0x2A] = 0x002a;
    lookup[0x2B] = 0x002b;
    lookup[0x2C] = 0x002c;
    lookup[0x2D] = 0x002d;
    lookup[0x2E] = 0x002e;
    lookup[0x2F] = 0x002f;
    lookup[0x30] = 0x0030;
    lookup[0x31] = 0x0031;
    lookup[0x32] = 0x0032;
    lookup[0x33] = 0x0033;
    lookup[0x34] = 0x0034;
    lookup[0x35] = 0x0035;
    lookup[0x36] = 0x0036;
    lookup[0x37] = 0x0037;
    lookup[0x38] = 0x0038;
    lookup[0x39] = 0x0039;
    lookup[0x3A] = 0x003a;
    lookup[0x3B] = 0x003b;
    lookup[0x3C] = 0x003c;
    lookup[0x3D] = 0x003d;
    lookup[0x3E] = 0x003e;
    lookup[0x3F] = 0x003f;
    lookup[0x40] = 0x0040;
    lookup[0x41] = 0x0041;
    lookup[0x42] = 0x0042;
    lookup[0x43] = 0x0043;
    lookup[0x44] = 0x0044;
    lookup[0x45] = 0x0045;
    lookup[0x46] = 0x0046;
    lookup[0x47] = 0x0047;        // G
    lookup[0x48] = 0x0048;
    lookup[0x49] = 0x0049;
    lookup[0x4A] = 0x004a;        // J
    lookup[0x4B] = 0x004b;
    lookup[0x4C] = 0x004c;
    lookup[0x4D] = 0x004d;
    lookup[0x4E] = 0x004e;
    lookup[0x4F] = 0x004f;
    lookup[0x50] = 0x0050;
    lookup[0x51] = 0x0051;
    lookup[0x52] = 0x0052;
    lookup[0x53] = 0x0053;
    lookup[0x54] = 0x0054;
    lookup[0x55] = 0x0055;
    lookup[0x56] = 0x0056;
    lookup[0x57] = 0x0057;
    lookup[0x58] = 0x0058;
    lookup[0x59] = 0x0059;
    lookup[0x5A] = 0x005a;
    lookup[0x5B] = 0x005b;
    lookup[0x5C] = 0x005c;
    lookup[0x5D] = 0x005d;
    lookup[0x5E] = 0x005e;
    lookup[0x5F] = 0x005f;
    lookup[0x60] = 0x0060;
    lookup[0x61] = 0x0061;
    lookup[0x62] = 0x0062;
    lookup[0x63] = 0x0063;
    lookup[0x64] = 0x0064;
    lookup[0x65] = 0x0065;
    lookup[0x66] = 0x0066;
    lookup[0x67] = 0x0067;
    lookup[0x68] = 0x0068;
    lookup[0x69] = 0x0069;
    lookup[0x6A] = 0x006a;
    lookup[0x6B] = 0x006b;
    lookup[0x6C] = 0x006c;
    lookup[0x6D] = 0x006d;
    lookup[0x6E] = 0x006e;
    lookup[0x6F] = 0x006f;
    lookup[0x70] = 0x0070;
    lookup[0x71] = 0x0071;
    lookup[0x72] = 0x0072;
    lookup[0x73] = 0x0073;
    lookup[0x74] = 0x0074;
    lookup[0x75] = 0x0075;
    lookup[0x76] = 0x0076;
    lookup[0x77] = 0x0077;
    lookup[0x78] = 0x0078;
    lookup[0x79] = 0x0079;
    lookup[0x7A] = 0x007a;        // z
    lookup[0x7B] = 0x007b;
    lookup[0x7C] = 0x007c;
    lookup[0x7D] = 0x007d;
    lookup[0x7E] = 0x007e;
    lookup[0x7F] = 0x007f;
    // From 0x80 upward the table no longer matches Latin-1. For example, 0x80 gives U+00C7 rather
    // than U+0080, and 0x9E gives U+20A7, which is above 0xFF. That is why the table holds chars
    // and not bytes.
    lookup[0x80] = 0x00c7;        // LATIN CAPITAL LETTER C WITH CEDILLA
    lookup[0x81] = 0x00fc;        // LATIN SMALL LETTER U WITH DIAERESIS
    lookup[0x82] = 0x00e9;        // LATIN SMALL LETTER E WITH ACUTE
    lookup[0x83] = 0x00e2;        // LATIN SMALL LETTER A WITH CIRCUMFLEX
    lookup[0x84] = 0x00e4;        // LATIN SMALL LETTER A WITH DIAERESIS
    lookup[0x85] = 0x00e0;        // LATIN SMALL LETTER A WITH GRAVE
    lookup[0x86] = 0x00e5;        // LATIN SMALL LETTER A WITH RING ABOVE
    lookup[0x87] = 0x00e7;        // LATIN SMALL LETTER C WITH CEDILLA
    lookup[0x88] = 0x00ea;        // LATIN SMALL LETTER E WITH CIRCUMFLEX
    lookup[0x89] = 0x00eb;        // LATIN SMALL LETTER E WITH DIAERESIS
    lookup[0x8A] = 0x00e8;        // LATIN SMALL LETTER E WITH GRAVE
    lookup[0x8B] = 0x00ef;        // LATIN SMALL LETTER I WITH DIAERESIS
    lookup[0x8C] = 0x00ee;        // LATIN SMALL LETTER I WITH CIRCUMFLEX
    lookup[0x8D] = 0x00ec;        // LATIN SMALL LETTER I WITH GRAVE
    lookup[0x8E] = 0x00c4;        // LATIN CAPITAL LETTER A WITH DIAERESIS
    lookup[0x8F] = 0x00c5;        // LATIN CAPITAL LETTER A WITH RING ABOVE
    lookup[0x90] = 0x00c9;        // LATIN CAPITAL LETTER E WITH ACUTE
    lookup[0x91] = 0x00e6;        // LATIN SMALL LIGATURE AE
    lookup[0x92] = 0x00c6;        // LATIN CAPITAL LIGATURE AE
    lookup[0x93] = 0x00f4;        // LATIN SMALL LETTER O WITH CIRCUMFLEX
    lookup[0x94] = 0x00f6;        // LATIN SMALL LETTER O WITH DIAERESIS
    lookup[0x95] = 0x00f2;        // LATIN SMALL LETTER O WITH GRAVE
    lookup[0x96] = 0x00fb;        // LATIN SMALL LETTER U WITH CIRCUMFLEX
    lookup[0x97] = 0x00f9;        // LATIN SMALL LETTER U WITH GRAVE
    lookup[0x98] = 0x00ff;        // LATIN SMALL LETTER Y WITH DIAERESIS
    lookup[0x99] = 0x00d6;        // LATIN CAPITAL LETTER O WITH DIAERESIS
    lookup[0x9A] = 0x00dc;        // LATIN CAPITAL LETTER U WITH DIAERESIS
    lookup[0x9B] = 0x00a2;        // CENT SIGN
    lookup[0x9C] = 0x00a3;        // POUND SIGN
    lookup[0x9D] = 0x00a5;        // YEN SIGN
    lookup[0x9E] = 0x20a7;        // Peseta Sign
    lookup[0x9F] = 0x0192;        // LATIN SMALL LETTER F WITH HOOK
    lookup[0xA0] = 0x00e1;        // LATIN SMALL LETTER A WITH ACUTE
    lookup[0xA1] = 0x00ed;        // LATIN SMALL LETTER I WITH ACUTE
    lookup[0xA2] = 0x00f3;        // LATIN SMALL LETTER O WITH ACUTE
    lookup[0xA3] = 0x00fa;        // LATIN SMALL LETTER U WITH ACUTE
    lookup[0xA4] = 0x00f1;        // LATIN SMALL LETTER N WITH TILDE
    lookup[0xA5] = 0x00d1;        // LATIN CAPITAL LETTER N WITH TILDE
    lookup[0xA6] = 0x00aa;        // FEMININE ORDINAL INDICATOR
    lookup[0xA7] = 0x00ba;        // MASCULINE ORDINAL INDICATOR
    lookup[0xA8] = 0x00bf;        // INVERTED QUESTION MARK
    lookup[0xA9] = 0x2310;        // REVERSED NOT SIGN
    lookup[0xAA] = 0x00ac;        // NOT SIGN
    lookup[0xAB] = 0x00bd;        // VULGAR FRACTION ONE HALF
    lookup[0xAC] = 0x00bc;        // VULGAR FRACTION ONE QUARTER
    lookup[0xAD] = 0x00a1;        // INVERTED EXCLAMATION MARK
    lookup[0xAE] = 0x00ab;        // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
    lookup[0xAF] = 0x00bb;        // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
    lookup[0xB0] = 0x2591;        // LIGHT SHADE
    lookup[0xB1] = 0x2592;        // MEDIUM SHADE
    lookup[0xB2] = 0x2593;        // DARK SHADE
    lookup[0xB3] = 0x2502;        // BOX DRAWINGS LIGHT VERTICAL
    lookup[0xB4] = 0x2524;        // BOX DRAWINGS LIGHT VERTICAL AND LEFT
    lookup[0xB5] = 0x2561;        // BOX DRAWINGS VERTICAL SINGLE AND LEFT DOUBLE
    lookup[0xB6] = 0x2562;        // BOX DRAWINGS VERTICAL DOUBLE AND LEFT SINGLE
    lookup[0xB7] = 0x2556;        // BOX DRAWINGS DOWN DOUBLE AND LEFT SINGLE
    lookup[0xB8] = 0x2555;        // BOX DRAWINGS DOWN SINGLE AND LEFT DOUBLE
    lookup[0xB9] = 0x2563;        // BOX DRAWINGS DOUBLE VERTICAL AND LEFT
    lookup[0xBA] = 0x2551;        // BOX DRAWINGS DOUBLE VERTICAL
    lookup[0xBB] = 0x2557;        // BOX DRAWINGS DOUBLE DOWN AND LEFT
    lookup[0xBC] = 0x255d;        // BOX DRAWINGS DOUBLE UP AND LEFT
    lookup[0xBD] = 0x255c;        // BOX DRAWINGS UP DOUBLE AND LEFT SINGLE
    lookup[0xBE] = 0x255b;        // BOX DRAWINGS UP SINGLE AND LEFT DOUBLE
    lookup[0xBF] = 0x2510;        // BOX DRAWINGS LIGHT DOWN AND LEFT
    lookup[0xC0] = 0x2514;        // BOX DRAWINGS LIGHT UP AND RIGHT
    lookup[0xC1] = 0x2534;        // BOX DRAWINGS LIGHT UP AND HORIZONTAL
    lookup[0xC2] = 0x252c;        // BOX DRAWINGS LIGHT DOWN AND HORIZONTAL
    lookup[0xC3] = 0x251c;        // BOX DRAWINGS LIGHT VERTICAL AND RIGHT
    lookup[0xC4] = 0x2500;        // BOX DRAWINGS LIGHT HORIZONTAL
    lookup[0xC5] = 0x253c;        // BOX DRAWINGS LIGHT VERTICAL AND HORIZONTAL
    lookup[0xC6] = 0x255e;        // BOX DRAWINGS VERTICAL SINGLE AND RIGHT DOUBLE
    lookup[0xC7] = 0x255f;        // BOX DRAWINGS VERTICAL DOUBLE AND RIGHT SINGLE
    lookup[0xC8] = 0x255a;        // BOX DRAWINGS DOUBLE UP AND RIGHT
    lookup[0xC9] = 0x2554;        // BOX DRAWINGS DOUBLE DOWN AND RIGHT
    lookup[0xCA] = 0x2569;        // BOX DRAWINGS DOUBLE UP AND HORIZONTAL
    lookup[0xCB] = 0x2566;        // BOX DRAWINGS DOUBLE DOWN AND HORIZONTAL
    lookup[0xCC] = 0x2560;        // BOX DRAWINGS DOUBLE VERTICAL AND RIGHT
    lookup[0xCD] = 0x2550;        // BOX DRAWINGS DOUBLE HORIZONTAL
    lookup[0xCE] = 0x256c;        // BOX DRAWINGS DOUBLE VERTICAL AND HORIZONTAL
    lookup[0xCF] = 0x2567;        // BOX DRAWINGS UP SINGLE AND HORIZONTAL DOUBLE
    lookup[0xD0] = 0x2568;        // BOX DRAWINGS UP DOUBLE AND HORIZONTAL SINGLE
    lookup[0xD1] = 0x2564;        // BOX DRAWINGS DOWN SINGLE AND HORIZONTAL DOUBLE
    lookup[0xD2] = 0x2565;        // BOX DRAWINGS DOWN DOUBLE AND HORIZONTAL SINGLE
    lookup[0xD3] = 0x2559;        // BOX DRAWINGS UP DOUBLE AND RIGHT SINGLE
    lookup[0xD4] = 0x2558;        // BOX DRAWINGS UP SINGLE AND RIGHT DOUBLE
    lookup[0xD5] = 0x2552;        // BOX DRAWINGS DOWN SINGLE AND RIGHT DOUBLE
    lookup[0xD6] = 0x2553;        // BOX DRAWINGS DOWN DOUBLE AND RIGHT SINGLE
    lookup[0xD7] = 0x256b;        // BOX DRAWINGS VERTICAL DOUBLE AND HORIZONTAL SINGLE
    lookup[0xD8] = 0x256a;        // BOX DRAWINGS VERTICAL SINGLE AND HORIZONTAL DOUBLE
    lookup[0xD9] = 0x2518;        // BOX DRAWINGS LIGHT UP AND LEFT
    lookup[0xDA] = 0x250c;        // BOX DRAWINGS LIGHT DOWN AND RIGHT
    lookup[0xDB] = 0x2588;        // FULL BLOCK
    lookup[0xDC] = 0x2584;        // LOWER HALF BLOCK
    lookup[0xDD] = 0x258c;        // LEFT HALF BLOCK
    lookup[0xDE] = 0x2590;        // RIGHT HALF BLOCK
    lookup[0xDF] = 0x2580;        // UPPER HALF BLOCK
    lookup[0xE0] = 0x03b1;        // GREEK SMALL LETTER ALPHA
    lookup[0xE1] = 0x00df;        // LATIN SMALL LETTER SHARP S
    lookup[0xE2] = 0x0393;        // GREEK CAPITAL LETTER GAMMA
    lookup[0xE3] = 0x03c0;        // GREEK SMALL LETTER PI
    lookup[0xE4] = 0x03a3;        // GREEK CAPITAL LETTER SIGMA
    lookup[0xE5] = 0x03c3;        // GREEK SMALL LETTER SIGMA
    lookup[0xE6] = 0x00b5;        // MICRO SIGN
    lookup[0xE7] = 0x03c4;        // GREEK SMALL LETTER TAU
    lookup[0xE8] = 0x03a6;        // GREEK CAPITAL LETTER PHI
    lookup[0xE9] = 0x0398;        // GREEK CAPITAL LETTER THETA
    lookup[0xEA] = 0x03a9;        // GREEK CAPITAL LETTER OMEGA
    lookup[0xEB] = 0x03b4;        // GREEK SMALL LETTER DELTA
    lookup[0xEC] = 0x221e;        // INFINITY
    lookup[0xED] = 0x03c6;        // GREEK SMALL LETTER PHI
    lookup[0xEE] = 0x03b5;        // GREEK SMALL LETTER EPSILON
    lookup[0xEF] = 0x2229;        // INTERSECTION
    lookup[0xF0] = 0x2261;        // IDENTICAL TO
    lookup[0xF1] = 0x00b1;        // PLUS-MINUS SIGN
    lookup[0xF2] = 0x2265;        // GREATER THAN OR EQUAL TO
    lookup[0xF3] = 0x2264;        // LESS THAN OR EQUAL TO
    lookup[0xF4] = 0x2320;        // TOP HALF INTEGRAL
    lookup[0xF5] = 0x2321;        // BOTTOM HALF INTEGRAL
    lookup[0xF6] = 0x00f7;        // DIVISION SIGN
    lookup[0xF7] = 0x2248;        // ALMOST EQUAL TO
    lookup[0xF8] = 0x00b0;        // DEGREE SIGN
    lookup[0xF9] = 0x2219;        // BULLET OPERATOR
    lookup[0xFA] = 0x00b7;        // MIDDLE DOT
    lookup[0xFB] = 0x221a;        // SQUARE ROOT
    lookup[0xFC] = 0x207f;        // SUPERSCRIPT LATIN SMALL LETTER N
    lookup[0xFD] = 0x00b2;        // SUPERSCRIPT TWO
    lookup[0xFE] = 0x25a0;        // BLACK SQUARE
    // The top entry maps to U+00A0, a separate character from the ordinary space at 0x20. Each
    // character should appear only once in the table, since a repeated value would leave more than
    // one byte for the same character when mapping back.
    lookup[0xFF] = 0x00a0;        // NO-BREAK SPACE    
  }

  /**
   * The name passed here is "Cp437", and the second argument is an empty array.
   */
  public Cp437() {
    super("Cp437", new String[0]);
    // This assigns the shared static array, not a copy. Every instance therefore sees the same
    // table, and a write through lookupTable would change it for all of them.
    lookupTable = lookup;
  }

  /**
   * Delegates unchanged to the superclass. The override adds no behaviour of its own.
   */
  @Override
  public boolean contains(Charset charset) {
    return super.contains(charset);
  }

  /**
   * Delegates unchanged to the superclass. Decoding follows whatever ByteCharset does with
   * lookupTable.
   */
  @Override
  public CharsetDecoder newDecoder() {
    return super.newDecoder();
  }

  /**
   * Delegates unchanged to the superclass. Encoding follows whatever ByteCharset does with
   * lookupTable.
   */
  @Override
  public CharsetEncoder newEncoder() {
    return super.newEncoder();
  }

}
