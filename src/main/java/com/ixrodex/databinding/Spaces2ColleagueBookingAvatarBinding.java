/*
 * Gives typed access to the two children of the spaces2_colleague_booking_avatar layout, whose
 * root is a LinearLayout. Both inflate methods end in bind. bind finds the avatar view and then
 * the name text by resource ID and builds the binding only when both exist.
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

public final class Spaces2ColleagueBookingAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView spaces2ColleaguesAvatarIcon;

  @NonNull
  public final TextView spaces2ColleaguesAvatarName;

  private Spaces2ColleagueBookingAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView spaces2ColleaguesAvatarIcon,
      @NonNull TextView spaces2ColleaguesAvatarName) {
    this.rootView = rootView;
    this.spaces2ColleaguesAvatarIcon = spaces2ColleaguesAvatarIcon;
    this.spaces2ColleaguesAvatarName = spaces2ColleaguesAvatarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, not parent, because it is told not to attach. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingAvatarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break leaves it naming the missing child.
    int id;
    missingId: {
      // Checked first, so if the avatar and the name are both absent, the avatar's ID is the one
      // reported.
      id = R.id.spaces2_colleagues_avatar_icon;
      AvatarView spaces2ColleaguesAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesAvatarIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_avatar_name;
      TextView spaces2ColleaguesAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesAvatarName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once both children were
      // found.
      return new Spaces2ColleagueBookingAvatarBinding((LinearLayout) rootView,
          spaces2ColleaguesAvatarIcon, spaces2ColleaguesAvatarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
