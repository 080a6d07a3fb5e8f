/*
 * Builds a T from an Output, through the given builder when the output is an OutputConverter, and
 * turns any exception or returned MetaFailure into a raised failure that carries the original
 * output.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.Failures

const val PLAIN = 0
const val ALTERNATE = 1
const val BUILDER = 2

fun <T> OutputType<T>.buildOutput(output: Output, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?, builder: OutputBuilder<T>? = null): T {
    val theValue: Any? = try {
        when {
            builder != null && output is OutputConverter -> output.writeTo(builder, alternate, index).build()
            else -> outputFrom(output, alternate, index, logLevel, tag)
        }
    } catch (value: Exception) {
        MetaFailure(code = Failures.INVALID_ARGUMENT, detailedCode = 2000, cause = value)
    }
    // Covers both a caught exception and a MetaFailure returned by outputFrom.
    if (theValue is MetaFailure) {
        theValue.value = output
        theValue.raiseFailureException()
    }
    @Suppress("UNCHECKED_CAST")
    return theValue as T
}
