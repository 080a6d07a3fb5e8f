package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

/**
 * Sets the injected members of PinPlusBtMoreHelpFragment; the components call one method per member.
 */
public final class PinPlusBtMoreHelpFragment_MembersInjector {
    private PinPlusBtMoreHelpFragment_MembersInjector() {
    }

    public static void injectMOSUtilsReader(PinPlusBtMoreHelpFragment instance, ReaderOSUtils mOSUtilsReader) {
        instance.mOSUtilsReader = mOSUtilsReader;
    }

    public static void injectMReaderConfigurationModel(PinPlusBtMoreHelpFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }

    public static void injectMReaderPreferencesManager(PinPlusBtMoreHelpFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
