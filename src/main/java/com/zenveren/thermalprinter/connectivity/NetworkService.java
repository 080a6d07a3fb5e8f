package com.zenveren.thermalprinter.connectivity;

import android.os.Bundle;
import android.os.Message;
import android.os.Handler;
import android.util.Log;

import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.utility.Utility;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP link to a network printer (raw port, usually 9100), built like UsbService.
 */
final class NetworkService extends ConnectivityService {

    private static final String TAG = "NetworkService";

    private String mAddress;

    private class ConnectThread extends ConnectivityService.ConnectThread {
        private final Socket mmSocket = new Socket();
        private final InetSocketAddress mmAddress;
        private final int mmTimeout;

        ConnectThread(String address, int port, int timeout) {
            mmAddress = new InetSocketAddress(address, port);
            mmTimeout = timeout;
        }

        @Override
        public void run() {
            if (D) Log.i(TAG, "BEGIN mConnectThread " + mmAddress);
            setName("ConnectThread");
            try {
                mmSocket.connect(mmAddress, mmTimeout);
            } catch (IOException e) {
                if (D) Log.d(TAG, "connect failed", e);
                cancel();
                // A thread cancelled by connect() or stop() reports nothing: a newer attempt may run.
                synchronized (NetworkService.this) {
                    if (mConnectThread != this)
                        return;
                }
                connectionFailed();
                return;
            }
            synchronized (NetworkService.this) {
                // Cancelled meanwhile: cancel() closed the socket and a newer attempt may run.
                if (mConnectThread != this)
                    return;
                mConnectThread = null;
            }
            connected(mmSocket);
        }

        @Override
        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }

    private class ConnectedThread extends ConnectivityService.ConnectedThread {
        private final Socket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private volatile boolean mmCancelled;

        ConnectedThread(Socket socket) throws IOException {
            mmSocket = socket;
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            if (D) Log.i(TAG, "BEGIN mConnectedThread");
            byte[] buffer = new byte[1024];
            int bytes;
            try {
                while ((bytes = mmInStream.read(buffer)) >= 0) {
                    if (bytes > 0)
                        mHandler.obtainMessage(T_3II.MESSAGE_READ, bytes, -1, Utility.copyOfRange(buffer, 0, bytes)).sendToTarget();
                }
            } catch (IOException e) {
                if (D) Log.d(TAG, "disconnected", e);
            }
            // A closed socket after cancel() is the wanted end, not a lost connection.
            if (!mmCancelled)
                connectionLost();
        }

        @Override
        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                mmOutStream.flush();
                mHandler.obtainMessage(T_3II.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                Log.e(TAG, "Exception during write", e);
                connectionLost();
            }
        }

        @Override
        void cancel() {
            mmCancelled = true;
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connected socket failed", e);
            }
        }
    }

    NetworkService(Handler handler) {
        super(handler);
    }

    synchronized void connect(String address, int port, int timeout) {
        if (D) Log.d(TAG, "connect to: " + address + ":" + port);

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        mAddress = address;
        mConnectThread = new ConnectThread(address, port, timeout);
        // Set before start(), so a fast failure cannot be overwritten by this state.
        setState(T_3II.STATE_CONNECTING);
        mConnectThread.start();
    }

    synchronized void connected(Socket socket) {
        if (D) Log.d(TAG, "connected");

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        try {
            mConnectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "socket streams not available", e);
            connectionFailed();
            return;
        }
        mConnectedThread.start();

        Message msg = mHandler.obtainMessage(T_3II.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", socket.getInetAddress().getHostAddress());
        msg.setData(bundle);
        mHandler.sendMessage(msg);

        setState(T_3II.STATE_CONNECTED);
    }

    /**
     * MAC address of the connected printer from the ARP table, or null.
     */
    synchronized String getMacAddress() {
        if (mConnectedThread == null || mAddress == null)
            return null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length > 3 && columns[0].equals(mAddress))
                    return columns[3];
            }
        } catch (IOException e) {
            if (D) Log.d(TAG, "ARP table not readable", e);
        }
        return null;
    }
}
