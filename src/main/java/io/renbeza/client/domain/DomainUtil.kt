/*
 * Top-level helpers for the domain types, published to Java through one `DomainUtil` facade class
 * that other files can also contribute to. Factory functions delegate to the types' own `of`
 * methods. The `componentN` operators let Kotlin destructure domain objects. `checkLabel`
 * normalizes and validates labels.
 */
@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaTarget
import java.util.Collections
import java.util.Locale

@Deprecated("As of 1.5.3, use IntegratorSecret", ReplaceWith("IntegratorSecret"))
typealias IntegratorCredentials = IntegratorSecret

/**
 * Lets callers write `credentials + token` in place of `withUnlockToken(token)`.
 */
operator fun RenbezaCredentials.plus(unlockToken: CharArray?) = withUnlockToken(unlockToken)

fun usernamePasswordOf(username: CharArray, encryptedPassword: ByteArray, key: RenbezaKey, clobber: Boolean = true, unlockToken: CharArray? = null) = UsernamePassword.of(username, encryptedPassword, key, clobber, unlockToken)
fun usernamePasswordOf(username: CharArray, encryptedPassword: ByteArray, name: String, clobber: Boolean = true, unlockToken: CharArray? = null) = UsernamePassword.of(username, encryptedPassword, name, clobber, unlockToken)
fun usernamePasswordOf(username: CharArray, password: CharArray, key: RenbezaKey, unlockToken: CharArray? = null) = UsernamePassword.of(username, password, key, unlockToken)
fun usernamePasswordOf(username: CharArray, password: CharArray, clobber: Boolean = true, unlockToken: CharArray? = null) = UsernamePassword.of(username, password, clobber, unlockToken)

fun Integrator.builder() = Integrator.Builder(this)

@JvmOverloads
fun Integrator.builderForTarget(target: RenbezaTarget, integratorId: String, secret: IntArray? = null) = builder().target(target).id(integratorId).secret(secret, true)

/**
 * `scope` affects only the error message.
 */
fun checkLabel(label: String, scope: Any? = null): String {
    var l = label.lowercase(Locale.ROOT)
    // Only the lowercased form is checked, so "IO.Renbeza.Pay.App" also loses its 11-character
    // prefix and yields "pay.app".
    if (l.startsWith("io.renbeza.")) l = l.drop(11)
    // The value must be at least three characters of letters and dots, and it must start and end
    // with a letter. For example, "io.renbeza.ab" strips to "ab" and fails, while "Pay.App" passes
    // as "pay.app".
    require(l.matches(Regex("[a-z][.a-z]+[a-z]"))) { "invalid label: '$l'" + if (scope != null) " != '$scope'" else "" }
    return l
}

/**
 * Declaration order fixes the destructuring order: `val (id, merchant) = integrator`.
 */
operator fun Integrator.component1() = id
operator fun Integrator.component2() = merchant
operator fun Integrator.component3() = secret
operator fun Integrator.component4() = environment
operator fun Integrator.component5() = target
operator fun Integrator.component6() = targetApps
operator fun Integrator.component7() = label

operator fun Scheme.component1() = id
operator fun Scheme.component2() = name

operator fun LoyaltyToken.component1() = token
operator fun LoyaltyToken.component2() = scheme
operator fun LoyaltyToken.component3() = partialPan
operator fun LoyaltyToken.component4() = aid

fun schemeOf(id: Int, name: String? = null) = Scheme.of(id, name)

operator fun ReceiptToken.component1() = token
operator fun ReceiptToken.component2() = scheme

fun Receipt.nameAndValue(field: String) = name(field) to get(field)

/**
 * Duplicate elements collapse into one. Callers get a read-only view.
 */
fun <T> unmodifiableSetOf(vararg elements: T): Set<T> = Collections.unmodifiableSet(elements.toSet())
