/*
 * Maps the device to a string resource naming its type, checking the register-app config flag
 * before the tablet flag.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.R
import javax.inject.Inject

class GetMobileDeviceTypeUseCase @Inject constructor(private val configProvider: ConfigProvider) {

    operator fun invoke(isTablet: Boolean): Int {
        return when {
            configProvider.isRegisterApp -> R.string.sumup_pos_lite
            isTablet -> R.string.sumup_tablet
            else -> R.string.sumup_phone
        }
    }
}
