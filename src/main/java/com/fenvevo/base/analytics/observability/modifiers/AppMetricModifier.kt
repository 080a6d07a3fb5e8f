/*
 * Builds the metric modifier's parameters once from device information, using only the shared base
 * fields.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import javax.inject.Inject

/**
 * A modifier that adds device information to each metric.
 */
class AppMetricModifier @Inject constructor(
    private val deviceInformation: dagger.Lazy<DeviceInformation>,
) : MetricModifier {
    /**
     * Lazy, so the device information is fetched on first read, and the same map is reused after
     * that.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        deviceInformation.get().baseInfo()
    }
}
