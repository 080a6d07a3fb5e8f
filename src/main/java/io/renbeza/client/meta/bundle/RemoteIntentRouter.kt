package io.renbeza.client.meta.bundle

import io.renbeza.client.meta.process.describeArgs
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import io.renbeza.client.meta.connection.AppContext
import io.renbeza.client.meta.process.getPackageName
import java.util.Collections
import java.util.LinkedList

/**
 * Resolves the intents made by an [IntentFactory] to the remote packages that provide
 * the component type [T].
 *
 * Each configured remote name is resolved on its own; the wildcard `*` resolves to any
 * package that matches the intent.
 */
class RemoteIntentRouter<T : Any> constructor(
    val options: PackageOptions,
    type: Class<T>? = null,
    /**
     * @property factory factory for making intents for defined remote names
     */
    val factory: IntentFactory
) {

    /**
     * Controller for the component type, used to query the intents.
     *
     * @property linker controller for the component type
     */
    val linker: ComponentController<T>

    /**
     * The literal package names of the remote applications, or only `*` to
     * include all possible packages.
     *
     * @property remoteNames all supported remote packages
     */
    val remoteNames: Set<PackageId>

    /**
     * Constructor building the options from the host context; remote names are not
     * addressed explicitly.
     *
     * @param options host context
     */
    constructor(
        options: AppContext,
        verbose: Boolean = false,
        type: Class<T>? = null,
        factory: IntentFactory,
        vararg remoteNames: PackageId
    ) : this(PackageOptions.create(options, false, verbose, *remoteNames), type, factory)

    /**
     * Without a type the controller is built for Service, so any service matching the intent
     * counts as a component.
     */
    init {
        // Without a type any service is accepted
        linker = ComponentController.create(options, type ?: Service::class.java as Class<T>)

        // Keep the order of the remote names, without duplicates
        val remoteNames = options.remoteNames?.let { LinkedHashSet(it) } ?: LinkedHashSet<PackageId>(1, 1.0f)

        // The wildcard replaces all other names
        if (remoteNames.isEmpty()) {
            // An empty or missing list of names means every package is queried through the single
            // wildcard.
            remoteNames.add(Wildcard)
        } else if (remoteNames.contains(Wildcard)) {
            // A wildcard anywhere in the list drops the literal names, so each package is resolved
            // through one query only.
            remoteNames.clear()
            remoteNames.add(Wildcard)
        }

        // The set is fixed here; resolveIntents walks it in the configured order.
        this.remoteNames = Collections.unmodifiableSet(remoteNames)
    }

    /**
     * Attempt to find a proper remote intent for a literal remote package.
     *
     * @param remoteName the remote name to resolve to an intent
     * @param arg optional argument for the factory
     * @return the resolved intent, or null if none could be resolved
     */
    fun resolveIntent(remoteName: PackageId, arg: Any?): Intent? {
        val log = options.log
        // The wildcard is a query over all packages; any other name is tied to its own package
        // below.
        val query = Wildcard == remoteName

        // Only explicit mode hands the remote name to the factory
        val rem: PackageId?
        try {
            // The factory gets the literal name only in explicit mode, and null for the wildcard
            // or when not explicit.
            rem = if (options.isExplicit && !query) remoteName else null
        } catch (e: Exception) {
            log.atLevel(
                Log.ERROR,
                e,
                "__8c57c1e7fddb97237c42487921a07dbc983b2978b0b8354a5299306d3da2d8e9__%s__25d894a16720952f1a404a4c94f4f265__%s",
                linker,
                this
            )
            return null
        }
        val intent: Intent

        try {
            // A null from the factory means no intent for this name, so null is returned without
            // querying.
            intent = factory.newProtoIntent(options, rem, arg) ?: run {
                log.atLevel(
                    Log.WARN,
                    "__7b3a0fa76efbb649971a77d015202e3a8bc10942e81c4e01c2d9deb1fb3496361206b63eaec689d2754497a325677a72__%s__25d894a16720952f1a404a4c94f4f265__%s",
                    linker,
                    this
                )
                return null
            }

        } catch (e: Exception) {
            log.atLevel(
                Log.ERROR,
                e,
                "__8c57c1e7fddb97237c42487921a07dbc983b2978b0b8354a5299306d3da2d8e9__%s__25d894a16720952f1a404a4c94f4f265__%s",
                linker,
                this
            )
            return null
        }

        // For a literal name the intent is bound to that package before querying, so only that
        // package can match.
        if (!query) {
            // Inject component with the provided, remote name
            val component = intent.component
            if (null == component) {
                intent.setPackage(remoteName.name)
            } else {
                // The class name is kept and only the package is replaced, e.g. a component of
                // another package moves to the remote name.
                intent.component = ComponentName(remoteName.name, component.className)
            }
        }

        // Attempt to resolve all intents
        val client = options.getPackageName()
        // One intent per matching package, in the order the query returns them.
        val intents = LinkedList<Intent>()

        val matches =
            linker.query(intent, 0)
        for (match in matches) {
            // Extract the package name
            val target = linker.componentInfoOf(match).packageName
            // Only explicit mode skips the client's own package; otherwise it may be returned as a
            // match.
            if (options.isExplicit) {
                // Never send a message to self
                if (client == target) {
                    continue
                }
            }

            // Create one for each supporting package
            val send = Intent(intent) // clone
                .setPackage(target)
            // Each match gets its own copy, so setting the package never changes the shared
            // intent.
            intents.add(send)
        }

        if (intents.isEmpty()) {
            if (options.isVerbose && log.isEnabled(Log.VERBOSE)) {
                val entry = if (query) {
                    log.buildMessage(
                        "__9ef69b76d8b4fc19d09c9b533a1fca80b825a3077aaeef5313ff6082bab25e36__%s__25d894a16720952f1a404a4c94f4f265__%s",
                        linker,
                        this
                    )
                } else {
                    log.buildMessage(
                        "__2d1b957d88850f0dad013f4621d44c15__%s__25d894a16720952f1a404a4c94f4f265__%s",
                        linker,
                        remoteName
                    )
                }
                log.log(log.tag, Log.VERBOSE, entry)
            }

            // With no match, null is returned, after a verbose entry if verbose logging is on.
            return null
        }

        // More than one match is only logged; the rest are dropped.
        val first = intents[0]

        if (options.isVerbose && log.isEnabled(Log.DEBUG)) {
            val entry = if (1 == intents.size) log.buildMessage(
                "__469cf318fe71d8c7ca5731fd1bb1c97f__%s__25d894a16720952f1a404a4c94f4f265__%s__563119c54c4a0db34cf800bf9804b698__%s",
                linker,
                first.getPackage(),
                this
            ) else log.buildMessage(
                "__8b9c064a7b653e1cc52ccc529c01fa99__%s__9b0cd3498ec6ef17528a072497a7f87c861bd2c736b4459271ff67021ead9892__%s__563119c54c4a0db34cf800bf9804b698__%s__25d894a16720952f1a404a4c94f4f265__%s",
                linker,
                first.getPackage(),
                intents,
                this
            )
            log.emit(log.tag, Log.DEBUG, entry)

        }

        // Pick the first as ordered by the query
        return first
    }

    /**
     * Attempt to find the remote intents for every remote name in the
     * configuration.
     *
     * @param arg optional argument for the factory
     * @return the resolved intents
     */
    fun resolveIntents(arg: Any? = null): LinkedList<Intent> {
        // For every remote name, find a component implementing the class
        val intents = LinkedList<Intent>()

        // Try to resolve the intent and add if successful
        for (name in remoteNames) {
            // Names with no match are skipped, so the result may hold fewer intents than there are
            // names, or none.
            val intent = resolveIntent(name, arg) ?: continue
            intents.add(intent)
        }

        // Warn if nothing was found while package visibility is restricted
        if (intents.isEmpty() && canQueryAllPackages()) {
            // The warning is logged only when nothing matched and canQueryAllPackages returns
            // true; the names are listed in verbose mode, otherwise only their count.
            options.log.atLevel(
                Log.WARN,
                "__2d1b957d88850f0dad013f4621d44c15__%s__dd50890e87f0663885e3864ccfd134b1fe87f5763c63c5abd7600b7795db3201e4db5afb7bb94dd6b12e4de7742da4c3__%s__563119c54c4a0db34cf800bf9804b698__%s",
                linker,
                if (options.isVerbose) remoteNames else "[" + remoteNames.size + "]",
                this
            )
        }

        return intents
    }

    /**
     * Get if package visibility is restricted for the application, i.e. it targets a
     * version above Android 10 without holding `QUERY_ALL_PACKAGES`.
     */
    fun canQueryAllPackages(): Boolean {
        val context = options.application
        val info = context.applicationInfo

        // Apps targeting Android 10 or lower are not subject to package visibility filtering.
        if (info.targetSdkVersion <= Build.VERSION_CODES.Q) {
            return false
        }

        // True when the app targets above Android 10 and does not hold QUERY_ALL_PACKAGES.
        return PackageManager.PERMISSION_GRANTED != context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES")
    }

    override fun toString(): String {
        // The second argument is true when no remote names were configured.
        return describeArgs(
            arrayOf(
                options,
                linker,
                options.remoteNames?.size,
                canQueryAllPackages()
            ),
            options.remoteNames == null
        )
    }
}
