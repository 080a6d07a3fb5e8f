/*
 * WordList is a trait whose value is a fixed array of trimmed words. The nested Converter
 * interface maps a raw string to a converted string within a ParseScope.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.ColumnRenderer.ParseScope
import java.util.Arrays

class WordList(names: Iterable<String>) : Trait("fun", 800), Valued {
  
  val words: Array<String> = names.map(String::trim).toTypedArray()
  
  init {
    // Each name has already been trimmed by this point. An empty list, or any entry left blank,
    // throws IllegalArgumentException carrying the trait's name.
    if (words.isEmpty() || words.any { it.isBlank() })
      throw IllegalArgumentException(name)
  }
  
  constructor(vararg names: String) : this(names.asIterable())
  
  override val value get() = words
  
  override fun toString(): String {
    return super.toString() + "=" + Arrays.toString(words) + "."
  }
  
  interface Converter<O : Any> {
    
    fun convert(scope: ParseScope<O>, value: String, original: String): String
    
  }
  
}
