// Stand-in for a bonded Bluetooth SPP receipt printer under Robolectric. It bonds a device of the given name (the app
// tells the printer kind by it: "SPP-..." Bixolon, "TM-..." Epson, "...PRINTER..." plain ESC/POS), grants
// BLUETOOTH_CONNECT, and joins the device's RFCOMM socket to an ESC/POS printer stand-in (stubs.escpos.EscPosPrinter,
// loopback TCP), which keeps the bytes, answers status queries and reads the print stream back.
package stubs.printers;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.UUID;

import stubs.escpos.EscPosPrinter;

public class BluetoothPrinter implements AutoCloseable {

    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final EscPosPrinter printer;
    private final Socket link;
    private volatile boolean closed;

    public BluetoothPrinter(Application app, String name) throws IOException {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Application.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        ShadowBluetoothDevice.reset();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        Shadows.shadowOf(device).setName(name);
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        // Robolectric hands every createRfcommSocketToServiceRecord the same socket, so this is the app's one.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP);
        ShadowBluetoothSocket shadow = Shadows.shadowOf(socket);
        printer = new EscPosPrinter();
        link = new Socket(printer.host(), printer.port());
        pump(shadow.getOutputStreamSink(), link.getOutputStream(), "bt->printer");
        pump(link.getInputStream(), shadow.getInputStreamFeeder(), "printer->bt");
    }

    /** Copies in to out until closed; a pipe whose writer thread has ended is read again later. */
    private void pump(InputStream in, OutputStream out, String name) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[1024];
            while (!closed) {
                try {
                    int n = in.read(buf);
                    if (n < 0) return;
                    out.write(buf, 0, n);
                    out.flush();
                } catch (IOException e) {
                    try { Thread.sleep(20); } catch (InterruptedException ie) { return; }
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        link.close();
        printer.close();
    }
}
