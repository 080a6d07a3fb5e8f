package com.fenvevo.observabilitylib

import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.modifier.EventModifier
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier
import com.fenvevo.observabilitylib.core.modifier.MetricModifier
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.core.modifier.TraceModifier
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import com.fenvevo.observabilitylib.tracking.trace.Span

/** Holds the modifiers and exporters set up once for the whole app. */
object ObservabilityFactory {
    @Volatile
    private var modifiers: List<Modifier> = emptyList()

    @Volatile
    private var exporters: List<Exporter> = emptyList()

    @Volatile
    var isDebug: Boolean = false
        private set

    fun setUp(modifiers: List<Modifier>, exporters: List<Exporter>, isDebug: Boolean) {
        this.modifiers = modifiers
        this.exporters = exporters
        this.isDebug = isDebug
    }

    /** A provider for one domain of the app; it reports through what is set up at the time of each call. */
    fun create(domain: String): ObservabilityProvider = ObservabilityProvider(domain, { modifiers }, { exporters })
}

/** Entry to events, metrics, exceptions and traces; every signal gets the parameters of its modifiers. */
class ObservabilityProvider internal constructor(
    val domain: String,
    private val modifiers: () -> List<Modifier>,
    private val exporters: () -> List<Exporter>,
) {
    private inline fun <reified T : Modifier> parametersOf(): Map<String, LogParameterValue> =
        modifiers().filterIsInstance<T>().fold(mapOf<String, LogParameterValue>("domain" to LogParameterValue.StringLiteral(domain))) { acc, m -> acc + m.parameters }

    val eventLogger = EventLogger()
    val metricLogger = MetricLogger()
    val exceptionLogger = ExceptionLogger()
    val tracer = Tracer()

    inner class EventLogger {
        fun logEventSupport(event: LogEvent) {
            val withModifiers = event.copy(attributes = parametersOf<EventModifier>() + event.attributes)
            exporters().forEach { it.exportEvent(withModifiers) }
        }
    }

    inner class MetricLogger {
        fun logMetricSupport(metric: LogMetric) {
            val withModifiers = metric.copy(attributes = parametersOf<MetricModifier>() + metric.attributes)
            exporters().forEach { it.exportMetric(withModifiers) }
        }
    }

    inner class ExceptionLogger {
        fun logExceptionSupport(exception: LogException) {
            val withModifiers = exception.copy(logParameters = parametersOf<ExceptionModifier>() + exception.logParameters)
            exporters().forEach { it.exportException(withModifiers) }
        }
    }

    inner class Tracer {
        fun createSpan(name: String, parent: Span? = null): Span = Span(name, parent, exporters, parametersOf<TraceModifier>())
    }
}
