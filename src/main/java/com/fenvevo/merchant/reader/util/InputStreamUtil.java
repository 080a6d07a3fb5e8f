package com.fenvevo.merchant.reader.util;

import java.io.InputStream;
import java.io.IOException;

public class InputStreamUtil {

    /** Reads up to count bytes; fewer only when the stream ends first. */
    public static byte[] getBytesFromInputStream(InputStream inputStream, int count) throws IOException {
        byte[] bytes = new byte[count];
        int read = 0;
        while (read < count) {
            int n = inputStream.read(bytes, read, count - read);
            if (n < 0) {
                byte[] shorter = new byte[read];
                System.arraycopy(bytes, 0, shorter, 0, read);
                return shorter;
            }
            read += n;
        }
        return bytes;
    }
}
