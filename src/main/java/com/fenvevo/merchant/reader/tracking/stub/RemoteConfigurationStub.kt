package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.analyticskit.model.RemoteFeatureConfiguration
import javax.inject.Inject

/**
 * Every flag reads as off and every value as absent.
 */
class RemoteConfigurationStub @Inject constructor() : RemoteConfig {

    override fun boolForIdentifier(identifier: String): Boolean = false

    override fun stringForIdentifier(identifier: String): String? = null

    override fun cachedStringForIdentifier(identifier: String): String? = null

    override fun remoteFeatureConfigurationForIdentifier(identifier: String): RemoteFeatureConfiguration? = null
}
