/*
 * Gives typed access to the campus_activity_header_menu layout: a FrameLayout root holding a count
 * TextView and an icon ImageView. inflate creates the tree and hands its root to bind, which
 * requires both children by ID and throws, naming the missing resource, if either lookup fails.
 * The wrapper field is the root view itself, not a separate child.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class CampusActivityHeaderMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campusActivityHeaderMenuCount;

  @NonNull
  public final ImageView campusActivityHeaderMenuIcon;

  /**
   * Same object as rootView; it is exposed under this name so callers can reach the wrapper
   * directly.
   */
  @NonNull
  public final FrameLayout campusActivityHeaderMenuWrapper;

  /**
   * Called only by bind once both children are found, so no field is null.
   */
  private CampusActivityHeaderMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campusActivityHeaderMenuCount,
      @NonNull ImageView campusActivityHeaderMenuIcon,
      @NonNull FrameLayout campusActivityHeaderMenuWrapper) {
    this.rootView = rootView;
    this.campusActivityHeaderMenuCount = campusActivityHeaderMenuCount;
    this.campusActivityHeaderMenuIcon = campusActivityHeaderMenuIcon;
    this.campusActivityHeaderMenuWrapper = campusActivityHeaderMenuWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusActivityHeaderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusActivityHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, root is the FrameLayout itself. The manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.campus_activity_header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusActivityHeaderMenuBinding bind(@NonNull View rootView) {
    int id;
    // Only the count and the icon are searched for; a break from either lookup jumps to the
    // exception with id set to that view's ID.
    missingId: {
      id = R.id.campus_activity_header_menu_count;
      TextView campusActivityHeaderMenuCount = ViewBindings.findChildViewById(rootView, id);
      if (campusActivityHeaderMenuCount == null) {
        break missingId;
      }

      id = R.id.campus_activity_header_menu_icon;
      ImageView campusActivityHeaderMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (campusActivityHeaderMenuIcon == null) {
        break missingId;
      }

      // The wrapper needs no lookup because it is the root. A root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout campusActivityHeaderMenuWrapper = (FrameLayout) rootView;

      return new CampusActivityHeaderMenuBinding((FrameLayout) rootView,
          campusActivityHeaderMenuCount, campusActivityHeaderMenuIcon,
          campusActivityHeaderMenuWrapper);
    }
    // Resolves the numeric ID to its resource name so the error points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
