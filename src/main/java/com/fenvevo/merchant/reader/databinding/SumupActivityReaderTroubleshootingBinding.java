/*
 * Binds a screen layout whose ConstraintLayout root holds a FrameLayout used as a fragment
 * container. inflate creates the view tree detached, adds it to the parent only when asked, and
 * passes it to bind. bind requires the container child and casts the root. Because there is only
 * one required child, a failed lookup falls straight through to the error with no labeled block.
 * Coverage flags live in an array shared through SumupActivityReaderTroubleshootingBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupActivityReaderTroubleshootingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under the root by R.id.fragment_container; it is non-null in any binding that bind
   * returns.
   */
  public final FrameLayout fragmentContainer;

  private SumupActivityReaderTroubleshootingBinding(ConstraintLayout rootView,
      FrameLayout fragmentContainer) {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    $jacocoData[0] = true;
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    $jacocoData[1] = true;
  }

  @Override
  public View getRoot() {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    $jacocoData[17] = true;
    ConstraintLayout typedRoot = getTypedRoot();
    $jacocoData[18] = true;
    return typedRoot;
  }

  public ConstraintLayout getTypedRoot() {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    $jacocoData[16] = true;
    return rootView;
  }

  public static SumupActivityReaderTroubleshootingBinding inflate(LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    $jacocoData[2] = true;
    SumupActivityReaderTroubleshootingBinding sumupActivityReaderTroubleshootingBinding = inflate(inflater, null, false);
    $jacocoData[3] = true;
    return sumupActivityReaderTroubleshootingBinding;
  }

  public static SumupActivityReaderTroubleshootingBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    $jacocoData[4] = true;
    // parent is passed only so that inflation can build layout parameters for the root; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.sumup_activity_reader_troubleshooting, parent, false);
    if (!attachToParent) {
      $jacocoData[5] = true;
    } else {
      $jacocoData[6] = true;
      parent.addView(root);
      $jacocoData[7] = true;
    }
    $jacocoData[8] = true;
    SumupActivityReaderTroubleshootingBinding sumupActivityReaderTroubleshootingBinding = bind(root);
    $jacocoData[9] = true;
    return sumupActivityReaderTroubleshootingBinding;
  }

  public static SumupActivityReaderTroubleshootingBinding bind(View rootView) {
    boolean[] $jacocoData = (boolean[]) SumupActivityReaderTroubleshootingBindingProbes.get();
    int id = R.id.fragment_container;
    $jacocoData[10] = true;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer != null) {
      $jacocoData[11] = true;
      // The root is cast only after the container is found, so a missing container is reported by
      // name regardless of the root's type.
      SumupActivityReaderTroubleshootingBinding sumupActivityReaderTroubleshootingBinding = new SumupActivityReaderTroubleshootingBinding((ConstraintLayout) rootView, fragmentContainer);
      $jacocoData[12] = true;
      return sumupActivityReaderTroubleshootingBinding;
    }
    $jacocoData[13] = true;
    // getResourceName gives the full package:type/entry name of the ID, and that name is appended
    // to the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[14] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[15] = true;
    throw nullPointerException;
  }

  /**
   * Returns 19 flags, one for each index 0 to 18 used in this class; the parameters are ignored.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(5620192678869688242L,
        "com/fenvevo/merchant/reader/databinding/SumupActivityReaderTroubleshootingBinding", 19);
  }
}
