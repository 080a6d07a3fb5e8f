/*
 * Supplies a fixed set of four response codes, callable as a function.
 */
package io.renbeza.client.meta.request

object ResponseCodesSupplier: () -> Set<Int> {
  override fun invoke(): Set<Int> = getResponseCodes()
  fun getResponseCodes(): Set<Int> = setOf(1100, 1410, 1600, 1510)
}
