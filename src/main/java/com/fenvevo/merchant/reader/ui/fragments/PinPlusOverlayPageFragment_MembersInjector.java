package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;

/**
 * Sets the injected members of PinPlusOverlayPageFragment; the components call one method per member.
 */
public final class PinPlusOverlayPageFragment_MembersInjector {
    private PinPlusOverlayPageFragment_MembersInjector() {
    }

    public static void injectMEventBusWrapper(PinPlusOverlayPageFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }

    public static void injectMObservabilityAdapter(PinPlusOverlayPageFragment instance, ReaderObservabilityAdapterApi mObservabilityAdapter) {
        instance.mObservabilityAdapter = mObservabilityAdapter;
    }
}
