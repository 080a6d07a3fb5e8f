@file:JvmName("DomainUtil")

package io.renbeza.client.domain

import android.icu.util.CurrencyAmount
import io.renbeza.client.Entity
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.TimeZone

/**
 * Each function here forwards to a per-topic class, with any extension receiver passed as the
 * first argument. Because of the file's JvmName, Java callers reach them as static methods of
 * DomainUtil, e.g. DomainUtil.amountOf(value, currency, mode).
 */
fun amountOf(value: Double, currency: Any, mode: RoundingMode): Amount = DomainUtil__AmountKt.amountOf(value, currency, mode)

/**
 * No rounding mode here, because a Long is already integral.
 */
fun amountOf(value: Long, currency: Any): Amount = DomainUtil__AmountKt.amountOf(value, currency)

/**
 * Like the Double overload, this takes a mode because the decimal may not be integral.
 */
fun amountOf(decimal: BigDecimal, currency: Any, mode: RoundingMode): Amount = DomainUtil__AmountKt.amountOf(decimal, currency, mode)

fun Amount.appendDigit(digit: Char): Amount = DomainUtil__AmountKt.appendDigit(this, digit)

fun Amount.appendDigit(digit: Char, limit: Long?): Amount = DomainUtil__AmountKt.appendDigit(this, digit, limit)

/**
 * The Int and Char overloads both exist, so a digit can come from a key code or a character. A
 * nullable limit is passed through unchanged.
 */
fun Amount.appendDigit(digit: Int): Amount = DomainUtil__AmountKt.appendDigit(this, digit)

fun Amount.appendDigit(digit: Int, limit: Long?): Amount = DomainUtil__AmountKt.appendDigit(this, digit, limit)

fun Char.batchTypeOf(): BatchType = DomainUtil__BatchKt.batchTypeOf(this)

fun Int.batchTypeOf(): BatchType = DomainUtil__BatchKt.batchTypeOf(this)

fun String.batchTypeOf(): BatchType = DomainUtil__BatchKt.batchTypeOf(this)

fun Integrator.builder(): Integrator.Builder = DomainUtil__IntegratorKt.builder(this)

fun Integrator.builderForTarget(
    target: RenbezaTarget,
    versionName: String,
): Integrator.Builder = DomainUtil__IntegratorKt.builderForTarget(this, target, versionName)

/**
 * The versionCodes array matches the IntArray returned by Integrator.component3.
 */
fun Integrator.builderForTarget(
    target: RenbezaTarget,
    versionName: String,
    versionCodes: IntArray,
): Integrator.Builder = DomainUtil__IntegratorKt.builderForTarget(this, target, versionName, versionCodes)

fun String.checkLabel(value: Any?): String = DomainUtil__IntegratorKt.checkLabel(this, value)

fun Amount.coerceAtLeast(minimum: Amount): Amount = DomainUtil__AmountKt.coerceAtLeast(this, minimum)

fun Amount.coerceAtLeast(minimum: Long?): Amount = DomainUtil__AmountKt.coerceAtLeast(this, minimum)

fun Amount.coerceAtMost(maximum: Amount): Amount = DomainUtil__AmountKt.coerceAtMost(this, maximum)

fun Amount.coerceAtMost(maximum: Long?): Amount = DomainUtil__AmountKt.coerceAtMost(this, maximum)

operator fun Scheme.component1(): Int = DomainUtil__LoyaltyTokenKt.component1(this)

/**
 * Destructuring uses the number N, not the order of declarations. For example, val (a, c, d) =
 * amount gives a Long, a Currency and a BigDecimal. Renumbering a component changes the meaning of
 * every existing destructuring declaration.
 */
operator fun Amount.component1(): Long = DomainUtil__AmountKt.component1(this)

/**
 * Store has ten components, and seven of them (2 to 6, 8, 9) are Strings. Swapping two of those
 * still compiles, but it silently mixes up the values callers get from destructuring.
 */
operator fun Store.component1(): Long = DomainUtil__StoreKt.component1(this)

operator fun Transaction.component1(): Entity = DomainUtil__TransactionKt.component1(this)

