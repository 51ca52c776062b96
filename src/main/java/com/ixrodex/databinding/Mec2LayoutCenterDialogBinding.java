/*
 * Inflates mec2_layout_center_dialog, rooted at a CardView, and keeps final references to two
 * CButton views and an AppCompatTextView. inflate creates the views and calls bind. bind finds
 * btn_no, btn_ok and tv_dialog_content by id in that order and builds the binding only when all
 * three are present.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Mec2LayoutCenterDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CButton btnNo;

  @NonNull
  public final CButton btnOk;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  private Mec2LayoutCenterDialogBinding(@NonNull CardView rootView, @NonNull CButton btnNo,
      @NonNull CButton btnOk, @NonNull AppCompatTextView tvDialogContent) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The CardView return type is narrower than ViewBinding's View, so card methods need no cast.
    return rootView;
  }

  @NonNull
  public static Mec2LayoutCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2LayoutCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so only when attachToParent is true, and a null
    // parent in that case throws a NullPointerException.
    View root = inflater.inflate(R.layout.mec2_layout_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2LayoutCenterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_no is checked before btn_ok, so a layout with neither reports btn_no. A layout missing
      // only tv_dialog_content gets past both buttons and reports that id.
      id = R.id.btn_no;
      CButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new Mec2LayoutCenterDialogBinding((CardView) rootView, btnNo, btnOk, tvDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
