/*
 * Wraps an Android LruCache behind index operators, so adding entries past capacity drops the
 * least recently used entry.
 */
package com.fenvevo.base.common.cache

import android.util.LruCache

/**
 * Capacity counts entries, since each entry has size one by default.
 */
abstract class LruCacheWrapper<T : Any, R>(capacity: Int = 10) {
    private val cache = LruCache<T, R>(capacity)

    fun evict(key: T): R? {
        return cache.remove(key)
    }

    fun evictAll() {
        cache.evictAll()
    }

    operator fun get(key: T): R? {
        return cache[key]
    }

    fun getSnapshot(): MutableMap<T, R?> {
        return cache.snapshot()
    }

    operator fun set(key: T, value: R) {
        cache.put(key, value)
    }
}
