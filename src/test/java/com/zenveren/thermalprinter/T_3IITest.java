package com.zenveren.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zenveren.thermalprinter.print.BarCodeManager;
import com.zenveren.thermalprinter.utility.Command;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.escpos.EscPosPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class T_3IITest {

    private EscPosPrinter printer;
    private HandlerThread thread;
    private T_3II t3;
    // "what:arg1:arg2" of every message the library sends to the application
    private final List<String> messages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        printer = new EscPosPrinter();
        thread = new HandlerThread("app");
        thread.start();
        Handler app = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what + ":" + msg.arg1 + ":" + msg.arg2);
            }
        };
        t3 = new T_3II(RuntimeEnvironment.getApplication(), app, thread.getLooper());
    }

    @After
    public void tearDown() throws Exception {
        t3.disconnect();
        printer.close();
        thread.quitSafely();
    }

    private void await(String message) throws InterruptedException {
        for (int i = 0; i < 300 && !messages.contains(message); i++)
            Thread.sleep(10);
        assertTrue(message + " not in " + messages, messages.contains(message));
    }

    private void connect() throws InterruptedException {
        t3.connect(printer.host(), printer.port(), 2000);
        await(T_3II.MESSAGE_STATE_CHANGE + ":" + T_3II.STATE_CONNECTED + ":-1");
    }

    private void printed(String event) throws InterruptedException {
        for (int i = 0; i < 300 && !printer.events().contains(event); i++)
            Thread.sleep(10);
        assertTrue(event + " not in " + printer.events(), printer.events().contains(event));
    }

    @Test
    public void connectsOverTcpAfterTheModelQuery() throws Exception {
        connect();
        assertTrue(messages.contains(T_3II.MESSAGE_STATE_CHANGE + ":" + T_3II.STATE_CONNECTING + ":-1"));
    }

    // The README's example: a receipt with text, a QR code and a cut, read back from the stand-in.
    @Test
    public void printsReceipt() throws Exception {
        connect();
        t3.initialize();
        t3.printText("Rechnung Nr. 17\n", T_3II.ALIGNMENT_CENTER, T_3II.TEXT_ATTRIBUTE_EMPHASIZED, T_3II.TEXT_SIZE_HORIZONTAL2 | T_3II.TEXT_SIZE_VERTICAL2, false);
        t3.printText("Summe EUR 12,50\n", T_3II.ALIGNMENT_LEFT, T_3II.TEXT_ATTRIBUTE_FONT_A, 0, false);
        t3.printQrCode("https://example.org/r/17", T_3II.ALIGNMENT_CENTER, T_3II.QR_CODE_MODEL2, 4, false);
        t3.cutPaper(3, true);
        await(T_3II.MESSAGE_PRINT_COMPLETE + ":0:0");
        System.out.println("Printed: " + printer.events());
        assertEquals(List.of("TEXT:Rechnung Nr. 17", "TEXT:Summe EUR 12,50", "QR:https://example.org/r/17", "CUT"), printer.events());
    }

    // A QR code of version 20 or more is sent with the version its capacity was checked against.
    @Test
    public void qrCodeKeepsItsVersion() {
        byte[] data = "https://example.org/r/17".getBytes();
        for (int version : new int[]{5, 25, 40}) {
            byte[] qr = BarCodeManager.getQrCode(data, T_3II.QR_CODE_MODEL2, 3, T_3II.QR_CODE_ERROR_CORRECTION_LEVEL_L, version);
            assertEquals(version, qr[Command.QR_CODE_VERSION.length]);
        }
    }

    @Test
    public void printsBarcodeAndKicksDrawer() throws Exception {
        connect();
        t3.print1dBarcode("4006381333931", T_3II.BAR_CODE_EAN13, T_3II.ALIGNMENT_LEFT, 3, 80, T_3II.HRI_CHARACTERS_BELOW_BAR_CODE, false);
        t3.kickOutDrawer(T_3II.DRAWER_CONNECTOR_PIN2);
        printed("DRAWER:2");
        assertEquals(List.of("BARCODE:67:4006381333931", "DRAWER:2"), printer.events());
    }

    // CODE128 data that names its own code set ("{B") still needs the count byte before it.
    @Test
    public void printsCode128WithItsOwnCodeSet() throws Exception {
        connect();
        t3.print1dBarcode("{BNo. 17", T_3II.BAR_CODE_CODE128, T_3II.ALIGNMENT_LEFT, 3, 80, T_3II.HRI_CHARACTERS_BELOW_BAR_CODE, false);
        t3.kickOutDrawer(T_3II.DRAWER_CONNECTOR_PIN2);
        printed("DRAWER:2");
        assertEquals(List.of("BARCODE:73:{BNo. 17", "DRAWER:2"), printer.events());
    }

    @Test
    public void reportsStatusNormalAndPaperOut() throws Exception {
        connect();
        t3.getStatus();
        await(T_3II.MESSAGE_READ + ":" + T_3II.PROCESS_GET_STATUS + ":" + T_3II.STATUS_NORMAL);
        printer.paperOut = true;
        t3.getStatus();
        await(T_3II.MESSAGE_READ + ":" + T_3II.PROCESS_GET_STATUS + ":" + T_3II.STATUS_PAPER_NOT_PRESENT);
    }

    @Test
    public void notConnectedFailsAndPrintsNothing() throws Exception {
        int port = printer.port();
        printer.close();
        t3.connect(printer.host(), port, 500);
        await(T_3II.MESSAGE_STATE_CHANGE + ":" + T_3II.STATE_NONE + ":-1");
        await(T_3II.MESSAGE_TOAST + ":0:0");
        t3.printText("lost\n", T_3II.ALIGNMENT_LEFT, 0, 0, true);
        Thread.sleep(100);
        assertEquals(0, printer.bytes().length);
        assertTrue(!messages.contains(T_3II.MESSAGE_PRINT_COMPLETE + ":0:0"));
    }

    // A second connect while the first still waits cancels the first quietly: no "unable to connect" toast, no STATE_NONE.
    @Test
    public void reconnectWhileConnectingReportsNoFailure() throws Exception {
        List<Socket> fillers = new ArrayList<>();
        try (ServerSocket busy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a full accept queue leaves further connects waiting
            for (int i = 0; i < 3; i++) {
                Socket s = new Socket();
                fillers.add(s);
                try {
                    s.connect(new InetSocketAddress(busy.getInetAddress(), busy.getLocalPort()), 300);
                } catch (java.io.IOException e) {
                    // the queue is full already
                }
            }
            t3.connect(busy.getInetAddress().getHostAddress(), busy.getLocalPort(), 5000);
            await(T_3II.MESSAGE_STATE_CHANGE + ":" + T_3II.STATE_CONNECTING + ":-1");
            connect();
            Thread.sleep(200);
            assertTrue(messages.toString(), !messages.contains(T_3II.MESSAGE_TOAST + ":0:0"));
            assertTrue(messages.toString(), !messages.contains(T_3II.MESSAGE_STATE_CHANGE + ":" + T_3II.STATE_NONE + ":-1"));
        } finally {
            for (Socket s : fillers)
                s.close();
        }
    }
}
