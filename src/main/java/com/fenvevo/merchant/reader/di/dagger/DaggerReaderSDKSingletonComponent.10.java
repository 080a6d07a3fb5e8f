package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.di.HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory;
import com.fenvevo.base.common.di.HiltBaseCommonModule_Companion_ProvideContextFactory;
import com.fenvevo.base.common.di.HiltBaseSerializationModule_Companion_ProvideGsonFactory;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.network.di.HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory;
import com.fenvevo.merchant.reader.di.dagger.modules.DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory;
import com.fenvevo.merchant.reader.di.hilt.HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthRequestProvider;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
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
import com.fenvevo.merchant.reader.network.rpcReaderManager_Factory;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.platform.NotificationPermissionSDK;
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub;
import com.fenvevo.merchant.reader.tracking.stub.OtelOkhttpFactoryStub;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub_Factory;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.print.contract.ReceiptPrintingHelperStub;
import com.fenvevo.receipts.core.ReceiptsService;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for the reader SDK's singleton-scoped object graph.
 */
public final class DaggerReaderSDKSingletonComponent {
  /**
   * Implementation of ReaderSDKSingletonComponent. Every dependency is reached through a Provider
   * field or a helper method, and the SwitchingProvider cases read those at get() time.
   */
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    /**
     * The raw Context handed to cases 6, 17 and 26. The other cases receive it through
     * provideContextProvider instead.
     */
    private final Context context;

    private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

    /**
     * These Provider fields are not final and are dereferenced inside SwitchingProvider.get(). A
     * case that reaches one while it is still null throws NullPointerException, so every field a
     * case reads must be assigned before that case first runs.
     */
    private Provider<Context> provideContextProvider;

    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<IdentityModel> identityModelProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    private Provider<AffiliateModel> affiliateModelProvider;

    private Provider<AuthRequestProvider> bindAuthRequestProvider;

    private Provider<TokenProvider> bindTokenProvider;

    private Provider<JsonRpcReaderClient> provideJsonRpcHttpReaderClientProvider;

    private Provider<JsonRpcLogger> bindJsonRpcLoggerStubProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    private Provider<PaymentController> paymentControllerProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<UserDetailsProvider> provideUserDetailsProvider;

    private Provider<ReceiptsService> provideReceiptServiceProvider;

    private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<PermissionDialogHelper> permissionDialogHelperProvider;

    private Provider<BuildConfiguration> provideBuildConfigurationProvider;

    private Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    // Builds the binding selected by id on each call.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Back-reference used to reach the sibling providers and helper methods of the owning
       * component.
       */
      private final ReaderSDKSingletonComponentImpl readerSDKSingletonComponentImpl;

      /**
       * Selects the switch case. It must be one of 0 to 55, and a given id always builds the same
       * type.
       */
      private final int id;

