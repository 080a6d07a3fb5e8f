package com.fenvevo.merchant.reader.identitylib.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.authlogin.OnAuthLoginAction;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogin;
import com.fenvevo.merchant.reader.identitylib.network.rpcEvents.rpcEventLogin;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcActionGetReaderConfiguration;
import com.fenvevo.merchant.reader.network.rpcEventGetReaderConfigurationDetails;
import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.ui.views.ScreenView;
import com.fenvevo.optimizely.OptimizelyAnalytics;

import javax.inject.Inject;

/**
 * The merchant logs in: with email and password against the SDK back end, or, when the auth login
 * is on, on the identity server's page. Ends with RESULT_OK once logged in.
 */
public class LoginActivity extends SumUpBaseActivity {
    private static final long MILLIS_PER_SECOND = 1000L;

    @Inject
    public LocationManager mLocationManager;
    @Inject
    public AffiliateModel mAffiliateModel;
    @Inject
    public ReaderAffiliateHelper mReaderAffiliateHelper;
    @Inject
    public Analytics mAnalyticsTracker;
    @Inject
    public OptimizelyAnalytics mOptimizelyAnalytics;
    @Inject
    public IdentityObservabilityLogger mIdentityObservabilityLogger;
    @Inject
    public IdentityPreferencesManager mIdentityPreferencesManager;
    @Inject
    public ReaderConfigurationModel mReaderConfigurationModel;
    @Inject
    public IdentityModel mIdentityModel;
    @Inject
    public RemoteConfig mRemoteConfiguration;
    @Inject
    public PermissionUtils mPermissionUtils;
    @Inject
    public UrlUtils mUrlUtils;
    @Inject
    public IdentityAuthLoginToggle mIdentityAuthLoginToggle;
    @Inject
    public AuthRequestProvider mAuthRequestProvider;
    @Inject
    public LoginFlowTracker mLoginFlowTracker;
    @Inject
    public RegisterSerialNumberTracking mRegisterSerialNumberTracking;
    @Inject
    public CancelConsentUnauthenticatedUseCase mCancelConsentUnauthenticatedUseCase;
    @Inject
    public rpcReaderManager mRpcReaderManager;
    @Inject
    public ReaderPreferencesManager mReaderPreferencesManager;
    @Inject
    public LoginIntentProvider mLoginIntentProvider;
    @Inject
    public LoginViewModel.Factory mLoginViewModelFactory;
    @Inject
    public EventBusWrapper mEventBusWrapper;
    @Inject
    public EnvironmentHandler mEnvironmentHandler;
    @Inject
    public DeviceInformation mDeviceInfo;

