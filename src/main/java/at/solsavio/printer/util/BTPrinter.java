package at.solsavio.printer.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import at.solsavio.singleton.Common_Settings;

/**
 * Bluetooth SPP link to the receipt printer. The printer is the bonded device named in the setting
 * BlueToothDevice, else the last bonded device whose name marks a printer ("SPP-", "TM-",
 * "PRINTER"), as Printer tells the printer type by it. outputStream is null while no link is open.
 */
public class BTPrinter {
    private static final String TAG = BTPrinter.class.getSimpleName();
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public OutputStream outputStream;

    private final Context context;
    private BluetoothSocket socket;

    public BTPrinter(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the link is open or has failed; Bluetooth permission errors reach the caller.
     */
    public void StartConnection() {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter ba = bm == null ? null : bm.getAdapter();
        if (ba == null) return;

        String wanted = Common_Settings.getInstance().getPrinterName().toUpperCase();
        BluetoothDevice printer = null;
        for (BluetoothDevice device : ba.getBondedDevices()) {
            String BTName = device.getName() == null ? "" : device.getName().toUpperCase();
            if (!wanted.isEmpty() && BTName.equals(wanted)) {
                printer = device;
                break;
            }
            if (BTName.contains("SPP-") || BTName.contains("TM-") || BTName.contains("PRINTER")) printer = device;
        }
        if (printer == null) {
            Log.d(TAG, "StartConnection --- no bonded printer");
            return;
        }
        try {
            socket = printer.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            outputStream = socket.getOutputStream();
            Log.d(TAG, "StartConnection --- connected to " + printer.getName());
        } catch (IOException ie) {
            Log.e(TAG, "StartConnection --- Exception: " + ie.getMessage());
            StopConnection();
        }
    }

    public void StopConnection() {
        outputStream = null;
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ie) {
            Log.v(TAG, "StopConnection --- Exception: " + ie.getMessage());
        }
        socket = null;
    }
}
