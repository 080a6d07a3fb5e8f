package com.zenveren.thermalprinter.connectivity;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;
import com.zenveren.thermalprinter.T_3II;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Chooses the link (USB or TCP) for the printer and passes commands to the one last connected.
 * Search results go to the handler as message 10 (USB devices) and 12 (network addresses).
 */
public final class ConnectivityManager {

    private static final String TAG = "ConnectivityManager";
    private static final boolean D = BuildFlags.D;

    private static final int PRINTER_PORT = 9100;

    private final Handler mHandler;
    private final UsbManager mUsbManager;
    private final UsbService mUsbService;
    private final NetworkService mNetworkService;
    private ConnectivityService mService;

    public ConnectivityManager(Context context, Handler handler) {
        mHandler = handler;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        mUsbService = new UsbService(handler);
        mNetworkService = new NetworkService(handler);
    }

    private void use(ConnectivityService service) {
        if (mService != null && mService != service)
            mService.stop();
        mService = service;
    }

    public void connect(String address, int port, int timeout) {
        use(mNetworkService);
        mNetworkService.connect(address, port, timeout);
    }

    /**
     * Connects the first attached USB printer.
     */
    public void connect() {
        use(mUsbService);
        mUsbService.connect(mUsbManager, null, null);
    }

    public void connect(UsbDevice device) {
        use(mUsbService);
        mUsbService.connect(mUsbManager, device, null);
    }

    public void findUsbPrinters() {
        Set<UsbDevice> printers = new HashSet<UsbDevice>();
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbService.PRINTER_INTERFACE_CLASS) {
                    printers.add(device);
                    break;
                }
            }
        }
        if (D) Log.d(TAG, "USB printers: " + printers);
        mHandler.obtainMessage(T_3II.MESSAGE_USB_DEVICE_SET, printers).sendToTarget();
    }

    /**
     * Probes the printer port on every address of the local IPv4 subnets (up to /24) and reports
     * the answering addresses.
     */
    public void findNetworkPrinters(final int timeout) {
        new Thread("FindNetworkPrinters") {
            @Override
            public void run() {
                final Set<String> found = Collections.synchronizedSet(new HashSet<String>());
                ExecutorService pool = Executors.newFixedThreadPool(32);
                try {
                    for (final String address : subnetAddresses()) {
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                try (Socket socket = new Socket()) {
                                    socket.connect(new InetSocketAddress(address, PRINTER_PORT), timeout);
                                    found.add(address);
                                } catch (Exception e) {
                                    // no printer there
                                }
                            }
                        });
                    }
                    pool.shutdown();
                    pool.awaitTermination(timeout * 16L + 1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    Log.e(TAG, "network search failed", e);
                }
                pool.shutdownNow();
                mHandler.obtainMessage(T_3II.MESSAGE_NETWORK_DEVICE_SET, new HashSet<String>(found)).sendToTarget();
            }
        }.start();
    }

    private static List<String> subnetAddresses() throws Exception {
        List<String> addresses = new ArrayList<String>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (ni.isLoopback() || !ni.isUp())
                continue;
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                InetAddress own = ia.getAddress();
                if (!(own instanceof Inet4Address))
                    continue;
                byte[] b = own.getAddress();
                int prefix = Math.max(ia.getNetworkPrefixLength(), 24);
                int hosts = 1 << (32 - prefix);
                int base = ((b[3] & 0xFF) / hosts) * hosts;
                for (int h = 1; h < hosts - 1; h++) {
                    if (base + h != (b[3] & 0xFF))
                        addresses.add((b[0] & 0xFF) + "." + (b[1] & 0xFF) + "." + (b[2] & 0xFF) + "." + (base + h));
                }
            }
        }
        return addresses;
    }

    /**
     * The USB serial number, or for a network printer its MAC address from the ARP table.
     */
    public String getMacAddress() {
        if (mService == mUsbService)
            return mUsbService.getSerial();
        return mNetworkService.getMacAddress();
    }

    public void disconnect() {
        if (mService != null)
            mService.stop();
    }

    public void write(byte[] buffer) {
        if (mService != null)
            mService.write(buffer);
    }
}
