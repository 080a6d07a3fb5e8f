/*
 * Flags for a message: strict defaults to having a type, verbose to not strict, and minLevel is
 * set only when strict.
 */
package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.intent.LogCatOptions
import io.renbeza.client.meta.logging.LevelBounds

class MessageOptions(val type: String? = null, val strict: Boolean = type != null, val lenient: Boolean = false, val verbose: Boolean = !strict, override val minLevel: Int? = if (strict) maxOf(LogCatOptions.min, LogCatOptions.max) else null) : LevelBounds
