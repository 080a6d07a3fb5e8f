/*
 * Defines a default width and a helper returning equalizeWidths for a collection.
 */
package io.renbeza.client.meta.text

const val defaultWidth = 24

fun <C: Collection<TextBlock>> sumWidths(collection: C): Int {
    return collection.equalizeWidths()
}
