package com.fenvevo.merchant.reader.autoreceipt

import android.content.Context
import android.graphics.drawable.Drawable
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.designlib.circuitui.components.SumUpNotificationModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler
import javax.inject.Inject

/** Asks before automatic receipts are switched off. */
class StopAutoReceiptsNotificationModal : SumUpNotificationModal() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var eventBusWrapper: EventBusWrapper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerHandler.readerComponent.inject(this)
    }

    override val notificationModalType: SumUpNotificationModalType
        get() = SumUpNotificationModalType.VERTICAL_DESTRUCTIVE
    override val imageDrawable: Drawable?
        get() = null
    override val titleText: String
        get() = getString(R.string.sumup_auto_receipts_stop)
    override val descriptionText: String?
        get() = getString(R.string.sumup_auto_receipts_stop_description)
    override val primaryButtonText: String
        get() = getString(R.string.sumup_auto_receipts_stop)
    override val primaryButtonAction: SumUpNotificationModalActionListener
        get() = object : SumUpNotificationModalActionListener {
            override fun onAction() {
                (requireActivity() as AutoReceiptSettingsActivity).stopAutoReceipts()
                dismiss()
            }
        }
    override val secondaryButtonText: String
        get() = getString(R.string.sumup_btn_cancel)
    override val secondaryButtonAction: SumUpNotificationModalActionListener
        get() = object : SumUpNotificationModalActionListener {
            override fun onAction() {
                dismiss()
            }
        }

    companion object {
        const val TAG = "StopAutoReceiptsNotificationModal"
    }
}
