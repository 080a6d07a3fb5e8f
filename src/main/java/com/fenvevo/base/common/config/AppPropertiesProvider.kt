/*
 * Builds identity strings from the package manager and ConfigProvider. getId adjusts the package
 * name and, when verbose, appends the version code and an internal-build marker. The version
 * getters fall back to fixed values if the package lookup fails, logging only on internal builds.
 */
package com.fenvevo.base.common.config

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.fenvevo.android.logging.Log
import javax.inject.Inject

class AppPropertiesProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
) {
    /**
     * Example: verbose, internal build, version code 42 gives "<adjusted package> (42)d";
     * non-verbose gives only the adjusted package name.
     */
    fun getId(verbose: Boolean) = buildString {
        append(context.packageName.replace("kaching", "sumup"))
        if (verbose) {
            append(" (${getVersionCode()})")
            if (configProvider.isInternalBuild) {
                append("d")
            }
        }
    }

    fun getVersionCode(): Long = try {
        PackageInfoCompat.getLongVersionCode(
            context.packageManager
                .getPackageInfo(context.packageName, 0)
        )
    } catch (e: PackageManager.NameNotFoundException) {
        if (configProvider.isInternalBuild) {
            Log.e("Could not get versionCode from ${context.packageName}")
        }
        // Long.MAX_VALUE marks a failed lookup, so callers comparing version codes see it as the
        // highest possible.
        Long.MAX_VALUE
    }

    fun getVersionText(): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        if (configProvider.isInternalBuild) {
            Log.e("Could not get versionName from ${context.packageName}")
        }
        ""
    }
}
