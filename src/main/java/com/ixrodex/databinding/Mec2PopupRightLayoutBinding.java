/*
 * Binds a layout whose root is a single AppCompatTextView. inflate builds it from the layout
 * resource, and bind exposes that one view both as the root and as tvSelectAll. bind looks up no
 * children, so it fails only on a null root or on a root of another class.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Mec2PopupRightLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  private Mec2PopupRightLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSelectAll) {
    this.rootView = rootView;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2PopupRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2PopupRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_popup_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2PopupRightLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding whose views are null, so a null root is
    // rejected here first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSelectAll and rootView refer to the same object. A root that is not an AppCompatTextView
    // throws ClassCastException here.
    AppCompatTextView tvSelectAll = (AppCompatTextView) rootView;

    return new Mec2PopupRightLayoutBinding((AppCompatTextView) rootView, tvSelectAll);
  }
}
