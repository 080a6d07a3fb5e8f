/*
 * Sample entry points that start configuration, login and launch calls on client.configManager and
 * log what happens. Most samples pass a result lambda to a Caller.call through requestOf, which
 * wraps the lambda so the Request handed to onRequest is captured. The sample then logs either
 * that request's id or why none was obtained, and returns it. The non-blocking samples call
 * Caller.call directly and return nothing, so their outcome is known only from the result lambda.
 * Each result lambda routes to a private helper that reads client.clientManager.capabilities when
 * the result arrives, so the descriptor it logs is the one current at that moment.
 */
package io.renbeza.client.samples

import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestOptions
import io.renbeza.client.RenbezaKey
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.call
import io.renbeza.client.config.ConfigFailures
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureAtRenbeza.Caller.call
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.ConfigureRenbeza.Caller.call
import io.renbeza.client.config.ConfigureRenbezaOnStore
import io.renbeza.client.config.ConfigureRenbezaOnStoreCallback
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LaunchRenbeza.Caller.call
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginAtRenbeza.Caller.call
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.config.LoginRenbeza.Caller.call
import io.renbeza.client.config.LoginRenbezaOnCredentials
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.plus

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

/**
 * Stateless holder: nothing is stored between calls, and each sample gets its logger from
 * client.log and any state it needs from its own locals.
 */
object ProcessConfigCallSamples {

    /**
     * Failure takes precedence over result. A result of true is logged as a new login with the
     * credentials. A result of false or null is logged as already logged in. Unlike the other
     * login helpers, this one saves no app id.
     */
    private fun handleLoginResult(client: Client, log: Logger, credentials: RenbezaCredentials?, result: Boolean?, failure: Failure?) {
        val descriptor = client.clientManager.capabilities?.descriptor

        if (failure != null) {
            log(failure.asFailureException(), "Could not process login: %s", failure.requestId)
        } else if (result == true) {
            log("Renbeza login: %s -> %s", credentials, descriptor)
        } else {
            log("Renbeza already logged in: %s", descriptor)
        }
    }

    /**
     * Same three-way outcome as handleLoginResult, without credentials. Afterwards the
     * descriptor's app id is passed on for saving, and this happens even when the login failed.
     */
    private fun handleLoginNoCredentialsResult(client: Client, log: Logger, result: Boolean?, failure: Failure?) {
        val descriptor = client.clientManager.capabilities?.descriptor

        if (failure != null) {
            log(failure.asFailureException(), "Could not process login")
        } else if (result == true) {
            log("Renbeza login: %s", descriptor)
        } else {
            log("Renbeza already logged in: %s", descriptor)
        }

        // When capabilities, the descriptor or its appId is null, the early return skips the save.
        val appId = descriptor?.appId ?: return
        saveAppId(log, appId)
    }

