package io.renbeza.client.meta.logging2

import io.renbeza.client.meta.logging.Level2
import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.Logger2
import io.renbeza.client.meta.logging.Logger3

class LogFactory {

    companion object Factory2 {

        /**
         * Returns a Leveler typed as Level2.
         */
        fun createLevel(levels: LevelScale, level: Int): Level2 = Leveler(levels, level)

        /**
         * Wraps delegate in a LeveledLogger bound to scope, tags and level.
         */
        fun createLogger(scope: LogConfig, baseTag: String, tag: String, level: Int, delegate: Logger2): Logger3 {
            return LeveledLogger(scope, baseTag, tag, level, delegate)
        }
    }
}
