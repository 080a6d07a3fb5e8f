/*
 * Binds the failed-transaction layout, a ConstraintLayout root with one dismiss button, to typed
 * fields. Both inflate overloads end in bind. bind looks the button up under the root and either
 * builds the binding or throws an exception that names the missing view. The private constructor
 * is reached only through bind. Every method first fetches the class's shared jacoco probe array
 * from FragmentTransactionFailedBindingProbes and marks entries as each point runs; the marks do
 * not change any result.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.components.SumUpButton;
import com.fenvevo.txresult.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FragmentTransactionFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnDismiss;

  private FragmentTransactionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnDismiss) {
    // Probes 0 and 1 record that the constructor ran. The array comes from the holder class, so it
    // is created by whichever method of this class runs first.
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    $jacocoInit[1] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    $jacocoInit[17] = true;
    // Returns the same object as getRootLayout, widened to View for the ViewBinding contract.
    ConstraintLayout constraintLayout = getRootLayout();
    $jacocoInit[18] = true;
    return constraintLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[16] = true;
    return constraintLayout;
  }

  @NonNull
  public static FragmentTransactionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    $jacocoInit[2] = true;
    // No parent is given, so the view is neither attached nor given layout params from a
    // container.
    FragmentTransactionFailedBinding fragmentTransactionFailedBinding = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return fragmentTransactionFailedBinding;
  }

  @NonNull
  public static FragmentTransactionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    $jacocoInit[4] = true;
    // With attach true, LayoutInflater would return the parent instead of the inflated view. The
    // flag is kept false so the layout's own root reaches bind, and the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transaction_failed, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      // Runs only when attachToParent is true. A null parent here throws NullPointerException, so
      // a caller asking to attach must pass a parent.
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    FragmentTransactionFailedBinding fragmentTransactionFailedBinding = bind(root);
    $jacocoInit[9] = true;
    return fragmentTransactionFailedBinding;
  }

  @NonNull
  public static FragmentTransactionFailedBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionFailedBindingProbes.get();
    int id;
    missingId: {
      // id holds the id being looked up. When the lookup fails, the code after the labeled block
      // can then name that id in the error.
      id = R.id.btn_dismiss;
      $jacocoInit[10] = true;
      SumUpButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss != null) {
        $jacocoInit[11] = true;
        // The cast assumes the view passed in is this layout's ConstraintLayout root; any other
        // view type throws ClassCastException.
        FragmentTransactionFailedBinding fragmentTransactionFailedBinding = new FragmentTransactionFailedBinding((ConstraintLayout) rootView, btnDismiss);
        $jacocoInit[12] = true;
        return fragmentTransactionFailedBinding;
      }
      $jacocoInit[13] = true;
    }
    // Reached only when the button is missing. The id is turned into its resource name for the
    // message, and throwing keeps a binding with a null @NonNull field from being returned.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoInit[14] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view "
        .concat("with ID: ").concat(resourceName));
    $jacocoInit[15] = true;
    throw nullPointerException;
  }

  // Creates this class's jacoco probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 19 entries, covering probe indices 0 to 18 used in this class.
    return Offline.getProbes(-1700772503383048092L,
        "com/fenvevo/txresult/databinding/FragmentTransactionFailedBinding", 19);
  }
}
