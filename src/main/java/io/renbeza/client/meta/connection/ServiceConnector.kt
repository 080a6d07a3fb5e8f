/*
 * Binds an Android service by trying candidate intents one at a time until one binds or none are
 * left. bindTo fills the IntentQueue from options.intentSource, and doBind calls
 * Context.bindService on the first intent with a shared Connection. When no bind is accepted,
 * bindDelegate records the failure, drops that intent and calls doBind again; an empty queue posts
 * a FailureReport on the main looper. Connection receives the platform callbacks, caches the typed
 * binder and passes the first ConnectionState to BindAttempt on a named thread. bindRequests and
 * unbindRequests mark a started and an accepted bind; unbind clears both along with the
 * connection.
 */
package io.renbeza.client.meta.connection

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.process.toBinaryString
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import io.renbeza.client.meta.bundle.RemoteIntentRouter
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.meta.bundle.PackageOptions
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.PointInTime
import io.renbeza.client.meta.process.ValueCache
import io.renbeza.client.meta.process.findCause
import io.renbeza.client.meta.process.postDelayedOn
import io.renbeza.client.meta.process.runOnMainLooper
import io.renbeza.client.meta.process.runOnNamedThread
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.Levelable

class ServiceConnector<C : BoundService> constructor(
        internal val options : ServiceDescriptor,
        internal val delegate : ServiceCallback<C>,
) {

    companion object {
        /**
         * Factory methods of ServiceConnectors.
         */
        @JvmField val factory = Factory()
    }

    /**
     * Each builder uses the delegate's name when it implements Named and null otherwise.
     * bindTimeout defaults to 5000 ms and bindFlags to 0; bindFlags() adds that value to its fixed
     * flags.
     */
    class Factory {

        /**
         * Application context and logger handed to [ServiceDescriptor.forIntent].
         */
        class AppContext(
                val application : Context,
                val log : Logger
        )

        /**
         * Binds to one given intent; the Context and Logger are wrapped in the nested AppContext
         * for ServiceDescriptor.forIntent.
         */
        fun <C : BoundService> createForIntent(
                context: Context, log : Logger,
                intent : Intent,
                delegate : ServiceCallback<C>,
                bindTimeout: Long = 5000L,
                bindFlags: Int = 0
    ) : ServiceConnector<C> {
            val application = AppContext(context, log)
            return ServiceConnector(
                    ServiceDescriptor.forIntent(
                            (delegate as? Named)?.name,
                            application, intent, bindTimeout, bindFlags
                    ),
                    delegate
            )
        }

        /**
         * Uses a fixed list of candidate intents together with the package options.
         */
        fun <C : BoundService> createFromOptions(
                options : PackageOptions,
                intents : List<Intent>,
                delegate : ServiceCallback<C>,
                bindTimeout: Long = 5000L,
                bindFlags: Int = 0
        ) : ServiceConnector<C> {
            return ServiceConnector(
                    ServiceDescriptor.forIntents(
                            options,
                            (delegate as? Named)?.name,
                            bindTimeout,
                            bindFlags,
                            intents
                    ),
                    delegate
            )
        }

        fun <C : BoundService> createFromResolver(
                resolver: RemoteIntentRouter<Service>,
                delegate: ServiceCallback<C>,
                bindTimeout: Long = 5000L,
                bindFlags: Int = 0
        ) : ServiceConnector<C> {
            return ServiceConnector(
                    ServiceDescriptor.forResolver(
                            resolver.options,
                            (delegate as? Named)?.name,
                            bindTimeout,
                            bindFlags,
                            resolver
                    ),
                    delegate
            )
        }

    }

    /**
     * Locale.US keeps the lowercasing independent of the device locale. The tag names each
     * Connection and is the prefix describe adds when prefix is false.
     */
    val tag = options.name.lowercase(Locale.US)
    /**
     * Passes a map from the ComponentName and Intent classes to formatters, so those arguments in
     * this connector's messages get their own rendering.
     */
    internal val log = options.log.withConverters2(mapOf(
            ComponentName::class.java to ComponentFormatter(this),
            Intent::class.java to IntentFormatter()
    ))

    /**
     * Holds the intent of the latest bind attempt. It is set just before bindService and cleared
     * on SecurityException and by unbind; while it is present, unbind also calls unbindService.
     */
    internal val bindRequests = ValueCache<Intent>()
    /**
     * Set only after bindService accepts an intent. While it is present, bindTo starts nothing; if
     * it is still empty after an attempt, doBind treats the bind as failed.
     */
    internal val unbindRequests = ValueCache<Intent>()

    /**
     * Created by the first doBind and reused by later attempts until unbind sets it back to null.
     */
    private var connection : Connection? = null

    private val intentQueue = IntentQueue()

    /**
     * Example: options.bindFlags 0 on API 33 gives BIND_AUTO_CREATE or BIND_IMPORTANT; on API 34
     * and above, BIND_ALLOW_ACTIVITY_STARTS is added too.
     */
    fun bindFlags() : Int {
        var flags = Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT or options.bindFlags
        if (Build.VERSION.SDK_INT >= 34) flags = flags or Context.BIND_ALLOW_ACTIVITY_STARTS
        return flags
    }

    /**
     * Lets the caller report a connected binder so the queue can record or pin its component;
     * IntentQueue.update shows what lock changes.
     */
    fun setConnection(connection: C, lock: Boolean = true) {
        intentQueue.update(connection, lock)
    }

    /**
     * With nullIfDisposed false, a disposed holder's binder is still returned; with no holder the
     * result is null either way.
     */
    fun getConnection(nullIfDisposed: Boolean = true): C? {
        val holder = connection
        if (nullIfDisposed && (holder == null || holder.disposed)) {
            return null
        }
        return holder?.binder
    }

    /**
     * Without a reason and with a non-disposed binder, the callback runs at once on the calling
     * thread, and the live unbindRequests is returned instead of a snapshot. A reason goes through
     * bindDelegate and counts as a failure of the current intent; otherwise bindTo refills the
     * queue from arg. The Int is the intent count from the last refill.
     */
    fun reconnectAfter(reconnectReason: Any? = null, arg: Any? = null, callback: (ComponentName?, C?, Exception?) -> Unit) : Pair<PointInTime<Intent?>, Int> {
        if (reconnectReason == null) {
            val bound = getConnection()
            if (bound != null) {
                callback(bound.component, bound, null)
                return Pair(unbindRequests, intentQueue.count)
            }
        }
        val delegate = BindingCallback(callback, this)
        val last = (if (reconnectReason != null) {
            bindDelegate(delegate, reconnectReason)
        } else {
            bindTo(arg, delegate)
        })
        return Pair(last, intentQueue.count)
    }

    fun reconnectWith(arg: Any? = null, callback : (ComponentName?, C?, Exception?) -> Unit) : Pair<PointInTime<Intent?>, Int> {
        return reconnectAfter(null, arg, callback)
    }

    fun reconnect(callback : (ComponentName?, C?, Exception?) -> Unit) : Pair<PointInTime<Intent?>, Int> {
        return reconnectAfter(null, null, callback)
    }

    /**
     * Returns true only when unbindService was called and did not throw; it also returns false
     * when nothing was started or accepted.
     */
    fun unbindWithReason(reason : String) : Boolean {
        return unbind(reason)
    }

    fun unbindWithError(reason : Throwable) : Boolean {
        return unbind(reason)
    }

    /**
     * Turns a reason into text that starts in lower case; a Throwable gives its message, or its
     * class name when it has none. prefix true adds the queue's component description, false adds
     * tag and null adds nothing, and no prefix is added when the text already starts with tag or
     * that description. Example: tag player, reason Timeout and prefix false give player timeout.
     * The Exception is returned only when the reason is one.
     */
    internal fun describe(reason: Any, prefix: Boolean?) : Pair<String, Exception?> {
        var r = if (reason is Throwable)
            uncapitalize(reason.message) ?: reason::class.java.name
        else
            uncapitalize(reason.toString()).orEmpty()
        val intentName = intentQueue.describeComponent(null)
        val prefixName = if (prefix == true) intentName else if (prefix == false) tag else null
        if (prefixName != null && !r.startsWith(tag)) {
            if (intentName == null || !r.startsWith(intentName)) {
                r = "$prefixName $r"
            }
        }
        val ex = reason as? Exception
        return Pair(r, ex)
    }

    // Lower-cases the first letter, unless the text starts with two capitals such as an acronym.
    private fun uncapitalize(reason: String?) : String? {
        if (reason == null) {
            return null
        }
        // Example: URL missing stays as it is, Bind lost becomes bind lost, and an empty string
        // comes back empty.
        if (Regex("^[A-Z][A-Z]").find(reason) != null) {
            return reason
        }
        if (reason.isNotEmpty()) {
            return reason[0].toString().lowercase(Locale.ROOT) + reason.substring(1)
        }
        return reason
    }

    /**
     * Does nothing and returns false unless a bind was started or accepted.
     */
    internal fun unbind(reason : Any) : Boolean {
        val wasBinding = bindRequests.isPresent()
        val wasUnbinding = unbindRequests.isPresent()
        if (!wasBinding && !wasUnbinding) {
            return false
        }
        val r = describe(reason, null)
        var reasonText = r.first
        var ex = r.second
        // Cleared before unbindService, so the next bindTo can bind again even if that call
        // throws.
        unbindRequests.reset()
        var unbound = false
        val h = connection
        // unbindService is called only when a started bind is recorded; otherwise only the death
        // link is removed below.
        if (wasBinding) {
            if (log.isEnabled(Log.INFO)) {
                log.emit(Log.INFO, log.format("__5c5f249f62c77047b54efe1081b3dddade7aac624e6a8c9ffdf1d9877434c59f__%s__563119c54c4a0db34cf800bf9804b698__%s", this, h))
            }
            bindRequests.reset()
            if (h != null) {
                try {
                    options.context.unbindService(h)
                    unbound = true
                } catch (e: Exception) {
                    log.log(Log.ERROR, e, "__ed58626aeb48719e989c2a511e293074759e8e3d0be3cab50c81faad0e8cc045__%s__36fa4ba73a1cc7ef328a4678b1e8b9e5__%s__563119c54c4a0db34cf800bf9804b698__%s", reasonText, h.binder ?: "?", this)
                }
            }
        }
        // unlink runs whatever happened above, and its result decides whether the exception goes
        // into the log line.
        val unlinked = h?.unlink() ?: false
        if (h != null && log.isEnabled(Log.INFO)) {
            if (!unlinked) ex = null
            log.emit(Log.INFO, log.format(ex, "__1b3d625102b2d104075e432064e64927e00e7b67803ed48009d44482f8b8cb7f__%s__36fa4ba73a1cc7ef328a4678b1e8b9e5__%s__563119c54c4a0db34cf800bf9804b698__%s", reasonText, h, this))
        }
        // Dropping the holder makes the next doBind create a fresh Connection.
        connection = null
        return unbound
    }

    /**
     * The default reason is a String, so recordFailure finds no ConnectionState and never takes
     * its one-time retry for it. When recordFailure asks for another bind, the old binding is
     * released first, and doBind is told whether the same intent is retried; otherwise only a
     * warning is logged.
     */
    internal fun bindDelegate(delegate: ServiceCallback<C>, reason: Any = "__f770227bb8f83bf5bad89038c45f6f5c__") : PointInTime<Intent?>  {
        val (reset, rebind) = intentQueue.recordFailure(reason)
        if (reset) {
            unbind(reason)
            doBind(delegate, rebind)
        } else {
            log.log(Log.WARN, "__0a9cc4c1241abbf6f2aefd867614493d5b2fba3aa0e28da2fdb224c1971146b4__%s__563119c54c4a0db34cf800bf9804b698__%s", reason, this)
        }
        return unbindRequests.snapshot()
    }

    /**
     * While an accepted bind is outstanding, this only returns the snapshot. Otherwise the queue
     * is replaced from arg, which also clears earlier failure reasons, and binding starts with the
     * first intent.
     */
    fun bindTo(arg: Any? = null, delegate : ServiceCallback<C> = this.delegate) : PointInTime<Intent?> {
        if (unbindRequests.isEmpty()) {
            intentQueue.enqueueArgs(arg)
            doBind(delegate)
        }
        return unbindRequests.snapshot()
    }

    /**
     * After a failed attempt this calls bindDelegate, which normally drops the intent and calls
     * back here. So each failing intent adds one level of recursion, until an intent binds or the
     * queue is empty.
     */
    private fun doBind(delegate: ServiceCallback<C>, rebind: Boolean = false) {
        val intent = intentQueue.peekIntent()
        if (intent == null) {
            val queue = intentQueue
            // count comes from the last refill, not from what is left. Example: three intents that
            // all failed leave the queue empty with count 3, so the first report branch is chosen,
            // with the last throwable failure as cause. Count 0 means the refill yielded nothing,
            // for instance when a pinned component filtered every intent out.
            val size = queue.count
            val component = queue.lastComponent
            val failures = queue.failures()
            val cause = if (failures.isEmpty()) null else failures.last().second
            val title = when {
                size == 0 -> if (component != null)
                    "__b041b59d8c0d89883cb88c7ff63ecc983e9de1f86e33de39fa93d1da177c7371__: $component"
                else
                    "__f8f4e28e5f7fbf8d9b365eac98e9df9574d073b422ac63ea9a9ec34a79ecaffc__"
                else -> "__e5d921e80f3c9853d99179bf990133c2f7699f8045ab7677b506b8bdf6cd88ac__ ($size)"
            }
            log.log(Log.WARN, "__30a30f6f691bdc16c0473123f86024f72225baf6ada90a45083e2246ea2fe1c8__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", title, this, failures)
            runOnMainLooper(block = when {
                size != 0 -> {
                    val description = describe("__a1ddfb68fc28d73a42d0f1f3a07c9597e7d221245b148afbb5265c979d0d34bd__", false)
                    FailureReport(delegate, this, description.first, null, cause)
                }
                component != null -> {
                    val description = describe("__a1ddfb68fc28d73a42d0f1f3a07c9597b64c0041d3ae8e5f058a9dda6d7b0e61c056138ac29a01bcf8745a7c6e3d60ee__", false)
                    FailureReport(delegate, this, description.first, component, cause)
                }
                else -> {
                    val description = describe("__a1ddfb68fc28d73a42d0f1f3a07c9597e7d221245b148afbb5265c979d0d34bd__", false)
                    FailureReport(delegate, this, description.first, null, cause)
                }
            })
        } else {
            try {
                if (log.isEnabled(Log.INFO)) {
                    if (rebind) {
                        log.emit(Log.INFO, log.format("__1ad1388625c94f317641447a075a0f457cea00c0f0ed9d3f9acf50a90ff9e033__%s__563119c54c4a0db34cf800bf9804b698__%s", intent, this))
                    } else {
                        log.emit(Log.INFO, log.format("__01bc88b79e3a646c86b9015a720144940d218b5e12aa2bc532cb6cad248ece54__%s__563119c54c4a0db34cf800bf9804b698__%s", intent, this))
                    }
                }
                bindRequests.update(intent)
                intent.putExtra(Intent.EXTRA_REFERRER_NAME, ("android-app://" + options.context.packageName))
                // One holder serves every attempt, so callbacks from earlier attempts reach the
                // same Connection.
                val holder = connection ?: Connection(delegate)
                connection = holder
                if (options.context.bindService(intent, holder, bindFlags())) {
                    unbindRequests.update(intent)
                    if (log.isEnabled(Log.INFO)) {
                        if (rebind) {
                            log.emit(Log.INFO, log.format("__25054bbab7826396ebf9630ce0a472ef756720c3410a81ad8790894c974121dd__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent))
                        } else {
                            log.emit(Log.INFO, log.format("__5f3cfd19ba190c05ef589e0e22e42663__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent))
                        }
                    }
                    if (!rebind) {
                        // Only a first attempt passes this connector, the intent and the delegate
                        // to IntentValidation after options.bindTimeout ms; a rebind schedules
                        // none.
                        postDelayedOn(options.bindTimeout, block = IntentValidation(this, intent, delegate))
                    }
                } else {
                    if (rebind) {
                        log.log(Log.ERROR, "__ce187c476575a67caba9c8e5cbd942097cfc1c1cd233a2d304f35c13aa21b6f4__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent)
                    } else {
                        log.log(Log.ERROR, "__30a30f6f691bdc16c0473123f86024f7c18a29ba947099a7c15cbe9f8d448f4e__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent)
                    }
                }
            } catch (ex: SecurityException) {
                // With this cleared, an unbind that follows skips unbindService for an attempt the
                // system refused.
                bindRequests.reset()
                if (rebind) {
                    log.log(Log.ERROR, ex, "__ce187c476575a67caba9c8e5cbd942097cfc1c1cd233a2d304f35c13aa21b6f4__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent)
                } else {
                    log.log(Log.ERROR, ex, "__30a30f6f691bdc16c0473123f86024f7c18a29ba947099a7c15cbe9f8d448f4e__%s__563119c54c4a0db34cf800bf9804b698__%s", this, intent)
                }
            }
            if (unbindRequests.isEmpty()) {
                // Nothing was bound: record the failure and move on to the next intent
                bindDelegate(delegate)
            }
        }
    }

    /**
     * Holds the candidate intents and the binding progress, guarded by its own monitor. It keeps
     * the remaining intents, the count from the last refill and failure reasons per package. The
     * bound and pinned components limit which intents are kept and which are dropped.
     */
    inner class IntentQueue {

        /**
         * The pinned component: within this class only update with lock sets it and nothing clears
         * it. While it is set, every refill keeps only the intents aimed at it.
         */
        var lastComponent: ComponentName? = null
            get() = synchronized(this) { field }
            private set
        /**
         * While this is set, recordFailure stops dropping intents; a refill clears it unless a
         * component is pinned.
         */
        var boundComponent: ComponentName? = null
            get() = synchronized(this) { field }
            private set
        private val intents = LinkedList<Intent>()
        /**
         * Not lowered when recordFailure drops intents, so it can exceed size().
         */
        var count = 0
            get() = synchronized(this) { field }
            private set
        /**
         * Kept in insertion order by package; a repeated package keeps its place and takes the
         * newer reason. doBind uses the last throwable entry as the cause.
         */
        private val failureReasons = LinkedHashMap<String, Any>()

        fun peekIntent() : Intent? {
            synchronized(this) {
                return intents.peekFirst()
            }
        }

        /**
         * Prefers the pinned component's name, marked with ! when the last refill yielded no
         * intents. Next comes the first queued intent, then the fallback function.
         */
        fun describeComponent(function: (() -> String)?) : String? {
            val name = lastComponent
            if (name != null) {
                var s = options.nameOf(name)
                if (count == 0) s = "!$s"
                if (s != null) {
                    return s
                }
            }
            val intent = intents.peekFirst()
            if (intent != null) {
                return options.toString(intent)
            }
            return function?.invoke()
        }

        // Failure reasons that are throwables, by package name.
        fun failures() : List<Pair<String, Throwable>> {
            // Reasons that are not throwables, such as the default String, are left out.
            return failureReasons.mapNotNull { (key, value) -> if (value is Throwable) key to value else null }
        }

        /**
         * Example: intents for A, B and A again with A pinned keep the two A intents and set count
         * to 2. Without a pin all three stay and boundComponent is cleared.
         */
        private fun replaceIntents(list : List<Intent>) {
            synchronized(this) {
                intents.clear()
                failureReasons.clear()
                val kept = if (lastComponent == null) list else {
                    list.filter {  it.component == lastComponent }
                }
                this.intents.addAll(kept)
                if (lastComponent == null) {
                    boundComponent = null
                }
                count = this.intents.size
            }
        }

        /**
         * Lets toString fall back to the connector's state flags when neither a component nor an
         * intent describes the queue.
         */
        inner class StatusText(private val queue : IntentQueue) : () -> String {
            override fun invoke(): String {
                return describeState()
            }
        }

        fun enqueueArgs(arg: Any?) {
            replaceIntents(options.intentSource(arg))
        }

        /**
         * Ignored unless the connection reports connected. enqueueArgs takes this same monitor
         * again, which Java's reentrant monitors allow. The current first intent is passed as the
         * argument for the refill.
         */
        fun update(connection: C, lock: Boolean = true) {
            synchronized(this) {
                if (!connection.connected) return
                val component = connection.component
                if (!lock) {
                    if (boundComponent != null) return
                    // Re-enqueued first: without a locked component the re-enqueue forgets the bound one.
                    enqueueArgs(intents.peekFirst())
                    boundComponent = component
                    if (log.isEnabled(Log.INFO)) {
                        log.emit(Log.INFO, log.format("__6b442eacf8305f5b63116a1bab55fe12e891319d76819d8acf91e587318eb3b1__%s__563119c54c4a0db34cf800bf9804b698__%s", connection, this@ServiceConnector))
                    }
                }
                else {
                    // Both components are set before the refill, so the refill keeps only intents
                    // for the newly bound component.
                    if (boundComponent != null || lastComponent != null) return
                    boundComponent = component
                    lastComponent = component
                    enqueueArgs(intents.peekFirst())
                    if (log.isEnabled(Log.INFO)) {
                        log.emit(Log.INFO, log.format("__6b442eacf8305f5b63116a1bab55fe12eabda49c25cc07d81b5dfe628d941fc9e0dfa1634934df94afe38b3ecb985ae5__%s__563119c54c4a0db34cf800bf9804b698__%s", connection, this@ServiceConnector))
                    }
                }
            }
        }

        /**
         * Records a failed binding.
         * First: whether to bind again.
         * Second: whether that binding retries the same intent.
         */
        fun recordFailure(reason: Any) : Pair<Boolean, Boolean> {
            val ex = reason as? Exception
            // Only an Exception reason can carry a ConnectionState cause, and the NULL status
            // comes from onNullBinding.
            val connectionState = ex.findCause(ConnectionState::class.java)
            // with makes the flag the receiver, so this below is that Boolean, and the lock must
            // name this@IntentQueue.
            with (connectionState?.status == ConnectionState.ConnectionStatus.NULL) {
                synchronized(this@IntentQueue) {
                    // A null binding retries the first intent once, marked by a timestamp extra
                    if (this) {
                        val prevIntent = peekIntent()
                        if (prevIntent != null) {
                            // The key depends on the descriptor name, so each connector stamps
                            // intents separately. Example: a first NULL result stamps the intent
                            // and returns true, true; a second NULL on the same intent finds the
                            // stamp and goes on to drop it.
                            val key = "r:" + options.name.hashCode()
                            val prevTime = prevIntent.getLongExtra(key, 0L)
                            if (prevTime == 0L) {
                                prevIntent.putExtra(key, System.currentTimeMillis())
                                return Pair(true, true)
                            }
                        }
                    }
                    var unbound = false
                    // Without a bound component, drop the first intent and keep why it failed
                    if (boundComponent == null && intents.isNotEmpty()) {
                        val componentName = intents.removeFirst().component
                        if (componentName != null) {
                            val packageName = componentName.packageName
                            if (packageName != null) {
                                failureReasons[packageName] = reason
                            }
                        }
                        unbound = true
                    }
                    // Gives false, false when a component is bound or nothing is queued, and then
                    // bindDelegate only logs.
                    return Pair(unbound, false)
                }
            }
        }

        /**
         * Counts the intents still queued, unlike count.
         */
        fun size(): Int {
            synchronized(this) {
                return intents.size
            }
        }

        override fun toString(): String {
            return describeComponent(StatusText(this)).toString()
        }
    }

    fun isBound() = intentQueue.boundComponent != null

    fun isConnected() = connection?.connected ?: false

    fun isDisconnected() = !isConnected()

    fun getPendingCount() = intentQueue.size()

    fun getIntentTotal() = intentQueue.count

    /**
     * Flags in this order: bound component, connected, accepted bind, started bind.
     */
    fun describeState() = toBinaryString("c:",
            BooleanArray(4).also {
                var i = 0
                it[i++] = isBound()
                it[i++] = isConnected()
                it[i++] = unbindRequests.isPresent()
                it[i++] = bindRequests.isPresent()
            }
    )

    override fun toString(): String {
        return describeArgs(intentQueue, describeState())
    }

    /**
     * Serves as ServiceConnection and death recipient for every attempt of this connector.
     * connections holds the typed binder made by the delegate, and causes holds the first reported
     * ConnectionState. connected is true when the connections cache compares above the causes
     * cache.
     */
    inner class Connection(
            internal val delegate: ServiceCallback<C>
    ) : ServiceConnection, Named, IBinder.DeathRecipient, Disposable {
        private var unlinked = false
        override val name = tag
        private val connections = ValueCache<C>()
        private val disconnections = ValueCache<ComponentName>()
        internal val causes = ValueCache<ConnectionState>()

        val binder get() = connections.payload
        /**
         * Null while not connected.
         */
        val connectedSince get() =
            if (connected) connections.occurredMillis else null

        /**
         * Also requires the typed binder itself to report connected.
         */
        fun isLive() = connected && (binder?.connected ?: false)

        val connected get() = connections.compareTo(causes) > 0

        /**
         * True once unlink has run, or when the typed binder reports itself disposed.
         */
        override val disposed get() = unlinked || (binder?.disposed ?: false)

        /**
         * Returns isLive() after the reset, not whether unlinkToDeath succeeded; an exception from
         * unlinkToDeath only counts as not unlinked. Marking unlinked makes disposed true, so
         * getConnection returns null afterwards.
         */
        fun unlink() : Boolean {
            var unlinked = false
            unlinked = try {
                binder?.binder?.unlinkToDeath(this, 0) ?: false
            } catch (e: Exception) {
                false
            }
            if (unlinked && log.isEnabled(Log.VERBOSE)) {
                log.emit(Log.VERBOSE, log.format("__83f14433cd769b098c68f746f46267e8b3ad970d184b1b00913904463b927a7b__%s", this))
            }
            this.unlinked = true
            this.connections.reset(false)
            return isLive()
        }

        /**
         * The text is prefixed with the queue's component description; the status defaults to
         * DIED, logged at VERBOSE.
         */
        fun reportState(componentName: ComponentName?, reason: String, type: ConnectionState.ConnectionStatus = ConnectionState.ConnectionStatus.DIED, logLevel: Int = Log.VERBOSE) {
            val text = describe(reason, true).first
            val cause = ConnectionState(text, componentName, type)
            reportCause(cause, logLevel)
        }

        /**
         * Only the first cause is stored and passed to BindAttempt on the thread named msg. Later
         * causes are only logged, next to the stored status.
         */
        fun reportCause(cause: ConnectionState, logLevel: Int = Log.VERBOSE) {
            val componentName = cause.component
            val reason = cause.describe(true)
            if (causes.storeIfAbsent(cause)) {
                runOnNamedThread(name = "msg",
                        block = BindAttempt(cause, this, this@ServiceConnector, logLevel, reason, componentName)
                )
            } else if (log.isEnabled(logLevel)) {
                log.emit(logLevel, log.format("%s__3a78af41b0948bb0c87e189607edd7863b2f8a6d6d29c29e891566994d9ead02__%s__c71a0dc7fd09a16ab80e9f0581bdfe23__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s", reason, causes.payload?.status, causes, componentName, this))
            }
        }

        /**
         * Registered through linkToDeath in onServiceConnected.
         */
        override fun binderDied() {
            reportState(binder?.component, "__c809a886267639d1b884c736d48125e417b77756c8ad11f84daafacd60f2c326__")
        }

        override fun onBindingDied(componentName: ComponentName) {
            reportState(componentName, "__0857a5eb7b5b236ea9112a5ca6ceceefdccd7359b88b4c32a77fd4495c663162__")
        }

        /**
         * The NULL status lets recordFailure retry the intent once. It is logged at ERROR when the
         * connections cache count is above zero, and at VERBOSE otherwise.
         */
        override fun onNullBinding(componentName: ComponentName) {
            val count = connections.count
            var r = "__dc0c0fee7d84871ec10ba124dedfecaf79f3a44b68c1b394c5e5f9c660e836ee__"
            var logLevel = Log.VERBOSE
            if (count > 0) {
                r = "__75477530d5fb6b8eb5e6e0a544e8110f0b8842900ef63812ab9761376e459d1f__"
                logLevel = Log.ERROR
            }
            reportState(componentName, r, ConnectionState.ConnectionStatus.NULL, logLevel)
        }

        /**
         * The delegate turns the raw IBinder into C before the death link is set. Any exception
         * from either step, including linkToDeath on a binder that has already died, is reported
         * as a CONNECT state.
         */
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            try {
                connections.update(delegate.onServiceConnected(this@ServiceConnector, componentName, binder))
                val count = connections.elapsedSince(unbindRequests)
                if (log.isEnabled(Log.INFO)) {
                    log.emit(Log.INFO, log.format("__c264f792aa31acfc75f85216d302d9af5e74bf6845e2a5b7c3392b58bffb97b6__%d__e029fa4f8452cc66adc0c2092e7356e1__%s__25d894a16720952f1a404a4c94f4f265__%s", count, if (isLive()) "" else "__a0a74ca43688508e52a5a2d5e779c499__", this))
                }
                binder.linkToDeath(this, 0)
                if (log.isEnabled(Log.VERBOSE)) {
                    log.emit(Log.VERBOSE, log.format("__179203ef5402232aebfd685ebcebace0__%s", this))
                }
            } catch (ex: Exception) {
                log.log(Log.ERROR, ex, "__c264f792aa31acfc75f85216d302d9af0327f586387066fed0215e5908031a3e2ae969d7f0376b379198598760f5d99a46cbc5255641b91d4aaf5bd5869fb577__")
                reportState(componentName, "__7d165ce8203c2db36291a7180b5857a49eff3d089b7c2805c8972eb6f998f7c5__", ConnectionState.ConnectionStatus.CONNECT)
            }
        }

        /**
         * Remembers the component before reporting DISCONNECT.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
            disconnections.update(componentName)
            reportState(componentName, "__586e9d25757f6af47c3893a164b05dca9a437039875d1f27c436c7b848486eb3__", ConnectionState.ConnectionStatus.DISCONNECT)
        }

        override fun toString(): String {
            return describeArgs(connections.payload, connected, causes.isPresent())
        }

    }

  inner class IntentFormatter : Formatter {

    /**
     * Registered only for the Intent class in log, so the cast holds for the values it receives.
     */
    override fun format(locale:Locale, levelable:Levelable, level:Int, tag:String, value:Any, alternate:Boolean, index:Int?):String {
      return this@ServiceConnector.options.toString(value as Intent)
    }

  }
}

/**
 * Writes a message prepared by [ILogger.format] at [level]: as a record when it is one, else as plain text.
 */
private fun Logger.emit(level: Int, message: Any?) {
    // A null message writes nothing.
    if (message is LogRecord) {
        write(tag, level, message)
    } else if (message != null) {
        print(tag, level, message)
    }
}
