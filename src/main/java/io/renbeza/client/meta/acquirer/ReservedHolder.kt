/*
 * Declares an empty class with no members, with its unused warning suppressed.
 */
package io.renbeza.client.meta.acquirer

@Suppress("unused") class ReservedHolder
