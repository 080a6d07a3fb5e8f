package io.renbeza.client.meta.format2

/**
 * Localises the value of a receipt field; null leaves the field to the [Localiser].
 */
interface LocalisedSource {

    fun localise(field: String, name: Any?, value: Any?): LocalisedFields.LocalisedEntry?
}
