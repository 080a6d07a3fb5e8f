package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.content.Intent;
import android.os.Bundle;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingResult;

import javax.inject.Inject;

/** Legacy Bluetooth troubleshooting; ends with EXTRA_ATTEMPT_CONNECTION when Bluetooth was reset. */
public class BtTroubleshootingActivity extends SumUpBaseActivity implements BtTroubleshootingContract.View {
    public static final int REQUEST_BT_TROUBLESHOOTING = 1006;

    @Inject
    public BtTroubleshootingPresenter mBtTroubleshootingPresenter;
    @Inject
    public EventBusWrapper mEventBusWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sumup_fragment_container);
        mBtTroubleshootingPresenter.attachView(this);
        if (savedInstanceState == null) {
            showFragment(new BtResetHomeFragment(), false);
        }
    }

    @Override
    protected void onDestroy() {
        mBtTroubleshootingPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showPhoneBluetoothToggle() {
        showFragment(new PinPlusBtToggleFragment(), true);
    }

    @Override
    public void showReaderResetInstructions() {
        showFragment(new com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment(), true);
    }

    @Override
    public void finishTroubleshooting(boolean attemptConnection) {
        setResult(RESULT_OK, new Intent().putExtra(TroubleshootingResult.EXTRA_ATTEMPT_CONNECTION, attemptConnection));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            mBtTroubleshootingPresenter.onCancel();
        }
    }
}
