/*
 * Turns the config manager's callback-driven requests into suspending calls that return the result
 * directly or throw. Each call is paired with a callCatching form that turns the result, or any
 * Throwable, into an Outcome. Requests travel one of two ways. Some go through
 * asClientManager().awaitRequest, with a RequestHandlerOnRequestOptions hook that copies the
 * optional locale and POS data into the request options. Others go through requestWithConfig with
 * a dedicated action object. Suspending store-selection and credential handlers are adapted into
 * the plain callback types by launching them in the coroutine context of the awaiting request and
 * handing their result to its pending response.
 */
package io.renbeza.client.config

import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.outcomeOf
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.Failures
import io.renbeza.client.Outcome
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequestOptions
import io.renbeza.client.RequestOptions
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.RenbezaKeyTypes
import io.renbeza.client.Tier
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.SuspendAction
import io.renbeza.client.meta.dispatch.ThrowableOutcomes
import io.renbeza.client.meta.dispatch.awaitRequest
import io.renbeza.client.meta.dispatch.requestWithConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/** Suspending variant of [ConfigureRenbezaOnStore]. */
typealias ConfigureRenbezaOnStoreSuspend = suspend (Request, List<Store>) -> Store?

/** Suspending variant of [LoginRenbezaOnCredentials]. */
typealias LoginRenbezaOnCredentialsSuspend = suspend (Request, LoginRenbeza.State, RenbezaKey) -> RenbezaCredentials

/**
 * Builds an options hook for the locale, then suspends in awaitRequest on an AtRenbezaConfigAction
 * until the request resolves; the awaited value is returned as the configured Store.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN_REMOTE])
suspend fun ConfigureAtRenbeza.Caller.call(
    manager: ConfigManager,
    locale: Locale? = null,
    requestCode: Long? = null
): Store {
    // The first hook argument is ignored; with a null locale the options keep whatever appLocale
    // they already carry.
    val onRequest = RequestHandlerOnRequestOptions { _, options ->
        applyLocaleOption(locale, options)
    }
    return manager.asClientManager().awaitRequest(AtRenbezaConfigAction(), requestCode, onRequest)
}

@Require(privileges = [Privileges.CONFIG_ADMIN_REMOTE])
suspend fun ConfigureAtRenbeza.Caller.callCatching(
    client: Client,
    locale: Locale? = null,
    requestCode: Long? = null
): Outcome<Store> {
    // Any Throwable is caught here, including the CancellationException of a cancelled caller, and
    // converted by ThrowableOutcomes. A success is wrapped by outcomeOf with the Store class and
    // null as its third argument. Every callCatching below follows this pattern.
    return try {
        val result = call(client.configManager, locale = locale, requestCode = requestCode)
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Wraps the given store in a handler that ignores the candidate list and always answers with that
 * store, then delegates to the handler overload with the query left null.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.call(
    manager: ConfigManager,
    store: Store,
    requestCode: Long? = null
): Store {
    val onStore = ConfigureRenbezaOnStore { request, _, callback ->
        deliverStoreToCallback(store, request, callback)
    }
    // Named arguments select the overload taking a plain ConfigureRenbezaOnStore, because onStore
    // has that declared type.
    return call(manager, requestCode = requestCode, onStore = onStore)
}

@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.callCatching(
    client: Client,
    store: Store,
    requestCode: Long? = null
): Outcome<Store> {
    return try {
        val result = call(client.configManager, store = store, requestCode = requestCode)
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Sends an AcquirerStoreIdConfigAction directly; no selection handler is involved.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.call(
    manager: ConfigManager,
    acquirerStoreId: String,
    requestCode: Long? = null
): Store {
    return manager.requestWithConfig(requestCode, AcquirerStoreIdConfigAction(acquirerStoreId))
}

@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.callCatching(
    client: Client,
    acquirerStoreId: String,
    requestCode: Long? = null
): Outcome<Store> {
    return try {
        val result = call(client.configManager, acquirerStoreId = acquirerStoreId, requestCode = requestCode)
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Base overload that the store-based and suspending variants reach. The query may be null and is
 * passed unchanged with the handler inside StoreQueryConfigAction.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.call(
    manager: ConfigManager,
    query: String? = null,
    requestCode: Long? = null,
    onStore: ConfigureRenbezaOnStore
): Store {
    return manager.requestWithConfig(requestCode, StoreQueryConfigAction(query, onStore))
}

/**
 * This form has no query parameter, so the request always goes out with a null query.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.callCatching(
    client: Client,
    requestCode: Long? = null,
    onStore: ConfigureRenbezaOnStore
): Outcome<Store> {
    return try {
        val result = call(client.configManager, requestCode = requestCode, onStore = onStore)
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Adapts a suspending selector: the lambda built below is an explicit ConfigureRenbezaOnStore, so
 * the call resolves to the plain overload instead of back to this one.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.call(
    manager: ConfigManager,
    query: String? = null,
    requestCode: Long? = null,
    onStore: ConfigureRenbezaOnStoreSuspend
): Store {
    return call(
        manager,
        query = query,
        requestCode = requestCode,
        onStore = ConfigureRenbezaOnStore { request, matches, callback ->
            callAwaitingStoreCallback(onStore, request, matches, callback)
        }
    )
}

/**
 * Resolves to the suspending overload through the declared type of onStore.
 */
