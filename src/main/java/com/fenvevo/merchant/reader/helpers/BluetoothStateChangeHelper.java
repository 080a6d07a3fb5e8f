package com.fenvevo.merchant.reader.helpers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Tells one listener at a time when the phone's Bluetooth is switched on or off. */
@Singleton
public class BluetoothStateChangeHelper {

    public interface Listener {
        void onBluetoothStateChanged(boolean enabled);
    }

    private BroadcastReceiver mReceiver;

    @Inject
    public BluetoothStateChangeHelper() {
    }

    public void register(Context context, Listener listener) {
        unregister(context);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                    listener.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        };
        context.registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregister(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
