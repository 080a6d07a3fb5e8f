/*
 * Closed set of singleton build flavors, so a when over them can be exhaustive.
 */
package com.fenvevo.base.common.config

sealed class BuildFlavor {
    object Unknown : BuildFlavor()
    object Kiwi : BuildFlavor()
    object Dodo : BuildFlavor()
    object Dev0 : BuildFlavor()
}
