/*
 * Gives typed access to a layout whose root is a single FrameLayout. inflate builds the view tree
 * and passes the root to bind, which casts it and wraps it. getRoot and mec2DashboardRootContainer
 * return that same FrameLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Mec2DashboardRootFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mec2DashboardRootContainer;

  private Mec2DashboardRootFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mec2DashboardRootContainer) {
    this.rootView = rootView;
    this.mec2DashboardRootContainer = mec2DashboardRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with false so that parent supplies layout params while the call
    // returns the inflated root. Passing true would return parent instead, and bind would cast the
    // wrong view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.mec2_dashboard_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardRootFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields hold one object. A root of any other type
    // fails here with ClassCastException.
    FrameLayout mec2DashboardRootContainer = (FrameLayout) rootView;

    return new Mec2DashboardRootFragmentBinding((FrameLayout) rootView,
        mec2DashboardRootContainer);
  }
}
