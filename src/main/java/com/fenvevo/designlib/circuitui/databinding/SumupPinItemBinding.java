/*
 * Binds the PIN item layout, whose root is a ViewSwitcher, to typed fields. inflate builds the
 * tree from R.layout.sumup_pin_item, optionally adds it to a parent, and passes the root to bind.
 * bind requires pin_image_view and pin_text_view, and exposes the root a second time as
 * pinItemSwitcher. It throws naming the first missing ID. Each method except $jacocoInit sets its
 * path's slot in the array from SumupPinItemBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupPinItemBinding implements ViewBinding {
  private final ViewSwitcher rootView;

  public final ImageView pinImageView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here.
   */
  public final ViewSwitcher pinItemSwitcher;

  public final MaterialTextView pinTextView;

  @Override
  public View getRoot() {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    // getRootView sets probe 1 before this method's probe 14.
    ViewSwitcher root = getRootView();
    probes[14] = true;
    return root;
  }

  private SumupPinItemBinding(ViewSwitcher rootView, ImageView pinImageView,
      ViewSwitcher pinItemSwitcher, MaterialTextView pinTextView) {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    this.rootView = rootView;
    this.pinImageView = pinImageView;
    this.pinItemSwitcher = pinItemSwitcher;
    this.pinTextView = pinTextView;
    probes[0] = true;
  }

  public ViewSwitcher getRootView() {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    ViewSwitcher root = this.rootView;
    probes[1] = true;
    return root;
  }

  public static SumupPinItemBinding inflate(LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    SumupPinItemBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  public static SumupPinItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    // Inflating without attaching returns the switcher root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.sumup_pin_item, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      parent.addView(root);
      probes[5] = true;
    }

    SumupPinItemBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  public static SumupPinItemBinding bind(View rootView) {
    boolean[] probes = (boolean[]) SumupPinItemBindingProbes.get();
    // The image lookup runs first; if it fails, id still names pin_image_view for the error.
    int id = R.id.pin_image_view;
    probes[7] = true;
    ImageView pinImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (pinImageView != null) {
      // The switcher is the root itself, so no lookup can fail for it. The cast still runs, and
      // throws ClassCastException if the root is not a ViewSwitcher.
      ViewSwitcher pinItemSwitcher = (ViewSwitcher) rootView;
      id = R.id.pin_text_view;
      probes[9] = true;
      MaterialTextView pinTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pinTextView != null) {
        // Both rootView and pinItemSwitcher receive the same root object.
        SumupPinItemBinding binding = new SumupPinItemBinding((ViewSwitcher)rootView, pinImageView, pinItemSwitcher, pinTextView);
        probes[11] = true;
        return binding;
      } else {
        probes[10] = true;
      }
    } else {
      probes[8] = true;
    }

    // Turns the ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    probes[12] = true;
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    probes[13] = true;
    throw exception;
  }

  /**
   * Sized for 15 probes, indices 0 to 14; the parameters are not used.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(8379776395815414720L, "com/fenvevo/designlib/circuitui/databinding/SumupPinItemBinding",
        15);
  }
}
