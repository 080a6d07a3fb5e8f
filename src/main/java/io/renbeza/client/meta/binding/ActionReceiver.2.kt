package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.describeArgs
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.Logger3
import io.renbeza.client.meta.logging.u
import io.renbeza.client.meta.logging.ux
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.ProcessProvider
import io.renbeza.client.meta.process.asHandler
import io.renbeza.client.meta.process.createProcessInfo
import io.renbeza.client.meta.process.isOnMainLooper
import io.renbeza.client.meta.process.looperOf
import io.renbeza.client.meta.process.postDelayedLogged
import io.renbeza.client.meta.process.runOnHandlerIf
import io.renbeza.client.meta.process.runOnNamedThread
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Receives actions both as broadcasts and, on a tunnel handler, as Messenger messages, and routes
 * each to the Subscription keyed by its action.
 */
open class ActionReceiver(
	context: Context?,
	open val handlerOrLooper: Any? = null,
	private val forTunnel: Boolean,
	scope: Any? = null,

	final override val process: ProcessInfo,
	private val logProvider: Loggable? = null,
	private val permission: String? = null,
	private val enforceProcess: Boolean = RequestHelper.defaultEnforceProcess,
	mapper: ((ActionRequest) -> Triple<ActionRequest, Boolean, Array<Class<*>>>)?

) : BroadcastReceiver(), Handler.Callback, ProcessProvider, Thrower {

	@JvmOverloads
	constructor(
		context: Context,
		handlerOrLooper: Any? = null,
		scope: Any? = null,

		process: ProcessInfo,
		logProvider: Loggable? = null,
		permission: String? = null,
		enforceProcess: Boolean = RequestHelper.defaultEnforceProcess,
		forTunnel: Boolean = false
	) : this(
		context, handlerOrLooper, forTunnel, scope,
		process, logProvider, permission, enforceProcess,
		null
	)

	/**
	 * Builds the ProcessInfo from module and affiliation, then goes through the same path as the
	 * constructor above.
	 */
	@JvmOverloads
	constructor(
		context: Context,
		handlerOrLooper: Any? = null,
		scope: Any? = null,
		module: String,
		affiliation: Affiliation,
		logProvider: Loggable? = null,
		permission: String? = null,
		enforceProcess: Boolean = RequestHelper.defaultEnforceProcess,
		forTunnel: Boolean = false
	) : this(
		context, handlerOrLooper, scope,
		createProcessInfo(context, module, affiliation),
		logProvider, permission,
		enforceProcess, forTunnel
	)

	/**
	 * A null context fails construction here, so appContext is never null afterwards.
	 */
	val appContext: Context = context?.applicationContext ?: throw IllegalArgumentException("${process.affiliation} - no application context: $context")
	val log: Logger3? get() = logProvider?.log

	/**
	 * With no scope given, this receiver is its own scope, and the delegate may then resolve to
	 * itself.
	 */
	private val scope: Any = scope ?: this
	val delegate: Thrower = MessageRouter.resolveListener(this.scope) ?: EmptyCallback()
	private val mapper = mapper ?: ::TripleMapper
	val handler: Handler by lazy { obtainHandler(forTunnel) }
	val messenger: Messenger by lazy { Messenger(handler) }
	private val receivers = ConcurrentHashMap<String, Subscription>()
	/**
	 * Not synchronized, so the first access must not race between threads.
	 */
	val intentFilter: IntentFilter by lazy(LazyThreadSafetyMode.NONE, ActionFilterFactory(this))
	@Volatile private var pendingTimeout: Runnable? = null

	private fun obtainHandler(forTunnel: Boolean): Handler {
		val source = handlerOrLooper
		val existing = source.asHandler()
		// A supplied Handler is reused as is, except that a tunnel always gets a ForwardingHandler
		// wrapping it.
		val (handler, provided) = if (existing != null) {
			var handler: Handler = existing
			// a tunnel needs a handler that forwards its messages to this receiver
			if (forTunnel && (existing as? ForwardingHandler)?.isForTunnel() != true) {
				handler = ForwardingHandler(existing)
			}
			handler to true
		} else {
			val looper = if (source == null) null else looperOf(source)
			if (looper != null) {
				ForwardingHandler(looper, forTunnel) to true
			} else {
				// With no usable handler or looper, the main looper is used and the handler counts
				// as "used" rather than "provided" in the log.
				ForwardingHandler(Looper.getMainLooper(), forTunnel) to false
			}
		}

		if (handler.isOnMainLooper) {
			log?.ux(
				null,
				"__ba32670910b88a2d399b9f3679de3b65__%s__0d527a2c2e8aae57a0489313d6c808c35d5b7b1ff38b6277f3445c12d7275ebd__%s",
				if (provided) "provided" else "used",
				if (handler is ForwardingHandler) handler.toString() else "$handler - $this"
			)
		}
		return handler
	}

	fun registerWithTimeout(timeout: Long?, onTimeout: ActionCallback?): ActionReceiver {
		val afBase = intentFilter
		// Android 13 and later need an explicit export flag for runtime receivers
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			appContext.registerReceiver(this, afBase, permission, handler, Context.RECEIVER_NOT_EXPORTED)
		} else {
			appContext.registerReceiver(this, afBase, permission, handler)
		}

		log?.u("__1b04dc687fb27eeb9c9b0ac3c72c74fe470e079c372634ae2f33bdf5858d2580__%s", this)
		// A timeout is scheduled only when exactly one action is subscribed, and it defaults to
		// 2500 ms.
		if (onTimeout != null && receivers.size == 1) {
			val started = System.currentTimeMillis()
			val key = receivers.keys.first()
			val task = handler.postDelayedLogged(timeout ?: 2500L, log, "to:$key", key, ActionDispatcher(key, this, onTimeout, started))
			if (task != null) {
				// Cancels the scheduled timeout and clears itself, so release() runs it at most
				// once.
				pendingTimeout = Runnable {
					pendingTimeout = null
					handler.removeCallbacks(task)
				}
			}
		}
		return this
	}

	fun reregister(): ActionReceiver = registerWithTimeout(null, null)

	fun release() {
		try {
			log?.u("__4424e3e3c2070a22fbee05e04933257d5fc7a0e2b6fb2186c9e719c8db699763__%s", this)
			pendingTimeout?.run()
			appContext.unregisterReceiver(this)
		} catch (t: Throwable) {
			// An unregister failure is logged only while subscriptions remain.
			if (receivers.isNotEmpty()) {
				log?.ux(t, "__f657f546d951302656fb6ea7f14f0fff871c9690590c1db2cf312d3714521b82__%s__563119c54c4a0db34cf800bf9804b698__%s", this, t)
			}
		}
	}

	protected fun finalize() {
		log
		process.affiliation
	}

	override fun handleMessage(message: Message): Boolean {
		val data = message.data ?: return false
		// Lets the bundle unparcel classes visible to MessageRouter's class loader.
		data.classLoader = MessageRouter::class.java.classLoader
		val method = data.getString("_" + handlerMethodSequence.obtainDefault()) ?: return false
		receivers[method]?.deliver(data, message.replyTo)
		// Returning false lets the Handler's own handleMessage run as well.
		return false
	}

	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action ?: return
		val data = intent.extras ?: return
		data.classLoader = MessageRouter::class.java.classLoader
		receivers[action]?.deliver(data)
	}

	override fun raise(scope: Any?, ae: ActionException) {
		// Throwing here keeps raise from calling itself when the delegate is this receiver.
		if (delegate === this) {
			throw ae
		}
		delegate.raise(scope, ae)
	}

	@JvmOverloads
	fun onStart(intent: Intent?, sequence: Int? = null): Boolean {
		if (intent == null) {
			return false
		}

		val action = intent.action ?: return false
		val data = intent.extras ?: return false

		if (sequence != null) {
			// Int.MIN_VALUE marks a bundle that held no earlier sequence.
			val lastSeq = data.getInt("_" + handlerMethodSequence.currentSession(), Int.MIN_VALUE)
			log?.u("__7f109dbe4b1bff3cc0b6fea1a229a2444c75907eb55763c20bfdaa6ebf09208d__%d__05a1bc2a9698bc7262dbcfcd44120576__%d__25d894a16720952f1a404a4c94f4f265__%s", sequence, lastSeq, this)
			data.putInt("_" + handlerMethodSequence.currentSession(), sequence)
		}

		// register on first use
		if (receivers.isEmpty()) {
			reregister()
		}

		// Returns false when no subscription exists or its request does not match the action.
		val receiver = receivers[action]?.takeIf { it.action.matches(action) } ?: return false
		handler.runOnHandlerIf(task = ActionRunner(receiver, data))
		return true
	}

	override fun toString() = describe(true)

	open fun describe(describeId: Boolean): String {
		// A trailing "!" shows that a timeout is still pending.
		var description = "" + process + ": " + receivers.keys +
			(if (pendingTimeout != null) "!" else "")
		if (describeId) {
			description = describeArgs(arrayOf(description))
		}
		return description
	}

	inner class ForwardingHandler(
		looper: Looper?,
		private val forTunnel: Boolean
	) : Handler(looper, if (forTunnel) this@ActionReceiver else null) {

		/**
		 * Handlers built from an existing handler or looper are always tunnel handlers.
		 */
		constructor(handlerOrLooper: Any) : this(looperOf(handlerOrLooper), true)

		fun isForTunnel() = forTunnel

		override fun toString() = "Handler[" + (if (isOnMainLooper) "!" else "") + (if (forTunnel) "<->" else "") + this@ActionReceiver + "]"
	}

	inner class Subscription (
		val action: ActionRequest,
		val method: Method,
		val once: Boolean,
		parameters: Array<Class<*>>?
	) {

		/**
		 * Without explicit types, the method's declared parameter types are used.
		 */
		private val parameterTypes = parameters ?: method.parameterTypes

		fun deliver(args: Bundle, replyTo: Messenger? = null) {
			// Bundles that parseEnvelope rejects are dropped without delivery.
			val envelope = MessageRouter.parseEnvelope(appContext, action, enforceProcess, args, replyTo) ?: return
			val action = envelope.action
			val time = envelope.time
			val process = envelope.process
			val exception = envelope.exception
			val sequence = action.sequence

			// sequenced actions are delivered on the thread named by their key
			if (sequence != null) {
				val key = action.toKey(asClass = false)
				runOnNamedThread(key, "r", task = InvocationTask(this@ActionReceiver, exception, this, args, action, sequence, process, time))
				return
			}
		}

		override fun toString() = describe(describeId = false)

		fun describe(describeId: Boolean): String {
			var description = "" + action + '=' + method.name +
				(if (once) ":1" else "")
			if (describeId) {
				description = describeArgs(arrayOf(description))
			}
			return description
		}
	}
}
