/*
 * Binds the image-input layout's three children to typed fields: the iv_cta image, the shapeable
 * iv_input image and the SumUpImageInputProgress view. inflate requires a parent, adds the layout
 * into it and binds that parent. bind looks up iv_cta, iv_input and progress in that order and
 * builds the binding only if all three exist; otherwise it throws, naming the first missing ID.
 * Each method sets flags in the shared array from SumupImageInputBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpImageInputProgress;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupImageInputBinding implements ViewBinding {
    /**
     * Root given to bind; through inflate it is the parent group.
     */
    private final View rootView;

    public final AppCompatImageView ivCta;

    public final ShapeableImageView ivInput;

    public final SumUpImageInputProgress progress;

    private SumupImageInputBinding(View rootView, AppCompatImageView ivCta,
            ShapeableImageView ivInput, SumUpImageInputProgress progress) {
        boolean[] probes = (boolean[]) SumupImageInputBindingProbes.get();
        this.rootView = rootView;
        this.ivCta = ivCta;
        this.ivInput = ivInput;
        this.progress = progress;
        probes[0] = true;
    }

    @Override
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupImageInputBindingProbes.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    public static SumupImageInputBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        boolean[] probes = (boolean[]) SumupImageInputBindingProbes.get();
        // A null parent throws before anything is inflated, so no views are added anywhere.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.sumup_image_input, viewGroup);
            probes[4] = true;
            // The parent becomes the root, so getRoot returns viewGroup.
            SumupImageInputBinding binding = bind(viewGroup);
            probes[5] = true;
            return binding;
        } else {
            probes[2] = true;
            NullPointerException cause = new NullPointerException("parent");
            probes[3] = true;
            throw cause;
        }
    }

    public static SumupImageInputBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupImageInputBindingProbes.get();
        // id is reassigned before each lookup, so the failure path names the view that was
        // missing.
        int id = R.id.iv_cta;
        probes[6] = true;
        AppCompatImageView ivCta = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCta != null) {
            id = R.id.iv_input;
            probes[8] = true;
            ShapeableImageView ivInput = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInput != null) {
                id = R.id.progress;
                probes[10] = true;
                // A view of another type under this ID throws ClassCastException instead of the
                // missing-view error.
                SumUpImageInputProgress progress = (SumUpImageInputProgress) ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    SumupImageInputBinding sumupImageInputBinding = new SumupImageInputBinding(rootView, ivCta, ivInput, progress);
                    probes[12] = true;
                    return sumupImageInputBinding;
                }
                probes[11] = true;
            } else {
                probes[9] = true;
            }
        } else {
            probes[7] = true;
        }
        // Example: if iv_cta and iv_input are found but progress is absent, flag 11 is set, id is
        // R.id.progress and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        probes[13] = true;
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        probes[14] = true;
        throw nullPointerException;
    }

    // Coverage probe array supplied by the JaCoCo offline agent.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // 15 flags, indices 0 to 14, matching those set above.
        return Offline.getProbes(6674548349042669770L,
                "com/fenvevo/designlib/circuitui/databinding/SumupImageInputBinding", 15);
    }
}
