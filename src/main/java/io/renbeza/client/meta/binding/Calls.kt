/*
 * Collects the binding layer's public entry points in one object so that Java and Kotlin callers
 * can reach them as static methods. Almost every method hands its arguments straight to an
 * extension or top-level function and adds no state, locking or checks of its own. The overload
 * families differ only in how many trailing arguments they pass, and the shorter forms leave the
 * rest to the callee. Only the eight-argument createService converts a target and Affiliation into
 * a ProcessInfo itself. Apart from its constants, the object holds nothing, so these calls need no
 * particular order.
 */
package io.renbeza.client.meta.binding

import android.content.Context
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.createProcessInfo
import java.lang.reflect.Method

/**
 * Static entry points of the binding layer. Every call is forwarded to the helper that implements it.
 */
object Calls {

    /**
     * 16.5 seconds, held as Long milliseconds. As a const val it is inlined into every caller at
     * compile time, so a changed value only takes effect in callers that are recompiled.
     */
    const val SHORT_TIMEOUT_MS = 16_500L
    /**
     * 31.5 seconds, just under twice the short timeout.
     */
    const val LONG_TIMEOUT_MS = 31_500L

    /**
     * A compile-time constant that is inlined into callers, so toggling it only reaches code that
     * is rebuilt.
     */
    const val DEBUG = false

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, info: ProcessInfo): T {
        return context.createProxy(service, info)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, info: ProcessInfo, logger: Loggable): T {
        return context.createProxy(service, info, logger)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, info: ProcessInfo, logger: Loggable,
                          callbackId: String): T {
        return context.createProxy(service, info, logger, callbackId)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, info: ProcessInfo, logger: Loggable,
                          callbackId: String, entry: Thrower): T {
        return context.createProxy(service, info, logger, callbackId, entry)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, info: ProcessInfo, logger: Loggable,
                          callbackId: String, entry: Thrower, entryCaller: Any): T {
        return context.createProxy(service, info, logger, callbackId, entry, entryCaller)
    }

    /**
     * The target-string overloads hand the target and Affiliation to createProxy as they are. Only
     * the eight-argument form converts them here.
     */
    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, target: String, process: Affiliation): T {
        return context.createProxy(service, target, process)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, target: String, process: Affiliation,
                          logger: Loggable): T {
        return context.createProxy(service, target, process, logger)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, target: String, process: Affiliation,
                          logger: Loggable, callbackId: String): T {
        return context.createProxy(service, target, process, logger, callbackId)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, target: String, process: Affiliation,
                          logger: Loggable, callbackId: String, entry: Thrower): T {
        return context.createProxy(service, target, process, logger, callbackId, entry)
    }

    @JvmStatic
    fun <T> createService(context: Context, service: Class<T>, target: String, process: Affiliation, logger: Loggable,
                          callbackId: String, entry: Thrower, entryCaller: Any): T {

        // Builds a ProcessInfo first so that this form can reuse the ProcessInfo-based createProxy
        // with all six trailing arguments.
        val info = context.createProcessInfo(target, process)

        return context.createProxy(service, info, logger, callbackId, entry, entryCaller)
    }

    /**
     * The mapper turns an ActionException into a Source value. withFallback's result is returned
     * as is, so whether it is pipe itself or a new callback depends on withFallback.
     */
    @JvmStatic
    fun <Result : Any, Source : Any> mapResult(pipe: ResultCallback<Result, Source>, mapper: (ActionException) -> Source): ResultCallback<Result, Source> {
        return pipe.withFallback(mapper)
    }

    @JvmStatic
    fun <Source : Any> mapSource(source: StateCallback<Source>, mapper: (ActionException) -> Source): StateCallback<Source> {
        return source.withFallback(mapper)
    }

    /**
     * The ProcessInfo-based openEntry overloads forward to newRequest, and each one adds one more
     * argument: flags, extra, rid, then debugMode.
     */
    @JvmStatic
    fun openEntry(request: Context, logger: Any, info: ProcessInfo): ActionReceiver {
        return request.newRequest(logger, info)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, info: ProcessInfo, flags: Any): ActionReceiver {
        return request.newRequest(logger, info, flags)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, info: ProcessInfo, flags: Any, extra: Loggable?): ActionReceiver {
        return request.newRequest(logger, info, flags, extra)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, info: ProcessInfo, flags: Any, extra: Loggable?, rid: String?): ActionReceiver {
        return request.newRequest(logger, info, flags, extra, rid)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, info: ProcessInfo, flags: Any, extra: Loggable?, rid: String?, debugMode: Boolean): ActionReceiver {
        return request.newRequest(logger, info, flags, extra, rid, debugMode)
    }

    /**
     * The name-plus-Affiliation overloads go to newModuleRequest instead and never build a
     * ProcessInfo here, unlike the eight-argument createService.
     */
    @JvmStatic
    fun openEntry(request: Context, logger: Any, name: String, process: Affiliation): ActionReceiver {
        return request.newModuleRequest(logger, name, process)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, name: String, process: Affiliation, flags: Any): ActionReceiver {
        return request.newModuleRequest(logger, name, process, flags)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, name: String, process: Affiliation, flags: Any, extra: Loggable?): ActionReceiver {
        return request.newModuleRequest(logger, name, process, flags, extra)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, name: String, process: Affiliation, flags: Any, extra: Loggable?, rid: String?): ActionReceiver {
        return request.newModuleRequest(logger, name, process, flags, extra, rid)
    }

    @JvmStatic
    fun openEntry(request: Context, logger: Any, name: String, process: Affiliation, flags: Any, extra: Loggable?, rid: String?, debugMode: Boolean): ActionReceiver {
        return request.newModuleRequest(logger, name, process, flags, extra, rid, debugMode)
    }

    /**
     * Nothing here checks the runtime type of value. T is fixed only by the caller's type argument
     * or by the expected type.
     */
    @JvmStatic
    fun <T : Any> wrapValue(value: Any): BoundServiceProxy<T> = value.asSender<T>()

    /**
     * Unlike mapResult, the fallback here is a fixed value rather than one computed from the
     * ActionException.
     */
    @JvmStatic
    fun <R : Any, S : Any> bindPipeValue(pipe: ResultCallback<R, S>, value: S): ResultCallback<R, S> {
        return pipe.withFallbackValue(value)
    }

    @JvmStatic
    fun <S : Any> bindSourceValue(source: StateCallback<S>, value: S): StateCallback<S> {
        return source.withFallbackValue(value)
    }

    /**
     * The return type is inferred from EnvelopeKeys.obtainDefault, so changing that function also
     * changes this public signature.
     */
    @JvmStatic
    fun obtainDefault() = EnvelopeKeys.obtainDefault()

    @JvmStatic
    fun <T : Any, R : Any, S : Any> runPipe(request: T, pipe: ResultCallback<R, S>, timeout: Long?, secondKey: Any?, pipeKey: Boolean, invocation: (T) -> Any): Any? {
        // Any::class.java is cast to Class<R> and Class<S>. Because of erasure the unchecked casts
        // succeed at runtime, so callRemoteTyped receives Any for both class tokens rather than
        // the pipe's own types.
        @Suppress("UNCHECKED_CAST")
        return request.callRemoteTyped(Any::class.java as Class<R>, Any::class.java as Class<S>, pipe, timeout, secondKey, pipeKey, invocation)
    }

    @JvmStatic
    fun <T : Any, Source : Any> runSource(request: T, source: StateCallback<Source>, timeout: Long?, sourceKey: Any?, sourceFilter: Boolean, invocation: (T) -> Any): Any? {
        // Works as runPipe does: the class token passed on is Any, whatever Source is.
        @Suppress("UNCHECKED_CAST")
        return request.callRemote(Any::class.java as Class<Source>, source, timeout, sourceKey, sourceFilter, invocation)
    }

    /**
     * Naming send skips the filter argument, so callRemote's default for it applies. The next
     * overload passes the filter explicitly.
     */
    @JvmStatic
    fun <T : Any, Source : Any> runTypedWithValue(request: T, remote: Class<Source>, source: StateCallback<Source>, timeout: Long?, secondKey: Any?, invocation: (T) -> Any): Any? {
        return request.callRemote(remote, source, timeout, secondKey, send = invocation)
    }

    @JvmStatic
    fun <T : Any, Source : Any> runTypedWithValue(request: T, remote: Class<Source>, source: StateCallback<Source>, timeout: Long?, secondKey: Any?, sourceFilter: Boolean, invocation: (T) -> Any): Any? {
        return request.callRemote(remote, source, timeout, secondKey, sourceFilter, invocation)
    }

    /**
     * Omits the key and filter so that callRemote's defaults apply. The next overload omits
     * timeout as well.
     */
    @JvmStatic
    fun <T : Any, Source : Any> runTyped(request: T, remote: Class<Source>, source: StateCallback<Source>, timeout: Long?, invocation: (T) -> Any): Any? {
        return request.callRemote(remote, source, timeout, send = invocation)
    }

    @JvmStatic
    fun <T : Any, Source : Any> runTyped(request: T, remote: Class<Source>, source: StateCallback<Source>, invocation: (T) -> Any): Any? {
        return request.callRemote(remote, source, send = invocation)
    }

    /**
     * The runDual overloads pass the caller's class tokens for both the remote result and the
     * mapped result, unlike runPipe's Any tokens. The shorter forms drop resultFilter, secondKey
     * and timeout in turn.
     */
    @JvmStatic
    fun <T : Any, RemoteResult : Any, Result : Any> runDual(request: T, remoteResult: Class<RemoteResult>, resultType: Class<Result>, pipe: ResultCallback<RemoteResult, Result>, timeout: Long?, secondKey: Any?, invocation: (T) -> Any): Any? {
        return request.callRemoteTyped(remoteResult, resultType, pipe, timeout, secondKey, send = invocation)
    }

    @JvmStatic
    fun <T : Any, RemoteResult : Any, Result : Any> runDual(request: T, remoteResult: Class<RemoteResult>, resultType: Class<Result>, pipe: ResultCallback<RemoteResult, Result>, timeout: Long?, secondKey: Any?, resultFilter: Boolean, invocation: (T) -> Any): Any? {
        return request.callRemoteTyped(remoteResult, resultType, pipe, timeout, secondKey, resultFilter, invocation)
    }

    @JvmStatic
    fun <T : Any, RemoteResult : Any, Result : Any> runDual(request: T, remoteResult: Class<RemoteResult>, resultType: Class<Result>, pipe: ResultCallback<RemoteResult, Result>, timeout: Long?, invocation: (T) -> Any): Any? {
        return request.callRemoteTyped(remoteResult, resultType, pipe, timeout, send = invocation)
    }

    @JvmStatic
    fun <T : Any, RemoteResult : Any, Result : Any> runDual(request: T, remoteResult: Class<RemoteResult>, resultType: Class<Result>, pipe: ResultCallback<RemoteResult, Result>, invocation: (T) -> Any): Any? {
        return request.callRemoteTyped(remoteResult, resultType, pipe, send = invocation)
    }

    /**
     * Returns whatever callAndReply produces through entryHandler. The ActionReceiver bound on T
     * lets a receiver returned by openEntry be passed here.
     */
    @JvmStatic
    fun <T: ActionReceiver, S> mapEntry(entry: T, entryKey: Boolean, entryHandler: (T) -> S): S {
        return entry.callAndReply(entryKey, entryHandler)
    }

    @JvmStatic
    fun resolveForProcess(method: Method, info: ProcessInfo, entryKey: Boolean): Pair<ActionRequest?, Annotation?> {
        // The fully qualified call is required. An unqualified resolveForProcess inside this
        // object would resolve to this member and recurse until the stack overflows.
        return io.renbeza.client.meta.binding.resolveForProcess(method, info, entryKey)
    }

    @JvmStatic
    fun findAnnotatedMethodByName(callback: Method, callerName: String, module: Affiliation, sourceFilter: Boolean): Pair<ActionRequest?, Annotation?> {
        // Forwards to resolveWithInterfaces, whose name differs from this method's. sourceFilter
        // goes in as the fourth argument.
        return resolveWithInterfaces(callback, callerName, module, sourceFilter)
    }

    /**
     * The nullable group is passed through unchanged, and hasMultipleParams decides how null is
     * treated.
     */
    @JvmStatic
    fun <C : Any> isReusable(context: CallbackRegistry.CallbackGroup<C>?): Boolean = hasMultipleParams(context)


    /**
     * The result is exactly isNotAllowedError(error). No other test on the throwable happens here.
     */
    @JvmStatic
    fun isRetryableError(error: Throwable): Boolean = isNotAllowedError(error)

    /**
     * Like obtainDefault, its return type follows EnvelopeKeys.currentSession.
     */
    @JvmStatic
    fun currentSession() = EnvelopeKeys.currentSession()

    /**
     * Calls isReady() on every call, since nothing is cached in this object.
     */
    @JvmStatic
    fun isEnabled(): Boolean = isReady()
}
