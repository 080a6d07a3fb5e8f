package io.renbeza.client.meta.request

/**
 * Holds the coverage probe array for TransactionManagerImpl, fetched on the first get() and then
 * returned unchanged.
 */
object TransactionManagerImplProbes {

    private var value: Any? = null

    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(TransactionManagerImplProbes::class.java) {
                if (!initialized) {
                    value = TransactionManagerImpl.`$jacocoInit`(null, "\$jacocoData", Any::class.java)
                    initialized = true
                }

            }
        }

        return value
    }
}
