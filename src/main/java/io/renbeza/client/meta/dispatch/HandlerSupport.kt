package io.renbeza.client.meta.dispatch

import android.os.Handler
import android.os.Looper
import io.renbeza.client.meta.process.Disposable
import java.io.Closeable
import java.util.concurrent.Executor

object HandlerSupport {

    fun newThreadHandler(name: String, threadNaming: Boolean, priority: Int = Thread.NORM_PRIORITY): Handler {
        return OwnedThreadHandler(newThread(name, priority), threadNaming)
    }

    /**
     * Wraps the given handler, or a handler on the main looper if none is given.
     */
    fun wrapHandler(name: String, handler: Handler? = null, threadNaming: Boolean, close: Boolean): Handler {
        // Without a given handler the main looper is used, so work posted to the wrapper runs on
        // the main thread.
        val wrappedHandler = handler ?: Handler(Looper.getMainLooper())
        return ThreadHandler(name, wrappedHandler, threadNaming, close)
    }

    /**
     * Wraps the given looper, or the main looper if none is given.
     */
    fun wrapLooper(name: String, looper: Looper? = null, threadNaming: Boolean, close: Boolean): Handler {
        val wrappedLooper = looper ?: Looper.getMainLooper()
        return ThreadHandler(name, wrappedLooper, threadNaming, close)
    }

    /**
     * Wraps the given executor in a handler.
     */
    fun wrapExecutor(name: String, executor: Executor, threadNaming: Boolean, close: Boolean): Handler {
        return ExecutorHandler(name, executor, threadNaming, close)
    }

    fun isAlive(handler: Handler?) = when {
        handler == null -> false // is not alive if handler is null
        // A plain Android handler counts as alive while its looper thread runs; a Disposable
        // handler goes by its disposed flag instead.
        handler !is Disposable -> handler.looper.thread.isAlive // is Android handler
        handler.disposed -> false // is not alive if handler is disposed
        else -> true
    }

    /**
     * Closes the given handler if it is closeable and alive.
     *
     * @return null if handler is not closeable, false if handler was not alive, or true if it was closed
     */
    fun closeHandler(handler: Handler?): Boolean? {
        // A Closeable handler found not alive is left alone and reported as false; non-closeable
        // handlers give null.
        return when (handler) {
            is Closeable -> when {
                isAlive(handler) ->
                    true.also { handler.close() }
                else ->
                    false
            }
            else -> null
        }
    }

    /**
     * Handlers that are not NamedHandler always count as ready.
     */
    fun isReady(handler: Handler) = (handler as? NamedHandler)?.isBusy ?: true
}
