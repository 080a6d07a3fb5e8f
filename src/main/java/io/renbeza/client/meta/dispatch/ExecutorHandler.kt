/*
 * Runs a message's runnable on an executor instead of on the looper thread. It closes itself once
 * its executor is gone or rejects a task. Shutdown first defers to the owned-thread base class and
 * only then stops the executor.
 */
package io.renbeza.client.meta.dispatch

import android.os.Looper
import android.os.Message
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor

/**
 * A handler that dispatches runnable callbacks over an executor instead of its looper. When [close]
 * is set and the executor is an [ExecutorService], it is shut down with
 * [ExecutorService.shutdownNow] when this handler is disposed.
 */
internal class ExecutorHandler(name: String, executor: Executor, threadNaming: Boolean, close: Boolean) :
    OwnedThreadHandler(name, threadNaming) {

    private var executor: Executor? = executor
    private val shutdownOnDispose: Boolean = close
    val executorService: ExecutorService? get() = executor as? ExecutorService
    /**
     * Computed once at construction: true only for a ThreadPoolExecutor whose maximum pool size is
     * 1, and that value is what isBusy reports.
     */
    private val serial = (executorService as? ThreadPoolExecutor)?.maximumPoolSize == 1

    /**
     * Clearing the executor only after the base shutdown succeeds means a repeated call returns
     * false without touching the executor again. Any later dispatch then goes straight to close().
     */
    override fun shutdown(dump: Boolean): Boolean {
        if (!super.shutdown(dump)) return false
        if (shutdownOnDispose) executorService?.shutdownNow()
        executor = null
        return true
    }

    override fun dispatchMessage(message: Message) {
        val task = message.callback
        if (task != null) {
            val executor = executor
            if (executor != null) {
                try {
                    executor.execute(task)
                    return
                } catch (e: RejectedExecutionException) {
                    log?.log(6, e, "Executor handler dispatch exception: %s", this)
                    // A rejected task still runs, inline on the dispatching thread, and then the
                    // handler closes itself.
                    task.runSafely()
                }
            }
            // Reached when the executor was already cleared by shutdown or when it rejected the
            // task.
            close()
        } else {
            log?.log(6, "Executor handler can only dispatch runnables, not messages: %s -> %s", message, this)
        }
    }

    override val disposed: Boolean get() = super.disposed || executorService?.isShutdown == true

    override val isBusy: Boolean get() = serial

    /**
     * A handler that is not disposed is ready only when called from a thread other than its own
     * looper's.
     */
    override val isReady: Boolean
        get() = if (disposed) false else looper != Looper.myLooper()
}
