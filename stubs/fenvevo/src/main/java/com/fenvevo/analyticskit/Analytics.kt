package com.fenvevo.analyticskit

import android.os.Bundle

/** Stand-in API of the product-analytics client. */
interface AnalyticsEventTracker {
    fun trackEvent(event: String, parameters: Bundle?)
}

interface Analytics : AnalyticsEventTracker

/** Keeps the tracked events in memory, as no analytics service is reachable here. */
class LocalAnalytics : Analytics {
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()

    override fun trackEvent(event: String, parameters: Bundle?) {
        events += event to parameters
    }
}

/** Stand-in of the performance-monitoring client; nothing is measured here. */
class Performance
