// Stand-in for the SmartPOS terminal's own local services that at.elteren talks to, on loopback ports:
// the payment service (device port 9990; 4-digit-length ASCII records as MessageBuilder builds them), which approves
// sale, tip sale and refund, cancels a sale it approved, and answers abort, connection status and reconciliation;
// and the control service (device port 9991; ControlParser.Command frames) with a card reader holding one MIFARE
// card and a printer that keeps what it prints.
package stubs.smartpos;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.data.Response;
import at.elteren.smartpos.data.Transaction;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartPOSTerminal implements AutoCloseable {

    public static final byte[] CARD_UID = {0x5A, 0x3C, (byte) 0x91, 0x0E};
    public static final String CARD_NUMBER = "541333XXXXXX0010";

    private final ServerSocket ecr;
    private final ServerSocket control;
    /** the card's 64 blocks of 16 bytes; block 0 starts with the UID */
    public final byte[][] blocks = new byte[64][16];
    public final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    /** approved sale amounts by transaction id; a cancelled one is removed */
    private final Map<String, Long> sales = new HashMap<>();
    private long debitCount, debitAmount, creditCount, creditAmount;
    private int stan;

    /** Port 0 picks a free port. */
    public SmartPOSTerminal(int ecrPort, int controlPort) throws IOException {
        InetAddress host = InetAddress.getByName("localhost");
        ecr = new ServerSocket(ecrPort, 5, host);
        try {
            control = new ServerSocket(controlPort, 5, host);
        } catch (IOException e) {
            ecr.close();
            throw e;
        }
        System.arraycopy(CARD_UID, 0, blocks[0], 0, CARD_UID.length);
        accept(ecr, true);
        accept(control, false);
    }

    public int ecrPort() { return ecr.getLocalPort(); }

    private void accept(final ServerSocket server, final boolean payment) {
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    final Socket s = server.accept();
                    Thread c = new Thread(() -> {
                        try (Socket socket = s) {
                            DataInputStream in = new DataInputStream(socket.getInputStream());
                            OutputStream out = socket.getOutputStream();
                            while (true) {
                                out.write(payment ? answerPayment(in) : answerControl(in));
                                out.flush();
                            }
                        } catch (IOException e) {
                            // client gone
                        }
                    });
                    c.setDaemon(true);
                    c.start();
                }
            } catch (IOException e) {
                // closed
            }
        }, payment ? "SmartPOS-9990" : "SmartPOS-9991");
        t.setDaemon(true);
        t.start();
    }

    //---------------------------------------------------------------------------------------------
    // payment service

    private byte[] answerPayment(DataInputStream in) throws IOException {
        byte[] len = new byte[4];
        in.readFully(len);
        byte[] body = new byte[Integer.parseInt(new String(len, StandardCharsets.US_ASCII)) - 4];
        in.readFully(body);
        String r = new String(body, StandardCharsets.US_ASCII);
        String id = r.substring(0, 20), type = r.substring(20, 24), currency = r.substring(95, 98).trim();
        String target = zeros(r.substring(40, 80).trim(), 20);
        long amount = Long.parseLong(r.substring(84, 95).trim());
        String rc = "0000", text = "APPROVED", replyType = Response.MessageType.TRANSACTION_RESP, what = null, extra = "";
        synchronized (this) {
            stan++;
            switch (type) {
                case Transaction.MessageType.SALE:
                case Transaction.MessageType.TIP_SALE:
                    what = "SALE";
                    sales.put(id, amount);
                    debitCount++;
                    debitAmount += amount;
                    break;
                case Transaction.MessageType.CREDIT_NOTE:
                    what = "REFUND";
                    creditCount++;
                    creditAmount += amount;
                    break;
                case Transaction.MessageType.CANCEL:
                    // the cancellation carries the id of the sale in the card number field
                    if (!Long.valueOf(amount).equals(sales.get(target))) {
                        rc = "2004";
                        text = "INVALID TRANSACTION";
                        break;
                    }
                    what = "CANCELLATION";
                    sales.remove(target);
                    debitCount--;
                    debitAmount -= amount;
                    break;
                case Transaction.MessageType.ABORT:
                    rc = "0702";
                    text = "TX_NOT_IN_PROGRESS";
                    break;
                case Transaction.MessageType.CONNECTION_STATUS:
                    replyType = type;
                    text = "CONNECTED";
                    break;
                case Transaction.MessageType.RECONCILIATION_REQUEST:
                    extra = "RECON_DATA={\"CBD\":[{\"CB\":\"MASTERCARD:A0000000041010\",\"DC\":" + debitCount
                            + ",\"DA\":" + debitAmount + ",\"TA\":0,\"DT\":" + debitAmount + ",\"CC\":" + creditCount
                            + ",\"CT\":" + creditAmount + "}],\"DCS\":" + debitCount + ",\"DAS\":" + debitAmount
                            + ",\"TAS\":0,\"DTS\":" + debitAmount + ",\"CCS\":" + creditCount + ",\"CTS\":" + creditAmount
                            + ",\"RTN\":" + stan + ",\"FRN\":1,\"TRN\":" + (stan - 1) + ",\"CUR\":\"EUR\"}";
                    break;
                default:
                    rc = "2003";
                    text = "INVALID MESSAGE TYPE";
            }
        }
        boolean tx = what != null;
        if (tx) {
            String lines = what + "\n" + CARD_NUMBER + "\nMASTERCARD\n" + currency + " "
                    + String.format("%d.%02d", amount / 100, amount % 100) + "\nAPPROVED\n";
            extra = "MERCHANT_RECEIPT={MERCHANT COPY\n" + lines + "}CUSTOMER_RECEIPT={CUSTOMER COPY\n" + lines + "}";
        }
        String reply = id + replyType + r.substring(24, 38) + spaces(tx ? String.valueOf(100000 + stan) : "", 9)
                + rc + spaces(text, 80) + spaces(tx ? (type.equals(Transaction.MessageType.CANCEL) ? "N" : "1") : "", 2)
                + spaces(tx ? CARD_NUMBER : "", 40) + spaces(tx ? "MASTERCARD" : "", 40)
                + zeros("3510001", 15) + spaces("1", 12) + spaces("SP000001", 9)
                + zeros(type.equals(Transaction.MessageType.CANCEL) && tx ? target : "", 20) + String.format("%06d", stan) + spaces("", 6)
                + "000" + spaces(";", 250) + spaces("", 20 + 20 + 20 + 25 + 50 + 100 + 100 + 100) + zeros("", 20);
        if (!extra.isEmpty()) {
            reply += String.format("%04d", extra.length() + 4) + extra;
        }
        return (String.format("%04d", reply.length() + 4) + reply).getBytes(StandardCharsets.US_ASCII);
    }

    private static String spaces(String s, int n) {
        return String.format("%-" + n + "." + n + "s", s);
    }

    private static String zeros(String s, int n) {
        StringBuilder z = new StringBuilder(s.length() > n ? s.substring(s.length() - n) : s);
        while (z.length() < n) {
            z.insert(0, '0');
        }
        return z.toString();
    }

    //---------------------------------------------------------------------------------------------
    // card reader and printer

    private byte[] answerControl(DataInputStream in) throws IOException {
        int length = in.readInt();
        byte[] frame = new byte[length + 4];
        ByteBuffer.wrap(frame).putInt(length);
        in.readFully(frame, 4, length);
        Command request = new Command(frame);
        Command reply = new Command((short) (0x100 | request.messageType));
        byte status = Command.RETURN_CODES.SUCCESS;
        synchronized (this) {
            switch (request.messageType) {
                case Command.MSG_TYPE.OPEN_REQ:
                    if ((request.getParam(1)[0] & Command.CARD_TYPE.M1) == 0) {
                        status = RFReturnCode.TIMEOUT.value; // no card of an allowed type
                        break;
                    }
                    reply.addParam(new byte[]{status});
                    reply.addParam(new byte[]{Command.CARD_TYPE.M1});
                    reply.addParam(CARD_UID);
                    return reply.toByteArray();
                case Command.MSG_TYPE.READ_BLOCK_REQ:
                    reply.addParam(new byte[]{status});
                    reply.addParam(blocks[ByteBuffer.wrap(request.getParam(0)).getInt()].clone());
                    return reply.toByteArray();
                case Command.MSG_TYPE.WRITE_BLOCK_REQ:
                    blocks[ByteBuffer.wrap(request.getParam(0)).getInt()] = request.getParam(1).clone();
                    break;
                case Command.MSG_TYPE.TRANS_REQ:
                    // every APDU is answered with the status word 90 00
                    reply.addParam(new byte[]{status});
                    for (int i = 0; i < request.getParams().size(); i++) {
                        reply.addParam(new byte[]{(byte) 0x90, 0x00});
                    }
                    return reply.toByteArray();
                case Command.MSG_TYPE.PRINTER_PRINT_REQ:
                    printed.add(new String(request.getParam(1)));
                    break;
                case Command.MSG_TYPE.AUTHENTICATE_M0_REQ:
                case Command.MSG_TYPE.AUTHENTICATE_M1_REQ:
                case Command.MSG_TYPE.CLOSE_REQ:
                case Command.MSG_TYPE.PRINTER_OPEN_REQ:
                case Command.MSG_TYPE.PRINTER_CLOSE_REQ:
                case Command.MSG_TYPE.PRINTER_STATUS_REQ:
                case Command.MSG_TYPE.PRINTER_FEED_LINE_REQ:
                    break;
                default:
                    status = Command.RETURN_CODES.PARAM_ERROR;
            }
        }
        reply.addParam(new byte[]{status});
        return reply.toByteArray();
    }

    @Override
    public void close() throws IOException {
        ecr.close();
        control.close();
    }
}
