/*
 * Binds the views of the sumup_fragment_bt_reset_option layout to typed fields: a connect button,
 * a header bar, a RecyclerView, title and description text views, and four guidelines. Callers can
 * call inflate, which builds the tree, optionally attaches it to a parent and then calls bind.
 * They can also pass an already inflated root straight to bind. bind looks up each child by ID and
 * builds the instance through the private constructor, or throws if a checked view is absent. Each
 * method also marks entries in a shared boolean probe array, which
 * SumupFragmentBtResetOptionBindingProbes fetches once through the static $jacocoInit hook.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFragmentBtResetOptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the View given to bind; it is kept private and reached
   * through getRootLayout or, typed as View, through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnConnect;

  @NonNull
  public final Guideline guidelineLeftBtn;

  @NonNull
  public final Guideline guidelineLeftResetOption;

  @NonNull
  public final Guideline guidelineRightBtn;

  @NonNull
  public final Guideline guidelineRightResetOption;

  @NonNull
  public final SumUpHeaderBar headerBar;

  @NonNull
  public final RecyclerView rvResetOption;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private SumupFragmentBtResetOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnConnect, @NonNull Guideline guidelineLeftBtn,
      @NonNull Guideline guidelineLeftResetOption, @NonNull Guideline guidelineRightBtn,
      @NonNull Guideline guidelineRightResetOption, @NonNull SumUpHeaderBar headerBar,
      @NonNull RecyclerView rvResetOption, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    // Probe 0 marks that construction started and probe 1 that all ten fields were assigned; every
    // method indexes this same shared array.
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.guidelineLeftBtn = guidelineLeftBtn;
    this.guidelineLeftResetOption = guidelineLeftResetOption;
    this.guidelineRightBtn = guidelineRightBtn;
    this.guidelineRightResetOption = guidelineRightResetOption;
    this.headerBar = headerBar;
    this.rvResetOption = rvResetOption;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    $jacocoInit[1] = true;
  }

  /**
   * Satisfies ViewBinding by delegating to getRootLayout, so both return the identical
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    $jacocoInit[31] = true;
    ConstraintLayout rootLayout = getRootLayout();
    $jacocoInit[32] = true;
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[30] = true;
    return constraintLayout;
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    $jacocoInit[2] = true;
    SumupFragmentBtResetOptionBinding inflate = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return inflate;
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    $jacocoInit[4] = true;
    // Because attachToRoot is fixed at false, the inflater returns the layout's own root rather
    // than the parent, so root can go straight to bind. Attaching happens separately through
    // addView when attachToParent is true, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sumup_fragment_bt_reset_option, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    // bind runs after any addView, so a missing view still throws even though the root may already
    // sit in the parent.
    SumupFragmentBtResetOptionBinding bind = bind(root);
    $jacocoInit[9] = true;
    return bind;
  }

  @NonNull
  public static SumupFragmentBtResetOptionBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentBtResetOptionBindingProbes.get();
    // id is reassigned before each lookup, so when a null check falls through to the throw below,
    // id names the view that was missing. For example, if tv_description is absent, the chain
    // stops there, tv_title is never searched, and the message names tv_description.
    int id = R.id.btn_connect;
    $jacocoInit[10] = true;
    SumUpButton btnConnect = ViewBindings.findChildViewById(rootView, id);
    if (btnConnect == null) {
      $jacocoInit[11] = true;
    } else {
      id = R.id.guideline_left_btn;
      $jacocoInit[12] = true;
      // The four guideline lookups have no null test; whatever they return goes straight to the
      // constructor and never triggers the throw below.
      Guideline guidelineLeftBtn = ViewBindings.findChildViewById(rootView, id);
      id = R.id.guideline_left_reset_option;
      $jacocoInit[13] = true;
      Guideline guidelineLeftResetOption = ViewBindings.findChildViewById(rootView, id);
      id = R.id.guideline_right_btn;
      $jacocoInit[14] = true;
      Guideline guidelineRightBtn = ViewBindings.findChildViewById(rootView, id);
      id = R.id.guideline_right_reset_option;
      $jacocoInit[15] = true;
      Guideline guidelineRightResetOption = ViewBindings.findChildViewById(rootView, id);
      id = R.id.header_bar;
      $jacocoInit[16] = true;
      SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        $jacocoInit[17] = true;
      } else {
        id = R.id.rv_reset_option;
        $jacocoInit[18] = true;
        RecyclerView rvResetOption = ViewBindings.findChildViewById(rootView, id);
        if (rvResetOption == null) {
          $jacocoInit[19] = true;
        } else {
          id = R.id.tv_description;
          $jacocoInit[20] = true;
          TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
          if (tvDescription == null) {
            $jacocoInit[21] = true;
          } else {
            id = R.id.tv_title;
            $jacocoInit[22] = true;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
              $jacocoInit[23] = true;
            } else {
              $jacocoInit[24] = true;
              SumupFragmentBtResetOptionBinding binding = new SumupFragmentBtResetOptionBinding(
                  (ConstraintLayout) rootView, btnConnect, guidelineLeftBtn,
                  guidelineLeftResetOption, guidelineRightBtn, guidelineRightResetOption, headerBar,
                  rvResetOption, tvDescription, tvTitle);
              $jacocoInit[25] = true;
              return binding;
            }
          }
        }
      }
      // Reached when header_bar or any later checked view is null; a missing btn_connect skips
      // this and goes straight to the shared throw path.
      $jacocoInit[26] = true;
    }
    $jacocoInit[27] = true;
    // getResourceName turns the failing ID into its package:type/entry form; with the list absent,
    // the message ends in id/rv_reset_option.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[28] = true;
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    $jacocoInit[29] = true;
    throw nullPointerException;
  }

  /**
   * Static hook that the Probes class calls once; its three arguments are unused. It asks the
   * JaCoCo Offline runtime for this class's probe array of 33 entries, one more than the highest
   * index, 32, set above.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(1816555050014905868L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentBtResetOptionBinding", 33);
  }
}
