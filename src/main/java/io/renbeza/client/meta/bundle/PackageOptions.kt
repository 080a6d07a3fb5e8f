package io.renbeza.client.meta.bundle

import io.renbeza.client.meta.process.describeArgs
import android.app.Application
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.connection.AppContext

/**
 * Options for the packages to be accessed or detected.
 *
 * @property application app context
 * @property log destination log
 * @property isExplicit true to address the remote names explicitly
 * @property isVerbose true if verbose mode with detailed log messages
 * @property remoteNames the remote names to be exposed for a given interface, or null if none
 */
interface PackageOptions : AppContext {

    override val application: Application
    override val log: Logger
    val isExplicit: Boolean
    val isVerbose: Boolean
    /**
     * Null, never an empty list, when no names were given; the router then uses the wildcard.
     */
    val remoteNames: List<PackageId>?

    companion object {

        /**
         * Creates the options from the host context.
         *
         * @param options host context
         * @param explicit true to address the remote names explicitly
         * @param verbose verbose mode with logging
         * @param names remote names
         */
        fun create(
            options: AppContext,
            explicit: Boolean,
            verbose: Boolean,
            vararg names: PackageId
        ): PackageOptions {
            // The names are copied into a list, so later changes to the vararg array do not change
            // the options.
            return ClientOptionsImpl(options, explicit, verbose, names)
        }

        class ClientOptionsImpl(
            appContext: AppContext,
            override val isExplicit: Boolean,
            override val isVerbose: Boolean,
            remoteNames: Array<out PackageId>
        ) : PackageOptions {
            override val application: Application
            override val log: Logger
            override val remoteNames: List<PackageId>?

            init {
                application = appContext.application
                log = appContext.log
                this.remoteNames = when {
                    // An empty vararg becomes null, so empty and missing names are treated the
                    // same.
                    remoteNames.isEmpty() -> null
                    else -> remoteNames.toList()
                }
            }

            override fun toString(): String {
                return describeArgs(arrayOf<Any?>())
            }
        }
    }
}
