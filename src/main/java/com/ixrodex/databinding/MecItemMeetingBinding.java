/*
 * Binds the mec_item_meeting layout. inflate builds it, and bind casts the LinearLayout root, then
 * looks up six required children, five of them TextViews. The binding is built only when all are
 * present; otherwise bind throws with the name of the first missing id. The root is exposed both
 * through getRoot and as mecItemMeeting.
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

public final class MecItemMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayout mecItemMeeting;

  @NonNull
  public final ImageView mecItemMeetingImage;

  @NonNull
  public final TextView meetingDesc;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView unread;

  private MecItemMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mecItemMeeting, @NonNull ImageView mecItemMeetingImage,
      @NonNull TextView meetingDesc, @NonNull TextView meetingTitle, @NonNull TextView subTitle1,
      @NonNull TextView subTitle2, @NonNull TextView unread) {
    this.rootView = rootView;
    this.mecItemMeeting = mecItemMeeting;
    this.mecItemMeetingImage = mecItemMeetingImage;
    this.meetingDesc = meetingDesc;
    this.meetingTitle = meetingTitle;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.unread = unread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent the root gets no LayoutParams from a container, and the
   * caller must add getRoot() to a view tree.
   */
  @NonNull
  public static MecItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec_item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast precedes every id assignment, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      LinearLayout mecItemMeeting = (LinearLayout) rootView;

      id = R.id.mec_item_meeting_image;
      ImageView mecItemMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (mecItemMeetingImage == null) {
        break missingId;
      }

      id = R.id.meeting_desc;
      TextView meetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (meetingDesc == null) {
        break missingId;
      }

      id = R.id.meeting_title;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      // If sub_title1 is missing, the break leaves id at R.id.sub_title1, and sub_title2 and
      // unread are never checked.
      id = R.id.sub_title1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new MecItemMeetingBinding((LinearLayout) rootView, mecItemMeeting,
          mecItemMeetingImage, meetingDesc, meetingTitle, subTitle1, subTitle2, unread);
    }
    // The int id becomes its full resource name here; if these resources lack that id,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
