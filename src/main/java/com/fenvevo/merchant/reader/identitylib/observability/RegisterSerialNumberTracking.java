package com.fenvevo.merchant.reader.identitylib.observability;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Inject;

/**
 * Reports which reader a merchant logs in with, once per new reader serial number.
 */
public class RegisterSerialNumberTracking {
    private static final String EVENT_READER_SERIAL_NUMBER = "login_reader_serial_number";

    private final Analytics mAnalytics;
    private final IdentityPreferencesManager mIdentityPreferencesManager;

    @Inject
    public RegisterSerialNumberTracking(Analytics analytics, IdentityPreferencesManager identityPreferencesManager) {
        mAnalytics = analytics;
        mIdentityPreferencesManager = identityPreferencesManager;
    }

    public void trackSerialNumber(String serialNumber) {
        if (serialNumber == null || serialNumber.equals(mIdentityPreferencesManager.getLastReaderSerialNumber())) {
            return;
        }
        mIdentityPreferencesManager.setLastReaderSerialNumber(serialNumber);
        Bundle parameters = new Bundle();
        parameters.putString("serial_number", serialNumber);
        mAnalytics.trackEvent(EVENT_READER_SERIAL_NUMBER, parameters);
    }
}
