/*
 * Binds the mec_tips_popup layout. Its LinearLayout root is stored both as rootView and as
 * mecTipsPopup, and two children, a TextView and a CButton, are resolved by id. bind stops at the
 * first id it cannot find and throws a NullPointerException naming it.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class MecTipsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mecTipsPopup;

  @NonNull
  public final TextView mecTipsPopupDesc;

  @NonNull
  public final CButton mecTipsPopupOk;

  private MecTipsPopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mecTipsPopup,
      @NonNull TextView mecTipsPopupDesc, @NonNull CButton mecTipsPopupOk) {
    this.rootView = rootView;
    this.mecTipsPopup = mecTipsPopup;
    this.mecTipsPopupDesc = mecTipsPopupDesc;
    this.mecTipsPopupOk = mecTipsPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams; attaching is left to the addView call, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mec_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecTipsPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before id is first assigned, and every break comes after an assignment,
      // so the error path always reads a set id; a wrong root type throws ClassCastException
      // instead.
      LinearLayout mecTipsPopup = (LinearLayout) rootView;

      id = R.id.mec_tips_popup_desc;
      TextView mecTipsPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (mecTipsPopupDesc == null) {
        break missingId;
      }

      id = R.id.mec_tips_popup_ok;
      CButton mecTipsPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (mecTipsPopupOk == null) {
        break missingId;
      }

      // Reached only when both children were found; mecTipsPopup and the cast rootView are the
      // same object.
      return new MecTipsPopupBinding((LinearLayout) rootView, mecTipsPopup, mecTipsPopupDesc,
          mecTipsPopupOk);
    }
    // Converts the id of the missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
