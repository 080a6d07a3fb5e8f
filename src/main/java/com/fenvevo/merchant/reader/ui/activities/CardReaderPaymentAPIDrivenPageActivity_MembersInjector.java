package com.fenvevo.merchant.reader.ui.activities;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.TipOnCardReaderHelper;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.controllers.CardReaderPaymentFlowController;
import com.fenvevo.merchant.reader.helpers.TransactionStatusScreenMigrationHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.txresult.api.TxResultApi;

/**
 * Sets the injected members of CardReaderPaymentAPIDrivenPageActivity; the components call one method per member.
 */
public final class CardReaderPaymentAPIDrivenPageActivity_MembersInjector {
    private CardReaderPaymentAPIDrivenPageActivity_MembersInjector() {
    }

    public static void injectMAffiliateModel(CardReaderPaymentAPIDrivenPageActivity instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMCardReaderPaymentFlowController(CardReaderPaymentAPIDrivenPageActivity instance, CardReaderPaymentFlowController mCardReaderPaymentFlowController) {
        instance.mCardReaderPaymentFlowController = mCardReaderPaymentFlowController;
    }

    public static void injectMEventBusWrapper(CardReaderPaymentAPIDrivenPageActivity instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMIdentityModel(CardReaderPaymentAPIDrivenPageActivity instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMLocationManager(CardReaderPaymentAPIDrivenPageActivity instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMObservabilityAdapter(CardReaderPaymentAPIDrivenPageActivity instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }

    public static void injectMPermissionUtils(CardReaderPaymentAPIDrivenPageActivity instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMReaderAffiliateHelper(CardReaderPaymentAPIDrivenPageActivity instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMRpcReaderManager(CardReaderPaymentAPIDrivenPageActivity instance, rpcReaderManager mRpcReaderManager) {
        instance.mRpcReaderManager = mRpcReaderManager;
    }

    public static void injectMTipOnCardReaderHelper(CardReaderPaymentAPIDrivenPageActivity instance, TipOnCardReaderHelper mTipOnCardReaderHelper) {
        instance.mTipOnCardReaderHelper = mTipOnCardReaderHelper;
    }

    public static void injectMTransactionStatusScreenMigrationHelper(CardReaderPaymentAPIDrivenPageActivity instance, TransactionStatusScreenMigrationHelper mTransactionStatusScreenMigrationHelper) {
        instance.mTransactionStatusScreenMigrationHelper = mTransactionStatusScreenMigrationHelper;
    }

    public static void injectMTxResultApi(CardReaderPaymentAPIDrivenPageActivity instance, TxResultApi mTxResultApi) {
        instance.mTxResultApi = mTxResultApi;
    }

    public static void injectMConfigProvider(CardReaderPaymentAPIDrivenPageActivity instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }
}
