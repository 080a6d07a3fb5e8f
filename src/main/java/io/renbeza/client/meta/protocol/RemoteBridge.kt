/*
 * Connects this process to peers over Android Messenger. Outgoing Message2 objects pass through
 * sendRaw and dispatch, which convert them with the factory and send them to a remote Messenger.
 * Incoming Android messages reach a BridgeHandler, whose MessageCallback parses each one and hands
 * it either to a callback registered in PendingReplies or to the constructor's receiver. The
 * handler runs on a configured non-main looper or on a daemon BridgeThread, and looper, handler
 * and messenger are built lazily in that order, each needing the one before. Closed state is a
 * small bit set guarded by lock: fail sets one bit and tears down the registry, handler and thread
 * once, and a rejected enqueue sets another bit and sends the disconnect message.
 */
package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.message.getId
import io.renbeza.client.meta.message.getSequence
import android.os.DeadObjectException
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.PersistableBundle
import android.os.TransactionTooLargeException
import android.util.Log
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.resolveMinLevel
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.FifoCache
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.ValueCache
import io.renbeza.client.meta.process.isMainLooper
import io.renbeza.client.meta.process.postDelayedLogged
import io.renbeza.client.meta.process.postOrRun
import io.renbeza.client.meta.process.runOnHandlerIf
import io.renbeza.client.meta.process.runOnNamedThread
import java.lang.ref.WeakReference

/**
 * The factory supplies options, name and protocol and converts between Message2 and Android
 * messages. When set, disconnect builds a message for a rejected message id, and it is cleared
 * after the first call that completes. receiver gets incoming non-reply messages and unmatched
 * replies that carry non-fatal status errors; fail also calls it with a null message and the fatal
 * exception.
 */
