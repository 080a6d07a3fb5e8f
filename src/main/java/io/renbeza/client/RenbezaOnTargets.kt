package io.renbeza.client

import android.content.Context

/**
 * Handler for discovered Renbeza targets.
 */
fun interface RenbezaOnTargets : RenbezaOnTargetApps {

    /**
     * Target Renbeza apps have been discovered.
     *
     * @param context a context
     * @param targets a map of discovered targets
     * @param callback a callback which lets you pick which target to use
     */
    fun onTargets(context: Context, targets: Map<String, RenbezaTarget>, callback: RenbezaOnTargetsCallback)

    /**
     * This bridges the set-based handler to the map-based one, so implementers only write the map
     * overload. The callback is forwarded as is.
     */
    override fun onTargets(context: Context, targetApps: Set<RenbezaTargetApp>, callback: RenbezaOnTargetsCallback) {
        onTargets(context, targetApps.toRenbezaTargets(), callback)
    }

}
