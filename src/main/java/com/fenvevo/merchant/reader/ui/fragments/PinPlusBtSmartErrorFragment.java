package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.DrawableUtils;

/** The Bluetooth reader did not connect; the action opens the Bluetooth troubleshooting. */
public class PinPlusBtSmartErrorFragment extends PinPlusGenericConnectFragment {

    @Override
    public Drawable getStatusImageBackground() {
        return DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
    }

    @Override
    public Drawable getStatusImageIcon() {
        return AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning);
    }

    @Override
    public String getStatusText() {
        return getString(R.string.sumup_bt_connection_failure_title, getString(R.string.sumup_card_reader));
    }

    @Override
    public void initButtonsText() {
        setPrimaryButtonText(R.string.sumup_btn_troubleshoot);
    }
}
