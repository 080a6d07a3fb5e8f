package io.renbeza.client.meta.request

/**
 * Holds the coverage probe array for AmountMapper, fetched on the first get() and then returned
 * unchanged.
 */
object AmountMapperProbes {

    private var value: Any? = null

    private var initialized: Boolean = false

    @JvmStatic
    fun get(): Any? {
        if (!initialized) {
            synchronized(AmountMapperProbes::class.java) {
                if (!initialized) {
                    value = AmountMapper.`$jacocoInit`(null, "\$jacocoData", Any::class.java)
                    initialized = true
                }

            }
        }

        return value
    }
}
