/*
 * Tests whether a non-blank string starts with the receiver, used as a prefix, ignoring case.
 */
package io.renbeza.client.meta.acquirer

fun String.matchesPrefix(value: String?): Boolean {
    return startsWithIgnoreCase(value)
}

fun String.startsWithIgnoreCase(other: String?): Boolean {
    return !other.isNullOrBlank() && other.startsWith(this, ignoreCase = true)
}