    /**
     * On failure only the exception is logged. Otherwise the resulting store is logged next to the
     * descriptor read at callback time.
     */
    private fun logConfigureResult(
        log: Logger, client: Client, store: Store?, failure: Failure?
    ) {
        if (failure != null) {
            log(failure.asFailureException(), "Could not process configuration")
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, descriptor)
        }
    }

    /**
     * Any non-failure outcome is logged as logged in and unlocked, whatever the Boolean result is,
     * including false or null.
     */
    private fun logLoginAndUnlockResult(
        log: Logger, client: Client, result: Boolean?, failure: Failure?
    ) {
        if (failure != null) {
            log(failure.asFailureException(), "Could not process login and unlock")
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Renbeza login and unlocked: %s", descriptor)
        }
    }

    /**
     * Branches on the store first, so a non-null store is logged as configured even if a failure
     * is also present. Only a failure whose code equals ConfigFailures.STORE_NOT_FOUND gets the
     * message that names the acquirer store id.
     */
    private fun logStoreConfigureResult(
        log: Logger, client: Client,
        acquirerStoreId: String, store: Store?, failure: Failure?
    ) {
        if (store != null) {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, descriptor)
        } else if (failure?.code == ConfigFailures.STORE_NOT_FOUND) {
            log(
                failure?.asFailureException(),
                "No such store: '$acquirerStoreId'"
            )
        } else {
            log(failure?.asFailureException(), "Could not process configuration")
        }
    }

    /**
     * previousState is captured by the caller before the launch starts, so the message can
     * contrast it with the state found when the result arrives.
     */
    private fun logLaunchResult(
        log: Logger, client: Client, previousState: String,
        result: Boolean?, failure: Failure?
    ) {
        if (failure != null) {
            log(
                failure.asFailureException(),
                "Could not process launch: %d -> %s", failure.code, failure.message
            )
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            // Example: if the POS app was resumed before the call and is in the background when
            // the callback runs, the log reads "pos app in background (was resumed)".
            val currentState = if (client.clientManager.resumed) "resumed" else "in background"

            log(
                if (result == true) "Launched Renbeza app, pos app %s (was %s): %s" else "Could not launch Renbeza app, pos app %s (was %s): %s",
                currentState, previousState, descriptor
            )
        }
    }


    /**
     * Makes [call] with [callback], which also gets the request in onRequest, and returns that
     * request, or null when none was made.
     */
    private fun <T> requestOf(call: (CallerCallback<T>) -> Boolean, callback: CallerCallback<T>): Request? {
        // A mutable holder that the anonymous object below can write to. Being atomic, it is also
        // visible across threads.
        val request = AtomicReference<Request?>()
        // Kotlin delegation forwards every CallerCallback member to the caller's callback. Adding
        // RequestHandlerOnRequest lets this one object also receive onRequest.
        call(object : CallerCallback<T> by callback, RequestHandlerOnRequest {
            override fun onRequest(newRequest: Request) = request.set(newRequest)
        })
        // Read as soon as call returns, so only a request delivered through onRequest before then
        // is seen. The Boolean returned by call is not used.
        return request.get()
    }

    /**
     * Only logs the app id; nothing is persisted.
     */
    private fun saveAppId(log: Logger, appId: String) {
        log("SAVE RENBEZA APP ID: %s", appId)
    }

    /**
     * Answers the store choice with a uniformly random entry. Kotlin's random() throws
     * NoSuchElementException on an empty list, so an empty stores list never reaches the callback.
     */
    private fun selectRandomStore(request: Request, stores: List<Store>, callback: ConfigureRenbezaOnStoreCallback) {
        callback(request, stores.random())
    }

    /**
     * Credentials are passed through as given and must not be null. Any state other than
     * ENTER_CREDENTIALS aborts the request with code 42 instead of answering it.
     */
    private fun provideCredentials(credentials: RenbezaCredentials?, request: Request, state: LoginRenbeza.State, key: RenbezaKey, callback: Action.Callback<RenbezaCredentials>) {
        if (state == LoginRenbeza.State.ENTER_CREDENTIALS) {
            callback(request, credentials!!)
        } else {
            callback.abort(request, 42, "invalid credentials")
        }
    }

    /**
     * Same outcome handling as handleLoginNoCredentialsResult, but it also logs the credentials on
     * a new login and hands a non-null app id to saveAppIdForLogin.
     */
    private fun handleLoginResultWithSave(client: Client, log: Logger, credentials: RenbezaCredentials?, result: Boolean?, failure: Failure?) {
        val descriptor = client.clientManager.capabilities?.descriptor

        if (failure != null) {
            log(failure.asFailureException(), "Could not process login: %s", failure.requestId)
        } else if (result == true) {
            log("Renbeza login: %s -> %s", credentials, descriptor)
        } else {
            log("Renbeza already logged in: %s", descriptor)
        }

        val appId = descriptor?.appId ?: return
        saveAppIdForLogin(log, appId)
    }

    /**
     * Logs either the failure exception or the chosen store with the descriptor current at
     * callback time.
     */
    private fun logStoreResult(log: Logger, client: Client, store: Store?, failure: Failure?) {
        if (failure != null) {
            log(failure.asFailureException(), "Could not process configuration")
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, descriptor)
        }
    }

    /**
     * Logging only; the app id is not stored anywhere.
     */
    private fun saveAppIdForLogin(log: Logger, appId: String) {
        log("SAVE RENBEZA APP ID: %s", appId)
    }

    /**
     * Same as handleLoginResultWithSave, except that the app id goes to saveAppIdForLaunch.
     */
    private fun handleLoginResultWithLaunchSave(client: Client, log: Logger, credentials: RenbezaCredentials?, result: Boolean?, failure: Failure?) {
        val descriptor = client.clientManager.capabilities?.descriptor

        if (failure != null) {
            log(failure.asFailureException(), "Could not process login: %s", failure.requestId)
        } else if (result == true) {
            log("Renbeza login: %s -> %s", credentials, descriptor)
        } else {
            log("Renbeza already logged in: %s", descriptor)
        }

        val appId = descriptor?.appId ?: return
        saveAppIdForLaunch(log, appId)
    }

    /**
     * Failure wins; otherwise the store, which may be null, is logged with the descriptor.
     */
    private fun logStoreConfigureResultWithDescriptor(log: Logger, client: Client, store: Store?, failure: Failure?) {
        if (failure != null) {
            log(failure.asFailureException(), "Could not process configuration")
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, descriptor)
        }
    }

    /**
     * Logs the app id and keeps nothing.
     */
    private fun saveAppIdForLaunch(log: Logger, appId: String) {
        log("SAVE RENBEZA APP ID: %s", appId)
    }

    /**
     * Checks failure before store, so a null store with no failure is still logged as configured.
     */
    private fun logConfigureResultWithDescriptor(log: Logger, client: Client, store: Store?, failure: Failure?) {
        if (failure != null) {
            log(failure.asFailureException(), "Could not process configuration")
        } else {
            val descriptor = client.clientManager.capabilities?.descriptor
            log("Configured Renbeza: %s -> %s", store, descriptor)
        }
    }

    /**
     * Passes a single handler object to client.call with requestCode defaulting to 1001, and
     * returns the Boolean that client.call reports.
     */
    @JvmStatic
    fun configManagerCallLaunchRenbezaSample(
        client: Client,
        requestCode: Long? = 1001
    ): Boolean {

        val log = client.log
        // Captured before the call, so the closure in onSuccess compares it with the state found
        // once the launch result arrives.
        val previousState = if (client.clientManager.resumed) "resumed" else "in background"

        // The handler is both the LaunchRenbeza action and its RequestHandler, so every request
        // callback comes to this one object.
        return client.call(object : LaunchRenbeza, RequestHandler {

            // The fixed hint string returned as this action's action value for every request made
            // by this handler.
            private val actionHint = "pos-launch-action-hint"

            override val action get() = actionHint

            override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                val msg =
                    if (request == null) "Could not get request id for launch: %s" else "Could not process launch: $request -> %s"

                log(failure.asFailureException(request), msg, failure)
            }

            override fun onFinal(
                manager: Manager<*>,
                requestCode: Long?,
                request: Request,
                reply: Any?
            ) {
                log("Completed launch: %s -> %s", requestCode, request?.state)

                // Logs first, then delegates to super, which keeps whatever default onFinal
                // behavior the interface supplies.
                super.onFinal(manager, requestCode, request, reply)
            }

            override fun onRequest(request: Request) {
                log("Request obtained: %s", request)
            }

            // Runs per request before it is sent. Whatever locale is set here is what onSuccess
            // later reads back from request.options.appLocale.
            override fun onRequestOptions(request: Request, options: RequestOptions) {

                // Set argument for a specific request to the Renbeza app to control which app locale to use when launching the app:
                options.appLocale = Locale.US

                // Set some POS data for the request:
                options
                    .posData("pos-key1", 42)
                    .posData("pos-key2", false)
            }

            override fun onSuccess(request: Request, result: Boolean) {
                val descriptor = request.capabilities?.descriptor
                // Read at result time. With previousState this shows whether the launch moved the
                // POS app, e.g. resumed to in background.
                val currentState = if (client.clientManager.resumed) "resumed" else "in background"

                if (result) {
                    log(
                        "Launched Renbeza app with %s locale, pos app %s (was %s): %s",
                        request.options.appLocale ?: "unknown",
                        currentState, previousState, descriptor
                    )
                } else {
                    log(
                        "Could not launch Renbeza app, pos app %s (was %s): %s",
                        currentState, previousState, descriptor
                    )
                }
            }
        }, requestCode)
    }

    /**
     * A must be both the config action and its own RequestHandler, which is what
     * client.call takes for this overload.
     */
    @JvmStatic
    fun <A> configManagerCallSample(
        client: Client,
        action: A,
        requestCode: Long? = null
    ): Boolean where A : ConfigAction<*>, A : RequestHandler {
        // Returns whatever client.call reports for the action with the given request code.
        return client.call(action, requestCode)
    }

    /**
     * Both arguments default to null, letting the library pick the locale and leaving the request
     * without a code, which is logged as "no code".
     */
    @JvmStatic
    fun configureAtRenbezaSample(
        client: Client,
        locale: Locale? = null,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        val request = requestOf<Store>({ ConfigureAtRenbeza.Caller.call(client.configManager, locale, requestCode = requestCode, callback = it) }) { store, failure ->
            logConfigureResult(log, client, store, failure)
        }

        // A null request has two causes told apart here. Only an explicit ClientCompatibility.NONE
        // entry counts as unsupported. Missing capabilities or a missing map entry yields null,
        // which is not NONE, so the generic message is logged.
        if (request == null) {
            val compat =
                client.clientManager.capabilities?.supportedActions?.get(ConfigureAtRenbeza::class.java)
            if (compat == ClientCompatibility.NONE) {
                log("ConfigureAtRenbeza not supported")
            } else {
                log("Could not get request id for configuration")
            }
        } else {
            log(
                "Got request id for configuration: (%s, %s) -> %s",
                request.id, request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * Defaults are process = true and requestCode = 442. The result type is Store? because a
     * failed lookup yields no store.
     */
    @JvmStatic
    fun configureRenbezaByAcquirerStoreIdSample(
        client: Client,
        acquirerStoreId: String,
        process: Boolean? = true,
        requestCode: Long? = 442
    ): Request? {

        val log = client.log
        // The acquirer store id is also captured into the result lambda, so a not-found failure
        // can name it.
        val request = requestOf<Store?>({ ConfigureRenbeza.Caller.call(client.configManager, acquirerStoreId, process, requestCode = requestCode, callback = it) }) { store, failure ->
            logStoreConfigureResult(log, client, acquirerStoreId, store, failure)
        }

        // With a null process flag only the intent is logged and the request is not inspected.
        if (process == null) {
            log("Configuration will start if a request can be obtained")
        } else if (request == null) {
            log("Could not get request id for configuration")
        } else {
            log(
                "Got request id for configuration of store with acquirer store id '%s': (%s, %s) -> %s",
                acquirerStoreId, request.id, request.requestCode ?: "no code", request.action
            )

            // process only switches the Renbeza app's processing updates: the call has processed the
            // request already, so process() here only returns false.
            if (process == false) {
                request.process()
            }
        }

        return request
    }

    /**
     * Instead of naming a store, this sample lets the call offer a list and answers it through
     * selectRandomStore.
     */
    @JvmStatic
    fun configureRenbezaDelegateSample(
        client: Client,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        // Adapts the function reference to ConfigureRenbezaOnStore, so each store prompt from the
        // call is answered by selectRandomStore.
        val callback = ConfigureRenbezaOnStore(::selectRandomStore)
        val request = requestOf<Store?>({ ConfigureRenbeza.Caller.call(client.configManager, callback, requestCode = requestCode, callback = it) }) { store, failure ->
            logStoreResult(log, client, store, failure)
        }

        if (request == null) {
            log("Could not get request id for configuration")
        } else {
            log(
                "Got request id for configuration: (%s, %s) -> %s",
                request.id, request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * Fire-and-forget variant: no Request is captured and nothing is returned, so success or
     * failure is visible only through the logging callback.
     */
    @JvmStatic
    fun configureRenbezaNonBlockingSample(
        client: Client,
        store: Store,
        requestCode: Long? = null
    ) {

        val log = client.log
        // The third positional argument is passed as null explicitly, and the trailing lambda is
        // the result callback.
        ConfigureRenbeza.Caller.call(client.configManager, store, null, requestCode = requestCode) { resultStore, failure ->
            logStoreConfigureResultWithDescriptor(log, client, resultStore, failure)
        }
    }

    /**
     * Configures a known store. It returns the captured request, or null when onRequest was not
     * called before the call returned.
     */
    @JvmStatic
    fun configureRenbezaSample(
        client: Client,
        store: Store,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        val request = requestOf<Store?>({ ConfigureRenbeza.Caller.call(client.configManager, store, requestCode = requestCode, callback = it) }) { resultStore, failure ->
            logConfigureResultWithDescriptor(log, client, resultStore, failure)
        }

        if (request == null) {
            log("Could not get request id for configuration")
        } else {
            log(
                "Got request id for configuration: (%s, %s) -> %s",
                request.id, request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * requestCode defaults to 1001. Locale and action default to null, so without them the call
     * chooses locale and action itself.
     */
    @JvmStatic
    fun launchRenbezaSample(
        client: Client,
        locale: Locale? = null,
        action: String? = null,
        requestCode: Long? = 1001
    ) {

        val log = client.log
        // Captured before the call for the "was" part of the log written by logLaunchResult.
        val previousState = if (client.clientManager.resumed) "resumed" else "in background"

        LaunchRenbeza.Caller.call(client.configManager, locale, action, requestCode = requestCode) { result, failure ->
            logLaunchResult(log, client, previousState, result, failure)
        }
    }

    /**
     * force defaults to false. The result lambda also triggers the app id save through
     * handleLoginNoCredentialsResult.
     */
    @JvmStatic
    fun loginAtRenbezaSample(
        client: Client,
        force: Boolean = false,
        locale: Locale? = null,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        val request = requestOf<Boolean>({ LoginAtRenbeza.Caller.call(client.configManager, force, locale, requestCode = requestCode, callback = it) }) { result, failure ->
            handleLoginNoCredentialsResult(client, log, result, failure)
        }

        if (request == null) {
            // Same check as for ConfigureAtRenbeza: only an explicit NONE is reported as
            // unsupported.
            val compat =
                client.clientManager.capabilities?.supportedActions?.get(LoginAtRenbeza::class.java)
            if (compat == ClientCompatibility.NONE) {
                log("LoginAtRenbeza not supported")
            } else {
                log("Could not get request id for login")
            }
        } else {
            log(
                "Got request id for login: (%s, %s) -> %s",
                request.id, request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * Credentials may be null here, because they are only dereferenced inside provideCredentials
     * when the prompt state is ENTER_CREDENTIALS.
     */
    @JvmStatic
    fun loginRenbezaDelegateSample(
        client: Client,
        credentials: RenbezaCredentials?,
        force: Boolean = false,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        // Adapts the lambda to LoginRenbezaOnCredentials, which forwards each credentials prompt
        // to provideCredentials.
        val callback = LoginRenbezaOnCredentials { request, state, key, credentialsCallback ->
            provideCredentials(
                credentials,
                request,
                state,
                key,
                credentialsCallback
            )
        }
        // The credentials callback is passed as its own argument, separate from the result
        // callback that requestOf wraps.
        val request = requestOf<Boolean>({ LoginRenbeza.Caller.call(client.configManager, callback, force, requestCode = requestCode, callback = it) }) { result, failure ->
            handleLoginResult(client, log, credentials, result, failure)
        }

        if (request == null) {
            log("Could not get request id for login")
        } else {
            log(
                "Got request id for login: (%s, %s) -> %s", request.id,
                request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * credentials!! below is evaluated before the call, so null credentials throw
     * NullPointerException before any request is made.
     */
    @JvmStatic
    fun loginRenbezaNonBlockingSample(
        client: Client,
        credentials: RenbezaCredentials?,
        force: Boolean = false,
        requestCode: Long? = null
    ) {

        val log = client.log
        // Positional null and requestCode fill the remaining parameters. The result is logged and
        // the app id saved through handleLoginResultWithSave.
        LoginRenbeza.Caller.call(client.configManager, credentials!!, force, null, requestCode) { result, failure ->
            handleLoginResultWithSave(client, log, credentials, result, failure)
        }
    }

    /**
     * Blocking-style variant of the login above that returns the captured request, and saves the
     * app id through the launch-named helper.
     */
    @JvmStatic
    fun loginRenbezaSample(
        client: Client,
        credentials: RenbezaCredentials?,
        force: Boolean = false,
        requestCode: Long? = null
    ): Request? {

        val log = client.log
        // The !! sits inside the lambda, but requestOf runs that lambda immediately, so null
        // credentials throw out of this sample synchronously.
        val request = requestOf<Boolean>({ LoginRenbeza.Caller.call(client.configManager, credentials!!, force, requestCode = requestCode, callback = it) }) { result, failure ->
            handleLoginResultWithLaunchSave(client, log, credentials, result, failure)
        }

        if (request == null) {
            log("Could not get request id for login")
        } else {
            log(
                "Got request id for login: (%s, %s) -> %s", request.id,
                request.requestCode ?: "no code", request.action
            )
        }

        return request
    }

    /**
     * Logs in at the Renbeza app with the given credentials combined with an unlock token.
     *
     * @param client The initialized RenbezaClient on which we will make the call.
     * @param credentials The credentials to log in with.
     * @param unlockToken An unlock token to combine with the credentials.
     * @return The request that was obtained, or `null` if none could be obtained.
     */
    @JvmStatic
    fun unlockRenbezaSample(client: Client, credentials: RenbezaCredentials, unlockToken: CharArray): Request? {
        // Neither force nor a request code is passed, so the call's own defaults apply to this
        // login.
        val log = client.log
        // Call Renbeza with login credentials and request a login:
        val action = credentials.plus(unlockToken)
        // The combined value from plus takes the place of plain credentials in the same
        // LoginRenbeza overload.
        val request = requestOf<Boolean>({ LoginRenbeza.Caller.call(client.configManager, action, callback = it) }) { result, failure ->
            logLoginAndUnlockResult(log, client, result, failure)
        }

        if (request == null) {
            log("Could not get request id for login and unlock")
        } else {
            log("Got request id for login and unlock: %s -> %s", request.id, request.action)
        }

        return request
    }
}
