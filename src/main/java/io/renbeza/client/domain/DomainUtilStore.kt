@file:JvmName("DomainUtil")
@file:JvmMultifileClass

package io.renbeza.client.domain

import io.renbeza.client.ifAvailable
import java.util.TimeZone

typealias TerminalId = String

/**
 * Destructuring operators for Store, so `val (id, acquirerStoreId, name) = store` works. The
 * numbering fixes the positional order. Reordering breaks existing destructuring call sites.
 */
operator fun Store.component1(): Long = id

operator fun Store.component2(): String = acquirerStoreId

operator fun Store.component3(): String = name

operator fun Store.component4(): String = address

operator fun Store.component5(): String = zip

operator fun Store.component6(): String = city

operator fun Store.component7(): Country = country

operator fun Store.component8(): String = phone

operator fun Store.component9(): String = businessRegistrationNumber

operator fun Store.component10(): TimeZone? = timeZone

/**
 * Attempts to resolve the payment processor from the terminal id.
 *
 * If the payment processor cannot be resolved, returns null.
 * Processors with missing terminal prefixes are ignored.
 *
 * @receiver the terminal id.
 * @return the payment processor or null if undetermined.
 */
@Deprecated(
    message = "As of 1.6.1, a PaymentProcessor cannot be consistently deduced from a terminal id",
)
@Suppress("unused")
fun String?.processor(): PaymentProcessors? =
    this?.let {
        // The first processor in declaration order whose prefix matches wins, ignoring case. A
        // null result from ifAvailable counts as no match.
        PaymentProcessors.values().firstOrNull { processor ->
            processor.terminalPrefix.ifAvailable { prefix -> it.startsWith(prefix, ignoreCase = true) } ?: false
        }
    }
