/*
 * Binds the reader-selection screen layout to typed references: a header bar, a recycler list of
 * readers and two text views under a ConstraintLayout root. Callers either inflate the layout
 * through one of the inflate overloads, which pass the new root to bind, or call bind on a view
 * inflated elsewhere. bind checks every required child before building the holder, so a returned
 * instance always has all four references set.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

public final class SumupFragmentReaderSelectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to this type, so a layout whose root is
   * another view type fails with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final SumUpHeaderBar headerBar;

  public final RecyclerView rvReaderList;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private SumupFragmentReaderSelectionBinding(ConstraintLayout rootView, SumUpHeaderBar headerBar,
      RecyclerView rvReaderList, TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.rvReaderList = rvReaderList;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupFragmentReaderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupFragmentReaderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_fragment_reader_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupFragmentReaderSelectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.header_bar;
      SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.rv_reader_list;
      RecyclerView rvReaderList = ViewBindings.findChildViewById(rootView, id);
      if (rvReaderList == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SumupFragmentReaderSelectionBinding((ConstraintLayout) rootView, headerBar,
          rvReaderList, tvDescription, tvTitle);
    }
    // Example: if the layout lacks rv_reader_list, the header bar is still found, id is left at
    // R.id.rv_reader_list, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
