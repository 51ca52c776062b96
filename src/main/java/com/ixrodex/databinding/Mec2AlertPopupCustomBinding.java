/*
 * Binds the mec2_alert_popup_custom layout: a CardView root holding a message text and two CButton
 * controls, btn_cancel and btn_skip, all required. inflate hands the root to bind, which returns
 * the holder or throws with the name of the first missing id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2AlertPopupCustomBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final CButton btnCancel;

  @NonNull
  public final CButton btnSkip;

  private Mec2AlertPopupCustomBinding(@NonNull CardView rootView, @NonNull TextView alertMessage,
      @NonNull CButton btnCancel, @NonNull CButton btnSkip) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2AlertPopupCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2AlertPopupCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the CardView root rather than parent.
    View root = inflater.inflate(R.layout.mec2_alert_popup_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2AlertPopupCustomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The order alert_message, btn_cancel, btn_skip decides which id is reported when more than
      // one is absent.
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      CButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // ClassCastException results if the bound view's root is not a CardView.
      return new Mec2AlertPopupCustomBinding((CardView) rootView, alertMessage, btnCancel, btnSkip);
    }
    // The message carries the id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
