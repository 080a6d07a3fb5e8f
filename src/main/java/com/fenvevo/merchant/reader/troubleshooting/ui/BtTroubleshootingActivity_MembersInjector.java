package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;

/**
 * Sets the injected members of BtTroubleshootingActivity; the components call one method per member.
 */
public final class BtTroubleshootingActivity_MembersInjector {
    private BtTroubleshootingActivity_MembersInjector() {
    }

    public static void injectMBtTroubleshootingPresenter(BtTroubleshootingActivity instance, BtTroubleshootingPresenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }

    public static void injectMEventBusWrapper(BtTroubleshootingActivity instance, EventBusWrapper mEventBusWrapper) {
        instance.mEventBusWrapper = mEventBusWrapper;
    }
}
