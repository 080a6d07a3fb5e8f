/*
 * Converts level names to integers and back; Int.MIN_VALUE is the default unset level.
 */
package io.renbeza.client.meta.logging

interface LevelScale {
    fun parseLevel(name: String, defaultLevel : Int? = unsetLevel): Int?
    fun formatLevel(level: Int, pad: Boolean = false): String?
    val unsetLevel: Int get() = Int.MIN_VALUE
    val max: Int
    val min: Int
}
