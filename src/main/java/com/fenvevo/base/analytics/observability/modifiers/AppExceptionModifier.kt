package com.fenvevo.base.analytics.observability.modifiers

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import javax.inject.Inject

const val APP_IS_EXCEPTION_MODIFIER_KEY = "is_exception"

/**
 * A modifier that marks each exception log with an exception flag.
 */
class AppExceptionModifier @Inject constructor() : ExceptionModifier {
    /**
     * Built once on first access and reused for every exception log. The flag is always true.
     */
    override val parameters: Map<String, LogParameterValue> by lazy {
        mapOf(APP_IS_EXCEPTION_MODIFIER_KEY to LogParameterValue.BooleanLiteral(true))
    }
}
