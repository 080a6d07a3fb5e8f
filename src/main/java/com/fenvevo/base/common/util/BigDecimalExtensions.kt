/*
 * Null-tolerant checks, plus locale-dependent formatting and parsing of BigDecimal amounts through
 * NumberFormat without grouping separators; formatting fixes the fraction digits to a given count
 * or to the value's own scale.
 */
package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat

fun BigDecimal?.isNullOrZero(): Boolean = this == null || this.signum() == 0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun BigDecimal.formatAmountDecimal(currencyCode: String): String? {
  // Any failure while looking up the places for the currency code yields null.
  return runCatching {
    formatAmountDecimal(LocalMoneyFormatUtils.getDecimalPlaces(currencyCode))
  }.getOrNull()
}

fun BigDecimal.formatAmountDecimal(decimalPlaces: Int? = null): String {
  // Without a count, the scale decides: 1.50 prints as "1.50", and a negative scale such as 1E+3
  // gives zero digits.
  val fractionalDigits = decimalPlaces ?: countFractionalDigits()

  val formatter = NumberFormat.getInstance()
  formatter.isGroupingUsed = false
  formatter.minimumFractionDigits = fractionalDigits
  formatter.maximumFractionDigits = fractionalDigits

  return formatter.format(this)
}

fun String.parseBigDecimal(): BigDecimal? {
  return runCatching {
    val format = NumberFormat.getInstance() as DecimalFormat
    format.isParseBigDecimal = true
    format.parse(this) as BigDecimal
  }.getOrNull()
}

fun BigDecimal.countFractionalDigits(): Int {
  val scale = this.scale()
  return if (scale > 0) scale else 0
}
