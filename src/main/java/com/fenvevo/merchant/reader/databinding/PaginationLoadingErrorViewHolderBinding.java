/*
 * Inflates or wraps a LinearLayout-rooted row that contains a button and a message TextView, and
 * exposes both as typed fields. The one-argument inflate calls the three-argument form with no
 * parent. That form inflates the row detached, adds the root to the parent only when asked, and
 * then passes the root to bind. bind finds both children by ID and fails with the name of the
 * first one that is missing. Each method sets flags in a coverage array shared through
 * PaginationLoadingErrorViewHolderBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class PaginationLoadingErrorViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SumUpButton button;

  public final TextView message;

  private PaginationLoadingErrorViewHolderBinding(LinearLayout rootView,
      SumUpButton button, TextView message) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    $jacocoData[0] = true;
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    $jacocoData[1] = true;
  }

  @Override
  public View getRoot() {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    $jacocoData[20] = true;
    // Returns the same object as getTypedRoot, widened to View for the ViewBinding interface.
    LinearLayout typedRoot = getTypedRoot();
    $jacocoData[21] = true;
    return typedRoot;
  }

  public LinearLayout getTypedRoot() {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    $jacocoData[19] = true;
    return rootView;
  }

  public static PaginationLoadingErrorViewHolderBinding inflate(LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    $jacocoData[2] = true;
    PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding = inflate(inflater, null, false);
    $jacocoData[3] = true;
    return paginationLoadingErrorViewHolderBinding;
  }

  public static PaginationLoadingErrorViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    $jacocoData[4] = true;
    // Passing parent with attach set to false lets the parent supply layout parameters while
    // leaving attachment to the addView call below. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pagination_loading_error_view_holder, parent, false);
    if (!attachToParent) {
      $jacocoData[5] = true;
    } else {
      $jacocoData[6] = true;
      parent.addView(root);
      $jacocoData[7] = true;
    }
    $jacocoData[8] = true;
    PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding = bind(root);
    $jacocoData[9] = true;
    return paginationLoadingErrorViewHolderBinding;
  }

  public static PaginationLoadingErrorViewHolderBinding bind(View rootView) {
    boolean[] $jacocoData = (boolean[]) PaginationLoadingErrorViewHolderBindingProbes.get();
    int id;
    // id tracks the lookup in progress. A missing button therefore reports R.id.button, and
    // message is never searched.
    missingId: {
      id = R.id.button;
      $jacocoData[10] = true;
      SumUpButton button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.message;
        $jacocoData[12] = true;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
          $jacocoData[14] = true;
          // The cast expects bind to receive a LinearLayout; any other root throws
          // ClassCastException here, after both children were already found.
          PaginationLoadingErrorViewHolderBinding paginationLoadingErrorViewHolderBinding = new PaginationLoadingErrorViewHolderBinding((LinearLayout) rootView, button, message);
          $jacocoData[15] = true;
          return paginationLoadingErrorViewHolderBinding;
        }
        $jacocoData[13] = true;
      } else {
        $jacocoData[11] = true;
      }
      $jacocoData[16] = true;
      break missingId;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[17] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[18] = true;
    throw nullPointerException;
  }

  /**
   * Returns a 22-flag array covering indices 0 to 21 set in this class; the parameters are not
   * read.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2404654020653898776L,
        "com/fenvevo/merchant/reader/databinding/PaginationLoadingErrorViewHolderBinding", 22);
  }
}
