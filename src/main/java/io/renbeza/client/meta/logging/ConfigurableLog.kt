/*
 * Builds loggers lazily from a LoggerFactory whose tag and level it exposes. Changing either
 * disposes the cached logger's scope first, so the next access through LazyLog creates a new
 * logger via createLog with the updated factory settings, passing a fresh handle from
 * createHandle.
 */
package io.renbeza.client.meta.logging

open class ConfigurableLog(val factory: LoggerFactory) : LazyLog() {

    final override val tag get() = factory.tag ?: ""

    final override val value get() = factory.level

    fun setLevel(level: Int) {
        // Equal levels are ignored so the cached logger survives.
        if (level != value) {
            dispose()
            factory.level = level
        }
    }

    fun setTag(tag: String) {
        if (tag != this.tag) {
            dispose()
            factory.tag = tag
        }
    }

    final override fun createLog(): Logger {
        return factory.createLogger(createHandle())
    }

    open fun createHandle(): MutableLevel {
        return BoundHandle()
    }

    inner class BoundHandle : MutableLevel {

        override var levelable: Levelable? = null

        override var disposed = false

        // A non-null levelable is only kept when its value differs from the factory level
        override fun setLevel(levelable: Levelable?) {
            if (levelable == null) {
                this.levelable = levelable
            } else if (levelable.value != factory.level) {
                this.levelable = levelable
            }
        }

        override fun dispose() {
            disposed = true
        }

        /**
         * Returns the same handle; the converters are ignored.
         */
        override fun withConverters(converters: Map<Class<out Any>, Formatter>) = this

        override fun toString() = if (disposed) "<>" else "[]"

    }

}
