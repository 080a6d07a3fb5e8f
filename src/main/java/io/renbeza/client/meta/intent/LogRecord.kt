/*
 * Adds a logging scope, tag and named-value map to Message2, passing message, args and throwable
 * to its constructor.
 */
package io.renbeza.client.meta.intent

import io.renbeza.client.meta.intent.Message2
import io.renbeza.client.meta.logging.LogConfig
import io.renbeza.client.meta.logging.LogTag
class LogRecord(

    val scope: LogConfig,

    val tag: LogTag,

    message: String?,

    throwable: Throwable?,

    args: Array<out Any?>,

    val values: Map<String, Any>

) : Message2(message, args, throwable)
