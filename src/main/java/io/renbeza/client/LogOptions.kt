/*
 * Holds an optional log level, output type and deprecated directory as a value object. Equality
 * and hashing use all three fields, while the text form shows only the level and the directory.
 */
package io.renbeza.client

import java.io.File
import java.util.Objects

open class LogOptions @Deprecated(
    message = "As of 1.6.1, the use of 'dir' is deprecated",
    replaceWith = ReplaceWith("LogOptions(logLevel, outputType)")
) @JvmOverloads constructor(
    open val logLevel: Int? = null,
    open val outputType: OutputType<*>? = null,
    @Deprecated(
        message = "As of 1.6.1, the use of 'dir' is deprecated"
    )
    open val dir: File?
) {

    /**
     * Builds options without a directory by passing null for dir to the primary constructor.
     */
    @JvmOverloads
    constructor(
        logLevel: Int? = null,
        outputType: OutputType<*>? = null
    ) : this(logLevel, outputType, null)

    /**
     * Final, so subclasses cannot change equality, which must stay consistent with hashCode below
     * over the same three fields.
     */
    final override fun equals(other: Any?): Boolean {
        return other is LogOptions &&
                (if (this === other) true else
                    logLevel == other.logLevel &&
                            outputType == other.outputType &&
                            dir == other.dir)
    }

    final override fun hashCode(): Int {
        return Objects.hash(dir, logLevel, outputType)
    }

    /**
     * outputType never appears; for example, level 3 with no dir gives "3", and both null give an
     * empty string.
     */
    override fun toString(): String {
        return when {
            logLevel == null && dir == null -> ""
            logLevel == null -> dir.toString()
            dir == null -> "$logLevel"
            else -> "$logLevel - $dir"
        }
    }

}
