package com.fenvevo.designlib.circuitui.components

/**
 * Private top-level constants are visible only within this file.
 */
private const val TAG = "SumUpMultiLineNavigationListItem"

private const val TITLE_MAX_LINES = 2
