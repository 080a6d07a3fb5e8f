/*
 * Collects named values through put or putIf and turns them into a T once through build, after
 * which further put or build calls fail. Subclasses supply store, create and copy, and applyTo
 * lets an OutputConverter fill the result of copy() instead of this builder. The format helpers
 * return null unless the output type is a LocalisedOutputType.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.delegate
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Country
import io.renbeza.client.meta.acquirer.AmountMath
import java.text.DateFormat
import java.util.Currency
import java.util.Date
import java.util.TimeZone

abstract class OutputBuilder<T>(expected: OutputType<T>, protected val outputType: OutputType<T> = expected) {

    /**
     * With the default outputType, this requires expected.delegate() to equal expected itself.
     */
    init {
        if (expected != outputType.delegate()) throw IllegalStateException("$expected != $outputType", null).asFailureException().withOrigin(Tier.LOCAL)
    }

    @Suppress("UNCHECKED_CAST") protected val localisedType: LocalisedOutputType<T>? get() = outputType as? LocalisedOutputType<T>

    // 0: new, 1: values appended, 2: built
    var state = 0
        private set

    private fun checkNotBuilt() { if (state == 2) throw IllegalStateException("already built", null).asFailureException().withOrigin(Tier.LOCAL) }

    /**
     * state is set to 2 before create runs, so a build whose create throws still blocks later
     * calls.
     */
    fun build(): T { checkNotBuilt(); state = 2; return create() }

    /**
     * state becomes 1 only after store returns, so a store that throws leaves the state unchanged.
     */
    fun put(name: String, value: Any?, ifNull: Boolean = true, alternate: Boolean = false): OutputBuilder<T> { checkNotBuilt(); store(name, value, ifNull, alternate); state = 1; return this }

    inline fun <V> putIf(name: String, value: V, ifNull: Boolean = true, alternate: Boolean = false, condition: (value: V) -> Boolean) = apply { if (condition(value)) put(name, value, ifNull, alternate) }

    fun applyTo(output: OutputConverter, alternate: Boolean = false, index: Int? = null) = copy().also { output.writeTo(it, alternate, index) }

    protected abstract fun store(name: String, value: Any?, ifNull: Boolean, alternate: Boolean)

    protected abstract fun create(): T

    abstract fun copy(): OutputBuilder<T>

    /**
     * Created on first use from the localised type's locale and left null for other output types;
     * formatDate synchronizes on it because DateFormat instances are not thread-safe.
     */
    private val dateFormat by lazy(LazyThreadSafetyMode.NONE) { localisedType?.run { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale) } }


    protected fun formatAmount(amount: Amount): String? = localisedType?.run { AmountMath.format(amount, this.component1(), this.component2()) }

    protected fun formatCountry(country: Country): String? = localisedType?.run { country.forDisplayCountry(this.component1()) }

    protected fun formatCurrency(currency: Currency): String? = localisedType?.run { currency.getDisplayName(this.component1()) }

    protected fun formatDate(date: Date): String? = dateFormat?.run { synchronized(this) { format(date) } }

    protected fun formatTimeZone(timeZone: TimeZone): String? = localisedType?.run { timeZone.getDisplayName(this.component1()) }

}
