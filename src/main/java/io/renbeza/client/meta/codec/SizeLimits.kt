/*
 * Three compile-time int size constants, inlined wherever they are used.
 */
package io.renbeza.client.meta.codec

object SizeLimits {

    const val sizeLarge: Int = 21
    const val sizeMedium: Int = 14
    const val sizeSmall: Int = 8

}
