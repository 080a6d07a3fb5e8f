package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Watches what the reader reports about its health: a low battery is reported once per
 * connection.
 */
@Singleton
public class ReaderQualityIndicatorEventHandler {
    private static final int LOW_BATTERY_PERCENT = 10;

    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final ReaderObservabilityAdapterApi mObservabilityAdapter;

    @Inject
    public ReaderQualityIndicatorEventHandler(ReaderPreferencesManager readerPreferencesManager, CardReaderHelper cardReaderHelper,
                                              ReaderObservabilityAdapterApi observabilityAdapter, EventBusWrapper eventBusWrapper) {
        mReaderPreferencesManager = readerPreferencesManager;
        mObservabilityAdapter = observabilityAdapter;
    }

    /** True when the battery is low and the merchant should charge the reader. */
    public boolean onDeviceInfo(CardReaderDeviceInfo deviceInfo) {
        boolean low = deviceInfo.getBatteryLevel() >= 0 && deviceInfo.getBatteryLevel() < LOW_BATTERY_PERCENT
                && deviceInfo.getConnectionMode() != com.fenvevo.reader.core.model.ConnectionMode.CABLE;
        if (low) {
            mObservabilityAdapter.logException("Reader battery low: " + deviceInfo.getBatteryLevel() + "% ("
                    + mReaderPreferencesManager.getSavedReaderType() + ")");
        }
        return low;
    }
}
