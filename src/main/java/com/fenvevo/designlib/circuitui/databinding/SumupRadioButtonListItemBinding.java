/*
 * Wraps an inflated list-item layout that holds a radio button, a title, a description, a content
 * container, a divider and three guidelines, and gives typed access to each. inflate adds the
 * layout into a required parent and then binds against that parent, so the parent itself becomes
 * the root. bind can also be called on its own, on a view that already holds these children. Every
 * method first fetches the shared JaCoCo probe array and marks which branch ran; the marks do not
 * change any result.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupRadioButtonListItemBinding implements ViewBinding {

    /**
     * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
     * by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayoutCompat itemContent;

    @NonNull
    public final TextView itemDescription;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final Guideline rightGuide;

    @NonNull
    public final Guideline topGuide;

    /**
     * Private, so instances only come from bind, which has already checked that none of the eight
     * child views is null.
     */
    private SumupRadioButtonListItemBinding(@NonNull View rootView, @NonNull Guideline bottomGuide,
                                          @NonNull View divider, @NonNull LinearLayoutCompat itemContent,
                                          @NonNull TextView itemDescription, @NonNull TextView itemTitle,
                                          @NonNull RadioButton radioButton, @NonNull Guideline rightGuide,
                                          @NonNull Guideline topGuide) {
        boolean[] probes = (boolean[]) SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0.get();
        this.rootView = rootView;
        this.bottomGuide = bottomGuide;
        this.divider = divider;
        this.itemContent = itemContent;
        this.itemDescription = itemDescription;
        this.itemTitle = itemTitle;
        this.radioButton = radioButton;
        this.rightGuide = rightGuide;
        this.topGuide = topGuide;
        // Probe slots only record coverage; each index is set on exactly one code path, and slot 0
        // is set here on construction.
        probes[0] = true;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        boolean[] probes = (boolean[]) SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    /**
     * Throws NullPointerException with message "parent" when parent is null, because the layout is
     * inflated directly into it and the parent then serves as the binding's root.
     */
    @NonNull
    public static SumupRadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        boolean[] probes = (boolean[]) SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0.get();
        if (parent == null) {
            probes[2] = true;
            NullPointerException nullPointerException = new NullPointerException("parent");
            probes[3] = true;
            throw nullPointerException;
        }
        // The two-argument inflate attaches the inflated views to parent, so bind below finds them
        // among the parent's children.
        inflater.inflate(R.layout.sumup_radio_button_list_item, parent);
        probes[4] = true;
        SumupRadioButtonListItemBinding binding = bind(parent);
        probes[5] = true;
        return binding;
    }

    /**
     * Looks up the eight required children in a fixed order and stops at the first one that is
     * missing. The id variable always holds the most recently searched ID, so the exception names
     * exactly the view that was absent. For example, if the title view is missing, the search ends
     * with id set to R.id.item_title, and the thrown message ends with that resource name.
     */
    @NonNull
    public static SumupRadioButtonListItemBinding bind(@NonNull View rootView) {
        boolean[] probes = (boolean[]) SumupRadioButtonListItemBinding$$ExternalSynthetic$Condy0.get();
        int id = R.id.bottom_guide;
        probes[6] = true;
        // findChildViewById searches the descendants of rootView and returns null when nothing
        // matches, which sends control to the error path.
        Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (bottomGuide != null) {
            id = R.id.divider;
            probes[8] = true;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.item_content;
                probes[10] = true;
                LinearLayoutCompat itemContent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                if (itemContent != null) {
                    id = R.id.item_description;
                    probes[12] = true;
                    TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemDescription != null) {
                        id = R.id.item_title;
                        probes[14] = true;
                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemTitle != null) {
                            id = R.id.radio_button;
                            probes[16] = true;
                            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
                            if (radioButton != null) {
                                id = R.id.right_guide;
                                probes[18] = true;
                                Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (rightGuide != null) {
                                    id = R.id.top_guide;
                                    probes[20] = true;
                                    Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (topGuide != null) {
                                        // Reached only when all eight lookups succeeded.
                                        SumupRadioButtonListItemBinding sumupRadioButtonListItemBinding = new SumupRadioButtonListItemBinding(rootView, bottomGuide, divider, itemContent, itemDescription, itemTitle, radioButton, rightGuide, topGuide);
                                        probes[22] = true;
                                        return sumupRadioButtonListItemBinding;
                                    }
                                    probes[21] = true;
                                } else {
                                    probes[19] = true;
                                }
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
        // Control falls here from any failed lookup; getResourceName turns the numeric ID into its
        // full resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        probes[23] = true;
        NullPointerException nullPointerException = new NullPointerException(message);
        probes[24] = true;
        throw nullPointerException;
    }

    /**
     * Returns this class's probe array from the JaCoCo offline runtime; its size of 25 matches
     * slots 0 to 24 used above, and the arguments are ignored.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(8311492419411625506L, "com/fenvevo/designlib/circuitui/databinding/SumupRadioButtonListItemBinding", 25);
    }
}
