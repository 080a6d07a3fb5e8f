/*
 * Builds dynamic proxies that send interface calls to a bound service, and runs remote calls whose
 * replies arrive through state or result callbacks with a timeout fallback. createProxy makes a
 * BoundServiceProxy handler and hands it the proxy it serves. callRemote and callRemoteTyped get
 * that handler back from their receiver through asSender, then pass the send block and callback to
 * transceive. The dispatcher they register feeds the callback a fallback state when the timeout
 * expires. The withFallback wrappers turn raised ActionExceptions into states for the wrapped
 * callback, and sendBundle delivers Bundles over a Messenger.
 */
package io.renbeza.client.meta.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.createProcessInfo
import java.lang.reflect.Proxy

/**
 * All three probe functions have empty bodies, so calling them only evaluates the argument.
 */
fun markProbe() {
}

fun markProbeAlt() {
}

fun markProbeObject(value: Any?) {
}

@JvmOverloads
fun <T> Context.createProxy(type: Class<T>, process: ProcessInfo,
        logProvider: Loggable? = null, permission: String? = null,
        exceptionHandler: Thrower? = null, connectionError: Any? = null): T {

    // Proxy.newProxyInstance accepts only interfaces, so a class type is rejected here with an
    // IllegalArgumentException whose message is "!" followed by the type.
    require(type.isInterface) { "!$type" }
    // A null exceptionHandler becomes an anonymous Thrower that relies entirely on the interface
    // defaults.
    val handler = BoundServiceProxy(this, process, exceptionHandler
            ?: object : Thrower {}, connectionError, logProvider, type, permission)
    // The proxy also implements Thrower and Connector, so callers may cast it to either. setProxy
    // lets the handler keep its own proxy, and whatever setProxy returns is the value handed back.
    @Suppress("UNCHECKED_CAST")
    val proxy: T = handler.setProxy(Proxy.newProxyInstance(
            type.classLoader,
            arrayOf(type, Thrower::class.java, Connector::class.java),
            handler) as T)

    return proxy
}

/**
 * A null module is turned into an empty string before the ProcessInfo is built.
 */
@JvmOverloads
fun <T> Context.createProxy(type: Class<T>, module: String?,
        affiliation: Affiliation?, logProvider: Loggable? = null,
        permission: String? = null, exceptionHandler: Thrower? = null,
        connectionError: Any? = null): T =
        createProxy(
                type,
                createProcessInfo(module.orEmpty(), affiliation),
                logProvider,
                permission,
                exceptionHandler,
                connectionError
        )

/**
 * Ignores the exception and always supplies the same state.
 */
fun <R, S : Any> ResultCallback<R, S>.withFallbackValue(exceptionState: S): ResultCallback<R, S> {
    return withFallback { _ -> exceptionState }
}

fun <S> StateCallback<S>.withFallbackValue(exceptionState: S): StateCallback<S> {
    return withFallback { _ -> exceptionState }
}

fun <R, S : Any> ResultCallback<R, S>.withFallback(exceptionState: (ae: ActionException) -> S): ResultCallback<R, S> {
    val delegate: ResultCallback<R, S> = this
    return object : ResultCallback<R, S>, Thrower {
        // taken from the interface default, not from the delegate
        private val defaultState = super<ResultCallback>.buildFilter()
        /**
         * Both states are read once, when the wrapper is created, so later changes in the delegate
         * are not seen.
         */
        private val initialState = delegate.defaultState()
        override fun buildFilter(): S? = defaultState
        override fun defaultState(): S? = initialState
        override fun invoke(result: R?, state: S?) = delegate.invoke(result, state)
        override fun toString(): String = delegate.toString()
        /**
         * A backgrounded exception delivers the captured filter state if there is one. Otherwise
         * the mapped state is passed with a null result, and super.raise runs only when the
         * mapping yields null.
         */
        override fun raise(scope: Any?, ae: ActionException) {
            if (ae.backgrounded) {
                defaultState?.let { return delegate.invoke(null, it) }
            }
            exceptionState.invoke(ae)?.let { return delegate.invoke(null, it) }
            super.raise(scope, ae)
        }
    }
}

fun <S> StateCallback<S>.withFallback(exceptionState: (ae: ActionException) -> S): StateCallback<S> {
    val delegate: StateCallback<S> = this
    return object : StateCallback<S>, Thrower {
        /**
         * Unlike the result variant, the filter here is copied from the delegate.
         */
        private val defaultState = delegate.buildFilter()
        private val initialState = delegate.fallbackState()
        override fun buildFilter(): S? = defaultState
        override fun fallbackState(): S? = initialState
        override fun invoke(state: S?) = delegate.invoke(state)
        override fun toString(): String = delegate.toString()
        override fun raise(scope: Any?, ae: ActionException) {
            if (ae.backgrounded) {
                defaultState?.let { return delegate.invoke(it) }
            }
            exceptionState.invoke(ae)?.let { return delegate.invoke(it) }
            super.raise(scope, ae)
        }
    }
}

