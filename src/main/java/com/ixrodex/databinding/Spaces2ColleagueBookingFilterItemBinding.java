/*
 * Binds a layout with a FrameLayout root that wraps a LinearLayout, an AvatarView and three
 * TextViews, and gives callers typed access to them. Whether a caller inflates through either
 * overload or calls bind on a view it already has, the work ends in bind. bind finds the five
 * children in order and throws a NullPointerException naming the first one that is missing, so no
 * binding exists with a missing view.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class Spaces2ColleagueBookingFilterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This inner LinearLayout is kept apart from the root, so callers can work with it without
   * reaching through the outer FrameLayout.
   */
  @NonNull
  public final LinearLayout spaces2ColleagueBookingFilterItem;

  @NonNull
  public final AvatarView spaces2ColleagueBookingFilterItemAvatar;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterItemDepartment;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterItemEmail;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterItemUsername;

  private Spaces2ColleagueBookingFilterItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout spaces2ColleagueBookingFilterItem,
      @NonNull AvatarView spaces2ColleagueBookingFilterItemAvatar,
      @NonNull TextView spaces2ColleagueBookingFilterItemDepartment,
      @NonNull TextView spaces2ColleagueBookingFilterItemEmail,
      @NonNull TextView spaces2ColleagueBookingFilterItemUsername) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingFilterItem = spaces2ColleagueBookingFilterItem;
    this.spaces2ColleagueBookingFilterItemAvatar = spaces2ColleagueBookingFilterItemAvatar;
    this.spaces2ColleagueBookingFilterItemDepartment = spaces2ColleagueBookingFilterItemDepartment;
    this.spaces2ColleagueBookingFilterItemEmail = spaces2ColleagueBookingFilterItemEmail;
    this.spaces2ColleagueBookingFilterItemUsername = spaces2ColleagueBookingFilterItemUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root its layout params from parent but keeps it
    // detached, so the returned view is the layout root; adding it by hand afterwards still lets
    // bind work on that root.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Every lookup either assigns a found view or leaves the block through break, and the only
    // normal exit is the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.spaces2_colleague_booking_filter_item;
      LinearLayout spaces2ColleagueBookingFilterItem = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItem == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_item_avatar;
      AvatarView spaces2ColleagueBookingFilterItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_item_department;
      TextView spaces2ColleagueBookingFilterItemDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemDepartment == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_item_email;
      TextView spaces2ColleagueBookingFilterItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemEmail == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_item_username;
      TextView spaces2ColleagueBookingFilterItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterItemUsername == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException here
      // after all five children were found.
      return new Spaces2ColleagueBookingFilterItemBinding((FrameLayout) rootView,
          spaces2ColleagueBookingFilterItem, spaces2ColleagueBookingFilterItemAvatar,
          spaces2ColleagueBookingFilterItemDepartment, spaces2ColleagueBookingFilterItemEmail,
          spaces2ColleagueBookingFilterItemUsername);
    }
    // If the avatar is present but the department TextView is missing, id was last set to
    // spaces2_colleague_booking_filter_item_department, and that full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
