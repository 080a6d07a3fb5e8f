/*
 * Builds and holds the object graph for the card-reader SDK. A Factory takes an Android Context,
 * rejects null and creates ReaderSDKSingletonComponentImpl, which wires every dependency and hands
 * objects out through accessor and inject methods. Shared objects sit behind Provider fields set
 * once in initialize; most are wrapped in DoubleCheck, so the first get() builds the object and
 * later calls return that same instance for the life of the component. Each Provider is a
 * SwitchingProvider whose integer id picks a constructor call in a switch, and that call reads its
 * inputs from the component's other providers and helper methods. Types without a provider field
 * are rebuilt by a private factory method on every call, and many methods mark JaCoCo coverage
 * probes that never change a result.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;
import android.hardware.usb.UsbManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.observability.FirebaseWrapper;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.base.common.network.UriWrapper;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.base.network.helper.BypassSSLHelper;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.ReaderMfaPreferenceStorage;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.optimizely.Optimizely;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.ReceiptPrintingHelperStub;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.receipts.core.ReceiptsService;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;
import java.lang.invoke.MethodHandles;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.jacoco.agent.rt.internal_aeaf9ab.Offline;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.util.Utils;
import com.fenvevo.merchant.reader.plugandplay.CheckUsbPermissionsUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetHomeFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBtMoreHelpFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusErrorFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusFirmwareUploadOngoingFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusOverlayPageFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusSelectBtSmartDiscoveryFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment;
import com.fenvevo.merchant.reader.ui.fragments.ReadCardFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment;
import com.fenvevo.merchant.reader.ui.fragments.SignatureFragment_MembersInjector;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.migration.MigrationTrialHelper;
import android.content.SharedPreferences;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenFeatureFlag;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.plugandplay.UsbPowerCycleManager;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideContextFactory;
import com.fenvevo.base.common.di.HiltBaseSerializationModule_Companion_ProvideGsonFactory;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.network.di.HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory;
import com.fenvevo.merchant.reader.network.rpcReaderManager_Factory;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub_Factory;
import dagger.internal.Preconditions;


/**
 * Outer holder for the static factory() entry point; its constructor is private, so outside code
 * cannot instantiate it, and all real state lives in the nested ReaderSDKSingletonComponentImpl
 * that Factory.create builds.
 */
@SuppressWarnings({
    "rawtypes",
    "unchecked",
    "varargs"
})
public final class DaggerReaderSDKSingletonComponent {
  // Private so callers must go through factory(); the body only sets coverage probe slots 0 and 1
  // and builds nothing.
  private DaggerReaderSDKSingletonComponent() {
    boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentProbes.get();
    $jacocoData[0] = true;
    $jacocoData[1] = true;
  }

  // Returns a new, stateless Factory on every call. Components only come from its create method,
  // and each created component owns its own cached objects, so two components built from the same
  // Context still hand out different ReaderCoreManager, IdentityModel and EventBusWrapper
  // instances.
  public static ReaderSDKSingletonComponent.Factory factory() {
    boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentProbes.get();
    ReaderSDKSingletonComponent.Factory temp = new Factory();
    $jacocoData[2] = true;
    return temp;
  }

