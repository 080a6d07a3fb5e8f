package com.fenvevo.designlib.circuitui.components

/**
 * Each toast's lifetime, in seconds.
 */
private const val TOAST_LIFE_TIME_SEC = 5L

private const val LIMIT_OF_VISIBLE_TOASTS = 3
