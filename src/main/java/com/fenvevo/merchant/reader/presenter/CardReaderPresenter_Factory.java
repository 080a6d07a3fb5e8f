/*
 * Builds CardReaderPresenter objects from two groups of providers. Values from the first group go
 * into the presenter's constructor, and values from the second group are passed afterwards through
 * CardReaderPresenter_MembersInjector. The constructor and create() only store the 44 providers,
 * and no provider is asked for a value until get() runs. Each get() call asks the 22 constructor
 * providers for values and hands them to newInstance(), then asks the 22 injection providers in a
 * fixed order, and returns the presenter only after every injector call has finished. Every method
 * also sets entries in one shared JaCoCo probe array, obtained lazily through
 * CardReaderPresenter_Factory_Probes.
 */
package com.fenvevo.merchant.reader.presenter;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderBTSmartDiscoveryController;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.controllers.EmvCardReaderController;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.controllers.UsbDiscoveryController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.tracking.ReaderCheckoutTracking;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetNextTroubleshootingStepUseCase;

import dagger.internal.Factory;

import java.lang.invoke.MethodHandles;

import javax.inject.Provider;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Implementing dagger.internal.Factory lets a Dagger component use this class wherever a
 * Provider<CardReaderPresenter> is needed. The factory keeps no presenter of its own, and get()
 * calls new through newInstance() each time, so every call returns a new presenter.
 */
public final class CardReaderPresenter_Factory implements Factory<CardReaderPresenter> {
  /**
   * The fields from here through soloUsbIdentifierProvider feed the constructor, in the same order
   * in which get() passes their values to newInstance(). They are final, so the set of sources
   * cannot change once the factory exists.
   */
  private final Provider<BluetoothHelper> bluetoothHelperProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider;

  private final Provider<EmvCardReaderController> emvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider;

  private final Provider<PaymentController> paymentControllerProvider;

  private final Provider<ReaderCoreManager> readerCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider;

  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;

  private final Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider;

  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider;

  private final Provider<CardReaderHelper> cardReaderHelperProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider;

  private final Provider<IdentityModel> identityModelProvider;

  private final Provider<UsbDiscoveryController> usbDiscoveryControllerProvider;

  private final Provider<EventBusWrapper> eventBusWrapperProvider;

  /**
   * Only the constructor group holds a GetNextTroubleshootingStepUseCase provider, and the
   * injection group has no counterpart for it.
   */
  private final Provider<GetNextTroubleshootingStepUseCase> getNextTroubleshootingStepUseCaseProvider;

  private final Provider<SoloUsbIdentifier> soloUsbIdentifierProvider;

  /**
   * The fields from here to the end feed member injection after construction. Most of them share a
   * type with a field of the constructor group: bluetoothHelperProvider and this field, for
   * example, are both Provider<BluetoothHelper>. Whether the presenter gets one object or two of
   * that type depends only on what each provider returns.
   */
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider;

  private final Provider<EmvCardReaderController> mEmvCardReaderControllerProvider;

  private final Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider;

  private final Provider<PaymentController> mPaymentControllerProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider;

  /**
   * RemoteConfig appears only in the injection group, and newInstance() has no parameter for it.
   * get() supplies it solely through injectMRemoteConfig.
   */
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  private final Provider<Analytics> mAnalyticsTrackerProvider;

  private final Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider;

  private final Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<ConfigProvider> mConfigProvider;

  private final Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider;

  private final Provider<IdentityModel> mIdentityModelProvider;

  private final Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider;

  /**
   * In this group the SoloUsbIdentifier provider comes before the EventBusWrapper provider, which
   * is the reverse of the constructor group. get() follows this order when it injects.
   */
  private final Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider;

  private final Provider<EventBusWrapper> mEventBusWrapperProvider;

