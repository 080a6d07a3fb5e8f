package at.elteria.pos.gateway;

import java.io.Closeable;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Serves a simulator like Gateway.main, but on a loopback port (a free one unless given), and writes the
 * ./evronix.gateway.properties both simulators read on their first start.
 */
public class SimulatorServer implements Closeable {
    public static final String CONFIG = "evronix.gateway.properties";
    public static final String TID = "3510001";
    public static final String PASSWORD = "12345678";

    private final ServerSocket server;

    public SimulatorServer(final Class<? extends GatewayProtocolBase> protocol) throws IOException {
        this(protocol, 0);
    }

    public SimulatorServer(final Class<? extends GatewayProtocolBase> protocol, int port) throws IOException {
        try (FileWriter w = new FileWriter(CONFIG)) {
            w.write("evronix.tid=" + TID + "\nevronix.tecs.password=" + PASSWORD + "\nevronix.terminalLanguage=EN\n"
                    + "evronix.terminalComputeNoWaitTime=true\nevronix.zvt.traceNumber=1\n");
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    GatewayProtocolBase p = protocol.getDeclaredConstructor().newInstance();
                    p.setClientSocket(socket);
                    new GatewayConnection(p).start();
                }
            } catch (Exception e) {
                // server closed
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
        new java.io.File(CONFIG).delete();
    }
}
