/*
 * Strips a leading FIELD_ or VAR_ prefix, in any letter case, so "var_total" becomes "total".
 */
@file:JvmName("MetaKeys")
@file:JvmMultifileClass

package io.renbeza.client.meta.format2

fun String.normalize(): String {
    return when {
        startsWith("FIELD_", ignoreCase = true) -> drop(6)
        startsWith("VAR_", ignoreCase = true) -> drop(4)
        else -> this
    }
}
