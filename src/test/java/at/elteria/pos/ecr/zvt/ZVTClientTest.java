package at.elteria.pos.ecr.zvt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.gateway.SimulatorServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/** ZVTClient against ZVTClientSimulator served on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class ZVTClientTest {
    private static SimulatorServer server;
    private ZVTClient client;

    @BeforeClass
    public static void startSimulator() throws Exception {
        server = new SimulatorServer(ZVTClientSimulator.class);
    }

    @AfterClass
    public static void stopSimulator() throws Exception {
        server.close();
    }

    @Before
    public void logon() {
        // config byte B6: the ECR prints payment and administration receipts, no status texts
        client = new ZVTClient("127.0.0.1", server.getPort(), 5000, 30000, "B6");
        Response r = client.logon();
        assertTrue(r.isOk());
        assertEquals("0" + SimulatorServer.TID, r.getTerminal());
    }

    @Test
    public void purchaseWithTip() throws Exception {
        Response r = client.purchase(10.0, 1.5);
        assertTrue(r.isOk());
        assertEquals(11.5, r.getAmount(), 0.001);
        assertTrue(r.getMerchantReceipt().contains("11.50"));
        assertTrue(r.getCustomerReceipt().contains("CUSTOMER RECEIPT"));
    }

    @Test
    public void refund() throws Exception {
        Response r = client.refund(5.0);
        assertTrue(r.isOk());
        assertEquals(5.0, r.getAmount(), 0.001);
    }

    @Test
    public void reversal() throws Exception {
        Response purchase = client.purchase(12.0);
        Response r = client.cancel(12.0, purchase.getStan());
        assertTrue(r.isOk());
        assertTrue(r.getMerchantReceipt().contains("STORNO"));
        assertFalse(client.cancel(12.0, purchase.getStan()).isOk());
    }

    @Test
    public void endOfDay() throws Exception {
        client.purchase(20.0);
        Response r = client.closeBatch();
        assertTrue(r.isOk());
        assertTrue(r.getMerchantReceipt().contains("END OF DAY"));
    }

    @Test
    public void repeatReceipt() throws Exception {
        client.purchase(3.0);
        Response r = client.repeatReceipt();
        assertTrue(r.isOk());
        assertTrue(r.getMerchantReceipt().contains("3.00"));
    }

    @Test
    public void preAuthorisationBookTotalAndReversal() throws Exception {
        Response pre = client.preauth(30.0);
        assertTrue(pre.isOk());
        Response booked = client.capture(25.0, pre.getTransactionId());
        assertTrue(booked.isOk());
        assertTrue(booked.getMerchantReceipt().contains("CAPTURE"));
        Response pre2 = client.preauth(40.0);
        assertTrue(client.preauthCancel(40.0, pre2.getTransactionId()).isOk());
        assertFalse(client.capture(40.0, pre2.getTransactionId()).isOk());
    }

    @Test
    public void turnoverTotalsStatusAndDiagnosis() throws Exception {
        client.closeBatch();
        client.purchase(8.0);
        Response totals = client.batchTotals();
        assertTrue(totals.isOk());
        assertTrue(totals.getMerchantReceipt().contains("EUR 8.00"));
        assertTrue(client.status().isOk());
        assertTrue(client.diagnosis().isOk());
    }

    @Test
    public void abortByCustomer() throws Exception {
        // 99.00 makes the simulated customer press abort
        Response r = client.purchase(99.0);
        assertFalse(r.isOk());
        assertEquals("6C", r.getResponseCode());
    }

    @Test
    public void logoffKeepsTheResultOfTheLastCommand() throws Exception {
        Response r = client.purchase(99.0);
        client.logoff();
        assertFalse(r.isOk());
        assertEquals("6C", r.getResponseCode());
    }

    @Test
    public void systemError() throws Exception {
        Response r = client.purchase(99.1);
        assertFalse(r.isOk());
        assertEquals("FF", r.getResponseCode());
    }

    @Test
    public void abortWithResultCodeWithoutTextIsNotOk() throws Exception {
        // a terminal that acknowledges the purchase, then aborts it with result code 69, which has no text of its own
        try (ServerSocket terminal = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> {
                try (Socket s = terminal.accept()) {
                    s.getInputStream().read(new byte[64]);
                    s.getOutputStream().write(new byte[] {(byte) 0x80, 0x00, 0x00, 0x06, 0x1E, 0x01, 0x69});
                    s.getInputStream().read(new byte[3]);
                } catch (IOException e) {
                    // the client has closed
                }
            });
            t.start();
            Response r = new ZVTClient("127.0.0.1", terminal.getLocalPort(), 5000, 30000, "B6").purchase(10.0);
            t.join();
            assertFalse(r.isOk());
            assertEquals("69", r.getResponseCode());
        }
    }

    @Test
    public void failedLogonIsNotOk() throws Exception {
        ZVTClient c;
        try (SimulatorServer sim = new SimulatorServer(ZVTClientSimulator.class)) {
            c = new ZVTClient("127.0.0.1", sim.getPort(), 5000, 30000, "B6");
            assertTrue(c.logon().isOk());
        }
        // the terminal is gone: the earlier registration must not be reported again
        assertFalse(c.logon().isOk());
    }

    @Test
    public void unknownCommandIsNacked() throws Exception {
        TransportLayer layer = new TcpIPTransportLayer(new ArrayList<IntermediateStatusInformationListener>(), "127.0.0.1", server.getPort());
        ZVTResponse r = layer.execute(ApplicationLayer.getAbortAPDU());
        assertFalse(r.isOk());
        assertEquals("83", r.getResponseCode());
    }

    @Test
    public void timeout3() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ZVTClient c = new ZVTClient("127.0.0.1", silent.getLocalPort(), 300, 1000, "B6");
            c.status();
            fail();
        } catch (ECRException e) {
            assertTrue(e.getMessage().contains("Timeout 3"));
        }
    }
}
