package com.fenvevo.base.common.util

import javax.inject.Inject

/**
 * Provides the current timestamp to establish a consistent timing within
 * the module and allows easier testing of classes that rely on the current time.
 */
class TimestampProvider @Inject constructor() {
    /**
     * Wall-clock time is read on each access, so it can jump when the device clock changes.
     */
    val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
