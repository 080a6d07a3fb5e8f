/*
 * Open Trait subclass that passes the caller's name and order straight through.
 */
package io.renbeza.client.meta.receipt

open class OrderedCriterion(name: String, order: Int) : Trait(name, order)
