/*
 * Gives typed access to the five child views of the spaces2_colleague_share_with_item layout,
 * whose root is a LinearLayout. The inflate overloads build the tree and pass it to bind. bind
 * finds each child by ID and throws on the first one that is absent; otherwise it calls the
 * private constructor to store all of them in final fields.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class Spaces2ColleagueShareWithItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView spaces2ColleagueAttendeeAvatar;

  @NonNull
  public final TextView spaces2ColleagueAttendeeBtn;

  @NonNull
  public final TextView spaces2ColleagueAttendeeDepartment;

  @NonNull
  public final TextView spaces2ColleagueAttendeeEmail;

  @NonNull
  public final TextView spaces2ColleagueAttendeeName;

  /**
   * Only bind calls this, after all five lookups succeed; four of the views are TextViews, so only
   * the argument order in bind keeps each field on its intended view.
   */
  private Spaces2ColleagueShareWithItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView spaces2ColleagueAttendeeAvatar,
      @NonNull TextView spaces2ColleagueAttendeeBtn,
      @NonNull TextView spaces2ColleagueAttendeeDepartment,
      @NonNull TextView spaces2ColleagueAttendeeEmail,
      @NonNull TextView spaces2ColleagueAttendeeName) {
    this.rootView = rootView;
    this.spaces2ColleagueAttendeeAvatar = spaces2ColleagueAttendeeAvatar;
    this.spaces2ColleagueAttendeeBtn = spaces2ColleagueAttendeeBtn;
    this.spaces2ColleagueAttendeeDepartment = spaces2ColleagueAttendeeDepartment;
    this.spaces2ColleagueAttendeeEmail = spaces2ColleagueAttendeeEmail;
    this.spaces2ColleagueAttendeeName = spaces2ColleagueAttendeeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueShareWithItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root gets no layout params from a container; passing the intended
    // container with attachToParent false to the other overload keeps those params while leaving
    // attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueShareWithItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the item root itself, and any attaching happens
    // afterwards so bind never receives the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.spaces2_colleague_share_with_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueShareWithItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.spaces2_colleague_attendee_avatar;
      // The lookup covers descendants of rootView but not rootView itself, and the result is cast
      // to AvatarView by the variable's type.
      AvatarView spaces2ColleagueAttendeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_attendee_btn;
      TextView spaces2ColleagueAttendeeBtn = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeBtn == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_attendee_department;
      TextView spaces2ColleagueAttendeeDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeDepartment == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_attendee_email;
      TextView spaces2ColleagueAttendeeEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeEmail == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_attendee_name;
      TextView spaces2ColleagueAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even though every child
      // was found.
      return new Spaces2ColleagueShareWithItemBinding((LinearLayout) rootView,
          spaces2ColleagueAttendeeAvatar, spaces2ColleagueAttendeeBtn,
          spaces2ColleagueAttendeeDepartment, spaces2ColleagueAttendeeEmail,
          spaces2ColleagueAttendeeName);
    }
    // Example: with avatar and btn present but department missing, id is left at
    // spaces2_colleague_attendee_department, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
