package com.zenveren.thermalprinter.charset;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.HashMap;
import java.util.Map;

/**
 * Single-byte printer code page. Subclasses set lookupTable (256 chars, indexed by the unsigned
 * byte) after the constructor; U+FFFD marks a byte with no character, so no char encodes to it.
 */
public abstract class ByteCharset extends Charset {

    protected char[] lookupTable;

    protected ByteCharset(String canonicalName, String[] aliases) {
        super(canonicalName, aliases);
    }

    /**
     * Table of a code page the JDK has: bytes 0x00 to 0x7F map to themselves like the other
     * tables here, 0x80 to 0xFF come from the JDK charset.
     */
    protected static char[] tableOf(String jdkCharsetName) {
        Charset jdk = Charset.forName(jdkCharsetName);
        char[] table = new char[256];
        for (int i = 0; i < 256; i++) {
            table[i] = i < 0x80 ? (char) i : new String(new byte[]{(byte) i}, jdk).charAt(0);
        }
        return table;
    }

    @Override
    public boolean contains(Charset cs) {
        return cs.getClass() == getClass();
    }

    @Override
    public CharsetDecoder newDecoder() {
        return new Decoder();
    }

    @Override
    public CharsetEncoder newEncoder() {
        return new Encoder();
    }

    private class Decoder extends CharsetDecoder {
        Decoder() {
            super(ByteCharset.this, 1f, 1f);
        }

        @Override
        protected CoderResult decodeLoop(ByteBuffer in, CharBuffer out) {
            while (in.hasRemaining()) {
                if (!out.hasRemaining())
                    return CoderResult.OVERFLOW;
                out.put(lookupTable[in.get() & 0xFF]);
            }
            return CoderResult.UNDERFLOW;
        }
    }

    private class Encoder extends CharsetEncoder {
        private final Map<Character, Byte> mReverse = new HashMap<Character, Byte>();

        Encoder() {
            super(ByteCharset.this, 1f, 1f);
            // Downwards, so a char listed under several bytes encodes to the lowest one.
            for (int i = 255; i >= 0; i--) {
                if (lookupTable[i] != '\ufffd')
                    mReverse.put(lookupTable[i], (byte) i);
            }
        }

        @Override
        public boolean canEncode(char c) {
            return mReverse.containsKey(c);
        }

        @Override
        protected CoderResult encodeLoop(CharBuffer in, ByteBuffer out) {
            while (in.hasRemaining()) {
                Byte b = mReverse.get(in.get(in.position()));
                if (b == null)
                    return CoderResult.unmappableForLength(1);
                if (!out.hasRemaining())
                    return CoderResult.OVERFLOW;
                in.get();
                out.put(b);
            }
            return CoderResult.UNDERFLOW;
        }
    }
}
