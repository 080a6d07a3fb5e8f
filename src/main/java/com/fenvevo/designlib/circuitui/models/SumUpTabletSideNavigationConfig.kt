package com.fenvevo.designlib.circuitui.models

/**
 * Lower and upper bounds for the number of side navigation items.
 */
private const val MIN_ITEM_COUNT = 2L

private const val MAX_ITEM_COUNT = 7L
