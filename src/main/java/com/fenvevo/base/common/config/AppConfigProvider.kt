/*
 * Exposes build settings as a ConfigProvider by copying each value from BuildConfiguration once,
 * at construction time; only the background flag can change afterwards.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

class AppConfigProvider @Inject constructor(
    buildConfiguration: BuildConfiguration,
) : ConfigProvider {
    override val applicationId: String = buildConfiguration.applicationId
    override val isInternalBuild = buildConfiguration.isInternalBuild
    override val isSdk = buildConfiguration.isSdk
    override val areEnvironmentChangesAllowed = buildConfiguration.areEnvironmentChangesAllowed
    override val defaultEnvironment = buildConfiguration.defaultEnvironment
    override val areAppCenterUpdatesEnabled = buildConfiguration.areAppCenterUpdatesEnabled

    /**
     * Starts false; unlike the copied values above, any holder of this instance can reassign it.
     */
    override var isAppInBackground = false
}
