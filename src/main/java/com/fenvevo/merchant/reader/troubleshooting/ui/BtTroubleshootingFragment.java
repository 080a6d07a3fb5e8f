package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;

import javax.inject.Inject;

/** A step of the legacy Bluetooth troubleshooting, shown in BtTroubleshootingActivity. */
public class BtTroubleshootingFragment extends Fragment {
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectMembers(DaggerHandler.INSTANCE.getReaderComponent());
    }

    protected void injectMembers(ReaderComponent component) {
        component.inject(this);
    }
}
