/*
 * Maps print FailureReason values to Android string resource ids and to ready-to-show text. The
 * class implements FailureReasonStringMapper by passing each call to the top-level extension
 * functions below, so code using the injected mapper and code calling the extensions directly get
 * the same strings. Both when expressions list every reason with no else branch, so a new
 * FailureReason value will not compile until it gets a branch in each.
 */
@file:JvmName("PrintFailureReasonMessageMapperKt")

package com.fenvevo.merchant.reader.print

import android.content.Context
import com.fenvevo.merchant.reader.R
import com.fenvevo.print.contract.helper.FailureReasonStringMapper
import com.fenvevo.print.contract.model.FailureReason
import javax.inject.Inject

class PrintFailureReasonMessageMapper @Inject constructor() : FailureReasonStringMapper {
    override fun getFullMessage(context: Context, failureReason: FailureReason): String {
        return failureReason.getFullMessage(context)
    }

    /**
     * Returns a resource id rather than text, so the caller must resolve it with a Context.
     */
    override fun getMessageForFailureReason(failureReason: FailureReason): Int {
        return failureReason.getMessageForFailureReason()
    }

    override fun getTitleForFailureReason(failureReason: FailureReason): Int? {
        return failureReason.getTitleForFailureReason()
    }
}

/**
 * When a title exists, the template gets the title text first and the message text second. When
 * the title is null, only the message text is returned: PaperEmpty, for example, yields just its
 * paper-empty string.
 */
fun FailureReason.getFullMessage(context: Context) = this.getTitleForFailureReason()?.let { titleRes ->
    context.getString(
        R.string.sumup_l10n_printer_error_snackbar_template,
        context.getString(titleRes),
        context.getString(this.getMessageForFailureReason())
    )
} ?: context.getString(this.getMessageForFailureReason())

fun FailureReason.getMessageForFailureReason() = when (this) {
    FailureReason.PaperEmpty -> R.string.sumup_l10n_print_failed_paper_empty
    FailureReason.CoverOpen -> R.string.sumup_l10n_print_failed_cover_open
    FailureReason.Offline -> R.string.sumup_l10n_print_failed_printer_offline
    FailureReason.Unknown -> R.string.sumup_l10n_print_failed_generic
    FailureReason.CashDrawerNotSupported -> R.string.sumup_print_failed_no_cash_drawer
    FailureReason.BluetoothDisabled -> R.string.sumup_print_failed_bluetooth_disabled

    FailureReason.SoloPrinterReceiptDownloadFailed -> R.string.sumup_l10n_solo_printer_escpos_receipt_download_failed_description

    FailureReason.SoloPrinterOffline -> R.string.sumup_l10n_solo_printer_offline_description

    FailureReason.SoloPrinterNotConnectedToSolo -> R.string.sumup_l10n_solo_printer_not_attached_description

    FailureReason.SoloPrinterCommunicationIssues -> R.string.sumup_l10n_solo_printer_communication_error_description

    FailureReason.SoloPrinterFirmwareOutdated -> R.string.sumup_l10n_solo_printer_outdated_firmware_description

    FailureReason.SoloPrinterFailedToPrint -> R.string.sumup_l10n_solo_printer_print_failed_generic_description
}

/**
 * The first six reasons get no title, which sends getFullMessage to its message-only branch.
 * Offline, NotConnectedToSolo and CommunicationIssues all share one not-found title.
 */
fun FailureReason.getTitleForFailureReason(): Int? = when (this) {
    FailureReason.PaperEmpty -> null
    FailureReason.CoverOpen -> null
    FailureReason.Offline -> null
    FailureReason.Unknown -> null
    FailureReason.CashDrawerNotSupported -> null
    FailureReason.BluetoothDisabled -> null

    FailureReason.SoloPrinterReceiptDownloadFailed -> R.string.sumup_l10n_solo_printer_print_failed_title

    FailureReason.SoloPrinterOffline -> R.string.sumup_l10n_solo_printer_not_found_title

    FailureReason.SoloPrinterNotConnectedToSolo -> R.string.sumup_l10n_solo_printer_not_found_title

    FailureReason.SoloPrinterCommunicationIssues -> R.string.sumup_l10n_solo_printer_not_found_title

    FailureReason.SoloPrinterFirmwareOutdated -> R.string.sumup_l10n_solo_printer_outdated_firmware_title

    FailureReason.SoloPrinterFailedToPrint -> R.string.sumup_l10n_solo_printer_print_failed_title
}
