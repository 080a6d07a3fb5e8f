/*
 * Lazily creates and caches the JaCoCo probe array for AmountMapper through Offline.getProbes,
 * keyed by the hash of the class name; get() runs the lookup once under the class lock and returns
 * the cached array afterwards.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.meta.transaction.TransactionRequests.AmountMapper
import org.jacoco.agent.rt.internal_aeaf9ab.Offline

object AmountMapperProbes {

    private var value: Any? = null

    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(AmountMapperProbes::class.java) {
                if (!initialized) {
                    // AmountMapper itself sets no probes, so its array is empty.
                    value = Offline.getProbes(AmountMapper::class.java.name.hashCode().toLong(), "io/renbeza/client/meta/f/p\$b", 0)
                    initialized = true
                }

            }
        }

        return value
    }
}
