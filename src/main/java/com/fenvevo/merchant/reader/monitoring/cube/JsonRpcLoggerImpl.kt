/*
 * Reports the outcome of JSON-RPC calls to the triangle API host as a metric and an event that
 * share one attribute map. Calls whose URL does not contain the environment's apiTriangleUrl are
 * dropped before anything is computed. logCubeResultFromJsonResponse pulls an error code out of
 * the response body and then passes it to logCubeResult. logCubeResult derives a success flag,
 * converts each input to a log parameter, tags the login flow in use, and emits the metric before
 * the event.
 */
package com.fenvevo.merchant.reader.monitoring.cube

import com.google.gson.Gson
import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.merchant.reader.di.dagger.qualifiers.LegacyJavaCompatGson
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOGIN_TYPE_AUTH
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOGIN_TYPE_CUBE
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_ERROR_DOMAIN
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_ERROR_REASON
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_HTTP_STATUS_CODE
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_LOGIN_VERSION
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_METHOD
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_KEY_SUCCESS
import com.fenvevo.merchant.reader.monitoring.cube.CubeCallResultLogKeys.LOG_NAME_CUBE_CALL_RESULT_KEY
import com.fenvevo.merchant.reader.serverdriven.model.Error
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject
import org.json.JSONObject

class JsonRpcLoggerImpl @Inject constructor(
    @param:CubeObservability private val observabilityProvider: ObservabilityProvider,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    @param:LegacyJavaCompatGson private val gson: Gson,
    private val environmentHandler: EnvironmentHandler,
) : JsonRpcLogger {

    /**
     * This is a plain substring check, so any URL that contains the configured triangle URL is
     * logged, including longer paths or URLs with query strings.
     */
    private fun shouldLogCubeCallResult(
        url: String
    ): Boolean {
        val apiTriangleUrl = environmentHandler.apiTriangleUrl
        return url.contains(apiTriangleUrl)
    }

    override fun logCubeResult(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        errorReason: Int?
    ) {
        if (!shouldLogCubeCallResult(url = apiUrl)) {
            return
        }

        // Success needs all three conditions. For example, a 200 response whose body carried error
        // code 5 gives errorReason 5 and is reported as a failure. A null or non-200 status is
        // also a failure.
        val success = httpResponseCode == 200 &&
                errorDomain == null &&
                errorReason == null
        // Absent inputs, such as no status, no exception or no reason, go through the same
        // conversion, so the map below always holds all six keys. The simpleName gives the
        // exception class name without its package.
        val requestMethod = jsonRequest.optString("method").observabilityStringValueOrEmpty()
        val statusCode = httpResponseCode?.toString().observabilityStringValueOrEmpty()
        val domain = errorDomain?.simpleName.observabilityStringValueOrEmpty()
        val reason = errorReason?.toString().observabilityStringValueOrEmpty()

        // The toggle is read on every call, so login_version follows the toggle's current state
        // rather than a value fixed at construction.
        val loginVersion = if (identityAuthLoginToggle.isEnabled()) {
            LOGIN_TYPE_AUTH
        } else {
            LOGIN_TYPE_CUBE
        }

        val parameters = mapOf(
            LOG_KEY_METHOD to requestMethod,
            LOG_KEY_SUCCESS to LogParameterValue.BooleanLiteral(success),
            LOG_KEY_HTTP_STATUS_CODE to statusCode,
            LOG_KEY_ERROR_DOMAIN to domain,
            LOG_KEY_ERROR_REASON to reason,
            LOG_KEY_LOGIN_VERSION to LogParameterValue.StringLiteral(loginVersion)
        )

        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                attributes = parameters,
                name = LOG_NAME_CUBE_CALL_RESULT_KEY
            )
        )

        // Failures are logged at ERROR and successes at INFO, with the same attributes as the
        // metric.
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                attributes = parameters,
                name = LOG_NAME_CUBE_CALL_RESULT_KEY,
                level = if (success) LogLevel.INFO else LogLevel.ERROR,
            )
        )
    }

    /**
     * Calls that fail the URL check are not parsed at all, and logCubeResult then repeats the same
     * check.
     */
    override fun logCubeResultFromJsonResponse(
        apiUrl: String,
        httpResponseCode: Int?,
        jsonRequest: JSONObject,
        errorDomain: Class<out Exception>?,
        jsonResponse: JSONObject?
    ) {
        if (!shouldLogCubeCallResult(url = apiUrl)) {
            return
        }

        // Error code of the response's "error" object; null when absent or unparsable
        val reason = jsonResponse
            ?.takeIf { it.has("error") }
            ?.runCatching { gson.fromJson(this.getJSONObject("error").toString(), Error::class.java).code }
            ?.getOrNull()

        // A missing error object or a parse failure leaves reason null, so success then rests only
        // on the status code and the exception class.
        logCubeResult(
            apiUrl = apiUrl,
            httpResponseCode = httpResponseCode,
            jsonRequest = jsonRequest,
            errorDomain = errorDomain,
            errorReason = reason,
        )
    }
}
