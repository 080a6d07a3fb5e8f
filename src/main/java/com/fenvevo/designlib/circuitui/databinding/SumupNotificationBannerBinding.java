/*
 * Holds typed references to the views of the notification banner layout, whose root is a
 * MaterialCardView. inflate creates the layout, adds it to a parent only when asked, and passes
 * its root to bind. bind looks up eight required children by ID in a fixed order and fails on the
 * first missing one. The card root is stored twice: as the private root returned by getRootCard
 * and getRoot, and as the public notificationBannerMaterialCard field. Every method records its
 * path in a JaCoCo probe array fetched through the companion probes class.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupNotificationBannerBinding implements ViewBinding {
  /**
   * Typed as the card so getRootCard can return it without a cast; getRoot hands out the same
   * object as a plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier imagesBarrier;

  @NonNull
  public final ConstraintLayout materialCardViewLayout;

  @NonNull
  public final TextView notificationBannerBody;

  @NonNull
  public final SumUpButton notificationBannerCtaButton;

  @NonNull
  public final ImageView notificationBannerDismiss;

  @NonNull
  public final FrameLayout notificationBannerFrameLayout;

  @NonNull
  public final ImageView notificationBannerImage;

  /**
   * Always the same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final MaterialCardView notificationBannerMaterialCard;

  @NonNull
  public final TextView notificationBannerTitle;

  private SumupNotificationBannerBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier imagesBarrier, @NonNull ConstraintLayout materialCardViewLayout,
      @NonNull TextView notificationBannerBody,
      @NonNull SumUpButton notificationBannerCtaButton,
      @NonNull ImageView notificationBannerDismiss,
      @NonNull FrameLayout notificationBannerFrameLayout,
      @NonNull ImageView notificationBannerImage,
      @NonNull MaterialCardView notificationBannerMaterialCard,
      @NonNull TextView notificationBannerTitle) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    this.rootView = rootView;
    this.imagesBarrier = imagesBarrier;
    this.materialCardViewLayout = materialCardViewLayout;
    this.notificationBannerBody = notificationBannerBody;
    this.notificationBannerCtaButton = notificationBannerCtaButton;
    this.notificationBannerDismiss = notificationBannerDismiss;
    this.notificationBannerFrameLayout = notificationBannerFrameLayout;
    this.notificationBannerImage = notificationBannerImage;
    this.notificationBannerMaterialCard = notificationBannerMaterialCard;
    this.notificationBannerTitle = notificationBannerTitle;
    $jacocoInit[0] = true;
  }

  @NonNull
  public MaterialCardView getRootCard() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    MaterialCardView materialCardView = rootView;
    $jacocoInit[1] = true;
    return materialCardView;
  }

  /**
   * Delegates to getRootCard, so both always return the same card; this method uses probe slot 26,
   * the last of the 27 slots.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    MaterialCardView rootCard = getRootCard();
    $jacocoInit[26] = true;
    return rootCard;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * card is not attached to anything.
   */
  @NonNull
  public static SumupNotificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    SumupNotificationBannerBinding sumupNotificationBannerBinding = inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return sumupNotificationBannerBinding;
  }

  @NonNull
  public static SumupNotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    // Inflates with attachToRoot false so that parent, when given, only supplies layout params.
    // Attaching by hand below keeps the returned view the card itself rather than the parent, and
    // bind needs the card.
    View root = inflater.inflate(R.layout.sumup_notification_banner, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
    // NullPointerException.
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    // bind receives the inflated card, not parent, so getRoot returns the card whether or not it
    // was attached.
    SumupNotificationBannerBinding sumupNotificationBannerBinding = bind(root);
    $jacocoInit[6] = true;
    return sumupNotificationBannerBinding;
  }

  /**
   * The lookups run in this order: images_barrier, materialCardViewLayout, body, CTA button,
   * dismiss, frame layout, image, then title. id keeps the last ID tried, so the error names the
   * first missing view; if both the image and the title are absent, the message names
   * notification_banner_image.
   */
  @NonNull
  public static SumupNotificationBannerBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupNotificationBannerBindingProbes.get();
    int id = R.id.images_barrier;
    $jacocoInit[7] = true;
    Barrier imagesBarrier = ViewBindings.findChildViewById(rootView, id);
    if (imagesBarrier != null) {
      id = R.id.materialCardViewLayout;
      $jacocoInit[9] = true;
      ConstraintLayout materialCardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewLayout != null) {
        id = R.id.notification_banner_body;
        $jacocoInit[11] = true;
        TextView notificationBannerBody = ViewBindings.findChildViewById(rootView, id);
        if (notificationBannerBody != null) {
          id = R.id.notification_banner_cta_button;
          $jacocoInit[13] = true;
          SumUpButton notificationBannerCtaButton = 
              ViewBindings.findChildViewById(rootView, id);
          if (notificationBannerCtaButton != null) {
            id = R.id.notification_banner_dismiss;
            $jacocoInit[15] = true;
            ImageView notificationBannerDismiss = ViewBindings.findChildViewById(rootView, id);
            if (notificationBannerDismiss != null) {
              id = R.id.notification_banner_frame_layout;
              $jacocoInit[17] = true;
              FrameLayout notificationBannerFrameLayout = 
                  ViewBindings.findChildViewById(rootView, id);
              if (notificationBannerFrameLayout != null) {
                id = R.id.notification_banner_image;
                $jacocoInit[19] = true;
                ImageView notificationBannerImage = ViewBindings.findChildViewById(rootView, id);
                if (notificationBannerImage != null) {
                  // The root itself is cast rather than looked up; a root of any other type throws
                  // ClassCastException here, after the first seven lookups have succeeded.
                  MaterialCardView notificationBannerMaterialCard = (MaterialCardView) rootView;
                  id = R.id.notification_banner_title;
                  $jacocoInit[21] = true;
                  TextView notificationBannerTitle = ViewBindings.findChildViewById(rootView, id);
                  if (notificationBannerTitle != null) {
                    // Reached when all eight lookups succeed; the root is cast again for the
                    // constructor's rootView parameter.
                    SumupNotificationBannerBinding sumupNotificationBannerBinding = new SumupNotificationBannerBinding((MaterialCardView) rootView, imagesBarrier, materialCardViewLayout, notificationBannerBody, notificationBannerCtaButton, notificationBannerDismiss, notificationBannerFrameLayout, notificationBannerImage, notificationBannerMaterialCard, notificationBannerTitle);
                    $jacocoInit[23] = true;
                    return sumupNotificationBannerBinding;
                  }
                  // Slot 22 marks a missing title. Earlier misses set the even slots 8 to 20, and
                  // each found view sets the odd slot one above its miss slot.
                  $jacocoInit[22] = true;
                } else {
                  $jacocoInit[20] = true;
                }
              } else {
                $jacocoInit[18] = true;
              }
            } else {
              $jacocoInit[16] = true;
            }
          } else {
            $jacocoInit[14] = true;
          }
        } else {
          $jacocoInit[12] = true;
        }
      } else {
        $jacocoInit[10] = true;
      }
    } else {
      $jacocoInit[8] = true;
    }
    // Every failure path falls through to here; slots 24 and 25 mark building and throwing the
    // error.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoInit[24] = true;
    NullPointerException missingId = new NullPointerException("Missing required view with ID: "
        .concat(resourceName));
    $jacocoInit[25] = true;
    throw missingId;
  }

  /**
   * Returns the 27-slot probe array: 0 for the constructor, 1 for getRootCard, 2 for the
   * one-argument inflate, 3 to 6 for the three-argument inflate, 7 to 25 for bind and 26 for
   * getRoot. The parameters are not used.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(6428478338950200026L, "com/fenvevo/designlib/circuitui/databinding/SumupNotificationBannerBinding", 27);
  }
}
