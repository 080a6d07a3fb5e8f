/*
 * get() returns the result of Message2's `$jacocoInit`, computed on the first call and reused
 * afterwards.
 */
package io.renbeza.client.meta.protocol

object Message2Condy0 {

    private val CONST: Any? by lazy { Message2.`$jacocoInit`(null, "\$jacocoData", Any::class.java) }

    @JvmStatic
    fun get(): Any? = CONST

}
