package com.fenvevo.designlib.circuitui.components

/**
 * Duration of the page transition.
 */
private const val TRANSITION_DURATION = 200
