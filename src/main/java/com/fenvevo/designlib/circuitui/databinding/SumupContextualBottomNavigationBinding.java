/*
 * View binding for a bottom navigation layout whose root LinearLayout holds seven FrameLayout
 * buttons. inflate() inflates R.layout.sumup_contextual_bottom_navigation and passes the root to
 * bind(). bind() looks up button_1 through button_7 in order and builds the binding only when all
 * seven exist. navContainer is not looked up by ID: it is the root view itself, so rootView and
 * navContainer refer to the same LinearLayout. A missing button stops bind() with a
 * NullPointerException naming that ID's resource.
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

public final class SumupContextualBottomNavigationBinding implements ViewBinding {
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
   * Same object as rootView, because bind() takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout navContainer;

  /**
   * Private, so instances come only from bind() after all seven buttons were found.
   */
  private SumupContextualBottomNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout button1, @NonNull FrameLayout button2, @NonNull FrameLayout button3,
      @NonNull FrameLayout button4, @NonNull FrameLayout button5, @NonNull FrameLayout button6,
      @NonNull FrameLayout button7, @NonNull LinearLayout navContainer) {
    boolean[] $jacocoInit = (boolean[]) SumupContextualBottomNavigationBinding$$ExternalSynthetic$Condy0.get();
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.navContainer = navContainer;
    $jacocoInit[0] = true;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    boolean[] $jacocoInit = (boolean[]) SumupContextualBottomNavigationBinding$$ExternalSynthetic$Condy0.get();
    LinearLayout linearLayout = this.rootView;
    $jacocoInit[1] = true;
    return linearLayout;
  }

  @NonNull
  public static SumupContextualBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) SumupContextualBottomNavigationBinding$$ExternalSynthetic$Condy0.get();
    // Delegates with no parent and no attach, so the caller must place getRoot() in a container.
    SumupContextualBottomNavigationBinding inflate = inflate(inflater, null, false);
    $jacocoInit[2] = true;
    return inflate;
  }

  @NonNull
  public static SumupContextualBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) SumupContextualBottomNavigationBinding$$ExternalSynthetic$Condy0.get();
    // Always inflated detached so the root LinearLayout is the returned view; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.sumup_contextual_bottom_navigation, parent, false);
    if (!attachToParent) {
      $jacocoInit[3] = true;
    } else {
      $jacocoInit[4] = true;
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
      $jacocoInit[5] = true;
    }
    SumupContextualBottomNavigationBinding inflate = bind(root);
    $jacocoInit[6] = true;
    return inflate;
  }

  @NonNull
  public static SumupContextualBottomNavigationBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) SumupContextualBottomNavigationBinding$$ExternalSynthetic$Condy0.get();
    // id tracks the lookup in progress so the failure path after the nested checks can name the
    // missing view.
    int id = R.id.button_1;
    $jacocoInit[7] = true;
    // A null result means no view under the root has this ID, and the remaining buttons are not
    // searched.
    FrameLayout button1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (button1 == null) {
      $jacocoInit[8] = true;
    } else {
      id = R.id.button_2;
      $jacocoInit[9] = true;
      FrameLayout button2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        $jacocoInit[10] = true;
      } else {
        id = R.id.button_3;
        $jacocoInit[11] = true;
        FrameLayout button3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (button3 == null) {
          $jacocoInit[12] = true;
        } else {
          id = R.id.button_4;
          $jacocoInit[13] = true;
          FrameLayout button4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
          if (button4 == null) {
            $jacocoInit[14] = true;
          } else {
            id = R.id.button_5;
            $jacocoInit[15] = true;
            FrameLayout button5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (button5 == null) {
              $jacocoInit[16] = true;
            } else {
              id = R.id.button_6;
              $jacocoInit[17] = true;
              FrameLayout button6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
              if (button6 == null) {
                $jacocoInit[18] = true;
              } else {
                id = R.id.button_7;
                $jacocoInit[19] = true;
                FrameLayout button7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (button7 == null) {
                  $jacocoInit[20] = true;
                } else {
                  // Cast instead of looked up, so the root must be a LinearLayout or this throws
                  // ClassCastException.
                  LinearLayout navContainer = (LinearLayout) rootView;
                  $jacocoInit[21] = true;
                  // The root is passed twice, once as rootView and once as navContainer, so
                  // getRoot() and navContainer return the same object.
                  SumupContextualBottomNavigationBinding sumupContextualBottomNavigationBinding = new SumupContextualBottomNavigationBinding((LinearLayout) rootView, button1, button2, button3, button4, button5, button6, button7, navContainer);
                  $jacocoInit[22] = true;
                  return sumupContextualBottomNavigationBinding;
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a failed lookup. For example, if button_5 is missing, the first four
    // lookups succeed, id is left at R.id.button_5, button_6 and button_7 are never searched, and
    // the message carries button_5's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    $jacocoInit[23] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    $jacocoInit[24] = true;
    throw nullPointerException;
  }

  // Bootstrap that supplies the JaCoCo probe array through the Condy0 holder.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // 26 is the probe array size and must exceed the highest index written in this class, which is
    // 24.
    return Offline.getProbes(8868558583071341595L,
        "com/fenvevo/designlib/circuitui/databinding/SumupContextualBottomNavigationBinding", 26);
  }
}
