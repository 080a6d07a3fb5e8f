package io.renbeza.client.meta.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.Parcelable
import android.util.Log
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.ProcessProvider
import io.renbeza.client.meta.process.createProcessInfoFor
import io.renbeza.client.meta.process.postSafely
import io.renbeza.client.meta.process.postOrRun
import io.renbeza.client.meta.process.runWithThreadName
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * Keeps track of pending [ActionRequest]'s, their callbacks and the actions received and sent on
 * the current thread.
 */
object CallbackRegistry {

    /**
     * Actions awaiting a reply, keyed by the negated action. An entry is removed when the reply
     * is delivered or when its timeout, posted to the main thread handler, expires.
     */
    private val pending = ConcurrentHashMap<ActionRequest, Pending>()

    /** Accumulates the callbacks for actions. Guarded by [lock]. */
    private val pendingCallbacks = mutableMapOf<ActionSlot, CallbackGroup<*>>()

    /** Holds the action being received or null if not in a callback processing. */
    private val current = CurrentEnvelope()

    /** Holds the stack of sent actions of the current thread. */
    private val callStack = CallStack()

    /**
     * Guards pendingCallbacks and the callback list of every CallbackGroup; the groups lock on
     * this same object.
     */
    private val lock = Any()

    /**
     * Gives sequence numbers to actions sent to the other affiliation with no pending reply to
     * answer; the first one is 1.
     */
    private val requestCounter = AtomicInteger()

    /** Delivers messages to the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The [ProcessInfo] for the received action. */
    val currentProcess: ProcessInfo?
        get() = current.get()?.process

    /** The [ActionRequest] for the received action or null if not in a callback handling. */
    val currentAction: ActionRequest?
        get() = current.get()?.action

    /** The [ActionRequest] for the currently received action */
    fun requireAction(): ActionRequest {
        // Throws when the current thread is not handling a received action, for example after
        // handleSent has cleared the envelope.
        return currentAction ?: throw ActionException("!received")
    }

    /** The [ProcessInfo] for the received action. */
    fun requireProcess(): ProcessInfo {
        return currentProcess ?: throw ActionException("!received")
    }

    /** The topmost sent action on the call stack with its exception; throws if there is none. */
    fun requireSentPair(): Pair<ActionRequest, ActionException?> {
        return peekSentPair() ?: throw ActionException("!sent")
    }

    /**
     * Null when the current thread's stack is empty, because LinkedList.peek returns null on an
     * empty list.
     */
    fun peekSentPair(): Pair<ActionRequest, ActionException?>? {
        return callStack.get()?.peek()
    }

    /**
     * Creates the delivery of [action] from [sender], registering the callback of [awaitReply].
     *
     * @param action The action whose completion triggers the callback.
     * @param collate 0: no grouping, > 0: set identifier (batch)
     */
    internal fun <C : Any> createDelivery(context: Context, sender: ProcessInfo, action: ActionRequest, collate: Int, awaitReply: BoundServiceProxy.PendingCall<out C?>?, exception: ActionException? = null): Delivery<C> {
        val callback = awaitReply?.callback
        val timeout = awaitReply?.timeout

        // Same affiliation sends the negated action with no messenger. Otherwise a pending reply
        // for the action is taken, which cancels its timeout, or a fresh sequence is assigned.
        val (action_, replyTo) =
                if (action.affiliation == sender.affiliation) {
                    action.negated to null
                } else {
                    val p = removePending(action)
                    val action_ = p?.action ?: action.withSequence(requestCounter.incrementAndGet())
                    action_ to p?.replyTo
                }.run {
                    // Only the action gets the await timeout; the replyTo of the pending entry
                    // passes through unchanged.
                    component1().withAwaitReply(timeout) to component2()
                }

        // Handle batch nested calls.
        callStack.get()?.push(action_ to null)

        val callback_ = registerCallback(action_, collate, callback)
        // A reusable callback group needs no intent, so the delivery carries a null intent.
        if (Calls.isReusable(callback_)) {
            return Delivery(action_, null, callback_, replyTo)
        }

        return Delivery(action_, Intent().apply {
            // An action with no resolvable class, or an UNBIND, goes to this package only;
            // anything else targets the class named by the action.
            if (action.resolveClass() == null) {
                `package` = context.packageName
            } else {
                when (action_.connect) {
                    ActionType.UNBIND -> {
                        `package` = context.packageName
                    }
                    else -> {
                        setClassName(context, action_.action)
                    }
                }
            }
        }.apply {
            this.action = action_.key
        }.apply {
            // These extras are read back in parseEnvelope under the same "_" prefixed keys, so
            // names must change on both sides together.
            putExtra("_" + Calls.obtainDefault(), action_.key)
            putExtra("_" + Calls.currentSession(), action_.sequence)
            putExtra("_" + EnvelopeKeys.setTimeout(), timeout)
            // Dispatch time, to compute +/- delta of both clocks.
            putExtra("_" + EnvelopeKeys.currentTime(), System.currentTimeMillis())
            putExtra("_" + EnvelopeKeys.obtainProcessId(), sender.processId)
            putExtra("_" + EnvelopeKeys.obtainProcessName(), sender.processName)
            // The receiver accepts the envelope only if this ordinal equals the negation of its
            // own affiliation.
            putExtra("_" + EnvelopeKeys.obtainCode(), sender.affiliation.ordinal)

            // An exception that is not Parcelable is dropped and never reaches the receiver.
            if (exception is Parcelable) {
                putExtra("_" + EnvelopeKeys.obtainStack(), exception as Parcelable)
            }
        }, callback_, replyTo)
    }

