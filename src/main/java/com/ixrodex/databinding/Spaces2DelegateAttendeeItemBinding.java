/*
 * Binds the six child views of the spaces2_delegate_attendee_item layout, whose root is a
 * LinearLayout, to typed final fields. Either inflate variant creates the root and passes it to
 * bind, which looks up each id in field order and calls the private constructor only when every
 * lookup succeeded. The first absent id ends the process with a NullPointerException that names
 * it.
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

public final class Spaces2DelegateAttendeeItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a differently typed root element throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView spaces2DelegateAttendeeAvatar;

  @NonNull
  public final TextView spaces2DelegateAttendeeBtn;

  @NonNull
  public final TextView spaces2DelegateAttendeeDepartment;

  @NonNull
  public final TextView spaces2DelegateAttendeeEmail;

  @NonNull
  public final TextView spaces2DelegateAttendeeName;

  @NonNull
  public final ImageView spaces2DelegateAttendeeStatus;

  /**
   * The constructor is only called from bind with non-null views. Four parameters are TextView, so
   * their order must match the call in bind exactly or fields get the wrong views.
   */
  private Spaces2DelegateAttendeeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView spaces2DelegateAttendeeAvatar, @NonNull TextView spaces2DelegateAttendeeBtn,
      @NonNull TextView spaces2DelegateAttendeeDepartment,
      @NonNull TextView spaces2DelegateAttendeeEmail, @NonNull TextView spaces2DelegateAttendeeName,
      @NonNull ImageView spaces2DelegateAttendeeStatus) {
    this.rootView = rootView;
    this.spaces2DelegateAttendeeAvatar = spaces2DelegateAttendeeAvatar;
    this.spaces2DelegateAttendeeBtn = spaces2DelegateAttendeeBtn;
    this.spaces2DelegateAttendeeDepartment = spaces2DelegateAttendeeDepartment;
    this.spaces2DelegateAttendeeEmail = spaces2DelegateAttendeeEmail;
    this.spaces2DelegateAttendeeName = spaces2DelegateAttendeeName;
    this.spaces2DelegateAttendeeStatus = spaces2DelegateAttendeeStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied until the caller
   * adds it to a parent.
   */
  @NonNull
  public static Spaces2DelegateAttendeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation. Attaching happens afterwards through
   * addView, and that needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static Spaces2DelegateAttendeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_delegate_attendee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DelegateAttendeeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out with id set to that lookup, so only the first
    // missing view is reported. A found view of the wrong class throws ClassCastException at its
    // assignment instead.
    missingId: {
      id = R.id.spaces2_delegate_attendee_avatar;
      AvatarView spaces2DelegateAttendeeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeAvatar == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_attendee_btn;
      TextView spaces2DelegateAttendeeBtn = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeBtn == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_attendee_department;
      TextView spaces2DelegateAttendeeDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeDepartment == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_attendee_email;
      TextView spaces2DelegateAttendeeEmail = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeEmail == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_attendee_name;
      TextView spaces2DelegateAttendeeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeName == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_attendee_status;
      ImageView spaces2DelegateAttendeeStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateAttendeeStatus == null) {
        break missingId;
      }

      // rootView is cast here, so a wrong root type surfaces only after all six children were
      // found.
      return new Spaces2DelegateAttendeeItemBinding((LinearLayout) rootView,
          spaces2DelegateAttendeeAvatar, spaces2DelegateAttendeeBtn,
          spaces2DelegateAttendeeDepartment, spaces2DelegateAttendeeEmail,
          spaces2DelegateAttendeeName, spaces2DelegateAttendeeStatus);
    }
    // The resource name in package:type/entry form turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
