/*
 * Wraps a layout whose root is itself a ProgressBar, with no child views to look up. The inflate
 * methods follow the same path as the other row bindings: inflate detached, optionally add to the
 * parent, then bind. Here bind only checks for null and casts the root. Coverage flags go to an
 * array shared through PaginationLoadingViewHolderBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PaginationLoadingViewHolderBinding implements ViewBinding {
  private final ProgressBar rootView;

  private PaginationLoadingViewHolderBinding(ProgressBar rootView) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    $jacocoData[0] = true;
    this.rootView = rootView;
    $jacocoData[1] = true;
  }

  @Override
  public View getRoot() {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    $jacocoData[14] = true;
    ProgressBar typedRoot = getTypedRoot();
    $jacocoData[15] = true;
    return typedRoot;
  }

  public ProgressBar getTypedRoot() {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    $jacocoData[13] = true;
    return rootView;
  }

  public static PaginationLoadingViewHolderBinding inflate(LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    $jacocoData[2] = true;
    // With a null parent the view stays unattached, and the third argument must stay false, since
    // true would call addView on null.
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = inflate(inflater, null, false);
    $jacocoData[3] = true;
    return paginationLoadingViewHolderBinding;
  }

  public static PaginationLoadingViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    $jacocoData[4] = true;
    View root = inflater.inflate(R.layout.pagination_loading_view_holder, parent, false);
    if (!attachToParent) {
      $jacocoData[5] = true;
    } else {
      $jacocoData[6] = true;
      parent.addView(root);
      $jacocoData[7] = true;
    }
    $jacocoData[8] = true;
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = bind(root);
    $jacocoData[9] = true;
    return paginationLoadingViewHolderBinding;
  }

  public static PaginationLoadingViewHolderBinding bind(View rootView) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingViewHolderBindingProbes.get();
    // With no children to find, this null check is the only validation; a root that is not a
    // ProgressBar instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      $jacocoData[12] = true;
      throw nullPointerException;
    }
    $jacocoData[10] = true;
    PaginationLoadingViewHolderBinding paginationLoadingViewHolderBinding = new PaginationLoadingViewHolderBinding((ProgressBar) rootView);
    $jacocoData[11] = true;
    return paginationLoadingViewHolderBinding;
  }

  /**
   * Returns a 16-flag array covering indices 0 to 15 above; the parameters are unused.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-5529023317948184010L,
        "com/fenvevo/merchant/reader/databinding/PaginationLoadingViewHolderBinding", 16);
  }
}
