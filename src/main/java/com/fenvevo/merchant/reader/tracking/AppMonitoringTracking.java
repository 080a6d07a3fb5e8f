package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

public class AppMonitoringTracking {

    public static void trackCertificateExceptionCaught(Analytics analytics, String description) {
        Bundle parameters = new Bundle();
        parameters.putString("description", description);
        analytics.trackEvent("certificate_exception_caught", parameters);
    }
}
