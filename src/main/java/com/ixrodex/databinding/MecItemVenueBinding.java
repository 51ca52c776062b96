/*
 * Holds typed references to the mec_item_venue layout: a LinearLayout root, a FrameLayout, an
 * ImageView, five TextViews and an SVGImageColorView. inflate creates the tree and passes the
 * layout root to bind. bind resolves each child by id in declaration order and stops at the first
 * absent one with a NullPointerException that names it. Once constructed, every field is final and
 * non-null, and mecItemVenue is the same LinearLayout as the private rootView.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class MecItemVenueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ivImageBox;

  @NonNull
  public final ImageView mecItemMeetingImage;

  @NonNull
  public final LinearLayout mecItemVenue;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView unread;

  @NonNull
  public final TextView venueDesc;

  @NonNull
  public final SVGImageColorView venueRotateIcon;

  @NonNull
  public final TextView venueTitle;

  private MecItemVenueBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ivImageBox,
      @NonNull ImageView mecItemMeetingImage, @NonNull LinearLayout mecItemVenue,
      @NonNull TextView subTitle1, @NonNull TextView subTitle2, @NonNull TextView unread,
      @NonNull TextView venueDesc, @NonNull SVGImageColorView venueRotateIcon,
      @NonNull TextView venueTitle) {
    this.rootView = rootView;
    this.ivImageBox = ivImageBox;
    this.mecItemMeetingImage = mecItemMeetingImage;
    this.mecItemVenue = mecItemVenue;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.unread = unread;
    this.venueDesc = venueDesc;
    this.venueRotateIcon = venueRotateIcon;
    this.venueTitle = venueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout root, not the parent, reaches bind; when
    // attachToParent is true the view is added here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mec_item_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemVenueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_image_box, mec_item_meeting_image, sub_title1, sub_title2,
    // unread, venue_desc, venue_rotate_icon, venue_title; for a tree missing both unread and
    // venue_title, the block breaks at unread with id = R.id.unread, so only that name is
    // reported.
    missingId: {
      id = R.id.iv_image_box;
      // findChildViewById returns its result cast to the declared type, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view message.
      FrameLayout ivImageBox = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBox == null) {
        break missingId;
      }

      id = R.id.mec_item_meeting_image;
      ImageView mecItemMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (mecItemMeetingImage == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a missing iv_image_box or
      // mec_item_meeting_image is reported before a wrong root type would be.
      LinearLayout mecItemVenue = (LinearLayout) rootView;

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

      id = R.id.venue_desc;
      TextView venueDesc = ViewBindings.findChildViewById(rootView, id);
      if (venueDesc == null) {
        break missingId;
      }

      id = R.id.venue_rotate_icon;
      SVGImageColorView venueRotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (venueRotateIcon == null) {
        break missingId;
      }

      id = R.id.venue_title;
      TextView venueTitle = ViewBindings.findChildViewById(rootView, id);
      if (venueTitle == null) {
        break missingId;
      }

      return new MecItemVenueBinding((LinearLayout) rootView, ivImageBox, mecItemMeetingImage,
          mecItemVenue, subTitle1, subTitle2, unread, venueDesc, venueRotateIcon, venueTitle);
    }
    // getResourceName converts whichever id caused the break into its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
