/*
 * Routes incoming actions to reflected methods on a scope object, taking them from broadcast
 * intents, from messenger messages, or from intents handed to onStart. Each entry path looks up a
 * Subscription in the concurrent receivers map by its action string. The Subscription parses an
 * envelope through CallbackRegistry, then runs an InvocationTask either on a thread named by the
 * action key or inline. The task rebuilds arguments from the bundle, invokes the method, routes
 * failures through raise, and drops one-shot subscriptions, releasing the receiver once the map is
 * empty. The handler, messenger and intent filter are created lazily on first use, and
 * registerWithTimeout or reregister must run before broadcasts can arrive.
 */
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
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.ProcessProvider
import io.renbeza.client.meta.process.asHandler
import io.renbeza.client.meta.process.createProcessInfo
import io.renbeza.client.meta.process.isOnMainLooper
import io.renbeza.client.meta.process.looperOf
import io.renbeza.client.meta.process.postSafely
import io.renbeza.client.meta.process.runOnHandlerIf
import io.renbeza.client.meta.process.runOnNamedThread
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import android.os.Parcelable
import io.renbeza.client.meta.logging2.LogEntry
import java.util.concurrent.ConcurrentHashMap

/**
 * Primary constructor: a null scope falls back to this receiver, and a null mapper falls back to
 * TripleMapper.
 */
