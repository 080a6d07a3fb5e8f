/*
 * Describes an iterable registry of integer module ids, with message lookup for each module and
 * queries by typed key.
 */
package io.renbeza.client.meta.protocol

import android.os.PersistableBundle
import io.renbeza.client.meta.codec.ModuleMessages

interface ModuleRegistry : Iterable<Int> {

    val count: Int

    fun getValues(key: TypedKey<PersistableBundle>): Set<String>

    fun get(module: Int): ModuleMessages?

    fun getVersion(): Int

    /**
     * Iteration walks the modules set.
     */
    override fun iterator() = modules.iterator()

    val modules: Set<Int>

}
