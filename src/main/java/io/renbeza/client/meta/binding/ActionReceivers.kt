package io.renbeza.client.meta.binding

import android.content.Context
import android.util.Log
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import io.renbeza.client.meta.process.createProcessInfo

internal fun init() {
    // Loads this file's class.
}

/** Default value for [newRequest] `enforceProcess` parameter. */
internal val defaultEnforceProcess = true

/**
 * Convenience method to create an [ActionReceiver] for the given [scope] and [process].
 */
@JvmOverloads
internal fun Context.newRequest(
    scope: Any?, process: ProcessInfo,
    handlerOrLooper: Any? = null, logProvider: Loggable? = null,
    permission: String? = null, enforceProcess: Boolean = defaultEnforceProcess
) = ActionReceiver(this, handlerOrLooper, scope, process, logProvider, permission, enforceProcess)

/**
 * Convenience method to create an [ActionReceiver] for the given [scope] and the process of the given [module] and
 * [affiliation].
 */
@JvmOverloads
internal fun Context.newModuleRequest(
    scope: Any?, module: String, affiliation: Affiliation,
    handlerOrLooper: Any? = null, logProvider: Loggable? = null,
    permission: String? = null, enforceProcess: Boolean = defaultEnforceProcess
) = newRequest(scope, createProcessInfo(module, affiliation), handlerOrLooper,
    logProvider, permission, enforceProcess)

/**
 * Convenience method that runs [block] and replies its result, or the exception it threw, to the current action.
 * Exceptions are logged, and raised locally when there is no current action or the reply asks for it.
 */
internal fun<T: ActionReceiver, S> T.callAndReply(
    handleException: Boolean = false, block: T.() -> S
):S {
    // Read before block runs, so the reply targets the action that was current when the call
    // started.
    val action = CallbackRegistry.currentAction
    val (result, ae) = try {
        val result = block()
        result to null

    } catch (t: Throwable) {
        val logger = this.log
        val affiliation = process.affiliation
        // Formatting is skipped when error logging is off; a null formatted message logs nothing.
        if (logger != null && logger.isLoggable(Log.ERROR)) {
            val message = logger.format(t,
                "__0936d7b616f068bc95ac0f48c49851b049fd1da590d9cc24ce11df101b60911b__%s__563119c54c4a0db34cf800bf9804b698__%s",
                this, t)
            if (message is LogEntry) {
                // Without an affiliation, the logger's own tag is used.
                logger.log(affiliation?.toString() ?: logger.tag, Log.ERROR, message)
            } else if (message != null) {
                logger.print(affiliation?.toString() ?: logger.tag, Log.ERROR, message)
            }
        }
        // An ActionException passes through unchanged; anything else is wrapped under "!reply"
        // with the current action.
        null to (t as? ActionException ?: ActionException("!reply", action, cause = t))
    }

    // With no current action, delivered stays true, so a caught exception is always raised
    // locally.
    val delivered = action?.sendOnce(ReplyHandler(this, result, ae, handleException)) ?: true
    if (delivered && ae != null) raise(this, ae)
    // Unchecked cast; when block threw and nothing is raised, this returns null.
    return result as S
}

internal class ReplyHandler(
    private val receiver: ActionReceiver, private val result: Any?,
    private val error: ActionException?, private val handleException: Boolean
): (ActionRequest) -> Boolean {
    /**
     * Sends the result, or the error when the result is null. The return value is handleException.
     */
    override fun invoke(reply: ActionRequest): Boolean {
        ReplySender<Any?>(receiver.appContext, receiver.process, receiver.scope, logger = receiver.log)
            .send(reply, result ?: error)
        return handleException
    }
}
