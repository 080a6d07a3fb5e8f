/*
 * Builds and serves the reader module's dependency graph for one Context and ReaderEntryPoint
 * pair. Factory.create null-checks both arguments and builds ReaderAppSingletonComponentImpl,
 * which stores the entry point and then wires two memoized providers through SwitchingProvider.
 * Objects owned elsewhere are read from the entry point on every request, with no caching here,
 * and each is checked for null with Dagger's Preconditions. Helpers built here come from private
 * builder methods that make a new object per call. The inject overloads pass a screen or helper to
 * an injectX method, which sets its fields in superclass-first order through the MembersInjector
 * helpers.
 */
package com.fenvevo.merchant.reader.di.dagger;

import android.content.Context;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.featureflag.FeatureFlagPreferenceManager;
import com.fenvevo.base.common.featureflag.FeatureFlagProvider;
import com.fenvevo.base.common.featureflag.FeatureUtils;
import com.fenvevo.base.common.network.UriWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.base.common.util.OSUtils;
import com.fenvevo.base.common.util.UrlUtils;
import com.fenvevo.base.common.util.WebUtil;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.ReaderModuleCoreState_MembersInjector;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsActivity_MembersInjector;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptSettingsViewModel;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal;
import com.fenvevo.merchant.reader.autoreceipt.StopAutoReceiptsNotificationModal_MembersInjector;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner;
import com.fenvevo.merchant.reader.bluetooth.SumUpBtSmartScanner_MembersInjector;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.FirmwareDownloadController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderTileHelper;
import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import com.fenvevo.merchant.reader.helpers.MergedCheckoutFeatureFlag;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenFeatureFlag;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.helpers.TransactionSuccessScreenFactory;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.authlogin.LoginViewModel;
import com.fenvevo.merchant.reader.identitylib.authlogin.RegisterSsoFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.models.RegisterRemoteConfig;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.AppAuthRequestConfigProvider;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.ReaderMfaPreferenceStorage;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginActivity_MembersInjector;
import com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin.SSOLoginViewModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.jsonEnvelope_MembersInjector;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction_MembersInjector;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_Factory;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter_MembersInjector;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.tracking.ReaderFirmwareUpdateTracking;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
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
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.PinPlusBtToggleFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment;
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothResetInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBluetoothSetupInstructionsUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtConnectionFailureUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetBtResetOptionUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderNotFoundUiModelUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.ui.FeatureSettingsUpdateHandler;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPaymentAPIDrivenPageActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity;
import com.fenvevo.merchant.reader.ui.activities.CardReaderSetupActivity_MembersInjector;
import com.fenvevo.merchant.reader.ui.activities.PaymentSettingsActivity;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter;
import com.fenvevo.merchant.reader.ui.adapters.ListSelectionAdapter_ViewHolder_MembersInjector;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter;
import com.fenvevo.merchant.reader.ui.adapters.PaymentSettingAdapter_MembersInjector;
import com.fenvevo.merchant.reader.ui.animations.CheckoutAnimationController;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ApplicationSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment;
import com.fenvevo.merchant.reader.ui.fragments.CardReaderPaymentFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment;
import com.fenvevo.merchant.reader.ui.fragments.ListSelectionFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment;
import com.fenvevo.merchant.reader.ui.fragments.PaymentSettingsFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.PinPlusBluetoothDiscoveryFragment;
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
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxFailedFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment;
import com.fenvevo.merchant.reader.ui.fragments.TxSuccessFragment_MembersInjector;
import com.fenvevo.merchant.reader.ui.mapper.CardReaderTileMapper;
import com.fenvevo.merchant.reader.ui.mapper.MerchantActivationCodeMapper;
import com.fenvevo.merchant.reader.ui.mapper.ToggleHeaderMapper;
import com.fenvevo.merchant.reader.ui.views.ClearableAutoCompleteTextView;
import com.fenvevo.merchant.reader.usecase.GetBaseSupportUrlByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderPageIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.fenvevo.merchant.reader.usecase.GetMobileDeviceTypeUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;
import com.fenvevo.merchant.reader.usecase.ToggleBluetoothUseCase;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;
import com.fenvevo.merchant.reader.util.LogoutReaderUtils;
import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;
import com.fenvevo.merchant.reader.viewmodels.CardReaderPageViewModel;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.txresult.api.TxResultApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Only static entry points live here, and the private constructor blocks instances, so a caller
 * starts with factory() and then calls create on the result.
 */
public final class DaggerReaderAppSingletonComponent {

   private DaggerReaderAppSingletonComponent() {
      boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
      probes[0] = true;
      probes[1] = true;
   }

   /**
    * The returned Factory holds no fields, so every instance it returns behaves the same. Any
    * number may be created, and each create call on any of them still builds a separate component.
    */
   public static ReaderAppSingletonComponent.Factory factory() {
      boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
      Factory factory = new Factory();
      probes[2] = true;
      return factory;
   }

   /**
    * Fetches the boolean coverage array that the JaCoCo Offline runtime keeps for this class.
    * Every method here calls it first and then flags its slots one by one as statements finish. A
    * slot left false marks a step that never ran, for example because a null check before it
    * threw.
    */
   public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
      return Offline.getProbes(1253745182411932390L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderAppSingletonComponent", 3);
   }

   /**
    * Implements the component's factory interface with no state of its own. The private
    * constructor means the only way to get one is DaggerReaderAppSingletonComponent.factory().
    */
   public static final class Factory implements ReaderAppSingletonComponent.Factory {

      private Factory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[0] = true;
         probes[1] = true;
      }

