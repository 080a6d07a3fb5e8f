package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/**
 * Sets the injected members of PinPlusFirmwareUploadFailedFragment; the components call one method per member.
 */
public final class PinPlusFirmwareUploadFailedFragment_MembersInjector {
    private PinPlusFirmwareUploadFailedFragment_MembersInjector() {
    }

    public static void injectMReaderPreferencesManager(PinPlusFirmwareUploadFailedFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
