package com.fenvevo.base.common.util

import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar

/**
 * This is the value a SumUpHeaderBarProvider exposes as toolbarConfiguration.
 */
data class SumUpHeaderBarConfiguration(
    val headerBar: SumUpHeaderBar,
    val managesOwnNavigation: Boolean,
)

/** A screen that hosts the header bar its fragments configure. */
interface SumUpHeaderBarProvider {
    val toolbarConfiguration: SumUpHeaderBarConfiguration?
}
