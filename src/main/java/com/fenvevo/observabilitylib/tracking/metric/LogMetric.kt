package com.fenvevo.observabilitylib.tracking.metric

import com.fenvevo.observabilitylib.core.LogParameterValue

/** One occurrence of a counted metric with its labels. */
data class LogMetric(
    val name: String,
    val attributes: Map<String, LogParameterValue> = emptyMap(),
    val value: Double = 1.0,
)
