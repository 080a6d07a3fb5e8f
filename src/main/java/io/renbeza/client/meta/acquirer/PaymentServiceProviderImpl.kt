/*
 * Represents a payment service provider by an id and an optional name, and keeps one shared
 * instance per id in a process-wide map. Identity rests on the id alone: the name never affects
 * equality, hashing or the text form.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.notAvailable
import io.renbeza.client.domain.PaymentServiceProvider
import java.util.concurrent.ConcurrentHashMap

class PaymentServiceProviderImpl internal constructor(
        override val id: String,
        override val name: String?
) : PaymentServiceProvider {

    companion object {

        /**
         * Keyed by provider id, with initial capacity 4 and load factor 1.
         */
        private val registry = ConcurrentHashMap<String, PaymentServiceProviderImpl>(4, 1f)

        // Returns the cached provider for the id, creating and registering it on first use.
        fun getOrCreate(id: String, name: String? = null): PaymentServiceProviderImpl {
            val reg = registry
            reg[id]?.let { return it }
            // A name for which notAvailable() holds is stored as null.
            val it = PaymentServiceProviderImpl(id, if (name.notAvailable()) null else name)
            // If another thread registered this id after the lookup, putIfAbsent returns that
            // instance and this one is dropped, so the first name stored for an id wins.
            return reg.putIfAbsent(id, it) ?: it
        }

    }

    override fun equals(other: Any?): Boolean {
        if (other !is PaymentServiceProviderImpl) {
            return false
        } else if (this === other) {
            return true
        }
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString() = id
}
