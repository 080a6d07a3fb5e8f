/*
 * Turns login and access-token outcomes into metrics, events and exception records, sent through
 * the metric, event and exception loggers of the injected ObservabilityProvider. logFailedAuth
 * hands off to logLoginMobileSteps. That method builds one label map through
 * createMobileLoginStepMetricLabels and sends it both as a metric and as an event. When an error
 * is given, the event also gets fields from createErrorParameters. A null country is filled in
 * from LocaleUtils before the labels are built, and no state is kept between calls.
 */
package com.fenvevo.merchant.reader.identitylib.observability

import com.fenvevo.base.analytics.observability.observabilityStringValueOrEmpty
import com.fenvevo.base.common.util.LocaleUtils
import com.fenvevo.identity.auth.implementation.di.IdentityObservability
import com.fenvevo.observabilitylib.ObservabilityProvider
import com.fenvevo.observabilitylib.core.LogParameterValue
import com.fenvevo.observabilitylib.tracking.event.LogEvent
import com.fenvevo.observabilitylib.tracking.event.LogLevel
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.fenvevo.observabilitylib.tracking.metric.LogMetric
import java.util.Locale
import javax.inject.Inject

class IdentityObservabilityLoggerImpl @Inject constructor(
    @IdentityObservability
    private val observabilityProvider: ObservabilityProvider,
    private val localeUtils: LocaleUtils
) : IdentityObservabilityLogger {

    override fun logLoginResult(isSuccessful: Boolean) {
        val params = hashMapOf<String, LogParameterValue>("success" to LogParameterValue.BooleanLiteral(isSuccessful))
        val metric = LogMetric(METRIC_NAME_LOGIN, attributes = params)
        observabilityProvider.metricLogger.logMetricSupport(metric)
    }

    override fun logAccessTokenCheck(isSuccessful: Boolean) {
        // One string names both the event and the metric, and both records carry the same params
        // map.
        val metricAndEventName = "ACCESSTOKEN: Check is valid when coming to foreground"
        val params = HashMap<String, LogParameterValue>()
        params["success"] = LogParameterValue.BooleanLiteral(isSuccessful)

        val logEvent = LogEvent(
            name = metricAndEventName,
            attributes = params,
            level = LogLevel.INFO
        )
        val logMetric = LogMetric(
            name = metricAndEventName,
            attributes = params
        )
        observabilityProvider.eventLogger.logEventSupport(logEvent)
        observabilityProvider.metricLogger.logMetricSupport(logMetric)
    }

    override fun logException(name: String, throwable: Throwable) {
        observabilityProvider.exceptionLogger.logExceptionSupport(LogException(name, throwable))
    }

    /**
     * Always reports a failed auth step of the new-auth flow, and passes no country, so the
     * country comes from the current locale in logLoginMobileSteps.
     */
    override fun logFailedAuth(errorDomain: Throwable?) {
        logLoginMobileSteps(
            isAutoLogin = false,
            step = LoginFlowLogKeys.AUTH_LOGIN_STEP,
            country = null,
            isSuccess = false,
            isNewAuthLogin = true,
            error = errorDomain
        )
    }

    override fun logLoginMobileSteps(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
        error: Throwable?
    ) {
        // A null country is resolved here through LocaleUtils, so the label builder's own
        // Locale.getDefault() fallback is used only if this still gives null.
        val countryOrDefault = country ?: localeUtils.currentLocale().country
        val labels = createMobileLoginStepMetricLabels(
            isAutoLogin = isAutoLogin,
            step = step,
            country = countryOrDefault,
            isSuccess = isSuccess,
            isNewAuthLogin = isNewAuthLogin
        )
        observabilityProvider.metricLogger.logMetricSupport(
            LogMetric(
                name = "mobile_login_steps",
                attributes = labels
            )
        )
        // With no error, errorParams is null and labels + emptyMap() leaves the event with just
        // the six labels. With an error, error_domain and error_reason are added, and neither key
        // clashes with a label key.
        val errorParams = error?.let { createErrorParameters(it) }
        observabilityProvider.eventLogger.logEventSupport(
            LogEvent(
                name = "mobile_login_steps",
                attributes = labels + (errorParams ?: emptyMap()),
                level = when (error) {
                    // The level depends only on error, not on isSuccess: for example, isSuccess =
                    // false with error = null is still logged at INFO.
                    null -> LogLevel.INFO
                    else -> LogLevel.ERROR
                }
            )
        )
    }

    /**
     * error_domain is the throwable's class string, such as "class java.io.IOException", and
     * error_reason is its cause's toString. observabilityStringValueOrEmpty receives null for
     * either one when there is no error or no cause.
     */
    private fun createErrorParameters(error: Throwable?): Map<String, LogParameterValue> {
        return mapOf(
            "error_domain" to error?.javaClass?.toString().observabilityStringValueOrEmpty(),
            LoginFlowLogKeys.LOG_ERROR_REASON to error?.cause?.toString().observabilityStringValueOrEmpty()
        )
    }

    private fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean
    ): Map<String, LogParameterValue> {
        // true gives login_version "app_auth", and false gives "cube".
        val loginVersion = if (isNewAuthLogin) {
            LoginFlowLogKeys.LOG_VALUE_APP_AUTH
        } else {
            LoginFlowLogKeys.LOG_VALUE_CUBE
        }
        // failed_step is set to the given step on successful steps as well, and logger is always
        // "observabilitykit".
        val metricLabels = mapOf<String, LogParameterValue>(
            LoginFlowLogKeys.LOGIN_VERSION to LogParameterValue.StringLiteral(loginVersion),
            LoginFlowLogKeys.LOG_FAILED_STEP to LogParameterValue.StringLiteral(step),
            LoginFlowLogKeys.LOG_AUTO_LOGIN to LogParameterValue.BooleanLiteral(isAutoLogin),
            "country_code" to LogParameterValue.StringLiteral(country ?: Locale.getDefault().country),
            "success" to LogParameterValue.BooleanLiteral(isSuccess),
            "logger" to LogParameterValue.StringLiteral("observabilitykit")
        )
        return metricLabels
    }

    companion object {

        /**
         * Used only by logLoginResult, apart from the "mobile_login_steps" name used for step
         * records.
         */
        private const val METRIC_NAME_LOGIN = "mobile_login"
    }
}