operator fun Tip.component1(): Amount = DomainUtil__TippingKt.component1(this)

operator fun Acquirer.component1(): String = DomainUtil__AcquirerKt.component1(this)

operator fun Aid.component1(): String = DomainUtil__AidKt.component1(this)

operator fun Batch.component1(): String = DomainUtil__BatchKt.component1(this)

operator fun CardToken.component1(): String = DomainUtil__CardTokenKt.component1(this)

operator fun Integrator.component1(): String = DomainUtil__IntegratorKt.component1(this)

operator fun LoyaltyToken.component1(): String = DomainUtil__LoyaltyTokenKt.component1(this)

operator fun PaymentProcessor.component1(): String = DomainUtil__AcquirerKt.component1(this)

operator fun PaymentServiceProvider.component1(): String = DomainUtil__CardTokenKt.component1(this)

operator fun ReceiptToken.component1(): String = DomainUtil__ReceiptKt.component1(this)

operator fun TippingVariant.component1(): String = DomainUtil__TippingKt.component1(this)

operator fun TransactionCvm.component1(): String = DomainUtil__TransactionKt.component1(this)

operator fun TransactionState.component1(): String = DomainUtil__TransactionKt.component1(this)

operator fun TransactionType.component1(): String = DomainUtil__TransactionKt.component1(this)

/**
 * This sits ahead of component2 in the file, but only the number matters, so val (...) over a
 * Store binds the TimeZone tenth.
 */
operator fun Store.component10(): TimeZone = DomainUtil__StoreKt.component10(this)

operator fun Batch.component2(): BatchType = DomainUtil__BatchKt.component2(this)

operator fun CardToken.component2(): PaymentServiceProvider = DomainUtil__CardTokenKt.component2(this)

operator fun LoyaltyToken.component2(): Scheme = DomainUtil__LoyaltyTokenKt.component2(this)

operator fun ReceiptToken.component2(): Scheme = DomainUtil__ReceiptKt.component2(this)

operator fun TippingVariant.component2(): Boolean? = DomainUtil__TippingKt.component2(this)

operator fun Acquirer.component2(): String = DomainUtil__AcquirerKt.component2(this)

operator fun Aid.component2(): String = DomainUtil__AidKt.component2(this)

operator fun Integrator.component2(): String = DomainUtil__IntegratorKt.component2(this)

operator fun PaymentServiceProvider.component2(): String = DomainUtil__CardTokenKt.component2(this)

operator fun Scheme.component2(): String = DomainUtil__LoyaltyTokenKt.component2(this)

operator fun Store.component2(): String = DomainUtil__StoreKt.component2(this)

operator fun Tip.component2(): String = DomainUtil__TippingKt.component2(this)

/**
 * Transaction components 2, 3 and 6 are all Strings. Keep their numbers stable, because a mix-up
 * here does not fail to compile.
 */
operator fun Transaction.component2(): String = DomainUtil__TransactionKt.component2(this)

operator fun Amount.component2(): Currency = DomainUtil__AmountKt.component2(this)

operator fun PaymentProcessor.component2(): Boolean = DomainUtil__AcquirerKt.component2(this)

operator fun TransactionCvm.component2(): Boolean = DomainUtil__TransactionKt.component2(this)

operator fun TransactionState.component2(): Boolean = DomainUtil__TransactionKt.component2(this)

operator fun TransactionType.component2(): Boolean = DomainUtil__TransactionKt.component2(this)

operator fun Batch.component3(): Long = DomainUtil__BatchKt.component3(this)

operator fun Acquirer.component3(): PaymentProcessor = DomainUtil__AcquirerKt.component3(this)

operator fun TippingVariant.component3(): Boolean? = DomainUtil__TippingKt.component3(this)

operator fun Aid.component3(): String = DomainUtil__AidKt.component3(this)

operator fun LoyaltyToken.component3(): String = DomainUtil__LoyaltyTokenKt.component3(this)

operator fun Store.component3(): String = DomainUtil__StoreKt.component3(this)

operator fun Transaction.component3(): String = DomainUtil__TransactionKt.component3(this)

operator fun Amount.component3(): BigDecimal = DomainUtil__AmountKt.component3(this)

