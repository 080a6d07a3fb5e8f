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

/**
 * Sets the injected members of CardReaderPresenter; the components call one method per member.
 */
public final class CardReaderPresenter_MembersInjector {
    private CardReaderPresenter_MembersInjector() {
    }

    public static void injectMAnalyticsTracker(CardReaderPresenter instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMBluetoothHelper(CardReaderPresenter instance, BluetoothHelper mBluetoothHelper) {
        instance.mBluetoothHelper = mBluetoothHelper;
    }

    public static void injectMCardReaderBTSmartDiscoveryController(CardReaderPresenter instance, CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController) {
        instance.mCardReaderBTSmartDiscoveryController = mCardReaderBTSmartDiscoveryController;
    }

    public static void injectMCardReaderFirmwareUpdateController(CardReaderPresenter instance, CardReaderFirmwareUpdateController mCardReaderFirmwareUpdateController) {
        instance.mCardReaderFirmwareUpdateController = mCardReaderFirmwareUpdateController;
    }

    public static void injectMCardReaderHelper(CardReaderPresenter instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMCardReaderMetricsHelper(CardReaderPresenter instance, CardReaderMetricsHelper mCardReaderMetricsHelper) {
        instance.mCardReaderMetricsHelper = mCardReaderMetricsHelper;
    }

    public static void injectMCardReaderPaymentFlowController(CardReaderPresenter instance, CardReaderPaymentFlowController mCardReaderPaymentFlowController) {
        instance.mCardReaderPaymentFlowController = mCardReaderPaymentFlowController;
    }

    public static void injectMConfigProvider(CardReaderPresenter instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMEmvCardReaderController(CardReaderPresenter instance, EmvCardReaderController mEmvCardReaderController) {
        instance.mEmvCardReaderController = mEmvCardReaderController;
    }

    public static void injectMEventBusWrapper(CardReaderPresenter instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMIdentityModel(CardReaderPresenter instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMLocationManager(CardReaderPresenter instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMObservabilityAdapter(CardReaderPresenter instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }

    public static void injectMPaymentController(CardReaderPresenter instance, PaymentController mPaymentController) {
        instance.mPaymentController = mPaymentController;
    }

    public static void injectMReaderCheckoutTracking(CardReaderPresenter instance, ReaderCheckoutTracking mReaderCheckoutTracking) {
        instance.mReaderCheckoutTracking = mReaderCheckoutTracking;
    }

    public static void injectMReaderCoreManager(CardReaderPresenter instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    public static void injectMReaderPreferencesManager(CardReaderPresenter instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMReaderQualityIndicatorEventHandler(CardReaderPresenter instance, ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler) {
        instance.mReaderQualityIndicatorEventHandler = mReaderQualityIndicatorEventHandler;
    }

    public static void injectMRemoteConfig(CardReaderPresenter instance, RemoteConfig mRemoteConfig) {
        instance.mRemoteConfig = mRemoteConfig;
    }

    public static void injectMSoloUsbIdentifier(CardReaderPresenter instance, SoloUsbIdentifier mSoloUsbIdentifier) {
        instance.mSoloUsbIdentifier = mSoloUsbIdentifier;
    }

    public static void injectMTipOnCardReaderHelper(CardReaderPresenter instance, TipOnCardReaderHelper mTipOnCardReaderHelper) {
        instance.mTipOnCardReaderHelper = mTipOnCardReaderHelper;
    }

    public static void injectMUsbDiscoveryController(CardReaderPresenter instance, UsbDiscoveryController mUsbDiscoveryController) {
        instance.mUsbDiscoveryController = mUsbDiscoveryController;
    }
}
