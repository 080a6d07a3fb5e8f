/*
 * Calls CoverageProbeAux's `$jacocoInit` once, on the first get(), and returns that cached result
 * afterwards.
 */
package io.renbeza.client.meta.protocol

object CoverageProbeAuxCondy0 {

    private val CONST: Any? by lazy { Message2.CoverageProbeAux.`$jacocoInit`(null, "\$jacocoData", Any::class.java) }

    @JvmStatic
    fun get(): Any? = CONST

}
