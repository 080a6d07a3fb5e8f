/*
 * Serves event, exception and trace modifiers from one map: base device fields, supplied by an
 * extension the metric modifier also uses, plus the integer build version code.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

/**
 * A modifier that adds device information to each event, exception or trace.
 */
class AppModifier @Inject constructor(
    private val deviceInformation: dagger.Lazy<DeviceInformation>,
) : EventModifier, ExceptionModifier, TraceModifier {

    /**
     * Built on first read and cached, so device information is resolved then rather than at
     * injection.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        // When two maps are joined with plus, a repeated key takes the value from the right-hand
        // map.
        deviceInformation.get().baseInfo() + mapOf(
            "sumup.app.build_version" to
                LogParameterValue.IntLiteral(deviceInformation.get().appVersionCode),
        )
    }
}

/**
 * Base app parameters shared by the modifiers.
 */
internal fun DeviceInformation.baseInfo(): Map<String, LogParameterValue> = mapOf(
    "sumup.app.version" to LogParameterValue.StringLiteral(appVersionName),
    "sumup.app.id" to LogParameterValue.StringLiteral(bundleIdentifier),
    "service.name" to LogParameterValue.StringLiteral("merchant-app"),
)
