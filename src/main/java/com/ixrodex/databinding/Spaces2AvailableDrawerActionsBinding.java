/*
 * Inflates the available drawer actions layout and wraps only its root LinearLayout. With no child
 * views to look up, bind just checks the root for null and casts it.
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

public final class Spaces2AvailableDrawerActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Spaces2AvailableDrawerActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerActionsBinding bind(@NonNull View rootView) {
    // Without any child lookups, this null check is the only validation, and it reports the name
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new Spaces2AvailableDrawerActionsBinding((LinearLayout) rootView);
  }
}
