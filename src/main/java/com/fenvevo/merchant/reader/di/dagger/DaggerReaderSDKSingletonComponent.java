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

/**
 * Entry point for the reader SDK singleton graph. The constructor is private, so callers go
 * through factory().
 */
public final class DaggerReaderSDKSingletonComponent {
  private DaggerReaderSDKSingletonComponent() {
    // Coverage probes for this class: each index is set once its point is reached.
    // Offline.getProbes sizes the array at 3, so only indices 0 to 2 are valid here, and two sites
    // sharing an index would merge their coverage.
    boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$$ExternalSynthetic$Condy0.get();
    $jacocoData[0] = true;
    $jacocoData[1] = true;
  }

  /**
   * Returns a new Factory on every call. Nothing is cached at this level.
   */
  public static ReaderSDKSingletonComponent.Factory factory() {
    boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$$ExternalSynthetic$Condy0.get();
    ReaderSDKSingletonComponent.Factory temp = new Factory();
    $jacocoData[2] = true;
    return temp;
  }

  /**
   * The lookup, name and type arguments are ignored. The long id and the class path select the
   * probe array, and 3 is its length, matching probe indices 0 to 2 used above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(6591871877939271977L,
        "com/fenvevo/merchant/reader/di/dagger/DaggerReaderSDKSingletonComponent", 3);
  }

  /**
   * Holds the provider fields that every accessor reads. They are not final and are set by
   * initialize, so none may be read before the constructor has finished.
   */
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

    private final Context context;

    /**
     * Stub-typed providers such as this one sit beside interface-typed providers of the same area,
     * for example stubTokenProvider and bindTokenProvider. Keep each pair in step when changing
     * one of them.
     */
    private Provider<AnalyticsTrackerStub> analyticsTrackerStubProvider;

    private Provider<FirebaseWrapperStub> firebaseWrapperStubProvider;

    private Provider<RemoteConfigurationStub> remoteConfigurationStubProvider;

    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<FirebaseWrapper> bindFirebaseWrapperProvider;

    private Provider<Context> provideContextProvider;

    private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;

    private Provider<StubMigrationRepository> stubMigrationRepositoryProvider;

    private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;

    private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;

    private Provider<AppConfigProvider> appConfigProvider;

    private Provider<BuildConfiguration> provideBuildConfigurationProvider;

    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;

    private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

    private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

    private Provider<EndpointResolver> endpointResolverProvider;

    private Provider<AffiliateModel> affiliateModelProvider;

    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    private Provider<ReceiptsService> provideReceiptServiceProvider;

    private Provider<ReceiptPrintingHelperApi> bindReceiptPrinterInterfaceProvider;

    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<OptimizelyStub> optimizelyStubProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<PrintFailureReasonMessageMapper> printFailureReasonMessageMapperProvider;

    private Provider<FailureReasonStringMapper> bindFailuresReasonStringMapperProvider;

    private Provider<ReceiptPrintingHelperStub> receiptPrintingHelperStubProvider;

    private Provider<AffiliateHelper> bindAffiliateHelperProvider;

    private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<EnvironmentProvider> environmentProvider;

    private Provider<UsbManager> provideUsbManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<StubTokenProvider> stubTokenProvider;

    private Provider<TokenProvider> bindTokenProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<JsonRpcLoggerStub> jsonRpcLoggerStubProvider;

    private Provider<JsonRpcLogger> bindJsonRpcLoggerStubProvider;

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

    private Provider<IdentityModel> identityModelProvider;

    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

    private Provider<Optimizely> bindOptimizelyProvider;

    private Provider<RegisterSerialNumberTracking> registerSerialNumberTrackingProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<BtTroubleshootingModel> btTroubleshootingModelProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

    private Provider<ReaderObservabilityAdapterStub> readerObservabilityAdapterStubProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    private Provider<ReaderMfaPreferenceStorage> readerMfaPreferenceStorageProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    private ReaderSDKSingletonComponentImpl(Context contextParam) {
      // Probe 1 is set before initialize and probe 2 after it. If initialize throws, probe 2 stays
      // false, which shows where construction stopped.
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      $jacocoData[0] = true;
      // The self reference and the context are assigned before initialize runs, so both are
      // already set while the providers are wired.
      readerSDKSingletonComponentImpl = this;
      context = contextParam;
      $jacocoData[1] = true;
      initialize(contextParam);
      $jacocoData[2] = true;
    }

