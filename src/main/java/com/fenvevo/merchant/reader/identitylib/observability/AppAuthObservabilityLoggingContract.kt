/*
 * Reports token refresh outcomes and unexpected errors to an observability provider as metrics,
 * events and exceptions. Each refresh overload builds one parameter map and sends it as a metric.
 * It then sends the same map again as an event of the same name, adding failure details and
 * choosing a log level. The Throwable overload labels every failure "invalid_token". The
 * TokenError overload maps the error kind to a label.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError
import com.fenvevo.identity.auth.implementation.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue.BooleanLiteral
import com.fenvevo.observabilitylib.core.LogParameterValue.Empty
import com.fenvevo.observabilitylib.core.LogParameterValue.StringLiteral
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import javax.inject.Inject

class AppAuthObservabilityLoggingContract @Inject constructor(
    @IdentityObservability
    private val observabilityProvider: ObservabilityProvider,
) : AuthLoggingContract {
    /**
     * Example: isSuccess false with an IOException gives error_type "invalid_token" on both logs,
     * and error_domain and error_reason only on the event. isSuccess true gives Empty.
     */
    override fun logTokenRefreshResult(isSuccess: Boolean, errorDomain: Throwable?) {
        val metricParameters = mapOf(
            "success" to BooleanLiteral(isSuccess),
            "error_type" to (isSuccess.takeIf { !it }
                ?.let { StringLiteral("invalid_token") }
                ?: Empty),
        )
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                "mobile_identity_token_refresh",
                metricParameters,
            ),
        )

        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                "mobile_identity_token_refresh",
                metricParameters + (errorDomain?.let { createErrorParameters(error = it) }
                    ?: emptyMap()),
                if (errorDomain == null) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    /**
     * Example: isSuccess false with NetworkError gives "network", and false with a null tokenError
     * gives "n/a". isSuccess true gives Empty whatever tokenError is.
     */
    override fun logTokenRefreshResult(isSuccess: Boolean, tokenError: TokenError?) {
        val metricParameters = mapOf(
            "success" to BooleanLiteral(isSuccess),
            "error_type" to (isSuccess.takeIf { !it }
                ?.let { tokenError?.observabilityErrorType ?: "n/a" }
                ?.let { StringLiteral(it) }
                ?: Empty),
        )
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                "mobile_identity_token_refresh",
                metricParameters,
            ),
        )

        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                "mobile_identity_token_refresh",
                metricParameters + mapOf(
                    "reason" to tokenError?.message.observabilityStringValueOrEmpty(),
                ),
                if (tokenError == null) LogLevel.INFO else LogLevel.ERROR,
            ),
        )
    }

    override fun logUnexpectedError(name: String, throwable: Throwable) {
        observabilityProvider.exceptionLogger.logExceptionSupport(
            LogException(
                name,
                throwable,
            ),
        )
    }

    /**
     * error_domain holds the class's toString, such as "class java.io.IOException". error_reason
     * holds the cause's toString, not the error's own message.
     */
    private fun createErrorParameters(error: Throwable?) = mapOf(
        "error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty(),
        "error_reason" to error?.cause?.toString().observabilityStringValueOrEmpty(),
    )

    private val TokenError?.observabilityErrorType: String
        get() = when (this) {
            TokenError.GenericError -> "other"
            TokenError.NetworkError -> "network"
            TokenError.UnrecoverableError -> "invalid_token"
            null -> "n/a"
        }
}