@Require(privileges = [Privileges.CONFIG_ADMIN])
suspend fun ConfigureRenbeza.Caller.callCatching(
    client: Client,
    requestCode: Long? = null,
    onStore: ConfigureRenbezaOnStoreSuspend
): Outcome<Store> {
    return try {
        val result = call(client.configManager, requestCode = requestCode, onStore = onStore)
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Returns the Capabilities the config manager resolves for a GetCapabilitiesAction.
 */
@Require(privileges = [Privileges.CONFIG])
suspend fun GetCapabilities.Caller.call(
    manager: ConfigManager,
    requestCode: Long? = null
): Capabilities {
    return manager.requestWithConfig(requestCode, GetCapabilitiesAction())
}

@Require(privileges = [Privileges.CONFIG])
suspend fun GetCapabilities.Caller.callCatching(
    client: Client,
    requestCode: Long? = null
): Outcome<Capabilities> {
    return try {
        val result = call(client.configManager, requestCode = requestCode)
        outcomeOf(Capabilities::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Requests a key of the given type, PASSWORD unless another RenbezaKeyType is passed.
 */
@Require(privileges = [Privileges.LOGIN, Privileges.CONFIG])
suspend fun GetRenbezaKey.Caller.call(
    manager: ConfigManager,
    type: RenbezaKeyType = RenbezaKeyTypes.PASSWORD,
    requestCode: Long? = null
): RenbezaKey {
    return manager.requestWithConfig(requestCode, GetRenbezaKeyAction(type))
}

@Require(privileges = [Privileges.LOGIN, Privileges.CONFIG])
suspend fun GetRenbezaKey.Caller.callCatching(
    client: Client,
    type: RenbezaKeyType = RenbezaKeyTypes.PASSWORD,
    requestCode: Long? = null
): Outcome<RenbezaKey> {
    return try {
        val result = call(client.configManager, type = type, requestCode = requestCode)
        outcomeOf(RenbezaKey::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Returns the list of strings the config manager resolves for a GetRuntimeAction.
 */
@Require(privileges = [Privileges.CONFIG])
suspend fun GetRuntime.Caller.call(
    manager: ConfigManager,
    requestCode: Long? = null
): List<String> {
    return manager.requestWithConfig(requestCode, GetRuntimeAction())
}

@Suppress("UNCHECKED_CAST")
@Require(privileges = [Privileges.CONFIG])
suspend fun GetRuntime.Caller.callCatching(
    client: Client,
    requestCode: Long? = null
): Outcome<List<String>> {
    return try {
        val result = call(client.configManager, requestCode = requestCode)
        // A List<String> has no class literal, so outcomeOf receives the raw List class and the
        // cast restores the element type; because of erasure the cast is not checked at run time.
        outcomeOf(List::class.java, result, null) as Outcome<List<String>>
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

@Require(privileges = [
    Privileges.CONFIG,
    Privileges.CONFIG_ADMIN,
    Privileges.CONFIG_ADMIN_REMOTE
])
/**
 * Both identifiers are optional and forwarded as given. The parameter annotations mark them as
 * needing an admin privilege, while a call without them also accepts CONFIG.
 */
suspend fun GetStore.Caller.call(
    manager: ConfigManager,
    @Require(privileges = [Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE])
    acquirerStoreId: String? = null,
    @Require(privileges = [Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE])
    storeId: Long? = null,
    requestCode: Long? = null
): Store {
    return manager.requestWithConfig(requestCode, GetStoreAction(acquirerStoreId, storeId))
}

@Require(privileges = [
    Privileges.CONFIG,
    Privileges.CONFIG_ADMIN,
    Privileges.CONFIG_ADMIN_REMOTE
])
suspend fun GetStore.Caller.callCatching(
    client: Client,
    @Require(privileges = [Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE])
    acquirerStoreId: String? = null,
    @Require(privileges = [Privileges.CONFIG_ADMIN, Privileges.CONFIG_ADMIN_REMOTE])
    storeId: Long? = null,
    requestCode: Long? = null
): Outcome<Store> {
    return try {
        val result = call(
            client.configManager,
            acquirerStoreId = acquirerStoreId,
            storeId = storeId,
            requestCode = requestCode
        )
        outcomeOf(Store::class.java, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

@Require(privileges = [
    Privileges.CONFIG_ADMIN,
    Privileges.CONFIG_ADMIN_REMOTE
])
/**
 * The query and linked filters are both nullable and reach GetStoresAction unchanged.
 */
suspend fun GetStores.Caller.call(
    manager: ConfigManager,
    query: String? = null,
    linked: Boolean? = null,
    requestCode: Long? = null
): List<Store> {
    return manager.requestWithConfig(requestCode, GetStoresAction(query, linked))
}

@Suppress("UNCHECKED_CAST")
@Require(privileges = [
    Privileges.CONFIG_ADMIN,
    Privileges.CONFIG_ADMIN_REMOTE
])
suspend fun GetStores.Caller.callCatching(
    client: Client,
    query: String? = null,
    linked: Boolean? = null,
    requestCode: Long? = null
): Outcome<List<Store>> {
    return try {
        val result = call(client.configManager, query = query, linked = linked, requestCode = requestCode)
        // Same erased-type cast as for the runtime list, here restoring List<Store>.
        outcomeOf(List::class.java, result, null) as Outcome<List<Store>>
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * The hook sets the locale and the POS bundle independently, each only when it is non-null; the
 * action string goes into LaunchRenbezaAction.
 */
@Require(privileges = [Privileges.LOGIN, Privileges.CONFIG])
suspend fun LaunchRenbeza.Caller.call(
    manager: ConfigManager,
    locale: Locale? = null,
    action: String? = null,
    posData: PersistableBundle? = null,
    requestCode: Long? = null
): Boolean {
    val onRequest = RequestHandlerOnRequestOptions { _, options ->
        applyLocaleAndPosData(locale, posData, options)
    }
    return manager.asClientManager().awaitRequest(LaunchRenbezaAction(action), requestCode, onRequest)
}

@Require(privileges = [Privileges.LOGIN, Privileges.CONFIG])
suspend fun LaunchRenbeza.Caller.callCatching(
    client: Client,
    locale: Locale? = null,
    action: String? = null,
    posData: PersistableBundle? = null,
    requestCode: Long? = null
): Outcome<Boolean> {
    return try {
        val result = call(
            client.configManager,
            locale = locale,
            action = action,
            posData = posData,
            requestCode = requestCode
        )
        // javaObjectType yields the boxed java.lang.Boolean class rather than the primitive one,
        // matching the boxed value the Outcome holds.
        outcomeOf(Boolean::class.javaObjectType, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Forwards the force flag in a LoginAtRenbezaAction; only the locale is applied to the options.
 */
@Require(privileges = [Privileges.LOGIN])
suspend fun LoginAtRenbeza.Caller.call(
    manager: ConfigManager,
    force: Boolean = false,
    locale: Locale? = null,
    requestCode: Long? = null
): Boolean {
    val onRequest = RequestHandlerOnRequestOptions { _, options ->
        applyLocale(locale, options)
    }
    return manager.asClientManager().awaitRequest(LoginAtRenbezaAction(force), requestCode, onRequest)
}

@Require(privileges = [Privileges.LOGIN])
suspend fun LoginAtRenbeza.Caller.callCatching(
    client: Client,
    force: Boolean = false,
    locale: Locale? = null,
    requestCode: Long? = null
): Outcome<Boolean> {
    return try {
        val result = call(client.configManager, force = force, locale = locale, requestCode = requestCode)
        outcomeOf(Boolean::class.javaObjectType, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Though named call, this overload takes a Client and returns an Outcome, delegating to the
 * credentials overload on the client's configManager.
 */
@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.call(
    client: Client,
    credentials: RenbezaCredentials,
    force: Boolean = false,
    requestCode: Long? = null
): Outcome<Boolean> {
    return try {
        val result = call(client.configManager, credentials, force = force, requestCode = requestCode)
        outcomeOf(Boolean::class.javaObjectType, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Credentials known in advance travel inside LoginRenbezaWithCredentials, so no credentials
 * handler is consulted.
 */
@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.call(
    manager: ConfigManager,
    credentials: RenbezaCredentials,
    force: Boolean = false,
    requestCode: Long? = null
): Boolean {
    return manager.requestWithConfig(requestCode, LoginRenbezaWithCredentials(force, credentials))
}

/**
 * The handler is carried by LoginRenbezaWithCallback and is given the request, login state, key
 * and a callback to answer with.
 */
@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.call(
    manager: ConfigManager,
    force: Boolean = false,
    requestCode: Long? = null,
    onCredentials: LoginRenbezaOnCredentials
): Boolean {
    return manager.requestWithConfig(requestCode, LoginRenbezaWithCallback(force, onCredentials))
}

@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.callCatching(
    client: Client,
    force: Boolean = false,
    requestCode: Long? = null,
    onCredentials: LoginRenbezaOnCredentials
): Outcome<Boolean> {
    return try {
        val result = call(client.configManager, force = force, requestCode = requestCode, onCredentials = onCredentials)
        outcomeOf(Boolean::class.javaObjectType, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Adapts a suspending credentials handler; the explicitly typed LoginRenbezaOnCredentials lambda
 * makes this resolve to the callback overload above.
 */
@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.call(
    manager: ConfigManager,
    force: Boolean = false,
    requestCode: Long? = null,
    onCredentials: LoginRenbezaOnCredentialsSuspend
): Boolean {
    return call(
        manager,
        force = force,
        requestCode = requestCode,
        onCredentials = LoginRenbezaOnCredentials { request, state, key, callback ->
            callAwaitingCredentialsCallback(onCredentials, request, state, key, callback)
        }
    )
}

@Require(privileges = [Privileges.LOGIN])
suspend fun LoginRenbeza.Caller.callCatching(
    client: Client,
    force: Boolean = false,
    requestCode: Long? = null,
    onCredentials: LoginRenbezaOnCredentialsSuspend
): Outcome<Boolean> {
    return try {
        val result = call(client.configManager, force = force, requestCode = requestCode, onCredentials = onCredentials)
        outcomeOf(Boolean::class.javaObjectType, result, null)
    } catch (error: Throwable) {
        ThrowableOutcomes.toOutcome(throwable = error)
    }
}

/**
 * Only a non-null locale overwrites appLocale; used by the at-Renbeza login.
 */
private fun applyLocale(locale: Locale?, options: RequestOptions) {
    if (locale != null) {
        options.appLocale = locale
    }
}

/**
 * Same null guard, used by the at-Renbeza configure call.
 */
private fun applyLocaleOption(locale: Locale?, options: RequestOptions) {
    if (locale != null) {
        options.appLocale = locale
    }
}

/**
 * The two checks are independent, so a locale can be set without POS data and the reverse.
 */
private fun applyLocaleAndPosData(
    locale: Locale?,
    posData: PersistableBundle?,
    options: RequestOptions
) {
    if (locale != null) {
        options.appLocale = locale
    }
    if (posData != null) {
        options.posData = posData
    }
}

/**
 * Passes the fixed store straight to the callback; the matches list is never consulted.
 */
private fun deliverStoreToCallback(
    store: Store,
    request: Request,
    callback: ConfigureRenbezaOnStoreCallback
) {
    callback.invoke(request, store)
}

// Runs the suspending store selection in the scope of the awaiting request, or fails when that scope is gone.
private fun callAwaitingStoreCallback(
    onStore: ConfigureRenbezaOnStoreSuspend,
    request: Request,
    matches: List<Store>,
    callback: ConfigureRenbezaOnStoreCallback
) {
    // Both casts throw ClassCastException if the request's action is not a SuspendAction or the
    // callback is not a PendingResponse.
    val suspendAction = request.action as SuspendAction
    val pendingResponse = callback as PendingResponse<*>
    // When the awaiting scope is no longer alive, the response fails as INVALID_STALE at the LOCAL
    // tier and onStore is never run.
    if (!suspendAction.alive) {
        pendingResponse.failWithReason(request, Failures.INVALID_STALE, "scope not alive", Tier.LOCAL)
        return
    }
    // Without a continuation, the method returns without running onStore or answering the
    // callback.
    val continuation = suspendAction.continuation ?: return
    // The scope reuses the awaiting call's context, so when that context holds a Job the selection
    // runs as its child and is cancelled with it.
    CoroutineScope(continuation.context).launch {
        // A null store from onStore is passed on unchanged, as with the suspending loyalty amount.
        @Suppress("UNCHECKED_CAST")
        (pendingResponse as PendingResponse<Store>).applyResult(request, onStore(request, matches))
    }
}

// Runs the suspending credentials lookup in the scope of the awaiting request, or fails when that scope is gone.
private fun callAwaitingCredentialsCallback(
    onCredentials: LoginRenbezaOnCredentialsSuspend,
    request: Request,
    state: LoginRenbeza.State,
    key: RenbezaKey,
    callback: Action.Callback<RenbezaCredentials>
) {
    // Same casts and liveness check as the store variant, here for the credentials callback.
    val suspendAction = request.action as SuspendAction
    val pendingResponse = callback as PendingResponse
    if (!suspendAction.alive) {
        pendingResponse.failWithReason(request, Failures.INVALID_STALE, "scope not alive", Tier.LOCAL)
        return
    }
    // As with store selection, a missing continuation returns without running onCredentials or
    // answering the callback.
    val continuation = suspendAction.continuation ?: return
    CoroutineScope(continuation.context).launch {
        // The handler's credentials are delivered through callback.invoke rather than through
        // applyResult on the pending response.
        callback.invoke(request, onCredentials(request, state, key))
    }
}
