package com.fenvevo.base.analytics.observability

/** Names the signed-in user in crash reports. */
interface FirebaseWrapper {
    fun setUserIdentifier(userIdentifier: String)
}

/** Starts the observability library once at app start. */
interface ObservabilityWrapper {
    fun init()
}
