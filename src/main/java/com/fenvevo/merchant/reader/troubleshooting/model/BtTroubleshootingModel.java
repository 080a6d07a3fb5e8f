package com.fenvevo.merchant.reader.troubleshooting.model;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The state of the legacy Bluetooth troubleshooting: the reset chosen and whether it was done. */
@Singleton
public class BtTroubleshootingModel {
    private BtResetOptionLegacy mSelectedOption;
    private boolean mBluetoothReset;

    @Inject
    public BtTroubleshootingModel() {
    }

    public BtResetOptionLegacy getSelectedOption() {
        return mSelectedOption;
    }

    public void setSelectedOption(BtResetOptionLegacy selectedOption) {
        mSelectedOption = selectedOption;
        mBluetoothReset = false;
    }

    public boolean isBluetoothReset() {
        return mBluetoothReset;
    }

    public void setBluetoothReset(boolean bluetoothReset) {
        mBluetoothReset = bluetoothReset;
    }
}
