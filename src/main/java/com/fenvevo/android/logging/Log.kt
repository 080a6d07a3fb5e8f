package com.fenvevo.android.logging

/** The SDK's logger: one tag for all SDK messages; two-string calls give their own tag. */
object Log {
    private const val TAG = "FenvevoSDK"

    @JvmStatic fun v(message: String?) { android.util.Log.v(TAG, message.orEmpty()) }
    @JvmStatic fun v(tag: String, message: String?) { android.util.Log.v(tag, message.orEmpty()) }
    @JvmStatic fun d(message: String?) { android.util.Log.d(TAG, message.orEmpty()) }
    @JvmStatic fun d(tag: String, message: String?) { android.util.Log.d(tag, message.orEmpty()) }
    @JvmStatic fun i(message: String?) { android.util.Log.i(TAG, message.orEmpty()) }
    @JvmStatic fun w(message: String?) { android.util.Log.w(TAG, message.orEmpty()) }
    @JvmStatic fun w(message: String?, t: Throwable?) { android.util.Log.w(TAG, message.orEmpty(), t) }
    @JvmStatic fun e(message: String?) { android.util.Log.e(TAG, message.orEmpty()) }
    @JvmStatic fun e(message: String?, t: Throwable?) { android.util.Log.e(TAG, message.orEmpty(), t) }
    @JvmStatic fun e(message: String?, detail: String?) { android.util.Log.e(TAG, "${message.orEmpty()} $detail") }

    /** Debug line that is also kept as a breadcrumb for crash reports. */
    @JvmStatic fun dAndCrashTracker(message: String?) {
        android.util.Log.d(TAG, message.orEmpty())
        breadcrumbs.addLast(message.orEmpty())
        if (breadcrumbs.size > MAX_BREADCRUMBS) breadcrumbs.removeFirst()
    }

    private const val MAX_BREADCRUMBS = 100
    private val breadcrumbs = java.util.concurrent.LinkedBlockingDeque<String>()
}
