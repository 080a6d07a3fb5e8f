package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.ReceiptPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of TxSuccessFragment; the components call one method per member.
 */
public final class TxSuccessFragment_MembersInjector {
    private TxSuccessFragment_MembersInjector() {
    }

    public static void injectAffiliateModel(TxSuccessFragment instance, AffiliateModel affiliateModel) {
        instance.affiliateModel = affiliateModel;
    }

    public static void injectAnalytics(TxSuccessFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectConfigProvider(TxSuccessFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectCoroutinesDispatcherProvider(TxSuccessFragment instance, CoroutinesDispatcherProvider coroutinesDispatcherProvider) {
        instance.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    }

    public static void injectEventBusWrapper(TxSuccessFragment instance, EventBusWrapper eventBusWrapper) {
        instance.eventBusWrapper = eventBusWrapper;
    }

    public static void injectImageLoader(TxSuccessFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectPermissionUtils(TxSuccessFragment instance, PermissionUtils permissionUtils) {
        instance.permissionUtils = permissionUtils;
    }

    public static void injectReceiptPresenter(TxSuccessFragment instance, ReceiptPresenter receiptPresenter) {
        instance.receiptPresenter = receiptPresenter;
    }
}
