package com.fenvevo.base.common.environment

/** The back-end addresses of the active environment, and switching between environments. */
interface EnvironmentHandler {
    val environmentName: String
    val apiTriangleUrl: String
    val hardwareUrl: String
    val apiDashboardUrl: String
    val fleetBaseUrl: String
    val cardHost: String
    val apiBaseUrl: String
    val secureGrpcConnection: Boolean
    val apiGatewayUrl: String
    val salesforceGatewayUrl: String
    val paymentsRegistryUrl: String
    val referralsUrl: String
    val feesCalculatorUrl: String
    val receiptsUrl: String
    val autoReceiptsUrl: String
    val marketplaceUrl: String
    val supportApiUrl: String
    val onlineStoreAdminApiUrl: String
    val fleetUrl: String
    val zReportsBffUrl: String
    val payoutSettingsApiUrl: String
    val otelCollectorUrl: String
    val authUrl: String
    val resetPasswordUrl: String
    val payPalUrl: String
    val websiteBackendApiUrl: String
    val payoutReportsUrl: String
    val payoutSettingsEdgeUrl: String
    val cookieAuthWhiteListedUrls: Array<String>
    val billingSubscriptionsApiUrl: String

    fun getAPIUrlForEnvironment(environment: String, apiType: String): String

    fun getCustomEnvironments(): Map<String, Environment>?

    fun getEnvironment(environmentKey: String): Environment

    fun getSavedEnvironment(): String

    fun getShopBaseUrl(): String

    fun setEnvironment(environmentKey: String)
}
