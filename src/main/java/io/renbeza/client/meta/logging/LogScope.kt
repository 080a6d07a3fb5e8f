package io.renbeza.client.meta.logging

/**
 * Logging scope interface.
 */
interface LogScope {

  // Levels.

  /**
   * Get minimum level.
   *
   * <h4>Default</h4>
   * The default value is inferred from [range.min][range].
   */
  val minLevel get() = range.min

  /**
   * Get maximum level.
   *
   * <h4>Default</h4>
   * The default value is inferred from [range.max][range].
   */
  val maxLevel get() = range.max

  /**
   * Get the level override, or `null`.
   */
  val overrideLevel: Int? get() = null

  /**
   * Scale range (used for level semantics).
   */
  val range: LevelScale

  /**
   * Get default level (if any).
   */
  val defaultLevel: Int?

  /**
   * Tag separator.
   *
   * <h4>Default</h4>
   * The default separator is `"-"`.
   */
  val separator get() = LogConstants.separator

  // Sink.

  /**
   * Tag registry, or `null` (if none).
   */
  val sink: TagRegistry? get() = null

  // Flags and features.

  /**
   * Whether logger is in strict mode or not.
   *
   * <h4>Default</h4>
   * The default value is `true`.
   */
  val isStrict: Boolean get() = true

  /**
   * Whether logging is asynchronous or not.
   *
   * <h4>Default</h4>
   * The default implementation returns `true`.
   */
  val isAsync: Boolean get() = true

  // Active state.

  /**
   * Whether the logging is active or not.
   */
  val isActive: Boolean

  // Extensions

  /**
   * Get instanceof-checked [LogScope] extension for specified class.
   */
  operator fun <T : LogScope> get(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this) else null

  /**
   * Time source, returning `null` paired with the current wall clock time in milliseconds.
   */
  val clock: () -> Pair<Long?, Long> get() = { null to System.currentTimeMillis() }

}
