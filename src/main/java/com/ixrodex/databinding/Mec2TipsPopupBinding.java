/*
 * Holds the views of the mec2_tips_popup layout, whose CardView root contains a cancel ImageView,
 * a description text and a CButton. The inflate overloads produce the view tree and pass it to
 * bind. bind requires all three children and builds the instance only when each is present.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2TipsPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mecTipsPopupCancel;

  @NonNull
  public final TextView mecTipsPopupDesc;

  /**
   * Typed as CButton, so the view with this id in the layout must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CButton mecTipsPopupOk;

  private Mec2TipsPopupBinding(@NonNull CardView rootView, @NonNull ImageView mecTipsPopupCancel,
      @NonNull TextView mecTipsPopupDesc, @NonNull CButton mecTipsPopupOk) {
    this.rootView = rootView;
    this.mecTipsPopupCancel = mecTipsPopupCancel;
    this.mecTipsPopupDesc = mecTipsPopupDesc;
    this.mecTipsPopupOk = mecTipsPopupOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2TipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2TipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached separately. Passing attachToParent true with a
    // null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.mec2_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2TipsPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mec_tips_popup_cancel;
      ImageView mecTipsPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (mecTipsPopupCancel == null) {
        break missingId;
      }

      id = R.id.mec_tips_popup_desc;
      TextView mecTipsPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (mecTipsPopupDesc == null) {
        break missingId;
      }

      id = R.id.mec_tips_popup_ok;
      // Checked last, so if both the description and this button are absent, the exception names
      // the description.
      CButton mecTipsPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (mecTipsPopupOk == null) {
        break missingId;
      }

      return new Mec2TipsPopupBinding((CardView) rootView, mecTipsPopupCancel, mecTipsPopupDesc,
          mecTipsPopupOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