    private ScreenView mView;
    private EditText mUsername;
    private EditText mPassword;
    private Button mLoginButton;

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
        String affiliateKey = getIntent().getStringExtra(AffiliateModel.EXTRA_AFFILIATE_KEY);
        if (affiliateKey != null) {
            mAffiliateModel.setAffiliateKey(affiliateKey);
        }
        if (mIdentityModel.isLoggedIn()) {
            mReaderAffiliateHelper.finishWithResult(this, SumUpAPI.Response.ResultCode.ERROR_ALREADY_LOGGED_IN,
                    getString(R.string.sumup_already_logged_in));
            return;
        }
        mView = new ScreenView(this).setTitle(getString(R.string.sumup_login_title));
        setContentView(mView);
        if (mIdentityAuthLoginToggle.isEnabled()) {
            mLoginFlowTracker.logStartedFlow(false, true);
            mAuthRequestProvider.initCallerActivity(this);
            LoginViewModel viewModel = new ViewModelProvider(this, mLoginViewModelFactory).get(LoginViewModel.class);
            viewModel.getOnLoginAction().observe(this, this::onAuthLoginAction);
            viewModel.login(mIdentityPreferencesManager.getUsername());
            return;
        }
        mLoginFlowTracker.logStartedFlow(false, false);
        mUsername = new EditText(this);
        mUsername.setId(R.id.et_login_username);
        mUsername.setHint(R.string.sumup_login_email);
        mUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mUsername.setText(mIdentityPreferencesManager.getUsername());
        mView.addView(mUsername);
        mPassword = new EditText(this);
        mPassword.setId(R.id.et_login_password);
        mPassword.setHint(R.string.sumup_login_password);
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mView.addView(mPassword);
        mLoginButton = mView.addButton(getString(R.string.sumup_btn_login), v -> login());
        mLoginButton.setId(R.id.btn_login);
    }

    private void login() {
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            mView.setMessage(getString(R.string.sumup_login_fields_required));
            return;
        }
        mLoginButton.setEnabled(false);
        mView.setMessage(getString(R.string.sumup_login_in_progress));
        mLoginFlowTracker.logButtonClicked(false, false);
        mRpcReaderManager.postAction(new rpcActionLogin(username, password), new RpcEventProgressHelper.ResponseProgressHandler<rpcEventLogin>() {
            @Override
            public void onSuccess(rpcEventLogin pMsg) {
                mIdentityModel.setAccessToken(pMsg.getAccessToken());
                mIdentityModel.setMerchantProfile(pMsg.getMerchantProfile());
                mIdentityPreferencesManager.setUsername(username);
                mIdentityPreferencesManager.setPassword(password);
                mIdentityPreferencesManager.setWasLastLoginOldLogin(true);
                if (pMsg.getExpiresIn() > 0) {
                    mIdentityPreferencesManager.setAccessTokenExpiry(System.currentTimeMillis() + pMsg.getExpiresIn() * MILLIS_PER_SECOND);
                }
                mIdentityObservabilityLogger.logLoginResult(true);
                mLoginFlowTracker.logFlowResult(false, false, null, false);
                onLoggedIn();
            }

            @Override
            public void onError(rpcEvent pMsg) {
                mIdentityObservabilityLogger.logLoginResult(false);
                mLoginButton.setEnabled(true);
                String message = pMsg.getErrorMessage();
                mView.setMessage(message != null ? message : getString(R.string.sumup_login_failed));
            }
        });
    }

    private void onAuthLoginAction(OnAuthLoginAction action) {
        if (action instanceof OnAuthLoginAction.Succeeded) {
            mIdentityModel.setIsLoggedInWithAuth(true);
            mIdentityPreferencesManager.setWasLastLoginOldLogin(false);
            onLoggedIn();
        } else if (action instanceof OnAuthLoginAction.AuthCancelled) {
            onBackPressed();
        } else {
            mView.setMessage(getString(R.string.sumup_login_failed));
        }
    }

    /** The reader settings of the merchant are loaded before the login screen closes. */
    private void onLoggedIn() {
        mRpcReaderManager.postAction(new rpcActionGetReaderConfiguration(),
                new RpcEventProgressHelper.ResponseProgressHandler<rpcEventGetReaderConfigurationDetails>() {
                    @Override
                    public void onSuccess(rpcEventGetReaderConfigurationDetails pMsg) {
                        mReaderConfigurationModel.update(pMsg);
                        finishLoggedIn();
                    }

                    @Override
                    public void onError(rpcEvent pMsg) {
                        finishLoggedIn();
                    }
                });
    }

    private void finishLoggedIn() {
        setResult(RESULT_OK, new Intent()
                .putExtra(SumUpAPI.Response.RESULT_CODE, SumUpAPI.Response.ResultCode.SUCCESSFUL)
                .putExtra(SumUpAPI.Response.MESSAGE, getString(R.string.sumup_login_successful)));
        finish();
    }

    @Override
    public void onBackPressed() {
        mReaderAffiliateHelper.finishWithResult(this, SumUpAPI.Response.ResultCode.ERROR_NOT_LOGGED_IN, getString(R.string.sumup_login_cancelled));
    }
}
