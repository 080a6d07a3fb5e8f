/*
 * Binds the close-button layout, whose root view is itself an ImageView, so the same view serves
 * as both the root and btnClose. The inflate overloads lead to the three-argument form, which
 * inflates detached, attaches to the parent only on request and then calls bind; bind checks for
 * null and casts, with no child lookup. Probe flags in the shared coverage array record each path
 * taken.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Binding class for layout "R.layout.sumup_button_close".
 */
public final class SumupButtonCloseBinding implements ViewBinding {
  private final ImageView rootView;

  /**
   * Always the same object as rootView, since bind passes one ImageView for both.
   */
  public final ImageView btnClose;

  // Returns the coverage probe array registered for this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-2363030301790839063L,
        "com/fenvevo/base/common/databinding/SumupButtonCloseBinding", 9);
  }

  private SumupButtonCloseBinding(ImageView rootView, ImageView btnClose) {
    boolean[] $jacocoInit = (boolean[]) SumupButtonCloseBindingProbes.get();
    this.rootView = rootView;
    this.btnClose = btnClose;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupButtonCloseBindingProbes.get();
    ImageView imageView = this.rootView;
    $jacocoInit[7] = true;
    return imageView;
  }

  @NonNull
  public static SumupButtonCloseBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupButtonCloseBindingProbes.get();
    // Null is the only case checked; a view that is not an ImageView fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      $jacocoInit[6] = true;
      NullPointerException nullPointerException = new NullPointerException("rootView");
      throw nullPointerException;
    }
    ImageView imageView = (ImageView) rootView;
    SumupButtonCloseBinding sumupButtonCloseBinding = new SumupButtonCloseBinding(imageView, imageView);
    $jacocoInit[5] = true;
    return sumupButtonCloseBinding;
  }

  @NonNull
  public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupButtonCloseBindingProbes.get();
    SumupButtonCloseBinding sumupButtonCloseBinding = inflate(inflater, null, false);
    $jacocoInit[1] = true;
    return sumupButtonCloseBinding;
  }

  @NonNull
  public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupButtonCloseBindingProbes.get();
    // With attach false, inflate returns the layout's own root rather than parent; addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.sumup_button_close, parent, false);
    if (!attachToParent) {
      $jacocoInit[2] = true;
    } else {
      parent.addView(root);
      $jacocoInit[3] = true;
    }
    SumupButtonCloseBinding sumupButtonCloseBinding = bind(root);
    $jacocoInit[4] = true;
    return sumupButtonCloseBinding;
  }
}
