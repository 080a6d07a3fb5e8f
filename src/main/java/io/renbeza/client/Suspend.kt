/*
 * Turns the library's callback-based calls into Kotlin suspending functions that return an
 * Outcome, and adds helpers to build a Handler from a coroutine context and to cancel a Job with
 * an AbortException. Each suspending wrapper starts the callback call inside
 * suspendCancellableCoroutine. It turns the callback's (result, failure) pair into an Outcome with
 * outcomeOf and resumes the caller with it. Client variants hand off to their clientManager. The
 * deprecated boolean helpers reduce readiness() to one flag.
 */
package io.renbeza.client

import android.content.Context
import android.os.Handler
import io.renbeza.client.meta.dispatch.CoroutineLooperThread
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Default thread name shared by both newHandler overloads.
 */
const val DEFAULT_COROUTINE_THREAD_NAME = "renbeza-coroutine-thread"

/**
 * Builds a CoroutineLooperThread from this context and the given dispatcher and returns it as a
 * Handler; name and threadNaming are passed through unchanged.
 */
fun CoroutineContext.newHandler(
    dispatcher: CoroutineDispatcher,
    name: String = DEFAULT_COROUTINE_THREAD_NAME,
    threadNaming: Boolean = true
): Handler =
    CoroutineLooperThread(this, dispatcher, name, threadNaming)

/**
 * Same as the context overload, using the scope's coroutineContext.
 */
fun CoroutineScope.newHandler(
    dispatcher: CoroutineDispatcher,
    name: String = DEFAULT_COROUTINE_THREAD_NAME,
    threadNaming: Boolean = true
): Handler =
    coroutineContext.newHandler(dispatcher, name, threadNaming)

/**
 * Returns true only when the job was still active and has been cancelled with an AbortException
 * carrying the code, reason and onAbort; a job that is already completed or cancelled is left
 * alone and false is returned.
 */
fun Job.abort(detailedCode: Int, reason: String? = null, onAbort: RequestHandlerOnAbort? = null) =
    if (isActive) {
        cancel(AbortException(detailedCode, reason, onAbort = onAbort))
        true
    } else false

//region Suspending extensions

inline suspend fun <reified T : Any> callCatching(crossinline call: suspend () -> T): Outcome<T> = try {
    // The reified T supplies the class that outcomeOf needs; a normal return is passed with a null
    // failure.
    outcomeOf(T::class.java, call(), null)
} catch (e: Throwable) {
    // Any Throwable thrown by call, CancellationException included, becomes an Outcome through the
    // exception overload of outcomeOf instead of propagating.
    outcomeOf(T::class.java, e)
}

