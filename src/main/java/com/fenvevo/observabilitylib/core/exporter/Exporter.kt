package com.fenvevo.observabilitylib.core.exporter

import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.observabilitylib.tracking.trace.Span
import com.fenvevo.observabilitylib.tracking.trace.ThirdPartySpan

/** Sends signals somewhere; each kind is optional. */
interface Exporter {
    fun exportEvent(event: LogEvent) {}

    fun exportMetric(metric: LogMetric) {}

    fun exportException(exception: LogException) {}

    /** Opens this exporter's own span for [span], or null when it does not trace. */
    fun startSpan(span: Span): ThirdPartySpan? = null
}
