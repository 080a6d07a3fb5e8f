package com.fenvevo.base.analytics.observability.exporters.otel.signal

import com.fenvevo.android.logging.Log
import io.opentelemetry.context.Context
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
}
