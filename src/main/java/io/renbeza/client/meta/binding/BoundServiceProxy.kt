/*
 * Acts as the java.lang.reflect.Proxy handler for a service interface T, turning each action
 * method call into an Intent that starts a service or activity, binds a service, goes to a bound
 * connection or reply Messenger, or is broadcast. invoke routes each call by its declaring class:
 * Thrower and Connector calls go to the error handler and the connection lookup, calls declared on
 * serviceType are resolved to an ActionRequest and passed to dispatch, and other calls run on this
 * handler. Bound connectors are kept per ActionRequest in one concurrent map, which bindService
 * fills and which unbind, findConnection and the connection callbacks read or remove from.
 * transceive stores a thread-local PendingCall before running calls through the proxy, so dispatch
 * can attach a reply receiver to each action sent. setProxy must be given the proxy instance
 * first; until then default method bodies are skipped and transceive sends nothing.
 */
package io.renbeza.client.meta.binding

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import io.renbeza.client.meta.bundle.IntentExtrasBuilder
import io.renbeza.client.meta.connection.BoundService
import io.renbeza.client.meta.connection.ServiceCallback
import io.renbeza.client.meta.connection.ServiceConnector
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.RootLogger
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.ProcessProvider
import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.process.describeObject
import io.renbeza.client.meta.process.renameCurrentThread
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * serviceType defaults to Any's class through an unchecked cast; invoke compares each called
 * method's declaring class against it to decide what counts as an action method.
 */
