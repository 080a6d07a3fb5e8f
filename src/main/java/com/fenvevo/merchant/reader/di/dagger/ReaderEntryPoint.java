package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.IdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissions;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.migration.MigrationTrialHelper;
import com.fenvevo.optimizely.OptimizelyAnalytics;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import okhttp3.OkHttpClient;

/** The objects a Hilt app shares with the reader module's app graph. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ReaderEntryPoint {
    AccessTokenChecker accessTokenCheck();

    AffiliateHelper affiliateHelper();

    AffiliateModel affiliateModel();

    Analytics analytics();

    AuthRequestProvider authRequestProvider();

    AutoReceiptFeatureFlag autoReceiptFeatureFlag();

    BluetoothStateChangeHelper bluetoothStateChangeHelper();

    BtTroubleshootingPresenter btTroubleshootingPresenter();

    CancelConsentUnauthenticatedUseCase cancelConsentUnauthenticatedUseCase();

    CardReaderBTSmartDiscoveryController cardReaderBtSmartDiscoveryController();

    CardReaderHelper cardReaderHelper();

    CardReaderMetricsHelper cardReaderMetricsHelper();

    CardReaderPaymentFlowController cardReaderPaymentFlowController();

    CardReaderSetupController cardReaderSetupController();

    CheckUsbPermissions checkUsbPermissions();

    ConfigProvider configProvider();

    Context context();

    DeviceInformation deviceInformation();

    EmvCardReaderController emvCardReaderController();

    EnvironmentHandler environmentHandler();

    EventBusWrapper eventBusWrapperProvider();

    ExpiredTokenHandler expiredTokenHandler();

    FailureReasonStringMapper failureReasonStringMapper();

    FirebaseWrapper firebaseWrapper();

    Gson gson();

    IdentityModel identityModel();

    IdentityObservabilityLogger identityObservabilityLogger();

    IdentityPreferencesManager identityPreferencesManager();

    ImageLoader imageLoader();

    LocationManager locationManager();

    LoginFlowTracker loginFlowTracker();

    LoginIntentProvider loginIntentProvider();

    MigrationTrialHelper loginMigrationTrialHelper();

    LoginStateProvider loginStateProvider();

    OkHttpClient okHttpClient();

    OptimizelyAnalytics optimizelyAnalytics();

    PaymentController paymentController();

    PermissionUtils permissionUtils();

    ReaderConfigurationModel readerConfigurationModel();

    ReaderCoreManager readerCoreManager();

    ReaderObservabilityAdapterApi readerObservabilityAdapter();

    ReaderPreferencesManager readerPreferencesManager();

    ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler();

    ReceiptPrintingHelperApi receiptPrinterInterface();

    RegisterSerialNumberTracking registerSerialNumberTracking();

    RemoteConfig remoteConfig();

    rpcReaderManager rpcReaderManager();

    SharedPreferences sharedPreferences();

    TipOnCardReaderHelper tipOnCardReaderHelper();

    TxResultApi txResultApi();

    UsbManager usbManager();

    UserDetailsProvider userDetailProvider();
}
