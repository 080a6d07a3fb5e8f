/*
 * Binds a tooltip layout whose root is a ConstraintLayout holding four text views and two image
 * views, each found by id. inflate builds the tree from the tooltip layout resource, optionally
 * attaches it to a parent, and always passes the inflated root to bind. bind checks the six
 * children in a fixed order and throws on the first one missing. Otherwise it casts the root and
 * builds the binding, whose final fields never change afterwards.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupTooltipBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast at the call site;
   * bind performs the one cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tooltipDescription;

  @NonNull
  public final AppCompatImageView tooltipDismiss;

  @NonNull
  public final TextView tooltipNext;

  @NonNull
  public final TextView tooltipSteps;

  @NonNull
  public final TextView tooltipTitle;

  @NonNull
  public final AppCompatImageView tooltipTitleIcon;

  private SumupTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tooltipDescription, @NonNull AppCompatImageView tooltipDismiss,
      @NonNull TextView tooltipNext, @NonNull TextView tooltipSteps, @NonNull TextView tooltipTitle,
      @NonNull AppCompatImageView tooltipTitleIcon) {
    this.rootView = rootView;
    this.tooltipDescription = tooltipDescription;
    this.tooltipDismiss = tooltipDismiss;
    this.tooltipNext = tooltipNext;
    this.tooltipSteps = tooltipSteps;
    this.tooltipTitle = tooltipTitle;
    this.tooltipTitleIcon = tooltipTitleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static SumupTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while keeping the
    // returned view as the tooltip's own root rather than the parent. Attaching is done by the
    // addView call below when asked.
    View root = inflater.inflate(R.layout.sumup_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.tooltip_description;
      TextView tooltipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDescription == null) {
        break missingId;
      }

      id = R.id.tooltip_dismiss;
      AppCompatImageView tooltipDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tooltipDismiss == null) {
        break missingId;
      }

      id = R.id.tooltip_next;
      TextView tooltipNext = ViewBindings.findChildViewById(rootView, id);
      if (tooltipNext == null) {
        break missingId;
      }

      id = R.id.tooltip_steps;
      TextView tooltipSteps = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSteps == null) {
        break missingId;
      }

      id = R.id.tooltip_title;
      TextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      id = R.id.tooltip_title_icon;
      AppCompatImageView tooltipTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitleIcon == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported by id
      // even when the root is also of the wrong type. A wrong root with all children present fails
      // here with a ClassCastException.
      return new SumupTooltipBinding((ConstraintLayout) rootView, tooltipDescription, tooltipDismiss,
          tooltipNext, tooltipSteps, tooltipTitle, tooltipTitleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
