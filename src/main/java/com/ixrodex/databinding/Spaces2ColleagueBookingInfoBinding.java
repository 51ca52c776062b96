/*
 * Binds the spaces2_colleague_booking_info layout, whose root is a CardView, to seven final
 * fields: an AvatarView, an SVGImageColorView and five TextViews. The inflate methods create the
 * tree and delegate to bind. bind resolves each id in field order and either returns a fully
 * populated binding or throws a NullPointerException that names the first id it could not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ColleagueBookingInfoBinding implements ViewBinding {
  /**
   * bind casts the given root to CardView, so a layout with a different root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AvatarView spaces2ColleagueBookingInfoAvatar;

  /**
   * Declared as SVGImageColorView, so any other view class under this id makes bind throw a
   * ClassCastException on assignment.
   */
  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingInfoClose;

  @NonNull
  public final TextView spaces2ColleagueBookingInfoDate;

  @NonNull
  public final TextView spaces2ColleagueBookingInfoDeskName;

  @NonNull
  public final TextView spaces2ColleagueBookingInfoTime;

  @NonNull
  public final TextView spaces2ColleagueBookingInfoUsername;

  @NonNull
  public final TextView spaces2ColleagueBookingInfoUsertitle;

  /**
   * Private, so the only way in is bind, which supplies a view for every argument only once all
   * seven lookups succeed.
   */
  private Spaces2ColleagueBookingInfoBinding(@NonNull CardView rootView,
      @NonNull AvatarView spaces2ColleagueBookingInfoAvatar,
      @NonNull SVGImageColorView spaces2ColleagueBookingInfoClose,
      @NonNull TextView spaces2ColleagueBookingInfoDate,
      @NonNull TextView spaces2ColleagueBookingInfoDeskName,
      @NonNull TextView spaces2ColleagueBookingInfoTime,
      @NonNull TextView spaces2ColleagueBookingInfoUsername,
      @NonNull TextView spaces2ColleagueBookingInfoUsertitle) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingInfoAvatar = spaces2ColleagueBookingInfoAvatar;
    this.spaces2ColleagueBookingInfoClose = spaces2ColleagueBookingInfoClose;
    this.spaces2ColleagueBookingInfoDate = spaces2ColleagueBookingInfoDate;
    this.spaces2ColleagueBookingInfoDeskName = spaces2ColleagueBookingInfoDeskName;
    this.spaces2ColleagueBookingInfoTime = spaces2ColleagueBookingInfoTime;
    this.spaces2ColleagueBookingInfoUsername = spaces2ColleagueBookingInfoUsername;
    this.spaces2ColleagueBookingInfoUsertitle = spaces2ColleagueBookingInfoUsertitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params for that
    // parent while the call still returns the root itself.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_info, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id reported in the exception.
    int id;
    // Every failed lookup leaves this block early and reaches the throw; the return inside runs
    // only when all seven views exist.
    missingId: {
      id = R.id.spaces2_colleague_booking_info_avatar;
      // The result type is inferred from the variable, so a view of another class under this id
      // throws a ClassCastException here rather than returning null.
      AvatarView spaces2ColleagueBookingInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_close;
      SVGImageColorView spaces2ColleagueBookingInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoClose == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_date;
      TextView spaces2ColleagueBookingInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoDate == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_desk_name;
      TextView spaces2ColleagueBookingInfoDeskName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoDeskName == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_time;
      TextView spaces2ColleagueBookingInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoTime == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_username;
      TextView spaces2ColleagueBookingInfoUsername = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoUsername == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_info_usertitle;
      TextView spaces2ColleagueBookingInfoUsertitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingInfoUsertitle == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a wrong root class is reported only once
      // every child has been found.
      return new Spaces2ColleagueBookingInfoBinding((CardView) rootView,
          spaces2ColleagueBookingInfoAvatar, spaces2ColleagueBookingInfoClose,
          spaces2ColleagueBookingInfoDate, spaces2ColleagueBookingInfoDeskName,
          spaces2ColleagueBookingInfoTime, spaces2ColleagueBookingInfoUsername,
          spaces2ColleagueBookingInfoUsertitle);
    }
    // If only spaces2_colleague_booking_info_time is missing, the avatar, close, date and desk
    // name lookups succeed, the fifth breaks out with id holding the time id, and the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
