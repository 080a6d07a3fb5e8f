@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

import java.util.LinkedHashMap

/**
 * Destructuring operators for Tip and TippingVariant. Callers rely on the component order, so keep
 * it stable.
 */
operator fun Tip.component1(): Amount = amount
operator fun Tip.component2(): String? = employeeReference

operator fun TippingVariant.component1(): String = name
operator fun TippingVariant.component2(): Boolean? = total
operator fun TippingVariant.component3(): Boolean? = beforeTap
operator fun TippingVariant.component4(): Boolean = unknown

/**
 * Variant of the default constructor, see [io.renbeza.client.domain.Tipping]
 */
fun posAppTippingOptionsOf(variant: TippingVariant, highTip: Double = 100.0, percentages: List<Double>? = null, employeeReference: String? = null): TippingLocalOptions =
    Tipping.of(variant, highTip, percentages, employeeReference)

/**
 * Variant of the default constructor, see [io.renbeza.client.domain.Tipping]
 */
fun renbezaAppTippingOptionsOf(employeeReference: String? = null): TippingRemoteOptions =
    Tipping.of(employeeReference)

/**
 * Alias of [io.renbeza.client.domain.Tipping]
 */
@Suppress("NOTHING_TO_INLINE")
inline fun tippingOf(variant: TippingVariant, highTip: Double = 100.0, percentages: List<Double>? = null, employeeReference: String? = null): TippingLocalOptions =
    posAppTippingOptionsOf(variant, highTip, percentages, employeeReference)

/**
 * Alias of [io.renbeza.client.domain.Tipping]
 */
@Suppress("NOTHING_TO_INLINE")
inline fun tippingOf(employeeReference: String? = null): TippingRemoteOptions =
    renbezaAppTippingOptionsOf(employeeReference)

/**
 * Alias of [io.renbeza.client.domain.Tipping]
 */
@Suppress("NOTHING_TO_INLINE")
inline fun tippingOff(): TippingOff = Tipping.off()

/**
 * Gets the total tips amount, or null if there's no tips to be found.
 *
 * @receiver the transactions, or null.
 * @return the total tips amount, or null if there's no tips to be found.
 */
fun Collection<Transaction>?.tips(): Amount? =
  if (this == null || isEmpty()) null
  else filter { it.tip != null }
       .fold<Transaction, Amount?>(null) { tip, amount -> tip?.plus(amount.tip!!.amount) ?: amount.tip!!.amount }

/**
 * Calculates tips per employee.
 *
 * @receiver the transactions.
 * @return the tips per employee.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Collection<Transaction>?.tipsPerEmployee(): Map<String, Amount> =
  tipsPerEmployee(LinkedHashMap())

/**
 * Calculates tips per employee.
 *
 * @receiver the transactions.
 * @param out the mutable map to store the result in.
 * @return the tips per employee.
 */
fun <M : MutableMap<String, Amount>> Collection<Transaction>?.tipsPerEmployee(out: M): M {
  // A null or empty receiver returns out untouched, including any entries it already held.
  if (this != null && isNotEmpty())
    forEach { tx ->
      tx.tip?.let {
        // Tips sharing an employee reference across transactions merge into a single entry. Map
        // key order follows the first tip seen only when out preserves insertion order.
        val id = it.employeeReference ?: return@let
        val amount = out[id]
        // Adds to any amount already stored for this employee, so a pre-filled out accumulates
        // onto its existing totals instead of being overwritten.
        out[id] = it.amount + amount
      }
    }
  return out
}
