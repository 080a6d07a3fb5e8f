package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle
import com.fenvevo.analyticskit.Analytics
import javax.inject.Inject

/**
 * Every event is dropped, so the SDK tracks nothing.
 */
class AnalyticsTrackerStub @Inject constructor() : Analytics {

    override fun trackEvent(event: String, parameters: Bundle?) {
    }
}
