/*
 * Binds the mec_item_global_directory_profile layout, whose LinearLayout root holds an AvatarView
 * and four other required views. inflate builds the layout and bind finds each child in turn. When
 * all five are present bind builds the binding; otherwise it throws a NullPointerException that
 * names the first id not found. The root is exposed both by getRoot and as
 * mecItemGlobalDirectoryProfile.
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

public final class MecItemGlobalDirectoryProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Same reference as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout mecItemGlobalDirectoryProfile;

  @NonNull
  public final ImageView mecItemGlobalDirectoryProfileIconEnd;

  @NonNull
  public final TextView mecLocationBuilding;

  @NonNull
  public final TextView mecName;

  @NonNull
  public final TextView mecTitle;

  /**
   * Private, and every argument comes from bind after its null check.
   */
  private MecItemGlobalDirectoryProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull LinearLayout mecItemGlobalDirectoryProfile,
      @NonNull ImageView mecItemGlobalDirectoryProfileIconEnd,
      @NonNull TextView mecLocationBuilding, @NonNull TextView mecName, @NonNull TextView mecTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mecItemGlobalDirectoryProfile = mecItemGlobalDirectoryProfile;
    this.mecItemGlobalDirectoryProfileIconEnd = mecItemGlobalDirectoryProfileIconEnd;
    this.mecLocationBuilding = mecLocationBuilding;
    this.mecName = mecName;
    this.mecTitle = mecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemGlobalDirectoryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemGlobalDirectoryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the root LayoutParams of the parent's type without attaching it. Attaching, when
    // asked, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.mec_item_global_directory_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemGlobalDirectoryProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If iv_avatar is found but mec_location_building is not, the break leaves id at
    // R.id.mec_location_building. The message then names that view, and mec_name and mec_title are
    // not searched.
    missingId: {
      id = R.id.iv_avatar;
      // The lookup result is cast to AvatarView, so a view of another class under iv_avatar throws
      // ClassCastException instead of breaking out.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a LinearLayout fails here after
      // iv_avatar was found.
      LinearLayout mecItemGlobalDirectoryProfile = (LinearLayout) rootView;

      id = R.id.mec_item_global_directory_profile_icon_end;
      ImageView mecItemGlobalDirectoryProfileIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (mecItemGlobalDirectoryProfileIconEnd == null) {
        break missingId;
      }

      id = R.id.mec_location_building;
      TextView mecLocationBuilding = ViewBindings.findChildViewById(rootView, id);
      if (mecLocationBuilding == null) {
        break missingId;
      }

      id = R.id.mec_name;
      TextView mecName = ViewBindings.findChildViewById(rootView, id);
      if (mecName == null) {
        break missingId;
      }

      id = R.id.mec_title;
      TextView mecTitle = ViewBindings.findChildViewById(rootView, id);
      if (mecTitle == null) {
        break missingId;
      }

      return new MecItemGlobalDirectoryProfileBinding((LinearLayout) rootView, ivAvatar,
          mecItemGlobalDirectoryProfile, mecItemGlobalDirectoryProfileIconEnd, mecLocationBuilding,
          mecName, mecTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
