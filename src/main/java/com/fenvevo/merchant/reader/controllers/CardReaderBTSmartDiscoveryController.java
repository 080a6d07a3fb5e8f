package com.fenvevo.merchant.reader.controllers;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Looks for card readers over Bluetooth LE while the setup screen is open. */
@Singleton
public class CardReaderBTSmartDiscoveryController {
    private final BluetoothHelper mBluetoothHelper;
    private SumUpBtSmartScanner mScanner;

    @Inject
    public CardReaderBTSmartDiscoveryController(BluetoothHelper bluetoothHelper, Analytics analytics,
                                                CardReaderHelper cardReaderHelper, EventBusWrapper eventBusWrapper) {
        mBluetoothHelper = bluetoothHelper;
    }

    /** False when Bluetooth is off or cannot scan. */
    public boolean startDiscovery(Context context, SumUpBtSmartScanner.Listener listener) {
        stopDiscovery();
        if (!mBluetoothHelper.isBluetoothEnabled()) {
            return false;
        }
        mScanner = new SumUpBtSmartScanner(context);
        return mScanner.startScan(listener);
    }

    public void stopDiscovery() {
        if (mScanner != null) {
            mScanner.stopScan();
            mScanner = null;
        }
    }
}
