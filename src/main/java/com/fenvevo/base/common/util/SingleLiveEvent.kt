package com.fenvevo.base.common.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * notifications.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update can be
 * emitted if the observer is active. This LiveData only calls the observable if there's an explicit
 * call to setValue() or call().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by setValue and cleared by the first wrapped observer that sees it, so with several
     * observers only one receives each value.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Notify that the event occurred.
     */
    @MainThread
    fun call() {
        // Observers receive null here, so T must tolerate null.
        this.value = null
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(
            owner,
            Observer<T> { t ->
                if (pending.compareAndSet(true, false)) {
                    // A value replayed on reactivation, such as after rotation, is dropped because
                    // the flag was already cleared.
                    observer.onChanged(t)
                }
            }
        )
    }

    @MainThread
    override fun setValue(t: T?) {
        // Raised before super.setValue, which dispatches synchronously to active observers that
        // check this flag.
        pending.set(true)
        super.setValue(t)
    }
}
