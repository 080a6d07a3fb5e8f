/*
 * Wraps another span exporter, logging a debug line for each export, flush and shutdown call
 * before passing it through and returning the delegate's result unchanged.
 */
package com.fenvevo.base.analytics.observability.exporters.otel.signal

import com.fenvevo.android.logging.Log
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter

internal class DebuggableSpanExporter(private val delegateSpanExporter: SpanExporter) :
  SpanExporter {
  override fun export(spans: Collection<SpanData?>): CompletableResultCode {
    // The whole span collection is rendered into the log message.
    Log.d("export() called with: spans = $spans")
    return delegateSpanExporter.export(spans)
  }

  override fun flush(): CompletableResultCode {
    Log.d("flush() called")
    return delegateSpanExporter.flush()
  }

  override fun shutdown(): CompletableResultCode {
    Log.d("shutdown() called")
    return delegateSpanExporter.shutdown()
  }
}
