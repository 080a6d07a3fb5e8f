/*
 * Sample suspend functions that run configure, login, unlock and launch flows against a Client.
 * Most flows come in two styles. The `call` style passes `client.configManager`; on
 * FailureException it logs the failure's requestId and returns null, or false for unlock and
 * launch. The `callCatching` style passes the whole client and destructures a result and failure
 * pair through the imported component1 and component2, then branches on which one is set. After
 * each flow the sample reads the client manager's capabilities descriptor and logs it with the
 * result, so these calls must come after the flow has finished.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.config.ConfigFailures
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.config.call
import io.renbeza.client.config.callCatching
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.plus

import java.util.Locale

/**
 * Stateless holder; each sample depends only on the client and arguments it is given, so samples
 * can be called independently and in any order.
 */
object ProcessConfigCallSuspendSamples {
    /*
     * ------ Configure
     */

    suspend fun configureAtRenbezaSample(client: Client, locale: Locale? = null): Store? {
        val log = client.log
        return try {
            // Locale defaults to null and is passed through unchanged to the configure call.
            val store = ConfigureAtRenbeza.call(client.configManager, locale)
            // Capabilities are read only after the call returns, so the log shows the state after
            // configuring; the safe call yields null when no capabilities are present.
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, capabilities)
            store
        } catch (e: FailureException) {
            // Only FailureException is caught; the request id in the message ties this log line to
            // the failed request, and null signals failure to the caller.
            log(e, "Could not process configuration: %s", e.failure.requestId)
            null
        }
    }

    suspend fun configureAtRenbezaOutcomeSample(client: Client, locale: Locale? = null): Store? {
        val log = client.log
        // No try is needed here: errors come back as the failure half of the pair instead of being
        // thrown.
        val (store, failure) = ConfigureAtRenbeza.callCatching(client, locale)
        if (failure != null) {
            // The failure's error is passed first so the logger receives the cause along with the
            // message.
            log(failure.error, "Could not process configuration: %s", failure.requestId)
        } else {
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, capabilities)
        }
        // The store is returned as destructured in both branches, without checking failure again.
        return store
    }

    suspend fun configureRenbezaSample(client: Client, store: Store): Store? {
        val log = client.log
        return try {
            // The caller names the store directly, so no store selection step is involved.
            val configured = ConfigureRenbeza.call(client.configManager, store)
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", configured, capabilities)
            configured
        } catch (e: FailureException) {
            log(e, "Could not process configuration: %s", e.failure.requestId)
            null
        }
    }

    /**
     * With the default null store, the selection lambda below picks a random offered store;
     * Kotlin's random() throws NoSuchElementException if the offered list is empty.
     */
    suspend fun configureRenbezaOutcomeSample(client: Client, store: Store? = null): Store? {
        val log = client.log
        // Use the given store, or pick a random one of the offered stores
        val (configured, failure) = ConfigureRenbeza.callCatching(client) { request, stores, callback ->
            callback(request, store ?: stores.random())
        }
        // The branch tests failure, not the configured store, so a null store without a failure
        // still reaches the success log.
        if (failure != null) {
            log(failure.error, "Could not process configuration: %s", failure.requestId)
        } else {
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", configured, capabilities)
        }
        return configured
    }

    suspend fun configureRenbezaByAcquirerStoreIdSample(client: Client, acquirerStoreId: String): Store? {
        val log = client.log
        return try {
            // Selects the store by acquirerStoreId instead of choosing from a list; the fixed Long
            // is passed through as given.
            val store = ConfigureRenbeza.call(client.configManager, acquirerStoreId, 441L)
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, capabilities)
            store
        } catch (e: FailureException) {
            log(e, "Could not process configuration: %s", e.failure.requestId)
            null
        }
    }

    suspend fun configureRenbezaByAcquirerStoreIdOutcomeSample(client: Client, acquirerStoreId: String): Store? {
        val log = client.log
        val (store, failure) = ConfigureRenbeza.callCatching(client, acquirerStoreId)
        // Branch order matters: a non-null store counts as success even if a failure is also set.
        // STORE_NOT_FOUND gets its own message naming the id. The last branch also runs when both
        // are null, and then logs a null exception.
        when {
            store != null -> {
                val capabilities = client.clientManager.capabilities?.descriptor
                log("Configured Renbeza: %s -> %s", store, capabilities)
            }
            // asFailureException turns the failure value into an exception so it can be given to
            // the logger as the cause.
            failure != null && failure.code == ConfigFailures.STORE_NOT_FOUND -> log(failure.asFailureException(), "No such store: '" + acquirerStoreId + "'")
            else -> log(failure?.asFailureException(), "Could not process configuration")
        }
        return store
    }

    suspend fun configureRenbezaSuspendSample(client: Client, name: String): Store? {
        val log = client.log
        return try {
            // The selector ignores its first argument and returns the first store whose name
            // matches exactly, so with duplicate names the earliest wins; if no name matches, it
            // returns null.
            val configuredStore = ConfigureRenbeza.call(client.configManager) { _, stores ->
                stores.firstOrNull { it.name == name }
            }
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", configuredStore, capabilities)
            configuredStore
        } catch (e: FailureException) {
            log(e, "Could not process configuration: %s", e.failure.requestId)
            null
        }
    }

    suspend fun configureRenbezaOutcomeSuspendSample(client: Client, name: String): Store? {
        val log = client.log
        // This is the same name lookup as the throwing variant, with failures returned in the pair
        // instead of being thrown.
        val (store, failure) = ConfigureRenbeza.callCatching(client) { _, stores ->
            stores.firstOrNull { it.name == name }
        }
        if (failure != null) {
            log(failure.error, "Could not process configuration: %s", failure.requestId)
        } else {
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, capabilities)
        }
        return store
    }

    // ------ Login

    suspend fun loginRenbezaSample(client: Client, credentials: RenbezaCredentials, force: Boolean = false): Boolean? {
        val log = client.log
        return try {
            // The boolean result chooses the message below: true logs a fresh login with the
            // credentials, false logs that a session already existed.
            val loggedIn = LoginRenbeza.call(client.configManager, credentials, force)
            val capabilities = client.clientManager.capabilities?.descriptor
            // The app id is logged only when both capabilities and appId are non-null; it is read
            // after login so it reflects the logged-in state.
            capabilities?.appId?.also { appId -> log("SAVE RENBEZA APP ID: %s", appId) }
            if (loggedIn) {
                log("Renbeza login: %s -> %s", credentials, capabilities)
            } else {
                log("Renbeza already logged in: %s", capabilities)
            }
            loggedIn
        } catch (e: FailureException) {
            log(e, "Could not process login: %s", e.failure.requestId)
            null
        }
    }

    suspend fun loginRenbezaSuspendSample(client: Client, credentials: RenbezaCredentials, force: Boolean = false): Boolean? {
        val log = client.log
        return try {
            // The provider lambda ignores all three of its arguments and always supplies the fixed
            // credentials.
            val loggedInNow = LoginRenbeza.call(client.configManager, force) { _, _, _ ->
                credentials
            }
            val capabilities = client.clientManager.capabilities?.descriptor
            capabilities?.appId?.also { appId -> log("SAVE RENBEZA APP ID: %s", appId) }
            if (loggedInNow) {
                log("Renbeza login: %s -> %s", credentials, capabilities)
            } else {
                log("Renbeza already logged in: %s", capabilities)
            }
            loggedInNow
        } catch (e: FailureException) {
            log(e, "Could not process login: %s", e.failure.requestId)
            null
        }
    }

    suspend fun loginAtRenbezaSample(client: Client, force: Boolean = false, locale: Locale? = null): Boolean? {
        val log = client.log
        return try {
            // No credentials are passed here, so the success message logs only the capabilities.
            val loggedIn = LoginAtRenbeza.call(client.configManager, force, locale)
            val capabilities = client.clientManager.capabilities?.descriptor
            capabilities?.appId?.also { appId -> log("SAVE RENBEZA APP ID: %s", appId) }
            if (loggedIn) {
                log("Renbeza login: %s", capabilities)
            } else {
                log("Renbeza already logged in: %s", capabilities)
            }
            loggedIn
        } catch (e: FailureException) {
            log(e, "Could not process login: %s", e.failure.requestId)
            null
        }
    }

    suspend fun loginAtRenbezaOutcomeSample(client: Client, force: Boolean = false, locale: Locale? = null): Boolean? {
        val log = client.log
        // loggedIn is a nullable Boolean from the pair, which is why the checks below compare it
        // with true.
        val (loggedIn, failure) = LoginAtRenbeza.callCatching(client, force, locale)
        // Capabilities are read before the branch, so they are fetched even when a failure is
        // logged.
        val capabilities = client.clientManager.capabilities?.descriptor
        when {
            // The failure check comes first; the else branch covers both false and a null result
            // without a failure.
            failure != null -> log(failure.error, "Could not process login: %s", failure.requestId)
            loggedIn == true -> log("Renbeza login: %s", capabilities)
            else -> log("Renbeza already logged in: %s", capabilities)
        }
        return loggedIn
    }

    suspend fun loginRenbezaOutcomeSample(client: Client, credentials: RenbezaCredentials, force: Boolean = false): Boolean? {
        val log = client.log
        // The handler answers by state: ENTER_CREDENTIALS supplies the credentials through the
        // callback, and every other state aborts the request with a fixed code and message.
        val (loggedIn, failure) = LoginRenbeza.callCatching(client, force) { request, state, _, callback ->
            when (state) {
                LoginRenbeza.State.ENTER_CREDENTIALS -> callback(request, credentials)
                else -> callback.abort(request, 42, "invalid credentials")
            }
        }
        if (failure != null) {
            log(failure.error, "Could not process login: %s", failure.requestId)
        } else {
            val capabilities = client.clientManager.capabilities?.descriptor
            // The explicit `== true` treats a null result the same as false, so it is logged as
            // already logged in.
            if (loggedIn == true) {
                log("Renbeza login: %s -> %s", credentials, capabilities)
            } else {
                log("Renbeza already logged in: %s", capabilities)
            }
        }
        return loggedIn
    }

    suspend fun loginRenbezaOutcomeSuspendSample(client: Client, credentials: RenbezaCredentials, force: Boolean = false): Boolean? {
        val log = client.log
        // This suspend-style provider returns the credentials directly instead of using a
        // callback.
        val (loggedIn, failure) = LoginRenbeza.callCatching(client, force) { _, _, _ ->
            credentials
        }
        if (failure != null) {
            log(failure.error, "Could not process login: %s", failure.requestId)
        } else {
            val capabilities = client.clientManager.capabilities?.descriptor
            if (loggedIn == true) {
                log("Renbeza login: %s -> %s", credentials, capabilities)
            } else {
                log("Renbeza already logged in: %s", capabilities)
            }
        }
        return loggedIn
    }

    // ------ Login + Unlock

    suspend fun unlockRenbezaSample(client: Client, credentials: RenbezaCredentials, unlockToken: CharArray): Boolean {
        val log = client.log
        return try {
            // The imported plus operator combines the credentials with the unlock token, and the
            // combined value goes into a single login call.
            val loggedIn = LoginRenbeza.call(client.configManager, credentials + unlockToken)
            val capabilities = client.clientManager.capabilities?.descriptor
            log("Renbeza login and unlocked: %s", capabilities)
            loggedIn
        } catch (e: FailureException) {
            log(e, "Could not process login and unlock: %s", e.failure.requestId)
            // Failure returns false, the same value a login that reports false would return, so
            // callers cannot tell the two apart from the result.
            false
        }
    }

    // ------ Launch

    suspend fun launchRenbezaSample(client: Client, locale: Locale? = null, action: String? = null): Boolean {
        // The request code is a fixed value handed to the launch call.
        val launchRequestId = 1001L
        val log = client.log
        // The foreground state is captured before launching so the log can show whether launching
        // moved the POS app into the background.
        val stateBefore = if (client.clientManager.resumed) "resumed" else "in background"
        return try {
            val launched = LaunchRenbeza.call(client.configManager, locale, action, requestCode = launchRequestId)
            val capabilities = client.clientManager.capabilities?.descriptor
            // State is read again after the call and compared in the log with the earlier value.
            val stateNow = if (client.clientManager.resumed) "resumed" else "in background"
            if (launched) {
                log("Launched Renbeza app, pos app %s (was %s): %s", stateNow, stateBefore, capabilities)
            } else {
                log("Could not launch Renbeza app, pos app %s (was %s): %s", stateNow, stateBefore, capabilities)
            }
            launched
        } catch (e: FailureException) {
            log(e, "Could not process launch: %s", e.failure.requestId)
            false
        }
    }

    suspend fun launchRenbezaOutcomeSample(client: Client, locale: Locale? = null): Boolean {
        val launchRequestId = 1001L
        val log = client.log
        val stateBefore = if (client.clientManager.resumed) "resumed" else "in background"
        // Only locale and the request code are passed; this variant has no action parameter.
        val (launched, failure) = LaunchRenbeza.callCatching(client, locale, requestCode = launchRequestId)
        val capabilities = client.clientManager.capabilities?.descriptor
        val stateNow = if (client.clientManager.resumed) "resumed" else "in background"
        if (launched == true) {
            log("Launched Renbeza app, pos app %s (was %s): %s", stateNow, stateBefore, capabilities)
        } else {
            // The log receives failure?.error, which is null when the launch reports false without
            // a failure.
            log(failure?.error, "Could not launch Renbeza app, pos app %s (was %s): %s", stateNow, stateBefore, capabilities)
        }
        // A null result, such as one returned alongside a failure, is mapped to false so the
        // caller always gets a plain Boolean.
        return launched ?: false
    }
}
