/*
 * Binds the permission-explanation dialog layout: a LinearLayout root holding a continue
 * SumUpButton, an image and two TextViews for title and message. Callers inflate through either
 * overload; both end in the three-argument form, which inflates detached, optionally adds the root
 * to the parent and then calls bind. bind resolves the four children one by one and stops at the
 * first missing id, throwing a NullPointerException that names it; only when all four are found
 * does it build the binding. Each method also marks its path in the shared coverage probe array.
 */
package com.fenvevo.base.common.databinding;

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

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Binding class for layout "R.layout.sumup_alert_dialog_permission_explanation".
 */
public final class SumupAlertDialogPermissionExplanationBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; the four public fields are children found beneath it.
   */
  private final LinearLayout rootView;

  public final SumUpButton continueButton;

  public final ImageView imagePermissionExplanation;

  public final TextView messagePermissionExplanation;

  public final TextView titlePermissionExplanation;

  // Returns the coverage probe array registered for this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The count of 13 sizes the probe array as flags 0 to 12; bind uses flags 5 to 10 and getRoot
    // uses 11.
    return Offline.getProbes(-3496344971135375535L,
        "com/fenvevo/base/common/databinding/SumupAlertDialogPermissionExplanationBinding", 13);
  }

  private SumupAlertDialogPermissionExplanationBinding(LinearLayout rootView,
      SumUpButton continueButton, ImageView imagePermissionExplanation,
      TextView messagePermissionExplanation, TextView titlePermissionExplanation) {
    boolean[] $jacocoInit = (boolean[]) SumupAlertDialogPermissionExplanationBindingProbes.get();
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imagePermissionExplanation = imagePermissionExplanation;
    this.messagePermissionExplanation = messagePermissionExplanation;
    this.titlePermissionExplanation = titlePermissionExplanation;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupAlertDialogPermissionExplanationBindingProbes.get();
    LinearLayout linearLayout = this.rootView;
    $jacocoInit[11] = true;
    return linearLayout;
  }

  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupAlertDialogPermissionExplanationBindingProbes.get();
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is continue_button, image, message, title; id always holds the one being tried,
    // so with message and title both absent the exception reports message_permission_explanation.
    missingId: {
      id = R.id.continue_button;
      SumUpButton continueButton = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        $jacocoInit[5] = true;
        break missingId;
      }
      id = R.id.image_permission_explanation;
      ImageView imagePermissionExplanation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePermissionExplanation == null) {
        $jacocoInit[6] = true;
        break missingId;
      }
      id = R.id.message_permission_explanation;
      TextView messagePermissionExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagePermissionExplanation == null) {
        $jacocoInit[7] = true;
        break missingId;
      }
      id = R.id.title_permission_explanation;
      TextView titlePermissionExplanation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titlePermissionExplanation == null) {
        $jacocoInit[8] = true;
        break missingId;
      }
      // Reached only after all four lookups succeed; the cast of the root to LinearLayout happens
      // here, after the child checks.
      SumupAlertDialogPermissionExplanationBinding sumupAlertDialogPermissionExplanationBinding = new SumupAlertDialogPermissionExplanationBinding((LinearLayout) rootView, continueButton, imagePermissionExplanation, messagePermissionExplanation, titlePermissionExplanation);
      $jacocoInit[9] = true;
      return sumupAlertDialogPermissionExplanationBinding;
    }
    // Runs only after a break, so id is the first id that findChildViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[10] = true;
    throw nullPointerException;
  }

  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupAlertDialogPermissionExplanationBindingProbes.get();
    // The single-argument form gives a detached view with no parent layout params.
    SumupAlertDialogPermissionExplanationBinding sumupAlertDialogPermissionExplanationBinding = inflate(inflater, null, false);
    $jacocoInit[1] = true;
    return sumupAlertDialogPermissionExplanationBinding;
  }

  @NonNull
  public static SumupAlertDialogPermissionExplanationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupAlertDialogPermissionExplanationBindingProbes.get();
    // Inflating with attach false still takes layout params from parent; attaching, if asked for,
    // is done explicitly below.
    View root = inflater.inflate(R.layout.sumup_alert_dialog_permission_explanation, parent, false);
    if (!attachToParent) {
      $jacocoInit[2] = true;
    } else {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
      $jacocoInit[3] = true;
    }
    SumupAlertDialogPermissionExplanationBinding sumupAlertDialogPermissionExplanationBinding = bind(root);
    $jacocoInit[4] = true;
    return sumupAlertDialogPermissionExplanationBinding;
  }
}
