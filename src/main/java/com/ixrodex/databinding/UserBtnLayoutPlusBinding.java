/*
 * Binds the user_btn_layout_plus layout, whose root is a FrameLayout, to an object exposing two
 * child views. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the icon and then the label, and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class UserBtnLayoutPlusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both public views are non-null and final once the private constructor has run.
   */
  @NonNull
  public final SVGImageColorView userBtnIcon;

  @NonNull
  public final TextView userBtnLabel;

  private UserBtnLayoutPlusBinding(@NonNull FrameLayout rootView,
      @NonNull SVGImageColorView userBtnIcon, @NonNull TextView userBtnLabel) {
    this.rootView = rootView;
    this.userBtnIcon = userBtnIcon;
    this.userBtnLabel = userBtnLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBtnLayoutPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBtnLayoutPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root. Attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.user_btn_layout_plus, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBtnLayoutPlusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // Example: if the icon is absent, id stays R.id.user_btn_icon, the label is never looked up,
    // and the message names user_btn_icon.
    missingId: {
      id = R.id.user_btn_icon;
      SVGImageColorView userBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (userBtnIcon == null) {
        break missingId;
      }

      id = R.id.user_btn_label;
      TextView userBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (userBtnLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a FrameLayout.
      return new UserBtnLayoutPlusBinding((FrameLayout) rootView, userBtnIcon, userBtnLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
