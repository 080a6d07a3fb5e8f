/*
 * Wraps the sumup_fragment_container layout, whose root is itself a FrameLayout, so the binding
 * holds that single view as both its root and its fragmentContainer. inflate builds the view tree
 * and, when asked, adds it to a parent before handing it to bind; bind can also be called directly
 * on an existing root. Probe entries are set in a boolean array shared through
 * SumupFragmentContainerBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private SumupFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    $jacocoInit[1] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    $jacocoInit[14] = true;
    FrameLayout rootLayout = getRootLayout();
    $jacocoInit[15] = true;
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    FrameLayout frameLayout = this.rootView;
    $jacocoInit[13] = true;
    return frameLayout;
  }

  @NonNull
  public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    $jacocoInit[2] = true;
    SumupFragmentContainerBinding inflate = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return inflate;
  }

  @NonNull
  public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    $jacocoInit[4] = true;
    // Inflation never attaches by itself; a true attachToParent triggers the addView below, which
    // throws a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.sumup_fragment_container, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    SumupFragmentContainerBinding bind = bind(root);
    $jacocoInit[9] = true;
    return bind;
  }

  @NonNull
  public static SumupFragmentContainerBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerBindingProbes.get();
    // The explicit check throws a NullPointerException with the message rootView before the cast
    // is reached. A non-null root that is not a FrameLayout fails instead with ClassCastException
    // at the cast.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      $jacocoInit[12] = true;
      throw nullPointerException;
    }
    // No child lookup is needed because the root is the container, so the same reference fills
    // both constructor parameters.
    FrameLayout frameLayout = (FrameLayout) rootView;
    $jacocoInit[10] = true;
    SumupFragmentContainerBinding binding = new SumupFragmentContainerBinding(frameLayout,
        frameLayout);
    $jacocoInit[11] = true;
    return binding;
  }

  /**
   * Called once through the Probes class with unused arguments. It requests a 16-entry array
   * covering indices 0 to 15 used in this class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2595847022880844421L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentContainerBinding", 16);
  }
}
