/*
 * Routes configuration actions through the generic request manager. Each action class gets an
 * ActionDescriptor with its message ids, privileges, chunking, parameter limits and timeout, and
 * incoming message ids map back to action classes. requestFor submits actions, and handlerFor
 * resolves a delegate, finds its descriptor and packs per-action fields into an ActionState.
 * onMessageCallback catches the sub-messages of ConfigureRenbeza and LoginRenbeza's key step and
 * sends them through per-request chunk handlers, where the store selection runs as a tracked
 * callback that records pending ids and timing. Failures with known remote root causes get new
 * codes before the superclass builds its own failure, and credentials can be encrypted with a
 * received key or filled with random data.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.meta.dispatch.withStackTrace

import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.RenbezaKey
import io.renbeza.client.meta.dispatch.DelegatingActionHandler
import io.renbeza.client.rootCause
import io.renbeza.client.domain.usernamePasswordOf
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.Tier
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.EncryptedPassword
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.MessageIdResolver
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.PrivilegeExpressions
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestManager
import io.renbeza.client.meta.dispatch.RequestStore
import io.renbeza.client.meta.logging.LogMessage
import io.renbeza.client.meta.codec.ActionCodes
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.process.fillRandomChars
import io.renbeza.client.meta.process.fillRandomInts
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.connect.Dispatcher
import android.os.Handler
import io.renbeza.client.meta.dispatch.ActiveRequest
import io.renbeza.client.meta.dispatch.takePending
import io.renbeza.client.meta.dispatch.CallbackDispatcher
import io.renbeza.client.meta.dispatch.CallbackIdRules
import io.renbeza.client.meta.dispatch.CallbackRecord
import io.renbeza.client.meta.dispatch.NamedHandler
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.runWithThreadName

/** The store-list messages, which GetStore reuses. */
internal fun storeMessageIds(): Set<MessageId> = setOf(ActionCodes.getStore, ActionCodes.getStores)

/** The callback messages of ConfigureRenbeza. */
internal fun configureMessageIds(): Set<MessageId> = setOf(ActionCodes.configureRenbezaStores, ActionCodes.configureRenbezaStore)

/** Resolves to the first of [candidates] among [messageIds]. */
internal fun messageMatcherOf(messageIds: Set<MessageId>, vararg candidates: MessageId) =
	MessageIdResolver { _, _ -> candidates.firstOrNull { it in messageIds } }

/**
 * Implements ConfigManager on top of RequestManager for ConfigAction requests kept in the given
 * RequestStore. All per-action settings live in lookupHandler, and the other overrides fit the
 * generic dispatch to these action types.
 */
class ConfigRequestHandler(requests: RequestStore<ConfigAction<*>>) : RequestManager<ConfigAction<*>>(requests), ConfigManager {

	@JvmField
	val retryLimit: Int = 20

	/**
	 * Builds the failure reported for a request. The base failure from MetaFailure.create is kept
	 * when its code is already in 2000..2999. It is replaced by a remote-tier failure when the
	 * request is a RequestImpl whose root cause code is listed below. Otherwise it goes to the
	 * superclass.
	 */
	override fun createFailure(reason: Any?, request: Request?, result: Any?, callbackId: Int?): MetaFailure {
		val mapped = MetaFailure.create(reason, request)

		// All mapped codes below except 700 fall in this band, so a failure that already carries
		// one of them returns here unchanged. A failure with 700 would go through the table again.
		if (mapped.code in 2000..2999) {
			return mapped
		}

		if (request is RequestImpl) {
			// Map known root cause codes of the request to the failure code to report
			val rootCause = mapped.rootCause()
			// For example, root code 10501 gives 2200, and 320 with detailedCode 230 gives 2400.
			// Code 320 with any other detailed code, a missing root cause or an unlisted code
			// gives null and falls through to the superclass.
			val code = when (rootCause?.code) {
				10110, 10501 -> 2200
				10100 -> 2000
				10200 -> 2100
				10300 -> 700
				10000, 10500 -> 2300
				320 -> if (rootCause?.detailedCode == 230) 2400 else null
				else -> null
			}

			if (code != null) {
				// The new failure keeps the root cause's detailed code and takes its message and
				// error from the root cause, falling back to the base failure's when those are
				// null.
				val failure = MetaFailure(
					requestId = request.requestId,
					code = code,
					detailedCode = rootCause?.detailedCode,
					message = rootCause?.message ?: mapped.message,
					tier = Tier.REMOTE,
					cause = rootCause?.error ?: mapped.error,
				)
				// The result travels with the failure as its value. The callback id is set only
				// when one was given, so the failure's own default stays otherwise.
				failure.value = result
				if (callbackId != null) {
					failure.callbackId = callbackId
				}
				return failure
			}
		}

		// The superclass receives the failure already created here as its reason, not the original
		// reason.
		return super.createFailure(mapped, request, result, callbackId)
	}

