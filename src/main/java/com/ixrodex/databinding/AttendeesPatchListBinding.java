/*
 * Wraps the directory people-list layout, whose root is a pull-to-refresh container holding a
 * RecyclerView. inflate builds the tree, and bind casts the root and finds the list by id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

/**
 * Holds the views of attendees_patch_list, the directory people list.
 */
public final class AttendeesPatchListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView attendeesPatchListContainer;

  private AttendeesPatchListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView attendeesPatchListContainer) {
    this.rootView = rootView;
    this.attendeesPatchListContainer = attendeesPatchListContainer;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the refresh container that wraps the list, not the list itself; the list is
    // attendeesPatchListContainer.
    return rootView;
  }

  @NonNull
  public static AttendeesPatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the view is added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.attendees_patch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesPatchListBinding bind(@NonNull View rootView) {
    // The root must be a SmartRefreshLayout or the cast throws ClassCastException.
    return new AttendeesPatchListBinding((SmartRefreshLayout) rootView, (RecyclerView) rootView.findViewById(R.id.attendees_patch_list_container));
  }
}
