package io.renbeza.client.meta.format2

/**
 * Builds the [Localiser] for the given settings; [cached] is the one made earlier for equal settings, if any.
 */
fun interface LocaliserFactory {

    fun build(given: FormatSettings, cached: Localiser?): Localiser
}
