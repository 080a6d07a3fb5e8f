/*
 * A level holder whose levelable can be replaced, or cleared with null.
 */
package io.renbeza.client.meta.logging

interface MutableLevel : LevelHolder {
    override val levelable: Levelable?
    fun setLevel(levelable: Levelable?)
}
