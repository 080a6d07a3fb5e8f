// ContinuationImpl and Result.value are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.renbeza.client.samples

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps query and interim state of getStoresByQueryOutcomeSample across suspensions; label selects
 * the step to resume at.
 */
internal class GetConfigCallSuspendSamplesGetStoresByQueryOutcomeSampleContinuation(val create: GetConfigCallSuspendSamples, completion: Continuation<Any?>?): ContinuationImpl(completion) {
    var query: Any? = null
    var value: Any? = null
    var label: Int = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Holds the success value or a wrapped failure unchanged, for the resumed step.
        this.result = result.value
        // Sign bit marks a resumption so the suspend function reuses this continuation
        this.label = this.label or Integer.MIN_VALUE
        return create.getStoresByQueryOutcomeSample(null, null, this)
    }
}
