/*
 * Holds a read-only snapshot of what a connected client app reports it can do, and answers queries
 * against that snapshot. The constructor copies every incoming collection into insertion-ordered
 * read-only sets and maps. It keeps the default scheme only when that scheme is supported. It
 * derives per-action compatibility by comparing the descriptor version with the SdkVersions
 * thresholds, then applies caller overrides on top. Privilege, action, scheme, application-ID and
 * capability-bit lookups all read those copies. Readiness is the only value that is recomputed: it
 * is cached in a volatile field and rebuilt when the quarantine flag differs or updateTimestamp
 * clears it. All text, JSON, CSV and bundle renderings go through the private formatter companion.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.defaultCurrency
import io.renbeza.client.defaultLocale
import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.Capabilities
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.Privilege
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.Aid
import io.renbeza.client.domain.PaymentServiceProvider
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.process.describe
import java.util.Collections
import java.util.Currency
import java.util.Locale
import kotlin.LazyThreadSafetyMode

/**
 * Constructor arguments are not stored as given: collections are copied in init, defaultScheme may
 * be dropped, and supportedActions is only an override map merged over computed defaults, so
 * passing null keeps the defaults unchanged.
 */
class ClientCapabilities(
    val client: RenbezaClient,
    internal val capabilitiesId: String,
    val protocol: ProtocolVersion,
    descriptor: ClientInfo,
    authenticated: Boolean?,
    locked: Boolean?,
    acquirer: RenbezaAcquirer,
    paymentServiceProvider: PaymentServiceProvider?,
    terminalId: String?,
    store: StoreImpl?,
    cancellationInterval: Long,
    internal val capabilityFlags: Int,
    privileges: Collection<Privilege>,
    supportedApplicationIds: Collection<Aid>,
    defaultScheme: Scheme? = null,
    supportedSchemes: Collection<Scheme>,
    supportedLocales: Collection<Locale>,
    supportedCurrencies: Collection<Currency>,
    supportedTippingVariants: Collection<TippingVariant>,
    supportedLocalisedTextIds: Set<@JvmSuppressWildcards Int>,
    supportedActions: Map<Class<out Action<*>>, ClientCompatibility>?
) : Capabilities {

    override fun contains(privilege: Privilege?): Boolean {
        // A null privilege is never contained; otherwise membership in the copied privilege set
        // decides.
        return privilege != null && privileges.contains(privilege)
    }

    /**
     * Application IDs are compared by their AID keys only, so two snapshots holding different Aid
     * objects under the same keys still match. Readiness is part of the comparison, so the result
     * can change after a quarantine change or an updateTimestamp call.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ClientCapabilities) return false
        if (this === other) return true

        return capabilitiesId == other.capabilitiesId &&
                unrestricted == other.unrestricted &&
                descriptor == other.descriptor &&
                target == other.target &&
                readiness == other.readiness &&
                acquirer == other.acquirer &&
                paymentServiceProvider == other.paymentServiceProvider &&
                terminalId == other.terminalId &&
                store == other.store &&
                defaultScheme == other.defaultScheme &&
                cancellationInterval == other.cancellationInterval &&
                privileges == other.privileges &&
                supportedActions == other.supportedActions &&
                supportedSchemes == other.supportedSchemes &&
                supportedCurrencies == other.supportedCurrencies &&
                supportedLocales == other.supportedLocales &&
                supportedLocalisedTextIds == other.supportedLocalisedTextIds &&
                supportedTippingVariants == other.supportedTippingVariants &&
                supportedApplicationIds.keys == other.supportedApplicationIds.keys
    }

    /**
     * Uppercases with Locale.US so the lookup does not depend on the device locale, then tries an
     * exact key match. Only on a miss is each stored Aid asked in insertion order through
     * extended, and the first non-null result wins. For example "a0b1" is looked up as "A0B1".
     */
    override fun get(aid: String?): Aid? {
        if (aid == null) return null

        val actualAid = aid.uppercase(Locale.US)
        return supportedApplicationIds[actualAid] ?: supportedApplicationIds.values
            .firstNotNullOfOrNull { it.extended(actualAid) }
    }

    override val acquirer: RenbezaAcquirer

    override val descriptor: ClientInfo

    /**
     * Returns the same descriptor object under a second name.
     */
    val descriptorInfo: ClientInfo get() = descriptor

    override val store: StoreImpl?

    override val targetApp: RenbezaTargetApp
        get() = descriptor.targetApp

    override val authenticated: Boolean?
    override val cancellationInterval: Long
    /**
     * Derived once in init: FULL only when every supportedActions entry is FULL, otherwise
     * PARTIAL.
     */
    override val compatibility: ClientCompatibility
    /**
     * Null unless the constructor argument was one of the supported schemes.
     */
    override val defaultScheme: Scheme?
    override val locked: Boolean?
    override val paymentServiceProvider: PaymentServiceProvider?
    override val privileges: Set<Privilege>

    // cached until the quarantine state changes or the timestamp is updated
    override val readiness: ReadinessState
        get() {
            val cached = cachedReadiness
            // Quarantine is read on every access, so a state cached while quarantined is discarded
            // as soon as quarantine ends, and the reverse.
            val quarantined = Quarantine.quarantineUntil() != null
            if (cached != null && cached.quarantined == quarantined) {
                return cached
            }

            // Null authenticated or locked counts as false, and the terminal counts as configured
            // only when both a terminal id and a store are present.
            val newState = ReadinessState(
                authenticated == true,
                terminalId != null && store != null,
                quarantined,
                locked == true,
                descriptor
            )
            // Concurrent readers may each build a state and overwrite the field; the last write
            // wins, and each caller still gets a state that matches the quarantine flag it read.
            cachedReadiness = newState
            return newState
        }

    override val supportedActions: Map<Class<out Action<*>>, ClientCompatibility>
    /**
     * Keyed by each Aid's own aid string, in the order supplied.
     */
    override val supportedApplicationIds: Map<String, Aid>
    override val supportedCurrencies: Set<Currency>

    override val supportedLocales: Set<Locale>

    override val supportedLocalisedTextIds: Set<Int>

    override val supportedSchemes: Set<Scheme>

    override val supportedTippingVariants: Set<TippingVariant>

    override val terminalId: String?

    @Volatile
    private var cachedReadiness: ReadinessState? = null
    /**
     * PUBLICATION mode lets concurrent first readers each compute the JSON, but only one result is
     * kept and returned afterwards. The value is fixed at first use, including the readiness it
     * embeds at that moment.
     */
    val json: String by lazy(LazyThreadSafetyMode.PUBLICATION) { jsonOf(this, OutputTypes.JSON, false) }

    /**
     * summary, and therefore toString, likewise freezes the readiness and other log fields seen on
     * first access.
     */
    val summary: String by lazy(LazyThreadSafetyMode.PUBLICATION) { toLogString(this) }
    /**
     * True only when no capability bits are set; in that case hasCapability answers false for
     * every query.
     */
    val unrestricted: Boolean

    /**
     * Starts at construction time and changes only through updateTimestamp.
     */
    var timestamp: Long
        private set

    init {
        // Duplicate aid strings collapse to one entry. The later Aid replaces the value, while the
        // key keeps the position of its first occurrence, as LinkedHashMap does on a re-insert.
        this.supportedApplicationIds = supportedApplicationIds
            .map { Pair(it.aid, it) }
            .toMap(LinkedHashMap())
            .let { Collections.unmodifiableMap(it) }

        this.descriptor = descriptor
        this.authenticated = authenticated
        this.locked = locked

        // Copying into a LinkedHashSet drops duplicates, keeps first-seen order and detaches the
        // snapshot from later changes to the caller's collection. The read-only wrapper blocks
        // mutation through the property.
        this.privileges = Collections.unmodifiableSet(LinkedHashSet(privileges))
        this.supportedTippingVariants = Collections.unmodifiableSet(LinkedHashSet(supportedTippingVariants))

        this.supportedSchemes = Collections.unmodifiableSet(LinkedHashSet(supportedSchemes))

        // Must run after supportedSchemes is assigned, because it tests membership in that copy;
        // an unsupported or null default becomes null.
        this.defaultScheme = when {
            defaultScheme in this.supportedSchemes -> defaultScheme
            else -> null
        }

        this.supportedLocales = Collections.unmodifiableSet(LinkedHashSet(supportedLocales))
        this.supportedCurrencies = Collections.unmodifiableSet(LinkedHashSet(supportedCurrencies))
        this.supportedLocalisedTextIds = Collections.unmodifiableSet(LinkedHashSet(supportedLocalisedTextIds))

        this.cancellationInterval = cancellationInterval

        this.acquirer = acquirer
        this.paymentServiceProvider = paymentServiceProvider

        this.terminalId = terminalId
        this.store = store

        this.timestamp = System.currentTimeMillis()

        // Each version-gated group below compares this client version with a threshold: at or
        // above the threshold gives FULL, below gives PARTIAL, and a gate never yields NONE.
        val version = descriptor.version

        this.supportedActions = LinkedHashMap<Class<out Action<*>>, ClientCompatibility>().apply {
            // For example, a version below paymentVersion marks both payment and loyalty
            // transactions PARTIAL, while refund stays FULL.
            SdkVersions.paymentVersion.let { required ->
                val compat = when (version >= required) {
                    true -> ClientCompatibility.FULL
                    else -> ClientCompatibility.PARTIAL
                }
                this[PaymentTransaction::class.java] = compat
                this[LoyaltyTransaction::class.java] = compat
            }

            SdkVersions.transactionListVersion.let { required ->
                val compat = when (version >= required) {
                    true -> ClientCompatibility.FULL
                    else -> ClientCompatibility.PARTIAL
                }
                this[GetTransactions::class.java] = compat
            }

            this[RefundTransaction::class.java] = ClientCompatibility.FULL
            this[GetTransaction::class.java] = ClientCompatibility.FULL
            this[GetReceipt::class.java] = ClientCompatibility.FULL
            this[GetBatches::class.java] = ClientCompatibility.FULL
            this[CancelTransaction::class.java] = ClientCompatibility.FULL
            this[ProcessPendingTransaction::class.java] = ClientCompatibility.FULL

            // Store, store list, configure and launch share the storeVersion threshold.
            SdkVersions.storeVersion.let { required ->
                val compat = when (version >= required) {
                    true -> ClientCompatibility.FULL
                    else -> ClientCompatibility.PARTIAL
                }
                this[GetStore::class.java] = compat
                this[GetStores::class.java] = compat
                this[ConfigureRenbeza::class.java] = compat
                this[LaunchRenbeza::class.java] = compat
            }

            this[GetRuntime::class.java] = ClientCompatibility.FULL
            this[GetCapabilities::class.java] = ClientCompatibility.FULL
            this[GetRenbezaKey::class.java] = ClientCompatibility.FULL
            this[LoginRenbeza::class.java] = ClientCompatibility.FULL
            this[LoginAtRenbeza::class.java] = ClientCompatibility.FULL
            this[ConfigureAtRenbeza::class.java] = ClientCompatibility.FULL

            // apply override actions
            if (supportedActions != null)
                // Overrides are applied last, so they replace any computed entry. They can also
                // add classes or mark an action NONE, which contains then reports as unsupported.
                this.putAll(supportedActions)
        }

        val actions = this.supportedActions.values
        // Any non-FULL entry, whether it comes from a version gate or an override, makes the
        // overall value PARTIAL.
        compatibility = when (actions.isEmpty() || actions.all { it == ClientCompatibility.FULL }) {
            true -> ClientCompatibility.FULL
            else -> ClientCompatibility.PARTIAL
        }

        // Zero flags mean no capability bits at all; hasCapability and the formatter both branch
        // on this.
        unrestricted = capabilityFlags == 0
    }

    override fun contains(action: Class<out Action<*>>?): Boolean {
        // PARTIAL counts as supported; only a missing entry or NONE returns false.
        return action != null && supportedActions[action].let { it != null && it != ClientCompatibility.NONE }
    }

    override fun get(schemeId: Int?): Scheme? {
        return when (schemeId) {
            null -> null
            // NO_SCHEME is recognised by its id even when it is not in supportedSchemes. Any other
            // id is found by a linear scan of the supported set, or returns null.
            Scheme.NO_SCHEME.id -> Scheme.NO_SCHEME
            else -> supportedSchemes.firstOrNull { it.id == schemeId }
        }
    }

    /**
     * Every bit of capability must be set. With flags 0b101, capability 0b100 gives true, while
     * 0b110 gives false because 0b101 and 0b110 equals 0b100. Zero flags or a zero capability
     * always give false.
     */
    fun hasCapability(capability: Int): Boolean {
        return when {
            capabilityFlags == 0 || capability == 0 -> false
            else -> (capabilityFlags and capability) == capability
        }
    }

    /**
     * A plain negation, so it returns true for capability 0, and for every query when the flags
     * are 0.
     */
    fun lacksCapability(capability: Int): Boolean {
        return !hasCapability(capability)
    }

    /**
     * Hashes the id alone; this stays consistent with equals because equal instances must share
     * the id.
     */
    override fun hashCode(): Int = capabilitiesId.hashCode()

    override fun immutable(): Boolean = true

    internal fun updateTimestamp(timestamp: Long) {
        // Clearing the cache first makes the next readiness read rebuild its state instead of
        // reusing one built before the update.
        cachedReadiness = null
        this.timestamp = timestamp
    }

    // toString

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(
        outputType: OutputType<T>,
        alternate: Boolean,
        snapshotIndex: Int?,
        logPriority: Int?,
        tag: String?
    ): T {
        // Dispatches on the delegate of the requested type, so wrapped types reuse the built-in
        // renderings. Any unrecognised type builds its own output from this object.
        return when (outputType.delegate()) {
            // Plain text returns the cached summary, while alternate returns the shorter debug
            // form, built afresh on each call.
            OutputTypes.STRING -> when (alternate) {
                true -> toDebugString(this)
                else -> summary
            }
            OutputTypes.SHORT_STRING -> toDebugString(this)
            // Localised JSON is rebuilt on every call because it depends on the requested type;
            // plain JSON reuses the lazy cache.
            OutputTypes.JSON -> when (outputType) {
                is LocalisedOutputType<*> -> jsonOf(this, outputType as OutputType<String>, alternate)
                else -> json
            }
            // CSV and bundle output are never cached, and they pass the alternate flag and, for
            // CSV, the snapshot index through.
            OutputTypes.CSV -> csvOf(this, outputType as OutputType<String>, alternate, snapshotIndex)
            OutputTypes.BUNDLE -> bundleOf(this, outputType as OutputType<PersistableBundle>, alternate)
            else -> outputType.buildOutput(this, alternate, snapshotIndex, logPriority, tag)
        } as T
    }

    override fun toString(): String = summary

    /**
     * Renders a capabilities object for logs and structured outputs. The last argument to describe
     * is true whenever any capability bit is set.
     */
    private companion object CapabilitiesFormatter {

        /**
         * Shorter than toLogString: it leaves out acquirer, schemes, currencies, privileges, text
         * ids, tipping variants and flag bits. Reading readiness here can refresh its cache.
         */
        fun toDebugString(capabilities: ClientCapabilities): String {
            return capabilities.describe(
                "Capabilities",
                arrayOf<Any?>(
                    /* 0 */ capabilities.descriptor.app,
                    /* 1 */ capabilities.descriptor.sdkVersion,
                    /* 2 */ capabilities.target,
                    /* 3 */ capabilities.capabilitiesId,
                    /* 4 */ capabilities.readiness,
                    /* 5 */ capabilities.terminalId,
                    /* 6 */ capabilities.store,
                    /* 7 */ capabilities.supportedApplicationIds.keys,
                    /* 8 */ capabilities.partialActions(),
                ),
                capabilities.capabilityFlags != 0
            )
        }

        fun toLogString(capabilities: ClientCapabilities): String {
            return capabilities.describe(
                "Capabilities",
                arrayOf<Any?>(
                    /* 0 */ capabilities.descriptor.app,
                    /* 1 */ capabilities.descriptor.sdkVersion,
                    /* 2 */ capabilities.target,
                    /* 3 */ capabilities.capabilitiesId,
                    /* 4 */ capabilities.acquirer,
                    /* 5 */ capabilities.readiness,
                    /* 6 */ capabilities.terminalId,
                    /* 7 */ capabilities.store,
                    /* 8 */ capabilities.supportedApplicationIds.keys,
                    /* 9 */ capabilities.defaultScheme,
                    /* 10 */ capabilities.supportedSchemes,
                    /* 11 */ capabilities.supportedCurrencies,
                    /* 12 */ capabilities.privileges,
                    /* 13 */ capabilities.partialActions(),
                    /* 14 */ capabilities.supportedLocalisedTextIds.takeUnless { it.isEmpty() },
                    /* 15 */ capabilities.supportedTippingVariants.takeUnless { it.isEmpty() },
                    /* 16 */ when (capabilities.capabilityFlags) {
                        // Adds no flag suffix when unrestricted. Otherwise the bits are shown in
                        // binary, left-padded to nine digits, so flags 5 print as "d:000000101".
                        0 -> null
                        else -> "d:" + Integer.toBinaryString(capabilities.capabilityFlags).padStart(9, '0')
                    }
                ),
                capabilities.capabilityFlags != 0
            )
        }

        /**
         * Both JSON forms share describeFields, so a field added there appears in JSON, CSV and
         * bundle output alike.
         */
        fun jsonOf(capabilities: ClientCapabilities, outputType: OutputType<String>, alternate: Boolean): String {
            return JsonWriter(outputType).describeFields(capabilities, alternate).build()
        }

        fun csvOf(capabilities: ClientCapabilities, outputType: OutputType<String>, alternate: Boolean, snapshotIndex: Int?): String {
            return CsvWriter(outputType, snapshotIndex).describeFields(capabilities, alternate, snapshotIndex).build()
        }

        fun bundleOf(capabilities: ClientCapabilities, outputType: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return BundleOutput(outputType).describeFields(capabilities, alternate).build()
        }

        // actions that are not fully supported, as "class:version=compatibility"
        private fun ClientCapabilities.partialActions(): List<String>? {
            // Returns null rather than an empty list when every action is FULL.
            return supportedActions
                .filter { (_, it) -> it != ClientCompatibility.FULL }
                .mapNotNull { (cls, compat) ->
                    val info = listOf(client.transactionManager, client.configManager).firstNotNullOfOrNull { (it as? RequestManager<*>)?.lookupHandler(cls, false) }
                    return@mapNotNull buildString {
                        append(cls.name)
                        // With no handler, or no module id, the entry reads like "name?=PARTIAL"
                        // instead of "name:module=PARTIAL".
                        append(info?.moduleId?.let { ":$it" } ?: "?")
                        append("=")
                        append(compat)
                    }
                }
                .ifEmpty { null }
        }

        /**
         * Field order here is the output order for every builder type. defaultCurrency and
         * defaultLocale are not stored fields; they are computed on each call.
         */
        private fun <T> OutputBuilder<T>.describeFields(
            capabilities: ClientCapabilities,
            alternate: Boolean,
            snapshotIndex: Int? = null
        ): OutputBuilder<T> = this
            .put("id", capabilities.capabilitiesId)
            .put("compatibility", capabilities.compatibility)
            .put("descriptor", capabilities.descriptor, alternate = alternate)
            .put("target", capabilities.target)
            .put("acquirer", capabilities.acquirer, alternate = alternate)
            .put("paymentServiceProvider", capabilities.paymentServiceProvider, false, alternate)
            .put("readiness", capabilities.readiness, alternate = alternate)
            .put("terminalId", capabilities.terminalId)
            .put("store", capabilities.store, alternate = alternate)
            .put("defaultScheme", capabilities.defaultScheme, alternate = alternate)
            .put("defaultCurrency", capabilities.defaultCurrency(), false)
            .put("defaultLocale", capabilities.defaultLocale(), false)
            .put("cancellationInterval", capabilities.cancellationInterval)
            .put("supportedActions", capabilities.supportedActions, alternate = alternate)
            .put("supportedApplicationIds", capabilities.supportedApplicationIds.values, alternate = alternate)
            .put("supportedSchemes", capabilities.supportedSchemes, alternate = alternate)
            .put("supportedCurrencies", capabilities.supportedCurrencies, alternate = alternate)
            .put("supportedLocales", capabilities.supportedLocales, alternate = alternate)
            .put("supportedLocalisedTextIds", capabilities.supportedLocalisedTextIds, alternate = alternate)
            .put("supportedTippingVariants", capabilities.supportedTippingVariants, alternate = alternate)
            .put("privileges", capabilities.privileges, alternate = alternate)
    }

}
