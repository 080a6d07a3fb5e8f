/*
 * Helpers around RenbezaTargetApp: name validation, regrouping apps or name-to-target maps by
 * target, destructuring, finding one white label shared by a set of apps, and factories that
 * choose a variant and target from the requested target. The label getters and the white label
 * factory both build on the "io.renbeza." name prefix. Both sources here compile into one Java
 * facade class, ClientUtil.
 */
@file:JvmName("ClientUtil")
@file:JvmMultifileClass

package io.renbeza.client

import io.renbeza.client.domain.checkLabel
import java.util.Locale

/**
 * Lowercases first and then rejects any character outside a-z, digits, dot, hyphen and underscore,
 * returning the lowercased value; for example "My.App" yields "my.app", while "a b" throws naming
 * the field.
 */
internal fun checkName(value: String, name: String) =
        value.lowercase(Locale.ROOT).also { if (Regex("[^a-z0-9.\\-_]").containsMatchIn(it)) throw IllegalArgumentException("invalid $name: '$value'") }

/**
 * Inverts a name-to-target map, so {a=PRODUCTION, b=PRODUCTION, c=SANDBOX} becomes {PRODUCTION=[a,
 * b], SANDBOX=[c]}.
 */
fun Map<String, RenbezaTarget>.byTargets() = entries.groupBy { it.value }.mapValues { it.value.map { it.key } }

fun Set<RenbezaTargetApp>.byTargets() = groupBy { it.target }

operator fun RenbezaTargetApp.component1() = packageName
operator fun RenbezaTargetApp.component2() = target
operator fun RenbezaTargetApp.component3() = variant
operator fun RenbezaTargetApp.component4() = name
operator fun RenbezaTargetApp.component5() = app

// Drops the "io.renbeza." prefix (11 characters) from white label app names.
val RenbezaTargetApp.label: String?
    get() = if (app === RenbezaApp.WHITE_LABEL) checkLabel(name.drop(11), this) else null

/**
 * Yields a label only when the receiver is non-null and every app is white label with the same
 * label; an empty iterable yields null because result is never set.
 */
val Iterable<RenbezaTargetApp>?.label: String?
    get() {
        if (this != null) {
            var result: String? = null
            for (target in this) {
                // One app without a white label is enough to make the whole result null.
                val label = target.label ?: return null
                if (result == null) result = label
                else if (result != label) return null
            }
            return result
        }

        return null
    }

/**
 * PRODUCTION takes no variant and SANDBOX defaults it to "sandbox"; any other target needs an
 * explicit variant and is then built with ANY, otherwise the result is null.
 */
fun renbezaIoAppOf(target: RenbezaTarget = RenbezaTarget.PRODUCTION, variant: String? = null) =
        when (target) {
            RenbezaTarget.PRODUCTION -> RenbezaTargetApp.of("io.renbeza", target)
            RenbezaTarget.SANDBOX -> RenbezaTargetApp.of("io.renbeza", variant ?: "sandbox", target)
            else -> if (variant != null) RenbezaTargetApp.of("io.renbeza", variant, RenbezaTarget.ANY) else null
        }

fun renbezaTargetAppOf(packageName: String, target: RenbezaTarget = RenbezaTarget.ANY) =
        RenbezaTargetApp.of(packageName, target)

fun renbezaTargetAppOf(name: String, variant: String, target: RenbezaTarget = RenbezaTarget.ANY) =
        RenbezaTargetApp.of(name, variant, target)

/**
 * Same target rules as renbezaIoAppOf, applied to the name "io.renbeza.<label>".
 */
fun renbezaWhiteLabelAppOf(label: String, target: RenbezaTarget = RenbezaTarget.PRODUCTION, variant: String? = null) =
        when (target) {
            RenbezaTarget.PRODUCTION -> RenbezaTargetApp.of("io.renbeza.$label", target)
            RenbezaTarget.SANDBOX -> RenbezaTargetApp.of("io.renbeza.$label", variant ?: "sandbox", target)
            else -> if (variant != null) RenbezaTargetApp.of("io.renbeza.$label", variant, RenbezaTarget.ANY) else null
        }

/** Maps each app's name to its target. */
fun Set<RenbezaTargetApp>.toRenbezaTargets() = associate { it.name to it.target }
