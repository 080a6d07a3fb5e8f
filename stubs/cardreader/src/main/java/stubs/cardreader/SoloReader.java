// Stand-in for the Solo card reader (a device): it speaks reader.core's frame protocol below Android's USB and Bluetooth.
// plugIntoUsb puts it on the handheld's USB port (Robolectric's UsbManager lists it; the app's bulk transfers reach it
// through UsbCable, the shadow of the connection the app opens); inBluetoothRange puts it behind Robolectric's Bluetooth
// (the app's BtSmartTransport finds its GATT service) and advertises it to the app's scans. Frames are
// [type|length:2][seq:1][module:1][command:1][body], a reply repeats the header and starts its body with a 2-byte status.
// Every answer is worked out from what the reader is sent and from its own state: its identity and battery, the card in
// the slot, the cardholder's key presses on the tip screen, the basket screen, its printer (paper, firmware) and the
// receipt blocks it has taken, sleep, and the USB mode switched by the unframed "TOGGLE_USB:lang=ll-CC". Asleep it drops
// every frame: over Bluetooth it closes the app's GATT link and wakes on the app's next connection, on the cable it wakes
// when the app claims its interface again.
package stubs.cardreader;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.fenvevo.reader.core.model.ReaderCommandType;
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils;
import com.fenvevo.reader.core.utils.HexUtils;
import com.fenvevo.reader.core.utils.tlv.Parser;
import com.fenvevo.reader.core.utils.tlv.TlvObj;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

public class SoloReader {
    public static final int OK = 0x0000;
    public static final int NO_CONFIG = 0xFF73;
    public static final int ABORTED = 0xFF8E;
    public static final int BAD_PARAM = 0xFFAB;
    public static final int BAD_COMMAND = 0xFFFA;
    public static final int TIMEOUT = 0xFFFE;
    public static final int GENERIC_ERROR = 0xFFFF;
    /** Firmware from which the reader has the tip screen, and from which it drives its printer. */
    public static final int TIP_FIRMWARE = 200;
    public static final int PRINTER_FIRMWARE = 300;
    /** Cardholder key on the tip screen: the cancel key. */
    public static final int KEY_CANCEL = -1;

    private static final int HEADER = 5;
    private static final int PEER_CLOSED = 19;   // GATT status of a link the remote device closed
    private static final int CHUNK = 20;   // what one radio packet carries
    private static final int ENDPOINT_PRINTER_STATUS = 1, ENDPOINT_PRINTER_PRINT = 2;
    private static final int PRINTER_NOT_CONNECTED = 1, PRINTER_INCOMPATIBLE = 2, PAPER_EMPTY = 1, PRINT_FAILED = 2;

    public final String serial;
    public final String firmware;
    public final int firmwareNumber;
    public volatile int battery = 87;
    public volatile String name = "Solo";
    public volatile int baseFirmware = 12;
    public volatile String bluetoothFirmware = "BT 1.4.2";
    public volatile boolean tipConfigured = true;
    public volatile boolean printerAttached = true;
    public volatile boolean paperLoaded = true;
    public volatile long tipScreenTimeoutMillis = 60_000;
    public volatile long bootMillis = 100;

    private final ExecutorService cpu = Executors.newSingleThreadExecutor();
    private final BlockingQueue<Integer> keys = new LinkedBlockingQueue<>();
    private final List<String> screen = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> printed = Collections.synchronizedList(new ArrayList<>());
    private volatile String card;
    private volatile boolean asleep;
    private volatile boolean usbDataMode;
    private volatile String usbLanguage;
    private ByteArrayOutputStream receipt;
    private int receiptLength;
    private volatile Link link;
    /** The reader on the handheld's USB port, if any (UsbCable's transfers go to it). */
    private static volatile SoloReader onCable;
    private volatile UsbDevice usb;
    private UsbManager usbManager;
    private final BlockingQueue<byte[]> toHost = new LinkedBlockingQueue<>();
    private volatile byte[] pendingRead;
    private final ScheduledExecutorService advertiser = Executors.newSingleThreadScheduledExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean inRange, advertising;
    private volatile Runnable outOfRange;   // tells the app's GATT connection that the reader is gone

