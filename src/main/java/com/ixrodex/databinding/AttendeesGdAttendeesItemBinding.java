/*
 * Holds typed references to the views of one attendees_gd_attendees_item layout: an avatar, name,
 * title, department, campus and email texts, a favorites icon, a check-in row and a flexbox of
 * attributes. inflate builds the layout and passes its root to bind. bind resolves all nine
 * children by id in a fixed order and throws on the first one missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The constructor is private, so only bind creates instances, after all nine lookups succeed;
 * every field is therefore non-null.
 */
public final class AttendeesGdAttendeesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attendeesGdAttendeesFavorites;

  @NonNull
  public final FlexboxLayout attendeesGdAttendeesItemAttributes;

  @NonNull
  public final AvatarView attendeesGdAttendeesItemAvatar;

  @NonNull
  public final TextView attendeesGdAttendeesItemCampus;

  @NonNull
  public final LinearLayout attendeesGdAttendeesItemCheckin;

  @NonNull
  public final TextView attendeesGdAttendeesItemDepartment;

  @NonNull
  public final TextView attendeesGdAttendeesItemEmail;

  @NonNull
  public final TextView attendeesGdAttendeesItemName;

  @NonNull
  public final TextView attendeesGdAttendeesItemTitle;

  private AttendeesGdAttendeesItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attendeesGdAttendeesFavorites,
      @NonNull FlexboxLayout attendeesGdAttendeesItemAttributes,
      @NonNull AvatarView attendeesGdAttendeesItemAvatar,
      @NonNull TextView attendeesGdAttendeesItemCampus,
      @NonNull LinearLayout attendeesGdAttendeesItemCheckin,
      @NonNull TextView attendeesGdAttendeesItemDepartment,
      @NonNull TextView attendeesGdAttendeesItemEmail, @NonNull TextView attendeesGdAttendeesItemName,
      @NonNull TextView attendeesGdAttendeesItemTitle) {
    this.rootView = rootView;
    this.attendeesGdAttendeesFavorites = attendeesGdAttendeesFavorites;
    this.attendeesGdAttendeesItemAttributes = attendeesGdAttendeesItemAttributes;
    this.attendeesGdAttendeesItemAvatar = attendeesGdAttendeesItemAvatar;
    this.attendeesGdAttendeesItemCampus = attendeesGdAttendeesItemCampus;
    this.attendeesGdAttendeesItemCheckin = attendeesGdAttendeesItemCheckin;
    this.attendeesGdAttendeesItemDepartment = attendeesGdAttendeesItemDepartment;
    this.attendeesGdAttendeesItemEmail = attendeesGdAttendeesItemEmail;
    this.attendeesGdAttendeesItemName = attendeesGdAttendeesItemName;
    this.attendeesGdAttendeesItemTitle = attendeesGdAttendeesItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesGdAttendeesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the item is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesGdAttendeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the item layout params from that parent
    // without adding it. The explicit addView below adds it only when asked.
    View root = inflater.inflate(R.layout.attendees_gd_attendees_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesGdAttendeesItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error below.
    int id;
    // Views are checked in this order, so if both the favorites icon and the name are absent, the
    // error names the favorites icon.
    missingId: {
      id = R.id.attendees_gd_attendees_favorites;
      ImageView attendeesGdAttendeesFavorites = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesFavorites == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_attributes;
      FlexboxLayout attendeesGdAttendeesItemAttributes = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemAttributes == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_avatar;
      // findChildViewById is generic, so the AvatarView type comes from the variable. A view with
      // this id but of another type fails with ClassCastException, not the missing-view error.
      AvatarView attendeesGdAttendeesItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemAvatar == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_campus;
      TextView attendeesGdAttendeesItemCampus = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemCampus == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_checkin;
      LinearLayout attendeesGdAttendeesItemCheckin = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemCheckin == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_department;
      TextView attendeesGdAttendeesItemDepartment = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemDepartment == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_email;
      TextView attendeesGdAttendeesItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemEmail == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_name;
      TextView attendeesGdAttendeesItemName = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemName == null) {
        break missingId;
      }

      id = R.id.attendees_gd_attendees_item_title;
      TextView attendeesGdAttendeesItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendeesGdAttendeesItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here even after all
      // children were found.
      return new AttendeesGdAttendeesItemBinding((LinearLayout) rootView,
          attendeesGdAttendeesFavorites, attendeesGdAttendeesItemAttributes,
          attendeesGdAttendeesItemAvatar, attendeesGdAttendeesItemCampus,
          attendeesGdAttendeesItemCheckin, attendeesGdAttendeesItemDepartment,
          attendeesGdAttendeesItemEmail, attendeesGdAttendeesItemName,
          attendeesGdAttendeesItemTitle);
    }
    // The message carries the full resource name of the first missing id; for example, a missing
    // email view gives a name ending in id/attendees_gd_attendees_item_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
