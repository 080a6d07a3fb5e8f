package io.renbeza.client.meta.receipt

import java.util.SortedMap

/**
 * Checks that every code point is a digit. Supplementary code points are stepped over by
 * charCount, and empty text returns true.
 */
fun isDigits(text: CharSequence): Boolean {
  val length = text.length
  var i = 0
  
  while (i < length) {
    val cp = Character.codePointAt(text, i)
    
    if (!Character.isDigit(cp))
      return false
    
    i += Character.charCount(cp)
  }
  
  return true
}

/**
 * Returns true for an empty map. Otherwise it returns true if at least one trait is not isUnknown.
 */
fun allOptional(traits: SortedMap<String, Trait>): Boolean = if (traits.isEmpty()) true else traits.values.any { !it.isUnknown }
