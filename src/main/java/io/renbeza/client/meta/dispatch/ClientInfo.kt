/*
 * Describes the client app and its SDK for the remote tier. Construction rejects a package
 * mismatch with the target app and builds the SDK label once. Version checks compare the stored
 * AppVersion with a numeric patch version.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.Tier
import io.renbeza.client.meta.process.AppVersion
import io.renbeza.client.meta.process.createNumericPatch

/**
 * Information about the client app and its SDK.
 */
typealias DescriptorInfo = ClientInfo

class ClientInfo(
    val version: AppVersion,
    merchant: String,
    override val sdkName: String,
    override val sdkVersion: String,
    private val sdkBuild: Int,
    override val buildTime: Long?,
    override val appPackage: String,
    override val appId: String,
    override val appName: String,
    override val appVersion: String,
    val targetApp: RenbezaTargetApp
) : BaseDescriptor(Tier.REMOTE, merchant) {

    /**
     * The package check runs during construction, so no ClientInfo exists whose appPackage differs
     * from targetApp.packageName.
     */
    override val sdk = if (appPackage != targetApp.packageName) {
        val message = "!$appPackage != $targetApp"
        throw IllegalArgumentException(message, null).withStackTrace(ClientHolder.clientInstance)
    } else {
        // A zero build drops the suffix: version "2.1" with build 0 gives "name: 2.1", and build 7
        // gives "name: 2.1 (7)".
        if (sdkBuild == 0) {
            "$sdkName: $sdkVersion"
        } else {
            "$sdkName: $sdkVersion ($sdkBuild)"
        }
    }

    override
    /**
     * True when version compares equal to or above major.minor.patch.
     */
    fun sdkVersionAtLeast(major: Int, minor: Int, patch: Int) =
        version.compareVersions(createNumericPatch(major, minor, patch)) >= 0
}
