package io.renbeza.client.meta.dispatch

import android.content.Context
import io.renbeza.client.CallerCallback
import io.renbeza.client.ClientOptions
import io.renbeza.client.Failure
import io.renbeza.client.FailureException
import io.renbeza.client.Failures
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.process.Disposable

/** Receives the options a target-apps handler answered for one target app; null data: none. */
internal fun interface OnTargetAppsCallback {

    fun onTarget(target: RenbezaTargetApp, data: MultiData?)

    class MultiData(val options: ClientOptions)
}

/** The callback of a multi-target dispatch ([ExecTargetsTask]). */
internal interface TargetAppsCallback : OnTargetAppsCallback {

    /** An answer was taken; [next]: undecided target apps remain. */
    fun onSuccess(transaction: Transaction?, next: Boolean)

    fun onFailure(failure: Failure, next: Boolean)

    fun onIncompatible(current: Int, target: Int, undecided: Set<RenbezaTargetApp>)
}

/** A caller callback that knows the kind of results it gets, such as [CODE_MULTI]: one per target. */
internal abstract class CallerCall<T> : CallerCallback<T> {
    var activityCodeType = 0
}

internal const val CODE_MULTI = 2

internal val CallerCallback<*>.disposed: Boolean get() = (this as? Disposable)?.disposed == true

/** Options answered for the [current] target where the undecided target apps are for [target] ([RenbezaTarget] ordinals, -1: none left). */
internal class Incompatible(val current: Int, val target: Int, val undecided: Set<RenbezaTargetApp>) {
    override fun toString() = "options for ${RenbezaTarget.values().getOrNull(current)}, target apps ${RenbezaTarget.values().getOrNull(target)}: $undecided"
}

internal object INCOMPATIBLE {
    fun createFromReason(reason: Incompatible): Failure =
        MetaFailure(code = createCode(Failures.RENBEZA_NO_APP), rawMessage = "no target app for the options: $reason", data = reason)
}

/**
 * Hands [targets] to this handler for a multi-target dispatch. Options it answers with go to the first
 * undecided target app they fit (same target, or ANY on either side); options that fit none are
 * incompatible, and a failure taking them is reported with them. The closing null ends the dispatch; when
 * no options came before it, the first target app is reported without options, and no target app at all as incompatible.
 */
internal fun RenbezaOnTargetApps.onTargets(context: Context, targets: Set<RenbezaTargetApp>, callback: TargetAppsCallback) {
    val undecided = LinkedHashSet(targets)
    var answered = false
    onTargets(context, targets) { options ->
        if (options == null) {
            callback.onSuccess(null, false)
            if (!answered) targets.firstOrNull()?.let { callback.onTarget(it, null) } ?: callback.onIncompatible(-1, -1, targets)
            answered = true
            return@onTargets
        }
        val wanted = options.integrator.target
        val target = undecided.firstOrNull { wanted == RenbezaTarget.ANY || it.target == RenbezaTarget.ANY || it.target == wanted }
        if (target == null) {
            callback.onIncompatible(wanted.ordinal, undecided.firstOrNull()?.target?.ordinal ?: -1, undecided.toSet())
            return@onTargets
        }
        undecided.remove(target)
        answered = true
        try {
            callback.onSuccess(null, undecided.isNotEmpty())
            callback.onTarget(target, OnTargetAppsCallback.MultiData(options))
        } catch (e: FailureException) {
            callback.onFailure(e.failure, undecided.isNotEmpty())
        }
    }
}
