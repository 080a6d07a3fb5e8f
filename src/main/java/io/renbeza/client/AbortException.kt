/*
 * Cancellation exception carrying a detailed code, an optional reason and an optional onAbort
 * handler, with the message "code - reason".
 */
package io.renbeza.client

import io.renbeza.client.meta.process.hasCauseOfType
import io.renbeza.client.meta.process.initCauseSafely
import java.util.concurrent.CancellationException

class AbortException(

    val detailedCode: Int,
    val reason: String? = null,
    cause: Throwable? = null,
    val onAbort: RequestHandlerOnAbort? = null

) : CancellationException("$detailedCode - $reason")
{

    init {
        initCauseSafely(cause)
    }


    /**
     * Enables `type in exception`, searching from the cause via hasCauseOfType; this exception
     * itself is not tested.
     */
    operator fun <T : Throwable> contains(type: Class<T>): Boolean {
        return cause.hasCauseOfType(type)
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
