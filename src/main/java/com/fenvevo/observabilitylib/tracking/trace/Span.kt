package com.fenvevo.observabilitylib.tracking.trace

import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.core.exporter.Exporter

/** An exporter's own span that follows a [Span]. */
interface ThirdPartySpan {
    fun end(parameters: Map<String, LogParameterValue>)
}

/** A timed operation; every tracing exporter opens its own span for it on [start]. */
class Span internal constructor(
    val name: String,
    val parent: Span?,
    private val exporters: () -> List<Exporter>,
    initialParameters: Map<String, LogParameterValue>,
) {
    var parameters: Map<String, LogParameterValue> = initialParameters
    val thirdPartySpans: MutableList<ThirdPartySpan> = mutableListOf()
    var startTimeMillis: Long = 0
        private set

    fun start() {
        startTimeMillis = System.currentTimeMillis()
        exporters().forEach { exporter -> exporter.startSpan(this)?.let(thirdPartySpans::add) }
    }

    fun end() {
        thirdPartySpans.forEach { it.end(parameters) }
        thirdPartySpans.clear()
    }
}
