/*
 * Binds the sumup_side_navigation_component_icons_only layout. Its root is a ConstraintLayout
 * exposed both as the root and as sideNav, plus five required children found by ID. The inflate
 * overloads inflate detached, attach by hand if asked, then call bind. bind casts the root and
 * runs the lookups in a fixed order, and the first missing child ends binding with a
 * NullPointerException naming its resource. Every method fetches the shared probe array from
 * SumupSideNavigationComponentIconsOnlyBindingProbes and sets fixed slots, 0 to 19, as steps
 * complete.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpContextualNavigation;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSideNavigationComponentIconsOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout sideNav;

  @NonNull
  public final AppCompatImageButton sideNavBottomIcon;

  @NonNull
  public final ImageView sideNavChevron;

  /**
   * Declared as the component type, so the matching view in the layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SumUpContextualNavigation sideNavContextualNavigation;

  @NonNull
  public final ImageView sideNavTopIcon;

  @NonNull
  public final LinearLayout sideNavTopView;

  private SumupSideNavigationComponentIconsOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sideNav, @NonNull AppCompatImageButton sideNavBottomIcon,
      @NonNull ImageView sideNavChevron,
      @NonNull SumUpContextualNavigation sideNavContextualNavigation,
      @NonNull ImageView sideNavTopIcon, @NonNull LinearLayout sideNavTopView) {
    boolean[] probes = (boolean[]) SumupSideNavigationComponentIconsOnlyBindingProbes.get();
    this.rootView = rootView;
    this.sideNav = sideNav;
    this.sideNavBottomIcon = sideNavBottomIcon;
    this.sideNavChevron = sideNavChevron;
    this.sideNavContextualNavigation = sideNavContextualNavigation;
    this.sideNavTopIcon = sideNavTopIcon;
    this.sideNavTopView = sideNavTopView;
    probes[0] = true;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    boolean[] probes = (boolean[]) SumupSideNavigationComponentIconsOnlyBindingProbes.get();
    ConstraintLayout view = rootView;
    probes[1] = true;
    return view;
  }

  @NonNull
  public static SumupSideNavigationComponentIconsOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupSideNavigationComponentIconsOnlyBindingProbes.get();
    // Delegates with a null parent, so the layout root's layout parameters are not built from any
    // parent.
    SumupSideNavigationComponentIconsOnlyBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  @NonNull
  public static SumupSideNavigationComponentIconsOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupSideNavigationComponentIconsOnlyBindingProbes.get();
    // The inflater never attaches here. Attaching, if requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_side_navigation_component_icons_only, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      parent.addView(root);
      probes[5] = true;
    }
    SumupSideNavigationComponentIconsOnlyBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  @NonNull
  public static SumupSideNavigationComponentIconsOnlyBinding bind(@NonNull View rootView) {
    boolean[] probes = (boolean[]) SumupSideNavigationComponentIconsOnlyBindingProbes.get();
    int id;
    missingId: {
      // sideNav is the root itself, not a child. A root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout sideNav = (ConstraintLayout) rootView;

      // Each ID is stored in id before its lookup, so a break leaves id on the first missing view.
      // For example, if the bottom icon and chevron are found but side_nav_contextual_navigation
      // is not, that name appears in the message and the top icon and top view are never searched.
      id = R.id.side_nav_bottom_icon;
      probes[7] = true;
      AppCompatImageButton sideNavBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideNavBottomIcon == null) {
        probes[8] = true;
        break missingId;
      }
      id = R.id.side_nav_chevron;
      probes[9] = true;
      ImageView sideNavChevron = ViewBindings.findChildViewById(rootView, id);
      if (sideNavChevron == null) {
        probes[10] = true;
        break missingId;
      }
      id = R.id.side_nav_contextual_navigation;
      probes[11] = true;
      // The lookup casts to the requested type, so a view with this ID of another class fails with
      // ClassCastException instead of the missing-view error.
      SumUpContextualNavigation sideNavContextualNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sideNavContextualNavigation == null) {
        probes[12] = true;
        break missingId;
      }
      id = R.id.side_nav_top_icon;
      probes[13] = true;
      ImageView sideNavTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideNavTopIcon == null) {
        probes[14] = true;
        break missingId;
      }
      id = R.id.side_nav_top_view;
      probes[15] = true;
      LinearLayout sideNavTopView = ViewBindings.findChildViewById(rootView, id);
      if (sideNavTopView == null) {
        probes[16] = true;
        break missingId;
      }
      // The root is passed twice, as rootView and as sideNav, so both fields hold one object.
      SumupSideNavigationComponentIconsOnlyBinding binding = new SumupSideNavigationComponentIconsOnlyBinding((ConstraintLayout) rootView, sideNav, sideNavBottomIcon, sideNavChevron, sideNavContextualNavigation, sideNavTopIcon, sideNavTopView);
      probes[17] = true;
      return binding;
    }
    // Reached only by a break above. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    probes[18] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    probes[19] = true;
    throw nullPointerException;
  }

  // Coverage probes of this class, cached by SumupSideNavigationComponentIconsOnlyBindingProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // Sets 21 probe slots, and probe indices in this class must stay below that count.
    return Offline.getProbes(-8421734277600147L,
        "com/fenvevo/designlib/circuitui/databinding/SumupSideNavigationComponentIconsOnlyBinding", 21);
  }
}
