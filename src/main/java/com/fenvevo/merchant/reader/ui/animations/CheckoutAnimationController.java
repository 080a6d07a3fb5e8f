package com.fenvevo.merchant.reader.ui.animations;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

/** Animations of the checkout screens; the SDK's screens switch without animation. */
public class CheckoutAnimationController {

    public CheckoutAnimationController() {
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }
}
