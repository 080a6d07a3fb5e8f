/*
 * Lazily fetches and caches AmountCallback's coverage probe array on the first get(), using
 * double-checked locking so the init call runs once and later calls skip the lock.
 */
package io.renbeza.client.meta.request

object AmountCallbackProbes {

    private var value: Any? = null

    @Volatile
    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(AmountCallbackProbes::class.java) {
                if (!initialized) {
                    value = AmountCallback.`$jacocoInit`(null, "\$jacocoData", Any::class.java)
                    initialized = true
                }

            }
        }

        return value
    }
}