	/**
	 * Returns the descriptor for an action class, or null for any class not listed. The internal
	 * flag is copied into every descriptor. Timeouts are 35 s for the queries, 180 s for the two
	 * login actions and 900 s for the two configure actions.
	 */
	override fun lookupHandler(type: Class<*>, internal: Boolean): ActionDescriptor<*>? = when (type) {
		// GetStore is the only descriptor with a retry count. Its resolver returns the first
		// candidate found in the store set; getStore is in it, so it always resolves to getStore.
		// The list reply is reduced to its first store, or null when the list is empty. It accepts
		// CONFIG or either admin privilege.
		GetStore::class.java -> ActionDescriptor<ConfigAction<*>>(
			retry = retryLimit,
			type = type,
			internal = internal,
			messages = messageMatcherOf(storeMessageIds(), ActionCodes.getStore, ActionCodes.getCapabilities),
			privileges = PrivilegeExpressions.anyOf(Privileges.CONFIG, PrivilegeExpressions.anyOf(Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE)),
			options = ActionDescriptor.ChunkOptions.of(true),
			request = ActionDescriptor.Parameter.request(true, 1, 50, messageIds = storeMessageIds()),
			response = ActionDescriptor.Parameter.response(true, messageIds = storeMessageIds()),
			connected = true,
			timeout = 35000L,
			transform = { stores: List<StoreImpl> -> stores.firstOrNull() },
		)

		// Shares GetStore's request and response message sets but has a fixed message id and needs
		// one of the two admin privileges.
		GetStores::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.getStores,
			privileges = PrivilegeExpressions.anyOf(Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE),
			options = ActionDescriptor.ChunkOptions.of(true, true),
			request = ActionDescriptor.Parameter.request(true, 1, 50, messageIds = storeMessageIds()),
			response = ActionDescriptor.Parameter.response(true, messageIds = storeMessageIds()),
			connected = true,
			timeout = 35000L,
		)