  /**
   * Takes the providers by position and stores each one without any check. A null provider is kept
   * as it is and fails with NullPointerException only when get() calls it. Because neighbouring
   * parameters often share a type, swapping two of them, such as bluetoothHelperProvider and
   * mBluetoothHelperProvider, still compiles and silently routes each value into the other slot.
   */
  public CardReaderPresenter_Factory(Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<GetNextTroubleshootingStepUseCase> getNextTroubleshootingStepUseCaseProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider,
      Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider,
      Provider<EventBusWrapper> mEventBusWrapperProvider) {
    // Fetches the shared probe array, and entry 0 records that construction began.
    boolean[] $jacocoInit = $jacocoInit();
    $jacocoInit[0] = true;
    // The assignments mirror the parameter list one for one. No provider is called here, so
    // building the factory creates none of the dependencies it will later hand out.
    this.bluetoothHelperProvider = bluetoothHelperProvider;
    this.cardReaderBTSmartDiscoveryControllerProvider = cardReaderBTSmartDiscoveryControllerProvider;
    this.emvCardReaderControllerProvider = emvCardReaderControllerProvider;
    this.cardReaderPaymentFlowControllerProvider = cardReaderPaymentFlowControllerProvider;
    this.paymentControllerProvider = paymentControllerProvider;
    this.readerCoreManagerProvider = readerCoreManagerProvider;
    this.cardReaderFirmwareUpdateControllerProvider = cardReaderFirmwareUpdateControllerProvider;
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.observabilityAdapterProvider = observabilityAdapterProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.cardReaderMetricsHelperProvider = cardReaderMetricsHelperProvider;
    this.readerCheckoutTrackingProvider = readerCheckoutTrackingProvider;
    this.cardReaderHelperProvider = cardReaderHelperProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.configProvider = configProvider;
    this.tipOnCardReaderHelperProvider = tipOnCardReaderHelperProvider;
    this.readerQualityIndicatorEventHandlerProvider = readerQualityIndicatorEventHandlerProvider;
    this.identityModelProvider = identityModelProvider;
    this.usbDiscoveryControllerProvider = usbDiscoveryControllerProvider;
    this.eventBusWrapperProvider = eventBusWrapperProvider;
    this.getNextTroubleshootingStepUseCaseProvider = getNextTroubleshootingStepUseCaseProvider;
    this.soloUsbIdentifierProvider = soloUsbIdentifierProvider;
    // From here the assignments fill the injection group, in the same order as the parameters.
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mCardReaderBTSmartDiscoveryControllerProvider = mCardReaderBTSmartDiscoveryControllerProvider;
    this.mEmvCardReaderControllerProvider = mEmvCardReaderControllerProvider;
    this.mCardReaderPaymentFlowControllerProvider = mCardReaderPaymentFlowControllerProvider;
    this.mPaymentControllerProvider = mPaymentControllerProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mCardReaderFirmwareUpdateControllerProvider = mCardReaderFirmwareUpdateControllerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mObservabilityAdapterProvider = mObservabilityAdapterProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCardReaderMetricsHelperProvider = mCardReaderMetricsHelperProvider;
    this.mReaderCheckoutTrackingProvider = mReaderCheckoutTrackingProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mConfigProvider = mConfigProvider;
    this.mTipOnCardReaderHelperProvider = mTipOnCardReaderHelperProvider;
    this.mReaderQualityIndicatorEventHandlerProvider = mReaderQualityIndicatorEventHandlerProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
    this.mUsbDiscoveryControllerProvider = mUsbDiscoveryControllerProvider;
    this.mSoloUsbIdentifierProvider = mSoloUsbIdentifierProvider;
    this.mEventBusWrapperProvider = mEventBusWrapperProvider;
    // Entry 1 is reached only after all 44 fields hold their providers.
    $jacocoInit[1] = true;
  }

