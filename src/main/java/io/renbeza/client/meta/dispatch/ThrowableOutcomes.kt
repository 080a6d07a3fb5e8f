/*
 * Wraps a throwable as a failed Outcome through MetaFailure.FACTORY. When no type is given, the
 * type is an unchecked cast of Any's class.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.outcomeOf
import io.renbeza.client.Outcome

internal object ThrowableOutcomes {

    fun <T> toOutcome(
        type: Class<T> = Any::class.java as Class<T>,
        throwable: Throwable
    ): Outcome<T> {
        return outcomeOf(type, failure = MetaFailure.FACTORY.createFromReason(throwable))
    }

}
