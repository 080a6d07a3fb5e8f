/*
 * Inflates, or wraps an existing, notification modal layout whose root is a LinearLayout, and
 * exposes non-null typed references to six children: a buttons container, title and description
 * text, an image and two buttons. Both inflate overloads end in bind. bind looks the children up
 * by id in a fixed order and throws on the first one missing, so a binding exists only when all
 * six were found. Each method first fetches a boolean array shared across the class from the
 * companion probes class and sets one slot per path taken, for JaCoCo coverage.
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
 * The constructor is private, so instances come only from bind, and the final fields tie each
 * binding to one view tree.
 */
public final class SumupNotificationModalHorizontalDestructiveBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that type.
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
   * Only stores references; bind has already rejected every null, which is what the NonNull
   * annotations on the fields rely on.
   */
  private SumupNotificationModalHorizontalDestructiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationModalButtonsHolder,
      @NonNull TextView notificationModalDescription, @NonNull ImageView notificationModalImage,
      @NonNull TextView notificationModalTitle,
      @NonNull SumUpButton sumupNotificationModalNegativeButton,
      @NonNull SumUpButton sumupNotificationModalPositiveButton) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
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
   * Meets the ViewBinding contract by delegating to getRootView, so both return the same
   * LinearLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
    LinearLayout linearLayout = getRootView();
    $jacocoInit[22] = true;
    return linearLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
    LinearLayout linearLayout = rootView;
    $jacocoInit[1] = true;
    return linearLayout;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the returned root to a container
   * later.
   */
  @NonNull
  public static SumupNotificationModalHorizontalDestructiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
    SumupNotificationModalHorizontalDestructiveBinding sumupNotificationModalHorizontalDestructiveBinding =
        inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return sumupNotificationModalHorizontalDestructiveBinding;
  }

  @NonNull
  public static SumupNotificationModalHorizontalDestructiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
    // attachToRoot is always false here. A non-null parent then only supplies layout params, and
    // inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.sumup_notification_modal_horizontal_destructive, parent,
        false);
    // Attaching happens before bind, so the root is already in the parent's hierarchy when the
    // children are looked up; slots 3 and 4 record which branch ran.
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupNotificationModalHorizontalDestructiveBinding sumupNotificationModalHorizontalDestructiveBinding =
        bind(root);
    $jacocoInit[6] = true;
    return sumupNotificationModalHorizontalDestructiveBinding;
  }

  /**
   * Example: if the buttons holder, description and image are found but the title is not, slot 14
   * is set and id still holds the title's id. The exception then names that resource, and the
   * later views are never looked up.
   */
  @NonNull
  public static SumupNotificationModalHorizontalDestructiveBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit =
        (boolean[]) SumupNotificationModalHorizontalDestructiveBindingProbes.get();
    // id is reassigned before each lookup so that, on failure, it names exactly the view that was
    // missing.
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
              // Reached only after the first five lookups succeeded; the cast requires the root
              // passed in to be a LinearLayout.
              if (sumupNotificationModalPositiveButton != null) {
                SumupNotificationModalHorizontalDestructiveBinding sumupNotificationModalHorizontalDestructiveBinding =
                    new SumupNotificationModalHorizontalDestructiveBinding((LinearLayout) rootView,
                    notificationModalButtonsHolder, notificationModalDescription,
                    notificationModalImage, notificationModalTitle, sumupNotificationModalNegativeButton,
                    sumupNotificationModalPositiveButton);
                $jacocoInit[19] = true;
                return sumupNotificationModalHorizontalDestructiveBinding;
              }
              $jacocoInit[18] = true;
            }
          }
        }
      }
    }
    // Every failed lookup falls through to here; getResourceName converts the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[20] = true;
    // Throwing instead of returning null means callers receive either a complete binding or no
    // binding.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[21] = true;
    throw nullPointerException;
  }

  /**
   * Returns the probe array, sized 23 for slots 0 through 22; the probes class calls it once and
   * caches the result.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
    return Offline.getProbes(7481503252204081102L, "com/fenvevo/designlib/circuitui/databinding/SumupNotificationModalHorizontalDestructiveBinding", 23);
  }
}
