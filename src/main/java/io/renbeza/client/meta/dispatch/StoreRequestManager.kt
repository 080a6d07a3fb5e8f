package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.Tier
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.LockableName
import io.renbeza.client.meta.process.runUnderLock
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import io.renbeza.client.meta.CallbackIds.CALLBACK_ON_FAILURE
import io.renbeza.client.Failures

/**
 * Manages all request dispatching and keeps track of pending requests.
 */
internal class StoreRequestManager(

    /** The client this manager is tied to. */
    private val client: RenbezaClient,

    /** The monitor for concurrent access. */
    private val monitor: LockableName

) {
    /** Function for navigating and manipulating requests/pending requests. */
    private val requestStore: RequestStore<Action<*>> = RequestStore(client, RequestStore.Storage(1), monitor, null, null)

    /** Runs [block] for [request] on its handler, or the client's, under callback id [code]. */
    private fun callDispatch(request: RequestImpl?, code: Int, redispatched: Boolean, block: () -> Unit) {
        val handler = request?.handler ?: client.clientOptions.handler ?: MainScheduler.handler
        with(CallbackDispatcher) { handler.postDispatch(code, request) { block() } }
    }

    /** Reports [response] as the failure of [action] through the manager that handles the action. */
    private fun onFailure(action: Action<*>?, capabilities: ClientCapabilities?, timeout: Long?, response: Any) {
        val failure = response as? MetaFailure ?: MetaFailure.create(response, null)
        if (capabilities != null) Quarantine.recordFailure(failure, capabilities)
        val manager = listOf(client.transactionManager, client.configManager).filterIsInstance<RequestManager<*>>()
            .firstOrNull { action != null && it.lookupHandler(action.javaClass, false) != null }
        if (manager != null) manager.dispatchFailure(action, null, failure)
        else client.log.log(5, "Failure without manager: %s (timeout %s) -> %s", action, timeout, failure)
    }

    private fun attachHandler(request: RequestImpl?, handler: RequestHandlerOnRequest) {
        if (request != null) handler.onRequest(request)
    }

    /** Hands [callback] the request, or [response] as its failure. */
    @Suppress("UNCHECKED_CAST")
    private fun registerCallback(request: RequestImpl?, response: Any?, callback: CallerCallback<*>?) {
        val failure = response?.let { it as? MetaFailure ?: MetaFailure.create(it, request) }
        (callback as CallerCallback<Any?>?)?.invoke(if (failure == null) request else null, failure)
    }

    /**
     * Handles the outcome of obtaining a request: logs how long it took, registers it as pending,
     * then dispatches it to the request handler or the caller callback.
     */
    private class ResponseHandler(
        private val requestManager: StoreRequestManager,
        private val connected: Boolean,
        private val startMillis: Long,
        private val request: RequestHandlerOnRequest?,
        private val action: Action<*>?,
        private val timeout: Long?,
        private val callback: CallerCallback<*>?): (RequestImpl?, Any?, ClientCapabilities?) -> Unit {

        override fun invoke(activeRequest: RequestImpl?, result: Any?, capabilities: ClientCapabilities?) {
            // An obtained request is registered as pending, unless too many requests are pending already
            val response: Any? = if (activeRequest == null) {
                // Without an obtained request, the given result is dispatched unchanged and
                // nothing is registered.
                result
            } else {
                val elapsed = System.currentTimeMillis() - startMillis
                // Elapsed time is measured from startMillis, so it includes any wait before the
                // client connected.
                activeRequest.obtainedMillis = elapsed

                // A slow request is logged at level 5 rather than 3. For example, 1600 ms counts
                // as slow when connected but not when not connected.
                val maxExpectedElapsedMillis = if (connected) 1500 else 5000
                val logger: Logger? = requestManager.client.logger()
                val level = if (elapsed >= maxExpectedElapsedMillis) 5 else 3

                if (logger != null && logger.isLoggable(level)) {
                    val entry = logger.format(
                        "Request obtained after ~%dms when %s connected: %s",
                        *arrayOf<Any?>(elapsed, if (connected) "already" else "not", activeRequest)
                    )
                    if (entry is LogEntry) {
                        logger.log(logger.tag(), level, entry)
                    } else if (entry != null) {
                        logger.logFormatted(logger.tag(), level, entry)
                    }
                }

                val monitor = requestManager.monitor

                // Registers the request as pending; returns a failure when too many requests are pending
                fun resolve(): MetaFailure? {
                    val requestLimit = 16

                    val requests = requestManager.requestStore.shared.requests
                    val i = requests.size

                    // The log level grows with the pending count i, taken before insertion. At 16
                    // or more, level 6 is used. From the configured limit (default 3, clamped to
                    // 2..10, so 20 becomes 10), level 5 is used. Above 1, level 4 is used;
                    // otherwise the logger's default level applies.
                    val limit = if (i < requestLimit) {
                        val options = requestManager.client.clientOptions.statsOptions
                        val limit = (options?.requestsLimit ?: 3).coerceIn(2, 10)

                        if (i >= limit) {
                            5
                        } else if (i > 1) {
                            4
                        } else {
                            requestManager.client.logger().delegate.options.defaultLevel ?: 3
                        }
                    } else {
                        6
                    }

                    // At the request limit, the request is not stored and a local
                    // failure is returned instead.
                    val failure = if (i >= requestLimit) {
                        MetaFailure(
                            code = Failures.QUARANTINED,
                            detailedCode = 330,
                            tier = Tier.LOCAL,
                            message = "too many pending requests"
                        ).apply { severity = 200 }
                    } else {
                        // Entries are keyed by id, so a request with an id already present
                        // replaces the earlier entry.
                        requests[activeRequest.id] = activeRequest
                        null
                    }

                    val pendingLogger: Logger? = requestManager.client.logger()
                    if (pendingLogger != null && pendingLogger.isLoggable(limit)) {
                        val entry = pendingLogger.format(
                            "%d pending requests: %s -> %s",
                            *arrayOf<Any?>(i, activeRequest, requests)
                        )
                        if (entry is LogEntry) {
                            pendingLogger.log(pendingLogger.tag(), limit, entry)
                        } else if (entry != null) {
                            pendingLogger.logFormatted(pendingLogger.tag(), limit, entry)
                        }
                    }

                    return failure
                }

                // A ReentrantLock gets a timed attempt before blocking; any other lock object is
                // used as a plain monitor.
                val detect = monitor.lock as? ReentrantLock

                if (detect == null) {
                    synchronized(monitor.lock) {
                        monitor.runUnderLock(null, null) {
                            resolve()
                        }
                    }
                } else {
                    monitor.runUnderLock(null, null) {
                        val lockLogger: Logger? = null
                        System.currentTimeMillis()

                        // Waits a limited time for the lock before blocking on it
                        val isLocked = try {
                            detect.tryLock(1_000, TimeUnit.MILLISECONDS)
                        } catch (e: InterruptedException) {
                            // An interrupted wait counts as not acquired and falls through to the
                            // blocking lock() below.
                            Thread.currentThread().interrupt()
                            false
                        }

                        if (!isLocked) {
                            if (lockLogger != null && lockLogger.isLoggable(5)) {
                                val entry = lockLogger.formatError(
                                    IllegalStateException(),
                                    "__5dc6a4a5191d0e08d0c70ea9f5fb70622fda495fb0d569355d5b8388223ca32f__" +
                                            "%d" +
                                            "__0bacc36f488fc7454c57198dab81d61203d32bbd34c2bb8f57649c57ef1bb9ed__",
                                    *arrayOf<Any?>(1000L)
                                )
                                if (entry is LogEntry) {
                                    lockLogger.log(lockLogger.tag(), 5, entry)
                                } else if (entry != null) {
                                    lockLogger.logFormatted(lockLogger.tag(), 5, entry)
                                }
                            }

                            detect.lock()
                        }

                        // Both paths hold the lock at this point, so unlocking in finally is
                        // balanced even if resolve() throws.
                        try {
                            resolve()
                        } finally {
                            detect.unlock()
                            System.currentTimeMillis()
                        }
                    }
                }
            }

            // With access to the request handler, either the failure or the request itself is dispatched
            if (request != null) {
                // A non-null response goes through code 110 and onFailure; otherwise code 10
                // attaches the handler. Returning here keeps the caller callback from also being
                // notified.
                return if (response != null) {
                    requestManager.callDispatch(activeRequest, CALLBACK_ON_FAILURE, false) {
                        requestManager.onFailure(action, capabilities, timeout, response)
                    }
                } else {
                    requestManager.callDispatch(activeRequest, 10, false) {
                        requestManager.attachHandler(activeRequest, request)
                    }
                }
            }

            // Without a request handler, the caller callback is notified
            requestManager.callDispatch(
                activeRequest,
                if (response != null) {
                    CALLBACK_ON_FAILURE
                } else {
                    10
                },
                false
            ) {
                // The callback receives either the request or the response.
                requestManager.registerCallback(activeRequest, response, callback)
            }
        }
    }
}
