/*
 * Binds the views of the bluetooth setup instructions layout. The inflate overloads create the
 * tree from R.layout.sumup_fragment_bluetooth_setup_instructions and pass it to bind. bind demands
 * the nested bluetooth_setup_layout child, binds it through its own binding class and keeps it
 * beside the root ConstraintLayout that getRoot and getRootView return. Each method and the
 * constructor take a flag array shared through
 * SumupFragmentBluetoothSetupInstructionsBindingProbes and mark numbered points as they run.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupFragmentBluetoothSetupInstructionsBinding implements ViewBinding
{
  /**
   * Binding of the help-instructions layout nested under bluetooth_setup_layout, as built by bind.
   */
  @NonNull
  public final SumupLayoutBluetoothHelpInstructionsBinding bluetoothSetupLayout;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this private constructor, once the child is found; flags 0 and 1 record entry
   * and exit.
   */
  private SumupFragmentBluetoothSetupInstructionsBinding(@NonNull ConstraintLayout rootView, @NonNull SumupLayoutBluetoothHelpInstructionsBinding bluetoothSetupLayout)
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    probes[0] = true;
    this.rootView = rootView;
    this.bluetoothSetupLayout = bluetoothSetupLayout;
    probes[1] = true;
  }

  @NonNull
  public static SumupFragmentBluetoothSetupInstructionsBinding bind(@NonNull View view)
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    // A single local holds the id, so the lookup and the failure message below refer to the same
    // resource.
    int id = R.id.bluetooth_setup_layout;
    probes[10] = true;
    View childView = ViewBindings.findChildViewById(view, id);
    if (childView != null)
    {
      probes[11] = true;
      // Delegating to the child's binding class leaves the checks on the child's own views to that
      // class.
      SumupLayoutBluetoothHelpInstructionsBinding sumupLayoutBluetoothHelpInstructionsBinding = SumupLayoutBluetoothHelpInstructionsBinding.bind(childView);
      probes[12] = true;
      // view must be this layout's root ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      SumupFragmentBluetoothSetupInstructionsBinding sumupFragmentBluetoothSetupInstructionsBinding = new SumupFragmentBluetoothSetupInstructionsBinding((ConstraintLayout)view, sumupLayoutBluetoothHelpInstructionsBinding);
      probes[13] = true;
      return sumupFragmentBluetoothSetupInstructionsBinding;
    }
    probes[14] = true;
    // Runs only when no child carries the id. The resource name makes the message readable, ending
    // for example in id/bluetooth_setup_layout.
    String resourceName = view.getResources().getResourceName(id);
    probes[15] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    probes[16] = true;
    throw nullPointerException;
  }

  @NonNull
  public static SumupFragmentBluetoothSetupInstructionsBinding inflate(@NonNull LayoutInflater layoutInflater)
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    probes[2] = true;
    // Uses no parent and no attachment, so the root is inflated without parent layout parameters.
    SumupFragmentBluetoothSetupInstructionsBinding sumupFragmentBluetoothSetupInstructionsBinding = SumupFragmentBluetoothSetupInstructionsBinding.inflate(layoutInflater, null, false);
    probes[3] = true;
    return sumupFragmentBluetoothSetupInstructionsBinding;
  }

  @NonNull
  public static SumupFragmentBluetoothSetupInstructionsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent)
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    probes[4] = true;
    // viewGroup is given only for layout-parameter generation, never for attachment, which happens
    // manually below when requested.
    View view = layoutInflater.inflate(R.layout.sumup_fragment_bluetooth_setup_instructions, viewGroup, false);
    // A true attachToParent needs a non-null viewGroup, since addView is invoked on it.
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
    // Binding follows attachment, so if the child is missing the exception comes after the view
    // may already sit in viewGroup.
    SumupFragmentBluetoothSetupInstructionsBinding sumupFragmentBluetoothSetupInstructionsBinding = SumupFragmentBluetoothSetupInstructionsBinding.bind(view);
    probes[9] = true;
    return sumupFragmentBluetoothSetupInstructionsBinding;
  }

  @NonNull
  public ConstraintLayout getRootView()
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    probes[17] = true;
    return constraintLayout;
  }

  @NonNull
  @Override
  public View getRoot()
  {
    boolean[] probes = (boolean[]) SumupFragmentBluetoothSetupInstructionsBindingProbes.get();
    probes[18] = true;
    // Hands back the getRootView result as a View, as the ViewBinding interface requires.
    ConstraintLayout constraintLayout = this.getRootView();
    probes[19] = true;
    return constraintLayout;
  }

  /**
   * Disregards its arguments and obtains a 20-entry flag array for this class, covering indexes 0
   * to 19. The cached copy is held by the Probes class.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type)
  {
    return Offline.getProbes(4773761320074950613L,
        "com/fenvevo/merchant/reader/databinding/SumupFragmentBluetoothSetupInstructionsBinding", 20);
  }
}
