/*
 * Wraps the sumup_fragment_container_transparent layout, whose root FrameLayout doubles as the
 * fragmentContainer field, so the binding exposes one view under two names. inflate creates the
 * tree with attachToRoot false, adds it to the parent only when attachToParent is true, and then
 * passes it to bind. bind can also be used on a root inflated elsewhere. Each step sets an entry
 * in a probe array that SumupFragmentContainerTransparentBindingProbes loads lazily and caches.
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

public final class SumupFragmentContainerTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private SumupFragmentContainerTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    $jacocoInit[1] = true;
  }

  /**
   * ViewBinding entry point; it delegates to getRootLayout, so both return the identical
   * FrameLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    $jacocoInit[14] = true;
    FrameLayout rootLayout = getRootLayout();
    $jacocoInit[15] = true;
    return rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    FrameLayout frameLayout = this.rootView;
    $jacocoInit[13] = true;
    return frameLayout;
  }

  @NonNull
  public static SumupFragmentContainerTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    $jacocoInit[2] = true;
    // Delegates with a null parent and false, so nothing is attached and the addView branch is
    // never reached.
    SumupFragmentContainerTransparentBinding inflate = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return inflate;
  }

  @NonNull
  public static SumupFragmentContainerTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    $jacocoInit[4] = true;
    // Returns the inflated root itself because attachToRoot is false; attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.sumup_fragment_container_transparent, parent,
        false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    SumupFragmentContainerTransparentBinding bind = bind(root);
    $jacocoInit[9] = true;
    return bind;
  }

  @NonNull
  public static SumupFragmentContainerTransparentBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentContainerTransparentBindingProbes.get();
    // Null is rejected up front with the message rootView. A root of another type fails with
    // ClassCastException at the cast that follows.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      $jacocoInit[12] = true;
      throw nullPointerException;
    }
    FrameLayout frameLayout = (FrameLayout) rootView;
    $jacocoInit[10] = true;
    SumupFragmentContainerTransparentBinding binding = new SumupFragmentContainerTransparentBinding(
        frameLayout, frameLayout);
    $jacocoInit[11] = true;
    return binding;
  }

  /**
   * Its arguments are ignored; the requested array holds 16 probes, one more than the highest
   * index, 15, set in this class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(3725620478269936853L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentContainerTransparentBinding", 16);
  }
}
