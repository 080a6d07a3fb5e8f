package io.renbeza.client.meta.dispatch

import android.content.Intent
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.connect.targetAppsFor
import io.renbeza.client.meta.connect.toComponent

/**
 * Finds the target apps of the client's integrator that are installed on this device and offer
 * the Renbeza service; without configured apps, those of the integrator's label are tried.
 */
internal class DeviceController(private val client: RenbezaClient) {

    fun getTargets(): Set<RenbezaTargetApp> {
        val integrator = client.clientOptions.integrator
        val candidates = integrator.targetApps ?: targetAppsFor(integrator.label)
        val packageManager = client.clientOptions.application.packageManager
        return candidates.filterTo(LinkedHashSet()) { app ->
            packageManager.resolveService(Intent().setComponent(app.toComponent()), 0) != null
        }
    }
}
