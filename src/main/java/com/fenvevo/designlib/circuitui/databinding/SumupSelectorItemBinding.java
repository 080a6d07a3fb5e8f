/*
 * Binds the sumup_selector_item layout, whose root is a single Material Chip with no children
 * kept. Callers inflate detached or attached through the overloads, or pass an already inflated
 * view to bind. bind rejects null and casts the root to Chip. Each method records its progress in
 * the probe array from SumupSelectorItemBindingProbes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSelectorItemBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private SumupSelectorItemBinding(@NonNull Chip rootView) {
    boolean[] probes = (boolean[]) SumupSelectorItemBindingProbes.get();
    this.rootView = rootView;
    probes[0] = true;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    boolean[] probes = (boolean[]) SumupSelectorItemBindingProbes.get();
    Chip view = rootView;
    probes[1] = true;
    return view;
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupSelectorItemBindingProbes.get();
    // Inflates with no parent, leaving the chip unattached for the caller to place.
    SumupSelectorItemBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  @NonNull
  public static SumupSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupSelectorItemBindingProbes.get();
    // false here means the inflater never attaches. parent only contributes layout parameters, and
    // the branch below decides attaching.
    View root = inflater.inflate(R.layout.sumup_selector_item, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
      probes[5] = true;
    }
    SumupSelectorItemBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  @NonNull
  public static SumupSelectorItemBinding bind(@NonNull View rootView) {
    boolean[] probes = (boolean[]) SumupSelectorItemBindingProbes.get();
    if (rootView == null) {
      probes[7] = true;
      NullPointerException nullPointerException = new NullPointerException("rootView");
      probes[8] = true;
      throw nullPointerException;
    }
    // A root that is not a Chip fails with ClassCastException before any binding is built.
    SumupSelectorItemBinding binding = new SumupSelectorItemBinding((Chip) rootView);
    probes[9] = true;
    return binding;
  }

  // Coverage probes of this class, cached by SumupSelectorItemBindingProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The probe count passed here is 11, and new probe indices must stay below it.
    return Offline.getProbes(1217391192727793737L,
        "com/fenvevo/designlib/circuitui/databinding/SumupSelectorItemBinding", 11);
  }
}
