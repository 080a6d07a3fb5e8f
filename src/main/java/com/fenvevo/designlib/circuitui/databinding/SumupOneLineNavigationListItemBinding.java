/*
 * Binds the one-line navigation list item layout's views to typed fields. The inflate methods
 * build the tree from R.layout.sumup_one_line_navigation_list_item, optionally add it to a parent,
 * and pass the root to bind. bind looks up seven children in a fixed order and builds the binding
 * only when all seven are found. The first missing one ends the search with a NullPointerException
 * naming its ID. Each method except $jacocoInit marks its path in the array from
 * SumupOneLineNavigationListItemBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpStatusPill;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupOneLineNavigationListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final AppCompatImageView chevronIcon;

  public final View divider;

  public final AppCompatImageView itemIcon;

  public final TextView itemLabel;

  public final TextView itemTitle;

  public final SumUpStatusPill statusPill;

  @Override
  public View getRoot() {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    // Going through getRootView sets probe 1 before this method's own probe 24.
    ConstraintLayout root = getRootView();
    probes[24] = true;
    return root;
  }

  private SumupOneLineNavigationListItemBinding(ConstraintLayout rootView,
      Barrier barrier, AppCompatImageView chevronIcon, View divider,
      AppCompatImageView itemIcon, TextView itemLabel, TextView itemTitle,
      SumUpStatusPill statusPill) {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    this.rootView = rootView;
    this.barrier = barrier;
    this.chevronIcon = chevronIcon;
    this.divider = divider;
    this.itemIcon = itemIcon;
    this.itemLabel = itemLabel;
    this.itemTitle = itemTitle;
    this.statusPill = statusPill;
    probes[0] = true;
  }

  public ConstraintLayout getRootView() {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    ConstraintLayout root = this.rootView;
    probes[1] = true;
    return root;
  }

  public static SumupOneLineNavigationListItemBinding inflate(LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    // A null parent with false means the item is neither given parent layout params nor attached.
    SumupOneLineNavigationListItemBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  public static SumupOneLineNavigationListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    // Inflating without attaching returns the item root itself; attaching happens below through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_one_line_navigation_list_item, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      parent.addView(root);
      probes[5] = true;
    }

    SumupOneLineNavigationListItemBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  public static SumupOneLineNavigationListItemBinding bind(View rootView) {
    boolean[] probes = (boolean[]) SumupOneLineNavigationListItemBindingProbes.get();
    // The lookups run in order: barrier, chevron_icon, divider, item_icon, item_label, item_title,
    // status_pill. Each success sets an odd probe and each miss sets the next even one. For
    // example, a missing item_title leaves id at R.id.item_title and sets probe 18.
    int id = R.id.barrier;
    probes[7] = true;
    Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
    if (barrier != null) {
      id = R.id.chevron_icon;
      probes[9] = true;
      AppCompatImageView chevronIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon != null) {
        id = R.id.divider;
        probes[11] = true;
        // divider is kept as a plain View with no cast, so any view type with that ID is accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
          id = R.id.item_icon;
          probes[13] = true;
          AppCompatImageView itemIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
          if (itemIcon != null) {
            id = R.id.item_label;
            probes[15] = true;
            TextView itemLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemLabel != null) {
              id = R.id.item_title;
              probes[17] = true;
              TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (itemTitle != null) {
                id = R.id.status_pill;
                probes[19] = true;
                SumUpStatusPill statusPill = (SumUpStatusPill) ViewBindings.findChildViewById(rootView, id);
                if (statusPill != null) {
                  // The root is cast to ConstraintLayout only after all seven children are found,
                  // so a root of another type fails here instead.
                  SumupOneLineNavigationListItemBinding binding = new SumupOneLineNavigationListItemBinding((ConstraintLayout)rootView, barrier, chevronIcon, divider, itemIcon, itemLabel, itemTitle, statusPill);
                  probes[21] = true;
                  return binding;
                }

                probes[20] = true;
              } else {
                probes[18] = true;
              }
            } else {
              probes[16] = true;
            }
          } else {
            probes[14] = true;
          }
        } else {
          probes[12] = true;
        }
      } else {
        probes[10] = true;
      }
    } else {
      probes[8] = true;
    }

    // Resolves the ID of the first child that was not found into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    probes[22] = true;
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    probes[23] = true;
    throw exception;
  }

  /**
   * Sized for 25 probes, indices 0 to 24, matching the slots set above; the three parameters are
   * not used.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(5260589371332029112L,
        "com/fenvevo/designlib/circuitui/databinding/SumupOneLineNavigationListItemBinding", 25);
  }
}
