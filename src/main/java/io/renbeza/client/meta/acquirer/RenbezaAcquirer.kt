/*
 * Hands out shared acquirer instances from a concurrent cache keyed by id, or by name and
 * processor when no id is given.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.ifAvailable
import io.renbeza.client.domain.Acquirer
import io.renbeza.client.domain.PaymentProcessor
import java.util.concurrent.ConcurrentHashMap

class RenbezaAcquirer private constructor(override val id: String, override val name: String, override val processor: PaymentProcessor) : Acquirer {

    override fun equals(other: Any?): Boolean = when {
        other !is RenbezaAcquirer -> false
        this === other -> true
        else -> id == other.id && name == other.name && processor == other.processor
    }

    /**
     * Hashes on processor only, which still agrees with equals because equal acquirers have equal
     * processors.
     */
    override fun hashCode(): Int = processor.hashCode()
    override fun toString(): String = id.ifAvailable { "$id:${processor.name}" } ?: processor.name

    companion object Companion {

        private val cache = ConcurrentHashMap<String, RenbezaAcquirer>(4, 1.0f)

        fun getOrCreate(id: String?, name: String? = null, processor: PaymentProcessor): RenbezaAcquirer {
            val name_ = name ?: processor.name
            // A given id alone is the key, so later calls with that id get the first instance
            // whatever name or processor they pass.
            val key = id ?: "$name_:$processor"
            cache[key]?.let { return it }
            val acquirer = RenbezaAcquirer(id ?: "N/A", name_, processor)
            // If another thread cached this key first, its instance is returned and this one is
            // dropped.
            return cache.putIfAbsent(key, acquirer) ?: acquirer
        }

    }

}
