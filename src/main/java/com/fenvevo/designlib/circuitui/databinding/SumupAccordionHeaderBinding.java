/*
 * View binding for the accordion header layout: it inflates R.layout.sumup_accordion_header and
 * exposes its label, two icons, title and top divider as typed fields. Both inflate() overloads
 * end in bind(). bind() looks up each child by ID in a fixed order and constructs the binding only
 * when all five are found; the first missing view aborts with a NullPointerException naming its
 * resource. The root must be a ConstraintLayout, since bind() casts it. Each method records JaCoCo
 * coverage in the probe array held by the Condy0 class.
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

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupAccordionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so bind() needs no cast for it.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView trailingIcon;

  /**
   * Private, so instances come only from bind(), which has already checked that every view is
   * non-null.
   */
  private SumupAccordionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ImageView leadingIcon, @NonNull TextView title, @NonNull View topDivider,
      @NonNull ImageView trailingIcon) {
    boolean[] $jacocoInit = (boolean[]) SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.get();
    this.rootView = rootView;
    this.label = label;
    this.leadingIcon = leadingIcon;
    this.title = title;
    this.topDivider = topDivider;
    this.trailingIcon = trailingIcon;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[1] = true;
    return constraintLayout;
  }

  @NonNull
  public static SumupAccordionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.get();
    // No parent and no attach, so the caller must add getRoot() to a container itself.
    SumupAccordionHeaderBinding inflate = inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return inflate;
  }

  @NonNull
  public static SumupAccordionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.get();
    // attachToParent is always false here, so inflate returns the layout root itself rather than
    // the parent; passing parent still lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.sumup_accordion_header, parent, false);
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      // Attaching after inflation keeps root as the bound view; parent must be non-null when
      // attachToParent is true, or this throws a NullPointerException.
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupAccordionHeaderBinding inflate = bind(root);
    $jacocoInit[6] = true;
    return inflate;
  }

  @NonNull
  public static SumupAccordionHeaderBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupAccordionHeaderBinding$$ExternalSynthetic$Condy0.get();
    // id always holds the ID currently being looked up, so the failure path below reports exactly
    // the view that was not found.
    int id = R.id.label;
    $jacocoInit[7] = true;
    // findChildViewById returns null when no child under rootView carries this ID, which sends
    // control to the failure path.
    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      $jacocoInit[8] = true;
    } else {
      id = R.id.leading_icon;
      $jacocoInit[9] = true;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        $jacocoInit[10] = true;
      } else {
        id = R.id.title;
        $jacocoInit[11] = true;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          $jacocoInit[12] = true;
        } else {
          id = R.id.top_divider;
          $jacocoInit[13] = true;
          View topDivider = ViewBindings.findChildViewById(rootView, id);
          if (topDivider == null) {
            $jacocoInit[14] = true;
          } else {
            id = R.id.trailing_icon;
            $jacocoInit[15] = true;
            ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
              $jacocoInit[16] = true;
            } else {
              // Throws ClassCastException if the root is not a ConstraintLayout, for example when
              // bind() is given a view from another layout.
              SumupAccordionHeaderBinding sumupAccordionHeaderBinding = new SumupAccordionHeaderBinding((ConstraintLayout) rootView, label, leadingIcon, title, topDivider, trailingIcon);
              $jacocoInit[17] = true;
              return sumupAccordionHeaderBinding;
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if title is absent, label and
    // leading_icon were found, id still equals R.id.title, trailing views are never searched, and
    // the message carries the full resource name of title.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[18] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[19] = true;
    throw nullPointerException;
  }

  // Bootstrap that supplies the JaCoCo probe array through the Condy0 holder.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // 21 is the probe array size and must exceed every index written above, the highest being 19.
    return Offline.getProbes(-226631998769833132L,
        "com/fenvevo/designlib/circuitui/databinding/SumupAccordionHeaderBinding", 21);
  }
}