operator fun TransactionState.component3(): Boolean = DomainUtil__TransactionKt.component3(this)

operator fun Integrator.component3(): IntArray = DomainUtil__IntegratorKt.component3(this)

operator fun Transaction.component4(): Long = DomainUtil__TransactionKt.component4(this)

operator fun LoyaltyToken.component4(): Aid = DomainUtil__LoyaltyTokenKt.component4(this)

operator fun Integrator.component4(): IntegratorEnvironment = DomainUtil__IntegratorKt.component4(this)

operator fun Store.component4(): String = DomainUtil__StoreKt.component4(this)

operator fun Batch.component4(): Currency = DomainUtil__BatchKt.component4(this)

operator fun TippingVariant.component4(): Boolean = DomainUtil__TippingKt.component4(this)

operator fun Integrator.component5(): RenbezaTarget = DomainUtil__IntegratorKt.component5(this)

operator fun Transaction.component5(): Aid = DomainUtil__TransactionKt.component5(this)

operator fun Batch.component5(): Amount = DomainUtil__BatchKt.component5(this)

operator fun Store.component5(): String = DomainUtil__StoreKt.component5(this)

operator fun Batch.component6(): Amount = DomainUtil__BatchKt.component6(this)

operator fun Store.component6(): String = DomainUtil__StoreKt.component6(this)

operator fun Transaction.component6(): String = DomainUtil__TransactionKt.component6(this)

operator fun Integrator.component6(): List<RenbezaTargetApp> = DomainUtil__IntegratorKt.component6(this)

operator fun Transaction.component7(): Amount = DomainUtil__TransactionKt.component7(this)

operator fun Store.component7(): Country = DomainUtil__StoreKt.component7(this)

operator fun Integrator.component7(): String = DomainUtil__IntegratorKt.component7(this)

operator fun Transaction.component8(): TransactionType = DomainUtil__TransactionKt.component8(this)

operator fun Store.component8(): String = DomainUtil__StoreKt.component8(this)

operator fun Transaction.component9(): TransactionState = DomainUtil__TransactionKt.component9(this)

operator fun Store.component9(): String = DomainUtil__StoreKt.component9(this)

fun Amount.deleteDigit(): Amount = DomainUtil__AmountKt.deleteDigit(this)

fun Amount.deleteDigit(limit: Long?): Amount = DomainUtil__AmountKt.deleteDigit(this, limit)

fun CharSequence.digitsOnly(): Boolean = DomainUtil__CountryKt.digitsOnly(this)

/**
 * These are computed properties with no backing field, so every read calls the delegate again.
 * Cache the result in a local if you read it several times in a loop.
 */
val Transaction.amountAdded: Amount get() = DomainUtil__TransactionKt.getAmountAdded(this)

val Transaction.amountSubtotal: Amount get() = DomainUtil__TransactionKt.getAmountSubtotal(this)

val Transaction.amountSurcharge: Amount get() = DomainUtil__TransactionKt.getAmountSurcharge(this)

val Transaction.amountTip: Amount get() = DomainUtil__TransactionKt.getAmountTip(this)

val Transaction.amountWithoutSurcharge: Amount get() = DomainUtil__TransactionKt.getAmountWithoutSurcharge(this)

val Transaction.amountWithoutTip: Amount get() = DomainUtil__TransactionKt.getAmountWithoutTip(this)

fun Receipt.nameAndValue(
    name: String,
): Pair<String, String> = DomainUtil__ReceiptKt.nameAndValue(this, name)

/**
 * This enables credentials + token as an operator.
 */
operator fun RenbezaCredentials.plus(cloudUnlockToken: CharArray): RenbezaCredentials = DomainUtil__CredentialsKt.plus(this, cloudUnlockToken)

fun <T : Any> unmodifiableSetOf(vararg elements: T): Set<T> = DomainUtil__ReceiptKt.unmodifiableSetOf(*elements)

/**
 * These four overloads differ only in the types of the password and the key selector (RenbezaKey,
 * String or Boolean). With literal arguments, the chosen overload follows the static type.
 */
