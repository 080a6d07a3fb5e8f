/*
 * Builds logger tags from a base tag and a separator-split tag, and caches every result in a
 * concurrent map. A tag registered directly is returned as given, without building. A part that
 * contains capitals is reduced to those capitals in lowercase.
 */
package io.renbeza.client.meta.logging

import java.util.concurrent.ConcurrentHashMap

class TagRegistry {
    private val tagCache: MutableMap<String, String> = ConcurrentHashMap(6)

    fun register(tag: String, qualified: String) {
        tagCache[tag] = qualified
    }

    fun buildTag(baseTag: String, tag: String?, tagSeparator: String = "-"): String {
        if (tag == null) return baseTag
        if (tag.isBlank()) return baseTag
        val cached = tagCache[tag]
        if (cached != null) return cached
        // NUL separators keep different base, separator and tag combinations apart.
        val cacheKey = "$baseTag\u0000$tagSeparator\u0000$tag"
        val built = tagCache[cacheKey]
        if (built != null) return built

        val result =     try{
            var className = baseTag
            val trimmed = tag.split(tagSeparator)
            for (s in trimmed) {
                if (className.isNotEmpty()) {
                    className += tagSeparator
                }
                // Example: base "app" and tag "MyView-net" give "app-mv-net". "MyView" keeps only
                // m and v, and "net" has no capitals, so it is kept whole. An empty base gets no
                // leading separator.
                var hadCap = false
                for (c in s) {

                    if (Character.isUpperCase(c)) {
                        hadCap = true
                        className += Character.toLowerCase(c)
                    }
                }
                if (!hadCap) {
                    className += s
                }
            }
            className
        }
        catch (_: Exception){
            "$baseTag$tagSeparator$tag"
        }
        // Keyed by baseTag, separator and tag together, so each combination is cached on its own.
        tagCache[cacheKey] = result
        return result
    }

    fun buildDefaultTag(baseTag: String, tag: String) =
        buildTag(baseTag, tag)

    override fun toString(): String {
        return tagCache.toString()
    }

}
