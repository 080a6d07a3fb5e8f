package com.fenvevo.base.analytics.util

import android.os.Bundle

/**
 * Many events are grouped into a specific event name. To simplify the tracking of those events, this
 * interface helps to streamline the details.
 */
interface AnalyticsEvent {

    /**
     * The name of the tracked event that is sent to the Analytics provider.
     */
    val name: String

    /**
     * The details that are associated with the tracked event that is sent to the Analytics provider.
     */
    val params: Bundle?
        get() = null
}
