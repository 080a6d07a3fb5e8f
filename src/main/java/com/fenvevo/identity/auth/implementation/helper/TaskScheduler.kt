/*
 * Runs a block once on the given ScheduledExecutorService after a delay in milliseconds, and
 * returns the future so the caller can cancel it.
 */
package com.fenvevo.identity.auth.implementation.helper

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class TaskScheduler(
    private val executor: ScheduledExecutorService
) {

    fun schedule(delay: Long, block: () -> Unit): ScheduledFuture<*> {
        return executor.schedule(block, delay, TimeUnit.MILLISECONDS)
    }
}
