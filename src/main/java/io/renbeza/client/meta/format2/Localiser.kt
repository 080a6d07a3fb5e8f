package io.renbeza.client.meta.format2

import java.text.NumberFormat
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.comparisons.compareValues

open class Localiser {

  object FixedDateProvider : () -> GregorianCalendar {
    /**
     * Calendar.MONTH is zero-based, so this is 15 November 3344, 22:55:00; milliseconds keep the
     * current clock's value.
     */
    override operator fun invoke() = GregorianCalendar().apply {
      set(Calendar.DAY_OF_MONTH, 15)
      set(Calendar.MONTH, 10)
      set(Calendar.YEAR, 3344)
      set(Calendar.HOUR_OF_DAY, 22)
      set(Calendar.MINUTE, 55)
      set(Calendar.SECOND, 0)
    }
  }

  class FormattedTextProvider(private val localiser: Localiser) : () -> String {
    override operator fun invoke() = localiser.dateFormat.patternOf()
  }

  class TextProvider(private val localiser: Localiser) : () -> String {
    override operator fun invoke() = localiser.timeFormat.patternOf()
  }

  class NumberFormatProvider(private val localiser: Localiser): () -> NumberFormat {
    override operator fun invoke(): NumberFormat = NumberFormat.getNumberInstance(localiser.options.locale)
  }

  class PercentFormatProvider(private val localiser: Localiser): () -> NumberFormat {
    override operator fun invoke(): NumberFormat = NumberFormat
        .getPercentInstance(localiser.options.locale)
        .apply {
          // Exactly two decimals: 0.1234 renders as 12.34% in an English locale.
          minimumFractionDigits = 2
          maximumFractionDigits = 2
        }
  }

  class PrimaryTierProvider(private val localiser: Localiser) : () -> DateTimePattern {
    override operator fun invoke() = localiser.locale.reuseOrCreate(3)
  }

  class SecondaryTierProvider(private val localiser: Localiser) : () -> DateTimePattern {
    override operator fun invoke() = localiser.locale.forTime(2)
  }

  /**
   * Orders only by the Int second value; pairs with equal seconds compare as equal whatever their
   * first.
   */
  private class PairSecondComparator<T> : Comparator<Pair<T,Int>> {
    override fun compare(o1: Pair<T,Int>, o2: Pair<T,Int>) = compareValues(o1.second, o2.second)
  }
}
