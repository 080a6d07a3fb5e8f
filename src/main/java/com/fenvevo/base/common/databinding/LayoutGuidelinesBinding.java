/*
 * Gives typed access to the layout's two Guideline views so callers reach them without repeated
 * lookups. inflate inflates the layout directly into a required parent and then runs bind on that
 * parent, so the parent becomes the binding's root. bind looks up each guideline by id and throws
 * a NullPointerException naming the first id it cannot find. The constructor, getRoot, bind and
 * inflate each first fetch the shared coverage probe array through LayoutGuidelinesBindingProbes
 * and set one flag for the path they take.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.base.common.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Binding class for layout "R.layout.layout_guidelines".
 */
public final class LayoutGuidelinesBinding implements ViewBinding {
  /**
   * The view the guidelines were found under; when created through inflate this is the caller's
   * parent, not a view from the layout.
   */
  private final View rootView;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  // Returns the coverage probe array registered for this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2411969599313014312L,
        "com/fenvevo/base/common/databinding/LayoutGuidelinesBinding", 8);
  }

  private LayoutGuidelinesBinding(View rootView, Guideline guidelineLeft, Guideline guidelineRight) {
    boolean[] $jacocoInit = (boolean[]) LayoutGuidelinesBindingProbes.get();
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) LayoutGuidelinesBindingProbes.get();
    View view = this.rootView;
    $jacocoInit[7] = true;
    return view;
  }

  @NonNull
  public static LayoutGuidelinesBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) LayoutGuidelinesBindingProbes.get();
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id keeps the id being tried, so breaking out of the labelled block leaves the failing id for
    // the message below; left is checked before right, so with both missing only guideline_left is
    // reported.
    missingId: {
      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        $jacocoInit[3] = true;
        break missingId;
      }
      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        $jacocoInit[4] = true;
        break missingId;
      }
      LayoutGuidelinesBinding layoutGuidelinesBinding =
          new LayoutGuidelinesBinding(rootView, guidelineLeft, guidelineRight);
      $jacocoInit[5] = true;
      return layoutGuidelinesBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[6] = true;
    throw nullPointerException;
  }

  @NonNull
  public static LayoutGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    boolean[] $jacocoInit = (boolean[]) LayoutGuidelinesBindingProbes.get();
    // The two-argument inflate attaches the views to parent, and bind then searches parent, so a
    // null parent is rejected first with the message "parent".
    if (parent == null) {
      $jacocoInit[2] = true;
      NullPointerException nullPointerException = new NullPointerException("parent");
      throw nullPointerException;
    }
    inflater.inflate(R.layout.layout_guidelines, parent);
    LayoutGuidelinesBinding layoutGuidelinesBinding = LayoutGuidelinesBinding.bind(parent);
    $jacocoInit[1] = true;
    return layoutGuidelinesBinding;
  }
}
