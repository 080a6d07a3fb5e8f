/*
 * Registers itself for the application's activity lifecycle and component callbacks when
 * constructed, then keeps a weak reference to the most recently resumed activity along with two
 * timestamps. Pause, stop and destroy events for that activity drop it. Each resume or drop
 * recomputes resumed and pushes the new value to the registered observers, which unsubscribe
 * themselves by returning true. Trim-memory events may notify the client manager, and dispose
 * unregisters both callback sets.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.process.describeArgs
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.res.Configuration
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Tracks app-level resumed state via ActivityLifecycleCallbacks and
 * ComponentCallbacks2. Maintains a set of observers notified on
 * resumed state changes.
 */
class ActivityTracker(
    private val client: RenbezaClient,
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks2, ClearableDisposable {

    private val options = client.clientOptions
    private val application = options.application

    /**
     * Each observer receives (resumed, disposing, initial) and returns true to be removed. The
     * concurrent set tolerates removals made while notifyObservers walks its snapshot.
     */
    private val observers: MutableSet<(
        resumed: Boolean?,
        disposing: Boolean?,
        initial: Boolean?
    ) -> Boolean> = Collections.newSetFromMap(ConcurrentHashMap())

    override var disposed: Boolean = false
        private set

    /**
     * Held weakly so the tracker does not keep an activity alive. Read through activity, which
     * yields null once the activity is collected or the reference is cleared.
     */
    @Volatile
    private var activityRef: WeakReference<Activity>? = null

    @Volatile
    var resumedAt: Long? = null


    /**
     * Null until the first resume, pause, stop or destroy event, and while it is null, resumed
     * defers to options.resumed. This class only ever assigns non-null values here, so once set it
     * stays set.
     */
    @Volatile
    var pausedAt: Long? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    internal val activity: Activity?
        get() = activityRef?.get()

    internal val componentName: ComponentName?
        get() = activity?.componentName

    /**
     * Example: before any event, options.resumed is returned. After a first resume, pausedAt
     * equals resumedAt and the result is true. After that activity pauses, resumedAt is null and
     * the result is false.
     */
    internal val resumed: Boolean?
        get() = when (pausedAt) {
            null -> options.resumed
            else -> resumedAt != null
        }

    internal fun describeResumed(resumed: Boolean? = this.resumed): String =
        when (resumed) {
            null -> "?"
            true -> "F"
            else -> "B"
        }

    /**
     * Delivers the current state once with initial = true. An observer that returns true is
     * finished and never stored, and the call returns false; otherwise the observer is added and
     * the call returns true.
     */
    internal fun addObserver(observer: (
        resumed: Boolean?,
        disposing: Boolean?,
        initial: Boolean?
    ) -> Boolean) = resumed.let { resumed ->
        if (!notifyObserver(observer, resumed, false, initial = true)) {
            observers.add(observer)
            true
        } else {
            false
        }
    }

    internal fun removeObserver(observer: (
        resumed: Boolean?,
        disposing: Boolean?,
        initial: Boolean?
    ) -> Boolean, emit: Boolean = false) {
        observers.remove(observer)
        if (emit) {
            // Final call with disposing = true. Its result is ignored, because unsubscribed skips
            // the self-removal branch.
            notifyObserver(observer, resumed, unsubscribed = true)
        }
    }

    private fun notifyObserver(
        observer: (
            resumed: Boolean?,
            disposing: Boolean?,
            initial: Boolean?
        ) -> Boolean,
        resumed: Boolean?,
        unsubscribed: Boolean,
        initial: Boolean = false
    ): Boolean = observer(resumed, unsubscribed, initial).also {
        // Self-removal happens only on ordinary notifications, since an unsubscribe call has
        // already removed the observer.
        if (it && !unsubscribed) {
            removeObserver(observer)
        }
    }

    private fun notifyObservers() {
        // Captured once so the log line and every observer see the same value.
        val resumed = resumed
        val log = client.currentLog()
        // Only logged while the last update is unknown or less than 5 minutes old.
        val recent = client.clientManager.sinceLastUpdate(TimeUnit.MINUTES)?.let { it < 5 } ?: true
        log?.apply {
            if (
                recent &&
                isEnabled(3)
            ) {
                buildMessage("Resumed change: '%s' -> %s: %s", describeResumed(resumed), activity, client)?.also {
                    logTo(
                        tag,
                        3,
                        it
                    )
                }
            }
        }
        // Iterates a copy because notifyObserver may remove entries during the loop.
        observers.toList().forEach { notifyObserver(it, resumed, false) }
    }

    /**
     * Events for the tracked activity forget it and clear resumedAt, turning resumed false. Events
     * for other activities only record the first pausedAt. Example: A pauses (tracked, resumed
     * false), B resumes (true), A stops (not tracked, pausedAt already set, nothing happens).
     */
    private fun handleActivityChange(activity: Activity) {
        if (this.activity === activity) {
            activityRef?.clear()
            activityRef = null
            resumedAt = null
            notifyObservers()
        } else if (pausedAt == null) {
            pausedAt = System.currentTimeMillis()
            notifyObservers()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
        resumedAt = System.currentTimeMillis()
        // The first resume also sets pausedAt so that resumed stops deferring to options.resumed.
        if (pausedAt == null) {
            pausedAt = resumedAt
        }
        notifyObservers()
    }

    override fun onActivityPaused(activity: Activity) {
        handleActivityChange(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        handleActivityChange(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        handleActivityChange(activity)
    }

    override fun onLowMemory() {
        // no-op
    }

    override fun onTrimMemory(level: Int) {
        client.clientManager().run {
            // Acts only at TRIM_MEMORY_COMPLETE or above, and only while the manager is not
            // processing.
            if (
                level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE &&
                !processing
            ) {
                notifyCaller(
                    name = "android",
                    reason = "trim-memory:${level}"
                )
            }
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Unlike notifyObservers, this logs regardless of how long ago the last update was.
        client.currentLog().apply {
            if (
                isEnabled(3)
            ) {
                buildMessage("Configuration change: %s -> %s", config, client)?.also {
                    logTo(
                        tag,
                        3,
                        it
                    )
                }
            }
        }
    }

    /**
     * Observers are dropped without a disposing call. pausedAt is kept, so if any event had been
     * seen, resumed reads false afterwards.
     */
    override fun dispose(clear: Boolean) {
        disposed = true
        resumedAt = null
        activityRef?.clear()
        activityRef = null
        observers.clear()
        application.unregisterActivityLifecycleCallbacks(this)
        application.unregisterComponentCallbacks(this)
    }

    override fun toString(): String = describeArgs(
        describeResumed(resumed),
        resumedAt
    )

}
