package io.renbeza.client.meta.logging


/**
 * Loggable instance interface.
 *
 * The loggable interface only represents a logger instance alias for easier access.
 */
interface Loggable {

  /**
   * The underlying logger instance.
   */
  val log: Logger

  /**
   * Log [Logger.tag].
   *
   * <h4>Default</h4>
   * The default implementation simply resolves to [Logger.tag] of instance provided in
   * [log].
   */
  val tag get() = log.tag

  /**
   * Log [Logger.value].
   *
   * <h4>Default</h4>
   * The default implementation simply resolves to [Logger.value] of instance provided in
   * [log].
   */
  val value get() = log.value

  /**
   * Get instance of [log] if [level] is provided and level is enabled.
   */
  fun getLoggerIfEnabled(level: Int?) = if (level != null && log.isEnabled(level)) log else null

}
