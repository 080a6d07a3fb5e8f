/*
 * Binds a layout holding two ConstraintLayout Guideline views to typed fields, either by inflating
 * it into a given parent or by looking the guidelines up under an existing view. inflate adds the
 * layout's views to the parent and then hands that same parent to bind, so the parent becomes the
 * binding's root. bind needs both guidelines or it throws. Each method marks the path it took in a
 * JaCoCo coverage flag array obtained through LayoutGuidelinesBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LayoutGuidelinesBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind, rather than a view created
   * from this layout.
   */
  private final View rootView;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  private LayoutGuidelinesBinding(View rootView, Guideline guidelineLeft,
      Guideline guidelineRight) {
    boolean[] $jacocoData = (boolean[]) LayoutGuidelinesBindingProbes.get();
    $jacocoData[0] = true;
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    $jacocoData[1] = true;
  }

  @Override
  public View getRoot() {
    boolean[] $jacocoData = (boolean[]) LayoutGuidelinesBindingProbes.get();
    View rootView = this.rootView;
    $jacocoData[15] = true;
    return rootView;
  }

  public static LayoutGuidelinesBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    boolean[] $jacocoData = (boolean[]) LayoutGuidelinesBindingProbes.get();
    // The parent is checked first because the two-argument inflate call adds the layout's views to
    // it and bind then uses it as root; without a parent there would be nothing to search.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      $jacocoData[5] = true;
      throw nullPointerException;
    }
    $jacocoData[2] = true;
    inflater.inflate(R.layout.layout_guidelines, parent);
    $jacocoData[3] = true;
    LayoutGuidelinesBinding layoutGuidelinesBinding = bind(parent);
    $jacocoData[4] = true;
    return layoutGuidelinesBinding;
  }

  public static LayoutGuidelinesBinding bind(View rootView) {
    boolean[] $jacocoData = (boolean[]) LayoutGuidelinesBindingProbes.get();
    int id;
    // id always holds the ID of the lookup in progress, so the error names the view that failed.
    // For example, with guideline_left found but guideline_right absent, id is
    // R.id.guideline_right when the block is left.
    missingId: {
      id = R.id.guideline_left;
      $jacocoData[6] = true;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft != null) {
        id = R.id.guideline_right;
        $jacocoData[8] = true;
        Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
        if (guidelineRight != null) {
          $jacocoData[10] = true;
          LayoutGuidelinesBinding layoutGuidelinesBinding = new LayoutGuidelinesBinding(rootView, guidelineLeft, guidelineRight);
          $jacocoData[11] = true;
          return layoutGuidelinesBinding;
        }
        $jacocoData[9] = true;
      } else {
        $jacocoData[7] = true;
      }
      $jacocoData[12] = true;
      break missingId;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[13] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[14] = true;
    throw nullPointerException;
  }

  /**
   * Ignores its three arguments and returns a 16-flag array, which covers indices 0 to 15 used
   * above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(3515961105896362135L,
        "com/fenvevo/merchant/reader/databinding/LayoutGuidelinesBinding", 16);
  }
}
