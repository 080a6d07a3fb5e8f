/*
 * Binds a section holding done, print and send-receipt buttons and a notification toast, all
 * children of a ConstraintLayout root. It can be created through inflate, or by passing an
 * existing view to bind, as FragmentTransactionSuccessBinding.bind does with its included view.
 * bind checks the four children in order and throws naming the first one missing. Every method
 * also marks entries in a jacoco probe array shared through
 * LayoutToastAndButtonsSuccessBindingProbes.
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
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.txresult.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class LayoutToastAndButtonsSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumUpButton btnDone;

  @NonNull
  public final SumUpButton btnPrint;

  @NonNull
  public final SumUpButton btnSendReceipt;

  @NonNull
  public final SumUpNotificationToast toastNotification;

  private LayoutToastAndButtonsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumUpButton btnDone, @NonNull SumUpButton btnPrint,
      @NonNull SumUpButton btnSendReceipt, @NonNull SumUpNotificationToast toastNotification) {
    // Probes 0 and 1 mark that the constructor ran; every instance writes into the same array.
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPrint = btnPrint;
    this.btnSendReceipt = btnSendReceipt;
    this.toastNotification = toastNotification;
    $jacocoInit[1] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    $jacocoInit[24] = true;
    // Delegates to getRootLayout, so both accessors return the same root.
    ConstraintLayout constraintLayout = getRootLayout();
    $jacocoInit[25] = true;
    return constraintLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[23] = true;
    return constraintLayout;
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    $jacocoInit[2] = true;
    // No parent is given, so the view gets no parent layout params and stays detached.
    LayoutToastAndButtonsSuccessBinding layoutToastAndButtonsSuccessBinding = inflate(inflater,
        null, false);
    $jacocoInit[3] = true;
    return layoutToastAndButtonsSuccessBinding;
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    $jacocoInit[4] = true;
    // attachToRoot is false even when attaching, so the returned view is the layout root that bind
    // needs, not the parent.
    View root = inflater.inflate(R.layout.layout_toast_and_buttons_success, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      // Runs only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    LayoutToastAndButtonsSuccessBinding layoutToastAndButtonsSuccessBinding = bind(root);
    $jacocoInit[9] = true;
    return layoutToastAndButtonsSuccessBinding;
  }

  @NonNull
  public static LayoutToastAndButtonsSuccessBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) LayoutToastAndButtonsSuccessBindingProbes.get();
    int id;
    missingId: {
      // The id of each lookup is kept in id, so the error after the block can name the first
      // missing child.
      id = R.id.btn_done;
      $jacocoInit[10] = true;
      SumUpButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone != null) {
        id = R.id.btn_print;
        $jacocoInit[12] = true;
        SumUpButton btnPrint = ViewBindings.findChildViewById(rootView, id);
        if (btnPrint != null) {
          id = R.id.btn_send_receipt;
          $jacocoInit[14] = true;
          SumUpButton btnSendReceipt = ViewBindings.findChildViewById(rootView, id);
          if (btnSendReceipt != null) {
            id = R.id.toast_notification;
            $jacocoInit[16] = true;
            // For example, with all three buttons present and no toast, id is
            // R.id.toast_notification when this lookup returns null, and that name goes into the
            // message.
            SumUpNotificationToast toastNotification = ViewBindings.findChildViewById(rootView, id);
            if (toastNotification != null) {
              $jacocoInit[18] = true;
              // The cast requires the view given to bind to be this layout's ConstraintLayout
              // root. When called from the success binding, that root is the included view.
              LayoutToastAndButtonsSuccessBinding layoutToastAndButtonsSuccessBinding = new LayoutToastAndButtonsSuccessBinding((ConstraintLayout) rootView, btnDone, btnPrint, btnSendReceipt, toastNotification);
              $jacocoInit[19] = true;
              return layoutToastAndButtonsSuccessBinding;
            }
            $jacocoInit[17] = true;
          } else {
            $jacocoInit[15] = true;
          }
        } else {
          $jacocoInit[13] = true;
        }
      } else {
        $jacocoInit[11] = true;
      }
      $jacocoInit[20] = true;
    }
    // getResourceName turns the int id into its resource name. The NullPointerException makes a
    // missing child fail at bind time rather than later, on field access.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoInit[21] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view "
        .concat("with ID: ").concat(resourceName));
    $jacocoInit[22] = true;
    throw nullPointerException;
  }

  // Creates this class's jacoco probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 26 entries, for indices 0 to 25.
    return Offline.getProbes(-4641465264667705906L,
        "com/fenvevo/txresult/databinding/LayoutToastAndButtonsSuccessBinding", 26);
  }
}
