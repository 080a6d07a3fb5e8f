/*
 * Binds the toolbar, pager, page indicator and next/previous buttons of an onboarding pagination
 * layout to typed fields. Both inflate overloads delegate to bind. Bind looks up all five children
 * by ID and constructs the object only when none is missing; otherwise it throws naming the first
 * missing ID. The layout root must be a LinearLayout.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvevo.designlib.circuitui.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpCarouselPagination;
import com.fenvevo.designlib.circuitui.components.SumUpImageButton;

public final class SumupOnboardingPaginationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SumUpButton btnNext;

  @NonNull
  public final SumUpImageButton btnPrevious;

  @NonNull
  public final SumUpCarouselPagination indicator;

  @NonNull
  public final ViewPager onboardingPager;

  @NonNull
  public final Toolbar toolbar;

  private SumupOnboardingPaginationBinding(@NonNull LinearLayout rootView,
      @NonNull SumUpButton btnNext, @NonNull SumUpImageButton btnPrevious,
      @NonNull SumUpCarouselPagination indicator, @NonNull ViewPager onboardingPager,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.indicator = indicator;
    this.onboardingPager = onboardingPager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done below so that bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.sumup_onboarding_pagination, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumupOnboardingPaginationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by resource name.
    int id;
    // Each missing view breaks out with id set to its ID. Order matters for the message: if the
    // pager and the toolbar are both missing, the pager's ID is reported.
    missingId: {
      id = R.id.btn_next;
      SumUpButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      SumUpImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.indicator;
      SumUpCarouselPagination indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SumupOnboardingPaginationBinding((LinearLayout) rootView, btnNext, btnPrevious,
          indicator, onboardingPager, toolbar);
    }
    // Converts the failed ID into its resource name, so the exception names the view instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
