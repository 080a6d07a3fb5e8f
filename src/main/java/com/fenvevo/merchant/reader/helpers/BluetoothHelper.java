package com.fenvevo.merchant.reader.helpers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.fenvevo.base.common.config.ConfigProvider;

import javax.inject.Inject;

/** The phone's Bluetooth adapter: whether it is on, and switching it. */
@SuppressLint("MissingPermission")
public class BluetoothHelper {
    private final Context mContext;

    @Inject
    public BluetoothHelper(Context context, ConfigProvider configProvider) {
        mContext = context;
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** True when the adapter accepted the request (the state changes asynchronously). */
    @SuppressWarnings("deprecation")
    public boolean enableBluetooth() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.enable();
    }

    @SuppressWarnings("deprecation")
    public boolean disableBluetooth() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.disable();
    }
}
