/*
 * Shows a notification dialog whose layout, image, title, description, button texts and actions
 * all come from members a subclass supplies. onCreateView picks one of four layouts from the modal
 * type and strips the window background and title. onViewCreated then binds the views, fills them
 * and wires the buttons, and each click runs its listener and then dismisses the dialog. An
 * optional single-action mode, set through setSingleActionModal before the view is created, keeps
 * only one button and clears its margins.
 */
package com.fenvevo.designlib.circuitui.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SingleActionModal
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalActionListener
import com.fenvevo.designlib.circuitui.models.SumUpNotificationModalType

abstract class SumUpNotificationModal : DialogFragment() {
    /**
     * These are bound in onViewCreated, and being lateinit, reading them before that throws.
     */
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var primaryButton: SumUpButton
    private lateinit var secondaryButton: SumUpButton
    /**
     * Null keeps both buttons. The value is read only in onViewCreated, so setting it after the
     * view exists has no effect.
     */
    private var singleActionModal: SingleActionModal? = null

    /**
     * Selects which of the four layout resources onCreateView inflates.
     */
    abstract val notificationModalType: SumUpNotificationModalType
    abstract val imageDrawable: Drawable?
    abstract val titleText: String
    /**
     * Null hides the description and zeroes its margins instead of showing empty text.
     */
    abstract val descriptionText: String?
    abstract val primaryButtonText: String
    abstract val primaryButtonAction: SumUpNotificationModalActionListener
    abstract val secondaryButtonText: String
    abstract val secondaryButtonAction: SumUpNotificationModalActionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) :View { // inflate the xml

        val viewRes = when (notificationModalType) {
            SumUpNotificationModalType.HORIZONTAL -> R.layout.sumup_notification_modal_hotizontal
            SumUpNotificationModalType.VERTICAL -> R.layout.sumup_notification_modal_vertical
            SumUpNotificationModalType.HORIZONTAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_horizontal_destructive
            SumUpNotificationModalType.VERTICAL_DESTRUCTIVE -> R.layout.sumup_notification_modal_vertical_destructive
        }

        // Removes the default dialog background so only the inflated layout is drawn.
        // requestFeature must run before the window gets its content, which is why it comes ahead
        // of the return.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(viewRes, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // get views
        image = view.findViewById(R.id.notification_modal_image)
        title = view.findViewById(R.id.notification_modal_title)
        description = view.findViewById(R.id.notification_modal_description)
        primaryButton = view.findViewById(R.id.sumup_notification_modal_positive_button)
        secondaryButton = view.findViewById(R.id.sumup_notification_modal_negative_button)
        // set content
        imageDrawable?.let {image.setImageDrawable(it)}
        title.text = titleText
        // With no text, the margins are zeroed and the view is set to GONE so no blank gap
        // remains. The cast requires the description's parent in each layout to be a LinearLayout,
        // otherwise it throws.
        descriptionText?.let { description.text = it} ?: run {
            (description.layoutParams as LinearLayout.LayoutParams).let {params ->
                params.setMargins(0, 0, 0, 0)
                description.layoutParams = params
            }
            description.visibility = View.GONE
        }
        primaryButton.text = primaryButtonText
        secondaryButton.text = secondaryButtonText
        // set elements behaviour
        primaryButton.setOnClickListener {
            primaryButtonAction.onAction()
            dismiss()
        }
        secondaryButton.setOnClickListener {
            secondaryButtonAction.onAction()
            dismiss()
        }

        // PRIMARY keeps the primary button with zeroed margins and hides the secondary one.
        // SECONDARY does the reverse, and null skips this block so both buttons stay as laid out.
        singleActionModal?.let {
            if (it== SingleActionModal.PRIMARY) {
                primaryButton.let {
                    val params = it.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    it.layoutParams = params
                    it.visibility = View.VISIBLE
                }
            } else {
                primaryButton.visibility = View.GONE
            }
            if (it== SingleActionModal.SECONDARY) {
                secondaryButton.let { button ->
                    val params = button.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 0, 0)
                    button.layoutParams = params
                    button.visibility = View.VISIBLE
                }
            } else {
                secondaryButton.visibility = View.GONE
            }
        }


    }

    /**
     * Returns this so the call can be chained before showing, for example
     * setSingleActionModal(SingleActionModal.PRIMARY) followed by show.
     */
    fun setSingleActionModal(singleAction: SingleActionModal): SumUpNotificationModal {
        singleActionModal=singleAction
        return this
    }
}
