/*
 * Builds the reader's tip-entry command as a byte payload, computed once at construction from the
 * total amount and an optional array of three calculated rates. The init block picks one of two
 * hex templates, splices in the hex-encoded total (plus the three encoded rates when given), and
 * converts the joined string to bytes.
 */
package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse
import com.fenvevo.reader.core.utils.HexUtils

class EnterTipCommand(
    totalAmount: Int,
    private val calculatedRates: IntArray?,
    callback: OnReaderResponse
) : BaseReaderCommand(
    type = ReaderCommandType.Tip,
    callback = callback
) {

    override val payload: ByteArray

    companion object {
        private const val TIMEOUT_ENTER_TIP_COMMAND_DEFAULT_MS = 60000
        private const val TIMEOUT_ENTER_TIP_COMMAND_SECURITY_BUFFER_MS = 5000

        /**
         * Sum of the two private values: 60000 + 5000 = 65000 ms.
         */
        const val TIMEOUT_ENTER_TIP_COMMAND_MS =
            TIMEOUT_ENTER_TIP_COMMAND_DEFAULT_MS + TIMEOUT_ENTER_TIP_COMMAND_SECURITY_BUFFER_MS
        private const val MODULE_ID = "01"
        private const val COMMAND_ID = "1D"
        private const val PLACEHOLDER_SEQUENCE_NUMBER = "00"
        private const val MESSAGE_TYPE_AND_LENGTH_FOR_FIXED_AMOUNT = "001E"
        private const val MESSAGE_TYPE_AND_LENGTH_FOR_CALCULATED_RATES = "002D"
        private const val TOTAL_AMOUNT_TAG_AND_LENGTH = "C004"
        private const val TLV_DATA_LENGTH_FOR_FIXED_TIP_AMOUNT = "001A"
        private const val TLV_DATA_LENGTH_FOR_CALCULATED_RATES = "0029"
        private const val FIXED_TIP_AMOUNTS = "E112C50400000064C504000000C8C5040000012C"
        private const val MIN_LENGTH_TOTAL = 4
        private const val MAX_LENGTH_TOTAL = 4
    }

    init {
        // Throws IllegalStateException for any non-null array whose size is not 3, including an
        // empty one, which keeps indices 0 to 2 in range below.
        check(calculatedRates == null || calculatedRates.size == 3) {
            "Only supporting fixed size of 3. Code edition necessary for more flexibility."
        }

        val totalAmountBs = HexUtils.intToBinaryBs(totalAmount, MIN_LENGTH_TOTAL, MAX_LENGTH_TOTAL, true)
        // Null rates select the fixed-amount template with its preset tip block; otherwise the
        // header and TLV length constants switch to the calculated-rates pair.
        val payloadString = if (calculatedRates == null) {
            MESSAGE_TYPE_AND_LENGTH_FOR_FIXED_AMOUNT + PLACEHOLDER_SEQUENCE_NUMBER + MODULE_ID +
                    COMMAND_ID + TLV_DATA_LENGTH_FOR_FIXED_TIP_AMOUNT +
                    TOTAL_AMOUNT_TAG_AND_LENGTH + HexUtils.bsToString(totalAmountBs) + FIXED_TIP_AMOUNTS
        } else {
            val totalAmountString = HexUtils.bsToString(totalAmountBs)
            val firstCalculatedRate = getCalculatedRateForIndex(0)
            val secondCalculatedRate = getCalculatedRateForIndex(1)
            val thirdCalculatedRate = getCalculatedRateForIndex(2)
            MESSAGE_TYPE_AND_LENGTH_FOR_CALCULATED_RATES + PLACEHOLDER_SEQUENCE_NUMBER + MODULE_ID +
                    COMMAND_ID + TLV_DATA_LENGTH_FOR_CALCULATED_RATES +
                    TOTAL_AMOUNT_TAG_AND_LENGTH + totalAmountString +
                    // first tip rate
                    "E021EA09C3010AC404" + firstCalculatedRate +
                    // second tip rate
                    "EA09C3010FC404" + secondCalculatedRate +
                    // third tip rate
                    "EA09C30114C404" + thirdCalculatedRate
        }
        // Assigned last, after the whole string is assembled; a failed check above means no object
        // is created.
        payload = HexUtils.stringToBytes(payloadString)
    }

    private fun getCalculatedRateForIndex(index: Int): String {
        // The fallback of 0 applies only to a null array, which init never passes here; each rate
        // uses the same length bounds (4 and 4) as the total.
        val value = calculatedRates?.get(index) ?: 0
        val valueBs = HexUtils.intToBinaryBs(value, MIN_LENGTH_TOTAL, MAX_LENGTH_TOTAL, true)

        return HexUtils.bsToString(valueBs)
    }
}
