package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** The "reader not found" screen: for a known reader (serial number) or a type only. */
sealed class ReaderNotFoundUiModel(
    @StringRes val readerTitle: Int,
    @StringRes val readerDescription: Int,
    val isBluetoothSettingsBtnVisible: Boolean,
    @DrawableRes val readerImage: Int,
) {
    class ReaderWithKnownSerialNumber(
        readerTitle: Int,
        readerDescription: Int,
        isBluetoothSettingsBtnVisible: Boolean,
        val isCheckoutBtnVisible: Boolean,
        readerImage: Int,
    ) : ReaderNotFoundUiModel(readerTitle, readerDescription, isBluetoothSettingsBtnVisible, readerImage)

    class ReaderWithUnknownSerialNumber(
        readerTitle: Int,
        readerDescription: Int,
        isBluetoothSettingsBtnVisible: Boolean,
        readerImage: Int,
        @StringRes val btnTextYesScan: Int,
    ) : ReaderNotFoundUiModel(readerTitle, readerDescription, isBluetoothSettingsBtnVisible, readerImage)
}
