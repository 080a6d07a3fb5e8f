/*
 * Binds the onboarding slide layout's views to typed fields. The two inflate methods build the
 * tree from R.layout.sumup_onboarding_slide, optionally add it to a parent, and pass the root to
 * bind. bind looks up three child views by ID and builds the binding only when all three are
 * found. Otherwise it throws, naming the missing ID. Every method except $jacocoInit first fetches
 * the shared array from SumupOnboardingSlideBindingProbes and sets one slot for each path it
 * reaches.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupOnboardingSlideBinding implements ViewBinding {
  /**
   * getRoot returns this root typed as View, and getRootView returns it as the LinearLayout it was
   * cast to in bind.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivOnboardingSlideImage;

  public final MaterialTextView tvOnboardSlideBody;

  public final MaterialTextView tvOnboardingSlideTitle;

  @Override
  public View getRoot() {
    // getRoot goes through getRootView, so one call sets probe 1 and then probe 16.
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    LinearLayout root = getRootView();
    probes[16] = true;
    return root;
  }

  private SumupOnboardingSlideBinding(LinearLayout rootView,
      AppCompatImageView ivOnboardingSlideImage, MaterialTextView tvOnboardSlideBody,
      MaterialTextView tvOnboardingSlideTitle) {
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    this.rootView = rootView;
    this.ivOnboardingSlideImage = ivOnboardingSlideImage;
    this.tvOnboardSlideBody = tvOnboardSlideBody;
    this.tvOnboardingSlideTitle = tvOnboardingSlideTitle;
    probes[0] = true;
  }

  public LinearLayout getRootView() {
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    LinearLayout root = this.rootView;
    probes[1] = true;
    return root;
  }

  public static SumupOnboardingSlideBinding inflate(LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    // With a null parent and false, the inflated root has no parent layout params and is attached
    // nowhere.
    SumupOnboardingSlideBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  public static SumupOnboardingSlideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    // Inflation never attaches, so inflate returns the layout root and not the parent; attaching
    // is done separately below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_onboarding_slide, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      parent.addView(root);
      probes[5] = true;
    }

    SumupOnboardingSlideBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  public static SumupOnboardingSlideBinding bind(View rootView) {
    boolean[] probes = (boolean[]) SumupOnboardingSlideBindingProbes.get();
    // id always holds the ID being looked up, so after a failed lookup the error below names that
    // view. For example, if the image is found but the body is not, id is still
    // tv_onboard_slide_body.
    int id = R.id.iv_onboarding_slide_image;
    probes[7] = true;
    AppCompatImageView ivOnboardingSlideImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivOnboardingSlideImage != null) {
      id = R.id.tv_onboard_slide_body;
      probes[9] = true;
      MaterialTextView tvOnboardSlideBody = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSlideBody != null) {
        id = R.id.tv_onboarding_slide_title;
        probes[11] = true;
        MaterialTextView tvOnboardingSlideTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvOnboardingSlideTitle != null) {
          // The root is cast only after all three children are found, so a root that is not a
          // LinearLayout fails here with ClassCastException.
          SumupOnboardingSlideBinding binding = new SumupOnboardingSlideBinding((LinearLayout)rootView, ivOnboardingSlideImage, tvOnboardSlideBody, tvOnboardingSlideTitle);
          probes[13] = true;
          return binding;
        } else {
          probes[12] = true;
        }
      } else {
        probes[10] = true;
      }
    } else {
      probes[8] = true;
    }

    // getResourceName gives the full "package:type/entry" name for the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    probes[14] = true;
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    probes[15] = true;
    throw exception;
  }

  /**
   * Supplies this class's coverage array, sized for 17 probes (indices 0 to 16 are set above);
   * lookup, name and type are not used.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(-6108460825766197082L,
        "com/fenvevo/designlib/circuitui/databinding/SumupOnboardingSlideBinding", 17);
  }
}
