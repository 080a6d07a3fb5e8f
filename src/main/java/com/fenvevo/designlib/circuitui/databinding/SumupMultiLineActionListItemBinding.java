/*
 * Binds fourteen children of the multi-line action list item to typed fields: four text views, the
 * icon and secondary image, a checkbox, the status line, a divider, and the layout helpers, which
 * are two guidelines, two barriers and a space. inflate rejects a null parent, adds the layout
 * into it and binds that parent. bind looks up every ID in alphabetical order, with one nested
 * check per view, and throws naming the first ID not found. All fourteen are required, so a layout
 * lacking any of them, even a helper, cannot be bound. Each method sets flags in the shared array
 * from SumupMultiLineActionListItemBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusLine;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupMultiLineActionListItemBinding implements ViewBinding {
    /**
     * Guidelines, barriers and the space are bound like visible views, and bind fails if any of
     * them is absent.
     */
    public final Guideline bottomGuide;

    /**
     * Typed only as View, so bind accepts any view class under R.id.divider without a cast.
     */
    public final View divider;

    public final Barrier endElementsBarrier;

    public final MaterialCheckBox itemCheckbox;

    public final TextView itemDescription;

    public final ShapeableImageView itemIcon;

    public final TextView itemLabel;

    public final TextView itemTitle;

    /**
     * Root handed to bind; through inflate it is the parent group, so getRoot returns that parent.
     */
    private final View rootView;

    public final TextView secondLineContentSeparator;

    public final AppCompatImageView secondaryImage;

    public final Space startFreeSpace;

    /**
     * A custom component; a view of any other class under R.id.status_line makes bind throw
     * ClassCastException.
     */
    public final SumUpStatusLine statusLine;

    public final Guideline topGuide;

    public final Barrier verticalCenterBarrier;

    /**
     * Private, so an instance exists only after bind has found all fourteen views; every field is
     * final.
     */
    private SumupMultiLineActionListItemBinding(View rootView,
            Guideline bottomGuide, View divider,
            Barrier endElementsBarrier, MaterialCheckBox itemCheckbox,
            TextView itemDescription, ShapeableImageView itemIcon,
            TextView itemLabel, TextView itemTitle,
            TextView secondLineContentSeparator,
            AppCompatImageView secondaryImage, Space startFreeSpace,
            SumUpStatusLine statusLine, Guideline topGuide,
            Barrier verticalCenterBarrier) {
        // The array is shared with all other calls; flag 0 marks that a constructor ran.
        boolean[] probes = (boolean[]) SumupMultiLineActionListItemBindingProbes.get();
        this.rootView = rootView;
        this.bottomGuide = bottomGuide;
        this.divider = divider;
        this.endElementsBarrier = endElementsBarrier;
        this.itemCheckbox = itemCheckbox;
        this.itemDescription = itemDescription;
        this.itemIcon = itemIcon;
        this.itemLabel = itemLabel;
        this.itemTitle = itemTitle;
        this.secondLineContentSeparator = secondLineContentSeparator;
        this.secondaryImage = secondaryImage;
        this.startFreeSpace = startFreeSpace;
        this.statusLine = statusLine;
        this.topGuide = topGuide;
        this.verticalCenterBarrier = verticalCenterBarrier;
        probes[0] = true;
    }

    @Override
    public View getRoot() {
        // Returns the stored root without touching the children; flag 1 marks that getRoot ran.
        boolean[] probes = (boolean[]) SumupMultiLineActionListItemBindingProbes.get();
        View view = this.rootView;
        probes[1] = true;
        return view;
    }

    public static SumupMultiLineActionListItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup) {
        boolean[] probes = (boolean[]) SumupMultiLineActionListItemBindingProbes.get();
        // A null parent throws "parent" before inflating, since bind needs a group to search; with
        // a non-null root the two-argument inflate attaches the views to it.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.sumup_multi_line_action_list_item, viewGroup);
            probes[4] = true;
            // The parent is passed as root, so the lookups search the children just attached.
            SumupMultiLineActionListItemBinding binding = bind(viewGroup);
            probes[5] = true;
            return binding;
        } else {
            probes[2] = true;
            NullPointerException cause = new NullPointerException("parent");
            probes[3] = true;
            throw cause;
        }
    }

    public static SumupMultiLineActionListItemBinding bind(View rootView) {
        boolean[] probes = (boolean[]) SumupMultiLineActionListItemBindingProbes.get();
        // id is updated before each lookup and left on the failing one, which the error path after
        // the nesting reads.
        int id = R.id.bottom_guide;
        probes[6] = true;
        Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (bottomGuide != null) {
            id = R.id.divider;
            probes[8] = true;
            // Unlike the other lookups this one needs no cast, so only absence can make it fail.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.end_elements_barrier;
                probes[10] = true;
                Barrier endElementsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (endElementsBarrier != null) {
                    id = R.id.item_checkbox;
                    probes[12] = true;
                    MaterialCheckBox itemCheckbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (itemCheckbox != null) {
                        id = R.id.item_description;
                        probes[14] = true;
                        TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (itemDescription != null) {
                            id = R.id.item_icon;
                            probes[16] = true;
                            ShapeableImageView itemIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                            if (itemIcon != null) {
                                id = R.id.item_label;
                                probes[18] = true;
                                TextView itemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (itemLabel != null) {
                                    id = R.id.item_title;
                                    probes[20] = true;
                                    TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (itemTitle != null) {
                                        id = R.id.second_line_content_separator;
                                        probes[22] = true;
                                        TextView secondLineContentSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (secondLineContentSeparator != null) {
                                            id = R.id.secondary_image;
                                            probes[24] = true;
                                            // secondary_image must be an AppCompatImageView, while
                                            // item_icon is found as a ShapeableImageView; the two
                                            // casts are independent.
                                            AppCompatImageView secondaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (secondaryImage != null) {
                                                id = R.id.start_free_space;
                                                probes[26] = true;
                                                // android.widget.Space is required too; an item
                                                // layout without it fails here.
                                                Space startFreeSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                                                if (startFreeSpace != null) {
                                                    id = R.id.status_line;
                                                    probes[28] = true;
                                                    SumUpStatusLine statusLine = (SumUpStatusLine) ViewBindings.findChildViewById(rootView, id);
                                                    if (statusLine != null) {
                                                        id = R.id.top_guide;
                                                        probes[30] = true;
                                                        Guideline topGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                        if (topGuide != null) {
                                                            id = R.id.vertical_center_barrier;
                                                            probes[32] = true;
                                                            Barrier verticalCenterBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                            if (verticalCenterBarrier != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // flag 34 marks the successful return.
                                                                SumupMultiLineActionListItemBinding binding = new SumupMultiLineActionListItemBinding(rootView, bottomGuide, divider, endElementsBarrier,
                                                                        itemCheckbox, itemDescription, itemIcon,
                                                                        itemLabel, itemTitle, secondLineContentSeparator,
                                                                        secondaryImage, startFreeSpace,
                                                                        statusLine, topGuide,
                                                                        verticalCenterBarrier);
                                                                probes[34] = true;
                                                                return binding;
                                                            }
                                                            // For the lookup at position k counted from 0, flag
                                                            // 2k+6 marks it started and 2k+7 marks that it
                                                            // failed; vertical_center_barrier is k=13, giving 32
                                                            // and 33.
                                                            probes[33] = true;
                                                        } else {
                                                            probes[31] = true;
                                                        }
                                                    } else {
                                                        probes[29] = true;
                                                    }
                                                } else {
                                                    probes[27] = true;
                                                }
                                            } else {
                                                probes[25] = true;
                                            }
                                        } else {
                                            probes[23] = true;
                                        }
                                    } else {
                                        probes[21] = true;
                                    }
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
            // Flag 7: bottom_guide was the first lookup and failed, so id is still
            // R.id.bottom_guide.
            probes[7] = true;
        }
        // Example: if bottom_guide through item_title are found but second_line_content_separator
        // is missing, k=8 sets flags 22 and 23, id stays R.id.second_line_content_separator, and
        // the message names its resource.
        String resourceName = rootView.getResources().getResourceName(id);
        probes[35] = true;
        // getResourceName gives the full package:type/entry form, so the message identifies the
        // exact ID.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        probes[36] = true;
        // Thrown as NullPointerException, the same type as the null-parent error from inflate, so
        // one catch covers both.
        throw nullPointerException;
    }

    // Coverage probe array supplied by the JaCoCo offline agent.
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // The count 37 covers indices 0 to 36, the highest being the flag set just before the
        // throw.
        return Offline.getProbes(8078781739042204573L,
                "com/fenvevo/designlib/circuitui/databinding/SumupMultiLineActionListItemBinding", 37);
    }
}
