/*
 * Binds the mec_item_community layout: inflate builds it, and bind finds its four required
 * children under the ConstraintLayout root. bind then builds the binding or throws with the name
 * of the first id not found. The root is exposed both through getRoot and as mecItemCommunity.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final ImageView masking;

  /**
   * Same object as rootView, since bind fills both from the root view it was given.
   */
  @NonNull
  public final ConstraintLayout mecItemCommunity;

  @NonNull
  public final ImageView mecItemMeetingImage;

  @NonNull
  public final TextView unread;

  private MecItemCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communityTitle, @NonNull ImageView masking,
      @NonNull ConstraintLayout mecItemCommunity, @NonNull ImageView mecItemMeetingImage,
      @NonNull TextView unread) {
    this.rootView = rootView;
    this.communityTitle = communityTitle;
    this.masking = masking;
    this.mecItemCommunity = mecItemCommunity;
    this.mecItemMeetingImage = mecItemMeetingImage;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as the root is added through
   * parent.addView.
   */
  @NonNull
  public static MecItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec_item_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemCommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order. If community_title is found but masking is not, id still holds
    // R.id.masking at the break, the message names masking, and the later views are not searched.
    missingId: {
      id = R.id.community_title;
      TextView communityTitle = ViewBindings.findChildViewById(rootView, id);
      if (communityTitle == null) {
        break missingId;
      }

      id = R.id.masking;
      ImageView masking = ViewBindings.findChildViewById(rootView, id);
      if (masking == null) {
        break missingId;
      }

      // Taken from the root by cast, so bind must get a ConstraintLayout or fail here with
      // ClassCastException. This step sets no id, so it cannot cause a break.
      ConstraintLayout mecItemCommunity = (ConstraintLayout) rootView;

      id = R.id.mec_item_meeting_image;
      ImageView mecItemMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (mecItemMeetingImage == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new MecItemCommunityBinding((ConstraintLayout) rootView, communityTitle, masking,
          mecItemCommunity, mecItemMeetingImage, unread);
    }
    // Reached only through a break, so id is always assigned here. getResourceName throws
    // Resources.NotFoundException if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
