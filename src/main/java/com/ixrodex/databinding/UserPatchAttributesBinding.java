/*
 * Wraps the user_patch_attributes layout, keeping only its LinearLayout root. Both inflate
 * overloads end in bind, which rejects a null root and casts it.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class UserPatchAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserPatchAttributesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPatchAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the layout gets no params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPatchAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the view is added here only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_patch_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPatchAttributesBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView"; a root of another type
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserPatchAttributesBinding((LinearLayout) rootView);
  }
}
