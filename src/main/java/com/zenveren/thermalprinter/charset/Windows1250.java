package com.zenveren.thermalprinter.charset;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

/**
 * Single-byte Central European code page on top of ByteCharset: one fixed 256-entry table, one
 * char per byte.
 */
public class Windows1250 extends ByteCharset {
	/**
	 * Maps each unsigned byte value 0x00-0xFF to its character. Mask a Java byte with 0xFF before
	 * indexing: (byte) 0x8A is -118, while 0x8A & 0xFF is 138, and that slot holds 352 (S with
	 * caron). Every entry fits in a single char, so no byte decodes to a surrogate pair.
	 */
	static private final char[] lookup = new char[0x100];

	static {
		{
			// The static block runs once, at class initialization and before any constructor, so
			// the table is complete by the time an instance takes it. Index 0 is never written and
			// keeps the default char 0, so byte 0x00 decodes to NUL. Bytes 0x00-0x7F map to the
			// same code, so ASCII text and control bytes such as ESC (0x1B) keep their values.
			lookup[0x1] = 1; //START OF HEADING
			lookup[0x2] = 2; //START OF TEXT
			lookup[0x3] = 3; //END OF TEXT
			lookup[0x4] = 4; //END OF TRANSMISSION
			lookup[0x5] = 5; //ENQUIRY
			lookup[0x6] = 6; //ACKNOWLEDGE
			lookup[0x7] = 7; //BELL
			lookup[0x8] = 8; //BACKSPACE
			lookup[0x9] = 9; //HORIZONTAL TABULATION
			lookup[0xA] = 10; //LINE FEED (LF)
			lookup[0xB] = 11; //VERTICAL TABULATION
			lookup[0xC] = 12; //FORM FEED (FF)
			lookup[0xD] = 13; //CARRIAGE RETURN (CR)
			lookup[0xE] = 14; //SHIFT OUT
			lookup[0xF] = 15; //SHIFT IN
			lookup[0x10] = 16; //DATA LINK ESCAPE
			lookup[0x11] = 17; //DEVICE CONTROL ONE
			lookup[0x12] = 18; //DEVICE CONTROL TWO
			lookup[0x13] = 19; //DEVICE CONTROL THREE
			lookup[0x14] = 20; //DEVICE CONTROL FOUR
			lookup[0x15] = 21; //NEGATIVE ACKNOWLEDGE
			lookup[0x16] = 22; //SYNCHRONOUS IDLE
			lookup[0x17] = 23; //END OF TRANSMISSION BLOCK
			lookup[0x18] = 24; //CANCEL
			lookup[0x19] = 25; //END OF MEDIUM
			lookup[0x1A] = 26; //SUBSTITUTE
			lookup[0x1B] = 27; //ESCAPE
			lookup[0x1C] = 28; //FILE SEPARATOR
			lookup[0x1D] = 29; //GROUP SEPARATOR
			lookup[0x1E] = 30; //RECORD SEPARATOR
			lookup[0x1F] = 31; //UNIT SEPARATOR
			lookup[0x20] = 32; //SPACE
			lookup[0x21] = 33; //EXCLAMATION MARK
			lookup[0x22] = 34; //QUOTATION MARK
			lookup[0x23] = 35; //NUMBER SIGN
			lookup[0x24] = 36; //DOLLAR SIGN
			lookup[0x25] = 37; //PERCENT SIGN
			lookup[0x26] = 38; //AMPERSAND
			lookup[0x27] = 39; //APOSTROPHE
			lookup[0x28] = 40; //LEFT PARENTHESIS
			lookup[0x29] = 41; //RIGHT PARENTHESIS
			lookup[0x2A] = 42; //ASTERISK
			lookup[0x2B] = 43; //PLUS SIGN
			lookup[0x2C] = 44; //COMMA
			lookup[0x2D] = 45; //HYPHEN-MINUS
			lookup[0x2E] = 46; //FULL STOP
			lookup[0x2F] = 47; //SOLIDUS
			lookup[0x30] = 48; //DIGIT ZERO
			lookup[0x31] = 49; //DIGIT ONE
			lookup[0x32] = 50; //DIGIT TWO
			lookup[0x33] = 51; //DIGIT THREE
			lookup[0x34] = 52; //DIGIT FOUR
			lookup[0x35] = 53; //DIGIT FIVE
			lookup[0x36] = 54; //DIGIT SIX
			lookup[0x37] = 55; //DIGIT SEVEN
			lookup[0x38] = 56; //DIGIT EIGHT
			lookup[0x39] = 57; //DIGIT NINE
			lookup[0x3A] = 58; //COLON
			lookup[0x3B] = 59; //SEMICOLON
			lookup[0x3C] = 60; //LESS-THAN SIGN
			lookup[0x3D] = 61; //EQUALS SIGN
			lookup[0x3E] = 62; //GREATER-THAN SIGN
			lookup[0x3F] = 63; //QUESTION MARK
			lookup[0x40] = 64; //COMMERCIAL AT
			lookup[0x41] = 65; //LATIN CAPITAL LETTER A
			lookup[0x42] = 66; //LATIN CAPITAL LETTER B
			lookup[0x43] = 67; //LATIN CAPITAL LETTER C
			lookup[0x44] = 68; //LATIN CAPITAL LETTER D
			lookup[0x45] = 69; //LATIN CAPITAL LETTER E
			lookup[0x46] = 70; //LATIN CAPITAL LETTER F
			lookup[0x47] = 71; //LATIN CAPITAL LETTER G
			lookup[0x48] = 72; //LATIN CAPITAL LETTER H
			lookup[0x49] = 73; //LATIN CAPITAL LETTER I
			lookup[0x4A] = 74; //LATIN CAPITAL LETTER J
			lookup[0x4B] = 75; //LATIN CAPITAL LETTER K
			lookup[0x4C] = 76; //LATIN CAPITAL LETTER L
			lookup[0x4D] = 77; //LATIN CAPITAL LETTER M
			lookup[0x4E] = 78; //LATIN CAPITAL LETTER N
			lookup[0x4F] = 79; //LATIN CAPITAL LETTER O
			lookup[0x50] = 80; //LATIN CAPITAL LETTER P
			lookup[0x51] = 81; //LATIN CAPITAL LETTER Q
			lookup[0x52] = 82; //LATIN CAPITAL LETTER R
			lookup[0x53] = 83; //LATIN CAPITAL LETTER S
			lookup[0x54] = 84; //LATIN CAPITAL LETTER T
			lookup[0x55] = 85; //LATIN CAPITAL LETTER U
			lookup[0x56] = 86; //LATIN CAPITAL LETTER V
			lookup[0x57] = 87; //LATIN CAPITAL LETTER W
			lookup[0x58] = 88; //LATIN CAPITAL LETTER X
			lookup[0x59] = 89; //LATIN CAPITAL LETTER Y
			lookup[0x5A] = 90; //LATIN CAPITAL LETTER Z
			lookup[0x5B] = 91; //LEFT SQUARE BRACKET
			lookup[0x5C] = 92; //REVERSE SOLIDUS
			lookup[0x5D] = 93; //RIGHT SQUARE BRACKET
			lookup[0x5E] = 94; //CIRCUMFLEX ACCENT
			lookup[0x5F] = 95; //LOW LINE
			lookup[0x60] = 96; //GRAVE ACCENT
			lookup[0x61] = 97; //LATIN SMALL LETTER A
			lookup[0x62] = 98; //LATIN SMALL LETTER B
			lookup[0x63] = 99; //LATIN SMALL LETTER C
			lookup[0x64] = 100; //LATIN SMALL LETTER D
			lookup[0x65] = 101; //LATIN SMALL LETTER E
			lookup[0x66] = 102; //LATIN SMALL LETTER F
			lookup[0x67] = 103; //LATIN SMALL LETTER G
			lookup[0x68] = 104; //LATIN SMALL LETTER H
			lookup[0x69] = 105; //LATIN SMALL LETTER I
			lookup[0x6A] = 106; //LATIN SMALL LETTER J
			lookup[0x6B] = 107; //LATIN SMALL LETTER K
			lookup[0x6C] = 108; //LATIN SMALL LETTER L
			lookup[0x6D] = 109; //LATIN SMALL LETTER M
			lookup[0x6E] = 110; //LATIN SMALL LETTER N
			lookup[0x6F] = 111; //LATIN SMALL LETTER O
			lookup[0x70] = 112; //LATIN SMALL LETTER P
			lookup[0x71] = 113; //LATIN SMALL LETTER Q
			lookup[0x72] = 114; //LATIN SMALL LETTER R
			lookup[0x73] = 115; //LATIN SMALL LETTER S
			lookup[0x74] = 116; //LATIN SMALL LETTER T
			lookup[0x75] = 117; //LATIN SMALL LETTER U
			lookup[0x76] = 118; //LATIN SMALL LETTER V
			lookup[0x77] = 119; //LATIN SMALL LETTER W
			lookup[0x78] = 120; //LATIN SMALL LETTER X
			lookup[0x79] = 121; //LATIN SMALL LETTER Y
			lookup[0x7A] = 122; //LATIN SMALL LETTER Z
			lookup[0x7B] = 123; //LEFT CURLY BRACKET
			lookup[0x7C] = 124; //VERTICAL LINE
			lookup[0x7D] = 125; //RIGHT CURLY BRACKET
			lookup[0x7E] = 126; //TILDE
			lookup[0x7F] = 127; //DELETE
			// From here on the table is no longer the identity. Some entries equal their index
			// (0xA0 is 160) while others do not (0xA3 is 321, L with stroke). A byte at or above
			// 0x80 therefore cannot be obtained from a character by casting its code.
			lookup[0x80] = 8364; //EURO SIGN
			// 65533 is U+FFFD, the replacement character. It fills the five bytes this code page
			// leaves unassigned: 0x81, 0x83, 0x88, 0x90 and 0x98. A decoded U+FFFD cannot show
			// which of the five was read.
			lookup[0x81] = 65533; //UNDEFINED
			lookup[0x82] = 8218; //SINGLE LOW-9 QUOTATION MARK
			lookup[0x83] = 65533; //UNDEFINED
			lookup[0x84] = 8222; //DOUBLE LOW-9 QUOTATION MARK
			lookup[0x85] = 8230; //HORIZONTAL ELLIPSIS
			lookup[0x86] = 8224; //DAGGER
			lookup[0x87] = 8225; //DOUBLE DAGGER
			lookup[0x88] = 65533; //UNDEFINED
			lookup[0x89] = 8240; //PER MILLE SIGN
			lookup[0x8A] = 352; //LATIN CAPITAL LETTER S WITH CARON
			lookup[0x8B] = 8249; //SINGLE LEFT-POINTING ANGLE QUOTATION MARK
			lookup[0x8C] = 346; //LATIN CAPITAL LETTER S WITH ACUTE
			lookup[0x8D] = 356; //LATIN CAPITAL LETTER T WITH CARON
			lookup[0x8E] = 381; //LATIN CAPITAL LETTER Z WITH CARON
			lookup[0x8F] = 377; //LATIN CAPITAL LETTER Z WITH ACUTE
			lookup[0x90] = 65533; //UNDEFINED
			lookup[0x91] = 8216; //LEFT SINGLE QUOTATION MARK
			lookup[0x92] = 8217; //RIGHT SINGLE QUOTATION MARK
			lookup[0x93] = 8220; //LEFT DOUBLE QUOTATION MARK
			lookup[0x94] = 8221; //RIGHT DOUBLE QUOTATION MARK
			lookup[0x95] = 8226; //BULLET
			lookup[0x96] = 8211; //EN DASH
			lookup[0x97] = 8212; //EM DASH
			lookup[0x98] = 65533; //UNDEFINED
			lookup[0x99] = 8482; //TRADE MARK SIGN
			lookup[0x9A] = 353; //LATIN SMALL LETTER S WITH CARON
			lookup[0x9B] = 8250; //SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
			lookup[0x9C] = 347; //LATIN SMALL LETTER S WITH ACUTE
			lookup[0x9D] = 357; //LATIN SMALL LETTER T WITH CARON
			lookup[0x9E] = 382; //LATIN SMALL LETTER Z WITH CARON
			lookup[0x9F] = 378; //LATIN SMALL LETTER Z WITH ACUTE
			lookup[0xA0] = 160; //NO-BREAK SPACE
			lookup[0xA1] = 711; //CARON
			lookup[0xA2] = 728; //BREVE
			lookup[0xA3] = 321; //LATIN CAPITAL LETTER L WITH STROKE
			lookup[0xA4] = 164; //CURRENCY SIGN
			lookup[0xA5] = 260; //LATIN CAPITAL LETTER A WITH OGONEK
			lookup[0xA6] = 166; //BROKEN BAR
			lookup[0xA7] = 167; //SECTION SIGN
			lookup[0xA8] = 168; //DIAERESIS
			lookup[0xA9] = 169; //COPYRIGHT SIGN
			lookup[0xAA] = 350; //LATIN CAPITAL LETTER S WITH CEDILLA
			lookup[0xAB] = 171; //LEFT-POINTING DOUBLE ANGLE QUOTATION MARK
			lookup[0xAC] = 172; //NOT SIGN
			lookup[0xAD] = 173; //SOFT HYPHEN
			lookup[0xAE] = 174; //REGISTERED SIGN
			lookup[0xAF] = 379; //LATIN CAPITAL LETTER Z WITH DOT ABOVE
			lookup[0xB0] = 176; //DEGREE SIGN
			lookup[0xB1] = 177; //PLUS-MINUS SIGN
			lookup[0xB2] = 731; //OGONEK
			lookup[0xB3] = 322; //LATIN SMALL LETTER L WITH STROKE
			lookup[0xB4] = 180; //ACUTE ACCENT
			lookup[0xB5] = 181; //MICRO SIGN
			lookup[0xB6] = 182; //PILCROW SIGN
			lookup[0xB7] = 183; //MIDDLE DOT
			lookup[0xB8] = 184; //CEDILLA
			lookup[0xB9] = 261; //LATIN SMALL LETTER A WITH OGONEK
			lookup[0xBA] = 351; //LATIN SMALL LETTER S WITH CEDILLA
			lookup[0xBB] = 187; //RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK
			lookup[0xBC] = 317; //LATIN CAPITAL LETTER L WITH CARON
			lookup[0xBD] = 733; //DOUBLE ACUTE ACCENT
			lookup[0xBE] = 318; //LATIN SMALL LETTER L WITH CARON
			lookup[0xBF] = 380; //LATIN SMALL LETTER Z WITH DOT ABOVE
			lookup[0xC0] = 340; //LATIN CAPITAL LETTER R WITH ACUTE
			lookup[0xC1] = 193; //LATIN CAPITAL LETTER A WITH ACUTE
			lookup[0xC2] = 194; //LATIN CAPITAL LETTER A WITH CIRCUMFLEX
			lookup[0xC3] = 258; //LATIN CAPITAL LETTER A WITH BREVE
			lookup[0xC4] = 196; //LATIN CAPITAL LETTER A WITH DIAERESIS
			lookup[0xC5] = 313; //LATIN CAPITAL LETTER L WITH ACUTE
			lookup[0xC6] = 262; //LATIN CAPITAL LETTER C WITH ACUTE
			lookup[0xC7] = 199; //LATIN CAPITAL LETTER C WITH CEDILLA
			lookup[0xC8] = 268; //LATIN CAPITAL LETTER C WITH CARON
			lookup[0xC9] = 201; //LATIN CAPITAL LETTER E WITH ACUTE
			lookup[0xCA] = 280; //LATIN CAPITAL LETTER E WITH OGONEK
			lookup[0xCB] = 203; //LATIN CAPITAL LETTER E WITH DIAERESIS
			lookup[0xCC] = 282; //LATIN CAPITAL LETTER E WITH CARON
			lookup[0xCD] = 205; //LATIN CAPITAL LETTER I WITH ACUTE
			lookup[0xCE] = 206; //LATIN CAPITAL LETTER I WITH CIRCUMFLEX
			lookup[0xCF] = 270; //LATIN CAPITAL LETTER D WITH CARON
			lookup[0xD0] = 272; //LATIN CAPITAL LETTER D WITH STROKE
			lookup[0xD1] = 323; //LATIN CAPITAL LETTER N WITH ACUTE
			lookup[0xD2] = 327; //LATIN CAPITAL LETTER N WITH CARON
			lookup[0xD3] = 211; //LATIN CAPITAL LETTER O WITH ACUTE
			lookup[0xD4] = 212; //LATIN CAPITAL LETTER O WITH CIRCUMFLEX
			lookup[0xD5] = 336; //LATIN CAPITAL LETTER O WITH DOUBLE ACUTE
			lookup[0xD6] = 214; //LATIN CAPITAL LETTER O WITH DIAERESIS
			lookup[0xD7] = 215; //MULTIPLICATION SIGN
			lookup[0xD8] = 344; //LATIN CAPITAL LETTER R WITH CARON
			lookup[0xD9] = 366; //LATIN CAPITAL LETTER U WITH RING ABOVE
			lookup[0xDA] = 218; //LATIN CAPITAL LETTER U WITH ACUTE
			lookup[0xDB] = 368; //LATIN CAPITAL LETTER U WITH DOUBLE ACUTE
			lookup[0xDC] = 220; //LATIN CAPITAL LETTER U WITH DIAERESIS
			lookup[0xDD] = 221; //LATIN CAPITAL LETTER Y WITH ACUTE
			lookup[0xDE] = 354; //LATIN CAPITAL LETTER T WITH CEDILLA
			lookup[0xDF] = 223; //LATIN SMALL LETTER SHARP S
			lookup[0xE0] = 341; //LATIN SMALL LETTER R WITH ACUTE
			lookup[0xE1] = 225; //LATIN SMALL LETTER A WITH ACUTE
			lookup[0xE2] = 226; //LATIN SMALL LETTER A WITH CIRCUMFLEX
			lookup[0xE3] = 259; //LATIN SMALL LETTER A WITH BREVE
			lookup[0xE4] = 228; //LATIN SMALL LETTER A WITH DIAERESIS
			lookup[0xE5] = 314; //LATIN SMALL LETTER L WITH ACUTE
			lookup[0xE6] = 263; //LATIN SMALL LETTER C WITH ACUTE
			lookup[0xE7] = 231; //LATIN SMALL LETTER C WITH CEDILLA
			lookup[0xE8] = 269; //LATIN SMALL LETTER C WITH CARON
			lookup[0xE9] = 233; //LATIN SMALL LETTER E WITH ACUTE
			lookup[0xEA] = 281; //LATIN SMALL LETTER E WITH OGONEK
			lookup[0xEB] = 235; //LATIN SMALL LETTER E WITH DIAERESIS
			lookup[0xEC] = 283; //LATIN SMALL LETTER E WITH CARON
			lookup[0xED] = 237; //LATIN SMALL LETTER I WITH ACUTE
			lookup[0xEE] = 238; //LATIN SMALL LETTER I WITH CIRCUMFLEX
			lookup[0xEF] = 271; //LATIN SMALL LETTER D WITH CARON
			lookup[0xF0] = 273; //LATIN SMALL LETTER D WITH STROKE
			lookup[0xF1] = 324; //LATIN SMALL LETTER N WITH ACUTE
			lookup[0xF2] = 328; //LATIN SMALL LETTER N WITH CARON
			lookup[0xF3] = 243; //LATIN SMALL LETTER O WITH ACUTE
			lookup[0xF4] = 244; //LATIN SMALL LETTER O WITH CIRCUMFLEX
			lookup[0xF5] = 337; //LATIN SMALL LETTER O WITH DOUBLE ACUTE
			lookup[0xF6] = 246; //LATIN SMALL LETTER O WITH DIAERESIS
			lookup[0xF7] = 247; //DIVISION SIGN
			lookup[0xF8] = 345; //LATIN SMALL LETTER R WITH CARON
			lookup[0xF9] = 367; //LATIN SMALL LETTER U WITH RING ABOVE
			lookup[0xFA] = 250; //LATIN SMALL LETTER U WITH ACUTE
			lookup[0xFB] = 369; //LATIN SMALL LETTER U WITH DOUBLE ACUTE
			lookup[0xFC] = 252; //LATIN SMALL LETTER U WITH DIAERESIS
			lookup[0xFD] = 253; //LATIN SMALL LETTER Y WITH ACUTE
			lookup[0xFE] = 355; //LATIN SMALL LETTER T WITH CEDILLA
			// 0xFF is the last slot of the 0x100-entry array. An index above it throws
			// ArrayIndexOutOfBoundsException instead of wrapping.
			lookup[0xFF] = 729; //DOT ABOVE
		}
	}

	/**
	 * These three overrides return the ByteCharset result unchanged and add no behaviour of their
	 * own.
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

	public Windows1250() {
		// Canonical name first, then the aliases.
		super("windows-1250", new String[] { "Windows1250", "cp1250", "cp-1250", "cp_1250", "windows1250", "windows_1250" });
		// The static array is assigned by reference, so every instance shares one table and a
		// write through lookupTable changes it for all of them. The assignment comes after the
		// super call, so the table is not yet set while the superclass constructor runs.
		this.lookupTable = lookup;
	}
}
