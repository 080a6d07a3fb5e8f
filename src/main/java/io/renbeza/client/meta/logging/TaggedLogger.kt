/*
 * Creates its logger from the provider's log combined with a fixed sub-tag.
 */
package io.renbeza.client.meta.logging

internal open class TaggedLogger(
    val logProvider: Loggable,
    private val subTag: String
) : LazyLog() {
    override fun createLog(): Logger =
        logProvider.log + subTag
}
