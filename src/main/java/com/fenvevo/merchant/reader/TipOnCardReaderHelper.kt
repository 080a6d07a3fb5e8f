/*
 * Decides whether tips can be offered on the card reader, and converts order amounts between
 * BigDecimal major units and integer minor units. It reads the saved reader type and version and
 * the server currency's decimal places. It reads the gross amount from, and writes the tip amount
 * to, the shared OrderModel.Instance().
 */
package com.fenvevo.merchant.reader

import com.fenvevo.base.common.util.LocalMoneyFormatUtils
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.util.StringUtils
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TipOnCardReaderHelper @Inject constructor(
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityModel: IdentityModel
) {
    var showTipOnDevice = false

    /**
     * Tips are offered only on SOLO readers, only when the version check against
     * SUPPORTED_FROM_SOLO_VERSION passes, and only for currencies with exactly two decimal places.
     */
    fun isTipOnDeviceAvailable() = if (readerPreferencesManager.savedReaderType !== Reader.Type.SOLO) {
        false
    } else if (StringUtils.isLessThanSoftwareVersion(
            SUPPORTED_FROM_SOLO_VERSION,
            readerPreferencesManager.savedReaderMainSoftwareVersion
        )
    ) {
        false
    } else {
        decimalPlaces == 2
    }

    private val decimalPlaces: Int
        get() = LocalMoneyFormatUtils.getDecimalPlaces(identityModel.serverCurrencyCode)

    /**
     * For example, a gross of 12.50 times "0.15" is 1.8750. Moved two places right that is 187.50,
     * and toInt truncates it to 187 minor units.
     */
    private fun getRateForPercentage(rate: String) = OrderModel.Instance().grossAmount
        .multiply(BigDecimal(rate))
        .movePointRight(decimalPlaces)
        .toInt()

    val calculatedRates: IntArray
        get() {
            // The order of the slots is 10%, 15%, then 20%.
            val tipRates = IntArray(3)
            tipRates[0] = getRateForPercentage(TEN_PERCENT_STRING)
            tipRates[1] = getRateForPercentage(FIFTEEN_PERCENT_STRING)
            tipRates[2] = getRateForPercentage(TWENTY_PERCENT_STRING)
            return tipRates
        }

    val totalAmount: Int
        get() {
            val orderModel = OrderModel.Instance()
            return orderModel.grossAmount
                .movePointRight(decimalPlaces)
                .toInt()
        }

    fun setTipAmount(tipAmount: Int) {
        val orderModel = OrderModel.Instance()
        // This reverses the minor-unit conversion, so 187 with two decimal places is stored as
        // 1.87.
        orderModel.tipAmount = BigDecimal(tipAmount).movePointLeft(decimalPlaces)
    }

    fun shouldDoSmartTipping(): Boolean {
        val orderModel = OrderModel.Instance()
        // The comparison is strict, so a gross of exactly 10.00 returns false.
        return orderModel.grossAmount.compareTo(BigDecimal(SMART_TIPPING_THRESHOLD)) < 0
    }

    companion object {
        const val SUPPORTED_FROM_SOLO_VERSION = "3.3.12.1"

        private const val TEN_PERCENT_STRING = "0.10"
        private const val FIFTEEN_PERCENT_STRING = "0.15"
        private const val TWENTY_PERCENT_STRING = "0.20"
        private const val SMART_TIPPING_THRESHOLD = 10
    }
}
