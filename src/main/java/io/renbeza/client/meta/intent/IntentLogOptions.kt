/*
 * Bundles the mode flags, target package, permission, handler and provider for an intent-based log
 * with a wrapped LogScope. Nearly every LogScope member forwards to options, while defaultLevel
 * and isActive come from this class's own fields.
 */
package io.renbeza.client.meta.intent

import android.os.Handler
import io.renbeza.client.meta.logging.LevelScale
import io.renbeza.client.meta.logging.LogScope
import io.renbeza.client.meta.logging.Loggable
import io.renbeza.client.meta.logging.TagRegistry

/**
 * external defaults to true exactly when packageName is non-null, and baseTag defaults to the
 * provider's tag, or null when there is no provider.
 */
open class IntentLogOptions(val tag: String? = null, val sendMode: Boolean = true, val receiveMode: Boolean = false, val packageName: String? = null,
                                val external: Boolean = packageName != null, val permission: String? = null, val handler: Handler? = null,
                                val logProvider: Loggable? = null, val baseTag: String? = logProvider?.tag, val options: LogScope = LogCatOptions()) : LogScope {
  override val minLevel: Int get() = options.minLevel
  override val maxLevel: Int get() = options.maxLevel
  override val separator: String get() = options.separator
  override val sink: TagRegistry? get() = options.sink
  override val isStrict: Boolean get() = options.isStrict
  override val isAsync: Boolean get() = options.isAsync
  /**
   * level is typed Nothing?, so it can only hold null, and defaultLevel is always null.
   */
  override val defaultLevel: Int? get() = level
  override val clock: () -> Pair<Long?, Long> get() = options.clock
  final override val isActive: Boolean get() = initialized
  override val overrideLevel: Int? get() = options.overrideLevel
  override val range: LevelScale get() = options.range
  override fun <T : LogScope> get(type: Class<T>): T? = options.get(type)

  var level: Nothing? = null
  var initialized = false

  override fun toString() = "IntentLogOptions[${range.formatLevel(minLevel)}; ${range}]"
}