		// Has no request or response parameter, and chunking is off.
		GetCapabilities::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.getCapabilities,
			privileges = PrivilegeExpressions.of(Privileges.CONFIG),
			options = ActionDescriptor.ChunkOptions.of(false),
			connected = true,
			timeout = 35000L,
		)

		GetRuntime::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.getRuntime,
			privileges = PrivilegeExpressions.of(Privileges.CONFIG),
			options = ActionDescriptor.ChunkOptions.of(true),
			connected = true,
			timeout = 35000L,
		)

		// This action and LaunchRenbeza accept LOGIN or CONFIG and set connected to false.
		GetRenbezaKey::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.getRenbezaKey,
			privileges = PrivilegeExpressions.anyOf(Privileges.LOGIN, Privileges.CONFIG),
			options = ActionDescriptor.ChunkOptions.of(true),
			request = ActionDescriptor.Parameter.request(false, 4),
			connected = false,
			timeout = 35000L,
		)

		LaunchRenbeza::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.launchRenbeza,
			privileges = PrivilegeExpressions.anyOf(Privileges.LOGIN, Privileges.CONFIG),
			options = ActionDescriptor.ChunkOptions.of(true),
			request = ActionDescriptor.Parameter.request(true, 1, 128),
			connected = false,
			timeout = 35000L,
		)

		// Not repeatable, and connected is left null. It pairs the loginRenbezaKey sub-message
		// with a parameter, which onMessageCallback intercepts. The validator accepts any non-null
		// credentials.
		LoginRenbeza::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.loginRenbeza,
			privileges = PrivilegeExpressions.of(Privileges.LOGIN),
			options = ActionDescriptor.ChunkOptions.of(false),
			request = ActionDescriptor.Parameter.request(false),
			subMessages = arrayOf(ActionCodes.loginRenbezaKey to ActionDescriptor.Parameter.message(false)),
			repeatable = false,
			connected = null,
			timeout = 180000L,
			validator = { credentials: RenbezaCredentials? -> credentials != null },
		)

		// Same as LoginRenbeza except that it has no key sub-message and no validator.
		LoginAtRenbeza::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.loginAtRenbeza,
			privileges = PrivilegeExpressions.of(Privileges.LOGIN),
			options = ActionDescriptor.ChunkOptions.of(false),
			request = ActionDescriptor.Parameter.request(false),
			repeatable = false,
			connected = null,
			timeout = 180000L,
		)

		// Needs CONFIG_ADMIN only. The stores sub-message accepts only a non-empty list and is
		// marked serialize. Both sub-messages are intercepted in onMessageCallback while the
		// request's action is a ConfigureRenbeza.
		ConfigureRenbeza::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.configureRenbeza,
			privileges = PrivilegeExpressions.of(Privileges.CONFIG_ADMIN),
			options = ActionDescriptor.ChunkOptions.of(false),
			request = ActionDescriptor.Parameter.request(true, 1, 50, messageIds = configureMessageIds()),
			subMessages = arrayOf(
				ActionCodes.configureRenbezaStores to ActionDescriptor.Parameter.message({ stores: List<StoreImpl> -> stores.isNotEmpty() }, serialize = true),
				ActionCodes.configureRenbezaStore to ActionDescriptor.Parameter.message(false),
			),
			repeatable = false,
			connected = true,
			timeout = 900000L,
		)

		// Uses the same configure message set as ConfigureRenbeza, but it declares no sub-messages
		// here and needs CONFIG_ADMIN_REMOTE.
		ConfigureAtRenbeza::class.java -> ActionDescriptor<ConfigAction<*>>(
			type = type,
			internal = internal,
			messageId = ActionCodes.configureAtRenbeza,
			privileges = PrivilegeExpressions.of(Privileges.CONFIG_ADMIN_REMOTE),
			options = ActionDescriptor.ChunkOptions.of(false),
			request = ActionDescriptor.Parameter.request(true, 1, 50, messageIds = configureMessageIds()),
			repeatable = false,
			connected = true,
			timeout = 900000L,
		)

		else -> null
	}

	/**
	 * The proxy pairs this manager with a Marshaller built from client and diagnostics.
	 */
	override fun createServiceProxy(): Dispatcher<ConfigAction<*>> = Dispatcher(this, Marshaller(client, diagnostics))

	/**
	 * Passes null as the last submitRequest argument and returns its Boolean result.
	 */
	override fun requestFor(action: ConfigAction<*>, requestCode: Long?, callback: RequestHandlerOnRequest): Boolean = submitRequest(action, requestCode, callback, null)

	/**
	 * Reports the same value as retryLimit, 20.
	 */
	override val concurrency: Int
		get() = retryLimit

	/**
	 * Requests from this manager carry no tag.
	 */
	override fun getRequestTag(request: RequestImpl): String? = null

	override fun toActionRequest(action: ConfigAction<*>): ActionState<ConfigAction<*>>? {
		return handlerFor(action)
	}

	/**
	 * The cast accepts null, but a non-null action of another Action type throws
	 * ClassCastException.
	 */
	fun getActionClass(action: Action<*>?): Class<out ConfigAction<*>>? {
		return actionClassOf(action as ConfigAction<*>?)
	}

	/**
	 * The action is resolved through its delegate before the descriptor lookup, so the state
	 * describes the resolved action. A null from either step yields null.
	 */
	fun handlerFor(action: ConfigAction<*>?): ActionState<ConfigAction<*>>? {
		val resolved = action?.resolveDelegate(this) ?: return null
		val descriptor = getDescriptor(resolved) ?: return null

		// The extra ActionState arguments carry per-action fields, such as acquirerStoreId and
		// storeId for GetStore. GetCapabilities and GetRuntime reach the else branch with no extra
		// fields.
		return when (resolved) {
			is GetStore -> ActionState(resolved, descriptor, resolved.acquirerStoreId, resolved.storeId)
			is GetStores -> ActionState(resolved, descriptor, resolved.query, resolved.linked)
			is GetRenbezaKey -> ActionState(resolved, descriptor, resolved.type)
			is LoginRenbeza -> ActionState(resolved, descriptor, resolved.force)
			is LoginAtRenbeza -> ActionState(resolved, descriptor, resolved.force)
			is ConfigureRenbeza -> ActionState(resolved, descriptor, resolved.query)
			is ConfigureAtRenbeza -> ActionState(resolved, descriptor, resolved.query)
			is LaunchRenbeza -> ActionState(resolved, descriptor, resolved.action)
			else -> ActionState(resolved, descriptor)
		}
	}

	/**
	 * Checks the types in this order, so a subclass of a listed type maps to the first listed type
	 * it matches. Null or an unlisted action gives null.
	 */
	fun actionClassOf(action: ConfigAction<*>?): Class<out ConfigAction<*>>? = when (action) {
		is GetStore -> GetStore::class.java
		is GetStores -> GetStores::class.java
		is GetCapabilities -> GetCapabilities::class.java
		is GetRuntime -> GetRuntime::class.java
		is GetRenbezaKey -> GetRenbezaKey::class.java
		is LaunchRenbeza -> LaunchRenbeza::class.java
		is LoginRenbeza -> LoginRenbeza::class.java
		is LoginAtRenbeza -> LoginAtRenbeza::class.java
		is ConfigureRenbeza -> ConfigureRenbeza::class.java
		is ConfigureAtRenbeza -> ConfigureAtRenbeza::class.java
		else -> null
	}

	/**
	 * Only top-level action message ids are mapped here. Sub-message ids such as loginRenbezaKey
	 * or configureRenbezaStores give null.
	 */
	override fun classForMessage(messageId: MessageId): Class<out ConfigAction<*>>? = when (messageId) {
		// This mirrors the descriptors: getStore maps to GetStore even though GetStore's
		// descriptor picks its id through a resolver instead of a fixed messageId.
		ActionCodes.getStore -> GetStore::class.java
		ActionCodes.getStores -> GetStores::class.java
		ActionCodes.getCapabilities -> GetCapabilities::class.java
		ActionCodes.getRuntime -> GetRuntime::class.java
		ActionCodes.getRenbezaKey -> GetRenbezaKey::class.java
		ActionCodes.launchRenbeza -> LaunchRenbeza::class.java
		ActionCodes.loginRenbeza -> LoginRenbeza::class.java
		ActionCodes.loginAtRenbeza -> LoginAtRenbeza::class.java
		ActionCodes.configureRenbeza -> ConfigureRenbeza::class.java
		ActionCodes.configureAtRenbeza -> ConfigureAtRenbeza::class.java
		else -> null
	}

	/**
	 * Returns true when a sub-message is handled here. Otherwise it returns whatever the
	 * superclass returns, which may be null.
	 */
	override fun onMessageCallback(
		request: RequestImpl,
		message: Message2,
		data: Any?,
		callback: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
	): Boolean? {
		val id = message.id
		// The action the request was built for decides which sub-messages are intercepted.
		val action = request.info.action

		// Only the sub-messages of ConfigureRenbeza and of LoginRenbeza's key exchange are handled
		// here. Everything else, and any case where handleData returns false, falls through to the
		// superclass.
		val handled = if (action is ConfigureRenbeza) {
			when (id) {
				// The as? cast of a generic List checks only that the payload is a List, not its
				// element type. A payload of another type arrives in handleData as null.
				ActionCodes.configureRenbezaStores -> handleData(request, id, data as? List<StoreImpl>, 220) { stores, param ->
					selectStores(request, message, stores, param, callback)
				}
				// A single store goes straight to the callback with no bundle, no extra value and
				// false as the last flag.
				ActionCodes.configureRenbezaStore -> handleData(request, id, data as? StoreImpl, -221) { store, param ->
					callback(request, message, store, param, null, null, false)
				}
				else -> false
			}
		} else if (action is LoginRenbeza && id == ActionCodes.loginRenbezaKey) {
			// The pair is destructured into the login state and the received key, and login uses
			// both to build the credentials chain.
			handleData(request, id, data as? Pair<LoginRenbeza.State, RenbezaKey>, 210) { (state, renbezaKey), param ->
				login(request, message, state, renbezaKey, param, callback)
			}
		} else {
			false
		}

		if (handled) {
			return true
		}

		return super.onMessageCallback(request, message, data, callback)
	}

	/**
	 * Gets or creates the request's chunk through ChainWrapper, which receives the earlier pending
	 * response, then dispatches a CredentialsDeliveryAction against that chunk.
	 */
	fun login(
		request: RequestImpl,
		message: Message2,
		state: LoginRenbeza.State,
		renbezaKey: RenbezaKey,
		param: ActionDescriptor.Parameter,
		callback: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
	) {
		// Credentials from the reply are run through encryptCredentials with the received key
		// before reaching the callback.
		val handler = request.getOrCreateChunk(ChainWrapper(state, request, callback, this, renbezaKey, param))

		dispatchCallback(request, handler, CredentialsDeliveryAction(request, state, renbezaKey, handler, message))
	}

	/**
	 * Gets the request's store-lookup chunk and dispatches a ThreadStarter, which binds the
	 * message and hands the stores to ConfigureRenbeza.onStore.
	 */
	fun selectStores(
		request: RequestImpl,
		message: Message2,
		stores: List<StoreImpl>,
		param: ActionDescriptor.Parameter,
		callback: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
	) {
		// The as cast throws ClassCastException if the chunk returned is not a StoreLookup.
		val handler = request.getOrCreateChunk(ChunkedRequestFactory(request, stores, callback, param)) as StoreLookup

		dispatchCallback(request, handler, ThreadStarter(request, handler, message, stores))
	}

	// Plain passwords are encrypted with the given key, already encrypted ones are kept as they are
	fun encryptCredentials(key: RenbezaKey, credentials: RenbezaCredentials): RenbezaCredentials {
		// Credentials other than UsernamePassword come back unchanged.
		if (credentials !is UsernamePassword) {
			return credentials
		}

		val password = credentials.password

		if (password !is EncryptedPassword) {
			// A plain password is encrypted with key.encrypt, second argument false. New
			// credentials are built that keep the username and unlockToken and carry the key.
			return usernamePasswordOf(
				credentials.username,
				key.encrypt(password.password, false),
				key,
				unlockToken = credentials.unlockToken,
			)
		}

		// An encrypted password whose key name differs is only logged at level 5. It is returned
		// as it is, not encrypted again.
		if (password.name != key.name) {
			logger.log(5, "Different key name: %s != %s", password.name, key.name)
		}

		return credentials
	}

	/**
	 * Fills the username and password with random characters and ints for UsernamePassword, and
	 * fills the unlock token for every credential type. It then returns the same object.
	 */
	override fun clobber(credentials: RenbezaCredentials): RenbezaCredentials {
		if (credentials is UsernamePassword) {
			fillRandomChars(credentials.username)
			fillRandomInts(credentials.password.password)
		}

		fillRandomChars(credentials.unlockToken)

		// Logging is skipped when diagnostics is null or level 4 is not loggable. A LogMessage
		// entry is logged directly, any other non-null entry is logged as formatted, and a null
		// entry is dropped.
		val logger = diagnostics
		if (logger != null && logger.isLoggable(4)) {
			val entry: Any? = logger.message("Clobbered credentials: %s", credentials)
			if (entry is LogMessage) {
				logger.log(logger.tag, 4, entry)
			} else if (entry != null) {
				logger.logFormatted(logger.tag, 4, entry)
			}
		}

		return credentials
	}

    /**
     * Runs a ConfigureRenbeza store lookup as a tracked callback, as a function object.
     */
    class ThreadStarter(
        private val request: RequestImpl,
        private val lookup: StoreLookup,
        private val message: Message2,
        private val stores: List<Store>
    ) : () -> Unit {

        /**
         * Runs the lookup under the current callback id. It runs inline when the current handler
         * is a NamedHandler with threadNaming off, and inside runWithThreadName otherwise. Both
         * paths share the disposed check, pending-id tracking and completion record.
         */
        fun dispatch() {
            val config = request.action as ConfigureRenbeza
            // If storeCallbackId yields null, dispatch throws IllegalStateException before any
            // bookkeeping starts.
            val storeCallbackId: Int = CallbackDispatcher.storeCallbackId(CallbackDispatcher.currentCallbackId(), null)
                ?: throw IllegalStateException("!callback", null).withStackTrace()
            val callbackId: Int = storeCallbackId
            val callbackIdText: String = CallbackIdRules.formatId(callbackId, true)
            val handler: Handler? = CallbackDispatcher.currentHandler
            val onHandlerThread: Boolean = CallbackDispatcher.isOnHandlerThread(handler)
            // This flag goes into the CallbackRecord of either path.
            val isBackgroundThread: Boolean = !onHandlerThread
            val namedHandler: NamedHandler? = handler as? NamedHandler

            if (namedHandler != null && !namedHandler.threadNaming) {
                // The handler does not want its thread renamed: dispatch right here.
                val disposed = request.disposed
                // Callback 110 is still dispatched when the request is disposed.
                if (disposed && callbackId != 110) {
                    val logger = CallbackDispatcher.logger
                    if (logger != null && logger.isLoggable(5)) {
                        val entry = logger.entry(
                            IllegalStateException("!dispatch: $callbackIdText ~ $request", null).withStackTrace(),
                            "Cannot dispatch, disposed: %s ~ %s", callbackIdText, request
                        )
                        if (entry is LogEntry) {
                            logger.logEntry(logger.tag(), 5, entry)
                        } else if (entry != null) {
                            logger.logMessage(logger.tag(), 5, entry)
                        }
                    }

                    return
                }

                // The id is added before the run and removed in finally through takePending, so it
                // is cleared even when onStore throws.
                request.pendingIds.add(callbackId)

                val startAt: Long = System.currentTimeMillis()

                try {
                    lookup.bind(message)
                    config.onStore(request, stores, lookup)
                } catch (e: Throwable) {
                    // A thrown error is stored as pending with false and not rethrown here. The
                    // finally block takes it back and passes the failure and flag to
                    // raiseSuppressed after the stats are recorded.
                    CallbackDispatcher.setPendingException(e to false)
                } finally {
                    val (failure, rethrow) = CallbackDispatcher.takePendingException()
                    val callbackCompletion = CallbackRecord(callbackId, startAt, "exec",
                        CallbackDispatcher.isResumed, isBackgroundThread, disposed, failure)
                    request.takePending(callbackCompletion).remove(callbackId)
                    // namedHandler is non-null on this path, so its stats always get the record.
                    namedHandler.execStats.record(callbackCompletion)
                    CallbackDispatcher.raiseSuppressed(callbackId, failure, rethrow)
                }

                return
            }

            // For callback 42 and request tag "t" the thread becomes "42-t". Off the handler
            // thread the name gets "!", as in "renbeza-thread!".
            val threadName = "$callbackId-${request.requestId}"
            // The first thread name is the callback id and requestId joined by a dash; callback 7
            // and request id 15 give "7-15". The second name is the handler's name, or
            // renbeza-thread when there is no NamedHandler or its name is null, followed by "!"
            // off the handler thread.
            val name: String = namedHandler?.name ?: "renbeza-thread"
            val sign: String = if (!onHandlerThread) "!" else ""

            runWithThreadName(threadName, name + sign) {
                // Disposal is read through Disposable here, so a request that is not Disposable
                // counts as not disposed.
                val disposed = (request as? Disposable)?.disposed == true
                // Callback 110 is still dispatched when the request is disposed.
                if (disposed && callbackId != 110) {
                    val logger = CallbackDispatcher.logger
                    if (logger != null && logger.isLoggable(5)) {
                        val entry = logger.entry(
                            IllegalStateException("!dispatch: $callbackIdText ~ $request", null).withStackTrace(),
                            "Cannot dispatch, disposed: %s ~ %s", callbackIdText, request
                        )
                        if (entry is LogEntry) {
                            logger.logEntry(logger.tag(), 5, entry)
                        } else if (entry != null) {
                            logger.logMessage(logger.tag(), 5, entry)
                        }
                    }

                    return@runWithThreadName
                }

                request.pendingIds.add(callbackId)

                val startAt: Long = System.currentTimeMillis()

                try {
                    lookup.bind(message)
                    config.onStore(request, stores, lookup)
                } catch (e: Throwable) {
                    CallbackDispatcher.setPendingException(e to false)
                } finally {
                    val (failure, rethrow) = CallbackDispatcher.takePendingException()
                    val callbackCompletion = CallbackRecord(callbackId, startAt, "exec",
                        CallbackDispatcher.isResumed, isBackgroundThread, disposed, failure)
                    request.takePending(callbackCompletion).remove(callbackId)
                    // On this path namedHandler may be null, so stats are recorded only when one
                    // is present.
                    if (namedHandler != null) {
                        namedHandler.execStats.record(callbackCompletion)
                    }
                    CallbackDispatcher.raiseSuppressed(callbackId, failure, rethrow)
                }
            }
        }

        /**
         * Lets the chunk dispatcher run the instance as a plain function.
         */
        override fun invoke() {
            return dispatch()
        }
    }

    /**
     * Builds the login chunk from the request's earlier pending response. Each call returns a new
     * CredentialsCallback backed by a CredentialsRequestInvoker that holds the callback, this
     * manager, the received key and the parameter.
     */
    internal class ChainWrapper(
        private val state: LoginRenbeza.State,
        private val request: ActiveRequest,
        private val function: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
        private val handler: ConfigRequestHandler,
        private val rsaKey: RenbezaKey,
        private val parameter: ActionDescriptor.Parameter
    ) : (PendingResponse<RenbezaCredentials>?) -> CredentialsCallback {

        /**
         * Invalidation happens only in the INVALID_CREDENTIALS state when the earlier response is
         * a CredentialsCallback. In every case a fresh callback is returned.
         */
        fun wrap(previous: PendingResponse<RenbezaCredentials>?): CredentialsCallback {
            // Invalid credentials: the previous callback is invalidated before a new one is chained.
            if (state == LoginRenbeza.State.INVALID_CREDENTIALS && previous is CredentialsCallback) {
                previous.invalidate()
            }

            return CredentialsCallback(request, CredentialsRequestInvoker(function, handler, rsaKey, parameter))
        }

        /**
         * Lets getOrCreateChunk call the wrapper as a function of the earlier response.
         */
        override fun invoke(previous: PendingResponse<RenbezaCredentials>?): CredentialsCallback {
            return wrap(previous)
        }
    }
}
