package com.fenvevo.base.analytics.observability.exporters.otel.span

import com.fenvevo.observabilitylib.tracking.trace.Span
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A simple in-memory implementation of [NetworkTracingSpanController] that maintains
 * a list of active spans. It allows adding, retrieving, and removing spans while
 * ensuring that the last added span is treated as the currently active one.
 */
@Singleton
class NetworkTracingSpanControllerImpl @Inject constructor() : NetworkTracingSpanController {

    /**
     * Spans are stored in activation order, and the last element is treated as the current one.
     */
    private val activeSpans = mutableListOf<Span>()
    override fun activate(span: Span) {
        activeSpans.add(span)
    }

    /**
     * Returns null when no span is active.
     */
    override fun activeSpan(): Span? = activeSpans.lastOrNull()

    override fun deactivate(span: Span) {
        // Removes only the first equal entry, so a span activated twice stays active until it is
        // deactivated twice. Unknown spans are ignored.
        activeSpans.remove(span)
    }
}
