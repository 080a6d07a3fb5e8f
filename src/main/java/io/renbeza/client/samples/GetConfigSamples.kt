/*
 * Builds sample config requests on one client. Each public function wraps a callback object that
 * implements one request interface (store, stores, key, runtime or capabilities). It hands that
 * object to client.configManager.requestFor, with a request code where one is given, and returns
 * that call's Boolean. The trailing lambda given to requestFor receives the created Request and
 * passes it to a private helper at the bottom, which logs its id and then calls process() on it.
 * Results later arrive in onSuccess, deliver or onFailure, and every callback writes only through
 * client.log.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.cardApplicationIds
import io.renbeza.client.cardNames
import io.renbeza.client.cardSchemes
import io.renbeza.client.supportedCountries
import io.renbeza.client.supportedLanguages
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.RenbezaKeyTypes
import io.renbeza.client.ChunkCallback
import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.ChunkedListAction
import io.renbeza.client.processChunks
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.Store
import io.renbeza.client.transaction.PaymentTransaction
import kotlin.math.abs

/**
 * Samples for getting configuration from Renbeza: capabilities, runtime traits, Renbeza keys
 * and [stores][Store].
 */
object GetConfigSamples {

    /**
     * Get the [store][Store] the local Renbeza instance is configured with and log it.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getStoreSample(client: Client, requestCode: Long? = 42L): Boolean {
        // The logger is read once here and captured both by the callback object and by the
        // request-id lambda passed to requestFor.
        val log = client.log

        // Overrides only the two callbacks, unlike the by-id samples further down, which also
        // override acquirerStoreId or storeId on the same interface.
        val request = object : GetStore {

            override fun onSuccess(request: Request, result: Store) {
                if (result != null) {
                    log("Got configured store: %s -> %s", request, result)
                } else {
                    log("No store configured: %s", request)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // The format string depends on whether request is null. In the non-null branch the
                // request text is placed into the string by a template before formatting, so the
                // single %s is filled by failure, as in "Could not get store: <request> ->
                // <failure>". The exception built from failure goes in as the first argument.
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get store: %s"} else {"Could not get store: $request -> %s"}, failure)
            }
        }

        // requestCode defaults to 42. A null code reaches the helper and is logged as "no code",
        // and the lambda gets the Request created for this callback object.
        return client.configManager.requestFor(request, requestCode) { logStoreResult(log, requestCode, request, it) }
    }

    /**
     * Get the list of [stores][Store] and log it.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getStoresSample(client: Client, requestCode: Long? = null): Boolean {
        val log = client.log

        val request = object : GetStores {

            override fun onSuccess(request: Request, result: List<Store>) {
                val entries = result.size
                // An empty list takes this branch, so zero stores is logged as a normal result
                // inside onSuccess, not through onFailure.
                if (entries == 0) {
                    log("No stores: %s", request)
                } else {
                    log("Got %d store(s): %s -> %s", entries, result, request)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get stores: %s"} else {"Could not get stores: $request -> %s"}, failure)
            }
        }

        // The default requestCode here is null, so the id line shows "no code" unless the caller
        // passes one.
        return client.configManager.requestFor(request, requestCode) { logStoresResult(log, requestCode, request, it) }
    }

    /**
     * Get the [stores][Store] matching the optional query in chunks by using a
     * [ChunkedListAction]. Each processed chunk is logged, and processing continues while the
     * intermediate size is below the absolute value of `stopSize`.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getStoresChunkedListActionSample(client: Client, stopSize: Int = 25, query: String? = null): Boolean {
        val log = client.log

        // Extends the ChunkedListAction base class and implements GetStores in one object, so
        // results come through deliver as a ChunkedList rather than through onSuccess as a List.
        val request = object : ChunkedListAction<Store>(), GetStores {

            override fun deliver(request: Request, result: ChunkedList<Store>) {
                val entries = result.size
                if (entries == 0) {
                    log("No stores: %s", request)
                } else {
                    log("Got %d store(s): %s -> %s", entries, result, request)
                }
            }

            override fun onChunkReceived(size: Int, chunk: ChunkedList.Chunk?): Boolean {
                log("Processed %s, intermediate size is %d", chunk, size)
                // Returns true while the running size is below abs(stopSize). With stopSize 25,
                // size 24 gives true and 25 gives false, and -25 behaves the same.
                // abs(Int.MIN_VALUE) stays negative in Kotlin, so that value gives false on every
                // chunk.
                return size < abs(stopSize)
            }

            // Passes the caller's query, which may be null, through to GetStores.
            override val query = query

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get stores: %s"} else {"Could not get stores: $request -> %s"}, failure)
            }
        }

        // No request code is passed here, and the helper prints stopSize next to the request id.
        return client.configManager.requestFor(request) { logChunkedListActionStores(log, stopSize, request, it) }
    }

    /**
     * Get the [stores][Store] and process them chunk by chunk with [processChunks],
     * collecting them while fewer than the absolute value of `maxSize` have been collected.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getStoresChunkedSample(client: Client, maxSize: Int = 25): Boolean {
        val log = client.log

        // Collects stores across callback calls. It is local to this call, so each run of the
        // sample starts empty and the callback object owns the only reference to it.
        val list = mutableListOf<Store>()

        val request = object : GetStores {

            override fun onSuccess(request: Request, result: List<Store>) {
                // processChunks calls the callback per store. The callback adds the store, logs
                // when done is true, and returns whether fewer than abs(maxSize) stores are held.
                // With maxSize 3, the third add brings the size to 3 and returns false. The
                // summary lines below run only when processChunks itself returns true.
                if (processChunks(request, result, ChunkCallback<Store> { store, done, _ ->
                    list.add(store)
                    if (done) {
                      // Logged each time the callback reports done for a chunk, using the id and
                      // code read from the request.
                      log("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
                    }
                      list.size < abs(maxSize)
                  })) {
                    log("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
                    val entries = list.size
                    if (entries == 0) {
                        log("No stores: %s", request)
                    } else {
                        log("Got %d store(s): %s -> %s", entries, list, request)
                    }
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get stores: %s"} else {"Could not get stores: $request -> %s"}, failure)
            }
        }

        // The request code is fixed at 117 rather than taken from a parameter. logChunkedStores
        // reads it back from the created Request instead of receiving it.
        return client.configManager.requestFor(request, 117L) { logChunkedStores(log, maxSize, request, it) }
    }

    /**
     * Get a specific [store][Store] by its acquirer store id and log it.
     *
     * Returns the result of the request call.
     */
    fun getStoreByAcquirerStoreIdSample(client: Client, acquirerStoreId: String, requestCode: Long? = 43L): Boolean {
        // This function has no @JvmStatic, unlike the earlier samples, so Java callers reach it
        // through GetConfigSamples.INSTANCE.
        val log = client.log

        val request = object : GetStore {

            // Sets the lookup value on the request from the parameter of the same name, which the
            // log calls in both callbacks also print.
            override val acquirerStoreId: String = acquirerStoreId

            override fun onSuccess(request: Request, result: Store) {
                if (result != null) {
                    log("Got store: %s -> '%s': %s", request, acquirerStoreId, result)
                } else {
                    log("No such store: %s -> '%s'", request, acquirerStoreId)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // Both branches quote acquirerStoreId through templates, which leaves one %s for
                // failure.
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get store: '$acquirerStoreId': %s"} else {"Could not get store by acquirer store id: $request -> '$acquirerStoreId': %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logStoreByAcquirerStoreIdResult(log, requestCode, request, it) }
    }

    /**
     * Get a specific [store][Store] by its store id and log it.
     *
     * Returns the result of the request call.
     */
    fun getStoreByIdSample(client: Client, storeId: Long, requestCode: Long? = 44L): Boolean {
        val log = client.log

        val request = object : GetStore {

            // Sets the numeric id to look up. The same value is placed into both failure messages
            // and the success lines.
            override val storeId: Long = storeId

            override fun onSuccess(request: Request, result: Store) {
                if (result != null) {
                    log("Got store: %s -> %s: %s", request, storeId, result)
                } else {
                    log("No such store: %s -> %s", request, storeId)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get store: $storeId: %s"} else {"Could not get store by store id: $request -> $storeId: %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logStoreByIdResult(log, requestCode, request, it) }
    }

    /**
     * Get the [stores][Store] matching the given query and log them.
     *
     * Returns the result of the request call.
     */
    fun getStoresByQuerySample(client: Client, query: String, requestCode: Long? = null): Boolean {
        val log = client.log

        val request = object : GetStores {

            // The query is sent with the request and is also quoted in every log line of this
            // sample, including the request-id line.
            override val query = query

            override fun onSuccess(request: Request, result: List<Store>) {
                val entries = result.size
                if (entries == 0) {
                    log("No stores matching '%s' query: %s", query, request)
                } else {
                    log("Got %d store(s) matching '%s' query: %s -> %s", entries, query, result, request)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                // Both format strings keep two %s: query fills the first and failure the second.
                // For example, query "main" gives "Could not get stores matching 'main' query:
                // <request> -> <failure>".
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get stores matching '%s' query: %s"} else {"Could not get stores matching '%s' query: $request -> %s"}, query, failure)
            }
        }

        // The helper takes query before the usual arguments so its message can quote it as well.
        return client.configManager.requestFor(request, requestCode) { logStoresByQueryResult(log, query, requestCode, request, it) }
    }

    /**
     * Get the linked [stores][Store] and log them.
     *
     * Returns the result of the request call.
     */
    fun getStoresLinkedSample(client: Client, requestCode: Long? = null): Boolean {
        val log = client.log

        val request = object : GetStores {

            // Fixing linked to true is the only request difference from getStoresSample; the rest
            // differs only in messages.
            override val linked: Boolean = true

            override fun onSuccess(request: Request, result: List<Store>) {
                val entries = result.size
                if (entries == 0) {
                    log("No linked stores: %s", request)
                } else {
                    log("Got %d linked store(s): %s -> %s", entries, result, request)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get linked stores: %s"} else {"Could not get linked stores: $request -> %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logLinkedStoresResult(log, requestCode, request, it) }
    }

    /**
     * Get the [Renbeza key][RenbezaKey] of the given [type][RenbezaKeyType] and log it, together
     * with the charset, algorithm and transformation the POS server side should use with it.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getRenbezaKeySample(client: Client, type: RenbezaKeyType = RenbezaKeyTypes.PASSWORD, requestCode: Long? = null): Boolean {
        val log = client.log

        val request = object : GetRenbezaKey {

            // The key type defaults to RenbezaKeyTypes.PASSWORD when the caller passes none.
            override val type: RenbezaKeyType = type

            override fun onSuccess(request: Request, result: RenbezaKey) {
                // %tT.%<tL prints result.expires as hours:minutes:seconds, then milliseconds, with
                // < reusing the same argument. An expiry at 14:05:09.123 therefore logs as
                // 14:05:09.123.
                log("Got Renbeza key for POS server side encryption: (%s, %s, %tT.%<tL) -> %s", result.type, result.name, result.expires, result)
                // These three values are fixed strings that are not read from the key.
                // RSA/ECB/PKCS1Padding follows the Java Cipher transformation form of
                // algorithm/mode/padding.
                log("POS server side charset to use:        %s", "UTF-8")
                log("POS server side algorithm to use:      %s", "RSA")
                log("POS server side transformation to use: %s", "RSA/ECB/PKCS1Padding")
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get Renbeza key: %s"} else {"Could not get Renbeza key: $request -> %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logRenbezaKeyResult(log, requestCode, request, it) }
    }

    /**
     * Get the invalid runtime traits and log them. When all traits are valid, log whether the
     * local Renbeza instance has a configured store to process transactions in.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getRuntimeSample(client: Client, requestCode: Long? = null): Boolean {
        val log = client.log

        val request = object : GetRuntime {

            override fun onSuccess(request: Request, result: List<String>) {
                val invalidTraits = result.size
                // Only with zero invalid traits does the sample go on to check for a configured
                // store.
                if (invalidTraits == 0) {
                    log("All runtime traits valid: %s", request)
                    // The !! throws NullPointerException if the request carries no capabilities
                    // when onSuccess runs, so this branch depends on them having been set by then.
                    val store = request.capabilities!!.store
                    if (store == null) {
                        log("Renbeza has no configured store, not ready to process transactions: %s", request.capabilities)
                    } else {
                        log("Renbeza ready to process transactions in: %s", store)
                    }
                } else {
                    // For a non-empty result, logs the count together with the list of trait
                    // strings and the request.
                    log("Got %d invalid runtime trait(s): %s -> %s", invalidTraits, result, request)
                }
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get runtime: %s"} else {"Could not get runtime: $request -> %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logRuntimeResult(log, requestCode, request, it) }
    }

    /**
     * Get the local Renbeza instance [capabilities][Capabilities] and log them.
     *
     * Returns the result of the request call.
     */
    @JvmStatic
    fun getCapabilitiesSample(client: Client, requestCode: Long? = 42L): Boolean {
        val log = client.log

        val request = object : GetCapabilities {

            override fun onSuccess(request: Request, result: Capabilities) {
                val pds = result.descriptor
                // This descriptor comes from the local client, while pds comes from the Renbeza
                // result.
                val pod = client.clientManager.descriptor!!
                // Read once and used for the five readiness lines below: ready, authenticated,
                // configured, quarantined and locked.
                val readiness = result.readiness

                log("Renbeza app id:             %s", pds.appId)
                log("Renbeza app version:        %s", pds.app)
                log("Renbeza sdk version:        %s", pds.sdk)
                log("POS app version:            %s", pod.app)
                log("POS sdk version:            %s", pod.sdk)
                log("Renbeza descriptor:         %s", pds)
                log("Renbeza compatibility:      %s", result.compatibility)
                log("Renbeza ready:              %s", readiness.ready)
                log("Renbeza authenticated:      %s", readiness.authenticated)
                log("Renbeza configured:         %s", readiness.configured)
                log("Renbeza quarantined:        %s", readiness.quarantined)
                log("Renbeza locked:             %s", readiness.locked)
                // The Elvis operator turns a null into "none". The processor line uses a safe call
                // as well, so it shows none when either the acquirer or its processor is null.
                log("Configured acquirer:        %s", result.acquirer ?: "none")
                log("Configured processor:       %s", result.acquirer?.processor ?: "none")
                log("Configured terminal:        %s", result.terminalId ?: "none")
                log("Configured store:           %s", result.store ?: "none")
                log("Privileges:                 %s", result.privileges)
                // Each entry of the class-keyed map becomes "SimpleName=value", and the list is
                // sorted so the output order is alphabetical whatever order the map iterates in.
                log("Supported actions:          %s", result.supportedActions.map { "${it.key.simpleName}=${it.value}" }.sorted())
                log("Supports local login:       %s", result.contains(LoginRenbeza::class.java))
                log("Supports local config:      %s", result.contains(ConfigureRenbeza::class.java))
                log("Supports payment:           %s", result.contains(PaymentTransaction::class.java))
                // contains reports only whether the action class is present. Indexing
                // supportedActions gives its value, or null when the class is absent from the map.
                log("Compatibility local login:  %s", result.supportedActions[LoginRenbeza::class.java])
                log("Compatibility local config: %s", result.supportedActions[ConfigureRenbeza::class.java])
                log("Compatibility payment:      %s", result.supportedActions[PaymentTransaction::class.java])
                // Only the values of the supportedApplicationIds map are printed, and its keys are
                // dropped.
                log("Supported application ids:    %s", result.supportedApplicationIds.values)
                log("Supported locales:            %s", result.supportedLocales)
                log("Supported currencies:         %s", result.supportedCurrencies)
                log("Supported localised text ids: %s", result.supportedLocalisedTextIds)
                log("Supported tipping variants:   %s", result.supportedTippingVariants)
                log("Supported schemes:            %s", result.supportedSchemes)
                log("Default scheme:               %s", result.defaultScheme ?: "none")
                log("Cancellation interval:        %s", result.cancellationInterval)
                // These five lines call extension functions imported from the client package, not
                // properties declared on Capabilities.
                log("Supported countries:        %s", result.supportedCountries())
                log("Supported languages:        %s", result.supportedLanguages())
                log("All application ids:        %s", result.cardApplicationIds())
                log("All card names:             %s", result.cardNames())
                log("All card schemes:           %s", result.cardSchemes())
            }

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                log(failure.asFailureException(request), if (request == null) {"Could not get request id for get capabilities: %s"} else {"Could not get capabilities: $request -> %s"}, failure)
            }
        }

        return client.configManager.requestFor(request, requestCode) { logCapabilitiesResult(log, requestCode, request, it) }
    }

    // Each of the following logs the id of a created request and lets the request proceed.

    private fun logCapabilitiesResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // A null requestCode is replaced by "no code", so the (id, code) pair always prints two
        // fields. process() is called only after the id has been logged.
        log("Got request id for get capabilities: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logRuntimeResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Same steps as the capabilities helper. request is typed Any because it is only printed.
        log("Got request id for get runtime: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logRenbezaKeyResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Logs the id and code for the key request, then calls process() on it.
        log("Got request id for get Renbeza key: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logStoreByAcquirerStoreIdResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Logs the id and code for the acquirer-store-id lookup, then calls process() on it.
        log("Got request id for get store by acquirer store id: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logStoreByIdResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Logs the id and code for the store-id lookup, then calls process() on it.
        log("Got request id for get store by store id: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logStoreResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Used by getStoreSample, whose default code of 42 appears here unless the caller
        // overrides it.
        log("Got request id for get store: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logLinkedStoresResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Logs the id and code for the linked-stores request, then calls process() on it.
        log("Got request id for get linked stores: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logStoresResult(log: Logger, requestCode: Long?, request: Any, it: Request) {
        // Used by getStoresSample, whose null default shows here as "no code".
        log("Got request id for get stores: (%s, %s) -> %s", it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logStoresByQueryResult(log: Logger, query: String, requestCode: Long?, request: Any, it: Request) {
        // The query is quoted before the id and code so the line matches the messages of
        // getStoresByQuerySample.
        log("Got request id for get stores with '%s' query: (%s, %s) -> %s", query, it.id, requestCode ?: "no code", request)
        it.process()
    }

    private fun logChunkedListActionStores(log: Logger, stopSize: Int, request: Any, it: Request) {
        // Prints stopSize as given, sign included, even though the chunk callback compares against
        // its absolute value. No request code is shown, since none was passed.
        log("Got request id to get ~%d stores: %s -> %s", stopSize, it.id, request)
        it.process()
    }

    private fun logChunkedStores(log: Logger, maxSize: Int, request: Any, it: Request) {
        // The code comes from it.requestCode on the created Request, formatted with %d, instead of
        // a parameter. maxSize is printed as given, sign included.
        log("Got request id to get max %d stores: (%s, %d) -> %s", maxSize, it.id, it.requestCode, request)
        it.process()
    }

}
