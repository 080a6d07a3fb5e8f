package com.fenvevo.analyticskit

import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration

/** Stand-in API of the remote-configuration client: values by identifier. */
interface RemoteConfig {
    fun boolForIdentifier(identifier: String): Boolean

    fun stringForIdentifier(identifier: String): String?

    fun cachedStringForIdentifier(identifier: String): String?

    fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration?
}

/** Remote configuration from local defaults, as no configuration service is reachable here. */
class LocalRemoteConfig(private val defaults: Map<String, String> = emptyMap()) : RemoteConfig {
    override fun boolForIdentifier(identifier: String): Boolean = defaults[identifier].toBoolean()

    override fun stringForIdentifier(identifier: String): String? = defaults[identifier]

    override fun cachedStringForIdentifier(identifier: String): String? = defaults[identifier]

    override fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? =
        defaults[identifier]?.let { RemoteFeatureConfiguration.fromCsv(it) }
}
