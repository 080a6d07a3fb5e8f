/*
 * Pairs an optional Choice group with Trait rows, iterable as Traits.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Choice
import io.renbeza.client.meta.receipt.Trait

interface FieldList : Iterable<Trait> {

    val group: Choice?

    val rows: List<Trait>

}
