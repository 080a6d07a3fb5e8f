/*
 * Pairs an optional result with an optional failure. One shared exception marks a missing result:
 * resultNonNull throws it, and outcome treats a failure carrying it as no outcome.
 */
package io.renbeza.client

import java.util.Objects

class Outcome<T>(val result: T?, val failure: Failure?) {

    companion object NullResult {
        /**
         * A single instance, so the identity equality of exceptions lets outcome recognise it.
         */
        val nullResult = NullPointerException("no result")
    }

    val outcome: Any?
        get() {
            val error = failure?.error
            // A failure takes precedence over the result, except that a failure whose error is
            // nullResult yields null.
            return if (error == nullResult) null else failure ?: result
        }

    val resultNonNull: T
        get() {
            return result ?: throw nullResult
        }

    override fun equals(other: Any?): Boolean {
        return other is Outcome<*> &&
                (if (other === this) true else
                    result == other.result && failure == other.failure)
    }

    override fun hashCode(): Int {
        return Objects.hash(result, failure)
    }

    override fun toString(): String {
        return "($result,$failure)"
    }

}
