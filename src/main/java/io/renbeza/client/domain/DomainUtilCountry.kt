/*
 * Steps through the text by code point so supplementary characters count once. It returns true for
 * empty text.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

fun CharSequence.digitsOnly(): Boolean {
    var index = 0; while (index < length) index += Character.charCount(Character.codePointAt(this, index).also { point ->
        if (!Character.isDigit(point)) return false
    })
    return true
}
