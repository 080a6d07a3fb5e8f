package com.fenvevo.base.analytics.util

import android.os.Bundle
import com.fenvevo.analyticskit.AnalyticsEventTracker

/**
 * Parameter names that are used for analytics events. Please introduce new ones here.
 */
private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"

fun AnalyticsEventTracker.trackEvent(eventName: String) {
    trackEvent(eventName, null)
}

/**
 * Events that keep the default params send no details, as the name-only overload does.
 */
fun AnalyticsEventTracker.trackEvent(event: AnalyticsEvent) {
    trackEvent(event.name, event.params)
}

/**
 * Tracks an analytics event with a simple `source` and `item` set of details that is sent to the Analytics provider.
 */
fun AnalyticsEventTracker.trackEvent(
    eventName: String,
    source: String,
    item: String
) {
    // Details go under the keys "source" and "item".
    val params = Bundle().apply {
        param(PARAM_SOURCE, source)
        param(PARAM_ITEM, item)
    }
    trackEvent(eventName, params)
}

/**
 * Tracks an analytics event with more details that is sent to the Analytics provider. The name and values
 * of the parameters are up to you. However, for readability reasons, try to fill all the parameters here
 * for the `fillParams` method.
 */
fun AnalyticsEventTracker.trackEvent(
    eventName: String,
    fillParams: Bundle.() -> Unit
) {
    // Each call fills a fresh Bundle, so details never carry over between events.
    val params = Bundle()
    params.apply(fillParams)
    trackEvent(eventName, params)
}
