package com.fenvevo.merchant.reader.ui.activities;

import android.os.Bundle;

import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;

/** Hosts the payment settings. */
public class PaymentSettingsActivity extends SumUpBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sumup_fragment_container);
        if (savedInstanceState == null) {
            showFragment(new PaymentSettingsFragment(), false);
        }
    }
}
