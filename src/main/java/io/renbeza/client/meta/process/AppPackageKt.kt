package io.renbeza.client.meta.process

import io.renbeza.client.meta.connection.AppContext
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build

/**
 * Gets package info from the [application].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AppContext.getPackageInfo(flags: Int = 0): PackageInfo {
    return application.getPackageInfo(flags)
}

/**
 * Gets application info from the [application].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AppContext.getApplicationInfo(): ApplicationInfo {
    return application.applicationInfo
}

/**
 * Gets package info from the [context].
 */
fun Context.getPackageInfo(flags: Int = 0): PackageInfo {
    // Android 13 adds a getPackageInfo overload taking PackageInfoFlags and deprecates the int
    // one, so older releases must still use the int form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The int flags are widened to Long, so 0 becomes 0L.
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, flags)
    }
}

/**
 * Gets the string from a localized [Resources] instance.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Resources.getString(id: Int, vararg args: Any): String {
    // The member getString(int, Object...) wins over this extension, so this call does not
    // recurse.
    return getString(id, *args)
}

/**
 * Gets the package manager from the [application].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AppContext.getPackageManager(): PackageManager {
    return application.packageManager
}

/**
 * Gets the package name of app.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AppContext.getPackageName(): String {
    return application.packageName
}

/**
 * Gets the [Resources] of app.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AppContext.getResources(): Resources {
    return application.resources
}
