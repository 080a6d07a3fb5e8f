package com.fenvevo.designlib.circuitui.components

/**
 * Private to this file, so changing it affects only SumUpStatusPill.kt.
 */
private const val MINIMUM_HEIGHT = 24
