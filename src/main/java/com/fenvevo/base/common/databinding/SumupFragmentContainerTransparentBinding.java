/*
 * Binds the sumup_fragment_container_transparent layout to a typed holder whose root FrameLayout
 * also serves as its fragmentContainer. inflate with one argument delegates to the three-argument
 * form, which inflates without attaching, optionally adds the root to the parent, and then calls
 * bind. bind checks for null, casts the view and calls the private constructor, so every binding
 * holds one FrameLayout in both fields. Each method marks a slot in the probe array that
 * SumupFragmentContainerTransparentBindingProbes caches.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFragmentContainerTransparentBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Same instance as rootView: bind passes one cast view for both constructor arguments.
     */
    public final FrameLayout fragmentContainer;

    private SumupFragmentContainerTransparentBinding(FrameLayout rootView,
                                                     FrameLayout fragmentContainer) {
        // The probe array is fetched before the fields are set, so the first construction also
        // triggers the one-time probe load.
        boolean[] probes = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        probes[0] = true;
    }

    public static SumupFragmentContainerTransparentBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
        // A null view fails fast with a NullPointerException naming rootView; probe 6 marks this
        // path.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            probes[6] = true;
            throw nullPointerException;
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException here.
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        SumupFragmentContainerTransparentBinding sumupFragmentContainerTransparentBinding = new SumupFragmentContainerTransparentBinding((FrameLayout) rootView, fragmentContainer);
        probes[5] = true;
        return sumupFragmentContainerTransparentBinding;
    }

    public static SumupFragmentContainerTransparentBinding inflate(
            LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
        // No parent means the root is returned detached, and the caller decides where to add it.
        SumupFragmentContainerTransparentBinding sumupFragmentContainerTransparentBindingInflate = inflate(inflater, null, false);
        probes[1] = true;
        return sumupFragmentContainerTransparentBindingInflate;
    }

    public static SumupFragmentContainerTransparentBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        boolean[] probes = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
        // Attach stays false on purpose: inflating with attach true would return the parent, and
        // bind would then bind the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.sumup_fragment_container_transparent, parent,
                false);
        if (!attachToParent) {
            probes[2] = true;
        } else {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
            probes[3] = true;
        }
        SumupFragmentContainerTransparentBinding sumupFragmentContainerTransparentBindingBind = bind(
                root);
        probes[4] = true;
        return sumupFragmentContainerTransparentBindingBind;
    }

    /**
     * Returns the stored root without any lookup or allocation.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        boolean[] probes = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
        FrameLayout frameLayout = this.rootView;
        probes[7] = true;
        return frameLayout;
    }

    // Coverage probes for this class, fetched from the JaCoCo runtime.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(2070352467166182234L,
                "com/fenvevo/base/common/databinding/SumupFragmentContainerTransparentBinding", 9);
    }
}
