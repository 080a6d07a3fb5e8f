/*
 * Extension helpers for the client that create Handlers and check or close their lifetime, backed
 * by a new thread, an Executor, another Handler or a Looper, all through HandlerSupport or
 * ExecutorHandler. requestFor is a shortcut to sendRequest. The internal helpers send request and
 * abort events to the callback itself or to the client's configured requestHandler, and
 * forCallerCallback adapts a callback to another value type. Actions are also given a tier here,
 * and Privilege can be destructured.
 */
@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

import io.renbeza.client.meta.dispatch.sendRequest
import android.os.Handler
import android.os.Looper
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.meta.dispatch.ExecutorHandler
import io.renbeza.client.meta.dispatch.HandlerSupport
import java.util.concurrent.Executor

@Deprecated("As of 1.5.1, use unified CallerCallback SAM", ReplaceWith("CallerCallback"))
typealias CallerConsumer<T> = CallerCallback<T>

@Deprecated("As of 1.5.1, use unified RequestHandlerOnRequest SAM delegate", ReplaceWith("RequestHandlerOnRequest"))
typealias RequestConsumer = RequestHandlerOnRequest

val Handler.alive: Boolean
    get() = HandlerSupport.isAlive(this)

fun Handler.close(): Boolean? {
    return HandlerSupport.closeHandler(this)
}

@JvmOverloads
fun newHandler(name: String = "renbeza-thread", threadNaming: Boolean = true, priority: Int = Thread.NORM_PRIORITY): Handler {
    return HandlerSupport.newThreadHandler(name, threadNaming, priority)
}

@JvmOverloads
fun Executor.newHandler(name: String = "renbeza-thread", close: Boolean = true, threadNaming: Boolean = true): Handler {
    return ExecutorHandler(name, this, threadNaming, close)
}

@JvmOverloads
fun Handler.newHandler(name: String = "renbeza-thread", close: Boolean = true, threadNaming: Boolean = true): Handler {
    return HandlerSupport.wrapHandler(name, this, threadNaming, close)
}

@JvmOverloads
fun Looper.newHandler(name: String = "renbeza-thread", close: Boolean = true, threadNaming: Boolean = true): Handler {
    return HandlerSupport.wrapLooper(name, this, threadNaming, close)
}

@JvmOverloads
fun <A : Action<*>> Manager<A>.requestFor(action: A, requestCode: Long? = null, callback: CallerCallback<Request>): Boolean {
    return this.sendRequest(action, requestCode, callback)
}

internal fun CallerCallback<*>.onRequest(request: Request) {
    // The callback itself handles the request when it implements RequestHandlerOnRequest;
    // otherwise the client's configured requestHandler does. If neither exists, nothing is called.
    (this as? RequestHandlerOnRequest ?: request.manager.client.clientOptions.requestHandler)?.onRequest(request)
}

/**
 * Works like onRequest, but the callback handles the event only if it implements
 * RequestHandlerOnAbort; aborted and failure pass through unchanged.
 */
internal fun CallerCallback<*>.onAbort(request: Request, aborted: Boolean, failure: Failure?) {
    (this as? RequestHandlerOnAbort ?: request.manager.client.clientOptions.requestHandler)?.onAbort(request, aborted, failure)
}

internal inline fun <T, R> CallerCallback<T>.forCallerCallback(crossinline mapper: (R) -> T): CallerCallback<R> {
    return object : CallerCallback<R> {
        override fun invoke(o: R?, failure: Failure?) {

            // mapper runs only for a non-null value, so invoke(null, failure) reaches the wrapped
            // callback as (null, failure) without calling mapper.
            val mapped: T? = o?.let(mapper)

            this@forCallerCallback.invoke(mapped, failure)
        }
    }
}

/**
 * MustRemainInBackground and LaunchRenbeza actions are REMOTE; every other action is LOCAL.
 */
val Action<*>.tier: Tier
    get() = when (this) {
        is MustRemainInBackground -> Tier.REMOTE
        is LaunchRenbeza -> Tier.REMOTE
        else -> Tier.LOCAL
    }

/**
 * Together with component2, this allows val (name, unknown) = privilege.
 */
operator fun Privilege.component1(): String = name

operator fun Privilege.component2(): Boolean = unknown
