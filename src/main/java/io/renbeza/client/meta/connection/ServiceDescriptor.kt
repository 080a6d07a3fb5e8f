package io.renbeza.client.meta.connection

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import io.renbeza.client.meta.bundle.PackageOptions
import io.renbeza.client.meta.bundle.RemoteIntentRouter
import io.renbeza.client.meta.logging.Logger

/**
 * What a [ServiceConnector] binds: its name and logger, the context it binds from, the bind timeout
 * and flags, and the intents to try for a bind argument.
 */
class ServiceDescriptor(
    name: String?,
    val context: Context,
    val log: Logger,
    val bindTimeout: Long,
    val bindFlags: Int,
    val intentSource: (Any?) -> List<Intent>
) {

    val name: String = name ?: log.tag.substringAfterLast('.')

    fun nameOf(component: ComponentName): String = component.packageName

    fun shortName(component: ComponentName?): String = component?.flattenToShortString() ?: "-"

    fun toString(intent: Intent): String = intent.component?.flattenToShortString() ?: intent.`package` ?: intent.action ?: "-"

    fun label(): String = name

    override fun toString(): String = "ServiceDescriptor($name, ${bindTimeout}ms)"

    companion object {

        fun forIntent(name: String?, app: ServiceConnector.Factory.AppContext, intent: Intent, bindTimeout: Long, bindFlags: Int) =
            ServiceDescriptor(name, app.application, app.log, bindTimeout, bindFlags) { listOf(intent) }

        fun forIntents(options: PackageOptions, name: String?, bindTimeout: Long, bindFlags: Int, intents: List<Intent>) =
            ServiceDescriptor(name, options.application, options.log, bindTimeout, bindFlags) { intents }

        fun forResolver(options: PackageOptions, name: String?, bindTimeout: Long, bindFlags: Int, resolver: RemoteIntentRouter<Service>) =
            ServiceDescriptor(name, options.application, options.log, bindTimeout, bindFlags) { resolver.resolveIntents(it) }
    }
}
