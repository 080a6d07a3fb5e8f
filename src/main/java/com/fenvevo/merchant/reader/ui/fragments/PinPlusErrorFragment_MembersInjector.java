package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

/**
 * Sets the injected members of PinPlusErrorFragment; the components call one method per member.
 */
public final class PinPlusErrorFragment_MembersInjector {
    private PinPlusErrorFragment_MembersInjector() {
    }

    public static void injectMOSUtilsReader(PinPlusErrorFragment instance, ReaderOSUtils mOSUtilsReader) {
        instance.mOSUtilsReader = mOSUtilsReader;
    }

    public static void injectMReaderConfigurationModel(PinPlusErrorFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }
}
