/*
 * A companion object builds logging objects and returns them under interface types: a level holder
 * from a scale and a level, and a logger from a config, two tags, a level and a delegate.
 */
package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.Levelable
import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogDelegate
import io.renbeza.client.meta.logging.Logger

class LogFactory {

    companion object Factory {

        /**
         * Returns a Leveler typed as Levelable.
         */
        fun createLevel(levels: LevelScale, level: Int): Levelable = Leveler(levels, level)

        /**
         * Callers only see Logger, though the object is a LeveledLogger.
         */
        fun createLogger(scope: LogConfig, baseTag: String, tag: String, level: Int, delegate: LogDelegate): Logger {
            return LeveledLogger(scope, baseTag, tag, level, delegate)
        }
    }
}
