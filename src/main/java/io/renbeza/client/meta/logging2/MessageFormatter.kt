package io.renbeza.client.meta.logging2

import android.content.res.Resources
import io.renbeza.client.meta.logging.Formatter
import io.renbeza.client.meta.logging.LevelBounds
import io.renbeza.client.meta.logging.LogConfig
import java.io.PrintWriter
import java.io.StringWriter
import java.util.WeakHashMap

/**
 * Message formatter and parameter converter.
 */
class MessageFormatter(val scope: LogConfig, val leveler: Leveler) {

    // cache the element formatters
    val converters: LinkedHashMap<Class<*>, Formatter?> = scope.converters.takeUnless { it.isNullOrEmpty() }?.let { LinkedHashMap(it) } ?: LinkedHashMap()

    // keep track of logged throwables to ensure they are only logged once; use weak map so entries do not keep the throwables alive
    val loggedErrors = WeakHashMap<Throwable, String>()

    /**
     * Positive results are cached only when absent, but a negative result always overwrites the
     * entry, so later lookups for this class stop at the cached null.
     */
    fun converterFor(clazz: Class<*>): Formatter? {
        // find the first element formatter in the hierarchy
        val (converter, _) = findConverterInHierarchy(clazz)
        if (converter != null) {
            // cache conversion using original clazz to ensure the same path is followed as before
            if (!converters.containsKey(clazz)) converters[clazz] = converter
        } else {
            // cache negative conversion as well now that we know the entire class hierarchy has been searched
            converters[clazz] = null
        }
        return converter
    }

    /**
     * Pass value thru the filter, if any.
     */
    fun filterValue(level: Int, value: Any?): Any? {
        when (value) {
            is LevelBounds -> {
                if (value.minLevel != null && !scope.isEnabled(value.minLevel!!.toInt(), leveler))
                    return null
                // A LevelBounds value is dropped when its maxLevel is below the scope's maxLevel.
                if (value.maxLevel != null && value.maxLevel!! < (scope.maxLevel ?: 0))
                    return null
            }
        }
        return value
    }

    /**
     * Format parameters and format final message to string.
     */
    fun formatMessage(level: Int, tag: String?, message: Any?, throwable: Throwable?, vararg args: Any?): String {
        return if (throwable == null) {
            formatFinal(level, tag, message, *args)
        } else {
            // A blank CharSequence counts as no message, so the result is the throwable
            // description alone, or "" when the throwable is filtered out.
            val hasMessage = !(message == null || message is CharSequence && message.isBlank())
            val logThrowable = filterValue(level, throwable) != null
            if (!hasMessage) {
                if (logThrowable) describeThrowable(level, tag, throwable, false) else ""
            } else {
                var text = formatFinal(level, tag, message, *args)
                text += if (logThrowable) describeThrowable(level, tag, throwable, newLine = true) else ""
                text
            }
        }
    }

    fun format2(level: Int, tag: String?, message: Any?, vararg args: Any?): String {
        // handle message
        val msg = resolveMessage(tag, message) // returns "null" when null

        // if no arguments then there's no reason to attempt any formatting
        if (args.isEmpty()) return msg

        // handle arguments
        val pp = convertArgs(level, tag, *args)

        // format the string
        try {
            // If formatting fails, the bare message is returned when maxLevel > 0; otherwise the
            // raw arguments are appended, e.g. "a %d" with "x" gives "a %d {x}".
            return java.util.Formatter(scope.locale).format(msg, *pp).toString()
        } catch (e: Throwable) {
            // mark the failure
            LogUtil.log(tag, "Message format failed: '$msg'", e, args = pp)
            // return the bare message unless the max level is 0
            if ((scope.maxLevel ?: 0) > 0) {
                return msg
            }
            // produce a string of the original parameters
        }
        return "$msg {" + (args.indices).joinToString(", ") {
            try {
                args[it].toString()
            } catch (e: Throwable) {
                LogUtil.log(tag, "Argument toString failed", e, args = args)
                "<exception>"
            }
        } + "}"
    }

