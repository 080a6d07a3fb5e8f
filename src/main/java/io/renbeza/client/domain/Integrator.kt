/*
 * Describes an integrator by its id, merchant, secret, environment, target, target apps and
 * optional label. The secret is always stored as an IntArray. Secondary constructors convert
 * ByteArray or CharArray secrets and forward to the primary constructor, whose init block
 * validates the apps and derives target and label. Builder collects the same fields in nullable
 * vars and hands them to that constructor in build(). equals compares the secret by content, while
 * hashCode and toString leave the secret out.
 */
package io.renbeza.client.domain

import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.fromByteArray
import io.renbeza.client.fromHexArray
import io.renbeza.client.label
import io.renbeza.client.ifAvailable
import io.renbeza.client.renbezaIoAppOf
import io.renbeza.client.renbezaTargetAppOf
import io.renbeza.client.renbezaWhiteLabelAppOf
import io.renbeza.client.domain.IntegratorEnvironment.JavaEnvironment
import io.renbeza.client.domain.IntegratorEnvironment.KotlinEnvironment
import io.renbeza.client.domain.IntegratorEnvironment.MauiEnvironment
import io.renbeza.client.domain.IntegratorEnvironment.XamarinEnvironment
import java.util.LinkedList
import java.util.Objects

/**
 * **Note:** Use [Builder] to build instances of this class.
 *
 * @property id The integrator identifier.
 * @property merchant The merchant identifier. Defaults [id].
 * @property secret The secret associated with the [id].
 * @property environment The [IntegratorEnvironment], such as [KotlinEnvironment].
 * @property target The [RenbezaTarget]; if not given, the target of a single target app, else [RenbezaTarget.ANY].
 * @property targetApps If set, then the only apps to be supported.
 * @property label If set, arbitrary label to set; must not equal the variant of a target app.
 */
