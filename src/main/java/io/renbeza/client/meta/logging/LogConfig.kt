package io.renbeza.client.meta.logging

import android.app.Application
import java.util.Locale

/**
 * Logger configurator interface.
 */
interface LogConfig : LevelBounds {

  /**
   * Dispose instance.
   */
  fun dispose()

  /**
   * Whether instance is disposed or not.
   */
  val disposed: Boolean

  /**
   * Get instance (if any) of specified type.
   */
  operator fun <T : Any> get(type: Class<T>): T? = null

  // Extensions.

  /**
   * Application context (if any).
   */
  val application: Application?
    get() = null

  /**
   * Default locale.
   */
  val locale:Locale
    get() = Locale.US

  // Formatting.

  /**
   * Minimum level (if any, otherwise leveling is elsewhere).
   *
   * <h4>Inference</h4>
   * The default implementation returns the value of [levelable]. When no value is provided
   * it means the minimum level is either inferred by other means or system default.
   */
  override val minLevel: Int?
    get() = levelable?.value

  /**
   * Maximum level (if any, otherwise leveling is elsewhere).
   *
   * <h4>Default</h4>
   * The default implementation returns `1`.
   */
  override val maxLevel: Int?
    get() = 1

  /**
   * Decide on whether a [level] is loggable by this instance's levelable or the given [levelable].
   *
   * <h3>Resolution</h3>
   * The default implementation is:
   *
   * - Resolve this instance's levelable (if any).
   * - Otherwise use the given [levelable].
   * - Forward call to the resolved levelable.
   */
  fun isEnabled(level: Int, levelable: Levelable): Boolean {
    // This config's levelable takes precedence whenever it is non-null, and the given levelable is
    // then never consulted, even if it would answer differently. For example, if this levelable
    // rejects level 3, the result is false although the argument might accept it. The argument is
    // used only when this config has no levelable, which is the default case.
    return this.levelable?.isEnabled(level) ?: levelable.isEnabled(level)
  }

  /**
   * Levelable (if any).
   */
  val levelable: Levelable? get() = null

  /**
   * Formatter (if any).
   */
  val formatter: ((LogConfig, String) -> String)? get() = null

  /**
   * Converters from a class to formatter.
   */
  val converters: Map<Class<*>, Formatter>? get() = null

  /**
   * Create copy with [converters].
   *
   * If the [LogConfig] implementation is immutable, this method should simply return a
   * copy of itself with [converters] replaced. If the implementation is mutable, then this
   * method should return itself.
   */
  fun withConverters(converters: Map<Class<*>, Formatter>): LogConfig

}
