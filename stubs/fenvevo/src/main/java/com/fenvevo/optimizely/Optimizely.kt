package com.fenvevo.optimizely

import android.os.Bundle

/** Stand-in API of the experimentation client's analytics side (the client is not served here). */
interface OptimizelyAnalytics {
    fun trackEvent(event: String, parameters: Bundle?)

    fun setCurrentScreen(screenID: String)

    fun setCurrentScreen(screenID: String, params: Bundle?)

    fun setUserID(userID: String?)

    fun setUserProperty(key: String, value: String?)

    fun setUserProperties(params: Bundle)

    fun setSuperProperties(superProperties: Bundle)

    fun flush()
}

/** Stand-in API of the experimentation client: feature values by identifier, fetched and cached. */
interface Optimizely : OptimizelyAnalytics {
    fun boolForIdentifier(identifier: String): Boolean

    fun cachedBoolForIdentifier(identifier: String): Boolean

    fun doubleForIdentifier(identifier: String): Double?

    fun cachedDoubleForIdentifier(identifier: String): Double?

    fun longForIdentifier(identifier: String): Long?

    fun cachedLongForIdentifier(identifier: String): Long?

    fun stringForIdentifier(identifier: String): String?

    fun cachedStringForIdentifier(identifier: String): String?

    fun clearCache()

    fun clearUserAttributes()

    fun fetch(timeoutMillis: Long)

    fun getUserId(): String?

    fun isEnabled(): Boolean

    fun isInitialized(): Boolean

    fun setEnabled(enabled: Boolean)

    fun setUserAttribute(key: String, value: Any?)

    fun setUserAttributes(userAttributes: Map<String, out Any>)

    fun subscribeToConfigUpdates(key: String, handler: () -> Unit)

    fun unsubscribeFromConfigUpdates(key: String)
}
