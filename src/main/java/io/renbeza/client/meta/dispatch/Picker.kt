package io.renbeza.client.meta.dispatch

/** Picks a candidate or another case [Picker]. */
interface Picker {

    /**
     * Picks a concrete candidate for the specified situation.
     *
     * @param left which side to pick
     * @param recursive whether to pick recursively
     * @return the picked candidate
     */
    fun pick(left: Boolean, recursive: Boolean = false): Picker {
        // Leaf candidates return themselves and ignore both arguments, so repeated or recursive
        // picking stops here.
        return this // default for no further picking required
    }

    /**
     * Determines whether the candidate supports the specified capabilities.
     */
    fun supports(capabilities: ClientCapabilities): Boolean

    /** Returns the size of this picker candidate, `1` by default. */
    val size: Int get() = 1

}

typealias PrivilegeExpression = Picker
