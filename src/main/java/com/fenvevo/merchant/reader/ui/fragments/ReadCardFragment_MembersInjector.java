package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.api.ReaderAffiliateHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.presenter.CardReaderPresenter;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;
import com.fenvevo.merchant.reader.usecase.GetCardReaderSetupActivityIntentUseCase;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of ReadCardFragment; the components call one method per member.
 */
public final class ReadCardFragment_MembersInjector {
    private ReadCardFragment_MembersInjector() {
    }

    public static void injectMAffiliateModel(ReadCardFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMBtTroubleshootingPresenter(ReadCardFragment instance, BtTroubleshootingPresenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }

    public static void injectMCardReaderHelper(ReadCardFragment instance, CardReaderHelper mCardReaderHelper) {
        instance.mCardReaderHelper = mCardReaderHelper;
    }

    public static void injectMCardReaderPresenter(ReadCardFragment instance, CardReaderPresenter mCardReaderPresenter) {
        instance.mCardReaderPresenter = mCardReaderPresenter;
    }

    public static void injectMEventBusWrapper(ReadCardFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMGetCardReaderSetupActivityIntentUseCase(ReadCardFragment instance, GetCardReaderSetupActivityIntentUseCase mGetCardReaderSetupActivityIntentUseCase) {
        instance.mGetCardReaderSetupActivityIntentUseCase = mGetCardReaderSetupActivityIntentUseCase;
    }

    public static void injectMImageLoader(ReadCardFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMPermissionUtils(ReadCardFragment instance, PermissionUtils mPermissionUtils) {
        instance.mPermissionUtils = mPermissionUtils;
    }

    public static void injectMReaderAffiliateHelper(ReadCardFragment instance, ReaderAffiliateHelper mReaderAffiliateHelper) {
        instance.mReaderAffiliateHelper = mReaderAffiliateHelper;
    }

    public static void injectMReaderPreferencesManager(ReadCardFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
