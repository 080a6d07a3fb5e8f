package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/**
 * Sets the injected members of CardReaderPaymentFragment; the components call one method per member.
 */
public final class CardReaderPaymentFragment_MembersInjector {
    private CardReaderPaymentFragment_MembersInjector() {
    }

    public static void injectMAffiliateModel(CardReaderPaymentFragment instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMConfigProvider(CardReaderPaymentFragment instance, ConfigProvider mConfigProvider) {
        instance.mConfigProvider = mConfigProvider;
    }

    public static void injectMEventBusWrapper(CardReaderPaymentFragment instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }
}
