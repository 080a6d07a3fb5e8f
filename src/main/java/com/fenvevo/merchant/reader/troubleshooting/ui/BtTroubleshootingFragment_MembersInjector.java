package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;

/**
 * Sets the injected members of BtTroubleshootingFragment; the components call one method per member.
 */
public final class BtTroubleshootingFragment_MembersInjector {
    private BtTroubleshootingFragment_MembersInjector() {
    }

    public static void injectMBtTroubleshootingPresenter(BtTroubleshootingFragment instance, BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }

    public static void injectMObservabilityAdapter(BtTroubleshootingFragment instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }

    public static void injectMReaderPreferencesManager(BtTroubleshootingFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }
}