  /**
   * Static entry point that takes the same 44 providers in the same order as the constructor, so
   * callers never need to use new. It adds nothing but a probe mark before it returns the factory.
   */
  public static CardReaderPresenter_Factory create(
      Provider<BluetoothHelper> bluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> cardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> emvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> cardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> paymentControllerProvider,
      Provider<ReaderCoreManager> readerCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> cardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> readerPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> observabilityAdapterProvider,
      Provider<Analytics> analyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> cardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> readerCheckoutTrackingProvider,
      Provider<CardReaderHelper> cardReaderHelperProvider,
      Provider<LocationManager> locationManagerProvider, Provider<ConfigProvider> configProvider,
      Provider<TipOnCardReaderHelper> tipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> readerQualityIndicatorEventHandlerProvider,
      Provider<IdentityModel> identityModelProvider,
      Provider<UsbDiscoveryController> usbDiscoveryControllerProvider,
      Provider<EventBusWrapper> eventBusWrapperProvider,
      Provider<GetNextTroubleshootingStepUseCase> getNextTroubleshootingStepUseCaseProvider,
      Provider<SoloUsbIdentifier> soloUsbIdentifierProvider,
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider,
      Provider<EmvCardReaderController> mEmvCardReaderControllerProvider,
      Provider<CardReaderPaymentFlowController> mCardReaderPaymentFlowControllerProvider,
      Provider<PaymentController> mPaymentControllerProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<CardReaderFirmwareUpdateController> mCardReaderFirmwareUpdateControllerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderObservabilityAdapterApi> mObservabilityAdapterProvider,
      Provider<RemoteConfig> mRemoteConfigProvider,
      Provider<Analytics> mAnalyticsTrackerProvider,
      Provider<CardReaderMetricsHelper> mCardReaderMetricsHelperProvider,
      Provider<ReaderCheckoutTracking> mReaderCheckoutTrackingProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<ConfigProvider> mConfigProvider,
      Provider<TipOnCardReaderHelper> mTipOnCardReaderHelperProvider,
      Provider<ReaderQualityIndicatorEventHandler> mReaderQualityIndicatorEventHandlerProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<UsbDiscoveryController> mUsbDiscoveryControllerProvider,
      Provider<SoloUsbIdentifier> mSoloUsbIdentifierProvider,
      Provider<EventBusWrapper> mEventBusWrapperProvider) {
    boolean[] $jacocoInit = $jacocoInit();
    // Forwards every argument by position. Any change to the constructor's parameter order must be
    // copied here, or providers of the same type would be exchanged without a compile error.
    CardReaderPresenter_Factory factory = new CardReaderPresenter_Factory(bluetoothHelperProvider, cardReaderBTSmartDiscoveryControllerProvider, emvCardReaderControllerProvider, cardReaderPaymentFlowControllerProvider, paymentControllerProvider, readerCoreManagerProvider, cardReaderFirmwareUpdateControllerProvider, readerPreferencesManagerProvider, observabilityAdapterProvider, analyticsTrackerProvider, cardReaderMetricsHelperProvider, readerCheckoutTrackingProvider, cardReaderHelperProvider, locationManagerProvider, configProvider, tipOnCardReaderHelperProvider, readerQualityIndicatorEventHandlerProvider, identityModelProvider, usbDiscoveryControllerProvider, eventBusWrapperProvider, getNextTroubleshootingStepUseCaseProvider, soloUsbIdentifierProvider, mBluetoothHelperProvider, mCardReaderBTSmartDiscoveryControllerProvider, mEmvCardReaderControllerProvider, mCardReaderPaymentFlowControllerProvider, mPaymentControllerProvider, mReaderCoreManagerProvider, mCardReaderFirmwareUpdateControllerProvider, mReaderPreferencesManagerProvider, mObservabilityAdapterProvider, mRemoteConfigProvider, mAnalyticsTrackerProvider, mCardReaderMetricsHelperProvider, mReaderCheckoutTrackingProvider, mCardReaderHelperProvider, mLocationManagerProvider, mConfigProvider, mTipOnCardReaderHelperProvider, mReaderQualityIndicatorEventHandlerProvider, mIdentityModelProvider, mUsbDiscoveryControllerProvider, mSoloUsbIdentifierProvider, mEventBusWrapperProvider);
    // Entry 2 records that the factory was built and is about to be returned.
    $jacocoInit[2] = true;
    return factory;
  }

