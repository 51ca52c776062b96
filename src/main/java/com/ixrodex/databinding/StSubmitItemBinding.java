/*
 * Binds the st_submit_item layout, a LinearLayoutCompat root with two CButton views and an error
 * TextView. inflate builds the tree and delegates to bind, and the private constructor is reached
 * only from bind once every lookup has succeeded.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class StSubmitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton stBtnReset;

  @NonNull
  public final CButton stBtnSubmit;

  @NonNull
  public final TextView stErrorInfo;

  private StSubmitItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull CButton stBtnReset,
      @NonNull CButton stBtnSubmit, @NonNull TextView stErrorInfo) {
    this.rootView = rootView;
    this.stBtnReset = stBtnReset;
    this.stBtnSubmit = stBtnSubmit;
    this.stErrorInfo = stErrorInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubmitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubmitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching root itself; attaching is done only by the
    // addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.st_submit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubmitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run for st_btn_reset, then st_btn_submit, then st_error_info, and the first one
    // missing is the one named in the exception.
    missingId: {
      id = R.id.st_btn_reset;
      // The generic result is cast to CButton at this assignment, so a view with this id but of
      // another type raises ClassCastException here rather than the NullPointerException below.
      CButton stBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (stBtnReset == null) {
        break missingId;
      }

      id = R.id.st_btn_submit;
      CButton stBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (stBtnSubmit == null) {
        break missingId;
      }

      id = R.id.st_error_info;
      TextView stErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (stErrorInfo == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it must already be a LinearLayoutCompat or this
      // cast throws.
      return new StSubmitItemBinding((LinearLayoutCompat) rootView, stBtnReset, stBtnSubmit,
          stErrorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