class BoundServiceProxy<T>(
    context: Context?,
    private val session: ProcessInfo,
    val errorHandler: Thrower,
    private val connectionError: Any? = null,
    val logProvider: Loggable? = null,
    @Suppress("UNCHECKED_CAST")
    private val serviceType: Class<T> = Any::class.java as Class<T>,
    private val permission: String? = null
) : InvocationHandler, ProcessProvider, Connector, Thrower {

    /**
     * Construction fails if context is null or has no application context; the message reads
     * process, which returns session, a constructor property that is already set at this point.
     */
    val appContext: Context = context?.applicationContext
        ?: throw IllegalArgumentException("${process.affiliation} - no application context: $context")

    /**
     * One connector per action. Reads and removals need no lock, while bindService also
     * synchronizes on this map so that the lookup and insert of a new connector happen as one step
     * per action.
     */
    private val connections: MutableMap<ActionRequest, ServiceConnector<BoundConnection>> =
        ConcurrentHashMap()

    /**
     * Set by transceive for the length of its exchange block and read by dispatch on the same
     * thread; when it is empty, dispatch treats the call as one-way and completes the send itself
     * in its finally block.
     */
    val callContext: ThreadLocal<PendingCall<Any?>> = ThreadLocal()

    /**
     * Written only through setProxy, which allows a single assignment; while null, invokeDefault
     * returns at once and transceive skips the exchange.
     */
    private var proxy: T? = null

    /**
     * Nullable, so every logging block below checks both for null and for the level before
     * formatting.
     */
    val log: Logger?
        get() = logProvider?.log

    // the proxy once set, else this handler
    private val target: Any
        get() = proxy ?: this


    /**
     * Callback given to the ServiceConnector of one action: builds the BoundConnection when the
     * service connects, and turns a failure into an ActionException while forgetting that action's
     * connector.
     */
    inner class ConnectionListener(
        private val action: ActionRequest
    ) : ServiceCallback<BoundConnection>, Named {

        override val name: String = action.description

        override fun createConnectionFailure(
            connector: ServiceConnector<BoundConnection>,
            name: ComponentName?,
            connection: BoundConnection?,
            reason: Any?
        ): ActionException {
            // Marked disposed before removal, so send and connected treat it as unusable even if a
            // caller still holds a reference.
            connection?.setDisposed(true)
            connections.remove(action)
            // A reason that is not an Exception is turned into text; a null reason gives the text
            // "null".
            val cause = reason as? Exception
            val message = cause?.message ?: reason.toString()
            // connectionDied is null when there was no connection and true only if the connection
            // had been created, so ConnectionResultHandler's check for true drops connectors only
            // for connections that were established.
            return ActionException(message, action, connectionDied = connection?.isCreated(), cause = cause)
        }

        override fun onServiceConnected(
            connector: ServiceConnector<BoundConnection>,
            name: ComponentName,
            binder: IBinder
        ): BoundConnection {
            // The created flag is set before the connection is registered, so isCreated later
            // separates a connection that was lost from one that never connected.
            val connection = BoundConnection(connector, action, name, binder)
            connection.setCreated(true)
            connector.setConnection(connection, true)
            return connection
        }

        override fun toString(): String = describeArgs(this@BoundServiceProxy)
    }

    /**
     * Reports a failed or lost connection for [action] to the target.
     */
    inner class ConnectionResultHandler(
        private val action: ActionRequest
    ) : (ComponentName?, BoundConnection?, Exception?) -> Unit {

        override fun invoke(
            name: ComponentName?,
            connection: BoundConnection?,
            exception: Exception?
        ) {
            // A null exception means the connection succeeded, so nothing is reported.
            if (exception == null) return

            // A bound service that later crashes has a created connection and yields
            // "disconnected"; a bind that never reached onServiceConnected yields "!connect".
            val connecting = connection != null &&
                    connection.isCreated()

            // Exceptions without this flag leave the connector mapped, so a later bindService for
            // the same action reuses it.
            val connectionDied = (exception as? ActionException)?.connectionDied == true

            // Drop the connection's connector when the connection died
            if (connectionDied && connection != null)
                connections.remove(connection.getAction())

            // Report "disconnected" if we had connected, "!connect" otherwise
            val operation = if (connecting)
                "disconnected"
            else
                "!connect"

            // Raised with connectionError as scope when one was given, else the proxy or this
            // handler; createError returns an ActionException cause unchanged, so the operation
            // label only applies to other exceptions.
            errorHandler.raise(connectionError ?: target, createError(action, operation, exception))
        }

    }

    /**
     * Wraps one bound binder for an action; messages go through a Messenger created lazily over
     * that binder, and the disposed flag is checked before each send.
     */
    inner class BoundConnection(
        private val connector: ServiceConnector<BoundConnection>,
        private val action: ActionRequest,
        private val remoteName: ComponentName,
        private val remoteBinder: IBinder
    ) : BoundService {

        /**
         * Volatile so that a disposal written on one thread is seen by send and connected on
         * another.
         */
        @Volatile
        private var isDisposed: Boolean = false

        private var created: Boolean = false

        /**
         * abs of the identity hash; bindingOrder uses it as the ordering rank of a tunnel
         * connection.
         */
        private val identity: Int = abs(System.identityHashCode(this))

        /**
         * Fixed when the connection is built, from the action's connect type.
         */
        private val tunnel: Boolean = action.connect == ActionType.BIND_TUNNEL

        /**
         * Created on first use by connected, send or getMessenger and then reused; Kotlin's
         * default lazy is synchronized, so only one Messenger is made.
         */
        private val lazyMessenger: Lazy<Messenger> = lazy {
            Messenger(remoteBinder)
        }

        /**
         * False once disposed; otherwise asks whether the remote binder's process is still alive,
         * which creates the Messenger if it does not exist yet.
         */
        override val connected: Boolean get() =
            !isDisposed && getMessenger().binder.isBinderAlive

        override val component: ComponentName get() =
            remoteName

        override val binder: IBinder get() =
            remoteBinder

        override val name: String get() =
            action.description

        override val disposed: Boolean get() =
            isDisposed

        fun getAction(): ActionRequest =
            action

        fun setDisposed(disposed: Boolean) {
            this.isDisposed = disposed
        }

        fun isCreated(): Boolean =
            created

        fun setCreated(created: Boolean) {
            this.created = created
        }

        fun isTunnel(): Boolean = tunnel

        fun getIdentity(): Int = identity

        fun getMessenger(): Messenger =
            lazyMessenger.value

        override fun toString(): String = describeObject(
            "",
            action.description,
            arrayOf<Any?>(tunnel),
            !connected
        )

        /**
         * Creates a new Messenger over the same binder on every call, unlike getMessenger, which
         * reuses one instance.
         */
        inner class MessengerFactory : () -> Messenger {
            override fun invoke(): Messenger {
                return createMessenger()
            }
            fun createMessenger(): Messenger {
                return Messenger(remoteBinder)
            }
        }

        /**
         * Returns this on success and null when disposed or when sending fails; deliver treats
         * null as the cue to broadcast instead.
         */
        fun send(intent: Intent, replyTo: Messenger?, log: Logger?): BoundConnection? {
            if (isDisposed) return null
            return try {
                getMessenger().sendBundle(intent.extras, replyTo)
                this
            } catch (t: Throwable) {
                // Only a tunnel connection sending an intent whose action differs from its own
                // action key is labelled "tunnel": a tunnel bound for key A that sends action B
                // fails as "!tunnel", and anything else fails as "!send".
                val prefix = if (!tunnel) {
                    "send"
                } else if (intent.action != action.key) {
                    "tunnel"
                } else {
                    "send"
                }
                val failure = createError(message = "!$prefix", cause = t)
                // The affiliation names the log tag, falling back to the logger's own tag.
                val affiliation: Affiliation? = process.affiliation
                if (log != null && log.isEnabled(Log.WARN)) {
                    val entry: Any? = log.format(
                        failure,
                        "__ad5b1161688561e9921144f40287b44fb9632594b614f3544a4a6114433b7ea1__%s__afc46447cec625aa6e7f0444c4bdcb48c893041be5d6f153cc7fa191cb524bfa__%s__563119c54c4a0db34cf800bf9804b698__%s",
                        *arrayOf(prefix, intent, this)
                    )
                    // format may give a LogEntry, another object, or null, which skips logging.
                    when (entry) {
                        is LogEntry -> log.log(affiliation?.toString() ?: log.tag, Log.WARN, entry)
                        null -> {}
                        else -> log.log(affiliation?.toString() ?: log.tag, Log.WARN, entry, emptyArray<Any?>())
                    }
                }
                // The failure is passed as the unbind reason; only a false result triggers the
                // local cleanup below.
                if (!connector.unbind(failure)) {
                    // this will void the connection
                    isDisposed = true
                    // this will remove any connection for that action immediately
                    connections.values.remove(connector)
                }
                // tell sender that connection is shaky
                null
            }
        }

    }

    /**
     * Reply settings that transceive stores in callContext: the caller's callback, a timeout shown
     * by toString, and a factory that makes the ActionReceiver for a sent action.
     */
    class PendingCall<C>(
        val callback: C,
        val timeout: Long,
        val reply: (ActionRequest, C) -> ActionReceiver?
    ) {
        /**
         * Casts the registry's callback group to C unchecked and binds the receiver made by the
         * factory to that group; a null from the factory gives null and no binding.
         */
        fun invokeReply(action: ActionRequest, receiver: CallbackRegistry.CallbackGroup<*>): ActionReceiver? {
            @Suppress("UNCHECKED_CAST")
            return reply.invoke(action, receiver as C)?.let { receiver.setBinding(it) }
        }

        override fun toString(): String {
            return timeout.toString()
        }
    }

    protected fun finalize() {
        log
        session.affiliation
    }


    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {

        // A null args array from a no-argument method is treated as empty, so the branches below
        // can index it.
        val arguments = args ?: arrayOf<Any?>()

        return when (method.declaringClass) {
            // Thrower.raise arrives as (scope, exception) and is passed straight to errorHandler.
            Thrower::class.java ->
                errorHandler.raise(arguments[0], arguments[1] as ActionException)
            // Connector.connect with its one action argument looks up that action's connection;
            // any other arity looks up the first connector of any kind.
            Connector::class.java ->
                findConnection(if (arguments.size == 1) arguments[0] as? ActionRequest else null, null)
            serviceType -> {
                // The returned annotation is the one the action came from; it sets the collate
                // order passed to dispatch.
                val (action, annotation) = resolveWithInterfaces(method, session.module, session.affiliation, true)
                if (action != null) {
                    dispatch(action, method, bindingOrder(annotation), *arguments)
                } else {
                    // not an action, so only a default implementation can run
                    invokeDefault(method, arguments)
                    // The call returns Unit even if the default body produced a value, because
                    // invokeDefault discards the result.
                    Unit
                }
            }
            // hashCode is this handler's and equals compares identity with the proxy instance, so
            // a proxy equals only itself.
            Any::class.java ->
                when (method.name) {
                    "hashCode" -> hashCode()
                    "equals" -> proxy === args?.get(0)
                    "toString" -> describe(true)
                    else -> method.invoke(this, *arguments)
                }
            else ->
                method.invoke(this, *arguments)
        }

    }

    /**
     * Route and Step supply a collate flag that takes part in connection ranking: a collated call
     * returns the identity of the first tunnel connection, or 1 if there is none; an uncollated
     * call returns its negative, or 0. With a tunnel identity of 42, a collated call gives 42 and
     * an uncollated call gives -42; a missing annotation gives 0.
     */
    fun bindingOrder(annotation: Annotation?): Int {

        // Hook never looks up connections. It gives 1 only for collated BIND or
        // BIND_TUNNEL requests, and 0 otherwise.
        val collate = when (annotation) {
            is Route -> annotation.collate
            is Step -> annotation.collate
            is Hook ->
                // only collated bind requests are ordered
                return if (annotation.collate &&
                    (annotation.connect == ActionType.BIND || annotation.connect == ActionType.BIND_TUNNEL)
                ) 1 else 0
            else -> return 0
        }

        // Only tunnel connections count, and whichever one the map iterates first is used.
        val rank = findConnection(null, true)?.getIdentity()

        return if (collate) rank ?: 1 else -(rank ?: 0)

    }


    /**
     * Builds the delivery through CallbackRegistry, fills the intent's extras from the plain
     * arguments, chooses how to send by the action's target class, and then runs any default body;
     * returns the bound action, or null after reporting a failure.
     */
    fun dispatch(
        action: ActionRequest,
        method: Method? = null,
        collate: Int,
        vararg arguments: Any?
    ): ActionRequest? {

        // Non-null only inside transceive on this thread.
        val call = callContext.get()
        val (values, argumentContext, callback) = splitArgs(arguments)

        // A null intent means nothing is sent, but the default body still runs and the bound
        // action is returned.
        val (boundAction, intent, receiver, replyTo) = CallbackRegistry.createDelivery(
            appContext,
            session,
            action,
            collate,
            call,
            callback
        )

        var threadName: String? = null
        try {
            // The thread carries the action's description for the length of the call; finally
            // restores the saved name.
            threadName = renameCurrentThread(boundAction.description, "s")

            var replyReceiver: ActionReceiver? = null
            if (intent != null) {
                if (values.isNotEmpty()) {
                    val extras = IntentExtrasBuilder(log = log)
                    // Keys are positions among the sent values and nulls are skipped: for (ctx,
                    // "a", null, 5) the builder gets index 0 "a" and index 2 5.
                    values.forEachIndexed { i, v -> if (v != null) extras.put(i, v) }
                    extras.attachTo(intent)
                }
                if (call != null) {
                    // A reply receiver exists only when a PendingCall is active and createDelivery
                    // returned a receiver.
                    replyReceiver = receiver?.let { call.invokeReply(boundAction, it) }
                }
            }

            val targetClass = action.resolveClass()
            val log = this.log
            val affiliation: Affiliation? = session.affiliation
            if (log != null && log.isEnabled(Log.DEBUG)) {
                val kind = if (call != null) {
                    if (targetClass == null) "__1b34563274fae73f694212e09c4f3f23__" else "__db7f8ec423382719bc49951180829662__"
                } else {
                    if (targetClass == null) "" else "__45cf1c989695a708a666ef756f34a647__"
                }
                val entry: Any? = log.format(
                    "%s__c8d4d2b3949d7d314c7d34be52cddd82__%s%s__25d894a16720952f1a404a4c94f4f265__%d__cdc63f16c650a892fb2c2df1c6766ca3__%s",
                    *arrayOf(session, session.affiliation, kind, boundAction.sequence, boundAction.key)
                )
                when (entry) {
                    is LogEntry -> log.log(affiliation?.toString() ?: log.tag, Log.DEBUG, entry)
                    null -> {}
                    else -> log.log(affiliation?.toString() ?: log.tag, Log.DEBUG, entry, emptyArray<Any?>())
                }
            }

            // A Context passed as the first argument replaces the application context for
            // starting, binding or broadcasting.
            val context = argumentContext ?: appContext

            if (intent != null) {
                when {
                    // With no target class, the intent goes over the reply Messenger or a tunnel
                    // connection, and is otherwise broadcast.
                    targetClass == null ->
                        deliver(intent, context = context, replyTo = replyTo, replyReceiver = replyReceiver)
                    Service::class.java.isAssignableFrom(targetClass) ->
                        when (boundAction.connect) {
                            ActionType.BIND -> bindService(intent, boundAction, context)
                            ActionType.BIND_TUNNEL -> bindService(intent, boundAction, context)
                            ActionType.UNBIND -> unbind(boundAction, intent)
                            else -> {
                                val flags = action.flags
                                if (flags != 0) {
                                    intent.addFlags(flags)
                                }
                                if (context.startService(intent) == null) {
                                    throw ActionException("cannot start service ($context)", boundAction)
                                }
                            }
                        }
                    Activity::class.java.isAssignableFrom(targetClass) -> {
                        // Unless the action supplies flags, which then replace these entirely, the
                        // launch uses NEW_TASK, SINGLE_TOP and NO_HISTORY; Android requires
                        // NEW_TASK when starting an activity from a non-Activity context.
                        intent.addFlags(
                            if (action.flags == 0) {
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_HISTORY
                            } else {
                                action.flags
                            }
                        )
                        context.startActivity(intent)
                    }
                    else ->
                        throw ActionException("cannot handle action", boundAction)
                }
            }

            // The default body runs after the send, as it also does on the failure path.
            invokeDefault(method, arguments)
            return boundAction
        } catch (t: Throwable) {
            // Any failure, including the ActionExceptions thrown above, is logged, recorded in
            // CallbackRegistry and raised to the error handler; the default body still runs and
            // null is returned.
            val failure = createError(boundAction, "!send", t)
            val log = this.log
            val affiliation: Affiliation? = session.affiliation
            if (log != null && log.isEnabled(Log.ERROR)) {
                val entry: Any? = log.format(
                    failure,
                    "__6f0c8835165e529ad08db2ee2125d61df7554c34d44602f95fcd4b2f46539758__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                    *arrayOf(this, boundAction, failure)
                )
                when (entry) {
                    is LogEntry -> log.logError(affiliation?.toString() ?: log.tag, Log.ERROR, entry)
                    null -> {}
                    else -> log.logError(affiliation?.toString() ?: log.tag, Log.ERROR, entry, emptyArray<Any?>())
                }
            }
            CallbackRegistry.pushEnvelope(failure)
            invokeDefault(method, arguments)
            errorHandler.raise(target, failure)
            return null
        } finally {
            // Outside transceive the send is completed here; inside it, transceive calls
            // handleSent once after the whole exchange.
            if (call == null) {
                CallbackRegistry.handleSent(session, boundAction, log)
            }
            renameCurrentThread(threadName, exact = true)
        }

    }

    /**
     * The generic overload erases to the same JVM signature, so a distinct JvmName is needed; this
     * simply forwards with C as Any?.
     */
    @JvmName("transceiveAny")
    fun transceive(
        timeout: Long,
        exchange: T.() -> Any?,
        callback: Any?,
        reply: (ActionRequest, Any?) -> ActionReceiver?
    ): ActionRequest? = transceive<Any?>(timeout, exchange, callback, reply)

    /**
     * Runs exchange on the proxy with a PendingCall in callContext, so actions sent inside get a
     * reply receiver from reply; returns the action the registry reports as sent, or null if the
     * exchange threw or the registry reported a failure.
     */
    fun <C> transceive(
        timeout: Long,
        exchange: T.() -> Any?,
        callback: C,
        reply: (ActionRequest, C) -> ActionReceiver?
    ): ActionRequest? {

        // The cast is unchecked because callContext holds PendingCall<Any?> whatever C is.
        @Suppress("UNCHECKED_CAST")
        callContext.set(PendingCall(callback, timeout, reply) as PendingCall<Any?>)

        var sent: ActionRequest? = null
        var failure: ActionException? = null
        try {
            val proxy = this.proxy
            if (proxy != null) {
                proxy.exchange()
            }
        } catch (t: Throwable) {
            // Raised to the listener that CallbackRegistry finds for the callback, and to
            // errorHandler if there is none.
            failure = createError(message = "!transceive", cause = t)
            (CallbackRegistry.resolveListener(callback) ?: errorHandler).raise(target, failure)
        } finally {
            // Cleared first, even after an exception, so a later dispatch on this thread is not
            // treated as part of this exchange.
            callContext.remove()
            val pair = CallbackRegistry.peekSentPair()
            if (pair != null) {
                sent = pair.first
                // A failure recorded by the registry replaces the one caught locally.
                pair.second?.let { failure = it }
            }
            CallbackRegistry.handleSent(session, sent, log)
            val log = this.log
            val affiliation: Affiliation? = session.affiliation
            if (log != null && failure != null && log.isEnabled(Log.WARN)) {
                val entry: Any? = log.format(
                    "__5abf3f0b21b8db594bd5ddea32a262e29424d4ef55193a7fb3066edaf2a9b7ba4cb390f8fdce078edbdee4135558ebd4__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                    *arrayOf(this, sent ?: "no action", failure)
                )
                when (entry) {
                    is LogEntry -> log.log(affiliation?.toString() ?: log.tag, Log.WARN, entry)
                    null -> {}
                    else -> log.log(affiliation?.toString() ?: log.tag, Log.WARN, entry, emptyArray<Any?>())
                }
            }
        }

        // the action that was sent, unless sending failed
        return if (failure == null) sent else null

    }

    fun describe(identity: Boolean): String {
        var description = session.toString() + ": " + serviceType.name
        if (identity) {
            description = describeArgs(description)
        }
        return description
    }

    override fun toString(): String =
        describe(true)

    /**
     * Accepts only the first non-null java.lang.reflect.Proxy instance; a second call, null, or a
     * non-proxy object throws, so proxy never changes once set.
     */
    fun setProxy(proxy: T?): T {
        if (proxy != null && this.proxy == null && Proxy.isProxyClass(proxy.javaClass)) {
            this.proxy = proxy
            return proxy
        }
        throw IllegalArgumentException("!$proxy")
    }

    // a leading context and a trailing exception are not sent as arguments
    private fun splitArgs(args: Array<out Any?>?): Triple<List<Any?>, Context?, ActionException?> {
        // For example, (ctx, 1, err) gives ([1], ctx, err), (1, 2) gives ([1, 2], null, null), and
        // a lone Context gives an empty list with that context.
        if (args == null || args.isEmpty()) return Triple(emptyList(), null, null)
        val context = args[0] as? Context
        val callback = args[args.lastIndex] as? ActionException
        return when {
            context != null -> {
                var arguments = args.drop(1)
                if (callback != null) arguments = arguments.dropLast(1)
                Triple(arguments, context, callback)
            }
            callback != null -> {
                Triple(args.dropLast(1), null, callback)
            }
            else -> {
                Triple(args.toList(), null, null)
            }
        }
    }

    // sends to the reply messenger or a bound connection, else broadcasts
    private fun deliver(
        intent: Intent,
        boundAction: ActionRequest? = null,
        context: Context,
        replyTo: Messenger? = null,
        replyReceiver: ActionReceiver? = null
    ) {
        val sent: Any? = if (replyTo != null) {
            replyTo.sendBundleSafely(intent, log)
        } else {
            // dispatch passes no action here, so the first tunnel connection is used; unbind
            // passes its action, which selects that action's connection whatever its kind.
            findConnection(boundAction, true)?.send(intent, replyReceiver?.messenger, log)
        }
        // When nothing was sent, the intent is broadcast; a null permission lets any receiver get
        // it.
        if (sent == null) {
            context.sendBroadcast(intent, permission)
        }
    }


    /**
     * Reuses or creates the connector for this action, then asks it to reconnect with a handler
     * that reports later connection failures.
     */
    private fun bindService(
        intent: Intent,
        action: ActionRequest,
        context: Context
    ) {

        // create base connection
        val connector = synchronized(connections) {
            var existing = connections[action]
            if (existing == null) {
                existing = ServiceConnector.factory.createForIntent(
                    context = context,
                    log = log ?: RootLogger.log,
                    intent = intent,
                    delegate = ConnectionListener(action),
                    bindFlags = action.flags
                )
                connections[action] = existing
            }
            existing
        }

        // reports a failed connection to the error handler
        val bound = connector.reconnect(ConnectionResultHandler(action))

        // If the first element of reconnect's result reports it has not occurred, a bind failure
        // is raised at once; failures after that come through ConnectionResultHandler.
        if (!bound.first.hasOccurred()) {
            val failure = ActionException("cannot bind service ($context)", action)
            errorHandler.raise(target, failure)
        }

    }


    /**
     * The intent is delivered first, over the action's connection if one exists, and the connector
     * is unbound afterwards; the reason defaults to "unbind".
     */
    private fun unbind(action: ActionRequest, intent: Intent, reason: String? = null) {

        deliver(intent, action, appContext)

        connections[action]?.unbindWithReason(reason ?: "unbind")

    }

    override fun raise(scope: Any?, ae: ActionException) {
        errorHandler.raise(scope, ae)
    }

    /**
     * Runs the interface's own default body without going back through invoke, which would
     * dispatch the action again; the proxy is bound as the receiver. The result is discarded and
     * errors are only logged.
     */
    private fun invokeDefault(method: Method?, arguments: Array<out Any?>) {

        if (proxy == null) return

        if (method == null || !method.isDefault) return

        try {
            MethodHandles.lookup()
                // looks up the implementation of the interface
                .findSpecial(
                    method.declaringClass, method.name,
                    MethodType.methodType(method.returnType, method.parameterTypes),
                    method.declaringClass
                )
                // bind to proxy to simulate receiver
                .bindTo(proxy)
                // and invoke it; will not redirect to Proxy::invoke
                .invokeWithArguments(*arguments)

        } catch (t: Throwable) {
            val log = this.log
            if (log != null && log.isEnabled(Log.ERROR)) {
                val entry: Any? = log.format(
                    t,
                    "__3896584678f27bad98e4f221e53c4e012e4f3d24ecd6f3ba5bc891386ac3be3b__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    *arrayOf(method, this)
                )
                when (entry) {
                    is LogEntry -> log.logError(log.tag, Log.ERROR, entry)
                    null -> {}
                    else -> log.logError(log.tag, Log.ERROR, entry, emptyArray<Any?>())
                }
            }
        }

    }

    /**
     * ActionExceptions pass through unchanged. Otherwise the label is joined to the trimmed
     * leading run of letters, digits and spaces in the cause's message: label "!send" with cause
     * "Timeout after 5s: x" gives "!send: Timeout after 5s". A null or blank message gives just
     * the label.
     */
    private fun createError(
        action: ActionRequest? = null,
        message: String,
        cause: Throwable
    ): ActionException {

        if (cause is ActionException) return cause
        val retry = Calls.isRetryableError(cause)
        val prefix = cause.message
            ?.takeWhile { it.isLetterOrDigit() || it.isWhitespace() }
            ?.trim()
            ?.ifBlank { null }
        return ActionException("$message${prefix?.let { ": $it" } ?: ""}", action, backgrounded = retry, cause = cause)

    }

    /**
     * With an action, returns that action's connection and ignores tunnel. Without one, returns
     * the first connector whose connection matches the tunnel flag; when tunnel is null the first
     * connector is taken even if it is not yet connected, which gives null.
     */
    fun findConnection(action: ActionRequest?, tunnel: Boolean?): BoundConnection? {

        val connector = if (action == null) {
            connections.values.firstOrNull { value ->
                tunnel == null || value.getConnection()?.isTunnel() == tunnel
            }
        } else {
            connections[action]
        }

        return connector?.getConnection()

    }

    /**
     * Dispatches an action directly with no method, so no default body runs and the collate order
     * is 0.
     */
    fun invoke(
        action: ActionRequest,
        vararg arguments: Any?
    ): ActionRequest? = dispatch(action, null, 0, *arguments)

    /**
     * Looks up the connection whatever its tunnel kind.
     */
    override fun connect(
        action: ActionRequest?
    ): BoundService? {
        return findConnection(
            action,
            null
        )
    }

    override val process: ProcessInfo get() =
        session

}
