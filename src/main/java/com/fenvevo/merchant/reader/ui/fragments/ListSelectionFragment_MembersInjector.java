package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

/**
 * Sets the injected members of ListSelectionFragment; the components call one method per member.
 */
public final class ListSelectionFragment_MembersInjector {
    private ListSelectionFragment_MembersInjector() {
    }

    public static void injectMEventBusWrapper(ListSelectionFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMLocationManager(ListSelectionFragment instance, LocationManager mLocationManager) {
        instance.mLocationManager = mLocationManager;
    }

    public static void injectMObservabilityAdapter(ListSelectionFragment instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }
}
