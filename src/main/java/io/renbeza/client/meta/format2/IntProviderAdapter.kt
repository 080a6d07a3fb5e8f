/*
 * Wraps an Int-returning lambda as a DisplayCurrency whose style() runs that lambda again on every
 * call.
 */
package io.renbeza.client.meta.format2

import kotlin.jvm.internal.FunctionAdapter

class IntProviderAdapter(@JvmField val function: () -> Int) :
    DisplayCurrency, FunctionAdapter {
    override fun style(): Int = function()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any DisplayCurrency that is also a FunctionAdapter and wraps an equal function,
     * which matches hashCode being taken from that function.
     */
    override fun equals(other: Any?): Boolean =
        other is DisplayCurrency && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
