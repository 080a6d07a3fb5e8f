/*
 * Binds a layout that consists of a single ImageView used as a close button. inflate creates it
 * detached, adds it to the parent when requested, then calls bind, which checks for null and
 * casts. The root and btnClose are the same object, so a change made through either one shows in
 * the other. Coverage flags are shared through SumupButtonCloseBindingProbes.
 */
package com.fenvevo.merchant.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupButtonCloseBinding implements ViewBinding {
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView, because bind passes one reference for both.
   */
  public final ImageView btnClose;

  private SumupButtonCloseBinding(ImageView rootView, ImageView btnClose) {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    $jacocoData[0] = true;
    this.rootView = rootView;
    this.btnClose = btnClose;
    $jacocoData[1] = true;
  }

  @Override
  public View getRoot() {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    $jacocoData[14] = true;
    ImageView typedRoot = getTypedRoot();
    $jacocoData[15] = true;
    return typedRoot;
  }

  public ImageView getTypedRoot() {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    $jacocoData[13] = true;
    return rootView;
  }

  public static SumupButtonCloseBinding inflate(LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    $jacocoData[2] = true;
    SumupButtonCloseBinding sumupButtonCloseBinding = inflate(inflater, null, false);
    $jacocoData[3] = true;
    return sumupButtonCloseBinding;
  }

  public static SumupButtonCloseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    $jacocoData[4] = true;
    View root = inflater.inflate(R.layout.sumup_button_close, parent, false);
    if (!attachToParent) {
      $jacocoData[5] = true;
    } else {
      $jacocoData[6] = true;
      parent.addView(root);
      $jacocoData[7] = true;
    }
    $jacocoData[8] = true;
    SumupButtonCloseBinding sumupButtonCloseBinding = bind(root);
    $jacocoData[9] = true;
    return sumupButtonCloseBinding;
  }

  public static SumupButtonCloseBinding bind(View rootView) {
    boolean[] $jacocoData = (boolean[]) SumupButtonCloseBindingProbes.get();
    // A null root is rejected with a message naming the parameter; a root that is not an ImageView
    // throws ClassCastException at the next cast.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      $jacocoData[12] = true;
      throw nullPointerException;
    }
    ImageView view = (ImageView) rootView;
    $jacocoData[10] = true;
    SumupButtonCloseBinding sumupButtonCloseBinding = new SumupButtonCloseBinding(view, view);
    $jacocoData[11] = true;
    return sumupButtonCloseBinding;
  }

  /**
   * Returns a 16-flag array covering indices 0 to 15; the parameters are unused.
   */
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    return Offline.getProbes(2892853942338442737L,
        "com/fenvevo/merchant/reader/databinding/SumupButtonCloseBinding", 16);
  }
}
