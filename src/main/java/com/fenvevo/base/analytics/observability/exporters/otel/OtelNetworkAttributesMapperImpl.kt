/*
 * Converts the parameters of every injected modifier into one OpenTelemetry Attributes set, which
 * the HTTP extractor attaches at span start. Each call builds a new set from the modifiers'
 * current parameters and skips the excluded keys.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.modifier.Modifier
import io.opentelemetry.api.common.Attributes
import javax.inject.Inject

class OtelNetworkAttributesMapperImpl @Inject constructor(
    private val modifiers: Set<@JvmSuppressWildcards Modifier>,
) : OtelNetworkAttributesMapper {

    /**
     * Keys listed here, currently only is_exception, are dropped from every modifier before
     * conversion.
     */
    private val excludedAttributes: List<String> by lazy {
        listOf(
            "is_exception",
        )
    }

    override fun fromModifiersToAttributes(): Attributes {
        return Attributes.builder().apply {
            modifiers.forEach { modifier ->
                val parameters = modifier.parameters
                    .filterKeys { key ->
                        key !in excludedAttributes
                    }
                parameters.forEach { (key, value) ->
                    when (value) {
                        is LogParameterValue.BooleanLiteral -> put(key, value.value)
                        is LogParameterValue.FloatLiteral -> put(key, value.value.toDouble())
                        is LogParameterValue.DoubleLiteral -> put(key, value.value)
                        is LogParameterValue.IntLiteral -> put(key, value.value.toLong())
                        is LogParameterValue.LongLiteral -> put(key, value.value)
                        else -> put(key, value.rawValue)
                    }
                }
            }
        }.build()
    }
}
