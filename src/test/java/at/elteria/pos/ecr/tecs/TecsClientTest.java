package at.elteria.pos.ecr.tecs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.gateway.SimulatorServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

/** TecsClient against TecsClientSimulator served on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class TecsClientTest {
    private static final String TID = "0" + SimulatorServer.TID;
    private static SimulatorServer server;

    @BeforeClass
    public static void startSimulator() throws Exception {
        server = new SimulatorServer(TecsClientSimulator.class);
    }

    @AfterClass
    public static void stopSimulator() throws Exception {
        server.close();
    }

    private TecsClient client(String tid) {
        return new TecsClient(tid, SimulatorServer.PASSWORD, "127.0.0.1", server.getPort(), 10000, false);
    }

    @Test
    public void purchaseAndCancel() throws Exception {
        TecsClient c = client(TID);
        Response purchase = c.purchase(10.0);
        assertTrue(purchase.isOk());
        assertEquals(10.0, purchase.getAmount(), 0.001);
        assertTrue(purchase.GenerateReceipt().contains("10.00"));
        Response cancel = c.cancel(10.0, purchase.getTransactionId());
        assertTrue(cancel.isOk());
        assertEquals("2005", c.cancel(10.0, purchase.getTransactionId()).getResponseCode());
    }

    @Test
    public void refund() throws Exception {
        Response r = client(TID).refund(4.0);
        assertTrue(r.isOk());
        assertEquals(4.0, r.getAmount(), 0.001);
    }

    @Test
    public void closeBatch() throws Exception {
        TecsClient c = client(TID);
        c.closeBatch();
        c.purchase(7.5);
        c.purchase(10.0, 1.5);
        c.refund(4.0);
        Response r = c.closeBatch();
        assertTrue(r.isOk());
        assertEquals("8018", r.getResponseCode());
        // the purchase with tip counts too
        assertEquals(2, r.getTotalCountCredit());
        assertEquals(19.0, r.getTotalAmountCredit(), 0.001);
        assertEquals(4.0, r.getTotalAmountDebit(), 0.001);
        assertEquals("8019", c.closeBatch().getResponseCode());
    }

    @Test
    public void generateAgainAddsTipOnce() {
        TecsECR t = new TecsECR();
        t.setMsgType(TecsMessageType.PURCHASE_WITH_TIP);
        t.setCurrency("EUR");
        t.setTerminal(Long.parseLong(TID));
        t.setPassword(SimulatorServer.PASSWORD);
        t.setAmount(10.0);
        t.setTip(1.5);
        assertEquals(t.generate(), t.generate());
        assertEquals(11.5, t.getAmount(), 0.001);
    }

    @Test
    public void diagnosisAndStatus() throws Exception {
        TecsClient c = client(TID);
        assertTrue(c.diagnosis().isOk());
        Response status = c.status();
        assertTrue(status.isOk());
        assertEquals("8020", status.getResponseCode());
    }

    @Test
    public void preauthAndCapture() throws Exception {
        TecsClient c = client(TID);
        Response pre = c.preauth(50.0);
        assertTrue(pre.isOk());
        Response capture = c.capture(42.0, pre.getTransactionId());
        assertTrue(capture.isOk());
        assertEquals(42.0, capture.getAmount(), 0.001);
        assertEquals("2006", c.capture(60.0, c.preauth(50.0).getTransactionId()).getResponseCode());
    }

    @Test
    public void reconciliation() throws Exception {
        TecsClient c = client(TID);
        c.purchase(6.0);
        Response r = c.reconciliation();
        assertTrue(r.isOk());
        assertTrue(new JSONObject(r.getReconciliationData()).getInt("DAS") >= 600);
    }

    @Test
    public void cancelledByCustomer() throws Exception {
        // 99.00 makes the simulated customer cancel at the pinpad
        Response r = client(TID).purchase(99.0);
        assertFalse(r.isOk());
        assertEquals("1001", r.getResponseCode());
    }

    @Test(expected = ECRException.class)
    public void currencyOfWrongLength() throws Exception {
        // a currency that does not fit its three places is refused before anything is sent
        client(TID).purchase("EURO", 10.0, "");
    }

    @Test
    public void wrongTerminalId() throws Exception {
        Response r = client("03510002").purchase(10.0);
        assertFalse(r.isOk());
        assertEquals("2001", r.getResponseCode());
    }

    @Test(expected = IllegalArgumentException.class)
    public void terminalIdOutsideRange() {
        client("12345678");
    }

    @Test
    public void replyInTwoSegments() throws Exception {
        // a relay hands the simulator's reply on in two parts, as TCP may deliver it
        try (ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket pos = relay.accept(); Socket host = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
                    byte[] request = new byte[508];
                    new DataInputStream(pos.getInputStream()).readFully(request);
                    host.getOutputStream().write(request);
                    DataInputStream fromHost = new DataInputStream(host.getInputStream());
                    byte[] reply = new byte[4];
                    fromHost.readFully(reply);
                    reply = Arrays.copyOf(reply, Integer.parseInt(new String(reply, "US-ASCII")));
                    fromHost.readFully(reply, 4, reply.length - 4);
                    pos.getOutputStream().write(reply, 0, 100);
                    Thread.sleep(300);
                    pos.getOutputStream().write(reply, 100, reply.length - 100);
                    pos.getInputStream().read();
                } catch (Exception e) {
                    // the client's assertions report it
                }
            }).start();
            Response r = new TecsClient(TID, SimulatorServer.PASSWORD, "127.0.0.1", relay.getLocalPort(), 10000, false).purchase(10.0);
            assertTrue(r.isOk());
            assertEquals(10.0, r.getAmount(), 0.001);
        }
    }

    @Test(expected = ECRCommunicationException.class)
    public void timeout() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new TecsClient(TID, SimulatorServer.PASSWORD, "127.0.0.1", silent.getLocalPort(), 300, false).status();
        }
    }
}
