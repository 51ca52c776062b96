/*
 * Wraps one row of the share-from list. The row holds an avatar, name, email and department
 * labels, the LinearLayout that contains them, and a CheckBox with a FrameLayout, all under a
 * LinearLayout root. inflate creates the row from its layout and passes the root to bind; callers
 * that place rows in a container can pass it as parent with attachToParent false to get its layout
 * parameters without attaching. bind resolves the seven views in a fixed order and throws on the
 * first one it cannot find, so a binding that is built always holds all seven.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class Spaces2ColleagueShareFromItemBinding implements ViewBinding {
  /**
   * The row's root; bind casts the supplied view to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView spaces2ColleagueAttendeeAvatar;

  @NonNull
  public final TextView spaces2ColleagueAttendeeDepartment;

  @NonNull
  public final TextView spaces2ColleagueAttendeeEmail;

  /**
   * A LinearLayout inside the row, separate from the root; callers can reach it apart from the
   * TextViews it may hold.
   */
  @NonNull
  public final LinearLayout spaces2ColleagueAttendeeInfoLl;

  @NonNull
  public final TextView spaces2ColleagueAttendeeName;

  @NonNull
  public final CheckBox spaces2ColleagueShareFromItemCheckbox;

  /**
   * The FrameLayout is bound separately from the CheckBox, so callers can set each one on its own.
   */
  @NonNull
  public final FrameLayout spaces2ColleagueShareFromItemCheckboxBg;

  /**
   * Private, so the only path to an instance is bind, which checks each view for null first.
   */
  private Spaces2ColleagueShareFromItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView spaces2ColleagueAttendeeAvatar,
      @NonNull TextView spaces2ColleagueAttendeeDepartment,
      @NonNull TextView spaces2ColleagueAttendeeEmail,
      @NonNull LinearLayout spaces2ColleagueAttendeeInfoLl,
      @NonNull TextView spaces2ColleagueAttendeeName,
      @NonNull CheckBox spaces2ColleagueShareFromItemCheckbox,
      @NonNull FrameLayout spaces2ColleagueShareFromItemCheckboxBg) {
    this.rootView = rootView;
    this.spaces2ColleagueAttendeeAvatar = spaces2ColleagueAttendeeAvatar;
    this.spaces2ColleagueAttendeeDepartment = spaces2ColleagueAttendeeDepartment;
    this.spaces2ColleagueAttendeeEmail = spaces2ColleagueAttendeeEmail;
    this.spaces2ColleagueAttendeeInfoLl = spaces2ColleagueAttendeeInfoLl;
    this.spaces2ColleagueAttendeeName = spaces2ColleagueAttendeeName;
    this.spaces2ColleagueShareFromItemCheckbox = spaces2ColleagueShareFromItemCheckbox;
    this.spaces2ColleagueShareFromItemCheckboxBg = spaces2ColleagueShareFromItemCheckboxBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueShareFromItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row has no container layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueShareFromItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row's own root, which bind needs. When a parent
    // is given, it only supplies layout parameters. addView attaches the row only on request and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.spaces2_colleague_share_from_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueShareFromItemBinding bind(@NonNull View rootView) {
    // Each lookup writes id before searching, so when a null result breaks out of the labeled
    // block, id names the view that was missing.
    int id;
    missingId: {
      // The search order here decides which id is reported when several views are missing: the
      // avatar is checked first and the FrameLayout last.
      id = R.id.spaces2_colleague_attendee_avatar;
      AvatarView spaces2ColleagueAttendeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeAvatar == null) {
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

      id = R.id.spaces2_colleague_attendee_info_ll;
      LinearLayout spaces2ColleagueAttendeeInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeInfoLl == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_attendee_name;
      TextView spaces2ColleagueAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueAttendeeName == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_item_checkbox;
      CheckBox spaces2ColleagueShareFromItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromItemCheckbox == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_item_checkbox_bg;
      FrameLayout spaces2ColleagueShareFromItemCheckboxBg = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromItemCheckboxBg == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new Spaces2ColleagueShareFromItemBinding((LinearLayout) rootView,
          spaces2ColleagueAttendeeAvatar, spaces2ColleagueAttendeeDepartment,
          spaces2ColleagueAttendeeEmail, spaces2ColleagueAttendeeInfoLl,
          spaces2ColleagueAttendeeName, spaces2ColleagueShareFromItemCheckbox,
          spaces2ColleagueShareFromItemCheckboxBg);
    }
    // Example: a row layout that has every view except spaces2_colleague_attendee_email gets
    // through the avatar and department checks, breaks at the email lookup, and throws with that
    // id's resource name; the info layout, name, CheckBox and FrameLayout are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