class RemoteBridge(
    private val factory: MessageFactory,
    private var disconnect: ((MessageId) -> Message2?)? = null,
    private val receiver: (bridge: RemoteBridge, message: Message2?, exception: Exception?) -> Unit
) : Named, Loggable {

    private val options = factory.options
    override val log: Logger = options.log.plus("msg")
    override val name: String = factory.name

    /**
     * Holds pending reply callbacks: DispatchAttempt adds them, and MessageCallback, fail and the
     * registry delegates below consume them.
     */
    private val replyRegistry = PendingReplies(this)
    var idleSince: Long = 0L
        private set
    var activeSince: Long = 0L
        private set
    /**
     * Holds a reason stored by recordReason; when present, failWithReason uses it and toString
     * raises its alert.
     */
    private val tokens = ValueCache<String>()
    private val handlerCallback = MessageCallback()
    /**
     * Resolved on first use: a looper attached in init, otherwise the BridgeThread's looper, which
     * HandlerThread.getLooper waits for. thread!! holds because init starts a thread whenever it
     * attaches no looper.
     */
    private val lazyLooper = lazy { currentLooper ?: thread!!.looper }
    /**
     * Creating the handler forces the looper, and the messenger forces the handler, so the first
     * read of binder or isConnected builds the whole chain.
     */
    private val lazyHandler = lazy { BridgeHandler(this, log) }
    private val lazyMessenger = lazy { Messenger(handler) }
    /**
     * Records each incoming sequence together with whether it carried a status error; put returns
     * when it was last seen (0 if new) and that earlier error flag.
     */
    private var pendingReplies = FifoCache<SequenceNumber>()
    /**
     * Records outgoing sequences; put returns the previous send time, or 0 for a new sequence, and
     * dispatch treats a nonzero value as a repeated send.
     */
    private val sentSequences = FifoCache<SequenceNumber>()
    /**
     * Guards closedFlags in updateClosedFlags and isClosed.
     */
    private val lock = Any()

    // Closed-state bits: 1 once failed, 4 once the handler rejected a message.
    private var closedFlags = 0

    /**
     * Set after each send that did not throw, and on each received message that passes the status
     * check, so it covers traffic in both directions.
     */
    var lastSentAt = 0L
        private set
    /**
     * Same as lastSentAt, but strict messages leave it unchanged.
     */
    var lastSentAtAlt = 0L
        private set

    /**
     * Written on the bridge thread by onLooperPrepared and read from other threads by lazyLooper
     * and fail, hence volatile.
     */
    @Volatile
    private var currentLooper: Looper? = null

    // A dedicated daemon thread is started unless a non-main looper is configured.
    private val thread: BridgeThread?

    init {
        var looper = options.looper
        // A looper that isMainLooper accepts is dropped, so that configuration also gets a
        // dedicated thread.
        if (isMainLooper(looper)) {
            looper = null
        }
        if (looper == null) {
            val bridgeThread = BridgeThread()
            // Daemon status keeps this thread from holding the JVM open.
            bridgeThread.isDaemon = true
            bridgeThread.start()
            thread = bridgeThread
        } else {
            attachLooper(looper)
            thread = null
        }
    }

    val looper: Looper by lazyLooper
    val binder: IBinder get() = messenger.binder
    val handler: BridgeHandler by lazyHandler
    val messenger: Messenger by lazyMessenger

    /**
     * The later of idleSince and lastSentAt; for example, 100 and 250 give 250.
     */
    val lastActivity: Long
        get() = idleSince.coerceAtLeast(lastSentAt)

    val lastActivityAlt: Long
        get() = activeSince.coerceAtLeast(lastSentAtAlt)

    /**
     * Runs in init for a configured looper, or on the bridge thread from onLooperPrepared. With
     * isRetryEnabled, every message the looper dispatches is printed through log, which therefore
     * serves as the looper's Printer; fail removes it again.
     */
    private fun attachLooper(looper: Looper) {
        currentLooper = looper
        if (options.isRetryEnabled) {
            looper.setMessageLogging(log)
        }
    }

    val isRegistryEmpty: Boolean get() = replyRegistry.isEmpty()
    /**
     * Bridge name plus the identity hash of its looper; reading it forces the looper.
     */
    private fun label() = "${name}:l${System.identityHashCode(looper)}"

    /**
     * False for a null sequence; otherwise the registry's resend decides.
     */
    fun isPendingReply(remote: Messenger?, sequence: SequenceNumber?) =
        sequence != null && replyRegistry.resend(remote, sequence)

    /**
     * Every send path runs through here. dispatch returns a sequence, returns a MessageException,
     * or throws. Each failure becomes one MessageException, logged at error and returned as the
     * second element with a null sequence. DeadObjectException and TransactionTooLargeException
     * are caught before the generic Exception so they keep a remote flag: true for a dead peer,
     * false for an oversized transaction.
     */
    private fun sendRaw(message: Message2, remote: Messenger?, type: String): Pair<SequenceNumber?, MessageException?> {
        val result = try {
            dispatch(message, remote, type)
        } catch (e: DeadObjectException) { // the remote process has died
            MessageException(message, "__92968fb2c1800cbd099617d8f408ee0e__", e, remote = true)
        } catch (e: MessageException) {
            e
        } catch (e: TransactionTooLargeException) {
            MessageException(message, "__b387d3561abb1edb7a3ddd0fb977ee61b3e8ff74622615dd468ecefcf58635ceff5c13dbfb30a7c23929fdd1aa761db0__", e, remote = false)
        } catch (e: Exception) {
            MessageException(message, "__1994c714d9ec77fb2f3f5f3e85d68297__", e)
        }

        if (result is MessageException) {
            log.atLevel(Log.ERROR, result, "__70fb54561fbbfd175b815b8bf4a8c2f1__%s__d8a10940d00cbde12543bc5ab7f21016__%s", type, message)
            return null to result
        }

        // Anything that is not an exception is the sequence from dispatch, which can be null.
        return result as SequenceNumber? to null
    }

    /**
     * Null for a null sequence; otherwise the result of the registry's take for remote and
     * sequence.
     */
    fun hasPendingReply(remote: Messenger?, sequence: SequenceNumber?) =
        sequence?.let { replyRegistry.take(remote, it) }

    /**
     * The type label falls back on whether the sequence is a reply. Failures are logged in sendRaw
     * and show here only as a null result.
     */
    fun sendMessage(message: Message2, remote: Messenger?): SequenceNumber? {
        val messageType = message.option.type ?: when {
            message.sequence.reply -> "__f18a4a4725b7c4d5b923743834964ce4__"
            else -> "__6008239dd7390937208579edfd17f3b4__"
        }
        return sendRaw(message, remote, messageType).first
    }

    /**
     * Pings the binder of this bridge's own messenger, not a remote one.
     */
    fun pingRemote(): Boolean = messenger.binder.pingBinder()

    /**
     * Needs a live binder and a handler that is not disposed, whose bridge is still reachable, and
     * whose thread, if any, is not disposed.
     */
    val isConnected: Boolean
        get() = binder.isBinderAlive && handler.isUsable()

    /**
     * Returns the sent sequence on success and returns, rather than throws, a MessageException for
     * refusals. Exceptions from remote.send propagate to sendRaw.
     */
    private fun dispatch(
        message: Message2,
        remote: Messenger?,
        type: String
    ): Any? {
        // Once closed, only the label that handleDisconnect uses gets through, so the disconnect
        // message can still reach the peer after the handler rejected a message.
        if (isClosed() && type != "__c3c24c93b90ce040d9839c632832b56e__") {
            return MessageException(message, "__c1a3d3d81ade2f6bf786d848ea98b916__")
        }

        val sequenceNumber = message.sequence
        val timeSent = sentSequences.put(sequenceNumber).first
        // A nonzero previous time means this sequence was already sent. Secure mode refuses it;
        // otherwise it is logged with the elapsed milliseconds and sent again. For example, a
        // first send at 1000 and a repeat at 1350 log 350.
        if (timeSent != 0L) {
            val cause = MessageException(message, "__b387d3561abb1edb7a3ddd0fb977ee6139b2543cca5b9260c909f6b9482a0a80a751cf9f86e2216371994128766b5d94__: $sequenceNumber", remote = false)
            if (options.isSecure) {
                return cause
            }
            if (log.isEnabled(Log.WARN)) {
                val elapsed = System.currentTimeMillis() - timeSent
                logEntry(Log.WARN, log.format(cause, "__70fb54561fbbfd175b815b8bf4a8c2f1__%s__29b2129bfbbf48d642d8307a75b8eb99__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s", type, sequenceNumber, elapsed, sentSequences, message))
            }
        }
        if (remote != null) {
            // The factory builds the Android message from the payload and this bridge's messenger;
            // with isRetryEnabled that built message is logged as well.
            val replyReceiver = factory.toMessage(message, messenger)
            val minLevel = message.resolveMinLevel(Log.VERBOSE)
            if (log.isEnabled(minLevel)) {
                val entry = if (options.isRetryEnabled) {
                    log.format("__70fb54561fbbfd175b815b8bf4a8c2f1__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", type, message, replyReceiver)
                } else {
                    log.format("__70fb54561fbbfd175b815b8bf4a8c2f1__%s__25d894a16720952f1a404a4c94f4f265__%s", type, message)
                }
                logEntry(minLevel, entry)
            }
            remote.send(replyReceiver)

            // Timestamps move only after send returned without throwing.
            val now = System.currentTimeMillis()
            lastSentAt = now
            if (!message.isStrict) lastSentAtAlt = now

            if (sequenceNumber != null) {
                return sequenceNumber
            }
        }

        // Reached when there is no remote, or after sending a message whose sequence is null.
        return MessageException(message, "__0c37709f68277d4686468d8273a2391e__")
    }

    // Writes a formatted log entry, or a plain message, at the given level.
    private fun logEntry(level: Int, entry: Any?) {
        when (entry) {
            is LogEntry -> log.writeEntry(log.tag, level, entry)
            null -> Unit
            else -> log.write(log.tag, level, entry)
        }
    }

    /**
     * Turns any exception into a RemoteException2: a MessageException keeps its own remote flag,
     * and any other exception takes the argument. Only the call that first sets closed bit 1 tears
     * down, in this order: pending callbacks fail, receiver gets a null message with the
     * exception, the handler drops its queue, the thread quits safely, looper logging is removed,
     * and an info line is written. That call returns true; later calls return false.
     */
    fun fail(exception: Exception, remote: Boolean = false): Boolean {
        val fatalException = when (exception) {
            is RemoteException2 -> exception
            is MessageException -> RemoteException2(exception.message, exception, exception.remote)
            else -> RemoteException2(exception.message, exception, remote)
        }

        // For example, with bit 4 already set, setting 1 stores 5 and teardown runs; a second fail
        // finds 5 already containing 1, gets null and returns false.
        if (updateClosedFlags(1) != null) {
            replyRegistry.failAll(fatalException)
            receiver(this, null, fatalException)
            handler.markDisposed(fatalException)
            thread?.quit(fatalException)

            if (options.isRetryEnabled) {
                // Undoes the Printer that attachLooper installed.
                currentLooper?.setMessageLogging(null)
            }

            if (log.isEnabled(Log.INFO)) {
                logEntry(Log.INFO, log.format(fatalException, "__b83640784eb7d3cfd20be9c8ed7e21594901f34451065ffeda49a26b2bfd1a02__%s__563119c54c4a0db34cf800bf9804b698__%s", exception.message, this))
            }
            return true
        }

        return false
    }

    /**
     * Delegates to the registry's removeAll for remote.
     */
    fun registryFlagOf(remote: Messenger?) =
        replyRegistry.removeAll(remote)

    /**
     * Delegates to the registry's removeByTag for remote and tag.
     */
    fun registryTagOf(remote: Messenger?, tag: String?) =
        replyRegistry.removeByTag(remote, tag)

    /**
     * Sends to the remote stored in the reply itself, under the reply label.
     */
    fun sendReply(reply: Message2): SequenceNumber? {
        return sendRaw(reply, reply.remote, "__f18a4a4725b7c4d5b923743834964ce4__")
            .first
    }

    /**
     * A null remote fails at once through the callback, with no registration and a null return.
     * Otherwise a DispatchAttempt registers the callback and sends.
     */
    fun sendWithTimeout(message: Message2, remote: Messenger?, replyTimeout: Long = options.timeout, reply: (bridge: RemoteBridge?, message: Message2?, exception: Exception?) -> Unit): SequenceNumber? {
        if (remote == null) {
            reply(this, null, MessageException(message, "no remote"))
            return null
        }
        return DispatchAttempt(message, remote, replyTimeout, reply).attemptSend()
    }

    /**
     * Builds a reply to message with the factory, using protocol or else the message's own
     * protocol, and sends it to message.remote. The label names the original message.
     */
    fun sendWithProtocol(message: Message2, reply: Map<TypedKey<PersistableBundle>, PersistableBundle>, protocol: ProtocolVersion? = null): SequenceNumber? {
        return sendRaw(factory.reply(message, reply, protocol ?: message.protocol, null), message.remote, "__819b1ed439f07950f6262c7312d28811__ $message").first
    }

    /**
     * Builds a request from id, data, protocol and tag, then registers reply for it and sends, as
     * sendWithTimeout does.
     */
    fun sendAndWait(id: MessageId, data: Map<TypedKey<PersistableBundle>, PersistableBundle>, remote: Messenger?, protocol: ProtocolVersion = factory.protocol, replyTimeout: Long = options.timeout, tag: String? = null, reply: (bridge: RemoteBridge?, message: Message2?, exception: Exception?) -> Unit) =
        sendWithTimeout(factory.request(id, data, protocol, tag), remote, replyTimeout, reply)

    /**
     * Builds the same request but sends it without a reply callback, so a failure shows only as
     * null.
     */
    fun sendRequest(id: MessageId, data: Map<TypedKey<PersistableBundle>, PersistableBundle>, remote: Messenger?, protocol: ProtocolVersion = factory.protocol, tag: String? = null) =
        sendMessage(factory.request(id, data, protocol, tag), remote)

    fun cancelCallback(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /**
     * Runs block on the bridge handler after delay milliseconds through postDelayedLogged, with
     * name used for logging.
     */
    fun postDelayed(delay: Long = 0, name: String? = null, block: () -> Unit) =
        handler.postDelayedLogged(delay, log, name) { block() }

    /**
     * Delegates to postOrRun with the bridge handler, log and name.
     */
    fun post(name: String? = null, block: () -> Unit) =
        handler.postOrRun(log, name, block)

    /**
     * Stores reason in tokens; a later failWithReason prefers it over its own.
     */
    fun recordReason(reason: String) {
        tokens.update(reason)
    }

    /**
     * A recorded reason wins and is always reported with remote set to true. The reason lambda
     * runs, and the remote argument counts, only when no reason is recorded. The result is fail's
     * in both cases.
     */
    fun failWithReason(remote: Boolean = false, reason: () -> String): Boolean {
        val recorded = tokens.payload
        val (msg, fatal) = if (recorded != null) {
            recorded to true
        } else {
            reason() to remote
        }

        return fail(RemoteException2(msg, null, fatal))
    }

    /**
     * Like sendMessage, but rethrows the MessageException from sendRaw after it has been logged,
     * so the caller sees why the send failed.
     */
    fun sendAndThrow(message: Message2, remote: Messenger?): SequenceNumber? {
        val messageType = message.option.type ?: when {
            message.sequence.reply -> "__f18a4a4725b7c4d5b923743834964ce4__"
            else -> "__6008239dd7390937208579edfd17f3b4__"
        }
        val (result, cause) = sendRaw(message, remote, messageType)
        if (cause != null) {
            throw cause
        }
        return result
    }

    // Sets the given bits; returns null if all of them were already set.
    private fun updateClosedFlags(flags: Int): Int? {
        // With current 0, any flags count as new. For example, current 1 with flags 1 returns
        // null, and current 1 with flags 4 stores and returns 5. Flags 0 just returns the current
        // value.
        synchronized(lock) {
            val current = closedFlags
            val unchanged = when {
                current == 0 -> false
                flags == 0x0 -> false
                // Parsed as (current and flags) == flags, because the infix and binds tighter than
                // ==.
                current and flags == flags -> true
                else -> false
            }

            val updated = flags or current
            closedFlags = updated
            return if (unchanged) null else updated
        }
    }

    /**
     * Closed flags print as at least three binary digits, for example 5 as c:101 and 1 as c:001.
     * The handler's disposal reason appears only when no token is recorded, and alert is raised
     * when the bridge is closed or a token exists.
     */
    override fun toString(): String {
        val tag = tokens.payload
        return describeArgs(
            isConnected,
            tag,
            handler.describe(tag == null),
            when (closedFlags) {
                0 -> null
                else -> "c:${buildString {
                    append(closedFlags.toString(2))
                    while (length < 3) {
                        insert(0, '0')
                    }
                }}"
            }, alert = isClosed() || tokens.isPresent())
    }

    /**
     * True when any closed bit is set or the connection is gone, so a bridge whose handler was
     * disposed or whose thread ended counts as closed even with flags 0.
     */
    fun isClosed(): Boolean = synchronized(lock) {
        when {
            closedFlags != 0 -> true
            !isConnected -> true
            else -> false
        }
    }

    /**
     * Hosts the bridge's looper when none is configured; it is named after the bridge and runs
     * inside runOnNamedThread.
     */
    private inner class BridgeThread : HandlerThread(this@RemoteBridge.name), Disposable {

        @Volatile
        private var disposeReason: String? = null

        /**
         * HandlerThread calls this on the new thread once its looper exists; it publishes that
         * looper to currentLooper.
         */
        override fun onLooperPrepared() = attachLooper(looper)

        /**
         * Only the first reason is kept. quitSafely still delivers messages that are already due
         * and drops those scheduled later.
         */
        fun quit(reason: RemoteException2) {
            if (disposeReason == null) {
                disposeReason = reason.message
                looper.quitSafely()
            }
        }

        /**
         * True after quit, once the thread has died, or while threadId is still -1. The only
         * non-disposed case is a live thread with a real id and no reason.
         */
        override val disposed: Boolean
            get() = when {
                disposeReason != null -> true
                !isAlive -> true
                threadId != -1 -> false
                else -> true
            }

        override fun run() {
            this@RemoteBridge.runOnNamedThread(name = "msg") { super.run() }
        }

        override fun toString(): String {
            val threadName = name
            return describeArgs(
                label(),
                threadName.takeIf { it != this@RemoteBridge.name },
                disposeReason
            )
        }

        /**
         * Quits the looper at once with HandlerThread.quit, then logs the thread and the bridge,
         * at verbose while the bridge is open or at error once it is closed. It then sets closed
         * bit 2 and returns updateClosedFlags's result, which is null if bit 2 was already set.
         */
        private inner class StatusCodeSupplier(private val o: RemoteBridge) : () -> Int? {
            override fun invoke(): Int? {
                quit()

                val log = o.log
                val level = if (!o.isClosed()) 2 else 6
                if (log != null && log.isLoggable(level)) {
                    val entry = log.message("__6ee22c8eede210f8a380a8f00588d673ecd538de05a34934c125148bcc90a879__%s__563119c54c4a0db34cf800bf9804b698__%s", this@BridgeThread, o)
                    if (entry is LogEntry) {
                        log.logEntry(log.tag(), level, entry)
                    } else if (entry != null) {
                        log.logMessage(log.tag(), level, entry)
                    }
                }

                return o.updateClosedFlags(2)
            }
        }
    }

    /**
     * Dispatches on the bridge's looper to its MessageCallback and reaches the bridge only through
     * a weak reference. Each method therefore copes with the bridge being gone: isUsable returns
     * false, and sendMessageAtTime skips the disconnect.
     */
    class BridgeHandler(bridge: RemoteBridge, private val log: Logger) : Handler(bridge.looper, bridge.handlerCallback), Named, Disposable {

        private val bridgeRef = WeakReference(bridge)
        private val bridge: RemoteBridge? get() = bridgeRef.get()

        /**
         * Resolved on first read and then kept; it is "?" if the bridge was already gone at that
         * point.
         */
        override val name: String by lazy(LazyThreadSafetyMode.NONE) {
            bridge?.name ?: "?"
        }

        /**
         * Set once by markDisposed; a non-null value means disposed.
         */
        @Volatile
        var reason: String? = null
            private set

        override val disposed: Boolean
            get() = reason != null

        fun isUsable(): Boolean {
            val bridge = bridge ?: return false
            if (reason != null) return false

            val localThread = bridge.thread
            if (localThread != null && localThread.disposed) return false

            return true
        }

        /**
         * Only the first call records the reason and removes every pending message and callback of
         * this handler; later calls keep the first reason.
         */
        fun markDisposed(reason: Exception) {
            when (this.reason == null) {
                true -> {
                    this.reason = reason.message
                    removeCallbacksAndMessages(null)
                }
                else -> Unit
            }
        }

        /**
         * For example, a handler named a, disposed with reason gone, gives "!a (gone)" when
         * withReason is true and "!a" otherwise.
         */
        fun describe(withReason: Boolean): String {
            var desc: String = when (disposed) {
                true -> "!" + name
                else -> name
            }
            reason?.let {
                if (withReason) desc += " ($it)"
            }
            return desc
        }

        /**
         * Android's Handler routes sendMessage, sendMessageDelayed and post through this method,
         * so a rejected enqueue from any of them is caught here.
         */
        override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
            // The id, sequence and replyTo are read before enqueueing because a message the queue
            // rejects while its looper is quitting gets recycled, which clears its fields.
            val messageId = getId(msg)
            val sequence = getSequence(msg)
            val replyTo = msg.replyTo
            // The queue refuses a message when its looper is quitting. The first refusal disposes
            // the handler with an IllegalStateException logged at error; later refusals only warn
            // with the stored reason. In both cases the bridge, if still reachable, sets a closed
            // bit and may send its disconnect message to the refused message's replyTo.
            if (!super.sendMessageAtTime(msg, uptimeMillis)) {
                val bridgeRef = bridge
                val reason = reason
                // Shows the bridge thread, or the looper label when a configured looper is in use,
                // or "?" without a bridge.
                val thread = bridgeRef?.thread ?: bridgeRef?.label() ?: "?"
                val describedBridge = bridgeRef?.toString() ?: "no bridge"
                if (reason == null) {
                    val cause = IllegalStateException("__29e8999b19ed5c6f053d4ec57524241e71a9869e8a3e14e9d38e7d8c45587451__: $thread - $describedBridge")
                    log.atLevel(Log.ERROR, cause, "__90b96776da296362c341a5168fb574db4a7577e1ccb4ef810a200444ad993718f4e2295937514b0df279026791a61ea7__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", messageId, sequence, thread, "$describedBridge: ${cause.message}")
                    markDisposed(cause)
                } else {
                    log.atLevel(Log.WARN, "__90b96776da296362c341a5168fb574db4a7577e1ccb4ef810a200444ad993718f4e2295937514b0df279026791a61ea7__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", messageId, sequence, thread, "$describedBridge: $reason")
                }

                bridgeRef?.handleDisconnect(messageId, replyTo)
                return false
            }
            return true
        }

        override fun toString() = describe(false)
    }

    /**
     * Sets closed bit 4, then asks disconnect for a message for the refused id and sends it to
     * replyTo under the label dispatch still accepts when closed. disconnect is cleared only when
     * the call completes, so after a throwing callback it remains for the next refusal; the
     * exception is logged, not rethrown.
     */
    private fun handleDisconnect(messageId: MessageId, replyTo: Messenger?) {
        updateClosedFlags(4)
        try {
            disconnect?.invoke(messageId)?.let { sendRaw(it, replyTo, "__c3c24c93b90ce040d9839c632832b56e__") }
            disconnect = null
        } catch (cause: Exception) {
            log.atLevel(Log.ERROR, cause, "__90b96776da296362c341a5168fb574db4a7577e1ccb4ef810a200444ad993718f4e2295937514b0df279026791a61ea7__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", messageId, "__c3c24c93b90ce040d9839c632832b56e__", replyTo ?: "?", this)
        }
    }

    /**
     * Builds a handler for this bridge the same way lazyHandler does.
     */
    private inner class HandlerFactory : () -> BridgeHandler {
        override fun invoke(): BridgeHandler {
            return BridgeHandler(this@RemoteBridge, log)
        }
    }

    /**
     * Measures the wait for looper in milliseconds. Only waits above 50 ms are logged, at debug
     * level: a 70 ms wait is logged and a 30 ms one is not.
     */
    private inner class LooperProvider : () -> Looper? {
        override fun invoke(): Looper? {
            val start = System.currentTimeMillis()
            // Spin until the bridge thread has published its looper.
            while (looper == null) {
            }

            val delay = System.currentTimeMillis() - start

            if (delay > 50) {
                val log = this@RemoteBridge.log
                if (log != null && log.isLoggable(3)) {
                    val entry = log.message("__fcaf34a60c1e5c6994335b590a5e3468__%d__25820ec8023785470ff87b125fecc281aa79cad25a8abd550bdae47ece4a273e__%s", delay, this@RemoteBridge)
                    if (entry is LogEntry) {
                        log.logEntry(log.tag(), 3, entry)
                    } else if (entry != null) {
                        log.logMessage(log.tag(), 3, entry)
                    }
                }
            }
            return looper
        }
    }

    /**
     * Wraps the bridge handler in a new Messenger, as lazyMessenger does.
     */
    private inner class MessengerFactory : () -> Messenger {
        override fun invoke(): Messenger {
            return Messenger(handler)
        }
    }


    /**
     * Handles the incoming messages of this bridge.
     */
    inner class MessageCallback : Handler.Callback {
        override fun toString(): String {
            return name
        }

        /**
         * Runs on the bridge looper for each dispatched message. A fatal status ends handling. A
         * reply with a registered callback goes to that callback. Everything else goes to
         * receiver, except unmatched replies without error, which are only logged. Returns
         * isClosed, so Android's Handler runs its own handleMessage only while the bridge is open.
         */
        override fun handleMessage(msg: Message): Boolean {
            run {
                val m = factory.parse(msg)
                val errors = m.statusCode
                val hadErrors: Boolean

                if (errors != FLAG_NONE) {
                    // A set FLAG_ONE or FLAG_FOUR bit makes the status fatal; other nonzero bits
                    // are logged and handling continues. The status prints as at least five binary
                    // digits, for example 3 as sc:00011.
                    val fatal = (errors and FLAG_ONE) == FLAG_ONE || (errors and FLAG_FOUR) == FLAG_FOUR
                    val err = if (fatal) {
                        "__4c313fe8e22c970c58b1142f65e0dc46__"
                    } else {
                        "__c4bced54952d0d5d25eeba53f384db09__"
                    }

                    log.log(
                            Log.ERROR,
                            "__04210c325547ab2c86c12adbf42fb5ba9e663ea8b4acdc1dd77c32aaea1a48d4__%s__251e2eb295ba40cf8b66ee094e0b48e3__%s__563119c54c4a0db34cf800bf9804b698__%s",
                            err, "sc:" + Integer.toBinaryString(errors).padStart(5, '0'), msg
                    )

                    // Fatal errors end the handling here.
                    if (fatal) {
                        return@run
                    }
                    hadErrors = true
                } else {
                    hadErrors = false
                }

                // Record the time the incoming message was received.
                val now = System.currentTimeMillis()
                // dispatch writes this field too, so it reflects the latest traffic in either
                // direction.
                lastSentAt = now

                // Non-strict messages also update the alternative timestamp.
                if (!( m.option.strict )) {
                    lastSentAtAlt = now
                }

                // Update LRU cache with the last seen message sequence
                val error = m.statusCode != FLAG_NONE
                val sequence = m.sequence
                // Returns when this sequence was last seen (0 if new) and whether it had an error
                // then. Here error always equals hadErrors, because fatal statuses have already
                // returned.
                val (lastSeenAt, wasError) = pendingReplies.put(sequence, error)

                val hasSeen = lastSeenAt != 0L
                // Errors log at error. A first clean receipt uses the message's own minimum level,
                // debug by default. A clean repeat of a seen sequence, for example the same
                // sequence arriving twice without status bits, logs at warn.
                var logLevel = when {
                    hadErrors -> Log.ERROR
                    hasSeen && wasError != true && error -> Log.ERROR   // seen it before without error, now with error.
                    !hasSeen && !error -> m.resolveMinLevel(Log.DEBUG)  // never seen it before, no error
                    else -> Log.WARN
                }

                // Whether the raw message is included in the log entries
                val options = m.option
                val isVerbose = when {
                    options.verbose -> true
                    this@RemoteBridge.options.isRetryEnabled -> true
                    hadErrors -> true
                    else -> false
                }

                // Reply sequences look up their callback with takeReceiver; it is used only when
                // marked occurred and holding a function.
                if (m.sequence.reply) {
                    // this is a request
                    val callback = replyRegistry.takeReceiver(m)
                    val isOccurred = callback?.isOccurred == true
                    // Milliseconds since the callback entry occurred, shown in the log line.
                    val elapsed = callback?.timeSinceOccurredMillis()
                    val function = callback?.value
                    if (isOccurred && function != null) {
                        // there was a callback
                        if (log.isLoggable(logLevel)) {
                            val type = m.option.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
                            val entry: Any? = if (isVerbose) {
                                if (hasSeen) {
                                    log.buildMessage(
                                            "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__d4b979c8b87059af36cd99c486b40184__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                            type,
                                            now - lastSeenAt,
                                            elapsed, sequence, pendingReplies,
                                            m, msg
                                    )
                                } else {
                                    log.buildMessage(
                                            "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__2ed1494f0e65404a2aa45426e1105d95__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                            type,
                                            elapsed, m, msg
                                    )
                                }

                            } else if (hasSeen) {
                                log.buildMessage(
                                        "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__d4b979c8b87059af36cd99c486b40184__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                        type,
                                        now - lastSeenAt,
                                        elapsed, sequence, pendingReplies,
                                        m
                                )
                            } else {
                                log.buildMessage(
                                        "__8e29cdc3dfe1233f272098e7bed19166__%s__81a91850b70720e7695b775e75699e8b__%d__2ed1494f0e65404a2aa45426e1105d95__%s",
                                        type,
                                        elapsed, m
                                )
                            }

                            when (entry) {
                                is LogEntry -> log.log2(log.tag, logLevel, entry)
                                null -> {}
                                else -> log.logTo(log.tag, logLevel, entry)
                            }
                        }

                        // The callback consumes the reply, so receiver is not called for it.
                        function.invoke(this@RemoteBridge, m, null)
                        return@run

                    }

                    // there was no callback found
                    if (logLevel != Log.ERROR && m.option.lenient) {
                        logLevel = Log.VERBOSE
                    }

                    if (log.isLoggable(logLevel)) {
                        val type = m.option.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
                        val entry: Any? = if (isVerbose) {
                            if (hasSeen) {
                                log.buildMessage(
                                        "__db8866a1ee9297b8ee39d386881aa7e7__%s__29b2129bfbbf48d642d8307a75b8eb99__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                        type, sequence, now - lastSeenAt, pendingReplies, m, msg, isOccurred
                                )
                            } else {
                                log.buildMessage(
                                        "__db8866a1ee9297b8ee39d386881aa7e7__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                        type, m, msg, isOccurred
                                )
                            }
                        } else if (hasSeen) {
                            log.buildMessage(
                                    "__db8866a1ee9297b8ee39d386881aa7e7__%s__29b2129bfbbf48d642d8307a75b8eb99__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                    type, sequence, now - lastSeenAt, pendingReplies, m
                            )
                        } else {
                            log.buildMessage(
                                    "__db8866a1ee9297b8ee39d386881aa7e7__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                    type, m
                            )
                        }

                        when (entry) {
                            is LogEntry -> log.log2(log.tag, logLevel, entry)
                            null -> {}
                            else -> log.logTo(log.tag, logLevel, entry)
                        }
                    }

                    // Unmatched replies without error stop here and never reach receiver.
                    // Erroneous ones fall through at the logger's default level, or warn.
                    if (logLevel != Log.ERROR) {
                        return@run
                    }

                    logLevel = log.delegate.options.defaultLevel ?: Log.WARN
                }

                // Non-reply messages, and erroneous unmatched replies, are logged at logLevel and
                // then given to receiver.
                if (log.isLoggable(logLevel)) {
                    val entry: Any? = if (isVerbose) {
                        if (hasSeen) {
                            log.buildMessage(
                                    "__a5e76a6c886f4ff45ac884e30a9e4b7f__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                                    sequence, now - lastSeenAt, pendingReplies, m, msg
                            )
                        } else {
                            log.buildMessage(
                                    "__2cf4f482523f412ae4c7882222e87dd9__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                    m, msg
                            )
                        }
                    } else if (hasSeen) {
                        log.buildMessage(
                                "__a5e76a6c886f4ff45ac884e30a9e4b7f__%s__7e574f91ccbb96f6c68001cd5055a105__%d__d032db0f4c538d25e407df33ee7a1d45__%s__563119c54c4a0db34cf800bf9804b698__%s",
                                sequence, now - lastSeenAt, pendingReplies, m
                        )
                    } else {
                        log.buildMessage("__2cf4f482523f412ae4c7882222e87dd9__%s", m)
                    }

                    when (entry) {
                        is LogEntry -> log.log2(log.tag, logLevel, entry)
                        null -> {}
                        else -> log.logTo(log.tag, logLevel, entry)
                    }
                }

                // the message was not handled by a callback -> report that this occurred
                receiver(this@RemoteBridge, m, null)
            }

            return isClosed()
        }
    }

    /**
     * Encapsulates one dispatch attempt of a message.
     *
     * @param requestMsg the message to dispatch.
     * @param messenger the messenger to dispatch to.
     * @param timeout the timeout registered together with the callback.
     * @param callback the callback, registered on a successful dispatch or invoked with the error
     * on a failed one.
     */
    internal inner class DispatchAttempt(
            private val requestMsg: Message2,
            private val messenger: Messenger,
            private val timeout: Long,
            private val callback: (RemoteBridge, Message2?, Exception?) -> Unit
    ) : () -> SequenceNumber? {

        /**
         * The callback stays registered only when sendRaw returns a sequence. On failure it is
         * invoked at once with the error, so each attempt ends in exactly one of the two.
         */
        fun attemptSend(): SequenceNumber? {
            // The label carries the command and the timeout, so it never equals the disconnect
            // label, and a closed bridge refuses this send.
            val cmdName = requestMsg.option.type ?: "__f18a4a4725b7c4d5b923743834964ce4__"
            val logMessage =  "__4fe730382f7779dec69ddb8eebb38e93__ $cmdName < $timeout"

            // Registered before the send: a quick peer's reply may arrive before sendRaw returns.
            replyRegistry.sendWithTimeout(messenger, requestMsg, timeout, callback)
            val (seq, error) = sendRaw(requestMsg, messenger, logMessage)

            return if (seq != null) {
                seq

            } else {
                // The registration is taken back before the callback receives the error.
                replyRegistry.take(messenger, requestMsg.sequence)
                callback.invoke(this@RemoteBridge, null, error)
                null
            }
        }

        /**
         * Lets the attempt serve as a function value; each call registers the callback again and
         * sends again.
         */
        override fun invoke(): SequenceNumber? {
            return attemptSend()
        }
    }
}
