/*
 * Binds a one-view layout, a ConstraintLayout root holding a single CheckBox, using the same
 * inflate-then-bind path and missing-ID check as the drawer binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2AvailableDrawerItemCapacityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox spaces2AvailableDrawerItemCapacity;

  private Spaces2AvailableDrawerItemCapacityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox spaces2AvailableDrawerItemCapacity) {
    this.rootView = rootView;
    this.spaces2AvailableDrawerItemCapacity = spaces2AvailableDrawerItemCapacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_available_drawer_item_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2AvailableDrawerItemCapacityBinding bind(@NonNull View rootView) {
    int id;
    // A missing CheckBox breaks out with id set to its ID, and a view of another class under that
    // ID throws ClassCastException on assignment.
    missingId: {
      id = R.id.spaces2_available_drawer_item_capacity;
      CheckBox spaces2AvailableDrawerItemCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerItemCapacity == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-ID error.
      return new Spaces2AvailableDrawerItemCapacityBinding((ConstraintLayout) rootView,
          spaces2AvailableDrawerItemCapacity);
    }
    // Converts the ID to its resource name for the NullPointerException message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
