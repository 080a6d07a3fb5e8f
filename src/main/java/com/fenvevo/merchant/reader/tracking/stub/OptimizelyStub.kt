/*
 * Implements the Optimizely interface so that it holds no state and reaches no service. Every flag
 * lookup, cached or not, answers false or null, and it reports itself as neither enabled nor
 * initialised. Every setter, fetch, flush, cache clear and event call returns without doing
 * anything, so callers always see the same empty answers whatever they call beforehand.
 */
package com.fenvevo.merchant.reader.tracking.stub

import android.os.Bundle
import com.fenvevo.optimizely.Optimizely
import javax.inject.Inject

class OptimizelyStub @Inject constructor() : Optimizely {

    public override fun boolForIdentifier(identifier: String): Boolean {
        // The identifier is ignored, so every flag reads as off.
        return false
    }

    public override fun cachedBoolForIdentifier(identifier: String): Boolean {
        return false
    }

    public override fun cachedDoubleForIdentifier(identifier: String): Double? {
        return null
    }

    public override fun cachedLongForIdentifier(identifier: String): Long? {
        return null
    }

    public override fun cachedStringForIdentifier(identifier: String): String? {
        return null
    }

    public override fun clearCache() {
    }

    public override fun clearUserAttributes() {
    }

    public override fun doubleForIdentifier(identifier: String): Double? {
        return null
    }

    /**
     * Returns at once without waiting for timeoutMillis, and no values become available
     * afterwards.
     */
    public override fun fetch(timeoutMillis: Long) {
    }

    public override fun flush() {
    }

    public override fun getUserId(): String? {
        return null
    }

    public override fun isEnabled(): Boolean {
        // Stays false even after setEnabled(true), because setEnabled stores nothing.
        return false
    }

    public override fun isInitialized(): Boolean {
        return false
    }

    public override fun longForIdentifier(identifier: String): Long? {
        return null
    }

    public override fun setCurrentScreen(screenID: String) {
    }

    public override fun setCurrentScreen(screenID: String, params: Bundle?) {
    }

    public override fun setEnabled(enabled: Boolean) {
    }

    public override fun setSuperProperties(superProperties: Bundle) {
    }

    public override fun setUserAttribute(key: String, value: Any?) {
    }

    public override fun setUserAttributes(userAttributes: Map<String, out Any>) {
    }

    public override fun setUserID(userID: String?) {
    }

    public override fun setUserProperties(params: Bundle) {
    }

    public override fun setUserProperty(key: String, value: String?) {
    }

    public override fun stringForIdentifier(identifier: String): String? {
        return null
    }

    /**
     * The handler is neither stored nor called, so no config update ever reaches it.
     */
    public override fun subscribeToConfigUpdates(key: String, handler: () -> Unit) {
    }

    /**
     * The event and its parameters are dropped.
     */
    public override fun trackEvent(event: String, parameters: Bundle?) {
    }

    public override fun unsubscribeFromConfigUpdates(key: String) {
    }
}
