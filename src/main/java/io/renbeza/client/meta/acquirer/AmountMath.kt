/*
 * Does arithmetic, comparison, equality, hashing and formatting on Amount values, which hold a
 * Long count of minor units and a Currency. Multiplying, dividing and percentages work in
 * BigDecimal on the amount's major value and then go through toAmount, which rounds to the
 * currency's fraction digits and rebuilds the minor count. A currency mismatch, a bad operand or a
 * failed conversion raises a MetaFailure with code 320 and its own detailed code.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Country
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.raiseFailure
import io.renbeza.client.meta.format2.Localiser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import java.util.Objects
import kotlin.math.sign

object AmountMath {

    /**
     * Returns amount itself so callers can chain on it, and a null other skips the check.
     */
    fun requireSameCurrency(amount: Amount, other: Amount?): Amount {
        if (other != null)
            if (amount.currency != other.currency) {
                MetaFailure(code = 320, detailedCode = 1020, message = "invalid amount: $other != $amount").raiseFailure()
            }
        return amount
    }

    /**
     * Shifting the major value two places left and then multiplying turns 12.50 at 10.0 into
     * 0.1250 × 10.0 = 1.25, which is 125 minor units. A NaN or infinite percentage fails when it
     * is parsed into a BigDecimal and raises detailed code 1025.
     */
    fun percentOf(amount: Amount, percentage: Double, roundingMode: RoundingMode): Amount {
        if (percentage < 0.0) {
            MetaFailure(code = 320, detailedCode = 1025, message = "$percentage < 0").raiseFailure()
        }
        try {
            val decimal = amount.major.movePointLeft(2).multiply(BigDecimal(percentage.toString()))
            return decimal.toAmount(amount.currency, roundingMode)
        } catch (e: Exception) {
            MetaFailure(code = 320, detailedCode = 1025, message = "cannot $amount / 100 * $percentage", cause = e).raiseFailure()
        }
    }

    fun times(amount: Amount, multiplier: Double, roundingMode: RoundingMode): Amount {
        try {
            // Going through the decimal string keeps a multiplier of 0.1 as exactly 0.1, not the
            // double's binary expansion.
            val decimal = amount.major.multiply(BigDecimal(multiplier.toString()))
            return decimal.toAmount(amount.currency, roundingMode)
        } catch (e: Exception) {
            MetaFailure(code = 320, detailedCode = 1023, message = "cannot $amount * $multiplier", cause = e).raiseFailure()
        }
    }

    fun dividedBy(amount: Amount, divisor: Double, roundingMode: RoundingMode): Amount {
        if (divisor == 0.0) {
            MetaFailure(code = 320, detailedCode = 1021, message = "divide by zero: $amount").raiseFailure()
        }
        try {
            // Dividing straight to the currency's fraction digits with the given rounding mode
            // avoids the exception that an exact divide raises for quotients such as 10 / 3.
            val decimal = amount.major.divide(
                BigDecimal(divisor.toString()),
                amount.currency.defaultFractionDigits,
                roundingMode
            )
            return decimal.toAmount(amount.currency, roundingMode)
        } catch (e: Exception) {
            MetaFailure(code = 320, detailedCode = 1022, message = "cannot $amount / $divisor", cause = e).raiseFailure()
        }
    }

    /**
     * Builds the minor count by joining digit strings. With two fraction digits and HALF_UP,
     * -12.345 rounds to 12.35, splits into 12 and 0.35, and gives "1235" and then -1235.
     */
    fun BigDecimal.toAmount(currency: Currency, roundingMode: RoundingMode): Amount {
        try {
            val sign = signum() < 0
            val number = setScale(currency.defaultFractionDigits, roundingMode).abs()
            val parts = number.divideAndRemainder(BigDecimal.ONE)
            val integer = parts[0]
            val fraction = parts[1]
            // minor units: integer digits followed by the fraction digits without the leading "0."
            val unsigned =
                if (integer.compareTo(BigDecimal.ZERO) != 0) {
                    // With a zero remainder, the integer digits get defaultFractionDigits zeros
                    // appended, so 12 becomes "1200". A currency with no fraction digits gets
                    // nothing appended.
                    if (fraction.compareTo(BigDecimal.ZERO) == 0) integer.toBigInteger().toString() + "".padEnd(currency.defaultFractionDigits, '0')
                    else integer.toBigInteger().toString() + fraction.toString().substring(2)
                }
                else if (fraction.compareTo(BigDecimal.ZERO) != 0) fraction.toString().substring(2)
                else "0"
            // toLong drops leading zeros, so 0.05 gives "05" and then 5. Digit strings beyond the
            // Long range fail here and raise detailed code 1024.
            val minor = if (sign) -unsigned.toLong() else unsigned.toLong()
            return Amount(minor, currency)

        } catch (e: Exception) {
            MetaFailure(code = 320, detailedCode = 1024, message = "invalid amount: ($this, $currency) - ${e.message}", cause = e).raiseFailure()
        }
    }

    /**
     * Hashes the same two fields that isEqual compares, so amounts that compare equal hash alike.
     */
    fun hashOf(amount: Amount): Int {
        return Objects.hash(amount.minor, amount.currency)
    }

    fun withMinor(amount: Amount, value: Long, currency: Currency): Amount {
        return if (amount.minor == value && amount.currency == currency) amount else Amount(value, currency)
    }

    /**
     * A null or zero value returns the same instance; any other value returns a copy with its
     * minor count reduced by that value.
     */
    fun minusMinor(amount: Amount, value: Long?): Amount {
        return if (value == null || value == 0L) amount else amount.copy(amount.minor - value)
    }

    fun plusMinor(amount: Amount, value: Long?): Amount {
        return if (value == null || value == 0L) amount else amount.copy(value + amount.minor)
    }

    fun format(amount: Amount, displayLocale: Locale?, displayCurrency: Int): String {
        // Without a locale, formatting falls back to Denmark's locale.
        val locale = displayLocale ?: Country.Denmark.locale()
        return Localiser.forLocaleInstance(locale).formatMoney(amount.minor, amount.currency, displayCurrency)
    }

    fun isEqual(amount: Amount, other: Any?): Boolean {
        if (other !is Amount) return false
        if (amount === other) return true
        return amount.minor == other.minor && amount.currency == other.currency
    }

    /**
     * After the currency check, gives -1, 0 or 1 from the difference of the minor counts.
     */
    fun compare(amount: Amount, other: Amount): Int {
        return (requireSameCurrency(amount, other).minor - other.minor).sign
    }

    /**
     * Scales minor units back to major units, so 1235 with two fraction digits gives 12.35.
     */
    fun major(amount: Amount): BigDecimal {
        return BigDecimal.valueOf(amount.minor).movePointLeft(amount.currency.defaultFractionDigits)
    }

    /**
     * Checks the currency, then passes other's minor count, or null when other is null, to the
     * amount's own minus.
     */
    fun minus(amount: Amount, other: Amount?): Amount {
        return requireSameCurrency(amount, other).minus(other?.minor)
    }

    fun plus(amount: Amount, other: Amount?): Amount {
        return requireSameCurrency(amount, other).plus(other?.minor)
    }

}
