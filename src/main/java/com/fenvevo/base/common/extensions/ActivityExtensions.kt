package com.fenvevo.base.common.extensions

import android.app.Activity
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Retrieves extra data from an [Activity] using a provided key.
 *
 * This function attempts to retrieve the value associated with the provided key from the [Activity]'s
 * [Intent.extras]. If the extra exists and is of the expected type, it returns the value.
 * Otherwise, it throws an [IllegalArgumentException].
 *
 * @param key The key associated with the extra data to be retrieved.
 *
 * Usage:
 *
 * val extraData: MyType by extra("your_key")
 *
 * @throws IllegalArgumentException if the extra is missing or of an unexpected type.
 */
inline fun <reified T> Activity.extra(key: String) = lazy {
    // The block runs on first read of the delegated property, so read it only once the activity
    // has its intent.
    val value = intent.extras?.get(key)
    // The reified check rejects null for a non-null T, so a missing key throws; with a nullable T,
    // a missing key passes and yields null.
    if (value is T) value else throw IllegalArgumentException("didn't find extra with key $key")
}

/**
 * Retrieves the [NavController] associated with a specific fragment container view ID.
 *
 * In apps implementing a single activity navigation architecture, this function provides
 * a convenient way to access the primary NavController from within an Activity.
 *
 * @param id The ID of the fragment container view.
 *
 * Usage:
 *
 * val navController = getNavController(R.id.mainContent)
 *
 * @return The [NavController] instance associated with the provided container view ID.
 * @throws ClassCastException if the fragment with the given ID isn't a [NavHostFragment].
 */
fun AppCompatActivity.getNavController(@IdRes id: Int): NavController {
    // The target type is non-null, so a missing fragment fails this cast as well as a fragment of
    // another type.
    val navHost = supportFragmentManager.findFragmentById(id) as NavHostFragment
    return navHost.navController
}

/**
 * Observes the provided [LiveData] and invokes the provided [callback] whenever the data changes.
 *
 * This extension provides a concise way to observe LiveData within a [LifecycleOwner],
 * ensuring the listener correctly respects the lifecycle of the owner.
 *
 * @param liveData The [LiveData] to observe.
 * @param callback A function to be invoked with the new data when the [LiveData] changes.
 */
inline fun <reified T> LifecycleOwner.observe(liveData: LiveData<T>, noinline callback: (T) -> Unit) {
    // The callback is noinline because the observer lambda captures it; the observer stays bound
    // to this owner's lifecycle.
    liveData.observe(this) { callback(it) }
}

/**
 * Recreates the current [Activity] using a provided [Intent].
 *
 * @param intent The [Intent] to use for starting the new [Activity].
 * @param overrideTransition If true (default), overrides the default transition
 *                           animation. Setting it to false retains the system's
 *                           default transition.
 */
fun Activity.recreateWithIntent(intent: Intent, overrideTransition: Boolean = true) {
    // Both calls are queued, and this activity's instance is not reused, so the new intent starts
    // a fresh instance.
    finish()
    startActivity(intent)
    if (overrideTransition) {
        // Must follow startActivity and finish to apply; zero for both animations makes the swap
        // instant.
        overridePendingTransition(0, 0)
    }
}
