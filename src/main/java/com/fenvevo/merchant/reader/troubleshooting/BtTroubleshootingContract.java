package com.fenvevo.merchant.reader.troubleshooting;

import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOptionLegacy;

/** The legacy Bluetooth troubleshooting: reset Bluetooth on the phone or on the reader, then retry. */
public interface BtTroubleshootingContract {

    interface View {
        void showPhoneBluetoothToggle();

        void showReaderResetInstructions();

        /** Ends troubleshooting; attemptConnection asks the caller to connect the reader again. */
        void finishTroubleshooting(boolean attemptConnection);
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void onResetOptionSelected(BtResetOptionLegacy option);

        void onBluetoothReset();

        void onCancel();
    }
}