    public SoloReader(String serial, String firmware, int firmwareNumber) {
        this.serial = serial;
        this.firmware = firmware;
        this.firmwareNumber = firmwareNumber;
    }

    /** The Solo on the handheld's USB port: the UsbManager lists it (the Solo's vendor and product id, a vendor-class
     *  interface with a bulk IN and a bulk OUT endpoint, access granted); what the app writes on the connection it opens
     *  reaches the reader, its replies are what the app's reads bring. */
    public void plugIntoUsb(Context context) {
        UsbDevice d = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(d, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(d, "mVendorId", 13403);
        ReflectionHelpers.setField(d, "mProductId", 2);
        UsbInterface data = Shadow.newInstanceOf(UsbInterface.class);
        ReflectionHelpers.setField(data, "mClass", 255);
        ReflectionHelpers.setField(data, "mEndpoints", new Parcelable[]{endpoint(UsbConstants.USB_DIR_IN | 1), endpoint(UsbConstants.USB_DIR_OUT | 2)});
        ReflectionHelpers.setField(d, "mInterfaces", new UsbInterface[]{data});
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        toHost.clear();
        pendingRead = null;
        link = new Link(toHost::add, null);
        usb = d;
        onCable = this;
        Shadows.shadowOf(usbManager).addOrUpdateUsbDevice(d, true);
    }

    private static UsbEndpoint endpoint(int address) {
        UsbEndpoint e = Shadow.newInstanceOf(UsbEndpoint.class);
        ReflectionHelpers.setField(e, "mAddress", address);
        ReflectionHelpers.setField(e, "mAttributes", UsbConstants.USB_ENDPOINT_XFER_BULK);
        ReflectionHelpers.setField(e, "mMaxPacketSize", 64);
        return e;
    }

    /** A bulk transfer on the USB port (UsbCable): a write is one message for the reader; a read takes the next piece
     *  of its replies, waiting at most timeoutMillis. -1 when nothing came or no reader is on the port. */
    static int cable(boolean read, byte[] buffer, int offset, int length, int timeoutMillis) {
        SoloReader r = onCable;
        Link l = r == null ? null : r.link;
        if (l == null || !l.open) return -1;
        if (!read) {
            byte[] message = Arrays.copyOfRange(buffer, offset, offset + length);
            r.cpu.execute(() -> r.receive(l, message));
            return length;
        }
        byte[] chunk = r.pendingRead;
        r.pendingRead = null;
        try {
            if (chunk == null) chunk = r.toHost.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (chunk == null) return -1;
        int n = Math.min(length, chunk.length);
        System.arraycopy(chunk, 0, buffer, offset, n);
        if (n < chunk.length) r.pendingRead = Arrays.copyOfRange(chunk, n, chunk.length);
        return n;
    }

    /** The app claims the interface of the reader on the USB port (UsbCable): a sleeping reader wakes. */
    static void claimed() {
        SoloReader r = onCable;
        if (r != null) r.asleep = false;
    }

    /** The Solo at [device] in Bluetooth range, advertising its service to the handheld's scans: a GATT connection to
     *  it finds the reader's service (a write and a notify characteristic); the chunks written reach the reader, its
     *  replies come back as notifications. */
    public void inBluetoothRange(BluetoothDevice device) {
        Shadows.shadowOf(device).setName(name);
        inRange = true;
        if (!advertising) advertise(device);
        advertising = true;
        Shadows.shadowOf(device).setGattConnectionInterceptor(gatt -> {
            if (!inRange) {   // out of range: the connection attempt fails (GATT_ERROR)
                BluetoothGattCallback app = Shadows.shadowOf(gatt).getGattCallback();
                main.post(() -> app.onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED));
                return;
            }
            BluetoothGattService service = new BluetoothGattService(ServiceUUIDUtils.SOLO_FAMILY_UUIDS.get(0),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(UUID.randomUUID(), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            rx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(tx);
            service.addCharacteristic(rx);
            ShadowBluetoothGatt radio = Shadows.shadowOf(gatt);
            radio.addDiscoverableService(service);
            radio.allowCharacteristicNotification(rx);
            BluetoothGattCallback app = radio.getGattCallback();
            asleep = false;   // the app connects again to wake it
            outOfRange = () -> main.post(() -> app.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED));
            Link l = new Link(chunk -> {
                rx.setValue(chunk);
                app.onCharacteristicChanged(gatt, rx);
            }, () -> main.post(() -> app.onConnectionStateChange(gatt, PEER_CLOSED, BluetoothProfile.STATE_DISCONNECTED)));
            link = l;
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            radio.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    byte[] chunk = c.getValue();
                    frame.write(chunk, 0, chunk.length);
                    byte[] f = frame.toByteArray();
                    if (f.length >= 2 && f.length >= (((f[0] & 0x0F) << 8) | (f[1] & 0xFF)) + 3) {
                        frame.reset();
                        cpu.execute(() -> receive(l, f));
                    }
                    app.onCharacteristicWrite(g, c, status);
                }
            });
            cpu.execute(() -> {
                pause(bootMillis);
                radio.notifyConnection(device.getAddress());
            });
        });
    }

    public void insertCard(String scheme, String last4) { card = scheme + "|" + last4; }
    /** The cardholder presses the tip option [index] (0..2), or KEY_CANCEL. */
    public void press(int key) { keys.add(key); }
    public List<String> screen() { synchronized (screen) { return new ArrayList<>(screen); } }
    public List<byte[]> printed() { synchronized (printed) { return new ArrayList<>(printed); } }
    public boolean isUsbDataMode() { return usbDataMode; }
    public String usbLanguage() { return usbLanguage; }

    /** The cable is pulled, the reader taken out of Bluetooth range or switched off. */
    public void unplug() {
        Link l = link;
        if (l != null) l.open = false;
        Runnable lost = outOfRange;
        outOfRange = null;
        inRange = false;
        if (lost != null) lost.run();
        UsbDevice d = usb;
        usb = null;
        if (d != null) {
            if (onCable == this) onCable = null;
            Shadows.shadowOf(usbManager).removeUsbDevice(d);
        }
    }

    public void shutdown() {
        unplug();
        advertiser.shutdownNow();
        cpu.shutdownNow();
    }

    /** Twice a second, while in range, the reader's advertisement (its name and service) reaches the handheld's scans. */
    private void advertise(BluetoothDevice device) {
        UUID service = ServiceUUIDUtils.SOLO_FAMILY_UUIDS.get(0);
        byte[] ad = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 0x07)
                .putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits()).array();
        advertiser.scheduleWithFixedDelay(() -> main.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!inRange || adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) return;
            for (ScanCallback scan : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, ScanRecord.parseFromBytes(ad), -50, 0));
            }
        }), 0, 500, TimeUnit.MILLISECONDS);
    }

    //---------------------------------------------------------------------------------------------

    private void receive(Link l, byte[] data) {
        if (asleep) return;
        String text = new String(data, StandardCharsets.US_ASCII);
        if (text.startsWith("TOGGLE_USB")) {
            int lang = text.indexOf("lang=");
            usbLanguage = lang < 0 ? null : text.substring(lang + 5);
            usbDataMode = !usbDataMode;
            unplug();   // the reader leaves the bus to come back in the other USB mode: this link ends
            return;
        }
        if (data.length < HEADER || (((data[0] & 0x0F) << 8) | (data[1] & 0xFF)) != data.length - 3) return;   // no frame
        int module = data[3] & 0xFF, command = data[4] & 0xFF;
        byte[] body = Arrays.copyOfRange(data, HEADER, data.length);
        ReaderCommandType type = null;
        for (ReaderCommandType t : ReaderCommandType.values()) {
            if (t.getModuleId() == module && t.getCommandId() == command) type = t;
        }
        byte[] reply;
        if (type == null) {
            reply = status(BAD_COMMAND);
        } else {
            switch (type) {
                case Echo: reply = concat(status(OK), body); break;
                case DeviceInfo: reply = deviceInfo(); break;
                case CardStatus: reply = cardStatus(); break;
                case Tip: reply = tip(body); break;
                case LiveCart: reply = liveCart(body); break;
                case Transfer: reply = transfer(body); break;
                case Sleep: reply = status(OK); break;
                default: reply = status(BAD_COMMAND);
            }
        }
        if (type == ReaderCommandType.Sleep) asleep = true;   // before the answer, so that whoever reads it sees the reader asleep
        send(l, Arrays.copyOfRange(data, 2, HEADER), reply);
        if (type == ReaderCommandType.Sleep && l.close != null) {   // asleep, it closes its Bluetooth link
            l.open = false;
            l.close.run();
        }
    }

    private byte[] deviceInfo() {
        return concat(status(OK), tlvs(
                TlvObj.of(0xC1, ascii(serial)), TlvObj.of(0xC2, ascii(firmware)),
                TlvObj.of(0xC3, HexUtils.intToBinaryBs(firmwareNumber, 2, 4, true)),
                TlvObj.of(0xC4, HexUtils.intToBinaryBs(baseFirmware, 2, 4, true)),
                TlvObj.of(0xC5, ascii(bluetoothFirmware)), TlvObj.of(0xC8, new byte[]{(byte) battery}),
                TlvObj.of(0xC9, ascii(name))));
    }

    /** Status, then 1 while a card is in the slot or on the reader, then "scheme|last four" of that card. */
    private byte[] cardStatus() {
        String c = card;
        return c == null ? concat(status(OK), new byte[]{0}) : concat(status(OK), new byte[]{1}, ascii(c));
    }

    /** Shows the total and the three tips offered, waits for the cardholder and answers C0 base, C6 tip, C7 total. */
    private byte[] tip(byte[] body) {
        if (firmwareNumber < TIP_FIRMWARE) return status(BAD_COMMAND);
        if (!tipConfigured) return status(NO_CONFIG);
        if (body.length < 2 || HexUtils.binaryBsToInt(Arrays.copyOfRange(body, 0, 2)) != body.length - 2) return status(BAD_PARAM);
        int total = 0;
        List<Integer> tips = new ArrayList<>();
        for (TlvObj t : Parser.parse(body, 2)) {
            if (t.getTagAsInteger() == 0xC0) total = HexUtils.binaryBsToInt(t.getValueBytes());
            if (t.getTagAsInteger() == 0xE1) {
                for (TlvObj fixed : Parser.parse(t.getValueBytes(), 0)) tips.add(HexUtils.binaryBsToInt(fixed.getValueBytes()));
            }
            if (t.getTagAsInteger() == 0xE0) {
                for (TlvObj rate : Parser.parse(t.getValueBytes(), 0)) {
                    for (TlvObj f : Parser.parse(rate.getValueBytes(), 0)) {
                        if (f.getTagAsInteger() == 0xC4) tips.add(HexUtils.binaryBsToInt(f.getValueBytes()));
                    }
                }
            }
        }
        if (total <= 0 || tips.size() != 3) return status(BAD_PARAM);
        show("Total " + total, "Tip " + tips.get(0) + " | " + tips.get(1) + " | " + tips.get(2));
        Integer key;
        try {
            key = keys.poll(tipScreenTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return status(ABORTED);
        }
        if (key == null) return status(TIMEOUT);
        if (key == KEY_CANCEL || key < 0 || key >= tips.size()) return status(ABORTED);
        int tip = tips.get(key);
        show("Total " + (total + tip));
        return concat(status(OK), tlvs(TlvObj.of(0xC0, amount(total)), TlvObj.of(0xC6, amount(tip)), TlvObj.of(0xC7, amount(total + tip))));
    }

    /** E0 { C1 timeout, C2 abort, E1 { E2 { C3 text, C4 x, C5 y, C6 yCoord }... } }: the blocks' texts go on the screen. */
    private byte[] liveCart(byte[] body) {
        List<String> texts = new ArrayList<>();
        for (TlvObj root : Parser.parse(body, 0)) {
            if (root.getTagAsInteger() != 0xE0) continue;
            for (TlvObj part : Parser.parse(root.getValueBytes(), 0)) {
                if (part.getTagAsInteger() != 0xE1) continue;
                for (TlvObj block : Parser.parse(part.getValueBytes(), 0)) {
                    for (TlvObj f : Parser.parse(block.getValueBytes(), 0)) {
                        if (f.getTagAsInteger() == 0xC3) texts.add(new String(f.getValueBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        if (texts.isEmpty()) return status(BAD_PARAM);
        show(texts.toArray(new String[0]));
        return status(OK);
    }

    /** Status of the secure processor's transfer, the endpoint, and the printer's own status. */
    private byte[] transfer(byte[] body) {
        if (body.length < 2) return status(BAD_PARAM);
        int endpoint = HexUtils.binaryBsToInt(Arrays.copyOfRange(body, 0, 2));
        byte[] ep = Arrays.copyOfRange(body, 0, 2);
        if (endpoint == ENDPOINT_PRINTER_STATUS) {
            int printer = !printerAttached ? PRINTER_NOT_CONNECTED : firmwareNumber < PRINTER_FIRMWARE ? PRINTER_INCOMPATIBLE : OK;
            return concat(status(OK), ep, word(printer));
        }
        if (endpoint != ENDPOINT_PRINTER_PRINT || body.length < 7) return concat(status(BAD_PARAM), ep, word(PRINT_FAILED));
        if (!printerAttached || firmwareNumber < PRINTER_FIRMWARE) return concat(status(GENERIC_ERROR), ep, word(PRINT_FAILED));
        int flags = body[2];
        if ((flags & 0x01) != 0) {
            receipt = new ByteArrayOutputStream();
            receiptLength = HexUtils.binaryBsToInt(Arrays.copyOfRange(body, 3, 7));
        }
        if (receipt == null) return concat(status(OK), ep, word(PRINT_FAILED));
        receipt.write(body, 7, body.length - 7);
        if ((flags & 0x02) == 0) return concat(status(OK), ep, word(OK));
        byte[] whole = receipt.toByteArray();
        receipt = null;
        if (whole.length != receiptLength) return concat(status(OK), ep, word(PRINT_FAILED));
        if (!paperLoaded) return concat(status(OK), ep, word(PAPER_EMPTY));
        printed.add(whole);
        return concat(status(OK), ep, word(OK));
    }

    private void send(Link l, byte[] seqModuleCommand, byte[] replyBody) {
        int length = replyBody.length + 2;
        byte[] frame = concat(new byte[]{(byte) (length >> 8), (byte) length}, seqModuleCommand, replyBody);
        for (int i = 0; i < frame.length && l.open; i += CHUNK) {
            l.radio.accept(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK)));
        }
    }

    private void show(String... lines) {
        synchronized (screen) {
            screen.clear();
            screen.addAll(Arrays.asList(lines));
        }
    }

    private static byte[] tlvs(TlvObj... objects) {
        byte[] all = new byte[0];
        for (TlvObj o : objects) all = concat(all, o.toBytes());
        return concat(word(all.length), all);
    }

    private static byte[] status(int status) { return word(status); }
    private static byte[] word(int value) { return new byte[]{(byte) (value >> 8), (byte) value}; }
    private static byte[] amount(int value) { return HexUtils.intToBinaryBs(value, 4, 4, true); }
    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.US_ASCII); }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The reader's end of a link: its replies go to the app in radio-sized chunks while the link is open. */
    private static class Link {
        final Consumer<byte[]> radio;   // takes a reply chunk to the app
        final Runnable close;           // the reader closes the link (Bluetooth; null on the cable)
        volatile boolean open = true;

        Link(Consumer<byte[]> radio, Runnable close) {
            this.radio = radio;
            this.close = close;
        }
    }
}
