package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

import javax.inject.Inject;

/** Analytics of the reader part of a checkout: which reader read the card, and failures. */
public class ReaderCheckoutTracking {
    private final Analytics mAnalytics;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public ReaderCheckoutTracking(Analytics analytics, ReaderObservabilityAdapterApi observabilityAdapter, ConfigProvider configProvider,
                                  IdentityModel identityModel, ReaderCoreManager readerCoreManager, CardReaderHelper cardReaderHelper,
                                  ReaderPreferencesManager readerPreferencesManager) {
        mAnalytics = analytics;
        mObservabilityAdapter = observabilityAdapter;
        mReaderPreferencesManager = readerPreferencesManager;
    }

    public void trackCardRead() {
        Bundle parameters = new Bundle();
        parameters.putString("reader_type", String.valueOf(mReaderPreferencesManager.getSavedReaderType()));
        mAnalytics.trackEvent("checkout_card_read", parameters);
    }

    public void trackCardReadFailed(String reason) {
        mObservabilityAdapter.logException("Card read failed: " + reason);
    }
}
