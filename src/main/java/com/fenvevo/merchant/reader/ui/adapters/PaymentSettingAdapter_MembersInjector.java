package com.fenvevo.merchant.reader.ui.adapters;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Sets the injected members of PaymentSettingAdapter; the components call one method per member.
 */
public final class PaymentSettingAdapter_MembersInjector {
    private PaymentSettingAdapter_MembersInjector() {
    }

    public static void injectMImageLoader(PaymentSettingAdapter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }
}
