/*
 * Supplies device identifiers: a short label from the current client's app info, and the Android
 * ID from secure settings, which is null when unavailable.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.toShortString
import android.content.Context
import android.provider.Settings

fun getDeviceLabel() : String {
    val header : AppInfo? = ClientHolder.clientInstance?.clientManager()?.appInfo
    return header.toShortString() ?: "N/A"
}

fun Context?.getAndroidId(): String? {
    if (this == null) return null
    return try {
        // Blank IDs become null, so callers get either null or a non-blank value.
        Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotBlank() }
    } catch (_: Throwable) {
        null
    }
}
