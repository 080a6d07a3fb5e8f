/*
 * Choice holds an ordered list of alternative templates next to its own traits and iterates over
 * those alternatives. Two choices are equal when both their items and their traits match.
 */
package io.renbeza.client.meta.receipt

import java.util.LinkedList
import java.util.Objects

open class Choice(templates: Collection<Traits> = setOf(), vararg traits: Trait) : Traits(*traits), Iterable<Traits> {
  
  /**
   * The items are copied from the collection in its iteration order. A set input keeps that set's
   * order.
   */
  val items: List<Traits> = LinkedList<Traits>(templates)
  
  override fun equals(other: Any?) = other === this || other is Choice && items == other.items && traits == other.traits
  
  override fun hashCode() = Objects.hash(items, traits)
  
  final override fun iterator(): Iterator<Traits> {
    return items.iterator()
  }
  
  override fun toString() = if (traits.isEmpty()) "$items" else "$items+${traits.keys}"
  
}
