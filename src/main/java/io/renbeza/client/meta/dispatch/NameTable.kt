/*
 * Maps values of one type to field names read by reflection from source objects, and falls back to
 * the value's text when no name is registered.
 */
package io.renbeza.client.meta.dispatch

internal class NameTable<T>(val type: Class<T>, vararg names: Any) {

    fun nameOf(value: T?, qualify: Boolean): String? {
        val name = names[value] ?: return value?.toString()
        return if (qualify) return "$value=$name" else name
    }

    /**
     * Keep above init, because initializers run in textual order and registerNames fills this map,
     * while inside init the name refers to the vararg instead.
     */
    private val names: HashMap<T, String> = HashMap()

    init {
        for (source in names) {
            registerNames(source)
        }
    }

    fun registerNames(source: Any) {
        for (field in source::class.java.fields) {
            // short names are skipped
            if (field.name.length < 4) continue
            if (!type.isAssignableTo(field.type)) continue
            @Suppress("UNCHECKED_CAST")
            names[field.get(null) as T] = field.name
        }
    }

}
