package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Tip

class TipRecord(
  override val amount: Amount, employeeReference: String?
) : Tip {
  /**
   * Trimmed, and blank becomes null, so "  " and null give equal references.
   */
  override val employeeReference: String? = employeeReference?.trim()?.takeIf{ it.isNotBlank() }

  override fun equals(other: Any?): Boolean {
    if (other !is TipRecord) return false
    if (other === this) return true
    return amount == other.amount && employeeReference == other.employeeReference
  }

  // Only the amount is hashed; records equal by amount and reference still hash alike.
  override fun hashCode(): Int = amount.hashCode()

  /**
   * Omits the reference, so equal strings don't mean equal records.
   */
  override fun toString(): String = amount.toString()
}
