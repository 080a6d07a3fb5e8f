/*
 * Holds a fixed set of client readiness flags plus a descriptor, works out an overall ready flag,
 * and renders the result in several output forms. The constructor's authenticated value is masked
 * by locked, and ready is then derived from the masked flags. One shared formatter turns the state
 * into short or detailed text, or fills JSON, CSV and bundle builders with the same field list.
 * The plain text and plain JSON forms are computed once per instance on first use; every other
 * form is rebuilt on each call.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Readiness
import io.renbeza.client.meta.process.describe
import java.util.Date
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.sign

class ReadinessState(
    authenticated: Boolean,
    override val configured: Boolean,
    override val quarantined: Boolean,
    override val locked: Boolean,
    private val descriptor: ClientInfo
) : Readiness, OutputConverter {

    private companion object {
        val formatter = ReadinessFormatter()
    }

    /**
     * Although createdAt is declared below, the lazy block only runs on first access after
     * construction, so it reads the initialised timestamp.
     */
    private val createdDate by lazy(LazyThreadSafetyMode.NONE) {
        Date(createdAt)
    }

    /**
     * Construction time in epoch milliseconds, used for ordering, age and the created field.
     */
    private val createdAt = System.currentTimeMillis()

    override val ready: Boolean
    /**
     * A locked state never counts as authenticated: authenticated=true with locked=true yields
     * false, which also makes ready false.
     */
    override val authenticated = authenticated && !locked

    /**
     * NONE mode does no synchronisation, so a concurrent first access may run the formatter more
     * than once.
     */
    val text by lazy(LazyThreadSafetyMode.NONE) {
        formatter.toDetailedString(this)
    }

    /**
     * Because appendFields includes age, this cached JSON keeps the age from its first build
     * rather than the age at a later read.
     */
    val json by lazy(LazyThreadSafetyMode.NONE) {
        formatter.toJson(this, OutputTypes.JSON, false)
    }

    init {
        // Uses the masked authenticated property, not the raw constructor argument.
        ready = this.authenticated && this.configured && !this.quarantined
    }

    override fun compareTo(other: Readiness): Int {
        // Orders by creation time and collapses the difference to -1, 0 or 1; created 1000 against
        // 1500 gives -500, so -1.
        return (createdAt - other.created).sign
    }

    /**
     * The conversion truncates: 2500 ms elapsed, asked in SECONDS, gives 2.
     */
    override fun age(unit: TimeUnit): Long {
        return unit.convert(System.currentTimeMillis() - createdAt, TimeUnit.MILLISECONDS)
    }

    /**
     * Creation time is ignored, so two states built at different moments with the same flags and
     * descriptor are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ReadinessState) return false
        if (this === other) return true
        return ready == other.ready &&
                authenticated == other.authenticated &&
                configured == other.configured &&
                quarantined == other.quarantined &&
                locked == other.locked &&
                descriptor == other.descriptor
    }

    override fun hashCode(): Int {
        // ready is left out, but it is derived from the hashed flags.
        return Objects.hash(authenticated, configured, quarantined, locked, descriptor)
    }

    override fun <T> writeTo(
        builder: OutputBuilder<T>,
        alternate: Boolean,
        index: Int?
    ): OutputBuilder<T> {
        return formatter.appendFields(builder, this, alternate, index)
    }

    override fun immutable(): Boolean = true

    override val created: Long get() = createdAt

    override fun <T> toOutput(
        outputType: OutputType<T>,
        alternate: Boolean,
        index: Int?,
        logLevel: Int?,
        tag: String?
    ): T {
        // Dispatches on the delegate, so a wrapping output type is routed by its underlying kind;
        // the whole result is then cast unchecked to T.
        return when (outputType.delegate()) {
            OutputTypes.STRING -> when {
                // With alternate set, STRING gives the same short form as SHORT_STRING.
                !alternate -> text
                else -> formatter.toShortString(this)
            }
            OutputTypes.SHORT_STRING -> formatter.toShortString(this)
            OutputTypes.JSON -> {
                // The cached JSON is only used for the plain, non-localised form
                if (alternate) {
                    formatter.toJson(this, outputType as OutputType<String>, alternate)
                } else {
                    when (outputType) {
                        is LocalisedOutputType<*> -> formatter.toJson(this, outputType as OutputType<String>, alternate)
                        else -> json
                    }
                }
            }
            // The index goes both to the writer and to appendFields.
            OutputTypes.CSV -> formatter.toCsv(this, outputType as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> formatter.toBundle(this, outputType as OutputType<PersistableBundle>, alternate)
            else -> outputType.buildOutput(
                this,
                alternate,
                index,
                logLevel,
                tag
            )
        } as T
    }

    override fun toString(): String {
        return text
    }

    class ReadinessFormatter {

        fun toShortString(readiness: ReadinessState): String {
            return readiness.describe(
                "Readiness",
                readiness.ready,
                readiness.descriptor.app,
                readiness.descriptor.targetApp,
                alert = !readiness.ready
            )
        }

        fun toDetailedString(readiness: ReadinessState): String {
            // An unlocked state passes null rather than false for the locked slot.
            return readiness.describe(
                "Readiness", readiness.ready, readiness.authenticated,
                readiness.configured, readiness.quarantined, if (readiness.locked) true else null,
                readiness.descriptor.app, readiness.descriptor.targetApp,
                alert = !readiness.ready
            )
        }

        fun <T> appendFields(
            builder: OutputBuilder<T>,
            readiness: ReadinessState,
            alternate: Boolean,
            index: Int? = null
        ): OutputBuilder<T> {
            // Every builder receives the fields in this order; alternate only affects the created
            // and targetApp entries.
            return builder
                .put("ready", readiness.ready)
                .put("authenticated", readiness.authenticated)
                .put("configured", readiness.configured)
                .put("quarantined", readiness.quarantined)
                .put("locked", readiness.locked)
                .put("created", readiness.createdDate, alternate = alternate)
                .put("age", readiness.age())
                .put("app", readiness.descriptor.app)
                .put("targetApp", readiness.descriptor.targetApp, alternate = alternate)
        }

        fun toBundle(
            readiness: ReadinessState,
            outputType: OutputType<PersistableBundle>,
            alternate: Boolean
        ): PersistableBundle {
            // Each call fills a new builder, so bundles are never shared between calls.
            val builder = BundleOutput(outputType)
            return appendFields(builder, readiness, alternate).build()
        }

        fun toCsv(
            readiness: ReadinessState,
            outputType: OutputType<String>,
            alternate: Boolean,
            index: Int?
        ): String {
            val builder = CsvWriter(outputType, index)
            return appendFields(builder, readiness, alternate, index).build()
        }

        fun toJson(
            readiness: ReadinessState,
            outputType: OutputType<String>,
            alternate: Boolean
        ): String {
            val builder = JsonWriter(outputType)
            return appendFields(builder, readiness, alternate).build()
        }
    }

}
