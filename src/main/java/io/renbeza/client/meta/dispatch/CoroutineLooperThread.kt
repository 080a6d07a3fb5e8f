/*
 * Runs each posted message's Runnable through a coroutine dispatcher in the stored context, not
 * directly on the looper. A successful parent shutdown clears the context and dispatcher. After
 * that, any further message closes the handler. If dispatch throws, the error is logged, the
 * callback runs inline and the handler closes.
 */
package io.renbeza.client.meta.dispatch

import android.os.Looper
import android.os.Message
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class CoroutineLooperThread(context: CoroutineContext, dispatcher: CoroutineDispatcher, name: String, threadNaming: Boolean) : OwnedThreadHandler(name, threadNaming) {

    var context: CoroutineContext? = null

    var dispatcher: CoroutineDispatcher? = null

    var quitting = false

    init {
        this.context = context
        this.dispatcher = dispatcher
    }

    override fun shutdown(dump: Boolean): Boolean {
        return if (super.shutdown(dump)) {
            context = null
            dispatcher = null
            true
        } else {
            false
        }
    }

    override fun dispatchMessage(message: Message) {
        val r = message.callback
        // Fields are read once into locals so the null check and the dispatch use the same values
        // even if shutdown clears them meanwhile.
        val ctx = context
        val dsp = dispatcher
        // Closes the handler for a message without a callback, or for one that arrives after
        // shutdown.
        if (r == null || ctx == null || dsp == null) {
            close()
        } else {
            try {
                dsp.dispatch(ctx, r)
            } catch (e: Exception) {
                // run the callback directly and give up the handler
                log?.withLevel(Log.ERROR, e, "Coroutine handler dispatch exception: %s", this)
                r.runSafely()
                close()
            }
        }
    }

    override val isBusy: Boolean
        get() = quitting

    /**
     * Ready only while not disposed and while the caller is not already on this handler's looper
     * thread.
     */
    override val isReady: Boolean
        get() = !disposed && looper != Looper.myLooper()

}
