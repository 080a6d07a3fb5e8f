/*
 * Binds the PIN layout's two views to typed fields. The inflate methods build the tree from
 * R.layout.sumup_pin, optionally add it to a parent, and pass the root to bind. bind requires
 * pin_container and then pin_invisible_edit_text, and throws naming the first one that is missing.
 * Each method except $jacocoInit sets its path's slot in the array from SumupPinBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupPinBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout pinContainer;

  public final TextInputEditText pinInvisibleEditText;

  @Override
  public View getRoot() {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    // Delegating to getRootView means one call sets probe 1 and then probe 14.
    ConstraintLayout root = getRootView();
    probes[14] = true;
    return root;
  }

  private SumupPinBinding(ConstraintLayout rootView, LinearLayout pinContainer,
      TextInputEditText pinInvisibleEditText) {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    this.rootView = rootView;
    this.pinContainer = pinContainer;
    this.pinInvisibleEditText = pinInvisibleEditText;
    probes[0] = true;
  }

  public ConstraintLayout getRootView() {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    ConstraintLayout root = this.rootView;
    probes[1] = true;
    return root;
  }

  public static SumupPinBinding inflate(LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    // Equivalent to inflating with no parent and no attachment.
    SumupPinBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  public static SumupPinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    // Inflation never attaches, so the returned view is the layout root; attaching uses addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.sumup_pin, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      parent.addView(root);
      probes[5] = true;
    }

    SumupPinBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  public static SumupPinBinding bind(View rootView) {
    boolean[] probes = (boolean[]) SumupPinBindingProbes.get();
    // If pin_container is missing, id stays on it and probe 8 is set. If only the edit text is
    // missing, id moves to pin_invisible_edit_text and probe 10 is set.
    int id = R.id.pin_container;
    probes[7] = true;
    LinearLayout pinContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (pinContainer != null) {
      id = R.id.pin_invisible_edit_text;
      probes[9] = true;
      TextInputEditText pinInvisibleEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (pinInvisibleEditText != null) {
        // The root must be a ConstraintLayout; this cast runs only once both children are found.
        SumupPinBinding binding = new SumupPinBinding((ConstraintLayout)rootView, pinContainer, pinInvisibleEditText);
        probes[11] = true;
        return binding;
      } else {
        probes[10] = true;
      }
    } else {
      probes[8] = true;
    }

    // Builds the error text from the resource name of whichever ID failed.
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
    return Offline.getProbes(1116133335246706406L, "com/fenvevo/designlib/circuitui/databinding/SumupPinBinding", 15);
  }
}