  // Supplies the probe array used by the constructor and factory() to Offline.getProbes; the count
  // of 3 matches the slots used above, 0 and 1 in the constructor and 2 in factory().
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(6591871877939271977L,
        "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent", 3);
  }

  // Holds the whole graph for one Context. Provider fields are assigned in initialize, a private
  // method per unscoped type builds a new object on each call, and the public overrides expose
  // selected objects or fill fields on framework-created objects. DoubleCheck makes each cached
  // object single per component even under concurrent first use; the one SingleCheck provider
  // caches without locking, so two threads racing on its first get() may each build an object.
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    /**
     * Always this instance; every SwitchingProvider receives this reference so its get() can reach
     * back into the component's provider fields and helper methods when it builds an object.
     */
    private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

    /**
     * The Context given to Factory.create. It is read directly by sharedPreferences,
     * deviceUuidFactory, usbPowerCycleManager and SwitchingProvider cases 6, 17 and 26; all other
     * code takes the cached Context from provideContextProvider, which case 6 derives from this
     * field.
     */
    private final Context context;

    /**
     * Unscoped provider for the analytics stub; it is only read through bindAnalyticsProvider,
     * whose DoubleCheck makes every Analytics user share one stub instance.
     */
    private Provider<AnalyticsTrackerStub> analyticsTrackerStubProvider;

    private Provider<FirebaseWrapperStub> firebaseWrapperStubProvider;

    private Provider<RemoteConfigurationStub> remoteConfigurationStubProvider;

    /**
     * Cached Analytics binding backed by the stub provider above; injected into the presenter,
     * setup activity, login activity, trackers, the scanner and many view-model factories, all of
     * which therefore share one object.
     */
    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<FirebaseWrapper> bindFirebaseWrapperProvider;

    /**
     * Cached Context from case 6. Most helpers take their Context from here rather than from the
     * raw context field; both paths reach the same Context the factory received.
     */
    private Provider<Context> provideContextProvider;

    private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;

    private Provider<StubMigrationRepository> stubMigrationRepositoryProvider;

    private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;

    private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;

    /**
     * Unscoped provider for case 1. Only bindConfigProvider reads it, which is why a single
     * AppConfigProvider exists per component; a direct get() here would build a new one each time.
     */
    private Provider<AppConfigProvider> appConfigProvider;

    private Provider<BuildConfiguration> provideBuildConfigurationProvider;

    /**
     * Cached ReaderCoreManager from case 23. Its first get() pulls in many other cached objects
     * and builds a fresh BluetoothHelper, UsbPowerCycleManager and CardReaderManager for it alone.
     */
    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;

    private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

    private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

    private Provider<EndpointResolver> endpointResolverProvider;

    private Provider<AffiliateModel> affiliateModelProvider;

    /**
     * Cached object from case 10; the payment, EMV, firmware, login, settings and logout code all
     * receive this one instance.
     */
    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    /**
     * Deliberately left without DoubleCheck: each get() runs case 46 again and builds a new
     * ReceiptsService. The payment flow controller receives this Provider object itself rather
     * than a service.
     */
    private Provider<ReceiptsService> provideReceiptServiceProvider;

    private Provider<ReceiptPrintingHelperApi> bindReceiptPrinterInterfaceProvider;

    /**
     * Cached EventBusWrapper from case 21; nearly every screen and controller receives this same
     * wrapper, and eventBusWrapper() and getEventBus() both return it.
     */
    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<OptimizelyStub> optimizelyStubProvider;

    /**
     * Cached ConfigProvider backed by AppConfigProvider; the raw Provider cast in initialize lets
     * a Provider of the concrete class be stored as a Provider of the interface.
     */
    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<PrintFailureReasonMessageMapper> printFailureReasonMessageMapperProvider;

    private Provider<FailureReasonStringMapper> bindFailuresReasonStringMapperProvider;

    private Provider<ReceiptPrintingHelperStub> receiptPrintingHelperStubProvider;

    private Provider<AffiliateHelper> bindAffiliateHelperProvider;

    /**
     * Cached EnvironmentHandler backed by EnvironmentProvider from case 18; used by the JSON-RPC
     * client, receipts service, consent use case, login activity, core state injection and RPC
     * actions.
     */
    private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<EnvironmentProvider> environmentProvider;

    private Provider<UsbManager> provideUsbManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<StubTokenProvider> stubTokenProvider;

    /**
     * Cached TokenProvider backed by StubTokenProvider. Case 10 passes this Provider itself to
     * rpcReaderManager, while case 46 fetches the instance, so both end up with the same stub.
     */
    private Provider<TokenProvider> bindTokenProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<JsonRpcLoggerStub> jsonRpcLoggerStubProvider;

    private Provider<JsonRpcLogger> bindJsonRpcLoggerStubProvider;

    /**
     * Cached OkHttpClient from case 16, shared by the JSON-RPC client, ImageLoader, every
     * NetworkUtils, the receipts service and the consent use case.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<JsonRpcReaderClient> provideJsonRpcHttpReaderClientProvider;

    private Provider<TxResultApi> txResultApiProvider;

    private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

    private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;

    private Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

    private Provider<PaymentController> paymentControllerProvider;

    private Provider<EmvCardReaderController> emvCardReaderControllerProvider;

    private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

    private Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    private Provider<UserDetailsProvider> provideUserDetailsProvider;

    private Provider<PermissionDialogHelper> permissionDialogHelperProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<StubAuthRequestProvider> stubAuthRequestProvider;

    private Provider<AuthRequestProvider> bindAuthRequestProvider;

    private Provider<StubLoginFlowTracker> stubLoginFlowTrackerProvider;

    /**
     * Cached IdentityModel from case 0. DeviceInformation (case 17), the user details provider
     * (case 47), the tip helper and many use cases read it, so it is usually one of the first
     * objects built.
     */
    private Provider<IdentityModel> identityModelProvider;

    /**
     * Cached PermissionUtils backed by PermissionManager from case 27; activities, fragments and
     * ReaderCoreManager all share that manager.
     */
    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

    private Provider<Optimizely> bindOptimizelyProvider;

    private Provider<RegisterSerialNumberTracking> registerSerialNumberTrackingProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    /**
     * Cached troubleshooting model; every btTroubleshootingPresenter() call builds a new
     * presenter, but all of them receive this one model, so data kept in it is visible across
     * troubleshooting screens.
     */
    private Provider<BtTroubleshootingModel> btTroubleshootingModelProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

    private Provider<ReaderObservabilityAdapterStub> readerObservabilityAdapterStubProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    /**
     * The only SingleCheck-wrapped provider; see the note in initialize on how it differs from
     * DoubleCheck.
     */
    private Provider<ReaderMfaPreferenceStorage> readerMfaPreferenceStorageProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    /**
     * The self-reference must be set before initialize, because initialize hands that field to
     * each SwitchingProvider; with the order reversed every provider would hold null and its get()
     * would throw NullPointerException. Nothing in initialize calls get(), so no object is built
     * during construction, only when first requested.
     */
    private ReaderSDKSingletonComponentImpl(Context contextParam) {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      $jacocoData[0] = true;
      readerSDKSingletonComponentImpl = this;
      context = contextParam;
      $jacocoData[1] = true;
      initialize(contextParam);
      $jacocoData[2] = true;
    }

    /**
     * Built anew per call with a fresh FeatureUtils chain; only case 16 uses it, and because that
     * case sits behind DoubleCheck, in normal use one helper is made per component, when the
     * OkHttpClient is first requested.
     */
    private BypassSSLHelper bypassSSLHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      BypassSSLHelper temp = new BypassSSLHelper(bindConfigProvider.get(), featureUtils());
      $jacocoData[14] = true;
      return temp;
    }

    /**
     * Unscoped: every caller gets its own BluetoothHelper over the shared Context and config. The
     * presenter, setup activity and controller, discovery controller, tile helpers, toggle use
     * case and several injectors each receive a separate one, so state held inside one
     * BluetoothHelper is not seen by the others.
     */
    private BluetoothHelper bluetoothHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      BluetoothHelper temp = new BluetoothHelper(provideContextProvider.get(), bindConfigProvider.get());
      $jacocoData[19] = true;
      return temp;
    }

    /**
     * Used only as the last ReaderCoreManager argument in case 23, so in practice there is one per
     * cached ReaderCoreManager. It takes the raw EventBus, which is the same cached bus the
     * EventBusWrapper of case 21 wraps.
     */
    private CardReaderManager cardReaderManager() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      CardReaderManager temp = new CardReaderManager(provideContextProvider.get(), provideEventBusProvider.get(), bindRemoteConfigProvider.get(), bindConfigProvider.get());
      $jacocoData[23] = true;
      return temp;
    }

    /**
     * New on each call with fresh LocaleUtils and UriWrapper; loginViewModelFactory and
     * sSOLoginViewModelFactory each build their own. The MFA preference storage comes from the
     * SingleCheck provider, so these configs normally share one storage object.
     */
    private AppAuthRequestConfigProvider appAuthRequestConfigProvider() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      AppAuthRequestConfigProvider temp = new AppAuthRequestConfigProvider(provideContextProvider.get(), provideDeviceInformationProvider.get(), bindConfigProvider.get(), new LocaleUtils(), readerMfaPreferenceStorageProvider.get(), new UriWrapper());
      $jacocoData[28] = true;
      return temp;
    }

    /**
     * Unscoped despite ten collaborators: each call builds a new controller with its own
     * NetworkUtils and a FirmwareDownloadController that builds another NetworkUtils, while the
     * eight provider-backed collaborators are shared. cardReaderPresenter builds two, each tile
     * helper one, and the setup activity injector one, so any state held inside a controller stays
     * with that instance.
     */
    private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      CardReaderFirmwareUpdateController temp = new CardReaderFirmwareUpdateController(readerQualityIndicatorEventHandlerProvider.get(), cardReaderHelperProvider.get(), readerCoreManagerProvider.get(), rpcReaderManagerProvider.get(), networkUtils(), firmwareDownloadController(), eventBusWrapperProvider.get(), readerPreferencesManagerProvider.get(), readerFirmwareUpdateTracking(), bindRemoteConfigProvider.get());
      $jacocoData[38] = true;
      return temp;
    }

    /**
     * Trace of one call: cardReaderTileMapper() and toggleHeaderMapper() each build a
     * CardReaderTileHelper and the direct cardReaderTileHelper() argument builds a third, so three
     * tile helpers, three BluetoothHelpers and three firmware update controllers are made;
     * GetNextTroubleshootingStepUseCase needs no dependencies and is created directly.
     */
    private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      CardReaderPageViewModel.CardReaderPageViewModelFactory temp = new CardReaderPageViewModel.CardReaderPageViewModelFactory(readerConfigurationModelProvider.get(), cardReaderTileMapper(), merchantActivationCodeMapper(), toggleHeaderMapper(), readerCoreManagerProvider.get(), cardReaderTileHelper(), readerPreferencesManagerProvider.get(), new GetNextTroubleshootingStepUseCase());
      $jacocoData[44] = true;
      return temp;
    }

    /**
     * Only the auto-receipt settings injector calls this, so each injected activity gets its own
     * factory over the shared analytics, identity model and event bus wrapper.
     */
    private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory temp = new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(bindAnalyticsProvider.get(), identityModelProvider.get(), eventBusWrapperProvider.get());
      $jacocoData[32] = true;
      return temp;
    }

    /**
     * Backs accessTokenChecker(). Each call gives a new helper with a new stub observability
     * logger and a fresh IdentityAuthLoginToggle, while remote config, identity preferences and
     * rpcReaderManager are the cached instances, so whatever one helper stores through those
     * shared objects the others read back.
     */
    private AccessTokenHelper accessTokenHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      AccessTokenHelper temp = new AccessTokenHelper(this.bindRemoteConfigProvider.get(), this.identityPreferencesManagerProvider.get(), new StubIdentityObservabilityLogger(), identityAuthLoginToggle(), this.rpcReaderManagerProvider.get());
      $jacocoData[17] = true;
      return temp;
    }

    /**
     * New presenter per call, so every activity or fragment injected with one holds its own. The
     * presenters share the cached configuration model, preferences manager, helper, observability
     * adapter and troubleshooting model, so only data kept in those cached objects crosses
     * screens.
     */
    private BtTroubleshootingPresenter btTroubleshootingPresenter() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      BtTroubleshootingPresenter temp = new BtTroubleshootingPresenter(readerConfigurationModelProvider.get(), readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), bindAnalyticsProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), btTroubleshootingModelProvider.get(), eventBusWrapperProvider.get());
      $jacocoData[33] = true;
      return temp;
    }

    /**
     * The presenter is built twice over: newInstance takes 22 constructor arguments, then
     * injectCardReaderPresenter sets 22 fields. Cached dependencies are the same objects both
     * times, but BluetoothHelper, the firmware update controller, checkout tracking, USB discovery
     * controller and USB identifier are built once for the constructor and again for the fields.
     * Only the card-read fragment injector calls this, so each such fragment gets its own
     * presenter.
     */
    private CardReaderPresenter cardReaderPresenter() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      $jacocoData[54] = true;
      CardReaderPresenter temp = injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(bluetoothHelper(), this.cardReaderBTSmartDiscoveryControllerProvider.get(), this.emvCardReaderControllerProvider.get(), this.cardReaderPaymentFlowControllerProvider.get(), this.paymentControllerProvider.get(), this.readerCoreManagerProvider.get(), cardReaderFirmwareUpdateController(), this.readerPreferencesManagerProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.bindAnalyticsProvider.get(), this.cardReaderMetricsHelperProvider.get(), readerCheckoutTracking(), this.cardReaderHelperProvider.get(), this.provideLocationManagerProvider.get(), this.bindConfigProvider.get(), this.tipOnCardReaderHelperProvider.get(), this.readerQualityIndicatorEventHandlerProvider.get(), this.identityModelProvider.get(), usbDiscoveryController(), this.eventBusWrapperProvider.get(), new GetNextTroubleshootingStepUseCase(), soloUsbIdentifier()));
      $jacocoData[55] = true;
      return temp;
    }

    /**
     * Unscoped; each call also builds its own BluetoothHelper, firmware update controller and
     * marketing-name use case, and takes a new page-icon use case that needs no dependencies.
     */
    private CardReaderTileHelper cardReaderTileHelper() {
      return new CardReaderTileHelper(readerCoreManagerProvider.get(), bluetoothHelper(), identityModelProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get(), cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(), getReaderMarketingNameUseCase());
    }

    /**
     * Used only by the card reader page activity injector; pairs the cached configuration model
     * with the cached rpcReaderManager.
     */
    private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
      return new FeatureSettingsUpdateHandler(readerConfigurationModelProvider.get(), rpcReaderManagerProvider.get());
    }

    /**
     * Feeds UsbDiscoveryController's permission check. It builds its own USB identifier, so one
     * usbDiscoveryController() call produces two separate identifiers: one passed directly and one
     * inside this use case.
     */
    private CheckUsbPermissionsUseCase checkUsbPermissionsUseCase() {
      return new CheckUsbPermissionsUseCase(provideContextProvider.get(), soloUsbIdentifier());
    }

    /**
     * Receives a tile helper built just for it, distinct from the one
     * cardReaderPageViewModelFactory passes directly and the one inside toggleHeaderMapper().
     */
    private CardReaderTileMapper cardReaderTileMapper() {
      return new CardReaderTileMapper(provideContextProvider.get(), cardReaderTileHelper(), readerPreferencesManagerProvider.get());
    }

    /**
     * Rebuilt on every call, including inside cases 0, 10, 19 and 46, so IdentityModel,
     * rpcReaderManager, LoginIntentProvider and each ReceiptsService hold different toggles. Each
     * build also runs registerSsoFeatureFlag, which builds a RegisterRemoteConfig from the cached
     * Context, config, remote config and Gson.
     */
    private IdentityAuthLoginToggle identityAuthLoginToggle() {
      return new IdentityAuthLoginToggle(bindConfigProvider.get(), identityPreferencesManagerProvider.get(), affiliateModelProvider.get(), registerSsoFeatureFlag());
    }

    /**
     * Uses the raw context field; only case 0 takes one, so one factory exists per cached
     * IdentityModel.
     */
    private Utils.DeviceUuidFactory deviceUuidFactory() {
      return new Utils.DeviceUuidFactory(context);
    }

    /**
     * New per call over the cached config; featureUtils() builds two of these, one directly and
     * one inside the preference manager.
     */
    private FeatureFlagProvider featureFlagProvider() {
      return new FeatureFlagProvider(bindConfigProvider.get());
    }

    /**
     * Each build calls sharedPreferences(), which asks the Hilt module for SharedPreferences again
     * with the raw context.
     */
    private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
      return new FeatureFlagPreferenceManager(sharedPreferences(), featureFlagProvider());
    }

    /**
     * Trace of one call: a FeatureFlagPreferenceManager (reading SharedPreferences and holding its
     * own FeatureFlagProvider) plus a second FeatureFlagProvider passed directly, both over the
     * same cached config. Callers are bypassSSLHelper, soloUsbIdentifier and
     * transactionStatusScreenFeatureFlag.
     */
    private FeatureUtils featureUtils() {
      return new FeatureUtils(featureFlagPreferenceManager(), featureFlagProvider());
    }

    /**
     * Reads only the cached config; used by the Bluetooth connection failure fragment injector.
     */
    private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
      return new GetMobileDeviceTypeUseCase(bindConfigProvider.get());
    }

    /**
     * Used only by case 18, so the cached EnvironmentProvider holds the one storage in normal use;
     * it gets its own PreferenceStorageBuilder.
     */
    private EnvironmentStorage environmentStorage() {
      return new EnvironmentStorage(preferenceStorageBuilder());
    }

    /**
     * Backs expiredTokenHandler(); the callback is new per call but always wraps the cached
     * LoginIntentProvider.
     */
    private ExpiredTokenCallback expiredTokenCallback() {
      return new ExpiredTokenCallback(loginIntentProvider.get());
    }

    /**
     * Each firmware update controller gets one of these, and its NetworkUtils is separate from the
     * controller's own.
     */
    private FirmwareDownloadController firmwareDownloadController() {
      return new FirmwareDownloadController(networkUtils());
    }

    /**
     * Only the setup activity injector uses this; it reads the cached CardReaderHelper and remote
     * config.
     */
    private FirmwareUpdateUtil firmwareUpdateUtil() {
      return new FirmwareUpdateUtil(cardReaderHelperProvider.get(), bindRemoteConfigProvider.get());
    }

    /**
     * Reads the cached IdentityModel; the setup-instruction, reset-instruction and
     * connection-failure fragment injectors each build their own.
     */
    private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
      return new GetBaseSupportUrlByCountryUseCase(identityModelProvider.get());
    }

    /**
     * Each call builds a fresh USB identifier and with it a FeatureUtils chain; used by the card
     * reader page activity, payment settings fragment and card-read fragment injectors.
     */
    private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
      return new GetCardReaderSetupActivityIntentUseCase(soloUsbIdentifier(), readerPreferencesManagerProvider.get());
    }

    /**
     * Reads the cached IdentityModel; used by tile helpers and five troubleshooting fragment
     * injectors, each with its own instance.
     */
    private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
      return new GetReaderMarketingNameUseCase(identityModelProvider.get());
    }

    /**
     * Used only by the reader selection fragment injector.
     */
    private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase() {
      return new GetTroubleshootedReaderArrayByCountryUseCase(identityModelProvider.get());
    }

    // Creates the providers; each bind* provider wraps the provider of its implementation in a scoped check.
    private void initialize(final Context contextParam) {
      // Assignment order here does not decide build order: each SwitchingProvider reads the
      // component's fields only when its get() runs, so what matters is that initialize completes
      // before any accessor or inject method is called.
      this.provideBuildConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<BuildConfiguration>(readerSDKSingletonComponentImpl, 2));
      // Unscoped on purpose; bindConfigProvider on the next line is the single cached view, and
      // nothing reads this field directly.
      this.appConfigProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 1);
      this.bindConfigProvider = DoubleCheck.provider((Provider) appConfigProvider);
      this.identityPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<IdentityPreferencesManager>(readerSDKSingletonComponentImpl, 3));
      this.readerConfigurationModelProvider = DoubleCheck.provider(new SwitchingProvider<ReaderConfigurationModel>(readerSDKSingletonComponentImpl, 5));
      this.affiliateModelProvider = DoubleCheck.provider(new SwitchingProvider<AffiliateModel>(readerSDKSingletonComponentImpl, 4));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(readerSDKSingletonComponentImpl, 6));
      // The remote-config stub and bindRemoteConfigProvider follow the same pattern as config: an
      // unscoped SwitchingProvider wrapped once in DoubleCheck under the interface type.
      this.remoteConfigurationStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 7);
      this.bindRemoteConfigProvider = DoubleCheck.provider((Provider) remoteConfigurationStubProvider);
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(readerSDKSingletonComponentImpl, 8));
      this.stubAuthRequestProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 9);
      this.bindAuthRequestProvider = DoubleCheck.provider((Provider) stubAuthRequestProvider);
      // Id 0 appears out of numeric order; ids only select switch cases in SwitchingProvider.get
      // and need not follow field order, so a new binding needs an unused id, a matching case and
      // a field assigned here.
      this.identityModelProvider = DoubleCheck.provider(new SwitchingProvider<IdentityModel>(readerSDKSingletonComponentImpl, 0));
      this.stubTokenProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 11);
      this.bindTokenProvider = DoubleCheck.provider((Provider) stubTokenProvider);
      this.analyticsTrackerStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 13);
      this.bindAnalyticsProvider = DoubleCheck.provider((Provider) analyticsTrackerStubProvider);
      this.readerObservabilityAdapterStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 14);
      this.bindReaderObservabilityAdapterStubProvider = DoubleCheck.provider((Provider) readerObservabilityAdapterStubProvider);
      this.jsonRpcLoggerStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 15);
      this.bindJsonRpcLoggerStubProvider = DoubleCheck.provider((Provider) jsonRpcLoggerStubProvider);
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(readerSDKSingletonComponentImpl, 16));
      this.provideDeviceInformationProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInformation>(readerSDKSingletonComponentImpl, 17));
      this.environmentProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 18);
      this.bindEnvironmentHandlerProvider = DoubleCheck.provider((Provider) environmentProvider);
      this.provideJsonRpcHttpReaderClientProvider = DoubleCheck.provider(new SwitchingProvider<JsonRpcReaderClient>(readerSDKSingletonComponentImpl, 12));
      this.loginIntentProvider = DoubleCheck.provider(new SwitchingProvider<LoginIntentProvider>(readerSDKSingletonComponentImpl, 19));
      // Case 10 needs the JSON-RPC client of case 12 and the login intent provider of case 19;
      // both are assigned here before any get() can run, which is all the laziness requires.
      this.rpcReaderManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 10));
      this.readerAffiliateHelperProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 20);
      this.bindAffiliateHelperProvider = DoubleCheck.provider((Provider) readerAffiliateHelperProvider);
      this.provideEventBusProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(readerSDKSingletonComponentImpl, 22));
      this.eventBusWrapperProvider = DoubleCheck.provider(new SwitchingProvider<EventBusWrapper>(readerSDKSingletonComponentImpl, 21));
      this.readerPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderPreferencesManager>(readerSDKSingletonComponentImpl, 24));
      this.provideUsbManagerProvider = DoubleCheck.provider(new SwitchingProvider<UsbManager>(readerSDKSingletonComponentImpl, 26));
      this.cardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderHelper>(readerSDKSingletonComponentImpl, 25));
      this.permissionDialogHelperProvider = DoubleCheck.provider(new SwitchingProvider<PermissionDialogHelper>(readerSDKSingletonComponentImpl, 28));
      this.permissionManagerProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 27);
      this.bindPermissionUtilsProvider = DoubleCheck.provider((Provider) permissionManagerProvider);
      this.tipOnCardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 29));
      this.readerCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderCoreManager>(readerSDKSingletonComponentImpl, 23));
      this.txResultApiProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 30));
      this.receiptPrintingHelperStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 31);
      this.bindReceiptPrinterInterfaceProvider = DoubleCheck.provider((Provider) receiptPrintingHelperStubProvider);
      this.printFailureReasonMessageMapperProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 32);
      this.bindFailuresReasonStringMapperProvider = DoubleCheck.provider((Provider) printFailureReasonMessageMapperProvider);
      this.locationServicesHealthTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LocationServicesHealthTracker>(readerSDKSingletonComponentImpl, 34));
      this.provideLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<LocationManager>(readerSDKSingletonComponentImpl, 33));
      this.optimizelyStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 35);
      this.bindOptimizelyProvider = DoubleCheck.provider((Provider) optimizelyStubProvider);
      this.stubLoginFlowTrackerProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 36);
      this.bindLoginFlowTrackerProvider = DoubleCheck.provider((Provider) stubLoginFlowTrackerProvider);
      this.registerSerialNumberTrackingProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 37));
      this.cancelConsentUnauthenticatedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CancelConsentUnauthenticatedUseCase>(readerSDKSingletonComponentImpl, 38));
      this.firebaseWrapperStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 39);
      this.bindFirebaseWrapperProvider = DoubleCheck.provider((Provider) firebaseWrapperStubProvider);
      // SingleCheck caches the first result but does not lock, so concurrent first calls may each
      // build a ReaderMfaPreferenceStorage and one of them is kept; every other cached binding
      // here uses DoubleCheck, which locks.
      this.readerMfaPreferenceStorageProvider = SingleCheck.provider(new SwitchingProvider<ReaderMfaPreferenceStorage>(readerSDKSingletonComponentImpl, 40));
      this.stubMigrationRepositoryProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 41);
      this.bindMigrationTrialRepositoryProvider = DoubleCheck.provider((Provider) stubMigrationRepositoryProvider);
      this.btTroubleshootingModelProvider = DoubleCheck.provider(new SwitchingProvider<BtTroubleshootingModel>(readerSDKSingletonComponentImpl, 42));
      this.readerQualityIndicatorEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderQualityIndicatorEventHandler>(readerSDKSingletonComponentImpl, 43));
      this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider<EndpointResolver>(readerSDKSingletonComponentImpl, 44));
      // No DoubleCheck: each get() builds a fresh ReceiptsService through case 46. Case 45
      // receives this Provider itself, so the payment flow controller can obtain a service
      // whenever it calls get().
      this.provideReceiptServiceProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 46);
      this.cardReaderPaymentFlowControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderPaymentFlowController>(readerSDKSingletonComponentImpl, 45));
      this.provideUserDetailsProvider = DoubleCheck.provider(new SwitchingProvider<UserDetailsProvider>(readerSDKSingletonComponentImpl, 47));
      this.bluetoothStateChangeHelperProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothStateChangeHelper>(readerSDKSingletonComponentImpl, 48));
      this.cardReaderBTSmartDiscoveryControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderBTSmartDiscoveryController>(readerSDKSingletonComponentImpl, 50));
      this.cardReaderSetupControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderSetupController>(readerSDKSingletonComponentImpl, 49));
      this.cardReaderMetricsHelperProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderMetricsHelper>(readerSDKSingletonComponentImpl, 51));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(readerSDKSingletonComponentImpl, 52));
      this.paymentControllerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentController>(readerSDKSingletonComponentImpl, 54));
      this.emvCardReaderControllerProvider = DoubleCheck.provider(new SwitchingProvider<EmvCardReaderController>(readerSDKSingletonComponentImpl, 53));
      this.autoReceiptFeatureFlagProvider = DoubleCheck.provider(new SwitchingProvider<AutoReceiptFeatureFlag>(readerSDKSingletonComponentImpl, 55));
    }

    /**
     * BtTroubleshootingFragment's injector runs first for the three members that type declares,
     * then this fragment's own injector adds two; each injection builds a new presenter and
     * ReaderOSUtils.
     */
    private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, readerOSUtils());
      return instance;
    }

    /**
     * webUtil() builds a UrlUtils over a new OSUtils each time; the instruction UI-model use case
     * needs no dependencies and is created directly.
     */
    private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(
        BluetoothSetupInstructionsFragment instance) {
      BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, bindConfigProvider.get());
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(instance, new GetBluetoothSetupInstructionsUiModelUseCase());
      BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      return instance;
    }

    /**
     * Same shape as the setup-instructions injector plus a marketing-name use case; every
     * non-provider object here is new for this fragment.
     */
    private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(
        BluetoothResetInstructionsFragment instance) {
      BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(instance, bindConfigProvider.get());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(instance, new GetBluetoothResetInstructionsUiModelUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      return instance;
    }

    /**
     * CardReaderPaymentFragment's injector runs before ApplicationSelectionFragment's; both set an
     * event bus wrapper, and since that provider is cached they receive the same instance.
     */
    private ApplicationSelectionFragment injectApplicationSelectionFragment(
        ApplicationSelectionFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      ApplicationSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Six members, four built fresh for this fragment: WebUtil with its UrlUtils and OSUtils, the
     * support URL use case, the marketing name use case and the mobile device type use case.
     */
    private BtConnectionFailureFragment injectBtConnectionFailureFragment(
        BtConnectionFailureFragment instance) {
      BtConnectionFailureFragment_MembersInjector.injectWebUtil(instance, webUtil());
      BtConnectionFailureFragment_MembersInjector.injectConfigProvider(instance, bindConfigProvider.get());
      BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(instance, new GetBtConnectionFailureUiModelUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance, getBaseSupportUrlByCountryUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(instance, getMobileDeviceTypeUseCase());
      return instance;
    }

    /**
     * toggleBluetoothUseCase() builds its own BluetoothHelper, so the use case and the directly
     * injected helper are two different objects; the state-change helper is cached and shared with
     * the setup activity, scanner and Bluetooth toggle fragment.
     */
    private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment instance) {
      BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(instance, new GetBtResetOptionUiModelUseCase());
      BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCase());
      BtResetOptionFragment_MembersInjector.injectToggleBluetoothUseCase(instance, toggleBluetoothUseCase());
      BtResetOptionFragment_MembersInjector.injectBluetoothHelper(instance, bluetoothHelper());
      BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(instance, bluetoothStateChangeHelperProvider.get());
      return instance;
    }

    /**
     * Base injection for troubleshooting fragments; the reset-home and Bluetooth toggle fragment
     * injectors repeat these three calls before their own.
     */
    private BtTroubleshootingFragment injectBtTroubleshootingFragment(
        BtTroubleshootingFragment instance) {
      BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      return instance;
    }

    /**
     * Base payment-fragment injection; the application selection, list selection, signature,
     * card-read, failed and success fragment injectors repeat these three calls before their own
     * members.
     */
    private CardReaderPaymentFragment injectCardReaderPaymentFragment(
        CardReaderPaymentFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Sets 13 members. readerAffiliateHelper() builds a new helper here, separate from the cached
     * one behind bindAffiliateHelperProvider, though both read the same config and affiliate
     * model; transactionStatusScreenMigrationHelper() builds a feature flag and a success-screen
     * factory over the cached TxResultApi.
     */
    private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(
        CardReaderPaymentAPIDrivenPageActivity instance) {
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance, cardReaderPaymentFlowControllerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance, rpcReaderManagerProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance, tipOnCardReaderHelperProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTransactionStatusScreenMigrationHelper(instance, transactionStatusScreenMigrationHelper());
      CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTxResultApi(instance, txResultApiProvider.get());
      return instance;
    }

    /**
     * The view-model factory triggers three tile helper builds, as traced in
     * cardReaderPageViewModelFactory, and the setup-intent use case brings its own USB identifier.
     */
    private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
      CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, cardReaderPageViewModelFactory());
      CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance, featureSettingsUpdateHandler());
      CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
      CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance, bindPermissionUtilsProvider.get());
      CardReaderPageActivity_MembersInjector.injectEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Each injected activity gets a fresh auto-receipts view-model factory; no other member is
     * set.
     */
    private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(
        AutoReceiptSettingsActivity instance) {
      AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, autoReceiptsViewModelFactory());
      return instance;
    }

    /**
     * The presenter is new per activity; fragments injected later get other presenters and share
     * only the cached model and helpers.
     */
    private BtTroubleshootingActivity injectBtTroubleshootingActivity(
        BtTroubleshootingActivity instance) {
      BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      BtTroubleshootingActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Called only from cardReaderPresenter() on the object its factory just built. It sets 22
     * fields, adds the cached remote config that the constructor does not take, and calls
     * bluetoothHelper(), the firmware controller, checkout tracking, USB discovery and USB
     * identifier builders again, so those fields hold different instances from the constructor
     * arguments.
     */
    private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
      CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
      CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, cardReaderBTSmartDiscoveryControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, emvCardReaderControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, cardReaderPaymentFlowControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPaymentController(instance, paymentControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
      CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, bindRemoteConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, bindAnalyticsProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, cardReaderMetricsHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, readerCheckoutTracking());
      CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, cardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, tipOnCardReaderHelperProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, readerQualityIndicatorEventHandlerProvider.get());
      CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
      CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, usbDiscoveryController());
      CardReaderPresenter_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
      CardReaderPresenter_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Sets 18 members. Fresh per activity: BluetoothHelper, firmware update controller,
     * troubleshooting presenter, USB identifier, ReaderOSUtils and FirmwareUpdateUtil; the setup
     * controller is cached and is the same one the Bluetooth Smart discovery selection fragment
     * receives.
     */
    private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity instance) {
      CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
      CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(instance, bluetoothStateChangeHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSetupController(instance, cardReaderSetupControllerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(instance, cardReaderFirmwareUpdateController());
      CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(instance, bindAnalyticsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(instance, cardReaderMetricsHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(instance, cardReaderHelperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance, btTroubleshootingPresenter());
      CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(instance, soloUsbIdentifier());
      CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(instance, readerOSUtils());
      CardReaderSetupActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
      CardReaderSetupActivity_MembersInjector.injectMFirmwareUpdateUtil(instance, firmwareUpdateUtil());
      return instance;
    }

    /**
     * After the base payment-fragment members it sets its own observability adapter, location
     * manager and event bus wrapper; both wrapper fields get the cached instance.
     */
    private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      ListSelectionFragment_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      ListSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * Sets 25 members, the widest set here. Fresh per activity: affiliate helper, stub
     * observability logger, UrlUtils with OSUtils, IdentityAuthLoginToggle and the login
     * view-model factory, whose auth request config reads the SingleCheck MFA storage; every other
     * member comes from a cached provider.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      LoginActivity_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
      LoginActivity_MembersInjector.injectMAnalyticsTracker(instance, bindAnalyticsProvider.get());
      LoginActivity_MembersInjector.injectMOptimizelyAnalytics(instance, bindOptimizelyProvider.get());
      LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(instance, new StubIdentityObservabilityLogger());
      LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance, identityPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      LoginActivity_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
      LoginActivity_MembersInjector.injectMRemoteConfiguration(instance, bindRemoteConfigProvider.get());
      LoginActivity_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
      LoginActivity_MembersInjector.injectMUrlUtils(instance, urlUtils());
      LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
      LoginActivity_MembersInjector.injectMAuthRequestProvider(instance, bindAuthRequestProvider.get());
      LoginActivity_MembersInjector.injectMLoginFlowTracker(instance, bindLoginFlowTrackerProvider.get());
      LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(instance, registerSerialNumberTrackingProvider.get());
      LoginActivity_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(instance, cancelConsentUnauthenticatedUseCaseProvider.get());
      LoginActivity_MembersInjector.injectMRpcReaderManager(instance, rpcReaderManagerProvider.get());
      LoginActivity_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMLoginIntentProvider(instance, loginIntentProvider.get());
      LoginActivity_MembersInjector.injectMLoginViewModelFactory(instance, loginViewModelFactory());
      LoginActivity_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      LoginActivity_MembersInjector.injectMEnvironmentHandler(instance, bindEnvironmentHandlerProvider.get());
      LoginActivity_MembersInjector.injectMDeviceInfo(instance, provideDeviceInformationProvider.get());
      return instance;
    }

    /**
     * The cached ImageLoader from case 52 is shared with the signature, card-read, failed and
     * success fragments and list view holders.
     */
    private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
      PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }

    /**
     * Six members; the setup-intent use case is the only object built fresh, with its own USB
     * identifier.
     */
    private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment instance) {
      PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
      PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance, rpcReaderManagerProvider.get());
      return instance;
    }

    /**
     * Only an event bus wrapper; the Bluetooth Smart discovery selection fragment reuses this
     * injector for that member before adding its setup controller.
     */
    private PinPlusBluetoothDiscoveryFragment injectPinPlusBluetoothDiscoveryFragment(
        PinPlusBluetoothDiscoveryFragment instance) {
      PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

        /**
         * ReaderOSUtils is built fresh here over the cached configuration model; the other two
         * members are cached.
         */
        private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(PinPlusBtMoreHelpFragment instance) {
            PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
            return instance;
        }

        /**
         * Both members come from cached providers, so nothing is built for this fragment.
         */
        private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(PinPlusOverlayPageFragment instance) {
            PinPlusOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            PinPlusOverlayPageFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * Runs the Bluetooth discovery fragment's injector first, then sets the cached setup
         * controller, which is the same object the setup activity holds.
         */
        private PinPlusSelectBtSmartDiscoveryFragment injectPinPlusSelectBtSmartDiscoveryFragment(PinPlusSelectBtSmartDiscoveryFragment instance) {
            PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            PinPlusSelectBtSmartDiscoveryFragment_MembersInjector.injectMSetupController(instance, this.cardReaderSetupControllerProvider.get());
            return instance;
        }

        /**
         * Cached configuration model plus a fresh ReaderOSUtils built over that same model.
         */
        private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment instance) {
            PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
            return instance;
        }

        /**
         * Combines the three troubleshooting-fragment members with its own three; it gets a new
         * presenter and a new BluetoothHelper but the cached state-change helper and configuration
         * model.
         */
        private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment instance) {
            BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, this.btTroubleshootingPresenter());
            BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, this.bluetoothHelper());
            PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance, this.bluetoothStateChangeHelperProvider.get());
            PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            return instance;
        }

        /**
         * Only the cached reader preferences manager is set.
         */
        private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(PinPlusFirmwareUploadFailedFragment instance) {
            PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            return instance;
        }

        /**
         * Two cached members; the upload screen shares the same preferences manager and event bus
         * wrapper as the controllers.
         */
        private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(PinPlusFirmwareUploadOngoingFragment instance) {
            PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * The UI-model use case has no dependencies; the marketing-name use case reads the cached
         * IdentityModel.
         */
        private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment instance) {
            ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(instance, new GetReaderNotFoundUiModelUseCase());
            ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCase());
            return instance;
        }

        /**
         * Three use cases, the two identity-based ones built fresh over the cached IdentityModel.
         */
        private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment instance) {
            ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(instance, new GetReaderSelectionIconUseCase());
            ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCase());
            ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(instance, this.getTroubleshootedReaderArrayByCountryUseCase());
            return instance;
        }

        /**
         * Both members are cached and shared with the rest of the component.
         */
        private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(StopAutoReceiptsNotificationModal instance) {
            StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance, this.bindAnalyticsProvider.get());
            StopAutoReceiptsNotificationModal_MembersInjector.injectEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * The scanner shares the cached state-change helper, observability adapter and analytics
         * with the setup and troubleshooting screens.
         */
        private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
            SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, this.bluetoothStateChangeHelperProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, this.bindAnalyticsProvider.get());
            return instance;
        }

        /**
         * logoutReaderUtils() is built per injection and itself builds a new
         * IdentityAuthLoginToggle; config, core manager and environment handler are the cached
         * instances.
         */
        private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState instance) {
            ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance, this.readerCoreManagerProvider.get());
            ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(instance, this.logoutReaderUtils());
            ReaderModuleCoreState_MembersInjector.injectMEnvironmentHandler(instance, this.bindEnvironmentHandlerProvider.get());
            return instance;
        }

        /**
         * The view-model factory built here takes 19 arguments, including a fresh
         * MigrationTrialHelper and auth request config; the affiliate helper is also fresh, the
         * rest cached.
         */
        private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
            SSOLoginActivity_MembersInjector.injectLocationManager(instance, this.provideLocationManagerProvider.get());
            SSOLoginActivity_MembersInjector.injectPermissionUtils(instance, this.bindPermissionUtilsProvider.get());
            SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, this.sSOLoginViewModelFactory());
            SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance, this.loginIntentProvider.get());
            SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(instance, this.readerAffiliateHelper());
            SSOLoginActivity_MembersInjector.injectEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            SSOLoginActivity_MembersInjector.injectAuthRequestProvider(instance, this.bindAuthRequestProvider.get());
            return instance;
        }

        /**
         * The signature fragment's own injector sets the event bus wrapper again after the base
         * injector; both receive the cached instance.
         */
        private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            SignatureFragment_MembersInjector.injectMReaderCoreManager(instance, this.readerCoreManagerProvider.get());
            SignatureFragment_MembersInjector.injectMImageLoader(instance, this.provideImageLoaderProvider.get());
            SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            SignatureFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * The costliest injection here: it builds a full presenter through cardReaderPresenter(),
         * with all the duplicate unscoped objects traced there, plus a troubleshooting presenter
         * and a setup-intent use case; affiliate model and event bus wrapper are set by both
         * injectors with the same cached objects.
         */
        private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            ReadCardFragment_MembersInjector.injectMImageLoader(instance, this.provideImageLoaderProvider.get());
            ReadCardFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, this.readerAffiliateHelper());
            ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance, this.cardReaderHelperProvider.get());
            ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, this.getCardReaderSetupActivityIntentUseCase());
            ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, this.btTroubleshootingPresenter());
            ReadCardFragment_MembersInjector.injectMPermissionUtils(instance, this.bindPermissionUtilsProvider.get());
            ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, this.cardReaderPresenter());
            ReadCardFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * receiptPresenter() builds a new presenter per fragment, so failed and success fragments
         * never share one, though they share the cached auto-receipt flag and printer binding
         * inside it.
         */
        private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxFailedFragment_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
            TxFailedFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, identityAuthLoginToggle());
            TxFailedFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance, loginIntentProvider.get());
            TxFailedFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxFailedFragment_MembersInjector.injectMReceiptPresenter(instance, receiptPresenter());
            TxFailedFragment_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
            return instance;
        }

        /**
         * A new CoroutinesDispatcherProvider is created for each injected fragment; the receipt
         * presenter is likewise new.
         */
        private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxSuccessFragment_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
            TxSuccessFragment_MembersInjector.injectAffiliateModel(instance, affiliateModelProvider.get());
            TxSuccessFragment_MembersInjector.injectPermissionUtils(instance, bindPermissionUtilsProvider.get());
            TxSuccessFragment_MembersInjector.injectAnalytics(instance, bindAnalyticsProvider.get());
            TxSuccessFragment_MembersInjector.injectConfigProvider(instance, bindConfigProvider.get());
            TxSuccessFragment_MembersInjector.injectEventBusWrapper(instance, eventBusWrapperProvider.get());
            TxSuccessFragment_MembersInjector.injectReceiptPresenter(instance, receiptPresenter());
            TxSuccessFragment_MembersInjector.injectCoroutinesDispatcherProvider(instance, new CoroutinesDispatcherProvider());
            return instance;
        }

        /**
         * Each list view holder receives the cached ImageLoader.
         */
        private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
            ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
            return instance;
        }

        /**
         * jsonEnvelope's injector sets identity model, affiliate model and core manager first,
         * then rpcAction's own injector adds location manager and environment handler, all cached.
         */
        private rpcAction injectrpcAction(rpcAction instance) {
            jsonEnvelope_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
            jsonEnvelope_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
            jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
            rpcAction_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
            rpcAction_MembersInjector.injectMEnvironmentHandler(instance, bindEnvironmentHandlerProvider.get());
            return instance;
        }

        /**
         * Built per login activity injection with a fresh auth request config and stub logger; the
         * remaining three arguments are cached.
         */
        private LoginViewModel.Factory loginViewModelFactory() {
            return new LoginViewModel.Factory(bindFirebaseWrapperProvider.get(), bindOptimizelyProvider.get(), appAuthRequestConfigProvider(), bindAuthRequestProvider.get(), new StubIdentityObservabilityLogger());
        }

        /**
         * Used only for the core state injection; eight collaborators, of which only the
         * IdentityAuthLoginToggle is built fresh.
         */
        private LogoutReaderUtils logoutReaderUtils() {
            return new LogoutReaderUtils(identityModelProvider.get(), identityAuthLoginToggle(), readerPreferencesManagerProvider.get(), identityPreferencesManagerProvider.get(), bindAuthRequestProvider.get(), affiliateModelProvider.get(), rpcReaderManagerProvider.get(), readerCoreManagerProvider.get());
        }

        /**
         * Used only in cardReaderPageViewModelFactory; reads the cached Context and preferences
         * manager.
         */
        private MerchantActivationCodeMapper merchantActivationCodeMapper() {
            return new MerchantActivationCodeMapper(provideContextProvider.get(), readerPreferencesManagerProvider.get());
        }

        /**
         * Unscoped; EndpointResolver (case 44), EmvCardReaderController (case 53) and
         * PaymentController (case 54) each hold their own flag object over the same cached helper,
         * remote config and config.
         */
        private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
            return new MergedCheckoutFeatureFlag(cardReaderHelperProvider.get(), bindRemoteConfigProvider.get(), bindConfigProvider.get());
        }

        /**
         * Wraps the cached MigrationTrialRepository bound to the stub migration repository; only
         * the SSO view-model factory uses it.
         */
        private MigrationTrialHelper migrationTrialHelper() {
            return new MigrationTrialHelper(bindMigrationTrialRepositoryProvider.get());
        }

        /**
         * New per call over the cached EndpointResolver and OkHttpClient; payment controller,
         * payment flow controller, each firmware update controller and each firmware download
         * controller get their own.
         */
        private NetworkUtils networkUtils() {
            return new NetworkUtils(endpointResolverProvider.get(), provideOkHttpClientProvider.get());
        }

        /**
         * Built only inside urlUtils(), so each WebUtil or UrlUtils chain carries its own OSUtils.
         */
        private OSUtils oSUtils() {
            return new OSUtils(provideContextProvider.get(), bindConfigProvider.get());
        }

        /**
         * Used only by case 27, so the cached PermissionManager owns the one storage in normal
         * use.
         */
        private PermissionPreferenceStorage permissionPreferenceStorage() {
            return new PermissionPreferenceStorage(preferenceStorageBuilder());
        }

        /**
         * New per call; environment storage, permission storage and MFA storage each get a
         * separate builder over the same cached Context.
         */
        private PreferenceStorageBuilder preferenceStorageBuilder() {
            return new PreferenceStorageBuilder(provideContextProvider.get());
        }

        /**
         * Same arguments as case 20 but unscoped, so every injector that calls this gets a helper
         * separate from the one affiliateHelper() returns.
         */
        private ReaderAffiliateHelper readerAffiliateHelper() {
            return new ReaderAffiliateHelper(bindConfigProvider.get(), affiliateModelProvider.get());
        }

        /**
         * New per call over seven cached collaborators; the presenter's constructor and its field
         * injection each get one.
         */
        private ReaderCheckoutTracking readerCheckoutTracking() {
            return new ReaderCheckoutTracking(bindAnalyticsProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), bindConfigProvider.get(), identityModelProvider.get(), readerCoreManagerProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
        }

        /**
         * Built for each firmware update controller and for the setup controller in case 49.
         */
        private ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking() {
            return new ReaderFirmwareUpdateTracking(bindAnalyticsProvider.get(), cardReaderHelperProvider.get(), readerPreferencesManagerProvider.get());
        }

        /**
         * Also feeds AffiliateModel in case 4; because that case is cached, the ReaderOSUtils
         * built there lives as long as the component, unlike the ones fragments receive.
         */
        private ReaderOSUtils readerOSUtils() {
            return new ReaderOSUtils(readerConfigurationModelProvider.get());
        }

        /**
         * Nine cached collaborators, including the auto-receipt flag of case 55 and the printer
         * stub of case 31; the presenter object itself is new per call.
         */
        private ReceiptPresenter receiptPresenter() {
            return new ReceiptPresenter(affiliateModelProvider.get(), identityModelProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), autoReceiptFeatureFlagProvider.get(), bindAnalyticsProvider.get(), bindConfigProvider.get(), eventBusWrapperProvider.get(), bindReceiptPrinterInterfaceProvider.get(), readerPreferencesManagerProvider.get());
        }

        /**
         * Built once per IdentityAuthLoginToggle, through registerSsoFeatureFlag.
         */
        private RegisterRemoteConfig registerRemoteConfig() {
            return new RegisterRemoteConfig(provideContextProvider.get(), bindConfigProvider.get(), bindRemoteConfigProvider.get(), provideGsonProvider.get());
        }

        private RegisterSsoFeatureFlag registerSsoFeatureFlag() {
            return new RegisterSsoFeatureFlag(registerRemoteConfig());
        }

        /**
         * Nineteen arguments; MigrationTrialHelper and the auth request config are fresh,
         * everything else is cached, including the SingleCheck MFA storage inside that config.
         */
        private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
            return new SSOLoginViewModel.Factory(bindAnalyticsProvider.get(), bindOptimizelyProvider.get(), new StubIdentityObservabilityLogger(), identityPreferencesManagerProvider.get(), readerConfigurationModelProvider.get(), identityModelProvider.get(), bindRemoteConfigProvider.get(), bindLoginFlowTrackerProvider.get(), bindAuthRequestProvider.get(), cancelConsentUnauthenticatedUseCaseProvider.get(), migrationTrialHelper(), rpcReaderManagerProvider.get(), readerPreferencesManagerProvider.get(), bindFirebaseWrapperProvider.get(), affiliateModelProvider.get(), bindConfigProvider.get(), eventBusWrapperProvider.get(), provideDeviceInformationProvider.get(), appAuthRequestConfigProvider());
        }

        /**
         * Calls the Hilt common module's factory with the raw context each time instead of
         * caching; the identity preferences manager (case 3), reader preferences manager (case 24)
         * and each FeatureFlagPreferenceManager get the result of separate calls. Probe slots 3
         * and 4 mark entry and exit.
         */
        private SharedPreferences sharedPreferences() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[3] = true;
            SharedPreferences provideSharedPreferences = HiltBaseCommonModule_Companion_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context);
            probes[4] = true;
            return provideSharedPreferences;
        }

        /**
         * New per call with its own FeatureUtils chain, over the cached Context and UsbManager;
         * CardReaderHelper (case 25), the setup controller (case 49), USB discovery, the
         * permission use case, setup-intent use cases and several injectors each get a separate
         * identifier.
         */
        private SoloUsbIdentifier soloUsbIdentifier() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            SoloUsbIdentifier soloUsbIdentifier = new SoloUsbIdentifier(this.provideContextProvider.get(), this.provideUsbManagerProvider.get(), featureUtils());
            probes[20] = true;
            return soloUsbIdentifier;
        }

        /**
         * Wraps a BluetoothHelper built just for it; used only by the reset-option fragment
         * injector.
         */
        private ToggleBluetoothUseCase toggleBluetoothUseCase() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            ToggleBluetoothUseCase toggleBluetoothUseCase = new ToggleBluetoothUseCase(bluetoothHelper());
            probes[60] = true;
            return toggleBluetoothUseCase;
        }

        /**
         * Built only by cardReaderPageViewModelFactory, with a third tile helper of its own.
         */
        private ToggleHeaderMapper toggleHeaderMapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            ToggleHeaderMapper toggleHeaderMapper = new ToggleHeaderMapper(this.provideContextProvider.get(), cardReaderTileHelper(), this.readerConfigurationModelProvider.get());
            probes[43] = true;
            return toggleHeaderMapper;
        }

        /**
         * Reads remote config, Gson, user details and config from cached providers and adds a
         * freshly built FeatureUtils.
         */
        private TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag = new TransactionStatusScreenFeatureFlag(this.bindRemoteConfigProvider.get(), featureUtils(), this.provideGsonProvider.get(), this.provideUserDetailsProvider.get(), this.bindConfigProvider.get());
            probes[47] = true;
            return transactionStatusScreenFeatureFlag;
        }

        /**
         * Builds the feature flag and success-screen factory for each migration helper; all three
         * objects wrap the same cached TxResultApi from case 30.
         */
        private TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper = new TransactionStatusScreenMigrationHelper(this.txResultApiProvider.get(), transactionStatusScreenFeatureFlag(), transactionSuccessScreenFactory());
            probes[49] = true;
            return transactionStatusScreenMigrationHelper;
        }

        /**
         * Wraps the cached TxResultApi; only the migration helper builds one.
         */
        private TransactionSuccessScreenFactory transactionSuccessScreenFactory() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            TransactionSuccessScreenFactory transactionSuccessScreenFactory = new TransactionSuccessScreenFactory(this.txResultApiProvider.get());
            probes[48] = true;
            return transactionSuccessScreenFactory;
        }

        /**
         * Each UrlUtils gets a new OSUtils; login activity injection and every webUtil() call
         * reach this.
         */
        private UrlUtils urlUtils() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            UrlUtils urlUtils = new UrlUtils(oSUtils());
            probes[27] = true;
            return urlUtils;
        }

        /**
         * Per call: a ReaderOSUtils, a USB identifier, a permission use case with a second
         * identifier, and a new CoroutinesDispatcherProvider. The setup controller from case 49
         * keeps one, and each presenter build makes two.
         */
        private UsbDiscoveryController usbDiscoveryController() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            UsbDiscoveryController usbDiscoveryController = new UsbDiscoveryController(this.provideContextProvider.get(), this.provideUsbManagerProvider.get(), this.eventBusWrapperProvider.get(), readerOSUtils(), soloUsbIdentifier(), checkUsbPermissionsUseCase(), new CoroutinesDispatcherProvider());
            probes[51] = true;
            return usbDiscoveryController;
        }

        /**
         * Only a ReaderCoreManager argument in case 23; it takes the raw context field rather than
         * the cached Context.
         */
        private UsbPowerCycleManager usbPowerCycleManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            UsbPowerCycleManager usbPowerCycleManager = new UsbPowerCycleManager(this.context, this.bindConfigProvider.get());
            probes[22] = true;
            return usbPowerCycleManager;
        }

        /**
         * Backs loginStateProvider(); new per call over the cached IdentityModel.
         */
        private UserLoginStateProvider userLoginStateProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            UserLoginStateProvider userLoginStateProvider = new UserLoginStateProvider(this.identityModelProvider.get());
            probes[10] = true;
            return userLoginStateProvider;
        }

        /**
         * Each WebUtil brings a new UrlUtils and OSUtils; three troubleshooting fragment injectors
         * call this.
         */
        private WebUtil webUtil() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            WebUtil webUtil = new WebUtil(urlUtils());
            probes[57] = true;
            return webUtil;
        }

        /**
         * Exposes the AccessTokenChecker interface through AccessTokenHelper; each call returns a
         * new helper, so two calls never give the same object even though both read the same
         * cached collaborators.
         */
        @Override
        public AccessTokenChecker accessTokenChecker() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[398] = true;
            AccessTokenHelper accessTokenHelper = accessTokenHelper();
            probes[399] = true;
            return accessTokenHelper;
        }

        /**
         * Returns the cached helper from case 20, not one of the fresh ones the injectors build
         * through readerAffiliateHelper().
         */
        @Override
        public AffiliateHelper affiliateHelper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[404] = true;
            AffiliateHelper affiliateHelper = this.bindAffiliateHelperProvider.get();
            probes[405] = true;
            return affiliateHelper;
        }

        /**
         * The cached AppConfigProvider, the same object every class this component builds
         * received.
         */
        @Override
        public ConfigProvider configProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[402] = true;
            ConfigProvider configProvider = this.bindConfigProvider.get();
            probes[403] = true;
            return configProvider;
        }

        /**
         * Not cached: a new dispatcher provider per call, like those injected into the success
         * fragment and USB discovery controllers.
         */
        @Override
        public CoroutinesDispatcherProvider coroutinesDispatcherProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            CoroutinesDispatcherProvider coroutinesDispatcherProvider = new CoroutinesDispatcherProvider();
            probes[434] = true;
            return coroutinesDispatcherProvider;
        }

        /**
         * Same cached wrapper as getEventBus(); the two accessors are interchangeable.
         */
        @Override
        public EventBusWrapper eventBusWrapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[432] = true;
            EventBusWrapper eventBusWrapper = this.eventBusWrapperProvider.get();
            probes[433] = true;
            return eventBusWrapper;
        }

        /**
         * Exposes ExpiredTokenHandler through ExpiredTokenCallback; a new callback per call around
         * the cached LoginIntentProvider.
         */
        @Override
        public ExpiredTokenHandler expiredTokenHandler() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[400] = true;
            ExpiredTokenCallback expiredTokenCallback = expiredTokenCallback();
            probes[401] = true;
            return expiredTokenCallback;
        }

        /**
         * Returns the cached PrintFailureReasonMessageMapper from case 32.
         */
        @Override
        public FailureReasonStringMapper failureReasonStringMapper() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[430] = true;
            FailureReasonStringMapper failureReasonStringMapper = this.bindFailuresReasonStringMapperProvider.get();
            probes[431] = true;
            return failureReasonStringMapper;
        }

        /**
         * Cached AffiliateModel from case 4, built with a ReaderOSUtils on first use.
         */
        @Override
        public AffiliateModel getAffiliateModel() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[416] = true;
            AffiliateModel affiliateModel = this.affiliateModelProvider.get();
            probes[417] = true;
            return affiliateModel;
        }

        /**
         * Returns the cached EnvironmentProvider from case 18.
         */
        @Override
        public EnvironmentHandler getEnvironmentHandler() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[422] = true;
            EnvironmentHandler environmentHandler = this.bindEnvironmentHandlerProvider.get();
            probes[423] = true;
            return environmentHandler;
        }

        /**
         * Same cached wrapper as eventBusWrapper().
         */
        @Override
        public EventBusWrapper getEventBus() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[410] = true;
            EventBusWrapper eventBusWrapper = this.eventBusWrapperProvider.get();
            probes[411] = true;
            return eventBusWrapper;
        }

        /**
         * First call builds IdentityModel through case 0, which also builds auth request and
         * identity preference objects if they are not yet cached.
         */
        @Override
        public IdentityModel getIdentityModel() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[412] = true;
            IdentityModel identityModel = this.identityModelProvider.get();
            probes[413] = true;
            return identityModel;
        }

        /**
         * Cached identity preferences from case 3, backed by SharedPreferences from
         * sharedPreferences().
         */
        @Override
        public IdentityPreferencesManager getIdentityPreferencesManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[420] = true;
            IdentityPreferencesManager identityPreferencesManager = this.identityPreferencesManagerProvider.get();
            probes[421] = true;
            return identityPreferencesManager;
        }

        /**
         * Cached LoginIntentProvider from case 19, the same one every login-related screen and
         * callback receives.
         */
        @Override
        public LoginIntentProvider getLoginIntentProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[408] = true;
            LoginIntentProvider loginIntentProvider = this.loginIntentProvider.get();
            probes[409] = true;
            return loginIntentProvider;
        }

        /**
         * First call runs case 23, building or reusing the preferences manager, CardReaderHelper,
         * permission manager, tip helper and event bus, plus a new BluetoothHelper,
         * UsbPowerCycleManager and CardReaderManager.
         */
        @Override
        public ReaderCoreManager getReaderCoreManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[414] = true;
            ReaderCoreManager readerCoreManager = this.readerCoreManagerProvider.get();
            probes[415] = true;
            return readerCoreManager;
        }

        /**
         * Cached preferences from case 24; the same instance reaches nearly every reader screen
         * and controller.
         */
        @Override
        public ReaderPreferencesManager getReaderPreferencesManager() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[418] = true;
            ReaderPreferencesManager readerPreferencesManager = this.readerPreferencesManagerProvider.get();
            probes[419] = true;
            return readerPreferencesManager;
        }

        /**
         * Sets config, core manager, a fresh logout helper and environment handler on the given
         * core state object.
         */
        @Override
        public void inject(ReaderModuleCoreState readerModuleCoreState) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[435] = true;
            injectReaderModuleCoreState(readerModuleCoreState);
            probes[436] = true;
        }

        /**
         * Exposes LoginStateProvider through a new UserLoginStateProvider per call.
         */
        @Override
        public LoginStateProvider loginStateProvider() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[396] = true;
            UserLoginStateProvider userLoginStateProvider = userLoginStateProvider();
            probes[397] = true;
            return userLoginStateProvider;
        }

        /**
         * First call runs case 16 with a BypassSSLHelper, a new stub telemetry factory and the
         * config; the client is then shared by everything that takes an OkHttpClient.
         */
        @Override
        public OkHttpClient okHttpClient() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[406] = true;
            OkHttpClient okHttpClient = this.provideOkHttpClientProvider.get();
            probes[407] = true;
            return okHttpClient;
        }

        /**
         * Returns the cached PermissionManager from case 27 under the PermissionUtils interface.
         */
        @Override
        public PermissionUtils permissionUtils() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[428] = true;
            PermissionUtils permissionUtils = this.bindPermissionUtilsProvider.get();
            probes[429] = true;
            return permissionUtils;
        }

        /**
         * Returns the cached receipt printing stub from case 31.
         */
        @Override
        public ReceiptPrintingHelperApi printerApi() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[426] = true;
            ReceiptPrintingHelperApi receiptPrintingHelperApi = this.bindReceiptPrinterInterfaceProvider.get();
            probes[427] = true;
            return receiptPrintingHelperApi;
        }

        /**
         * Returns the cached TxResultApi from case 30, the same one the migration helper,
         * success-screen factory and payment activity receive.
         */
        @Override
        public TxResultApi txResultApi() {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[424] = true;
            TxResultApi txResultApi = this.txResultApiProvider.get();
            probes[425] = true;
            return txResultApi;
        }

        /**
         * Delegates to injectLoginActivity; probes 437 and 438 bracket the call and change
         * nothing.
         */
        @Override
        public void inject(LoginActivity loginActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[437] = true;
            injectLoginActivity(loginActivity);
            probes[438] = true;
        }

        /**
         * Delegates to injectSSOLoginActivity, which builds a new SSO view-model factory each
         * time.
         */
        @Override
        public void inject(SSOLoginActivity sSOLoginActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[439] = true;
            injectSSOLoginActivity(sSOLoginActivity);
            probes[440] = true;
        }

        /**
         * Delegates to injectrpcAction; all five injected members are cached.
         */
        @Override
        public void inject(rpcAction rpcaction) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[441] = true;
            injectrpcAction(rpcaction);
            probes[442] = true;
        }

        /**
         * Delegates to the auto-receipt settings injector.
         */
        @Override
        public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[443] = true;
            injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
            probes[444] = true;
        }

        /**
         * Delegates to the troubleshooting activity injector, giving that activity a new
         * presenter.
         */
        @Override
        public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[445] = true;
            injectBtTroubleshootingActivity(btTroubleshootingActivity);
            probes[446] = true;
        }

        /**
         * Delegates to the card reader page activity injector and its three tile helper builds.
         */
        @Override
        public void inject(CardReaderPageActivity cardReaderPageActivity) {
            boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
            probes[447] = true;
            injectCardReaderPageActivity(cardReaderPageActivity);
            probes[448] = true;
        }

    /**
     * Sets no members on the argument and only records a probe; the overloads for
     * CheckoutAnimationController, ClearableAutoCompleteTextView, ListSelectionAdapter,
     * PaymentSettingsActivity, ReceiptPresenter, ReaderTroubleshootingActivity and
     * UserDetailsProvider behave the same way.
     */
    @Override
    public void inject(SoloUsbIdentifier soloUsbIdentifier) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[502] = true;
    }

    /**
     * Delegates to the payment activity injector, which sets 13 members.
     */
    @Override
    public void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[449] = true;
      injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
      probes[450] = true;
    }

    /**
     * Delegates to the base payment-fragment injector only.
     */
    @Override
    public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[451] = true;
      injectCardReaderPaymentFragment(cardReaderPaymentFragment);
      probes[452] = true;
    }

    /**
     * Delegates to the application selection injector, base members first.
     */
    @Override
    public void inject(ApplicationSelectionFragment applicationSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[453] = true;
      injectApplicationSelectionFragment(applicationSelectionFragment);
      probes[454] = true;
    }

    /**
     * No members set; only a probe is marked.
     */
    @Override
    public void inject(CheckoutAnimationController checkoutAnimationController) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[457] = true;
    }

    /**
     * Delegates to the setup activity injector, which sets 18 members.
     */
    @Override
    public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[455] = true;
      injectCardReaderSetupActivity(cardReaderSetupActivity);
      probes[456] = true;
    }

    @Override
    public void inject(ClearableAutoCompleteTextView clearableAutoCompleteTextView) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[458] = true;
    }

    @Override
    public void inject(ListSelectionAdapter listSelectionAdapter) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[459] = true;
    }

    /**
     * Delegates to the list selection injector.
     */
    @Override
    public void inject(ListSelectionFragment listSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[460] = true;
      injectListSelectionFragment(listSelectionFragment);
      probes[461] = true;
    }

    @Override
    public void inject(PaymentSettingsActivity paymentSettingsActivity) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[462] = true;
    }

    /**
     * Delegates to the payment settings injector.
     */
    @Override
    public void inject(PaymentSettingsFragment paymentSettingsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[463] = true;
      injectPaymentSettingsFragment(paymentSettingsFragment);
      probes[464] = true;
    }

    @Override
    public void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[465] = true;
      injectPinPlusBtMoreHelpFragment(pinPlusBtMoreHelpFragment);
      probes[466] = true;
    }

    @Override
    public void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[467] = true;
      injectPinPlusBtToggleFragment(pinPlusBtToggleFragment);
      probes[468] = true;
    }

    @Override
    public void inject(PinPlusErrorFragment pinPlusErrorFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[469] = true;
      injectPinPlusErrorFragment(pinPlusErrorFragment);
      probes[470] = true;
    }

    @Override
    public void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[471] = true;
      injectPinPlusFirmwareUploadFailedFragment(pinPlusFirmwareUploadFailedFragment);
      probes[472] = true;
    }

    @Override
    public void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[473] = true;
      injectPinPlusFirmwareUploadOngoingFragment(pinPlusFirmwareUploadOngoingFragment);
      probes[474] = true;
    }

    @Override
    public void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[475] = true;
      injectPinPlusOverlayPageFragment(pinPlusOverlayPageFragment);
      probes[476] = true;
    }

    @Override
    public void inject(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[477] = true;
      injectPinPlusSelectBtSmartDiscoveryFragment(pinPlusSelectBtSmartDiscoveryFragment);
      probes[478] = true;
    }

    @Override
    public void inject(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[479] = true;
      injectPinPlusBluetoothDiscoveryFragment(pinPlusBluetoothDiscoveryFragment);
      probes[480] = true;
    }

    /**
     * Delegates to injectReadCardFragment, which builds a whole presenter per fragment.
     */
    @Override
    public void inject(ReadCardFragment readCardFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[481] = true;
      injectReadCardFragment(readCardFragment);
      probes[482] = true;
    }

    /**
     * Sets nothing; presenters this component builds come from receiptPresenter() through the
     * constructor.
     */
    @Override
    public void inject(ReceiptPresenter receiptPresenter) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[483] = true;
    }

    @Override
    public void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[484] = true;
      injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
      probes[485] = true;
    }

    @Override
    public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[486] = true;
      injectSumUpBtSmartScanner(sumUpBtSmartScanner);
      probes[487] = true;
    }

    /**
     * Delegates to the failed-transaction injector, which builds a new receipt presenter.
     */
    @Override
    public void inject(TxFailedFragment txFailedFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[488] = true;
      injectTxFailedFragment(txFailedFragment);
      probes[489] = true;
    }

    /**
     * Delegates to the success injector, which builds a new receipt presenter and dispatcher
     * provider.
     */
    @Override
    public void inject(TxSuccessFragment txSuccessFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[490] = true;
      injectTxSuccessFragment(txSuccessFragment);
      probes[491] = true;
    }

    @Override
    public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[492] = true;
      injectBtTroubleshootingFragment(btTroubleshootingFragment);
      probes[493] = true;
    }

    @Override
    public void inject(BtResetHomeFragment btResetHomeFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[494] = true;
      injectBtResetHomeFragment(btResetHomeFragment);
      probes[495] = true;
    }

    /**
     * Delegates to the list view holder injector, which sets only the cached ImageLoader.
     */
    @Override
    public void inject(ListSelectionAdapter.ViewHolder viewHolder) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[496] = true;
      injectViewHolder(viewHolder);
      probes[497] = true;
    }

    @Override
    public void inject(PaymentSettingAdapter paymentSettingAdapter) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[498] = true;
      injectPaymentSettingAdapter(paymentSettingAdapter);
      probes[499] = true;
    }

    @Override
    public void inject(SignatureFragment signatureFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[500] = true;
      injectSignatureFragment(signatureFragment);
      probes[501] = true;
    }

    @Override
    public void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[503] = true;
      injectBluetoothResetInstructionsFragment(bluetoothResetInstructionsFragment);
      probes[504] = true;
    }

    @Override
    public void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[505] = true;
      injectBluetoothSetupInstructionsFragment(bluetoothSetupInstructionsFragment);
      probes[506] = true;
    }

    @Override
    public void inject(BtConnectionFailureFragment btConnectionFailureFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[507] = true;
      injectBtConnectionFailureFragment(btConnectionFailureFragment);
      probes[508] = true;
    }

    @Override
    public void inject(BtResetOptionFragment btResetOptionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[509] = true;
      injectBtResetOptionFragment(btResetOptionFragment);
      probes[510] = true;
    }

    @Override
    public void inject(ReaderNotFoundFragment readerNotFoundFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[511] = true;
      injectReaderNotFoundFragment(readerNotFoundFragment);
      probes[512] = true;
    }

    @Override
    public void inject(ReaderSelectionFragment readerSelectionFragment) {
      boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get();
      probes[513] = true;
      injectReaderSelectionFragment(readerSelectionFragment);
      probes[514] = true;
    }

    @Override
    public void inject(ReaderTroubleshootingActivity readerTroubleshootingActivity) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[515] = true;
    }

    /**
     * No members set; the UserDetailsProvider the component uses comes from case 47.
     */
    @Override
    public void inject(UserDetailsProvider userDetailsProvider) {
      ((boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplProbes.get())[516] = true;
    }

    // Bootstrap that supplies this class's coverage probe array.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
      // The 517 slots cover indices 0 to 516, matching the highest probe index set in this class,
      // 516.
      return Offline.getProbes(2568400912435896151L,
          "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl",
          517);
    }

    /**
     * One class stands in for every binding: id picks the switch case, and the component reference
     * gives that case access to fields and helper methods. Instances are created only in
     * initialize and cache nothing themselves; caching comes from the DoubleCheck or SingleCheck
     * around them, and an unwrapped one, such as the receipts service provider, builds a new
     * object on every get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;
      /**
       * Chosen in initialize and never changed; it must match a case in get() whose object fits
       * the type parameter.
       */
      private final int id;

      public SwitchingProvider(
          ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl, int id) {
        boolean[] probes = (boolean[]) DaggerReaderSDKSingletonComponentReaderSDKSingletonComponentImplSwitchingProviderProbes.get();
        probes[0] = true;
        this.readerSDKSingletonComponentImpl = readerSDKSingletonComponentImpl;
        this.id = id;
        probes[1] = true;
      }

      /**
       * Dispatches on id. The unchecked cast is right only if the id matches the type argument
       * used in initialize, for example new SwitchingProvider of IdentityModel with id 0 must land
       * on case 0. An id with no case throws AssertionError carrying that id. Inputs are fetched
       * from providers at call time, so one case may build other cached objects first.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // IdentityModel gets a fresh IdentityAuthLoginToggle and DeviceUuidFactory; case 17 asks
          // for this model, but this case never asks for DeviceInformation, so the two do not
          // depend on each other in a loop.
          case 0:
          return (T) new IdentityModel(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.deviceUuidFactory());

          // Reached only through bindConfigProvider, so one AppConfigProvider exists per
          // component, around the cached BuildConfiguration of case 2.
          case 1:
          return (T) new AppConfigProvider(readerSDKSingletonComponentImpl.provideBuildConfigurationProvider.get());

          case 2:
          return (T) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.provideBuildConfiguration();

          // Takes SharedPreferences from a fresh sharedPreferences() call.
          case 3:
          return (T) new IdentityPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences());

          // Cached through affiliateModelProvider, so the ReaderOSUtils built here lasts as long
          // as the component.
          case 4:
          return (T) new AffiliateModel(readerSDKSingletonComponentImpl.readerOSUtils());

          case 5:
          return (T) new ReaderConfigurationModel();

          // Passes the raw context field through the Hilt common module's provideContext.
          case 6:
          return (T) HiltBaseCommonModule_Companion_ProvideContextFactory.provideContext(readerSDKSingletonComponentImpl.context);

          case 7:
          return (T) RemoteConfigurationStub_Factory.newInstance();

          case 8:
          return (T) HiltBaseSerializationModule_Companion_ProvideGsonFactory.provideGson();

          case 9:
          return (T) new StubAuthRequestProvider();

          // Passes bindTokenProvider itself rather than an instance, while the JSON-RPC client and
          // login intent provider are fetched now. First use traced: case 0 builds IdentityModel,
          // then case 12 builds the client, which pulls in OkHttpClient (16), DeviceInformation
          // (17, reusing that IdentityModel) and the environment provider (18).
          case 10:
          return (T) rpcReaderManager_Factory.newInstance(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.identityModelProvider.get(), readerSDKSingletonComponentImpl.bindTokenProvider, readerSDKSingletonComponentImpl.provideJsonRpcHttpReaderClientProvider.get(), readerSDKSingletonComponentImpl.loginIntentProvider.get());

          case 11:
          return (T) new StubTokenProvider();

          // Six cached inputs: analytics, observability adapter, JSON-RPC logger stub,
          // OkHttpClient, device information and environment handler.
          case 12:
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory.provideJsonRpcHttpReaderClient(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.bindJsonRpcLoggerStubProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 13:
          return (T) new AnalyticsTrackerStub();

          case 14:
          return (T) new ReaderObservabilityAdapterStub();

          case 15:
          return (T) new JsonRpcLoggerStub();

          // Builds BypassSSLHelper and its FeatureUtils chain on the spot, plus a new stub
          // telemetry factory.
          case 16:
          return (T) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(readerSDKSingletonComponentImpl.bypassSSLHelper(), new OtelOkhttpFactoryStub(), readerSDKSingletonComponentImpl.bindConfigProvider.get());

          // Reads the raw context field and the cached IdentityModel.
          case 17:
          return (T) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.provideDeviceInformation(readerSDKSingletonComponentImpl.context, readerSDKSingletonComponentImpl.identityModelProvider.get());

          // Bound to EnvironmentHandler through bindEnvironmentHandlerProvider; gets its own
          // EnvironmentStorage.
          case 18:
          return (T) new EnvironmentProvider(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.environmentStorage());

          // Gets a new IdentityAuthLoginToggle plus the cached auth request provider and affiliate
          // model.
          case 19:
          return (T) new LoginIntentProvider(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), readerSDKSingletonComponentImpl.affiliateModelProvider.get());

          // Reached only through bindAffiliateHelperProvider; the injectors'
          // readerAffiliateHelper() builds separate helpers with the same arguments.
          case 20:
          return (T) new ReaderAffiliateHelper(readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.affiliateModelProvider.get());

          // Wraps the cached EventBus from case 22, so the wrapper and the raw bus given to
          // CardReaderManager share one bus.
          case 21:
          return (T) new EventBusWrapper(readerSDKSingletonComponentImpl.provideEventBusProvider.get());

          case 22:
          return (T) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory.provideEventBus();

          // Thirteen arguments. First use also builds the preferences manager (24),
          // CardReaderHelper (25, whose USB identifier pulls UsbManager from 26),
          // PermissionManager (27, using 28) and the tip helper (29), plus a fresh
          // BluetoothHelper, UsbPowerCycleManager and CardReaderManager.
          case 23:
          return (T) new ReaderCoreManager(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.bindPermissionUtilsProvider.get(), readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.tipOnCardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.usbPowerCycleManager(), readerSDKSingletonComponentImpl.cardReaderManager());

          // Uses a fresh sharedPreferences() result and the cached Context.
          case 24:
          return (T) new ReaderPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences(), readerSDKSingletonComponentImpl.provideContextProvider.get());

          // Builds its own USB identifier and reads the cached preferences manager and
          // observability adapter.
          case 25:
          return (T) new CardReaderHelper(readerSDKSingletonComponentImpl.soloUsbIdentifier(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get());

          case 26:
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.provideUsbManager(readerSDKSingletonComponentImpl.context);

          // Bound to PermissionUtils; gets new AppPermissionSettings and NotificationPermissionSDK
          // objects and its own PermissionPreferenceStorage.
          case 27:
          return (T) new PermissionManager(readerSDKSingletonComponentImpl.permissionDialogHelperProvider.get(), readerSDKSingletonComponentImpl.permissionPreferenceStorage(), new AppPermissionSettings(), readerSDKSingletonComponentImpl.bindConfigProvider.get(), new NotificationPermissionSDK());

          case 28:
          return (T) new PermissionDialogHelper();

          case 29:
          return (T) new TipOnCardReaderHelper(readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.identityModelProvider.get());

          case 30:
          return (T) new TxResultApi();

          case 31:
          return (T) new ReceiptPrintingHelperStub();

          case 32:
          return (T) new PrintFailureReasonMessageMapper();

          // Needs the cached health tracker from case 34, which is built first if absent.
          case 33:
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.provideLocationManager(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.locationServicesHealthTrackerProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get());

          case 34:
          return (T) new LocationServicesHealthTracker(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get());

          case 35:
          return (T) new OptimizelyStub();

          case 36:
          return (T) new StubLoginFlowTracker();

          case 37:
          // Reads the cached analytics and identity preferences; cached itself, so the login
          // activity always gets the same tracker.
          return (T) new RegisterSerialNumberTracking(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get());

          // Uses the cached OkHttpClient and environment handler.
          case 38:
          return (T) new CancelConsentUnauthenticatedUseCase(readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 39:
          return (T) new FirebaseWrapperStub();

          // Reached through the SingleCheck provider; gets its own PreferenceStorageBuilder.
          case 40:
          return (T) new ReaderMfaPreferenceStorage(readerSDKSingletonComponentImpl.preferenceStorageBuilder());

          case 41:
          return (T) new StubMigrationRepository();

          case 42:
          return (T) new BtTroubleshootingModel();

          // Four cached collaborators; the EMV, setup and firmware controllers and the presenter
          // share this one handler.
          case 43:
          return (T) new ReaderQualityIndicatorEventHandler(readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          // Gets its own MergedCheckoutFeatureFlag; its result feeds every NetworkUtils the
          // component builds.
          case 44:
          return (T) new EndpointResolver(readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          // Takes the receipts service provider itself, so this controller is the one that decides
          // when a new ReceiptsService is built.
          case 45:
          return (T) new CardReaderPaymentFlowController(readerSDKSingletonComponentImpl.provideReceiptServiceProvider, readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          // Not cached: every get() on the receipts service provider runs this case again,
          // building a new IdentityAuthLoginToggle and fetching the cached token provider
          // instance, unlike case 10, which receives the provider.
          case 46:
          return (T) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.provideReceiptService(readerSDKSingletonComponentImpl.identityModelProvider.get(), readerSDKSingletonComponentImpl.bindTokenProvider.get(), readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          // Reads the cached IdentityModel; the transaction status flag and auto-receipt flag
          // share this one provider.
          case 47:
          return (T) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider(readerSDKSingletonComponentImpl.identityModelProvider.get());

          case 48:
          return (T) new BluetoothStateChangeHelper();

          // Fifteen arguments. It asks for the cached Bluetooth Smart discovery controller of case
          // 50, so the setup controller and the presenter share one, while its USB discovery
          // controller and USB identifier are its own.
          case 49:
          return (T) new CardReaderSetupController(readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.readerCoreManagerProvider.get(), readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), readerSDKSingletonComponentImpl.provideLocationManagerProvider.get(), readerSDKSingletonComponentImpl.usbDiscoveryController(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.cardReaderBTSmartDiscoveryControllerProvider.get(), new GetNextTroubleshootingStepUseCase(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.soloUsbIdentifier(), readerSDKSingletonComponentImpl.readerFirmwareUpdateTracking());

          case 50:
          return (T) new CardReaderBTSmartDiscoveryController(readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 51:
          return (T) new CardReaderMetricsHelper();

          case 52:
          return (T) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.provideImageLoader(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get());

          // Asks for the cached PaymentController of case 54 first, so this controller and the
          // presenter share one payment controller; it also gets its own merged checkout flag.
          case 53:
          return (T) new EmvCardReaderController(readerSDKSingletonComponentImpl.paymentControllerProvider.get(), readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          // Uses the cached rpcReaderManager and a new NetworkUtils and merged checkout flag of
          // its own.
          case 54:
          return (T) new PaymentController(readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          // Reads the cached remote config and user details provider; receiptPresenter() passes
          // this one flag to every receipt presenter.
          case 55:
          return (T) new AutoReceiptFeatureFlag(readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), readerSDKSingletonComponentImpl.provideUserDetailsProvider.get());

          // Any id not listed above, for example one added in initialize without a case, ends
          // here.
          default: throw new AssertionError(id);
        }
      }
            public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
                return Offline.getProbes(-7847869027292757059L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$SwitchingProvider", 69);
            }
    }
  }

    // Stateless; create is the only way this component hands out a graph, and each call returns a
    // separate one.
    public static final class Factory implements ReaderSDKSingletonComponent.Factory {
        public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
            // Five slots: 0 and 1 in the constructor, 2 to 4 in create.
            return Offline.getProbes(-1930961249399774865L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent$Factory", 5);
        }

        @Override
        public ReaderSDKSingletonComponent create(Context context) {
            boolean[] zArr = (boolean[]) DaggerReaderSDKSingletonComponentFactoryProbes.get();
            zArr[2] = true;
            Preconditions.checkNotNull(context);
            zArr[3] = true;
            ReaderSDKSingletonComponentImpl componentImpl = new ReaderSDKSingletonComponentImpl(context);
            zArr[4] = true;
            return componentImpl;
        }

        /**
         * Private; callers obtain instances through DaggerReaderSDKSingletonComponent.factory().
         */
        private Factory() {
            boolean[] zArr = (boolean[]) DaggerReaderSDKSingletonComponentFactoryProbes.get();
            zArr[0] = true;
            zArr[1] = true;
        }
    }
}
