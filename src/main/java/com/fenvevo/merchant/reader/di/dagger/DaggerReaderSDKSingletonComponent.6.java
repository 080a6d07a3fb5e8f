package com.fenvevo.merchant.reader.di.dagger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.ui.BtTroubleshootingFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment_MembersInjector;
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

import javax.inject.Provider;

public final class DaggerReaderSDKSingletonComponent {

    /**
     * Implements ReaderSDKSingletonComponent by filling the injected fields of Android screens and
     * SDK objects after they exist. Fragments and activities are created by the framework through
     * no-argument constructors, so their dependencies arrive through these member-injection
     * methods rather than through constructors.
     */
    public static final class ReaderSDKSingletonComponentImpl implements ReaderSDKSingletonComponent {
        /**
         * Every provider field must be assigned before any inject method runs, because each inject
         * method calls get() on these fields and a null field throws NullPointerException there.
         * Whether repeated get() calls return one shared instance depends on the provider, not on
         * this class.
         */
        private Provider<AffiliateModel> affiliateModelProvider;
        private Provider<BluetoothStateChangeHelper> bluetoothStateChangeHelperProvider;
        private Provider<ImageLoader> provideImageLoaderProvider;
        private Provider<ReaderConfigurationModel> readerConfigurationModelProvider;
        private Provider<EventBusWrapper> eventBusWrapperProvider;
        private Provider<ReaderObservabilityAdapterApi> bindReaderObservabilityAdapterStubProvider;
        private Provider<Analytics> bindAnalyticsProvider;
        private Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
        private Provider<ConfigProvider> bindConfigProvider;
        private Provider<CardReaderSetupController> cardReaderSetupControllerProvider;
        private Provider<CardReaderHelper> cardReaderHelperProvider;
        private Provider<ReaderCoreManager> readerCoreManagerProvider;
        private Provider<PermissionUtils> bindPermissionUtilsProvider;
        private Provider<LocationManager> provideLocationManagerProvider;
        private Provider<EnvironmentHandler> bindEnvironmentHandlerProvider;
        private Provider<LoginIntentProvider> loginIntentProvider;
        private Provider<AuthRequestProvider> bindAuthRequestProvider;

        /**
         * Each inject method returns the same instance it received, so a caller can inject and use
         * the object in one expression.
         */
        private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(PinPlusBtMoreHelpFragment instance) {
            PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            // The OS utilities come from a factory method on this component, not from a stored
            // provider, so they are resolved again on every injection.
            PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
            return instance;
        }

        private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(PinPlusOverlayPageFragment instance) {
            PinPlusOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            PinPlusOverlayPageFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * Supertype fields are injected before the subclass's own fields. The discovery-fragment
         * injector fills the inherited event bus wrapper, and then the subclass injector adds the
         * setup controller.
         */
        private PinPlusSelectBtSmartDiscoveryFragment injectPinPlusSelectBtSmartDiscoveryFragment(PinPlusSelectBtSmartDiscoveryFragment instance) {
            PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            PinPlusSelectBtSmartDiscoveryFragment_MembersInjector.injectMSetupController(instance, this.cardReaderSetupControllerProvider.get());
            return instance;
        }

        private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment instance) {
            PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
            return instance;
        }

