/*
 * Sends contactless card commands (authentication, block read and write, raw transmit, close) to a
 * terminal through one shared Postman and turns each reply into an RFReturnCode. Each request
 * method checks the connection, builds a Command with its request type and parameters, sends the
 * bytes, then reads one reply with readCommand. A reply is used only if its message type matches
 * the expected response and its first parameter exists; that parameter's first byte is mapped to
 * the return code. Every other outcome, including no connection or a mismatched reply, yields
 * CONNECTION_FAILED.
 */
package at.elteren.smartpos;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.data.RFKeyMode;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.utils.Pair;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CardControl {
    private final Postman postman;

    /**
     * Package-private, so only classes in this package can build one around an existing Postman.
     */
    CardControl(Postman postman) {
        this.postman = postman;
    }

    public void setSoTimeout(int timeout) throws SocketException {
        postman.setSoTimeout(timeout);
    }

    public RFReturnCode authenticateM0(byte[] data) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.AUTHENTICATE_M0_REQ);
            cmd.addParam(data);
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.AUTHENTICATE_M0_RESP) {
                if (res.getParam(0) != null)
                    return RFReturnCode.getEnum(res.getParam(0)[0]);
            }
        }
        return RFReturnCode.CONNECTION_FAILED;
    }

    public RFReturnCode authenticateM1(RFKeyMode keyMode, byte[] snr, int block, byte[] key) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.AUTHENTICATE_M1_REQ);
            // Parameters go in the order keyMode (one byte), snr, block, key.
            cmd.addParam(new byte[]{keyMode.value});
            cmd.addParam(snr);
            // ByteBuffer writes big-endian by default, so block 5 is sent as the four bytes 00 00
            // 00 05.
            ByteBuffer temp = ByteBuffer.allocate(4);
            temp.putInt(block);
            cmd.addParam(temp.array());
            cmd.addParam(key);
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.AUTHENTICATE_M1_RESP) {
                if (res.getParam(0) != null)
                    return RFReturnCode.getEnum(res.getParam(0)[0]);
            }
        }
        return RFReturnCode.CONNECTION_FAILED;
    }

    public Pair<RFReturnCode, byte[]> readBlock(int blockID) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.READ_BLOCK_REQ);
            ByteBuffer temp = ByteBuffer.allocate(4);
            temp.putInt(blockID);
            cmd.addParam(temp.array());
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.READ_BLOCK_RESP) {
                // When the status exists but no data parameter follows, a single zero byte is
                // returned as the data, so callers never get null; the same byte comes back on
                // failure, so check the code before using the data.
                if (res.getParam(0) != null)
                    return Pair.create(
                            RFReturnCode.getEnum(res.getParam(0)[0]),
                            res.getParam(1) != null ? res.getParam(1) : new byte[]{0x00});
            }
        }
        return Pair.create(RFReturnCode.CONNECTION_FAILED, new byte[]{0x00});
    }

    public RFReturnCode writeBlock(int blockID, byte[] data) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.WRITE_BLOCK_REQ);
            // Parameter order is block number (four big-endian bytes) and then the data.
            ByteBuffer temp = ByteBuffer.allocate(4);
            temp.putInt(blockID);
            cmd.addParam(temp.array());
            cmd.addParam(data);
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.WRITE_BLOCK_RESP) {
                if (res.getParam(0) != null)
                    return RFReturnCode.getEnum(res.getParam(0)[0]);
            }
        }
        return RFReturnCode.CONNECTION_FAILED;
    }

    public Pair<RFReturnCode, byte[]> transmit(byte[] data) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.TRANS_REQ);
            cmd.addParam(data);
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.TRANS_RESP) {
                if (res.getParam(0) != null)
                    return Pair.create(
                            RFReturnCode.getEnum(res.getParam(0)[0]),
                            res.getParam(1) != null ? res.getParam(1) : new byte[]{0x00});
            }
        }
        return Pair.create(RFReturnCode.CONNECTION_FAILED, new byte[]{0x00});
    }

    public Pair<RFReturnCode, ArrayList<byte[]>> transmit(ArrayList<byte[]> data) {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.TRANS_REQ);
            // Each array becomes its own parameter in list order; an empty list sends a request
            // with no parameters.
            for (byte[] dataTmp : data)
                cmd.addParam(dataTmp);
            postman.sendData(cmd.toByteArray());
            Command res = postman.readCommand();
            if (res != null && res.messageType == Command.MSG_TYPE.TRANS_RESP ) {
                if (res.getParam(0) != null) {
                    ArrayList<byte[]> respData = new ArrayList<>();
                    // Reply parameters from index 1 are collected until the first missing one, so
                    // a gap ends the list; a reply of status, A, B gives the list A, B.
                    int index = 1;
                    while (res.getParam(index) != null) {
                        respData.add(res.getParam(index));
                        index++;
                    }
                    return Pair.create(RFReturnCode.getEnum(res.getParam(0)[0]), respData);
                }
            }
        }
        // Failure yields an empty list rather than null.
        return Pair.create(RFReturnCode.CONNECTION_FAILED, new ArrayList<>());
    }

    public RFReturnCode close() {
        if (postman.isConnected()) {
            Command cmd = new Command(Command.MSG_TYPE.CLOSE_REQ);
            postman.sendData(cmd.toByteArray());
            try {
                Command res = postman.readCommand();
                if (res != null && res.messageType == Command.MSG_TYPE.CLOSE_RESP) {
                    // The Postman is disconnected only when the terminal reports SUCCESS; any
                    // other code leaves the connection open and is reported as CONNECTION_FAILED,
                    // not as the terminal's code.
                    if (res.getParam(0) != null && res.getParam(0)[0] == RFReturnCode.SUCCESS.value) {
                        postman.disconnect();
                        return RFReturnCode.SUCCESS;
                    }
                }
            } catch (IOException e) { return RFReturnCode.CONNECTION_FAILED; }
        }
        return RFReturnCode.CONNECTION_FAILED;
    }
}
