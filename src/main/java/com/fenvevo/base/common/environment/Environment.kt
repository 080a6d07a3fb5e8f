/*
 * Bundles one backend setup as a name, service URLs and hosts, and a gRPC security flag, and is
 * Serializable so it can go through Java serialization. The hand-written hashCode and equals below
 * replace the data-class versions. They read only the constructor properties, so the mutable
 * isCustom flag never affects equality or hashing: a custom environment whose values match a
 * built-in one compares equal to it.
 */
package com.fenvevo.base.common.environment

import java.io.Serializable

/**
 * Represents an environment; each environment contains the
 * configuration of important URLs allowing to easily switch between
 * backends.
 */
data class Environment(
    val name: String,
    val apiUrl: String,
    val hardwareUrl: String,
    val dashboardUrl: String,
    val fleetBaseUrl: String,
    val cardHost: String,
    val isGrpcSecureConnection: Boolean,
    val apiGatewayUrl: String,
    val salesforceGatewayUrl: String,
    val paymentsRegistryUrl: String,
    val referralsUrl: String,
    val feesCalculatorUrl: String,
    val receiptsUrl: String,
    val autoReceiptsUrl: String,
    val marketplaceUrl: String,
    val supportApiUrl: String,
    val onlineStoreAdminApiUrl: String,
    val fleetUrl: String,
    val zReportsBffUrl: String,
    val payoutSettingsApiUrl: String,
    val otelCollectorUrl: String,
    val authUrl: String,
    val payPalUrl: String,
    val websiteBackendApiUrl: String,
    val payoutReportsUrl: String,
    val payoutSettingsEdgeApiUrl: String,
    val billingSubscriptionsApiUrl: String,
) : Serializable {

    /**
     * Flag indicating whether this environment is a custom one.
     */
    var isCustom: Boolean = false

    /**
     * Folds every constructor property into one Int, in the same order that equals checks them.
     * Any property added to equals must also be added here, or two equal environments could hash
     * differently and break HashMap and HashSet lookups.
     */
    override fun hashCode(): Int {
        // The name's hash is the seed; each later step multiplies the running value by 31 and adds
        // the next property's hash.
        var hash = name.hashCode()
        // Worked example: if name hashed to 1 and apiUrl to 2, the running value becomes 31 * 1 +
        // 2 = 33. Int overflow wraps silently, which is harmless for a hash.
        hash = 31 * hash + apiUrl.hashCode()
        hash = 31 * hash + hardwareUrl.hashCode()
        hash = 31 * hash + dashboardUrl.hashCode()
        hash = 31 * hash + fleetBaseUrl.hashCode()
        hash = 31 * hash + cardHost.hashCode()
        // The Boolean adds 1 when secure and 0 otherwise, so two environments that differ only in
        // this flag still get different hashes.
        hash = 31 * hash + (if (isGrpcSecureConnection) 1 else 0)
        hash = 31 * hash + apiGatewayUrl.hashCode()
        hash = 31 * hash + salesforceGatewayUrl.hashCode()
        hash = 31 * hash + paymentsRegistryUrl.hashCode()
        hash = 31 * hash + referralsUrl.hashCode()
        hash = 31 * hash + feesCalculatorUrl.hashCode()
        hash = 31 * hash + receiptsUrl.hashCode()
        hash = 31 * hash + autoReceiptsUrl.hashCode()
        hash = 31 * hash + marketplaceUrl.hashCode()
        hash = 31 * hash + supportApiUrl.hashCode()
        hash = 31 * hash + onlineStoreAdminApiUrl.hashCode()
        hash = 31 * hash + fleetUrl.hashCode()
        hash = 31 * hash + zReportsBffUrl.hashCode()
        hash = 31 * hash + payoutSettingsApiUrl.hashCode()
        hash = 31 * hash + otelCollectorUrl.hashCode()
        hash = 31 * hash + authUrl.hashCode()
        hash = 31 * hash + payPalUrl.hashCode()
        hash = 31 * hash + websiteBackendApiUrl.hashCode()
        hash = 31 * hash + payoutReportsUrl.hashCode()
        hash = 31 * hash + payoutSettingsEdgeApiUrl.hashCode()
        hash = 31 * hash + billingSubscriptionsApiUrl.hashCode()
        // Nothing here reads isCustom, which keeps the hash consistent with equals.
        return hash
    }

    /**
     * Compares the same constructor properties as hashCode and returns false at the first one that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference means equal, so the property checks are skipped.
        if (this === other) return true
        // Null or any non-Environment value is unequal; the smart cast lets the lines below read
        // other's properties.
        if (other !is Environment) return false
        // String comparison here uses content equality, not reference identity.
        if (name != other.name) return false
        if (apiUrl != other.apiUrl) return false
        if (hardwareUrl != other.hardwareUrl) return false
        if (dashboardUrl != other.dashboardUrl) return false
        if (fleetBaseUrl != other.fleetBaseUrl) return false
        if (cardHost != other.cardHost) return false
        if (isGrpcSecureConnection != other.isGrpcSecureConnection) return false
        if (apiGatewayUrl != other.apiGatewayUrl) return false
        if (salesforceGatewayUrl != other.salesforceGatewayUrl) return false
        if (paymentsRegistryUrl != other.paymentsRegistryUrl) return false
        if (referralsUrl != other.referralsUrl) return false
        if (feesCalculatorUrl != other.feesCalculatorUrl) return false
        if (receiptsUrl != other.receiptsUrl) return false
        if (autoReceiptsUrl != other.autoReceiptsUrl) return false
        if (marketplaceUrl != other.marketplaceUrl) return false
        if (supportApiUrl != other.supportApiUrl) return false
        if (onlineStoreAdminApiUrl != other.onlineStoreAdminApiUrl) return false
        if (fleetUrl != other.fleetUrl) return false
        if (zReportsBffUrl != other.zReportsBffUrl) return false
        if (payoutSettingsApiUrl != other.payoutSettingsApiUrl) return false
        if (otelCollectorUrl != other.otelCollectorUrl) return false
        if (authUrl != other.authUrl) return false
        if (payPalUrl != other.payPalUrl) return false
        if (websiteBackendApiUrl != other.websiteBackendApiUrl) return false
        if (payoutReportsUrl != other.payoutReportsUrl) return false
        if (payoutSettingsEdgeApiUrl != other.payoutSettingsEdgeApiUrl) return false
        if (billingSubscriptionsApiUrl != other.billingSubscriptionsApiUrl) return false
        // Reached only when all constructor properties match; isCustom is deliberately not
        // compared.
        return true
    }
}
