package com.fenvevo.base.common.util

import androidx.fragment.app.Fragment
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar

/**
 * Returns the header bar of the first [SumUpHeaderBarProvider] found: the fragment's activity, the
 * fragment itself, or one of its parent fragments up the hierarchy.
 *
 * @return The header bar instance, or null if no provider or configuration is found.
 */
fun Fragment.findHeaderBar(): SumUpHeaderBar? =
    findToolbarProvider()?.toolbarConfiguration?.headerBar

fun Fragment.findToolbarProvider(): SumUpHeaderBarProvider? {
    // This throws IllegalStateException when the fragment is not attached to an activity.
    val activity = requireActivity()
    return when {
        // The activity wins over this fragment and its parents, and it is checked again at every
        // recursion level.
        activity is SumUpHeaderBarProvider -> activity
        this is SumUpHeaderBarProvider -> this
        else -> parentFragment?.findToolbarProvider()
    }
}
