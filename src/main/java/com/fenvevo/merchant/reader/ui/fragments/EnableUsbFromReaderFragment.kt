/*
 * Shows the generic reader-connect screen in a warning state that asks the user to turn on USB
 * from the reader, with a single retry button. It overrides hooks of the generic connect fragment
 * to supply a notify-tinted circle background, a warning icon and the status text. onCreateView
 * lets the base class build the layout first, then adds a close button to it.
 */
package com.fenvevo.merchant.reader.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.util.DrawableUtils

internal class EnableUsbFromReaderFragment : PinPlusGenericConnectFragment() {

    override fun getStatusImageBackground(): Drawable {
        // Tints the generic circle drawable with the theme's notify colour attribute.
        return DrawableUtils.getColoredDrawable(
            context,
            R.drawable.generic_circle,
            com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify
        )
    }

    override fun getStatusImageIcon(): Drawable? {
        return AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.sumup_vector_warning
        )
    }

    override fun getStatusText(): String {
        return getString(R.string.sumup_turn_on_usb_from_reader)
    }

    /**
     * Only the primary button gets a label here, set to retry.
     */
    override fun initButtonsText() {
        setPrimaryButtonText(R.string.sumup_btn_retry)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate the close button
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the close button and attaches it to the root view that the base class returned;
        // the cast needs that root to be a ViewGroup or null.
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, view as ViewGroup?)
        return view
    }

}