fun usernamePasswordOf(
    username: CharArray,
    pwd: ByteArray,
    encoding: RenbezaKey,
    empty: Boolean,
    cloudUnlockToken: CharArray,
): UsernamePassword = DomainUtil__CredentialsKt.usernamePasswordOf(username, pwd, encoding, empty, cloudUnlockToken)

fun usernamePasswordOf(
    username: CharArray,
    pwd: ByteArray,
    encoding: String,
    empty: Boolean,
    cloudUnlockToken: CharArray,
): UsernamePassword = DomainUtil__CredentialsKt.usernamePasswordOf(username, pwd, encoding, empty, cloudUnlockToken)

fun usernamePasswordOf(
    username: CharArray,
    pwd: CharArray,
    algorithm: RenbezaKey,
    cloudUnlockToken: CharArray,
): UsernamePassword = DomainUtil__CredentialsKt.usernamePasswordOf(username, pwd, algorithm, cloudUnlockToken)

fun usernamePasswordOf(
    username: CharArray,
    pwd: CharArray,
    fips186: Boolean,
    cloudUnlockToken: CharArray,
): UsernamePassword = DomainUtil__CredentialsKt.usernamePasswordOf(username, pwd, fips186, cloudUnlockToken)

fun posAppTippingOptionsOf(
    variant: TippingVariant,
    fallback: Double,
    options: List<Double>,
    applicationId: String,
): TippingLocalOptions = DomainUtil__TippingKt.posAppTippingOptionsOf(variant, fallback, options, applicationId)

fun renbezaAppTippingOptionsOf(applicationId: String): TippingRemoteOptions = DomainUtil__TippingKt.renbezaAppTippingOptionsOf(applicationId)

/**
 * The return type is inferred from the delegate, so changing the delegate's type changes this
 * public signature too.
 */
fun tippingOff() = DomainUtil__TippingKt.tippingOff()

/**
 * The return type is inferred, as with tippingOff. Keep the parameter order in step with
 * posAppTippingOptionsOf, which takes the same arguments.
 */
fun tippingOf(
    variant: TippingVariant,
    fallback: Double,
    options: List<Double>,
    applicationId: String,
) = DomainUtil__TippingKt.tippingOf(variant, fallback, options, applicationId)

/**
 * The return type is inferred from the delegate, so it changes when the delegate's type does.
 */
fun tippingOf(applicationId: String) = DomainUtil__TippingKt.tippingOf(applicationId)

fun Collection<Transaction>.tips(): Amount = DomainUtil__TippingKt.tips(this)

fun Collection<Transaction>.tipsPerEmployee(): Map<String, Amount> = DomainUtil__TippingKt.tipsPerEmployee(this)

/**
 * This is generic in M, so the caller gets back the map type it passed in, not just a MutableMap.
 */
fun <M : MutableMap<String, Amount>> Collection<Transaction>.tipsPerEmployee(destination: M): M = DomainUtil__TippingKt.tipsPerEmployee(this, destination)

fun CurrencyAmount.toAmount(): Amount = DomainUtil__AmountKt.toAmount(this)

/**
 * The overload without a mode leaves the rounding choice to the delegate.
 */
fun CurrencyAmount.toAmount(mode: RoundingMode): Amount = DomainUtil__AmountKt.toAmount(this, mode)

fun android.icu.util.Currency.toCurrency(): Currency = DomainUtil__AmountKt.toCurrency(this)

fun Amount.toCurrencyAmount(): CurrencyAmount = DomainUtil__AmountKt.toCurrencyAmount(this)

fun Currency.toIcuCurrency(): android.icu.util.Currency = DomainUtil__AmountKt.toIcuCurrency(this)

/**
 * As of 1.6.1, a [PaymentProcessor] cannot be consistently deduced from a terminal id.
 */
@Deprecated("As of 1.6.1, a PaymentProcessor cannot be consistently deduced from a terminal id")
fun String.processor(): PaymentProcessors = DomainUtil__StoreKt.processor(this)

/**
 * Scheme destructures as Int then String, the same order as the id and name parameters here.
 */
fun schemeOf(id: Int, name: String): Scheme = DomainUtil__LoyaltyTokenKt.schemeOf(id, name)
