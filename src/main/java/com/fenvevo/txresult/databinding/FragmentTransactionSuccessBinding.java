/*
 * Binds the successful-transaction layout: a ConstraintLayout root with a success image, three
 * text views and an included toast-and-buttons section, which gets its own
 * LayoutToastAndButtonsSuccessBinding. Both inflate overloads end in bind. bind checks the five
 * children in a fixed order and either builds the binding or throws for the first one missing.
 * Each method marks entries in a jacoco probe array shared through
 * FragmentTransactionSuccessBindingProbes; the marks do not affect results.
 */
package com.fenvevo.txresult.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.txresult.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class FragmentTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Holds the nested binding rather than a plain view, so the section's buttons and toast are
   * reached through it.
   */
  @NonNull
  public final LayoutToastAndButtonsSuccessBinding notificationAndButtons;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTransactionSuccessful;

  private FragmentTransactionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSuccess,
      @NonNull LayoutToastAndButtonsSuccessBinding notificationAndButtons,
      @NonNull TextView tvAmount, @NonNull TextView tvDetails,
      @NonNull TextView tvTransactionSuccessful) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    $jacocoInit[0] = true;
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.notificationAndButtons = notificationAndButtons;
    this.tvAmount = tvAmount;
    this.tvDetails = tvDetails;
    this.tvTransactionSuccessful = tvTransactionSuccessful;
    $jacocoInit[1] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    $jacocoInit[28] = true;
    // Same object as getRootLayout, returned as View for the ViewBinding contract.
    ConstraintLayout constraintLayout = getRootLayout();
    $jacocoInit[29] = true;
    return constraintLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    ConstraintLayout constraintLayout = this.rootView;
    $jacocoInit[27] = true;
    return constraintLayout;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    $jacocoInit[2] = true;
    // Inflates without a parent and without attaching.
    FragmentTransactionSuccessBinding fragmentTransactionSuccessBinding = inflate(inflater, null, false);
    $jacocoInit[3] = true;
    return fragmentTransactionSuccessBinding;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    $jacocoInit[4] = true;
    // attach stays false so inflate returns the layout root rather than the parent. A parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_transaction_success, parent, false);
    if (!attachToParent) {
      $jacocoInit[5] = true;
    } else {
      $jacocoInit[6] = true;
      // Only runs when attachToParent is true, so that case needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
      $jacocoInit[7] = true;
    }
    $jacocoInit[8] = true;
    FragmentTransactionSuccessBinding fragmentTransactionSuccessBinding = bind(root);
    $jacocoInit[9] = true;
    return fragmentTransactionSuccessBinding;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding bind(@NonNull View rootView) {
    boolean[] $jacocoInit = (boolean[]) FragmentTransactionSuccessBindingProbes.get();
    int id;
    missingId: {
      // Each step stores the id it is about to look up. At the first null lookup, control leaves
      // the block with id naming that view.
      id = R.id.iv_success;
      $jacocoInit[10] = true;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess != null) {
        id = R.id.notification_and_buttons;
        $jacocoInit[12] = true;
        View notificationAndButtons = ViewBindings.findChildViewById(rootView, id);
        if (notificationAndButtons != null) {
          $jacocoInit[14] = true;
          // The nested bind runs before tv_amount is checked. If a button or the toast is missing
          // inside the section, the nested bind's own exception, naming that inner id, propagates
          // from here.
          LayoutToastAndButtonsSuccessBinding binding_notificationAndButtons = LayoutToastAndButtonsSuccessBinding.bind(notificationAndButtons);
          // For example, if iv_success and notification_and_buttons are found but tv_amount is
          // not, id still holds R.id.tv_amount when control falls out of the labeled block, and
          // the message names that resource.
          id = R.id.tv_amount;
          $jacocoInit[15] = true;
          TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
          if (tvAmount != null) {
            id = R.id.tv_details;
            $jacocoInit[17] = true;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails != null) {
              id = R.id.tv_transaction_successful;
              $jacocoInit[19] = true;
              TextView tvTransactionSuccessful = ViewBindings.findChildViewById(rootView, id);
              if (tvTransactionSuccessful != null) {
                $jacocoInit[21] = true;
                // The cast assumes the root passed in is a ConstraintLayout; another view type
                // throws ClassCastException.
                FragmentTransactionSuccessBinding fragmentTransactionSuccessBinding = new FragmentTransactionSuccessBinding((ConstraintLayout) rootView, ivSuccess, binding_notificationAndButtons, tvAmount, tvDetails, tvTransactionSuccessful);
                $jacocoInit[22] = true;
                return fragmentTransactionSuccessBinding;
              }
              $jacocoInit[20] = true;
            } else {
              $jacocoInit[18] = true;
            }
          } else {
            $jacocoInit[16] = true;
          }
          $jacocoInit[23] = true;
        } else {
          $jacocoInit[13] = true;
        }
      } else {
        $jacocoInit[11] = true;
      }
      $jacocoInit[24] = true;
    }
    // Reached only after a failed lookup. Throwing here keeps a binding with null @NonNull fields
    // from ever being returned.
    String resourceName = rootView.getResources().getResourceName(id);
    $jacocoInit[25] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view "
        .concat("with ID: ").concat(resourceName));
    $jacocoInit[26] = true;
    throw nullPointerException;
  }

  // Creates this class's jacoco probe array; the arguments are not used.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
    // The array has 30 entries, for probe indices 0 to 29.
    return Offline.getProbes(-7408208914185939472L,
        "com/fenvevo/txresult/databinding/FragmentTransactionSuccessBinding", 30);
  }
}
