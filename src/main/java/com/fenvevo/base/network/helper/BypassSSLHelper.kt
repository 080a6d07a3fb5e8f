package com.fenvevo.base.network.helper

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.featureflag.FeatureUtils
import javax.inject.Inject

class BypassSSLHelper @Inject constructor(
    private val configProvider: ConfigProvider,
    private val featureUtils: FeatureUtils,
) {
    /**
     * SSL checks are bypassed only in internal builds with the matching feature flag enabled
     */
    fun shouldBypassSSL(): Boolean {
        // The build check short-circuits, so the feature flag is only queried in internal builds.
        return configProvider.isInternalBuild && featureUtils.isFeatureEnabled(
            "Bypass SSL Check"
        )
    }
}
