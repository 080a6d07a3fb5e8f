package io.renbeza.client.meta.logging

interface MutableLevel : LevelHolder {
    override val levelable: Level2?
    /**
     * Replaces the level that levelable reports afterwards.
     */
    fun setLevel(levelable: Level2?)
}
