package com.fenvevo.base.analytics.observability.exporters.otel.signal

import com.fenvevo.android.logging.Log
import io.opentelemetry.context.Context
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.ReadWriteSpan
import io.opentelemetry.sdk.trace.ReadableSpan
import io.opentelemetry.sdk.trace.SpanProcessor

/** Logs span starts and ends, then hands them to the wrapped processor. */
internal class DebuggableSpanProcessor(private val delegateSpanProcessor: SpanProcessor) : SpanProcessor by delegateSpanProcessor {
    override fun onStart(parentContext: Context, span: ReadWriteSpan) {
        Log.d("onStart() called with: span = ${span.name}")
        delegateSpanProcessor.onStart(parentContext, span)
    }

    override fun onEnd(span: ReadableSpan) {
        Log.d("onEnd() called with: span = ${span.name}")
        delegateSpanProcessor.onEnd(span)
    }

    // Java default methods are not delegated by `by`; without these the batch would never be flushed or shut down.
    override fun forceFlush(): CompletableResultCode = delegateSpanProcessor.forceFlush()

    override fun shutdown(): CompletableResultCode = delegateSpanProcessor.shutdown()
}
