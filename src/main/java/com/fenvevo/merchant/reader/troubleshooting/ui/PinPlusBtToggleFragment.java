package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/**
 * Switches the phone's Bluetooth off and on again; once it is back on, the reader is connected
 * anew.
 */
public class PinPlusBtToggleFragment extends BtTroubleshootingFragment {
    @Inject
    public BluetoothHelper mBluetoothHelper;
    @Inject
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;

    private ScreenView mView;

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_turn_bluetooth_off_on))
                .setMessage(getString(R.string.sumup_bt_reset_option_phone));
        mView.addButton(getString(R.string.sumup_reset_bluetooth), v -> {
            mView.setMessage(getString(R.string.sumup_turn_bluetooth_off_on));
            if (!mBluetoothHelper.disableBluetooth()) {
                mView.setMessage(getString(R.string.sumup_error));
            }
        });
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBluetoothStateChangeHelper.register(requireContext(), enabled -> {
            if (enabled) {
                mBtTroubleshootingPresenter.onBluetoothReset();
            } else {
                mBluetoothHelper.enableBluetooth();
            }
        });
    }

    @Override
    public void onStop() {
        mBluetoothStateChangeHelper.unregister(requireContext());
        super.onStop();
    }
}
