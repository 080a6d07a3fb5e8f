package at.elteren.smartpos.utils;

public class ByteUtil {
    private ByteUtil() {
    }

    /**
     * Lower-case hex without separators, e.g. {0x0A, 0xFF} gives "0aff".
     */
    public static String bytes2HexStr_2(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
