/*
 * Lazy Fragment delegates that read typed values from the arguments bundle on first access.
 */
package com.fenvevo.merchant.reader.troubleshooting.extensions

import androidx.fragment.app.Fragment

/**
 * A missing key or a value of another type yields default.
 */
inline fun <reified T> Fragment.extra(
    key: String,
    default: T? = null,
): Lazy<T?> = lazy { arguments?.get(key).let { if (it is T) it else default } }

inline fun <reified T> Fragment.extraNotNull(key: String): Lazy<T> =
    lazy { arguments?.get(key) as T? ?: throw IllegalArgumentException("Missing $key key") }
