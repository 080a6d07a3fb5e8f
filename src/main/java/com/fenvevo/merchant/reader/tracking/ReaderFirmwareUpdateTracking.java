package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.FirmwareInfo;

import javax.inject.Inject;

public class ReaderFirmwareUpdateTracking {
    private final Analytics mAnalytics;
    private final ReaderPreferencesManager mReaderPreferencesManager;

    @Inject
    public ReaderFirmwareUpdateTracking(Analytics analytics, CardReaderHelper cardReaderHelper,
                                        ReaderPreferencesManager readerPreferencesManager) {
        mAnalytics = analytics;
        mReaderPreferencesManager = readerPreferencesManager;
    }

    public void trackUpdateAvailable(FirmwareInfo firmwareInfo) {
        Bundle parameters = new Bundle();
        parameters.putString("current_version", mReaderPreferencesManager.getSavedReaderMainSoftwareVersion());
        parameters.putString("new_version", firmwareInfo.getVersion());
        parameters.putBoolean("mandatory", firmwareInfo.getMandatoryBy() != null);
        mAnalytics.trackEvent("reader_firmware_update_available", parameters);
    }
}
