/*
 * Gives typed access to the views of the vertical navigation layout, whose seven buttons are
 * FrameLayouts rather than image buttons. inflate builds the layout and calls bind. bind looks up
 * button_1 to button_7 in order below the root, stops with a NullPointerException naming the first
 * ID it cannot find, and otherwise calls the private constructor. Each method except $jacocoInit
 * marks slots in one probe array shared through the companion probes class.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupContextualVerticalNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout button1;

  @NonNull
  public final FrameLayout button2;

  @NonNull
  public final FrameLayout button3;

  @NonNull
  public final FrameLayout button4;

  @NonNull
  public final FrameLayout button5;

  @NonNull
  public final FrameLayout button6;

  @NonNull
  public final FrameLayout button7;

  /**
   * Refers to the root view itself, not to a child, so getRoot and this field return the same
   * object.
   */
  @NonNull
  public final LinearLayout navContainer;

  /**
   * Reachable only through bind, which checks every button for null before calling it.
   */
  private SumupContextualVerticalNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout button1, @NonNull FrameLayout button2, @NonNull FrameLayout button3,
      @NonNull FrameLayout button4, @NonNull FrameLayout button5, @NonNull FrameLayout button6,
      @NonNull FrameLayout button7, @NonNull LinearLayout navContainer) {
    boolean[] $jacocoData = (boolean[]) SumupContextualVerticalNavigationBindingProbes.get();
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.navContainer = navContainer;
    $jacocoData[0] = true;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    boolean[] $jacocoData = (boolean[]) SumupContextualVerticalNavigationBindingProbes.get();
    LinearLayout root = this.rootView;
    $jacocoData[1] = true;
    return root;
  }

  @NonNull
  public static SumupContextualVerticalNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) SumupContextualVerticalNavigationBindingProbes.get();
    // Delegates with no parent, so the result is detached and has no parent layout params.
    SumupContextualVerticalNavigationBinding binding = inflate(inflater, null, false);
    $jacocoData[2] = true;
    return binding;
  }

  @NonNull
  public static SumupContextualVerticalNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) SumupContextualVerticalNavigationBindingProbes.get();
    // attachToRoot is always false here, so any attaching happens in the branch below and the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.sumup_contextual_vertical_navigation, parent, false);
    // Setting attachToParent with a null parent fails at addView with a NullPointerException.
    if (!attachToParent) {
      $jacocoData[3] = true;
    } else {
      $jacocoData[4] = true;
      parent.addView(root);
      $jacocoData[5] = true;
    }
    SumupContextualVerticalNavigationBinding binding = bind(root);
    $jacocoData[6] = true;
    return binding;
  }

  @NonNull
  public static SumupContextualVerticalNavigationBinding bind(@NonNull View rootView) {
    boolean[] $jacocoData = (boolean[]) SumupContextualVerticalNavigationBindingProbes.get();
    // Lookups run in the fixed order button_1 to button_7, and id is updated before each one, so
    // only the first missing button is reported.
    int id = R.id.button_1;
    $jacocoData[7] = true;
    // A view found under this ID that is not a FrameLayout makes the cast throw ClassCastException
    // rather than the missing-view error.
    FrameLayout button1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (button1 == null) {
      $jacocoData[8] = true;
    } else {
      id = R.id.button_2;
      $jacocoData[9] = true;
      FrameLayout button2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        $jacocoData[10] = true;
      } else {
        id = R.id.button_3;
        $jacocoData[11] = true;
        FrameLayout button3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (button3 == null) {
          $jacocoData[12] = true;
        } else {
          id = R.id.button_4;
          $jacocoData[13] = true;
          FrameLayout button4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
          if (button4 == null) {
            $jacocoData[14] = true;
          } else {
            id = R.id.button_5;
            $jacocoData[15] = true;
            FrameLayout button5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
              $jacocoData[16] = true;
            } else {
              id = R.id.button_6;
              $jacocoData[17] = true;
              FrameLayout button6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
              if (button6 == null) {
                $jacocoData[18] = true;
              } else {
                id = R.id.button_7;
                $jacocoData[19] = true;
                FrameLayout button7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (button7 == null) {
                  $jacocoData[20] = true;
                } else {
                  // Cast after every lookup has succeeded, so a non-LinearLayout root fails here
                  // only when the layout already has all seven buttons.
                  LinearLayout navContainer = (LinearLayout) rootView;

                  $jacocoData[21] = true;
                  SumupContextualVerticalNavigationBinding sumupContextualVerticalNavigationBinding = new SumupContextualVerticalNavigationBinding((LinearLayout) rootView, button1, button2, button3, button4, button5, button6, button7, navContainer);
                  $jacocoData[22] = true;
                  return sumupContextualVerticalNavigationBinding;
                }
              }
            }
          }
        }
      }
    }
    // For example, with button_1 to button_6 present and button_7 absent, id is R.id.button_7 and
    // getResourceName yields its package:id/button_7 form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[23] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[24] = true;
    throw nullPointerException;
  }

  // Coverage probes of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // Allocates 26 probe slots, covering indices 0 through 24 marked above; the parameters are
    // ignored.
    return Offline.getProbes(2786875976067154873L,
        "com/fenvevo/designlib/circuitui/databinding/SumupContextualVerticalNavigationBinding", 26);
  }
}
