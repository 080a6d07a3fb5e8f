package com.fenvevo.merchant.reader.autoreceipt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/** Switches automatic receipts; switching them off is confirmed first. */
public class AutoReceiptSettingsActivity extends SumUpBaseActivity {
    @Inject
    public AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory;

    private AutoReceiptSettingsViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        ScreenView view = new ScreenView(this)
                .setTitle(getString(R.string.sumup_auto_receipts))
                .setMessage(getString(R.string.sumup_auto_receipts_description));
        setContentView(view);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(AutoReceiptSettingsViewModel.class);
        Button toggle = view.addButton("", v -> {
            if (Boolean.TRUE.equals(mViewModel.getSubscribed().getValue())) {
                new StopAutoReceiptsNotificationModal().show(getSupportFragmentManager(), StopAutoReceiptsNotificationModal.TAG);
            } else {
                mViewModel.setSubscribed(true);
            }
        });
        mViewModel.getSubscribed().observe(this, on -> toggle.setText(on ? R.string.sumup_auto_receipts_stop : R.string.sumup_auto_receipts_start));
        view.addButton(getString(R.string.sumup_auto_receipts_rules),
                v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mViewModel.getPrivacyRulesUrl()))));
    }

    /** The merchant confirmed in StopAutoReceiptsNotificationModal. */
    public void stopAutoReceipts() {
        mViewModel.setSubscribed(false);
    }
}
