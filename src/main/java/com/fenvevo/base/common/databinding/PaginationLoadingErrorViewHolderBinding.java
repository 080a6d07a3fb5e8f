/*
 * Wraps the pagination error layout, a LinearLayout holding a SumUpButton and a message TextView,
 * so callers can reach both children directly. Both inflate overloads end in the three-argument
 * one, which inflates without attaching, adds the root to the parent itself if asked, and hands
 * the root to bind. bind finds both children by id and casts the root to LinearLayout; a missing
 * child raises a NullPointerException naming its resource. Coverage flags from the shared probe
 * array mark each path taken.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding class for layout "R.layout.pagination_loading_error_view_holder".
 */
public final class PaginationLoadingErrorViewHolderBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final SumUpButton button;

  public final TextView message;

  // Returns the coverage probe array registered for this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-6021678352615787822L,
        "com/fenvevo/base/common/databinding/PaginationLoadingErrorViewHolderBinding", 11);
  }

  private PaginationLoadingErrorViewHolderBinding(LinearLayout rootView, SumUpButton button,
      TextView message) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    LinearLayout linearLayout = this.rootView;
    $jacocoInit[9] = true;
    return linearLayout;
  }

  @NonNull
  public static PaginationLoadingErrorViewHolderBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The button is looked up before the message, so if both are absent the error names the
    // button's id.
    missingId: {
      id = R.id.button;
      SumUpButton button = (SumUpButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        $jacocoInit[5] = true;
        break missingId;
      }
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        $jacocoInit[6] = true;
        break missingId;
      }
      PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding =
          new PaginationLoadingErrorViewHolderBinding((LinearLayout) rootView, button, message);
      $jacocoInit[7] = true;
      return paginationLoadingErrorViewHolderBinding;
    }
    // Turns the numeric id left by the failed lookup into its full resource name
    // (package:type/entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[8] = true;
    throw nullPointerException;
  }

  @NonNull
  public static PaginationLoadingErrorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    // Passing no parent gives a detached view whose layout params come from the layout alone.
    PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding = inflate(inflater, null, false);
    $jacocoInit[1] = true;
    return paginationLoadingErrorViewHolderBinding;
  }

  @NonNull
  public static PaginationLoadingErrorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    // attachToRoot is always false here so the inflater never attaches; addView below does it,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pagination_loading_error_view_holder, parent, false);
    if (!attachToParent) {
      $jacocoInit[2] = true;
    } else {
      parent.addView(root);
      $jacocoInit[3] = true;
    }
    PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding = bind(root);
    $jacocoInit[4] = true;
    return paginationLoadingErrorViewHolderBinding;
  }
}
