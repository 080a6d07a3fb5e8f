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
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.ReaderMfaPreferenceStorage;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLogger;
import com.fenvevo.merchant.reader.monitoring.cube.JsonRpcLoggerStub;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.monitoring.reader.stub.ReaderObservabilityAdapterStub;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.print.PrintFailureReasonMessageMapper;
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub;
import com.fenvevo.merchant.reader.tracking.stub.FirebaseWrapperStub;
import com.fenvevo.merchant.reader.tracking.stub.OptimizelyStub;
import com.fenvevo.merchant.reader.troubleshooting.model.BtTroubleshootingModel;
import com.fenvevo.migration.MigrationTrialRepository;
import com.fenvevo.optimizely.Optimizely;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.ReceiptPrintingHelperStub;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.receipts.core.ReceiptsService;
import com.fenvevo.txresult.api.autoreceipt.AutoReceiptFeatureFlag;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * The bind* assignments in initialize cast an implementation provider to a raw Provider before
 * scoping it, because Provider<Impl> is not assignable to Provider<Interface>. Those raw,
 * unchecked conversions are why these warnings are suppressed.
 */
@SuppressWarnings({
    "rawtypes",
    "unchecked",
    "varargs"
})
public final class DaggerReaderSDKSingletonComponent {
  // Holds one provider per binding. A DoubleCheck-wrapped provider yields one instance per
  // instance of this component, not one per process, so two components never share those objects.
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    /**
     * These fields are written only in initialize. Reading one before initialize has run gives
     * null.
     */
    private Provider<AffiliateModel> affiliateModelProvider;

    /**
     * This provider and the other unscoped implementation providers are not memoized themselves.
     * Only their bind* wrapper caches, so callers should use the bind* field to get the shared
     * instance.
     */
    private Provider<AnalyticsTrackerStub> analyticsTrackerStubProvider;

    private Provider<AppConfigProvider> appConfigProvider;

    private Provider<AutoReceiptFeatureFlag> autoReceiptFeatureFlagProvider;

    private Provider<AffiliateHelper> bindAffiliateHelperProvider;

    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<AuthRequestProvider> bindAuthRequestProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

    private Provider<FailureReasonStringMapper> bindFailuresReasonStringMapperProvider;

    private Provider<FirebaseWrapper> bindFirebaseWrapperProvider;

    private Provider<JsonRpcLogger> bindJsonRpcLoggerStubProvider;

    private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;

    private Provider<MigrationTrialRepository> bindMigrationTrialRepositoryProvider;

    private Provider<Optimizely> bindOptimizelyProvider;

    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    private Provider<ReceiptPrintingHelperApi> bindReceiptPrinterInterfaceProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<TokenProvider> bindTokenProvider;

    private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

    private Provider<BtTroubleshootingModel> btTroubleshootingModelProvider;

    private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

    private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

    private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

    private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;

    private Provider<EmvCardReaderController> emvCardReaderControllerProvider;

    private Provider<EndpointResolver> endpointResolverProvider;

    private Provider<EnvironmentProvider> environmentProvider;

    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<FirebaseWrapperStub> firebaseWrapperStubProvider;

    private Provider<IdentityModel> identityModelProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<JsonRpcLoggerStub> jsonRpcLoggerStubProvider;

    private Provider<LocationServicesHealthTracker> locationServicesHealthTrackerProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    private Provider<OptimizelyStub> optimizelyStubProvider;

    private Provider<PaymentController> paymentControllerProvider;

    private Provider<PermissionDialogHelper> permissionDialogHelperProvider;

    private Provider<PermissionManager> permissionManagerProvider;

    private Provider<PrintFailureReasonMessageMapper> printFailureReasonMessageMapperProvider;

    private Provider<BuildConfiguration> provideBuildConfigurationProvider;

    private Provider<Context> provideContextProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventBus> provideEventBusProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<JsonRpcReaderClient> provideJsonRpcHttpReaderClientProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ReceiptsService> provideReceiptServiceProvider;

    private Provider<UsbManager> provideUsbManagerProvider;

    private Provider<UserDetailsProvider> provideUserDetailsProvider;

    private Provider<ReaderAffiliateHelper> readerAffiliateHelperProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<ReaderMfaPreferenceStorage> readerMfaPreferenceStorageProvider;

    private Provider<ReaderObservabilityAdapterStub> readerObservabilityAdapterStubProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

    private Provider<ReceiptPrintingHelperStub> receiptPrintingHelperStubProvider;

