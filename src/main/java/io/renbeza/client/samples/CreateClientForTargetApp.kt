/*
 * Asks the factory for a client bound to one of the given target apps and logs which of three
 * outcomes occurred.
 */
package io.renbeza.client.samples

import android.content.Context
import android.util.Log

import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.clientForTarget
import io.renbeza.client.component1
import io.renbeza.client.component2

/** Creates a client for one of the given target apps and logs the outcome. */
suspend fun createClientForTargetAppDelegateSample(context: Context, accountIds: List<RenbezaTargetApp>, callback: RenbezaOnTargetApps) {

    // The result splits into a client and an error through the imported component1 and component2.
    val (client, error) = Renbeza.clientForTarget(context, accountIds, callback)

    // The error is checked first, so it takes precedence even if a client is also returned; when
    // neither is present, the factory created no options.
    when {
        error != null -> Log.i("renbeza-test", "Could not create client: $error ($accountIds)", error.asFailureException())
        client != null -> Log.i("renbeza-test", "Created client for target: ${client.clientOptions.integrator.target} -> $client ($accountIds)")
        else -> Log.i("renbeza-test", "No client options created by factory ($accountIds)")
    }

}
