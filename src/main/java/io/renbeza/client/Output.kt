package io.renbeza.client

/**
 * Marks an object as being able to export itself in various sharable forms.
 */
interface Output {

    /**
     * These overloads all pass null for logLevel and tag to the five-argument form, so
     * implementations only need to override that one.
     */
    fun <T> toOutput(type: OutputType<T>): T = toOutput(type, false, null, null, null)

    fun <T> toOutput(type: OutputType<T>, index: Int?): T = toOutput(type, false, index, null, null)

    /**
     * alternate is passed through unchanged; index stays null unless given, as in the next
     * overload.
     */
    fun <T> toOutput(type: OutputType<T>, alternate: Boolean): T = toOutput(type, alternate, null, null, null)

    fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?): T = toOutput(type, alternate, index, null, null)

    /**
     * Returns a representation of this instance in given [type].
     *
     * The [alternate] flag requests an alternate form of the output. The [index] denotes an index of this object and can be null.
     * The [logLevel] can be used to hint at how much content is to be returned, and the [tag] hints to the output that is to follow.
     * Both [logLevel] and [tag] can be null.
     */
    fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int? = null, logLevel: Int?, tag: String?): T

    /**
     * Returns true if not exposing attached mutable state using references.
     */
    fun immutable(): Boolean
}
