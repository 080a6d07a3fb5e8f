package com.fenvevo.base.common.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Formats money in the device's locale with the currency's own number of decimals. */
object LocalMoneyFormatUtils {
    @JvmStatic
    fun getDecimalPlaces(currencyCode: String): Int = Currency.getInstance(currencyCode).defaultFractionDigits.coerceAtLeast(0)

    @JvmStatic
    fun formatAmount(amount: BigDecimal, currencyCode: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val currency = Currency.getInstance(currencyCode)
        format.currency = currency
        format.minimumFractionDigits = getDecimalPlaces(currencyCode)
        format.maximumFractionDigits = getDecimalPlaces(currencyCode)
        return format.format(amount.setScale(getDecimalPlaces(currencyCode), RoundingMode.HALF_UP))
    }
}
