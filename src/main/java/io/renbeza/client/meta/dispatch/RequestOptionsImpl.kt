/*
 * Holds the options for one request and guards every write with a lock level. Each setter passes
 * through updateIfUnlocked: a level-0 field is writable only while lockLevel is 0, and a level-1
 * field while lockLevel is at most 1. Locking at level 2 disposes the instance. Once a field is
 * closed, a write that repeats the current value passes, and any other value raises a failure. The
 * companion Formatter renders the same fields as text, CSV, JSON or a PersistableBundle, and
 * toOutput routes each request to one of these.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.delegate
import android.content.ComponentName
import android.os.PersistableBundle
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.RequestOptions
import io.renbeza.client.meta.bundle.PersistentBundle
import io.renbeza.client.meta.process.Disposable
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.PendingMessage
import java.util.Locale
import io.renbeza.client.Failures

/** Request options whose fields can be locked in levels, see [lockLevel] */
open class RequestOptionsImpl(val requestKey: PendingMessage) : RequestOptions, OutputConverter, Disposable {

    override val requestId = requestKey.name

    /** 0 = all options writable, 1 = only level 1 options writable, 2 = disposed */
    var lockLevel: Int = 0
        /**
         * Only raiseLevel changes this, and it never lowers it. If lockLevel is 1, raiseLevel(0)
         * leaves it at 1.
         */
        private set
    /**
     * At level 2 no field can change, so immutable() also reports true.
     */
    override val disposed: Boolean get() = lockLevel == 2

