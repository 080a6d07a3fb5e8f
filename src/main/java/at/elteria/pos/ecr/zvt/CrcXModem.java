package at.elteria.pos.ecr.zvt;

import java.io.ByteArrayOutputStream;

/**
 * CRC-CCITT, calculated table-driven by the Sarwate algorithm.
 */
class CrcXModem {

    protected CrcXModem() {
    }

    private static final int POLYNOMIAL = 0x8408; //0x1021=CCITT, bit-reversed

    // CRC of a single byte, shifting right (LSB first)
    private static int initial(byte c) {
        int crc = 0;

        for (int i = 0; i < 8; i++) {
            if (((crc ^ c) & 0x01) == 0x01) {
                crc = (crc >> 1) ^ POLYNOMIAL;
            } else {
                crc = crc >> 1;
            }

            // The arithmetic shift fills from the sign bit. Each pass still tests an original bit
            // in bit 0, so negative bytes give the same entry as unsigned ones.
            c = (byte) (c >> 1);
        }

        return crc;
    }

    // table to hold the intermediate results.
    private static int table[] = new int[256];

    /*
     * fill the entire table, by calling the previously
     * written function 256 times
     */
    static {
        for (int i = 0; i < 256; i++) {
            table[i] = initial((byte) i);
        }
    }

    // now a simple index finds the entries, since the CRC is calculated bytewise
    protected static int update_crc(int crc, byte c) {

        // Masking maps negative bytes to 0..255, so the table index stays in range.
        int unsignedByte = c & 0x00ff;
        return (crc >> 8) ^ table[((crc ^ unsignedByte) & 0x00ff)];
    }

    private static int swab(int crc) {
        return ((crc & 0xff00) >> 8) + ((crc & 0x00ff) << 8);
    }

    /**
     * Schreibt die CRC LSB, MSB in den Out-Puffer
     *
     * @param baos     Out-Puffer
     * @param intBytes CRC
     * @return Inhalt des Out-Puffers
     */
    protected static byte[] getCrc(ByteArrayOutputStream baos, int intBytes) {
        // After the swap, the high byte is written first. 0x1234 goes out as 0x34, 0x12, LSB
        // first.
        intBytes = swab(intBytes);
        byte crc_l = (byte) (intBytes & 0x00ff);
        byte crc_h = (byte) ((intBytes & 0xff00) >> 8);
        baos.write(crc_h);
        baos.write(crc_l);
        // Returns the whole buffer, including bytes written before the CRC.
        return baos.toByteArray();
    }
}
