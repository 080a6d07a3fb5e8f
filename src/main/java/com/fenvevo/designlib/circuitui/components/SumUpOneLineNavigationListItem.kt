package com.fenvevo.designlib.circuitui.components

/**
 * Tag naming this component, matching the file's name.
 */
private const val TAG = "SumUpOneLineNavigationListItem"
