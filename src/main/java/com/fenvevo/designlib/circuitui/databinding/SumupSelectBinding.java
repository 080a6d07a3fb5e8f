/*
 * Binds the sumup_select layout's views. inflate attaches the layout to a given parent, and bind
 * then looks up five required children under that parent by ID. If any is missing, bind throws a
 * NullPointerException naming the first ID it could not find. The binding keeps the root and the
 * two spinners and three text views as final fields, so callers need no lookups of their own.
 * Every method first fetches this class's coverage probe array from SumupSelectBindingProbes, then
 * marks a fixed slot as each step finishes.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public final class SumupSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView selectAlert;

  @NonNull
  public final TextView selectDescription;

  @NonNull
  public final AppCompatSpinner selectInputField;

  /**
   * Found and stored like the other children, but nothing in this class reads it after
   * construction.
   */
  @NonNull
  public final AppCompatSpinner selectInputFieldOverlapAnchor;

  private SumupSelectBinding(@NonNull View rootView, @NonNull TextView label,
      @NonNull TextView selectAlert, @NonNull TextView selectDescription,
      @NonNull AppCompatSpinner selectInputField,
      @NonNull AppCompatSpinner selectInputFieldOverlapAnchor) {
    // All instances share one probe array, and slots 0 to 18 are set across this class.
    boolean[] probes = (boolean[]) SumupSelectBindingProbes.get();
    this.rootView = rootView;
    this.label = label;
    this.selectAlert = selectAlert;
    this.selectDescription = selectDescription;
    this.selectInputField = selectInputField;
    this.selectInputFieldOverlapAnchor = selectInputFieldOverlapAnchor;
    probes[0] = true;
  }

  @Override
  @NonNull
  public View getRoot() {
    boolean[] probes = (boolean[]) SumupSelectBindingProbes.get();
    View view = rootView;
    probes[1] = true;
    return view;
  }

  @NonNull
  public static SumupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    boolean[] probes = (boolean[]) SumupSelectBindingProbes.get();
    // parent is required even with no attach flag, because the layout is inflated straight into it
    // and it then becomes the root that bind searches.
    if (parent == null) {
      probes[2] = true;
      NullPointerException nullPointerException = new NullPointerException("parent");
      probes[3] = true;
      throw nullPointerException;
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated views to
    // parent, so bind searches parent itself rather than the returned view.
    inflater.inflate(R.layout.sumup_select, parent);
    probes[4] = true;
    SumupSelectBinding binding = bind(parent);
    probes[5] = true;
    return binding;
  }

  @NonNull
  public static SumupSelectBinding bind(@NonNull View rootView) {
    boolean[] probes = (boolean[]) SumupSelectBindingProbes.get();
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first missing view. For example, if label is found but select_alert is not, the message
    // names select_alert and the later IDs are never looked up.
    missingId: {
      id = R.id.label;
      probes[6] = true;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        probes[7] = true;
        break missingId;
      }
      id = R.id.select_alert;
      probes[8] = true;
      TextView selectAlert = ViewBindings.findChildViewById(rootView, id);
      if (selectAlert == null) {
        probes[9] = true;
        break missingId;
      }
      id = R.id.select_description;
      probes[10] = true;
      TextView selectDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectDescription == null) {
        probes[11] = true;
        break missingId;
      }
      id = R.id.select_input_field;
      probes[12] = true;
      AppCompatSpinner selectInputField = ViewBindings.findChildViewById(rootView, id);
      if (selectInputField == null) {
        probes[13] = true;
        break missingId;
      }
      id = R.id.select_input_field_overlap_anchor;
      probes[14] = true;
      AppCompatSpinner selectInputFieldOverlapAnchor = ViewBindings.findChildViewById(rootView, id);
      if (selectInputFieldOverlapAnchor == null) {
        probes[15] = true;
        break missingId;
      }
      // Reached only when all five lookups return non-null views.
      SumupSelectBinding binding = new SumupSelectBinding(rootView, label, selectAlert, selectDescription, selectInputField, selectInputFieldOverlapAnchor);
      probes[16] = true;
      return binding;
    }
    // Converts the numeric ID into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    probes[17] = true;
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    probes[18] = true;
    throw nullPointerException;
  }

  // Coverage probes of this class, cached by SumupSelectBindingProbes.
  public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class<?> type) {
    // The last argument is the number of probe slots, so every probe index used in this class must
    // stay below 19.
    return Offline.getProbes(-6579494588506307061L, "com/fenvevo/designlib/circuitui/databinding/SumupSelectBinding",
        19);
  }
}
