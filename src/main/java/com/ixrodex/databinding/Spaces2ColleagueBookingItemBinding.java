/*
 * Binds the spaces2_colleague_booking_item layout, a FrameLayout root holding a NestedRecyclerView
 * and a LinearLayout, so both are reached through final fields. inflate builds the tree and calls
 * bind. bind returns a binding only when both ids resolve and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NestedRecyclerView;

public final class Spaces2ColleagueBookingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRecyclerView spaces2ColleaguesItemContainer;

  @NonNull
  public final LinearLayout spaces2ColleaguesItemEmpty;

  private Spaces2ColleagueBookingItemBinding(@NonNull FrameLayout rootView,
      @NonNull NestedRecyclerView spaces2ColleaguesItemContainer,
      @NonNull LinearLayout spaces2ColleaguesItemEmpty) {
    this.rootView = rootView;
    this.spaces2ColleaguesItemContainer = spaces2ColleaguesItemContainer;
    this.spaces2ColleaguesItemEmpty = spaces2ColleaguesItemEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params suited to that
    // parent while still being the returned view.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id reported in the exception.
    int id;
    // Two lookups in a fixed order: when both views are missing, the container is checked first,
    // so the message names spaces2_colleagues_item_container.
    missingId: {
      id = R.id.spaces2_colleagues_item_container;
      NestedRecyclerView spaces2ColleaguesItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesItemContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_item_empty;
      LinearLayout spaces2ColleaguesItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesItemEmpty == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails at this cast with a ClassCastException, after both
      // children were found.
      return new Spaces2ColleagueBookingItemBinding((FrameLayout) rootView,
          spaces2ColleaguesItemContainer, spaces2ColleaguesItemEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