  /**
   * Builds a presenter from ready values instead of providers, passing all 22 straight to the
   * CardReaderPresenter constructor in parameter order. It performs no member injection, so a
   * caller who uses it directly gets only what the constructor sets. get() adds the injected
   * values afterwards.
   */
  public static CardReaderPresenter newInstance(BluetoothHelper bluetoothHelper,
      CardReaderBTSmartDiscoveryController cardReaderBTSmartDiscoveryController,
      EmvCardReaderController emvCardReaderController,
      CardReaderPaymentFlowController cardReaderPaymentFlowController,
      PaymentController paymentController, ReaderCoreManager readerCoreManager,
      CardReaderFirmwareUpdateController cardReaderFirmwareUpdateController,
      ReaderPreferencesManager readerPreferencesManager,
      ReaderObservabilityAdapterApi observabilityAdapter, Analytics analyticsTracker,
      CardReaderMetricsHelper cardReaderMetricsHelper,
      ReaderCheckoutTracking readerCheckoutTracking, CardReaderHelper cardReaderHelper,
      LocationManager locationManager, ConfigProvider configProvider,
      TipOnCardReaderHelper tipOnCardReaderHelper,
      ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
      IdentityModel identityModel, UsbDiscoveryController usbDiscoveryController,
      EventBusWrapper eventBusWrapper,
      GetNextTroubleshootingStepUseCase getNextTroubleshootingStepUseCase,
      SoloUsbIdentifier soloUsbIdentifier) {
    boolean[] $jacocoInit = $jacocoInit();
    CardReaderPresenter instance = new CardReaderPresenter(bluetoothHelper, cardReaderBTSmartDiscoveryController, emvCardReaderController, cardReaderPaymentFlowController, paymentController, readerCoreManager, cardReaderFirmwareUpdateController, readerPreferencesManager, observabilityAdapter, analyticsTracker, cardReaderMetricsHelper, readerCheckoutTracking, cardReaderHelper, locationManager, configProvider, tipOnCardReaderHelper, readerQualityIndicatorEventHandler, identityModel, usbDiscoveryController, eventBusWrapper, getNextTroubleshootingStepUseCase, soloUsbIdentifier);
    // Entry 3 is set only if the constructor returns normally. If the constructor throws, the
    // entry stays unset and the exception reaches the caller.
    $jacocoInit[3] = true;
    return instance;
  }

