/*
 * Binds the child views of a notification toast layout, whose root is a ConstraintLayout, to typed
 * fields. Both inflate overloads end in bind. Bind finds five children by ID and uses the root
 * itself as the container, then builds the object only when every lookup succeeds. If a lookup
 * fails, it throws with the resource name of the first missing ID. Fields are fixed once the
 * private constructor runs.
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

public final class SumupNotificationToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNotificationToastDismissIcon;

  @NonNull
  public final AppCompatImageView ivNotificationToastIcon;

  @NonNull
  public final ConstraintLayout notificationToastContainer;

  @NonNull
  public final TextView tvNotificationToastAction;

  @NonNull
  public final TextView tvNotificationToastDescription;

  @NonNull
  public final TextView tvNotificationToastTitle;

  private SumupNotificationToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNotificationToastDismissIcon,
      @NonNull AppCompatImageView ivNotificationToastIcon,
      @NonNull ConstraintLayout notificationToastContainer,
      @NonNull TextView tvNotificationToastAction,
      @NonNull TextView tvNotificationToastDescription,
      @NonNull TextView tvNotificationToastTitle) {
    this.rootView = rootView;
    this.ivNotificationToastDismissIcon = ivNotificationToastDismissIcon;
    this.ivNotificationToastIcon = ivNotificationToastIcon;
    this.notificationToastContainer = notificationToastContainer;
    this.tvNotificationToastAction = tvNotificationToastAction;
    this.tvNotificationToastDescription = tvNotificationToastDescription;
    this.tvNotificationToastTitle = tvNotificationToastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root proper layout params, and it keeps
    // the return value the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.sumup_notification_toast, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupNotificationToastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block with id holding the ID that failed. Checks run in
    // a fixed order, so if both icons are missing, the dismiss icon's ID is reported.
    missingId: {
      id = R.id.iv_notification_toast_dismiss_icon;
      AppCompatImageView ivNotificationToastDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastDismissIcon == null) {
        break missingId;
      }

      id = R.id.iv_notification_toast_icon;
      AppCompatImageView ivNotificationToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationToastIcon == null) {
        break missingId;
      }

      // The container needs no lookup or null check and leaves id untouched. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout notificationToastContainer = (ConstraintLayout) rootView;

      id = R.id.tv_notification_toast_action;
      TextView tvNotificationToastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastAction == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_description;
      TextView tvNotificationToastDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastDescription == null) {
        break missingId;
      }

      id = R.id.tv_notification_toast_title;
      TextView tvNotificationToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationToastTitle == null) {
        break missingId;
      }

      return new SumupNotificationToastBinding((ConstraintLayout) rootView,
          ivNotificationToastDismissIcon, ivNotificationToastIcon, notificationToastContainer,
          tvNotificationToastAction, tvNotificationToastDescription, tvNotificationToastTitle);
    }
    // Reached only after a break; getResourceName maps the failed numeric ID to its readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
