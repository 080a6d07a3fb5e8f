/*
 * Binds the child views of a vertical destructive notification modal layout to typed fields, so
 * callers can reach them without doing their own ID lookups. Both inflate overloads end in bind.
 * Bind finds each of the six required children by ID and builds the object only when all of them
 * are present. If one is missing, it throws and names the first missing ID. The root must be a
 * LinearLayout, and every field is set once in the constructor and never reassigned.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupNotificationModalVerticalDestructiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationModalButtonsHolder;

  @NonNull
  public final TextView notificationModalDescription;

  @NonNull
  public final ImageView notificationModalImage;

  @NonNull
  public final TextView notificationModalTitle;

  @NonNull
  public final SumUpButton sumupNotificationModalNegativeButton;

  @NonNull
  public final SumUpButton sumupNotificationModalPositiveButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private SumupNotificationModalVerticalDestructiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationModalButtonsHolder,
      @NonNull TextView notificationModalDescription, @NonNull ImageView notificationModalImage,
      @NonNull TextView notificationModalTitle,
      @NonNull SumUpButton sumupNotificationModalNegativeButton,
      @NonNull SumUpButton sumupNotificationModalPositiveButton) {
    this.rootView = rootView;
    this.notificationModalButtonsHolder = notificationModalButtonsHolder;
    this.notificationModalDescription = notificationModalDescription;
    this.notificationModalImage = notificationModalImage;
    this.notificationModalTitle = notificationModalTitle;
    this.sumupNotificationModalNegativeButton = sumupNotificationModalNegativeButton;
    this.sumupNotificationModalPositiveButton = sumupNotificationModalPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupNotificationModalVerticalDestructiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupNotificationModalVerticalDestructiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attach is false, so that it can supply layout params for
    // the root. Attaching is done by hand below so that bind always receives the inflated root
    // itself and never the parent.
    View root = inflater.inflate(R.layout.sumup_notification_modal_vertical_destructive, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupNotificationModalVerticalDestructiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID that failed,
    // so the code after the block runs only on failure. Lookups run in a fixed order: if both the
    // description and the title are missing, the description ID is the one reported.
    missingId: {
      id = R.id.notification_modal_buttons_holder;
      LinearLayout notificationModalButtonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalButtonsHolder == null) {
        break missingId;
      }

      id = R.id.notification_modal_description;
      TextView notificationModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalDescription == null) {
        break missingId;
      }

      id = R.id.notification_modal_image;
      ImageView notificationModalImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalImage == null) {
        break missingId;
      }

      id = R.id.notification_modal_title;
      TextView notificationModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalTitle == null) {
        break missingId;
      }

      id = R.id.sumup_notification_modal_negative_button;
      SumUpButton sumupNotificationModalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (sumupNotificationModalNegativeButton == null) {
        break missingId;
      }

      id = R.id.sumup_notification_modal_positive_button;
      SumUpButton sumupNotificationModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (sumupNotificationModalPositiveButton == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new SumupNotificationModalVerticalDestructiveBinding((LinearLayout) rootView,
          notificationModalButtonsHolder, notificationModalDescription, notificationModalImage,
          notificationModalTitle, sumupNotificationModalNegativeButton,
          sumupNotificationModalPositiveButton);
    }
    // Turns the numeric ID into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time rather than at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
