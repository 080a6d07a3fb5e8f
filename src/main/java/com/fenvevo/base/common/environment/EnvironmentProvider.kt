/*
 * Resolves which backend environment the app talks to and exposes its endpoint URLs and gRPC
 * security flag as overridable properties. Construction runs init, which forces the lazy
 * environment, which in turn forces the lazy key read from storage or the config default; setUrls
 * then copies every value onto the properties. getEnvironment prefers an entry from a serialized
 * map of custom environments in the cache directory and otherwise builds an Environment from
 * string and bool resources whose names combine the environment key with a tag. setEnvironment
 * persists a new key and recopies the values, but only when the config allows changes.
 */
package com.fenvevo.base.common.environment

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.common.config.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import javax.inject.Inject

class EnvironmentProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val environmentStorage: EnvironmentStorage
) : EnvironmentHandler {
        /**
         * Resolved once, when init first touches environment; setEnvironment saves a new key to
         * storage but never changes this value.
         */
        private val environmentKey by lazy { getSavedEnvironment() }

        /**
         * Both lazy delegates are declared above init, so they are already initialized when init
         * reads environment; moving init above them would make it read an uninitialized delegate.
         */
        private val environment by lazy { getEnvironment(environmentKey) }

        /**
         * All lateinit properties are assigned in setUrls; reading one before the first setUrls
         * completes throws UninitializedPropertyAccessException.
         */
        override lateinit var environmentName: String
        override lateinit var apiTriangleUrl: String
        override lateinit var hardwareUrl: String
        override lateinit var apiDashboardUrl: String
        override lateinit var fleetBaseUrl: String
        override lateinit var cardHost: String
        override lateinit var apiBaseUrl: String
        /**
         * Kotlin forbids lateinit on primitive Boolean, so this one starts as false until setUrls
         * overwrites it.
         */
        override var secureGrpcConnection: Boolean = false
        override lateinit var apiGatewayUrl: String
        override lateinit var salesforceGatewayUrl: String
        override lateinit var paymentsRegistryUrl: String
        override lateinit var referralsUrl: String
        override lateinit var feesCalculatorUrl: String
        override lateinit var receiptsUrl: String
        override lateinit var autoReceiptsUrl: String
        override lateinit var marketplaceUrl: String
        override lateinit var supportApiUrl: String
        override lateinit var onlineStoreAdminApiUrl: String
        override lateinit var fleetUrl: String
        override lateinit var zReportsBffUrl: String
        override lateinit var payoutSettingsApiUrl: String
        override lateinit var otelCollectorUrl: String
        override lateinit var authUrl: String
        override lateinit var resetPasswordUrl: String
        override lateinit var payPalUrl: String
        override lateinit var websiteBackendApiUrl: String
        override lateinit var payoutReportsUrl: String
        override lateinit var payoutSettingsEdgeUrl: String
        /**
         * Built by setUrls from the dashboard and fees calculator URLs rather than read from
         * Environment.
         */
        override lateinit var cookieAuthWhiteListedUrls: Array<String>
        override lateinit var billingSubscriptionsApiUrl: String

        init {
            setUrls(environment)
        }

        /**
         * If no matching bool resource exists, getIdentifier returns 0 and getBoolean throws
         * Resources.NotFoundException.
         */
        private fun getSettingForEnvironment(environment: String, setting: String): Boolean {
            return context.resources.getBoolean(getSettingResIdForEnvironment(environment, setting))
        }

        /**
         * Builds a fully qualified name, e.g. key stage and setting grpc_connection_secure give
         * <package>:bool/stage_grpc_connection_secure; the null type and package arguments work
         * because the name already carries both.
         */
        private fun getSettingResIdForEnvironment(environment: String, setting: String): Int {
            return context.resources.getIdentifier(
                String.format(
                    "%s:%s/%s_%s",
                    context.packageName,
                    "bool",
                    environment,
                    setting
                ), null, null
            )
        }

        /**
         * Same scheme for strings, with a fixed prefix before the key, e.g. key stage and tag api
         * give <package>:string/<prefix>_stage_api; an unknown combination yields id 0.
         */
        private fun getURLResIdForEnvironment(environment: String, urlTag: String): Int {
            return context.resources.getIdentifier(
                String.format(
                    "%s:%s/sumup_url_%s_%s",
                    context.packageName,
                    "string",
                    environment,
                    urlTag
                ), null, null
            )
        }

        /**
         * Can run more than once, from init and from setEnvironment, and each run overwrites every
         * property.
         */
        private fun setUrls(environment: Environment) {
            Log.d("Using environment: $environment")
            environmentName = environment.name
            // Plain concatenation: an apiUrl ending in a slash yields a base ending in api/0.1/,
            // while one without a trailing slash joins the segments with no separator.
            apiBaseUrl = environment.apiUrl + "api/0.1/"
            apiTriangleUrl = environment.apiUrl
            hardwareUrl = environment.hardwareUrl
            apiDashboardUrl = environment.dashboardUrl
            fleetBaseUrl = environment.fleetBaseUrl
            cardHost = environment.cardHost
            secureGrpcConnection = environment.isGrpcSecureConnection
            apiGatewayUrl = environment.apiGatewayUrl
            salesforceGatewayUrl = environment.salesforceGatewayUrl
            paymentsRegistryUrl = environment.paymentsRegistryUrl
            referralsUrl = environment.referralsUrl
            feesCalculatorUrl = environment.feesCalculatorUrl
            receiptsUrl = environment.receiptsUrl
            autoReceiptsUrl = environment.autoReceiptsUrl
            marketplaceUrl = environment.marketplaceUrl
            supportApiUrl = environment.supportApiUrl
            onlineStoreAdminApiUrl = environment.onlineStoreAdminApiUrl
            fleetUrl = environment.fleetUrl
            zReportsBffUrl = environment.zReportsBffUrl
            payoutSettingsApiUrl = environment.payoutSettingsApiUrl
            otelCollectorUrl = environment.otelCollectorUrl
            authUrl = environment.authUrl
            // Derived from the dashboard URL in the same way, so it follows whichever environment
            // was chosen.
            resetPasswordUrl = environment.dashboardUrl + "reset_password"
            payPalUrl = environment.payPalUrl
            websiteBackendApiUrl = environment.websiteBackendApiUrl
            payoutReportsUrl = environment.payoutReportsUrl
            payoutSettingsEdgeUrl = environment.payoutSettingsEdgeApiUrl
            billingSubscriptionsApiUrl = environment.billingSubscriptionsApiUrl

            // Must come after apiDashboardUrl and feesCalculatorUrl are assigned, otherwise the
            // first call would read uninitialized lateinit fields.
            cookieAuthWhiteListedUrls = arrayOf(apiDashboardUrl, feesCalculatorUrl)
        }

        override fun getAPIUrlForEnvironment(environment: String, apiType: String): String {
            Log.v("getAPIUrlForEnvironment() with $environment and $apiType")
            // A missing resource surfaces as Resources.NotFoundException from getString, since the
            // id is then 0.
            return context.getString(getURLResIdForEnvironment(environment, apiType))
        }

        /**
         * Returns null both when the file is absent and when reading or deserializing it fails, so
         * callers cannot tell the two cases apart.
         */
        override fun getCustomEnvironments(): Map<String, Environment>? {
            val file = File(context.cacheDir, "custom_environments")
            if (!file.exists()) {
                return null
            } else {
                var fin: FileInputStream? = null
                var ois: ObjectInputStream? = null
                try {
                    fin = FileInputStream(file.path)
                    ois = ObjectInputStream(fin)
                    // The generic cast is unchecked at runtime: a map holding other value types
                    // passes here and only fails where an element is used.
                    return ois.readObject() as Map<String, Environment>
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        fin?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        ois?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return null
            }
        }

        /**
         * Rereads the custom environments file on every call, then falls back to resources, where
         * any missing string or bool throws rather than yielding a default.
         */
        override fun getEnvironment(environmentKey: String): Environment {
            val customEnvironments = getCustomEnvironments()

            // The == true comparison treats a null map the same as a map lacking the key.
            return if (customEnvironments?.containsKey(environmentKey) == true) {
                customEnvironments[environmentKey]!!
            } else {
                val apiUrl = getAPIUrlForEnvironment(environmentKey, "api")
                val hardwareMobileEdge =
                    getAPIUrlForEnvironment(environmentKey, "hardware_mobile_edge")
                val dashboardUrl = getAPIUrlForEnvironment(environmentKey, "dashboard")
                val fleetBaseUrl = getAPIUrlForEnvironment(environmentKey, "fleet_base_url")
                val cardHost = getAPIUrlForEnvironment(environmentKey, "card")
                val grpcConnectionIsSecure =
                    getSettingForEnvironment(environmentKey, "grpc_connection_secure")
                val apiGatewayUrl = getAPIUrlForEnvironment(environmentKey, "api_gateway")
                val salesforceGatewayUrl =
                    getAPIUrlForEnvironment(environmentKey, "salesforce_gateway")
                val paymentsRegistryUrl =
                    getAPIUrlForEnvironment(environmentKey, "payments_registry")
                val referralsUrl = getAPIUrlForEnvironment(environmentKey, "referrals")
                val feesCalculatorUrl = getAPIUrlForEnvironment(environmentKey, "fees_calculator")
                val receiptsUrl = getAPIUrlForEnvironment(environmentKey, "receipts")
                val autoReceiptsUrl = getAPIUrlForEnvironment(environmentKey, "auto_receipts")
                val marketplaceUrl = getAPIUrlForEnvironment(environmentKey, "marketplace")
                val supportApiUrl = getAPIUrlForEnvironment(environmentKey, "support_api")
                val onlineStoreAdminApiUrl =
                    getAPIUrlForEnvironment(environmentKey, "online_store_admin")
                val fleetUrl = getAPIUrlForEnvironment(environmentKey, "fleet")
                val zReportsBffUrl = getAPIUrlForEnvironment(environmentKey, "z_reports_bff")
                val payoutSettingsApiUrl =
                    getAPIUrlForEnvironment(environmentKey, "payout_settings")
                val otelCollectorUrl = getAPIUrlForEnvironment(environmentKey, "otel_collector")
                val authUrl = getAPIUrlForEnvironment(environmentKey, "auth")
                val payPalUrl = getAPIUrlForEnvironment(environmentKey, "paypal")
                val websiteBackendApiUrl =
                    getAPIUrlForEnvironment(environmentKey, "website_backend")
                val payoutReportsUrl = getAPIUrlForEnvironment(environmentKey, "payout_reports")
                val payoutSettingsEdgeApiUrl =
                    getAPIUrlForEnvironment(environmentKey, "payout_settings_edge")
                val billingSubscriptionsApiUrl =
                    getAPIUrlForEnvironment(environmentKey, "billing_subscriptions_api")

                // Arguments are positional, so their order must match the Environment
                // constructor's parameter order exactly.
                Environment(
                    environmentKey,
                    apiUrl,
                    hardwareMobileEdge,
                    dashboardUrl,
                    fleetBaseUrl,
                    cardHost,
                    grpcConnectionIsSecure,
                    apiGatewayUrl,
                    salesforceGatewayUrl,
                    paymentsRegistryUrl,
                    referralsUrl,
                    feesCalculatorUrl,
                    receiptsUrl,
                    autoReceiptsUrl,
                    marketplaceUrl,
                    supportApiUrl,
                    onlineStoreAdminApiUrl,
                    fleetUrl,
                    zReportsBffUrl,
                    payoutSettingsApiUrl,
                    otelCollectorUrl,
                    authUrl,
                    payPalUrl,
                    websiteBackendApiUrl,
                    payoutReportsUrl,
                    payoutSettingsEdgeApiUrl,
                    billingSubscriptionsApiUrl,
                )
            }
        }

        /**
         * A stored name wins over the config default, so the default applies only until
         * setEnvironment has saved a key.
         */
        override fun getSavedEnvironment(): String {
            return environmentStorage.getEnvironmentName() ?: configProvider.defaultEnvironment
        }

        /**
         * Looks up the dashboard resource by name instead of using the loaded Environment, so a
         * custom environment's dashboardUrl is not used, and a name with no resource entry throws.
         */
        override fun getShopBaseUrl(): String {
            return getAPIUrlForEnvironment(this.environmentName, "dashboard")
        }

        /**
         * Throws IllegalStateException when the config forbids changes, leaving storage and
         * properties untouched.
         */
        override fun setEnvironment(environmentKey: String) {
            if (configProvider.areEnvironmentChangesAllowed) {
                // The key is saved before getEnvironment runs, so if resolution throws, storage
                // holds the new key while the properties keep the previous environment's values.
                environmentStorage.setEnvironmentName(environmentKey)
                setUrls(getEnvironment(environmentKey))
            } else {
                throw IllegalStateException("Environment changes not allowed")
            }
        }
}
