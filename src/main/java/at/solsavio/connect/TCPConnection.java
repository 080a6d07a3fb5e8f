package at.solsavio.connect;

import android.util.Log;

import at.solsavio.singleton.Common_Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Eine TCP-Verbindung: UTF-8, eine Nachricht je Zeile. Verbinden und Senden laufen nacheinander
 * auf einem eigenen Thread, so gehen Nachrichten vor dem Verbindungsaufbau nicht verloren.
 */
class TCPConnection {
    private static final String TAG = TCPConnection.class.getSimpleName();

    private final TCPClientService mService;
    private final ExecutorService mSender = Executors.newSingleThreadExecutor();
    private volatile Socket mSocket;
    private volatile Writer mOut;
    private volatile boolean mClosed = false;

    TCPConnection(TCPClientService service, final String host, final String port) {
        mService = service;
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                connect(host, port);
            }
        });
    }

    boolean isConnected() { return mOut != null && !mClosed; }
    boolean isClosed() { return mClosed; }

    private void connect(String host, String port) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, Integer.parseInt(port)),
                    Math.max(1, Common_Settings.getInstance().getNetTime()) * 1000);
            mSocket = socket;
            if (mClosed) {
                socket.close();
                return;
            }
            mOut = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            Log.i(TAG, "verbunden mit " + host + ":" + port);
            mService.broadcast("ACTION_CONNECT", "CONNECT§" + host + "§" + port);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    read();
                }
            }, TAG).start();
        } catch (Exception ex) {
            Log.e(TAG, "connect - " + ex);
            mClosed = true;
            mService.broadcast("ACTION_CONNECT_ERROR", "CONNECT_ERROR§" + ex.getMessage());
        }
    }

    private void read() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                mService.broadcast(line.startsWith("KEEPALIVE") ? "KEEP_ALIVE_REC" : "ACTION_RECEIVE", line);
            }
        } catch (Exception ex) {
            Log.e(TAG, "read - " + ex.getMessage());
        }
        if (!mClosed && !mService.mStopRequested) {
            mService.broadcast("ACTION_CONNECT_ERROR", "CONNECT_ERROR§closed");
        }
        mClosed = true;
    }

    private void write(String msg, boolean report) {
        try {
            mOut.write(msg + "\n");
            mOut.flush();
            if (report) mService.broadcast("ACTION_SENDED", "OK");
        } catch (Exception ex) {
            Log.e(TAG, "write - " + ex);
            mClosed = true;
            if (report) mService.broadcast("ACTION_SENDED", "NOK");
        }
    }

    //---------------------------------------------------------------------------------
    void sendMessage(final String msg) {
        send(msg, true);
    }

    // ohne Verbindung wird kein Keep-Alive gesendet und nichts gemeldet
    void sendKeepAlive() {
        if (isConnected()) send("KEEPALIVE§" + Common_Settings.getInstance().getMacAddress() + "§", false);
    }

    private void send(final String msg, final boolean report) {
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                write(msg, report);
            }
        });
    }

    void abort() {
        mClosed = true;
        mSender.shutdownNow();
        try {
            if (mSocket != null) mSocket.close();
        } catch (Exception ex) {
            Log.e(TAG, "abort - " + ex.getMessage());
        }
    }
}
