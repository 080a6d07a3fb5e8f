/*
 * Caches the 48-slot probe array that AmountTask marks as it runs. The first get() builds it under
 * the class lock via AmountTask.$jacocoInit, and later calls return it without locking.
 */
package io.renbeza.client.meta.request

object AmountTaskProbes {

    private var value: Any? = null

    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(AmountTaskProbes::class.java) {
                if (!initialized) {
                    value = AmountTask.`$jacocoInit`(null, "\$jacocoData", Any::class.java)
                    initialized = true
                }

            }
        }

        return value
    }
}
