/*
 * Binds the tree inflated from
 * R.layout.sumup_view_indeterminate_small_circular_action_bar_progress, whose root is a
 * LinearLayout, and exposes no child views. inflate builds the tree and hands it to bind, which
 * only checks the root for null and casts it. Every method also marks the branches it reaches in a
 * boolean array from SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupViewIndeterminateSmallCircularActionBarProgressBinding implements ViewBinding {

    /**
     * The only view this binding holds. getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    private SumupViewIndeterminateSmallCircularActionBarProgressBinding(@NonNull LinearLayout linearLayout) {
        boolean[] probes = (boolean[]) SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.get();
        probes[0] = true;
        this.rootView = linearLayout;
        probes[1] = true;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        boolean[] probes = (boolean[]) SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.get();
        LinearLayout linearLayout = this.rootView;
        probes[13] = true;
        return linearLayout;
    }

    @NonNull
    public static SumupViewIndeterminateSmallCircularActionBarProgressBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.get();
        probes[2] = true;
        SumupViewIndeterminateSmallCircularActionBarProgressBinding sumupViewIndeterminateSmallCircularActionBarProgressBindingInflate = inflate(inflater, null, false);
        probes[3] = true;
        return sumupViewIndeterminateSmallCircularActionBarProgressBindingInflate;
    }

    @NonNull
    public static SumupViewIndeterminateSmallCircularActionBarProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] probes = (boolean[]) SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.get();
        probes[4] = true;
        // Always passes false, so the inflater returns the new LinearLayout rather than root.
        // Attaching then happens by hand when asked for.
        View view = layoutInflater.inflate(R.layout.sumup_view_indeterminate_small_circular_action_bar_progress, root, false);
        // A true attachToRoot with a null root makes addView throw NullPointerException.
        if (attachToRoot) {
            probes[6] = true;
            root.addView(view);
            probes[7] = true;
        } else {
            probes[5] = true;
        }
        probes[8] = true;
        SumupViewIndeterminateSmallCircularActionBarProgressBinding sumupViewIndeterminateSmallCircularActionBarProgressBindingBind = bind(view);
        probes[9] = true;
        return sumupViewIndeterminateSmallCircularActionBarProgressBindingBind;
    }

    @NonNull
    public static SumupViewIndeterminateSmallCircularActionBarProgressBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupViewIndeterminateSmallCircularActionBarProgressBindingProbes.get();
        // With no children to look up, the only check is for a null root, which throws
        // NullPointerException with the message "rootView". A non-null root that is not a
        // LinearLayout throws ClassCastException at the cast instead.
        if (rootView != null) {
            probes[10] = true;
            SumupViewIndeterminateSmallCircularActionBarProgressBinding sumupViewIndeterminateSmallCircularActionBarProgressBinding = new SumupViewIndeterminateSmallCircularActionBarProgressBinding((LinearLayout) rootView);
            probes[11] = true;
            return sumupViewIndeterminateSmallCircularActionBarProgressBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        probes[12] = true;
        throw nullPointerException;
    }

    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        // Supplies this class's probe array from Offline.getProbes with fixed arguments. The three
        // parameters go unused, and the holder caches the result.
        return Offline.getProbes(3785801984758373146L,
                "com/fenvevo/merchant/reader/databinding/SumupViewIndeterminateSmallCircularActionBarProgressBinding", 16);
    }
}
