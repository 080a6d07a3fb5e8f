/*
 * Reports whether a diagnostic message contains the "@{card" marker; the object itself is a
 * predicate, and a null message yields false.
 */
package io.renbeza.client.meta.request

internal object CardPlaceholderMatcher: (String?) -> Boolean {
    override operator fun invoke(diagnosticMessage: String?): Boolean = containsCardPlaceholder(diagnosticMessage)
    fun containsCardPlaceholder(diagnosticMessage: String?): Boolean = (diagnosticMessage?.contains("@{card") ?: false)
}
