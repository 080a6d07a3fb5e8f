/*
 * Binds a layout whose root view is itself the radio button item, so the root and the public field
 * refer to one object. The inflate overloads build the view, attach it to a parent if asked, and
 * pass it to bind. bind only checks for null and casts.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpRadioButtonItem;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupRadioItemBinding implements ViewBinding {

    @NonNull
    private final SumUpRadioButtonItem rootView;

    /**
     * Same instance as rootView, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final SumUpRadioButtonItem radioButtonsViewGroup;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SumUpRadioButtonItem getRoot() {
        boolean[] probes = (boolean[]) SumupRadioItemBinding$$ExternalSynthetic$Condy0.get();
        SumUpRadioButtonItem sumUpRadioButtonItem = this.rootView;
        probes[1] = true;
        return sumUpRadioButtonItem;
    }

    private SumupRadioItemBinding(@NonNull SumUpRadioButtonItem rootView, @NonNull SumUpRadioButtonItem radioButtonsViewGroup) {
        boolean[] probes = (boolean[]) SumupRadioItemBinding$$ExternalSynthetic$Condy0.get();
        this.rootView = rootView;
        this.radioButtonsViewGroup = radioButtonsViewGroup;
        probes[0] = true;
    }

    @NonNull
    public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupRadioItemBinding$$ExternalSynthetic$Condy0.get();
        // Delegates with no parent and no attaching, so the new view is created unattached.
        SumupRadioItemBinding binding = inflate(inflater, null, false);
        probes[2] = true;
        return binding;
    }

    @NonNull
    public static SumupRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        boolean[] probes = (boolean[]) SumupRadioItemBinding$$ExternalSynthetic$Condy0.get();
        // Inflates with attachToRoot false, so parent only supplies layout params; when attaching
        // is requested, addView below does it.
        View root = inflater.inflate(R.layout.sumup_radio_item, parent, false);
        if (!attachToParent) {
            probes[3] = true;
        } else {
            probes[4] = true;
            parent.addView(root);
            probes[5] = true;
        }
        SumupRadioItemBinding binding = bind(root);
        probes[6] = true;
        return binding;
    }

    @NonNull
    public static SumupRadioItemBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupRadioItemBinding$$ExternalSynthetic$Condy0.get();
        // A null root throws NullPointerException with message "rootView"; a root of any other
        // type fails the cast below with ClassCastException.
        if (rootView == null) {
            probes[7] = true;
            NullPointerException nullPointerException = new NullPointerException("rootView");
            probes[8] = true;
            throw nullPointerException;
        }
        // No child lookup is needed, because the root itself is the bound view.
        SumUpRadioButtonItem sumUpRadioButtonItem = (SumUpRadioButtonItem) rootView;
        probes[9] = true;
        SumupRadioItemBinding sumupRadioItemBinding = new SumupRadioItemBinding((SumUpRadioButtonItem) rootView, sumUpRadioButtonItem);
        probes[10] = true;
        return sumupRadioItemBinding;
    }

    /**
     * Provides the probe array sized for this class from the JaCoCo offline runtime; the arguments
     * are ignored.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(1483559708607631238L, "com/fenvevo/designlib/circuitui/databinding/SumupRadioItemBinding", 12);
    }
}
