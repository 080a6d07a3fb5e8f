/*
 * View binding for a pagination item layout whose root is a single ImageView with no child views
 * to look up. The inflate() overloads inflate R.layout.sumup_carousel_pagination_item and hand the
 * root to bind(). bind() rejects null and otherwise wraps the view after casting it to ImageView.
 * getRoot() returns that same ImageView. Coverage probes are recorded in the array cached by the
 * Condy0 holder.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupCarouselPaginationItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Private, so every instance passes through bind()'s null check and cast.
   */
  private SumupCarouselPaginationItemBinding(@NonNull ImageView rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupCarouselPaginationItemBinding$$ExternalSynthetic$Condy0.get();
    this.rootView = rootView;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupCarouselPaginationItemBinding$$ExternalSynthetic$Condy0.get();
    ImageView imageView = this.rootView;
    $jacocoInit[1] = true;
    return imageView;
  }

  @NonNull
  public static SumupCarouselPaginationItemBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupCarouselPaginationItemBinding$$ExternalSynthetic$Condy0.get();
    // Inflates without a parent; the caller is responsible for placing getRoot() in a container.
    SumupCarouselPaginationItemBinding inflate = inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return inflate;
  }

  @NonNull
  public static SumupCarouselPaginationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupCarouselPaginationItemBinding$$ExternalSynthetic$Condy0.get();
    // Inflates detached so the returned view is the ImageView itself, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.sumup_carousel_pagination_item, parent, false);
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      // When attachToParent is true, parent must not be null or this call throws a
      // NullPointerException.
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupCarouselPaginationItemBinding inflate = bind(root);
    $jacocoInit[6] = true;
    return inflate;
  }

  @NonNull
  public static SumupCarouselPaginationItemBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupCarouselPaginationItemBinding$$ExternalSynthetic$Condy0.get();
    // No ID lookups happen here, so a null root is the only failure checked; the exception message
    // is just the parameter name.
    if (rootView == null) {
      $jacocoInit[7] = true;
      NullPointerException nullPointerException = new NullPointerException("rootView");
      $jacocoInit[8] = true;
      throw nullPointerException;
    }
    // Throws ClassCastException if the view is not an ImageView, for example a root taken from a
    // different layout.
    SumupCarouselPaginationItemBinding sumupCarouselPaginationItemBinding = new SumupCarouselPaginationItemBinding((ImageView) rootView);
    $jacocoInit[9] = true;
    return sumupCarouselPaginationItemBinding;
  }

  // Bootstrap that supplies the JaCoCo probe array through the Condy0 holder.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // 11 is the probe array size and must exceed the highest index written here, which is 9.
    return Offline.getProbes(-5270385478708521547L,
        "com/fenvevo/designlib/circuitui/databinding/SumupCarouselPaginationItemBinding", 11);
  }
}