    // Creates the providers; each bind* provider wraps the provider of its implementation in a scoped check.
    private void initialize(final Context contextParam) {
      // DoubleCheck.provider runs the wrapped provider at most once. It uses double-checked
      // locking, so concurrent first calls still see a single instance. Creation waits until the
      // first get(), not until this line.
      this.provideBuildConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<BuildConfiguration>(readerSDKSingletonComponentImpl, 2));
      // This provider is left unscoped because bindConfigProvider caches it. Scoping it here as
      // well would add a second cache of the same object without changing behaviour.
      this.appConfigProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 1);
      // With this line, every ConfigProvider request returns the same AppConfigProvider. A direct
      // get() on appConfigProvider builds a fresh one each time, so the two paths give different
      // objects.
      this.bindConfigProvider = DoubleCheck.provider((Provider) appConfigProvider);
      this.identityPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<IdentityPreferencesManager>(readerSDKSingletonComponentImpl, 3));
      this.readerConfigurationModelProvider = DoubleCheck.provider(new SwitchingProvider<ReaderConfigurationModel>(readerSDKSingletonComponentImpl, 5));
      this.affiliateModelProvider = DoubleCheck.provider(new SwitchingProvider<AffiliateModel>(readerSDKSingletonComponentImpl, 4));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(readerSDKSingletonComponentImpl, 6));
      this.remoteConfigurationStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 7);
      this.bindRemoteConfigProvider = DoubleCheck.provider((Provider) remoteConfigurationStubProvider);
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(readerSDKSingletonComponentImpl, 8));
      this.stubAuthRequestProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 9);
      this.bindAuthRequestProvider = DoubleCheck.provider((Provider) stubAuthRequestProvider);
      // The number passed to SwitchingProvider is the only thing that selects what it builds. The
      // ids here do not follow line order (0 comes after 8, 2 before 1), so a binding must be
      // found by id, never by position.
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
      // PermissionUtils requests are served by the PermissionManager binding. Code that asks for
      // PermissionUtils and code that asks for PermissionManager do not share an instance, because
      // permissionManagerProvider is unscoped.
      this.bindPermissionUtilsProvider = DoubleCheck.provider((Provider) permissionManagerProvider);
      this.tipOnCardReaderHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 29));
      this.readerCoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderCoreManager>(readerSDKSingletonComponentImpl, 23));
      this.txResultApiProvider = DoubleCheck.provider(new SwitchingProvider<>(readerSDKSingletonComponentImpl, 30));
      this.receiptPrintingHelperStubProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 31);
      // Receipt printing is bound to the stub implementation through the same pattern as the other
      // bind* lines. Swapping in a real implementation means changing the provider wrapped here,
      // not the bind* field's type.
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
      // SingleCheck caches without locking. If two threads make the first get() at the same
      // moment, the factory can run more than once. Later calls see only one of the results, so
      // this binding must tolerate a duplicate construction.
      this.readerMfaPreferenceStorageProvider = SingleCheck.provider(new SwitchingProvider<ReaderMfaPreferenceStorage>(readerSDKSingletonComponentImpl, 40));
      this.stubMigrationRepositoryProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 41);
      this.bindMigrationTrialRepositoryProvider = DoubleCheck.provider((Provider) stubMigrationRepositoryProvider);
      this.btTroubleshootingModelProvider = DoubleCheck.provider(new SwitchingProvider<BtTroubleshootingModel>(readerSDKSingletonComponentImpl, 42));
      this.readerQualityIndicatorEventHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ReaderQualityIndicatorEventHandler>(readerSDKSingletonComponentImpl, 43));
      this.endpointResolverProvider = DoubleCheck.provider(new SwitchingProvider<EndpointResolver>(readerSDKSingletonComponentImpl, 44));
      // The receipt service is the only provide* binding here left unscoped. Each get() runs its
      // factory again, so the payment flow controller built next does not share its instance with
      // other consumers.
      this.provideReceiptServiceProvider = new SwitchingProvider<>(readerSDKSingletonComponentImpl, 46);
      // Id 45 is assigned after id 46, the receipt service, following the same higher-id-first
      // pattern.
      this.cardReaderPaymentFlowControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderPaymentFlowController>(readerSDKSingletonComponentImpl, 45));
      this.provideUserDetailsProvider = DoubleCheck.provider(new SwitchingProvider<UserDetailsProvider>(readerSDKSingletonComponentImpl, 47));
      this.bluetoothStateChangeHelperProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothStateChangeHelper>(readerSDKSingletonComponentImpl, 48));
      this.cardReaderBTSmartDiscoveryControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderBTSmartDiscoveryController>(readerSDKSingletonComponentImpl, 50));
      this.cardReaderSetupControllerProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderSetupController>(readerSDKSingletonComponentImpl, 49));
      this.cardReaderMetricsHelperProvider = DoubleCheck.provider(new SwitchingProvider<CardReaderMetricsHelper>(readerSDKSingletonComponentImpl, 51));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(readerSDKSingletonComponentImpl, 52));
      this.paymentControllerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentController>(readerSDKSingletonComponentImpl, 54));
      this.emvCardReaderControllerProvider = DoubleCheck.provider(new SwitchingProvider<EmvCardReaderController>(readerSDKSingletonComponentImpl, 53));
      // This is the last assignment. Every field above is non-null only after this method returns,
      // and nothing here calls get(), so no instance exists yet when initialize ends.
      this.autoReceiptFeatureFlagProvider = DoubleCheck.provider(new SwitchingProvider<AutoReceiptFeatureFlag>(readerSDKSingletonComponentImpl, 55));
    }
  }
}
