/*
 * Binds the mec2_hierarchy_root_fragment layout, whose FrameLayout root is also exposed as
 * mec2HierarchyRootContainer. Unlike the other bindings here, bind does no id lookup: it checks
 * the root for null and casts it.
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

public final class Mec2HierarchyRootFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so views added to it are direct children of getRoot().
   */
  @NonNull
  public final FrameLayout mec2HierarchyRootContainer;

  private Mec2HierarchyRootFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mec2HierarchyRootContainer) {
    this.rootView = rootView;
    this.mec2HierarchyRootContainer = mec2HierarchyRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2HierarchyRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2HierarchyRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent only when requested, so bind receives the
    // FrameLayout root.
    View root = inflater.inflate(R.layout.mec2_hierarchy_root_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2HierarchyRootFragmentBinding bind(@NonNull View rootView) {
    // Throws with the message rootView on a null argument, instead of failing later at the cast. A
    // root that is not a FrameLayout still throws a ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself is the container.
    FrameLayout mec2HierarchyRootContainer = (FrameLayout) rootView;

    return new Mec2HierarchyRootFragmentBinding((FrameLayout) rootView, mec2HierarchyRootContainer);
  }
}
