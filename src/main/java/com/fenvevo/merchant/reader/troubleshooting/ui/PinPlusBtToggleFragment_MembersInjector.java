package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

/**
 * Sets the injected members of PinPlusBtToggleFragment; the components call one method per member.
 */
public final class PinPlusBtToggleFragment_MembersInjector {
    private PinPlusBtToggleFragment_MembersInjector() {
    }

    public static void injectMBluetoothHelper(PinPlusBtToggleFragment instance, BluetoothHelper mBluetoothHelper) {
        instance.mBluetoothHelper = mBluetoothHelper;
    }

    public static void injectMBluetoothStateChangeHelper(PinPlusBtToggleFragment instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMReaderConfigurationModel(PinPlusBtToggleFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }
}
