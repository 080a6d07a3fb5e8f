package com.fenvevo.designlib.circuitui.components

/**
 * Both defaults are private to this file; other components cannot read them.
 */
private const val DEFAULT_FRACTIONAL_PLACES_VALUE = 2
private const val DEFAULT_DECIMAL_PLACES_VALUE = 6
