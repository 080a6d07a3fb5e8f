/*
 * Status screen built on PinPlusGenericConnectFragment that fills the parent's status hooks with a
 * warning icon, a circle tinted with the theme's notify color and the sumup_no_air_usb_device
 * text. It also adds a close button layout into the view the parent creates.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.util.DrawableUtils;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class NoSoloUsbDeviceFragment extends PinPlusGenericConnectFragment {
    public NoSoloUsbDeviceFragment() {
        boolean[] $jacocoInit = (boolean[]) NoSoloUsbDeviceFragmentProbes.getProbes();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    @Override
    public Drawable getStatusImageIcon() {
        boolean[] $jacocoInit = (boolean[]) NoSoloUsbDeviceFragmentProbes.getProbes();
        $jacocoInit[5] = true;
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must only be called while attached.
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning);
        $jacocoInit[6] = true;
        return drawable;
    }

    @Override
    public Drawable getStatusImageBackground() {
        boolean[] $jacocoInit = (boolean[]) NoSoloUsbDeviceFragmentProbes.getProbes();
        $jacocoInit[7] = true;
        // The circle's color comes from the theme attribute sumupColorNotify in the design
        // library's R, passed to DrawableUtils as an attribute rather than a fixed color.
        Drawable coloredDrawable = DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
        $jacocoInit[8] = true;
        return coloredDrawable;
    }

    @Override
    public String getStatusText() {
        boolean[] $jacocoInit = (boolean[]) NoSoloUsbDeviceFragmentProbes.getProbes();
        $jacocoInit[9] = true;
        String statusText = getString(R.string.sumup_no_air_usb_device);
        $jacocoInit[10] = true;
        return statusText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean[] $jacocoInit = (boolean[]) NoSoloUsbDeviceFragmentProbes.getProbes();
        $jacocoInit[2] = true;
        // The parent's root view is cast to ViewGroup below, so a root that is not a ViewGroup
        // would throw ClassCastException.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        $jacocoInit[3] = true;
        // Inflating with a non-null root attaches the close button layout to that view, so the
        // returned view already contains it.
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, (ViewGroup) view);
        $jacocoInit[4] = true;
        return view;
    }

    /**
     * 11 probes, indices 0 through 10.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7822153936378561802L, "com/fenvevo/merchant/reader/ui/fragments/NoSoloUsbDeviceFragment", 11);
    }
}
