/*
 * Holds the settings a client is created with: the application, the integrator, optional handlers
 * and log and stats options, plus stickiness, compatibility and timing values. A ClientOptions can
 * be made directly, changed through copy, or made by a Builder that is either empty or seeded from
 * existing options through builder(). The Builder keeps every field nullable, and build() fills in
 * defaults and checks that an application and an integrator are set. Both copy and build raise the
 * compatibility to at least PARTIAL. newClient and clientOrNew give the built options to Renbeza.
 */
package io.renbeza.client

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import io.renbeza.client.domain.Integrator
import io.renbeza.client.meta.StatsOptions
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * An abstraction for client options.
 *
 * Instances can also be constructed using a [Builder].
 * */
@Suppress("unused")
open class ClientOptions @JvmOverloads constructor(
    context: Context,
    val integrator: Integrator,
    val activityToResume: ComponentName? = null,
    override val handler: Handler? = null,
    open val logOptions: LogOptions? = null,
    open val failureHandler: FailureHandler? = null,
    open val requestHandler: RequestHandler? = null,
    open val clientHandler: ClientHandler? = null,
    val stickiness: ClientStickiness = ClientStickiness.MEDIUM,
    val compatibility: ClientCompatibility = ClientCompatibility.FULL,
    val resumed: Boolean? = true,
    val resumedDeadline: Long = 0,

    /**
     * The timeout value is null by default.
     */
    val switchBackTimeout: Long? = null,
    open val statsOptions: StatsOptions? = null,
    override val threadNaming: Boolean = true
) : Handled {

    /**
     * The cast is unchecked, so a context whose applicationContext is not an Application throws
     * ClassCastException while the object is being built.
     */
    val application = context.applicationContext as Application

    /**
     * The returned Builder starts with every value of these options except target, which is null,
     * so building it again keeps the integrator's own target.
     */
    fun builder() = Builder(this)

    /**
     * For resumedDeadline, switchBackTimeout, statsOptions and integrator, null means "keep the
     * current value" because of the elvis fallbacks below, so copy cannot clear them. resumed is
     * always carried over, since copy has no parameter for it.
     */
    @JvmOverloads
    fun copy(
        logOptions: LogOptions? = this.logOptions,
        compatibility: ClientCompatibility = this.compatibility,
        stickiness: ClientStickiness = this.stickiness,
        handler: Handler? = this.handler,
        activityToResume: ComponentName? = this.activityToResume,
        failureHandler: FailureHandler? = this.failureHandler(),
        requestHandler: RequestHandler? = this.requestHandler(),
        clientHandler: ClientHandler? = this.clientHandler(),
        resumedDeadline: Long? = null,
        switchBackTimeout: Long? = null,
        statsOptions: StatsOptions? = null,
        threadNaming: Boolean = this.threadNaming,
        integrator: Integrator? = null
    ): ClientOptions {
        // Passing the application works because an Application's applicationContext is the
        // application, so the cast in the new instance succeeds.
        return ClientOptions(
            application,
            integrator ?: this.integrator,
            activityToResume,
            handler,
            logOptions,
            failureHandler,
            requestHandler,
            clientHandler,
            stickiness,
            compatibility.coerceAtLeast(ClientCompatibility.PARTIAL),
            resumed,
            resumedDeadline
                ?: this.resumedDeadline,
            switchBackTimeout
                ?: this.switchBackTimeout,
            statsOptions ?: this.statsOptions,
            threadNaming
        )
    }

    /**
     * Only the integrator, the compatibility and the stickiness appear here; the handlers and the
     * timing values are left out.
     */
    override fun toString() = "ClientOptions[$integrator; $compatibility; $stickiness]"

    /**
     * A builder for declarative client options.
     *
     * **NOTE** In order to build client options, the minimal amount of options needed are the
     * [application] & the [integrator].
     *
     * The default values for options are:
     *  - [compatibility]: [ClientCompatibility.FULL]
     *  - [stickiness]: [ClientStickiness.MEDIUM]
     *  - [switchBackTimeout]: *null*
     *  - [resumed]: *null*
     *  - [handler]: *null*
     *  - [logOptions]: *null*
     *  - [statsOptions]: *null*
     *
     * Alterations and additions to default option values are made by using the builder
     * functions.
     */
    class Builder(clientOptions: ClientOptions? = null) {

        /**
         * The target is only applied when buildIntegrator runs, where it can replace the
         * integrator's target.
         */
        var target: RenbezaTarget? = null
        var application: Application? = clientOptions?.application
        var integrator: Integrator? = clientOptions?.integrator
        var logOptions: LogOptions? = clientOptions?.logOptions
        var statsOptions: StatsOptions? = clientOptions?.statsOptions
        var compatibility: ClientCompatibility? = clientOptions?.compatibility
        var resumed: Boolean? = clientOptions?.resumed
        var stickiness: ClientStickiness? = clientOptions?.stickiness
        var handler: Handler? = clientOptions?.handler
        var threadNaming: Boolean? = clientOptions?.threadNaming
        var activityToResume: ComponentName? = clientOptions?.activityToResume
        var failureHandler: FailureHandler? = clientOptions?.failureHandler
        var requestHandler: RequestHandler? = clientOptions?.requestHandler
        var clientHandler: ClientHandler? = clientOptions?.clientHandler
        var resumedDeadline: Long? = clientOptions?.resumedDeadline
        var switchBackTimeout: Long? = clientOptions?.switchBackTimeout

        /**
         * An integrator is rebuilt only when target is set and differs from the integrator's
         * current target. Every other field is copied unchanged, and in every other case the
         * integrator is returned as it is.
         */
        internal fun buildIntegrator(): Integrator {
            var b = integrator ?: throw IllegalStateException("integrator required")
            when (val c = target) {
                null -> Unit
                b.target -> Unit
                else -> {
                    b = Integrator(b.id, b.merchant, b.secret, b.environment, c, b.targetApps)
                }
            }
            return b
        }

        /**
         * Sets the [activityToResume] for these options.
         */
        @Suppress("unused")
        fun activityToResume(activityToResume: ComponentName?) =
            apply { this.activityToResume = activityToResume }

        /**
         * Kotlin evaluates arguments left to right, so a missing application is reported before a
         * missing integrator. A builder that was never seeded passes resumed as null, not the
         * constructor's default of true. The compatibility goes through coerceAtLeast, which
         * compares enum entries by declaration order, so any entry declared before PARTIAL becomes
         * PARTIAL.
         */
        fun build() = ClientOptions(
            application ?: throw IllegalStateException("application required"),
            buildIntegrator(),
            activityToResume,
            handler,
            logOptions,
            failureHandler,
            requestHandler,
            clientHandler,
            stickiness ?: ClientStickiness.MEDIUM,
            compatibility?.coerceAtLeast(ClientCompatibility.PARTIAL) ?: ClientCompatibility.FULL,
            resumed,
            resumedDeadline ?: 0,
            switchBackTimeout,
            statsOptions,
            threadNaming ?: true
        )

        /**
         * Sets the [client handler][ClientHandler] for these options.
         */
        @Suppress("unused")
        fun clientHandler(clientHandler: ClientHandler?) = apply {
            // Passing null clears a client handler that was set before, including one copied from
            // the seed options.
            this.clientHandler = clientHandler
        }

        /**
         * build() runs only if Renbeza invokes the lambda, so a missing application or integrator
         * surfaces from that call.
         */
        fun clientOrNew(): Client = Renbeza.clientOrNew { build() }

        /**
         * Sets the compatibility for this client.
         *
         * Default will be [ClientCompatibility.FULL].
         *
         * @see ClientCompatibility
         */
        @Suppress("unused")
        fun compatibility(compatibility: ClientCompatibility?) =
            apply { this.compatibility = compatibility }

        /**
         * The safe cast gives null for a non-Application context, which later makes build() throw
         * "application required" instead of a ClassCastException.
         */
        fun context(context: Context) =
            apply { application = context.applicationContext as? Application }

        /**
         * A null argument is ignored, so any earlier failure handler stays in place; this overload
         * cannot clear it.
         */
        fun failureHandler(failureHandler: FailureHandlerOnFailure?) = apply {
            if (failureHandler != null) {
                this.failureHandler = failureHandlerOf(failureHandler)
            }
        }

        /**
         * Handler is also part of the Handled contract the options implement.
         */
        fun handler(handler: Handler?) = apply { this.handler = handler }

        @Suppress("unused")
        fun integrator(integrator: Integrator.Builder) = integrator(integrator.build())

        /**
         * Setting null here makes buildIntegrator throw "integrator required" when the options are
         * built.
         */
        fun integrator(integrator: Integrator?) = apply { this.integrator = integrator }

        @JvmOverloads
        @Suppress("unused")
        fun logOptions(logLevel: Int, outputType: OutputType<*>? = null) =
            logOptions(LogOptions(logLevel, outputType))

        /**
         * @param dir optional property that has been deprecated as [OutputType] is preferred.
         */
        @Deprecated(
            message = "As of 1.6.1, the use of 'dir' is deprecated",
            replaceWith = ReplaceWith("logOptions(logLevel, outputType)")
        )
        /**
         * The dir parameter has no default and comes after the defaulted outputType, so calls from
         * Kotlin must give dir by name or pass all three arguments in order.
         */
        @JvmOverloads
        @Suppress("unused")
        fun logOptions(logLevel: Int, outputType: OutputType<*>? = null, dir: File) =
            logOptions(LogOptions(logLevel, outputType, dir))

        /**
         * Both convenience overloads end up here, and each replaces the whole LogOptions object.
         */
        fun logOptions(logOptions: LogOptions?) = apply { this.logOptions = logOptions }

        /**
         * build() runs right away, so a missing application or integrator throws
         * IllegalStateException from this call.
         */
        fun newClient(): Client = Renbeza.newClient(build())

        fun requestHandler(requestHandler: RequestHandler?) =
            apply { this.requestHandler = requestHandler }

        /**
         * onRequestOptions has no default but follows two defaulted parameters, so callers must
         * either name it or pass all three arguments.
         */
        fun requestHandler(
            onRequest: RequestHandlerOnRequest? = null,
            onAbort: RequestHandlerOnAbort? = null,
            onRequestOptions: RequestHandlerOnRequestOptions?,
        ) = apply { requestHandler = requestHandlerOf(onRequest, onAbort, onRequestOptions) }

        /**
         * Null is kept as it is; build() does not turn it into true.
         */
        @Suppress("unused")
        fun resumed(resumed: Boolean?) = apply { this.resumed = resumed }

        /**
         * Null becomes 0 in build().
         */
        @Suppress("unused")
        fun resumedDeadline(resumedDeadline: Long?) = apply { this.resumedDeadline = resumedDeadline }

        /**
         * Duplicate callbackIds collapse because they are turned into a set. The values are passed
         * to StatsOptions with callbackIds second, which is a different order from these
         * parameters.
         */
        @JvmOverloads
        @Suppress("unused")
        fun statsOptions(
            logLevel: Int,
            requestLimit: Int = 3,
            waitLimit: Long? = null,
            execLimit: Long? = null,
            respLimit: Long? = null,
            durationTotalLimit: Long? = null,
            callbackIds: Collection<Int>? = null
        ) = statsOptions(
            StatsOptions(
                logLevel,
                callbackIds?.toSet(),
                requestLimit,
                waitLimit,
                execLimit,
                respLimit,
                durationTotalLimit
            )
        )

        /**
         * Replaces any StatsOptions made by the overload above.
         */
        @Suppress("unused")
        fun statsOptions(statsOptions: StatsOptions?) = apply { this.statsOptions = statsOptions }

        /**
         * Null falls back to MEDIUM in build().
         */
        @Suppress("unused")
        fun stickiness(stickiness: ClientStickiness?) = apply { this.stickiness = stickiness }

        /**
         * The value is stored in milliseconds; for example, 5 with TimeUnit.SECONDS becomes 5000.
         * TimeUnit.convert clamps to Long.MAX_VALUE or Long.MIN_VALUE on overflow, and null is
         * kept as null.
         */
        fun switchBackTimeout(switchBackTimeout: Long?, unit: TimeUnit = TimeUnit.MILLISECONDS) =
            apply { this.switchBackTimeout = switchBackTimeout?.let { TimeUnit.MILLISECONDS.convert(it, unit) } }

        /**
         * Setting null keeps the integrator's existing target.
         */
        fun target(target: RenbezaTarget?) = apply { this.target = target }

        /**
         * Enables or disables naming new threads for this client.
         * Default will be *true*.
         */
        @Suppress("unused")
        fun threadNaming(threadNaming: Boolean?) = apply { this.threadNaming = threadNaming }

        /**
         * Shows only the integrator, which prints as "null" while it is unset.
         */
        override fun toString(): String = integrator.toString()
    }

}
