package com.fenvevo.observabilitylib.core.exporter.tools

import com.fenvevo.android.logging.Log
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric

/** Writes every signal to the log. */
class ConsoleExporter : Exporter {
    override fun exportEvent(event: LogEvent) = Log.d("event ${event.name} ${event.level} ${event.attributes.mapValues { it.value.rawValue }}")

    override fun exportMetric(metric: LogMetric) = Log.d("metric ${metric.name}=${metric.value} ${metric.attributes.mapValues { it.value.rawValue }}")

    override fun exportException(exception: LogException) = Log.e("exception ${exception.message}", exception.throwable)
}
