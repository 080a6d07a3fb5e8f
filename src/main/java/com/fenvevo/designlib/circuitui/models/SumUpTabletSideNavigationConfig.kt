/*
 * Holds the tablet side navigation settings and checks the menu item count when built, so an
 * invalid setup throws instead of being created.
 */
package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation

private const val MIN_ITEM_COUNT = 2L

private const val MAX_ITEM_COUNT = 7L

/** What the tablet side navigation shows; it holds between 2 and 7 menu items. */
data class SumUpTabletSideNavigationConfig(
    @DrawableRes val topIconDrawable: Int? = null,
    val isBackChevronVisible: Boolean = false,
    val isContextualNavigationVisible: Boolean = true,
    val menuItems: List<SumUpContextualNavigation.Item> = emptyList(),
    @DrawableRes val bottomIconDrawable: Int? = null,
) {
    init {
        // The count is checked only when contextual navigation is visible: one item with it hidden
        // passes, but one item with it visible throws IllegalArgumentException.
        require(!isContextualNavigationVisible || menuItems.size in MIN_ITEM_COUNT..MAX_ITEM_COUNT) {
            "Side navigation needs $MIN_ITEM_COUNT to $MAX_ITEM_COUNT menu items"
        }
    }
}
