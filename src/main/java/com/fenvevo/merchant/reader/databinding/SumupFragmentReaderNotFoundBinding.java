/*
 * Binds the sumup_fragment_reader_not_found layout: two buttons, a header bar, an icon, title,
 * description and help text views, and four guidelines. inflate creates the tree and optionally
 * attaches it before calling bind. bind resolves every child by ID against the root and constructs
 * the binding only when all checked views are present; otherwise it throws a NullPointerException
 * naming the first missing one. The private constructor makes bind the only way an instance is
 * built, and all methods mark entries in the probe array cached by
 * SumupFragmentReaderNotFoundBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.designlib.circuitui.components.SumUpHeaderBar;
import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFragmentReaderNotFoundBinding implements ViewBinding {
  /**
   * Layout root, cast from the View passed to bind; callers reach it through getRootLayout or,
   * typed as View, through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnConnect;

  @NonNull
  public final SumUpButton btnNewSetup;

  @NonNull
  public final Guideline guidelineExternalLeft;

  @NonNull
  public final Guideline guidelineExternalRight;

  @NonNull
  public final Guideline guidelineInternalLeft;

  @NonNull
  public final Guideline guidelineInternalRight;

  @NonNull
  public final SumUpHeaderBar headerBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  private SumupFragmentReaderNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnConnect, @NonNull SumUpButton btnNewSetup,
      @NonNull Guideline guidelineExternalLeft, @NonNull Guideline guidelineExternalRight,
      @NonNull Guideline guidelineInternalLeft, @NonNull Guideline guidelineInternalRight,
      @NonNull SumUpHeaderBar headerBar, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvHelp, @NonNull TextView tvTitle) {
    // Probe 0 records that construction started and probe 1 that all twelve fields were assigned.
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnNewSetup = btnNewSetup;
    this.guidelineExternalLeft = guidelineExternalLeft;
    this.guidelineExternalRight = guidelineExternalRight;
    this.guidelineInternalLeft = guidelineInternalLeft;
    this.guidelineInternalRight = guidelineInternalRight;
    this.headerBar = headerBar;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
    $jacocoInit[1] = true;
  }

  /**
   * Fulfils ViewBinding by returning the same object as getRootLayout, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    $jacocoInit[35] = true;
    ConstraintLayout rootLayout = getRootLayout();
    $jacocoInit[36] = true;
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[34] = true;
    return constraintLayout;
  }

  @NonNull
  public static SumupFragmentReaderNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    $jacocoInit[2] = true;
    // Shorthand with no parent and no attaching, so the addView branch is never taken.
    SumupFragmentReaderNotFoundBinding inflate = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return inflate;
  }

  @NonNull
  public static SumupFragmentReaderNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    $jacocoInit[4] = true;
    // With attachToRoot fixed at false, the inflater returns the layout root itself, not the
    // parent, so root is always this layout's view and can be handed to bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.sumup_fragment_reader_not_found, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    SumupFragmentReaderNotFoundBinding bind = bind(root);
    $jacocoInit[9] = true;
    return bind;
  }

  @NonNull
  public static SumupFragmentReaderNotFoundBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupFragmentReaderNotFoundBindingProbes.get();
    // Lookups run in a fixed order and id is reassigned before each one, so the first null stops
    // the chain and leaves id pointing at that view. For instance, if btn_new_setup is absent, the
    // message names btn_new_setup and the later views are never searched.
    int id = R.id.btn_connect;
    $jacocoInit[10] = true;
    SumUpButton btnConnect = ViewBindings.findChildViewById(rootView, id);
    if (btnConnect == null) {
      $jacocoInit[11] = true;
    } else {
      id = R.id.btn_new_setup;
      $jacocoInit[12] = true;
      SumUpButton btnNewSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnNewSetup == null) {
        $jacocoInit[13] = true;
      } else {
        id = R.id.guideline_external_left;
        $jacocoInit[14] = true;
        // Guidelines are fetched without a null test, so their absence never reaches the throw
        // below and they are passed on as found.
        Guideline guidelineExternalLeft = ViewBindings.findChildViewById(rootView, id);
        id = R.id.guideline_external_right;
        $jacocoInit[15] = true;
        Guideline guidelineExternalRight = ViewBindings.findChildViewById(rootView, id);
        id = R.id.guideline_internal_left;
        $jacocoInit[16] = true;
        Guideline guidelineInternalLeft = ViewBindings.findChildViewById(rootView, id);
        id = R.id.guideline_internal_right;
        $jacocoInit[17] = true;
        Guideline guidelineInternalRight = ViewBindings.findChildViewById(rootView, id);
        id = R.id.header_bar;
        $jacocoInit[18] = true;
        SumUpHeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
        if (headerBar == null) {
          $jacocoInit[19] = true;
        } else {
          id = R.id.iv_icon;
          $jacocoInit[20] = true;
          ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
          if (ivIcon == null) {
            $jacocoInit[21] = true;
          } else {
            id = R.id.tv_description;
            $jacocoInit[22] = true;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
              $jacocoInit[23] = true;
            } else {
              id = R.id.tv_help;
              $jacocoInit[24] = true;
              TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
              if (tvHelp == null) {
                $jacocoInit[25] = true;
              } else {
                id = R.id.tv_title;
                $jacocoInit[26] = true;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                  $jacocoInit[27] = true;
                } else {
                  $jacocoInit[28] = true;
                  // The cast runs only after every checked child was found; a root that is not a
                  // ConstraintLayout raises ClassCastException here.
                  SumupFragmentReaderNotFoundBinding binding = new SumupFragmentReaderNotFoundBinding(
                      (ConstraintLayout) rootView, btnConnect, btnNewSetup, guidelineExternalLeft,
                      guidelineExternalRight, guidelineInternalLeft, guidelineInternalRight,
                      headerBar, ivIcon, tvDescription, tvHelp, tvTitle);
                  $jacocoInit[29] = true;
                  return binding;
                }
              }
            }
          }
        }
        // Reached when header_bar or any later checked view is null; failures of either button
        // bypass it.
        $jacocoInit[30] = true;
      }
    }
    // Shared failure path for every null check.
    $jacocoInit[31] = true;
    // getResourceName gives the failing ID in its full package:id/name form, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[32] = true;
    NullPointerException nullPointerException = new NullPointerException(
        "Missing required view with ID: ".concat(missingId));
    $jacocoInit[33] = true;
    throw nullPointerException;
  }

  /**
   * Ignores its arguments and asks the JaCoCo Offline runtime for a 37-entry probe array, matching
   * indices 0 to 36 used in this class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-1246129011343464371L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentReaderNotFoundBinding", 37);
  }
}
