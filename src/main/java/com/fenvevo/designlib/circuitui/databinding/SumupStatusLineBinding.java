/*
 * Binds a status line made of an icon and a text view. inflate adds the layout's views straight
 * into the given parent and then binds that parent, so the parent itself becomes the root. bind
 * then requires both children to be found under that root, or throws naming the first missing id.
 */
package com.fenvevo.designlib.circuitui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.designlib.circuitui.R;

public final class SumupStatusLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView statusLineIcon;

  @NonNull
  public final TextView statusLineText;

  private SumupStatusLineBinding(@NonNull View rootView, @NonNull ImageView statusLineIcon,
      @NonNull TextView statusLineText) {
    this.rootView = rootView;
    this.statusLineIcon = statusLineIcon;
    this.statusLineText = statusLineText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SumupStatusLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time. This check fails fast with a clear
    // message before the inflater is handed a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated views to
    // parent. That is why bind is given parent rather than a separate root.
    inflater.inflate(R.layout.sumup_status_line, parent);
    return bind(parent);
  }

  @NonNull
  public static SumupStatusLineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.status_line_icon;
      ImageView statusLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusLineIcon == null) {
        break missingId;
      }

      id = R.id.status_line_text;
      TextView statusLineText = ViewBindings.findChildViewById(rootView, id);
      if (statusLineText == null) {
        break missingId;
      }

      return new SumupStatusLineBinding(rootView, statusLineIcon, statusLineText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
