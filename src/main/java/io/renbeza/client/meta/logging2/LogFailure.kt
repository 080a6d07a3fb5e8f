/*
 * Wraps a log message, its arguments and an optional throwable so they can be sent between
 * processes through an Android Parcel. writeToParcel turns everything into strings: the message,
 * each argument's toString, and the throwable's class name, message and stack frames.
 * createFromParcel reads these back in the same order and builds a RemoteThrowable, parsing the
 * frame strings back into StackTraceElements, so arguments come back as strings.
 */
package io.renbeza.client.meta.logging2

import android.os.Parcel
import android.os.Parcelable

open class LogFailure(
    message: String? = null,
    override val args: Array<out Any?>,
    override val throwable: Throwable? = null
) : io.renbeza.client.meta.logging.LogMessage,
    Parcelable {

    /**
     * A null message is stored as the text "null", so message itself is never null.
     */
    override val message: String = message ?: "null"

    constructor(message: String?, throwable: Throwable? = null) : this(message, arrayOf<Any?>(), throwable)

    override fun equals(other: Any?): Boolean {
        if (other !is LogFailure) return false
        if (this === other) return true
        // Args are compared element by element; hashCode uses only message, which stays consistent
        // because equal objects share the same message.
        return message == other.message && throwable == other.throwable && args.contentEquals(other.args)
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return message
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(message)
        // Null arguments are written as null entries in the string array.
        writeStringArray(args.map { it?.toString() }.toTypedArray())
        writeString(throwable?.javaClass?.name)
        writeString(throwable?.message)
        writeStringArray(throwable?.stackTrace?.map(StackTraceElement::toString)?.toTypedArray() ?: emptyArray())
    }

    companion object CREATOR : Parcelable.Creator<LogFailure> {

        /**
         * Example: "a.b.C.run(C.kt:42)" gives class "a.b.C", method "run" and location "C.kt:42",
         * which LOCATION_PATTERN splits into "C.kt" and 42.
         */
        private val METHOD_PATTERN = "^(.+)\\.([^.]+)\\((.+)\\)$".toRegex()
        private val LOCATION_PATTERN = "^([^:]+):(\\d+)$".toRegex()

        override fun createFromParcel(parcel: Parcel): LogFailure = with(parcel) {
            val message = readString()
            val args = createStringArray()
            val throwableTypeName = readString()
            val throwableMessage = readString()
            val stackTraceStrings = createStringArray()
            // The throwable is rebuilt only if both its type name and message were written, so a
            // throwable with a null message is lost on the way.
            val throwable = if (throwableTypeName == null || throwableMessage == null) null else RemoteThrowable(throwableMessage, throwableTypeName).apply {
                val stackTraceElements = mutableListOf<StackTraceElement>()
                // The remote stack trace only replaces the local one when there is something to parse
                if (!stackTraceStrings.isNullOrEmpty()) {
                    stackTraceStrings.forEach { trace ->
                        try {
                            // A frame that does not match METHOD_PATTERN is skipped, and so is one
                            // whose line number fails toInt.
                            METHOD_PATTERN.find(trace)?.groupValues?.let { (_, klass, method, location) ->
                                val filename: String
                                val lineNumber: Int
                                val src = LOCATION_PATTERN.find(location)?.groupValues
                                if (src == null) {
                                    filename = location
                                    // Per StackTraceElement, -2 marks a native method; other
                                    // locations that don't parse, such as "Unknown Source", get
                                    // -1.
                                    lineNumber = if (location.contains("Native")) -2 else -1
                                } else {
                                    filename = src[1]
                                    lineNumber = src[2].toInt()
                                }
                                stackTraceElements.add(StackTraceElement(klass, method, filename, lineNumber))
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    stackTrace = stackTraceElements.toTypedArray()
                }
            }
            LogFailure(message, args ?: arrayOf(), throwable)
        }

        override fun newArray(size: Int): Array<LogFailure?> = arrayOfNulls(size)

        private class RemoteThrowable(private val detail: String?, private val typeName: String?) : Exception(detail) {
            override fun toString(): String {
                return "$typeName: $detail"
            }
        }

    }

}
