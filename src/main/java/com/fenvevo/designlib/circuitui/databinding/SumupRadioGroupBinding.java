/*
 * Gives typed access to the single radio group in an inflated layout. inflate puts the layout
 * straight into a required parent and binds against that parent. bind checks that the group exists
 * and, if it does not, fails with the missing ID.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupRadioGroupBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RadioGroup radioButtonsViewGroup;

    /**
     * Only reached from bind, after the group lookup returned non-null.
     */
    private SumupRadioGroupBinding(@NonNull View rootView, @NonNull RadioGroup radioButtonsViewGroup) {
        boolean[] probes = (boolean[]) SumupRadioGroupBinding$$ExternalSynthetic$Condy0.get();
        this.rootView = rootView;
        this.radioButtonsViewGroup = radioButtonsViewGroup;
        probes[0] = true;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupRadioGroupBinding$$ExternalSynthetic$Condy0.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    /**
     * A null parent raises NullPointerException with message "parent" before anything is inflated;
     * otherwise the inflated views are attached to parent, and parent becomes the returned root.
     */
    @NonNull
    public static SumupRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        boolean[] probes = (boolean[]) SumupRadioGroupBinding$$ExternalSynthetic$Condy0.get();
        if (parent == null) {
            probes[2] = true;
            NullPointerException nullPointerException = new NullPointerException("parent");
            probes[3] = true;
            throw nullPointerException;
        }
        inflater.inflate(R.layout.sumup_radio_group, parent);
        probes[4] = true;
        SumupRadioGroupBinding binding = bind(parent);
        probes[5] = true;
        return binding;
    }

    @NonNull
    public static SumupRadioGroupBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupRadioGroupBinding$$ExternalSynthetic$Condy0.get();
        // Kept in a variable so the failure message below can name it.
        int id = R.id.radio_buttons_view_group;
        probes[6] = true;
        RadioGroup radioButtonsViewGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
        if (radioButtonsViewGroup != null) {
            SumupRadioGroupBinding sumupRadioGroupBinding = new SumupRadioGroupBinding(rootView, radioButtonsViewGroup);
            probes[7] = true;
            return sumupRadioGroupBinding;
        }
        // Reached when the group is absent from the descendants of rootView; the message appends
        // the full resource name of that ID.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[8] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[9] = true;
        throw nullPointerException;
    }

    /**
     * Supplies the 10-slot probe array, matching indices 0 to 9 marked in this class; the
     * parameters are unused.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(-8304136912928888580L, "com/fenvevo/designlib/circuitui/databinding/SumupRadioGroupBinding", 10);
    }
}
