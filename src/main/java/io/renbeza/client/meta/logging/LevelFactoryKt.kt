package io.renbeza.client.meta.logging

import io.renbeza.client.meta.logging2.Leveler

/**
 * Retrieve [Levelable] instance for the scale range.
 *
 * <h4>Minimum level</h4>
 * The default minimum level for the leveler is the minimum level of the scale range as
 * returned by [LevelScale.getMin].
 */
fun LevelScale.levelCheckerFor(level: Int = min): Levelable {
    // Passes this scale through unchanged; when no level is given, the scale's own minimum is
    // used.
    return Leveler(this, level)
}

/**
 * Retrieve [Levelable] instance for the scale range with initially specified level.
 *
 * <h4>Minimum level</h4>
 * The default minimum level for the leveler is the [LogScope.minLevel] minimum level.
 */
fun LogScope.levelCheckerFor(level: Int? = null): Levelable {
    // Only a null level falls back to minLevel, so an explicit 0 is passed through as given.
    return range.levelCheckerFor(level ?: minLevel)
}

fun levelCheckerFor(scope: LogScope): Levelable = scope.levelCheckerFor()
