package io.renbeza.client.meta.intent

import io.renbeza.client.meta.logging.ConfigurableLog
import io.renbeza.client.meta.logging.LoggerFactory

/**
 * Log provider backed by the given [LoggerFactory].
 */
internal class IntentLogProvider(val p: LoggerFactory) : ConfigurableLog(p) {
  /**
   * Includes the backing factory's own string form.
   */
  override fun toString(): String = "IntentLogProvider[$p]"
}
