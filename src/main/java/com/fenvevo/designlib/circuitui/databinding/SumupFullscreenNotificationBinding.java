/*
 * Gives typed access to the full-screen notification layout: a title, a description, an image, and
 * a primary and a tertiary button. inflate builds the layout and passes its root to bind. bind
 * looks up the five views below the root in a fixed order and throws a NullPointerException naming
 * the first one missing; otherwise it calls the private constructor. Each method except
 * $jacocoInit marks slots in one probe array shared through the companion probes class.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFullscreenNotificationBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final SumUpButton notificationPrimaryButton;

  @NonNull
  public final SumUpButton notificationTertiaryButton;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Private; only bind calls it, after all five views were found non-null.
   */
  private SumupFullscreenNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notificationDescription, @NonNull ImageView notificationImage,
      @NonNull SumUpButton notificationPrimaryButton,
      @NonNull SumUpButton notificationTertiaryButton, @NonNull TextView notificationTitle) {
    boolean[] $jacocoData = (boolean[]) SumupFullscreenNotificationBindingProbes.get();
    this.rootView = rootView;
    this.notificationDescription = notificationDescription;
    this.notificationImage = notificationImage;
    this.notificationPrimaryButton = notificationPrimaryButton;
    this.notificationTertiaryButton = notificationTertiaryButton;
    this.notificationTitle = notificationTitle;
    $jacocoData[0] = true;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    boolean[] $jacocoData = (boolean[]) SumupFullscreenNotificationBindingProbes.get();
    ConstraintLayout root = this.rootView;
    $jacocoData[1] = true;
    return root;
  }

  @NonNull
  public static SumupFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) SumupFullscreenNotificationBindingProbes.get();
    // No parent and no attaching, so the caller must add the returned root somewhere to show it.
    SumupFullscreenNotificationBinding binding = inflate(inflater, null, false);
    $jacocoData[2] = true;
    return binding;
  }

  @NonNull
  public static SumupFullscreenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) SumupFullscreenNotificationBindingProbes.get();
    // attachToRoot is false here even when the caller asks to attach, so the view is added below
    // and bind always gets the inflated root.
    View root = inflater.inflate(R.layout.sumup_fullscreen_notification, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws NullPointerException
    // before bind runs.
    if (!attachToParent) {
      $jacocoData[3] = true;
    } else {
      $jacocoData[4] = true;
      parent.addView(root);
      $jacocoData[5] = true;
    }
    SumupFullscreenNotificationBinding binding = bind(root);
    $jacocoData[6] = true;
    return binding;
  }

  @NonNull
  public static SumupFullscreenNotificationBinding bind(@NonNull View rootView) {
    boolean[] $jacocoData = (boolean[]) SumupFullscreenNotificationBindingProbes.get();
    // Lookup order is description, image, primary button, tertiary button, title; id tracks the
    // current one so the error names whichever is missing first.
    int id = R.id.notification_description;
    $jacocoData[7] = true;
    TextView notificationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (notificationDescription == null) {
      $jacocoData[8] = true;
    } else {
      id = R.id.notification_image;
      $jacocoData[9] = true;
      ImageView notificationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        $jacocoData[10] = true;
      } else {
        id = R.id.notification_primary_button;
        $jacocoData[11] = true;
        // Throws ClassCastException if notification_primary_button belongs to a view that is not
        // the button type cast here.
        SumUpButton notificationPrimaryButton = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
        if (notificationPrimaryButton == null) {
          $jacocoData[12] = true;
        } else {
          id = R.id.notification_tertiary_button;
          $jacocoData[13] = true;
          SumUpButton notificationTertiaryButton = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
          if (notificationTertiaryButton == null) {
            $jacocoData[14] = true;
          } else {
            id = R.id.notification_title;
            $jacocoData[15] = true;
            TextView notificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (notificationTitle == null) {
              $jacocoData[16] = true;
            } else {
              // The cast to ConstraintLayout runs only after all five lookups succeed, so a wrong
              // root type throws ClassCastException, not the missing-view error.
              SumupFullscreenNotificationBinding sumupFullscreenNotificationBinding = new SumupFullscreenNotificationBinding((ConstraintLayout) rootView, notificationDescription, notificationImage, notificationPrimaryButton, notificationTertiaryButton, notificationTitle);
              $jacocoData[17] = true;
              return sumupFullscreenNotificationBinding;
            }
          }
        }
      }
    }
    // Example: the description and image are found but the primary button is not, so id is
    // R.id.notification_primary_button and the message ends with its
    // package:id/notification_primary_button name.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[18] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[19] = true;
    throw nullPointerException;
  }

  // Coverage probes of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // Requests 21 probe slots, enough for indices 0 through 19 marked above; the parameters go
    // unread.
    return Offline.getProbes(813164836854044994L,
        "com/fenvevo/designlib/circuitui/databinding/SumupFullscreenNotificationBinding", 21);
  }
}
