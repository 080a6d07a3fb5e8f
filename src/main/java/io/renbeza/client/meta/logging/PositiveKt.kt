/*
 * Tests whether an integer is strictly greater than zero.
 */
package io.renbeza.client.meta.logging

fun Int.isPositive(): Boolean {
  // Zero yields false, like any negative value.
  return this > 0
}
