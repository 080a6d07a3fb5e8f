package com.fenvevo.reader.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvevo.analyticskit.LocalRemoteConfig;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.Devices.CardReaderListener;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.model.CardReaderError;
import com.fenvevo.reader.core.model.ConnectionMode;
import com.fenvevo.reader.core.model.ReaderCommandType;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.LiveCartRow;
import com.fenvevo.reader.core.pinplus.OnReaderResponse;
import com.fenvevo.reader.core.pinplus.model.EnterTipResponse;
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult;
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResultErrorCode;
import com.fenvevo.reader.core.pinplus.transport.CardReaderTransport;
import com.fenvevo.reader.core.pinplus.transport.TransportListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.cardreader.SoloReader;
import stubs.cardreader.UsbCable;

/** The reader core against the Solo stand-in on the USB port, through the SDK's UsbCableTransport: device info, echo, card,
 *  tip entry, basket, printer, USB mode, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbCable.class)
public class CardReaderTest {
    private SoloReader reader;
    private CardReaderManager manager;
    private PinPlusReaderDevice device;
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final CardReaderListener listener = new CardReaderListener() {
        @Override public void onReaderReady(CardReaderDevice d) { events.add("ready"); }
        @Override public void onDeviceInfo(CardReaderDevice d, CardReaderDeviceInfo info) { events.add(info); }
        @Override public void onReaderResponse(CardReaderDevice d, ReaderCommandType type, ReaderResponse response) { events.add(response); }
        @Override public void onReaderError(CardReaderDevice d, CardReaderError error) { events.add(error); }
        @Override public void onReaderDisconnected(CardReaderDevice d) { events.add("disconnected"); }
    };

    @Before
    public void connect() throws Exception {
        plugIn(new SoloReader("110012345678", "3.3.14.0", 330));
    }

    private void plugIn(SoloReader r) throws Exception {
        if (reader != null) {
            manager.disconnect();
            reader.shutdown();
        }
        reader = r;
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        manager = new CardReaderManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), new LocalRemoteConfig(),
                new AppConfigProvider(new BuildConfiguration("at.solsavio", false, true, "local", true, false)));
        events.clear();
        device = manager.connect(new CardReaderDevice.DeviceId("CABLE", "Solo"), new ReaderParameters(ConnectionMode.CABLE, null, false), listener);
        assertEquals("ready", next());
    }

    @After
    public void off() {
        manager.disconnect();
        reader.shutdown();
    }

    /** The next event within 5 s; the main thread (where the cable transport starts and sees the cable go) runs meanwhile. */
    private Object next() throws InterruptedException {
        Object e = null;
        for (long end = System.currentTimeMillis() + 5000; e == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            e = events.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull("reader did not answer", e);
        return e;
    }

    private static byte[] body(Object response) {
        byte[] b = ((ReaderResponse) response).getBytes();
        return Arrays.copyOfRange(b, 5, b.length);
    }

    private EnterTipResponse tip(int total, int[] rates) throws InterruptedException {
        BlockingQueue<Object> answer = new LinkedBlockingQueue<>();
        device.enterTip(total, rates, new OnReaderResponse() {
            @Override public void onError(CardReaderError error) { answer.add(error); }
            @Override public void onResult(byte[] response) { answer.add(new EnterTipResponse(new ReaderResponse(response))); }
        });
        Object r = answer.poll(5, TimeUnit.SECONDS);
        assertTrue("tip answer: " + r, r instanceof EnterTipResponse);
        return (EnterTipResponse) r;
    }

    private SoloPrinterResult printerStatus() throws InterruptedException {
        BlockingQueue<SoloPrinterResult> r = new LinkedBlockingQueue<>();
        device.getSoloPrinterStatus(r::add);
        return r.poll(5, TimeUnit.SECONDS);
    }

    /** Sends [receipt] in blocks of 3000 bytes as the SDK's printer does; the result of each block. */
    private java.util.List<SoloPrinterResult> print(byte[] receipt) throws InterruptedException {
        java.util.List<SoloPrinterResult> results = new java.util.ArrayList<>();
        BlockingQueue<SoloPrinterResult> r = new LinkedBlockingQueue<>();
        for (int from = 0; from < receipt.length; from += 3000) {
            byte[] block = Arrays.copyOfRange(receipt, from, Math.min(receipt.length, from + 3000));
            device.transferReceiptData(receipt.length, block, from == 0, from + 3000 >= receipt.length, r::add);
            SoloPrinterResult result = r.poll(5, TimeUnit.SECONDS);
            results.add(result);
            if (!(result instanceof SoloPrinterResult.Success)) break;
        }
        return results;
    }

    //---------------------------------------------------------------------------------------------

    @Test
    public void deviceInfoEchoAndCard() throws Exception {
        device.deviceInfo();
        CardReaderDeviceInfo info = (CardReaderDeviceInfo) next();
        assertEquals("110012345678", info.getSerialNumber());
        assertEquals("3.3.14.0", info.getFirmwareVersionString());
        assertEquals(Integer.valueOf(330), info.getFirmwareVersionInt());
        assertEquals(87, info.getBatteryLevel());
        assertEquals("Solo", info.getDeviceName());
        assertEquals(ConnectionMode.CABLE, info.getConnectionMode());

        device.echo();
        assertArrayEquals(new byte[]{0, 0}, body(next()));

        device.cardStatus();
        assertArrayEquals(new byte[]{0, 0, 0}, body(next()));
        reader.insertCard("VISA", "4242");
        device.cardStatus();
        assertEquals("\u0000\u0000\u0001VISA|4242", new String(body(next()), StandardCharsets.US_ASCII));
    }

    @Test
    public void tipEntry() throws Exception {
        reader.press(1);
        EnterTipResponse fixed = tip(1250, null);
        assertEquals(Integer.valueOf(1250), fixed.getBaseAmount());
        assertEquals(Integer.valueOf(200), fixed.getTipAmount());
        assertEquals(Integer.valueOf(1450), fixed.getTotalAmount());
        assertNull(fixed.getErrorStatusCode());

        reader.press(2);
        EnterTipResponse rates = tip(2000, new int[]{200, 300, 400});
        assertEquals(Integer.valueOf(400), rates.getTipAmount());
        assertEquals(Integer.valueOf(2400), rates.getTotalAmount());
        assertEquals(Collections.singletonList("Total 2400"), reader.screen());
    }

    @Test
    public void tipErrorCodes() throws Exception {
        reader.press(SoloReader.KEY_CANCEL);
        assertTrue(tip(1000, null).isProcessCanceled());

        reader.tipScreenTimeoutMillis = 200;
        EnterTipResponse walkedAway = tip(1000, null);
        assertTrue(walkedAway.isProcessTimeout());
        assertNull(walkedAway.getTipAmount());

        assertEquals("BAD_PARAM", tip(0, null).getErrorStatusCode());
        reader.tipConfigured = false;
        assertEquals("NO_CONFIG", tip(1000, null).getErrorStatusCode());

        plugIn(new SoloReader("110000000001", "1.0.9.0", 109));
        assertEquals("BAD_COMMAND", tip(1000, null).getErrorStatusCode());
    }

    @Test
    public void basketOnTheReader() throws Exception {
        device.showLiveCart(Arrays.asList(new LiveCartRow("2x Bier", "7,00"), new LiveCartRow("1x Gulaschsuppe", "5,90")), "Summe 12,90", "Leer");
        assertArrayEquals(new byte[]{0, 0}, body(next()));
        assertEquals(Arrays.asList("2x Bier", "7,00", "1x Gulaschsuppe", "5,90", "____________________________________", "Summe 12,90"),
                reader.screen());

        device.showLiveCart(Collections.emptyList(), "Summe 0,00", "Leer");
        next();
        assertEquals(Collections.singletonList("Leer"), reader.screen());
    }

    @Test
    public void receiptOnTheReadersPrinter() throws Exception {
        assertEquals(new SoloPrinterResult.Success("OK"), printerStatus());
        StringBuilder text = new StringBuilder();
        for (int i = 0; text.length() < 7000; i++) text.append("Zeile ").append(i).append(": 1x Gulaschsuppe 5,90\n");
        byte[] receipt = text.toString().getBytes(StandardCharsets.UTF_8);
        java.util.List<SoloPrinterResult> results = print(receipt);
        assertEquals(3, results.size());
        for (SoloPrinterResult r : results) assertEquals(new SoloPrinterResult.Success("OK"), r);
        assertEquals(1, reader.printed().size());
        assertArrayEquals(receipt, reader.printed().get(0));
    }

    @Test
    public void printerErrorCodes() throws Exception {
        reader.paperLoaded = false;
        assertEquals(new SoloPrinterResult.Error("PAPER_EMPTY", SoloPrinterResultErrorCode.PRINTER_FAILED_TO_PRINT),
                print("Beleg".getBytes(StandardCharsets.UTF_8)).get(0));
        reader.printerAttached = false;
        assertEquals(new SoloPrinterResult.Error("NOT_CONNECTED", SoloPrinterResultErrorCode.PRINTER_NOT_AVAILABLE), printerStatus());
        assertTrue(reader.printed().isEmpty());

        plugIn(new SoloReader("110000000002", "2.1.0.0", 210));
        assertEquals(new SoloPrinterResult.Error("INCOMPATIBLE_FIRMWARE", SoloPrinterResultErrorCode.SOLO_FIRMWARE_NOT_SUPPORTED), printerStatus());
        assertEquals(new SoloPrinterResult.Error("GENERIC_ERROR", SoloPrinterResultErrorCode.PRINTER_COMMUNICATION_ERROR),
                print("Beleg".getBytes(StandardCharsets.UTF_8)).get(0));
    }

    @Test
    public void cablePulled() throws Exception {
        reader.unplug();
        assertEquals("disconnected", next());
    }

    @Test
    public void usbModeToggle() throws Exception {
        manager.disconnect();
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        CardReaderTransport link = manager.createTransport(RuntimeEnvironment.getApplication(),
                new ReaderParameters(ConnectionMode.CABLE, null, false), new TransportListener() {
                    @Override public void onTransportReady() { events.add("link ready"); }
                    @Override public void onMessageSent() { events.add("sent"); }
                    @Override public void onReceive(byte[] data) { events.add(data); }
                    @Override public void onTransportError() { events.add("error"); }
                    @Override public void onFatalTransportError() { events.add("fatal"); }
                    @Override public void onTransportDisconnected() { events.add("link dropped"); }
                    @Override public void onReaderSleeping(boolean sleeping) { }
                    @Override public void installInitTimeout() { }
                    @Override public void cancelInitTimeout() { }
                }, new LocalRemoteConfig());
        assertEquals("link ready", next());
        link.sendData("TOGGLE_USB:lang=de-AT".getBytes(StandardCharsets.UTF_8));
        assertEquals("sent", next());
        assertEquals("link dropped", next());
        assertTrue(reader.isUsbDataMode());
        assertEquals("de-AT", reader.usbLanguage());
    }
}
