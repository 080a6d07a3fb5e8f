package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtils {
    /** [dividend] / [divisor] rounded half-up to [scale] decimals. */
    @JvmStatic
    fun divide(dividend: BigDecimal, divisor: BigDecimal, scale: Int): BigDecimal = dividend.divide(divisor, scale, RoundingMode.HALF_UP)
}
