/*
 * Adds distributed-trace headers to outgoing OkHttp requests when an OpenTelemetry span is active.
 * The interceptor looks up the first OtelThirdPartySpan on the controller's active span and asks
 * the SDK's text-map propagator to write that span's context into a copy of the request. It then
 * sends the copy with the context made current. If there is no usable span, or a non-IO exception
 * occurs, the original request goes out instead. Such exceptions are also reported to the
 * exception logger.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.base.analytics.observability.domain.AppObservabilityHealthObservability
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanController
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.instrumentation.span.OtelThirdPartySpan
import com.fenvevo.observabilitylib.tracking.exception.LogException
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.TextMapSetter
import io.opentelemetry.sdk.OpenTelemetrySdk
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NetworkTracingSpanInterceptor @Inject constructor(
    private val networkTracingSpanController: NetworkTracingSpanController,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    @param:AppObservabilityHealthObservability
    private val observabilityProvider: ObservabilityProvider,
) : Interceptor {
    /**
     * Each key the propagator emits becomes a request header through header(), which replaces any
     * earlier value of that name; a null carrier is ignored.
     */
    private val textMapSetter = object : TextMapSetter<Request.Builder> {
        override fun set(
            carrier: Request.Builder?,
            key: String,
            value: String,
        ) {
            carrier?.header(key, value)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // A null result, either from traceAndProceed finding no span or from the catch branch
        // below, falls through to the elvis and sends the unmodified request.
        return try {
            traceAndProceed(chain, originalRequest)
        } catch (exception: IOException) {
            // IOException is rethrown so network failures reach the caller unchanged instead of
            // taking the untraced fallback.
            throw exception
        } catch (exception: Exception) {
            logException(originalRequest, exception)
            null
        } ?: chain.proceed(originalRequest)
    }

    private fun traceAndProceed(chain: Interceptor.Chain, originalRequest: Request): Response? {
        // An absent active span, or one with no OtelThirdPartySpan among its third-party spans,
        // returns null so the caller sends the request untraced.
        val otelSpan = networkTracingSpanController.activeSpan()
            ?.thirdPartySpans
            ?.firstNotNullOfOrNull { it as? OtelThirdPartySpan }
            ?: return null
        val span = otelSpan.span ?: return null
        val context = Context.current().with(span)
        val requestWithSpanHeaders = originalRequest.newBuilder()
        // With a null SDK no headers are added, but the request still proceeds below under the
        // span's context.
        openTelemetrySdk
            ?.propagators
            ?.textMapPropagator
            ?.inject(
                /* context = */ context,
                /* carrier = */ requestWithSpanHeaders,
                /* setter = */ textMapSetter,
            )

        // use closes the scope after proceed returns or throws, restoring whatever context was
        // current before.
        return context.makeCurrent().use {
            chain.proceed(requestWithSpanHeaders.build())
        }
    }

    /**
     * The log entry carries the request URL, the exception's simple class name and its message,
     * with an empty string when the message is null.
     */
    private fun logException(originalRequest: Request, exception: Exception) {
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(
                message = "network_trace",
                throwable = exception,
                logParameters = mapOf(
                    "url" to LogParameterValue.StringLiteral(originalRequest.url.toString()),
                    "error" to LogParameterValue.StringLiteral(exception.javaClass.simpleName),
                    "message" to LogParameterValue.StringLiteral(exception.message ?: ""),
                ),
            ),
        )
    }
}
