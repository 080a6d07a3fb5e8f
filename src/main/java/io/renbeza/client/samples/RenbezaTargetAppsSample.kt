/*
 * Asks the client's manager for the targets on the device and logs either the failure or each
 * target in order. Each target is marked as connected when its name matches the package in the
 * current capabilities descriptor.
 */
package io.renbeza.client.samples

import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.Client
import io.renbeza.client.targets

internal suspend fun renbezaTargetAppsSample(client: Client)
{
    val log = client.log
    val clientManager = client.clientManager
    
    // fetch supported targets
    val (targets, failure) = clientManager.targets()
    // If both targets and failure are null, neither branch runs and nothing is logged.
    when {
        failure != null -> {
            // could not fetch targets
            log("Could not discover Renbeza targets on device: %s", failure)
        }
        targets != null -> {
            // inspect our connection options
            val descriptor = clientManager.capabilities?.descriptor
            log("Discovered %d prioritized and *potentially* connectible Renbeza targets on device:", targets.size)
            // Priority is the list index plus one, so the first target logs as priority 1.
            targets.forEachIndexed { i, app ->
                log("- Priority %d: (package name, target, connected) = (%s, %s, %s)",
                    i + 1, app.name, app.target, descriptor?.appPackage == app.name
                )
            }
        }
    }
}
