/*
 * Binds a search call-to-action layout holding one text view. inflate requires a parent, inflates
 * the layout directly into it and binds against that parent, so the parent is the binding's root.
 * bind throws NullPointerException naming the ID when the text view is absent.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSearchCtaBinding implements ViewBinding {

    /**
     * Set to whatever view was bound, which after inflate is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvSearch;

    private SumupSearchCtaBinding(@NonNull View rootView, @NonNull AppCompatTextView tvSearch) {
        boolean[] probes = (boolean[]) SumupSearchCtaBinding$$ExternalSynthetic$Condy0.get();
        this.rootView = rootView;
        this.tvSearch = tvSearch;
        probes[0] = true;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupSearchCtaBinding$$ExternalSynthetic$Condy0.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    @NonNull
    public static SumupSearchCtaBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        boolean[] probes = (boolean[]) SumupSearchCtaBinding$$ExternalSynthetic$Condy0.get();
        // Fails early with message "parent", because the parent becomes the root and must exist.
        if (parent == null) {
            probes[2] = true;
            NullPointerException nullPointerException = new NullPointerException("parent");
            probes[3] = true;
            throw nullPointerException;
        }
        // Attaches the inflated views to parent, which bind then searches.
        inflater.inflate(R.layout.sumup_search_cta, parent);
        probes[4] = true;
        SumupSearchCtaBinding binding = bind(parent);
        probes[5] = true;
        return binding;
    }

    @NonNull
    public static SumupSearchCtaBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupSearchCtaBinding$$ExternalSynthetic$Condy0.get();
        // Held in a variable so the failure message can name the ID.
        int id = R.id.tv_search;
        probes[6] = true;
        AppCompatTextView tvSearch = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvSearch != null) {
            SumupSearchCtaBinding sumupSearchCtaBinding = new SumupSearchCtaBinding(rootView, tvSearch);
            probes[7] = true;
            return sumupSearchCtaBinding;
        }
        // Builds the message from the full resource name of the missing text view's ID.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[8] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[9] = true;
        throw nullPointerException;
    }

    /**
     * Returns the 10-slot probe array, whose indices 0 to 9 are all marked in this class; the
     * parameters are unused.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(7431677786849010631L, "com/fenvevo/designlib/circuitui/databinding/SumupSearchCtaBinding", 10);
    }
}
