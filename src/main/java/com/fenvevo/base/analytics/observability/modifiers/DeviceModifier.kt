/*
 * Builds the parameters attached to events, exceptions and traces. They combine the shared
 * baseInfo entries with the device id, model, manufacturer, preferred ABI and OS version. The map
 * is built on first read and then cached by the lazy delegate.
 */
package com.fenvevo.base.analytics.observability.modifiers

import android.content.Context
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeviceModifier @Inject constructor(
    private val deviceInformation: Lazy<DeviceInformation>,
    @ApplicationContext private val context: Context,
) : EventModifier,
    ExceptionModifier,
    TraceModifier {

    override val parameters by lazy {
        // With Map plus, right-hand entries would win on a duplicate key, but none of these keys
        // repeat the ones baseInfo produces.
        deviceInformation.get().baseInfo(context) + mapOf(
            "device.id" to LogParameterValue.StringLiteral(deviceInformation.get().deviceId),
            "device.model.identifier" to LogParameterValue.StringLiteral(deviceInformation.get().deviceModel),
            "device.manufacturer" to LogParameterValue.StringLiteral(deviceInformation.get().deviceManufacturer),
            "device.supported_abis" to deviceInformation.get().preferredAbi.observabilityStringValueOrEmpty(),
            "os.version" to LogParameterValue.StringLiteral(deviceInformation.get().systemVersion),
        )
    }
}
