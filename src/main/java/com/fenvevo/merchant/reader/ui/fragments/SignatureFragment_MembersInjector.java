package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of SignatureFragment; the components call one method per member.
 */
public final class SignatureFragment_MembersInjector {
    private SignatureFragment_MembersInjector() {
    }

    public static void injectMEventBusWrapper(SignatureFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMImageLoader(SignatureFragment instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    public static void injectMReaderConfigurationModel(SignatureFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderCoreManager(SignatureFragment instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }
}
