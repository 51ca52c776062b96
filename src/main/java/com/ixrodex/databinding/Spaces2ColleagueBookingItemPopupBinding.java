/*
 * Holds typed references to the five child views of the colleague booking popup layout so callers
 * do not repeat id lookups. Either inflate overload creates the layout and passes its root to
 * bind, which finds each child by id and builds the instance through the private constructor.
 * Callers can also call bind directly on a view that is already inflated. Once bind returns, the
 * root and every field are final and non-null, so the binding never changes.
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
import com.ixrodex.widget.NestedRecyclerView;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ColleagueBookingItemPopupBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so any other root type throws there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView spaces2ColleagueBookingPopupAvatar;

  @NonNull
  public final SVGImageColorView spaces2ColleagueBookingPopupClose;

  @NonNull
  public final NestedRecyclerView spaces2ColleagueBookingPopupList;

  @NonNull
  public final TextView spaces2ColleagueBookingPopupName;

  @NonNull
  public final TextView spaces2ColleagueBookingPopupTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private Spaces2ColleagueBookingItemPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView spaces2ColleagueBookingPopupAvatar,
      @NonNull SVGImageColorView spaces2ColleagueBookingPopupClose,
      @NonNull NestedRecyclerView spaces2ColleagueBookingPopupList,
      @NonNull TextView spaces2ColleagueBookingPopupName,
      @NonNull TextView spaces2ColleagueBookingPopupTitle) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingPopupAvatar = spaces2ColleagueBookingPopupAvatar;
    this.spaces2ColleagueBookingPopupClose = spaces2ColleagueBookingPopupClose;
    this.spaces2ColleagueBookingPopupList = spaces2ColleagueBookingPopupList;
    this.spaces2ColleagueBookingPopupName = spaces2ColleagueBookingPopupName;
    this.spaces2ColleagueBookingPopupTitle = spaces2ColleagueBookingPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout parameters
    // and inflate returns the layout's own root for bind; the addView below does the attaching,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingItemPopupBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before it searches, so a null result that breaks out of the labeled
    // block leaves id holding the view that was not found.
    int id;
    missingId: {
      id = R.id.spaces2_colleague_booking_popup_avatar;
      AvatarView spaces2ColleagueBookingPopupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingPopupAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_popup_close;
      SVGImageColorView spaces2ColleagueBookingPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingPopupClose == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_popup_list;
      NestedRecyclerView spaces2ColleagueBookingPopupList = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingPopupList == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_popup_name;
      TextView spaces2ColleagueBookingPopupName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingPopupName == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_popup_title;
      TextView spaces2ColleagueBookingPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingPopupTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new Spaces2ColleagueBookingItemPopupBinding((LinearLayout) rootView,
          spaces2ColleagueBookingPopupAvatar, spaces2ColleagueBookingPopupClose,
          spaces2ColleagueBookingPopupList, spaces2ColleagueBookingPopupName,
          spaces2ColleagueBookingPopupTitle);
    }
    // Example: if the avatar is found but the close view is not, the break happens with id set to
    // spaces2_colleague_booking_popup_close, and the message ends with that id's resource name;
    // the list, name and title are never searched, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
