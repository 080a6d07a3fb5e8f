package com.fenvevo.designlib.circuitui.components

/**
 * View opacity for the enabled and disabled states.
 */
private const val ENABLED_ALPHA = 1f

private const val DISABLED_ALPHA = 0.38f
