/*
 * Wraps the floor map's resource panel layout, keeping only its root and exposing no child views.
 * inflate creates the layout and passes it to bind, which casts the root.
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

/**
 * Holds the views of spaces2_map_resource_status, the resource panel included by the floor map.
 */
public final class Spaces2MapResourceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private Spaces2MapResourceStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2MapResourceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the view is added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_map_resource_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2MapResourceStatusBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new Spaces2MapResourceStatusBinding((LinearLayout) rootView);
  }
}
