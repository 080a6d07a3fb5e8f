/*
 * Named integer levels, from none (0) up to two.
 */
package io.renbeza.client.meta.dispatch

object SdkLevels {
    const val LEVEL_NONE = 0
    const val LEVEL_ONE = 1
    const val LEVEL_TWO = 2
}