    fun describeThrowable(level: Int, tag: String?, t: Throwable, newLine: Boolean = true): String {
        // return formatted error message and stack trace
        // for convenience, we only log exceptions once to avoid cluttering the logs

        loggedErrors[t]?.let {
            // return the exact representation as earlier (but add newline if necessary)
            return if (newLine) "\n" + it else it
        }
        // limit the map to save memory
        if (loggedErrors.size > 16) {
            loggedErrors.clear()
        }
        val plainText = t.toString()
        // convert using a registered converter for the throwable type, if any
        val converter = converterFor(t.javaClass)
        val msg = converter?.let { LogUtil.convert(it, scope.locale, leveler, t, level, tag, true, null) } ?: plainText
        // create the final output
        val output = "$msg [logged at ${System.currentTimeMillis()}]"
        // register
        loggedErrors[t] = output
        // render
        val sw = StringWriter()
        val writer = PrintWriter(sw, false)
        // pretend the exception was sent as the message
        if (newLine) writer.print(" \n")
        // if the converted message differs from the plain toString(), print it first
        if (msg != plainText) {
            writer.print(msg)
            // The converted text goes on its own line when newLine is set, and is followed by ": "
            // otherwise.
            if (newLine) writer.print("\n") else writer.print(": ")
        }
        // create the final stack trace
        t.printStackTrace(writer)
        writer.close()
        // render the encountered throwable
        return sw.toString()
    }

    fun formatTagged(tag: LogEntry, message: Any?, throwable: Throwable?, vararg args: Any?): String {
        return formatMessage(tag.lineNumber, tag.methodName, message, throwable, *args)
    }

    fun resolveMessage(tag: String?, message: Any?, nullString: Boolean = true): String {
        // null -> "null" (unless tagging which expects "")
        if (message == null) return if (nullString) LogUtil.NULL_TEXT else ""

        // dynamically resolve IDs to text
        if (message is Int) {
            // An Int message is treated as a resource ID. A missing ID yields "<id>", and a
            // missing application or resources falls back to the plain number.
            try {
                scope.application?.resources?.getString(message)?.also {
                    return it
                }
            } catch (e: Resources.NotFoundException) {
                LogUtil.log(tag, "Message resolve failed", e, args = arrayOf(message))
                return "<$message>"
            }
            return message.toString()
        }

        // toString() the final message
        try {
            message.toString().also {
                // Blank text is treated like null.
                return if (!it.isBlank()) it else (if (nullString) LogUtil.NULL_TEXT else "")
            }
        } catch (e: Throwable) {
            LogUtil.log(tag, "Message toString failed", e, args = arrayOf(message))
            return ""
        }
    }

    fun convertArgs(level: Int, tag: String?, vararg args: Any?): Array<Any?> {
        return Array(args.size) { index ->
            (filterValue(level, args[index]))?.let {
                // instead of converting as we prepare the arguments, convert array to list and when we have a list (or any collection) convert it to a lazy object that prints the elements as they are formatted
                if (converters.isEmpty())
                    it
                else {
                    // find item type
                    val array = if (it is Array<*>) it.asList() else it
                    // The element type comes from the first element only. An empty collection, or
                    // a null first element, uses the collection's own class.
                    val type = ((array as? Collection<*>)?.firstOrNull()?.javaClass ?: array.javaClass)
                    // find if there is a formatter registered for all elements of the collection
                    val converter = converterFor(type)
                    if (converter != null) TaggedFormatter(leveler, level, tag ?: "", converter, array)
                    else array
                }
            }
        }
    }

    //
    // Format final string
    //

    fun formatFinal(level: Int, tag: String?, message: Any?, vararg args: Any?): String {
        val text = format2(level, tag, message, *args)
        // return either unmodified string or string passed thru the scope's additional formatter
        return scope.formatter?.invoke(scope, text) ?: text
    }

    fun findConverterInHierarchy(clazz: Class<*>?): Pair<Formatter?, Boolean> {
        var type = clazz
        // The walk stops before Object, so a converter registered for Object is never found
        // through this search.
        while (type != null && Object::class.java != type) {
            // short-cut for exact match
            val fromType = converters.get(type)
            if (fromType != null) return fromType to true
            // short-cut for cached negative match
            if (converters.containsKey(type)) return null to true
            // check interfaces
            val ifaClasses = type.interfaces.filterNot { clz -> clz.name.startsWith("java") || clz.name.startsWith("android") || clz.name.startsWith("kotlin") }
            for (ifaClass in ifaClasses) {
                val pair = findConverterInHierarchy(ifaClass)
                // Only a conclusive interface result returns early, and a cached negative counts
                // as conclusive; otherwise the walk continues with the superclass.
                if (pair.second) return pair
            }
            type = type.superclass
        }
        // A false second value means the whole hierarchy was searched without any cached entry.
        return null to false
    }

    override fun toString(): String {
        return "Formatter[${System.identityHashCode(this)}; converters: ${converters.size}]"
    }
}
