package io.renbeza.client.meta.logging


/**
 * Resolve minimum level from this instance (if applicable) or return [i].
 */
fun Any.resolveMinLevel(i: Int): Int {
  // Only a LevelBounds with a non-null minLevel overrides i; otherwise i is returned.
  return (this as? LevelBounds)?.minLevel ?: i
}

/**
 * Whether this instance is loggable by specified [log].
 */
fun Any.isLoggableBy(log: Logger): Boolean {
  // Discard a log if filter doesn't pass.
  return !(this is LevelBounds && (minLevel?.run(log::isEnabled) ?: true).not())
}
