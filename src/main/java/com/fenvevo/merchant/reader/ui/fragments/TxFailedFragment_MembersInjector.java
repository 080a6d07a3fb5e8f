package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of TxFailedFragment; the components call one method per member.
 */
public final class TxFailedFragment_MembersInjector {
    private TxFailedFragment_MembersInjector() {
    }

    public static void injectMAffiliateModel(TxFailedFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMConfigProvider(TxFailedFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMEventBusWrapper(TxFailedFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMIdentityAuthLoginToggle(TxFailedFragment instance, IdentityAuthLoginToggle mIdentityAuthLoginToggle) {
        instance.mIdentityAuthLoginToggle = mIdentityAuthLoginToggle;
    }

    public static void injectMImageLoader(TxFailedFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMLoginIntentProvider(TxFailedFragment instance, LoginIntentProvider mLoginIntentProvider) {
        instance.mLoginIntentProvider = mLoginIntentProvider;
    }

    public static void injectMPermissionUtils(TxFailedFragment instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMReceiptPresenter(TxFailedFragment instance, ReceiptPresenter mReceiptPresenter) {
        instance.mReceiptPresenter = mReceiptPresenter;
    }
}
