/*
 * Shared integer codes and limits for the dispatch package, plus extensions that treat a Manager
 * as a RequestManager, run a block under a ReentrantLock and format a method-call description.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.process.describeObject
import java.util.concurrent.locks.ReentrantLock

internal const val REQUEST_NONE = 0
internal const val REQUEST_PENDING = 1
internal const val REQUEST_SENT = 2
internal const val REQUEST_DONE = 3
internal const val REQUEST_FAILED = 4
internal const val REQUEST_CANCELLED = 5

internal const val STATE_IDLE = 0
internal const val STATE_ACTIVE = 1
internal const val STATE_PAUSED = 2
internal const val STATE_CLOSED = 3

internal const val BUFFER_SIZE = 64
internal const val MAX_RETRIES = 3
internal const val TIMEOUT_MILLIS = 305000L

internal const val LEVEL_NONE = 0
internal const val LEVEL_BASIC = 1
internal const val LEVEL_DETAILED = 2
internal const val LEVEL_TRACE = 4

internal const val PAYLOAD_LIMIT = 12

/**
 * Returns whatever dispatchWithCallback reports. The cast checks only the RequestManager class,
 * not the type argument A.
 */
internal fun <A : Action<*>> Manager<A>.sendRequest(
    action: A,
    requestCode: Long?,
    callback: CallerCallback<Request>
): Boolean {
    @Suppress("UNCHECKED_CAST")
    return (
        this as RequestManager<A>
    ).dispatchWithCallback(
        callback,
        action,
        requestCode
    )
}

/**
 * The cast is unchecked, so another Manager fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
internal fun <A : Action<*>> Manager<A>.asClientManager(): RequestManager<A> {
    return (
        this as RequestManager<A>
    )
}

/**
 * unlock runs in finally, so the lock is released even when block throws.
 */
internal inline fun <T> ReentrantLock.withLock(block: () -> T): T {
    lock()
    try {
        return block()
    } finally {
        unlock()
    }
}
    
/**
 * The name gets the integrator environment's platform prefix when one is found and is used
 * unchanged otherwise. requestCode and payload become the argument array, and either may be null.
 */
internal fun Action<*>.callMethod(
    name: String,
    requestCode: Long?,
    payload: String? = null
): String = describeObject(
    CallbackDispatcher.findIntegratorEnvironment()?.prefixWithPlatform(name) ?: name,
    null,
    arrayOf<Any?>(
        requestCode,
        payload
    ),
)