    /**
     * Registers [callback] for [action] and returns the new or existing group of the action slot.
     *
     * This can add another callback to an existing action.
     */
    internal fun <C : Any> registerCallback(action: ActionRequest, collate: Int, callback: C?): CallbackGroup<C>? {
        // No callback means no group and no registry entry, and the delivery's callback is null.
        if (callback == null) {
            return null
        }

        synchronized(lock) {
            // Callbacks with the same slot join one group, so a single reply notifies all of them.
            val key = action.collate(collate)

            @Suppress("UNCHECKED_CAST")
            val existing = pendingCallbacks[key] as? CallbackGroup<C>
            if (existing != null) {
                existing.addCallback(callback)
                return existing
            }

            // Only StateCallback and ResultCallback can start a group; any other type throws.
            @Suppress("UNCHECKED_CAST")
            val created = when (callback) {
                is StateCallback<*> -> StateCallbackGroup<C>(collate, action, callback)
                is ResultCallback<*, *> -> BiCallbackGroup<C, C>(collate, action, callback)
                else -> throw IllegalStateException("$action != $callback")
            } as CallbackGroup<C>

            pendingCallbacks[key] = created
            return created
        }
    }

    /** Removes the pending reply of [action] and cancels its timeout. */
    fun removePending(action: ActionRequest): Pending? {
        val p = pending.remove(action)
        if (p != null) {
            // The timeout in handleSent is posted with the entry's key as its token, so this
            // cancels it together with the entry.
            mainHandler.removeCallbacksAndMessages(action.key)
        }
        return p
    }

