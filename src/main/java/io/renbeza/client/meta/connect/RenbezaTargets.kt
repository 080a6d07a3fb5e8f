package io.renbeza.client.meta.connect

import android.content.ComponentName
import io.renbeza.client.RenbezaTarget.ANY
import io.renbeza.client.RenbezaTarget.PRODUCTION
import io.renbeza.client.RenbezaTarget.SANDBOX
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Integrator
import io.renbeza.client.meta.bundle.PackageId

const val clientSuffix = "client"

// Whether the SDK and sample applications are included as target applications.
val debug = false

/**
 * Returns the client name of this integrator, derived from its [label] or, without one, from the common name of the
 * packages of its [targetApps].
 */
fun Integrator.packageNameFor(): String =
    clientPackageName(targetApps, label)

fun RenbezaTargetApp.toComponent() =
    toAppInfo().toComponent()

fun PackageId.toComponent() =
    ComponentName(name, "io.renbeza.ServerService")

fun RenbezaTargetApp.toAppInfo() =
    PackageId(name, variant)

internal fun commonAppName(names: List<String>?): String? {
    if (names.isNullOrEmpty()) return null

    var common: String? = null
    for (name in names) {
        // Narrows character by character, not by dot segment, so the result may end partway
        // through a segment.
        common = common?.commonPrefixWith(name) ?: name
        if (common.isBlank()) return null
    }
    // Trailing dots are dropped before taking the last segment, e.g. "io.renbeza.foo.dev" and
    // "io.renbeza.foo.qa" give "io.renbeza.foo." and then "foo".
    return common?.dropLastWhile { it == '.' }?.substringAfterLast('.')
}

/**
 * Returns the client name for the given label or, without one, for the common name of the target applications.
 */
internal fun clientPackageName(targetApps: List<RenbezaTargetApp>?, label: String? = null): String {
    // A label always wins; otherwise production apps are tried first, then all apps.
    var action = label ?: commonAppName(targetApps?.filter { it.target == PRODUCTION }?.map { it.packageName })
    if (action == null) action = commonAppName(targetApps?.map { it.packageName })
    // A bare "renbeza" or a name equal to a variant like "qa" carries no client identity, so it
    // falls back to the default name.
    if (action == "renbeza") action = null

    val targets = targetAppsFor(label)
    if (targets.any { it.variant == action }) action = null

    action = when {
        action != null && action.endsWith(clientSuffix) -> action.dropLast(clientSuffix.length)
        else -> action
    }
    // E.g. "foo-client" loses "client", then the hyphen, giving "foo" and finally
    // "renbeza@foo-client".
    action = action?.dropLastWhile { it == '-' }
    return when {
        action == null || action.isBlank() -> "renbeza@$clientSuffix"
        action == label -> "$action@$clientSuffix"
        else -> "renbeza@$action-$clientSuffix"
    }
}

fun renbezaTargetApps(label: String? = null): List<RenbezaTargetApp> =
    targetAppsFor(label)

/**
 * Returns the target applications for the given label: dev, qa, staging, test, sandbox and production.
 *
 * Debug builds without a label also include the SDK and sample applications.
 */
fun targetAppsFor(label: String?): List<RenbezaTargetApp> {
    // Without a label the package is just "io.renbeza"; with label "x" it is "io.renbeza.x".
    fun packageName(suffix: String? = null) =
        buildString {
            append("io.renbeza")
            if (suffix != null) {
                append('.')
                append(suffix)
            }
        }

    // Sample entries are null unless this is a debug build without a label, and listOfNotNull
    // drops them.
    val samples = debug && (label == null)

    return listOfNotNull(
        when {
            samples -> RenbezaTargetApp("io.renbeza", ANY, "softpaysdk")
            else -> null
        },
        when {
            samples -> RenbezaTargetApp("io.renbeza", ANY, "sdk.sample.dev")
            else -> null
        },
        RenbezaTargetApp(packageName(label), ANY, "dev"),
        RenbezaTargetApp(packageName(label), ANY, "qa"),
        RenbezaTargetApp(packageName(label), ANY, "staging"),
        when {
            samples -> RenbezaTargetApp("io.renbeza", ANY, "sdk.sample")
            else -> null
        },
        RenbezaTargetApp(packageName(label), SANDBOX, "test"),
        RenbezaTargetApp(packageName(label), SANDBOX, "sandbox"),
        RenbezaTargetApp(packageName(label), PRODUCTION),
    )
}
