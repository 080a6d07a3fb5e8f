/*
 * Exposes the app's build and runtime settings and derives flavor checks from the application id
 * using case-insensitive substring matches. The flavor is resolved in a fixed order. "Debug" means
 * Dev0 or Dodo, and "testing" adds Kiwi to those. isRegisterApp is checked apart from the flavor,
 * so a register app can also be any flavor. isAppInBackground is the only writable member.
 */
package com.fenvevo.base.common.config

interface ConfigProvider {
    val applicationId: String
    val areAppCenterUpdatesEnabled: Boolean
    val defaultEnvironment: String
    val areEnvironmentChangesAllowed: Boolean
    val isSdk: Boolean
    var isAppInBackground: Boolean

    /**
     * Determines whether this build should be considered an internal flavor or not.
     */
    val isInternalBuild: Boolean

    val isDebugBuild: Boolean
        get() = isDev0 || isDodo

    val isDev0: Boolean
        get() = buildFlavor == BuildFlavor.Dev0

    val isKiwi: Boolean
        get() = buildFlavor == BuildFlavor.Kiwi

    val isDodo: Boolean
        get() = buildFlavor == BuildFlavor.Dodo

    val isTestingBuild: Boolean
        get() = isDebugBuild || isKiwi

    val isRegisterApp: Boolean
        get() = applicationIdContains("register")

    /**
     * Flavor of the build, derived from the application id.
     */
    private val buildFlavor: BuildFlavor
        get() = when {
            // The first match wins, so an id such as "app.dev0.kiwi" resolves to Dev0, and isKiwi
            // is false for it.
            applicationIdContains("dev0") -> BuildFlavor.Dev0
            applicationIdContains("kiwi") -> BuildFlavor.Kiwi
            applicationIdContains("dodo") -> BuildFlavor.Dodo
            else -> BuildFlavor.Unknown
        }

    private fun applicationIdContains(other: String): Boolean {
        // The ignore-case flag lets "DEV0" or "Kiwi" in the id match too.
        return applicationId.contains(other, true)
    }

    /**
     * Internal flavor type of the build.
     */
    private sealed class BuildFlavor {
        object Unknown : BuildFlavor()
        object Dev0 : BuildFlavor()
        object Kiwi : BuildFlavor()
        object Dodo : BuildFlavor()
    }
}