      /**
       * The cast to T is unchecked. A provider typed for one class but created with another id
       * fails with ClassCastException at the caller, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No instance is kept here: every call reruns the case. Each nested get() asks its own
        // provider in turn, so building one object can build a whole dependency chain.
        switch (id) {
          case 0:
          // IdentityModel depends on the auth request provider and identity preferences, while
          // cases 10, 17, 29, 46 and 47 depend on IdentityModel. Adding a dependency from
          // IdentityModel back to any of those would form a cycle.
          return (T) new IdentityModel(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.deviceUuidFactory());

          case 1:
          return (T) new AppConfigProvider(readerSDKSingletonComponentImpl.provideBuildConfigurationProvider.get());

          case 2:
          // The build configuration comes from a static factory with no inputs; case 1 wraps it in
          // AppConfigProvider.
          return (T) DaggerSDKSingletonModule_Companion_ProvideBuildConfigurationFactory.provideBuildConfiguration();

          case 3:
          return (T) new IdentityPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences());

          case 4:
          return (T) new AffiliateModel(readerSDKSingletonComponentImpl.readerOSUtils());

          case 5:
          return (T) new ReaderConfigurationModel();

          case 6:
          // Wraps the component's stored context.
          return (T) HiltBaseCommonModule_Companion_ProvideContextFactory.provideContext(readerSDKSingletonComponentImpl.context);

          case 7:
          return (T) RemoteConfigurationStub_Factory.newInstance();

          case 8:
          return (T) HiltBaseSerializationModule_Companion_ProvideGsonFactory.provideGson();

          case 9:
          return (T) new StubAuthRequestProvider();

          case 10:
          // bindTokenProvider is passed as a Provider, not resolved here. The token provider is
          // therefore looked up only when rpcReaderManager calls get() on it, and may be obtained
          // more than once.
          return (T) rpcReaderManager_Factory.newInstance(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.identityModelProvider.get(), readerSDKSingletonComponentImpl.bindTokenProvider, readerSDKSingletonComponentImpl.provideJsonRpcHttpReaderClientProvider.get(), readerSDKSingletonComponentImpl.loginIntentProvider.get());

          case 11:
          return (T) new StubTokenProvider();

          case 12:
          // Pulls analytics, observability adapter, logger, OkHttp client, device information and
          // environment handler, in this order. Resolving the device information also resolves
          // IdentityModel.
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideJsonRpcHttpReaderClientFactory.provideJsonRpcHttpReaderClient(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.bindJsonRpcLoggerStubProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 13:
          // Cases 13 to 15 return stub classes for analytics tracking, reader observability and
          // JSON-RPC logging, so anything built from these ids receives those stubs.
          return (T) new AnalyticsTrackerStub();

          case 14:
          return (T) new ReaderObservabilityAdapterStub();

          case 15:
          return (T) new JsonRpcLoggerStub();

          case 16:
          // A new OtelOkhttpFactoryStub is created on every run of this case rather than drawn
          // from a provider.
          return (T) HiltBaseNetworkModule_Companion_ProvideOkHttpClientFactory.provideOkHttpClient(readerSDKSingletonComponentImpl.bypassSSLHelper(), new OtelOkhttpFactoryStub(), readerSDKSingletonComponentImpl.bindConfigProvider.get());

          case 17:
          // Uses the raw context field, not provideContextProvider, together with IdentityModel.
          return (T) HiltReaderMobileDeviceModule_Companion_ProvideDeviceInformationFactory.provideDeviceInformation(readerSDKSingletonComponentImpl.context, readerSDKSingletonComponentImpl.identityModelProvider.get());

          case 18:
          return (T) new EnvironmentProvider(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.environmentStorage());

          case 19:
          return (T) new LoginIntentProvider(readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.bindAuthRequestProvider.get(), readerSDKSingletonComponentImpl.affiliateModelProvider.get());

          case 20:
          return (T) new ReaderAffiliateHelper(readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.affiliateModelProvider.get());

          case 21:
          return (T) new EventBusWrapper(readerSDKSingletonComponentImpl.provideEventBusProvider.get());

          case 22:
          return (T) HiltBaseCommonEventBusModule_Companion_ProvideEventBusFactory.provideEventBus();

          case 23:
          // Resolves thirteen dependencies at once, so asking for this manager triggers each of
          // their providers. usbPowerCycleManager() and cardReaderManager() are called directly
          // rather than through stored providers.
          return (T) new ReaderCoreManager(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.bindPermissionUtilsProvider.get(), readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get(), readerSDKSingletonComponentImpl.tipOnCardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.usbPowerCycleManager(), readerSDKSingletonComponentImpl.cardReaderManager());

          case 24:
          return (T) new ReaderPreferencesManager(readerSDKSingletonComponentImpl.sharedPreferences(), readerSDKSingletonComponentImpl.provideContextProvider.get());

          case 25:
          return (T) new CardReaderHelper(readerSDKSingletonComponentImpl.soloUsbIdentifier(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get());

          case 26:
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideUsbManagerFactory.provideUsbManager(readerSDKSingletonComponentImpl.context);

          case 27:
          // AppPermissionSettings and NotificationPermissionSDK are constructed inline on each
          // call. Only the dialog helper, the permission storage and the config come from
          // elsewhere.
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

          case 33:
          return (T) HiltReaderDependenciesSingletonModule_Companion_ProvideLocationManagerFactory.provideLocationManager(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.locationServicesHealthTrackerProvider.get(), readerSDKSingletonComponentImpl.bindConfigProvider.get());

          case 34:
          return (T) new LocationServicesHealthTracker(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get());

          case 35:
          return (T) new OptimizelyStub();

          case 36:
          return (T) new StubLoginFlowTracker();

          case 37:
          return (T) new RegisterSerialNumberTracking(readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.identityPreferencesManagerProvider.get());

          case 38:
          return (T) new CancelConsentUnauthenticatedUseCase(readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 39:
          return (T) new FirebaseWrapperStub();

          case 40:
          return (T) new ReaderMfaPreferenceStorage(readerSDKSingletonComponentImpl.preferenceStorageBuilder());

          case 41:
          return (T) new StubMigrationRepository();

          case 42:
          return (T) new BtTroubleshootingModel();

          case 43:
          return (T) new ReaderQualityIndicatorEventHandler(readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 44:
          return (T) new EndpointResolver(readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 45:
          // The receipt service is passed as its Provider, so it is resolved only when the
          // controller asks for it. rpcReaderManager, by contrast, is resolved immediately.
          return (T) new CardReaderPaymentFlowController(readerSDKSingletonComponentImpl.provideReceiptServiceProvider, readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 46:
          // Shares the identity, token, device information, HTTP client and environment
          // dependencies with the JSON-RPC client path.
          return (T) HiltReaderReceiptModule_Companion_ProvideReceiptServiceFactory.provideReceiptService(readerSDKSingletonComponentImpl.identityModelProvider.get(), readerSDKSingletonComponentImpl.bindTokenProvider.get(), readerSDKSingletonComponentImpl.identityAuthLoginToggle(), readerSDKSingletonComponentImpl.provideDeviceInformationProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get(), readerSDKSingletonComponentImpl.bindEnvironmentHandlerProvider.get());

          case 47:
          return (T) DaggerSDKSingletonModule_Companion_ProvideUserDetailsProviderFactory.provideUserDetailsProvider(readerSDKSingletonComponentImpl.identityModelProvider.get());

          case 48:
          return (T) new BluetoothStateChangeHelper();

          case 49:
          // Takes fifteen arguments. GetNextTroubleshootingStepUseCase is constructed fresh per
          // call, and bluetoothHelper(), usbDiscoveryController(), soloUsbIdentifier() and
          // readerFirmwareUpdateTracking() are called directly.
          return (T) new CardReaderSetupController(readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.readerCoreManagerProvider.get(), readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), readerSDKSingletonComponentImpl.provideLocationManagerProvider.get(), readerSDKSingletonComponentImpl.usbDiscoveryController(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.bindReaderObservabilityAdapterStubProvider.get(), readerSDKSingletonComponentImpl.cardReaderBTSmartDiscoveryControllerProvider.get(), new GetNextTroubleshootingStepUseCase(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get(), readerSDKSingletonComponentImpl.soloUsbIdentifier(), readerSDKSingletonComponentImpl.readerFirmwareUpdateTracking());

          case 50:
          return (T) new CardReaderBTSmartDiscoveryController(readerSDKSingletonComponentImpl.bluetoothHelper(), readerSDKSingletonComponentImpl.bindAnalyticsProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 51:
          return (T) new CardReaderMetricsHelper();

          case 52:
          return (T) DaggerSDKSingletonModule_Companion_ProvideImageLoaderFactory.provideImageLoader(readerSDKSingletonComponentImpl.provideContextProvider.get(), readerSDKSingletonComponentImpl.provideOkHttpClientProvider.get());

          case 53:
          // Depends on the payment controller, which itself resolves rpcReaderManager. Both read
          // rpcReaderManager through the same provider field.
          return (T) new EmvCardReaderController(readerSDKSingletonComponentImpl.paymentControllerProvider.get(), readerSDKSingletonComponentImpl.readerConfigurationModelProvider.get(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.readerQualityIndicatorEventHandlerProvider.get(), readerSDKSingletonComponentImpl.cardReaderHelperProvider.get(), readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 54:
          return (T) new PaymentController(readerSDKSingletonComponentImpl.rpcReaderManagerProvider.get(), readerSDKSingletonComponentImpl.networkUtils(), readerSDKSingletonComponentImpl.readerPreferencesManagerProvider.get(), readerSDKSingletonComponentImpl.mergedCheckoutFeatureFlag(), readerSDKSingletonComponentImpl.eventBusWrapperProvider.get());

          case 55:
          return (T) new AutoReceiptFeatureFlag(readerSDKSingletonComponentImpl.bindRemoteConfigProvider.get(), readerSDKSingletonComponentImpl.provideUserDetailsProvider.get());

          // Any id outside 0 to 55 ends here, and the AssertionError carries the id so a
          // misnumbered provider can be identified.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
