package io.renbeza.client

/**
 * Marks a type that has a - usually sharable - output representation.
 */
interface OutputType<T> {

    /**
     * Both shorthands fix alternate to false; only the five-argument form must be implemented.
     */
    fun outputFrom(output: Output?, index: Int? = null): T = outputFrom(output, false, index, null, null)

    fun outputFrom(output: Output?, index: Int?, logLevel: Int?, tag: String?): T = outputFrom(output, false, index, logLevel, tag)

    /**
     * Converts [output] to an output of [T].
     */
    fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

}
