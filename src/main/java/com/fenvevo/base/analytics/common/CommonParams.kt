package com.fenvevo.base.analytics.common

/**
 * Common analytics parameter names.
 * **NO PII IS ALLOWED HERE !!!**
 */
object CommonParams {
    /**
     * Squad's name.
     */
    const val SQUAD = "squad"

    /**
     * Feature's name related to the event.
     */
    const val FEATURE = "feature"
}
