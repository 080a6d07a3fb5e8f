/*
 * Supplies metric parameters built by baseInfo from the environment handler and the user details
 * provider, both injected lazily.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.UserDetailsProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.Lazy
import javax.inject.Inject

class MerchantEnvironmentMetricModifier @Inject constructor(
    private val userDetailsProvider: Lazy<UserDetailsProvider>,
    private val environmentHandler: Lazy<EnvironmentHandler>,
) : MetricModifier {

    /**
     * The getter is recomputed on every read with no caching, so each metric sees the current
     * environment and user details.
     */
    override val parameters: Map<String, LogParameterValue>
        get() {
            // Dependencies are resolved only when parameters is first read, not when this class is
            // injected.
            val environmentHandler = environmentHandler.get()
            val userDetailsProvider = userDetailsProvider.get()
            return baseInfo(environmentHandler, userDetailsProvider)
        }
}
