/*
 * Supplies metric modifiers with a fixed set of device parameters built by baseInfo from the
 * lazily injected DeviceInformation and the application context.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceMetricModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    @ApplicationContext private val context: Context,
) : MetricModifier {

    // Note: only static information in the extension parameters
    override val parameters by lazy {
        // The lazy delegate runs this once, on first read, and returns the same cached map
        // afterwards.
        deviceInformation.get().baseInfo(context)
    }
}
