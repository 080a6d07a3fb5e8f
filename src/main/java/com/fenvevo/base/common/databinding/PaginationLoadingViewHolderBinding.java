/*
 * Wraps the pagination loading layout, whose root view is itself the ProgressBar, so the binding
 * holds that one view and exposes it through getRoot. The inflate overloads lead to the
 * three-argument form, which inflates detached, adds the root to the parent only when asked, then
 * calls bind. bind needs no child lookup: it rejects null and casts the view. Probe flags from the
 * shared coverage array record each path.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

/**
 * Binding class for layout "R.layout.pagination_loading_view_holder".
 */
public final class PaginationLoadingViewHolderBinding implements ViewBinding {
  private final ProgressBar rootView;

  // Returns the coverage probe array registered for this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-4755801470568460206L,
        "com/fenvevo/base/common/databinding/PaginationLoadingViewHolderBinding", 9);
  }

  private PaginationLoadingViewHolderBinding(ProgressBar rootView) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    this.rootView = rootView;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    ProgressBar progressBar = this.rootView;
    $jacocoInit[7] = true;
    return progressBar;
  }

  @NonNull
  public static PaginationLoadingViewHolderBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    // With no children to find, null is the only failure checked, reported as
    // NullPointerException("rootView"); a view that is not a ProgressBar fails the cast below.
    if (rootView == null) {
      $jacocoInit[6] = true;
      NullPointerException nullPointerException = new NullPointerException("rootView");
      throw nullPointerException;
    }
    ProgressBar progressBar = (ProgressBar) rootView;
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = new PaginationLoadingViewHolderBinding(progressBar);
    $jacocoInit[5] = true;
    return paginationLoadingViewHolderBinding;
  }

  @NonNull
  public static PaginationLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    // Same as inflate(inflater, null, false): detached and without parent layout params.
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = inflate(inflater, null, false);
    $jacocoInit[1] = true;
    return paginationLoadingViewHolderBinding;
  }

  @NonNull
  public static PaginationLoadingViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    // Giving parent with attach false lets the inflater take layout params from parent without
    // attaching; addView below attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pagination_loading_view_holder, parent, false);
    if (!attachToParent) {
      $jacocoInit[2] = true;
    } else {
      parent.addView(root);
      $jacocoInit[3] = true;
    }
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = bind(root);
    $jacocoInit[4] = true;
    return paginationLoadingViewHolderBinding;
  }
}
