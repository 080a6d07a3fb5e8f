/*
 * Keeps the locals and resume state of ensureClientReadySample between suspensions; on each
 * resume, invokeSuspend records the result, sets the flag bit and re-enters the sample with this
 * object.
 */
package io.renbeza.client.samples

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation holding the suspended state of [ClientSuspendSamples.ensureClientReadySample].
 */
private class EnsureClientReadySampleContinuation(
    val samples: ClientSuspendSamples,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var savedSixth: Any? = null

    var result: Any? = null
    var resultFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.resultFlags = resultFlags or Int.MIN_VALUE
        // The four arguments are null here, so on re-entry the sample depends on this object's
        // saved fields.
        return samples.ensureClientReadySample(null, null, null, null, this)
    }

}
