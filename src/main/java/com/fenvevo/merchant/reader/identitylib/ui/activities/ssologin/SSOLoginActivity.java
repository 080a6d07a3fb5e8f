package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.ui.views.ScreenView;

import javax.inject.Inject;

/** The login on the identity server's page; ends with RESULT_OK once logged in. */
public class SSOLoginActivity extends SumUpBaseActivity {
    @Inject
    public LocationManager locationManager;
    @Inject
    public PermissionUtils permissionUtils;
    @Inject
    public SSOLoginViewModel.Factory viewModelFactory;
    @Inject
    public LoginIntentProvider loginIntentProvider;
    @Inject
    public ReaderAffiliateHelper readerAffiliateHelper;
    @Inject
    public EventBusWrapper eventBusWrapper;
    @Inject
    public AuthRequestProvider authRequestProvider;

    private boolean retryButtonAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean requiresAccessToken() {
        return false;
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        ScreenView view = new ScreenView(this).setTitle(getString(R.string.sumup_login_title)).setMessage(getString(R.string.sumup_login_in_progress));
        setContentView(view);
        authRequestProvider.initCallerActivity(this);
        SSOLoginViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(SSOLoginViewModel.class);
        viewModel.getLoginResult().observe(this, loggedIn -> {
            if (loggedIn) {
                setResult(RESULT_OK, new Intent().putExtra(SumUpAPI.Response.RESULT_CODE, SumUpAPI.Response.ResultCode.SUCCESSFUL));
                finish();
            } else {
                view.setMessage(getString(R.string.sumup_login_failed));
                if (!retryButtonAdded) {
                    retryButtonAdded = true;
                    view.addButton(getString(R.string.sumup_btn_retry), v -> viewModel.login());
                }
            }
        });
        viewModel.login();
    }

    @Override
    public void onBackPressed() {
        readerAffiliateHelper.finishWithResult(this, SumUpAPI.Response.ResultCode.ERROR_NOT_LOGGED_IN, getString(R.string.sumup_login_cancelled));
    }
}