    /**
     * Builds a new helper on every call from the current config and featureUtils(). Nothing is
     * cached.
     */
    private BypassSSLHelper bypassSSLHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      BypassSSLHelper temp = new BypassSSLHelper(bindConfigProvider.get(), featureUtils());
      $jacocoData[14] = true;
      return temp;
    }

    /**
     * Each call builds a new BluetoothHelper. cardReaderPresenter() therefore gets its own
     * instance rather than a shared one.
     */
    private BluetoothHelper bluetoothHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      BluetoothHelper temp = new BluetoothHelper(provideContextProvider.get(), bindConfigProvider.get());
      $jacocoData[19] = true;
      return temp;
    }

    /**
     * Each call builds a new manager from the context, event bus, remote config and config
     * providers.
     */
    private CardReaderManager cardReaderManager() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      CardReaderManager temp = new CardReaderManager(provideContextProvider.get(), provideEventBusProvider.get(), bindRemoteConfigProvider.get(), bindConfigProvider.get());
      $jacocoData[23] = true;
      return temp;
    }

    private AppAuthRequestConfigProvider appAuthRequestConfigProvider() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      // LocaleUtils and UriWrapper are created inline on every call rather than taken from a
      // provider, so each config provider gets its own copies.
      AppAuthRequestConfigProvider temp = new AppAuthRequestConfigProvider(provideContextProvider.get(), provideDeviceInformationProvider.get(), bindConfigProvider.get(), new LocaleUtils(), readerMfaPreferenceStorageProvider.get(), new UriWrapper());
      $jacocoData[28] = true;
      return temp;
    }

    /**
     * Each call builds a new controller. networkUtils(), firmwareDownloadController() and
     * readerFirmwareUpdateTracking() are called fresh here, while the other nine arguments come
     * from providers.
     */
    private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      CardReaderFirmwareUpdateController temp = new CardReaderFirmwareUpdateController(readerQualityIndicatorEventHandlerProvider.get(), cardReaderHelperProvider.get(), readerCoreManagerProvider.get(), rpcReaderManagerProvider.get(), networkUtils(), firmwareDownloadController(), eventBusWrapperProvider.get(), readerPreferencesManagerProvider.get(), readerFirmwareUpdateTracking(), bindRemoteConfigProvider.get());
      $jacocoData[38] = true;
      return temp;
    }

    /**
     * Each call builds a new factory. Its GetNextTroubleshootingStepUseCase is separate from the
     * one given to the presenter.
     */
    private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      CardReaderPageViewModel.CardReaderPageViewModelFactory temp = new CardReaderPageViewModel.CardReaderPageViewModelFactory(readerConfigurationModelProvider.get(), cardReaderTileMapper(), merchantActivationCodeMapper(), toggleHeaderMapper(), readerCoreManagerProvider.get(), cardReaderTileHelper(), readerPreferencesManagerProvider.get(), new GetNextTroubleshootingStepUseCase());
      $jacocoData[44] = true;
      return temp;
    }

    /**
     * The factory takes analytics, the identity model and the event bus wrapper, in that order.
     */
    private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory temp = new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(bindAnalyticsProvider.get(), identityModelProvider.get(), eventBusWrapperProvider.get());
      $jacocoData[32] = true;
      return temp;
    }

    /**
     * A new StubIdentityObservabilityLogger is created for every helper, so no logger state is
     * shared between helpers.
     */
    private AccessTokenHelper accessTokenHelper() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      AccessTokenHelper temp = new AccessTokenHelper(this.bindRemoteConfigProvider.get(), this.identityPreferencesManagerProvider.get(), new StubIdentityObservabilityLogger(), identityAuthLoginToggle(), this.rpcReaderManagerProvider.get());
      $jacocoData[17] = true;
      return temp;
    }

    /**
     * The arguments are passed positionally, so reordering the constructor parameters means
     * reordering them here as well.
     */
    private BtTroubleshootingPresenter btTroubleshootingPresenter() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      BtTroubleshootingPresenter temp = new BtTroubleshootingPresenter(readerConfigurationModelProvider.get(), readerPreferencesManagerProvider.get(), cardReaderHelperProvider.get(), bindAnalyticsProvider.get(), bindReaderObservabilityAdapterStubProvider.get(), btTroubleshootingModelProvider.get(), eventBusWrapperProvider.get());
      $jacocoData[33] = true;
      return temp;
    }

    private CardReaderPresenter cardReaderPresenter() {
      boolean[] $jacocoData = (boolean[]) DaggerReaderSDKSingletonComponent$ReaderSDKSingletonComponentImpl$$ExternalSynthetic$Condy0.get();
      // Probe 54 is set before the presenter is built and probe 55 after it. If construction or
      // member injection throws, only 54 is recorded.
      $jacocoData[54] = true;
      // The presenter is built through CardReaderPresenter_Factory.newInstance with 22 positional
      // arguments, then passed through injectCardReaderPresenter for member injection. The
      // argument order must match the constructor exactly. bluetoothHelper() and
      // cardReaderFirmwareUpdateController() build new objects for each presenter, while
      // provider-backed arguments come from the graph.
      CardReaderPresenter temp = injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(bluetoothHelper(), this.cardReaderBTSmartDiscoveryControllerProvider.get(), this.emvCardReaderControllerProvider.get(), this.cardReaderPaymentFlowControllerProvider.get(), this.paymentControllerProvider.get(), this.readerCoreManagerProvider.get(), cardReaderFirmwareUpdateController(), this.readerPreferencesManagerProvider.get(), this.bindReaderObservabilityAdapterStubProvider.get(), this.bindAnalyticsProvider.get(), this.cardReaderMetricsHelperProvider.get(), readerCheckoutTracking(), this.cardReaderHelperProvider.get(), this.provideLocationManagerProvider.get(), this.bindConfigProvider.get(), this.tipOnCardReaderHelperProvider.get(), this.readerQualityIndicatorEventHandlerProvider.get(), this.identityModelProvider.get(), usbDiscoveryController(), this.eventBusWrapperProvider.get(), new GetNextTroubleshootingStepUseCase(), soloUsbIdentifier()));
      $jacocoData[55] = true;
      return temp;
    }
  }
}
