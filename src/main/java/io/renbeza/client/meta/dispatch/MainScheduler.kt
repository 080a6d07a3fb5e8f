/*
 * Posts blocks to the main looper through one lazily created ThreadHandler. invoke and schedule
 * return the posted Runnable so that cancel can remove it later. removeTasks drops messages tagged
 * with the thread name, and cancelAll calls shutdown(false) on the handler.
 */
package io.renbeza.client.meta.dispatch

import android.os.Looper
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.Named
import io.renbeza.client.meta.process.postDelayedLogged
import kotlin.LazyThreadSafetyMode

object MainScheduler : Named {

    const val THREAD_NAME = "main"

    /**
     * PUBLICATION lets racing threads each compute the id and keeps the first value stored, which
     * is harmless because every thread reads the same main looper thread.
     */
    val mainThreadId by lazy(LazyThreadSafetyMode.PUBLICATION) { Looper.getMainLooper().thread.id }
    val handler by lazy { ThreadHandler(THREAD_NAME, Looper.getMainLooper(), threadNaming = false, close = false) }

    override val name get() = THREAD_NAME

    fun removeTasks() {
        handler.removeCallbacksAndMessages(THREAD_NAME)
    }

    fun cancelAll() {
        handler.shutdown(false)
    }

    fun cancel(task: Runnable) {
        handler.removeCallbacksAndMessages(task)
    }

    fun schedule(delay: Long?, log: Logger? = null, name: String? = null, block: () -> Unit) = invoke(delay, log, name, block)

    operator fun invoke(delay: Long?, log: Logger? = null, name: String? = null, block: () -> Unit): Runnable? {
        return when  {
            // A null or negative delay posts nothing and returns null, so the caller gets no task
            // to cancel.
            delay == null -> null
            delay < 0 -> null
            else -> handler.postDelayedLogged(delay, log, name, block = block)
        }
    }

    override fun toString(): String {
        return MainScheduler.THREAD_NAME
    }
}
