/*
 * Builds, parses and serializes a binary message frame: a 4-byte big-endian length, a 1-byte
 * version, a 2-byte message type, then parameters that each carry their own 4-byte length prefix.
 * A frame is either started from a message type and filled through addParam, or parsed from
 * received bytes. In both cases toByteArray writes it back out using the running length field. The
 * nested interfaces only hold the code values placed in the type field or in parameters.
 */
package at.elteren.ControlParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class Command {

    public byte version = 1;
    public short messageType;
    /**
     * Counts the bytes after the 4-byte length prefix: 3 for version and type, plus 4 plus the
     * data size for each parameter. Only addParam and the parsing constructor change it.
     */
    private int length = 3;

    private final ArrayList<byte[]> params =  new ArrayList<byte[]>();

    /**
     * The card type codes are distinct single bits: 1, 2, 4 and 8.
     */
    public interface CARD_TYPE {
        byte M0 = 1;
        byte M1 = 2;
        byte A = 4;
        byte B = 8;
    }

    public interface PRINT_TYPE {
        byte TEXT = 1;
        byte QR_SMALL = 2;
        byte QR_MEDIUM = 3;
        byte QR_LARGE = 4;
        byte IMAGE = 5;
    }

    public interface MSG_TYPE {

        //NFC device
        short OPEN_REQ = 0x01;
        short AUTHENTICATE_M0_REQ = 0x02;
        short AUTHENTICATE_M1_REQ = 0x03;
        short READ_BLOCK_REQ = 0x04;
        short WRITE_BLOCK_REQ = 0x05;
        short CLOSE_REQ = 0x06;
        short TRANS_REQ = 0x07;

        /**
         * A response type is its request type with bit 0x100 set, e.g. OPEN_REQ 0x01 gives
         * OPEN_RESP 0x101 and PRINTER_PRINT_REQ 0x14 gives 0x114.
         */
        short OPEN_RESP = (short) (0x100 | OPEN_REQ);
        short AUTHENTICATE_M0_RESP = (short) (0x100 | AUTHENTICATE_M0_REQ);
        short AUTHENTICATE_M1_RESP = (short) (0x100 | AUTHENTICATE_M1_REQ);
        short READ_BLOCK_RESP = (short) (0x100 | READ_BLOCK_REQ);
        short WRITE_BLOCK_RESP = (short) (0x100 | WRITE_BLOCK_REQ);
        short CLOSE_RESP = (short) (0x100 | CLOSE_REQ);
        short TRANS_RESP = (short) (0x100 | TRANS_REQ);

        //Printer device
        short PRINTER_OPEN_REQ = 0x11;
        short PRINTER_CLOSE_REQ = 0x12;
        short PRINTER_STATUS_REQ = 0x13;
        short PRINTER_PRINT_REQ = 0x14;
        short PRINTER_FEED_LINE_REQ = 0x15;

        short PRINTER_OPEN_RESP = (short) (0x100 | PRINTER_OPEN_REQ);
        short PRINTER_CLOSE_RESP = (short) (0x100 | PRINTER_CLOSE_REQ);
        short PRINTER_STATUS_RESP = (short) (0x100 | PRINTER_STATUS_REQ);
        short PRINTER_PRINT_RESP = (short) (0x100 | PRINTER_PRINT_REQ);
        short PRINTER_FEED_LINE_RESP = (short) (0x100 | PRINTER_FEED_LINE_REQ);
    }

    public interface RETURN_CODES {
        byte SUCCESS = 0x00;
        byte FAILED = 0x01;
        byte DEVICE_BUSY = 0x02;
        byte PARAM_ERROR = 0x03;
        byte OUT_OF_PAPER = 0x04;
        byte INVALID_FILE_PATH = 0x05;
        byte HEAT_LIMITED = 0x06;
        byte ABNORMAL_VOLTAGE = 0x07;
        byte DESTROYED = 0x08;

        byte PPSERR = 0x09;

        byte CUTTER_ERROR = 0x0A;
    }

    /**
     * Starts an empty frame with version 1, length 3 and no parameters.
     */
    public Command(short messageType){
        this.messageType = messageType;
    }

    /**
     * Reads the layout that toByteArray writes; ByteBuffer reads big-endian, and each wrap(data,
     * offset, n) starts reading at offset. The length from the header is kept and reused by
     * toByteArray.
     */
    public Command(byte[] data){
        ByteBuffer temp = ByteBuffer.wrap(data, 0, 4);
        int offset = 4;
        length = temp.getInt();

        temp = ByteBuffer.wrap(data, offset, 1);
        offset++;
        version = temp.get();

        temp = ByteBuffer.wrap(data, offset, 2);
        offset +=2;
        messageType = temp.getShort();

        // Each parameter is a 4-byte length followed by its data
        int i = 0;
        // The frame ends at length + 4 because length excludes its own 4-byte prefix.
        while(offset < length + 4){
            temp = ByteBuffer.wrap(data, offset, 4);
            offset +=4;
            int l = temp.getInt();
            // Rejects a negative length, or one that would run past the end of data, before
            // anything is copied.
            if (l < 0 || l > data.length - offset) {
                throw new IllegalArgumentException("Invalid parameter length: " + l);
            }
            byte[] param = Arrays.copyOfRange(data, offset, offset + l);
            offset += l;
            params.add(param);
            i++;
        }
    }

    /**
     * For example, one 2-byte parameter gives length 3 + 4 + 2 = 9 and a 13-byte array: 4 bytes of
     * length, 1 of version, 2 of type, 4 of parameter length and 2 of data.
     */
    public byte[] toByteArray(){
        byte[] ret = new byte[length + 4];

        ByteBuffer temp = ByteBuffer.allocate(4);
        temp.putInt(length);
        System.arraycopy(temp.array(), 0, ret, 0, 4);

        System.arraycopy(new byte[] {version}, 0, ret, 4, 1);

        temp = ByteBuffer.allocate(2);
        temp.putShort(messageType);
        System.arraycopy(temp.array(), 0, ret, 5, 2);

        int offset = 5 + 2;
        for (byte[] param: params) {
            temp = ByteBuffer.allocate(4);
            temp.putInt(param.length);
            System.arraycopy(temp.array(), 0, ret, offset, 4);
            offset += 4;
            System.arraycopy(param, 0, ret, offset, param.length);
            offset += param.length;
        }

        return ret;
    }

    /**
     * Adding through here rather than through the list from getParams keeps length in step with
     * the parameters.
     */
    public void addParam(byte[] param){
        length += 4 + param.length;
        params.add(param);
    }

    /**
     * Returns null for an index past the end; a negative index still throws from ArrayList.get.
     */
    public byte[] getParam(int index){
        if(index < params.size())
            return params.get(index);
        else
            return null;

    }

    /**
     * Hands out the live list, whose changes do not touch length.
     */
    public ArrayList<byte[]> getParams(){
        return params;
    }
}
