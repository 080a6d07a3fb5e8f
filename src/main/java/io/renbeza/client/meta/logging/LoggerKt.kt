package io.renbeza.client.meta.logging

/**
 * Create a tagged [Logger] instance.
 */
fun Loggable.createLogger(tag: String): LazyLog {
  // Every call builds a new instance, so repeated calls with one tag are not shared.
  return TaggedLogger(this, tag)
}
