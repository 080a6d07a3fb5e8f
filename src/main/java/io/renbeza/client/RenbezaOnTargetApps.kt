package io.renbeza.client

import android.content.Context

/**
 * Handler for discovered Renbeza target apps: it answers with the client options to use for each
 * target it accepts, then with null.
 */
fun interface RenbezaOnTargetApps {

    fun onTargets(context: Context, targetApps: Set<RenbezaTargetApp>, callback: RenbezaOnTargetsCallback)
}

fun interface RenbezaOnTargetsCallback {

    fun invoke(options: ClientOptions?)
}
