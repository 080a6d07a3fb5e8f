/*
 * Resolves package names to configured Renbeza target apps and builds a router for service intents
 * addressed to those apps. The package map is built lazily from the client's integrator options on
 * first use. The router is also lazy and captures the filtered package ids once, when it is
 * created. Installed apps are found by resolving the router's intents and mapping each package
 * back through the same lookup, which falls back to an ANY app for packages it does not know.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.ifAvailable
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.bundle.PackageOptions
import io.renbeza.client.meta.bundle.IntentFactory
import io.renbeza.client.meta.bundle.PackageId
import io.renbeza.client.meta.bundle.RemoteIntentRouter
import io.renbeza.client.meta.dispatch.MessageRequest
import io.renbeza.client.meta.dispatch.RenbezaClient

/**
 * Knows the configured Renbeza target applications by package name
 * and creates intents addressed to one of them.
 */
class TargetAppResolver(
    val client: RenbezaClient,
    val target: RenbezaTarget = client.clientOptions.integrator.target
) : IntentFactory {

    private val appsByPackage: Map<String, RenbezaTargetApp> by lazy {
        val clientOptions = client.clientOptions
        val integrator = clientOptions.integrator
        val explicit: List<RenbezaTargetApp>? = integrator.targetApps
        // An explicit targetApps list takes priority, and apps are derived from the integrator
        // label only when that list is null; if two apps share a package name, associateBy keeps
        // the later one.
        val apps = explicit ?: targetAppsFor(integrator.label)
        apps.associateBy { it.packageName }
    }

    val services by lazy { 
        RemoteIntentRouter<Service>(
            PackageOptions.create(MessageRequest(client, "msg"), true, client.currentLog().isLoggable(2), *remoteNames),
            Service::class.java, 
            this
        )
    }

    // Only apps matching the target, unless the target is ANY.
    val remoteNames: Array<PackageId> get() {
        val apps = when(target) {
            RenbezaTarget.ANY -> appsByPackage.values
            else -> appsByPackage.values.filter { it.target == target }
        }
        return apps.map(RenbezaTargetApp::toAppInfo).toTypedArray()
    }

    /**
     * Each resolved intent's package goes through appFor, results that come out null are dropped,
     * and the set removes duplicate apps.
     */
    fun getInstalledApps(): Set<RenbezaTargetApp> = services
        .resolveIntents()
        .mapNotNull { intent -> intent.`package`.ifAvailable { appFor(it) } }
        .toSet()

    override fun newProtoIntent(options: PackageOptions, remoteName: PackageId?, arg: Any?) = Intent().apply {
        // Only the component is set, so a null remoteName leaves the intent without an explicit
        // component.
        component = remoteName?.toComponent()
    }

    fun appFor(componentName: ComponentName): RenbezaTargetApp {
        return appFor(componentName.packageName)
    }

    fun appFor(packageName: String): RenbezaTargetApp {
        // A package missing from the map never fails; it yields a fresh app with target ANY.
        return appsByPackage[packageName] ?: RenbezaTargetApp(packageName, RenbezaTarget.ANY)
    }

    override fun toString() = this.describeArgs(
        appsByPackage.size,
        appsByPackage.values.groupBy { it.target }.keys
    )
}
