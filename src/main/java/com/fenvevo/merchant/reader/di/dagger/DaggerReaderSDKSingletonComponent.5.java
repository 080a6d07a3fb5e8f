package com.fenvevo.merchant.reader.di.dagger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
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
import com.fenvevo.merchant.reader.identitylib.observability.LoginFlowTracker;
import com.fenvevo.merchant.reader.identitylib.observability.RegisterSerialNumberTracking;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment_MembersInjector;
import com.fenvevo.optimizely.Optimizely;

import javax.inject.Provider;

/**
 * Holder type only: the object graph lives in the nested implementation below.
 */
public final class DaggerReaderSDKSingletonComponent {

  /**
   * Object graph for the reader SDK. It keeps one Provider per binding and uses them to fill the
   * fields of objects that already exist, such as activities, fragments, presenters and adapters,
   * which the platform or caller constructs first.
   */
  public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
    /**
     * None of the Provider fields is final or set here. Every one must be assigned before any
     * inject method runs, or its get() call throws NullPointerException partway through an
     * injection.
     */
    private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;

    private Provider<DeviceInformation> provideDeviceInformationProvider;

    private Provider<EventBusWrapper> eventBusWrapperProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<RemoteConfig> bindRemoteConfigProvider;

    private Provider<ConfigProvider> bindConfigProvider;

    private Provider<Analytics> bindAnalyticsProvider;

    private Provider<Optimizely> bindOptimizelyProvider;

    private Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;

    private Provider<IdentityModel> identityModelProvider;

    private Provider<PermissionUtils> bindPermissionUtilsProvider;

    private Provider<AuthRequestProvider> bindAuthRequestProvider;

    private Provider<LoginFlowTracker> bindLoginFlowTrackerProvider;

    private Provider<RegisterSerialNumberTracking> registerSerialNumberTrackingProvider;

    private Provider<CancelConsentUnauthenticatedUseCase> cancelConsentUnauthenticatedUseCaseProvider;

    private Provider<rpcReaderManager> rpcReaderManagerProvider;

    private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

    private Provider<LoginIntentProvider> loginIntentProvider;

    private Provider<EmvCardReaderController> emvCardReaderControllerProvider;

    private Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

    private Provider<PaymentController> paymentControllerProvider;

    private Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<ReaderCoreManager> readerCoreManagerProvider;

    private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;

    private Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

    private Provider<CardReaderHelper> cardReaderHelperProvider;

    private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;

    private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;

    private Provider<AffiliateModel> affiliateModelProvider;

    private Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

    private Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

    /**
     * Fills every injected member of the presenter in one pass and returns the same object it was
     * given. Each get() is evaluated in order. If one throws, the members set before it stay set
     * and the rest stay unset, so the presenter is left half-wired.
     */
    private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
      // Several dependencies are obtained by calling a method here instead of a Provider field.
      // Whether repeated calls share an instance is decided inside that method.
      CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, bluetoothHelper());
      CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, cardReaderBTSmartDiscoveryControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, emvCardReaderControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, cardReaderPaymentFlowControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMPaymentController(instance, paymentControllerProvider.get());
      CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
      // The same cardReaderFirmwareUpdateController() call also feeds the setup activity. Each
      // injection invokes it again rather than reusing the presenter's value.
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
     * Wires the setup activity. Its members overlap with the presenter's, such as the reader core
     * manager, metrics helper, Bluetooth helper and event bus. Both objects draw them from the
     * same Provider fields, so they see whatever those providers return at injection time.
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
     * ListSelectionFragment is passed to CardReaderPaymentFragment_MembersInjector, so it must
     * remain assignable to that injector's parameter type. The base-type members are filled first,
     * then the fragment's own.
     */
    private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
      CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      // The event bus is injected twice, once through each injector, from the same provider.
      // Removing either call leaves the corresponding field null.
      CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(instance, bindReaderObservabilityAdapterStubProvider.get());
      ListSelectionFragment_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      ListSelectionFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }

    /**
     * The login activity takes the widest set of dependencies in this graph, covering identity,
     * configuration, tracking, environment and device information. Every Provider it touches must
     * already be assigned.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectMLocationManager(instance, provideLocationManagerProvider.get());
      LoginActivity_MembersInjector.injectMAffiliateModel(instance, affiliateModelProvider.get());
      LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, readerAffiliateHelper());
      LoginActivity_MembersInjector.injectMAnalyticsTracker(instance, bindAnalyticsProvider.get());
      LoginActivity_MembersInjector.injectMOptimizelyAnalytics(instance, bindOptimizelyProvider.get());
      // A new stub logger is constructed on every call. Each LoginActivity injection therefore
      // gets its own instance, never one shared through a provider.
      LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(instance, new StubIdentityObservabilityLogger());
      LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance, identityPreferencesManagerProvider.get());
      LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      LoginActivity_MembersInjector.injectMIdentityModel(instance, identityModelProvider.get());
      LoginActivity_MembersInjector.injectMRemoteConfiguration(instance, bindRemoteConfigProvider.get());
      LoginActivity_MembersInjector.injectMPermissionUtils(instance, bindPermissionUtilsProvider.get());
      // The URL utilities, login toggle and view-model factory come from direct method calls
      // rather than Provider fields.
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
     * The adapter needs only the image loader. It is fetched once per injection, so an adapter
     * keeps the instance it received even if the provider later yields another.
     */
    private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
      PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }

    /**
     * Both the reader core manager and the RPC reader manager come from the same providers used by
     * the presenter and the setup or login screens.
     */
    private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment instance) {
      PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance, readerConfigurationModelProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance, readerPreferencesManagerProvider.get());
      // The intent use case comes from a direct method call, evaluated anew for each fragment
      // injected.
      PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, getCardReaderSetupActivityIntentUseCase());
      PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance, readerCoreManagerProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance, bindConfigProvider.get());
      PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance, rpcReaderManagerProvider.get());
      return instance;
    }

    /**
     * This fragment receives only the event bus. Anything else it reads must come from elsewhere,
     * because no other member is set here.
     */
    private PinPlusBluetoothDiscoveryFragment injectPinPlusBluetoothDiscoveryFragment(
        PinPlusBluetoothDiscoveryFragment instance) {
      PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, eventBusWrapperProvider.get());
      return instance;
    }
  }
}
