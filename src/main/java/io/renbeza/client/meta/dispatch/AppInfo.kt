/*
 * Gathers the host app's identity and this SDK's own version for reporting at the local tier.
 * Values read from Build and ApplicationInfo are fixed when the object is built. The display name,
 * version, installer and digest are fetched lazily through the PackageManager on first access.
 * sdkVersionAtLeast checks requested versions against sdkVersionInfo.
 */
package io.renbeza.client.meta.dispatch

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.PackageInfoFlags
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import io.renbeza.client.Tier
import io.renbeza.client.meta.process.AppVersion
import io.renbeza.client.meta.process.createNumericPatch
import kotlin.KotlinVersion
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.LazyThreadSafetyMode.PUBLICATION

class AppInfo internal constructor(
    private val application: Application,
    merchant: String,
    appId: String?
) : BaseDescriptor(Tier.LOCAL, merchant) {

    /**
     * Read once at construction; targetSdk, legacySdk and minSdkVersion all come from this
     * snapshot.
     */
    val applicationInfo: ApplicationInfo = application.applicationInfo

    override val buildTime: Long = 1742213565703L

    override val appId: String
    init {
        // A blank app id is stored as empty, so callers see either a usable id or none.
        this.appId = appId?.takeIf(String::isNotBlank) ?: ""
    }

    val sdkInt: Int = VERSION.SDK_INT
    val previewSdk: Boolean = VERSION.PREVIEW_SDK_INT == 0
    val targetSdk: Int = applicationInfo.targetSdkVersion
    /**
     * True if the target SDK, or the minimum SDK where known, is below M (API 23); for example,
     * target 30 with minimum 21 gives true, and a null minimum counts as not legacy.
     */
    val legacySdk: Boolean = targetSdk < VERSION_CODES.M || minSdkVersion?.let { it < VERSION_CODES.M } ?: false
    val packageName: String = application.packageName

    // The label and the version may contain each other, so each strips the other out.
    override val appName by lazy(PUBLICATION) { loadAppName().replace(loadAppVersion(), "") }
    override val appVersion by lazy(PUBLICATION) { loadAppVersion().replace(loadAppName(), "") }
    val kotlinVersion: String = KotlinVersion.CURRENT.toString()
    /**
     * Uses the default synchronized lazy mode; a null installer from either API path becomes
     * "N/A".
     */
    val installerName by lazy {
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            application.packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            application.packageManager.getInstallerPackageName(packageName)
        } ?: "N/A"
    }
    /**
     * NONE takes no lock, so concurrent first reads may each call getAndroidId.
     */
    val appDigest by lazy(NONE) {
        application.getAndroidId()
    }

    override val sdkName = "Acme Checkout Library"
    override val sdkVersion by lazy(NONE) { sdkVersionInfo.versionName }
    /**
     * Single source for both the sdkVersion string and the sdkVersionAtLeast checks.
     */
    val sdkVersionInfo by lazy(PUBLICATION) { AppVersion(1, 6, "1", 1) }
    /**
     * Built eagerly, so constructing AppInfo already resolves sdkVersion and sdkVersionInfo; their
     * delegates must stay declared above this line to exist by now.
     */
    override val sdk = "$sdkName: $sdkVersion"

    override val appPackage: String
        get() = packageName

    val minSdkVersion: Int?
        get() = applicationInfo.minSdkVersion

    private fun loadAppName() = (applicationInfo.loadLabel(application.packageManager).takeIf(CharSequence::isNotBlank) ?: applicationInfo.nonLocalizedLabel).toString()

    private fun loadAppVersion(): String {
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= 33)
                application.packageManager.getPackageInfo(packageName, PackageInfoFlags.of(256L))
            else
                @Suppress("DEPRECATION") application.packageManager.getPackageInfo(packageName, 256)
        // A blank or missing versionName falls back to the version code as text, so versionName ""
        // with longVersionCode 42 yields "42".
        return packageInfo.versionName?.takeIf(String::isNotBlank) ?: if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode.toString() else @Suppress("DEPRECATION") packageInfo.versionCode.toString()
    }

    override fun sdkVersionAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Turns the three parts into one value via createNumericPatch; the result is true when
        // compareVersions reports sdkVersionInfo is equal or newer.
        val patchNumber = createNumericPatch(major, minor, patch)
        return sdkVersionInfo.compareVersions(patchNumber) >= 0
    }

}
