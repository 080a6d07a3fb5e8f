// Stand-in for an ESC/POS receipt printer (model "T-3II") on a loopback TCP port. It keeps every byte it gets,
// answers the model, manufacturer, status and NV key-code queries as com.zenveren.thermalprinter expects, and
// reads the print stream back (text lines, bar codes, QR data, cuts, drawer pulses) for runs and tests.
package stubs.escpos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class EscPosPrinter implements AutoCloseable {

    public static final String MODEL = "T-3II";
    public static final String MANUFACTURER = "Example Vendor Co";

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int scanned;
    /** When set, the status queries answer "paper end". */
    public volatile boolean paperOut;

    public EscPosPrinter() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "EscPosPrinter");
        t.setDaemon(true);
        t.start();
    }

    public String host() { return server.getInetAddress().getHostAddress(); }

    public int port() { return server.getLocalPort(); }

    public synchronized byte[] bytes() { return received.toByteArray(); }

    @Override
    public void close() throws IOException { server.close(); }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) >= 0) {
                    byte[] reply;
                    synchronized (this) {
                        received.write(buf, 0, n);
                        reply = answer(received.toByteArray());
                    }
                    if (reply.length > 0) {
                        out.write(reply);
                        out.flush();
                    }
                }
            } catch (IOException e) {
                // client gone or server closed
            }
        }
    }

    /** Replies to the queries that arrived since the last call (GS I n, DLE EOT n, GS ( L ... "KC"). */
    private byte[] answer(byte[] b) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        int i = scanned;
        for (; i + 2 < b.length; i++) {
            if (b[i] == 0x1D && b[i + 1] == 'I') {
                String id = b[i + 2] == 67 ? MODEL : b[i + 2] == 66 ? MANUFACTURER : b[i + 2] == 65 ? "1.00" : b[i + 2] == 69 ? "PC437" : null;
                if (id != null) { r.write(0x5F); r.writeBytes(id.getBytes()); r.write(0); i += 2; }
            } else if (b[i] == 0x10 && b[i + 1] == 0x04 && (b[i + 2] == 2 || b[i + 2] == 4)) {
                // fixed bits 0x12; paper end: bit 5 for DLE EOT 2, bits 5+6 for DLE EOT 4
                r.write(0x12 | (paperOut ? (b[i + 2] == 2 ? 0x20 : 0x60) : 0));
                i += 2;
            } else if (i + 8 < b.length && b[i] == 0x1D && b[i + 1] == '(' && b[i + 2] == 'L' && b[i + 6] == 0x40) {
                r.writeBytes(new byte[]{'7', 'r', '@', 0});
                i += 8;
            }
        }
        scanned = i;
        return r.toByteArray();
    }

    //--- Reading the print stream back

    /** What the printer did, in order: "TEXT:<line>", "QR:<data>", "BARCODE:<type>:<data>", "CUT", "DRAWER:<pin>". */
    public List<String> events() {
        byte[] b = bytes();
        List<String> ev = new ArrayList<>();
        Charset cs = codePage(0);
        StringBuilder line = new StringBuilder();
        int i = 0;
        while (i < b.length) {
            int c = b[i] & 0xFF;
            // LF and FF print the line and feed the paper
            if (c == 0x0A || c == 0x0C) { ev.add("TEXT:" + line); line.setLength(0); i++; continue; }
            if (c >= 0x20) { line.append(new String(b, i, 1, cs)); i++; continue; }
            int len = commandLength(b, i);
            if (c == 0x1B && at(b, i + 1) == 't') cs = codePage(at(b, i + 2));
            if (c == 0x1D && at(b, i + 1) == 'V') ev.add("CUT");
            if (c == 0x10 && at(b, i + 1) == 0x14) ev.add("DRAWER:" + (at(b, i + 3) == 0 ? 2 : 5));
            if (c == 0x1D && at(b, i + 1) == 'k') ev.add("BARCODE:" + at(b, i + 2) + ":" + new String(b, i + 4, Math.min(at(b, i + 3), b.length - i - 4)));
            if (c == 0x1D && at(b, i + 1) == '(' && at(b, i + 2) == 'k' && at(b, i + 5) == 0x31 && at(b, i + 6) == 0x50)
                ev.add("QR:" + new String(b, i + 8, len - 8));
            i += Math.max(1, Math.min(len, b.length - i));
        }
        if (line.length() > 0) ev.add("TEXT:" + line);
        return ev;
    }

    /** The character table ESC t n selects: PC437 (0) or PC858 (19); others read their upper half as U+FFFD. */
    private static Charset codePage(int n) {
        return Charset.forName(n == 0 ? "IBM437" : n == 19 ? "IBM00858" : "US-ASCII");
    }

    private static int at(byte[] b, int i) { return i < b.length ? b[i] & 0xFF : -1; }

    /** Length of the command starting at i (control byte first). */
    private static int commandLength(byte[] b, int i) {
        int c = at(b, i), c1 = at(b, i + 1);
        if (c == 0x1B) {
            switch (c1) {
                case 0x1D: { // security code prefix: ESC 0x1D code FS 'z' numdata data... = 6 + opcode bytes
                    int r = at(b, i + 2) % at(b, i + 5);
                    int opcode = r / 5 + r % 5;
                    return 6 + (opcode < 10 ? 20 - opcode : opcode);
                }
                case '@': case 'L': case 'S': return 2;
                case '$': return 4;
                case 'p': return 5;
                case 'W': return 10;
                default: return 3; // ESC a/M/-/E/t/!/T n
            }
        }
        if (c == 0x1D) {
            switch (c1) {
                case '(': return 5 + at(b, i + 3) + 256 * at(b, i + 4);
                case 'k': return 4 + at(b, i + 3);
                case 'V': return at(b, i + 2) == 66 ? 4 : 3;
                case 'v': return 8 + (at(b, i + 4) + 256 * at(b, i + 5)) * (at(b, i + 6) + 256 * at(b, i + 7));
                case '$': return 4;
                default: return 3; // GS ! B w h H I a n
            }
        }
        if (c == 0x10) return c1 == 0x14 ? 5 : 3;
        if (c == 0x1C) return c1 == '&' ? 2 : 3;
        return 1;
    }
}
