/*
 * Binds the views of the bluetooth connection failure layout. The inflate overloads build the tree
 * from R.layout.sumup_fragment_bt_connection_failure and pass it to bind. bind looks up six
 * required views in a fixed order and stops at the first missing one with a NullPointerException
 * that names it. It also collects four guideline views that may be absent. The views found go into
 * public final fields next to the root ConstraintLayout, which getRoot and getRootView return.
 * Each method records the points it passes in a flag array shared through
 * SumupFragmentBtConnectionFailureBindingProbes.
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

public final class SumupFragmentBtConnectionFailureBinding implements ViewBinding
{
  @NonNull
  public final SumUpButton btnNewSetup;

  @NonNull
  public final SumUpButton btnOpenSupport;

  /**
   * Null when bind found no view with guideline_external_left; the same holds for the three
   * guideline fields below.
   */
  @Nullable
  public final Guideline guidelineExternalLeft;

  @Nullable
  public final Guideline guidelineExternalRight;

  @Nullable
  public final Guideline guidelineInternalLeft;

  @Nullable
  public final Guideline guidelineInternalRight;

  @NonNull
  public final SumUpHeaderBar headerBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  private final ConstraintLayout rootView;

  private SumupFragmentBtConnectionFailureBinding(@NonNull ConstraintLayout rootView, @NonNull SumUpButton btnNewSetup, @NonNull SumUpButton btnOpenSupport, @Nullable Guideline guidelineExternalLeft, @Nullable Guideline guidelineExternalRight, @Nullable Guideline guidelineInternalLeft, @Nullable Guideline guidelineInternalRight, @NonNull SumUpHeaderBar headerBar, @NonNull ImageView ivIcon, @NonNull TextView tvDescription, @NonNull TextView tvTitle)
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    probes[0] = true;
    this.rootView = rootView;
    this.btnNewSetup = btnNewSetup;
    this.btnOpenSupport = btnOpenSupport;
    this.guidelineExternalLeft = guidelineExternalLeft;
    this.guidelineExternalRight = guidelineExternalRight;
    this.guidelineInternalLeft = guidelineInternalLeft;
    this.guidelineInternalRight = guidelineInternalRight;
    this.headerBar = headerBar;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    probes[1] = true;
  }

  @NonNull
  public static SumupFragmentBtConnectionFailureBinding bind(@NonNull View view)
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    // holds the id of the view being looked up, so a missing one can be reported
    int id = R.id.btn_new_setup;
    // Required views are checked in the order btn_new_setup, btn_open_support, header_bar,
    // iv_icon, tv_description, tv_title. Each nested check runs only when the previous view was
    // found.
    probes[10] = true;
    SumUpButton btnNewSetup = ViewBindings.findChildViewById(view, id);
    if (btnNewSetup != null)
    {
      id = R.id.btn_open_support;
      probes[12] = true;
      SumUpButton btnOpenSupport = ViewBindings.findChildViewById(view, id);
      if (btnOpenSupport != null)
      {
        // guidelines are optional and not checked for null
        int guidelineExternalLeftId = R.id.guideline_external_left;
        // The guideline lookups run only after both buttons were found, and their results are
        // passed on without any check.
        probes[14] = true;
        Guideline guidelineExternalLeft = ViewBindings.findChildViewById(view, guidelineExternalLeftId);
        int guidelineExternalRightId = R.id.guideline_external_right;
        probes[15] = true;
        Guideline guidelineExternalRight = ViewBindings.findChildViewById(view, guidelineExternalRightId);
        int guidelineInternalLeftId = R.id.guideline_internal_left;
        probes[16] = true;
        Guideline guidelineInternalLeft = ViewBindings.findChildViewById(view, guidelineInternalLeftId);
        int guidelineInternalRightId = R.id.guideline_internal_right;
        probes[17] = true;
        Guideline guidelineInternalRight = ViewBindings.findChildViewById(view, guidelineInternalRightId);
        // id is reassigned only for required views. The guideline ids used separate locals, so id
        // still named btn_open_support until this line, and an error never names a guideline.
        id = R.id.header_bar;
        probes[18] = true;
        SumUpHeaderBar headerBar = ViewBindings.findChildViewById(view, id);
        if (headerBar != null)
        {
          id = R.id.iv_icon;
          probes[20] = true;
          ImageView ivIcon = ViewBindings.findChildViewById(view, id);
          if (ivIcon != null)
          {
            id = R.id.tv_description;
            probes[22] = true;
            TextView tvDescription = ViewBindings.findChildViewById(view, id);
            if (tvDescription != null)
            {
              id = R.id.tv_title;
              probes[24] = true;
              TextView tvTitle = ViewBindings.findChildViewById(view, id);
              if (tvTitle != null)
              {
                probes[26] = true;
                // Reached only when all six required lookups succeeded; the four guidelines are
                // passed through even when they are null.
                SumupFragmentBtConnectionFailureBinding sumupFragmentBtConnectionFailureBinding = new SumupFragmentBtConnectionFailureBinding((ConstraintLayout)view, btnNewSetup, btnOpenSupport, guidelineExternalLeft, guidelineExternalRight, guidelineInternalLeft, guidelineInternalRight, headerBar, ivIcon, tvDescription, tvTitle);
                probes[27] = true;
                return sumupFragmentBtConnectionFailureBinding;
              }
              // Flags 25, 23, 21 and 19 mark which later required view was missing. Each of these
              // paths then sets flag 28 and falls through to the error below.
              probes[25] = true;
            }
            else
            {
              probes[23] = true;
            }
          }
          else
          {
            probes[21] = true;
          }
        }
        else
        {
          probes[19] = true;
        }
        probes[28] = true;
      }
      else
      {
        // Flags 13 and 11 mark a missing btn_open_support or btn_new_setup. These paths skip flag
        // 28 and go straight to the error.
        probes[13] = true;
      }
    }
    else
    {
      probes[11] = true;
    }
    // Example: if iv_icon is missing, id was last set to R.id.iv_icon. The message then ends with
    // id/iv_icon, and tv_description and tv_title are never looked up.
    probes[29] = true;
    String resourceName = view.getResources().getResourceName(id);
    probes[30] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    probes[31] = true;
    throw nullPointerException;
  }

  @NonNull
  public static SumupFragmentBtConnectionFailureBinding inflate(@NonNull LayoutInflater layoutInflater)
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    probes[2] = true;
    // Builds the tree without a parent, so the root receives no parent layout parameters.
    SumupFragmentBtConnectionFailureBinding sumupFragmentBtConnectionFailureBinding = SumupFragmentBtConnectionFailureBinding.inflate(layoutInflater, null, false);
    probes[3] = true;
    return sumupFragmentBtConnectionFailureBinding;
  }

  @NonNull
  public static SumupFragmentBtConnectionFailureBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent)
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    probes[4] = true;
    // viewGroup only lets the inflater derive layout parameters for the root. Attachment is always
    // false here and, when asked for, is performed below.
    View view = layoutInflater.inflate(R.layout.sumup_fragment_bt_connection_failure, viewGroup, false);
    // With attachToParent true, viewGroup must not be null, since addView is called on it.
    if (attachToParent)
    {
      probes[6] = true;
      viewGroup.addView(view);
      probes[7] = true;
    }
    else
    {
      probes[5] = true;
    }
    probes[8] = true;
    // A missing required view throws here, after the root may already have been added to
    // viewGroup.
    SumupFragmentBtConnectionFailureBinding sumupFragmentBtConnectionFailureBinding = SumupFragmentBtConnectionFailureBinding.bind(view);
    probes[9] = true;
    return sumupFragmentBtConnectionFailureBinding;
  }

  @NonNull
  public ConstraintLayout getRootView()
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    probes[32] = true;
    return constraintLayout;
  }

  @NonNull
  @Override
  public View getRoot()
  {
    boolean[] probes = (boolean[]) SumupFragmentBtConnectionFailureBindingProbes.get();
    probes[33] = true;
    // Returns the getRootView result typed as View, as ViewBinding requires.
    ConstraintLayout constraintLayout = this.getRootView();
    probes[34] = true;
    return constraintLayout;
  }

  /**
   * Ignores its arguments and requests a 35-entry flag array, covering indexes 0 to 34 set in this
   * class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type)
  {
    return Offline.getProbes(-5402493720231498900L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentBtConnectionFailureBinding", 35);
  }
}
