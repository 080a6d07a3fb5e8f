/*
 * Sample calls that each ask the client's config manager for one kind of configuration data
 * (capabilities, runtime traits, a key, one store or a store list) and log the outcome through the
 * client's logger. Every sample has the same shape: it reads client.log, starts an asynchronous
 * GetX.Caller.call with client.configManager, an optional request code and a callback, and returns
 * that call's Boolean unchanged. The callback receives a result and a Failure, defines a local
 * logging function and invokes it at once. A non-null Failure always takes priority and is logged
 * as an exception.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.RenbezaKeyTypes
import io.renbeza.client.cardApplicationIds
import io.renbeza.client.cardNames
import io.renbeza.client.cardSchemes
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.Store
import io.renbeza.client.supportedCountries
import io.renbeza.client.supportedLanguages
import io.renbeza.client.transaction.PaymentTransaction

import kotlin.jvm.JvmStatic

object GetConfigCallSamples {

    /**
     * Demonstrates how to get [Capabilities] and log them.
     */
    @JvmStatic
    fun getCapabilitiesSample(client: Client, requestCode: Long? = null): Boolean {
        // Read once so the callback below closes over this logger rather than looking it up again
        // when the result arrives.
        val log = client.log
        // The callback gets either capabilities or a failure, and both may be null, so the
        // branches below test both.
        return GetCapabilities.Caller.call(client.configManager, requestCode) { capabilities, failure ->

            fun logCapabilities(client: Client, capabilities: Capabilities?, failure: Failure?) {
                // Success needs both conditions; if failure and capabilities are both null, the
                // else branch passes a null exception and logs only the message.
                when {
                    failure == null && capabilities != null -> {
                        val descriptor = capabilities.descriptor
                        val readiness = capabilities.readiness
                        // The POS descriptor comes from the client manager, while the Renbeza one
                        // comes from the returned capabilities, so both sides' versions can be
                        // compared.
                        val pos = client.clientManager.descriptor!!

                        // Identity and versions of the Renbeza app; the POS values logged next
                        // come from client.clientManager.descriptor, which the !! requires to be
                        // non-null here.
                        log("Renbeza app id:             %s", descriptor.appId)
                        log("Renbeza app version:        %s", descriptor.app)
                        log("Renbeza sdk version:        %s", descriptor.sdk)
                        log("POS app version:            %s", pos.app)
                        log("POS sdk version:            %s", pos.sdk)
                        log("Renbeza descriptor:         %s", descriptor)

                        // Readiness flags are logged one by one so each state can be seen
                        // separately.
                        log("Renbeza compatibility:      %s", capabilities.compatibility)
                        log("Renbeza ready:              %s", readiness.ready)
                        log("Renbeza authenticated:      %s", readiness.authenticated)
                        log("Renbeza configured:         %s", readiness.configured)
                        log("Renbeza quarantined:        %s", readiness.quarantined)
                        log("Renbeza locked:             %s", readiness.locked)

                        // Optional configuration is printed as "none" when absent instead of the
                        // word null.
                        log("Configured acquirer:        %s", capabilities.acquirer ?: "none")
                        // The safe call yields null for both a missing acquirer and a missing
                        // processor, so both cases print "none".
                        log("Configured processor:       %s", capabilities.acquirer?.processor ?: "none")
                        log("Configured terminal:        %s", capabilities.terminalId ?: "none")
                        log("Configured store:           %s", capabilities.store ?: "none")

                        log("Privileges:                 %s", capabilities.privileges)
                        // Each map entry becomes "SimpleName=value" and the list is sorted, so the
                        // log order does not depend on the map's iteration order; e.g. an entry
                        // keyed by PaymentTransaction::class.java prints as "PaymentTransaction="
                        // followed by its value.
                        log("Supported actions:          %s", capabilities.supportedActions.map { it.key.simpleName + "=" + it.value }.sorted())
                        // The in operator calls a contains operator on Capabilities that takes an
                        // action class; the three checks ask the same question for login, config
                        // and payment.
                        log("Supports local login:       %s", LoginRenbeza::class.java in capabilities)
                        log("Supports local config:      %s", ConfigureRenbeza::class.java in capabilities)
                        log("Supports payment:           %s", PaymentTransaction::class.java in capabilities)

                        // Plain map lookups by class, which return null for an action class that
                        // has no entry.
                        log("Compatibility local login:  %s", capabilities.supportedActions[LoginRenbeza::class.java])
                        log("Compatibility local config: %s", capabilities.supportedActions[ConfigureRenbeza::class.java])
                        log("Compatibility payment:      %s", capabilities.supportedActions[PaymentTransaction::class.java])

                        // Only the map's values are printed; its keys are dropped.
                        log("Supported application ids:    %s", capabilities.supportedApplicationIds.values)
                        log("Supported locales:            %s", capabilities.supportedLocales)
                        log("Supported currencies:         %s", capabilities.supportedCurrencies)
                        log("Supported localised text ids: %s", capabilities.supportedLocalisedTextIds)
                        log("Supported tipping variants:   %s", capabilities.supportedTippingVariants)
                        log("Supported schemes:            %s", capabilities.supportedSchemes)
                        log("Default scheme:               %s", capabilities.defaultScheme ?: "none")
                        log("Cancellation interval:        %s", capabilities.cancellationInterval)

                        // These five come from top-level extension functions on Capabilities
                        // rather than from its properties.
                        log("Supported countries:        %s", capabilities.supportedCountries())
                        log("Supported languages:        %s", capabilities.supportedLanguages())
                        log("All application ids:        %s", capabilities.cardApplicationIds())
                        log("All card names:             %s", capabilities.cardNames())
                        log("All card schemes:           %s", capabilities.cardSchemes())
                    }
                    else -> log(failure?.asFailureException(), "Could not get capabilities")
                }
            }

            logCapabilities(client, capabilities, failure)
        }
    }

    /**
     * Demonstrates how to get runtime information and log it.
     */
    @JvmStatic
    fun getRuntimeSample(client: Client, requestCode: Long? = null): Boolean {
        val log = client.log
        // The result is a list of invalid runtime traits, not a runtime object.
        return GetRuntime.Caller.call(client.configManager, requestCode) { invalid, failure ->

            fun logRuntime(failure: Failure?, invalid: List<*>?) {
                // Branch order matters: a failure is reported first, and only then is a null or
                // empty list read as all traits valid.
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get runtime")
                    invalid.isNullOrEmpty() -> {
                        log("All runtime traits valid")

                        // Cached capabilities are read from the client manager and may be null, in
                        // which case store is null too and the message logs the null capabilities.
                        val capabilities = client.clientManager.capabilities
                        val store: Store? = capabilities?.store

                        if(store == null)
                            log("Renbeza has no configured store, not ready to process transactions: %s", capabilities)
                        else
                            log("Renbeza ready to process transactions in: %s", store)
                    }
                    else -> log("Got %d invalid runtime trait(s): %s", invalid.size, invalid)
                }
            }

            logRuntime(failure, invalid)
        }
    }

    /**
     * Demonstrates how to get [RenbezaKey] and log it.
     */
    @JvmStatic
    fun getRenbezaKeySample(client: Client,
                            type: RenbezaKeyType = RenbezaKeyTypes.PASSWORD,
                            requestCode: Long? = null): Boolean {
        val log = client.log
        // The key type defaults to RenbezaKeyTypes.PASSWORD and is passed ahead of the request
        // code.
        return GetRenbezaKey.Caller.call(client.configManager, type, requestCode) { key, failure ->

            fun logRenbezaKey(failure: Failure?, key: RenbezaKey?) {
                // With no failure the key can still be null, and the safe calls then pass nulls to
                // the format; %tT prints the expiry time and %<tL reuses that same argument for
                // milliseconds, e.g. 14:03:07.250.
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get Renbeza key")
                    else -> log("Got Renbeza key for POS server side encryption: (%s, %s, %tT.%<tL) -> %s", key?.type, key?.name, key?.expires, key)
                }
            }

            logRenbezaKey(failure, key)
        }
    }

    /**
     * Demonstrates how to get the configured [Store], if present, and log it.
     */
    @JvmStatic
    fun getStoreSample(client: Client,
                       requestCode: Long? = null): Boolean {
        val log = client.log
        // With no store selector given, GetStore returns the configured store; requestCode is
        // passed by name.
        return GetStore.Caller.call(client.configManager, requestCode = requestCode) { store, failure ->

            fun logConfiguredStore(failure: Failure?, store: Store?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get configured store")
                    else -> when (store){
                        // A null store with no failure means no store is configured, not an error.
                        null -> log("No configured store")
                        else -> log("Got configured store: %s", store)
                    }
                }
            }

            logConfiguredStore(failure, store)
        }
    }

    /**
     * Demonstrates how to get the [Store]s, if any, and log them.
     */
    @JvmStatic
    fun getStoresSample(client: Client,
                        requestCode: Long? = null): Boolean {
        val log = client.log
        // With no query or linked flag this asks for the stores without any filter.
        return GetStores.Caller.call(client.configManager, requestCode = requestCode) { stores, failure ->

            fun logStores(failure: Failure?, stores: List<Store>?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get stores")
                    else -> when {
                        // A null list and an empty list are treated alike and both log "No
                        // stores".
                        stores == null -> log("No stores")
                        stores.isEmpty() -> log("No stores")
                        else -> log("Got %d store(s): %s", stores.size, stores)
                    }
                }
            }

            logStores(failure, stores)
        }
    }

    /**
     * Demonstrates how to get a [Store] by acquirer store id, if present, and log it.
     */
    fun getStoreByAcquirerStoreIdSample(client: Client,
                                        acquirerStoreId: String,
                                        requestCode: Long? = 43): Boolean {
        val log = client.log
        // The acquirer store id goes in as the second positional argument of GetStore.Caller.call.
        return GetStore.Caller.call(client.configManager, acquirerStoreId, requestCode = requestCode) { store, failure ->

            fun logStoreByAcquirerStoreId(failure: Failure?, store: Store?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get store by acquirer store id: '%s'", acquirerStoreId)
                    else -> when (store){
                        // No failure and a null store means no store matched the given acquirer
                        // store id.
                        null -> log("No such store: '%s'", acquirerStoreId)
                        else -> log("Got store: '%s' -> %s", acquirerStoreId, store)
                    }
                }
            }

            logStoreByAcquirerStoreId(failure, store)
        }
    }

    /**
     * Demonstrates how to get a [Store] by store id, if present, and log it.
     */
    fun getStoreByIdSample(client: Client, storeId: Long, requestCode: Long? = 44): Boolean {
        val log = client.log
        // storeId is passed by name to pick the store-id lookup of GetStore.Caller.call.
        return GetStore.Caller.call(client.configManager, storeId = storeId, requestCode = requestCode) { store, failure ->

            fun logStoreById(failure: Failure?, store: Store?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get store by store id: %s", storeId)
                    else -> when(store){
                        // The numeric id is echoed in every message so each result can be matched
                        // to its request.
                        null -> log("No such store: %s", storeId)
                        else -> log("Got store: %s -> %s", storeId, store)
                    }
                }
            }

            logStoreById(failure, store)
        }
    }

    /**
     * Demonstrates how to get [Store]s by search query, if present, and log them.
     */
    fun getStoresByQuerySample(client: Client,
                               query: String,
                               requestCode: Long? = null): Boolean {
        val log = client.log
        // The query string goes in as the second positional argument; the matching rules are up to
        // GetStores.
        return GetStores.Caller.call(client.configManager, query, requestCode = requestCode) { stores, failure ->

            fun logStoresByQuery(failure: Failure?, stores: List<Store>?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get stores matching '%s' query", query)
                    else -> when {
                        // Null and empty results both mean nothing matched, and the query text is
                        // logged with them.
                        stores == null -> log("No stores matching '%s' query", query)
                        stores.isEmpty() -> log("No stores matching '%s' query", query)
                        else -> log("Got %d store(s) matching '%s' query: %s", stores.size, query, stores)
                    }
                }
            }

            logStoresByQuery(failure, stores)
        }
    }

    /**
     * Demonstrates how to get the linked [Store]s, if any, and log them.
     */
    fun getStoresLinkedSample(client: Client,
                              requestCode: Long? = null): Boolean {
        val log = client.log
        // linked = true restricts the result to linked stores; all other arguments keep their
        // defaults.
        return GetStores.Caller.call(client.configManager, linked = true, requestCode = requestCode) { stores, failure ->

            fun logLinkedStores(failure: Failure?, stores: List<Store>?) {
                when {
                    failure != null -> log(failure.asFailureException(), "Could not get linked stores")
                    else -> when {
                        // Null and empty lists both log "No linked stores", so the two cases look
                        // the same in the log.
                        stores == null -> log("No linked stores")
                        stores.isEmpty() -> log("No linked stores")
                        else -> log("Got %d linked store(s): %s", stores.size, stores)
                    }
                }
            }

            logLinkedStores(failure, stores)
        }
    }

}
