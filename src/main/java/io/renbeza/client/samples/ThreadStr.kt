/*
 * Renders a thread as its id, '=', then the thread; null gives null.
 */
package io.renbeza.client.samples

private object ThreadStr : Function1<Thread?, String?> {

    override fun invoke(thread: Thread?): String? = when {
        thread == null -> null
        else -> "${thread.id}=$thread"
    }

}
