/*
 * Gives typed access to the views of the icons-only vertical navigation layout, so callers never
 * look them up by ID. Either inflate overload builds the layout and passes its root to bind. bind
 * finds seven image buttons below the root and hands them, with the root, to the private
 * constructor; the first button it cannot find stops the search with a NullPointerException. Each
 * method except $jacocoInit first fetches the shared coverage probe array from the companion
 * probes class and marks its own slots as its steps complete.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupContextualIconsOnlyVerticalNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton button1;

  @NonNull
  public final AppCompatImageButton button2;

  @NonNull
  public final AppCompatImageButton button3;

  @NonNull
  public final AppCompatImageButton button4;

  @NonNull
  public final AppCompatImageButton button5;

  @NonNull
  public final AppCompatImageButton button6;

  @NonNull
  public final AppCompatImageButton button7;

  /**
   * Same object as rootView, because bind passes the one root into both constructor slots.
   */
  @NonNull
  public final LinearLayout navContainer;

  /**
   * Private, so instances come only from bind, after all seven buttons were found non-null.
   */
  private SumupContextualIconsOnlyVerticalNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton button1, @NonNull AppCompatImageButton button2,
      @NonNull AppCompatImageButton button3, @NonNull AppCompatImageButton button4,
      @NonNull AppCompatImageButton button5, @NonNull AppCompatImageButton button6,
      @NonNull AppCompatImageButton button7, @NonNull LinearLayout navContainer) {
    // Slot 0 of the class-wide probe array is marked only once every field has been assigned.
    boolean[] $jacocoData = (boolean[]) SumupContextualIconsOnlyVerticalNavigationBindingProbes.get();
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
    boolean[] $jacocoData = (boolean[]) SumupContextualIconsOnlyVerticalNavigationBindingProbes.get();
    LinearLayout root = this.rootView;
    $jacocoData[1] = true;
    return root;
  }

  @NonNull
  public static SumupContextualIconsOnlyVerticalNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    boolean[] $jacocoData = (boolean[]) SumupContextualIconsOnlyVerticalNavigationBindingProbes.get();
    // With a null parent and no attaching, the view is built without parent layout params and
    // stays detached until the caller adds it.
    SumupContextualIconsOnlyVerticalNavigationBinding binding = inflate(inflater, null, false);
    $jacocoData[2] = true;
    return binding;
  }

  @NonNull
  public static SumupContextualIconsOnlyVerticalNavigationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoData = (boolean[]) SumupContextualIconsOnlyVerticalNavigationBindingProbes.get();
    // Passing the parent while attachToRoot is false lets the inflater build layout params from
    // the parent without adding the view, so attaching stays under the flag below.
    View root = inflater.inflate(
        R.layout.sumup_contextual_icons_only_vertical_navigation,
        parent,
        false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException;
    // the view is attached before bind, so a bind that throws still leaves it in the parent.
    if (!attachToParent) {
      $jacocoData[3] = true;
    } else {
      $jacocoData[4] = true;
      parent.addView(root);
      $jacocoData[5] = true;
    }
    SumupContextualIconsOnlyVerticalNavigationBinding binding = bind(root);
    $jacocoData[6] = true;
    return binding;
  }

  @NonNull
  public static SumupContextualIconsOnlyVerticalNavigationBinding bind(@NonNull View rootView) {
    boolean[] $jacocoData = (boolean[]) SumupContextualIconsOnlyVerticalNavigationBindingProbes.get();
    // id always holds the ID being searched for, so when a lookup returns null the exception at
    // the end can name exactly that view.
    int id = R.id.button_1;
    $jacocoData[7] = true;
    // findChildViewById searches the views below the root, not the root itself; the cast throws
    // ClassCastException if that ID belongs to a view of another type.
    AppCompatImageButton button1 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
    if (button1 == null) {
      $jacocoData[8] = true;
    } else {
      id = R.id.button_2;
      $jacocoData[9] = true;
      AppCompatImageButton button2 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        $jacocoData[10] = true;
      } else {
        id = R.id.button_3;
        $jacocoData[11] = true;
        AppCompatImageButton button3 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (button3 == null) {
          $jacocoData[12] = true;
        } else {
          id = R.id.button_4;
          $jacocoData[13] = true;
          AppCompatImageButton button4 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
          if (button4 == null) {
            $jacocoData[14] = true;
          } else {
            id = R.id.button_5;
            $jacocoData[15] = true;
            AppCompatImageButton button5 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
              $jacocoData[16] = true;
            } else {
              id = R.id.button_6;
              $jacocoData[17] = true;
              AppCompatImageButton button6 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
              if (button6 == null) {
                $jacocoData[18] = true;
              } else {
                id = R.id.button_7;
                $jacocoData[19] = true;
                AppCompatImageButton button7 = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                if (button7 == null) {
                  $jacocoData[20] = true;
                } else {
                  // The cast runs only after all seven buttons are found, so a root that is not a
                  // LinearLayout throws ClassCastException here rather than a missing-view error.
                  LinearLayout navContainer = (LinearLayout) rootView;

                  $jacocoData[21] = true;
                  SumupContextualIconsOnlyVerticalNavigationBinding sumupContextualIconsOnlyVerticalNavigationBinding = new SumupContextualIconsOnlyVerticalNavigationBinding((LinearLayout) rootView, button1, button2, button3, button4, button5, button6, button7, navContainer);
                  $jacocoData[22] = true;
                  return sumupContextualIconsOnlyVerticalNavigationBinding;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. Example: button_1 to button_3 are found and
    // button_4 is missing, so id is R.id.button_4 and the message ends with that ID's
    // package:id/button_4 resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoData[23] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    $jacocoData[24] = true;
    throw nullPointerException;
  }

  // Coverage probes of this class.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The size of 26 covers probe slots 0 through 24 set above; none of the three parameters is
    // read.
    return Offline.getProbes(4863342067524783527L,
        "com/fenvevo/designlib/circuitui/databinding/SumupContextualIconsOnlyVerticalNavigationBinding", 26);
  }
}
