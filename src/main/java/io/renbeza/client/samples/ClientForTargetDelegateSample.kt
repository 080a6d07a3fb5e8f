package io.renbeza.client.samples

import io.renbeza.client.component1
import io.renbeza.client.component2
import android.content.Context
import android.util.Log
import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaOnTargets
import io.renbeza.client.clientForTarget

internal suspend fun clientForTargetDelegateSample(context: Context, targets: RenbezaOnTargets) {
    // use a delegate to create a client
    val (client, failure) = Renbeza.clientForTarget(context, targets)
    // failure is checked first, so it wins even if a client is also returned; only when both are
    // null is nothing reported as created.
    when {
        failure != null -> {
            // the delegate could not create the client
            Log.i("renbeza-test", "Could not create client: $failure", failure.asFailureException())
        }
        client != null -> {
            // the delegate created the client
            Log.i("renbeza-test", "Created client for target: ${client.clientOptions.integrator.target} -> $client")
        }
        else -> {
            // the delegate did not create the client
            Log.i("renbeza-test", "No client options created by factory")
        }
    }
}
