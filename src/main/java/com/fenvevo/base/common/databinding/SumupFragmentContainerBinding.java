/*
 * Binds the sumup_fragment_container layout, whose root is a single FrameLayout, to a typed holder
 * so callers reach that frame without view lookups. Both inflate paths end in bind, which casts
 * the given view to FrameLayout and stores it as both rootView and fragmentContainer, so the two
 * fields hold the same object. Every method first fetches the shared probe array from
 * SumupFragmentContainerBindingProbes and marks one slot before it returns or throws, which
 * records the paths that ran.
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

public final class SumupFragmentContainerBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is final and set once in the private constructor, so a binding never
     * switches to another view.
     */
    private final FrameLayout rootView;

    /**
     * Refers to the same FrameLayout as rootView, because the layout's root is itself the
     * container and bind does no child lookup.
     */
    public final FrameLayout fragmentContainer;

    private SumupFragmentContainerBinding(FrameLayout rootView,
                                          FrameLayout fragmentContainer) {
        boolean[] probes = (boolean[]) SumupFragmentContainerBindingProbes.get();
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        probes[0] = true;
    }

    public static SumupFragmentContainerBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupFragmentContainerBindingProbes.get();
        // A null root is rejected with an exception whose message names the argument, after probe
        // 6 is marked.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            probes[6] = true;
            throw nullPointerException;
        }
        // The root is cast directly, so a root of any other view type fails with
        // ClassCastException instead of yielding a binding.
        FrameLayout fragmentContainer = (FrameLayout) rootView;
        SumupFragmentContainerBinding sumupFragmentContainerBinding = new SumupFragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
        probes[5] = true;
        return sumupFragmentContainerBinding;
    }

    public static SumupFragmentContainerBinding inflate(LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupFragmentContainerBindingProbes.get();
        // Same as the three-argument form with no parent and no attach; the caller must add the
        // returned root to a hierarchy itself.
        SumupFragmentContainerBinding sumupFragmentContainerBindingInflate = inflate(inflater, null, false);
        probes[1] = true;
        return sumupFragmentContainerBindingInflate;
    }

    public static SumupFragmentContainerBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        boolean[] probes = (boolean[]) SumupFragmentContainerBindingProbes.get();
        // Attach is always passed as false because, when attaching, LayoutInflater returns the
        // parent rather than the inflated root, and bind would then cast the wrong view. The
        // parent is still passed so that the root's layout parameters can be built for it.
        View root = inflater.inflate(R.layout.sumup_fragment_container, parent, false);
        if (!attachToParent) {
            probes[2] = true;
        } else {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
            probes[3] = true;
        }
        SumupFragmentContainerBinding sumupFragmentContainerBindingBind = bind(root);
        probes[4] = true;
        return sumupFragmentContainerBindingBind;
    }

    /**
     * Returns the FrameLayout captured in bind; no lookup happens on this call.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        boolean[] probes = (boolean[]) SumupFragmentContainerBindingProbes.get();
        FrameLayout frameLayout = this.rootView;
        probes[7] = true;
        return frameLayout;
    }

    // Coverage probes for this class, fetched from the JaCoCo runtime.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(8117811235253128104L,
                "com/fenvevo/base/common/databinding/SumupFragmentContainerBinding", 9);
    }
}
