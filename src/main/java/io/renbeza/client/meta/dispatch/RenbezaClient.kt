/*
 * Implements the client: construction fixes the effective options, and loggers plus the client,
 * transaction and config managers are created lazily on first use. All three managers share one
 * RequestStore dispatcher. Disposal starts at collectPendingRequests, which gathers pending
 * requests, closes the resources chosen by flag bits, logs, and then hands off to disposeRequests.
 * disposeRequests notifies the client handler and closes the remaining resources. Callback lookup
 * checks the action first, then the handlers and options held in clientOptions.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.meta.process.ServerClock
import io.renbeza.client.toJson
import io.renbeza.client.Action
import io.renbeza.client.CallbackMethod
import io.renbeza.client.Client
import io.renbeza.client.ClientHandler
import io.renbeza.client.ClientOptions
import io.renbeza.client.LogOptions
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.config.ConfigManager
import io.renbeza.client.meta.config.RequestFactory
import io.renbeza.client.meta.format.LogManager
import io.renbeza.client.meta.format.TaggedLogger
import io.renbeza.client.meta.logging.LogScope
import io.renbeza.client.meta.logging.LogTag
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.MetadataProvider
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.request.createTransactionManager
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogRecord
import io.renbeza.client.ClientManager
import io.renbeza.client.transaction.TransactionManager
import java.io.Closeable

class RenbezaClient(clientOptions: ClientOptions) : Client, MetadataProvider {
  
  ///////////////////////
  // Client properties //
  ///////////////////////

  override val clientOptions: ClientOptions

  /**
   * Builds the stored options from the constructor argument. The integrator is resolved from
   * integrator and application. Log options are rebuilt from only their level, output type and
   * dir. A missing handler is replaced by a new thread handler named "renbeza-thread".
   */
  init {
    val integrator = resolveIntegrator(clientOptions.integrator, clientOptions.application)
    val logOptions = clientOptions.logOptions?.let { LogOptions(it.logLevel, it.outputType, it.dir) }
    val handler = clientOptions.handler ?: HandlerSupport.newThreadHandler("renbeza-thread", clientOptions.threadNaming)
    this.clientOptions = clientOptions.copy(logOptions = logOptions, handler = handler,
        threadNaming = clientOptions.threadNaming, integrator = integrator)
  }
  
  /**
   * Both fields start as null and change only through the timeout and timestamp accessor pairs
   * below.
   */
  private var timeoutRef: Long? = null
  private var timestampRef: Long? = null

  /**
   * With PUBLICATION mode, concurrent first calls may each run the initializer, but only the first
   * stored LogManager is kept and returned.
   */
  private val rootLogRef: Lazy<Loggable> = lazy(LazyThreadSafetyMode.PUBLICATION) { LogManager(this) }
  /**
   * Derived from the root log tagged "stat". Its level comes from statsOptions and is null when
   * statsOptions is absent.
   */
  private val statLogRef: Lazy<TaggedLogger> = lazy(LazyThreadSafetyMode.PUBLICATION) {
    TaggedLogger(log.tagged("stat").withLevel(clientOptions.statsOptions?.logLevel))
  }
  
  /**
   * The same dispatcher is passed to the client, transaction and config managers, so they all work
   * over one request store.
   */
  private val dispatcher = RequestStore<Action<*>>(this)

  private val hostApp by lazy { HostApp(this) }

  fun manager(): HostApp = hostApp
  
  /**
   * Reading this forces creation of the client manager if it does not exist yet.
   */
  val isDisposed: Boolean
    get() = clientManager.disposed

  /**
   * Casts rootLog.log, so a Loggable whose log is not a TaggedLogger throws ClassCastException
   * here.
   */
  override val log: TaggedLogger
    get() = rootLog.log as TaggedLogger

  override val clientManager: ClientManager
    get() = clientManagerRef.value

  private val clientManagerRef: Lazy<RequestClientManager> = lazy { RequestClientManager(dispatcher) }
  private val transactionManagerRef: Lazy<TransactionManager> = lazy { createTransactionManager(dispatcher) }
  private val configManagerRef: Lazy<ConfigManager> = lazy { RequestFactory.createManager(dispatcher) }
  
  val rootLog: Loggable
    get() = rootLogRef.value

  val statLog: TaggedLogger
    get() = statLogRef.value

  val options: ClientOptions get() = clientOptions

  fun currentLog(): TaggedLogger = log

  fun logger(): TaggedLogger = log

  fun statLog(): TaggedLogger = statLog

  fun statsLog(): TaggedLogger = statLog

  internal fun clientManager(): RequestClientManager = clientManagerRef.value

  ///////////////////////
  /// Class functions ///
  ///////////////////////

  override val configManager: ConfigManager
    get() = configManagerRef.value

  override val transactionManager: TransactionManager
    get() = transactionManagerRef.value

  /** Time reference of the Renbeza app's last header. */
  val lastUpdate: ServerClock? get() = ClientConnector.serverClock

  fun timeout(): Long? = timeoutRef

  fun timeout(timeout: Long?) {
    timeoutRef = timeout
  }

  fun timestamp(): Long? = timestampRef

  fun timestamp(timestamp: Long?) {
    timestampRef = timestamp
  }

  override fun toString(): String {
    val label = clientOptions.integrator.label
    val target = clientOptions.integrator.target
    // The target is shown only when it differs from RenbezaTarget.ANY, and the description is
    // flagged once the client manager is disposed.
    return describe("Client", label, if (target != RenbezaTarget.ANY) target else null, alert = clientManager.disposed)
  }

  /**
   * Ignores scope and tag and returns the same three entries for every call.
   */
  override fun collectMetadata(scope: LogConfig, tag: LogRecord): Map<String, Any>? = mapOf(
      "client-descriptor" to clientManager().appInfo.toString(),
      "client-environment" to clientOptions.integrator.environment.toString(),
      "client-integrator" to clientOptions.integrator.id)

  /** Notifies the client handler of the disposal, and closes the remaining resources afterwards. */
  fun disposeRequests(closeables: Int, requests: List<Request>) {
    // Closes flag bits 1, 16 and 8, then disposes the log delegate last. Because of that order,
    // logging from closeIfEnabled still runs before the delegate is disposed.
    val closeResources = {
      closeIfEnabled(closeables, 1, clientOptions.handler)
      closeIfEnabled(closeables, 16, clientOptions.logOptions)
      closeIfEnabled(closeables, 8, clientOptions.clientHandler)
      log.delegate.dispose()
    }

    // The finally block runs closeResources even if onDispose throws. This keeps the client
    // handler (bit 8) open until its own dispose callback has run.
    val dispatched = clientManager().dispatchCallback(clientOptions.clientHandler, 30) { handler: ClientHandler ->
      try {
        handler.onDispose(this, requests)
      } finally {
        closeResources()
      }
    }

    // Close directly when no client handler callback was dispatched
    if (!dispatched) {
      // This is reached only when dispatchCallback reports false.
      closeResources()
    }
  }

  /**
   * Disposes the client, collecting its pending requests and closing the resources selected by the flags:
   * 1 handler, 2 request handler, 4 failure handler, 8 client handler, 16 log options, 32 integrator.
   */
  fun collectPendingRequests(closeables: Int): List<Request> {
    // Requests from the transaction manager come first in the list, followed by those from the
    // config manager.
    val requests = ArrayList<Request>()
    transactionManager.asClientManager().collectRequests(requests)
    configManager.asClientManager().collectRequests(requests)

    // Bits 4, 2 and 32 are closed here; bits 1, 16 and 8 are closed later in disposeRequests. For
    // example, closeables = 6 closes the failure and request handlers here. disposeRequests then
    // only disposes the log delegate and notifies the client handler.
    closeIfEnabled(closeables, 4, clientOptions.failureHandler)
    closeIfEnabled(closeables, 2, clientOptions.requestHandler)
    closeIfEnabled(closeables, 32, clientOptions.integrator)
    
    if (requests.isEmpty()) {
      val logger = log
      // If entry returns null, nothing is written.
      if (logger.isLoggable(4)) {
        logger.entry("Disposed client: %s -> %s", this, clientOptions.integrator)?.let { logger.write(logger.tag(), 4, it) }
      }
    } else {
      log.delegate
          .atLevel(5, "Disposed client with pending requests: %s -> %s: %s", requests, this, clientOptions.integrator)
    }

    disposeRequests(closeables, requests)
    return requests
  }

  /** Closes the client resource represented by the specified type if enabled by the flags. */
  private fun closeIfEnabled(closeables: Int, option: Int, value: Any?) {
    // Every bit in option must be set in closeables. With closeables = 18, option 16 gives 18 and
    // 16 = 16 and proceeds. Option 8 gives 18 and 8 = 0 and returns.
    if (closeables == 0 || option == 0 || closeables and option != option) {
      return
    }

    // Values that are null or do not implement Closeable are skipped without logging.
    val closeable = value as? Closeable ?: return
    // Any Throwable from close or from the log call after it is swallowed, so disposal continues
    // with the next resource.
    try {
      closeable.close()
      val logger = log
      if (logger.isLoggable(3)) {
        logger.entry("Closed: %s -> %s", closeable, this)?.let { logger.write(logger.tag(), 3, it) }
      }
    } catch (e: Throwable) {
      // ignore
    }
  }

  /////////////////////////////
  // Callback handler lookup //
  /////////////////////////////


  /** Lookup of the callback method, searched in the following order:
   *
   * 1. Action object if implements method. <br>
   * 2. Request handler if provided and implements method. <br>
   * 3. Client handler if provided and implements method. <br>
   * 4. Failure handler if provided and implements method. <br>
   * 5. Client options if implements method.
   *
   * Steps 2-5 are skipped for failure aware actions.
   */
  fun <T : CallbackMethod> findCallback(action: Action<*>?, method: Class<T>): T? {
    // A null action ends the search at once, even when handlers or options would match.
    if (action == null) {
      return null
    }
    var callback = matchCallback(method, action)

    if (callback == null) {

      // For a FailureAwareAction, only the action itself is consulted. Otherwise the first
      // matching target in the fixed order wins.
      if (action !is FailureAwareAction<*>) {

        // Request handler of the client
        callback = matchCallback(method, clientOptions.requestHandler)

        // Global handler associated with client
        if (callback == null) {
          callback = matchCallback(method, clientOptions.clientHandler)

          if (callback == null) {
            callback = matchCallback(method, clientOptions.failureHandler)

            // Client options implement
            if (callback == null) {
              callback = matchCallback(method, clientOptions)
            }
          }
        }
      }
    }

    return callback
  }

  fun <T : CallbackMethod> findRequestCallback(request: Request?, method: Class<T>): T? {
    // A null request yields a null action, so the result is null.
    return findCallback(request?.action, method)
  }

  @Suppress("UNCHECKED_CAST")
  fun <T : CallbackMethod> matchCallback(method: Class<T>, target: Any?): T? {
    // isInstance is false for null, so an absent handler never matches.
    return if (method.isInstance(target)) target as T else null
  }

  fun handlerFor(context: Action<*>?): RequestHandler? {
    var handler: RequestHandler? = null
    // The RequestHandler branch comes first, so an action that is both a RequestHandler and a
    // FailureAwareAction returns itself. A null context falls into the else branch and returns the
    // global request handler, unlike findCallback, which returns null for a null action.
    when (context) {
      is RequestHandler -> {
        handler = context
      }
      is FailureAwareAction<*> -> {
        // noop
      }
      else -> { /* use global handler when context can not be extracted */
        handler = clientOptions.requestHandler
      }
    }

    return handler
  }

  /** Convenience method for looking up the request handler for a request. */
  internal fun requestHandlerFor(request: Request?): RequestHandler? = handlerFor(request?.action)

}