suspend fun Client.connect(): Outcome<Capabilities> = suspendCancellableCoroutine { continuation ->
    clientManager.connect { result: Capabilities?, failure: Failure? ->
        val outcome = outcomeOf(Capabilities::class.java, result, failure)
        // When the coroutine was cancelled before the callback fires, the outcome is dropped; the
        // empty cancellation handler releases nothing if cancellation races the resume.
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

suspend fun ClientManager.connect(): Outcome<Capabilities> = suspendCancellableCoroutine { continuation ->
    connect { result: Capabilities?, failure: Failure? ->
        val outcome = outcomeOf(Capabilities::class.java, result, failure)
        // Same bridge as Client.connect, called on the manager directly.
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

suspend fun Renbeza.clientForTarget(

    context: Context,

    onTargets: RenbezaOnTargetApps

): Outcome<Client> = suspendCancellableCoroutine { continuation ->
    Renbeza.clientForTarget(context, onTargets) { result: Client?, failure: Failure? ->
        val outcome = outcomeOf(Client::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

/**
 * Wraps the single targetApp in a one-element list and uses the collection form of the callback
 * call.
 */
suspend fun Renbeza.clientForTarget(

    context: Context,

    targetApp: RenbezaTargetApp,

    onTargets: RenbezaOnTargetApps

): Outcome<Client> = suspendCancellableCoroutine { continuation ->
    Renbeza.clientForTarget(context, listOf(targetApp), onTargets) { result: Client?, failure: Failure? ->
        val outcome = outcomeOf(Client::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

/**
 * Chooses the client by label instead of by target app objects.
 */
suspend fun Renbeza.clientForTarget(

    context: Context,

    label: String,

    onTargets: RenbezaOnTargetApps

): Outcome<Client> = suspendCancellableCoroutine { continuation ->
    Renbeza.clientForTarget(context, label, onTargets) { result: Client?, failure: Failure? ->
        val outcome = outcomeOf(Client::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

suspend fun Renbeza.clientForTarget(

    context: Context,

    targetApps: Collection<RenbezaTargetApp>,

    onTargets: RenbezaOnTargetApps

): Outcome<Client> = suspendCancellableCoroutine { continuation ->
    Renbeza.clientForTarget(context, targetApps, onTargets) { result: Client?, failure: Failure? ->
        val outcome = outcomeOf(Client::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

/**
 * Delegates to the manager's suspending readiness().
 */
suspend fun Client.readiness(): Outcome<Readiness> = clientManager.readiness()

suspend fun ClientManager.readiness(): Outcome<Readiness> = suspendCancellableCoroutine { continuation ->
    readiness { result: Readiness?, failure: Failure? ->
        val outcome = outcomeOf(Readiness::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

@Deprecated("As of 1.5.4, use readiness().result?.authenticated == true", ReplaceWith("readiness().result?.authenticated == true"))
suspend fun Client.authenticated(): Boolean = clientManager.authenticated()

/**
 * A null result, which includes every failed readiness call, yields false, so a failure reads the
 * same as not authenticated.
 */
@Deprecated("As of 1.5.4, use readiness().result?.authenticated == true", ReplaceWith("readiness().result?.authenticated == true"))
suspend fun ClientManager.authenticated(): Boolean = readiness().result?.authenticated ?: false

@Deprecated("As of 1.5.4, use readiness().result?.ready == true", ReplaceWith("readiness().result?.ready == true"))
suspend fun Client.ready(): Boolean = clientManager.ready()

/**
 * Like authenticated(), a failed readiness call reports false.
 */
@Deprecated("As of 1.5.4, use readiness().result?.ready == true", ReplaceWith("readiness().result?.ready == true"))
suspend fun ClientManager.ready(): Boolean = readiness().result?.ready ?: false

/**
 * requestCode is optional and is forwarded as is when null.
 */
suspend fun <A : Action<*>> Manager<A>.requestFor(
    action: A,
    requestCode: Long? = null
): Outcome<Request> = suspendCancellableCoroutine { continuation ->
    requestFor(action, requestCode) { result: Request?, failure: Failure? ->
        val outcome = outcomeOf(Request::class.java, result, failure)
        if (continuation.isActive) continuation.resume(outcome) {}
    }
}

suspend fun Client.targets(): Outcome<Set<RenbezaTargetApp>> =
    clientManager.targets()

/**
 * outcomeOf only receives the raw Set class, so the unchecked cast restores the element type for
 * the caller.
 */
suspend fun ClientManager.targets(): Outcome<Set<RenbezaTargetApp>> =
    suspendCancellableCoroutine { continuation ->
        targets { result: Set<RenbezaTargetApp>?, failure: Failure? ->
            @Suppress("UNCHECKED_CAST")
            val outcome = outcomeOf(Set::class.java, result, failure) as Outcome<Set<RenbezaTargetApp>>
            if (continuation.isActive) continuation.resume(outcome) {}
        }
    }

//endregion

// Bridges a callback-style call on the receiver into a suspending call returning its outcome.
inline suspend fun <R, reified T : Any> R.toOutcome(crossinline block: R.(CallerCallback<T>) -> Unit): Outcome<T> =
    suspendCancellableCoroutine { continuation ->

        this.block(object : CallerCallback<T> {

            // Called once by the receiver's callback API with either a result or a failure.
            override fun invoke(result: T?, failure: Failure?) {

                // Uses the reified T from the call site, since the callback object can't name the
                // class at runtime otherwise.
                val outcome = outcomeOf(T::class.java, result, failure)

                if (continuation.isActive) continuation.resume(outcome) {}
            }
        })
    }
