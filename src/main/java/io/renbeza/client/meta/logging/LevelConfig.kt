/*
 * Extends a level scale with optional integer values for six named levels; any value left unset is
 * null.
 */
package io.renbeza.client.meta.logging

interface LevelConfig : LevelScale {
    val levelValues: LevelValues

    interface LevelValues {
        val verbose: Int? get() = null
        val trace: Int? get() = null
        val info: Int? get() = null
        val error: Int? get() = null
        val warn: Int? get() = null
        val debug: Int? get() = null
    }
}
