/*
 * Binds a notification modal layout with a LinearLayout root to six typed, non-null child
 * references: a button container, an image, title and description text, and two buttons. inflate
 * creates the view tree and hands its root to bind; bind can also be called directly on a tree
 * inflated elsewhere. bind checks the children one after another and throws on the first missing
 * one, so no partially filled binding is ever returned. JaCoCo coverage flags come from one
 * boolean array, fetched lazily through the companion probes class and shared by all methods.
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
 * Fields are final and filled once by the private constructor, which only bind calls.
 */
public final class SumupNotificationModalVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the two buttons; like the other public fields, it is non-null once bind has
   * returned.
   */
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
   * No validation here; the caller, bind, has already confirmed that each reference is non-null.
   */
  private SumupNotificationModalVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationModalButtonsHolder,
      @NonNull TextView notificationModalDescription, @NonNull ImageView notificationModalImage,
      @NonNull TextView notificationModalTitle,
      @NonNull SumUpButton sumupNotificationModalNegativeButton,
      @NonNull SumUpButton sumupNotificationModalPositiveButton) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
    this.rootView = rootView;
    this.notificationModalButtonsHolder = notificationModalButtonsHolder;
    this.notificationModalDescription = notificationModalDescription;
    this.notificationModalImage = notificationModalImage;
    this.notificationModalTitle = notificationModalTitle;
    this.sumupNotificationModalNegativeButton = sumupNotificationModalNegativeButton;
    this.sumupNotificationModalPositiveButton = sumupNotificationModalPositiveButton;
    $jacocoInit[0] = true;
  }

  /**
   * ViewBinding's root accessor; it forwards to getRootView and sets slot 22 on the way.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
    LinearLayout linearLayout = getRootView();
    $jacocoInit[22] = true;
    return linearLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
    LinearLayout linearLayout = rootView;
    $jacocoInit[1] = true;
    return linearLayout;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the new tree stays unattached.
   */
  @NonNull
  public static SumupNotificationModalVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
    SumupNotificationModalVerticalBinding sumupNotificationModalVerticalBinding =
        inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return sumupNotificationModalVerticalBinding;
  }

  @NonNull
  public static SumupNotificationModalVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
    // The inflater is never asked to attach, so it returns the layout root; a given parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.sumup_notification_modal_vertical, parent, false);
    // Attachment, when requested, is done with addView so that the returned root is still the
    // layout's own view.
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupNotificationModalVerticalBinding sumupNotificationModalVerticalBinding =
        bind(root);
    $jacocoInit[6] = true;
    return sumupNotificationModalVerticalBinding;
  }

  /**
   * Each lookup runs only if the previous one succeeded, and the first null result jumps to the
   * shared failure code below with id set to that view's id. Example: if only the image is
   * missing, the lookup path sets slots 7, 9, 11 and 12 and the message names the image id.
   */
  @NonNull
  public static SumupNotificationModalVerticalBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalVerticalBindingProbes.get();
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
              // All lookups passed. The root is cast to LinearLayout, which requires the bound
              // layout to have a LinearLayout root.
              if (sumupNotificationModalPositiveButton != null) {
                SumupNotificationModalVerticalBinding sumupNotificationModalVerticalBinding =
                    new SumupNotificationModalVerticalBinding((LinearLayout) rootView,
                    notificationModalButtonsHolder, notificationModalDescription,
                    notificationModalImage, notificationModalTitle, sumupNotificationModalNegativeButton,
                    sumupNotificationModalPositiveButton);
                $jacocoInit[19] = true;
                return sumupNotificationModalVerticalBinding;
              }
              $jacocoInit[18] = true;
            }
          }
        }
      }
    }
    // The message is built from the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[20] = true;
    // A missing view is reported as a NullPointerException, never as a null return.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[21] = true;
    throw nullPointerException;
  }

  /**
   * Gets this class's probe array of 23 flags; the probes class caches whatever it returns.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(7284271990614769725L, "com/fenvevo/designlib/circuitui/databinding/SumupNotificationModalVerticalBinding", 23);
  }
}
