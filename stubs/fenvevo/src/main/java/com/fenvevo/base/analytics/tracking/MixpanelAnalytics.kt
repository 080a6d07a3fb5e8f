package com.fenvevo.base.analytics.tracking

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/** Stand-in: product analytics through Mixpanel is on when the remote switch says so. */
open class MixpanelAnalyticsFlag @Inject constructor(private val remoteConfiguration: RemoteConfig) {
    open val isEnabled: Boolean
        get() = remoteConfiguration.boolForIdentifier("mixpanel_analytics_enabled")
}

/** Stand-in for the Mixpanel client provider (the Mixpanel library is not served): it provides no client. */
class MixpanelAnalyticsProvider @Inject constructor()
