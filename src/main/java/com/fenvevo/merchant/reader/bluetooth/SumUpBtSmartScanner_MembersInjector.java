package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

/**
 * Sets the injected members of SumUpBtSmartScanner; the components call one method per member.
 */
public final class SumUpBtSmartScanner_MembersInjector {
    private SumUpBtSmartScanner_MembersInjector() {
    }

    public static void injectMAnalyticsTracker(SumUpBtSmartScanner instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }

    public static void injectMBluetoothStateChangeHelper(SumUpBtSmartScanner instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMObservabilityAdapter(SumUpBtSmartScanner instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }
}
