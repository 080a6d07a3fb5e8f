package io.renbeza.client.meta.format2

/**
 * The display currency setting of a template or of [FormatSettings]: the style its amounts are shown in.
 */
fun interface DisplayCurrency {

    fun style(): Int
}
