package io.renbeza.client.meta.format2

import kotlin.jvm.internal.FunctionAdapter

class IntProviderAdapter(@JvmField val function: () -> Int) :
    IntProvider, FunctionAdapter {
    override fun asInt(): Int = function()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any FunctionAdapter IntProvider that wraps the same function; hashCode uses that
     * function too, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is IntProvider && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