    var locked: Boolean? = false
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value }

    /** Locale set for [appLocale]; reads as `null` while equal to [defaultLocale] */
    var localeOverride: Locale? = null
        get() = if (field == defaultLocale) null else field

    /** Fallback for [appLocale] */
    var defaultLocale: Locale? = null

    override var activityToResume: ComponentName? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value }

    override var compatibility: ClientCompatibility? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value?.coerceAtLeast(ClientCompatibility.PARTIAL) }

    /**
     * The getter gives the same result whether or not the override equals the default. The setter
     * compares against the override's getter, so writing null passes a level-2 lock while the
     * override equals defaultLocale.
     */
    override var appLocale: Locale?
        get() = synchronized(this) { localeOverride ?: defaultLocale }
        set(value) = updateIfUnlocked(1, value, localeOverride) { localeOverride = value }

    /**
     * An alias for posData, so it follows the same level-1 rule and resets the same holder.
     */
    override var appData: PersistableBundle?
        get() = posData
        set(value) { posData = value }

    override var posData: PersistableBundle? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(1, value, field) {
            // Uses an identity check, so assigning another bundle drops the wrapper. The next
            // putPosData then writes into the new bundle, not the old one.
            if (field !== value) posHolder = null
            field = value
        }

    override var processingUpdates: Boolean? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value }

    override var resumedDeadline: Long? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(1, value, field) { field = value }

    override var switchBackTimeout: Long? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value }

    override var token: String? = null
        get() = synchronized(this) { field }
        set(value) = updateIfUnlocked(0, value, field) { field = value }

    override fun posData(key: String, value: Any?): RequestOptions {
        return putPosData(key, value)
    }

    /** Created on first [putPosData], reset when [posData] changes */
    private var posHolder: PersistentBundle? = null

    /**
     * The five built-in types go to the open to* methods, so subclasses can override them. Any
     * other type builds its own output. The unchecked cast relies on each built-in type's T
     * matching what its method returns.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        return when (type.delegate()) {
            OutputTypes.STRING -> toText(alternate) as T
            OutputTypes.SHORT_STRING -> toShortString() as T
            OutputTypes.JSON -> toJson(alternate) as T
            OutputTypes.CSV -> toCsv(alternate, index) as T
            OutputTypes.BUNDLE -> toBundle(alternate) as T
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        }
    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> {
        return Formatter.applyOptions(builder, this, alternate, index)
    }

    open fun toCsv(alternate: Boolean, index: Int?): String = Formatter.toCsv(this, alternate, index)

    open fun toBundle(alternate: Boolean): PersistableBundle = Formatter.buildBundle(this, alternate)

    open fun toJson(alternate: Boolean): String = Formatter.toJson(this, alternate)

    open fun toText(alternate: Boolean): String = Formatter.toText(this, alternate)

    open fun toShortString(): String = Formatter.describe(this)

    final override fun immutable(): Boolean {
        return synchronized(this) {
            disposed
        }
    }

    /** Raises the lock level to [level]; with [copy] returns an unlocked copy instead of this instance */
    open fun lock(level: Int, copy: Boolean = false): RequestOptionsImpl {
        // The level is raised before the copy, so this instance stays locked. The copy is a fresh
        // instance at level 0.
        raiseLevel(level)
        return if (!copy) this else copyInto(RequestOptionsImpl(requestKey))
    }

    /** Copies non-`null` from this instance to [options] and returns [options] */
    open fun copyInto(options: RequestOptionsImpl): RequestOptionsImpl {
        // Goes through the target's setters, so the target's lock levels apply. A locked target
        // fails on any field that differs.
        activityToResume?.apply { options.activityToResume = this }
        locked?.apply { options.locked = this }
        compatibility?.apply { options.compatibility = this }
        token?.apply { options.token = this }
        // The getter gives null when the override equals the default. The default copied on the
        // next line still yields the same appLocale.
        localeOverride?.apply { options.localeOverride = this }
        defaultLocale?.apply { options.defaultLocale = this }
        switchBackTimeout?.apply { options.switchBackTimeout = this }
        resumedDeadline?.apply { options.resumedDeadline = this }
        // Copies the bundle so the two instances never write into the same one.
        posData?.apply { options.posData = PersistableBundle(this) }
        // Copied even when null, so it clears any value already in the target.
        options.processingUpdates = processingUpdates
        return options
    }

    /** Puts [value] under [key] in [posData], creating the bundle when missing */
    open fun putPosData(key: String, value: Any?): RequestOptionsImpl {
        var data = posData
        // Passing the same value as old means a closed level returns silently. At lockLevel 2 the
        // key is dropped without a failure.
        updateIfUnlocked(1, data, data) {
            val bundle = data ?: PersistableBundle().also {
                data = it
                // Re-enters updateIfUnlocked on the same thread, which the reentrant monitor
                // allows. The setter also resets posHolder, and the next line then recreates it
                // around this bundle.
                posData = it
            }
            val holder = posHolder ?: PersistentBundle(bundle).also { posHolder = it }
            holder.put(key, value)
        }
        return this
    }

    fun raiseLevel(level: Int) {
        synchronized(this) { lockLevel = level.coerceAtLeast(lockLevel) }
    }

    /** Runs [update] if [level] is still writable, else fails unless [value] equals [old] */
    fun <T> updateIfUnlocked(level: Int, value: T?, old: T?, update: () -> Unit) {
        synchronized(this) {
            when {
                lockLevel <= level -> update()
                // This return is non-local, so it leaves updateIfUnlocked with nothing changed.
                value == old -> return
                else -> MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 240, message = "request options locked: $value != $old").raiseFailureException()
            }
        }
    }

    /**
     * Uses the full, non-alternate text form.
     */
    override fun toString(): String = toText(false)

    companion object Formatter {

        private fun describe(options: RequestOptionsImpl): String {
            return options.describe("RequestOptions", options.compatibility, options.processingUpdates, options.switchBackTimeout)
        }

        private fun buildBundle(options: RequestOptionsImpl, alternate: Boolean): PersistableBundle {
            return applyOptions(BundleOutput(), options, alternate).build()
        }

        // Only these seven fields are written. activityToResume, locked and resumedDeadline are
        // left out of the CSV, JSON and bundle forms.
        fun <T> applyOptions(builder: OutputBuilder<T>, options: RequestOptionsImpl, alternate: Boolean, index: Int? = null): OutputBuilder<T> {
            return builder.put("requestId", options.requestId)
                .put("compatibility", options.compatibility, false)
                .put("token", options.token, false)
                .put("processingUpdates", options.processingUpdates, false)
                .put("appLocale", options.appLocale, false)
                .put("switchBackTimeout", options.switchBackTimeout, false)
                .put("posData", options.posData, false, alternate)
        }

        private fun toCsv(options: RequestOptionsImpl, alternate: Boolean, index: Int?): String {
            return applyOptions(CsvWriter(index = index), options, alternate, index).build()
        }

        private fun toJson(options: RequestOptionsImpl, alternate: Boolean): String {
            return applyOptions(JsonWriter(), options, alternate).build()
        }

        private fun toText(options: RequestOptionsImpl, alternate: Boolean): String {
            // Alternate text is the short form, the same as toShortString. The default form adds
            // appLocale, the class name of activityToResume and posData.
            return if (alternate) describe(options) else options.describe("RequestOptions",
                options.compatibility,
                options.processingUpdates,
                options.switchBackTimeout,
                options.appLocale,
                options.activityToResume?.className,
                options.posData)
        }
    }

}
