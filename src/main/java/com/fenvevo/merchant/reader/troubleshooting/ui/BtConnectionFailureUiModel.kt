/*
 * Groups resource ids for a Bluetooth connection failure's title, description and reader image.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BtConnectionFailureUiModel(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val readerImg: Int,
)
