/*
 * Supplies default, IO and main coroutine dispatchers through open properties that a subclass can
 * replace.
 */
package com.fenvevo.identity.auth.implementation.helper

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CoroutinesDispatcherProvider @Inject constructor() {
    open val default: CoroutineDispatcher = Dispatchers.Default
    open val io: CoroutineDispatcher = Dispatchers.IO
    /**
     * The immediate variant skips re-dispatch when already on the main thread.
     */
    open val main: CoroutineDispatcher = Dispatchers.Main.immediate
}
