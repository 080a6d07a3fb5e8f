/*
 * Holds AmountRequestAdapter's three-slot probe array, created on the first get() by the
 * companion's $jacocoInit. The volatile flag is written after value, so a reader that sees the
 * flag set also sees the array.
 */
package io.renbeza.client.meta.request

object AmountRequestAdapterProbes {

    private var value: Any? = null

    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(AmountRequestAdapterProbes::class.java) {
                if (!initialized) {
                    value = AmountRequestAdapter.`$jacocoInit`(null, "\$jacocoData", Any::class.java)
                    initialized = true
                }

            }
        }

        return value
    }
}
