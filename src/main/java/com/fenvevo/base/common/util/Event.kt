package com.fenvevo.base.common.util

/** A value for a LiveData that must be handled once, e.g. a navigation. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** The content the first time, null afterwards. */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
