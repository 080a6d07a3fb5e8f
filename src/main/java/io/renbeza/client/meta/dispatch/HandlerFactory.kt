/*
 * Builds a Handler by constructing a CoroutineLooperThread from the given context, dispatcher,
 * name and thread-naming flag.
 */
package io.renbeza.client.meta.dispatch

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object HandlerFactory {
    fun createHandler(
        context: CoroutineContext,
        dispatcher: CoroutineDispatcher,
        name: String,
        threadNaming: Boolean
    ): Handler = CoroutineLooperThread(context, dispatcher, name, threadNaming)
}
