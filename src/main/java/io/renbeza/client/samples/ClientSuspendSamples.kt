package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.targets
import io.renbeza.client.toRenbezaTargets
import kotlinx.coroutines.coroutineScope

/** Retrieves all *potentially* connectible [RenbezaTarget] instances on this device. */
public suspend fun Client.renbezaTargetsSample(): Unit {
    coroutineScope {
        val logger = log
        val manager = clientManager
        // The imported component1 and component2 extensions destructure the result as descriptors,
        // then error.
        val (descriptors, error) = manager.targets()
        // The error is checked first, so any descriptors alongside it are ignored. When both are
        // null, nothing is logged.
        if (error != null) {
            logger("Could not discover Renbeza targets on device: %s", error)
        } else if (descriptors != null) {
            val connectedDescriptor = manager.capabilities?.descriptor
            logger("Discovered %d prioritized and *potentially* connectible Renbeza targets on device:", descriptors.size)
            // Targets are ordered by priority, starting at 1.
            var priority = 1
            for ((appPackage, target) in descriptors.toRenbezaTargets()) {
                // Without capabilities, the ?. chain yields null, which never equals a package
                // name, so every target logs as not connected.
                val isConnected = connectedDescriptor?.appPackage == appPackage
                logger("- Priority %d: (package name, target, connected) = (%s, %s, %s)", priority, appPackage, target, isConnected)
                priority++
            }
        }
    }
}
