/*
 * Holds typed references to the views of the mec_item_profile layout, created either by inflating
 * that layout through inflate or by wrapping an already inflated tree through bind. Both inflate
 * overloads end in bind. bind looks up the avatar and three text views by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. The ConstraintLayout root is
 * reachable both through getRoot and through the public mecItemProfile field, and both refer to
 * the same view object.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class MecItemProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ConstraintLayout mecItemProfile;

  @NonNull
  public final TextView mecLocationBuilding;

  @NonNull
  public final TextView mecName;

  @NonNull
  public final TextView mecTitle;

  private MecItemProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ConstraintLayout mecItemProfile, @NonNull TextView mecLocationBuilding,
      @NonNull TextView mecName, @NonNull TextView mecTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mecItemProfile = mecItemProfile;
    this.mecLocationBuilding = mecLocationBuilding;
    this.mecName = mecName;
    this.mecTitle = mecTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it while attachToRoot stays
    // false, so bind always receives the layout root rather than the parent; attaching happens by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mec_item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // one; for example, a tree without mec_name exits with id = R.id.mec_name, and the message
    // ends in a name such as <package>:id/mec_name.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast only after the avatar check, so a missing iv_avatar is reported before a
      // root of the wrong type would raise ClassCastException.
      ConstraintLayout mecItemProfile = (ConstraintLayout) rootView;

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

      return new MecItemProfileBinding((ConstraintLayout) rootView, ivAvatar, mecItemProfile,
          mecLocationBuilding, mecName, mecTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
