/*
 * Logging function that checks whether the calling thread is the one behind a given handler's
 * looper. It logs the outcome with readable handler or thread names.
 */
package io.renbeza.client.samples

import android.os.Handler
import io.renbeza.client.Logger
import kotlin.jvm.functions.Function5

private class ClientOptionsMyLooperHandlerSampleCheckThread(
    private val log: Logger,
    private val lookupHandlerName: (Handler?) -> String?,
    private val lookupThreadName: (Thread?) -> String?
) : Function5<Int, String, Any?, String, Handler, Logger>
{
    override fun invoke(
        case: Int,
        name: String,
        extractableHandlerOrThread: Any?,
        labelOfInvokedMethod: String,
        handlerToCheckAgainst: Handler
    ): Logger {
        val thread = Thread.currentThread();
        // The origin may be a Handler or a Thread, and the safe casts leave the other one null.
        // The name lookup tries the handler first and then the thread.
        val handler = extractableHandlerOrThread as? Handler
        val customThread = extractableHandlerOrThread as? Thread
        if (thread == handlerToCheckAgainst.looper.thread) {
            return log(
                "Case %d: '%s' was on <%s>, '%s' invoked on <%s>",
                case,
                name,
                lookupHandlerName(handler) ?: lookupThreadName(customThread),
                labelOfInvokedMethod,
                lookupThreadName(thread)
            )
        } else {
            // Mismatches go through the overload that takes an error first, here null. They name
            // the expected handler next to the actual thread.
            return log(
                null,
                "Case %d: '%s' was on <%s>, '%s' unexpectedly invoked on <%s> - <%s>",
                case,
                name,
                lookupHandlerName(handler) ?: lookupThreadName(customThread),
                labelOfInvokedMethod,
                lookupHandlerName(handlerToCheckAgainst),
                lookupThreadName(thread)
            )
        }
    }
}
