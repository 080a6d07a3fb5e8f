package com.fenvevo.observabilitylib.tracking.exception

import com.fenvevo.observabilitylib.core.LogParameterValue

data class LogException(
    val message: String,
    val throwable: Throwable,
    val logParameters: Map<String, LogParameterValue> = emptyMap(),
)
