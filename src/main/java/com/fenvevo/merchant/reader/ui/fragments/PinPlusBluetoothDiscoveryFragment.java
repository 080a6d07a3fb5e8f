package com.fenvevo.merchant.reader.ui.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;

import javax.inject.Inject;

/** Base of the screens that look for Bluetooth readers. */
public class PinPlusBluetoothDiscoveryFragment extends Fragment {
    @Inject
    public EventBusWrapper mEventBusWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectMembers(DaggerHandler.INSTANCE.getReaderComponent());
    }

    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }
}
