/*
 * ConfigurableLog variant whose every new BoundHandle starts already marked disposed.
 */
package io.renbeza.client.meta.logging

class DefaultLogHolder(factory: LoggerFactory) : ConfigurableLog(factory) {
    override fun createHandle(): MutableLevel = BoundHandle().also { it.disposed = true }
}
