/*
 * Renders a handler as its looper thread id, '=', then the handler; null gives null.
 */
package io.renbeza.client.samples

import android.os.Handler

private object HandlerStr : Function1<Handler?, String?> {

    override fun invoke(handler: Handler?): String? = when {
        handler == null -> null
        else -> "${handler.looper.thread.id}=$handler"
    }

}
