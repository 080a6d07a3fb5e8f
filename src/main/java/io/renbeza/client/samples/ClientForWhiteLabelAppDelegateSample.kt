package io.renbeza.client.samples

import io.renbeza.client.component1
import io.renbeza.client.component2
import android.content.Context
import android.util.Log
import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.clientForTarget

internal suspend fun clientForWhiteLabelAppDelegateSample(context: Context, packageName: String, apps: RenbezaOnTargetApps) {
    // use a delegate to create a client for a specific white-label app
    val (client, failure) = Renbeza.clientForTarget(context, packageName, apps)
    // As above, failure takes precedence over client, and both null means no client options were
    // created.
    when {
        failure != null -> {
            // the delegate could not create the client
            Log.i("renbeza-test", "Could not create client: $failure ($packageName)", failure.asFailureException())
        }
        client != null -> {
            // the delegate created the client
            val target = client.clientOptions.integrator.target
            // The package name ends every message so results for different white-label apps can be
            // told apart.
            Log.i("renbeza-test", "Created client for white-label app: $target -> $client ($packageName)")
        }
        else -> {
            // the delegate did not create the client
            Log.i("renbeza-test", "No client options created by factory ($packageName)")
        }
    }
}