/**
 * The receiver must be a proxy from createProxy or its handler; otherwise asSender throws an
 * ActionException.
 */
@JvmOverloads
fun <T, S> T.callRemote(typeS: Class<S>, callback: StateCallback<S>?, timeout: Long? = null, handlerOrLooper: Any? = null, forTunnel: Boolean = false, send: T.() -> Any?): Any? =
        asSender<T>().run {
            // default timeout in milliseconds
            val millis = timeout ?: 16500L
            // Without a callback, a placeholder receives the states, so a dispatcher is still
            // registered.
            transceive<StateCallback<S>>(millis, send, callback
                    ?: object : StateCallback<S> {
                        override fun invoke(state: S?) {
                            // states are dropped when no callback is given
                            markProbeObject(state)
                        }
                    }) { call, stateCallback ->
                StateDispatcher(appContext, call.negated, handlerOrLooper, forTunnel, log, stateCallback, typeS).also {
                    // On timeout, the callback receives its own fallbackState.
                    it.registerWithTimeout(millis) { _ ->
                        stateCallback.invoke(stateCallback.fallbackState())
                    }
                }
            }
        }

/**
 * The default timeout is longer here: 31500 ms against 16500 ms for callRemote.
 */
@JvmOverloads
fun <T, R, S : Any> T.callRemoteTyped(typeR: Class<R>, typeS: Class<S>, callback: ResultCallback<R, S>?, timeout: Long? = null, handlerOrLooper: Any? = null, forTunnel: Boolean = false, send: T.() -> Any?): Any? =
        asSender<T>().run {
            // default timeout in milliseconds
            val millis = timeout ?: 31500L
            transceive<ResultCallback<R, S>?>(millis, send, callback) { call, resultCallback ->
                CallbackRequest(appContext, call.negated, handlerOrLooper, forTunnel, log, resultCallback ?: return@transceive null, typeR, typeS).also {
                    // On timeout, the callback receives a null result together with its
                    // defaultState.
                    it.registerWithTimeout(millis) { _ -> resultCallback.invoke(null, resultCallback.defaultState()) }
                }
            }
        }

/**
 * The reified variants pass R::class.java and S::class.java, so callers need not name the class
 * objects.
 */
inline fun <T, reified R, reified S : Any> T.callRemoteObject(callback: ResultCallback<R, S>?, timeout: Long? = null, handlerOrLooper: Any? = null, forTunnel: Boolean = false, noinline send: T.() -> Any?): Any? =
        callRemoteTyped(R::class.java, S::class.java, callback, timeout, handlerOrLooper, forTunnel, send)

inline fun <T, reified S> T.callRemoteSingle(callback: StateCallback<S>?, timeout: Long? = null, handlerOrLooper: Any? = null, forTunnel: Boolean = false, noinline send: T.() -> Any?): Any? =
        callRemote(S::class.java, callback, timeout, handlerOrLooper, forTunnel, send)

@Throws(RemoteException::class)
fun Messenger?.sendBundle(bundle: Bundle?, replyTo: Messenger? = null): Messenger? {
    // Nothing is sent when either the messenger or the bundle is null, and null is returned. A
    // RemoteException from send propagates to the caller.
    return if (this == null || bundle == null) null else {
        val msg = Message()
        // Bundle.getInt returns 0 when the key is absent, so arg2 is then 0.
        msg.arg2 = bundle.getInt("_" + EnvelopeKeys.currentSession())
        msg.data = bundle
        msg.replyTo = replyTo
        send(msg)
        this
    }
}

/**
 * Any Throwable from sending is caught and the result becomes null; it is logged only when a
 * logger exists and level 5 is loggable.
 */
fun Messenger?.sendBundleSafely(intent: Intent, log: Logger?): Messenger? {
    return try {
        sendBundle(intent.extras)
    } catch (t: Throwable) {
        if (log != null && log.isLoggable(5)) {
            // The formatted value is routed by type: a LogEntry goes to logEntry, null is dropped,
            // and anything else goes to logMessage.
            when (val entry = log.format(t, "__651b20116181be0284e2e850600401c096c157296e8fcfaaf254dffb6f593566__%s__563119c54c4a0db34cf800bf9804b698__%s", intent, this)) {
                is LogEntry -> log.logEntry(log.tag(), 5, entry)
                null -> Unit
                else -> log.logMessage(log.tag(), 5, entry)
            }
        }
        null
    }
}

fun <T> Any?.asSender(): BoundServiceProxy<T> {
    @Suppress("UNCHECKED_CAST")
    return this as? BoundServiceProxy<T> ?: runCatching {
        @Suppress("UNCHECKED_CAST")
        Proxy.getInvocationHandler(this) as BoundServiceProxy<T>
    }.getOrElse { t ->
        throw ActionException("!sender: $this", cause = t)
    }
}
