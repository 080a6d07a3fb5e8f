package io.renbeza.client.meta.dispatch

import kotlin.jvm.internal.Ref

/** Signals the caller waiting on a blocking action, setting [didFailFlag] if the action failed. */
internal class SignalWaiter(
    private val blocking: BlockingAction<*>,
    private val didFailFlag: Ref.BooleanRef,
) : Function0<Unit> {
    override fun invoke() {
        // The flag is set before the signal, so the woken waiter reads the updated value.
        if (blocking.didFail) didFailFlag.element = true
        blocking.cond.signal()
    }
}