      /**
       * Checks both arguments before building anything, so a null Context or entry point fails
       * here with a NullPointerException rather than later inside a builder. Each call returns a
       * new, independent component with its own memoized providers. Two create calls therefore
       * yield two separate EndpointResolver instances and two separate MFA preference storages.
       */
      @Override
      public ReaderAppSingletonComponent create(Context context, ReaderEntryPoint readerEntryPoint) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[2] = true;
         // The checks run in parameter order, so when both arguments are null the failure is
         // reported for the context first.
         Preconditions.checkNotNull(context);
         probes[3] = true;
         Preconditions.checkNotNull(readerEntryPoint);
         probes[4] = true;
         // The constructor takes the entry point first and the context second, the reverse of this
         // method's parameters; the differing types keep a swap from compiling.
         ReaderAppSingletonComponentImpl impl = new ReaderAppSingletonComponentImpl(readerEntryPoint, context);
         probes[5] = true;
         return impl;
      }

      /**
       * Nested classes keep their own coverage arrays, separate from the outer class's array, so
       * these slot indexes do not collide with those in DaggerReaderAppSingletonComponent.
       */
      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
         return Offline.getProbes(-939674395276372575L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderAppSingletonComponent$Factory", 6);
      }
   }

   /**
    * Apart from the two provider fields, nothing here is cached. Every private builder returns a
    * fresh object, so two injections of the same screen get distinct helpers but share whatever
    * objects the entry point returns. Builders call each other freely, so one request can fan out
    * into many objects. The field-injection methods set superclass fields before subclass fields,
    * matching the order Dagger's MembersInjector helpers expect.
    */
   public static final class ReaderAppSingletonComponentImpl implements ReaderAppSingletonComponent {

      /**
       * Assigned only in initialize, where DoubleCheck wraps SwitchingProvider id 1. It is null
       * until then, so networkUtils() and everything built on it fails with a NullPointerException
       * if reached before initialize. After the first get, every NetworkUtils of this component
       * shares one EndpointResolver.
       */
      private Provider<EndpointResolver> endpointResolverProvider;
      /**
       * Always equal to this. It is handed to each SwitchingProvider so that get() can call back
       * into the private builders and the entry point field.
       */
      private final DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl readerAppSingletonComponentImpl;
      /**
       * Final and assigned before initialize runs, so a SwitchingProvider that calls back lazily
       * always finds it set. It is the single source of every externally owned dependency that the
       * component hands out.
       */
      private final ReaderEntryPoint readerEntryPoint;
      /**
       * Wrapped in SingleCheck, which memoizes the first result without locking. Racing first
       * calls on different threads may each build a ReaderMfaPreferenceStorage, but later calls
       * see one stored value. Read only by appAuthRequestConfigProvider.
       */
      private Provider<ReaderMfaPreferenceStorage> readerMfaPreferenceStorageProvider;

      public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
         return Offline.getProbes(2725600842155680906L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderAppSingletonComponent$ReaderAppSingletonComponentImpl", 433);
      }

      /**
       * The steps run in order for a reason. The self-reference and the entry point must be in
       * place before initialize creates the SwitchingProviders, which keep this object and read
       * readerEntryPoint when first asked for a value.
       */
      private ReaderAppSingletonComponentImpl(ReaderEntryPoint readerEntryPoint, Context context) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[0] = true;
         this.readerAppSingletonComponentImpl = this;
         this.readerEntryPoint = readerEntryPoint;
         probes[1] = true;
         // Runs last, so both provider fields are non-null before any builder or provision method
         // can be reached through the returned object.
         this.initialize(readerEntryPoint, context);
         probes[2] = true;
      }

      /**
       * Builds a new config provider per call, with a new LocaleUtils and UriWrapper each time.
       * The MFA storage comes from the memoized SingleCheck provider, so the instances made for
       * LoginViewModel.Factory and SSOLoginViewModel.Factory differ from each other but share one
       * storage object.
       */
      private AppAuthRequestConfigProvider appAuthRequestConfigProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         AppAuthRequestConfigProvider provider = new AppAuthRequestConfigProvider(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.deviceInformation()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()), new LocaleUtils(),
            this.readerMfaPreferenceStorageProvider.get(), new UriWrapper());
         probes[11] = true;
         return provider;
      }

      /**
       * Called only when an AutoReceiptSettingsActivity is injected. Each injection gets a new
       * factory built from the entry point's analytics, identity model and event bus wrapper.
       */
      private AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory autoReceiptsViewModelFactory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory factory = new AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[14] = true;
         return factory;
      }

      /**
       * A new BluetoothHelper is built on every call, and no instance is shared. For example, one
       * BtResetOptionFragment injection creates two: one inside ToggleBluetoothUseCase and one set
       * directly on the fragment.
       */
      private BluetoothHelper bluetoothHelper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         BluetoothHelper helper = new BluetoothHelper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[15] = true;
         return helper;
      }

      /**
       * Arguments are evaluated left to right, so entry point lookups and builder calls
       * interleave. If remoteConfig() returns null, the NetworkUtils, FirmwareDownloadController
       * and tracking objects have already been built before the NullPointerException. Each
       * controller gets two NetworkUtils, one direct and one inside FirmwareDownloadController,
       * and both share the component's single EndpointResolver.
       */
      private CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         CardReaderFirmwareUpdateController controller = new CardReaderFirmwareUpdateController(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerQualityIndicatorEventHandler()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()), this.networkUtils(),
            this.firmwareDownloadController(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            this.readerFirmwareUpdateTracking(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()));
         probes[20] = true;
         return controller;
      }

      /**
       * Trace of one call. cardReaderTileMapper() and toggleHeaderMapper() each build their own
       * CardReaderTileHelper, and a third is built directly. That makes three tile helpers, three
       * firmware update controllers and six NetworkUtils, all of which resolve to the same
       * memoized EndpointResolver. GetNextTroubleshootingStepUseCase takes no arguments and is
       * simply newed.
       */
      private CardReaderPageViewModel.CardReaderPageViewModelFactory cardReaderPageViewModelFactory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         CardReaderPageViewModel.CardReaderPageViewModelFactory factory = new CardReaderPageViewModel.CardReaderPageViewModelFactory(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()),
            this.cardReaderTileMapper(), this.merchantActivationCodeMapper(), this.toggleHeaderMapper(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()),
            this.cardReaderTileHelper(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            new GetNextTroubleshootingStepUseCase());
         probes[26] = true;
         return factory;
      }

      /**
       * Builds in two phases. CardReaderPresenter_Factory.newInstance runs the constructor, and
       * injectCardReaderPresenter then sets the member fields. The constructor arguments and the
       * injected fields come from separate builder calls, so builder-made objects such as
       * BluetoothHelper and CardReaderFirmwareUpdateController differ between the two phases. Only
       * injectReadCardFragment calls this method.
       */
      private CardReaderPresenter cardReaderPresenter() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         // Flagged before the long construction, so coverage shows that the method was entered
         // even if one of the many entry point checks inside throws.
         probes[40] = true;
         CardReaderPresenter presenter = this.injectCardReaderPresenter(CardReaderPresenter_Factory.newInstance(this.bluetoothHelper(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderBtSmartDiscoveryController()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.emvCardReaderController()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderPaymentFlowController()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.paymentController()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()),
            this.cardReaderFirmwareUpdateController(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderMetricsHelper()),
            this.readerCheckoutTracking(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.tipOnCardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerQualityIndicatorEventHandler()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()), this.usbDiscoveryController(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()),
            new GetNextTroubleshootingStepUseCase(), this.soloUsbIdentifier()));
         probes[41] = true;
         return presenter;
      }

      /**
       * Each helper builds its own CardReaderFirmwareUpdateController, and with it two
       * NetworkUtils. The component must therefore be initialized before this runs. The page icon
       * use case needs no dependencies and is created with new.
       */
      private CardReaderTileHelper cardReaderTileHelper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         CardReaderTileHelper helper = new CardReaderTileHelper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()),
            this.bluetoothHelper(), Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            this.cardReaderFirmwareUpdateController(), new GetCardReaderPageIconUseCase(),
            this.getReaderMarketingNameUseCase());
         probes[22] = true;
         return helper;
      }

      /**
       * Builds a private CardReaderTileHelper for the mapper rather than sharing one with the view
       * model factory or the header mapper.
       */
      private CardReaderTileMapper cardReaderTileMapper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         CardReaderTileMapper mapper = new CardReaderTileMapper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            this.cardReaderTileHelper(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[23] = true;
         return mapper;
      }

      /**
       * The preference manager wraps the entry point's shared preferences and a new
       * FeatureFlagProvider that is separate from any other provider built in the same request.
       */
      private FeatureFlagPreferenceManager featureFlagPreferenceManager() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FeatureFlagPreferenceManager manager = new FeatureFlagPreferenceManager(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.sharedPreferences()),
            this.featureFlagProvider());
         probes[29] = true;
         return manager;
      }

      /**
       * Wraps only the entry point's config provider. Because a new one is built on each call,
       * flag lookups from different helpers go through different provider objects that read the
       * same ConfigProvider.
       */
      private FeatureFlagProvider featureFlagProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FeatureFlagProvider provider = new FeatureFlagProvider(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[28] = true;
         return provider;
      }

      /**
       * Pairs the reader configuration model with the RPC reader manager; used only for
       * CardReaderPageActivity.
       */
      private FeatureSettingsUpdateHandler featureSettingsUpdateHandler() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FeatureSettingsUpdateHandler handler = new FeatureSettingsUpdateHandler(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()));
         probes[27] = true;
         return handler;
      }

      /**
       * Each call yields two FeatureFlagProvider objects, one inside the
       * FeatureFlagPreferenceManager and one passed directly, both wrapping the same
       * ConfigProvider. SoloUsbIdentifier and TransactionStatusScreenFeatureFlag each trigger
       * this.
       */
      private FeatureUtils featureUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FeatureUtils utils = new FeatureUtils(this.featureFlagPreferenceManager(), this.featureFlagProvider());
         probes[30] = true;
         return utils;
      }

      /**
       * The controller gets its own NetworkUtils, separate from the one its enclosing
       * CardReaderFirmwareUpdateController receives, though both resolve endpoints through the
       * shared EndpointResolver.
       */
      private FirmwareDownloadController firmwareDownloadController() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FirmwareDownloadController controller = new FirmwareDownloadController(this.networkUtils());
         probes[18] = true;
         return controller;
      }

      /**
       * Used only for CardReaderSetupActivity, and built from the card reader helper and remote
       * config.
       */
      private FirmwareUpdateUtil firmwareUpdateUtil() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         FirmwareUpdateUtil util = new FirmwareUpdateUtil(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()));
         probes[37] = true;
         return util;
      }

      /**
       * Reads only the identity model. The three Bluetooth troubleshooting fragments each get a
       * new instance.
       */
      private GetBaseSupportUrlByCountryUseCase getBaseSupportUrlByCountryUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         GetBaseSupportUrlByCountryUseCase useCase = new GetBaseSupportUrlByCountryUseCase(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[44] = true;
         return useCase;
      }

      /**
       * The SoloUsbIdentifier argument is built first, and with it a FeatureUtils and two
       * FeatureFlagProviders, before the preferences manager lookup is checked.
       */
      private GetCardReaderSetupActivityIntentUseCase getCardReaderSetupActivityIntentUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         GetCardReaderSetupActivityIntentUseCase useCase = new GetCardReaderSetupActivityIntentUseCase(this.soloUsbIdentifier(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[32] = true;
         return useCase;
      }

      /**
       * Depends only on the config provider. Only BtConnectionFailureFragment uses it.
       */
      private GetMobileDeviceTypeUseCase getMobileDeviceTypeUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         GetMobileDeviceTypeUseCase useCase = new GetMobileDeviceTypeUseCase(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[45] = true;
         return useCase;
      }

      /**
       * A new instance per call from the identity model. Tile helpers, several troubleshooting
       * fragments and the reader selection fragment each get their own.
       */
      private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         GetReaderMarketingNameUseCase useCase = new GetReaderMarketingNameUseCase(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[21] = true;
         return useCase;
      }

      /**
       * Built only for ReaderSelectionFragment, from the identity model.
       */
      private GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         GetTroubleshootedReaderArrayByCountryUseCase useCase = new GetTroubleshootedReaderArrayByCountryUseCase(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[47] = true;
         return useCase;
      }

      /**
       * Each toggle builds RegisterSsoFeatureFlag, which builds RegisterRemoteConfig, so the entry
       * point's configProvider() is read twice per toggle: once here and once inside
       * RegisterRemoteConfig. LoginActivity, TxFailedFragment and LogoutReaderUtils each get a
       * separate toggle.
       */
      private IdentityAuthLoginToggle identityAuthLoginToggle() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         IdentityAuthLoginToggle toggle = new IdentityAuthLoginToggle(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()),
            this.registerSsoFeatureFlag());
         probes[5] = true;
         return toggle;
      }

      /**
       * Each SwitchingProvider id must match the type parameter of the field it fills, because
       * get() casts without checking. With id 0 as the endpoint provider, the bad cast would
       * surface as a ClassCastException where the value is used, such as inside networkUtils(),
       * not here.
       */
      private void initialize(ReaderEntryPoint readerEntryPoint, Context context) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[48] = true;
         // SingleCheck is lighter than DoubleCheck but gives up the lock. Concurrent first reads
         // may each construct a storage object before one is kept.
         this.readerMfaPreferenceStorageProvider = SingleCheck.provider(new DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl.SwitchingProvider<>(this.readerAppSingletonComponentImpl, 0));
         probes[49] = true;
         // DoubleCheck locks on first access, so at most one EndpointResolver exists per component
         // even when NetworkUtils objects are built on several threads.
         this.endpointResolverProvider = DoubleCheck.provider(new DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl.SwitchingProvider<>(this.readerAppSingletonComponentImpl, 1));
         probes[50] = true;
      }

      /**
       * Superclass fields are set first through CardReaderPaymentFragment_MembersInjector, then
       * the subclass field. The event bus wrapper is fetched twice from the entry point and stored
       * in both the base field and the subclass field.
       */
      private ApplicationSelectionFragment injectApplicationSelectionFragment(ApplicationSelectionFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[126] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[127] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[128] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[129] = true;
         ApplicationSelectionFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[130] = true;
         return instance;
      }

      /**
       * The single field is a new view model factory per activity instance, so a recreated
       * activity receives a fresh factory.
       */
      private AutoReceiptSettingsActivity injectAutoReceiptSettingsActivity(AutoReceiptSettingsActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[96] = true;
         AutoReceiptSettingsActivity_MembersInjector.injectViewModelFactory(instance, this.autoReceiptsViewModelFactory());
         probes[97] = true;
         return instance;
      }

      /**
       * Each injection builds its own WebUtil, UrlUtils and OSUtils chain, and OSUtils reads
       * context and configProvider again. The instruction use case needs no dependencies and is
       * created with new. The fields are set in a fixed order, and a null from any entry point
       * lookup stops the rest.
       */
      private BluetoothResetInstructionsFragment injectBluetoothResetInstructionsFragment(BluetoothResetInstructionsFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[281] = true;
         BluetoothResetInstructionsFragment_MembersInjector.injectWebUtil(instance, this.webUtil());
         probes[282] = true;
         BluetoothResetInstructionsFragment_MembersInjector.injectAppConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[283] = true;
         BluetoothResetInstructionsFragment_MembersInjector.injectGetBluetoothResetInstructionsUiModelUseCase(instance,
            new GetBluetoothResetInstructionsUiModelUseCase());
         probes[284] = true;
         BluetoothResetInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance,
            this.getBaseSupportUrlByCountryUseCase());
         probes[285] = true;
         BluetoothResetInstructionsFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance,
            this.getReaderMarketingNameUseCase());
         probes[286] = true;
         return instance;
      }

      /**
       * Matches the reset-instructions injection except for the use case and for not setting a
       * marketing name use case.
       */
      private BluetoothSetupInstructionsFragment injectBluetoothSetupInstructionsFragment(BluetoothSetupInstructionsFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[287] = true;
         BluetoothSetupInstructionsFragment_MembersInjector.injectWebUtil(instance, this.webUtil());
         probes[288] = true;
         BluetoothSetupInstructionsFragment_MembersInjector.injectAppConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[289] = true;
         BluetoothSetupInstructionsFragment_MembersInjector.injectGetBluetoothSetupInstructionsUiModelUseCase(instance,
            new GetBluetoothSetupInstructionsUiModelUseCase());
         probes[290] = true;
         BluetoothSetupInstructionsFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance,
            this.getBaseSupportUrlByCountryUseCase());
         probes[291] = true;
         return instance;
      }

      /**
       * Besides the common web and support URL helpers, this injection adds the marketing name and
       * mobile device type use cases, each built fresh.
       */
      private BtConnectionFailureFragment injectBtConnectionFailureFragment(BtConnectionFailureFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[292] = true;
         BtConnectionFailureFragment_MembersInjector.injectWebUtil(instance, this.webUtil());
         probes[293] = true;
         BtConnectionFailureFragment_MembersInjector.injectConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[294] = true;
         BtConnectionFailureFragment_MembersInjector.injectGetBtConnectionFailureUiModelUseCase(instance,
            new GetBtConnectionFailureUiModelUseCase());
         probes[295] = true;
         BtConnectionFailureFragment_MembersInjector.injectGetBaseSupportUrlByCountryUseCase(instance,
            this.getBaseSupportUrlByCountryUseCase());
         probes[296] = true;
         BtConnectionFailureFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance,
            this.getReaderMarketingNameUseCase());
         probes[297] = true;
         BtConnectionFailureFragment_MembersInjector.injectGetMobileDeviceTypeUseCase(instance,
            this.getMobileDeviceTypeUseCase());
         probes[298] = true;
         return instance;
      }

      /**
       * BtTroubleshootingFragment's three fields come first, then this class's two, the same
       * superclass-first order used for PinPlusBtToggleFragment and BtTroubleshootingFragment
       * itself.
       */
      private BtResetHomeFragment injectBtResetHomeFragment(BtResetHomeFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[263] = true;
         BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[264] = true;
         BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[265] = true;
         BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[266] = true;
         BtResetHomeFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[267] = true;
         BtResetHomeFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
         probes[268] = true;
         return instance;
      }

      /**
       * The ToggleBluetoothUseCase built here wraps one BluetoothHelper, and a second, distinct
       * BluetoothHelper is set on the fragment directly.
       */
      private BtResetOptionFragment injectBtResetOptionFragment(BtResetOptionFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[299] = true;
         BtResetOptionFragment_MembersInjector.injectGetBtResetOptionUiModelUseCase(instance,
            new GetBtResetOptionUiModelUseCase());
         probes[300] = true;
         BtResetOptionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance,
            this.getReaderMarketingNameUseCase());
         probes[301] = true;
         BtResetOptionFragment_MembersInjector.injectToggleBluetoothUseCase(instance, this.toggleBluetoothUseCase());
         probes[302] = true;
         BtResetOptionFragment_MembersInjector.injectBluetoothHelper(instance, this.bluetoothHelper());
         probes[303] = true;
         BtResetOptionFragment_MembersInjector.injectBluetoothStateChangeHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.bluetoothStateChangeHelper()));
         probes[304] = true;
         return instance;
      }

      /**
       * Both values come straight from the entry point, so this activity shares the
       * troubleshooting presenter with the troubleshooting fragments as far as the entry point
       * returns the same object.
       */
      private BtTroubleshootingActivity injectBtTroubleshootingActivity(BtTroubleshootingActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[98] = true;
         BtTroubleshootingActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[99] = true;
         BtTroubleshootingActivity_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[100] = true;
         return instance;
      }

      /**
       * Sets only the base-class fields that subclasses such as BtResetHomeFragment also receive
       * first.
       */
      private BtTroubleshootingFragment injectBtTroubleshootingFragment(BtTroubleshootingFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[259] = true;
         BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[260] = true;
         BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[261] = true;
         BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[262] = true;
         return instance;
      }

      /**
       * The view model factory is the heaviest builder in the component (three tile helpers, see
       * cardReaderPageViewModelFactory). The setup-intent use case adds another SoloUsbIdentifier.
       */
      private CardReaderPageActivity injectCardReaderPageActivity(CardReaderPageActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[101] = true;
         CardReaderPageActivity_MembersInjector.injectReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[102] = true;
         CardReaderPageActivity_MembersInjector.injectViewModelFactory(instance, this.cardReaderPageViewModelFactory());
         probes[103] = true;
         CardReaderPageActivity_MembersInjector.injectFeatureSettingsHandler(instance,
            this.featureSettingsUpdateHandler());
         probes[104] = true;
         CardReaderPageActivity_MembersInjector.injectGetCardReaderSetupActivityIntentUseCase(instance,
            this.getCardReaderSetupActivityIntentUseCase());
         probes[105] = true;
         CardReaderPageActivity_MembersInjector.injectPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[106] = true;
         CardReaderPageActivity_MembersInjector.injectEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[107] = true;
         return instance;
      }

      /**
       * The migration helper reads txResultApi twice, once directly and once through
       * TransactionSuccessScreenFactory, and the last field reads it a third time, so one
       * injection makes three entry point lookups for it.
       */
      private CardReaderPaymentAPIDrivenPageActivity injectCardReaderPaymentAPIDrivenPageActivity(CardReaderPaymentAPIDrivenPageActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[108] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMCardReaderPaymentFlowController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderPaymentFlowController()));
         probes[109] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[110] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[111] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMReaderAffiliateHelper(instance,
            this.readerAffiliateHelper());
         probes[112] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMIdentityModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[113] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[114] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[115] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[116] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMRpcReaderManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()));
         probes[117] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTipOnCardReaderHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.tipOnCardReaderHelper()));
         probes[118] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[119] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTransactionStatusScreenMigrationHelper(instance,
            this.transactionStatusScreenMigrationHelper());
         probes[120] = true;
         CardReaderPaymentAPIDrivenPageActivity_MembersInjector.injectMTxResultApi(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.txResultApi()));
         probes[121] = true;
         return instance;
      }

      /**
       * The three base fields set here are repeated at the start of the injections for
       * ApplicationSelectionFragment, ListSelectionFragment, ReadCardFragment, SignatureFragment,
       * TxFailedFragment and TxSuccessFragment.
       */
      private CardReaderPaymentFragment injectCardReaderPaymentFragment(CardReaderPaymentFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[122] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[123] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[124] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[125] = true;
         return instance;
      }

      /**
       * Runs after the constructor, so these assignments set the fields that Dagger's
       * MembersInjector targets, using newly built helpers. Builder-made values here are new
       * objects, not the ones the constructor received.
       */
      private CardReaderPresenter injectCardReaderPresenter(CardReaderPresenter instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[191] = true;
         CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, this.bluetoothHelper());
         probes[192] = true;
         CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderBtSmartDiscoveryController()));
         probes[193] = true;
         CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.emvCardReaderController()));
         probes[194] = true;
         CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderPaymentFlowController()));
         probes[195] = true;
         CardReaderPresenter_MembersInjector.injectMPaymentController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.paymentController()));
         probes[196] = true;
         CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[197] = true;
         CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance,
            this.cardReaderFirmwareUpdateController());
         probes[198] = true;
         CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[199] = true;
         CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[200] = true;
         // Remote config is injected only as a field and is not among the constructor arguments.
         // GetNextTroubleshootingStepUseCase is the reverse: it is passed only to the constructor.
         CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()));
         probes[201] = true;
         CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[202] = true;
         CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderMetricsHelper()));
         probes[203] = true;
         CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, this.readerCheckoutTracking());
         probes[204] = true;
         CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()));
         probes[205] = true;
         CardReaderPresenter_MembersInjector.injectMLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[206] = true;
         CardReaderPresenter_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[207] = true;
         CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.tipOnCardReaderHelper()));
         probes[208] = true;
         CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerQualityIndicatorEventHandler()));
         probes[209] = true;
         CardReaderPresenter_MembersInjector.injectMIdentityModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[210] = true;
         // usbDiscoveryController() builds its own SoloUsbIdentifier. Counting both phases, one
         // presenter causes four SoloUsbIdentifier constructions: two from constructor arguments
         // and two here.
         CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, this.usbDiscoveryController());
         probes[211] = true;
         CardReaderPresenter_MembersInjector.injectMSoloUsbIdentifier(instance, this.soloUsbIdentifier());
         probes[212] = true;
         CardReaderPresenter_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[213] = true;
         return instance;
      }

      /**
       * Fields are assigned in a fixed sequence. cardReaderFirmwareUpdateController() reaches the
       * memoized EndpointResolver, so the component must already be initialized. A null from any
       * entry point lookup leaves every later field unset.
       */
      private CardReaderSetupActivity injectCardReaderSetupActivity(CardReaderSetupActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[131] = true;
         CardReaderSetupActivity_MembersInjector.injectMBluetoothHelper(instance, this.bluetoothHelper());
         probes[132] = true;
         CardReaderSetupActivity_MembersInjector.injectMBluetoothStateChangeHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.bluetoothStateChangeHelper()));
         probes[133] = true;
         CardReaderSetupActivity_MembersInjector.injectMSetupController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderSetupController()));
         probes[134] = true;
         CardReaderSetupActivity_MembersInjector.injectMPinPlusFirmwareUpdateController(instance,
            this.cardReaderFirmwareUpdateController());
         probes[135] = true;
         CardReaderSetupActivity_MembersInjector.injectMAnalyticsTracker(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[136] = true;
         CardReaderSetupActivity_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[137] = true;
         CardReaderSetupActivity_MembersInjector.injectMCardReaderMetricsHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderMetricsHelper()));
         probes[138] = true;
         CardReaderSetupActivity_MembersInjector.injectMCardReaderHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()));
         probes[139] = true;
         CardReaderSetupActivity_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[140] = true;
         CardReaderSetupActivity_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[141] = true;
         CardReaderSetupActivity_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[142] = true;
         CardReaderSetupActivity_MembersInjector.injectMPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[143] = true;
         CardReaderSetupActivity_MembersInjector.injectMSoloUsbIdentifier(instance, this.soloUsbIdentifier());
         probes[144] = true;
         CardReaderSetupActivity_MembersInjector.injectMReaderOSUtils(instance, this.readerOSUtils());
         probes[145] = true;
         CardReaderSetupActivity_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[146] = true;
         CardReaderSetupActivity_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[147] = true;
         CardReaderSetupActivity_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[148] = true;
         CardReaderSetupActivity_MembersInjector.injectMFirmwareUpdateUtil(instance, this.firmwareUpdateUtil());
         probes[149] = true;
         return instance;
      }

      /**
       * Base fields first, then this class's own. The event bus wrapper is fetched and stored
       * twice, once per level.
       */
      private ListSelectionFragment injectListSelectionFragment(ListSelectionFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[150] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[151] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[152] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[153] = true;
         ListSelectionFragment_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[154] = true;
         ListSelectionFragment_MembersInjector.injectMLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[155] = true;
         ListSelectionFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[156] = true;
         return instance;
      }

      /**
       * Several fields pull in builder chains. loginViewModelFactory reads the SingleCheck MFA
       * storage, identityAuthLoginToggle builds RegisterRemoteConfig, and urlUtils builds OSUtils.
       * The entry point lookups include authRequestProvider and loginIntentProvider, which
       * SSOLoginActivity also receives.
       */
      private LoginActivity injectLoginActivity(LoginActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[56] = true;
         LoginActivity_MembersInjector.injectMLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[57] = true;
         LoginActivity_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[58] = true;
         LoginActivity_MembersInjector.injectMReaderAffiliateHelper(instance, this.readerAffiliateHelper());
         probes[59] = true;
         LoginActivity_MembersInjector.injectMAnalyticsTracker(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[60] = true;
         LoginActivity_MembersInjector.injectMOptimizelyAnalytics(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.optimizelyAnalytics()));
         probes[61] = true;
         LoginActivity_MembersInjector.injectMIdentityObservabilityLogger(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityObservabilityLogger()));
         probes[62] = true;
         LoginActivity_MembersInjector.injectMIdentityPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityPreferencesManager()));
         probes[63] = true;
         LoginActivity_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[64] = true;
         LoginActivity_MembersInjector.injectMIdentityModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[65] = true;
         LoginActivity_MembersInjector.injectMRemoteConfiguration(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()));
         probes[66] = true;
         LoginActivity_MembersInjector.injectMPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[67] = true;
         LoginActivity_MembersInjector.injectMUrlUtils(instance, this.urlUtils());
         probes[68] = true;
         LoginActivity_MembersInjector.injectMIdentityAuthLoginToggle(instance, this.identityAuthLoginToggle());
         probes[69] = true;
         LoginActivity_MembersInjector.injectMAuthRequestProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.authRequestProvider()));
         probes[70] = true;
         LoginActivity_MembersInjector.injectMLoginFlowTracker(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginFlowTracker()));
         probes[71] = true;
         LoginActivity_MembersInjector.injectMRegisterSerialNumberTracking(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.registerSerialNumberTracking()));
         probes[72] = true;
         LoginActivity_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[73] = true;
         LoginActivity_MembersInjector.injectMCancelConsentUnauthenticatedUseCase(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cancelConsentUnauthenticatedUseCase()));
         probes[74] = true;
         LoginActivity_MembersInjector.injectMRpcReaderManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()));
         probes[75] = true;
         LoginActivity_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[76] = true;
         LoginActivity_MembersInjector.injectMLoginIntentProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginIntentProvider()));
         probes[77] = true;
         LoginActivity_MembersInjector.injectMLoginViewModelFactory(instance, this.loginViewModelFactory());
         probes[78] = true;
         LoginActivity_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[79] = true;
         LoginActivity_MembersInjector.injectMEnvironmentHandler(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.environmentHandler()));
         probes[80] = true;
         LoginActivity_MembersInjector.injectMDeviceInfo(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.deviceInformation()));
         probes[81] = true;
         return instance;
      }

      /**
       * Sets only the image loader, the same dependency given to ListSelectionAdapter.ViewHolder.
       */
      private PaymentSettingAdapter injectPaymentSettingAdapter(PaymentSettingAdapter instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[271] = true;
         PaymentSettingAdapter_MembersInjector.injectMImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[272] = true;
         return instance;
      }

      /**
       * The setup-intent use case here builds its own SoloUsbIdentifier and FeatureUtils for this
       * fragment.
       */
      private PaymentSettingsFragment injectPaymentSettingsFragment(PaymentSettingsFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[157] = true;
         PaymentSettingsFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[158] = true;
         PaymentSettingsFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[159] = true;
         PaymentSettingsFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance,
            this.getCardReaderSetupActivityIntentUseCase());
         probes[160] = true;
         PaymentSettingsFragment_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[161] = true;
         PaymentSettingsFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[162] = true;
         PaymentSettingsFragment_MembersInjector.injectMRpcReaderManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()));
         probes[163] = true;
         return instance;
      }

      /**
       * The same event bus field is set on PinPlusSelectBtSmartDiscoveryFragment through this
       * class's MembersInjector before that subclass's own field.
       */
      private PinPlusBluetoothDiscoveryFragment injectPinPlusBluetoothDiscoveryFragment(PinPlusBluetoothDiscoveryFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[189] = true;
         PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[190] = true;
         return instance;
      }

      /**
       * readerOSUtils() wraps readerConfigurationModel(), so the entry point is asked for the
       * configuration model twice during this injection.
       */
      private PinPlusBtMoreHelpFragment injectPinPlusBtMoreHelpFragment(PinPlusBtMoreHelpFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[164] = true;
         PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[165] = true;
         PinPlusBtMoreHelpFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[166] = true;
         PinPlusBtMoreHelpFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
         probes[167] = true;
         return instance;
      }

      /**
       * Base troubleshooting fields first, then a new BluetoothHelper and this fragment's own
       * state-change helper and configuration model.
       */
      private PinPlusBtToggleFragment injectPinPlusBtToggleFragment(PinPlusBtToggleFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[168] = true;
         BtTroubleshootingFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[169] = true;
         BtTroubleshootingFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[170] = true;
         BtTroubleshootingFragment_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[171] = true;
         PinPlusBtToggleFragment_MembersInjector.injectMBluetoothHelper(instance, this.bluetoothHelper());
         probes[172] = true;
         PinPlusBtToggleFragment_MembersInjector.injectMBluetoothStateChangeHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.bluetoothStateChangeHelper()));
         probes[173] = true;
         PinPlusBtToggleFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[174] = true;
         return instance;
      }

      /**
       * The OS utils object is built fresh and wraps the configuration model that is also stored
       * directly on the fragment.
       */
      private PinPlusErrorFragment injectPinPlusErrorFragment(PinPlusErrorFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[175] = true;
         PinPlusErrorFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[176] = true;
         PinPlusErrorFragment_MembersInjector.injectMOSUtilsReader(instance, this.readerOSUtils());
         probes[177] = true;
         return instance;
      }

      /**
       * The only dependency is the reader preferences manager.
       */
      private PinPlusFirmwareUploadFailedFragment injectPinPlusFirmwareUploadFailedFragment(PinPlusFirmwareUploadFailedFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[178] = true;
         PinPlusFirmwareUploadFailedFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[179] = true;
         return instance;
      }

      /**
       * Sets the preferences manager and the event bus wrapper, both taken directly from the entry
       * point.
       */
      private PinPlusFirmwareUploadOngoingFragment injectPinPlusFirmwareUploadOngoingFragment(PinPlusFirmwareUploadOngoingFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[180] = true;
         PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[181] = true;
         PinPlusFirmwareUploadOngoingFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[182] = true;
         return instance;
      }

      /**
       * Both values come straight from the entry point; no builder runs here.
       */
      private PinPlusOverlayPageFragment injectPinPlusOverlayPageFragment(PinPlusOverlayPageFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[183] = true;
         PinPlusOverlayPageFragment_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[184] = true;
         PinPlusOverlayPageFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[185] = true;
         return instance;
      }

      /**
       * The superclass is PinPlusBluetoothDiscoveryFragment, so its event bus field is set before
       * this class's setup controller.
       */
      private PinPlusSelectBtSmartDiscoveryFragment injectPinPlusSelectBtSmartDiscoveryFragment(PinPlusSelectBtSmartDiscoveryFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[186] = true;
         PinPlusBluetoothDiscoveryFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[187] = true;
         PinPlusSelectBtSmartDiscoveryFragment_MembersInjector.injectMSetupController(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderSetupController()));
         probes[188] = true;
         return instance;
      }

      /**
       * The only caller of cardReaderPresenter(), so each ReadCardFragment injection builds a
       * complete new presenter with all its helpers. The affiliate model is fetched twice and
       * stored in both the base-class field and this class's field.
       */
      private ReadCardFragment injectReadCardFragment(ReadCardFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[214] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[215] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[216] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[217] = true;
         ReadCardFragment_MembersInjector.injectMImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[218] = true;
         ReadCardFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[219] = true;
         ReadCardFragment_MembersInjector.injectMReaderAffiliateHelper(instance, this.readerAffiliateHelper());
         probes[220] = true;
         ReadCardFragment_MembersInjector.injectMReaderPreferencesManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[221] = true;
         ReadCardFragment_MembersInjector.injectMCardReaderHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()));
         probes[222] = true;
         ReadCardFragment_MembersInjector.injectMGetCardReaderSetupActivityIntentUseCase(instance,
            this.getCardReaderSetupActivityIntentUseCase());
         probes[223] = true;
         ReadCardFragment_MembersInjector.injectMBtTroubleshootingPresenter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.btTroubleshootingPresenter()));
         probes[224] = true;
         ReadCardFragment_MembersInjector.injectMPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[225] = true;
         // Built this late in the sequence, so if an earlier lookup returns null the costly
         // presenter graph is never constructed.
         ReadCardFragment_MembersInjector.injectMCardReaderPresenter(instance, this.cardReaderPresenter());
         probes[226] = true;
         ReadCardFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[227] = true;
         return instance;
      }

      /**
       * logoutReaderUtils() builds an IdentityAuthLoginToggle and, through it,
       * RegisterRemoteConfig, so this injection reads configProvider three times in all.
       */
      private ReaderModuleCoreState injectReaderModuleCoreState(ReaderModuleCoreState instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[51] = true;
         ReaderModuleCoreState_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[52] = true;
         ReaderModuleCoreState_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[53] = true;
         ReaderModuleCoreState_MembersInjector.injectMLogoutReaderUtilsProvider(instance, this.logoutReaderUtils());
         probes[54] = true;
         ReaderModuleCoreState_MembersInjector.injectMEnvironmentHandler(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.environmentHandler()));
         probes[55] = true;
         return instance;
      }

      /**
       * The not-found UI model use case has no dependencies; the marketing name use case needs the
       * identity model.
       */
      private ReaderNotFoundFragment injectReaderNotFoundFragment(ReaderNotFoundFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[305] = true;
         ReaderNotFoundFragment_MembersInjector.injectGetReaderNotFoundUiModelUseCase(instance,
            new GetReaderNotFoundUiModelUseCase());
         probes[306] = true;
         ReaderNotFoundFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance,
            this.getReaderMarketingNameUseCase());
         probes[307] = true;
         return instance;
      }

      /**
       * Each injection builds three use cases, two of them from the identity model.
       */
      private ReaderSelectionFragment injectReaderSelectionFragment(ReaderSelectionFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[308] = true;
         ReaderSelectionFragment_MembersInjector.injectGetReaderSelectionIconUseCase(instance,
            new GetReaderSelectionIconUseCase());
         probes[309] = true;
         ReaderSelectionFragment_MembersInjector.injectGetReaderMarketingNameUseCase(instance,
            this.getReaderMarketingNameUseCase());
         probes[310] = true;
         ReaderSelectionFragment_MembersInjector.injectGetTroubleshootedReaderArrayByCountryUseCase(instance,
            this.getTroubleshootedReaderArrayByCountryUseCase());
         probes[311] = true;
         return instance;
      }

      /**
       * sSOLoginViewModelFactory() checks a long list of entry point values before building its
       * own AppAuthRequestConfigProvider, so the factory fails fast on the first null among them.
       */
      private SSOLoginActivity injectSSOLoginActivity(SSOLoginActivity instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[82] = true;
         SSOLoginActivity_MembersInjector.injectLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[83] = true;
         SSOLoginActivity_MembersInjector.injectPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[84] = true;
         SSOLoginActivity_MembersInjector.injectViewModelFactory(instance, this.sSOLoginViewModelFactory());
         probes[85] = true;
         SSOLoginActivity_MembersInjector.injectLoginIntentProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginIntentProvider()));
         probes[86] = true;
         SSOLoginActivity_MembersInjector.injectReaderAffiliateHelper(instance, this.readerAffiliateHelper());
         probes[87] = true;
         SSOLoginActivity_MembersInjector.injectEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[88] = true;
         SSOLoginActivity_MembersInjector.injectAuthRequestProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.authRequestProvider()));
         probes[89] = true;
         return instance;
      }

      /**
       * Base fields first. The event bus wrapper is fetched again for this class's own field,
       * after the three signature-specific values.
       */
      private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[273] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[274] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[275] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[276] = true;
         SignatureFragment_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[277] = true;
         SignatureFragment_MembersInjector.injectMImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[278] = true;
         SignatureFragment_MembersInjector.injectMReaderConfigurationModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[279] = true;
         SignatureFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[280] = true;
         return instance;
      }

      /**
       * Sets analytics and the event bus wrapper straight from the entry point.
       */
      private StopAutoReceiptsNotificationModal injectStopAutoReceiptsNotificationModal(StopAutoReceiptsNotificationModal instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[228] = true;
         StopAutoReceiptsNotificationModal_MembersInjector.injectAnalytics(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[229] = true;
         StopAutoReceiptsNotificationModal_MembersInjector.injectEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[230] = true;
         return instance;
      }

      /**
       * The scanner receives only entry point objects; no builder method runs.
       */
      private SumUpBtSmartScanner injectSumUpBtSmartScanner(SumUpBtSmartScanner instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[231] = true;
         SumUpBtSmartScanner_MembersInjector.injectMBluetoothStateChangeHelper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.bluetoothStateChangeHelper()));
         probes[232] = true;
         SumUpBtSmartScanner_MembersInjector.injectMObservabilityAdapter(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()));
         probes[233] = true;
         SumUpBtSmartScanner_MembersInjector.injectMAnalyticsTracker(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[234] = true;
         return instance;
      }

      /**
       * Each injection builds its own ReceiptPresenter and IdentityAuthLoginToggle. The affiliate
       * model, config provider and event bus wrapper are each stored on both the base class and
       * this class.
       */
      private TxFailedFragment injectTxFailedFragment(TxFailedFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[235] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[236] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[237] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[238] = true;
         TxFailedFragment_MembersInjector.injectMImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[239] = true;
         TxFailedFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[240] = true;
         TxFailedFragment_MembersInjector.injectMIdentityAuthLoginToggle(instance, this.identityAuthLoginToggle());
         probes[241] = true;
         TxFailedFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[242] = true;
         TxFailedFragment_MembersInjector.injectMLoginIntentProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginIntentProvider()));
         probes[243] = true;
         TxFailedFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[244] = true;
         TxFailedFragment_MembersInjector.injectMReceiptPresenter(instance, this.receiptPresenter());
         probes[245] = true;
         TxFailedFragment_MembersInjector.injectMPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[246] = true;
         return instance;
      }

      /**
       * Like TxFailedFragment, this gets a fresh ReceiptPresenter. It also gets a new
       * CoroutinesDispatcherProvider that is not shared with any other object.
       */
      private TxSuccessFragment injectTxSuccessFragment(TxSuccessFragment instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[247] = true;
         CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[248] = true;
         CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[249] = true;
         CardReaderPaymentFragment_MembersInjector.injectMEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[250] = true;
         TxSuccessFragment_MembersInjector.injectImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[251] = true;
         TxSuccessFragment_MembersInjector.injectAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[252] = true;
         TxSuccessFragment_MembersInjector.injectPermissionUtils(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils()));
         probes[253] = true;
         TxSuccessFragment_MembersInjector.injectAnalytics(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()));
         probes[254] = true;
         TxSuccessFragment_MembersInjector.injectConfigProvider(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[255] = true;
         TxSuccessFragment_MembersInjector.injectEventBusWrapper(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()));
         probes[256] = true;
         TxSuccessFragment_MembersInjector.injectReceiptPresenter(instance, this.receiptPresenter());
         probes[257] = true;
         TxSuccessFragment_MembersInjector.injectCoroutinesDispatcherProvider(instance,
            new CoroutinesDispatcherProvider());
         probes[258] = true;
         return instance;
      }

      /**
       * The view holder gets the image loader, while inject(ListSelectionAdapter) sets nothing on
       * the adapter itself.
       */
      private ListSelectionAdapter.ViewHolder injectViewHolder(ListSelectionAdapter.ViewHolder instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[269] = true;
         ListSelectionAdapter_ViewHolder_MembersInjector.injectMImageLoader(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.imageLoader()));
         probes[270] = true;
         return instance;
      }

      /**
       * jsonEnvelope_MembersInjector sets the superclass fields first: identity, affiliate and
       * core manager. Then rpcAction's own location manager and environment handler follow.
       */
      private rpcAction injectrpcAction(rpcAction instance) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[90] = true;
         jsonEnvelope_MembersInjector.injectMIdentityModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()));
         probes[91] = true;
         jsonEnvelope_MembersInjector.injectMAffiliateModel(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[92] = true;
         jsonEnvelope_MembersInjector.injectMReaderCoreManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[93] = true;
         rpcAction_MembersInjector.injectMLocationManager(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.locationManager()));
         probes[94] = true;
         rpcAction_MembersInjector.injectMEnvironmentHandler(instance,
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.environmentHandler()));
         probes[95] = true;
         return instance;
      }

      /**
       * The appAuthRequestConfigProvider argument is built in the middle of the argument list, so
       * its entry point lookups run after firebaseWrapper and optimizelyAnalytics have been
       * checked.
       */
      private LoginViewModel.Factory loginViewModelFactory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         LoginViewModel.Factory factory = new LoginViewModel.Factory(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.firebaseWrapper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.optimizelyAnalytics()),
            this.appAuthRequestConfigProvider(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.authRequestProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityObservabilityLogger()));
         probes[12] = true;
         return factory;
      }

      /**
       * The toggle argument is built second, after the identity model check, and brings in
       * RegisterSsoFeatureFlag and RegisterRemoteConfig.
       */
      private LogoutReaderUtils logoutReaderUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         LogoutReaderUtils utils = new LogoutReaderUtils(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            this.identityAuthLoginToggle(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.authRequestProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()));
         probes[6] = true;
         return utils;
      }

      /**
       * Built with the context and preferences manager for the page view model factory only.
       */
      private MerchantActivationCodeMapper merchantActivationCodeMapper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         MerchantActivationCodeMapper mapper = new MerchantActivationCodeMapper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[24] = true;
         return mapper;
      }

      /**
       * Only SwitchingProvider case 1 calls this, and DoubleCheck wraps that case, so it normally
       * runs once per component while the EndpointResolver is created.
       */
      private MergedCheckoutFeatureFlag mergedCheckoutFeatureFlag() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         MergedCheckoutFeatureFlag flag = new MergedCheckoutFeatureFlag(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[16] = true;
         return flag;
      }

      /**
       * The first call triggers the locked creation of the EndpointResolver, including
       * mergedCheckoutFeatureFlag and the environment handler lookup. Later calls reuse it and
       * only read okHttpClient again.
       */
      private NetworkUtils networkUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         NetworkUtils utils = new NetworkUtils(this.endpointResolverProvider.get(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.okHttpClient()));
         probes[17] = true;
         return utils;
      }

      /**
       * Reads context and configProvider. Reached only through urlUtils().
       */
      private OSUtils oSUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         OSUtils utils = new OSUtils(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[8] = true;
         return utils;
      }

      /**
       * Only SwitchingProvider case 0 uses this, to hand a fresh builder to
       * ReaderMfaPreferenceStorage.
       */
      private PreferenceStorageBuilder preferenceStorageBuilder() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         PreferenceStorageBuilder builder = new PreferenceStorageBuilder(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()));
         probes[10] = true;
         return builder;
      }

      /**
       * A new helper per call, built from config and affiliate model. LoginActivity,
       * SSOLoginActivity, ReadCardFragment and the API-driven page activity each receive their
       * own.
       */
      private ReaderAffiliateHelper readerAffiliateHelper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ReaderAffiliateHelper helper = new ReaderAffiliateHelper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()));
         probes[7] = true;
         return helper;
      }

      /**
       * Seven entry point values are checked in order. The presenter gets two separate instances,
       * one for its constructor and one for its field.
       */
      private ReaderCheckoutTracking readerCheckoutTracking() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ReaderCheckoutTracking tracking = new ReaderCheckoutTracking(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[38] = true;
         return tracking;
      }

      /**
       * Built fresh for each CardReaderFirmwareUpdateController.
       */
      private ReaderFirmwareUpdateTracking readerFirmwareUpdateTracking() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ReaderFirmwareUpdateTracking tracking = new ReaderFirmwareUpdateTracking(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cardReaderHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[19] = true;
         return tracking;
      }

      /**
       * Wraps the reader configuration model. Used by several fragments, the setup activity and
       * UsbDiscoveryController.
       */
      private ReaderOSUtils readerOSUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ReaderOSUtils utils = new ReaderOSUtils(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[36] = true;
         return utils;
      }

      /**
       * New per call with nine entry point values, so TxFailedFragment and TxSuccessFragment never
       * share a presenter. inject(ReceiptPresenter) sets nothing, so this constructor is the only
       * place the presenter gets its dependencies.
       */
      private ReceiptPresenter receiptPresenter() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ReceiptPresenter presenter = new ReceiptPresenter(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerObservabilityAdapter()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.autoReceiptFeatureFlag()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.receiptPrinterInterface()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()));
         probes[42] = true;
         return presenter;
      }

      /**
       * Reads context, config provider, remote config and the Gson instance. Reached only through
       * registerSsoFeatureFlag().
       */
      private RegisterRemoteConfig registerRemoteConfig() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         RegisterRemoteConfig config = new RegisterRemoteConfig(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.gson()));
         probes[3] = true;
         return config;
      }

      /**
       * Each flag wraps a fresh RegisterRemoteConfig.
       */
      private RegisterSsoFeatureFlag registerSsoFeatureFlag() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         RegisterSsoFeatureFlag flag = new RegisterSsoFeatureFlag(this.registerRemoteConfig());
         probes[4] = true;
         return flag;
      }

      /**
       * Every entry point argument is checked before appAuthRequestConfigProvider() runs, because
       * it is the last argument. The memoized MFA storage is therefore only touched when all the
       * others are non-null.
       */
      private SSOLoginViewModel.Factory sSOLoginViewModelFactory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         SSOLoginViewModel.Factory factory = new SSOLoginViewModel.Factory(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.analytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.optimizelyAnalytics()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityObservabilityLogger()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginFlowTracker()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.authRequestProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.cancelConsentUnauthenticatedUseCase()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginMigrationTrialHelper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.rpcReaderManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerPreferencesManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.firebaseWrapper()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.deviceInformation()),
            this.appAuthRequestConfigProvider());
         probes[13] = true;
         return factory;
      }

      /**
       * Each identifier gets its own FeatureUtils. inject(SoloUsbIdentifier) sets nothing, so this
       * constructor is where it gets its dependencies.
       */
      private SoloUsbIdentifier soloUsbIdentifier() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         SoloUsbIdentifier identifier = new SoloUsbIdentifier(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.usbManager()), this.featureUtils());
         probes[31] = true;
         return identifier;
      }

      /**
       * The use case gets a BluetoothHelper that is not shared with the fragment that also
       * receives one.
       */
      private ToggleBluetoothUseCase toggleBluetoothUseCase() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ToggleBluetoothUseCase useCase = new ToggleBluetoothUseCase(this.bluetoothHelper());
         probes[46] = true;
         return useCase;
      }

      /**
       * Builds a separate CardReaderTileHelper, one of the three made per page view model factory.
       */
      private ToggleHeaderMapper toggleHeaderMapper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         ToggleHeaderMapper mapper = new ToggleHeaderMapper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            this.cardReaderTileHelper(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerConfigurationModel()));
         probes[25] = true;
         return mapper;
      }

      /**
       * Gets a fresh FeatureUtils, with two FeatureFlagProviders, plus remote config, Gson, user
       * details and config provider.
       */
      private TransactionStatusScreenFeatureFlag transactionStatusScreenFeatureFlag() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         TransactionStatusScreenFeatureFlag flag = new TransactionStatusScreenFeatureFlag(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.remoteConfig()),
            this.featureUtils(), Preconditions.checkNotNullFromComponent(this.readerEntryPoint.gson()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.userDetailProvider()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider()));
         probes[33] = true;
         return flag;
      }

      /**
       * txResultApi is checked before the flag and factory are built. The factory then reads
       * txResultApi again.
       */
      private TransactionStatusScreenMigrationHelper transactionStatusScreenMigrationHelper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         TransactionStatusScreenMigrationHelper helper = new TransactionStatusScreenMigrationHelper(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.txResultApi()),
            this.transactionStatusScreenFeatureFlag(), this.transactionSuccessScreenFactory());
         probes[35] = true;
         return helper;
      }

      /**
       * Depends only on txResultApi.
       */
      private TransactionSuccessScreenFactory transactionSuccessScreenFactory() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         TransactionSuccessScreenFactory factory = new TransactionSuccessScreenFactory(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.txResultApi()));
         probes[34] = true;
         return factory;
      }

      /**
       * Wraps a fresh OSUtils. LoginActivity and WebUtil each get their own.
       */
      private UrlUtils urlUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         UrlUtils utils = new UrlUtils(this.oSUtils());
         probes[9] = true;
         return utils;
      }

      /**
       * Builds its own ReaderOSUtils, SoloUsbIdentifier and CoroutinesDispatcherProvider, so none
       * of these are shared with siblings in the same presenter.
       */
      private UsbDiscoveryController usbDiscoveryController() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         UsbDiscoveryController controller = new UsbDiscoveryController(
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.context()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.usbManager()),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider()),
            this.readerOSUtils(), this.soloUsbIdentifier(),
            Preconditions.checkNotNullFromComponent(this.readerEntryPoint.checkUsbPermissions()),
            new CoroutinesDispatcherProvider());
         probes[39] = true;
         return controller;
      }

      /**
       * Each troubleshooting fragment that needs it gets a new WebUtil, UrlUtils and OSUtils
       * chain.
       */
      private WebUtil webUtil() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         WebUtil util = new WebUtil(this.urlUtils());
         probes[43] = true;
         return util;
      }

      /**
       * The provision methods below pass the entry point's value straight through, with no
       * caching, so each call asks the entry point again. A null result throws a
       * NullPointerException from checkNotNullFromComponent.
       */
      @Override
      public AccessTokenChecker accessTokenChecker() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[314] = true;
         AccessTokenChecker checker = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.accessTokenCheck());
         probes[315] = true;
         return checker;
      }

      /**
       * Returns the entry point's affiliate helper, which is separate from the
       * ReaderAffiliateHelper objects this component builds itself.
       */
      @Override
      public AffiliateHelper affiliateHelper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[320] = true;
         AffiliateHelper helper = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateHelper());
         probes[321] = true;
         return helper;
      }

      /**
       * Callers get the same ConfigProvider lookup that most builders here use.
       */
      @Override
      public ConfigProvider configProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[318] = true;
         ConfigProvider provider = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.configProvider());
         probes[319] = true;
         return provider;
      }

      /**
       * Unlike the other provision methods, this one builds a new CoroutinesDispatcherProvider on
       * each call rather than reading the entry point.
       */
      @Override
      public CoroutinesDispatcherProvider coroutinesDispatcherProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         CoroutinesDispatcherProvider provider = new CoroutinesDispatcherProvider();
         probes[350] = true;
         return provider;
      }

      /**
       * Same source as getEventBus(): both call eventBusWrapperProvider() on the entry point.
       */
      @Override
      public EventBusWrapper eventBusWrapper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[348] = true;
         EventBusWrapper wrapper = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider());
         probes[349] = true;
         return wrapper;
      }

      /**
       * Passes the entry point's handler through after a null check.
       */
      @Override
      public ExpiredTokenHandler expiredTokenHandler() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[316] = true;
         ExpiredTokenHandler handler = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.expiredTokenHandler());
         probes[317] = true;
         return handler;
      }

      /**
       * Passes the entry point's mapper through after a null check.
       */
      @Override
      public FailureReasonStringMapper failureReasonStringMapper() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[346] = true;
         FailureReasonStringMapper mapper = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.failureReasonStringMapper());
         probes[347] = true;
         return mapper;
      }

      /**
       * Same affiliate model lookup that many injections use.
       */
      @Override
      public AffiliateModel getAffiliateModel() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[332] = true;
         AffiliateModel model = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.affiliateModel());
         probes[333] = true;
         return model;
      }

      /**
       * Same environment handler that rpcAction, LoginActivity and ReaderModuleCoreState receive.
       */
      @Override
      public EnvironmentHandler getEnvironmentHandler() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[338] = true;
         EnvironmentHandler handler = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.environmentHandler());
         probes[339] = true;
         return handler;
      }

      /**
       * Duplicates eventBusWrapper() under another name; both return what the entry point
       * supplies.
       */
      @Override
      public EventBusWrapper getEventBus() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[326] = true;
         EventBusWrapper wrapper = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.eventBusWrapperProvider());
         probes[327] = true;
         return wrapper;
      }

      /**
       * Same identity model lookup that many builders here use.
       */
      @Override
      public IdentityModel getIdentityModel() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[328] = true;
         IdentityModel model = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.identityModel());
         probes[329] = true;
         return model;
      }

      /**
       * Returns the entry point's identity preferences manager after a null check.
       */
      @Override
      public IdentityPreferencesManager getIdentityPreferencesManager() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[336] = true;
         IdentityPreferencesManager manager = Preconditions.checkNotNullFromComponent(
            this.readerEntryPoint.identityPreferencesManager());
         probes[337] = true;
         return manager;
      }

      /**
       * Same login intent provider that LoginActivity, SSOLoginActivity and TxFailedFragment
       * receive.
       */
      @Override
      public LoginIntentProvider getLoginIntentProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[324] = true;
         LoginIntentProvider provider = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginIntentProvider());
         probes[325] = true;
         return provider;
      }

      /**
       * Returns the entry point's core manager after a null check.
       */
      @Override
      public ReaderCoreManager getReaderCoreManager() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[330] = true;
         ReaderCoreManager manager = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.readerCoreManager());
         probes[331] = true;
         return manager;
      }

      /**
       * Returns the entry point's reader preferences manager after a null check.
       */
      @Override
      public ReaderPreferencesManager getReaderPreferencesManager() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[334] = true;
         ReaderPreferencesManager manager = Preconditions.checkNotNullFromComponent(
            this.readerEntryPoint.readerPreferencesManager());
         probes[335] = true;
         return manager;
      }

      /**
       * Java picks among the inject overloads by the argument's compile-time type. A subclass
       * passed through a supertype reference gets only the supertype's fields.
       */
      @Override
      public void inject(ReaderModuleCoreState readerModuleCoreState) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[351] = true;
         this.injectReaderModuleCoreState(readerModuleCoreState);
         probes[352] = true;
      }

      /**
       * Sets no fields, so calling it leaves the provider unchanged.
       */
      @Override
      public void inject(UserDetailsProvider provider) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[432] = true;
      }

      /**
       * Returns the entry point's login state provider after a null check.
       */
      @Override
      public LoginStateProvider loginStateProvider() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[312] = true;
         LoginStateProvider provider = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.loginStateProvider());
         probes[313] = true;
         return provider;
      }

      /**
       * Returns the same OkHttpClient lookup that networkUtils() passes to every NetworkUtils.
       */
      @Override
      public OkHttpClient okHttpClient() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[322] = true;
         OkHttpClient client = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.okHttpClient());
         probes[323] = true;
         return client;
      }

      /**
       * Returns the entry point's permission utils after a null check.
       */
      @Override
      public PermissionUtils permissionUtils() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[344] = true;
         PermissionUtils utils = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.permissionUtils());
         probes[345] = true;
         return utils;
      }

      /**
       * Returns the entry point's receiptPrinterInterface, which is also passed into every
       * ReceiptPresenter built here.
       */
      @Override
      public ReceiptPrintingHelperApi printerApi() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[342] = true;
         ReceiptPrintingHelperApi api = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.receiptPrinterInterface());
         probes[343] = true;
         return api;
      }

      /**
       * Same txResultApi lookup that the migration helper and the success screen factory use.
       */
      @Override
      public TxResultApi txResultApi() {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[340] = true;
         TxResultApi api = Preconditions.checkNotNullFromComponent(this.readerEntryPoint.txResultApi());
         probes[341] = true;
         return api;
      }

      /**
       * Delegates to injectLoginActivity and discards the returned instance, since the fields are
       * set on the argument itself.
       */
      @Override
      public void inject(LoginActivity loginActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[353] = true;
         this.injectLoginActivity(loginActivity);
         probes[354] = true;
      }

      /**
       * Delegates to injectSSOLoginActivity, which builds a new SSO view model factory for this
       * activity.
       */
      @Override
      public void inject(SSOLoginActivity ssoLoginActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[355] = true;
         this.injectSSOLoginActivity(ssoLoginActivity);
         probes[356] = true;
      }

      /**
       * Delegates to injectrpcAction, which sets the base envelope fields before the action's own
       * fields.
       */
      @Override
      public void inject(rpcAction rpcAction) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[357] = true;
         this.injectrpcAction(rpcAction);
         probes[358] = true;
      }

      /**
       * Delegates to injectAutoReceiptSettingsActivity and its single view model factory field.
       */
      @Override
      public void inject(AutoReceiptSettingsActivity autoReceiptSettingsActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[359] = true;
         this.injectAutoReceiptSettingsActivity(autoReceiptSettingsActivity);
         probes[360] = true;
      }

      /**
       * Delegates to injectBtTroubleshootingActivity for the presenter and event bus fields.
       */
      @Override
      public void inject(BtTroubleshootingActivity btTroubleshootingActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[361] = true;
         this.injectBtTroubleshootingActivity(btTroubleshootingActivity);
         probes[362] = true;
      }

      /**
       * Delegates to injectCardReaderPageActivity, which runs the costly view model factory
       * builder.
       */
      @Override
      public void inject(CardReaderPageActivity cardReaderPageActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[363] = true;
         this.injectCardReaderPageActivity(cardReaderPageActivity);
         probes[364] = true;
      }

      /**
       * Delegates to injectCardReaderPaymentAPIDrivenPageActivity for its set of entry point and
       * builder values.
       */
      @Override
      public void inject(CardReaderPaymentAPIDrivenPageActivity cardReaderPaymentAPIDrivenPageActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[365] = true;
         this.injectCardReaderPaymentAPIDrivenPageActivity(cardReaderPaymentAPIDrivenPageActivity);
         probes[366] = true;
      }

      /**
       * Sets no fields. ReceiptPresenter objects built by receiptPresenter() get everything
       * through their constructor.
       */
      @Override
      public void inject(ReceiptPresenter presenter) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[399] = true;
      }

      /**
       * Sets only the three CardReaderPaymentFragment fields. A TxSuccessFragment held as a
       * CardReaderPaymentFragment and passed here would miss its own fields, because overloads are
       * chosen at compile time.
       */
      @Override
      public void inject(CardReaderPaymentFragment cardReaderPaymentFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[367] = true;
         this.injectCardReaderPaymentFragment(cardReaderPaymentFragment);
         probes[368] = true;
      }

      /**
       * Delegates to the injector that fills both base and subclass fields.
       */
      @Override
      public void inject(ApplicationSelectionFragment applicationSelectionFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[369] = true;
         this.injectApplicationSelectionFragment(applicationSelectionFragment);
         probes[370] = true;
      }

      /**
       * Delegates to injectCardReaderSetupActivity.
       */
      @Override
      public void inject(CardReaderSetupActivity cardReaderSetupActivity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[371] = true;
         this.injectCardReaderSetupActivity(cardReaderSetupActivity);
         probes[372] = true;
      }

      /**
       * Sets no fields; soloUsbIdentifier() supplies the context, USB manager and FeatureUtils
       * through the constructor.
       */
      @Override
      public void inject(SoloUsbIdentifier identifier) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[418] = true;
      }

      /**
       * Sets no fields on the controller.
       */
      @Override
      public void inject(CheckoutAnimationController controller) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[373] = true;
      }

      /**
       * Sets no fields on the view.
       */
      @Override
      public void inject(ClearableAutoCompleteTextView view) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[374] = true;
      }

      /**
       * Sets no fields on the adapter; its ViewHolder has its own overload that sets the image
       * loader.
       */
      @Override
      public void inject(ListSelectionAdapter adapter) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[375] = true;
      }

      /**
       * Delegates to injectListSelectionFragment.
       */
      @Override
      public void inject(ListSelectionFragment listSelectionFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[376] = true;
         this.injectListSelectionFragment(listSelectionFragment);
         probes[377] = true;
      }

      /**
       * Sets no fields on the activity; PaymentSettingsFragment has its own overload with real
       * fields.
       */
      @Override
      public void inject(PaymentSettingsActivity activity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[378] = true;
      }

      /**
       * Delegates to injectPaymentSettingsFragment.
       */
      @Override
      public void inject(PaymentSettingsFragment paymentSettingsFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[379] = true;
         this.injectPaymentSettingsFragment(paymentSettingsFragment);
         probes[380] = true;
      }

      /**
       * Delegates to injectPinPlusBtMoreHelpFragment.
       */
      @Override
      public void inject(PinPlusBtMoreHelpFragment pinPlusBtMoreHelpFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[381] = true;
         this.injectPinPlusBtMoreHelpFragment(pinPlusBtMoreHelpFragment);
         probes[382] = true;
      }

      /**
       * Delegates to injectPinPlusBtToggleFragment, including the base troubleshooting fields.
       */
      @Override
      public void inject(PinPlusBtToggleFragment pinPlusBtToggleFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[383] = true;
         this.injectPinPlusBtToggleFragment(pinPlusBtToggleFragment);
         probes[384] = true;
      }

      /**
       * Delegates to injectPinPlusErrorFragment.
       */
      @Override
      public void inject(PinPlusErrorFragment pinPlusErrorFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[385] = true;
         this.injectPinPlusErrorFragment(pinPlusErrorFragment);
         probes[386] = true;
      }

      /**
       * Delegates to injectPinPlusFirmwareUploadFailedFragment.
       */
      @Override
      public void inject(PinPlusFirmwareUploadFailedFragment pinPlusFirmwareUploadFailedFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[387] = true;
         this.injectPinPlusFirmwareUploadFailedFragment(pinPlusFirmwareUploadFailedFragment);
         probes[388] = true;
      }

      /**
       * Delegates to injectPinPlusFirmwareUploadOngoingFragment.
       */
      @Override
      public void inject(PinPlusFirmwareUploadOngoingFragment pinPlusFirmwareUploadOngoingFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[389] = true;
         this.injectPinPlusFirmwareUploadOngoingFragment(pinPlusFirmwareUploadOngoingFragment);
         probes[390] = true;
      }

      /**
       * Delegates to injectPinPlusOverlayPageFragment.
       */
      @Override
      public void inject(PinPlusOverlayPageFragment pinPlusOverlayPageFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[391] = true;
         this.injectPinPlusOverlayPageFragment(pinPlusOverlayPageFragment);
         probes[392] = true;
      }

      /**
       * Delegates to the injector that sets the discovery base field before the setup controller.
       */
      @Override
      public void inject(PinPlusSelectBtSmartDiscoveryFragment pinPlusSelectBtSmartDiscoveryFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[393] = true;
         this.injectPinPlusSelectBtSmartDiscoveryFragment(pinPlusSelectBtSmartDiscoveryFragment);
         probes[394] = true;
      }

      /**
       * Delegates to injectPinPlusBluetoothDiscoveryFragment.
       */
      @Override
      public void inject(PinPlusBluetoothDiscoveryFragment pinPlusBluetoothDiscoveryFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[395] = true;
         this.injectPinPlusBluetoothDiscoveryFragment(pinPlusBluetoothDiscoveryFragment);
         probes[396] = true;
      }

      /**
       * Delegates to injectReadCardFragment, which builds a full CardReaderPresenter per call.
       */
      @Override
      public void inject(ReadCardFragment readCardFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[397] = true;
         this.injectReadCardFragment(readCardFragment);
         probes[398] = true;
      }

      /**
       * Delegates to injectStopAutoReceiptsNotificationModal.
       */
      @Override
      public void inject(StopAutoReceiptsNotificationModal stopAutoReceiptsNotificationModal) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[400] = true;
         this.injectStopAutoReceiptsNotificationModal(stopAutoReceiptsNotificationModal);
         probes[401] = true;
      }

      /**
       * Delegates to injectSumUpBtSmartScanner.
       */
      @Override
      public void inject(SumUpBtSmartScanner sumUpBtSmartScanner) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[402] = true;
         this.injectSumUpBtSmartScanner(sumUpBtSmartScanner);
         probes[403] = true;
      }

      /**
       * Delegates to injectTxFailedFragment.
       */
      @Override
      public void inject(TxFailedFragment txFailedFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[404] = true;
         this.injectTxFailedFragment(txFailedFragment);
         probes[405] = true;
      }

      /**
       * Delegates to injectTxSuccessFragment.
       */
      @Override
      public void inject(TxSuccessFragment txSuccessFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[406] = true;
         this.injectTxSuccessFragment(txSuccessFragment);
         probes[407] = true;
      }

      /**
       * Delegates to injectBtTroubleshootingFragment for the base fields only.
       */
      @Override
      public void inject(BtTroubleshootingFragment btTroubleshootingFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[408] = true;
         this.injectBtTroubleshootingFragment(btTroubleshootingFragment);
         probes[409] = true;
      }

      /**
       * Delegates to injectBtResetHomeFragment.
       */
      @Override
      public void inject(BtResetHomeFragment btResetHomeFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[410] = true;
         this.injectBtResetHomeFragment(btResetHomeFragment);
         probes[411] = true;
      }

      /**
       * Delegates to injectViewHolder for the image loader.
       */
      @Override
      public void inject(ListSelectionAdapter.ViewHolder listSelectionAdapterViewHolder) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[412] = true;
         this.injectViewHolder(listSelectionAdapterViewHolder);
         probes[413] = true;
      }

      /**
       * Delegates to injectPaymentSettingAdapter.
       */
      @Override
      public void inject(PaymentSettingAdapter paymentSettingAdapter) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[414] = true;
         this.injectPaymentSettingAdapter(paymentSettingAdapter);
         probes[415] = true;
      }

      /**
       * Delegates to injectSignatureFragment.
       */
      @Override
      public void inject(SignatureFragment signatureFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[416] = true;
         this.injectSignatureFragment(signatureFragment);
         probes[417] = true;
      }

      /**
       * Sets no fields on the activity.
       */
      @Override
      public void inject(ReaderTroubleshootingActivity activity) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[431] = true;
      }

      /**
       * Delegates to injectBluetoothResetInstructionsFragment.
       */
      @Override
      public void inject(BluetoothResetInstructionsFragment bluetoothResetInstructionsFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[419] = true;
         this.injectBluetoothResetInstructionsFragment(bluetoothResetInstructionsFragment);
         probes[420] = true;
      }

      /**
       * Delegates to injectBluetoothSetupInstructionsFragment.
       */
      @Override
      public void inject(BluetoothSetupInstructionsFragment bluetoothSetupInstructionsFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[421] = true;
         this.injectBluetoothSetupInstructionsFragment(bluetoothSetupInstructionsFragment);
         probes[422] = true;
      }

      /**
       * Delegates to injectBtConnectionFailureFragment.
       */
      @Override
      public void inject(BtConnectionFailureFragment btConnectionFailureFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[423] = true;
         this.injectBtConnectionFailureFragment(btConnectionFailureFragment);
         probes[424] = true;
      }

      /**
       * Delegates to injectBtResetOptionFragment.
       */
      @Override
      public void inject(BtResetOptionFragment btResetOptionFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[425] = true;
         this.injectBtResetOptionFragment(btResetOptionFragment);
         probes[426] = true;
      }

      /**
       * Delegates to injectReaderNotFoundFragment.
       */
      @Override
      public void inject(ReaderNotFoundFragment readerNotFoundFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[427] = true;
         this.injectReaderNotFoundFragment(readerNotFoundFragment);
         probes[428] = true;
      }

      /**
       * Delegates to injectReaderSelectionFragment.
       */
      @Override
      public void inject(ReaderSelectionFragment readerSelectionFragment) {
         boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
         probes[429] = true;
         this.injectReaderSelectionFragment(readerSelectionFragment);
         probes[430] = true;
      }

      /**
       * One Provider class serves both memoized bindings by switching on an id, and builds a new
       * object on each get. Memoization comes only from the SingleCheck or DoubleCheck wrapper
       * around it in initialize.
       */
      public static final class SwitchingProvider<T> implements Provider<T> {

         /**
          * Valid values are 0 (MFA preference storage) and 1 (endpoint resolver). Any other value
          * makes get() throw.
          */
         private final int id;
         /**
          * Gives get() access to the component's private builders and its entry point.
          */
         private final DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl readerAppSingletonComponentImpl;

         /**
          * This nested class keeps its own coverage array, separate from the component's.
          */
         public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
            return Offline.getProbes(9048474345442760601L, "com/fenvevo/merchant/reader/di/dagger/DaggerReaderAppSingletonComponent$ReaderAppSingletonComponentImpl$SwitchingProvider", 6);
         }

         /**
          * Stores the arguments without checking them, so an invalid id is only noticed when get()
          * is first called.
          */
         public SwitchingProvider(DaggerReaderAppSingletonComponent.ReaderAppSingletonComponentImpl readerAppSingletonComponentImpl, int id) {
            boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
            probes[0] = true;
            this.readerAppSingletonComponentImpl = readerAppSingletonComponentImpl;
            this.id = id;
            probes[1] = true;
         }

         /**
          * The cast to T is unchecked and erased. If an id is paired with the wrong Provider type,
          * the failure appears at the caller's use of the value, not here.
          */
         @Override
         @SuppressWarnings("unchecked")
         public T get() {
            boolean[] probes = $jacocoInit(MethodHandles.lookup(), null, null);
            switch(this.id) {
            // Builds storage from a fresh PreferenceStorageBuilder over the entry point's context.
            case 0:
               ReaderMfaPreferenceStorage storage = new ReaderMfaPreferenceStorage(this.readerAppSingletonComponentImpl.preferenceStorageBuilder());
               probes[5] = true;
               return (T)storage;
            // The slot is flagged before construction, so coverage records this branch even if the
            // flag builder or the environment handler check throws.
            case 1:
               probes[2] = true;
               EndpointResolver resolver = new EndpointResolver(
                  this.readerAppSingletonComponentImpl.mergedCheckoutFeatureFlag(),
                  Preconditions.checkNotNullFromComponent(this.readerAppSingletonComponentImpl.readerEntryPoint.environmentHandler())
               );
               probes[3] = true;
               return (T)resolver;
            // For example, id 2 throws an AssertionError whose message is the number 2. Nothing is
            // returned, and the wrapping provider stores no value.
            default:
               AssertionError error = new AssertionError(this.id);
               probes[4] = true;
               throw error;
            }
         }
      }
   }
}
