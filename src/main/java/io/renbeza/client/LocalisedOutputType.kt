/*
 * Wraps an OutputType with a locale and a display currency, defaulting to 1, and forwards every
 * outputFrom call unchanged to the delegate.
 */
package io.renbeza.client

import java.util.Locale

class LocalisedOutputType<T> internal constructor(
        val delegate: OutputType<T>,
        val locale: Locale,
        val displayCurrency: Int = 1
) : OutputType<T> {

    override fun outputFrom(output: Output?, index: Int?): T {
        return delegate.outputFrom(output, index)
    }

    override fun outputFrom(output: Output?, index: Int?, logLevel: Int?, tag: String?): T {
        return delegate.outputFrom(output, index, logLevel, tag)
    }

    override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        return delegate.outputFrom(output, alternate, index, logLevel, tag)
    }

    override fun equals(other: Any?): Boolean {
        // Locale and displayCurrency play no part in equality, which stays consistent with
        // hashCode, since both use only the delegate.
        return delegate == (other as? OutputType<*>)?.delegate()
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        // Of the members shown, only toString makes use of the locale.
        return "$delegate:$locale"
    }

}
