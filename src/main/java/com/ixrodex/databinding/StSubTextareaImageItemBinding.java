/*
 * Gives typed access to the two image views inside the FrameLayout root of the
 * st_sub_textarea_image_item layout. Both inflate overloads build the view tree and pass it to
 * bind. Only bind reaches the private constructor, and it does so after every lookup has
 * succeeded, so each instance holds non-null views.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StSubTextareaImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stBtnClose;

  @NonNull
  public final ImageView stImageview;

  private StSubTextareaImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView stBtnClose, @NonNull ImageView stImageview) {
    this.rootView = rootView;
    this.stBtnClose = stBtnClose;
    this.stImageview = stImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StSubTextareaImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StSubTextareaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build root's layout parameters from it, while false keeps
    // attaching under this method's control; when attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.st_sub_textarea_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StSubTextareaImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still names the view that was not found.
    missingId: {
      id = R.id.st_btn_close;
      ImageView stBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (stBtnClose == null) {
        break missingId;
      }

      id = R.id.st_imageview;
      ImageView stImageview = ViewBindings.findChildViewById(rootView, id);
      if (stImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new StSubTextareaImageItemBinding((FrameLayout) rootView, stBtnClose, stImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
