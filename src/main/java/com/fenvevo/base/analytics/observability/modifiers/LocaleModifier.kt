/*
 * Adds the current locale identifier to events, exceptions and traces.
 */
package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import javax.inject.Inject

class LocaleModifier @Inject constructor(
    private val localeUtils: LocaleUtils,
) : EventModifier,
    ExceptionModifier,
    TraceModifier {

    /**
     * Unlike the lazily cached device modifiers, this getter rebuilds the map on every read. A
     * locale change therefore shows up in the next recorded event.
     */
    override val parameters: Map<String, LogParameterValue>
        get() = mapOf("locale.id" to LogParameterValue.StringLiteral(localeUtils.currentLocale().toString()))
}
