/*
 * Helpers that copy entries into LocalisedFields, read an entry's value and name, and trim text
 * while optionally keeping line breaks.
 */
@file:JvmName("MetaKeys")
@file:JvmMultifileClass

package io.renbeza.client.meta.format2

fun populate(fields: LocalisedFields, data: Map<String, LocalisedFields.LocalisedEntry>) {
    fields.putAll(data)
}

fun entryValue(entry: LocalisedFields.LocalisedEntry) = entry.value

fun entryLabel(entry: LocalisedFields.LocalisedEntry) = entry.name

// With keepNewLines only spaces are removed from both ends, so line breaks stay.
fun String.trim(keepNewLines: Boolean): String {
    if (keepNewLines) {
        var start = 0
        var end = length - 1
        var done = false
        // Scans forward past leading spaces, then backward from the end; "  a\n " gives start 2,
        // end 3 and "a\n", while all spaces leave start past end and an empty result.
        while (start <= end) {
            val removable: Boolean = this[if (!done) start else end] == ' '
            if (!done) {
                if (!removable) done = true else start++
            } else {
                if (!removable) break
                end--
            }
        }
        return subSequence(start, end + 1).toString()
    } else {
        // The standard trim removes every whitespace character, line breaks and tabs included.
        return trim().toString()
    }
}