  /**
   * Produces a new presenter on every call. Java evaluates the 22 provider.get() arguments from
   * left to right, so the constructor group is queried in field order before newInstance() runs.
   * The injection group is then queried one provider at a time. If any provider or injector
   * throws, the exception propagates, the partly injected presenter is never returned, and the
   * probe entries after that step stay unset.
   */
  @Override
  public CardReaderPresenter get() {
    boolean[] $jacocoInit = $jacocoInit();
    // Entry 4 marks entry into get() before any provider is called.
    $jacocoInit[4] = true;
    // Only the first 22 providers are used here, because the constructor has exactly that many
    // parameters. The remaining 22 are consumed one by one below.
    CardReaderPresenter instance = newInstance(bluetoothHelperProvider.get(), cardReaderBTSmartDiscoveryControllerProvider.get(), emvCardReaderControllerProvider.get(), cardReaderPaymentFlowControllerProvider.get(), paymentControllerProvider.get(), readerCoreManagerProvider.get(), cardReaderFirmwareUpdateControllerProvider.get(), readerPreferencesManagerProvider.get(), observabilityAdapterProvider.get(), analyticsTrackerProvider.get(), cardReaderMetricsHelperProvider.get(), readerCheckoutTrackingProvider.get(), cardReaderHelperProvider.get(), locationManagerProvider.get(), configProvider.get(), tipOnCardReaderHelperProvider.get(), readerQualityIndicatorEventHandlerProvider.get(), identityModelProvider.get(), usbDiscoveryControllerProvider.get(), eventBusWrapperProvider.get(), getNextTroubleshootingStepUseCaseProvider.get(), soloUsbIdentifierProvider.get());
    // Entry 5 is set once the constructed presenter exists and before any injection step.
    $jacocoInit[5] = true;
    // From here, each injection provider is asked for its value, and the value is passed together
    // with the same instance to the matching CardReaderPresenter_MembersInjector method. Entries 6
    // through 27 follow the steps in turn, so the highest entry that is set shows how far
    // injection got.
    CardReaderPresenter_MembersInjector.injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    $jacocoInit[6] = true;
    CardReaderPresenter_MembersInjector.injectMCardReaderBTSmartDiscoveryController(instance, mCardReaderBTSmartDiscoveryControllerProvider.get());
    $jacocoInit[7] = true;
    CardReaderPresenter_MembersInjector.injectMEmvCardReaderController(instance, mEmvCardReaderControllerProvider.get());
    $jacocoInit[8] = true;
    CardReaderPresenter_MembersInjector.injectMCardReaderPaymentFlowController(instance, mCardReaderPaymentFlowControllerProvider.get());
    $jacocoInit[9] = true;
    CardReaderPresenter_MembersInjector.injectMPaymentController(instance, mPaymentControllerProvider.get());
    $jacocoInit[10] = true;
    CardReaderPresenter_MembersInjector.injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    $jacocoInit[11] = true;
    CardReaderPresenter_MembersInjector.injectMCardReaderFirmwareUpdateController(instance, mCardReaderFirmwareUpdateControllerProvider.get());
    $jacocoInit[12] = true;
    CardReaderPresenter_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    $jacocoInit[13] = true;
    CardReaderPresenter_MembersInjector.injectMObservabilityAdapter(instance, mObservabilityAdapterProvider.get());
    $jacocoInit[14] = true;
    // The RemoteConfig value, which the constructor call above has no slot for, reaches the
    // presenter here.
    CardReaderPresenter_MembersInjector.injectMRemoteConfig(instance, mRemoteConfigProvider.get());
    $jacocoInit[15] = true;
    CardReaderPresenter_MembersInjector.injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    $jacocoInit[16] = true;
    CardReaderPresenter_MembersInjector.injectMCardReaderMetricsHelper(instance, mCardReaderMetricsHelperProvider.get());
    $jacocoInit[17] = true;
    CardReaderPresenter_MembersInjector.injectMReaderCheckoutTracking(instance, mReaderCheckoutTrackingProvider.get());
    $jacocoInit[18] = true;
    CardReaderPresenter_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    $jacocoInit[19] = true;
    CardReaderPresenter_MembersInjector.injectMLocationManager(instance, mLocationManagerProvider.get());
    $jacocoInit[20] = true;
    CardReaderPresenter_MembersInjector.injectMConfigProvider(instance, mConfigProvider.get());
    $jacocoInit[21] = true;
    CardReaderPresenter_MembersInjector.injectMTipOnCardReaderHelper(instance, mTipOnCardReaderHelperProvider.get());
    $jacocoInit[22] = true;
    CardReaderPresenter_MembersInjector.injectMReaderQualityIndicatorEventHandler(instance, mReaderQualityIndicatorEventHandlerProvider.get());
    $jacocoInit[23] = true;
    CardReaderPresenter_MembersInjector.injectMIdentityModel(instance, mIdentityModelProvider.get());
    $jacocoInit[24] = true;
    CardReaderPresenter_MembersInjector.injectMUsbDiscoveryController(instance, mUsbDiscoveryControllerProvider.get());
    $jacocoInit[25] = true;
    // The SoloUsbIdentifier step runs before the EventBusWrapper step, matching the field order of
    // the injection group rather than the constructor group.
    CardReaderPresenter_MembersInjector.injectMSoloUsbIdentifier(instance, mSoloUsbIdentifierProvider.get());
    $jacocoInit[26] = true;
    // This is the last injection step, and entry 27 after it is the highest probe index this class
    // writes.
    CardReaderPresenter_MembersInjector.injectMEventBusWrapper(instance, mEventBusWrapperProvider.get());
    $jacocoInit[27] = true;
    // The presenter leaves the factory only after every injector call above has returned.
    return instance;
  }

  /**
   * Every method of this class gets the same array through CardReaderPresenter_Factory_Probes.
   * That class creates the array on first use, by calling the three-argument overload below under
   * a class-wide lock, and returns the cached array on every later call.
   */
  private static boolean[] $jacocoInit() {
    // The cast is needed because the holder stores the array as Object.
    return (boolean[]) CardReaderPresenter_Factory_Probes.get();
  }

  /**
   * Asks the JaCoCo offline runtime for this class's probe array, identified by the fixed class id
   * and the slash-separated class name. The last argument sets the array length, and the indices
   * this class writes, 0 through 27, stay within it.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(8609764262666521082L,
        "com/fenvevo/merchant/reader/presenter/CardReaderPresenter_Factory", 30);
  }
}
