package com.fenvevo.observabilitylib.instrumentation.span

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context

/** The OpenTelemetry span behind a [Span]. */
class OtelThirdPartySpan(val span: io.opentelemetry.api.trace.Span?) : ThirdPartySpan {
    override fun end(parameters: Map<String, LogParameterValue>) {
        span ?: return
        parameters.forEach { (key, value) ->
            when (value) {
                is LogParameterValue.BooleanLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.IntLiteral -> span.setAttribute(key, value.value.toLong())
                is LogParameterValue.LongLiteral -> span.setAttribute(key, value.value)
                is LogParameterValue.FloatLiteral -> span.setAttribute(key, value.value.toDouble())
                is LogParameterValue.DoubleLiteral -> span.setAttribute(key, value.value)
                else -> span.setAttribute(key, value.rawValue)
            }
        }
        span.end()
    }
}

/** Traces spans with OpenTelemetry; a child span continues its parent's trace. */
class OtelSpanExporter(private val tracer: Tracer) : Exporter {
    override fun startSpan(span: Span): ThirdPartySpan {
        val parentOtel = span.parent?.thirdPartySpans?.firstNotNullOfOrNull { (it as? OtelThirdPartySpan)?.span }
        val builder = tracer.spanBuilder(span.name)
        if (parentOtel != null) builder.setParent(Context.current().with(parentOtel)) else builder.setNoParent()
        return OtelThirdPartySpan(builder.startSpan())
    }
}
