package com.fenvevo.merchant.reader.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.ui.views.OptionView;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Lists the readers found over Bluetooth; the merchant picks theirs (the serial is on its back),
 * which is then saved and connected.
 */
public class PinPlusSelectBtSmartDiscoveryFragment extends PinPlusBluetoothDiscoveryFragment {
    @Inject
    public CardReaderSetupController mSetupController;

    private ScreenView mView;

    private final Set<String> mShownAddresses = new HashSet<>();

    @Override
    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mShownAddresses.clear();
        mView = new ScreenView(requireContext())
                .setTitle(getString(R.string.sumup_select_your_reader))
                .setMessage(getString(R.string.sumup_searching_for_readers));
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        boolean started = mSetupController.startBtSmartDiscovery(requireContext(), (address, name, type) ->
                requireActivity().runOnUiThread(() -> addReader(address, name, type)));
        if (!started) {
            mView.setMessage(getString(R.string.sumup_turn_bluetooth_off_on));
        }
    }

    @Override
    public void onStop() {
        mSetupController.stopBtSmartDiscovery();
        super.onStop();
    }

    private void addReader(String address, String name, Reader.Type type) {
        if (mView == null || !mShownAddresses.add(address)) {
            return;
        }
        OptionView row = new OptionView(requireContext());
        ((TextView) row.findViewById(R.id.tv_option_name)).setText(name != null ? name : address);
        ((ImageView) row.findViewById(R.id.iv_option_image)).setImageResource(R.drawable.sumup_ic_card_reader);
        row.findViewById(R.id.iv_option_checkmark).setVisibility(View.INVISIBLE);
        row.findViewById(R.id.option_card_view).setOnClickListener(v -> {
            mSetupController.stopBtSmartDiscovery();
            mSetupController.onBtSmartReaderSelected(address, name, type);
        });
        mView.addView(row);
    }
}
