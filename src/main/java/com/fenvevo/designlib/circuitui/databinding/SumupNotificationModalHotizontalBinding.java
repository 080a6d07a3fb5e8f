/*
 * Gives typed, non-null access to six child views of a notification modal layout with a
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind. Both paths validate every child in bind before a binding object
 * is created. A failed lookup stops at the first missing view and raises an exception naming its
 * resource. Every method reads the same lazily created boolean array from the companion probes
 * class and marks the branch it took for JaCoCo coverage.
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

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Immutable holder of view references; its private constructor leaves bind as the single way to
 * create one.
 */
public final class SumupNotificationModalHotizontalBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and getRootView, which both return this same object.
   */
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
   * Assigns the root and the six children without checks, relying on bind having found each of
   * them.
   */
  private SumupNotificationModalHotizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationModalButtonsHolder,
      @NonNull TextView notificationModalDescription, @NonNull ImageView notificationModalImage,
      @NonNull TextView notificationModalTitle,
      @NonNull SumUpButton sumupNotificationModalNegativeButton,
      @NonNull SumUpButton sumupNotificationModalPositiveButton) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    this.rootView = rootView;
    this.notificationModalButtonsHolder = notificationModalButtonsHolder;
    this.notificationModalDescription = notificationModalDescription;
    this.notificationModalImage = notificationModalImage;
    this.notificationModalTitle = notificationModalTitle;
    this.sumupNotificationModalNegativeButton = sumupNotificationModalNegativeButton;
    this.sumupNotificationModalPositiveButton = sumupNotificationModalPositiveButton;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    LinearLayout linearLayout = getRootView();
    $jacocoInit[22] = true;
    return linearLayout;
  }

  /**
   * Returns the stored root as a LinearLayout; getRoot returns the same view typed as View.
   */
  @NonNull
  public LinearLayout getRootView() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    LinearLayout linearLayout = rootView;
    $jacocoInit[1] = true;
    return linearLayout;
  }

  /**
   * Shortcut for inflating without a parent, so the layout is neither attached nor given a
   * parent's layout params.
   */
  @NonNull
  public static SumupNotificationModalHotizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    SumupNotificationModalHotizontalBinding sumupNotificationModalHotizontalBinding =
        inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return sumupNotificationModalHotizontalBinding;
  }

  @NonNull
  public static SumupNotificationModalHotizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    // Passing false keeps inflate returning the layout's own root even when a parent is given; the
    // parent then only shapes the root's layout params.
    View root = inflater.inflate(R.layout.sumup_notification_modal_hotizontal, parent, false);
    // When attachToParent is true, the root is added to the parent by hand before bind runs; the
    // probe slot set here shows which branch was taken.
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupNotificationModalHotizontalBinding sumupNotificationModalHotizontalBinding =
        bind(root);
    $jacocoInit[6] = true;
    return sumupNotificationModalHotizontalBinding;
  }

  /**
   * The nested checks run in a fixed order, and each found view unlocks the next lookup. The order
   * of views here therefore decides which missing one is reported first.
   */
  @NonNull
  public static SumupNotificationModalHotizontalBinding bind(
      @NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHotizontalBindingProbes.get();
    // id always holds the id of the lookup in progress; after a null result it is the id used for
    // the error message.
    int id = R.id.notification_modal_buttons_holder;
    $jacocoInit[7] = true;
    LinearLayout notificationModalButtonsHolder =
        ViewBindings.findChildViewById(rootView, id);
    if (notificationModalButtonsHolder == null) {
      $jacocoInit[8] = true;
    } else {
      id = R.id.notification_modal_description;
      $jacocoInit[9] = true;
      TextView notificationModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationModalDescription == null) {
        $jacocoInit[10] = true;
      } else {
        id = R.id.notification_modal_image;
        $jacocoInit[11] = true;
        ImageView notificationModalImage = ViewBindings.findChildViewById(rootView, id);
        if (notificationModalImage == null) {
          $jacocoInit[12] = true;
        } else {
          id = R.id.notification_modal_title;
          $jacocoInit[13] = true;
          TextView notificationModalTitle = ViewBindings.findChildViewById(rootView, id);
          if (notificationModalTitle == null) {
            $jacocoInit[14] = true;
          } else {
            id = R.id.sumup_notification_modal_negative_button;
            $jacocoInit[15] = true;
            SumUpButton sumupNotificationModalNegativeButton =
                ViewBindings.findChildViewById(rootView, id);
            if (sumupNotificationModalNegativeButton == null) {
              $jacocoInit[16] = true;
            } else {
              id = R.id.sumup_notification_modal_positive_button;
              $jacocoInit[17] = true;
              SumUpButton sumupNotificationModalPositiveButton =
                  ViewBindings.findChildViewById(rootView, id);
              // Six successful lookups lead here. The root is cast to LinearLayout, so a root of
              // any other type cannot be bound.
              if (sumupNotificationModalPositiveButton != null) {
                SumupNotificationModalHotizontalBinding sumupNotificationModalHotizontalBinding =
                    new SumupNotificationModalHotizontalBinding((LinearLayout) rootView,
                    notificationModalButtonsHolder, notificationModalDescription,
                    notificationModalImage, notificationModalTitle, sumupNotificationModalNegativeButton,
                    sumupNotificationModalPositiveButton);
                $jacocoInit[19] = true;
                return sumupNotificationModalHotizontalBinding;
              }
              $jacocoInit[18] = true;
            }
          }
        }
      }
    }
    // Example: a layout lacking only the positive button reaches here with slot 18 set and id
    // equal to that button's id, so the message names the positive button.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[20] = true;
    // Raised as a NullPointerException, with the resource name appended to a fixed prefix.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[21] = true;
    throw nullPointerException;
  }

  /**
   * Requests this class's probe array with 23 slots, matching the indices 0 to 22 used by its
   * methods.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(1620204176096573416L, "com/fenvevo/designlib/circuitui/databinding/SumupNotificationModalHotizontalBinding", 23);
  }
}
