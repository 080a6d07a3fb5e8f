/*
 * Lazily builds and caches the probe array for TransactionManagerImpl from Offline.getProbes,
 * using the class name's hash as the id. The volatile flag and the lock mean the lookup runs once
 * even when threads race on the first get().
 */
package io.renbeza.client.meta.request

import org.jacoco.agent.rt.internal_aeaf9ab.Offline

object TransactionManagerImplProbes {

    private var value: Any? = null

    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(TransactionManagerImplProbes::class.java) {
                if (!initialized) {
                    // TransactionManagerImpl itself sets no probes, so its array is empty.
                    value = Offline.getProbes(TransactionManagerImpl::class.java.name.hashCode().toLong(), "io/renbeza/client/meta/f/p", 0)
                    initialized = true
                }

            }
        }

        return value
    }
}
