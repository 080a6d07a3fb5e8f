package com.fenvevo.merchant.reader.print

import android.content.Context
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import javax.inject.Inject

/**
 * Delegates to the extension functions in PrintFailureReasonMessageMapperKt, so injected and
 * direct callers get identical strings and resource ids.
 */
class PrintFailureReasonMessageMapper @Inject constructor() : FailureReasonStringMapper {
    override fun getFullMessage(context: Context, failureReason: FailureReason): String {
        return failureReason.getFullMessage(context)
    }

    override fun getMessageForFailureReason(failureReason: FailureReason): Int {
        return failureReason.getMessageForFailureReason()
    }

    override fun getTitleForFailureReason(failureReason: FailureReason): Int? {
        return failureReason.getTitleForFailureReason()
    }
}
