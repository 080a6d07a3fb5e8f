/*
 * Binds a text field made of a container, an input field and four text views, all looked up by id.
 * inflate adds the layout into a non-null parent and binds that parent as the root. bind then
 * searches the six children in a fixed order and throws on the first one absent, naming its id.
 * The binding holds only final references, so callers reach each part directly without further
 * lookups.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupTextFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView prefix;

  @NonNull
  public final TextView suffix;

  /**
   * Private, so instances come only from bind after all six lookups succeeded; that is what makes
   * the NonNull fields hold.
   */
  private SumupTextFieldBinding(@NonNull View rootView, @NonNull LinearLayoutCompat container,
      @NonNull TextView description, @NonNull EditText inputField, @NonNull TextView label,
      @NonNull TextView prefix, @NonNull TextView suffix) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.inputField = inputField;
    this.label = label;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the layout's views are added into parent and parent
    // then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sumup_text_field, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupTextFieldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      // Ids are checked in the order container, description, inputField, label, prefix, suffix.
      // For example, a layout missing both label and suffix reports only label, because the search
      // stops at the first miss.
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      return new SumupTextFieldBinding(rootView, container, description, inputField, label, prefix,
          suffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
