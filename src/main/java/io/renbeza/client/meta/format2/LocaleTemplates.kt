package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Traits
import java.util.LinkedList
import java.util.Locale

const val AT_SIGN: Char = '@'
const val COLON: Char = ':'
const val LEFT_BRACKET: Char = '['
const val RIGHT_BRACKET: Char = ']'
const val COMMA: Char = ','
const val LEFT_PAREN: Char = '('
const val RIGHT_PAREN: Char = ')'
const val LEFT_BRACE: Char = '{'
const val RIGHT_BRACE: Char = '}'
const val LESS_THAN: Char = '<'
const val GREATER_THAN: Char = '>'
const val EQUALS_SIGN: Char = '='
const val PIPE: Char = '|'
const val HASH: Char = '#'

/** Returns `true` unless the given [locale] is right-to-left. */
fun isLeftToRight(locale: Locale?): Boolean = !isRightToLeft(locale)

/** Returns `true` if the given [locale] is right-to-left, judged by the first character of its display name. */
fun isRightToLeft(locale: Locale?): Boolean {
    locale ?: return false
    // An empty display name makes the index throw, and that counts as left-to-right. The name is
    // given in the locale itself, so the result does not depend on the default display locale.
    val directionality = try { Character.getDirectionality(locale.getDisplayName(locale)[0]) } catch (e: Exception) { return false }
    return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
}

/** Adds the [template] to the end of this choice's items. */
fun io.renbeza.client.meta.receipt.Choice.addTemplate(template: io.renbeza.client.meta.receipt.Traits): Boolean {
    // Throws ClassCastException unless items is a LinkedList; the same cast is needed to replace
    // or push a template.
    return (items as LinkedList<Traits>).add(template)
}

/** Replaces the [old] template with a [replacement] template. */
fun io.renbeza.client.meta.receipt.Choice.replaceTemplate(old: io.renbeza.client.meta.receipt.Traits, replacement: io.renbeza.client.meta.receipt.Traits) {
    (items as LinkedList<Traits>).let { it.set(it.indexOf(old), replacement) }
}

/** Pushes the [template] to the front of this choice's items. */
fun io.renbeza.client.meta.receipt.Choice.pushTemplate(template: io.renbeza.client.meta.receipt.Traits) {
    (items as LinkedList<Traits>).push(template)
}