open class ActionReceiver(
	context: Context?,
	open val handlerOrLooper: Any? = null,
	internal val forTunnel: Boolean,
	scope: Any? = null,

	final override val process: ProcessInfo,
	private val logProvider: Loggable? = null,
	private val permission: String? = null,
	private val enforceProcess: Boolean = defaultEnforceProcess,
	mapper: ((ActionRequest) -> Triple<ActionRequest, Boolean?, Array<Class<*>>?>)?

) : BroadcastReceiver(), Handler.Callback, ProcessProvider, Thrower {

	@JvmOverloads
	constructor(
		context: Context,
		handlerOrLooper: Any? = null,
		scope: Any? = null,

		process: ProcessInfo,
		logProvider: Loggable? = null,
		permission: String? = null,
		enforceProcess: Boolean = defaultEnforceProcess,
		forTunnel: Boolean = false
	) : this(
		context, handlerOrLooper, forTunnel, scope,
		process, logProvider, permission, enforceProcess,
		null
	)

	/**
	 * Builds the ProcessInfo from module and affiliation through context.createProcessInfo, then
	 * delegates to the constructor above.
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
		enforceProcess: Boolean = defaultEnforceProcess,
		forTunnel: Boolean = false
	) : this(
		context, handlerOrLooper, scope,
		context.createProcessInfo(module, affiliation),
		logProvider, permission,
		enforceProcess, forTunnel
	)

	/**
	 * Throws IllegalArgumentException when the context or its application context is null; the
	 * message uses process, which is already set because it is a constructor property.
	 */
	val appContext: Context = context?.applicationContext ?: throw IllegalArgumentException("${process.affiliation} - no application context: $context")
	val log: Logger? get() = logProvider?.log

	internal val scope: Any = scope ?: this
	/**
	 * raise rethrows only when the registry resolves this receiver itself; otherwise errors go to
	 * the resolved listener or to an EmptyCallback.
	 */
	val delegate: Thrower = CallbackRegistry.resolveListener(this.scope) ?: EmptyCallback()
	internal val mapper = mapper ?: TripleMapper
	val handler: Handler by lazy { obtainHandler(forTunnel) }
	val messenger: Messenger by lazy { Messenger(handler) }
	/**
	 * Keyed by action string; it is concurrent because one-shot removals can happen on named
	 * threads while lookups run on the handler thread.
	 */
	internal val receivers = ConcurrentHashMap<String, Subscription>()
	/**
	 * Built once by ActionFilterFactory from this receiver; LazyThreadSafetyMode.NONE means a
	 * concurrent first access is not synchronized.
	 */
	val intentFilter: IntentFilter by lazy(LazyThreadSafetyMode.NONE, ActionFilterFactory(this))
	/**
	 * Holds the runnable that cancels a posted timeout; while it is set, describe appends "!".
	 */
	@Volatile private var pendingTimeout: Runnable? = null

	/**
	 * Three cases: a given Handler is kept, but wrapped in a tunnel ForwardingHandler if forTunnel
	 * is set and it is not already one. A given looper gets a new ForwardingHandler. Nothing
	 * usable falls back to the main looper, with provided set to false.
	 */
	internal fun obtainHandler(forTunnel: Boolean): Handler {
		val source = handlerOrLooper
		val existing = source.asHandler()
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
				ForwardingHandler(Looper.getMainLooper(), forTunnel) to false
			}
		}

		// Only handlers on the main looper are logged, marked as provided or as used.
		if (handler.isOnMainLooper()) {
			log?.ux(
				null,
				"__ba32670910b88a2d399b9f3679de3b65__%s__0d527a2c2e8aae57a0489313d6c808c35d5b7b1ff38b6277f3445c12d7275ebd__%s",
				if (provided) "provided" else "used",
				if (handler is ForwardingHandler) handler.toString() else "$handler - $this"
			)
		}
		return handler
	}

	/**
	 * Registering with the handler makes onReceive run on that handler's thread.
	 */
	fun registerWithTimeout(timeout: Long?, onTimeout: ActionCallback?): ActionReceiver {
		val afBase = intentFilter
		// Android 13 and later need an explicit export flag for runtime receivers
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			appContext.registerReceiver(this, afBase, permission, handler, Context.RECEIVER_NOT_EXPORTED)
		} else {
			appContext.registerReceiver(this, afBase, permission, handler)
		}

		log?.u("__1b04dc687fb27eeb9c9b0ac3c72c74fe470e079c372634ae2f33bdf5858d2580__%s", this)
		// A timeout is armed only for a single subscription; with a null timeout the
		// ActionDispatcher fires after 2500 ms.
		if (onTimeout != null && receivers.size == 1) {
			val started = System.currentTimeMillis()
			val key = receivers.keys.first()
			val task = handler.postSafely(timeout ?: 2500L, log, "to:$key", key, ActionDispatcher(key, this, onTimeout, started))
			if (task != null) {
				// Clears itself and unposts the timeout task; release runs it before
				// unregistering.
				pendingTimeout = Runnable {
					pendingTimeout = null
					handler.removeCallbacks(task)
				}
			}
		}
		return this
	}

	fun reregister(): ActionReceiver = registerWithTimeout(null, null)

	/**
	 * Android throws IllegalArgumentException when unregistering a receiver that is not
	 * registered; that failure is logged only while subscriptions remain.
	 */
	fun release() {
		try {
			log?.u("__4424e3e3c2070a22fbee05e04933257d5fc7a0e2b6fb2186c9e719c8db699763__%s", this)
			pendingTimeout?.run()
			appContext.unregisterReceiver(this)
		} catch (t: Throwable) {
			if (receivers.isNotEmpty()) {
				log?.ux(t, "__f657f546d951302656fb6ea7f14f0fff871c9690590c1db2cf312d3714521b82__%s__563119c54c4a0db34cf800bf9804b698__%s", this, t)
			}
		}
	}

	protected fun finalize() {
		log
		process.affiliation
	}

	/**
	 * Reached only through a tunnel ForwardingHandler, whose callback is this receiver. The method
	 * name comes from the "_"-prefixed default envelope key. Returning false lets
	 * Handler.handleMessage run as well.
	 */
	override fun handleMessage(message: Message): Boolean {
		val data = message.data ?: return false
		// Lets the bundle unparcel classes visible to CallbackRegistry's class loader.
		data.classLoader = CallbackRegistry::class.java.classLoader
		val method = data.getString("_" + EnvelopeKeys.obtainDefault()) ?: return false
		receivers[method]?.deliver(data, message.replyTo)
		return false
	}

	override fun onReceive(context: Context, intent: Intent) {
		val action = intent.action ?: return
		val data = intent.extras ?: return
		data.classLoader = CallbackRegistry::class.java.classLoader
		receivers[action]?.deliver(data)
	}

	/**
	 * Rethrowing when the delegate is this receiver stops raise from calling itself forever.
	 */
	override fun raise(scope: Any?, ae: ActionException) {
		if (delegate === this) {
			throw ae
		}
		delegate.raise(scope, ae)
	}

	/**
	 * Returns true only when a matching subscription exists and its ActionRunner was handed to the
	 * handler. Any sequence given is logged against the previous one, which is Int.MIN_VALUE when
	 * absent, then overwrites it in the extras.
	 */
	@JvmOverloads
	fun onStart(intent: Intent?, sequence: Int? = null): Boolean {
		if (intent == null) {
			return false
		}

		val action = intent.action ?: return false
		val data = intent.extras ?: return false

		if (sequence != null) {
			val lastSeq = data.getInt("_" + EnvelopeKeys.currentSession(), Int.MIN_VALUE)
			log?.u("__7f109dbe4b1bff3cc0b6fea1a229a2444c75907eb55763c20bfdaa6ebf09208d__%d__05a1bc2a9698bc7262dbcfcd44120576__%d__25d894a16720952f1a404a4c94f4f265__%s", sequence, lastSeq, this)
			data.putInt("_" + EnvelopeKeys.currentSession(), sequence)
		}

		// register on first use
		if (receivers.isEmpty()) {
			// Registers when the map is empty, before the lookup below runs.
			reregister()
		}

		val receiver = receivers[action]?.takeIf { it.action.matches(action) } ?: return false
		handler.runOnHandlerIf(block = ActionRunner(receiver, data))
		return true
	}

	override fun toString() = describe(true)

	/**
	 * Combines the process, the subscribed action keys and a pending-timeout "!"; describeId
	 * passes the text through describeArgs.
	 */
	open fun describe(describeId: Boolean): String {
		var description = "" + process + ": " + receivers.keys +
			(if (pendingTimeout != null) "!" else "")
		if (describeId) {
			description = describeArgs(arrayOf(description))
		}
		return description
	}

	class EmptyCallback : Thrower

	/**
	 * Handles one delivery; it logs at level 3, or level 5 when the envelope carried a failure,
	 * then rethrows that failure so it takes the catch path.
	 */
	private inner class InvocationTask(private val subscription: Subscription, private val request: ActionRequest, private val sequence: Int, private val process: ProcessInfo, private val awaitReply: Long, private val bundle: Bundle, private val failure: ActionException?) : () -> Any? {

		override fun invoke(): Any? {
			var dispose = false

			return try {
				val level = if (failure == null) 3 else 5
				val logger = log
				val tag = this@ActionReceiver.process.affiliation
				if (logger != null && logger.isEnabled(level)) {
					// Picks the state label from awaitState, failure, once, and whether the
					// sequence is negative (unsequenced deliveries pass -1).
					val state = if (!request.awaitState().first) {
						if (failure != null)
							"__15753b9595fe30a5c8a81e7d72d612cc__"
						else if (sequence < 0) if (subscription.once) "__ae0bbb70713df7cc69efab3a33b95dc5__" else "__349b5bf3f8cd4779f736f661f6d82041__" else if (subscription.once) "__4e7284de70d0d81e7dd188a2282d0f6c0367598f4675ff8e75a7f34ae1f3396c__" else ""
					} else "__78a09f51dabbdcc4049bee13a48293ca__"
					val message = logger.format(failure,
						"%s__a6b425162a33df86d548fa8dee4f9696__%s__81a91850b70720e7695b775e75699e8b__%d__45703fd55f23c9e74f00af4179009370__%s__25d894a16720952f1a404a4c94f4f265__%d__cdc63f16c650a892fb2c2df1c6766ca3__%s",
						this@ActionReceiver.process, process, awaitReply, state, sequence, request.action)
					if (message is LogEntry) logger.print(tag?.toString() ?: logger.tag, level, message)
					else if (message != null) logger.printf(tag?.toString() ?: logger.tag, level, message)
				}

				if (failure != null) throw failure

				// Example: parameter types [Context, String, MyEnum] give count 2; key "0" maps to
				// type index 0+3-2=1, the String, and key "1" maps to the enum, read from "1.o".
				// The result is [null, bundle.get("0"), the constant at that ordinal].
				var count = subscription.parameterTypes.size
				val args = ArrayList<Any?>()
				// A leading Context parameter is not transferred and is passed as null
				if (count > 0 && Context::class.java.isAssignableFrom(subscription.parameterTypes[0])) {
					args.add(null)
					count--
				}
				for (index in 0 until count) {
					val key = index.toString()
					val type = subscription.parameterTypes[index + subscription.parameterTypes.size - count]
					args.add(
						if (Enum::class.java.isAssignableFrom(type)) {
							// Enums are transferred by ordinal
							val ordinal = bundle.getInt(key + ".o", -1)
							// A missing ordinal, read as -1, yields null.
							if (ordinal >= 0) type.enumConstants?.get(ordinal) else null
						} else if (Parcelable::class.java.isAssignableFrom(type)) bundle.getParcelable<Parcelable>(key)
						else bundle.get(key)
					)
				}
				subscription.method.invoke(scope, *args.toArray())

			} catch (cause: Throwable) {
				// Unwraps InvocationTargetException so the log shows the method's own exception. A
				// cause that is already an ActionException is raised as is; anything else is
				// wrapped as "!receive".
				val t = if (cause is InvocationTargetException) cause.cause else cause
				val logger = log
				val tag = this@ActionReceiver.process.affiliation
				if (logger != null && logger.isEnabled(6)) {
					val message = logger.format(t,
						"__7c70e615b17e8e3f8545a558e88c332dd0d351deb2d088d1991493a11105295b__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
						this@ActionReceiver, subscription.action, t)
					if (message is LogEntry) logger.print(tag?.toString() ?: logger.tag, 6, message)
					else if (message != null) logger.printf(tag?.toString() ?: logger.tag, 6, message)
				}
				raise(this@ActionReceiver, cause as? ActionException ?: ActionException("!receive", request, subscription.method, cause = t))
				Unit
			} finally {
				// Runs on success and on failure alike; a one-shot subscription is removed by its
				// action key, and removing the last one triggers release.
				CallbackRegistry.handleSent(this@ActionReceiver.process, request, log)

				if (subscription.once) {
					receivers.remove(subscription.action.key)
					dispose = receivers.isEmpty()
				}

				// The receiver is released when its last one-shot subscription is gone.
				if (dispose) release()
			}
		}

	}

	/**
	 * The receiver becomes the Handler callback only for tunnels; the secondary constructor takes
	 * the looper from a handler or looper and always marks the handler as a tunnel.
	 */
	inner class ForwardingHandler(
		looper: Looper,
		private val forTunnel: Boolean
	) : Handler(looper, if (forTunnel) this@ActionReceiver else null) {

		constructor(handlerOrLooper: Any) : this(looperOf(handlerOrLooper), true)

		fun isForTunnel() = forTunnel

		/**
		 * "!" marks the main looper, and "<->" marks a tunnel.
		 */
		override fun toString() = "Handler[" + (if (isOnMainLooper()) "!" else "") + (if (forTunnel) "<->" else "") + this@ActionReceiver + "]"
	}

	/**
	 * Explicit parameters override the reflected method's parameter types when building arguments.
	 */
	inner class Subscription (
		val action: ActionRequest,
		val method: Method,
		val once: Boolean,
		parameters: Array<Class<*>>?
	) {

		internal val parameterTypes = parameters ?: method.parameterTypes

		fun deliver(args: Bundle, replyTo: Messenger? = null) {
			// Deliveries whose envelope does not parse are dropped silently.
			val envelope = CallbackRegistry.parseEnvelope(appContext, action, enforceProcess, args, replyTo) ?: return
			val action = envelope.action
			val time = envelope.time
			val process = envelope.process
			val exception = envelope.exception
			val sequence = action.sequence

			// sequenced actions are delivered on the thread named by their key
			if (sequence != null) {
				val key = action.toKey()
				action.runOnNamedThread(key, "r", block = InvocationTask(this, action, sequence, process, time, args, exception))
				return
			}
			// Unsequenced actions run inline on the calling thread with sequence -1.
			InvocationTask(this, action, -1, process, time, args, exception).invoke()
		}

		override fun toString() = describe(describeId = false)

		/**
		 * Produces "action=methodName", with ":1" appended for one-shot subscriptions.
		 */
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
