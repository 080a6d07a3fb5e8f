/*
 * Overrides PinPlusGenericConnectFragment's status hooks with a warning icon, a generic_circle
 * drawable colored through DrawableUtils with the sumupColorNotify theme attribute, and the
 * no-USB-device string, then adds a close button to the view its superclass builds. Each method
 * first fetches the class's coverage probe array from NoUsbCablePluggedFragmentProbes and sets
 * flags as it runs. Indices 0 to 10 are spread over the constructor and the four methods, so the
 * array must hold at least 11 entries.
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

public class NoUsbCablePluggedFragment extends PinPlusGenericConnectFragment {
    @Override
    public Drawable getStatusImageIcon() {
        // Index 5 marks entry and index 6 marks a normal return, so if getDrawable throws, only 5
        // stays set.
        boolean[] probes = (boolean[]) NoUsbCablePluggedFragmentProbes.get();
        probes[5] = true;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // hook must only be called while it is attached.
        Drawable icon = AppCompatResources.getDrawable(requireContext(), R.drawable.sumup_vector_warning);
        probes[6] = true;
        return icon;
    }

    @Override
    public Drawable getStatusImageBackground() {
        boolean[] probes = (boolean[]) NoUsbCablePluggedFragmentProbes.get();
        probes[7] = true;
        Drawable circle = DrawableUtils.getColoredDrawable(getContext(), R.drawable.generic_circle, com.fenvevo.designlib.circuitui.R.attr.sumupColorNotify);
        probes[8] = true;
        return circle;
    }

    @Override
    public String getStatusText() {
        boolean[] probes = (boolean[]) NoUsbCablePluggedFragmentProbes.get();
        probes[9] = true;
        String statusText = getString(R.string.sumup_no_usb_device);
        probes[10] = true;
        return statusText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean[] probes = (boolean[]) NoUsbCablePluggedFragmentProbes.get();
        probes[2] = true;
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        probes[3] = true;
        // Attaches the close-button layout as a child of the superclass's root. The cast needs
        // super.onCreateView to return a ViewGroup, otherwise this throws ClassCastException
        // before probe 4 is set.
        getLayoutInflater(savedInstanceState).inflate(R.layout.sumup_button_close, (ViewGroup) rootView);
        probes[4] = true;
        return rootView;
    }

    public NoUsbCablePluggedFragment() {
        // The constructor does no other work, so entry (0) and exit (1) are flagged back to back.
        boolean[] probes = (boolean[]) NoUsbCablePluggedFragmentProbes.get();
        probes[0] = true;
        probes[1] = true;
    }

    /**
     * Called once, through NoUsbCablePluggedFragmentProbes; the lookup, name and type arguments
     * are ignored. JaCoCo's Offline runtime returns the boolean array for this class, sized 11 to
     * cover indices 0 to 10.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(2156954193735554210L, "com/fenvevo/merchant/reader/ui/fragments/NoUsbCablePluggedFragment", 11);
    }
}
