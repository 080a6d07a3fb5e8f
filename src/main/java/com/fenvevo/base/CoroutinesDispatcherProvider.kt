package com.fenvevo.base

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * This class is used to provide the [CoroutineDispatcher]s to coroutine scopes.
 * It is useful for testing purposes to be able to fake the [CoroutineDispatcher].
 *
 * The constructor is annotated with [Inject], so the provider can be injected in other classes.
 *
 * @see[Dispatchers]
 */
open class CoroutinesDispatcherProvider @Inject constructor() {
    /**
     * All three are open so tests can override them with test dispatchers.
     */
    open val default: CoroutineDispatcher = Dispatchers.Default
    open val io: CoroutineDispatcher = Dispatchers.IO
    /**
     * Main.immediate runs the work straight away when already on the main thread, instead of
     * posting it again.
     */
    open val main: CoroutineDispatcher = Dispatchers.Main.immediate
}
