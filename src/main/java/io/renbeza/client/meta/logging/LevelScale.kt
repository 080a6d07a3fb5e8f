package io.renbeza.client.meta.logging

interface LevelScale {
    fun level(name: String, defaultLevel : Int? = unSpecifiedLevel): Int?
    fun name(level: Int, pad: Boolean = false): String
    /**
     * Int.MIN_VALUE by default; level() also falls back to this value.
     */
    val unSpecifiedLevel: Int get() = Int.MIN_VALUE
    val max: Int
    val min: Int
}
