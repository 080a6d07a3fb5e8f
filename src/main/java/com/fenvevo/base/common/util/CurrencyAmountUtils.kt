/*
 * Converts between integer cents and double amounts, rounding half up, so 0.125 becomes 13 cents.
 */
package com.fenvevo.base.common.util

import kotlin.math.roundToInt
import kotlin.math.roundToLong

fun Long.convertCentsToDoubleAmount(): Double {
  return this / 100.0
}

fun Double.convertToCents(): Long {
  return (this * 100).roundToLong()
}

fun Double.formatToTwoDecimals() = (this * 100.0).roundToInt() / 100.0
