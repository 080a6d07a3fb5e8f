package io.renbeza.client.meta.receipt

import java.util.SortedMap
import java.util.TreeMap

/**
 * Traits are keyed by name, so a duplicate name keeps only the last trait given.
 */
abstract class Traits(vararg traits: Trait) {

    /**
     * Returns the traits, sorted by trait names.
     */
    val traits: SortedMap<String, Trait> = TreeMap<String, Trait>().apply { putAll(traits.associateBy(Trait::name)) }

    /**
     * If several alignments are set, left wins over right, and right over centre.
     */
    val alignment: Trait?
        get() = getTrait("left") ?: getTrait("right") ?: getTrait("centre")

    /**
     * Returns an indication as to whether the given [trait] is set as a property.
     */
    fun hasTrait(trait: Trait) = hasTrait(trait.name)

    /**
     * Returns an indication as to whether the trait with given [name] is set.
     */
    fun hasTrait(name: String) = getTrait(name) != null

    /**
     * Returns the trait that corresponds to the given [name] or null.
     */
    fun getTrait(name: String): Trait? = traits[name]
}
