/*
 * Adds custom OpenTelemetry attributes to OkHttp request spans. At start it copies the attributes
 * built from the injected modifiers, and it trims the query from URLs that may carry one-time
 * passwords. At end it reads JSON-RPC bodies to record the method, version, request id and any
 * error. The two hooks share no state, and each works only from the request and response it is
 * given.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor
import io.opentelemetry.semconv.SemanticAttributes
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class OtelHttpCustomAttributesExtractor @Inject constructor(
    private val otelNetworkAttributesMapper: OtelNetworkAttributesMapper,
    private val gson: Gson,
) : AttributesExtractor<Request, Response> {

    override fun onStart(attributes: AttributesBuilder, parentContext: Context, request: Request) {
        attributes.putAll(otelNetworkAttributesMapper.fromModifiersToAttributes())

        var url = request.url.toString()
        // Drop the query string when it may carry one-time passwords
        if (url.contains("otp=") || url.contains("otp_")) {
            url = url.substringBefore("?")
            attributes.put(SemanticAttributes.HTTP_URL, url)
        }
    }

    override fun onEnd(
        attributes: AttributesBuilder,
        context: Context,
        request: Request,
        response: Response?,
        error: Throwable?,
    ) {
        // Any failure, such as a body that is not valid JSON or an error field that is not an
        // object, is swallowed, so the span keeps whatever attributes were already put.
        runCatching {
            val requestBuffer = Buffer()
            request.body?.writeTo(requestBuffer)
            val requestContent = requestBuffer.readUtf8()
            if (requestContent.contains("jsonrpc")) {
                val requestJson = gson.fromJson(requestContent, JsonObject::class.java)
                // peekBody copies the response bytes without consuming them, so the caller can
                // still read the body, and both sides must contain jsonrpc before any RPC
                // attribute is written.
                val responseContent = response?.peekBody(Long.MAX_VALUE)?.string()
                if (responseContent?.contains("jsonrpc") == true) {
                    val responseJson = gson.fromJson(responseContent, JsonObject::class.java)
                    attributes.put(SemanticAttributes.RPC_SYSTEM, "jsonrpc")
                    attributes.put(SemanticAttributes.RPC_METHOD, requestJson.optString("method"))

                    attributes.put(
                        SemanticAttributes.RPC_JSONRPC_VERSION,
                        responseJson.optString("jsonrpc"),
                    )

                    attributes.put(
                        SemanticAttributes.RPC_JSONRPC_REQUEST_ID,
                        requestJson.optString("id"),
                    )

                    val error = responseJson.get("error")
                    if (error != null) {
                        val errorObject = error.asJsonObject
                        attributes.put(
                            SemanticAttributes.RPC_JSONRPC_ERROR_CODE,
                            errorObject.optLong("code"),
                        )
                        attributes.put(
                            SemanticAttributes.RPC_JSONRPC_ERROR_MESSAGE,
                            errorObject.optString("message"),
                        )
                    }
                }
            }
        }
    }

    /**
     * Missing fields fall back to 0 or an empty string, so an absent id or code is still recorded
     * rather than skipped.
     */
    private fun JsonObject.optLong(name: String): Long = this[name]?.asLong ?: 0L

    private fun JsonObject.optString(name: String): String = this[name]?.asString ?: ""
}
