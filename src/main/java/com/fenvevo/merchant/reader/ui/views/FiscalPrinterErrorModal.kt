/*
 * Builds a single-button error dialog telling the merchant that a sale was not recorded by the
 * fiscal printer. The notification modal base class is given its image, texts, button listeners
 * and layout type through the overridden properties. onCreateView switches the modal to
 * primary-only mode before handing off to the base class to build the view. Each getter runs again
 * on every read, so resources are resolved and new listener objects are created on each access.
 */
package com.fenvevo.merchant.reader.ui.views

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.components.SumUpNotificationModal
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import com.fenvevo.merchant.reader.R

class FiscalPrinterErrorModal : SumUpNotificationModal() {

    override val imageDrawable: Drawable?
        get() {
        return ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_sp_error
        )
    }

    override val titleText: String
        get() {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_title)
    }

    override val descriptionText: String
        get() {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_subtitle)
    }

    override val primaryButtonText: String
        get() {
        return getString(R.string.sumup_fiscal_printer_sale_not_recorded_popup_continue)
    }

    override val primaryButtonAction: SumUpNotificationModalActionListener
        get() {
        return object : SumUpNotificationModalActionListener {
            override fun onAction() {
                // Closing the dialog is the only response, and no result is passed back to the
                // caller.
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is set before delegating to the base class, so the view it builds already uses
        // primary-only mode.
        setSingleActionModal(SingleActionModal.PRIMARY)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val secondaryButtonText: String
        get() {
        // Left empty because the modal runs in primary-only mode, but the base class still
        // requires a value.
        return ""
    }

    override val secondaryButtonAction: SumUpNotificationModalActionListener
        get() {
        // Dismisses just like the primary action, so either button only closes the dialog.
        return object : SumUpNotificationModalActionListener {
            override fun onAction() {
                dismiss()
            }
        }
    }

    override val notificationModalType: SumUpNotificationModalType
        get() {
        return SumUpNotificationModalType.VERTICAL
    }
}
