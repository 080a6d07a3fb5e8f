package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/**
 * Sets the injected members of PinPlusFirmwareUploadOngoingFragment; the components call one method per member.
 */
public final class PinPlusFirmwareUploadOngoingFragment_MembersInjector {
    private PinPlusFirmwareUploadOngoingFragment_MembersInjector() {
    }

    public static void injectMEventBusWrapper(PinPlusFirmwareUploadOngoingFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMReaderPreferencesManager(PinPlusFirmwareUploadOngoingFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
