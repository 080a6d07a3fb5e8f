package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.controllers.CardReaderFirmwareUpdateController;
import com.fenvevo.merchant.reader.controllers.CardReaderSetupController;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderMetricsHelper;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.util.FirmwareUpdateUtil;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

/**
 * Sets the injected members of CardReaderSetupActivity; the components call one method per member.
 */
public final class CardReaderSetupActivity_MembersInjector {
    private CardReaderSetupActivity_MembersInjector() {
    }

    public static void injectMAffiliateModel(CardReaderSetupActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMAnalyticsTracker(CardReaderSetupActivity instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMBluetoothHelper(CardReaderSetupActivity instance, BluetoothHelper mBluetoothHelper) {
        instance.mBluetoothHelper = mBluetoothHelper;
    }

    public static void injectMBluetoothStateChangeHelper(CardReaderSetupActivity instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMBtTroubleshootingPresenter(CardReaderSetupActivity instance, BtTroubleshootingPresenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }

    public static void injectMCardReaderHelper(CardReaderSetupActivity instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMCardReaderMetricsHelper(CardReaderSetupActivity instance, CardReaderMetricsHelper mCardReaderMetricsHelper) {
        instance.mCardReaderMetricsHelper = mCardReaderMetricsHelper;
    }

    public static void injectMEventBusWrapper(CardReaderSetupActivity instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMFirmwareUpdateUtil(CardReaderSetupActivity instance, FirmwareUpdateUtil mFirmwareUpdateUtil) {
        instance.mFirmwareUpdateUtil = mFirmwareUpdateUtil;
    }

    public static void injectMObservabilityAdapter(CardReaderSetupActivity instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }

    public static void injectMPermissionUtils(CardReaderSetupActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMPinPlusFirmwareUpdateController(CardReaderSetupActivity instance, CardReaderFirmwareUpdateController mPinPlusFirmwareUpdateController) {
        instance.mPinPlusFirmwareUpdateController = mPinPlusFirmwareUpdateController;
    }

    public static void injectMReaderCoreManager(CardReaderSetupActivity instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }

    public static void injectMReaderOSUtils(CardReaderSetupActivity instance, ReaderOSUtils mReaderOSUtils) {
        instance.mReaderOSUtils = mReaderOSUtils;
    }

    public static void injectMReaderPreferencesManager(CardReaderSetupActivity instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMSetupController(CardReaderSetupActivity instance, CardReaderSetupController mSetupController) {
        instance.mSetupController = mSetupController;
    }

    public static void injectMSoloUsbIdentifier(CardReaderSetupActivity instance, SoloUsbIdentifier mSoloUsbIdentifier) {
        instance.mSoloUsbIdentifier = mSoloUsbIdentifier;
    }

    public static void injectMConfigProvider(CardReaderSetupActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }
}