    /** Handles a sent action: registers the awaited reply, or pops the call stack. */
    internal fun handleSent(process: ProcessInfo, action: ActionRequest?, logger: Logger?) {
        // process.affiliation is never null because its ordinal is sent, so a null action always
        // takes the else branch. That makes the action!! below safe.
        if (process.affiliation == action?.affiliation) {
            val p = current.get()
            // The received envelope ends here, but its replyTo is kept in the Pending entry so the
            // reply goes back to the original sender.
            current.remove()

            val (awaitReply, awaitReplyTimeout) = action!!.awaitState()
            if (awaitReply) {
                val key = action.negated

                val pend = Pending(key, p?.replyTo)
                val keyname = key.key
                val affiliation: Any? = process.affiliation
                if (logger != null && logger.isEnabled(Log.VERBOSE)) {
                    val message = logger.format("__0638d092b2edd10d59026183f6461a0f4fe6acef2ab5ad82482fdf3ff9a95038__%s__a6b425162a33df86d548fa8dee4f9696__%s", keyname, action.key)
                    if (message is LogEntry) {
                        logger.logEntry(affiliation?.toString() ?: logger.tag, Log.VERBOSE, message)
                    } else if (message != null) {
                        logger.log(affiliation?.toString() ?: logger.tag, Log.VERBOSE, message)
                    }
                }
                // Accumulate until reply arrives or until timeout.
                val old = pending.put(key, pend)
                val affiliation_: Any? = process.affiliation
                // A put that replaces an older entry for the same key is only logged. The older
                // entry's replyTo is lost.
                if (logger != null && old != null && logger.isEnabled(Log.WARN)) {
                    val message = logger.format("__963d415ce883d6cb6e7c088ae0a8963240da53309b6dbbb2e4acfbcbc03cc2b9__%s__a6b425162a33df86d548fa8dee4f9696__%s", old.action.key, action.key)
                    if (message is LogEntry) {
                        logger.logEntry(affiliation_?.toString() ?: logger.tag, Log.WARN, message)
                    } else if (message != null) {
                        logger.log(affiliation_?.toString() ?: logger.tag, Log.WARN, message)
                    }
                }

                // Removes the pending reply from the map once the timeout expires.
                mainHandler.postSafely(awaitReplyTimeout, name = "to:$keyname", token = keyname) {
                    runWithThreadName(keyname, "to") {
                        val pend = pending.get(key)
                        // If the reply arrived first, removePending has already taken the entry,
                        // so this does nothing and logs nothing.
                        if (pend?.action?.key == keyname) {
                            pending.remove(key)

                            val timedOutAffiliation: Any? = process.affiliation
                            if (logger != null && logger.isEnabled(Log.ERROR)) {
                                val message = logger.format("%s__c8d4d2b3949d7d314c7d34be52cddd82__%s__e62937cfb1395f12f723274a2444adbf__%d__2ed1494f0e65404a2aa45426e1105d95__%s__f12d7845062d4f06558bbfda0828feda__%s", process, process.affiliation.name, awaitReplyTimeout, keyname, action)
                                if (message is LogEntry) {
                                    logger.logEntry(timedOutAffiliation?.toString() ?: logger.tag, Log.ERROR, message)
                                } else if (message != null) {
                                    logger.log(timedOutAffiliation?.toString() ?: logger.tag, Log.ERROR, message)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Has been delivered, so pop the sent action.
            val stack = callStack.get()
            // Pops one entry per delivered action. Once the stack is empty the thread-local is
            // dropped and initialValue recreates it on the next use.
            if (stack != null && stack.isNotEmpty()) {
                stack.pop()
            }
            if (stack.isNullOrEmpty()) {
                callStack.remove()
            }
        }
    }

    /**
     * Reads the envelope of a received [action] from [args] and makes it the current one, or
     * returns null if [args] were not sent from the other affiliation.
     */
    internal fun parseEnvelope(context: Context, action: ActionRequest, enforceProcess: Boolean, args: Bundle, replyTo: Messenger?): Envelope? {
        val seqCode = action.negated.affiliation.ordinal
        // Int.MIN_VALUE never equals an ordinal, so args without the code extra are not recognized
        // and null is returned.
        val isRecognized = args.getInt("_" + EnvelopeKeys.obtainCode(), Int.MIN_VALUE) == seqCode

        return if (!isRecognized) null else {
            // A missing sequence becomes Int.MIN_VALUE and a missing timeout becomes -1.
            val action_ = action.withSequence(args.getInt("_" + Calls.currentSession(), Int.MIN_VALUE)).withAwaitReply(args.getLong("_" + EnvelopeKeys.setTimeout(), -1))
            val process = context.createProcessInfoFor(action.module, action.negated.affiliation, args.getInt("_" + EnvelopeKeys.obtainProcessId()), args.getString("_" + EnvelopeKeys.obtainProcessName()).orEmpty())

            // False only when process enforcement is on and the sender's process id matches the
            // action's process. The sent exception is then replaced by a "!process" marker.
            val sharedIt = !(enforceProcess && action.process.processId == process.processId)
            // The time is the receive clock minus the sender's dispatch clock, so it includes
            // clock skew. For example, sent at 1000 and received at 1250 gives 250.
            val envelope = Envelope(
                    action_,
                    System.currentTimeMillis() - args.getLong("_" + EnvelopeKeys.currentTime()),
                    process,
                    /* Either pass exception or mark as sent from the same process. */
                    if (sharedIt) args.getParcelable<Parcelable>("_" + EnvelopeKeys.obtainStack()) as ActionException? else ActionException("!$process", action_),
                    replyTo)

            // Stays set for this thread until handleSent clears it on the same-affiliation branch.
            current.set(envelope)
            envelope
        }
    }

    /**
     * Signal callbacks.
     *
     * @param state State.
     * @param collate The batch identifier, zero if no batch.
     */
    fun <S> notifyCallbacks(state: S? = null, collate: Int) {
        // Groups are collected under the lock and notified outside it, so the callbacks never run
        // while the lock is held.
        synchronized(lock) {
            pendingCallbacks.entries.filter {
                // Slots with a negative collate match too. Collate 3 notifies slots 3 and -3, and
                // 0 notifies only slots that are not batched.
                abs(it.key.collate) == collate
            }.map { it.value }
        }.forEach { cb ->
            cb.notifyAll(state)
        }
    }

    /** Pushes [ex] with its action onto the call stack, replacing a top entry of the same action. */
    internal fun pushEnvelope(ex: ActionException) {
        callStack.run {
            val ex_ = get()
            val action = ex.requireAction()
            // Identity check. The entry pushed with a null exception in createDelivery is replaced
            // by one carrying the exception, not stacked twice.
            if (ex_.peek()?.first === action) {
                ex_.pop()
            }
            ex_.push(action to ex)
        }
    }

    /**
     * Returns the listener of [listener], looking into the callbacks of a [CallbackGroup].
     */
    fun resolveListener(listener: Any?): Thrower? {
        return when (listener) {
            null -> null
            is CallbackGroup<*> -> listener.findListener()
            is Thrower -> listener
            else -> null
        }
    }

    /** The action from another process that is associated with the current thread call. */
    class CurrentEnvelope : ThreadLocal<Envelope>() {

        override fun toString(): String {
            val r = get()?.action
            return "r:$r"
        }
    }

    /** The action stack, for calls into multiple processes. */
    class CallStack : ThreadLocal<LinkedList<Pair<ActionRequest, ActionException?>>>() {

        /**
         * Each thread starts with its own empty stack, so get() never returns null here.
         */
        override fun initialValue(): LinkedList<Pair<ActionRequest, ActionException?>> {
            return LinkedList()
        }

        override fun toString(): String {
            return "s:${get()}"
        }
    }

    /** An action awaiting a reply, along with the messenger to reply to. */
    data class Pending(
            val action: ActionRequest,
            val replyTo: Messenger?
    )

    /**
     * A group of callbacks registered for the same action slot, all invoked together.
     */
    sealed class CallbackGroup<C : Any>(
            /** 0: no grouping, > 0: set identifier (batch) */
            collate: Int,

            /** The root action. */
            val action: ActionRequest,

            /** The first callback of the group. */
            callback: Any?
    ) : Thrower {
        /**
         * Computed the same way as in registerCallback, so drainCallbacks removes exactly this
         * group's map entry.
         */
        val key: ActionSlot = action.collate(collate)

        /** The callbacks of this group, guarded by the registry lock. */
        @Suppress("UNCHECKED_CAST")
        private val callbacks = LinkedList<C>().apply {
            add(callback as C)
        }

        val callbackCount
            get() = callbacks.size

        private var binding: ActionReceiver? = null

        /** Gets all callbacks and removes them, together with this group. */
        fun drainCallbacks(unbind: Boolean): List<C> {
            // Draining removes the group from the registry, so a later registration for the same
            // slot creates a new group.
            synchronized(CallbackRegistry.lock) {
                val snapshot = ArrayList(callbacks)
                callbacks.clear()

                pendingCallbacks.remove(key)
                if (unbind) {
                    binding?.release()
                }
                binding = null

                return snapshot
            }
        }

        /** Adds another callback to this group. */
        fun addCallback(callback: C?): CallbackGroup<C> {
            // Duplicates by equals are ignored. Callers hold the registry lock, as
            // registerCallback does.
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback)
            }
            return this
        }

        /** Sets the receiver whose handler runs the callbacks. */
        fun setBinding(binding: ActionReceiver): ActionReceiver {
            this.binding = binding
            return binding
        }

        fun findListener(): Thrower? {
            synchronized(CallbackRegistry.lock) {
                callbacks.forEach { cb ->
                    if (CallbackRegistry.resolveListener(cb) != null) {
                        // Returns the group itself, not the matching callback, so raise reaches
                        // every callback.
                        return this
                    }
                }
                return null
            }
        }

        fun firstCallback(): C? {
            synchronized(CallbackRegistry.lock) {
                return callbacks.firstOrNull()
            }
        }

        fun <S> notifyAll(state: S) {
            // Runs the callbacks on the handler of the binding.
            binding?.handler.postOrRun {
                @Suppress("UNCHECKED_CAST")
                val stateGroup = this@CallbackGroup as? StateCallbackGroup<S>
                if (stateGroup != null) {
                    // notifyAll drains with true and so releases the binding; a direct invoke
                    // drains with false and only clears it.
                    stateGroup.deliver(state, true)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (this@CallbackGroup as BiCallbackGroup<Any?, Any>).deliver(null, state, true)
                }
            }
        }

        /**
         * Drains the callbacks on the handler of the binding and raises [ex] on each listener.
         *
         * @param ex The exception.
         */
        override fun raise(scope: Any?, ex: ActionException) {
            binding?.handler.postOrRun {
                // The binding is released only when the connection died. Callbacks that are not
                // Thrower are drained and dropped silently.
                drainCallbacks(ex.connectionDied == true).forEach { cb ->
                    if (cb is Thrower) {
                        cb.raise(scope, ex)
                    }
                }
            }
        }

        override fun toString(): String {
            return if (callbackCount == 1)
                action.action.toString()
            else
                "${action.action}=$callbackCount"
        }
    }

    /**
     * A group of state callbacks, itself a state callback invoking all of them.
     */
    class StateCallbackGroup<S>(collate: Int, action: ActionRequest,
                                callback: Any?) : CallbackGroup<StateCallback<S>>(collate, action, callback), StateCallback<S> {

        fun deliver(state: S?, fiat: Boolean) {
            this.drainCallbacks(fiat).forEach { cb ->
                cb.invoke(state)
            }
        }

        /**
         * An empty group yields null cast to S.
         */
        override fun fallbackState(): S {
            @Suppress("UNCHECKED_CAST")
            return (firstCallback()?.fallbackState()) as S
        }

        override fun invoke(state: S?) {
            deliver(state, false)
        }
    }

    class BiCallbackGroup<R, S : Any>(collate: Int, action: ActionRequest,
                                callback: Any?) : CallbackGroup<ResultCallback<R, S>>(collate, action, callback), ResultCallback<R, S> {

        fun deliver(result: R?, state: S?, done: Boolean) {
            this.drainCallbacks(done).forEach { cb ->
                cb.invoke(result, state)
            }
        }

        override fun defaultState(): S {
            @Suppress("UNCHECKED_CAST")
            return (firstCallback()?.defaultState()) as S
        }

        override fun invoke(result: R?, state: S?) {
            deliver(result, state, false)
        }
    }

    /** Contains information that will be sent to an action receiver endpoint. */
    data class Delivery<C : Any>(val action: ActionRequest,
                                 val intent: Intent?,
                                 val callback: CallbackGroup<C>?,
                                 val replyTo: Messenger?) {
        override fun toString(): String {
            return action.description
        }
    }

    /** Envelope info about a received action. */
    data class Envelope(
            val action: ActionRequest,
            /** Difference between the receive time and the dispatch time of the sender. */
            val time: Long,
            override val process: ProcessInfo,
            val exception: ActionException?,
            val replyTo: Messenger?
    ) : ProcessProvider {

        override fun toString(): String {
            return "$process: ${exception ?: action}"
        }
    }

    override fun toString(): String {
        return "$current; $callStack; p:$pending"
    }
}
