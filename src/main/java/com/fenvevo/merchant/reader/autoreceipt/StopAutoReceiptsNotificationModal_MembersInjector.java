package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.common.eventbus.EventBusWrapper;

/**
 * Sets the injected members of StopAutoReceiptsNotificationModal; the components call one method per member.
 */
public final class StopAutoReceiptsNotificationModal_MembersInjector {
    private StopAutoReceiptsNotificationModal_MembersInjector() {
    }

    public static void injectAnalytics(StopAutoReceiptsNotificationModal instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectEventBusWrapper(StopAutoReceiptsNotificationModal instance, EventBusWrapper eventBusWrapper) {
        instance.eventBusWrapper = eventBusWrapper;
    }
}