        private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment instance) {
            // The first three calls fill fields declared on the troubleshooting base fragment.
            // Only the remaining calls target PinPlusBtToggleFragment itself.
            BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            // The presenter comes from a factory method, so each injected fragment gets whatever
            // that method returns at injection time rather than a value held by this component.
            BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, this.btTroubleshootingPresenter());
            BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, this.bluetoothHelper());
            PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance, this.bluetoothStateChangeHelperProvider.get());
            PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            return instance;
        }

        private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(PinPlusFirmwareUploadFailedFragment instance) {
            PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            return instance;
        }

        private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(PinPlusFirmwareUploadOngoingFragment instance) {
            PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment instance) {
            // A new use case is constructed on every injection, so two ReaderNotFoundFragment
            // instances never share this object.
            ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(instance, new GetReaderNotFoundUiModelUseCase());
            ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCase());
            return instance;
        }

        private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment instance) {
            // Built with new on each call, like the not-found use case above, so each selection
            // fragment holds its own instance.
            ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(instance, new GetReaderSelectionIconUseCase());
            ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance, this.getReaderMarketingNameUseCase());
            // The country-based reader array use case is resolved through a factory method at
            // injection time.
            ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(instance, this.getTroubleshootedReaderArrayByCountryUseCase());
            return instance;
        }

        private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(StopAutoReceiptsNotificationModal instance) {
            StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance, this.bindAnalyticsProvider.get());
            StopAutoReceiptsNotificationModal_MembersInjector.injectEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * SumUpBtSmartScanner is not a screen, but it is filled the same way after construction.
         * The Bluetooth state helper, observability adapter and analytics are unset until this
         * runs.
         */
        private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
            SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance, this.bluetoothStateChangeHelperProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(instance, this.bindReaderObservabilityAdapterStubProvider.get());
            SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance, this.bindAnalyticsProvider.get());
            return instance;
        }

        /**
         * The core state receives the config provider and the reader core manager first, then
         * logout utilities and the environment handler. Any code in it that reads these fields
         * must run after this method.
         */
        private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState instance) {
            ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance, this.readerCoreManagerProvider.get());
            // The injected value is the result of logoutReaderUtils() at this moment, not a
            // provider, so later calls to that method do not affect this instance.
            ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(instance, this.logoutReaderUtils());
            ReaderModuleCoreState_MembersInjector.injectMEnvironmentHandler(instance, this.bindEnvironmentHandlerProvider.get());
            return instance;
        }

        /**
         * The login activity gets location, permission, view-model, intent, affiliate, event bus
         * and auth-request dependencies in one pass. All seven are set by the time this method
         * returns.
         */
        private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
            SSOLoginActivity_MembersInjector.injectLocationManager(instance, this.provideLocationManagerProvider.get());
            SSOLoginActivity_MembersInjector.injectPermissionUtils(instance, this.bindPermissionUtilsProvider.get());
            // The view-model factory is produced by a factory method, so each activity injection
            // obtains its own factory result.
            SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, this.sSOLoginViewModelFactory());
            SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance, this.loginIntentProvider.get());
            SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(instance, this.readerAffiliateHelper());
            SSOLoginActivity_MembersInjector.injectEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            SSOLoginActivity_MembersInjector.injectAuthRequestProvider(instance, this.bindAuthRequestProvider.get());
            return instance;
        }

        /**
         * The three CardReaderPaymentFragment calls fill inherited payment-fragment fields first.
         * The SignatureFragment calls follow, so a field both injectors write keeps the value from
         * the later call.
         */
        private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            SignatureFragment_MembersInjector.injectMReaderCoreManager(instance, this.readerCoreManagerProvider.get());
            SignatureFragment_MembersInjector.injectMImageLoader(instance, this.provideImageLoaderProvider.get());
            SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance, this.readerConfigurationModelProvider.get());
            // The event bus wrapper is requested from the provider a second time here, after the
            // inherited injection at the top of this method.
            SignatureFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }

        /**
         * Inherited payment-fragment fields are filled first, then ReadCardFragment's own. The
         * affiliate model and event bus wrapper are each requested twice, once per injector, with
         * the later write landing last.
         */
        private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
            CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.bindConfigProvider.get());
            CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            ReadCardFragment_MembersInjector.injectMImageLoader(instance, this.provideImageLoaderProvider.get());
            ReadCardFragment_MembersInjector.injectMAffiliateModel(instance, this.affiliateModelProvider.get());
            // The affiliate helper is resolved through a factory method, the same one used for the
            // login activity.
            ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, this.readerAffiliateHelper());
            ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance, this.readerPreferencesManagerProvider.get());
            ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance, this.cardReaderHelperProvider.get());
            // The setup-activity intent use case is obtained at injection time through a factory
            // method on this component.
            ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance, this.getCardReaderSetupActivityIntentUseCase());
            ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance, this.btTroubleshootingPresenter());
            ReadCardFragment_MembersInjector.injectMPermissionUtils(instance, this.bindPermissionUtilsProvider.get());
            // The card reader presenter is resolved through a factory method and set before the
            // final event bus injection.
            ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, this.cardReaderPresenter());
            ReadCardFragment_MembersInjector.injectMEventBusWrapper(instance, this.eventBusWrapperProvider.get());
            return instance;
        }
    }
}
