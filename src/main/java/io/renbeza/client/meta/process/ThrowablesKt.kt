/*
 * Rewrites exception stack traces. Frames without a usable line number are dropped, and runs of
 * frames whose class starts with a filter prefix are folded into one synthetic frame that carries
 * the marker line number id. A first frame already carrying id marks a trace as rewritten, so it
 * is left alone, and causes can be processed recursively. Small helpers search cause chains and
 * run blocks that turn any thrown Throwable into null, optionally logging it.
 */
package io.renbeza.client.meta.process

import io.renbeza.client.meta.logging.Logger

internal fun <T : Throwable> filterStackTrace(
    throwable: T,
    id: Int,
    element: StackTraceElement?,
    filters: Array<out String>,
    initCause: Boolean
): T {
    try {
        val elements = throwable.stackTrace
        val size = elements.size
        // Skip traces whose first element already has the given line number
        if (size == 0 || elements[0].lineNumber != id) {
            val newTrace = mutableListOf<StackTraceElement>()
            if (element != null) {
                newTrace.add(element)
            }
            throwable.stackTrace = collapseFrames(elements, id, size, filters, newTrace).toTypedArray()
        }
    } catch (ignored: Throwable) {
        // Ignore failures while rewriting the stack trace
    }
    if (initCause) {
        throwable.cause?.let {
            // Causes get no prepended element, and the recursion continues down the whole cause
            // chain.
            filterStackTrace(it, id, null, filters, true)
        }
    }
    return throwable
}

internal fun <T : Throwable> filterStackTrace(
    throwable: T,
    element: StackTraceElement,
    filters: Array<out String>,
    initCause: Boolean = true
): T {
    // The element's own line number becomes id, so once prepended it marks the rewritten trace as
    // already done.
    return filterStackTrace(throwable, element.lineNumber, element, filters, initCause)
}

internal fun filterElements(
    source: Array<StackTraceElement>,
    id: Int,
    size: Int,
    filters: Array<out String>,
    newTrace: MutableList<StackTraceElement>
): List<StackTraceElement> {
    return collapseFrames(source, id, size, filters, newTrace)
}

internal fun Throwable?.hasCauseOfType(type: Class<out Throwable>): Boolean {
    return this?.findCause(type) != null
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Throwable?.findCause(type: Class<T>): T? {
    if (this == null) {
        return null
    }
    if (type.isInstance(this)) {
        return this as T
    }
    // The receiver itself was checked above; this walks its causes until one matches or the chain
    // ends.
    var cause: Throwable = this
    while (true) {
        cause = cause.cause ?: return null
        if (type.isInstance(cause)) {
            return cause as T
        }
    }
}

internal inline fun <T, R> T.runOrNull(block: T.() -> R): R? {
    return try {
        // A null result can mean a null receiver, a thrown Throwable or a block that returned
        // null.
        if (this != null) block(this) else null
    } catch (ignored: Throwable) {
        null
    }
}

internal inline fun <T, R> T.runOrLog(log: Logger?, block: T.() -> R): R? {
    return try {
        if (this != null) block(this) else null
    } catch (ex: Throwable) {
        // Logged at level 5 with the exception attached.
        log?.log(5, ex, "__fbf793b9d75b111571cbdf8e1b1f8d1ece8102f3d56352397f1b8835e44eb35b__%s", ex.toString())
        null
    }
}

internal fun <T : Throwable> T.initCauseSafely(cause: Throwable?): T {
    if (cause == null) return this
    // initCause throws if a cause is already set or the cause is the throwable itself; such
    // failures are ignored.
    runOrNull {
        initCause(cause)
    }
    return this
}

internal fun skipFramesWithPrefix(
    elements: Array<StackTraceElement>,
    filter: String,
    startAt: Int,
    endAt: Int
): Int {
    // Returns the index of the first frame after startAt not matching filter, or endAt. Example:
    // startAt 2, frames 3 and 4 match, frame 5 doesn't, giving 5.
    var index = startAt + 1
    while (index < endAt) {
        val element = elements[index]
        if (element.className.startsWith(filter)) {
            index++
        } else {
            break
        }
    }
    return index
}

internal fun collapseFrames(
    elements: Array<StackTraceElement>,
    id: Int,
    endAt: Int,
    filters: Array<out String>,
    newTrace: MutableList<StackTraceElement>
): MutableList<StackTraceElement> {
    var i = 0
    while (i < endAt) {
        var element = elements[i]
        // Frames with line numbers of 1 or below are dropped unless native or carrying id.
        if (element.lineNumber == id || element.lineNumber > 1 || element.isNativeMethod) {
            // Keep the marker line, real line numbers and native frames
            if (element.lineNumber != id) {
                // Find consecutive frames of the filtered classes and fold them
                filters@ for (prefix in filters) {
                    if (element.className.startsWith(prefix)) {
                        // separate is the last index of the run. Example: frames 2 to 5 match and
                        // frame 6 doesn't, so separate is 5, framesCount is 3, and frames 3 to 5
                        // become one "3 lines" frame.
                        val separate = skipFramesWithPrefix(elements, prefix, i, endAt) - 1
                        when (val framesCount = separate - i) {
                            1 -> {
                                // Two frames, no need to fold
                                newTrace.add(element)
                                // Keep the last frame of the run
                                element = elements[separate]
                                // The run's second frame is added below without the line-number
                                // check.
                                i = separate
                            }

                            0 -> {
                                // Continue normal processing
                            }

                            else -> {
                                // Fold multiple lines into a single one
                                newTrace.add(element)
                                element = StackTraceElement(prefix, "..", "$framesCount lines", id)
                                // The loop's increment then resumes after the run; inner frames
                                // are never checked.
                                i = separate
                            }
                        }
                        // Only the first matching prefix is applied.
                        break@filters
                    }
                }
            }
            newTrace.add(element)
        }
        // Else skip frames without a usable line number
        i++
    }
    return newTrace
}
