/*
 * Wraps one inflated side-navigation layout and keeps direct references to its root and five
 * required child views, so callers reach them without repeated lookups. Callers get an instance
 * from inflate or bind. inflate builds the view tree from the layout resource and always ends in
 * bind, which checks each child in a fixed order and throws if one is absent. All fields are final
 * and set once in the private constructor, so an instance never changes which views it points to.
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

public final class SumupSideNavigationComponentNormalBinding implements ViewBinding {
  /**
   * Holds the same object as sideNav, because bind passes the one root view for both, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sideNav;

  @NonNull
  public final AppCompatImageButton sideNavBottomIcon;

  @NonNull
  public final ImageView sideNavChevron;

  @NonNull
  public final SumUpContextualNavigation sideNavContextualNavigation;

  @NonNull
  public final ImageView sideNavTopIcon;

  @NonNull
  public final LinearLayout sideNavTopView;

  /**
   * Private, so a binding can only be built through bind, after it has found every argument.
   */
  private SumupSideNavigationComponentNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sideNav, @NonNull AppCompatImageButton sideNavBottomIcon,
      @NonNull ImageView sideNavChevron, @NonNull SumUpContextualNavigation sideNavContextualNavigation,
      @NonNull ImageView sideNavTopIcon, @NonNull LinearLayout sideNavTopView) {
    this.rootView = rootView;
    this.sideNav = sideNav;
    this.sideNavBottomIcon = sideNavBottomIcon;
    this.sideNavChevron = sideNavChevron;
    this.sideNavContextualNavigation = sideNavContextualNavigation;
    this.sideNavTopIcon = sideNavTopIcon;
    this.sideNavTopView = sideNavTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupSideNavigationComponentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false lets the parent only supply layout parameters, so the
   * returned root is the layout's own top view; attaching is then done by hand below when asked.
   */
  @NonNull
  public static SumupSideNavigationComponentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sumup_side_navigation_component_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupSideNavigationComponentNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      // The root itself is the side-nav container, so it is cast rather than looked up. A root
      // that is not a ConstraintLayout fails here with a ClassCastException before any child is
      // checked.
      ConstraintLayout sideNav = (ConstraintLayout) rootView;

      id = R.id.side_nav_bottom_icon;
      AppCompatImageButton sideNavBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideNavBottomIcon == null) {
        break missingId;
      }

      id = R.id.side_nav_chevron;
      ImageView sideNavChevron = ViewBindings.findChildViewById(rootView, id);
      // If the bottom icon is found but the chevron is not, control jumps out with id still
      // holding the chevron id. The three later views are never searched, and the message names
      // only the chevron.
      if (sideNavChevron == null) {
        break missingId;
      }

      id = R.id.side_nav_contextual_navigation;
      SumUpContextualNavigation sideNavContextualNavigation = ViewBindings.findChildViewById(rootView, id);
      if (sideNavContextualNavigation == null) {
        break missingId;
      }

      id = R.id.side_nav_top_icon;
      ImageView sideNavTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (sideNavTopIcon == null) {
        break missingId;
      }

      id = R.id.side_nav_top_view;
      LinearLayout sideNavTopView = ViewBindings.findChildViewById(rootView, id);
      if (sideNavTopView == null) {
        break missingId;
      }

      return new SumupSideNavigationComponentNormalBinding((ConstraintLayout) rootView, sideNav,
          sideNavBottomIcon, sideNavChevron, sideNavContextualNavigation, sideNavTopIcon,
          sideNavTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
