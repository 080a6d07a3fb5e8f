/*
 * Gives typed access to a search bar layout rooted in a constraint layout, holding a text field
 * and two image views. The inflate overloads create the root, attach it to a parent only when
 * asked, and hand it to bind. bind finds the three children in order and casts the root; any
 * missing child raises NullPointerException naming its ID.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSearchBarBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout, so callers get it from getRoot without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editSearch;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivClear;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        boolean[] probes = (boolean[]) SumupSearchBarBinding$$ExternalSynthetic$Condy0.get();
        ConstraintLayout constraintLayout = this.rootView;
        probes[1] = true;
        return constraintLayout;
    }

    private SumupSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText editSearch, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClear) {
        boolean[] probes = (boolean[]) SumupSearchBarBinding$$ExternalSynthetic$Condy0.get();
        this.rootView = rootView;
        this.editSearch = editSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        probes[0] = true;
    }

    @NonNull
    public static SumupSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = (boolean[]) SumupSearchBarBinding$$ExternalSynthetic$Condy0.get();
        // Same as calling the three-argument form with a null parent and attachToParent false.
        SumupSearchBarBinding binding = inflate(inflater, null, false);
        probes[2] = true;
        return binding;
    }

    @NonNull
    public static SumupSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        boolean[] probes = (boolean[]) SumupSearchBarBinding$$ExternalSynthetic$Condy0.get();
        // attachToRoot is false here even when attaching is requested, so parent supplies layout
        // params while addView below does the actual attach.
        View root = inflater.inflate(R.layout.sumup_search_bar, parent, false);
        if (!attachToParent) {
            probes[3] = true;
        } else {
            probes[4] = true;
            parent.addView(root);
            probes[5] = true;
        }
        SumupSearchBarBinding binding = bind(root);
        probes[6] = true;
        return binding;
    }

    /**
     * Searches for the text field, the back icon and the clear icon, in that order. id always
     * holds the last ID searched, so on failure the message names the first view that was not
     * found; for example, with no back icon it ends in the resource name for R.id.iv_back.
     */
    @NonNull
    public static SumupSearchBarBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupSearchBarBinding$$ExternalSynthetic$Condy0.get();
        int id = R.id.edit_search;
        probes[7] = true;
        AppCompatEditText editSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (editSearch != null) {
            id = R.id.iv_back;
            probes[9] = true;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack != null) {
                id = R.id.iv_clear;
                probes[11] = true;
                AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivClear != null) {
                    // The root cast succeeds only if the layout's top view is a ConstraintLayout;
                    // any other root throws ClassCastException here.
                    SumupSearchBarBinding sumupSearchBarBinding = new SumupSearchBarBinding((ConstraintLayout) rootView, editSearch, ivBack, ivClear);
                    probes[13] = true;
                    return sumupSearchBarBinding;
                }
                probes[12] = true;
            } else {
                probes[10] = true;
            }
        } else {
            probes[8] = true;
        }
        // All three failed lookups fall through to this one message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[14] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[15] = true;
        throw nullPointerException;
    }

    /**
     * Returns this class's probe array from the JaCoCo offline runtime, sized 17; the three
     * parameters are ignored.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-2043161737999568634L, "com/fenvevo/designlib/circuitui/databinding/SumupSearchBarBinding", 17);
    }
}
