/*
 * Binds the seven child views of the header-bar layout to typed public fields: four navigation and
 * action images, the overflow item and two title texts. inflate adds the layout into a required
 * parent and hands that parent to bind. bind looks up each child by ID in a fixed order and either
 * builds the binding or throws, naming the first missing ID. Every method first takes the flag
 * array from SumupHeaderBarBindingProbes and sets one flag for each path it takes, so the array
 * records which branches have run.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupHeaderBarBinding implements ViewBinding {
    /**
     * The view given to bind; after inflate it is the parent group itself, not a view created from
     * the layout.
     */
    private final View rootView;

    public final AppCompatImageView actionItem;

    public final AppCompatImageView chevronNavigationIcon;

    public final AppCompatImageView homeNavigationIcon;

    public final AppCompatImageView navigationIcon;

    public final AppCompatImageView overflowMenuItem;

    public final AppCompatTextView superscriptTitleText;

    public final AppCompatTextView titleText;

    /**
     * Private, so instances come only from bind once all seven lookups have returned non-null
     * views.
     */
    private SumupHeaderBarBinding(View rootView, AppCompatImageView actionItem,
            AppCompatImageView chevronNavigationIcon,
            AppCompatImageView homeNavigationIcon,
            AppCompatImageView navigationIcon,
            AppCompatImageView overflowMenuItem,
            AppCompatTextView superscriptTitleText,
            AppCompatTextView titleText) {
        // One array is shared by every instance and call; flag 0 marks that a constructor ran.
        boolean[] probes = (boolean[]) SumupHeaderBarBindingProbes.get();
        this.rootView = rootView;
        this.actionItem = actionItem;
        this.chevronNavigationIcon = chevronNavigationIcon;
        this.homeNavigationIcon = homeNavigationIcon;
        this.navigationIcon = navigationIcon;
        this.overflowMenuItem = overflowMenuItem;
        this.superscriptTitleText = superscriptTitleText;
        this.titleText = titleText;
        probes[0] = true;
    }

    @Override
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupHeaderBarBindingProbes.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    public static SumupHeaderBarBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        boolean[] probes = (boolean[]) SumupHeaderBarBindingProbes.get();
        // A null parent is rejected before inflating because bind needs an existing group to
        // search; with a non-null root the two-argument inflate attaches the new views to it.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.sumup_header_bar, viewGroup);
            probes[4] = true;
            // Binding the parent makes it the root returned by getRoot, and the lookups search the
            // children just attached to it.
            SumupHeaderBarBinding binding = bind(viewGroup);
            probes[5] = true;
            return binding;
        } else {
            probes[2] = true;
            NullPointerException cause = new NullPointerException("parent");
            probes[3] = true;
            throw cause;
        }
    }

    public static SumupHeaderBarBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupHeaderBarBindingProbes.get();
        // id always holds the ID being looked up, so the failure path after the nested checks can
        // name the first one that was missing.
        int id = R.id.actionItem;
        probes[6] = true;
        // A view of another type under this ID throws ClassCastException here rather than the
        // missing-view error; an absent view gives null.
        AppCompatImageView actionItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (actionItem != null) {
            id = R.id.chevronNavigationIcon;
            probes[8] = true;
            AppCompatImageView chevronNavigationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevronNavigationIcon != null) {
                id = R.id.homeNavigationIcon;
                probes[10] = true;
                AppCompatImageView homeNavigationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (homeNavigationIcon != null) {
                    id = R.id.navigationIcon;
                    probes[12] = true;
                    AppCompatImageView navigationIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (navigationIcon != null) {
                        id = R.id.overflowMenuItem;
                        probes[14] = true;
                        AppCompatImageView overflowMenuItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (overflowMenuItem != null) {
                            id = R.id.superscriptTitleText;
                            probes[16] = true;
                            AppCompatTextView superscriptTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (superscriptTitleText != null) {
                                id = R.id.titleText;
                                probes[18] = true;
                                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    // Reached only when all seven lookups succeeded, in the order
                                    // actionItem to titleText.
                                    SumupHeaderBarBinding sumupHeaderBarBinding = new SumupHeaderBarBinding(rootView, actionItem, chevronNavigationIcon, homeNavigationIcon, navigationIcon,
                                            overflowMenuItem, superscriptTitleText, titleText);
                                    probes[20] = true;
                                    return sumupHeaderBarBinding;
                                }
                                // Odd flags 7 to 19 mark which lookup failed; even flags 6 to 18
                                // mark the lookup being started.
                                probes[19] = true;
                            } else {
                                probes[17] = true;
                            }
                        } else {
                            probes[15] = true;
                        }
                    } else {
                        probes[13] = true;
                    }
                } else {
                    probes[11] = true;
                }
            } else {
                probes[9] = true;
            }
        } else {
            probes[7] = true;
        }
        // Example: if actionItem is found but chevronNavigationIcon is absent, flag 9 is set, id
        // still equals R.id.chevronNavigationIcon, and the message ends with that ID's full
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        probes[21] = true;
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        probes[22] = true;
        throw nullPointerException;
    }

    // Coverage probe array supplied by the JaCoCo offline agent.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The last argument sizes the array at 23 flags, indices 0 to 22 as used above; the three
        // parameters are not read.
        return Offline.getProbes(-3571051918737825538L,
                "com/fenvevo/designlib/circuitui/databinding/SumupHeaderBarBinding", 23);
    }
}
