package io.renbeza.client.meta.process

import java.util.Locale

/** Default delimiter for [joinWith] and [splitPadded]. */
const val DELIMITER = "|¤|"

/** The unqualified name of the class, see [simpleNameOf], or of [Named.name] if implemented. */
fun Any?.nameOf(): String =
    if (this is Named) name else this.simpleNameOf()

/** The unqualified name of the class, excluding a common "Impl" postfix. */
fun Any?.simpleNameOf(): String {
    var name = when (this) {
        null -> return ""
        is Class<*> -> simpleName
        else -> javaClass.simpleName
    }
    // Names shorter than three characters describe as an empty string; otherwise "PaymentImpl"
    // becomes "Payment".
    return if (name.length < 3) "" else
        when {
            name.endsWith("Impl") -> name.dropLast(4)
            name.isEmpty() -> if (javaClass.superclass != null) {
                javaClass.superclass.simpleNameOf()
            } else name
            else -> name
        }
}

/** Describes an object. */
internal fun Any?.describeObject(base: String, title: String?, vararg args: Any?, alert: Boolean = false): String {

    if (this == null) return "<null>"

    val disposed = (this as? Disposable)?.disposed ?: false
    val error = alert || disposed || this is Error

    val text = StringBuilder(base)

    text.append(if(error) "<[" else "[")

    if (disposed) text.append("!")

    // The identity hash separates instances even when equals and hashCode are overridden.
    text.append("${System.identityHashCode(this)}")

    if (!title.isNullOrBlank() && title != base) text.append("; ${title}")

    args.forEach { arg ->
        val value = when {
            arg == null -> null
            arg is CharSequence -> if (arg.isBlank()) null else arg
            // A collection or map whose toString fails is left out, so one argument cannot break
            // the whole description.
            arg is Collection<*> || arg is Map<*, *> -> try {
                arg.toString()
            } catch (err: Throwable) {
                null
            }
            else -> arg.toString().takeUnless {
                // Skips the text an uninitialized Kotlin Lazy prints, so describing never shows a
                // placeholder as a value.
                it.contains("Lazy value not")
            }
        }
        if (value != null) text.append("; $value")
    }

    text.append(if(error) "]>" else "]")

    return text.toString()
}

/** Describes an object. */
internal fun Any?.describe(name: String?, vararg args: Any?, alert: Boolean = false): String = describeObject(
    simpleNameOf(), name, *args, alert = alert
)

/** Describes an object. */
internal fun Any?.describeArgs(vararg args: Any?, alert: Boolean = false): String =
    describe(nameOf(), *args, alert = alert)

/** Name or string value with its first character in title case, optionally lowercased first. */
fun<T : Any> T.toTitleCase(locale: Locale, lowercase: Boolean? = null): String {

    // Named values keep their case unless lowercase is true; other non-String values are
    // lowercased by default.
    var (name, lower) = when (this) {
        is Named -> Pair(this.name, lowercase == true)
        else -> Pair(toString(), lowercase ?: this !is String)
    }

    if (lower) name = name.lowercase(locale)

    return if (name.isEmpty()) name else (if (name[0].isLowerCase()) name[0].titlecase(
        locale
    ) else name[0].toString()) + name.substring(1)
}

/** Joins the arguments with [delimiter], using an empty string for null or failing values. */
fun joinWith(args: Array<out Any?>, delimiter: String = DELIMITER): String {
    return args.joinToString(delimiter) {
        try {
            it?.toString()
        } catch (err: Exception) {
            null
        } ?: ""
    }
}

/** Splits into exactly [size] parts, padding with nulls when there are fewer. */
fun CharSequence?.splitPadded(size: Int, delimiter: String = DELIMITER, ignoreCase: Boolean = false): List<String?> {

    // Split rejects a negative limit and treats zero as unlimited, so non-positive sizes stop
    // here.
    if (size <= 0) return emptyList()

    // The limit keeps extra delimiters in the last part: "a|¤|b|¤|c" with size 2 gives ["a",
    // "b|¤|c"].
    val parts = this?.split(delimiter, limit = size, ignoreCase = ignoreCase)
    if (parts?.size == size) return parts

    val rest = mutableListOf<String?>()
    parts?.let { rest.addAll(it) }
    // A null receiver gives all nulls, and "a" with size 3 gives ["a", null, null].
    while (rest.size < size) rest.add(null)

    return rest
}
