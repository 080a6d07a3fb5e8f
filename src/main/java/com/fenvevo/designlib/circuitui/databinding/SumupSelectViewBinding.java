/*
 * Binds the sumup_select_view layout, whose single root view is an AppCompatTextView. Both inflate
 * overloads end in bind: the short one passes no parent and false, and the long one inflates
 * detached, optionally adds the root to parent, then binds. bind checks for null and casts to the
 * text view type. Slots in the probe array from SumupSelectViewBindingProbes are set as each step
 * finishes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSelectViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SumupSelectViewBinding(@NonNull AppCompatTextView rootView) {
    boolean[] probes = (boolean[]) SumupSelectViewBindingProbes.get();
    this.rootView = rootView;
    probes[0] = true;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    boolean[] probes = (boolean[]) SumupSelectViewBindingProbes.get();
    AppCompatTextView view = rootView;
    probes[1] = true;
    return view;
  }

  @NonNull
  public static SumupSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] probes = (boolean[]) SumupSelectViewBindingProbes.get();
    // Same as calling the long overload with (inflater, null, false).
    SumupSelectViewBinding binding = inflate(inflater, null, false);
    probes[2] = true;
    return binding;
  }

  @NonNull
  public static SumupSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] probes = (boolean[]) SumupSelectViewBindingProbes.get();
    // Attaching is left to the branch below so the root is added with addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sumup_select_view, parent, false);
    if (!attachToParent) {
      probes[3] = true;
    } else {
      probes[4] = true;
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
      probes[5] = true;
    }
    SumupSelectViewBinding binding = bind(root);
    probes[6] = true;
    return binding;
  }

  @NonNull
  public static SumupSelectViewBinding bind(@NonNull View rootView) {
    boolean[] probes = (boolean[]) SumupSelectViewBindingProbes.get();
    // The null check runs before the cast, so a null root gives the message "rootView".
    if (rootView == null) {
      probes[7] = true;
      NullPointerException nullPointerException = new NullPointerException("rootView");
      probes[8] = true;
      throw nullPointerException;
    }
    // Throws ClassCastException if the layout root is not an AppCompatTextView.
    SumupSelectViewBinding binding = new SumupSelectViewBinding((AppCompatTextView) rootView);
    probes[9] = true;
    return binding;
  }

  // Coverage probes of this class, cached by SumupSelectViewBindingProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // 11 is the probe slot count; indices above use 0 to 9.
    return Offline.getProbes(5653015506514729679L,
        "com/fenvevo/designlib/circuitui/databinding/SumupSelectViewBinding", 11);
  }
}
