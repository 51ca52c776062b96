/*
 * Binds the picker-dialog layout, a FrameLayout root holding one required RecyclerView, through
 * inflate or bind; each binding keeps both references for its lifetime.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StPickDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView stPickContainerList;

  private StPickDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView stPickContainerList) {
    this.rootView = rootView;
    this.stPickContainerList = stPickContainerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StPickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation leaves the root detached and without parent-resolved layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StPickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_pick_dialog, parent, false);
    // Addition happens here rather than in inflate, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StPickDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The list must be a descendant of the root; findChildViewById does not match the root's own
      // id.
      id = R.id.st_pick_container_list;
      RecyclerView stPickContainerList = ViewBindings.findChildViewById(rootView, id);
      if (stPickContainerList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when the list
      // was found.
      return new StPickDialogBinding((FrameLayout) rootView, stPickContainerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
