/*
 * Navigates only when the current destination defines the direction's action; otherwise, including
 * with no current destination, it does nothing.
 */
package com.fenvevo.base.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

public fun NavController.navigateSafe(direction: NavDirections) {
    // Check if navigation action is available
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