class Integrator constructor(
        val id: String,
        val merchant: String = id,
        val secret: IntArray,
        val environment: IntegratorEnvironment = KotlinEnvironment(),
        target: RenbezaTarget? = null,
        targetApps: Collection<RenbezaTargetApp>? = null,
        label: String? = null
) {

    /**
     * The ByteArray secret is converted with fromByteArray, and then every check runs in the
     * primary constructor's init block.
     */
    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: ByteArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            target: RenbezaTarget?,
            targetApps: Collection<RenbezaTargetApp>? = null,
            label: String? = null
    ) : this(id, merchant, fromByteArray(secret), environment, target, targetApps, label)

    /**
     * The app is wrapped in a one-element set and its own target is passed on, so the duplicate
     * package check cannot fail for this overload.
     */
    constructor(
            id: String,
            merchant: String = id,
            secret: ByteArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApp: RenbezaTargetApp,
            label: String? = null
    ) : this(id, merchant, secret, environment, targetApp.target, setOf(targetApp), label)

    /**
     * Passes a null target, so init works out the target from targetApps instead.
     */
    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: ByteArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApps: Collection<RenbezaTargetApp>? = null,
            label: String? = null
    ) : this(id, merchant, secret, environment, null, targetApps, label)

    /**
     * The CharArray secret is converted with fromHexArray before it reaches the primary
     * constructor.
     */
    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: CharArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            target: RenbezaTarget?,
            targetApps: Collection<RenbezaTargetApp>? = null,
            label: String? = null
    ) : this(id, merchant, fromHexArray(secret), environment, target, targetApps, label)

    /**
     * This is the CharArray form of the single-app overload: the app supplies the target and
     * becomes the only entry.
     */
    constructor(
            id: String,
            merchant: String = id,
            secret: CharArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApp: RenbezaTargetApp,
            label: String? = null
    ) : this(id, merchant, secret, environment, targetApp.target, setOf(targetApp), label)

    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: CharArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApps: Collection<RenbezaTargetApp>? = null,
            label: String? = null
    ) : this(id, merchant, secret, environment, null, targetApps, label)

    /**
     * This IntArray overload keeps the caller's array as the secret, with no conversion step.
     */
    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: IntArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApp: RenbezaTargetApp,
            label: String? = null
    ) : this(id, merchant, secret, environment, targetApp.target, setOf(targetApp), label)

    /**
     * Leaves the target null, so a lone app's target or ANY is chosen in init.
     */
    @JvmOverloads
    constructor(
            id: String,
            merchant: String = id,
            secret: IntArray,
            environment: IntegratorEnvironment = KotlinEnvironment(),
            targetApps: Collection<RenbezaTargetApp>? = null,
            label: String? = null
    ) : this(id, merchant, secret, environment, null, targetApps, label)

    /**
     * Most setters ignore a null argument and keep the earlier value. Only set(null) or clear()
     * can reset fields back to null.
     */
    class Builder() {

        private var environment: IntegratorEnvironment? = null
        private var integratorId: String? = null
        private var merchant: String? = null
        private var secret: IntArray? = null
        private var target: RenbezaTarget? = null
        private var targetApps: MutableList<RenbezaTargetApp>? = null
        private var label: String? = null

        // Starts from a copy of an existing integrator's fields, or from an empty builder when
        // given null.
        constructor(integrator: Integrator?) : this() {
            set(integrator)
        }

        // Throws IllegalStateException when id or secret was never set. Merchant falls back to id
        // and environment to KotlinEnvironment. The constructor may still throw
        // IllegalArgumentException for duplicate package names or a label that equals an app
        // variant.
        fun build(): Integrator {
            val id = integratorId ?: throw IllegalStateException("integrator id required")
            val secret = secret ?: throw IllegalStateException("integrator secret required")
            return Integrator(
                    id,
                    merchant ?: id,
                    secret,
                    environment ?: KotlinEnvironment(),
                    target,
                    targetApps,
                    label
            )
        }

        // Resets every field to null, including the collected target apps.
        fun clear() = set(null)

        // A null environment leaves the current one unchanged.
        fun environment(environment: IntegratorEnvironment?) = apply {
            environment?.also { this.environment = it }
        }

        // merchantName is handed to merchant(), so leaving it out does not clear a merchant set
        // earlier.
        @JvmOverloads
        fun id(integratorId: String?, merchantName: String? = null) = apply {
            integratorId.ifAvailable { this.integratorId = it }
            merchant(merchantName)
        }

        // Uses IntegratorEnvironment.HardwareAppId as the appId when none is supplied.
        @JvmOverloads
        fun javaEnvironment(description: String? = null) = environment(JavaEnvironment(description, IntegratorEnvironment.HardwareAppId))

        fun javaEnvironment(description: String?, appId: Any) = environment(JavaEnvironment(description, appId))

        fun kotlinEnvironment(description: String? = null) = environment(KotlinEnvironment(description, IntegratorEnvironment.HardwareAppId))

        fun kotlinEnvironment(description: String? = null, appId: Any?) = environment(KotlinEnvironment(description, appId))

        fun label(label: String?) = apply {
            label?.also { this.label = it }
        }

        fun mauiEnvironment(description: String?) = environment(MauiEnvironment(description, IntegratorEnvironment.HardwareAppId))

        fun mauiEnvironment(description: String?, appId: Any) = environment(MauiEnvironment(description, appId))

        // Only replaces the environment when override is true or none is set yet. For example,
        // after kotlinEnvironment() a call with override=false returns this builder unchanged.
        fun mauiEnvironment(description: String?, appId: Any, override: Boolean) = if (override || environment == null) mauiEnvironment(description, appId) else this

        // The merchant name is only stored through ifAvailable, so unavailable names leave the
        // field as it was.
        fun merchant(merchantName: String?) = apply {
            merchantName.ifAvailable { this.merchant = it }
        }

        /**
         * Sets the secret.
         */
        fun secret(bytes: ByteArray?) = secret(bytes?.let { fromByteArray(it) }, false)

        // Passes copy=false, so the array returned by fromHexArray is stored as it is.
        fun secret(chars: CharArray?) = secret(chars?.let { fromHexArray(it) }, false)

        // By default the caller's array is copied. With copy=false the builder keeps the
        // reference, so later edits to that array show up in what build() returns.
        @JvmOverloads
        fun secret(ints: IntArray?, copy: Boolean = true) = apply {
            if (ints != null) {
                secret = if (copy) ints.copyOf() else ints
            }
        }

        // Overwrites every field, with nulls when integrator is null. targetApps becomes a fresh
        // mutable list, so later targetApp calls do not touch the integrator's list. The secret
        // array is shared, not copied.
        fun set(integrator: Integrator?) = apply {
            integratorId = integrator?.id
            merchant = integrator?.merchant
            secret = integrator?.secret
            environment = integrator?.environment
            target = integrator?.target
            targetApps = integrator?.targetApps?.toMutableList()
            label = integrator?.label
        }

        // Builds a RenbezaTargetApp from the variant and target, then appends it like any other
        // target app.
        fun renbezaIoAppOf(variant: String, target: RenbezaTarget) =
                targetApp(renbezaIoAppOf(target, variant))

        // Also sets the label to whiteLabelApp. If whiteLabelApp equals the variant, build() fails
        // on init's label and variant overlap check.
        fun renbezaWhiteLabelAppOf(whiteLabelApp: String, variant: String, target: RenbezaTarget) =
                targetApp(renbezaWhiteLabelAppOf(whiteLabelApp, target, variant)).label(whiteLabelApp)

        // A null target keeps the previous one. If none is ever set, build() passes null and init
        // picks the target.
        fun target(target: RenbezaTarget?) = apply {
            target?.also { this.target = it }
        }

        // The list is created lazily as a LinkedList. Duplicates are accepted here and only
        // rejected in init when build() runs.
        fun targetApp(targetApp: RenbezaTargetApp?) = apply {
            if (targetApp != null) {
                (targetApps ?: LinkedList<RenbezaTargetApp>().also { targetApps = it }).add(targetApp)
            }
        }

        fun targetApp(packageName: String, target: RenbezaTarget) = targetApp(renbezaTargetAppOf(packageName, target))

        fun targetApp(name: String, variant: String, target: RenbezaTarget) = targetApp(renbezaTargetAppOf(name, variant, target))

        // Adds each app in iteration order; a null collection is ignored.
        fun targetApp(targetApps: Collection<RenbezaTargetApp>?) = apply {
            targetApps?.forEach { targetApp(it) }
        }

        fun xamarinEnvironment(description: String?) = environment(XamarinEnvironment(description, IntegratorEnvironment.HardwareAppId))

        fun xamarinEnvironment(description: String?, appId: Any) = environment(XamarinEnvironment(description, appId))

        // Same rule as mauiEnvironment with override: replace only if forced or unset.
        fun xamarinEnvironment(description: String?, appId: Any, override: Boolean) = if (override || environment == null) xamarinEnvironment(description, appId) else this

    }

    /**
     * Returns the very same array as secret.
     */
    @Deprecated(message = "As of 1.5.3, use secret", replaceWith = ReplaceWith("secret"))
    val credentials: IntArray get() = secret

    /**
     * Derived in init, never null.
     */
    val target: RenbezaTarget
    /**
     * An immutable copy of the given collection, or null when none was given.
     */
    val targetApps: List<RenbezaTargetApp>?
    val label: String?

    init {

        // Duplicates are found by comparing the list size with the number of distinct package
        // names. For example, three apps where two share one package name give 3 against 2, and
        // the constructor throws.
        this.targetApps = targetApps?.toList()?.also { target ->
            if (target.any { it  == null }) throw IllegalArgumentException("target apps cannot contain null")
            else if (target.size != target.groupBy { it.packageName }.keys.size) throw IllegalArgumentException("duplicate package name: $target")
        }

        // An explicit target wins. Otherwise a single app gives its own target, and anything else
        // gives ANY. Builder.build passes a null target when none was set, so it reaches the same
        // single-app rule.
        this.target = target ?: this.targetApps?.let { if (it.size == 1) it[0].target else null } ?: RenbezaTarget.ANY

        // A given label goes through checkLabel and must differ from every app variant. Otherwise
        // the label comes from targetApps.label.
        this.label = label?.ifAvailable { available ->
            checkLabel(available).also { checked ->
                this.targetApps?.forEach { app ->
                    require(app.variant != checked) { "target app variant and label overlap: $app !~ $checked" }
                }
            }
        } ?: this.targetApps.label

    }

    /**
     * Two integrators are equal when all fields match and the secret arrays hold the same values.
     */
    override fun equals(other: Any?) = other is Integrator && (this === other
            || id == other.id
            && merchant == other.merchant
            && target == other.target
            && environment == other.environment
            && targetApps == other.targetApps
            && label == other.label
            && secret.contentEquals(other.secret))

    /**
     * Secret and targetApps are left out, which still keeps equal objects on equal hashes because
     * equals compares every field used here.
     */
    override fun hashCode() = Objects.hash(id, merchant, environment, target, label) // exclude secret

    /** Does not reveal integrator credentials, just targets, environment and name. */
    override fun toString() = (if (id == merchant) merchant.toString() + ":$environment"
            else "$id-$merchant:$environment").plus(targetApps.let { if (it == null) when (target) {
        // With no apps and target ANY nothing is added. For id "a", merchant "a" and environment
        // E, the result is "a:E"; with target X it is "a:E=>X".
        RenbezaTarget.ANY -> ""
        else -> "=>" + target
    } else when (target) {
        // With apps the list is appended, preceded by the target unless it is ANY, and any label
        // follows after a colon. For example: "a:E=>X:[apps]:lbl".
        RenbezaTarget.ANY -> "=>$it"
        else -> "=>$target:$it"
    } }).plus(label?.let { ":$it" } ?: "")

}
