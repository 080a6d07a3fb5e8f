package io.renbeza.client.meta.logging

import java.io.BufferedWriter

private val ESCAPES = arrayOfNulls<String>(128).apply {
    for (i in 0..31) {
        this[i] = String.format("\\u%04x", i)
    }
    // Exceptions to the uXXXX escaping pattern enumerated by RFC 4627.
    this['"'.code] = "\\\""
    this['\\'.code] = "\\\\"
    this['\t'.code] = "\\t"
    this['\b'.code] = "\\b"
    this['\n'.code] = "\\n"
    this['\r'.code] = "\\r"
}

/**
 * Returns a JSON string literal. Text already wrapped in braces is returned as is, so "{a}" is
 * emitted raw rather than quoted.
 */
fun CharSequence.quote(): String {

    if (isJsonObject()) return this.toString()

    val length = this.length
    val out = StringBuilder("\"")

    // start marks the first character not yet copied, so each unescaped run is appended in one
    // call.
    var start = 0
    for (i in 0..<length) {
        val c = get(i)

        /*
         * From RFC 4627, "All Unicode characters may be placed within the
         * quotation marks except for the characters that must be escaped:
         * quotation mark, reverse solidus, and the control characters
         * (U+0000 through U+001F)."
         */
        val escape: String? = if (c.code < 0x80) {
            // Characters from U+0080 up pass through unchanged, except U+2028 and U+2029, which
            // are escaped as well.
            ESCAPES[c.code]
        } else if (c.code == 0x2028) {
            "\\u2028"
        } else if (c.code == 0x2029) {
            "\\u2029"
        } else {
            null
        }

        if (escape != null) {
            if (start < i) out.append(this, start, i)
            out.append(escape)
            start = i + 1
        }
    }
    if (start < length) out.append(this, start, length)
    return out.append("\"").toString()
}

/**
 * Null values are skipped entirely. A comma is added only once the builder holds more than one
 * character, which assumes it starts with "{".
 */
fun StringBuilder.appendField(name: String, value: Any?): StringBuilder {
    if (value == null) return this
    if (length > 1) append(",")
    append("\"").append(name).append("\":")
    if (value is CharSequence) {
        append(value.quote())
    }
    else{
        append(value)
    }
    return this
}

/**
 * Same escaping as quote(), but streamed straight to the writer.
 */
fun String.writeQuoted(out: BufferedWriter) {
    val length = length
    if(isJsonObject()) {
        out.write(this, 0, length)
        return
    }
    out.write("\"")
    var start = 0
    for (i in 0..<length) {
        val c = get(i)

        /*
         * From RFC 4627, "All Unicode characters may be placed within the
         * quotation marks except for the characters that must be escaped:
         * quotation mark, reverse solidus, and the control characters
         * (U+0000 through U+001F)."
         */
        val escape: String? = if (c.code < 0x80) {
            ESCAPES[c.code]
        } else if (c.code == 0x2028) {
            "\\u2028"
        } else if (c.code == 0x2029) {
            "\\u2029"
        } else {
            null
        }

        if (escape != null) {
            // write takes an offset and a count, not an end index.
            if (start < i) out.write(this, start, i - start)
            out.write(escape)
            start = i + 1
        }
    }
    if (start < length) out.write(this, start, length - start)
    out.write("\"")
}

/**
 * Only the first and last characters are checked; the contents are not validated as JSON.
 */
fun Any?.isJsonObject(): Boolean =
    this is CharSequence &&
        isNotEmpty() &&
        get(0) == '{' &&
        get(length - 1) == '}'
