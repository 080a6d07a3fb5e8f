package at.elteren.smartpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import at.elteren.smartpos.connector.ConnectionListener;
import at.elteren.smartpos.connector.MessageBuilder;
import at.elteren.smartpos.connector.ResponseListener;
import at.elteren.smartpos.data.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.smartpos.SmartPOSTerminal;

/** PaymentService against the stand-in's payment service on a free loopback port. */
public class PaymentServiceTest {
    private static final String NOW = "20250314193000";
    private static SmartPOSTerminal terminal;
    private final BlockingQueue<Response> responses = new LinkedBlockingQueue<>();
    private PaymentService service;

    @BeforeClass
    public static void start() throws Exception {
        terminal = new SmartPOSTerminal(0, 0);
    }

    @AfterClass
    public static void stop() throws Exception {
        terminal.close();
    }

    @After
    public void disconnect() throws Exception {
        service.disconnect();
    }

    /** Connects to the port and returns what the ConnectionListener got: "connected" or the exception. */
    private Object connect(int port) throws InterruptedException {
        final BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        service = new PaymentService();
        service.setHostname("localhost");
        service.setPort(port);
        service.connect(new ConnectionListener() {
            @Override
            public void onConnected() { result.add("connected"); }

            @Override
            public void onUnknownHost(UnknownHostException e) { result.add(e); }

            @Override
            public void onSocketFail(IOException e) { result.add(e); }
        });
        return result.poll(5, TimeUnit.SECONDS);
    }

    private void connect() throws InterruptedException {
        assertEquals("connected", connect(terminal.ecrPort()));
        service.listen(new ResponseListener() {
            @Override
            public void onResponseReceived(Response response) { responses.add(response); }

            @Override
            public void onReadFailed() { }

            @Override
            public void onDisconnected() { }
        });
    }

    private Response next() throws InterruptedException {
        Response r = responses.poll(5, TimeUnit.SECONDS);
        assertNotNull(r);
        return r;
    }

    @Test
    public void sale() throws Exception {
        connect();
        service.sale(1, "1001", NOW, 1250, 150, "EUR");
        Response r = next();
        assertEquals("0000", r.responseCode);
        assertEquals("00000000000000001001", r.transID);
        assertTrue(r.getMerchantReceipt().contains("EUR 14.00"));
        assertTrue(r.getCustomerReceipt().contains("CUSTOMER COPY"));
    }

    @Test
    public void refund() throws Exception {
        connect();
        service.refund(1, "1002", NOW, 400, "EUR");
        Response r = next();
        assertEquals("0000", r.responseCode);
        assertTrue(r.getMerchantReceipt().contains("REFUND"));
    }

    @Test
    public void cancellation() throws Exception {
        connect();
        service.sale(1, "1003", NOW, 800, "EUR");
        next();
        service.cancellation(1, "1004", NOW, "1003", 800, "EUR");
        Response r = next();
        assertEquals("0000", r.responseCode);
        assertEquals("00000000000000001003", r.origTXID);
        service.cancellation(1, "1005", NOW, "1003", 800, "EUR");
        assertEquals("2004", next().responseCode);
    }

    /** A reply whose extra-data length is "0000" (no extra data) is read like one without it. */
    @Test
    public void replyWithEmptyExtraData() throws Exception {
        service = new PaymentService();
        Response r = MessageBuilder.readMessage("0997" + String.format("%0989d", 0) + "0000");
        assertEquals("0000", r.responseCode);
    }

    @Test
    public void serviceNotReachable() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            port = s.getLocalPort();
        }
        assertTrue(connect(port) instanceof IOException);
        assertEquals(false, service.isConnected());
    }
}
