package com.fenvevo.observabilitylib.tracking.event

import com.fenvevo.observabilitylib.core.LogParameterValue

enum class LogLevel { DEBUG, INFO, WARNING, ERROR }

data class LogEvent(
    val name: String,
    val attributes: Map<String, LogParameterValue> = emptyMap(),
    val level: LogLevel = LogLevel.INFO,
)
