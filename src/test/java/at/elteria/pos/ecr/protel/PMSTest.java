package at.elteria.pos.ecr.protel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.elteria.pos.ecr.tecs.TecsClientSimulator;
import at.elteria.pos.gateway.SimulatorServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.Socket;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * PMS served as Gateway serves it; its TecsClient pays at the TECS simulator on the port that
 * src/test/resources/evronix.properties names.
 */
@RunWith(RobolectricTestRunner.class)
public class PMSTest {
    private static final String TID = "0" + SimulatorServer.TID;
    private static SimulatorServer tecs;
    private static SimulatorServer pms;

    @BeforeClass
    public static void start() throws Exception {
        tecs = new SimulatorServer(TecsClientSimulator.class, 20018);
        pms = new SimulatorServer(PMS.class);
        try (FileWriter w = new FileWriter(SimulatorServer.CONFIG, true)) {
            w.write("evronix.gateway.pms.alive=5000\nevronix.gateway.timeout=60\nevronix.terminal." + TID + ".password="
                    + SimulatorServer.PASSWORD + "\nevronix.terminal." + TID + ".header1=Hotel Example\n");
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        if (pms != null) {
            pms.close();
            tecs.close();
        }
    }

    private static String exchange(Socket s, String xml) throws IOException {
        s.getOutputStream().write((xml + "\0").getBytes("UTF-8"));
        InputStream in = s.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b = in.read(); b > 0; b = in.read()) {
            reply.write(b);
        }
        return reply.toString("UTF-8");
    }

    @Test
    public void greetingDebitVoidCompletionAndIdleClose() throws Exception {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), pms.getPort())) {
            s.setSoTimeout(20000);
            assertTrue(exchange(s, "<Greeting />").contains("Timeout=\"60\""));
            String debit = exchange(s, "<Debit TerminalID=\"" + TID + "\" Amount=\"12.5\" Sequence=\"7\" ChainSequence=\"70\" />");
            assertTrue(debit, debit.startsWith("<Debit Sequence=\"7\" TerminalID=\"" + SimulatorServer.TID + "\" ChainSequence=\"70\""));
            assertTrue(debit, debit.contains("<HotelReceipt>          Hotel Example&#13;"));
            assertTrue(debit, debit.contains("EUR    12.50"));
            // Void and Completion find the original by its chain sequence
            String voided = exchange(s, "<Void TerminalID=\"" + TID + "\" Amount=\"12.5\" Sequence=\"8\" ChainSequence=\"70\" />");
            assertTrue(voided, voided.startsWith("<Void ") && !voided.contains("FaultCode"));
            exchange(s, "<Authorisation TerminalID=\"" + TID + "\" Amount=\"50\" Sequence=\"9\" ChainSequence=\"90\" />");
            String completion = exchange(s, "<Completion TerminalID=\"" + TID + "\" Amount=\"42\" Sequence=\"10\" ChainSequence=\"90\" />");
            assertTrue(completion, completion.contains("EUR    42.00") && !completion.contains("FaultCode"));
            // AliveTask closes the socket after 5 s without a message
            assertEquals(-1, s.getInputStream().read());
        }
    }

    @Test
    public void ampersandInHeaderStaysEscaped() throws Exception {
        try (FileWriter w = new FileWriter(SimulatorServer.CONFIG, true)) {
            w.write("evronix.terminal." + TID + ".header2=Bar & Grill\n");
        }
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), pms.getPort())) {
            s.setSoTimeout(20000);
            String debit = exchange(s, "<Debit TerminalID=\"" + TID + "\" Amount=\"3\" Sequence=\"1\" ChainSequence=\"10\" />");
            assertTrue(debit, debit.contains("Bar &amp; Grill"));
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(debit)));
        }
    }
}
