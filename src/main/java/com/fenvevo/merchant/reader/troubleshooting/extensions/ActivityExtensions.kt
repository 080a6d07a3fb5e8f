/*
 * Lazy delegates that read an activity's intent extras. A value is used only when it has the
 * reified type, otherwise the default is used, and extraNotNull throws when both are absent.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import android.app.Activity

inline fun <reified T> Activity.extra(key: String, default: T? = null): Lazy<T?> = lazy {
    val value = intent?.extras?.get(key)
    if (value is T) value else default
}

inline fun <reified T> Activity.extraNotNull(key: String, default: T? = null): Lazy<T> =
    lazy {
        val value = intent?.extras?.get(key)
        (if (value is T) value else default)
            ?: throw IllegalArgumentException("Missing $key key")
    }
