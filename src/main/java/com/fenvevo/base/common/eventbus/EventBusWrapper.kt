/*
 * Wraps an injected greenrobot EventBus and logs each call before delegating to it: posting,
 * sticky events, and registering or unregistering subscribers. On creation the wrapper registers
 * itself, so its own subscriber method logs events posted on the bus. A suspend helper registers a
 * temporary listener and returns the first event whose class matches one of the given classes, or
 * null after a timeout.
 */
package com.fenvevo.base.common.eventbus

import com.fenvevo.android.logging.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Singleton
@Deprecated("EventBus is a legacy way to communicate, new usages should be avoided")
class EventBusWrapper @Inject constructor(
    private val eventBus: EventBus,
) {

    init {
        Log.d("Initializing with eventBus=$eventBus")
        // Registering here lets logEvent receive posted events for as long as this singleton
        // lives.
        eventBus.register(this)
    }

    fun <T> getStickyEvent(eventClass: Class<T>): T? {
        Log.d("getStickyEvent() called with: eventClass = $eventClass")
        return eventBus.getStickyEvent(eventClass)
    }

    fun isRegistered(subscriber: Any): Boolean {
        return eventBus.isRegistered(subscriber).also { isRegistered ->
            Log.v("$subscriber is registered = $isRegistered")
        }
    }

    /**
     * ASYNC delivery runs the logging on a background thread, so the poster is not held up by it.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun logEvent(event: Any) {
        Log.d("${event.javaClass.simpleName} event posted, details: $event")
    }

    fun postEvent(event: Any) {
        Log.d("postEvent() called with: event = $event")
        eventBus.post(event)
    }

    fun postStickyEvent(event: Any) {
        Log.d("postStickyEvent() called with: event = $event")
        eventBus.postSticky(event)
    }

    fun register(subscriber: Any) {
        Log.d("register() called with: subscriber = $subscriber")
        eventBus.register(subscriber)
    }

    fun removeAllStickyEvents() {
        Log.d("removeAllStickyEvents() called")
        eventBus.removeAllStickyEvents()
    }

    fun removeStickyEvent(event: Any) {
        Log.d("removeStickyEvent() called with: event = $event")
        eventBus.removeStickyEvent(event)
    }

    fun unregister(subscriber: Any) {
        Log.d("unregister() called with: subscriber = $subscriber")
        eventBus.unregister(subscriber)
    }

    /**
     * The function will return immediately after any of the events has arrived AND will leave the event bus after this is done.
     *
     * @return null if timed out.
     */
    suspend fun waitForOneOffEventsWithTimeout(
        timeout: Long,
        vararg classes: Class<*>,
    ): Any? {
        // This is kept outside the timeout block so the timeout branch below can still reach the
        // listener and unregister it.
        var listener: Any? = null
        return withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<Any?> { continuation ->
                val listenerObject = object {

                    // MAIN delivery means the matching check and the resume both run on the main
                    // thread.
                    @Subscribe(threadMode = ThreadMode.MAIN)
                    @Suppress("UNUSED")
                    fun onEvent(event: Any) {
                        // Only the event's exact runtime class is tested, so a subclass of a
                        // listed class does not match.
                        if (event.javaClass in classes) {
                            // Unregistering before resuming stops later events from reaching a
                            // continuation that has already resumed.
                            unregister(this)
                            continuation.resume(event)
                        }
                    }
                }
                listener = listenerObject
                register(listenerObject)
                continuation.invokeOnCancellation {
                    unregister(listenerObject)
                    continuation.resume(null)
                }
            }
        } ?: run {
            // A null result here means the timeout expired, because a matched event is never null.
            listener?.let { unregister(it) }
            null
        }
    }
}
