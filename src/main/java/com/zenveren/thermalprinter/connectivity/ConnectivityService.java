package com.zenveren.thermalprinter.connectivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;
import com.zenveren.thermalprinter.T_3II;

/**
 * One printer link: a thread that connects and a thread that runs the connection. State changes,
 * reads, writes and errors go to the handler as messages 1 (state), 2 (read), 3 (write) and
 * 5 (toast).
 */
abstract class ConnectivityService {

    private static final String TAG = "ConnectivityService";
    static final boolean D = BuildFlags.D;

    final Handler mHandler;
    ConnectThread mConnectThread;
    ConnectedThread mConnectedThread;
    private int mState;

    abstract class ConnectThread extends Thread {
        abstract void cancel();
    }

    abstract class ConnectedThread extends Thread {
        abstract void write(byte[] buffer);

        abstract void cancel();
    }

    ConnectivityService(Handler handler) {
        mHandler = handler;
        mState = T_3II.STATE_NONE;
    }

    synchronized void setState(int state) {
        if (D) Log.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
        mHandler.obtainMessage(T_3II.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * Stop all threads
     */
    synchronized void stop() {
        if (D) Log.d(TAG, "stop");

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        setState(T_3II.STATE_NONE);
    }

    /**
     * Write to the ConnectedThread unsynchronized. Dropped unless connected.
     */
    void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (mState != T_3II.STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    void connectionFailed() {
        setState(T_3II.STATE_NONE);
        sendToast("Unable to connect device");
    }

    void connectionLost() {
        setState(T_3II.STATE_NONE);
        sendToast("Device connection was lost");
    }

    private void sendToast(String text) {
        Message msg = mHandler.obtainMessage(T_3II.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString("toast", text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }
}
