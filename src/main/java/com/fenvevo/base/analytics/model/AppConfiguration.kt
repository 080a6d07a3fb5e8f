package com.fenvevo.base.analytics.model

/** Build facts the analytics set-up needs. */
interface AppConfiguration {
    fun isInternalBuild(): Boolean
}
