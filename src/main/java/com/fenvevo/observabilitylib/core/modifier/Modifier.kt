package com.fenvevo.observabilitylib.core.modifier

import com.fenvevo.observabilitylib.core.LogParameterValue

/** Adds its parameters to every signal of the kinds it is registered for. */
interface Modifier {
    val parameters: Map<String, LogParameterValue>
}

interface EventModifier : Modifier

interface MetricModifier : Modifier

interface ExceptionModifier : Modifier

interface TraceModifier : Modifier
